package app.dialogs

import android.app.Activity

/** The folder path dialog under its other name. */
class SelectionDialog(activity: Activity, path: String, callback: n9.l_2<String, Any?>) : FolderPathDialog(activity, path, callback)
