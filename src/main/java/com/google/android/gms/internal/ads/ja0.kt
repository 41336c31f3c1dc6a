package com.google.android.gms.internal.ads

import app.callbacks2.ActivityHost
import app.filecommands.FileOperations
import app.models.FolderEntry

/** The app's storage helper, kept under the name the shrinker gave it. */
object ja0 {
    /** Whether [entry] is changed directly, with no media store grant: a file of the app's own folders, of an SD card or USB drive (SAF) or one the media store does not hold. */
    @JvmStatic
    fun f(entry: FolderEntry, host: ActivityHost): Boolean {
        val ownFolders = listOfNotNull(host.filesDir.parent, host.getExternalFilesDir(null)?.parent)
        return ownFolders.any { entry.path.startsWith(it) } || FileOperations.isOnSdCard(host, entry.path) ||
            FileOperations.isOnOtg(host, entry.path) || FileOperations.filterItems(host, listOf(entry)).isEmpty()
    }
}
