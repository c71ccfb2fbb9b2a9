/*
 * Handles a click in the main activity in one of two ways, chosen by the action code. Code 0 asks
 * the main presenter to open the carousel with source "button". Any other code toggles whether
 * reports are hidden on the activity items page currently in the pager, then reloads that page.
 */
package unnamed

import android.view.View

import androidx.fragment.app.Fragment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity

class MainActivityClickListener(
        @JvmField val activity: MainActivity,
        @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val presenter = activity.getPresenter().presenter as MainPresenter?
                presenter?.openCarousel("button", null, null, false)
            }
            else -> {
                // Nothing happens unless the current pager page is an ActivityItemsFragment whose
                // presenter exists.
                val page = activity.pager.currentPage as Fragment?
                if (page != null && page is ActivityItemsFragment) {
                    val presenter = page.getPresenter().presenter
                    if (presenter != null) {
                        val itemsPresenter = presenter as ActivityItemsPresenterImpl
                        itemsPresenter.items.clear()
                        val itemsView = itemsPresenter.view
                        // On every such click the view is told that reports are not shown,
                        // whichever way reportsHidden flips below.
                        if (itemsView != null) {
                            (itemsView as ActivityItemsScreen).setReportsShown(false)
                        }
                        val message = "Activity items: onHideReportsClick itemSetChanged(" + itemsPresenter.itemSetState + ")"
                        FirebaseCrashlytics.getInstance().log(message)
                        // The old bag is disposed and replaced before loadItems(false) runs, so
                        // the reload registers its work with a new bag.
                        itemsPresenter.subscriptions.dispose()
                        itemsPresenter.subscriptions = SubscriptionBag()
                        // The flag is flipped before the reload and the view update are triggered,
                        // so both start after the new value is set.
                        itemsPresenter.reportsHidden = !itemsPresenter.reportsHidden
                        itemsPresenter.loadItems(false)
                        itemsPresenter.updateView()
                    }
                }
            }
        }
    }
}
