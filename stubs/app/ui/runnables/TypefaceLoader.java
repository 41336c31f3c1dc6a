// Stands for androidx.core's font callback under the name the decompiled app gives it (ResourcesCompat.FontCallback).
package app.ui.runnables;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class TypefaceLoader {
    private TypefaceLoader() {
    }

    public abstract static class Callback extends ResourcesCompat.FontCallback {
        // onFontRetrieved
        public final void deliverTypeface(Typeface typeface) {
            onFontRetrieved(typeface);
        }

        // onFontRetrievalFailed
        public final void deliverCode(int reason) {
            onFontRetrievalFailed(reason);
        }
    }
}
