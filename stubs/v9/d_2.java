// Stands for kotlin.text.StringsKt (Indent part; obfuscated name in the decompiled app): r = prependIndent.
package v9;

import kotlin.text.StringsKt;

public final class d_2 {
    private d_2() {
    }

    // string.prependIndent(indent): the indent goes before each line
    public static String r(String string, String indent) {
        return StringsKt.prependIndent(string, indent);
    }
}
