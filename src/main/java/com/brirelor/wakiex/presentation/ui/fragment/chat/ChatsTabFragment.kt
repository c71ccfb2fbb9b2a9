/*
 * Shows a two-tab pager, with chats and ready-to-chat users, under a TabLayout that uses custom
 * tab views. It also reports to its presenter whether the tab is on screen. The presenter comes
 * from Dagger, using the ARG_SCREEN_KEY argument plus a per-instance subscreen key that the pager
 * adapter also receives. Visibility hints update isOnScreen and are forwarded through
 * notifyIsOnScreen. Hints that arrive before an activity exists are held until onAttach. When the
 * tab becomes visible, a local INTENT_TAB_ON_SCREEN broadcast is sent. The presenter pushes the
 * ready-to-chat user count back, and that count is appended to that tab's title view.
 */
package com.brirelor.wakiex.presentation.ui.fragment.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.presentation.dagger.component.chat.DaggerChatsTabComponent
import com.brirelor.wakiex.presentation.dagger.module.chat.ChatsTabModule
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsTabContract.IChatsTabPresenter
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsTabContract.IChatsTabView
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import com.brirelor.wakiex.presentation.ui.adapter.chat.ChatsTabPagerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.chat.ChatsTabPagerAdapter.Tab
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment
import kotterknife.bindView

class ChatsTabFragment : BaseFragment<IChatsTabView, IChatsTabPresenter>(), IChatsTabView, Refreshable {

    private val tabLayout: TabLayout by bindView(R.id.tab_layout)
    private val viewPager: ViewPager by bindView(R.id.pager)

    /**
     * Generated once per instance and handed to both the pager adapter and the Dagger module, so
     * child pages and the presenter get the same value.
     */
    private val subscreenKey = StringGenerator(12).nextString()

    private lateinit var pagerAdapter: ChatsTabPagerAdapter

    /**
     * Assigned only in onViewCreated, when the READY_TO_CHATS_USERS tab is found; changing the
     * title text before that throws UninitializedPropertyAccessException.
     */
    private lateinit var readyToChatsTabTitleView: TextView

    private var isOnScreen = false
    /**
     * Holds a visibility hint received while no activity was attached; null means nothing is
     * pending.
     */
    private var isVisibleToUser: Boolean? = null
    private var readyToChatUserCount = 0

    override fun provideView(): IChatsTabView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Yields a null view when there is no container.
        return container?.inflateChild(R.layout.fragment_chats_tab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing ARG_SCREEN_KEY throws IllegalArgumentException here; initializePresenter reads
        // the same argument.
        pagerAdapter = ChatsTabPagerAdapter(
                context,
                childFragmentManager,
                arguments?.getString("ARG_SCREEN_KEY") ?: throw IllegalArgumentException(),
                subscreenKey
        )

        // The order of addTab calls fixes the page positions that getTabPosition and
        // getTabForPosition map to and from.
        pagerAdapter.addTab(Tab.CHATS)
        pagerAdapter.addTab(Tab.READY_TO_CHATS_USERS)

        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        // This runs after setupWithViewPager, because that call creates the tabs from the adapter;
        // each default tab then gets its custom view.
        tabLayout.tabCount.let { tabCount ->
            for (position in 0 until tabCount) {
                val tabView = pagerAdapter.getTabView(position)
                if (pagerAdapter.getTabForPosition(position) == Tab.READY_TO_CHATS_USERS) {
                    readyToChatsTabTitleView = tabView.findViewById<TextView>(R.id.tab_title)
                }
                tabLayout.getTabAt(position)?.customView = tabView
            }
        }

        // Pushes the current isOnScreen, which stays false unless a hint already arrived; the safe
        // call does nothing while the presenter is null.
        notifyIsOnScreen()
    }

    override fun onResume() {
        super.onResume()
        setTitle(R.string.tab_chats)
        setSubtitle(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replays the hint stored by setUserVisibleHint, then clears it so it is handled once.
        isVisibleToUser?.apply {
            handleIsVisibleToUser(this)
            isVisibleToUser = null // to do not process it more than once
        }
    }

    override fun initializePresenter(): IChatsTabPresenter {
        return DaggerChatsTabComponent.builder()
                .appComponent(appComponent)
                .chatsTabModule(ChatsTabModule(
                        arguments?.getString("ARG_SCREEN_KEY") ?: throw IllegalArgumentException(),
                        subscreenKey
                ))
                .build()
                .presenter
    }

    override fun readyToChatUserCountChanged(readyToChatUserCount: Int) {
        this.readyToChatUserCount = readyToChatUserCount

        changeReadyToChatTabTitleText()
    }

    override fun openReadyToChatTab() {
        // false jumps to the page without the smooth-scroll animation.
        viewPager.setCurrentItem(pagerAdapter.getTabPosition(Tab.READY_TO_CHATS_USERS), false)
    }

    override fun refresh() {
        // Skips the pager while no view exists, before onViewCreated or after the view is
        // destroyed.
        if (view == null) return

        pagerAdapter.refreshCurrentFragment()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // With no activity, context is null, so LocalBroadcastManager cannot be reached; the hint
        // is stored for onAttach instead.
        if (activity == null) {
            this.isVisibleToUser = isVisibleToUser
        } else {
            handleIsVisibleToUser(isVisibleToUser)
        }
    }

    private fun handleIsVisibleToUser(isVisibleToUser: Boolean) {
        isOnScreen = isVisibleToUser
        notifyIsOnScreen()

        // Let listeners know that the chats tab is now on screen
        if (isOnScreen) {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("INTENT_TAB_ON_SCREEN")
                            .putExtra("INTENT_ARG_TAB", MainPager.Tab.CHATS))
        }
    }

    private fun changeReadyToChatTabTitleText() {
        // Rebuilds the title from the adapter's base title each time, so counts never accumulate;
        // for example, a base title "Ready" with count 3 gives "Ready (3)", while a count of 0
        // leaves "Ready".
        val tabTitle = pagerAdapter.getPageTitle(pagerAdapter.getTabPosition(Tab.READY_TO_CHATS_USERS))
        val builder = StringBuilder(tabTitle)

        if (readyToChatUserCount > 0) {
            builder.append(" (")
            builder.append(readyToChatUserCount)
            builder.append(")")
        }

        readyToChatsTabTitleView.text = builder.toString()
    }

    private fun notifyIsOnScreen() {
        presenter?.viewOnScreen(isOnScreen)
    }

}
