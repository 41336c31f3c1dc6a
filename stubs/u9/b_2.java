// Stands for kotlin.sequences.EmptySequence; a is its instance (obfuscated name in the decompiled app).
package u9;

import java.util.Iterator;

import kotlin.sequences.SequencesKt;

public final class b_2 implements d_2<Object> {
    public static final b_2 a = new b_2();

    private b_2() {
    }

    @Override
    public Iterator<Object> iterator() {
        return SequencesKt.emptySequence().iterator();
    }
}
