/*
 * Receives a finished RLottieDrawable as an untyped result and installs it on the holder's view
 * through RLottieImageView.applyDrawable. Only after that does it tell the view the animation is
 * ready.
 */
package com.brirelor.android.rlottie;

import unnamed.FunctionCallback;
import unnamed.ImageHolder;

public final class DrawableCallback implements FunctionCallback {

    public final ImageHolder imageView;

    @Override
    public final void accept(final Object result) {
        RLottieDrawable drawable = (RLottieDrawable) result;
        RLottieImageView view = imageView.view;
        RLottieImageView.applyDrawable(view, drawable);
        view.onAnimationReady();
    }

    public DrawableCallback(final ImageHolder imageView) {
        this.imageView = imageView;
    }
}
