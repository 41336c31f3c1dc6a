// Stands for Google Mobile Ads' OnInitializationCompleteListener, onInitializationComplete named a (obfuscated name).
package l5;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public interface b_2 extends OnInitializationCompleteListener {
    void a(a_2 status);

    @Override
    default void onInitializationComplete(InitializationStatus status) {
        a((a_2) status);
    }
}
