/*
 * Turns the incoming argument, cast to File, into an RLottieDrawable built from the stored cache
 * file, with a ColorStopParser of quality 80. The size comes from the holder's view at four fifths
 * of its stored size, converted by FileDirs.dp and capped at 640 per side. lazyNative is set, so
 * RLottieFrameTask may drop and later recreate the native handle.
 */
package com.brirelor.android.rlottie;

import java.io.File;

import unnamed.ColorStopParser;
import unnamed.ConsumerCallback;
import unnamed.Dimens;
import unnamed.FileDirs;
import unnamed.ImageHolder;
import unnamed.TaskQueue;

public final class DrawableFactory implements ConsumerCallback {

    public final ImageHolder imageView;

    public final File cacheFile;

    @Override
    public final Object apply(final Object obj) {
        File file = (File) obj;
        ColorStopParser path = new ColorStopParser(1);
        path.quality = 80;

        int density = Dimens.density;
        RLottieImageView view = imageView.view;
        // Shrinks the view's own fields in place with integer math, e.g. 250 becomes 200 and 7
        // becomes 5; a later call starts from the reduced value.
        view.animationWidth = view.animationWidth * 4 / 5;
        view.animationHeight = view.animationHeight * 4 / 5;

        TaskQueue queue = RLottieDrawable.cacheGeneratorQueue;
        int width = Math.min(FileDirs.dp(view.animationWidth), 640);
        int height = Math.min(FileDirs.dp(view.animationHeight), 640);
        RLottieDrawable drawable = new RLottieDrawable(cacheFile, width, height, path);
        drawable.lazyNative = true;
        return drawable;
    }

    public DrawableFactory(final ImageHolder imageView, final File cacheFile) {
        this.imageView = imageView;
        this.cacheFile = cacheFile;
    }
}
