// Stands for kotlin.sequences.Sequence (obfuscated name in the decompiled app).
package u9;

public interface d_2<T> extends kotlin.sequences.Sequence<T> {
}
