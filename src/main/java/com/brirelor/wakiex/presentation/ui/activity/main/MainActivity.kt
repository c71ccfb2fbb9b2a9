package com.brirelor.wakiex.presentation.ui.activity.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.widget.FilterPromoView
import com.brirelor.wakiex.presentation.ui.widget.VisitorProfilePromoView
import com.brirelor.wakiex.presentation.ui.widget.VisitorTabPromoView
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.BottomNavigationView
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.NavigationMenuItemView
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.NavigationRequestButton
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import unnamed.BadgeHelper
import unnamed.BasePresenter
import unnamed.BaseToolbarActivity
import unnamed.CachingProvider
import unnamed.ComponentProvider
import unnamed.EmptyMarker
import unnamed.InsetsEvent
import unnamed.InsetsHelper
import unnamed.InstanceProvider
import unnamed.LocalBroadcastHelper
import unnamed.MainPresenter
import unnamed.MainPresenterFactory
import unnamed.MainTab
import unnamed.ModuleValues
import unnamed.SuggestedFaveActionsListener
import unnamed.TabPager
import unnamed.ViewBindingRegistry
import kotterknife.bindView
import unnamed.getAppComponent
import kotlin.math.max

class MainActivity : BaseToolbarActivity() {

    companion object

    val rootContainer: View by bindView(R.id.root)
    val bottomNavigationContainer: View by bindView(R.id.bottomNavigationContainer)
    val bottomNavigationWrapper: View by bindView(R.id.bottomNavigationWrapper)
    val bottomNavigationView: BottomNavigationView by bindView(R.id.bottomNavigation)
    val requestButton: NavigationRequestButton by bindView(R.id.requestButton)
    val pagerWrapper: ViewGroup by bindView(R.id.pager_wrapper)
    val hideReportsView: CheckedTextView by bindView(R.id.hide_reports)
    val suggestedFaveBottomSheet: SuggestedFaveView by bindView(R.id.suggested_fave_layout)

    lateinit var pager: TabPager

    var initialized = false
    var initialTab: MainTab? = null
    var filterPromoView: FilterPromoView? = null
    var visitorTabPromoView: VisitorTabPromoView? = null
    var visitorProfilePromoView: VisitorProfilePromoView? = null
    var pendingUpdate = false
    var requestsCount: Int = 0
    var topInset = 0
    var bottomInset = 0
    var shouldSaveTab = false

