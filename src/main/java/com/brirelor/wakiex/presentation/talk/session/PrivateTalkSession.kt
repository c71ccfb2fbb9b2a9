/*
 * Runs one private voice talk: it starts a VoIP call when constructed and turns the call's state
 * changes, server talk events and app visibility changes into three observable streams (TalkState,
 * Talk and AudioState). Call states come through onNewVoipCallState, which moves the talk from
 * Connecting through Connected, Finished and Destroyed. A matching talk-started event moves it to
 * Started and starts the inner Timer, which updates the shown time every second and hangs up when
 * the maximum duration runs out. A hang-up first records Finishing with its reason, so the later
 * Disconnected state can turn that reason into a finish reason. Destroyed opens the rating screen
 * if the talk qualifies and then drops all subscriptions.
 */
package com.brirelor.wakiex.presentation.talk.session

import android.os.SystemClock

import com.twilio.audioswitch.AudioDevice
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCancelledEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkStartedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.event.TalkRequestCancelledEvent
import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.model.logs.LogCategory
import com.brirelor.wakiex.domain.model.logs.LogContentType
import com.brirelor.wakiex.domain.model.talk.CallStatData
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver
import com.brirelor.wakiex.presentation.helper.CallLogSender
import com.brirelor.wakiex.presentation.helper.CallStatsSender
import com.brirelor.wakiex.presentation.helper.ProximityManager
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.model.Talk
import com.brirelor.wakiex.presentation.talk.voip.VoipCall
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager

import java.io.File
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

