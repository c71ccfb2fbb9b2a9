/*
 * Wraps a drawable and draws it rotated about the centre of its bounds, animating itself. Each
 * draw schedules run 20 ms ahead unless a run is already pending. run advances rotation and
 * invalidates, which leads to the next draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class SpinnerDrawable extends WrappingDrawableBase implements Runnable {
    public int periodMs;
    public boolean reverse;
    public float rotation;
    public boolean scheduled;

    public SpinnerDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override // unnamed.WrappingDrawableBase, android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        int iSave = canvas.save();
        Rect bounds = getBounds();
        int right = bounds.right;
        int i = bounds.left;
        int bottom = bounds.bottom;
        int i2 = bounds.top;
        // With reverse set, rotation is used as is; otherwise 360 minus rotation turns the
        // drawable the other way.
        canvas.rotate(this.reverse ? this.rotation : 360.0f - this.rotation, (right - i) / 2 + i, (bottom - i2) / 2 + i2);
        super.draw(canvas);
        canvas.restoreToCount(iSave);
        if (this.scheduled) {
            return;
        }
        this.scheduled = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + 20);
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.scheduled = false;
        // The step is 360 × 20 / periodMs, truncated to whole degrees: 1000 ms gives 7.2, stored
        // as 7.
        this.rotation += (float) ((int) ((20.0f / this.periodMs) * 360.0f));
        invalidateSelf();
    }
}
