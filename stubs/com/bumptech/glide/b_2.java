// Stands for com.bumptech.glide.Glide and the request chain the app calls on it (obfuscated names in the decompiled app).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;

public final class b_2 {
    private b_2() {
    }

    // getRetriever
    public static Retriever c(Context context) {
        return new Retriever(Glide.get(context).getRequestManagerRetriever());
    }

    // RequestManagerRetriever
    public static final class Retriever {
        private final RequestManagerRetriever retriever;

        Retriever(RequestManagerRetriever retriever) {
            this.retriever = retriever;
        }

        // get(activity)
        public Manager h(FragmentActivity activity) {
            return new Manager(retriever.get(activity));
        }
    }

    // RequestManager
    public static final class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        // asBitmap
        public Builder<Bitmap> d() {
            return new Builder<>(manager.asBitmap());
        }
    }

    // RequestBuilder
    public static final class Builder<T> {
        private RequestBuilder<T> builder;

        Builder(RequestBuilder<T> builder) {
            this.builder = builder;
        }

        // load
        public Builder<T> F(Object model) {
            builder = builder.load(model);
            return this;
        }

        // apply
        public Builder<T> z(BaseRequestOptions<?> options) {
            builder = builder.apply(options);
            return this;
        }

        // listener
        public Builder<T> E(RequestListener<T> listener) {
            builder = builder.listener(listener);
            return this;
        }

        // submit
        public FutureTarget<T> H(int width, int height) {
            return builder.submit(width, height);
        }
    }
}
