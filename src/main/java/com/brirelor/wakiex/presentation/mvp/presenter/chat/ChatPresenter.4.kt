package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.hardware.SensorEventListener
import android.media.AudioManager
import android.media.MediaRecorder
import com.brirelor.wakiex.data.storage.VoiceMessageStorage
import com.brirelor.wakiex.domain.interactor.chat.AcceptChatInvitationUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatCleanEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatTypingEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetChatWithUserUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.chat.LeaveChatUseCase
import com.brirelor.wakiex.domain.interactor.chat.NotifyWritingMessageUseCase
import com.brirelor.wakiex.domain.interactor.chat.ReportChatUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetNewGiftCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatStatus
import com.brirelor.wakiex.domain.model.chat.ChatTypingType
import com.brirelor.wakiex.domain.model.chat.message.ChatMessageQuote
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import java.io.File
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Chat screen presenter; it also listens to sensor events, and the proximity state they set
 * decides whether playback survives onPause.
 */
class ChatPresenter : MvpPresenter<ChatContract.IChatView>(), ChatContract.IChatPresenter, SensorEventListener {

    // dependencies
    private lateinit var appPreferences: AppPreferences
    private lateinit var audioManager: AudioManager
    private lateinit var voiceMessagePlayer: IVoiceMessagePlayer
    private lateinit var audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener

    // interactors
    private lateinit var getChatWithUserUseCase: GetChatWithUserUseCase
    private lateinit var acceptChatInvitationUseCase: AcceptChatInvitationUseCase
    private lateinit var leaveChatUseCase: LeaveChatUseCase
    private lateinit var reportChatUseCase: ReportChatUseCase
    private lateinit var notifyWritingMessageUseCase: NotifyWritingMessageUseCase
    private lateinit var getDirectCallStatusUseCase: GetDirectCallStatusUseCase
    private lateinit var startDirectCallUseCase: StartDirectCallUseCase
    private lateinit var blockUserUseCase: BlockUserUseCase

    // event observers
    private lateinit var getChatCleanEventsUseCase: GetChatCleanEventsUseCase
    private lateinit var getChatRemovedEventsUseCase: GetChatRemovedEventsUseCase
    private lateinit var getChatUpdatedEventsUseCase: GetChatUpdatedEventsUseCase
    private lateinit var getMessageCreatedEventsUseCase: GetMessageCreatedEventsUseCase
    private lateinit var getMarkedAsReadEventsUseCase: GetMarkedAsReadEventsUseCase
    private lateinit var getChatTypingEventsUseCase: GetChatTypingEventsUseCase
    private lateinit var getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase
    private lateinit var getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase
    private lateinit var getDirectCallStatusUpdatedEventsUseCase: GetDirectCallStatusUpdatedEventsUseCase
    private lateinit var getChatMessageRemovedEventsUseCase: GetChatMessageRemovedEventsUseCase
    private lateinit var getNewGiftCounterUpdatedEventsUseCase: GetNewGiftCounterUpdatedEventsUseCase
    private lateinit var getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase
    private lateinit var getChatMessageUpdatedEventsUseCase: GetChatMessageUpdatedEventsUseCase

    // subscriptions
    private lateinit var voiceChangesSubscription: Subscription
    private lateinit var attachmentProgressInfoSubscription: Subscription
    private lateinit var voiceMessageStatusSubscription: Subscription
    private lateinit var voiceMessagePlayingStatusSubscription: Subscription
    private lateinit var paidFeaturesSubscription: Subscription

    // navigation
    private lateinit var navigationManager: INavigationManager
    private lateinit var screenKey: String

    // state
    private lateinit var state: ChatContract.ChatState
    private var chat: Chat? = null
    private var partner: User? = null
    private val messages: MutableList<Message> = mutableListOf()
    /**
     * Ids of messages currently visible; scrollToMessageAndBlink blinks at once only for these.
     */
    private val messagesOnScreen: MutableSet<String> = mutableSetOf()
    private var isResumed: Boolean = false
    private var proximityNear: Boolean = false
    private var startCallAvailable: Boolean = false
    private var blinkMessageId: String? = null
    private var returnMessageId: String? = null
    private var currentMessageQuote: ChatMessageQuote? = null

