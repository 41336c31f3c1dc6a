// Stands for Google Mobile Ads' AdError (obfuscated name in the decompiled app; the ads SDK is not served).
package g5;

public class a_2 {
}
