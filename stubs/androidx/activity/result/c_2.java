// Stands for Google Mobile Ads' FullScreenContentCallback (obfuscated name, placed in this package; the ads SDK is not served).
package androidx.activity.result;

public abstract class c_2 {
    // onAdDismissedFullScreenContent
    public void a() {
    }

    // onAdFailedToShowFullScreenContent
    public void b(g5.a_2 error) {
    }

    // onAdShowedFullScreenContent
    public void c() {
    }
}
