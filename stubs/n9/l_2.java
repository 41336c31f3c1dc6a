// Stands for kotlin.jvm.functions.Function1, invoke(p) named c(p) (obfuscated name in the decompiled app).
package n9;

// R only mirrors the app's type arguments; FunctionN is extended raw, as o9.i_2 subclasses need.
public interface l_2<P, R> extends kotlin.jvm.functions.Function1 {
    Object c(P p);

    @Override
    @SuppressWarnings("unchecked")
    default Object invoke(Object p) {
        return c((P) p);
    }
}
