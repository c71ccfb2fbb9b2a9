/*
 * Declares the contract for a chat screen built on the shared entity-list contract, with Message
 * items. The presenter takes chat actions, paging, scrolling, voice recording, gifts, calls and
 * invitation handling. The view renders results through ChatState, which nests a MessagesState
 * once the chat is Loaded. Many actions come as an on...Click or ...Clicked entry next to a plain
 * action method, and the view has matching show...Dialog methods, so a click and the confirmed
 * action can be reached separately.
 */
package com.brirelor.wakiex.presentation.mvp.contract.chat

import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatIcebreakerData
import com.brirelor.wakiex.domain.model.chat.ChatStatus
import com.brirelor.wakiex.domain.model.chat.ChatTypingType
import com.brirelor.wakiex.domain.model.chat.Icebreaker
import com.brirelor.wakiex.domain.model.chat.message.ChatMessageQuote
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.DirectCallStatus
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.widget.chat.RecordVoiceMessageView
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener
import rx.Observable
import java.io.File

object ChatContract {

    /**
     * Also implements ChatActionsListener, so code that raises those actions can call the
     * presenter directly.
     */
    interface IChatPresenter : IEntityListPresenter<Message, IChatView>, ChatActionsListener {

        /**
         * Nullable, so callers must handle the case where there is no chat object.
         */
        val chat: Chat?

        fun loadLikeReactions(messageId: String, type: ReactionType, lastReaction: LikeReaction?)
        fun sendMessage(text: String)
        fun sendGiftClicked()
        fun icebreakerClicked(icebreaker: Icebreaker)
        fun blockUserClicked()
        fun blockUserAndReportClicked()
        fun closeIcebreakersClicked()
        fun clearChatClicked()
        fun closeNotificationPanelClicked()
        fun onStartDirectCallClick()
        fun declineClicked()
        fun declineAndReportClicked()
        fun onBlockChatClick()
        fun blockChat()
        /**
         * The variants that take a reason carry the report text, unlike their plain counterparts
         * such as blockUser and blockChat.
         */
        fun blockUserAndReport(reason: String)
        fun blockChatAndReport(reason: String)
        fun onHideChatClick()
        fun hideChat()
        fun clearChat()
        fun deleteChat()
        fun onDeleteChatClick()
        fun onBlockAndReportChatClick()
        fun blockUser()
        fun declineInvitation()
        fun declineInvitationAndReport(reason: String)
        fun acceptInvitation()
        fun saveDraftMessage(message: String)
        fun loadPrev()
        fun onCurrentQuoteClick()
        fun onScrollStateChanged(newState: Int)
        /**
         * Receives the positions of the first and last fully visible messages as one range.
         */
        fun onFullyVisibleMessagesRangeChanged(firstItemPosition: Int, lastItemPosition: Int)
        fun onCloseReplyClick()
        fun onDownArrowClick()
        fun startBytesunGameClicked()
        fun startDirectCall()
        /**
         * The onStart, onPause and onResume lifecycle callbacks are part of the contract, so the
         * hosting screen must forward them.
         */
        fun onStart()
        fun onPause()
        fun onResume()
        fun onNewNotificationsStatus(enabled: Boolean)
        fun onGiftSentSuccessfully()
        fun onImagePicked(file: File)
        fun onImagePickFailed(error: Throwable)
        fun likeReacitonClicked(likeReaction: LikeReaction)
        fun removeMessage(message: Message)

        fun cancelRecordingVoice()
        fun enableNotificationsClicked()
        /**
         * Unlike stopRecordingVoice and cancelRecordingVoice, this method returns a Boolean result
         * to its caller.
         */
        fun startRecordingVoice(): Boolean
        fun stopRecordingVoice()
    }

    /**
     * Also acts as RecordVoiceMessageView.RecordingAudioDelegate, so the voice recording widget
     * can call the view.
     */
    interface IChatView : IEntityListView<Message>, RecordVoiceMessageView.RecordingAudioDelegate {

        fun init(profile: Profile, user: User?, isNew: Boolean)
        fun setChatId(chatId: String)
        fun onAuthorChanged(user: User?, isOnline: Boolean)
        fun changeState(state: ChatState)
        fun setGiftsEnabled(enabled: Boolean)
        fun setIsInProgress(inProgress: Boolean)
        fun showDeclineAlert(user: User)
        fun showBlockChatDialog(user: User)
        fun showBlockUserDialog(user: User)
        fun showBlockAndReportChatDialog()
        fun showBlockUserAndReportDialog()
        fun showClearChatDialog(user: User)
        fun showHideChatDialog(user: User)
        fun showDeclineAndReportChatDialog()
        fun showDeleteChatDialog(user: User)
        fun showScreenBlockerLoader(show: Boolean)
        fun openSplashScreen()
        fun requestNotificationPermission()
        fun newGiftCountUpdated(giftsCount: Int)
        fun checkIfNotificationsEnabled()
        fun setIsBytesunGameAvailable(available: Boolean)
        fun openBytesunGameChooserScreen(chatId: String)
        fun setTyping(typing: ChatTypingType?)
        fun setHasPrev(hasPrev: Boolean)
        fun prevItemRangeInserted(start: Int, count: Int, position: Boolean)
        fun incomeMessageCreated()
        fun smoothScrollToBottom()
        fun smoothScrollToItem(position: Int)
        fun onMoreReady()
        fun onPrevReady()
        fun blinkMessage(position: Int)
        fun showNotificationPanel(author: User, isOnline: Boolean)
        fun openUserProfileScreen(profile: User, fromProfile: Profile)
        fun openCarousel(user: User)
        fun openGiftSender(gift: Gift, authorName: String?, chatId: String)
        /**
         * This overload takes a user and an author id instead of a gift and an author name, and
         * both overloads need the chat id.
         */
        fun openGiftSender(popularGiftsUser: User, authorId: String?, chatId: String)
        fun showPhoto(photoUrl: String)
        /**
         * Result path for loadLikeReactions, with likeReactionLoadError as the failure
         * counterpart.
         */
        fun likeReactionsLoaded(likeReactions: List<LikeReaction>, isLast: Boolean)
        fun likeReactionLoadError()
        fun checkMicPermissions()
        fun openDialer(data: PrivateTalkData)
        fun updateDirectCallStatus(status: DirectCallStatus)
        fun showAlreadyIsInCallDialog()
        fun showDirectCallErrorDialog(message: String)
        fun showQuotedMessageNoExistToast()
        fun finish()
        fun showRemoveMessageDialog(message: Message, chatAuthor: User)
        fun setDraftMessage(message: String?)
        fun showToast(message: String)
        fun setReply(quote: ChatMessageQuote?)
        /**
         * Emits Void? items, so subscribers learn only that the text changed, not what the new
         * text is.
         */
        val onTextChangedObservable: Observable<Void?>

    }


    /**
     * Describes message loading inside a Loaded chat, and its Loaded case carries icebreaker data
     * that may be null.
     */
    sealed class MessagesState {
        data object Loading : MessagesState()
        data object Error : MessagesState()
        data class Loaded(val icebreakerData: ChatIcebreakerData?) : MessagesState()
    }

    /**
     * Top-level screen state passed to changeState. NotExist still carries optional icebreaker
     * data, and Loaded combines the chat status with the nested message state.
     */
    sealed class ChatState {

        data object Loader : ChatState()
        data object Error : ChatState()
        data class NotExist(val icebreakerData: ChatIcebreakerData?) : ChatState()
        data class Loaded(
            val chatStatus: ChatStatus,
            val messagesState: MessagesState
        ) : ChatState()
    }
}
