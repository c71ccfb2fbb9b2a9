/*
 * Paints two concentric wave outlines around a translucent rounded fill as a looping pulse. start
 * builds four infinitely repeating ObjectAnimators that drive the four setters by property name.
 * Each setter stores its value and invalidates, and draw calls drawWaves once per wave with that
 * wave's scale and alpha. The second wave's animators start half a duration late. start calls stop
 * first, which cancels the previous set and zeroes all values.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Draws a filled rounded rectangle with a stroked outline and drives a looping
 * set of property animators while running.
 */
public final class DualWaveDrawable extends Drawable implements Animatable {
    private static final float STROKE_WIDTH_DP = 0f;
    private static final float STROKE_OUTSET_DP = 1f;

    /**
     * Shared by both draw passes, so drawWaves resets alpha and style each time, since the
     * previous pass leaves it in STROKE style.
     */
    public final Paint paint;
    public final int cornerRadius;
    public final int strokeAlpha;
    public final long duration;
    public final LinearInterpolator forwardInterpolator;
    public final LinearInterpolator reverseInterpolator;

    public AnimatorSet animatorSet;

    // Animated by name through ObjectAnimator, which calls the setters below.
    private float mainWaveScale;
    private float secondWaveScale;
    private float mainAlpha;
    private float secondAlpha;

    public DualWaveDrawable(int cornerRadius, int color) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.cornerRadius = cornerRadius;
        this.strokeAlpha = 91;
        this.duration = 500L;
        this.forwardInterpolator = new LinearInterpolator();
        this.reverseInterpolator = new LinearInterpolator();

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(color);
    }

    public final void drawWaves(Canvas canvas, float waveScale, float alpha) {
        int center = Math.min(getBounds().centerX(), getBounds().centerY());

        // With bounds (0,0,100,100), center is 50; with cornerRadius 20, fillInset is 30 and the
        // fill spans 30..70 on both axes.
        float fillInset = center - cornerRadius;

        float left   = getBounds().left + fillInset;
        float top    = getBounds().top + fillInset;
        float right  = getBounds().right - fillInset;
        float bottom = getBounds().bottom - fillInset;

        paint.setAlpha(36);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);

        // Stroke alpha scales linearly and rounds: a wave alpha of 0.5 gives (int)(45.5 + 0.5) =
        // 46.
        paint.setAlpha((int) (strokeAlpha * alpha + 0.5f));

        // The stroke's inner edge stays on the fill's edge at every scale, because inset + width /
        // 2 = fillInset, and raising the radius by half the width keeps the corners concentric;
        // with fillInset 30 and scale 0.5 this gives width 15, inset 22.5 and radius 27.5.
        float strokeWidth = waveScale * fillInset;
        float strokeInset = (STROKE_OUTSET_DP - waveScale / 2) * fillInset;
        float cornerRadius = this.cornerRadius + strokeWidth / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // The wave grows outward from the fill: at scale 0 it has the fill's inset, at scale 1 its
        // outer edge reaches the bounds.
        left = getBounds().left + strokeInset;
        top = getBounds().top + strokeInset;
        right = getBounds().right - strokeInset;
        bottom = getBounds().bottom - strokeInset;

        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
    }

    public final ObjectAnimator createReverseAnimator(String property, boolean delayOffset) {
        // Counts from 1 down to 0 and restarts forever; used for the alphas, so each wave fades as
        // it grows.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, property, 1, 0);
        animator.setDuration(duration);
        animator.setInterpolator(reverseInterpolator);

        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

        if (delayOffset) {
            // With the 500 ms duration this is a 250 ms delay, which offsets the second wave by
            // half a cycle.
            animator.setStartDelay(duration / 2);
        }

        return animator;
    }

    public final ObjectAnimator createForwardAnimator(String property, boolean delayOffset) {
        // Counts from 0 up to 1 in the same way as createReverseAnimator; drives the wave scales.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, property, 0, 1);
        animator.setDuration(duration);
        animator.setInterpolator(forwardInterpolator);

        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

        if (delayOffset) {
            animator.setStartDelay(duration / 2);
        }

        return animator;
    }

    /* Implementation */

    @Override
    public final void draw(Canvas canvas) {
        // Each call also paints the fill, so the fill is drawn twice per frame at alpha 36.
        drawWaves(canvas, mainWaveScale, mainAlpha);
        drawWaves(canvas, secondWaveScale, secondAlpha);
    }

    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /* Animatable implementation */

    @Override
    public final void start() {
        // Cancels any running set and zeroes the values, so a restart begins from a blank state.
        stop();

        AnimatorSet animatorSet = new AnimatorSet();

        // These names must match the setters below, which ObjectAnimator finds by reflection.
        animatorSet.playTogether(
                createForwardAnimator("mainWaveScale", false),
                createForwardAnimator("secondWaveScale", true),
                createReverseAnimator("mainAlpha", false),
                createReverseAnimator("secondAlpha", true)
        );

        animatorSet.start();

        this.animatorSet = animatorSet;
    }

    @Override
    public final void stop() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        // With both alphas at 0 the strokes are invisible, leaving only the fill.
        setMainWaveScale(0f);
        setSecondWaveScale(0f);
        setMainAlpha(0f);
        setSecondAlpha(0f);
        invalidateSelf();
    }

    public final void setMainWaveScale(float mainWaveScale) {
        this.mainWaveScale = mainWaveScale;
        invalidateSelf();
    }

    public final void setSecondWaveScale(float secondWaveScale) {
        this.secondWaveScale = secondWaveScale;
        invalidateSelf();
    }

    public final void setMainAlpha(float mainAlpha) {
        this.mainAlpha = mainAlpha;
        invalidateSelf();
    }

    public final void setSecondAlpha(float secondAlpha) {
        this.secondAlpha = secondAlpha;
        invalidateSelf();
    }

    @Override
    public final boolean isRunning() {
        // False before the first start, when no set exists yet.
        return animatorSet != null && animatorSet.isRunning();
    }
}
