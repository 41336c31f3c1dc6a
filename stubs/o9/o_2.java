// Stands for kotlin.jvm.internal.Ref.ObjectRef (obfuscated name in the decompiled app).
package o9;

public final class o_2 {
    public Object a;
}
