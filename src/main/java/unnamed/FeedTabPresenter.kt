/*
 * Builds and restores the feed screen's tab pager and keeps its clubs tab badge in sync. The first
 * onStart subscribes once to the profile, takeoff status, paid features and the profile, counter
 * and club wave event streams, and records a screen view. Every onStart with an attached view
 * rebuilds the pager adapter with LIVE, PERSONAL and, when the profile enables clubs, CLUBS. It
 * then gives every tab a FeedTabView, swaps the page-change listener and reopens a tab saved in
 * preferences. Last, it pushes newCount and showWave onto the clubs tab view, which works only
 * after those tab views exist.
 */
package unnamed

import android.view.LayoutInflater
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.feed.FeedTabView
import rx.Subscription
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedTabPagerAdapter.Tab as FeedTab

class FeedTabPresenter(
    private val dataSource: DataRepository,
    private val clubEventProvider: EventSourceProvider,
    private val counterProvider: ConnectionEventSource,
    private val takeoffRepository: AuthRepository,
    private val feedAnalytics: ScreenTracker,
    chatSession: ChatSession,
    private val preferences: AppPreferences,
    private val paidFeaturesProvider: GiftsInteractor,
    private val userId: String

) : BasePresenter<FeedView>(), FeedListener {

    /**
     * Filled by the profile subscription made on first start, and read right after it when
     * deciding whether a clubs tab is added.
     */
    private lateinit var profile: Profile

    /**
     * Passed as the last argument of every tracked screen view.
     */
    private var isRefresh = false
    /**
     * When true, the first start returns straight after the profile subscription, so that call
     * also skips the pager setup below.
     */
    private var isSubscribed = false

    private var paidFeatures: PaidFeatures? = null
    /**
     * Kept apart from SubscriptionHolder so that onDestroy can unsubscribe it.
     */
    private var paidFeaturesSubscription: Subscription? = null

    private var takeoffStatus: TakeoffStatus? = null

    /**
     * Kept so that each start can remove the previous listener before adding a new one, which
     * stops listeners from piling up on the pager.
     */
    private var pageChangeListener: FeedPageChangeListener? = null

    /**
     * This count and showWave are shown only on the clubs tab's FeedTabView, through
     * updateNewCount and updateWaveVisibility.
     */
    private var newCount = 0
    private var showWave = false

    /**
     * onStart runs again on every restart, and this flag limits the subscriptions to the first
     * call.
     */
    private var firstAttach: Boolean = true
    /**
     * Picks the screen name that trackFeedScreen reports.
     */
    internal var currentTab: FeedTab = FeedTab.LIVE

    // Random id sent along with every tracked feed screen of this presenter
    private val sessionId: String = RandomStrings.generate(12)

    override fun onStart() {
        if (firstAttach) {
            firstAttach = false

            RxUtils.subscribe(dataSource.profileRepository.getProfile(), { profile = it }, null, null, false, false, true)

            if (isSubscribed) return

            RxUtils.subscribe(takeoffRepository.getTakeoffStatus(), ::onTakeoffStatusUpdated, null, null, false, false, true)
            subscribeTakeoffStatus()

            paidFeaturesSubscription = paidFeaturesProvider.paidFeaturesUpdates.q(::onPaidFeaturesUpdated)
            trackFeedScreen()

            // The cast needs the provider to be an EventSourceProviderImpl; any other
            // implementation throws ClassCastException here.
            SubscriptionHolder.add(
                RxUtils.subscribe(dataSource.profileUpdates, ::onProfileUpdatedEvent, null, null, false, false, false),
                RxUtils.subscribe(counterProvider.counterUpdatedEvents, ::onClubCounterUpdatedEvent, null, null, false, false, false),
                RxUtils.subscribe(
                    (clubEventProvider as EventSourceProviderImpl).clubWaveUpdatedEvents,
                    ::onClubWaveUpdatedEvent, null, null, false, false, false
                )
            )
        }

        val fragment = view
        if (fragment != null) {
            val params = profile.params
            // A null params counts as clubs disabled, so only LIVE and PERSONAL are added.
            val hasClubs = params != null && params.isClubsEnabled

            // A fresh adapter on every start, with tabs in the order LIVE, PERSONAL, CLUBS. For
            // example, with clubs enabled the indices are 0, 1 and 2.
            val adapter = FeedPagerAdapter(fragment.context, fragment.childFragmentManager, fragment, FeedViewCallback(fragment, 1))
            fragment.feedPagerAdapter = adapter
            adapter.tabs.add(FeedTab.LIVE)
            adapter.notifyDataSetChanged()
            fragment.feedPagerAdapter.tabs.add(FeedTab.PERSONAL)
            fragment.feedPagerAdapter.notifyDataSetChanged()
            if (hasClubs) {
                fragment.feedPagerAdapter.tabs.add(FeedTab.CLUBS)
                fragment.feedPagerAdapter.notifyDataSetChanged()
            }

            fragment.viewPager.adapter = fragment.feedPagerAdapter
            // Clears tabs left from an earlier start before setupWithViewPager builds one tab per
            // adapter page.
            fragment.tabLayout.removeAllTabs()
            fragment.tabLayout.setupWithViewPager(fragment.viewPager)

            // Each tab gets an inflated FeedTabView. updateNewCount and updateWaveVisibility cast
            // the tab's customView to FeedTabView and rely on this.
            val tabCount = fragment.tabLayout.tabCount
            for (position in 0 until tabCount) {
                val pagerAdapter = fragment.feedPagerAdapter
                val tabLayout = fragment.tabLayout
                val tabView = LayoutInflater.from(pagerAdapter.context)
                    .inflate(R.layout.feed_tab, tabLayout, false) as FeedTabView
                tabView.titleResId = pagerAdapter.getTab(position).titleResId

                fragment.tabLayout.getTabAt(position)?.customView = tabView
            }

            // LIVE is always added first, so this selects index 0 before any saved tab is
            // reopened.
            fragment.viewPager.currentItem = fragment.feedPagerAdapter.tabs.indexOf(FeedTab.LIVE)
            pageChangeListener?.let { fragment.viewPager.removeOnPageChangeListener(it) }
            val listener = FeedPageChangeListener(fragment)
            fragment.viewPager.addOnPageChangeListener(listener)
            pageChangeListener = listener

            // The personal feed page gets its parent view once the pager has created it
            if (fragment.pendingPersonalFeedSetup != null) {
                // instantiateItem returns the pager's page at the PERSONAL index. The safe cast
                // skips the wiring for any other page type, and the pending marker is cleared
                // either way.
                val page = fragment.feedPagerAdapter.instantiateItem(
                    fragment.viewPager,
                    fragment.feedPagerAdapter.tabs.indexOf(FeedTab.PERSONAL)
                )
                val personalFeed = page as? PersonalFeedFragment
                if (personalFeed != null) {
                    personalFeed.parentFeedView = fragment
                }
                fragment.pendingPersonalFeedSetup = null
            }
        }

        val savedTabName = preferences.prefs.getString("current_feed_tab", null)
        // valueOf throws IllegalArgumentException if the stored name matches no FeedTab.
        val savedTab = if (savedTabName != null) FeedTab.valueOf(savedTabName) else null
        // Only PERSONAL and CLUBS move the pager. A missing or LIVE value keeps the LIVE page
        // chosen above.
        when (savedTab) {
            FeedTab.PERSONAL -> {
                val feedView = view
                if (feedView != null) {
                    feedView.viewPager.showPage(feedView.feedPagerAdapter.tabs.indexOf(FeedTab.PERSONAL), false)
                }
            }
            FeedTab.CLUBS -> {
                val feedView = view
                if (feedView != null) {
                    feedView.viewPager.showPage(feedView.feedPagerAdapter.tabs.indexOf(FeedTab.CLUBS), false)
                }
            }
            else -> {
            }
        }
        preferences.lastFeedTab = null

        // Runs after the tab views are set, because both updates cast the clubs tab's customView
        // to FeedTabView.
        updateNewCount()
        updateWaveVisibility()
    }

    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
        super.onDestroy()
    }

    internal fun trackFeedScreen() {
        // Maps the current tab to the analytics screen name, for example CLUBS to "club_list".
        val feedPage = when (currentTab) {
            FeedTab.LIVE -> "feed"
            FeedTab.PERSONAL -> "feed_personal"
            FeedTab.CLUBS -> "club_list"
        }

        feedAnalytics.trackScreenView(userId, sessionId, feedPage, isRefresh)
    }

    /**
     * Subscribes to later takeoff status changes, with FeedPresenterCallback(this, 1) passed as
     * the third argument to RxUtils.subscribe.
     */
    private fun subscribeTakeoffStatus() {
        SubscriptionHolder.add(
            RxUtils.subscribe(
                takeoffRepository.takeoffStatusUpdates,
                ::onTakeoffStatusUpdated,
                FeedPresenterCallback(this, 1),
                null, false, false, false
            )
        )
    }

    private fun updateNewCount() {
        view?.let { view ->
            val count = newCount
            // Does nothing without a clubs tab. When one exists, the tab at its index is expected,
            // which the non-null assertion relies on.
            if (view.feedPagerAdapter.tabs.contains(FeedTab.CLUBS)) {
                val tab = view.tabLayout.getTabAt(view.feedPagerAdapter.tabs.indexOf(FeedTab.CLUBS))!!
                (tab.customView as FeedTabView).newCount = count
            }
        }
    }

    private fun updateWaveVisibility() {
        view?.let { view ->
            val visible = showWave
            if (view.feedPagerAdapter.tabs.contains(FeedTab.CLUBS)) {
                val tab = view.tabLayout.getTabAt(view.feedPagerAdapter.tabs.indexOf(FeedTab.CLUBS))!!
                (tab.customView as FeedTabView).showWave = visible
            }
        }
    }

}
