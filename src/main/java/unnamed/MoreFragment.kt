/*
 * Drives the profile "more" tab's screen. The presenter is built from the app component whenever
 * createPresenter runs, and it needs the "ARG_SCREEN_KEY" argument. The menu is inflated in
 * onCreateOptionsMenu, and after that updateMenuItems applies the badgeCount, showVisitorsAction
 * and itemsVisible fields to the stored items. Visibility changes go two ways: into the presenter
 * through loadIfVisible, and out to the app as a local "INTENT_TAB_ON_SCREEN" broadcast. Window
 * insets move the profile view and the debug text below the top edge.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.activity.pay.TestBillingActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileEditActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.SettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.visitors.VisitorsActivity
import java.io.File
import dagger.internal.DoubleCheck
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState
import kotterknife.bindView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Profile "more" tab. It runs on MorePresenter and owns the overflow menu, the visitors badge
 * and the top-inset handling.
 */
class MoreFragment : BaseProfileFragment<MoreFragment, MorePresenter>() {

    /**
     * Receives the top inset as top padding in onProgressChanged.
     */
    private val debugInfoView: TextView by bindView<TextView>(R.id.debug_info)

    /**
     * Both dialogs are dismissed in onDestroy.
     */
    var dialog: AlertDialog2? = null
    var pendingDialog: AlertDialog2? = null
    /**
     * visitorsItem and editItem stay null until the menu is created, which is why updateMenuItems
     * reaches them only through safe calls.
     */
    var visitorsItem: MenuItem? = null
    var editItem: MenuItem? = null
    /**
     * A count above zero shows the visitors badge with formatted text. Zero or less hides the
     * badge.
     */
    var badgeCount = 0
    /**
     * Decides whether the visitors item is shown and whether the edit item stays in the overflow.
     */
    var showVisitorsAction = false
    /**
     * Passed with the user to profileView on every bindUser.
     */
    var photoFile: File? = null
    /**
     * Applied to every item in menuItems by updateMenuItems.
     */
    var itemsVisible = false

    override val layoutId: Int = R.layout.fragment_more
    /**
     * Filled from onCreateOptionsMenu with the clear-cache, copy-id and billing-test items.
     */
    val menuItems = mutableListOf<MenuItem>()

    /**
     * Created on first access without synchronization, so it is meant to be read from one thread
     * only.
     */
    val deferredValue by lazy(LazyThreadSafetyMode.NONE, MoreFragmentInitializer(this, 0))

    // Launchers are registered up front, as the fragment API requires
    val launcherForContract8 = registerForActivityResult(IndexedResultContract(8), MoreFragmentResultCallback(this, 0))
    val launcherForContract2 = registerForActivityResult(IndexedResultContract(2), MoreFragmentResultCallback(this, 1))
    val launcherForContract4 = registerForActivityResult(IndexedResultContract(4), MoreFragmentResultCallback(this, 2))

    override fun createView(): Any = this

    /**
     * The incoming flag is ignored and true is always passed up. profileUser must be set by then,
     * or the !! throws.
     */
    override fun bindUser(q: FullProfileState, z: Boolean) {
        super.bindUser(q, true)
        profileView.setUser(profileUser!!, photoFile)
    }

    /**
     * Without the screen key the problem is reported and null is returned. Otherwise a fresh
     * DoubleCheck wraps the ScopedProvider, so each call builds a separate MorePresenter from the
     * component's providers.
     */
    override fun createPresenter(): MvpPresenter<*>? {
        val key = arguments?.getString("ARG_SCREEN_KEY")
        if (key == null) {
            DebugLog.reportMissingArgument()
            return null
        }

        val component = appComponent()
        return DoubleCheck.provider(
            ScopedProvider(
                InstanceProvider(key),
                ComponentProvider(component, 3),
                ComponentBindingProvider(component, 25),
                ComponentProvider(component, 2),
                ComponentProvider(component, 1),
                ComponentProvider(component, 4),
                ComponentBindingProvider(component, 22),
                ComponentBindingProvider(component, 23),
                ComponentBindingProvider(component, 26),
                ComponentBindingProvider(component, 27),
                ComponentBindingProvider(component, 24),
                ComponentBindingProvider(component, 29),
                ComponentBindingProvider(component, 28),
                ComponentProvider(component, 0),
                2
            )
        ).get() as MorePresenter
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this, the menu callbacks below are never called.
        setHasOptionsMenu(true)
        // When the presenter does not exist yet this does nothing.
        loadIfVisible()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_more, menu)
        val itemArray = arrayOf(
            menu.findItem(R.id.action_clear_image_cache),
            menu.findItem(R.id.action_copy_my_id),
            menu.findItem(R.id.action_billing_test)
        )

        menuItems += itemArray
        val item = menu.findItem(R.id.action_visitors)

        // An item with a custom action view does not send clicks to onOptionsItemSelected, so the
        // view gets its own listener.
        item.actionView?.apply {
            setOnClickListener(DispatchingClickListener2(this@MoreFragment, 18, item))
        }
        visitorsItem = item

