// Stands for Google Mobile Ads' InitializationStatus (obfuscated name in the decompiled app).
package l5;

public interface a_2 extends com.google.android.gms.ads.initialization.InitializationStatus {
}
