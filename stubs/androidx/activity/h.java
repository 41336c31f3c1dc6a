// Stands for androidx.activity.ComponentActivity (obfuscated name in the decompiled app); a(h) is its back-press fallback.
package androidx.activity;

public class h extends ComponentActivity {
    // With no back callback registered, the dispatcher falls back to the framework's back press.
    public static void a(h activity) {
        activity.onBackPressed();
    }
}
