/*
 * Draws the circular thumb of a hue seek bar. It fills an oval in fillColor, then outlines the
 * same oval in white. The oval is a thumbSize square centred on the drawable's bounds, inset on
 * each side by strokeWidth. Sizes and the outline colour are read from resources once, in the
 * constructor. fillColor can change at any time and is read on every draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.brirelor.android.R;

public final class HueThumbDrawable extends Drawable {
    public final Paint paint;
    public final RectF ovalBounds;
    public final int strokeColor;
    public final int strokeWidth;
    public final int thumbSize;
    public int fillColor;

    public HueThumbDrawable(Context context) {
        this.thumbSize = context.getResources().getDimensionPixelSize(R.dimen.hue_seekbar_thumb_size);
        this.strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.hue_seekbar_stroke_width);
        this.strokeColor = context.getResources().getColor(android.R.color.white);
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, which smooths the oval edges.
        this.paint = new Paint(1);
        this.ovalBounds = new RectF();
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        float centerX = getBounds().centerX();
        int size = this.thumbSize;
        float divisor = 2;
        // Example: thumbSize 40, strokeWidth 4, bounds centred at (100, 50) gives left 84, top 34,
        // right 116, bottom 66; the float divisor keeps the half pixel when thumbSize is odd.
        float centerYMinusHalf = getBounds().centerY() - (size / divisor);
        int stroke = this.strokeWidth;
        float top = centerYMinusHalf + stroke;
        float right = (getBounds().centerX() + (size / divisor)) - stroke;
        float bottom = getBounds().centerY() + (size / divisor) + (-stroke);
        float left = (centerX - (size / divisor)) + stroke;
        RectF rectF = this.ovalBounds;
        rectF.set(left, top, right, bottom);
        Paint.Style style = Paint.Style.FILL;
        Paint paint = this.paint;
        paint.setStyle(style);
        paint.setColor(this.fillColor);
        canvas.drawOval(rectF, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setColor(this.strokeColor);
        canvas.drawOval(rectF, paint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the corners outside the oval stay transparent.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
