package app.callbacks2

import android.app.Activity
import android.graphics.Bitmap

/** Print in the other viewers' menus: prints the loaded picture. */
class PrintRequestListener(activity: Activity, printHelper: f1.b_2, path: String) : h3.g_2<Bitmap> by PrintImageListener(activity, printHelper, path)
