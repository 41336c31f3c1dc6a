/*
 * Builds a delete confirmation with a custom title and leaves creating the AlertDialog to
 * ActivityUtils.setupDialog. The created dialog comes back through DialogSetter, which stores it
 * in the dialog field. The confirm and cancel buttons each get a dispatcher made from the value 5
 * and this object.
 */
package app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.callbacks2.ActivityHost;
import app.callbacks2.CancelClickDispatcher;
import app.callbacks2.ConfirmClickDispatcher;
import app.filecommands.ActivityUtils;

import photogallery.gallery.bestgallery.R;

public final class DeleteRememberDialog {
    /**
     * Null until DialogSetter stores the dialog that setupDialog creates; it is not final because
     * it is set after construction.
     */
    public AlertDialog dialog;
    public final n9.l_2<Boolean, c9.h> onResult;
    public final View view;

    public DeleteRememberDialog(ActivityHost activity, String title, n9.l_2 onResult) {
        o9.h.e(activity, "activity");
        this.onResult = onResult;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_delete_with_remember2, null);
        o9.h.b(view);
        this.view = view;
        ((TextView) view.findViewById(R.id.delete_remember_title)).setText(title);
        ActivityUtils.setupDialog(activity, view, new AlertDialog.Builder(activity), 0, null, false, new DialogSetter(this));
        ((Button) view.findViewById(R.id.confirm_button)).setOnClickListener(new ConfirmClickDispatcher(5, this));
        ((Button) view.findViewById(R.id.cancel_button)).setOnClickListener(new CancelClickDispatcher(5, this));
    }
}
