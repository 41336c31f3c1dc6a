/*
 * Writes each folder status it receives into the shared map under the key exactly as given, so the
 * map that LoadMediaItemsAction also reads fills up as statuses are found.
 */
package app.filecommands;

import java.util.HashMap;

public final class FolderStatusPutter extends o9.i_2 implements n9.p_2 {

    public final HashMap<String, Boolean> folderStatusMap;

    public FolderStatusPutter(HashMap<String, Boolean> hashMap) {
        super(2);
        this.folderStatusMap = hashMap;
    }

    @Override
    public final Object f(Object key, Object value) {
        String str = (String) key;
        boolean status = ((Boolean) value).booleanValue();

        // The conditional yields Boolean.valueOf(status) in both cases: true stays true and false
        // stays false.
        this.folderStatusMap.put(str, status ? Boolean.valueOf(status) : false);
        return c9.h.a;
    }
}
