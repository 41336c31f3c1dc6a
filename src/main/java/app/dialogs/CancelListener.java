/*
 * Reports a cancelled color picker to its owner by passing false and a color of 0 to the owner's
 * callback, the same values the picker's type-0 button listener sends.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final ColorPickerDialog owner;

    public CancelListener(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface DialogInterface) {
        ColorPickerDialog this_ = this.owner;
        o9.h.e(this_, "this$0");
        this_.callback.f(Boolean.FALSE, 0);
    }
}
