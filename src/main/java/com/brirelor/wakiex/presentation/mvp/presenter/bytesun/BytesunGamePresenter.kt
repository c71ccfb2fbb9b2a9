/*
 * Runs one in-app game session with a partner and lets the user start or follow a direct voice
 * call with that same partner during the game. When the view is first attached, the presenter
 * subscribes once to the local profile, the game-finished events, the partner's call-status
 * updates and the shared talk stream. Talk, audio and call-status values are cached in fields so
 * that each later view attach can replay them at once. A matching talk drives a chain of
 * per-session subscriptions for talk and audio state, which the presenter replaces whenever the
 * session changes. Ending the game, whether by back press, the host page or a remote event, goes
 * through gameDestroyed.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.bytesun

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.brirelor.wakiex.domain.NetworkSettings
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.bytesun.FinishBytesunGameUseCase
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameFinishedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameData
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.DirectCallStatusUpdatedEvent
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.users.DirectCallStatus
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.model.Talk
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession.Companion.isInCall
import rx.Subscription
import timber.log.Timber

class BytesunGamePresenter constructor(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val finishBytesunGameUseCase: FinishBytesunGameUseCase,
        private val getDirectCallStatusUseCase: GetDirectCallStatusUseCase,
        private val startDirectCallUseCase: StartDirectCallUseCase,
        private val getBytesunGameFinishedEventsUseCase: GetBytesunGameFinishedEventsUseCase,
        private val getDirectCallStatusUpdatedEventsUseCase: GetDirectCallStatusUpdatedEventsUseCase,
        private val gson: Gson,
        private val talkSessionManager: TalkSessionManager,
        private val bytesunGameStatusManager: BytesunGameStatusManager,
        private val networkSettings: NetworkSettings,
        private val gameData: BytesunGameData
) : MvpPresenter<BytesunGameContract.IBytesunGameView>(),
        BytesunGameContract.IBytesunGamePresenter {

    /**
     * Guards the one-time subscriptions so that reattaching a view does not subscribe a second
     * time. The block that pushes cached state to the view still runs on every attach.
     */
    private var firstStart = true

    /**
     * Set by the profile subscription. getConfigData and a successful call start read it, and
     * Kotlin throws UninitializedPropertyAccessException if either runs before the profile has
     * arrived.
     */
    private lateinit var profile: Profile
    /**
     * Stays UNDEFINED until the first status arrives. Both the initial fetch and the update event
     * stream write it, so whichever of them emits last decides the value.
     */
    private var directCallStatus: DirectCallStatus = DirectCallStatus.UNDEFINED

    /**
     * Set before the call request and cleared in both its success and error handlers, so repeated
     * taps are ignored while a request is pending.
     */
    private var startDirectCallInProgress = false

    /**
     * The session for a call with this game's partner, whether this screen started it or the
     * shared talk stream supplied it. It is null when there is no such call.
     */
    private var currentTalkSession: PrivateTalkSession? = null
    private var currentTalkState: PrivateTalkSession.TalkState = PrivateTalkSession.TalkState.None
    private var currentAudioState: PrivateTalkSession.AudioState? = null

    /**
     * Used by toolbarClicked to open the dialer. The shared talk stream replaces it, but the reset
     * branches do not clear it.
     */
    private var privateTalkData: PrivateTalkData? = null

    /**
     * Each of these is unsubscribed before it is replaced, so at most one subscription per stream
     * is active at a time.
     */
    private var talkStateSubscription: Subscription? = null
    private var talkDataSubscription: Subscription? = null
    private var audioStateSubscription: Subscription? = null

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            getLocalProfileUseCase.executeBy(onNext = { profile = it })
            getBytesunGameFinishedEventsUseCase.executeBy(onNext = this::onBytesunGameInvitationDeclinedEvent)
            getDirectCallStatusUpdatedEventsUseCase.executeBy(onNext = this::onDirectCallStatusUpdatedEvent)
            getDirectCallStatus()
            subscribeToTalkData()
        }
        // Runs on every attach, so a recreated view gets the game data and the latest cached call,
        // talk and audio state without waiting for new events.
        view?.init(gameData.partner, gameData.downloadUrl, gameData.imageUrl, gameData.isInviter)
        // Marks the game as ongoing on each attach. onDestroy and gameDestroyed both set the state
        // back to None.
        bytesunGameStatusManager.changeState(BytesunGameStatusManager.State.Ongoing(gameData))
        view?.directCallStatusChanged(directCallStatus)
        notifyCurrentTalkStateChanged()
        notifyCurrentAudioStateChanged()
    }

    override fun onDestroy() {
        getBytesunGameFinishedEventsUseCase.unsubscribe()
        getDirectCallStatusUpdatedEventsUseCase.unsubscribe()
        startDirectCallUseCase.unsubscribe()
        talkStateSubscription?.unsubscribe()
        talkDataSubscription?.unsubscribe()
        audioStateSubscription?.unsubscribe()
        bytesunGameStatusManager.changeState(BytesunGameStatusManager.State.None)
    }

    /**
     * Builds the JSON config for the game page. A new 64-length random code is generated on each
     * call, so two calls never return the same string unless the generator repeats.
     */
    override fun getConfigData(): String =
            gson.toJsonTree(
                    ConfigData.create(
                            appId = networkSettings.getBytesunGameId(),
                            userId = profile.id,
                            roomId = gameData.roomId,
                            gameId = gameData.gameId,
                            code = StringGenerator(64).nextString()
                    )
            ).toString()
                    .also { Timber.tag("bytesun").e(it) }

    override fun gameLoaded() {
        Timber.tag("bytesun").e("loaded")
    }

    /**
     * The common exit path for the host page, a back press and a matching finished event. It
     * reports the game as finished without surfacing errors, clears the global game state and then
     * closes the view.
     */
    override fun gameDestroyed() {
        finishBytesunGameUseCase.run {
            init(gameData.gameId)
            executeSilently()
        }
        bytesunGameStatusManager.changeState(BytesunGameStatusManager.State.None)
        view?.finish()
    }

    override fun onBackPressed() {
        gameDestroyed()
    }

    override fun toolbarClicked() {
        // The dialer opens only during a call that has known talk data. Otherwise the click does
        // nothing.
        if (currentTalkState.isInCall()) {
            privateTalkData?.let { view?.openDialer(it) }
        }
    }

    override fun onStartDirectCallClick() {
        view?.checkMicPermissions()
    }

    /**
     * Does nothing while a previous request is pending, and shows a dialog if any talk is already
     * active. If the request succeeds, the local user becomes the CALLER and a talk is started
     * with the server's voip parameters. The subscriptions are then pointed at the new session.
     */
    override fun startDirectCall() {
        if (!startDirectCallInProgress) {
            if (!talkSessionManager.hasActiveTalk) {
                val partner = gameData.partner
                startDirectCallInProgress = true
                startDirectCallUseCase.run {
                    init(partner.id)
                    executeBy(
                            onNext = {
                                startDirectCallInProgress = false
                                val talkData = PrivateTalkData(
                                        TalkRole.CALLER,
                                        TalkContentType.USER,
                                        profile.id,
                                        partner,
                                        null
                                )
                                privateTalkData = talkData
                                currentTalkSession = talkSessionManager.startPrivateTalk(
                                        profile = profile,
                                        talkData = talkData,
                                        voipHost = it.voipHost,
                                        callstring = it.callstring,
                                        lostcallTimeout = it.lostcallTimeout
                                )
                                subscribeToTalkStates()
                                subscribeToAudioStates()
                            },
                            onError = {
                                startDirectCallInProgress = false
                                if (it is ApiErrorException) {
                                    // API errors show a dialog and other errors show a toast. An
                                    // error with a null message shows nothing.
                                    it.message?.let { view?.showDirectCallErrorDialog(it) }
                                } else {
                                    it.message?.let { view?.showToast(it) }
                                }
                            }
                    )
                }
            } else {
                view?.showAlreadyIsInCallDialog()
            }
        }
    }

    override fun muteMic(muted: Boolean) {
        currentTalkSession?.setMicrophoneMute(muted)
    }

    override fun changeSpeakerState(enabled: Boolean) {
        currentTalkSession?.setSpeakerphoneOn(enabled)
    }

    private fun getDirectCallStatus() {
        getDirectCallStatusUseCase.run {
            init(gameData.partner.id)
            executeBy(onNext = {
                directCallStatus = it
                view?.directCallStatusChanged(it)
            })
        }
    }

    /**
     * The event stream may carry other games' ids, so only an id equal to this game's gameId ends
     * this screen.
     */
    internal fun onBytesunGameInvitationDeclinedEvent(gameId: String) {
        if (gameData.gameId != gameId) return
        gameDestroyed()
    }

    internal fun onDirectCallStatusUpdatedEvent(event: DirectCallStatusUpdatedEvent) {
        // Updates for users other than the partner are ignored.
        if (event.userId == gameData.partner.id) {
            directCallStatus = event.status
            view?.directCallStatusChanged(event.status)
        }
    }

    private fun notifyCurrentTalkStateChanged() {
        view?.talkStateChanged(currentTalkState)
    }

    private fun notifyCurrentAudioStateChanged() {
        view?.audioStateChanged(currentAudioState)
    }

    /**
     * Adopts a talk only if it is Connecting or Connected, carries PrivateTalkData of USER type,
     * and has this game's partner. Any other emission, for example a Connected talk with a
     * different partner, resets the cached state to None, drops the session subscriptions and
     * notifies the view of the talk state.
     */
    private fun subscribeToTalkData() {
        talkDataSubscription?.unsubscribe()
        talkDataSubscription = talkSessionManager.talk.subscribe { talk ->
            if (talk is Talk.Connecting<*> || talk is Talk.Connected<*>) {
                // Both subtypes carry an entity, and Connected is tried first.
                val talkTemp = (talk as? Talk.Connected<*>)?.entity ?: (talk as? Talk.Connecting<*>)?.entity

                val talkData = talkTemp as? PrivateTalkData
                if (talkData != null
                        && talkData.contentType === TalkContentType.USER
                        && talkData.partner.id == gameData.partner.id) {
                    val talkSession = talkSessionManager.getPrivateTalkSession(talkData)
                    // The same talk can be emitted several times, for example Connecting and then
                    // Connected. Comparing sessions prevents resubscribing to a session that is
                    // already tracked.
                    if (currentTalkSession != talkSession) {
                        currentTalkSession = talkSession
                        privateTalkData = talkData
                        subscribeToTalkStates()
                        subscribeToAudioStates()
                    }
                } else {
                    currentTalkState = PrivateTalkSession.TalkState.None
                    currentAudioState = null
                    talkStateSubscription?.unsubscribe()
                    audioStateSubscription?.unsubscribe()
                    currentTalkSession = null

                    notifyCurrentTalkStateChanged()
                }
            } else {
                currentTalkState = PrivateTalkSession.TalkState.None
                currentAudioState = null
                talkStateSubscription?.unsubscribe()
                audioStateSubscription?.unsubscribe()
                currentTalkSession = null

                notifyCurrentTalkStateChanged()
            }
        }
    }

    private fun subscribeToTalkStates() {
        talkStateSubscription?.unsubscribe()
        // If currentTalkSession is null, the subscription stays null and no talk state is
        // delivered.
        talkStateSubscription = currentTalkSession?.talkState?.subscribe { state ->
            currentTalkState = state
            notifyCurrentTalkStateChanged()
        }
    }

    private fun subscribeToAudioStates() {
        audioStateSubscription?.unsubscribe()
        audioStateSubscription = currentTalkSession?.audioState?.subscribe { audioState ->
            currentAudioState = audioState
            notifyCurrentAudioStateChanged()
        }
    }

    /**
     * The private fields exist only for Gson, which writes them under the SerializedName keys.
     */
    data class ConfigData(
            @SerializedName("appChannel") private val appChannel: String,
            @SerializedName("appId") private val appId: Long,
            @SerializedName("userId") private val userId: String,
            @SerializedName("roomId") private val roomId: String,
            @SerializedName("gameRoomId") private val gameRoomId: String,
            @SerializedName("gameMode") private val gameMode: String,
            @SerializedName("code") private val code: String,
            @SerializedName("language") private val language: String,
            @SerializedName("gameConfig") private val gameConfig: GameConfig,
            @SerializedName("gsp") private val gsp: Int
    ) {
        companion object {
            /**
             * Note the mapping: the caller's roomId is written to gameRoomId and gameId is written
             * to roomId, so the JSON roomId key carries the game id. The channel, mode, language
             * and gsp values are fixed here.
             */
            fun create(appId: Long,
                       userId: String,
                       roomId: String,
                       gameId: String,
                       code: String) =
                    ConfigData(
                            appChannel = "brirelor",
                            appId = appId,
                            userId = userId,
                            gameRoomId = roomId,
                            roomId = gameId,
                            gameMode = "3",
                            code = code,
                            language = "2",
                            gameConfig = GameConfig(),
                            gsp = 401
                    )
        }
    }

    /**
     * Serialized as the nested gameConfig object. Both values come from the defaults, because
     * create builds it with no arguments.
     */
    data class GameConfig(private val sceneMode: Int = 0,
                          private val currencyIcon: String = "https://example.com/currency_icon.png")
}