        editItem = menu.findItem(R.id.action_edit)
        // Applies the current flags to the newly inflated items.
        updateMenuItems()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_settings -> {
                // If the presenter or its view is missing, the click is still reported as handled
                // but nothing opens.
                val p = (presenterHolder().presenter as MorePresenter?)?.view as MoreFragment? ?: return true
                val context = p.context
                context!!.startActivity(Intent(context, SettingsActivity::class.java))
                return true
            }
            R.id.action_edit -> {
                val p = (presenterHolder().presenter as MorePresenter?)?.view as MoreFragment? ?: return true
                val context = p.context
                context!!.startActivity(Intent(context, ProfileEditActivity::class.java))
                return true
            }
            R.id.action_copy_my_id -> {
                (presenterHolder().presenter as MorePresenter?)?.copyMyId()
                return true
            }
            R.id.action_visitors -> {
                val p = (presenterHolder().presenter as MorePresenter?)?.view as MoreFragment? ?: return true
                val context = p.context
                context!!.startActivity(
                    Intent(context, VisitorsActivity::class.java).putExtra("ARG_PROMO_JSON", null as String?)
                )
                return true
            }
            // Both memory caches are filtered with the same predicate. The disk caches are emptied
            // entirely: the main one, the small one and every dynamic one.
            R.id.action_clear_image_cache -> {
                val pipeline = ImageCleaners.pipeline()
                val predicate = IndexedPredicate(26)
                pipeline.memoryCache.removeAll(predicate)
                pipeline.secondaryMemoryCache.removeAll(predicate)
                val diskCaches = pipeline.diskCachesSupplier.get() as DiskCacheGroup
                diskCaches.mainDiskCache().clearAll()
                (diskCaches.smallDiskCache.value as DiskCacheBuffer).clearAll()
                for ((_, cache) in diskCaches.dynamicDiskCaches.value as DiskCacheMap) {
                    (cache as DiskCacheBuffer).clearAll()
                }
                return true
            }
            R.id.action_billing_test -> {
                // Uses the fragment's own context, not the presenter's view.
                val context = this.context
                context!!.startActivity(Intent(context, TestBillingActivity::class.java))
                return true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialogs from outliving the fragment.
        dialog?.dismiss()
        pendingDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Announces the tab on resume as well as on visibility changes.
        broadcastTabOnScreen()
    }

    override fun setUserVisibleHint(z: Boolean) {
        super.setUserVisibleHint(z)
        loadIfVisible()
        broadcastTabOnScreen()
    }

    /**
     * The top value from the inset mask is used twice. It becomes profileView's top inset, and it
     * replaces only the top padding of debugInfoView.
     */
    override fun onProgressChanged(e: WindowInsetsCompat, f: Float?) {
        e.getInsets(519).apply {
            profileView.setTopInset(top, 0)
            debugInfoView.setPadding(debugInfoView.paddingLeft, top, debugInfoView.paddingRight, debugInfoView.paddingBottom)
        }
    }

    fun loadIfVisible() {
        val presenter = presenterHolder().presenter as MorePresenter?
        if (presenter != null) {
            // Keeps the presenter's flag in step with the fragment before checking it.
            presenter.isUserVisible = userVisibleHint
            // onVisible fires only when the tab is both visible and loaded.
            if (presenter.isUserVisible && presenter.isDataLoaded) {
                presenter.visibilityHandler.onVisible(presenter.visibleTarget, presenter.visibleExtras)
            }
        }
    }

    fun updateMenuItems() {
        // Example: with showVisitorsAction true, edit goes to the overflow and visitors is shown.
        // With false, edit is always an action and visitors is hidden.
        editItem?.setShowAsAction(if (showVisitorsAction) MenuItem.SHOW_AS_ACTION_NEVER else MenuItem.SHOW_AS_ACTION_ALWAYS)
        visitorsItem?.isVisible = showVisitorsAction

        if (showVisitorsAction) {
            visitorsItem?.apply {
                val icon = actionView!!.findViewById<ImageView>(R.id.icon)
                val iconBadge = actionView!!.findViewById<TextView>(R.id.badge)
                // Example: badgeCount 3 shows the badge with formatBadgeCount(3) beside one icon.
                // With 0 another icon is shown and the badge is gone.
                if (badgeCount > 0) {
                    icon.setImageResource(2131231568)
                    iconBadge.visibility = View.VISIBLE
                    iconBadge.text = formatBadgeCount(badgeCount)
                } else {
                    icon.setImageResource(2131231567)
                    iconBadge.visibility = View.GONE
                }
            }
        }

        menuItems.forEach { it.isVisible = itemsVisible }
    }

    fun broadcastTabOnScreen() {
        // Skips the broadcast when detached, where requireContext would throw, and also when the
        // tab is hidden.
        if (activity != null && userVisibleHint) {
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("INTENT_TAB_ON_SCREEN").putExtra("INTENT_ARG_TAB", "MORE"))
        }
    }
}
