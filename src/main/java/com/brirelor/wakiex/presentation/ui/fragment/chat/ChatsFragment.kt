/*
 * Shows the chat list as an MVP view. The presenter built in initializePresenter drives the list
 * through the IChatsView callbacks, and user actions are sent back to it: menu items, action-mode
 * buttons, dialog confirmations and the add-topic button. ChatsAdapter holds the chats, the
 * suggested chats, the profile and the checked ids; the fragment reaches it by casting the base
 * adapter. Search state goes into a subject that the presenter reads through
 * observeSearchingState; the state passed to init is only restored when onCreateOptionsMenu runs
 * later. Tab visibility comes from setUserVisibleHint and is reported to the presenter and as a
 * local broadcast.
 */
package com.brirelor.wakiex.presentation.ui.fragment.chat

import android.widget.Toast
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.dagger.component.chat.DaggerChatsComponent
import com.brirelor.wakiex.presentation.dagger.module.chat.ChatsModule
import com.brirelor.wakiex.presentation.foundation.ProfileOpener
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.foundation.extentions.fastAndSmoothScrollToTop
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsContract
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import com.brirelor.wakiex.presentation.ui.adapter.chat.ChatsAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListFragment
import com.brirelor.wakiex.presentation.ui.fragment.feed.CarouselFragment
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatListActionListener
import kotterknife.bindView
import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.Subject

