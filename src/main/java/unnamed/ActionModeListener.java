/*
 * Callbacks for a ClubMessageMenu action mode: one for item clicks, one for teardown.
 */
package unnamed;

import android.view.MenuItem;

public interface ActionModeListener {
    boolean onActionItemClicked(ClubMessageMenu actionMode, MenuItem item);

    void onDestroyActionMode(ClubMessageMenu actionMode);
}
