/*
 * Shows the chat list on top of AbstractListFragment and forwards search, refresh and read-all
 * actions to a ChatsPresenter built from screen keys in the arguments. searchState, set through
 * setBotsState, is read when the options menu is built to restore an expanded search and its
 * query. A local "INTENT_TAB_ON_SCREEN" broadcast calls presenter.onInFocus, but only between
 * onResume, which registers the receiver, and onPause, which unregisters it. Visibility changes
 * either track the screen or clear the tab badge, and item insert or change notices reset the
 * badge count.
 */
package unnamed

import rx.subscriptions.CompositeSubscription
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
import androidx.appcompat.widget.SearchView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.dagger.module.chat.ChatsModule
import kotterknife.bindView
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

class ChatsFragment : AbstractListFragment<Chat, ChatsFragment, ChatsPresenter>(), ScreenAware {

    override val layoutResId: Int = R.layout.fragment_chats

    private val emptyTextView by bindView<TextView>(R.id.empty_text)
    /**
     * Null until onCreateOptionsMenu runs; setUserVisibleHint shows or hides it with the tab.
     */
    private var readAllMenuItem: MenuItem? = null

    /**
     * Every use goes through ?., so badge updates do nothing while this is null.
     */
    private var tabBadge: TabBadge? = null

    private val retryText by bindView<TextView>(R.id.retry_text)
    private val emptyButton by bindView<TextView>(R.id.emptyButton)
    private var dialog: MaterialDialog? = null

    var searchMenuItem: MenuItem? = null
    private val subscriptions = CompositeSubscription()

    var botsAvailable = false
    /**
     * Decides whether refreshChats tracks the screen or clears the badge.
     */
    private var userVisible = false

    /**
     * Starts as NoSearchState, which leaves the search item collapsed when the menu is built.
     */
    private var searchState: ChatSearchState = NoSearchState

