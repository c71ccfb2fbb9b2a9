/*
 * Declares the chats list screen. The view shows Chat entries plus a separate suggested-chats list
 * and owns the search box, and the presenter implements ChatListActionListener for row actions.
 * Search flows from the view to the presenter as an RxJava 1 Observable of SearchingState, and the
 * presenter can answer with progress and list updates. Multi-select runs through action mode:
 * checked ids are pushed back to the view, and bulk hide and delete each have a dialog.
 */
package com.brirelor.wakiex.presentation.mvp.contract.chat

import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatListActionListener
import rx.Observable
import com.brirelor.wakiex.domain.model.chat.SuggestedChat

object ChatsContract {

    interface IChatsView : IEntityListView<Chat> {
        fun allItemsChanged()
        /**
         * Receives the current SearchingState so the view can set its search box to Closed, Typing
         * or Submitted.
         */
        fun init(suggestedChats: List<SuggestedChat>, profile: Profile, searchingState: ChatsContract.SearchingState)
        fun openUserProfileScreen(user: User, ownProfile: Profile)
        fun openChatScreen(chatId: String)
        fun openTopicCreateScreen()
        /**
         * The dialogs name the chat's other user, whom the presenter finds.
         */
        fun showHideChatDialog(chat: Chat, user: User)
        fun showDeleteChatDialog(chat: Chat, user: User)
        fun thanksForWelcomingNoobs()
        fun finishActionMode()
        /**
         * Position-based notifications for the suggested-chat list, in the style of RecyclerView
         * adapter calls. They let the view update single items instead of rebinding everything.
         */
        fun notifySuggestedChatChanged(position: Int)
        fun notifySuggestedChatInserted(position: Int)
        fun notifySuggestedChatMoved(fromPosition: Int, toPosition: Int)
        fun notifySuggestedChatRemoved(position: Int)
        fun notifySuggestedChatSetChanged(isAnimationEnabled: Boolean)
        fun observeSearchingState(): Observable<ChatsContract.SearchingState>
        fun openCarousel(user: User)
        fun openChatScreenByUser(user: User)
        fun setCheckedItems(checkedItemIds: List<String>)
        fun showDeleteChatsDialog()
        fun showHideChatsDialog()
        fun showSearchingProgress(visible: Boolean)
        fun startActionMode()
    }

    interface IChatsPresenter : IEntityListPresenter<Chat, IChatsView>, ChatListActionListener {
        fun viewOnScreen(onScreen: Boolean)
        fun onCreateTopicClick()
        /**
         * hideChat and deleteChat receive the same Chat that was passed to the matching dialog.
         */
        fun hideChat(chat: Chat)
        fun actionModeFinished()
        fun deleteChat(chat: Chat)
        /**
         * deleteChatsClicked is paired with showDeleteChatsDialog, and deleteCheckedChats acts on
         * the checked items. The hide trio below is laid out the same way.
         */
        fun deleteChatsClicked()
        fun deleteCheckedChats()
        fun hideChatsClicked()
        fun hideCheckedChats()
        fun markAllReadClicked()
        fun markReadClicked()
        fun onPause()
        fun onResume()
    }

    /**
     * The data-class states compare by query: Typing("a") equals another Typing("a") but not
     * Submitted("a"). Closed is a single object.
     */
    sealed class SearchingState {
        object Closed : SearchingState()
        data class Typing(val query: String) : SearchingState()
        data class Submitted(val query: String) : SearchingState()
    }
}
