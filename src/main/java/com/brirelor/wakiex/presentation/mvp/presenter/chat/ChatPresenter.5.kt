package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.hardware.SensorEventListener
import com.google.gson.Gson
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage
import com.brirelor.wakiex.domain.interactor.chat.ClearChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.DeleteChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.HideChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.RemoveChatMessageUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer
import com.brirelor.wakiex.presentation.foundation.NetworkUtils
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.ChatState
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.IChatPresenter
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.IChatView
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract.MessagesState
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData

/**
 * A null initialChatId makes the chat load through loadChatWUser instead of by id.
 */
class ChatPresenter(private val initialChatId: String?) : MvpPresenter<IChatView>(), IChatPresenter, SensorEventListener {

    private val gson = Gson()

    internal val voiceMessageStorage: IVoiceMessageStorage = App.get().component.voiceMessageStorage()
    private val voiceMessagePlayer: IVoiceMessagePlayer = App.get().component.voiceMessagePlayer()

    private val appPreferences: AppPreferences = App.get().component.appPreferences()

    private val hideChatUseCase: HideChatUseCase = App.get().component.hideChatUseCase()
    private val startDirectCallUseCase: StartDirectCallUseCase = App.get().component.startDirectCall()
    private val removeChatMessageUseCase: RemoveChatMessageUseCase = App.get().component.removeChatMessageUseCase()
    private val deleteChatUseCase: DeleteChatUseCase = App.get().component.deleteChatUseCase()
    private val clearChatUseCase: ClearChatUseCase = App.get().component.clearChatUseCase()

    private val talkSessionManager: TalkSessionManager = App.get().component.getTalkSessionManager()

