// Stands for Google Mobile Ads' AdRequest and its Builder (obfuscated names; the ads SDK is not served).
package g5;

public final class e_2 {
    // builder.build()
    public e_2(a_2 builder) {
    }

    // AdRequest.Builder
    public static final class a_2 {
    }
}
