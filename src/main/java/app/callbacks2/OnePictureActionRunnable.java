/*
 * Runs one of two main-thread actions by code. Action 0 passes an ArrayList of media to
 * ViewPagerShowAllActivity.setMediaItems with false. Any other code opens a SafPermissionDialog in
 * create mode for a String path, with a SafCreateCallback that holds that path and the host. The
 * Serializable value must match the code: an ArrayList for 0, and a String otherwise.
 */
package app.callbacks2;

import java.io.Serializable;
import java.util.ArrayList;

import app.dialogs.SafPermissionDialog;
import app.filecommands.SafCreateCallback;
import kotlin.jvm.internal.Intrinsics;
import photogallery.gallery.bestgallery.activities.ViewPagerShowAllActivity;

public final class OnePictureActionRunnable implements Runnable {
    // Selects which of the callbacks below this instance runs
    public final int action;
    public final ActivityHost activity;
    public final Serializable value;

    public OnePictureActionRunnable(ActivityHost activityHost, Serializable serializable, int i) {
        this.action = i;
        this.activity = activityHost;
        this.value = serializable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        Serializable serializable = this.value;
        ActivityHost activityHost = this.activity;
        switch (action) {
            case 0:
                ViewPagerShowAllActivity viewPagerOnePictureActivity = (ViewPagerShowAllActivity) activityHost;
                // A value that does not match the action code fails with a ClassCastException
                // here.
                ArrayList arrayList = (ArrayList) serializable;
                Intrinsics.checkNotNullParameter(viewPagerOnePictureActivity, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$media");
                viewPagerOnePictureActivity.setMediaItems(arrayList, false);
                return;
            default:
                String str = (String) serializable;
                Intrinsics.checkNotNullParameter(activityHost, "$this_isShowingSAFCreateDocumentDialogSdk30");
                Intrinsics.checkNotNullParameter(str, "$path");
                // The dialog is skipped when the host is finishing or destroyed, because a dialog
                // cannot be attached to an activity that is going away.
                if (!activityHost.isDestroyed() && !activityHost.isFinishing()) {
                    new SafPermissionDialog(activityHost, SafPermissionDialog.Mode.Create.INSTANCE, new SafCreateCallback(str, activityHost));
                    return;
                }
                return;
        }
    }
}
