/*
 * Click handler for two kinds of dialog button. For kind 0 it opens the system app-details
 * settings page for this package and then dismisses the bottom sheet. For any other kind it
 * forwards the click to the RateDialog.Builder's neutral listener and passes the RateDialog
 * itself.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import helpers.RateDialog;
import photogallery.gallery.bestgallery.activities.PermissionRequiredActivity;

/**
 * Click listener for dialog buttons. Kind 0 expects a PermissionRequiredActivity with its
 * BottomSheetDialog. Any other kind expects a RateDialog.Builder with its RateDialog.
 */
public final class DialogClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Typed as the common Dialog base, so one field can hold either the BottomSheetDialog or the
     * RateDialog that each branch casts it to.
     */
    public final Dialog dialog;

    public DialogClickHandler(Object callback, Dialog bottomSheetDialog, int index) {
        this.kind = index;
        this.target = callback;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        int k = this.kind;
        Dialog c = this.dialog;
        Object b = this.target;
        switch (k) {
            case 0:
                PermissionRequiredActivity permissionRequiredActivity = (PermissionRequiredActivity) b;
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) c;
                int i = PermissionRequiredActivity.INITIAL_VALUE;
                o9.h.e(permissionRequiredActivity, "this$0");
                o9.h.e(bottomSheetDialog, "$bottomSheetDialog");
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                // The data URI names this app's own package, for example package:a.b.c for a
                // package a.b.c, so the settings screen opens on this app's details.
                intent.setData(Uri.parse("package:" + permissionRequiredActivity.getPackageName()));
                // FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_NO_HISTORY, FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                intent.addFlags(268435456);
                intent.addFlags(1073741824);
                intent.addFlags(8388608);
                permissionRequiredActivity.startActivity(intent);
                // The sheet is dismissed only after startActivity returns, so an exception from
                // startActivity leaves the sheet open.
                bottomSheetDialog.dismiss();
                return;
            default:
                RateDialog.Builder builder = (RateDialog.Builder) b;
                RateDialog customDialog = (RateDialog) c;
                o9.h.e(builder, "this$0");
                o9.h.e(customDialog, "$dialog");
                // The neutral listener is read at click time, not at construction, so a listener
                // set on the builder after this handler was created still applies.
                RateDialog.ActionListener listener = builder.neutralListener;
                o9.h.b(listener);
                listener.onAction(customDialog);
                return;
        }
    }
}
