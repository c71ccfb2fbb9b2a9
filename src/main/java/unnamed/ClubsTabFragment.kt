/*
 * Shows the clubs list with a category tab bar and a horizontal row of suggested clubs, and tells
 * the presenter which items are on screen. Two debounced Rx streams are fed by scroll listeners
 * added in onViewCreated. They store the visible ranges of the main list and the suggested row,
 * and reportVisibleAirs and reportPreloadAirs turn those ranges into id sets on the presenter. Tab
 * selection and list scrolling drive each other, with ignoreTabSelection and appBarCollapsed
 * stopping a programmatic change on one side from echoing back. Local broadcast receivers live
 * between onResume and onPause, and the scroll streams are torn down in onDestroyView.
 */
package unnamed

import com.brirelor.wakiex.presentation.ui.decorator.SpaceListItemDecoration
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubCategory
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubCreateActivity
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubsAdapter
import rx.Observable
import rx.Subscription
import kotterknife.bindView
import rx.android.schedulers.AndroidSchedulers
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

class ClubsTabFragment : AbstractListFragment<ClubItemExtended, ClubsTabFragment, ClubsPresenter>(), Refreshable {

    /**
     * Each tab carries its ClubCategory in tag, which onTabSelected and syncTabWithScroll read
     * back by cast.
     */
    val tabLayout: TabLayout by bindView(R.id.tab_layout)
    private val menuAnchorView: View by bindView(R.id.menuAnchor)
    private val contentLayout: View by bindView(R.id.content_layout)
    private val airDiscoveryContainer: View by bindView(R.id.air_discovery_container)
    private val appBarLayout: AppBarLayout by bindView(R.id.app_bar)

    private val suggestedAirsListContainer: View by bindView(R.id.suggestedAirsListContainer)
    private val suggestedAirsProgressContainer: View by bindView(R.id.suggestedAirsProgressContainer)

    val suggestedAirsRecyclerView: RecyclerView by bindView(R.id.suggestedAirsRecyclerView)
    private val suggestedAirsErrorView: View by bindView(R.id.suggestedAirsErrorView)
    private val suggestedAirsRetryBtn: TextView by bindView(R.id.suggestedAirsRetryBtn)
    private val suggestedAirsRetryTextView: TextView by bindView(R.id.suggestedAirsRetryText)
    private val retryTextView: TextView by bindView(R.id.retry_text)

