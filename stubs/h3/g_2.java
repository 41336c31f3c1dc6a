// Stands for com.bumptech.glide.request.RequestListener (obfuscated name in the decompiled app).
package h3;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface g_2<R> extends RequestListener<R> {
    // onLoadFailed under the app's name
    boolean h(r2.t_2 exception, Object model, i3.i_2 target);

    // onResourceReady under the app's name
    void k(Object resource, Object model, i3.i_2 target, p2.a_2 dataSource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return h(e == null ? null : new r2.t_2(e), model, new i3.i_2(target));
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        k(resource, model, new i3.i_2(target), new p2.a_2(dataSource));
        return false;
    }
}
