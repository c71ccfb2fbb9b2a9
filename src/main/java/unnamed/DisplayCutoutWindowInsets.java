/*
 * Wraps platform WindowInsets and adds display-cutout handling to the stable-insets layer.
 * Consuming the cutout produces a new InsetsEvent from the platform's result, and the cutout is
 * returned wrapped in a DisplayCutoutHolder.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends StableInsetsWindowInsets {
    public DisplayCutoutWindowInsets(InsetsEvent insetsEvent, WindowInsets windowInsets) {
        super(insetsEvent, windowInsets);
    }

    @Override
    public InsetsEvent consumeDisplayCutout() {
        return InsetsEvent.fromWindowInsets(this.windowInsets.consumeDisplayCutout(), null);
    }

    @Override
    public DisplayCutoutHolder getDisplayCutout() {
        DisplayCutout displayCutout = this.windowInsets.getDisplayCutout();
        if (displayCutout == null) {
            // A window without a cutout yields null rather than an empty holder.
            return null;
        }
        return new DisplayCutoutHolder(displayCutout);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        WindowInsetsBase other = (DisplayCutoutWindowInsets) obj;
        // Equality needs the wrapped insets, originalInsets and mutableInsets to match. hashCode
        // uses only windowInsets, which stays consistent because equal objects always share equal
        // windowInsets.
        return Objects.equals(this.windowInsets, other.windowInsets) && Objects.equals(this.originalInsets, other.originalInsets) && WindowInsetsBase.areEqual(this.mutableInsets, other.mutableInsets);
    }

    @Override
    public int hashCode() {
        return this.windowInsets.hashCode();
    }
}
