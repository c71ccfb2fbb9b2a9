/*
 * Resolves a fixed corner radius against a rectangle by clamping it between zero and half the
 * rectangle's shorter side; equality and hashing use only the radius.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class ClampedCornerSize implements CornerSize {
    public final float radius;

    public ClampedCornerSize(float radius) {
        this.radius = radius;
    }

    @Override
    public final float resolve(RectF rect) {
        // For a 100 by 40 rect the limit is 20, so a radius of 30 resolves to 20 and a radius of
        // -5 resolves to 0.
        float maxRadius = Math.min(rect.width() / 2f, rect.height() / 2f);
        if (radius < 0f) return 0;
        if (radius > maxRadius) return maxRadius;
        return radius;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClampedCornerSize)) return false;

        ClampedCornerSize that = (ClampedCornerSize) o;

        return radius == that.radius;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{radius});
    }
}
