// Stands for the Sequence that kotlin.text.StringsKt.asSequence(CharSequence) returns (obfuscated name in the decompiled app).
package v9;

import java.util.Iterator;

import kotlin.text.StringsKt;

public final class n implements u9.d_2<Character> {
    private final CharSequence chars;

    public n(CharSequence chars) {
        this.chars = chars;
    }

    @Override
    public Iterator<Character> iterator() {
        return StringsKt.iterator(chars);
    }
}
