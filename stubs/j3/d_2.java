// Stands for com.bumptech.glide.request.transition.Transition (obfuscated name in the decompiled app).
package j3;

import com.bumptech.glide.request.transition.Transition;

public interface d_2<R> extends Transition<R> {
}
