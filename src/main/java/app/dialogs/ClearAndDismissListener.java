/*
 * Handles a button click on a clearable input dialog by sending an empty string, 0 and false to
 * the owner's callback, then closing the owner's bottom sheet.
 */
package app.dialogs;

import android.content.DialogInterface;

import app.widgets.BottomSheetHolder;

public final class ClearAndDismissListener implements DialogInterface.OnClickListener {
    public final ClearableInputDialog owner;

    public ClearAndDismissListener(ClearableInputDialog owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface DialogInterface, int i) {
        ClearableInputDialog this_ = this.owner;
        o9.h.e(this_, "this$0");
        this_.callback.d("", 0, Boolean.FALSE);
        BottomSheetHolder dialogHolder = this_.dialog;
        // The sheet reference may be null, in which case only the callback runs.
        if (dialogHolder != null) {
            dialogHolder.dismiss();
        }
    }
}
