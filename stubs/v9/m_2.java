// Stands for kotlin.text.StringsKt (Strings part; obfuscated name in the decompiled app).
package v9;

import java.util.List;

import kotlin.text.StringsKt;

// The app passes the affix of removePrefix / removeSuffix first and the string second.
public final class m_2 {
    private m_2() {
    }

    // contains
    public static boolean A(CharSequence string, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(string, other, ignoreCase);
    }

    // string.removePrefix(prefix)
    public static String N(CharSequence prefix, String string) {
        return StringsKt.removePrefix(string, prefix);
    }

    // string.removeSuffix(suffix)
    public static String O(CharSequence suffix, String string) {
        return StringsKt.removeSuffix(string, suffix);
    }

    // split(delimiters)
    public static List<String> S(CharSequence string, String[] delimiters) {
        return StringsKt.split(string, delimiters, false, 0);
    }

    // substringBeforeLast(delimiter)
    public static String a0(String string, char delimiter) {
        return StringsKt.substringBeforeLast(string, delimiter, string);
    }

    // trim
    public static CharSequence c0(CharSequence string) {
        return StringsKt.trim(string);
    }

    // trimEnd(chars)
    public static String e0(String string, char... chars) {
        return StringsKt.trimEnd(string, chars);
    }
}
