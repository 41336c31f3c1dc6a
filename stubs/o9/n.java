// Stands for kotlin.jvm.internal.Ref.IntRef, a shared int (obfuscated name in the decompiled app).
package o9;

public final class n {
    public int a;
}
