/*
 * Hands the list it receives, which must be an ArrayList, to ActionDialog.onItemsLoaded together
 * with the owning dialog.
 */
package app.dialogs;

import java.util.ArrayList;

public final class ListCallback extends o9.i_2 implements n9.l_2 {
    public final ActionDialog owner;

    public ListCallback(ActionDialog owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object c(Object obj) {
        ArrayList entries = (ArrayList) obj;
        o9.h.e(entries, "it");
        ActionDialog.onItemsLoaded(this.owner, entries);
        return c9.h.a;
    }
}
