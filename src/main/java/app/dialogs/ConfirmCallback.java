/*
 * Runs after a yes/no prompt in the folder picker: a true answer makes the entry's path the
 * picker's current path and reloads its items, while false changes nothing.
 */
package app.dialogs;

import app.models.FolderEntry;

public final class ConfirmCallback extends o9.i_2 implements n9.l_2 {
    public final FolderPickerDialog owner;
    /**
     * Held as Object but cast to FolderEntry once confirmed, so it must be a FolderEntry.
     */
    public final Object entry;

    public ConfirmCallback(FolderPickerDialog owner, Object entry) {
        super(1);
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final Object c(Object obj) {
        boolean confirmed = ((Boolean) obj).booleanValue();
        if (confirmed) {
            String path = ((FolderEntry) this.entry).path;
            FolderPickerDialog picker = this.owner;
            picker.getClass();
            o9.h.e(path, "<set-?>");
            picker.currentPath = path;
            picker.refreshItems();
        }
        return c9.h.a;
    }
}
