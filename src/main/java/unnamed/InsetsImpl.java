/*
 * Default window-insets behaviour that version-specific subclasses override. Getters return
 * EdgeInsets.NONE or fall back to the system-window insets, consume methods return the wrapped
 * InsetsEvent unchanged, and setters do nothing. A shared CONSUMED instance is built once for the
 * running SDK level and returned by inset. equals and hashCode use the same five accessors, so
 * subclasses that override those accessors keep consistent value equality.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsImpl {
    public static final InsetsEvent CONSUMED;
    public final InsetsEvent insets;

    static {
        int i = Build.VERSION.SDK_INT;
        // Built empty, then fully consumed.
        CONSUMED = (i >= 34 ? new Impl34() : i >= 30 ? new Impl30() : i >= 29 ? new Impl29() : new BuilderImpl()).build()
                .impl.consumeSystemWindowInsets().impl.consumeStableInsets().impl.consumeDisplayCutout();
    }

    public InsetsImpl(InsetsEvent insets) {
        this.insets = insets;
    }

    public InsetsEvent consumeSystemWindowInsets() {
        return this.insets;
    }

    public InsetsEvent consumeStableInsets() {
        return this.insets;
    }

    public InsetsEvent consumeDisplayCutout() {
        return this.insets;
    }

    public void copyWindowDataInto(View view) {
    }

    public CutoutInfo getDisplayCutout() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InsetsImpl)) {
            return false;
        }
        InsetsImpl other = (InsetsImpl) o;
        // Instances are equal when the consumed and round flags match and the system window,
        // stable and cutout values are equal by Objects.equals, so two null cutouts compare equal.
        return isConsumed() == other.isConsumed() && isRound() == other.isRound() && Objects.equals(getSystemWindowInsets(), other.getSystemWindowInsets()) && Objects.equals(getStableInsets(), other.getStableInsets()) && Objects.equals(getDisplayCutout(), other.getDisplayCutout());
    }

    public EdgeInsets getInsets(int typeMask) {
        return EdgeInsets.NONE;
    }

    public EdgeInsets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getStableInsets() {
        return EdgeInsets.NONE;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Boolean.valueOf(isConsumed()), Boolean.valueOf(isRound()), getSystemWindowInsets(), getStableInsets(), getDisplayCutout());
    }

    public EdgeInsets getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    public EdgeInsets getSystemWindowInsets() {
        return EdgeInsets.NONE;
    }

    public EdgeInsets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    /**
     * Whatever the amounts, the base class returns the shared CONSUMED insets rather than
     * shrinking this one.
     */
    public InsetsEvent inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isVisible(int typeMask) {
        return true;
    }

    public void setOverrideInsets(EdgeInsets[] overrideInsets) {
    }

    public void setRootWindowInsets(InsetsEvent rootWindowInsets) {
    }

    public void setStableInsets(EdgeInsets stableInsets) {
    }

    public void setRootViewVisibility(int visibility) {
    }
}
