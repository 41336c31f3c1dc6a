/*
 * Routes clicks from many screens through one View.OnClickListener, where the clickType given at
 * construction picks the branch and target is cast to the type that branch expects. Each branch
 * works on its target right away, by showing a dialog, starting an activity, changing the
 * selection or handing work to an access-check helper. Case 4 ends with break and the other cases
 * with return; both simply leave onClick. Any clickType not matched, negative values included,
 * falls to the default branch, so that branch's target must be a VideoFragment2.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

import app.adapters.GridRefresher;
import app.dialogs.FolderPathDialog;
import app.dialogs.StorageAccessDialog;
import app.directories.VideoFragment2;
import app.filecommands.ActivityUtils;
import app.filecommands.AppConfig;
import app.filecommands.FileOperations;
import app.filecommands.GalleryScanAction;
import app.filecommands.StorageChecks;
import app.helpers.TaskRunner;
import app.models.FileItem;
import kotlin.jvm.internal.Intrinsics;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.EditActivity2;
import photogallery.gallery.bestgallery.activities.IncludedFoldersActivity;
import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.activities.PanoramaPhotoActivity;
import photogallery.gallery.bestgallery.activities.SettingsActivity;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class ClickDispatcher3 implements View.OnClickListener {

    /**
     * Fixed when the object is built; it selects the switch branch.
     */
    public final int clickType;
    /**
     * Its runtime type must match the branch chosen by clickType, or the cast in that branch
     * throws ClassCastException.
     */
    public final Object target;

    @Override
    public void onClick(View v) {
        switch (clickType) {

            case 0: {
                EditActivity2 act = (EditActivity2) target;
                ((CropImageView) act.findCachedViewById(R.id.crop_image_view)).e(90);
                return;
            }

            // The sheet is shown only if the activity has already built it; a null field makes the
            // click do nothing.
            case 1: {
                MainActivity2 act = (MainActivity2) target;
                Dialog dialog = act.mediaMenuSheet;
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }

            case 2: {
                SettingsActivity act = (SettingsActivity) target;
                // On SDK 30 and later without all-files access, the dialog is shown in place of
                // the included-folders screen. On older SDKs the screen opens directly.
                if (TaskRunner.isSdk30Plus() && !StorageChecks.hasAllFilesAccess()) {
                    new StorageAccessDialog(act);
                } else {
                    act.startActivity(new Intent(act, IncludedFoldersActivity.class));
                }
                return;
            }

            case 3: {
                ViewPagerShowAllActivity act = (ViewPagerShowAllActivity) target;
                ActivityUtils.launchForPath(act, act.getCurrentPath(), false);
                return;
            }

            // The scan runs behind the access check, and then the media list is reloaded.
            case 4: {
                ViewPagerShowAllActivity act = (ViewPagerShowAllActivity) target;
                String path = act.getCurrentPath();
                ActivityUtils.checkAccessAndRun(act,
                        new GalleryScanAction(path, act));
                act.loadMediaAsync(false);
                Iterable mediaFiles = act.mediaItems;
                // The list keeps only items whose path is not in extraPaths. Example: three items
                // with two of their paths in extraPaths leave one item, so the runnable is posted
                // and page 0 is selected.
                ArrayList remaining = new ArrayList<>();
                for (Object candidate : mediaFiles) {
                    FileItem item = (FileItem) candidate;
                    if (!act.extraPaths.contains(item.path)) {
                        remaining.add(candidate);
                    }
                }
                // Nothing is posted for an empty result, so the pager keeps its current items.
                if (!remaining.isEmpty()) {
                    act.runOnUiThread(new ActivityUpdateRunnable(act, remaining, 1));
                }
                if (remaining.size() == 1) {
                    act.onPageSelected(0);
                }
                break;
            }

            case 5: {
                ViewPagerShowAllActivity act = (ViewPagerShowAllActivity) target;
                VideoFragment2 fragment = act.getCurrentPhotoFragment();
                // Negates the fragment's current rotation, or uses 0 when no fragment is shown.
                // Example: rotationDegrees 90 gives -90.
                final int newIdx = (fragment == null) ? 0 : -fragment.rotationDegrees;
                final String path = act.getCurrentPath();
                // Paths that need document access go through handlePathAccess, and
                // MenuRotateAction applies the same value later. Other paths are rotated at once.
                if (FileOperations.needsDocumentAccess(act, path)) {
                    act.handlePathAccess(path, new MenuRotateAction(act, newIdx));
                } else {
                    // The fragment is read again here, and the state update runs even if no
                    // fragment is present.
                    VideoFragment2 fragment2 = act.getCurrentPhotoFragment();
                    if (fragment2 != null) {
                        fragment2.rotate(newIdx);
                    }
                    act.updateCurrentItemState();
                }
                return;
            }

            case 6: {
                // Works as a select-all toggle. If every item is already selected, the selection
                // is cleared and ended; otherwise all items are selected. With no items the counts
                // are both 0, so the selection is cleared.
                GridRefresher refresher = (GridRefresher) target;
                if (refresher.getSelectedCount() == refresher.items.size()) {
                    refresher.clearSelection();
                    refresher.finishSelection();
                } else {
                    refresher.selectAll();
                }
                return;
            }

            case 7: {
                FolderPathDialog act = (FolderPathDialog) target;
                androidx.appcompat.app.AlertDialog dialog = act.dialog;
                // The dialog is dismissed before the callback runs, and the callback always
                // receives the Pictures path, whether or not a dialog was open.
                if (dialog != null) {
                    dialog.dismiss();
                }
                String path = AppConfig.getPicturesPath(act.activity);
                act.callback.invoke(path);
                return;
            }

            default: {
                VideoFragment2 fragment = (VideoFragment2) target;
                Intent intent = new Intent(fragment.getActivity(), PanoramaPhotoActivity.class);
                FileItem current = fragment.mMedium;
                // A null medium raises Kotlin's uninitialized-property exception, so the panorama
                // screen is never opened without a path.
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMedium");
                    throw null;
                }
                intent.putExtra("path", current.path);
                fragment.startActivity(intent);
                return;
            }
        }
    }

    public ClickDispatcher3(int type, Object target) {
        this.clickType = type;
        this.target = target;
    }
}
