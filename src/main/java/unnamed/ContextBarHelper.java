/*
 * Callbacks that track whether an action bar context view is active, with the view and position
 * supplied from outside.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ContextBarHelper implements Callbacks {
    public Object view;
    public boolean active;
    public int position;

    @Override
    public void onStart() {
        active = true;
    }

    @Override
    public void onStop() {
        // The static helper runs before the flag is cleared.
        ActionBarContextView.a((ActionBarContextView) view);
        active = false;
    }

    @Override
    public void onReset() {
        // Returns early while active, so the view is only reset after onStop.
        if (active) {
            return;
        }
        ActionBarContextView contextView = (ActionBarContextView) view;
        contextView.r = null;
        ActionBarContextView.b(contextView, position);
    }
}
