// Stands for kotlin.jvm.functions.Function2 under the name the decompiled app gives it.
package functions;

public interface BiCallback<P1, P2> extends kotlin.jvm.functions.Function2<P1, P2, Object> {
}
