// Stands for an R8-outlined string concatenation (obfuscated name, placed in this package, in the decompiled app).
package androidx.emoji2.text;

public final class o_2 {
    private o_2() {
    }

    public static String d(String first, int number, String second) {
        return first + number + second;
    }
}
