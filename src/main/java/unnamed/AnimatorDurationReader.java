/*
 * Returns an AnimatorSet's total duration through one shared, stateless instance, and a null set
 * fails at the getClass() call with NullPointerException.
 */
package unnamed;

import android.animation.AnimatorSet;

public final class AnimatorDurationReader {
    public static final AnimatorDurationReader INSTANCE = new AnimatorDurationReader();

    public final long getDuration(AnimatorSet animatorSet) {
        animatorSet.getClass();
        return animatorSet.getTotalDuration();
    }
}