    private val clipboardManager: ClipboardManager = App.get().component.androidContext().getSystemService(
            android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager

    private var chat: Chat? = null

    private lateinit var profile: Profile

    private var partner: User? = null

    private lateinit var state: ChatState

    /**
     * Both lists are cleared together after a chat clear and both receive gift updates.
     */
    internal val messages: MutableList<Message> = mutableListOf()
    internal val freshMessages: MutableList<Message> = mutableListOf()

    private var startCallAvailable: Boolean = false

    /************************ USER ACTIONS ************************/

    override fun hideChat() {
        chat?.let {
            val chatId = it.id
            if (chatId != null) {
                hideChatUseCase.init(listOf(chatId))
                // The screen closes only on success; a failure is just printed and the chat stays
                // open.
                hideChatUseCase.executeBy({ view?.finish() }, { it.printStackTrace() })
            }
        }
    }

    override fun onDeleteChatClick() {
        partner?.let { view?.showDeleteChatDialog(it) }
    }

    override fun onBlockChatClick() {
        partner?.let { view?.showBlockChatDialog(it) }
    }

    override fun onBlockAndReportChatClick() {
        view?.showBlockAndReportChatDialog()
    }

    override fun blockChat() {
        leaveChat()
    }

    override fun blockChatAndReport(reportReasonId: String) {
        leaveChat()
        reportChat(reportReasonId)
    }

    override fun deleteChat() {
        chat?.let {
            val chatId = it.id
            if (chatId != null) {
                deleteChatUseCase.init(listOf(chatId))
                deleteChatUseCase.executeBy({ view?.finish() }, { it.printStackTrace() })
            }
        }
    }

    override fun clearChatClicked() {
        chat?.let {
            // The confirmation dialog is shown only once. The flag is saved only when a partner is
            // known, so with no partner nothing happens and the dialog can still appear later.
            val wasClearChatDialogShown = appPreferences.wasClearChatDialogShown()
            if (wasClearChatDialogShown) {
                clearChat()
            } else {
                partner?.let {
                    appPreferences.setWasClearChatDialogShown()
                    view?.showClearChatDialog(it)
                }
            }
        }
    }

    override fun clearChat() {
        chat?.let {
            val chatId = it.id
            if (chatId != null) {
                clearChatUseCase.init(chatId)
                // Local lists are emptied only after the server call succeeds; on failure they
                // keep their messages.
                clearChatUseCase.executeBy({
                    messages.clear()
                    freshMessages.clear()
                }, { it.printStackTrace() })
            }
        }
    }

    override fun declineClicked() {
        partner?.let { view?.showDeclineAlert(it) }
    }

    override fun declineAndReportClicked() {
        view?.showDeclineAndReportChatDialog()
    }

    private var sendingGiftIcebreakerId: String? = null

    override fun sendGiftClicked() {
        // Resets any icebreaker id so a plain gift sent from the chat does not carry one from an
        // earlier flow.
        sendingGiftIcebreakerId = null
        partner?.let { partner ->
            view?.openGiftSender(partner, null, "gifts_by_chat")
        }
    }

    override fun onStartDirectCallClick() {
        view?.checkMicPermissions()
    }

    private var startDirectCallInProgress = false

    override fun startDirectCall() {
        // Drops repeated taps while a call request is pending, and any tap after a call has
        // started, because a started talk sets startCallAvailable to false.
        if (startDirectCallInProgress || !startCallAvailable) return

        val hasActiveTalk = talkSessionManager.hasActiveTalk
        if (hasActiveTalk) {
            view?.showAlreadyIsInCallDialog()
            return
        }

        partner?.let { partner ->
            startDirectCallInProgress = true
            startDirectCallUseCase.init(partner.id)
            startDirectCallUseCase.executeBy({ response ->
                startDirectCallInProgress = false
                // Reads the lateinit profile, so it must be set before this callback runs or the
                // access throws.
                val talkData = PrivateTalkData(TalkRole.CALLER, TalkContentType.USER, profile.id, partner, null)
                val talkModel = talkSessionManager.startPrivateTalk(profile, talkData, response.voipHost, response.callstring, response.lostcallTimeout)
                // A null talk model leaves startCallAvailable true and opens no dialer, so the
                // user can try again.
                if (talkModel != null) {
                    startCallAvailable = false
                    view?.openDialer(talkData)
                }
            }, { throwable ->
                startDirectCallInProgress = false
                if (throwable is ApiErrorException) {
                    throwable.message?.let { view?.showDirectCallErrorDialog(it) }
                } else {
                    throwable.message?.let { view?.showToast(it) }
                }
            }, handleErrors = false)
        }
    }

    /****************** MESSAGE ACTIONS **********************/

    override fun removeMessage(message: Message) {
        // The message must have a chatId; the !! throws otherwise.
        removeChatMessageUseCase.init(message.chatId!!, message.id)
        removeChatMessageUseCase.executeSilently()
    }

    /****************** VIEW ACTIONS **********************/

    override fun retryLoadClicked() {
        // With no chat yet, retry repeats the first load: by id when one was given, otherwise
        // through loadChatWUser.
        if (chat == null) {
            val chatId = initialChatId
            if (chatId == null) loadChatWUser()
            else loadChatById(chatId)
        } else {
            // Once a chat is loaded, only the Loaded state is expected here; any other state, or
            // an unset state, throws.
            val state = state as? ChatState.Loaded ?: throw IllegalStateException()
            changeChatState(state.copy(messagesState = MessagesState.Loading))
            loadMessages(null)
        }
    }

    override fun onUserClick(user: User) {
        // Boosted users other than the current profile open the carousel; anyone else, including
        // oneself, opens the profile screen.
        if (user.isBoosted && user.id != profile.id) {
            view?.openCarousel(user)
        } else {
            view?.openUserProfileScreen(profile = user, fromProfile = this.profile)
        }
    }

    /****************** MESSAGE ACTIONS **********************/

    override fun onCopyMessageTextClick(messageText: String) {
        val clip = ClipData.newPlainText("text", messageText)
        clipboardManager.primaryClip = clip
    }

    override fun onPhotoClick(message: Message) {
        message.attachedImage?.content?.fullsizeUrl?.let { view?.showPhoto(it) }
    }

    /****************** UPLOAD MESSAGES CALLBACK **********************/

    override fun onUploadCancelClick(message: Message) {
        removeMessageInternal(message)
    }

    /****************** VOICE MESSAGES CALLBACK **********************/

    override fun startDownloadVoiceMessage(message: Message, userConfirmed: Boolean) {
        // Without user confirmation, downloads start only on Wi-Fi; a play click passes true, so
        // the user's tap overrides this.
        if (!userConfirmed && !NetworkUtils.isConnectedWifi(App.get())) {
            return
        }
        // Only messages with a voice attachment may be passed here; the !! throws on any other.
        val voiceMessage = message.attachedVoiceMessage!!
        val loadedStatus = voiceMessageStorage.getMessageStatus(voiceMessage.id, voiceMessage.content.url, true)
        notifyProgressChanged(voiceMessage.id, attachmentStatusFromVoiceMessageFileStatus(loadedStatus))
    }

    override fun onDownloadVoiceMessageCancelClick(message: Message) {
        val voiceMessage = message.attachedVoiceMessage!!
        voiceMessageStorage.cancelMessageDownloading(voiceMessage.id)
    }

    override fun onPlayVoiceMessageClick(message: Message, progress: Float) {
        val voiceMessage = message.attachedVoiceMessage!!
        val messageId = voiceMessage.id
        // False from playMessage means it could not play, so a confirmed download is started
        // instead.
        if (!voiceMessagePlayer.playMessage(messageId, progress)) {
            startDownloadVoiceMessage(message, userConfirmed = true)
        }
    }

    /**
     * A gift event carries JSON with the gift id. Every message holding that gift, in either list,
     * is updated in place, and an event without an id changes nothing.
     */
    internal fun onGiftUpdatedEvent(giftUpdated: GiftUpdatedEvent) {
        val json = giftUpdated.jsonObject
        val giftId = json.getId()
        if (giftId != null) {
            messages.filter {
                it.attachedGift?.content?.id == giftId
            }.forEach {
                it.attachedGift?.content?.update(json, gson)
            }
            freshMessages.filter {
                it.attachedGift?.content?.id == giftId
            }.forEach {
                it.attachedGift?.content?.update(json, gson)
            }
        }
    }

    override fun onPauseVoiceMessageClick(message: Message, progress: Float) {
        voiceMessagePlayer.pauseCurrent()
    }

    override fun onVoiceMessageSeek(message: Message, progress: Float) {
        val voiceMessage = message.attachedVoiceMessage!!
        val messageId = voiceMessage.id
        val voiceMessageWasPlaying = voiceMessagePlayer.changePlayingProgress(messageId, progress)
        // When the message was not playing, the view is told it is paused at the new position so
        // the seek still shows.
        if (!voiceMessageWasPlaying) {
            notifyProgressChanged(messageId, AttachmentStatus.Paused(progress))
        }
    }

    override fun onRemoveMessageClick(message: Message) {
        // The remove dialog needs a valid message and a known partner; otherwise the tap does
        // nothing.
        if (message.isValid) {
            partner?.let { view?.showRemoveMessageDialog(message, it) }
        }
    }

    override fun onGiftClick(message: Message) {
        message.attachedGift?.content?.let { gift: Gift ->
            sendingGiftIcebreakerId = null
            view?.openGiftSender(gift, null, "gifts_by_chat_compliment")
        }
    }
}
