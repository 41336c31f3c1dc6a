// Stands for an R8-outlined string concatenation (obfuscated name in the decompiled app).
package j1;

public final class e_2 {
    private e_2() {
    }

    public static String b(String first, String second) {
        return first + second;
    }
}
