/*
 * Scale factor is AnimationMath.lerp from 0.4 to 1.0 by fraction f.
 */
package unnamed;

public final class EaseInInterpolator extends SdkHelper {
    @Override
    public final float getScaleFactor(float f) {
        return AnimationMath.lerp(0.4f, 1.0f, f);
    }

    public EaseInInterpolator(int i) {
        super(i);
    }
}
