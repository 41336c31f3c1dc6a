/*
 * Action run with a new media list for a GalleryFragment. It snapshots the static cachedMedia,
 * shows the new list, then compares file paths between the snapshot and the new list to clean up
 * records of files that dropped out. In the favorites view, a dropped file that still exists is
 * only unfavorited, in both the favorites DAO and the media DAO. Any other dropped file has its
 * media row deleted. Any exception silently stops the remaining steps.
 */
package app.directories;

import java.util.ArrayList;

import app.filecommands.AppConfig;
import app.filecommands.FileOperations;
import app.models.FileItem;
import app.models.MediaItem;
import kotlin.collections.CollectionsKt;

public final class RefreshMediaAction extends o9.i_2 implements n9.a_2 {
    public final GalleryFragment fragment;
    public final ArrayList<MediaItem> media;

    public RefreshMediaAction(ArrayList<MediaItem> arrayList, GalleryFragment galleryFragment) {
        super(0);
        this.media = arrayList;
        this.fragment = galleryFragment;
    }

    @Override
    public final Object a() {
        // The clone is taken first so the comparison uses the list as it was before showMedia,
        // even if showMedia changes cachedMedia.
        ArrayList oldMedia = (ArrayList) GalleryFragment.cachedMedia.clone();
        ArrayList<MediaItem> media = this.media;
        GalleryFragment fragment = this.fragment;
        try {
            GalleryFragment.showMedia(fragment, media, false);
            ArrayList<FileItem> newFiles = new ArrayList<>();
            for (MediaItem mediaItem : media) {
                FileItem fileItem = null;
                if (mediaItem instanceof FileItem) {
                    fileItem = (FileItem) mediaItem;
                }
                if (fileItem != null) {
                    newFiles.add(fileItem);
                }
            }
            ArrayList<String> newPaths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newFiles, 10));
            for (FileItem fileItem : newFiles) {
                newPaths.add(fileItem.path);
            }
            ArrayList<FileItem> oldFiles = new ArrayList<>();
            for (MediaItem mediaItem : (ArrayList<MediaItem>) oldMedia) {
                FileItem fileItem = null;
                if (mediaItem instanceof FileItem) {
                    fileItem = (FileItem) mediaItem;
                }
                if (fileItem != null) {
                    oldFiles.add(fileItem);
                }
            }
            // Files that were listed before but are missing from the new list
            ArrayList<FileItem> removedFiles = new ArrayList<>();
            for (FileItem fileItem : oldFiles) {
                // Matching is by path alone; for example, old paths a, b, c against new paths a, c
                // leave only b in removedFiles.
                if (!newPaths.contains(fileItem.path)) {
                    removedFiles.add(fileItem);
                }
            }
            for (FileItem fileItem : removedFiles) {
                // Both conditions are needed to only unfavorite; a missing file in the favorites
                // view, or any dropped file elsewhere, has its media row deleted.
                if (o9.h.a(fragment.currentPath, "favorites") && FileOperations.fileExists(fragment.requireActivity(), fileItem.path, null)) {
                    AppConfig.getFavoritesDao(fragment.requireActivity()).deleteFavoritePath(fileItem.path);
                    AppConfig.getMediaDao(fragment.requireActivity()).updateFavorite(fileItem.path, false);
                } else {
                    AppConfig.getMediaDao(fragment.requireActivity()).deleteMediumPath(fileItem.path);
                }
            }
        } catch (Exception unused) {
        }
        return c9.h.a;
    }
}
