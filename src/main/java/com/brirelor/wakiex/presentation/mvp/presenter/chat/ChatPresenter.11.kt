package com.brirelor.wakiex.presentation.mvp.presenter.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.chat.MarkChatReadUseCase
import com.brirelor.wakiex.domain.interactor.chat.NotifyWritingMessageUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.ChatIcebreakerData
import com.brirelor.wakiex.domain.model.chat.ChatStatus
import com.brirelor.wakiex.domain.model.chat.ChatTypingType
import com.brirelor.wakiex.domain.model.chat.ChatWithIcebreakers
import com.brirelor.wakiex.domain.model.chat.RecipientStatus
import com.brirelor.wakiex.domain.model.chat.message.ChatMessageQuote
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChatPresenter(
    private val voiceMessagePlayer: IVoiceMessagePlayer,
    private val notificationHelper: NotificationHelper,
    private val appPreferences: AppPreferences,
    private val sensorManager: SensorManager,
    private val markChatReadUseCase: MarkChatReadUseCase,
    private val notifyWritingMessageUseCase: NotifyWritingMessageUseCase,
    private val sendAnalyticsUseCase: SendAnalyticsUseCase,
    private val navigationManager: INavigationManager,
    private val screenKey: String
): MvpPresenter<ChatContract.IChatView>(), ChatContract.IChatPresenter,
    SensorEventListener {

    companion object {
        private const val TEXT_CHANGES_DELAY = 3_000L
        private const val TYPING_INDICATOR_DELAY = 5_000L
    }

    private var initialMessageId: String? = null

    private lateinit var profile: Profile

    private lateinit var state: ChatContract.ChatState

    private var partner: User? = null
    private var chat: Chat? = null

    internal val messages = mutableListOf<Message>()
    internal val freshMessages = mutableListOf<Message>()

    private var icebreakerData: ChatIcebreakerData? = null

    private var takeoffStatus: TakeoffStatus? = null

    private var currentMessageQuote: ChatMessageQuote? = null

    private var textChangesSubscription: Subscription? = null
    private var typingTimerSubscription: Subscription? = null
    private var textChangesLastTime: Long = 0
    private var isResumed = false

    private val headsetStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing "state" extra reads as 0, meaning unplugged.
            headsetPlugged = intent.getIntExtra("state", 0) == 1

            changeVoiceMessagePlayerStream()
        }
    }
    private var headsetPlugged = false
    private var proximityNear = false

    private var blinkMessageId: String? = null

    private fun startTypingTimer() {
        // Each call restarts the countdown, so the typing indicator clears TYPING_INDICATOR_DELAY
        // after the last typing event.
        stopTypingTimer()

        // take(1) makes this a one-shot timer that clears the indicator on the main thread.
        typingTimerSubscription = Observable.interval(TYPING_INDICATOR_DELAY, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setTyping(null)
                }
    }

    private fun stopTypingTimer() {
        typingTimerSubscription?.unsubscribe()
    }

    private fun markChatRead() {
        // Messages are marked read only while the screen is resumed. A chat with no id is skipped.
        if (!isResumed) return

        chat?.let {
            val chatId = it.id ?: return

            val list = listOf(chatId)
            markChatReadUseCase.init(list)
            markChatReadUseCase.executeSilently()
        }
    }

    private fun subscribeToTextChanges() {
        unsubscribeFromTextChanges()

        // Sends at most one text typing notification per TEXT_CHANGES_DELAY. The filter runs
        // before the timestamp update, so dropped changes do not push the window forward. With
        // changes at 0 s, 1 s and 3.5 s, notifications go out at 0 s and 3.5 s.
        textChangesSubscription = view?.onTextChangedObservable
                ?.filter { SystemClock.elapsedRealtime() - textChangesLastTime >= TEXT_CHANGES_DELAY }
                ?.doOnNext { textChangesLastTime = SystemClock.elapsedRealtime() }
                ?.subscribe { notifyMessageWriting(ChatTypingType.TEXT) }
    }

    private fun unsubscribeFromTextChanges() {
        textChangesSubscription?.unsubscribe()
    }

    private fun notifyMessageWriting(type: ChatTypingType) {
        chat?.id?.let {
            notifyWritingMessageUseCase.init(it, type)
            notifyWritingMessageUseCase.executeSilently()
        }

    }

    /**
     * Checks both the loaded and the fresh messages by id.
     */
    private fun checkMessageExists(message: Message): Boolean {
        for (item in messages) {
            if (message.id == item.id) {
                return true
            }
        }
        for (item in freshMessages) {
            if (message.id == item.id) {
                return true
            }
        }
        return false
    }


    private fun isRecipientInvitationAccepted(): Boolean {
        return chat?.getRecipient(profile.id)?.status == RecipientStatus.CONFIRMED
    }

    //region HEADSET PLUGGING RECEIVER

    private fun registerHeadsetPlugReceiver() {
        // registerReceiver returns the last sticky headset broadcast, so the current state is
        // known at once. A null result means no broadcast yet, which is treated as unplugged.
        val intent = App.get().registerReceiver(headsetStateReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        headsetPlugged = intent != null && intent.getIntExtra("state", 0) == 1
    }

    private fun unregisterHeadsetPlugReceiver() {
        try {
            // Unregistering a receiver that is not registered throws, so a repeated unregister is
            // swallowed here.
            App.get().unregisterReceiver(headsetStateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //endregion

    //region PROXIMITY SENSOR

    private fun subscribeToProximityUpdates() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun unsubscribeFromProximityUpdates() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.sensor.type == Sensor.TYPE_PROXIMITY) {
            // A reading strictly inside ±maximumRange counts as near. A reading equal to
            // maximumRange counts as far.
            if (sensorEvent.values[0] > -sensorEvent.sensor.maximumRange && sensorEvent.values[0] < sensorEvent.sensor.maximumRange) {
                // The output is switched only when the near/far state flips, not on every sensor
                // event.
                if (!proximityNear) {
                    proximityNear = true
                    changeVoiceMessagePlayerStream()
                }

            } else {
                if (proximityNear) {
                    proximityNear = false
                    changeVoiceMessagePlayerStream()
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, i: Int) {}

    private fun changeVoiceMessagePlayerStream() {
        // The first argument is false only when no headset is plugged and the proximity sensor
        // reads near. The second argument follows the headset alone.
        voiceMessagePlayer.changeOutput(headsetPlugged || !proximityNear, headsetPlugged)
    }

    //endregion

    internal fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures?) {
        // A null value leaves the gift setting unchanged.
        if (paidFeatures != null) {
            view?.setGiftsEnabled(paidFeatures.personalGifts.status != PaidFeatureStatus.DISABLED)
        }
    }

    override fun itemClicked(entity: Message) {}

    internal fun chatLoadSuccess(icebreakers: ChatWithIcebreakers) {
        // Without a chat the recipient comes from partner, which must already be set, or the !!
        // throws.
        val recipientId = if (icebreakers.chat == null) {
            partner!!.id
        } else {
            icebreakers.chat!!.getRecipientAuthor(profile.id)!!.id
        }
        // Icebreakers are dropped when the user has disabled them for this recipient.
        icebreakerData = if (appPreferences.isIcebreakersDisabledForUser(recipientId)) {
            null
        } else {
            icebreakers.icebreakerData
        }

        val chat = icebreakers.chat
        // A missing chat ends here, before any chat-dependent setup or message loading.
        if (chat == null) {
            changeChatState(ChatContract.ChatState.NotExist(icebreakerData))
            if (icebreakerData != null) {
                sendIcebreakerAnalytics("show_icebreakers", mutableMapOf(
                        "recipient_id" to partner!!.id
                ))
            }
            return
        }

        this.chat = chat
        navigationManager.changeSubscreen(screenKey, screenKey, "chat.${chat.id}", true)

        partner = chat.getRecipientAuthor(profile.id)
        updateDirectCallStatus()
        view?.onAuthorChanged(partner, isRecipientInvitationAccepted())
        view?.setChatId(chat.id)

        showDraftMessage()

        notificationHelper.removeChatNotification(chat.id)

        changeChatState(ChatContract.ChatState.Loaded(chat.status, ChatContract.MessagesState.Loading))

        // With an initial message id, messages around it are loaded and it is marked to blink.
        // Otherwise loading starts with null.
        initialMessageId.let {
            if (it == null) {
                loadMessages(null)
            } else {
                blinkMessageId = it
                loadMiddleMessages(it, null)
            }
        }

        notifyBytesunGameStatusChanged()
        view?.checkIfNotificationsEnabled()
    }

    internal fun chatLoadFailure(e: Throwable) {
        // A nonexistent chat is shown as NotExist with icebreakers rather than as an error.
        if (e is ApiErrorException && e.apiError.error == "chat_id_does_not_exist") {
            changeChatState(ChatContract.ChatState.NotExist(icebreakerData))

            if (icebreakerData != null) {
                val params = mutableMapOf<String, Any?>(
                        "recipient_id" to partner!!.id
                )

                if (chat != null) {
                    params["chat_id"] = chat!!.id
                }

                sendIcebreakerAnalytics("show_icebreakers", params)
            }
            return
        }

        val apiErrorException = e as? ApiErrorException
        // Only API errors with a message produce a toast. Other failures just switch to Error.
        apiErrorException?.message?.let {
            view?.showToast(it)
        }

        changeChatState(ChatContract.ChatState.Error)
    }

    private fun changeChatState(state: ChatContract.ChatState) {
        this.state = state
        notifyAboutState()
    }

    private fun notifyAboutState() {
        view?.changeState(state)
    }

    private fun sendIcebreakerAnalytics(action: String, params: Map<String, Any?>?) {
        sendAnalyticsUseCase.init("icebreakers", action, null, params)
        sendAnalyticsUseCase.executeSilently()
    }

    private fun notifyBytesunGameStatusChanged() {
        // A null takeoffStatus, a chat that is not ACCEPTED, or an INVITED recipient hides the
        // game.
        val isVisible = takeoffStatus?.isUserIsInGroup(AbTestGroup.SHOW_BYTESUN_GAME) == true
                && chat?.status == ChatStatus.ACCEPTED
                && (chat?.getRecipient(profile.id)?.status != RecipientStatus.INVITED)

        view?.setIsBytesunGameAvailable(isVisible)
    }

    private fun changeMessageQuote(messageQuote: ChatMessageQuote?) {
        currentMessageQuote = messageQuote
        view?.setReply(currentMessageQuote)
    }

}
