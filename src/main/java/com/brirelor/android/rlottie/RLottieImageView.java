/*
 * Shows a Lottie animation that is loaded asynchronously from a URL. loadAnimation clears any
 * previous animation, stores the requested size in dp and asks the shared FileLoader for the file,
 * with this view as the listener. When onLoadSuccess runs, it builds an RLottieDrawable sized in
 * pixels and installs it. It starts playback only if playAnimation was called in the meantime. The
 * playing and autoRepeat flags are kept on the view, so calls made before the drawable exists
 * still take effect once it arrives.
 */
package com.brirelor.android.rlottie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;

/**
 * Image view for rlottie animations. The animation file is fetched through FileLoader; once it is
 * there, an RLottieDrawable of the requested size (in dp) is shown and started if playback was
 * asked for.
 */
public class RLottieImageView extends AppCompatImageView implements FileLoader.Listener {

    public int animationWidth;
    public int animationHeight;

    private RLottieDrawable animationDrawable;
    private boolean playing;
    private boolean autoRepeat;

    public RLottieImageView(final Context context) {
        super(context);
    }

    public RLottieImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public RLottieImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void applyDrawable(final RLottieImageView view, final RLottieDrawable drawable) {
        view.animationDrawable = drawable;
        // Auto-repeat is copied onto the drawable before it is shown, so a setAutoRepeat call made
        // before loading still applies.
        drawable.setAutoRepeat(view.autoRepeat);
        view.setImageDrawable(drawable);
    }

    /**
     * Loads the animation and plays it once it is ready.
     */
    public void setAnimation(final int width, final int height, final String url) {
        // The order matters: loadAnimation calls releaseAnimation, which clears playing, so
        // playAnimation must come after it to stay in effect.
        loadAnimation(width, height, url);
        playAnimation();
    }

    public void loadAnimation(final int width, final int height, final String url) {
        releaseAnimation();
        animationWidth = width;
        animationHeight = height;
        FileLoader.getInstance().getJsonForFileUrl(url, this);
    }

    @Override
    public void onLoadSuccess(final File file, final String json) {
        final float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels and truncates. For example, 48 dp at density 2.75 gives (int)
        // 132.0 = 132 px.
        applyDrawable(this, new RLottieDrawable(file, (int) (animationWidth * density), (int) (animationHeight * density)));
        // The drawable did not exist when playAnimation ran, so playback is started here if it was
        // requested.
        onAnimationReady();
    }

    @Override
    public void onLoadError(final Throwable t) {
        // On a failed load, nothing is shown and playing keeps its value.
        t.printStackTrace();
    }

    public void onAnimationReady() {
        if (playing && animationDrawable != null) {
            animationDrawable.start();
        }
    }

    public void playAnimation() {
        playing = true;
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    public void stopAnimation() {
        playing = false;
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setAutoRepeat(final boolean autoRepeat) {
        this.autoRepeat = autoRepeat;
        if (animationDrawable != null) {
            animationDrawable.setAutoRepeat(autoRepeat);
        }
    }

    public void releaseAnimation() {
        FileLoader.getInstance().removeListener(this);
        // stopAnimation also resets playing to false, so a later load does not auto-start unless
        // play is asked for again.
        stopAnimation();
        animationDrawable = null;
        setImageDrawable(null);
    }
}