    /**
     * If the target is visible it blinks now; if it is loaded but off screen the list scrolls to
     * it; if it is not loaded, a blocking loader shows while messages around it load.
     */
    private fun scrollToMessageAndBlink(messageId: String?, returnMessageId: String?) {
        blinkMessageId = messageId
        messageId?.let {
            if (!messagesOnScreen.contains(it)) {
                // try scroll to this message
                var index = -1
                for ((i, message) in messages.withIndex()) {
                    if (message.id == it) {
                        index = i
                        break
                    }
                }
                if (index >= 0) {
                    // The index in messages is passed straight to the view as the item position.
                    view?.smoothScrollToItem(index)
                } else {
                    changeBlockerLoaderVisibility(true)
                    loadMiddleMessages(it, returnMessageId)
                }
            } else {
                blinkMessageIfNeeded()
            }
        }
        // When both ids are given and the target is already visible, the previously stored return
        // id is kept; otherwise it is replaced, possibly with null.
        if (returnMessageId == null || messageId == null || !messagesOnScreen.contains(messageId)) this.returnMessageId = returnMessageId
    }

    override fun onStart() {
        partner?.let { view?.checkIfNotificationsEnabled() }
    }

    /**
     * A draft can only be shown, and the chat marked read, once the chat is known; marking read is
     * skipped while no messages are loaded.
     */
    override fun onResume() {
        isResumed = true
        chat?.let { chat ->
            showDraftMessage()
            if (messages.isNotEmpty()) {
                markChatRead()
            }
        }
    }

    private fun showDraftMessage() {
        chat?.id?.let { chatId ->
            view?.setDraftMessage(appPreferences.getChatDraftMessage(chatId))
            // The quote is restored alongside the text because saveDraftMessage stores both per
            // chat id.
            changeMessageQuote(appPreferences.getChatDraftMessageQuote(chatId))
            subscribeToTextChanges()
        }
    }

    override fun onPause() {
        isResumed = false
        startCallAvailable = true
        // Pairs with the subscription started from showDraftMessage in onResume.
        unsubscribeFromTextChanges()
        // Playback keeps going while the proximity sensor reports near.
        if (!proximityNear) voiceMessagePlayer.pauseCurrent()
    }

    /**
     * Each lateinit subscription here must have been assigned before destroy, or reading it
     * throws.
     */
    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
        unregisterHeadsetPlugReceiver()
        unsubscribeFromProximityUpdates()
        mediaRecorder.release()
        voiceMessagePlayer.release()
        stopTypingTimer()

        getChatWithUserUseCase.unsubscribe()
        getMarkedAsReadEventsUseCase.unsubscribe()
        getMessageCreatedEventsUseCase.unsubscribe()
        getChatMessageUpdatedEventsUseCase.unsubscribe()
        notifyWritingMessageUseCase.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        getConnectionResetEventsUseCase.unsubscribe()
        getChatRemovedEventsUseCase.unsubscribe()
        getChatUpdatedEventsUseCase.unsubscribe()
        getChatTypingEventsUseCase.unsubscribe()
        attachmentProgressInfoSubscription.unsubscribe()
        voiceMessageStatusSubscription.unsubscribe()
        voiceMessagePlayingStatusSubscription.unsubscribe()
        getDirectCallStatusUpdatedEventsUseCase.unsubscribe()
        startDirectCallUseCase.unsubscribe()
        getDirectCallStatusUseCase.unsubscribe()
        getChatMessageRemovedEventsUseCase.unsubscribe()
        getChatCleanEventsUseCase.unsubscribe()
        getGiftUpdatedEventsUseCase.unsubscribe()
        getNewGiftCounterUpdatedEventsUseCase.unsubscribe()

        stopMediaPlayerIfNeeded()

