/*
 * Wraps a drawable so that drawing and visibility changes keep a Drawee controller in step, and
 * draws an optional overlay on top of it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class DelegatingDrawable extends WrappingDrawableBase {

    public DraweeController controller;
    public Drawable overlay;

    public DelegatingDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!isVisible()) {
            return;
        }
        // Attach the controller if it is drawn while not attached.
        if (controller != null && !controller.attached) {
            // A draw on a detached controller is logged with identity hashes of the controller and
            // its delegate before being handled.
            FLog.warn(
                    DraweeEventTracker.class,
                    "%x: Draw requested for a non-attached controller %x. %s",
                    System.identityHashCode(controller),
                    System.identityHashCode((ControllerDelegate) controller.delegate),
                    controller.toString());
            // Both flags are set before updateAttachment, so it sees the controller's holder as
            // attached and visible.
            controller.holderAttached = true;
            controller.visible = true;
            controller.updateAttachment();
        }
        super.draw(canvas);
        if (overlay != null) {
            // The overlay gets the wrapper's bounds on every draw, so bound changes need no
            // separate handling.
            overlay.setBounds(getBounds());
            overlay.draw(canvas);
        }
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        if (controller != null) {
            // The controller learns the new visibility before the superclass applies it.
            controller.setVisibility(visible);
        }
        return super.setVisible(visible, restart);
    }

    @Override
    public final int getIntrinsicWidth() {
        // -1 reports no intrinsic size, so the drawable takes whatever bounds it is given.
        return -1;
    }

    @Override
    public final int getIntrinsicHeight() {
        return -1;
    }

}
