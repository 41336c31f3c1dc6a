package app.filecommands

import app.callbacks2.ActivityHost
import app.models.FolderEntry

/** Once [firstParent] may be written: moves [files] into the vault [galleryDir] (Pictures/.gallery). */
class OpenGalleryCallback(val activity: ActivityHost, val files: ArrayList<FolderEntry>, val firstParent: String, val galleryDir: String) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) ActivityHost.copyMoveFiles(galleryDir.trimEnd('/'), files, activity, false, false, true)
    }
}
