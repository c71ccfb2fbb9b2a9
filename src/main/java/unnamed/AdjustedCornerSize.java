/*
 * Wraps another j41 corner size, adds a fixed offset to its result and clamps the sum at zero. The
 * constructor folds any chain of these adjustments into one offset on the innermost size, so
 * equals and hashCode compare that flattened pair.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class AdjustedCornerSize implements j41 {
    public final float offset;
    public final j41 wrapped;

    public AdjustedCornerSize(float adjustment, j41 wrapped) {
        // Flatten nested adjustments into a single offset on the innermost size
        while (wrapped instanceof AdjustedCornerSize) {
            adjustment += ((AdjustedCornerSize) wrapped).offset;
            wrapped = ((AdjustedCornerSize) wrapped).wrapped;
        }
        this.wrapped = wrapped;
        this.offset = adjustment;
    }

    @Override
    public final float a(RectF bounds) {
        // The clamp keeps the size from going negative: a wrapped size of 4 with an offset of -6
        // gives max(0, -2) = 0.
        return Math.max(0.0f, this.wrapped.a(bounds) + this.offset);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdjustedCornerSize)) {
            return false;
        }
        AdjustedCornerSize adjustedCornerSize = (AdjustedCornerSize) o;
        if (this.wrapped.equals(adjustedCornerSize.wrapped) && this.offset == adjustedCornerSize.offset) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.wrapped, Float.valueOf(this.offset)});
    }
}
