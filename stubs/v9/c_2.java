// Stands for kotlin.text.Regex (obfuscated name in the decompiled app; the callers only hold one).
package v9;

import kotlin.text.Regex;

public final class c_2 {
    public final Regex regex;

    public c_2(String pattern) {
        this.regex = new Regex(pattern);
    }
}
