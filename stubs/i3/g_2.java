// Stands for com.bumptech.glide.request.target.SimpleTarget (obfuscated name in the decompiled app).
package i3;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class g_2<Z> extends SimpleTarget<Z> {
    // onResourceReady under the app's name
    public abstract void f(Object resource, j3.d_2 transition);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        f(resource, transition == null ? null : (j3.d_2<Z>) transition::transition);
    }
}