    /**
     * Built on first use in onViewCreated, when resources can be read.
     */
    private val itemDecoration by lazy { SpaceListItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_normal), 0) }

    /**
     * LazyThreadSafetyMode.NONE creates it without locking, so it must only be reached from one
     * thread.
     */
    val suggestedAdapter: SuggestedClubAdapter by lazy(LazyThreadSafetyMode.NONE) { SuggestedClubAdapter(this) }

    /**
     * Visible range of the suggested row, -1 until the first debounced scroll; reportPreloadAirs
     * does nothing while either value is negative.
     */
    private var preloadFirst = -1
    private var preloadLast = -1

    /**
     * Same for the main list, read by reportVisibleAirs.
     */
    private var visibleFirst = -1
    private var visibleLast = -1

    /**
     * Tab order used to map a category to a tab index; a category missing here gives index -1, and
     * no tab changes.
     */
    private var categories: List<ClubCategory> = emptyList()

    private var airsDisposable: Subscription? = null
    private var progressDisposable: Subscription? = null

    /**
     * Set by removeItemRange and onPageChanged; the next main-list scroll calls reportVisibleAirs
     * once and clears it.
     */
    private var tabPositionChanged = false
    /**
     * Last value given to setUserVisibleHint; onResume reports ranges only when it is true.
     */
    private var visibleToUser = false
    private var destroyed = false
    /**
     * While true, syncTabWithScroll returns at once; scrollToTop and tab-driven scrolls set it,
     * and the list reaching SCROLL_STATE_IDLE clears it.
     */
    private var appBarCollapsed = false

    private val tabReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            syncTabWithScroll()
        }
    }

    /**
     * Re-sends the stored suggested range when INTENT_CAROUSEL_CLOSED arrives while resumed.
     */
    private val carouselReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            reportPreloadAirs()
        }
    }

    private val suggestedLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Newly inserted suggested items re-trigger reportPreloadAirs with the stored range;
     * registered in onViewCreated and unregistered in onDestroyView.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            reportPreloadAirs()
        }
    }

    /**
     * Shared with ClubsAdapter and driven by onResume (onStart), onPause and onDestroy (release).
     */
    private val lifecycleTracker = ScrollListener(1)

    /**
     * When false, onTabSelected returns early; syncTabWithScroll clears it only around its own
     * select() calls so those selections do not scroll the list.
     */
    private var ignoreTabSelection = true

    override val layoutResId: Int = R.layout.fragment_clubs_tab

    /**
     * Removes one row, refreshes the row at changedPosition, and flags tabPositionChanged so the
     * next scroll re-reports the visible ids.
     */
    override fun removeItemRange(removedPosition: Int, changedPosition: Int) {
        adapter.removeItemAt(removedPosition)
        adapter.notifyRangeUpdated(changedPosition, 1)
        tabPositionChanged = true
    }

    override fun updateViewState(showList: Boolean) {
        super.updateViewState(showList)
        // The tab bar is shown only while the adapter has items.
        tabLayout.visibility = if (!isAdapterEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Reports ids of the visible main-list rows, widened by two on each side and clamped to the
     * list. Example: visibleFirst 3, visibleLast 5 and 10 clubs give slice 1..7, seven ids. It
     * does nothing without a presenter, while presenter.visible is false, or when the range is
     * unset, inverted or past the end.
     */
    fun reportVisibleAirs() {
        val presenter = presenter ?: return
        val first = visibleFirst
        val last = visibleLast
        val items = presenter.clubs
        if (presenter.visible && first >= 0 && last >= 0 && first <= last && items.isNotEmpty() && first <= items.lastIndex && last <= items.size - 1) {
            presenter.airsRequest = items.slice(
                (first - 2).coerceAtLeast(0)..(last + 2).coerceAtMost(items.size - 1)
            ).map { it.id }.toSet()
            presenter.saveCategoryOrder()
        }
    }

    /**
     * Widens and clamps like reportVisibleAirs, but uses the suggested-row range over
     * presenter.clubItems and stores the result as preloadAirsRequest.
     */
    fun reportPreloadAirs() {
        val presenter = presenter ?: return
        val first = preloadFirst
        val last = preloadLast
        val items = presenter.clubItems
        if (presenter.visible && first >= 0 && last >= 0 && first <= last && items.isNotEmpty() && first <= items.lastIndex && last <= items.size - 1) {
            presenter.preloadAirsRequest = items.slice(
                (first - 2).coerceAtLeast(0)..(last + 2).coerceAtMost(items.size - 1)
            ).map { it.id }.toSet()
            presenter.saveCategoryOrder()
        }
    }

    /**
     * Copies userVisibleHint into presenter.visible, which gates both report methods, then calls
     * refreshIfStale; it is skipped when there is no presenter.
     */
    fun syncUserVisibility() {
        presenter?.run {
            visible = userVisibleHint
            refreshIfStale()
        }
    }

    // Selects the tab of the category shown at the top of the list, or the last tab once the list end is reached
    fun syncTabWithScroll() {
        // A selected position of -1 means no tab exists yet.
        if (appBarCollapsed || tabLayout.selectedTabPosition < 0) return
        val visibleItem = layoutManager.findFirstVisibleItemPosition()
        if (visibleItem < 0) return

        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // At the very end of the list (last item visible, its bottom inside the view), the last
        // tab is chosen even if its category never reaches the top.
        if (lastVisibleItem == adapter.itemCount - 1 && recyclerView.getChildAt(recyclerView.childCount - 1).bottom <= recyclerView.height) {
            val lastTab = tabLayout.getTabAt(tabLayout.tabCount - 1)!!
            if (!lastTab.isSelected) {
                // Clearing the flag makes onTabSelected ignore this select(), so the list does not
                // jump.
                ignoreTabSelection = false
                lastTab.select()
                ignoreTabSelection = true
            }

            ignoreTabSelection = true
            return
        }

        // The first visible row's category is compared with the selected tab's tag; a null item
        // leads indexOfFirst to -1, getTabAt returns null, and nothing is selected.
        val category = ((adapter as ClubsAdapter).getItem(visibleItem) as ClubItemExtended?)?.category
        val tabCategory = tabLayout.getTabAt(tabLayout.selectedTabPosition)!!.tag as ClubCategory
        if (category != tabCategory) {
            ignoreTabSelection = false
            tabLayout.getTabAt(categories.indexOfFirst { it == category })?.select()
            ignoreTabSelection = true
        }
    }

    /**
     * Returns when the view is gone, because the bound views below need it.
     */
    override fun scrollToTop() {
        if (view == null) return

        appBarLayout.setExpanded(true, true)
        // Setting the flag pauses scroll-driven tab syncing until the scroll goes idle.
        appBarCollapsed = true
        recyclerView.scrollToPosition(0)
    }

    /**
     * true shows the suggested list and hides its progress; false does the reverse.
     */
    fun setSuggestedLoading(loaded: Boolean) {
        suggestedAirsProgressContainer.visibility = if (loaded) View.GONE else View.VISIBLE
        suggestedAirsListContainer.visibility = if (!loaded) View.GONE else View.VISIBLE
    }

    fun selectTab(position: Int) {
        suggestedAdapter.refreshItems(position, 1)
    }

    /**
     * With suggested items present, every section is shown. With none and suggested true, only the
     * suggested error panel stays visible. With none and suggested false, the suggested section is
     * hidden and the main content shown.
     */
    fun showError(suggested: Boolean) {
        if (suggestedAdapter.isNullOrEmpty()) {
            if (suggested) {
                suggestedAirsErrorView.visibility = View.VISIBLE
                suggestedAirsRecyclerView.visibility = View.GONE
                contentLayout.visibility = View.GONE
                return
            }
            suggestedAirsErrorView.visibility = View.GONE
            suggestedAirsRecyclerView.visibility = View.GONE
            contentLayout.visibility = View.VISIBLE
            airDiscoveryContainer.visibility = View.GONE
            return
        }
        suggestedAirsErrorView.visibility = View.GONE
        suggestedAirsRecyclerView.visibility = View.VISIBLE
        contentLayout.visibility = View.VISIBLE
        airDiscoveryContainer.visibility = View.VISIBLE
    }

    /**
     * The cached provider's result is cast, so the factory must yield a ClubsPresenter.
     */
    override fun createPresenter(): Presenter {
        val component = appComponent
        return CachedProvider.of(
            PresenterFactory(
                PresenterModule(6),
                ComponentProvider(component, 25),
                ComponentProvider(component, 24),
                ComponentProvider(component, 21),
                ComponentProvider(component, 23),
                ComponentProvider(component, 22),
                2
            )
        ).get() as ClubsPresenter
    }

    override fun createView(): Any = this

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Repeated here because setUserVisibleHint skips the sync while activity is null.
        syncUserVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_clubs_tab, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleTracker.release()
    }

    override fun onDestroyView() {
        // Streams and listeners are released before super while the bound views still exist.
        airsDisposable?.unsubscribe()
        suggestedAdapter.unregisterAdapterDataObserver(adapterObserver)
        suggestedAirsRecyclerView.clearOnScrollListeners()
        progressDisposable?.unsubscribe()
        recyclerView.clearOnScrollListeners()
        destroyed = true
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_create) {
            // The create action is consumed (true) even when the presenter has no view and nothing
            // is started.
            val clubsView = presenter?.view as ClubsTabFragment?
            if (clubsView != null) {
                val context = clubsView.context!!
                context.startActivity(Intent(context, ClubCreateActivity::class.java))
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Marks the presenter inactive and unregisters both receivers, mirroring onResume.
        presenter?.active = false
        lifecycleTracker.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(tabReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(carouselReceiver)
    }

    override fun onResume() {
        super.onResume()
        setTitle(getString(R.string.tab_clubs))
        setSubtitle(null)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(tabReceiver, IntentFilter("INTENT_TAB_ON_SCREEN"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(carouselReceiver, IntentFilter("INTENT_CAROUSEL_CLOSED"))
        // Reports on resume only if already visible; setUserVisibleHint covers the opposite order.
        if (visibleToUser) {
            reportVisibleAirs()
            reportPreloadAirs()
        }
        presenter?.run {
            active = true
            refreshIfStale()
        }
        lifecycleTracker.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each error text is formatted with one Unicode code point turned into a String.
        val chars = Character.toChars(0x1F634)
        suggestedAirsRetryTextView.text = getString(R.string.placeholder_error_content, String(chars))
        val chars2 = Character.toChars(0x1F634)
        retryTextView.text = getString(R.string.placeholder_error_clubs, String(chars2))
        suggestedAirsRetryBtn.setOnClickListener {
            // Hides the suggested error panel before asking the presenter to reload.
            showError(false)
            presenter?.refreshIfStale()
        }

        suggestedAirsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        suggestedAirsRecyclerView.addItemDecoration(itemDecoration)
        suggestedAdapter.registerAdapterDataObserver(adapterObserver)
        suggestedAirsRecyclerView.adapter = suggestedAdapter

        // Main-list scroll events become a stream; after 1000 ms without a scroll (debounce), the
        // visible range is stored and reportVisibleAirs runs on the main thread. The listener is
        // added on subscription and removed by clearOnScrollListeners in onDestroyView.
        progressDisposable = Observable.create { emitter ->
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    emitter.onNext(Unit)
                }
            })
        }.debounce(1000L).transform {
            visibleFirst = layoutManager.findFirstVisibleItemPosition()
            visibleLast = layoutManager.findLastVisibleItemPosition()
            it
        }.transform(RxFunctions.DEFAULT_FUNCTION).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            reportVisibleAirs()
        }

        // Same pipeline for the suggested row, storing preloadFirst/preloadLast and calling
        // reportPreloadAirs.
        airsDisposable = Observable.create { emitter ->
            suggestedAirsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    emitter.onNext(Unit)
                }
            })
        }.debounce(1000L).transform {
            val suggestedManager = suggestedAirsRecyclerView.layoutManager as LinearLayoutManager
            preloadFirst = suggestedManager.findFirstVisibleItemPosition()
            preloadLast = suggestedManager.findLastVisibleItemPosition()
            it
        }.transform(RxFunctions.DEFAULT_FUNCTION).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            reportPreloadAirs()
        }

        recyclerView.itemAnimator = UnlimitedAnimator(AnimationMode.NEVER)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A pending tabPositionChanged causes one reportVisibleAirs and is then reset.
                if (ignoreTabSelection && !appBarCollapsed) syncTabWithScroll()
                if (tabPositionChanged) reportVisibleAirs()
                tabPositionChanged = false
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) appBarCollapsed = false
            }
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!ignoreTabSelection) return
                val category = tab.tag as? ClubCategory ?: return
                // Finds the first row of the tab's category and puts it at the top; a tag that is
                // not a ClubCategory, or a category with no rows, does nothing.
                val position = (0 until adapter.itemCount).firstOrNull {
                    ((adapter as ClubsAdapter).getItem(it) as? ClubItemExtended)?.category == category
                } ?: return
                appBarCollapsed = true
                layoutManager.scrollToPositionWithOffset(position, 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        menuAnchorView.setOnClickListener {
            scrollToTop()
        }

        syncUserVisibility()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        // Before attach there is no activity; onAttach performs the sync then.
        if (activity != null) {
            syncUserVisibility()
        }
        // Reports only when visible and resumed; onResume handles becoming resumed later.
        if (visibleToUser && isResumed) {
            reportVisibleAirs()
            reportPreloadAirs()
        }
    }

    override fun onPageChanged(pageIndex: Int) {
        super.onPageChanged(pageIndex)
        // The next scroll will re-report visible ids.
        tabPositionChanged = true
    }

    /**
     * Row taps are forwarded to presenter.openClub.
     */
    override fun createAdapter(): EndlessRecyclerAdapter<ClubItemExtended, *> = ClubsAdapter(recyclerView, lifecycleTracker) { presenter?.openClub(it) }

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(context)

    companion object
}
