// Stand-in for Glide 4's Target (com.bumptech.glide.request.target): only the members this app calls.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public interface Target<R> {
    default void onLoadStarted(Drawable placeholder) {
    }

    default void onLoadFailed(Drawable errorDrawable) {
    }

    void onResourceReady(R resource, Transition<? super R> transition);
}
