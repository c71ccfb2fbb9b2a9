/*
 * Drawable that draws a circular progress ring: a faint yellow track around the whole oval, and a
 * solid yellow arc for the progress. The arc starts at the top and runs clockwise, or
 * counterclockwise in right-to-left layouts. Colors, stroke width and direction are read from
 * resources once in the constructor, and progress starts full at 1.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.brirelor.android.R;

public final class FallbackView extends Drawable {

    public final Paint paint;
    public final int trackColor;
    public final int progressColor;
    public final RectF arcBounds = new RectF();
    public final boolean rtl;
    public final int inset;
    public float progress;

    public FallbackView(Context context) {
        int strokeWidth = context.getResources()
                .getDimensionPixelSize(R.dimen.ignited_topic_rocket_bg_progress_thickness);
        // Half the stroke width shrinks the drawing bounds on each side, so a stroke centered on
        // the oval stays inside the drawable; for example, a 6 px stroke gives 3 px.
        inset = strokeWidth / 2;

        trackColor = context.getResources().getColor(R.color.yellow_20p);
        progressColor = context.getResources().getColor(R.color.yellow);
        rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        progress = 1f;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        arcBounds.set(bounds);
        arcBounds.set(
                arcBounds.left + inset,
                arcBounds.top + inset,
                arcBounds.right - inset,
                arcBounds.bottom - inset
        );


        paint.setColor(trackColor);
        canvas.drawOval(arcBounds, paint);

        paint.setColor(progressColor);
        // progress is a fraction of a full turn: 0.25 sweeps 90 degrees, or -90 in RTL, starting
        // from -90, which is the top of the oval.
        float progressAngle = progress * (rtl ? -360 : 360);
        canvas.drawArc(arcBounds, -90, progressAngle, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // not used
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the area outside the ring is left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
