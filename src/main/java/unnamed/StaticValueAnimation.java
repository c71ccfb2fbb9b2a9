/*
 * Keyframe animation with no keyframes that yields one fixed value. Both createValue and valueAt
 * ask the callback for a value built from that value at both ends and the current offset, and the
 * end offset is always 1.
 */
package unnamed;

import java.util.Collections;

public final class StaticValueAnimation extends AbstractValueAnimation {
    public final Object value;

    public StaticValueAnimation(Environment3 creator, Object value) {
        super(Collections.EMPTY_LIST);
        setCallback(creator);
        this.value = value;
    }

    @Override
    public final float getEndOffset() {
        return 1.0F;
    }

    @Override
    public final Object createValue() {
        // The same value is passed as start and end, so the result does not depend on the keyframe
        // handed to valueAt.
        return callback.getValue(0.0F, 0.0F, value, value, offset, offset, offset);
    }

    @Override
    public final Object valueAt(Keyframe keyframeWrapper, float f) {
        return createValue();
    }

    @Override
    public final void notifyListeners() {
        // Without a callback, listeners are not notified at all.
        if (callback == null) {
            return;
        }
        super.notifyListeners();
    }

    @Override
    public final void setOffset(float v) {
        offset = v;
    }
}