    /**
     * The dimension is read on first use, with no locking.
     */
    val bottomMarginOffset = lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.main_bottom_margin)
    }

    val lazyHeight = lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.activity_main_promo_height)
    }

    val lazyOffset = lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.activity_main_promo_offset)
    }

    val topMarginOffset = lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.toolbar_top_offset)
    }

    /**
     * Taps on the bottom navigation are ignored while pendingUpdate is set. An item id with no
     * matching tab gives index -1, which is passed to showTab as is.
     */
    val tabSelectedListener = { itemId: Int ->
        if (!pendingUpdate) {
            showTab(pager.tabs.indexOfFirst { it.itemId == itemId })
        }
    }

    override val isSlideInEnabled = true

    override fun createPresenter(): BasePresenter {
        val appComponent = getAppComponent()
        return CachingProvider.of(
            MainPresenterFactory(
                InstanceProvider(ModuleValues.of(12)),
                ComponentProvider(appComponent, 26),
                ComponentProvider(appComponent, 29),
                ComponentProvider(appComponent, 22),
                ComponentProvider(appComponent, 21),
                ComponentProvider(appComponent, 23),
                ComponentProvider(appComponent, 25),
                ComponentProvider(appComponent, 24),
                ComponentProvider(appComponent, 15),
                ComponentProvider(appComponent, 28),
                ComponentProvider(appComponent, 27),
                ComponentProvider(appComponent, 20),
                ComponentProvider(appComponent, 16),
                ComponentProvider(appComponent, 19),
                ComponentProvider(appComponent, 18),
                ComponentProvider(appComponent, 13),
                ComponentProvider(appComponent, 14),
                ComponentProvider(appComponent, 17),
            ),
        ).get()
    }

    override fun getMvpView(): Any = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The static suggestion is cleared whenever the activity is created, so a new instance
        // starts with no suggestion marked as shown.
        SuggestedFaveView.shownSuggestion = null

        initialized = true

        supportActionBar?.p(true)
        setPagerContainer(pagerWrapper)
        bottomNavigationView.setSelectedListener(tabSelectedListener)
        requestButton.setOnClickListener { (presenterDelegate.presenter as MainPresenter?)?.openRequests() }
        hideReportsView.setOnClickListener { (presenterDelegate.presenter as MainPresenter?)?.hideReports() }

        // A fresh start takes the tab from the ARG_TAB extra, and a recreation takes it from saved
        // state. A missing or unknown name yields null instead of letting MainTab.valueOf throw.
        initialTab = if (savedInstanceState == null) {
            val tabName = intent.getStringExtra("ARG_TAB")
            tabName?.let { runCatching { MainTab.valueOf(tabName) }.getOrNull() }
        } else {
            val tabName = savedInstanceState.getString(STATE_CURRENT_TAB)
            tabName?.let { runCatching { MainTab.valueOf(tabName) }.getOrNull() }
        }

        suggestedFaveBottomSheet
            .setSuggestedFaveActionsListener(presenterDelegate.presenter as SuggestedFaveActionsListener?)
    }

    override fun onResume() {
        super.onResume()
        (presenterDelegate.presenter as MainPresenter?)?.apply {
            // Visitors polling runs only while the activity is resumed. onPause unsubscribes it
            // and clears the flags.
            hasVisitorsFeature = true
            startVisitorsPolling()
            checkVisitorsSuggestions()
        }
    }

    override fun onPause() {
        super.onPause()
        (presenterDelegate.presenter as MainPresenter?)?.apply {
            hasVisitorsFeature = false
            pollSubscription?.unsubscribe()
            isPolling = false
        }
    }

    override fun onCarouselClosed() {
        super.onCarouselClosed()
        (presenterDelegate.presenter as MainPresenter?)?.apply {
            // Closing the carousel clears the deep-link flag, restarts polling and notifies local
            // receivers via INTENT_CAROUSEL_CLOSED.
            isDeepLinkHandled = false
            startVisitorsPolling()
        }
        LocalBroadcastHelper.getInstance(this).sendBroadcast(Intent("INTENT_CAROUSEL_CLOSED"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The tab is written only when shouldSaveTab is set. Otherwise a recreation falls back to
        // no initial tab.
        if (shouldSaveTab) outState.putString(STATE_CURRENT_TAB, pager.realSelectedTab?.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drop cached view references bound to this activity
        ViewBindingRegistry.lazyMap[this]?.forEach { binding ->
            binding.value = EmptyMarker
        }
    }

    override fun onStop() {
        super.onStop()
        // The filter promo survives onStop unless it is in short mode. The visitor tab promo is
        // always torn down here.
        filterPromoView?.let { promo ->
            if (promo.shortMode) {
                promo.hide()
                filterPromoView = null
            }
        }

        visitorTabPromoView?.let { promo ->
            promo.animator?.cancel()
            promo.animator = null
            (promo.parent as? ViewGroup)?.removeView(promo)
            promo.onRemoved?.invoke()
            promo.subscription?.unsubscribe()
        }
        visitorTabPromoView = null
    }

    /**
     * Each back press closes at most one promo, checked in the order filter, visitor tab, visitor
     * profile. With no promo open, back returns to the first tab, and only on the first tab does
     * it leave the activity.
     */
    override fun onBackPressed() {
        val promo = filterPromoView
        val visitorView = visitorTabPromoView
        val visitorProfileView = visitorProfilePromoView
        when {
            promo != null -> {
                promo.close()
                filterPromoView = null
            }
            visitorView != null -> {
                visitorView.close()
                visitorTabPromoView = null
            }
            visitorProfileView != null -> {
                visitorProfileView.close()
                visitorProfilePromoView = null
            }
            else -> when (bottomNavigationView.selectedItemId) {
                pager.tabAt(0).itemId -> super.onBackPressed()
                else -> selectTab(pager.tabAt(0))
            }
        }
    }

    override fun onApplyInsets(event: InsetsEvent, fraction: Float?) {
        val windowInsets = event.insets
        val imeInsets = windowInsets.getInsets(8)
        val inset = InsetsHelper.combine(imeInsets, windowInsets, 519)
        topInset = inset.top
        bottomInset = inset.bottom
        filterPromoView?.setInsets(topInset, bottomInset)

        bottomNavigationWrapper.updatePadding(bottom = inset.bottom)
        rootContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The root's bottom margin is the IME bottom minus the combined bottom inset and the
            // fixed offset, floored at 0. For example, 900 - 100 - 50 gives 750. With the keyboard
            // hidden, 0 - 100 - 50 is negative and becomes 0.
            bottomMargin = max(
                a = imeInsets.bottom -
                        inset.bottom -
                        bottomMarginOffset.value,
                b = 0,
            )
        }
        headerHeight.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The header sits below the top inset plus a fixed offset. For example, 16 + 48 gives
            // 64.
            topMargin = topMarginOffset.value + topInset
        }
    }

    fun updateRequestsCount(count: Int) {
        requestsCount = count
        requestButton.setRequestsCount(requestsCount)
        // The toolbar counter is never below 1, even when count is 0. It is only pushed to the
        // toolbar while it is full screen and visible.
        toolbarRequestsCount = requestsCount.coerceAtLeast(1)
        if (isFullScreen && toolbarWrapper.visibility == View.VISIBLE) {
            toolbarWrapper.updateCounter(toolbarRequestsCount)
        }
    }

    fun showTab(index: Int) {
        pager.checkIndex(index)
        val tab = pager.tabs[index]
        pager.realSelectedTab = tab
        val fragmentManager = pager.fragmentManager
        val tag = tab.tag
        val fragmentClass = tab.fragmentClass
        var fragment = fragmentManager.findFragmentByTag(tag)
        // The fragment switch runs only when O() is false. The title, background, toolbar and
        // promo updates below run either way.
        if (!fragmentManager.O()) {
            val transaction = fragmentManager.beginTransaction()
            // The first visit to a tab creates its fragment with the pager's screen key. Later
            // visits reuse the instance found by tag, so its state is kept.
            if (fragment == null) {
                val bundle = Bundle()
                bundle.putString("ARG_SCREEN_KEY", pager.screenKey)
                fragment = fragmentManager.fragmentFactory.instantiate(fragmentClass.classLoader, fragmentClass.name)
                fragment.arguments = bundle
                transaction.add(R.id.fragment_content, fragment, tag)
            } else {
                transaction.show(fragment)
            }
            // Every other fragment is hidden and loses its menu and visible hint, so only the
            // selected tab's fragment stays marked visible.
            fragmentManager.fragments.filter { it.tag != tag }.forEach { oldFragment ->
                transaction.hide(oldFragment)
                oldFragment.setMenuVisibility(false)
                oldFragment.setUserVisibleHint(false)
            }
            fragment.setMenuVisibility(true)
            fragment.setUserVisibleHint(true)
            pager.currentFragment = fragment
            transaction.commit()
        }

        pager.checkIndex(index)
        selectTabTitle(pager.tabs[index].titleRes)

        backgroundView?.let {
            pager.checkIndex(index)
            it.setBackgroundResource(pager.tabs[index].backgroundRes)
        }

        pager.checkIndex(index)
        if (pager.tabs[index].hideToolbar) {
            hideToolbarWrapper()
            supportActionBar?.hide()
        } else {
            backgroundView?.isVisible = true
            supportActionBar?.show()
        }

        // The hide-reports control only stays visible on the ACTIVITY tab.
        if (pager.tabAt(index) != MainTab.ACTIVITY) {
            hideReportsView.visibility = View.GONE
        }

        // Opening MORE tears down the visitor tab promo. Its animation is cancelled, the view is
        // detached, onRemoved is called and its subscription is dropped.
        if (pager.tabAt(index) == MainTab.MORE) {
            visitorTabPromoView?.let { promo ->
                promo.animator?.cancel()
                promo.animator = null
                (promo.parent as? ViewGroup)?.removeView(promo)
                promo.onRemoved?.invoke()
                promo.subscription?.unsubscribe()
            }
            visitorTabPromoView = null
        }

        // Leaving MORE removes the visitor profile promo.
        if (pager.tabAt(index) != MainTab.MORE) {
            visitorProfilePromoView?.let { promo ->
                promo.animator?.cancel()
                promo.animator = null
                (promo.parent as? ViewGroup)?.removeView(promo)
                promo.onRemoved?.invoke()
            }
            visitorProfilePromoView = null
        }

        // Any tab switch dismisses the filter promo.
        filterPromoView?.hide()
        filterPromoView = null
    }

    fun selectTab(tab: MainTab) {
        // A tab not in the pager gives index -1, which is checked before showTab runs.
        val tabIndex = pager.tabs.indexOf(tab)
        pager.checkIndex(tabIndex)
        showTab(tabIndex)
        bottomNavigationView.selectedItemId = tab.itemId
    }

    /**
     * A positive number creates or updates the badge. Zero or less detaches the badge from the
     * item view and removes it from the badges map.
     */
    fun updateBadge(tab: MainTab, number: Int) {
        val tabId = tab.itemId
        if (number > 0) {
            val badge = bottomNavigationView.getOrCreateBadge(tabId)
            val badgeNumber = max(0, number)
            val badgeState = badge.state
            val currentValues = badgeState.currentValues
            // The badge is only redrawn when its number actually changes.
            if (currentValues.number != badgeNumber) {
                badgeState.overrideValues.number = badgeNumber
                currentValues.number = badgeNumber
                // When the badge holds text, its bounds and content are left as they are.
                if (!badgeState.hasText()) {
                    badge.textHelper.textWidthDirty = true
                    badge.updateBounds()
                    badge.updateContent()
                    badge.invalidateSelf()
                }
            }
        } else {
            val badges = bottomNavigationView.badges
            val badge = badges.get(tabId)
            val itemView = bottomNavigationView.findViewById<NavigationMenuItemView>(tabId)
            if (itemView != null) {
                val iconView = itemView.iconView
                if (itemView.badge != null) {
                    if (iconView != null) {
                        // Clipping is turned back on for the item view before its badge is
                        // detached.
                        itemView.clipChildren = true
                        itemView.clipToPadding = true
                        BadgeHelper.detachBadge(itemView.badge, iconView)
                    }
                    itemView.badge = null
                }
            }
            if (badge != null) {
                badges.remove(tabId)
            }
        }
    }
}

private const val STATE_CURRENT_TAB = "STATE_CURRENT_TAB"
