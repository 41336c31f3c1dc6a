// Stands for kotlin.jvm.functions.Function2, invoke(a, b) named f(a, b) (obfuscated name in the decompiled app).
package n9;

// R only mirrors the app's type arguments; FunctionN is extended raw, as o9.i_2 subclasses need.
public interface p_2<A, B, R> extends kotlin.jvm.functions.Function2 {
    Object f(A a, B b);

    @Override
    @SuppressWarnings("unchecked")
    default Object invoke(Object a, Object b) {
        return f((A) a, (B) b);
    }
}
