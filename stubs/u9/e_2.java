// Stands for kotlin.sequences.SequencesKt (obfuscated name in the decompiled app).
package u9;

import java.util.ArrayList;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class e_2 {
    private e_2() {
    }

    // toMutableList, which is an ArrayList
    public static <T> ArrayList<T> n(Sequence<? extends T> sequence) {
        return SequencesKt.toCollection(sequence, new ArrayList<T>());
    }
}
