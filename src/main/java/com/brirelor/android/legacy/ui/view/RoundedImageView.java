/*
 * Clips an image view's drawing to a circle: each onDraw rebuilds a path holding the circle
 * centred in the view, clips the canvas to it, lets ImageView draw, then restores the canvas so
 * the clip does not leak to later drawing.
 */
package com.brirelor.android.legacy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to the circle inscribed in its bounds (for avatars).
 */
public class RoundedImageView extends ImageView {
    /**
     * Reused across draws so onDraw allocates nothing; reset drops the previous frame's circle.
     */
    private final Path clipPath = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side, so a 100x60 view gets a circle of radius 30 centred at (50, 30).
        final float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
