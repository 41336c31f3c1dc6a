// Stands for an R8-outlined string concatenation (obfuscated name in the decompiled app).
package r2;

public final class k_2 {
    private k_2() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
