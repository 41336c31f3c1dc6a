// Stands for kotlin.text.StringsKt (StringsJVM part; obfuscated name in the decompiled app).
package v9;

import kotlin.text.StringsKt;

public final class h {
    private h() {
    }

    // endsWith
    public static boolean u(String string, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(string, suffix, ignoreCase);
    }

    // equals
    public static boolean v(String first, String second) {
        return StringsKt.equals(first, second, false);
    }

    // startsWith
    public static boolean z(String string, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(string, prefix, ignoreCase);
    }
}