class PrivateTalkSession(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val updateTalkStageUseCase: UpdateTalkStageUseCase,
        private val updateTalkStageHttpUseCase: UpdateTalkStageHttpUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getTalkStartedEventsUseCase: GetTalkStartedEventsUseCase,
        private val getTalkRequestCancelledEventsUseCase: GetTalkRequestCancelledEventsUseCase,
        private val notificationHelper: NotificationHelper,
        private val appInBackgroundObserver: AppInBackgroundObserver,
        private val proximityManager: ProximityManager,
        private val callLogSender: CallLogSender,
        private val callStatsSender: CallStatsSender,
        private val internalFilesDir: File,
        private val voipCallManager: VoipCallManager,
        val privateTalkData: PrivateTalkData,
        private val voipHost: String,
        private val callstring: String,
        private val lostcallTimeout: Long
) : VoipCall.Listener, TalkSession {

    /**
     * Kept so that unsubscribeFromEvents can release them once the call is Destroyed.
     */
    private var voipCallStateSubscription: Subscription? = null
    private var appInBackgroundSubscription: Subscription? = null

    /**
     * Set in init by the profile use case callback, and read only in sendCallStats; it must be
     * assigned before stats arrive, or reading it throws.
     */
    private lateinit var profile: Profile

    /**
     * Starts as Connecting, so value is never null and new subscribers get the latest state at
     * once.
     */
    private val _talkState = BehaviorSubject.create<TalkState>(TalkState.Connecting)
    val talkState: Observable<TalkState> = _talkState

    /**
     * Changes only when the talk becomes Connected or Destroyed; the other talk states leave it as
     * it is.
     */
    private val _talk = BehaviorSubject.create<Talk>(Talk.Connecting(privateTalkData))
    override val talk: Observable<Talk> = _talk

    /**
     * Starts with no device and an unmuted microphone; the `!!` reads below rely on this initial
     * value.
     */
    private val _audioState = BehaviorSubject.create<AudioState>(AudioState())
    val audioState: Observable<AudioState> = _audioState

    private val timer = Timer()

    /**
     * Stays at Long.MAX_VALUE until the talk starts. If the call disconnects before that,
     * elapsedRealtime() minus this value is negative, so the max(…, 0) in Disconnected gives a
     * duration of 0.
     */
    private var talkStartedTime: Long = Long.MAX_VALUE

    /**
     * Set at most once, by onTalkStartedEvent. Its talkId decides whether logs, stats, channel
     * analytics and the rating screen go out at all.
     */
    var talkStartedEvent: TalkStartedEvent? = null
        private set

    // Made after the states above: the call reports its audio device to this session while it is made.
    private val voipCall: VoipCall = voipCallManager.startPrivateCall(
            voipHost,
            callstring,
            lostcallTimeout,
            this
    )

    /**
     * True for every state except Destroyed, so Finishing and Finished still count as active.
     */
    override val isActive: Boolean
        get() = _talkState.value !is TalkState.Destroyed

    /**
     * Runs after all property initializers, so voipCall already exists when subscribeToEvents
     * subscribes to its state.
     */
    init {
        getLocalProfileUseCase.executeBy { profile = it }
        subscribeToEvents()
    }

    fun hangUp(isLogOut: Boolean = false) {
        hangUpInternal(if (isLogOut) HangUpReason.LOG_OUT else HangUpReason.USER_ACTION)
    }

    /**
     * The mute flag is stored only if voipCall reports success; otherwise the unchanged state is
     * emitted again.
     */
    fun setMicrophoneMute(isMuted: Boolean) {
        val audioState = _audioState.value!!
        updateAudioState(
                if (voipCall.setMicrophoneMute(isMuted)) audioState.copy(isMicrophoneMuted = isMuted)
                else audioState
        )
    }

    /**
     * AudioState is not touched here; the resulting device change arrives later through
     * onAudioDeviceChanged.
     */
    fun setSpeakerphoneOn(isOn: Boolean) {
        voipCall.setSpeakerphoneOn(isOn)
    }

    /**
     * Stores the new device, recomputes the wake lock from it and reports a matching stage. A null
     * device, or any type not listed, sends no stage. availableDevices is not used.
     */
    override fun onAudioDeviceChanged(currentDevice: AudioDevice?, availableDevices: List<AudioDevice>?) {
        val audioState = _audioState.value!!
        updateAudioState(audioState.copy(currentAudioDevice = currentDevice))
        // Must come after updateAudioState, because handleWakeLock reads the device from
        // _audioState.
        handleWakeLock()

        val talkStage = when (currentDevice) {
            is AudioDevice.Earpiece -> TalkStage.AUDIO_DEVICE_EARSPEAKER_ON
            is AudioDevice.Speakerphone -> TalkStage.AUDIO_DEVICE_SPEAKER_ON
            is AudioDevice.WiredHeadset -> TalkStage.AUDIO_DEVICE_HEADPHONES_WIRE_ON
            is AudioDevice.BluetoothHeadset -> TalkStage.AUDIO_DEVICE_HEADPHONES_AIR_ON
            else -> null
        }
        if (talkStage != null) {
            updateTalkStageHttp(talkStage)
        }
    }

    /**
     * Null logs are dropped; sendLog also drops them until a talk id exists.
     */
    override fun onLostcallLogReady(csv: String?) {
        if (csv != null) {
            sendLog(LogCategory.LOSTCALL, csv)
        }
    }

    override fun onTailLogReady(csv: String?) {
        if (csv != null) {
            sendLog(LogCategory.TAIL_CALL_LOG, csv)
        }
    }

    override fun onStatsReady(stats: List<CallStatData>) {
        sendCallStats(stats)
    }

    /**
     * Ignored once the talk is Finishing, Finished or Destroyed, so repeated hang-ups from the
     * user, a cancel event or the timer take effect only once. TALK_TIMEOUT is the only reason
     * that reports its own stage; the others all report STOP_BUTTON.
     */
    private fun hangUpInternal(reason: HangUpReason) {
        if (_talkState.value !is TalkState.Finishing &&
                _talkState.value !is TalkState.Finished &&
                _talkState.value !is TalkState.Destroyed) {
            val stage = when (reason) {
                HangUpReason.GIVER_CANCELLED_REQUEST -> TalkStage.STOP_BUTTON
                HangUpReason.TALK_TIMEOUT -> TalkStage.TALK_TIMEOUT
                HangUpReason.USER_ACTION -> TalkStage.STOP_BUTTON
                HangUpReason.LOG_OUT -> TalkStage.STOP_BUTTON
            }
            updateTalkStageHttp(stage)
            // Finishing is set before voipCall.hangUp so that the Disconnected branch can read
            // hangUpReason, even if the call reports the disconnect at once.
            updateTalkState(TalkState.Finishing(reason))
            voipCall.hangUp()
        }
    }

    private fun subscribeToEvents() {
        voipCallStateSubscription = voipCall.state.subscribe {
            onNewVoipCallState(it)
        }
        getTalkStartedEventsUseCase.executeBy {
            onTalkStartedEvent(it)
        }
        getTalkRequestCancelledEventsUseCase.executeBy {
            onTalkRequestCancelledEvent(it)
        }
        // true maps to HIDDEN and false to EXPANDED; visibility changes after a hang-up has begun
        // are not reported.
        appInBackgroundSubscription = appInBackgroundObserver.observe().subscribe {
            if (_talkState.value !is TalkState.Finishing &&
                    _talkState.value !is TalkState.Finished &&
                    _talkState.value !is TalkState.Destroyed) {
                if (it) updateTalkStageHttp(TalkStage.HIDDEN)
                else updateTalkStageHttp(TalkStage.EXPANDED)
            }
        }
    }

    private fun unsubscribeFromEvents() {
        voipCallStateSubscription?.unsubscribe()
        getTalkStartedEventsUseCase.unsubscribe()
        getTalkRequestCancelledEventsUseCase.unsubscribe()
        appInBackgroundSubscription?.unsubscribe()
    }

    /**
     * Connecting and Connected do not end the timer; only Failed and Disconnected stop it, and
     * Destroyed releases everything.
     */
    private fun onNewVoipCallState(state: VoipCall.State) {
        when (state) {
            is VoipCall.State.Connecting -> {
                updateTalkStageHttp(TalkStage.CONNECTING)
                updateTalkState(TalkState.Connecting)
                notificationHelper.removeCallNotification()
                // The talk service is started on every Connecting state and stopped on Failed or
                // Disconnected.
                App.get().startTalkService(privateTalkData)
            }
            is VoipCall.State.Connected -> {
                updateTalkStage(TalkStage.CONNECTED)
                // A Connected state after the talk has started keeps the Started state, so the
                // running time shown is not replaced.
                if (_talkState.value !is TalkState.Started) {
                    updateTalkState(TalkState.Connected)
                }
            }
            is VoipCall.State.Failed -> {
                App.get().stopTalkService()
                notificationHelper.removeCallNotification()

                updateTalkStage(
                        if (state.timedOut) TalkStage.LOSTCALL_TIMEOUT
                        else TalkStage.SDK_FAILED
                )
                // A failed call always finishes with a duration of 0, whether or not the talk had
                // started.
                updateTalkState(
                        TalkState.Finished(
                                if (state.timedOut) TalkFinishedReason.LOSTCALL_TIMEOUT
                                else TalkFinishedReason.ERROR,
                                0L
                        )
                )

                onCallEnds()
            }
            is VoipCall.State.Disconnected -> {
                App.get().stopTalkService()
                notificationHelper.removeCallNotification()

                updateTalkStage(TalkStage.DISCONNECTED)
                updateTalkState(
                        TalkState.Finished(
                                when ((_talkState.value as? TalkState.Finishing)?.hangUpReason) {
                                    HangUpReason.USER_ACTION -> TalkFinishedReason.SUCCESS
                                    HangUpReason.GIVER_CANCELLED_REQUEST -> TalkFinishedReason.GIVER_CANCELLED_REQUEST
                                    HangUpReason.TALK_TIMEOUT -> TalkFinishedReason.TALK_TIMEOUT
                                    HangUpReason.LOG_OUT -> TalkFinishedReason.LOG_OUT
                                    else -> TalkFinishedReason.SUCCESS
                                },
                                Math.max(SystemClock.elapsedRealtime() - talkStartedTime, 0L)
                        )
                )

                // An earpiece or no device counts as "default". sendAnalyticsChannel sends nothing
                // if the talk never started.
                val channelValue = when (_audioState.value.currentAudioDevice) {
                    is AudioDevice.BluetoothHeadset -> "bluetooth"
                    is AudioDevice.WiredHeadset -> "headphones"
                    is AudioDevice.Speakerphone -> "speaker"
                    else -> "default"
                }
                sendAnalyticsChannel(channelValue)

                onCallEnds()
            }
            is VoipCall.State.Destroyed -> {
                // Must run before Destroyed replaces the Finished state, because the check reads
                // that Finished state.
                openRatingScreenIfNeeded()

                updateTalkState(TalkState.Destroyed)

                onCallDestroyed()
            }
        }
    }

    /**
     * The screen opens only if all of these hold: the talk finished with SUCCESS or TALK_TIMEOUT,
     * it started with a talk id, it lasted more than 3000 ms (exactly 3000 does not count), and
     * the role is one of the four listed.
     */
    private fun openRatingScreenIfNeeded() {
        val finishedState = _talkState.value as? TalkState.Finished ?: return
        val startedEvent = talkStartedEvent ?: return
        val talkId = startedEvent.talkId ?: return

        if (finishedState.reason !in arrayOf(TalkFinishedReason.SUCCESS, TalkFinishedReason.TALK_TIMEOUT)) return
        if (finishedState.callDuration <= 3000) return
        if (privateTalkData.role !in arrayOf(TalkRole.SLEEPY, TalkRole.BRIRELOR, TalkRole.ASKER, TalkRole.GIVER)) return

        App.get().openTalkRatingScreen(privateTalkData.partner, talkId, true)
    }

    private fun sendLog(category: LogCategory, csv: String) {
        val startedEventTalkId = talkStartedEvent?.talkId ?: return
        callLogSender.sendNewLog(category, csv, LogContentType.TALK, startedEventTalkId)
    }

    /**
     * takeLast(24) keeps the last 24 characters of callstring, or the whole string if it is
     * shorter.
     */
    private fun sendCallStats(stats: List<CallStatData>) {
        val startedEventTalkId = talkStartedEvent?.talkId ?: return

        callStatsSender.sendNewStats(
                profile.id,
                startedEventTalkId,
                callstring.takeLast(24),
                5,
                stats
        )
    }

    /**
     * Events for other content ids are ignored, as are events arriving after a hang-up has begun.
     * After the first match the subscription is dropped, so only one start is handled.
     */
    private fun onTalkStartedEvent(event: TalkStartedEvent) {
        if (event.contentId != privateTalkData.contentId) return

        if (_talkState.value is TalkState.Finishing ||
                _talkState.value is TalkState.Finished ||
                _talkState.value is TalkState.Destroyed) return

        // Must be set before timer.start(), because every timer tick dereferences talkStartedEvent
        // with `!!`.
        talkStartedEvent = event

        when (privateTalkData.role) {
            TalkRole.ASKER -> BrirelorAnalytics.logTalkStartedEvent(true)
            TalkRole.GIVER -> BrirelorAnalytics.logTalkStartedEvent(false)
            else -> {}
        }

        voipCall.startCollectingStats()

        updateTalkStage(TalkStage.TALKING)
        getTalkStartedEventsUseCase.unsubscribe()
        // The Started state is emitted with 0 seconds before the timer's first tick fills in the
        // real value.
        updateTalkState(TalkState.Started(0, isTimerFrozen = false))
        talkStartedTime = SystemClock.elapsedRealtime()
        timer.start()

        onCallStarted()
    }

    /**
     * Only a cancellation for this topic from this partner ends the talk.
     */
    private fun onTalkRequestCancelledEvent(event: TalkRequestCancelledEvent) {
        if (privateTalkData.contentId == event.topicId && privateTalkData.partner.id == event.userId) {
            hangUpInternal(HangUpReason.GIVER_CANCELLED_REQUEST)
        }
    }

    /**
     * Played on the timer tick where 20 seconds of a limited talk remain.
     */
    private fun onCallEndsSoon() {
        val beepPath = "${internalFilesDir}/mg_beep.wav"
        voipCall.playRingtone(beepPath)
    }

    private fun onCallStarted() {
        val ringtonePath = "${internalFilesDir}/talk_started.wav"
        voipCall.playRingtone(ringtonePath)
    }

    private fun onCallEnds() {
        timer.stop()
    }

    // Called at the end of an instance lifetime
    private fun onCallDestroyed() {
        releaseWakelock()
        unsubscribeFromEvents()
    }

    /**
     * Talk is emitted before TalkState, so observers of talkState see the Talk stream already
     * updated.
     */
    private fun updateTalkState(state: TalkState) {
        when (state) {
            is TalkState.Connected -> _talk.onNext(Talk.Connected(privateTalkData))
            is TalkState.Destroyed -> _talk.onNext(Talk.Disconnected(privateTalkData))
            else -> {}
        }
        _talkState.onNext(state)
    }

    private fun updateAudioState(audioState: AudioState) {
        _audioState.onNext(audioState)
    }

    /**
     * Both stage methods share one use case instance each, so init must come right before each
     * execution with the new stage.
     */
    private fun updateTalkStage(talkStage: TalkStage) {
        updateTalkStageUseCase.init(privateTalkData.contentType, privateTalkData.contentId, talkStage)
        updateTalkStageUseCase.executeSilently()
    }

    private fun updateTalkStageHttp(talkStage: TalkStage) {
        updateTalkStageHttpUseCase.init(privateTalkData.contentType, privateTalkData.contentId, talkStage)
        updateTalkStageHttpUseCase.executeSilently()
    }

    private fun sendAnalyticsChannel(value: String) {
        val startedEventTalkId = talkStartedEvent?.talkId ?: return
        sendAnalyticsUseCase.init("audio_channel", "open", startedEventTalkId, mapOf("channel" to value))
        sendAnalyticsUseCase.executeSilently()
    }

    /**
     * Bluetooth and wired headsets both count as a headset; the earpiece or no device passes false
     * for both flags.
     */
    private fun handleWakeLock() {
        val audioState = _audioState.value!!
        val isHeadsetOn = audioState.currentAudioDevice is AudioDevice.BluetoothHeadset ||
                audioState.currentAudioDevice is AudioDevice.WiredHeadset
        val isSpeakerOn = audioState.currentAudioDevice is AudioDevice.Speakerphone
        proximityManager.handleWakeLock(isHeadsetOn, isSpeakerOn)
    }

    private fun releaseWakelock() {
        proximityManager.release()
    }

    /**
     * Counts talk time from elapsed real time, not from the number of ticks, so late ticks do not
     * make it drift; time passes only while not frozen.
     */
    private inner class Timer {
        private var timerSubscription: Subscription? = null
        private var lastUnfrozenTickTime: Long = 0
        var durationMillis: Long = 0L
            private set
        var isFrozen = false
            private set

        fun start() {
            lastUnfrozenTickTime = SystemClock.elapsedRealtime()
            // The interval fires at once and then every second on the computation scheduler. The
            // tick body runs on the main thread, where the session's state is changed.
            timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        if (!isFrozen) {
                            val currentTime = SystemClock.elapsedRealtime()
                            // Adds the real gap since the last tick. Example: ticks at 10000 and
                            // 11020 add 1020 ms.
                            durationMillis += (currentTime - lastUnfrozenTickTime)
                            lastUnfrozenTickTime = currentTime
                        }

                        val durationSecs = durationMillis / 1000
                        // With a limit, the timer counts down: maxDuration 300 and durationMillis
                        // 61500 give 61 s elapsed and 239 shown, never below 0. Without a limit (0
                        // or less), it shows the elapsed seconds.
                        val timeToDisplay = if (talkStartedEvent!!.maxDuration > 0) {
                            Math.max(talkStartedEvent!!.maxDuration - durationSecs, 0L)
                        } else {
                            durationSecs
                        }

                        // Example: maxDuration 300 beeps on the tick where durationSecs is 280.
                        if (talkStartedEvent!!.maxDuration - durationSecs == 20L &&
                                talkStartedEvent!!.maxDuration > 0 &&
                                !isFrozen) {
                            onCallEndsSoon()
                        }

                        val currentState = _talkState.value
                        if (currentState is TalkState.Started) {
                            updateTalkState(currentState.copy(callTimeSeconds = timeToDisplay, isTimerFrozen = isFrozen))
                        }

                        // The timeout hang-up is attempted on every tick that shows 0; after the
                        // first one, hangUpInternal ignores the rest because the state is
                        // Finishing.
                        if (talkStartedEvent!!.maxDuration > 0 && timeToDisplay == 0L) {
                            hangUpInternal(HangUpReason.TALK_TIMEOUT)
                        }
                    }
        }

        fun stop() {
            timerSubscription?.unsubscribe()
        }
    }

    /**
     * Normal order is Connecting, Connected, Started, Finishing, Finished, Destroyed; Finishing
     * comes only from a local hang-up, and a failure goes straight to Finished.
     */
    sealed class TalkState {
        data object Connecting : TalkState()
        data object Connected : TalkState()
        data class Started(
                val callTimeSeconds: Long,
                val isTimerFrozen: Boolean
        ) : TalkState()

        data class Finishing(val hangUpReason: HangUpReason) : TalkState()
        /**
         * callDuration is in milliseconds, measured from the talk start, or 0 when the talk never
         * started or the call failed.
         */
        data class Finished(val reason: TalkFinishedReason, val callDuration: Long) : TalkState()
        data object Destroyed : TalkState()
        data object None : TalkState()
    }

    data class AudioState(
            val currentAudioDevice: AudioDevice? = null,
            val isMicrophoneMuted: Boolean = false
    )

    enum class HangUpReason {
        USER_ACTION, GIVER_CANCELLED_REQUEST, TALK_TIMEOUT, LOG_OUT
    }

    enum class TalkFinishedReason {
        SUCCESS, ERROR, LOSTCALL_TIMEOUT, GIVER_CANCELLED_REQUEST, TALK_TIMEOUT, UNKNOWN, LOG_OUT
    }

    interface Factory {
        fun create(
                profile: Profile,
                privateTalkData: PrivateTalkData,
                voipHost: String,
                callstring: String,
                lostcallTimeout: Long
        ): PrivateTalkSession
    }

    companion object {
        /**
         * True for Connecting, Connected, Started and Finishing, and false for None, Finished and
         * Destroyed.
         */
        fun PrivateTalkSession.TalkState.isInCall(): Boolean {
            return this !is PrivateTalkSession.TalkState.None && this !is PrivateTalkSession.TalkState.Finished &&
                    this !is PrivateTalkSession.TalkState.Destroyed
        }
    }
}
