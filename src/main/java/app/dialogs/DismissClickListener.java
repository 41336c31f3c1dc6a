/*
 * Closes a message dialog's bottom sheet when one of its buttons is clicked; nothing is reported
 * back, and the index of the clicked button is ignored.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.widgets.BottomSheetHolder;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final MessageDialog owner;

    public DismissClickListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface DialogInterface, int i) {
        MessageDialog this_ = this.owner;
        o9.h.e(this_, "this$0");
        BottomSheetHolder dialogHolder = this_.dialog;
        // The holder may be null, in which case the click does nothing.
        if (dialogHolder != null) {
            dialogHolder.dismiss();
        }
    }
}
