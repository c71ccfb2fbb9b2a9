/*
 * Adapts platform WindowInsets for the stable-inset API: the consume calls wrap the platform's
 * consumed copies in new InsetsEvent objects, and isConsumed asks the platform object directly.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class StableInsetsWindowInsets extends WindowInsetsBase {

    public EdgeInsets stableInsets = null;

    public StableInsetsWindowInsets(InsetsEvent inset, WindowInsets windowInsets) {
        super(inset, windowInsets);
    }

    @Override
    public InsetsEvent consumeSystemWindowInsets() {
        return InsetsEvent.create(windowInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public InsetsEvent consumeStableInsets() {
        return InsetsEvent.create(windowInsets.consumeStableInsets(), null);
    }

    @Override
    public boolean isConsumed() {
        return windowInsets.isConsumed();
    }

    @Override
    public final EdgeInsets getStableInsets() {
        // Built from the platform values on the first call and cached; setStableInsets replaces
        // the cache, and setting null makes the next call rebuild it.
        if (stableInsets == null) {
            WindowInsets insets = this.windowInsets;
            stableInsets = EdgeInsets.of(
                    insets.getStableInsetLeft(),
                    insets.getStableInsetTop(),
                    insets.getStableInsetRight(),
                    insets.getStableInsetBottom()
            );
        }
        return stableInsets;
    }

    @Override
    public void setStableInsets(EdgeInsets stableInsets) {
        this.stableInsets = stableInsets;
    }
}
