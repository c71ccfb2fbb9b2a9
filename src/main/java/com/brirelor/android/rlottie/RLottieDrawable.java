/*
 * Drawable that paints a faint circle filling the shorter side of its bounds and reports the given
 * width and height as its intrinsic size. The running and repeat flags are read only by their own
 * getters, and draw never looks at the file.
 */
package com.brirelor.android.rlottie;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Stands for an rlottie animation. The native renderer that draws the frames is not part of this
 * build, so the drawable shows a round placeholder of the animation's size; start, stop and the
 * repeat flag keep their state for the callers.
 */
public class RLottieDrawable extends Drawable implements Animatable {

    public final File file;
    public final int width;
    public final int height;

    private final Paint placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private boolean autoRepeat;

    public RLottieDrawable(final File file, final int width, final int height) {
        this.file = file;
        this.width = width;
        this.height = height;
        // A mostly transparent black, in the ARGB layout that setColor takes.
        placeholderPaint.setColor(0x1F000000);
    }

    public void setAutoRepeat(final boolean autoRepeat) {
        this.autoRepeat = autoRepeat;
    }

    public boolean isAutoRepeat() {
        return autoRepeat;
    }

    @Override
    public void start() {
        running = true;
        // invalidateSelf asks the host to redraw; draw paints the same picture whether running or
        // not.
        invalidateSelf();
    }

    @Override
    public void stop() {
        // No invalidate is needed, since stopping changes nothing that is drawn.
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(final Canvas canvas) {
        final Rect bounds = getBounds();
        // Example: bounds of 200x100 give a radius-50 circle centred in them, so bounds that are
        // not square still show a round disc.
        final float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, placeholderPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(final int alpha) {
        // Paint.setAlpha replaces the colour's own low alpha, so setAlpha(255) draws an opaque
        // black disc.
        placeholderPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        placeholderPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent, since the corners outside the disc stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