        paidFeaturesSubscription.unsubscribe()
    }

    /**
     * User input
     */
    override fun saveDraftMessage(text: String) {
        // Does nothing until the chat id is known, so text typed earlier is not persisted.
        chat?.id?.let { chatId ->
            appPreferences.setChatDraftMessage(chatId, text)
            appPreferences.setChatDraftMessageQuote(chatId, currentMessageQuote)
        }
    }

    override fun sendMessage(text: String) {
        sendMessage(text, null)
    }

    /**
     * Voice message recording
     */
    private var currentRecordFile: File? = null
    private lateinit var mediaRecorder: MediaRecorder
    private lateinit var voiceMessagesDir: File

    override fun startRecordingVoice(): Boolean {
        // Pausing first keeps playback from running during the recording.
        voiceMessagePlayer.pauseCurrent()
        if (!voiceMessagesDir.exists()) {
            return false
        }
        try {
            currentRecordFile = File(voiceMessagesDir, VoiceMessageStorage.generateUploadFileName())
            // MediaRecorder requires this order: source, then format, then encoder and its
            // settings, then output file, prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // 48 * 1024 = 49152 bits per second, AAC mono at 44100 Hz.
            mediaRecorder.setAudioEncodingBitRate(48 * 1024)
            mediaRecorder.setAudioSamplingRate(44100)
            mediaRecorder.setAudioChannels(1)
            mediaRecorder.setOutputFile(currentRecordFile!!.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure after the file was named still leaves currentRecordFile set.
            return false
        }

        voiceChangesSubscription.unsubscribe()
        // Interval with zero initial delay sends a voice typing notice at once and then every 3 s;
        // onBackpressureLatest drops ticks the main thread has not consumed.
        voiceChangesSubscription = Observable.interval(0, 3000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    notifyMessageWriting(ChatTypingType.VOICE)
                }

        // Focus is requested only after the recorder has started, as a transient gain.
        requestAudioFocus()
        return true
    }

    private fun requestAudioFocus() {
        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    private fun releaseAudioFocus() {
        audioManager.abandonAudioFocus(audioFocusChangeListener)
    }

    override fun stopRecordingVoice() {
        voiceChangesSubscription.unsubscribe()
        stopRecorder()
        releaseAudioFocus()
        // Requires a prior startRecordingVoice that assigned currentRecordFile; otherwise the !!
        // throws.
        createFakeVoiceMessage(currentRecordFile!!)
    }

    override fun cancelRecordingVoice() {
        voiceChangesSubscription.unsubscribe()
        stopRecorder()
        try {
            currentRecordFile!!.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopRecorder() {
        try {
            // stop throws if nothing valid was recorded, for example when stopped right after
            // start; that is logged and ignored.
            mediaRecorder.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even when stop failed, returning the recorder to its idle state so the next
        // recording can configure it again.
        mediaRecorder.reset()
    }

    /**
     * Accept/Decline chat invitation
     */
    override fun acceptInvitation() {
        // Only valid on a loaded state with a known chat; anything else throws
        // IllegalStateException.
        val state = state as? ChatContract.ChatState.Loaded ?: throw IllegalStateException()
        val chat = chat ?: throw IllegalStateException()

        view?.setIsInProgress(true)

        acceptChatInvitationUseCase.init(chat)
        acceptChatInvitationUseCase.executeBy({ success ->
            view?.setIsInProgress(false)
            // update chat status
            changeChatState(state.copy(ChatStatus.ACCEPTED))
            // Reading is marked only after the invitation is accepted.
            markChatRead()
        }, { error ->
            view?.setIsInProgress(false)
        })
    }

    override fun declineInvitation() {
        leaveChat()
    }

    override fun declineInvitationAndReport(reportReasonId: String) {
        // Leaving and reporting start independently; the report does not wait for the leave
        // result.
        leaveChat()
        reportChat(reportReasonId)
    }

    /**
     * Block user/chat
     */
    override fun blockUserClicked() {
        partner?.let { partner ->
            view?.showBlockUserDialog(partner)
        }
    }

    override fun blockUserAndReportClicked() {
        view?.showBlockUserAndReportDialog()
    }

    override fun blockUser() {
        partner?.id?.let { userId ->
            blockUserUseCase.init(userId)
            // Errors are ignored, and the screen stays open.
            blockUserUseCase.executeBy({ success ->
                view?.setIsInProgress(false)
                view?.finish()
            }, {})
        }
    }

    override fun blockUserAndReport(reportReasonId: String) {
        // The report is sent without waiting for the block to finish, while finish still happens
        // on block success.
        blockUser()
        reportChat(reportReasonId)
    }

    /**
     * Leave chat
     */
    private fun leaveChat() {
        chat?.id?.let { chatId ->
            view?.setIsInProgress(true)
            leaveChatUseCase.init(chatId)
            leaveChatUseCase.executeBy({ success ->
                view?.setIsInProgress(false)
                view?.finish()
            }, { error ->
                view?.setIsInProgress(false)
            })
        }
    }

    private fun reportChat(reportReasonId: String) {
        chat?.id?.let { chatId ->
            reportChatUseCase.init(chatId, reportReasonId)
            // Results and errors of the report are both ignored.
            reportChatUseCase.executeBy({}, {})
        }
    }

    override fun onHideChatClick() {
        partner?.let { partner ->
            view?.showHideChatDialog(partner)
        }
    }
}
