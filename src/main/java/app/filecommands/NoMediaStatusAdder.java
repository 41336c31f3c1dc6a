/*
 * Caches a .nomedia status for a folder under the folder path with /.nomedia appended, the same
 * key form that LoadMediaItemsAction seeds and looks up.
 */
package app.filecommands;

import java.util.HashMap;

public final class NoMediaStatusAdder extends o9.i_2 implements n9.p_2 {

    public final HashMap<String, Boolean> noMediaMap;

    public NoMediaStatusAdder(HashMap<String, Boolean> hashMap) {
        super(2);
        this.noMediaMap = hashMap;
    }

    @Override
    public final Object f(Object key, Object value) {
        String str = (String) key;
        boolean status = ((Boolean) value).booleanValue();

        this.noMediaMap.put(str.concat("/.nomedia"), status ? Boolean.valueOf(status) : false);
        return c9.h.a;
    }
}
