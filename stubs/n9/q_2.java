// Stands for kotlin.jvm.functions.Function3, invoke(a, b, c) named d(a, b, c) (obfuscated name in the decompiled app).
package n9;

// The implementers declare void d(Object, B, C), so the first parameter is Object; FunctionN is extended raw,
// as o9.i_2 subclasses need.
public interface q_2<A, B, C, R> extends kotlin.jvm.functions.Function3 {
    void d(Object a, B b, C c);

    @Override
    @SuppressWarnings("unchecked")
    default Object invoke(Object a, Object b, Object c) {
        d(a, (B) b, (C) c);
        return kotlin.Unit.INSTANCE;
    }
}
