// Stands for kotlin.jvm.functions.Function0, invoke() named a() (obfuscated name in the decompiled app).
package n9;

// R only mirrors the app's type arguments; FunctionN is extended raw, as o9.i_2 subclasses need.
public interface a_2<R> extends kotlin.jvm.functions.Function0 {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
