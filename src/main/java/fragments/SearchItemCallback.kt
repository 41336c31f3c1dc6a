package fragments

import app.directories.FolderFragment
import app.directories.GalleryFragment
import app.models.FileItem

/** Opens a tapped search result in the viewer. */
class SearchItemCallback(private val fragment: FolderFragment) : (FileItem) -> Unit {
    /**
     * requireActivity throws if the fragment is no longer attached.
     */
    override fun invoke(item: FileItem) = GalleryFragment.openViewer(fragment.requireActivity(), item)
}
