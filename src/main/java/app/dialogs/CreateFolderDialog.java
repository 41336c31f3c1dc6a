/*
 * Shows a dialog for creating a folder under a given path. The path field shows the humanized
 * path, the confirm button gets a listener holding the inflated view, this object and the dialog,
 * and the cancel icon gets a dispatcher for the dialog. Once the dialog is shown, the keyboard is
 * opened for the folder name field. submit is the last step: it strips trailing slashes from the
 * name, hands the result to the callback and closes the dialog.
 */
package app.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.callbacks2.ActivityHost;
import app.callbacks2.ClickDispatcher4;
import app.filecommands.ActivityUtils;
import app.filecommands.FileOperations;

import com.google.android.material.textfield.TextInputEditText;

import photogallery.gallery.bestgallery.R;
import kotlin.text.StringsKt;

public final class CreateFolderDialog {
    public final ActivityHost activity;
    public final n9.l_2<String, c9.h> callback;
    public final Boolean option;
    public final String path;

    public CreateFolderDialog(ActivityHost activity, String path, Boolean bool, n9.l_2<? super String, c9.h> callback) {
        o9.h.e(activity, "activity");
        o9.h.e(path, "path");
        this.activity = activity;
        this.path = path;
        this.option = bool;
        this.callback = (n9.l_2<String, c9.h>) callback;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogStyle2);
        // The path field below gets the humanized path with every trailing '/' trimmed and exactly
        // one added back, so a humanized "X/DCIM//" shows as "X/DCIM/" and "X/DCIM" as "X/DCIM/".
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_create_new_folder, null);
        ((TextInputEditText) inflate.findViewById(R.id.folder_path))
                .setText(StringsKt.trimEnd(FileOperations.humanizePath(activity, path), '/') + "/");
        builder.setCancelable(true);
        builder.setView(inflate);
        final AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background leaves only the inflated layout visible in place of the
            // default window frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        ((ImageView) inflate.findViewById(R.id.custom_cancel_button)).setOnClickListener(new ClickDispatcher4(dialog, 5));
        ((Button) inflate.findViewById(R.id.custom_confirm_button)).setOnClickListener(new CreateFolderConfirmListener(inflate, this, dialog));
        // The keyboard is requested after show(), once the dialog's window is on screen.
        dialog.show();
        TextInputEditText editText = (TextInputEditText) inflate.findViewById(R.id.folder_name);
        o9.h.d(editText, "view.folder_name");
        ActivityUtils.showKeyboard(dialog, editText);
    }

    public final void submit(AlertDialog dialog, String nameTrimmed) {
        // Every trailing '/' is removed, e.g. "Trips//" becomes "Trips"; an input made only of
        // slashes becomes empty.
        String newPath = StringsKt.trimEnd(nameTrimmed, '/');
        this.callback.c(newPath);
        // Dismissed after the callback returns, so the callback runs while the dialog is still
        // showing.
        dialog.dismiss();
    }
}
