// Stands for kotlin.jvm.internal.FunctionReference, a bound callable reference (obfuscated name in the decompiled app).
package o9;

public abstract class g_2 extends kotlin.jvm.internal.FunctionReference {
    // the bound receiver, read by the subclasses
    public final Object b;

    public g_2(Object receiver) {
        super(0, receiver);
        this.b = receiver;
    }
}
