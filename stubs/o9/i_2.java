// Stands for kotlin.jvm.internal.Lambda (obfuscated name in the decompiled app).
package o9;

// Generic so that the app's raw "extends o9.i_2 implements n9.x" inherits kotlin.Function raw on both sides.
public abstract class i_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public i_2(int arity) {
        super(arity);
    }
}
