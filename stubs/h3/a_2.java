// Stands for com.bumptech.glide.request.BaseRequestOptions (obfuscated name in the decompiled app).
package h3;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public abstract class a_2<T extends a_2<T>> extends BaseRequestOptions<T> {
    // diskCacheStrategy
    public T e(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    // dontAnimate (the callers do not show which option; inferred)
    public T g() {
        return dontAnimate();
    }

    // fitCenter (the callers do not show which option; inferred)
    public T h() {
        return fitCenter();
    }

    // skipMemoryCache
    public T s(boolean skip) {
        return skipMemoryCache(skip);
    }
}
