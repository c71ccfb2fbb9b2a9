/*
 * Runs the app's main screen: a tabbed pager driven by a bottom navigation bar, with promo
 * overlays and a suggested-fave sheet drawn over the pager wrapper. The activity is the MVP view.
 * The Dagger-built presenter calls the IMainView methods to switch tabs, set badges, show promos
 * and open other screens, and clicks and lifecycle callbacks are passed back to the presenter.
 * Every tab switch goes through changeTab, which keeps the pager position, the nav selection, the
 * toolbar, the presenter and the promo state in step. The initial tab comes from the intent or
 * saved state and is applied once, in init. Each promo lives in a nullable field that is non-null
 * exactly while that promo is on screen.
 */
package com.brirelor.wakiex.presentation.ui.activity.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.presentation.dagger.component.DaggerMainComponent
import com.brirelor.wakiex.presentation.dagger.module.MainModule
import com.brirelor.wakiex.presentation.mvp.contract.main.MainContract.IMainPresenter
import com.brirelor.wakiex.presentation.mvp.contract.main.MainContract.IMainView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.visitors.VisitorsActivity
import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import com.brirelor.wakiex.presentation.ui.fragment.feed.CarouselFragment
import com.brirelor.wakiex.presentation.ui.widget.FilterPromoView
import com.brirelor.wakiex.presentation.ui.widget.VisitorProfilePromoView
import com.brirelor.wakiex.presentation.ui.widget.VisitorTabPromoView
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.BottomNavigationView
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.NavigationRequestButton
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import kotterknife.bindView
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.NavigationMenuItem
import java.util.UUID
import kotlin.math.max

class MainActivity : BaseActivity<IMainView, IMainPresenter>(), IMainView {

    companion object {
        /**
         * Key for the tab enum's name as a string; onCreate parses it back with valueOf.
         */
        private const val ARG_TAB = "ARG_TAB"

        /**
         * Opens the main screen as a new task on the given tab; a null tab keeps the default.
         */
        @JvmStatic
        fun createIntent(context: Context, tab: MainPager.Tab?): Intent {
            // NEW_TASK with CLEAR_TASK discards the existing task, so this activity becomes its
            // only entry. A null tab stores a null extra, which onCreate turns into a null
            // initialTab.
            return Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(ARG_TAB, tab?.name)
        }

        @JvmStatic
        fun start(context: Context) {
            // No tab is given, so init falls back to pager.currentTab.
            context.startActivity(createIntent(context, null))
        }
    }

    /**
     * Views are bound lazily by kotterknife on first access, so none of them may be read before
     * setContentView runs in onCreate.
     */
    val rootContainer: View by bindView(R.id.root)
    val bottomNavigationContainer: View by bindView(R.id.bottomNavigationContainer)
    val bottomNavigationWrapper: View by bindView(R.id.bottomNavigationWrapper)
    val bottomNavigationView: BottomNavigationView by bindView(R.id.bottomNavigation)
    val requestButton: NavigationRequestButton by bindView(R.id.requestButton)
    val pagerWrapper: ViewGroup by bindView(R.id.pager_wrapper)
    val hideReportsView: CheckedTextView by bindView(R.id.hide_reports)
    val suggestedFaveBottomSheet: SuggestedFaveView by bindView(R.id.suggested_fave_layout)

    /**
     * Assigned in onCreate. The back handling, changeTab and onSaveInstanceState all rely on it
     * being set.
     */
    lateinit var pager: MainPager

    /**
     * Guards init so the initial tab is applied only once. It also decides whether
     * changeInitialTab switches tabs right away or only records the tab.
     */
    var initialized = false
    var initialTab: MainPager.Tab? = null
    /**
     * A non-null value here means that promo is on screen. The show methods use the field to
     * refuse a second copy.
     */
    var filterPromoView: FilterPromoView? = null
    var visitorTabPromoView: VisitorTabPromoView? = null
    var visitorProfilePromoView: VisitorProfilePromoView? = null
    var requestsCount: Int = 0
    /**
     * Cached from the last insets pass, so a filter promo created later can be given the current
     * bar sizes.
     */
    var topInset = 0
    var bottomInset = 0
    /**
     * The current tab is written to saved state only while this is true.
     */
    var shouldSaveTab = false

