/*
 * Asks the owning tab's clubs presenter to refresh if stale. Mode 0 does so on every broadcast;
 * any other mode only when the tab extra equals "HOME". With no presenter, the nullable cast makes
 * the call a no-op.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class HomeTabReceiver(
    private val owner: ClubsTabFragment,
    private val mode: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> {
                (owner.mvpDelegate.presenter as ClubsPresenter?)?.refreshIfStale()
            }
            else -> {
                // Only react when the home tab is the one being selected.
                if (intent.getStringExtra("INTENT_ARG_TAB") == "HOME") {
                    (owner.mvpDelegate.presenter as ClubsPresenter?)?.refreshIfStale()
                }
            }
        }
    }
}
