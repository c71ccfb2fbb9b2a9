/*
 * Drives a fling animation frame by frame. On each run the OverScroller gives the current
 * position, the change since the previous frame is applied as a translation of the attacher's
 * matrix, the view is redrawn, and the runnable posts itself again. lastX and lastY hold the
 * previous frame's position and start at 0.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

public final class FlingRunnable implements Runnable {
    public final ZoomAttacher attacher;
    public int lastX;
    public int lastY;
    public final OverScroller scroller;

    public FlingRunnable(ZoomAttacher attacher, Context context) {
        this.attacher = attacher;
        this.scroller = new OverScroller(context);
    }

    @Override
    public final void run() {
        OverScroller overScroller = this.scroller;
        if (overScroller.isFinished()) {
            return;
        }
        ZoomAttacher attacher = this.attacher;
        View view = attacher.getView();
        if (view != null && overScroller.computeScrollOffset()) {
            int newX = overScroller.getCurrX();
            int newY = overScroller.getCurrY();
            // The shift is old minus new, so a scroller moving from 100 to 130 shifts the matrix
            // by -30, against the scroll direction.
            attacher.matrix.postTranslate(this.lastX - newX, this.lastY - newY);
            view.invalidate();
            this.lastX = newX;
            this.lastY = newY;
            // Reposting schedules the next frame. The loop ends once the scroller is finished,
            // computeScrollOffset returns false, or the view is null.
            view.postOnAnimation(this);
        }
    }
}
