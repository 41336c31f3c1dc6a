/*
 * Completes a save from the editor. It passes the saved paths to FileOperations.scanPaths with a
 * null third argument, reports result -1 (RESULT_OK) with the original intent, shows a green "file
 * saved" toast and finishes the editor. When the opening intent carries form_show_all_view_pager
 * as true, it then launches ViewPagerShowAllActivity on the saved path.
 */
package app.callbacks2;

import android.content.Intent;

import androidx.core.content.ContextCompat;
import java.util.ArrayList;

import app.filecommands.FileOperations;
import app.filecommands.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import photogallery.gallery.bestgallery.R;
import photogallery.gallery.bestgallery.activities.EditActivity2;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class EditSaveTask extends Lambda implements Function0 {
    public final EditActivity2 activity;
    public final ArrayList<String> paths;
    public final String path;

    public EditSaveTask(EditActivity2 editActivity2, ArrayList<String> arrayList, String str) {
        super(0);
        this.activity = editActivity2;
        this.paths = arrayList;
        this.path = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EditActivity2 editActivity2 = this.activity;
        FileOperations.scanPaths(editActivity2, this.paths, null);
        editActivity2.setResult(-1, editActivity2.getIntent());
        String string = editActivity2.getString(R.string.file_saved);
        AppConfig.showToast(editActivity2, string, null, ContextCompat.getDrawable(editActivity2, R.drawable.bg_toast_green), false);
        // finish only schedules the close, so startActivity below still works from this activity
        // as its context.
        editActivity2.finish();
        if (editActivity2.getIntent().getBooleanExtra("form_show_all_view_pager", false)) {
            Intent intent = new Intent(editActivity2, ViewPagerShowAllActivity.class);
            intent.putExtra("path", this.path);
            // show_all copies the current config setting, and is_from_gallery is always true on
            // this path.
            intent.putExtra("show_all", AppConfig.getConfig(editActivity2).showAll());
            intent.putExtra("is_from_gallery", true);
            editActivity2.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