    private val chatReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == "INTENT_TAB_ON_SCREEN") {
                presenter?.onInFocus()
            }
        }
    }

    override

    /**
     * presenter!! throws if the adapter is created before the presenter exists.
     */
    fun createAdapter(): EndlessRecyclerAdapter<Chat, *> = ChatListAdapter(recyclerView, presenter!!)

    override

    fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(activity)

    override

    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resources.getDimensionPixelSize(R.dimen.spacing_large)

        setHasOptionsMenu(true)
    }

    override

    /**
     * Counts only entity items, so an adapter holding just non-chat rows still counts as empty.
     */
    fun isAdapterEmpty(): Boolean = (itemAdapter as ChatListAdapter).getEntityItemCount() <= 0

    override

    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_chats, menu)
        readAllMenuItem = menu.findItem(R.id.action_read_all_chats)
        val searchItem = menu.findItem(R.id.search)
        val searchView = searchItem.actionView as SearchView
        // A local copy lets the when branches smart-cast to read query, which a mutable property
        // would not allow.
        val searchState = searchState
        when (searchState) {
            is TypingEvent -> {
                searchItem.expandActionView()
                searchView.setQuery(searchState.query, false)
            }
            is SearchStateOwnChats -> {
                searchItem.expandActionView()
                searchView.setQuery(searchState.query, false)
            }
        }
        // Listeners are attached after the restore above, so expanding and setting the restored
        // query do not call findTyping.
        searchItem.setOnActionExpandListener(MyMenuActionExpandListener())
        searchView.queryHint = getString(R.string.searchview_fav_hint)
        searchView.setOnQueryTextListener(MyMenuSearchQueryTextListener())
        searchMenuItem = searchItem
        super.onCreateOptionsMenu(menu, inflater)
    }

    override

    fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override

    fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_read_all_chats) {
            presenter?.markAllChats()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override

    fun onPause() {
        super.onPause()
        // context!! throws if the fragment is detached at this point.
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(chatReceiver)
    }


    override

    fun onResume() {
        super.onResume()
        setTitle(getString(R.string.tab_chats))
        setSubtitle(null)
        LocalBroadcastManager.getInstance(context!!).registerReceiver(chatReceiver,
            IntentFilter("INTENT_TAB_ON_SCREEN"))
    }


    override

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshChats()
        // Converts the code point into UTF-16 chars and passes it as the format argument of the
        // error placeholder text.
        val emoji = Character.toChars(0x1F634)
        retryText.text = getString(R.string.placeholder_error_chats, String(emoji))

        emptyButton.setOnClickListener { presenter?.refresh() }
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    override

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Collapsing the search on hide keeps an open search from staying on a tab that is not
        // shown.
        if (!isVisibleToUser) searchMenuItem?.collapseActionView()

        userVisible = isVisibleToUser
        refreshChats()
        searchMenuItem?.isVisible = isVisibleToUser
        readAllMenuItem?.isVisible = isVisibleToUser
    }

    /**
     * Does nothing until the presenter exists. While visible, it tracks the screen under "chats".
     * While hidden, it clears the badge through the presenter's view, if that view is set.
     */
    private fun refreshChats() {
        val chatsPresenter = presenter ?: return
        if (userVisible) {
            chatsPresenter.screenTracker.trackScreen(chatsPresenter.screenKey, chatsPresenter.subscreenKey, "chats", true)
            return
        }
        val fragment = chatsPresenter.view as ChatsFragment? ?: return
        fragment.clearBadge()
    }

    override

    fun setItems(items: List<Chat>, clear: Boolean) {
        super.setItems(items, clear)
        // Every list replacement jumps back to the first item.
        scrollManager.scrollToPosition(0)
    }

    override

    fun notifyItemInsertedAt(position: Int) {
        super.notifyItemInsertedAt(position)
        updateBadgeCount()
    }

    override

    fun notifyItemChanged(position: Int) {
        super.notifyItemChanged(position)
        updateBadgeCount()
    }

    override

    fun removeItemRange(positionStart: Int, itemCount: Int) {
        super.removeItemRange(positionStart, itemCount)
        // Scrolls to the first item only when the removed range is empty and the list is already
        // at the top.
        if (itemCount == 0 && isListAtTop()) {
            recyclerView.scrollToPosition(0)
        }
    }

    private fun updateBadgeCount() {
        // The badge shows how many ids are selected, and "0" when selectedIds is null; for
        // example, three selected ids give "3".
        tabBadge?.setCount(((adapter as ChatListAdapter).selectedIds?.size ?: 0).toString())
    }

    fun clearBadge() {
        tabBadge?.clear()
    }

    override

    fun onScrollStateChanged(newState: Int) {
        super.onScrollStateChanged(newState)

        // When scrolling stops at the top, the list snaps exactly to position 0.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isListAtTop()) {
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Picks the empty text from bot availability and always shows the empty button. It also stores
     * the search state for the next options-menu build.
     */
    fun setBotsState(ownProfile: Profile, searchState: ChatSearchState, available: Boolean) {
        botsAvailable = available

        val chatAdapter = adapter as ChatListAdapter
        chatAdapter.ownProfile = ownProfile
        emptyTextView.setText(if (botsAvailable) {
            R.string.chats_empty_text_bots_available
        } else {
            R.string.chats_empty_text_bots_unavailable
        })
        emptyButton.visibility = View.VISIBLE
        this.searchState = searchState
    }

    override

    fun scrollListToTop() {
        // Without a view the bound recyclerView cannot be reached, so the call is skipped.
        if (view == null) return
        recyclerView.scrollToPosition(0)
    }

    override

    fun createPresenter(): MvpPresenter<*>? {
        // requireNotNull throws IllegalArgumentException if either key is missing from the
        // arguments.
        val screenKey = requireNotNull(arguments?.getString("ARG_SCREEN_KEY"))
        val subscreenKey = requireNotNull(arguments?.getString("ARG_SUBSCREEN_KEY"))
        return appComponent().chatsPresenter(ChatsModule(screenKey, subscreenKey, false)).get()
    }

    override

    fun createView(): Any = this

    override

    fun shouldShowTitle(): Boolean = false

    inner class MyMenuSearchQueryTextListener : SearchView.OnQueryTextListener {
        override

        /**
         * Returning true marks the submit as handled, so SearchView takes no default action.
         */
        fun onQueryTextSubmit(query: String?): Boolean {
            presenter?.showResult(query)
            return true
        }

        override

        fun onQueryTextChange(newText: String?): Boolean {
            presenter?.findTyping(query = newText)
            return true
        }

    }

    inner class MyMenuActionExpandListener : MenuItem.OnActionExpandListener {
        override

        /**
         * With no chats shown, the empty placeholder is hidden so it does not cover search. Then
         * an empty typing search starts.
         */
        fun onMenuItemActionExpand(item: MenuItem?): Boolean {
            if (isAdapterEmpty()) {
                hideEmptyPlaceholder()
            }
            presenter?.findTyping(true, "")
            return true
        }

        override

        fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
            // Collapsing tells the presenter that typing search has ended.
            presenter?.findTyping(false)
            return true
        }

    }
}
