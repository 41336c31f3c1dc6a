/*
 * Reuses the included-folders screen for the excluded set: the list, the title and adding use the
 * excluded entries of AppConfig, and removal goes to ExcludedFolderCallback.
 */
package photogallery.gallery.bestgallery.activities

import app.callbacks2.ExcludedFolderCallback
import app.filecommands.AppConfig
import photogallery.gallery.bestgallery.R

/** The folders the Albums page leaves out: the toolbar adds one, a row's button gives it back (it is included then). */
class ExcludedFoldersActivity : IncludedFoldersActivity() {
    override val titleId = R.string.excluded_folders

    override fun getFolders(): Set<String> = AppConfig.getConfig(this).getExcludedFolders()

    override fun addPath(path: String) {
        AppConfig.getConfig(this).addExcludedFolder(path)
        // The rows are rebuilt at once from getFolders.
        updateFolders()
    }

    override fun removePath(path: String) {
        ExcludedFolderCallback(this).c(path)
    }
}
