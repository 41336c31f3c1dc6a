/*
 * Receives the AlertDialog built for a DeleteRememberDialog and stores it in that owner's dialog
 * field, so the owner holds the created dialog.
 */
package app.dialogs;

import androidx.appcompat.app.AlertDialog;

public final class DialogSetter extends o9.i_2 implements n9.l_2 {
    public final DeleteRememberDialog owner;

    public DialogSetter(DeleteRememberDialog owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object c(Object obj) {
        AlertDialog dialog = (AlertDialog) obj;
        o9.h.e(dialog, "alertDialog");
        this.owner.dialog = dialog;
        return c9.h.a;
    }
}
