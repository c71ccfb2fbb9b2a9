package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.OtherClubMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.ClubMessageActionsListener

object ClubChatContract {

    interface IClubChatView : IEntityListView<ClubChatMessage> {
        /**
         * lastReadInfo is nullable, so the view must cope when it is absent. chatEnabled sets the
         * initial write state.
         */
        fun init(currentUser: Profile, lastReadInfo: OtherClubMessageItemView.DividerInfo?, chatEnabled: Boolean)
        fun openUserProfileScreen(user: User)
        fun setDraftMessage(text: String)
        /**
         * Pairs with onCloseReplyClick on the presenter.
         */
        fun setReply(quote: MessageQuote)
        fun setCanWrite(canWrite: Boolean)
        /**
         * Deletion goes through this dialog first. The confirmed id then comes back through
         * removeMessage.
         */
        fun showDeleteOwnMessageDialog(messageId: String)
        fun openLikersScreen(messageId: String)
    }

    interface IClubChatPresenter : IEntityListPresenter<ClubChatMessage, IClubChatView>, ClubMessageActionsListener {
        /**
         * Sending and saving a draft take raw text. setDraftMessage puts a saved draft back into
         * the input.
         */
        fun sendMessage(message: String)
        fun saveDraftMessage(message: String)
        fun removeMessage(messageId: String)
        fun onCloseReplyClick()
        fun viewOnScreen(onScreen: Boolean)
    }
}
