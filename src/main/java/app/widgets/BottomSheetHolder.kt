package app.widgets

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom sheet that holds a dialog's content (message and input dialogs). */
class BottomSheetHolder(context: Context) : BottomSheetDialog(context)