class ChatsFragment : EntityListFragment<Chat, ChatsContract.IChatsView, ChatsContract.IChatsPresenter>(),
        ChatsContract.IChatsView, Refreshable {

    // Variables
    private var maxFirstItemShiftToScroll = 0
    /**
     * Set only from setUserVisibleHint and reported through notifyIsOnScreen; it starts false, so
     * the report made in onViewCreated is false until a visibility hint arrives.
     */
    private var isOnScreen = false
    /**
     * Chooses the conference empty-state text and hides the add-topic button when true.
     */
    private var isConferenceMode = false

    /**
     * Kept so setUserVisibleHint can collapse and hide search when the tab leaves the screen; null
     * until the options menu exists, hence the safe calls.
     */
    private var searchingMenuItem: MenuItem? = null
    private var markAllReadMenuItem: MenuItem? = null

    /**
     * A PublishSubject replays nothing, so the presenter only receives states emitted after it
     * subscribes.
     */
    private val searchingStateSubject: Subject<ChatsContract.SearchingState, ChatsContract.SearchingState> = PublishSubject.create()
    /**
     * Written by init and read once the options menu is created, which may happen after init.
     */
    private var initialSearchingState: ChatsContract.SearchingState = ChatsContract.SearchingState.Closed

    /**
     * Holds only the most recently shown dialog, which onDestroy dismisses; a dialog it replaces
     * is no longer tracked here.
     */
    private var alert: Dialog? = null

    // UI
    private val emptyTextView by bindView<TextView>(R.id.empty_text)
    private val retryText by bindView<TextView>(R.id.retry_text)
    private val addTopicBtn by bindView<TextView>(R.id.btn_add_topic)

    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; changeActionModeTitle and
     * finishActionMode do nothing outside that window.
     */
    private var actionMode: ActionMode? = null
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            actionMode = mode
            mode.menuInflater.inflate(R.menu.menu_chats_action_mode, menu)
            // The title is the checked-item count, set as soon as the mode appears.
            changeActionModeTitle()
            return true
        }

        // Returning false means the menu is never updated after it is created.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        // Runs whether the mode ends through finishActionMode or is closed by the user, so the
        // presenter always learns that selection mode ended.
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            presenter?.actionModeFinished()
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.action_hide -> presenter?.hideChatsClicked()
                R.id.action_delete -> presenter?.deleteChatsClicked()
                R.id.action_read -> presenter?.markReadClicked()
            }
            // Every click is consumed, including ids not matched above.
            return true
        }
    }

    override val layoutResId = R.layout.fragment_chats

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pixel tolerance used by isFirstChatOnTop to decide whether the list still counts as
        // scrolled to the top.
        maxFirstItemShiftToScroll = resources.getDimensionPixelSize(R.dimen.spacing_large)

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Hands the profile and suggested chats to the adapter and sets the empty-state views before
     * any search is restored.
     */
    override fun init(suggestedChats: List<SuggestedChat>, profile: Profile, searchingState: ChatsContract.SearchingState) {
        this.isConferenceMode = isConferenceMode

        (adapter as ChatsAdapter).setProfile(profile)
        (adapter as ChatsAdapter).setSuggestedChats(suggestedChats)

        emptyTextView.setText(getEmptyChatTextResId())
        addTopicBtn.visibility = if (isConferenceMode) View.GONE else View.VISIBLE

        // Stored rather than applied, because the search menu item may not exist yet.
        this.initialSearchingState = searchingState
    }

    override fun setCheckedItems(checkedItemIds: List<String>) {
        (adapter as ChatsAdapter).setCheckedItemIds(checkedItemIds)
    }

    override fun notifySuggestedChatRemoved(position: Int) {
        (adapter as ChatsAdapter).notifySuggestedChatRemoved(position)
        // The flag passed to updateEmptyState is false after a removal, true after an insertion,
        // and the caller's isAnimationEnabled after a full reset.
        updateEmptyState(false)
    }

    override fun notifySuggestedChatChanged(position: Int) {
        (adapter as ChatsAdapter).notifySuggestedChatChanged(position)
    }

    override fun notifySuggestedChatInserted(position: Int) {
        (adapter as ChatsAdapter).notifySuggestedChatInserted(position)
        updateEmptyState(true)
    }

    override fun notifySuggestedChatMoved(fromPosition: Int, toPosition: Int) {
        (adapter as ChatsAdapter).notifySuggestedChatMoved(fromPosition, toPosition)
    }

    override fun notifySuggestedChatSetChanged(isAnimationEnabled: Boolean) {
        (adapter as ChatsAdapter).notifySuggestedChatSetChanged()
        updateEmptyState(isAnimationEnabled)
    }

    override fun itemRemoved(position: Int) {
        super.itemRemoved(position)
        // Removing or changing an item can change how many are checked, so the action-mode title
        // is refreshed.
        changeActionModeTitle()
    }

    override fun itemChanged(position: Int) {
        super.itemChanged(position)
        changeActionModeTitle()
    }

    override fun allItemsChanged() {
        // Bypasses the base implementation and only notifies the adapter.
        adapter.notifyDataSetChanged()
    }

    override fun thanksForWelcomingNoobs() {
        Toast.makeText(context, R.string.toast_thank_you, Toast.LENGTH_SHORT).show()
    }

    private fun changeActionModeTitle() {
        val actionMode = actionMode ?: return
        actionMode.title = (adapter as ChatsAdapter).checkedItemCount.toString()
    }

    override fun setItems(items: List<Chat>, allItemsLoaded: Boolean) {
        super.setItems(items, allItemsLoaded)
        // A full replacement always returns the list to its first row.
        layoutManager.scrollToPosition(0)
    }

    override fun itemInserted(position: Int) {
        super.itemInserted(position)

        // Only follows a new first chat when the user is already at the top; otherwise the current
        // scroll position is kept.
        if (position == 0 && isFirstChatOnTop()) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun itemMoved(fromPosition: Int, toPosition: Int) {
        super.itemMoved(fromPosition, toPosition)

        if (toPosition == 0 && isFirstChatOnTop()) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the current on-screen flag now that the view exists, because the hint may have
        // arrived earlier.
        notifyIsOnScreen()

        // Character.toChars turns the code point into one or two chars, because values above
        // 0xFFFF need a surrogate pair.
        retryText.text = getString(R.string.placeholder_error_chats, String(Character.toChars(0x1F634)))
        addTopicBtn.setOnClickListener { onAddTopicClick() }

        // Tells RecyclerView that adapter changes don't alter its own size, which saves a layout
        // pass.
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    override fun onResume() {
        super.onResume()
        setTitle(R.string.tab_chats)
        setSubtitle(null)
        // Returning to the screen broadcasts the tab again when it is the visible one.
        sendIsOnScreenBroadcastIfNeeded()

        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Prevents the last shown dialog from outliving the fragment.
        alert?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_chats, menu)

        // Kept so that visibility changes can show or hide it.
        markAllReadMenuItem = menu.findItem(R.id.action_read_all_chats)

        val searchMenuItem = menu.findItem(R.id.search)
        val searchView = searchMenuItem.actionView as SearchView

        // Typing and Submitted are restored the same way; setQuery is called with submit false, so
        // a submitted query is not submitted again. Both run before the listeners below are
        // attached, so the restore emits nothing.
        when (val initialSearchingState = initialSearchingState) {
            is ChatsContract.SearchingState.Closed -> { /* no-op */ }

            is ChatsContract.SearchingState.Typing -> {
                searchMenuItem.expandActionView()
                searchView.setQuery(initialSearchingState.query, false)
            }

            is ChatsContract.SearchingState.Submitted -> {
                searchMenuItem.expandActionView()
                searchView.setQuery(initialSearchingState.query, false)
            }
        }

        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                // Expanding always starts from an empty Typing state and turns on the adapter's
                // search flag, which gates the Typing emissions below.
                searchingStateSubject.onNext(ChatsContract.SearchingState.Typing(""))
                (adapter as ChatsAdapter).isInSearchingState = true
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                // Collapsing emits Closed and clears the search flag; the list is pulled back to
                // row 0 only if it was already near the top.
                searchingStateSubject.onNext(ChatsContract.SearchingState.Closed)
                (adapter as ChatsAdapter).isInSearchingState = false

                if (isFirstChatOnTop()) {
                    recyclerView.scrollToPosition(0)
                }
                return true
            }
        })

        searchView.apply {
            queryHint = getString(R.string.searchview_fav_hint)

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    searchingStateSubject.onNext(ChatsContract.SearchingState.Submitted(query))
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // An empty query restores the normal empty-state text and icon; a non-empty
                    // one shows the search empty text with no icon and hides the add-topic button.
                    if (newText.isEmpty()) {
                        emptyTextView.setText(getEmptyChatTextResId())
                        emptyTextView.setCompoundDrawableSet(top = R.drawable.placeholder_chats)
                        addTopicBtn.visibility = if (isConferenceMode) View.GONE else View.VISIBLE

                    } else {
                        emptyTextView.setText(R.string.favs_empty_text)
                        emptyTextView.setCompoundDrawableSet(top = 0)
                        addTopicBtn.visibility = View.GONE
                    }
                    // Text changes reach the presenter only while the adapter is in search state,
                    // so changes made while the flag is off are not emitted.
                    if ((adapter as ChatsAdapter).isInSearchingState) {
                        searchingStateSubject.onNext(ChatsContract.SearchingState.Typing(newText))
                    }
                    return true
                }
            })

            searchingMenuItem = searchMenuItem
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_read_all_chats -> {
                // The event is consumed here; the presenter does the work.
                presenter?.markAllReadClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun provideView(): ChatsContract.IChatsView = this

    override fun initializePresenter(): ChatsContract.IChatsPresenter {
        // The screen key argument is required; without it presenter creation throws
        // IllegalArgumentException with no message.
        val screenKey = arguments?.getString("ARG_SCREEN_KEY") ?: throw IllegalArgumentException()
        return DaggerChatsComponent.builder()
                .appComponent(appComponent)
                .chatsModule(ChatsModule(screenKey))
                .build()
                .getPresenter()
    }

    override fun openTopicCreateScreen() {
        TopicCreateActivity.start(context)
    }

    override fun openUserProfileScreen(user: User, ownProfile: Profile) {
        ProfileOpener.openUserProfile(context, user, ownProfile)
    }

    override fun openCarousel(user: User) {
        CarouselFragment.show((requireActivity() as BaseActivity<*, *>), childFragmentManager,
                "user", user.id, user.id)
    }

    override fun openChatScreen(chatId: String) {
        ChatActivity.start(context, chatId)
    }

    override fun openChatScreenByUser(user: User) {
        ChatActivity.start(context, user)
    }

    /**
     * Needs the presenter to exist before the adapter is created, and the presenter must implement
     * ChatListActionListener or the cast throws.
     */
    override fun createAdapter(): EndlessRecyclerAdapter<Chat, *> = ChatsAdapter(recyclerView, presenter!! as ChatListActionListener)

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(activity)

    override fun observeSearchingState(): Observable<ChatsContract.SearchingState> =
            searchingStateSubject

    override fun showSearchingProgress(visible: Boolean) {
        setActionBarProgressBarVisibility(visible)
    }

    override fun showHideChatDialog(chat: Chat, user: User) {
        // Only this dialog calls setCancelable explicitly; the positive button hides the single
        // chat passed in.
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(user.expandTemplateWithFormattedName(context, R.string.dialog_hide_chat_message))
                .setCancelable(true)
                .setPositiveButton(R.string.dialog_button_hide) { _, _ -> presenter?.hideChat(chat) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showDeleteChatDialog(chat: Chat, user: User) {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(user.expandTemplateWithFormattedName(context, R.string.dialog_chat_delete_message))
                .setPositiveButton(R.string.dialog_chat_delete_button) {
                    _, _ -> presenter?.deleteChat(chat)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showHideChatsDialog() {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_message_hide_chats)
                .setPositiveButton(R.string.dialog_button_hide_chats) {
                    _, _ -> presenter?.hideCheckedChats()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showDeleteChatsDialog() {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_message_delete_chats)
                .setPositiveButton(R.string.dialog_button_delete_chats) {
                    _, _ -> presenter?.deleteCheckedChats()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun startActionMode() {
        (activity as? AppCompatActivity)?.startSupportActionMode(actionModeCallback)
    }

    override fun finishActionMode() {
        actionMode?.finish()
    }

    override fun isEmptyList(): Boolean {
        // The list counts as empty when the adapter reports no items.
        return !(adapter as ChatsAdapter).hasItems()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // When hidden, the search is collapsed first, which emits Closed before the on-screen flag
        // changes.
        if (!isVisibleToUser) {
            searchingMenuItem?.collapseActionView()
        }

        this.isOnScreen = isVisibleToUser
        notifyIsOnScreen()
        // Search and mark-all-read are shown only while this tab is visible.
        searchingMenuItem?.isVisible = isVisibleToUser
        markAllReadMenuItem?.isVisible = isVisibleToUser
        sendIsOnScreenBroadcastIfNeeded()
    }

    private fun sendIsOnScreenBroadcastIfNeeded() {
        // Broadcasts only when attached and visible; the application context keeps the broadcast
        // independent of this fragment's activity.
        if (activity != null && userVisibleHint) {
            LocalBroadcastManager.getInstance(App.get()).sendBroadcast(Intent("INTENT_TAB_ON_SCREEN")
                    .putExtra("INTENT_ARG_TAB", MainPager.Tab.CHATS))
        }
    }

    override fun refresh() {
        // The recycler view is bound to the fragment view, so a refresh before the view exists is
        // ignored.
        if (view == null) return
        recyclerView.fastAndSmoothScrollToTop()
    }

    private fun onAddTopicClick() {
        presenter?.onCreateTopicClick()
    }

    private fun notifyIsOnScreen() {
        presenter?.viewOnScreen(isOnScreen)
    }

    private fun getEmptyChatTextResId(): Int {
        return if (isConferenceMode) R.string.chats_empty_text_conference else R.string.chats_empty_text
    }

    private fun isFirstChatOnTop(): Boolean {
        // At top means the first visible position is 0 and the first attached child starts no
        // lower than the padding plus the tolerance. Example: with paddingTop 8 and a tolerance of
        // 24 px, a child top of 30 counts as at the top and 40 does not.
        return (layoutManager.findFirstVisibleItemPosition() == 0 && recyclerView.getChildAt(0).top <=
                recyclerView.paddingTop + maxFirstItemShiftToScroll)
    }

    companion object
}
