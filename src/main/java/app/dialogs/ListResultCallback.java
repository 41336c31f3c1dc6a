/*
 * Posts the folder picker's new item list to the UI thread inside an ItemsUpdateRunnable, so the
 * update runs there whichever thread calls c.
 */
package app.dialogs;

import java.util.List;

public final class ListResultCallback extends o9.i_2 implements n9.l_2 {
    public final FolderPickerDialog owner;

    public ListResultCallback(FolderPickerDialog owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object c(Object obj) {
        List items = (List) obj;
        o9.h.e(items, "it");
        this.owner.activity.runOnUiThread(new ItemsUpdateRunnable(this.owner, items));
        return c9.h.a;
    }
}