    /**
     * Resolved on first use in applyInsets. It uses no synchronization.
     */
    val bottomMarginOffset = lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.main_bottom_margin)
    }

    override fun initializePresenter(): IMainPresenter {
        // Each presenter build hands MainModule a new random UUID.
        return DaggerMainComponent.builder()
            .appComponent(appComponent)
            .mainModule(MainModule(UUID.randomUUID().toString()))
            .build()
            .getPresenter()
    }

    override fun provideView(): IMainView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setConnectivityViewAnchor(pagerWrapper)
        // The pager shares the presenter's screen key, which survives a recreation with the
        // presenter.
        pager = MainPager(this, presenter!!.getScreenKey())
        // Menu item ids are the pages' ids. navigationItemSelected maps them back to positions
        // with getTabPositionById.
        bottomNavigationView.setUpMenu(pager.pages.map { NavigationMenuItem(it.id, it.title, it.icon) })
        bottomNavigationView.selectedListener = BottomNavigationView.ItemSelectedListener(::navigationItemSelected)
        requestButton.setOnClickListener { presenter?.requestsClicked() }
        hideReportsView.setOnClickListener { pager.onHideReportClick() }

        // A fresh start takes the tab from the ARG_TAB extra, and a recreation takes it from saved
        // state. A missing or unknown name yields null instead of letting valueOf throw.
        initialTab = if (savedInstanceState == null) {
            val tabName = intent.getStringExtra(ARG_TAB)
            tabName?.let { runCatching { MainPager.Tab.valueOf(tabName) }.getOrNull() }
        } else {
            val tabName = savedInstanceState.getString(STATE_CURRENT_TAB)
            tabName?.let { runCatching { MainPager.Tab.valueOf(tabName) }.getOrNull() }
        }

        // The presenter receives the sheet's actions directly.
        suggestedFaveBottomSheet.suggestedFaveActionsListener = presenter

        // The insets are returned unchanged rather than consumed, so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(rootContainer) { _, insets ->
            applyInsets(insets)
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    /**
     * Closing the carousel tells the presenter and notifies local receivers via
     * INTENT_CAROUSEL_CLOSED.
     */
    override fun carouselClosed() {
        super.carouselClosed()
        presenter?.carouselClosed()
        // Receivers match on this plain action string.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("INTENT_CAROUSEL_CLOSED"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The name written here is the one onCreate restores with valueOf.
        if (shouldSaveTab) outState.putString(STATE_CURRENT_TAB, pager.currentTab.name)
    }

    override fun onStop() {
        super.onStop()
        // Only a short-mode filter promo is hidden when the activity stops. A fullscreen one stays
        // until it is dismissed, the back button is pressed or the tab changes.
        filterPromoView?.let { promo ->
            if (promo.shortMode) {
                promo.hide()
                filterPromoView = null
            }
        }

        removeVisitorTabPromo()
    }

    /**
     * Each press closes at most one overlay, checked in this order: filter promo, visitor tab
     * promo, visitor profile promo. With no overlay open, a press on any tab other than the first
     * returns to the first tab, and only a press on the first tab leaves the screen.
     */
    override fun onBackPressed() {
        // The fields are copied to locals so the when branches can smart-cast them.
        val promo = filterPromoView
        val visitorView = visitorTabPromoView
        val visitorProfileView = visitorProfilePromoView
        when {
            promo != null -> {
                promo.hide()
                filterPromoView = null
            }
            visitorView != null -> {
                visitorView.hide()
                visitorTabPromoView = null
            }
            visitorProfileView != null -> {
                visitorProfileView.hide()
                visitorProfilePromoView = null
            }
            else -> when (pager.currentTab) {
                pager.getTabForPosition(0) -> super.onBackPressed()
                else -> changeTab(pager.getTabForPosition(0))
            }
        }
    }

    private fun applyInsets(windowInsets: WindowInsetsCompat) {
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        topInset = inset.top
        bottomInset = inset.bottom
        // A filter promo already on screen is told the new bar sizes.
        filterPromoView?.applyVerticalInsets(topInset, bottomInset)

        // Padding the wrapper by the system bar's bottom inset keeps the navigation above the
        // gesture or nav bar.
        bottomNavigationWrapper.updatePadding(bottom = inset.bottom)
        rootContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The root's bottom margin is the IME bottom minus the bar inset and the fixed
            // offset, floored at 0. For example, 900 - 100 - 50 gives 750. With the keyboard
            // hidden, 0 - 100 - 50 is negative and becomes 0.
            bottomMargin = max(imeInsets.bottom - inset.bottom - bottomMarginOffset.value, 0)
        }
    }

    fun updateRequestsCount(count: Int) {
        requestsCount = count
        // The count is stored in requestsCount and passed to requestButton.
        requestButton.setRequestsCount(requestsCount)
    }

    /**
     * Called by the bottom navigation: a new item switches the tab, the current one refreshes its
     * fragment.
     */
    fun navigationItemSelected(itemId: Int, reselected: Boolean) {
        if (reselected) {
            pager.refreshCurrentFragment()
        } else {
            // An id the pager does not know gives a negative position, and the selection is
            // ignored.
            val position = pager.getTabPositionById(itemId)
            if (position >= 0) changeTab(pager.getTabForPosition(position))
        }
    }

    fun changeTab(tab: MainPager.Tab) {
        // The pager position is set first. The index is then reused for the toolbar lookups below.
        val index = pager.getTabPosition(tab)
        pager.setCurrentItem(index)
        bottomNavigationView.selectedItemId = tab.id
        presenter?.tabSelected(tab)

        // Both the activity title and the toolbar style follow the selected tab.
        title = getString(tab.title)
        showToolbarShadow(pager.hasToolbarShadow(index))
        if (pager.isToolbarHidden(index)) {
            hideToolbar()
        } else {
            showToolbar()
            // toolbarWrapper may be null, in which case the colour is not applied.
            toolbarWrapper?.setBackgroundResource(pager.getToolbarColorRes(index))
        }

        // On every tab except ACTIVITY the hide-reports toggle is hidden. On ACTIVITY its
        // visibility is left to showHideReportsView and hideHideReportsView.
        if (tab != MainPager.Tab.ACTIVITY) {
            hideReportsView.visibility = View.GONE
        }

        // Opening MORE tears down the visitor tab promo; leaving it removes the visitor profile
        // promo.
        if (tab == MainPager.Tab.MORE) {
            removeVisitorTabPromo()
        } else {
            visitorProfilePromoView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            visitorProfilePromoView = null
        }

        // Any filter promo is hidden on every call, even when the same tab is chosen again.
        filterPromoView?.hide()
        filterPromoView = null
    }

    fun goToOwnFeed() {
        changeTab(MainPager.Tab.HOME)
        // The feed switch comes after changeTab, so HOME is already the current page.
        pager.switchToMyFeed()
    }

    fun hideHideReportsView() {
        hideReportsView.visibility = View.GONE
    }

    fun showHideReportsView(hideReports: Boolean) {
        hideReportsView.visibility = View.VISIBLE
        hideReportsView.isChecked = hideReports
    }

    fun changeFeedTabName(toPersonal: Boolean) {
        // The nav item view is found by the tab id. If it is missing, the content description is
        // not changed.
        findViewById<View>(MainPager.Tab.HOME.id)?.contentDescription =
            getString(if (toPersonal) R.string.tab_home_personal else R.string.tab_home)
    }

    private fun removeVisitorTabPromo() {
        // The view is detached directly, without calling hide.
        visitorTabPromoView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        visitorTabPromoView = null
    }

    /**
     * A positive number shows it on the tab's badge; zero or less hides the badge.
     */
    fun updateBadge(tab: MainPager.Tab, number: Int) {
        // The badge is created on first use and then reused for later updates.
        val badge = bottomNavigationView.getOrCreateBadge(tab.id)
        if (number > 0) {
            badge.number = number
            badge.isVisible = true
        } else {
            badge.clearNumber()
            badge.isVisible = false
        }
    }

    // <editor-fold desc="IMainView">

    /**
     * The initial tab is shown once, on the first attach.
     */
    override fun init() {
        if (!initialized) {
            initialized = true
            // With no tab from the intent, saved state or changeInitialTab, the pager's current
            // tab is re-applied so the toolbar and nav match it.
            changeTab(initialTab ?: pager.currentTab)
        }
    }

    override fun changeInitialTab(tab: MainPager.Tab) {
        // Before init this only replaces the pending tab, and init applies it later. After init it
        // switches at once.
        if (initialized) changeTab(tab) else initialTab = tab
    }

    override fun changeRequestBadgeCount(count: Int) {
        updateRequestsCount(count)
    }

    override fun changeIsInBoostMode(boosted: Boolean) {
        requestButton.setIsInBoostedMode(boosted)
    }

    override fun openSplashScreen() {
        SplashActivity.start(this)
    }

    override fun openLinkHandlerActivity(link: String) {
        LinkHandlerActivity.start(this, link)
    }

    override fun checkPlayServicesAvailability(): Boolean {
        // Any result other than SUCCESS counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }

    override fun showSuggestedFaveView(suggestedFaveEvent: FaveSuggestedEvent) {
        suggestedFaveBottomSheet.bind(suggestedFaveEvent)
    }

    override fun showAddedToFavesToast(success: Boolean) {
        // success true shows the "requested" text, and false shows the "added" text.
        Toast.makeText(this, if (success) R.string.toast_suggested_fave_requested else R.string.toast_suggested_fave_added, Toast.LENGTH_SHORT).show()
    }

    override fun openUserProfile(user: User) {
        UserProfileActivity.start(this, user)
    }

    override fun openUserProfile(event: FaveSuggestedEvent) {
        UserProfileActivity.start(this, event.user, event.trigger)
    }

    override fun openFeedSettingsScreen(promoJson: String) {
        // The promo JSON is passed through under ARG_PROMO_JSON.
        startActivity(Intent(this, FeedSettingsActivity::class.java).putExtra("ARG_PROMO_JSON", promoJson))
    }

    override fun openVisitorsScreen(promoJson: String) {
        startActivity(Intent(this, VisitorsActivity::class.java).putExtra("ARG_PROMO_JSON", promoJson))
    }

    override fun openCarousel(source: String?, section: String?, userId: String?, requestId: String?, isRequestPrioritized: Boolean) {
        // A null source is passed to the carousel as an empty string.
        CarouselFragment.show(this, supportFragmentManager, source ?: "", section, userId, requestId)
    }

    override fun updateActivityBadge(count: Int) {
        // The chat and visitor badges below use the same rule: zero or less hides the badge.
        updateBadge(MainPager.Tab.ACTIVITY, count)
    }

    override fun updateChatBadge(count: Int) {
        updateBadge(MainPager.Tab.CHATS, count)
    }

    /**
     * The main pager has no clubs tab, so there is no badge to update.
     */
    override fun updateClubBadge(count: Int) {}

    /**
     * The main pager has no clubs tab to show or hide, so this does nothing.
     */
    override fun showOrHideClubsTab(show: Boolean) {}

    override fun updateVisitorsBadge(count: Int) {
        // Visitor counts go on the MORE tab, the same tab the visitor tab promo's arrow points at.
        updateBadge(MainPager.Tab.MORE, count)
    }

    override fun showFullscreenFilterPromo(profile: Profile): Boolean = showFilterPromo(profile, false)

    override fun showSimpleFilterPromo(profile: Profile): Boolean = showFilterPromo(profile, true)

    /**
     * Only one filter promo is shown at a time; false when one is already on screen.
     */
    private fun showFilterPromo(profile: Profile, shortMode: Boolean): Boolean {
        if (filterPromoView != null) return false
        // Inflated against pagerWrapper for its layout params but not attached until addView
        // below.
        val promo = layoutInflater.inflate(R.layout.view_filter_promo, pagerWrapper, false) as FilterPromoView
        promo.shortMode = shortMode
        FilterPromoView.bindProfile(promo, profile)
        // The identity check keeps an older promo's late dismissal from clearing a newer promo
        // held in the field. The presenter is told on every dismissal.
        promo.onDismissed = {
            if (filterPromoView === promo) filterPromoView = null
            presenter?.feedPromoDismissed()
        }
        pagerWrapper.addView(promo)
        // Insets are applied from the cached values, since this view missed earlier insets passes.
        promo.applyVerticalInsets(topInset, bottomInset)
        promo.show()
        filterPromoView = promo
        return true
    }

    override fun showVisitorProfilePromo(visitors: List<Visitor>, newCount: Int, totalCount: Int) {
        // Only one profile promo at a time. A second request is dropped without a result.
        if (visitorProfilePromoView != null) return
        val promo = layoutInflater.inflate(R.layout.visitor_profile_promo, pagerWrapper, false) as VisitorProfilePromoView
        VisitorProfilePromoView.bindVisitors(promo, visitors, newCount, totalCount)
        promo.setOnClickListener { presenter?.visitorPromoClicked() }
        pagerWrapper.addView(promo)
        VisitorProfilePromoView.show(promo)
        visitorProfilePromoView = promo
    }

    /**
     * The arrow points at the MORE tab; false when a tab promo is already on screen.
     */
    override fun showVisitorTabPromo(visitors: List<Visitor>, newCount: Int, promoShown: Boolean): Boolean {
        if (visitorTabPromoView != null) return false
        val promo = layoutInflater.inflate(R.layout.visitor_tab_promo, pagerWrapper, false) as VisitorTabPromoView
        VisitorTabPromoView.bindTabVisitors(promo, visitors, newCount, promoShown)
        // The arrow is aligned only when the MORE tab's view is found.
        findViewById<View>(MainPager.Tab.MORE.id)?.let { VisitorTabPromoView.alignArrow(promo, it) }
        promo.setOnClickListener { presenter?.visitorPromoClicked() }
        pagerWrapper.addView(promo)
        VisitorTabPromoView.show(promo, promoShown)
        visitorTabPromoView = promo
        return true
    }

    // </editor-fold>
}

/**
 * The key for the saved tab name, shared by onCreate and onSaveInstanceState.
 */
private const val STATE_CURRENT_TAB = "STATE_CURRENT_TAB"
