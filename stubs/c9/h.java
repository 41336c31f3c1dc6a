// Stands for kotlin.Unit (obfuscated name in the decompiled app); a is Unit.INSTANCE.
package c9;

public final class h {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private h() {
    }
}
