/*
 * Holds shared interpolator instances and float and int interpolation helpers for animations.
 * lerpClamped turns a value inside a range into a fraction before handing it to lerp, while
 * lerpInt rounds the scaled span and adds it to the start.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationMath {

    public static final LinearInterpolator LINEAR = new LinearInterpolator();
    public static final PresetInterpolator MODE_ONE = new PresetInterpolator(1);
    public static final PresetInterpolator MODE_ZERO = new PresetInterpolator(0);
    public static final PresetInterpolator MODE_TWO = new PresetInterpolator(2);
    public static final DecelerateInterpolator DECELERATE = new DecelerateInterpolator();

    /**
     * Passes the arguments to HashUtils2.blend in the order end, start, fraction, start, and
     * returns whatever blend computes.
     */
    public static float lerp(float start, float end, float fraction) {
        return HashUtils2.blend(end, start, fraction, start);
    }

    public static float lerpClamped(float start, float end, float minValue, float maxValue, float value) {
        if (value <= minValue) {
            return start;
        }
        if (value >= maxValue) {
            return end;
        }
        // Example: start 0, end 10, range 100..200 and value 150 give fraction 0.5, so the call is
        // lerp(0, 10, 0.5). When minValue equals maxValue, one of the two early returns always
        // fires, so this division is never reached.
        return lerp(start, end, (value - minValue) / (maxValue - minValue));
    }

    public static int lerpInt(float fraction, int start, int end) {
        // Example: start 2, end 10 and fraction 0.3 give round(8 * 0.3) = round(2.4) = 2, plus 2,
        // which returns 4.
        return Math.round((end - start) * fraction) + start;
    }
}
