/*
 * Records a folder's .nomedia state by storing the boolean under the folder path with "/.nomedia"
 * appended, so "/a/b" becomes "/a/b/.nomedia". A repeated path overwrites the earlier value.
 */
package app.directories;

import java.util.HashMap;

public final class MarkNoMediaAction extends o9.i_2 implements n9.p_2 {
    public final HashMap<String, Boolean> noMediaMap;

    public MarkNoMediaAction(HashMap<String, Boolean> hashMap) {
        super(2);
        noMediaMap = hashMap;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        String str = (String) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        o9.h.e(str, "path");
        noMediaMap.put(str.concat("/.nomedia"), Boolean.valueOf(booleanValue));
        return c9.h.a;
    }
}
