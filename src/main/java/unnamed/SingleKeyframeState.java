/*
 * Keyframe source backed only by the first element of the given list, which must be non-empty.
 * updateProgress returns true only when called again with the same progress and records any new
 * value. hasChanged ignores progress and depends only on whether the keyframe is static.
 */
package unnamed;

import java.util.List;

public final class SingleKeyframeState implements KeyframeSource {
    public float lastProgress = -1.0F;
    public final KeyframeData keyframe;

    public SingleKeyframeState(List list) {
        keyframe = (KeyframeData) list.get(0);
    }

    @Override
    public final boolean updateProgress(float progress) {
        if (this.lastProgress == progress) {
            return true;
        }
        this.lastProgress = progress;
        return false;
    }

    @Override
    public final KeyframeData getKeyframe() {
        return keyframe;
    }

    @Override
    public final boolean hasChanged(float progress) {
        return !keyframe.isStatic();
    }

    @Override
    public final float getStartProgress() {
        return keyframe.getStartProgress();
    }

    @Override
    public final float getEndProgress() {
        return keyframe.getEndProgress();
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }
}
