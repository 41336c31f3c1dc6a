// Stands for kotlin.sequences.TransformingSequence, sequence.map(transformer) (obfuscated name in the decompiled app).
package u9;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class i_2<T, R> implements d_2<R> {
    private final Sequence<R> mapped;

    public i_2(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        this.mapped = SequencesKt.map(sequence, transformer);
    }

    @Override
    public Iterator<R> iterator() {
        return mapped.iterator();
    }
}
