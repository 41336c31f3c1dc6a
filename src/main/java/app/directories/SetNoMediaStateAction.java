/*
 * Stores the given boolean under the exact path key in the shared map, unlike MarkNoMediaAction,
 * which appends "/.nomedia". A repeated path replaces the earlier value.
 */
package app.directories;

import java.util.HashMap;

public final class SetNoMediaStateAction extends o9.i_2 implements n9.p_2 {
    public final HashMap<String, Boolean> noMediaMap;

    public SetNoMediaStateAction(HashMap<String, Boolean> hashMap) {
        super(2);
        noMediaMap = hashMap;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        String str = (String) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        o9.h.e(str, "path");
        noMediaMap.put(str, Boolean.valueOf(booleanValue));
        return c9.h.a;
    }
}
