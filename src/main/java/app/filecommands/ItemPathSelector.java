/*
 * Predicate that is true for special folders; LoadMediaItemsAction passes INSTANCE to removeAll to
 * drop them when they are not to be shown.
 */
package app.filecommands;

import app.models.Directory;

public final class ItemPathSelector extends o9.i_2 implements n9.l_2 {
    public static final ItemPathSelector INSTANCE = new ItemPathSelector();

    public ItemPathSelector() {
        super(1);
    }

    @Override
    public final Object c(Object it) {
        Directory directory = (Directory) it;
        return directory.isSpecialFolder();
    }
}
