// Stands for kotlin.jvm.internal.Ref.IntRef, a shared counter (obfuscated name in another version of the app).
package o9;

public final class m_2 {
    public int a;
}
