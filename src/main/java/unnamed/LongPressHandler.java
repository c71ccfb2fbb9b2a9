/*
 * Handler bound to the given Looper that acts only on messages whose what is 1. Such a message
 * marks the owning drag controller as long-pressed, selects its view, fires haptic feedback and
 * applies the translation at the controller's stored position. Any other message goes to
 * DebugLog.reportUnknown and is otherwise ignored.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public final class LongPressHandler extends Handler {
    public final MiniDialerDragController owner;

    public LongPressHandler(MiniDialerDragController owner, Looper looper) {
        super(looper);
        looper.getClass();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        message.getClass();
        // Message 1 signals that the long press has triggered
        if (message.what != 1) {
            DebugLog.reportUnknown(message, "Unknown message ");
            return;
        }
        PointF secondDownMotionPos = owner.position;
        owner.longPressed = true;
        View view = owner.view;
        view.setSelected(true);
        view.performHapticFeedback(25);

        owner.applyTranslation(secondDownMotionPos);
    }
}
