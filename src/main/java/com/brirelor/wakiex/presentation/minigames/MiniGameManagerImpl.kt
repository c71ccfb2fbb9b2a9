package com.brirelor.wakiex.presentation.minigames

import android.os.Vibrator
import android.text.format.DateUtils

import com.brirelor.wakiex.domain.interactor.talk.AcceptMiniGameRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.CancelMiniGameRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.DeclineMiniGameRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.DropMiniGameUseCase
import com.brirelor.wakiex.domain.interactor.talk.FinishMiniGameUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameDroppedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameRequestCancelledEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameRequestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameStartedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.RequestMiniGameUseCase
import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.model.talk.LongGame
import com.brirelor.wakiex.domain.model.talk.MiniGame
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameQuestion
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestCancelledEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameplay
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.talk.InCallSoundPlayer
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData

import java.io.File
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

/**
 * Coordinates the mini game state machine for one talk. Every transition goes through changeState,
 * which cancels any pending timer, publishes the state to gameState and reports whether a game is
 * running. Its ShortGameManager and LongGameManager methods forward to the wrapped managers.
 */
class MiniGameManagerImpl(
        private val acceptMiniGameRequestUseCase: AcceptMiniGameRequestUseCase,
        private val cancelMiniGameRequestUseCase: CancelMiniGameRequestUseCase,
        private val declineMiniGameRequestUseCase: DeclineMiniGameRequestUseCase,
        private val dropMiniGameUseCase: DropMiniGameUseCase,
        private val finishMiniGameUseCase: FinishMiniGameUseCase,
        private val requestMiniGameUseCase: RequestMiniGameUseCase,
        private val getMiniGameDroppedEventsUseCase: GetMiniGameDroppedEventsUseCase,
        private val getMiniGameRequestCancelledEventsUseCase: GetMiniGameRequestCancelledEventsUseCase,
        private val getMiniGameRequestedEventsUseCase: GetMiniGameRequestedEventsUseCase,
        private val getMiniGameStartedEventsUseCase: GetMiniGameStartedEventsUseCase,
        private val shortGameManager: ShortGameManager,
        private val longGameManager: LongGameManager,
        private val vibrator: Vibrator,
        private val internalFilesDir: File,
        private val inCallSoundPlayer: InCallSoundPlayer,
        private val privateTalkData: PrivateTalkData
) : MiniGameManager, ShortGameManager, LongGameManager {

    companion object {
        /**
         * How long a PartnerLeft state stays on screen before it reverts to None: 2 * 1000 = 2000
         * ms.
         */
        private const val DECISION_TO_PARTNER_LEFT_DELAY = 2 * DateUtils.SECOND_IN_MILLIS
    }

    override var gameInProgressChanged: ((inProgress: Boolean) -> Unit)? = null
    private var listener: MiniGameManager.Listener? = null

    override val gameState: Observable<GameState>
        get() = _gameState

    /**
     * BehaviorSubject replays the latest state to each new subscriber. It stays UNAVAILABLE until
     * init runs.
     */
    private val _gameState = BehaviorSubject.create<GameState>(GameState.None(GameState.None.GameAvailability.UNAVAILABLE))

    private var shortGameStateSubscription: Subscription? = null
    private var longGameStateSubscription: Subscription? = null

    private var timerSubscription: Subscription? = null
    private lateinit var talkStartedEvent: TalkStartedEvent

    private var currentState: GameState =
            GameState.None(GameState.None.GameAvailability.UNAVAILABLE)
    private var currentMiniGame: MiniGame? = null

    private var isInitialized: Boolean = false
    private var isMiniGameEnding: Boolean = false

    override fun init(talkStartedEvent: TalkStartedEvent) {
        subscribeToEvents()

        this.talkStartedEvent = talkStartedEvent

        // requestGame checks this flag before reading the lateinit talkStartedEvent, which throws
        // if read before init.
        isInitialized = true

        shortGameManager.init(talkStartedEvent)
        longGameManager.init(talkStartedEvent)

        val gameAvailability = if (talkStartedEvent.isMiniGameSupported) {
            GameState.None.GameAvailability.AVAILABLE
        } else {
            GameState.None.GameAvailability.UNSUPPORTED
        }
        changeState(GameState.None(gameAvailability))
    }

    override fun setMiniGameActionsListener(listener: MiniGameManager.Listener?) {
        this.listener = listener

        if (listener == null) {
            shortGameManager.setListener(null)
            longGameManager.setListener(null)
        } else {
            shortGameManager.setListener(object : ShortGameManager.Listener {

                override fun showChooseAnswerSelectedButtons(
                        user: User,
                        partner: User,
                        userAnswer: String?,
                        partnerAnswer: String?,
                        correctAnswer: String?
                ) {
                    this@MiniGameManagerImpl.listener?.showChooseAnswerSelectedButtons(user, partner, userAnswer,
                            partnerAnswer, correctAnswer)
                }

                override fun shortGameOver() {
                    // A late game-over is ignored if the short game already left its state, for
                    // example after a drop or endGameAgreed.
                    if (currentState !is GameState.ShortGameState) return

                    val miniGame = currentMiniGame ?: return

                    // Entering Decision from a game state plays the decision sound inside
                    // changeState. false means no repeat has been requested yet.
                    changeState(GameState.Decision(miniGame.partner, miniGame.gameplay, false))

                    // The state has already moved to Decision locally, so the finish call's result
                    // is not used.
                    finishMiniGameUseCase.init(miniGame.gameplayId)
                    finishMiniGameUseCase.executeBy(
                            onError = { }, onNext = { })
                }

            })
            longGameManager.setListener(object : LongGameManager.Listener {

                override fun longGameOver() {
                    if (currentState !is GameState.LongGameState) return

                    val miniGame = currentMiniGame ?: return

                    changeState(GameState.Decision(miniGame.partner, miniGame.gameplay, false))

                    finishMiniGameUseCase.init(miniGame.gameplayId)
                    finishMiniGameUseCase.executeBy(
                            onError = { }, onNext = { })
                }
            })
        }

        // Re-emits the current state to gameState subscribers whenever the listener is replaced or
        // cleared.
        notifyAboutState()
    }

    override fun stopGame() {
        // Also cancels a pending PartnerLeft to None transition.
        timerSubscription?.unsubscribe()

        shortGameManager.stopGame()
        longGameManager.stopGame()
    }

    override fun destroy() {
        unsubscribeFromEvents()

        shortGameManager.destroy()
        longGameManager.destroy()
    }

    override fun requestGame() {
        if (!isInitialized) {
            listener?.showGameTalkNotStartedError()
            return
        }

        if (talkStartedEvent.isMiniGameSupported) {
            // The chooser keeps the state it opened over, so closeChooser can return to it, for
            // example to Decision.
            changeState(GameState.Request.ChooseGame(gameplayList = talkStartedEvent.gameplayList,
                    selectedGameplay = null, previousGameState = currentState))
        } else {
            listener?.showGameUnsupportedError()
        }
    }

    override fun requestGameAgain() {
        val requestedState = currentState as? GameState.Decision ?: return

        // Decision to Decision does not replay the decision sound. The flag is cleared on error
        // only if Decision is still showing.
        changeState(requestedState.copy(isButtonSelected = true))
        requestMiniGameUseCase.init(requestedState.gameplay.type, privateTalkData.contentType,
                privateTalkData.contentId)
        requestMiniGameUseCase.executeBy(
                onNext = {
                    changeState(GameState.Request.Waiting(privateTalkData.partner,
                            it.miniGameplayId, requestedState.gameplay, isCancelling = false))
                },
                onError = {
                    val currentState = (currentState as? GameState.Decision) ?: return@executeBy

                    changeState(currentState.copy(isButtonSelected = false))
                }
        )
    }

    override fun requestAnotherGame() = requestGame()

    override fun gameChosen(gameplay: MiniGameplay) {
        // selectedGameplay marks the pending choice. It is reset to null if the request fails.
        changeState(GameState.Request.ChooseGame(gameplayList = talkStartedEvent.gameplayList,
                selectedGameplay = gameplay.type,
                previousGameState = (currentState as? GameState.Request.ChooseGame)?.previousGameState
                        ?: currentState))
        requestMiniGameUseCase.init(gameplay.type, privateTalkData.contentType,
                privateTalkData.contentId)
        requestMiniGameUseCase.executeBy(
                onNext = {
                    if (currentState is GameState.Request.ChooseGame) {
                        changeState(
                                GameState.Request.Waiting(
                                        partner = privateTalkData.partner,
                                        miniGameplayId = it.miniGameplayId,
                                        gameplay = gameplay,
                                        isCancelling = false
                                )
                        )
                    }
                },
                onError = {
                    val currentState = (currentState as? GameState.Request.ChooseGame) ?: return@executeBy

                    changeState(currentState.copy(selectedGameplay = null))
                }
        )
    }

    override fun closeChooser() {
        val chooseGameState = currentState as? GameState.Request.ChooseGame
        // Outside the chooser there is no saved state, so this falls back to None AVAILABLE.
        changeState(chooseGameState?.previousGameState
                ?: GameState.None(GameState.None.GameAvailability.AVAILABLE))
    }

    override fun acceptRequest() {
        val requested = currentState as? GameState.Requested ?: return

        // selectedButton marks the button whose request is in flight. It is reset to null on error.
        changeState(requested.copy(selectedButton = GameState.Requested.Button.PLAY))

        acceptMiniGameRequestUseCase.init(requested.miniGameplayId)
        acceptMiniGameRequestUseCase.executeBy(
                onNext = { },
                onError = {
                    val currentState = (currentState as? GameState.Requested) ?: return@executeBy

                    changeState(currentState.copy(selectedButton = null))
                }
        )
    }

    override fun declineRequest() {
        val requested = currentState as? GameState.Requested ?: return

        // The id is captured so that success clears the state only if this same request is still
        // shown and no newer request has replaced it.
        val miniGameplayId = requested.miniGameplayId
        changeState(requested.copy(selectedButton = GameState.Requested.Button.PLAY))

        declineMiniGameRequestUseCase.init(miniGameplayId)
        declineMiniGameRequestUseCase.executeBy(
                onNext = {
                    val requested = currentState as? GameState.Requested ?: return@executeBy

                    if (requested.miniGameplayId == miniGameplayId) {
                        changeState(GameState.None(GameState.None.GameAvailability.AVAILABLE))
                    }
                },
                onError = {
                    val requested = currentState as? GameState.Requested ?: return@executeBy

                    changeState(requested.copy(selectedButton = null))
                }
        )
    }

    override fun cancelRequest() {
        val waitingState = currentState as? GameState.Request.Waiting ?: return

        // Set optimistically. Success moves to None only if Waiting is still current, and an error
        // clears the flag again.
        changeState(waitingState.copy(isCancelling = true))

        cancelMiniGameRequestUseCase.init(waitingState.miniGameplayId)
        cancelMiniGameRequestUseCase.executeBy(
                onNext = {
                    val currentState = currentState

                    if (currentState is GameState.Request.Waiting) {
                        changeState(GameState.None(GameState.None.GameAvailability.AVAILABLE))
                    }
                },
                onError = {
                    val waitingState = (currentState as? GameState.Request.Waiting) ?: return@executeBy

                    changeState(waitingState.copy(isCancelling = false))
                }
        )
    }

    override fun endGame() {
        // Once the game has reached Decision, it ends without a confirmation dialog.
        if (currentState is GameState.Decision) {
            endGameAgreed()
        } else {
            listener?.showEndGameDialog()
        }
    }

    override fun endGameAgreed() {
        // Blocks a second drop call while one is in flight. Both outcomes reset the flag.
        if (isMiniGameEnding) return

        val miniGame = currentMiniGame ?: return

        // Without a gameplay id there is nothing to drop, so the call is skipped.
        val miniGameplayId = miniGame.gameplayId ?: return

        isMiniGameEnding = true
        dropMiniGameUseCase.init(miniGameplayId)
        dropMiniGameUseCase.executeBy(
                onNext = {
                    isMiniGameEnding = false

                    shortGameManager.stopGame()
                    longGameManager.stopGame()

                    changeState(GameState.None(GameState.None.GameAvailability.AVAILABLE))
                },
                onError = {
                    isMiniGameEnding = false
                }
        )
    }

    override fun callTimerClicked() {
        // The call timer is frozen during a short or long game, so a click only shows a toast.
        when (currentState) {
            is GameState.ShortGameState,
            is GameState.LongGameState -> {
                listener?.showFrozenTimerToast()
            }
            else -> {}
        }
    }

    private fun subscribeToEvents() {
        getMiniGameDroppedEventsUseCase.executeBy(::onMiniGameDroppedEvent)
        getMiniGameRequestCancelledEventsUseCase.executeBy(::onMiniGameRequestCancelledEvent)
        getMiniGameRequestedEventsUseCase.executeBy(::onMiniGameRequestedEvent)
        getMiniGameStartedEventsUseCase.executeBy(::onMiniGameStartedEvent)

        // States from the sub-managers go through changeState, so they also cancel timers and
        // drive gameInProgressChanged.
        longGameStateSubscription = longGameManager.gameState.subscribe(::changeState)
        shortGameStateSubscription = shortGameManager.gameState.subscribe(::changeState)
    }

    private fun unsubscribeFromEvents() {
        getMiniGameDroppedEventsUseCase.unsubscribe()
        getMiniGameRequestCancelledEventsUseCase.unsubscribe()
        getMiniGameRequestedEventsUseCase.unsubscribe()
        getMiniGameStartedEventsUseCase.unsubscribe()

        longGameStateSubscription?.unsubscribe()
        shortGameStateSubscription?.unsubscribe()
    }

    // region - Event handling

    private fun onMiniGameStartedEvent(event: MiniGame) {
        // Kept so game-over and endGameAgreed can read the partner, gameplay and gameplayId.
        currentMiniGame = event
        // Any type other than SHORT is handled as a long game.
        if (event.gameplay.type == MiniGameplay.Type.SHORT) {
            shortGameManager.startGame(event)
        } else {
            val longGame = LongGame.fromMiniGame(event)
            longGameManager.startGame(longGame)
        }
    }

    private fun onMiniGameRequestedEvent(event: MiniGameRequestedEvent) {
        if (currentState !is GameState.None
                && currentState !is GameState.Request
                && currentState !is GameState.Requested
                && currentState !is GameState.Decision
                && currentState !is GameState.PartnerLeft) return // Do not allow new request after the game has started

        // A new incoming request replaces an earlier Requested state, including one with a
        // different id.
        changeState(GameState.Requested(
                partner = privateTalkData.partner,
                miniGameplayId = event.miniGameplayId,
                gameplay = event.miniGameplay,
                selectedButton = null))
        onIncomingRequest()
    }

    private fun onMiniGameRequestCancelledEvent(event: MiniGameRequestCancelledEvent) {
        val currentState = currentState
        // A matching Requested means the partner withdrew their request. A matching Waiting means
        // the partner declined ours. Any other state or id is ignored.
        val requestDeclined = when {
            currentState is GameState.Requested && currentState.miniGameplayId == event.miniGameplayId -> false
            currentState is GameState.Request.Waiting && currentState.miniGameplayId == event.miniGameplayId -> true
            else -> return
        }

        if (requestDeclined) {
            if (currentState !is GameState.Request.Waiting) return

            changeState(GameState.PartnerLeft.RequestDeclined(privateTalkData.partner))
        } else {
            changeState(GameState.PartnerLeft.RequestCancelled(privateTalkData.partner))
        }

        // Scheduling must happen after changeState, because changeState cancels timerSubscription.
        onRequestCancelledOrDeclined()
        scheduleNoneStateAfterPartnerLeft()
    }

    private fun onMiniGameDroppedEvent(ignored: Void?) {
        // A drop matters only during a game or its Decision. In any other state it is ignored.
        if (currentState !is GameState.ShortGameState
                && currentState !is GameState.LongGameState
                && currentState !is GameState.Decision) {
            return
        }

        // The sub-games are stopped first, so their gameState does not overwrite GameDropped
        // afterwards.
        shortGameManager.stopGame()
        longGameManager.stopGame()
        changeState(GameState.PartnerLeft.GameDropped(privateTalkData.partner))
        // This comes after changeState for the same reason: changeState would cancel the timer.
        scheduleNoneStateAfterPartnerLeft()
        onGameDropped()
    }

    // endregion

    // region - Game state changes

    private fun changeState(newState: GameState) {
        // A scheduled change to None must never overwrite a newer state, so any transition cancels
        // the pending timer.
        timerSubscription?.unsubscribe()

        // The sound plays only when Decision is entered from elsewhere. Decision to Decision
        // (again-request) and ChooseGame to Decision (closing the chooser) stay silent.
        if (newState is GameState.Decision
                && (currentState as? GameState.Decision == null
                        && currentState as? GameState.Request.ChooseGame == null)) {
            // Do not play sound on "again request"
            onDecision()
        }

        // Assigned before notifying, so subscribers and callbacks that read currentState see the
        // new value.
        currentState = newState
        notifyAboutState()

        // Fires on every transition, even when the in-progress value has not changed.
        if (newState is GameState.ShortGameState || newState is GameState.LongGameState) {
            gameInProgressChanged?.invoke(true)
        } else {
            gameInProgressChanged?.invoke(false)
        }
    }

    private fun notifyAboutState() {
        _gameState.onNext(currentState)
    }

    private fun scheduleNoneStateAfterPartnerLeft() {
        scheduleNextState(DECISION_TO_PARTNER_LEFT_DELAY, {
            GameState.None(GameState.None.GameAvailability.AVAILABLE)
        })
    }

    private fun scheduleNextState(delay: Long, createNewState: () -> GameState) {
        // The new state is built when the timer fires, not when it is scheduled.
        scheduleTask(delay, { changeState(createNewState()) })
    }

    private fun scheduleTask(delay: Long, task: () -> Unit) {
        timerSubscription?.unsubscribe()
        // interval with take(1) emits once, for example after 2000 ms. Then the task runs on the
        // main thread. Any earlier timer is replaced.
        timerSubscription = Observable
                .interval(delay, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ task() })
    }

    // endregion

    // region - Sounds and vibrations

    private fun playRingtone(fileName: String) {
        val absolutePath = File(fileName).absolutePath
        inCallSoundPlayer.playRingtone(absolutePath)
    }

    private fun onIncomingRequest() {
        playRingtone("$internalFilesDir/mg_found.wav")
        // Every cue pairs a sound with a 120 ms vibration.
        vibrator.vibrate(120)
    }

    private fun onRequestCancelledOrDeclined() {
        playRingtone("$internalFilesDir/mg_op_question.wav")
        vibrator.vibrate(120)
    }

    private fun onDecision() {
        playRingtone("$internalFilesDir/mg_lg_questions_ended.wav")
        vibrator.vibrate(120)
    }

    private fun onGameDropped() {
        playRingtone("$internalFilesDir/mg_gameover.wav")
        vibrator.vibrate(120)
    }

    // endregion

    // region - Game-specific commands

    override fun chooseAnswerButtonSelected(questionId: String, buttonId: String) {
        shortGameManager.chooseAnswerButtonSelected(questionId, buttonId)
    }

    override fun shortGameTitleShown() {
        shortGameManager.shortGameTitleShown()
    }

    override fun nextQuestionClicked() {
        longGameManager.nextQuestionClicked()
    }

    override fun questionSelected(question: MiniGameLongGameQuestion) {
        longGameManager.questionSelected(question)
    }

    /**
     * Replaces the long-game listener set by setMiniGameActionsListener.
     */
    override fun setListener(listener: LongGameManager.Listener?) {
        longGameManager.setListener(listener)
    }

    /**
     * Replaces the short-game listener set by setMiniGameActionsListener.
     */
    override fun setListener(listener: ShortGameManager.Listener?) {
        shortGameManager.setListener(listener)
    }

    override fun startGame(longGame: LongGame) {
        longGameManager.startGame(longGame)
    }

    /**
     * Unlike onMiniGameStartedEvent, this does not set currentMiniGame.
     */
    override fun startGame(miniGame: MiniGame) {
        shortGameManager.startGame(miniGame)
    }

    // endregion
}
