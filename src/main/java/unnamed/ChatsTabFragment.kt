/*
 * Hosts a pager with a CHATS tab and an AI_BOT_LIST tab under a suggested-chats strip, and passes
 * chat clicks, screen tracking and app-bar expansion to a presenter built from the ARG_SCREEN_KEY
 * argument. onViewCreated creates pagerAdapter only when that key is present, and updateChatsTab
 * and expandAppBar read it afterwards, so they depend on that setup having run. Screen tracking
 * fires only when a presenter exists, the fragment is user-visible and the presenter allows it. On
 * resume and on visibility changes, visible fragments send a local broadcast naming the CHATS tab.
 */
package unnamed

import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager.SwipeDirection
import androidx.core.view.WindowInsetsCompat
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager
import com.brirelor.wakiex.presentation.ui.widget.chat.SuggestedChatListView
import kotterknife.bindView
import com.brirelor.wakiex.domain.model.chat.Chat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ChatsTabFragment : BaseMvpFragment<ChatsTabFragment, ChatsTabPresenter>(), ScreenAware {
    /**
     * Assigned only in onViewCreated when the screen key exists; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: TabPagerAdapter
    /**
     * Created once per instance and given to both the pager adapter and ScreenArgs, so the tabs
     * and the presenter share the same token.
     */
    private val randomToken = RandomStrings.generate(12)

    private val rootContainer: View by bindView(R.id.root)
    private val suggestedChatsView: SuggestedChatListView by bindView(R.id.suggestedChats)
    private val tabLayout: TabLayout by bindView(R.id.tab_layout)
    private val viewPager: NonSwipeableViewPager by bindView(R.id.pager)
    private val appBarLayout: AppBarLayout by bindView(R.id.app_bar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null container nothing is inflated and the fragment gets no view.
        return container?.inflateView(R.layout.fragment_chats_tab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        val fragmentManager = childFragmentManager

        val args = arguments
        val screenKey = args?.getString("ARG_SCREEN_KEY")
        // Missing arguments or key go to ErrorHelper.fail() and skip all setup, leaving
        // pagerAdapter unset.
        if (args == null || screenKey == null) {
            ErrorHelper.fail()
        } else {
            pagerAdapter = TabPagerAdapter(context, fragmentManager, screenKey, randomToken)

            pagerAdapter.tabs.add(ChatTabType.CHATS)
            // Tabs are added one at a time with initTabs after each, so the list ends as CHATS
            // then AI_BOT_LIST.
            pagerAdapter.initTabs()

            // Shown up front; updateChatsTab hides it again when hasTabs is false.
            tabLayout.visibility = View.VISIBLE
            pagerAdapter.tabs.add(ChatTabType.AI_BOT_LIST)
            pagerAdapter.initTabs()

            viewPager.adapter = pagerAdapter
            // Runs after the adapter is set so the tab strip can build its tabs from it.
            tabLayout.setupWithViewPager(viewPager)

            // If the presenter is null, the safe call drops the click.
            suggestedChatsView.setSuggestedChatClicked { chat ->
                (mvpDelegate().presenter as ChatsTabPresenter?)?.onSuggestedChatClicked(chat)
            }

            trackScreenView()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Also called from onViewCreated and setUserVisibleHint; the checks in trackScreenView
        // decide whether any call reports.
        trackScreenView()
    }

    fun trackScreenView() {
        val presenter = mvpDelegate().presenter as ChatsTabPresenter?
        if (presenter != null && userVisibleHint && presenter.shouldTrackScreen) {
            presenter.analytics.trackScreen(presenter.screenName, presenter.screenParams)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Tracking waits for an activity, while broadcastTabOnScreen checks for one itself.
        if (activity != null) {
            trackScreenView()
        }
        broadcastTabOnScreen()
    }

    override fun onResume() {
        super.onResume()
        setTitle(getString(R.string.tab_chats_new))
        setSubtitle(null)
        broadcastTabOnScreen()
    }

    fun broadcastTabOnScreen() {
        if (activity != null && userVisibleHint) {
            // Receivers can tell which tab is on screen from the INTENT_ARG_TAB extra "CHATS".
            val intent = Intent("INTENT_TAB_ON_SCREEN").putExtra("INTENT_ARG_TAB", "CHATS")
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
    }

    override fun onProgressChanged(event: WindowInsetsCompat, progress: Float?) {
        val statusBarInsets = event.getInsets(519)
        // Only the top inset is applied, as the root's top padding; the other paddings are kept.
        rootContainer.setPadding(rootContainer.paddingLeft, statusBarInsets.top, rootContainer.paddingRight, rootContainer.paddingBottom)
    }

    fun updateChatsTab(chatsList: ArrayList<Chat>, hasTabs: Boolean) {
        with (suggestedChatsView) {
            val listAdapter = chatsAdapter
            // The whole list is swapped and a full data change is signalled before the counter is
            // refreshed.
            listAdapter.items = chatsList
            listAdapter.notifyDataSetChanged()
            updateCounter()
        }

        // Example: hasTabs false hides the strip, turns swiping off and jumps without animation to
        // CHATS, so the user can't stay on the bot list.
        tabLayout.visibility = if (hasTabs) View.VISIBLE else View.GONE
        if (hasTabs) {
            viewPager.setAllowedSwipeDirection(SwipeDirection.ALL)
        } else {
            viewPager.setAllowedSwipeDirection(SwipeDirection.NONE)
            viewPager.setCurrentItem(pagerAdapter.positionOf(ChatTabType.CHATS), false)
        }
    }

    override fun expandAppBar() {
        // The bound views can only be reached while the fragment has a view.
        if (view != null) {
            appBarLayout.setExpanded(true, true)
            val fragment = pagerAdapter.currentFragment
            // Passes the expand on to the current child page when it is ScreenAware.
            if (fragment != null && fragment is ScreenAware) {
                val screenAware = fragment as ScreenAware
                screenAware.expandAppBar()
            }
        }
    }

    override fun createView(): ChatsTabFragment {
        // The fragment acts as its own MVP view.
        return this
    }

    override fun createPresenter(): ChatsTabPresenter? {
        val screenKey = arguments?.getString("ARG_SCREEN_KEY")
        if (screenKey == null) {
            // A missing key calls ErrorHelper.fail() and yields no presenter, so callers read the
            // presenter as nullable.
            ErrorHelper.fail()
            return null
        }
        val component = appComponent()
        // Carries the same screen key and randomToken as the pager adapter.
        val screenArgs = ScreenArgs(screenKey, randomToken, 1)
        // Presenter dependencies are supplied by the component's indexed providers.
        return CachedProvider.of(
            ChatsTabPresenterFactory(
                screenArgs,
                ComponentProvider(component, 26),
                ComponentProvider(component, 24),
                ComponentProvider(component, 25),
                ComponentProvider(component, 23),
                ComponentProvider(component, 21),
                ComponentProvider(component, 19),
                ComponentProvider(component, 22),
                ComponentProvider(component, 20),
                0,
            )
        ).get() as ChatsTabPresenter
    }
}
