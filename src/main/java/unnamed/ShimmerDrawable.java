/*
 * A drawable that fills an oval the size of its bounds with a moving linear-gradient shimmer. A
 * ValueAnimator created in the constructor supplies a fraction, which draw turns into a horizontal
 * offset. That offset sweeps the gradient, rotated by the configured tilt, from one travel
 * distance left of the shape to one to the right. The shader is rebuilt on every bounds change and
 * lazily in draw while it is missing. onBoundsChange starts the animation when autoStart is set.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {

    public final ShimmerConfig config;

    public final Paint _paint;

    public final RectF drawRect;

    public final Matrix sMatrix;

    public ValueAnimator animator;

    public ShimmerDrawable(ShimmerConfig config) {
        this.config = config;
        this._paint = new Paint();
        this.drawRect = new RectF();
        this.sMatrix = new Matrix();

        this.animator = null;

        Paint paint = this._paint;

        paint.setAntiAlias(true);
        // Opaque black (0xFF000000); its full alpha keeps the gradient from being faded.
        paint.setColor(-16777216);
        this.updateShader();
        boolean startOnNextDraw;
        if (this.animator != null) {
            startOnNextDraw = false;
            ValueAnimator previous = this.animator;
            if (previous != null) {
                startOnNextDraw = previous.isStarted();
            }

            ValueAnimator current = this.animator;
            if (current != null) {
                current.cancel();
            }

            current = this.animator;
            if (current != null) {
                current.removeAllUpdateListeners();
            }
        } else {
            startOnNextDraw = false;
        }

        final long duration = config.animationDuration;
        // 0L / duration is integer division and gives 0 for any non-zero duration, so the range is
        // 0 to 1. A zero duration throws ArithmeticException here.
        final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 0L / duration + 1.0F);
        animator.setRepeatMode(config.repeatMode);
        animator.setRepeatCount(config.repeatCount);
        animator.setDuration(duration);
        animator.addUpdateListener(new ShimmerUpdateListener(8, this));
        // Since animator was set to null just above, startOnNextDraw is false at this point and
        // the animator stays unstarted; onBoundsChange starts it.
        if (startOnNextDraw) {
            animator.start();
        }

        this.animator = animator;
        this.invalidateSelf();
    }

    public final void updateShader() {
        Rect bounds = this.getBounds();
        int bwidth = bounds.width();
        int bheight = bounds.height();
        // Zero-size bounds leave the shader unset; draw then tries updateShader again and skips
        // drawing while the shader is still null.
        if (bwidth != 0 && bheight != 0) {
            ShimmerConfig cfg = this.config;
            // The gradient covers widthRatio of the width. For example, bounds 200 wide with a
            // ratio of 0.5 give a gradient from x=0 to x=100, and CLAMP repeats the edge colours
            // beyond that.
            int width = Math.round((float)bwidth * cfg.widthRatio);
            int height = Math.round((float)bheight * cfg.heightRatio);
            Shader shader_ = (Shader)(new LinearGradient(0.0F, 0.0F, (float)width, 0.0F, cfg.colors, cfg.positions, Shader.TileMode.CLAMP));
            this._paint.setShader(shader_);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        ShimmerConfig cfg = this.config;
        float tiltTan = (float)Math.tan(Math.toRadians(cfg.tilt));
        float translateWidth = this.drawRect.width();
        float translateHeight = (float)this.drawRect.height();
        // The travel distance adds the horizontal lean of the tilt. For a 100x50 rectangle at 20
        // degrees, tan is about 0.364, so the distance is 100 + 18.2 = 118.2.
        float travelDistance = this.drawRect.width() + tiltTan * this.drawRect.height();
        ValueAnimator aniCopy = this.animator;
        float animatedValue;
        if (aniCopy != null) {
            animatedValue = aniCopy.getAnimatedFraction();
        } else {
            animatedValue = 0.0F;
        }

        // The offset runs linearly from -travel to +travel. For example, with travel 118.2 and
        // fraction 0.25 it is -118.2 + 236.4 × 0.25 = -59.1.
        float translateDx = -travelDistance + (travelDistance - -travelDistance) * animatedValue;
        Matrix sMatrix = this.sMatrix;
        sMatrix.reset();
        // The rotation about the rectangle's centre is applied before the translation, so the
        // sweep moves along the screen x axis and not along the tilted one.
        sMatrix.setRotate(cfg.tilt, this.drawRect.width() / 2.0F, this.drawRect.height() / 2.0F);
        sMatrix.postTranslate(translateDx, 0.0F);
        Paint paint = this._paint;
        if (paint.getShader() == null) {
            this.updateShader();
        }

        if (!(_paint.getShader() == null)) {
            Shader shader = this._paint.getShader();
            if (shader != null) {
                shader.setLocalMatrix(sMatrix);
            }

            canvas.drawOval(this.drawRect, this._paint);
        }
    }

    /**
     * Alpha and colour filter requests are ignored; the look comes only from the config.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int width = bounds.width();
        int height = bounds.height();
        // drawRect is placed at the origin with the size of the bounds, not at the bounds' left
        // and top.
        this.drawRect.set(0.0F, 0.0F, (float)width, (float)height);
        this.updateShader();
        ValueAnimator animator = this.animator;
        // An animator that is already started is left alone, and nothing starts when autoStart is
        // off.
        if (animator != null && !animator.isStarted() && config.autoStart) {
            animator.start();
        }
    }
}
