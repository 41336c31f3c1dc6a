/*
 * Serves three listener roles from one target object: a swipe refresh reloads a
 * DirectoriesFragment, a permission result either opens the main screen or shows the permission
 * prompt, and a bottom menu click on a DirectoryAdapter copies, moves, empties the recycle bin,
 * shows properties or renames the selection. The target's type must match the role in use, since
 * each method casts it without checking.
 */
package app.database;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.d1_2;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Map;

import app.adapters.DirectoryAdapter;
import app.adapters.EmptyRecycleBinCallback;
import app.adapters.RenameDirectoryCallback;
import app.adapters.RenameMultipleCallback;
import app.adapters.ShowPropertiesCallback;
import app.config.PreferencesStore;
import app.dialogs.PropertiesDialog;
import app.dialogs.RenameItemsDialog;

import app.filecommands.AppConfig;
import app.filecommands.FileOperations;
import app.filecommands.ActivityUtils;

import app.callbacks2.ActivityHost;
import app.directories.DirectoriesFragment;
import app.models.Directory;

import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.MainActivity2;
import photogallery.gallery.bestgallery.activities.PermissionRequiredActivity;
import kotlin.collections.CollectionsKt;

public final class SelectionMenuListener implements ActivityResultCallback, d1_2.a_2, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public SelectionMenuListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onRefresh()
    {
        ((DirectoriesFragment) this.target).loadDirectories();
    }

    @Override
    public final void onActivityResult(Object obj) {
        PermissionRequiredActivity activity = (PermissionRequiredActivity) this.target;
        Map results = (Map) obj;
        // Both media permissions must map to Boolean.TRUE; a missing key yields null and counts as
        // denied, so granting only images still shows request_permission_holder.
        if (Boolean.TRUE.equals(results.get("android.permission.READ_MEDIA_IMAGES")) && Boolean.TRUE.equals(results.get("android.permission.READ_MEDIA_VIDEO"))) {
            Intent intent = new Intent(activity, MainActivity2.class);
            activity.startActivity(intent);
            // Finishing removes the permission screen from the back stack once the main screen
            // starts.
            activity.finish();
        } else {
            ((LinearLayout) activity.findViewById(R.id.request_permission_holder)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        DirectoryAdapter adapter = (DirectoryAdapter) this.target;
        int itemId = item.getItemId();
        AbstractCollection selectedPositions = adapter.selectedKeys;
        PreferencesStore config = adapter.config;
        ActivityHost activity = adapter.activity;
        switch (itemId) {
            // Copy and move share copyMoveTo, with true for copy_to and false for move_to.
            case R.id.bottom_cab_copy_to:
                adapter.copyMoveTo(true);
                break;
            case R.id.bottom_cab_empty_recycle_bin:
                ActivityUtils.emptyRecycleBin(activity, new EmptyRecycleBinCallback(adapter));
                break;
            case R.id.bottom_cab_move_to:
                adapter.copyMoveTo(false);
                break;
            case R.id.bottom_cab_properties:
                // Zero or one selected item takes the single-directory branch; a null directory or
                // path, or the favorites and recycle_bin entries, end the click as handled with
                // nothing shown.
                if (selectedPositions.size() <= 1) {
                    Directory dir = adapter.getFirstSelectedDir();
                    String path = dir == null ? null : dir.path;
                    if (path == null) {
                        return true;
                    }
                    if ("favorites".equals(path) || "recycle_bin".equals(path)) {
                        return true;
                    }
                    activity.handlePathAccess(path, new ShowPropertiesCallback(adapter, path));
                } else {
                    // For several items, favorites, recycle_bin and paths the config excludes are
                    // dropped; for example [/a, favorites, /b] with /b excluded leaves [/a] for
                    // the dialog.
                    ArrayList paths = adapter.getSelectedPaths();
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : paths) {
                        String it = (String) obj;
                        boolean z = !"favorites".equals(it) && !"recycle_bin".equals(it) && !config.isExcludedPath(it);
                        if (z) {
                            arrayList.add(obj);
                        }
                    }
                    ArrayList q = CollectionsKt.toCollection(arrayList, new ArrayList());
                    boolean showHiddenMedia = config.showHiddenMedia;
                    new PropertiesDialog(activity, q, showHiddenMedia);
                }
                break;
            case R.id.bottom_cab_rename:
                // Exactly one selection renames that directory unless its absolute path is a root
                // folder, which shows a red rename_folder_root toast instead.
                if (selectedPositions.size() == 1) {
                    Directory directory = adapter.getFirstSelectedDir();
                    if (directory != null) {
                        String path2 = directory.path;
                        File dir2 = new File(path2);
                        String dirPath = dir2.getAbsolutePath();
                        if (FileOperations.isRootFolder(activity, dirPath)) {
                            String string = activity.getString(R.string.rename_folder_root);
                            Context applicationContext = activity;
                            Drawable drawable = ContextCompat.getDrawable(applicationContext, R.drawable.bg_toast_red);
                            AppConfig.showToast(applicationContext, string, null, drawable, false);
                        } else {
                            activity.handlePathAccess(path2, new RenameDirectoryCallback(adapter, dir2, directory, path2));
                        }
                    }
                } else {
                    // Zero or several selections go to RenameItemsDialog after dropping root
                    // folders and excluded paths; favorites and recycle_bin are not filtered here.
                    ArrayList paths2 = adapter.getSelectedPaths();
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj3 : paths2) {
                        String it2 = (String) obj3;
                        boolean z2 = !FileOperations.isRootFolder(activity, it2) && !config.isExcludedPath(it2);
                        if (z2) {
                            arrayList2.add(obj3);
                        }
                    }
                    new RenameItemsDialog(arrayList2, new RenameMultipleCallback(adapter), activity);
                }
                break;
            default:
                // Returning false leaves unknown menu items to other handlers, while every handled
                // branch returns true.
                return false;
        }
        return true;
    }
}
