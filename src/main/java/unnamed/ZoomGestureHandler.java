/*
 * Receives scale callbacks from a ScaleGestureDetector it creates for itself and turns them into
 * calls on a zoom controller. Each valid scale step passes the factor and focus point on. When a
 * pinch ends below the controller's minimum scale, any fling is cancelled. An animation is then
 * posted to the image view to go from the current scale back to the minimum, centred on the
 * displayed rectangle.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Zoom-gesture handler. Wraps ScaleGestureDetector and forwards
 * pinch-zoom events to the zoom controller.
 */
public final class ZoomGestureHandler implements ScaleGestureDetector.OnScaleGestureListener {
    public final ScaleGestureDetector detector;
    public final ZoomController listener;

    public int activePointerId = -1;
    public int pointerIndex = 0;
    public VelocityTracker velocityTracker;
    public float lastFocusX;
    public float lastFocusY;
    public boolean dragging;

    /**
     * Both thresholds are read once from the context's ViewConfiguration and are already scaled
     * for screen density.
     */
    public final float touchSlop;
    public final float minFlingVelocity;

    public ZoomGestureHandler(ZoomController listener, Context context) {
        detector = new ScaleGestureDetector(context, this);
        this.listener = listener;
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        final float scaleFactor = detector.getScaleFactor();
        // A NaN or infinite factor is dropped and false is returned, so the detector keeps
        // accumulating from the last accepted span instead of resetting it.
        if(!(Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))) {
            final float focusX = detector.getFocusX();
            final float focusY = detector.getFocusY();
            listener.onScale(scaleFactor, focusX, focusY);
            return true;
        }

        return false;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true is required for the detector to go on to deliver onScale and onScaleEnd
        // for this gesture.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        final ZoomController listener = this.listener;
        final View imageView = listener.getImageView();
        // Nothing happens unless an image view exists and the gesture ended below the minimum
        // scale; for example, scale 0.8 with a minimum of 1.0 triggers the snap back.
        if(imageView != null && listener.getScale() < listener.minScale)
            listener.cancelFling();
        else
            return;

        final RectF displayRect = listener.getDisplayRect(listener.displayMatrix);
        // A null display rect skips the animation, leaving the view at its under-minimum scale.
        if(displayRect != null) {
            imageView.post(new ZoomAnimationRunnable(
                    this.listener, listener.getScale(), listener.minScale, displayRect.centerX(), displayRect.centerY()
            ));
        }
    }
}
