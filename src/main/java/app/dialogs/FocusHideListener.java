/*
 * Hides the soft keyboard for a text entry dialog when the focused view loses focus; gaining focus
 * is ignored.
 */
package app.dialogs;

import android.view.View;

import app.filecommands.ActivityUtils;

public final class FocusHideListener implements View.OnFocusChangeListener {
    public final TextEntryDialog owner;

    public FocusHideListener(TextEntryDialog owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        TextEntryDialog this_ = this.owner;
        o9.h.e(this_, "this$0");
        // True means focus was gained, so the keyboard is left alone.
        if (z) {
            return;
        }
        o9.h.d(view, "v");
        ActivityUtils.hideKeyboard(this_.activity, view);
    }
}
