// Stands for kotlin.sequences.FilteringSequence, sequence.filter(predicate) (obfuscated name in the decompiled app).
package u9;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class c_2<T> implements d_2<T> {
    private final Sequence<T> filtered;

    // The predicate is taken raw: the app's predicates are raw n9.l_2 Function1s.
    @SuppressWarnings("unchecked")
    public c_2(Sequence<? extends T> sequence, Function1 predicate) {
        this.filtered = SequencesKt.filter((Sequence<T>) sequence, predicate);
    }

    @Override
    public Iterator<T> iterator() {
        return filtered.iterator();
    }
}
