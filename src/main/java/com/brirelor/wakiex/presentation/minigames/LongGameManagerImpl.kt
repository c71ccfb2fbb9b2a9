/*
 * Runs a two-player question game during a talk as a state machine over GameState. The game shows
 * Starting, switches after five seconds to choosing the first step's question, then alternates
 * between choosing and answering until the last step. The user's own actions (questionSelected,
 * nextQuestionClicked) call use cases and advance the state on success. Events from the three
 * event use cases advance it for the partner's actions. Both paths go through updateState, which
 * publishes to gameState and schedules any timed transition. init subscribes to events, startGame
 * must run before anything takes effect, and destroy cancels the timer and the event
 * subscriptions.
 */
package com.brirelor.wakiex.presentation.minigames

import android.os.Vibrator

import com.brirelor.wakiex.domain.interactor.talk.FinishMiniGameLongGameUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameLongGameFinishedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameLongGameNextStepEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameLongGameQuestionSelectedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.NextMiniGameLongGameStepUseCase
import com.brirelor.wakiex.domain.interactor.talk.SelectMiniGameLongGameQuestionUseCase
import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.model.talk.LongGame
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameNextStepEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameQuestion
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameQuestionSelectedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameplayIdEvent
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.talk.InCallSoundPlayer

import java.io.File
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class LongGameManagerImpl(
        private val nextMiniGameLongGameStepUseCase: NextMiniGameLongGameStepUseCase,
        private val selectMiniGameLongGameQuestionUseCase: SelectMiniGameLongGameQuestionUseCase,
        private val finishMiniGameLongGameUseCase: FinishMiniGameLongGameUseCase,
        private val getMiniGameLongGameFinishedEventsUseCase: GetMiniGameLongGameFinishedEventsUseCase,
        private val getMiniGameLongGameNextStepEventsUseCase: GetMiniGameLongGameNextStepEventsUseCase,
        private val getMiniGameLongGameQuestionSelectedEventsUseCase: GetMiniGameLongGameQuestionSelectedEventsUseCase,
        private val vibrator: Vibrator,
        private val internalFilesDir: File,
        private val inCallSoundPlayer: InCallSoundPlayer
) : LongGameManager {

    /**
     * Exposes the PublishSubject read-only; a PublishSubject delivers only states emitted after
     * subscribing, so a late subscriber sees nothing until the next change.
     */
    override val gameState: Observable<GameState>
        get() = _gameState

    private val _gameState: PublishSubject<GameState> = PublishSubject.create()
    private var listener: LongGameManager.Listener? = null

    /**
     * Set by startGame. Events that arrive before it is set are ignored.
     */
    private lateinit var currentGame: LongGame
    /**
     * Starts as None, which no handler acts on, so clicks and events before startGame change
     * nothing.
     */
    private var currentState: GameState = GameState.None(GameState.None.GameAvailability.AVAILABLE)
    private var stateSchedulerSubscription: Subscription? = null
    private var timerSubscription: Subscription? = null
    /**
     * Blocks repeated next clicks: cleared when a next or finish request is sent, and set again on
     * that request's error or whenever a choosing state is applied.
     */
    private var nextQuestionEnabled: Boolean = true

    override fun init(talkStartedEvent: TalkStartedEvent) {
        subscribeToEvents()
    }

    override fun setListener(listener: LongGameManager.Listener?) {
        this.listener = listener
    }

    override fun startGame(longGame: LongGame) {
        // Calling startGame again replaces the game and restarts from Starting.
        currentGame = longGame
        applyStartingState()
    }

    override fun stopGame() {
        // Cancels any pending timed transition but keeps the event subscriptions and the current
        // state.
        timerSubscription?.unsubscribe()
        stateSchedulerSubscription?.unsubscribe()
    }

    override fun destroy() {
        stopGame()
        unsubscribeFromEvents()
    }

    override fun questionSelected(question: MiniGameLongGameQuestion) {
        val state = currentState
        // Only the first pick per choosing state is sent: a non-null selectedQuestionId marks a
        // request in flight, and the error path resets it to null so the user can pick again.
        if (state is GameState.LongGameState.ChoosingQuestion && state.selectedQuestionId == null) {
            updateState(state.copy(selectedQuestionId = question.id))

            selectMiniGameLongGameQuestionUseCase.init(currentGame.gameplayId, question.id)
            selectMiniGameLongGameQuestionUseCase.executeBy(
                    onNext = {
                        if (currentState is GameState.LongGameState.ChoosingQuestion) {
                            applyQuestionState(question.id)
                        }
                    },
                    onError = {
                        (currentState as? GameState.LongGameState.ChoosingQuestion)?.let {
                            updateState(it.copy(selectedQuestionId = null))
                        }
                    }
            )
        }
    }

    override fun nextQuestionClicked() {
        val state = currentState

        if (!nextQuestionEnabled) return
        if (state !is GameState.LongGameState.Question) return
        if (!state.isQuestionForUser) return
        nextQuestionEnabled = false

        // With questionCount 5, a click at questionNumber 5 finishes the game, while a click at 3
        // requests step 4.
        if (state.questionNumber == state.questionCount) {
            finishMiniGameLongGameUseCase.init(currentGame.gameplayId)
            finishMiniGameLongGameUseCase.executeBy(
                    onNext = {
                        if (state == currentState) listener?.longGameOver()
                    },
                    onError = {
                        nextQuestionEnabled = true
                    }
            )
        } else {
            nextMiniGameLongGameStepUseCase.init(currentGame.gameplayId, state.questionNumber + 1)
            nextMiniGameLongGameStepUseCase.executeBy(
                    onNext = {
                        if (currentState == state) {
                            applyChoosingQuestionState(state.questionNumber + 1)
                        }
                    },
                    onError = {
                        nextQuestionEnabled = true
                    }
            )
        }
    }

    private fun subscribeToEvents() {
        // Only onNext handlers are given; each handler itself filters by gameplay id and current
        // state.
        getMiniGameLongGameNextStepEventsUseCase.executeBy(::onMiniGameLongGameNextStepEvent)
        getMiniGameLongGameQuestionSelectedEventsUseCase.executeBy(::onMiniGameLongGameQuestionSelectedEvent)
        getMiniGameLongGameFinishedEventsUseCase.executeBy(::onMiniGameLongGameFinishedEvent)
    }

    private fun unsubscribeFromEvents() {
        getMiniGameLongGameNextStepEventsUseCase.unsubscribe()
        getMiniGameLongGameQuestionSelectedEventsUseCase.unsubscribe()
        getMiniGameLongGameFinishedEventsUseCase.unsubscribe()
    }

    private fun notifyAboutState() {
        _gameState.onNext(currentState)
    }

    private fun playRingtone(path: String) {
        inCallSoundPlayer.playRingtone(File(path).absolutePath)
    }

    private fun onNewQuestion() {
        playRingtone("$internalFilesDir/mg_my_question.wav")
        vibrator.vibrate(80)
    }

    private fun onChoosingQuestion() {
        playRingtone("$internalFilesDir/mg_op_question2.wav")
        vibrator.vibrate(80)
    }

    /**
     * Every state change passes through here so subscribers and the scheduler see each new state
     * in order.
     */
    private fun updateState(newState: GameState.LongGameState) {
        currentState = newState

        notifyAboutState()

        scheduleNextStateIfNeeded()
    }

    private fun scheduleNextStateIfNeeded() {
        // Cancelling first means the five-second Starting timeout fires only if no other state was
        // applied in the meantime.
        stateSchedulerSubscription?.unsubscribe()

        // The starting screen moves on to choosing the first question after 5 seconds
        when (currentState) {
            is GameState.LongGameState.Starting -> scheduleTask(5000L) {
                applyChoosingQuestionState(1)
            }
            else -> {}
        }
    }

    private fun scheduleTask(timeInMillis: Long, task: () -> Unit) {
        stateSchedulerSubscription?.unsubscribe()

        // interval with take(1) emits once after the delay on the computation scheduler; observeOn
        // moves the task to the main thread, where the state is changed.
        stateSchedulerSubscription = Observable
                .interval(timeInMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { task.invoke() }
    }

    private fun onMiniGameLongGameQuestionSelectedEvent(event: MiniGameLongGameQuestionSelectedEvent) {
        if (!::currentGame.isInitialized) return
        if (event.miniGameplayId != currentGame.gameplayId) return
        // Acts only while choosing, so a repeat of a question already applied (state now Question)
        // is ignored.
        if (currentState !is GameState.LongGameState.ChoosingQuestion) return

        applyQuestionState(event.questionId)
    }

    private fun onMiniGameLongGameFinishedEvent(event: MiniGameplayIdEvent) {
        if (!::currentGame.isInitialized) return
        if (event.miniGameplayId != currentGame.gameplayId) return
        // The finished event ends the game only from a Question state.
        if (currentState !is GameState.LongGameState.Question) return

        listener?.longGameOver()
    }

    private fun applyQuestionState(questionId: String) {
        // Finds the step that holds the question. If the id is in the third step, indexOfFirst
        // gives 2 and stepNumber 3. An id in no step gives -1, and the index below then throws.
        val stepIndex = currentGame.content.steps.indexOfFirst { step -> step.questions.any { it.id == questionId } }
        val stepNumber = stepIndex + 1
        val selectedStep = currentGame.content.steps[stepIndex]
        val question = selectedStep.questions.first { it.id == questionId }
        // isQuestionForUser is true when the partner chose the question. Only then does
        // nextQuestionClicked act; isOwnTurn uses the opposite comparison.
        updateState(GameState.LongGameState.Question(
                partner = currentGame.partner,
                questionNumber = stepNumber,
                questionCount = currentGame.content.steps.size,
                question = question,
                isQuestionForUser = selectedStep.questionChooserUserId == currentGame.partner.id
        ))
        onNewQuestion()
    }

    private fun onMiniGameLongGameNextStepEvent(event: MiniGameLongGameNextStepEvent) {
        if (!::currentGame.isInitialized) return
        if (event.miniGameplayId != currentGame.gameplayId) return
        if (currentState !is GameState.LongGameState.Question) return

        // Step 1 goes back to the Starting screen, which again waits five seconds; any other step
        // number goes straight to choosing that step.
        if (event.stepNumber == 1) {
            applyStartingState()
        } else {
            applyChoosingQuestionState(event.stepNumber)
        }
    }


    private fun applyStartingState() {
        updateState(GameState.LongGameState.Starting(
                partner = currentGame.partner,
                isOwnTurn = currentGame.content.steps.first().questionChooserUserId != currentGame.partner.id)
        )
    }

    private fun applyChoosingQuestionState(stepNumber: Int) {
        // stepNumber is 1-based, so step 2 reads steps[1].
        val selectedStep = currentGame.content.steps[stepNumber - 1]
        // Re-enables next so the user can advance past the question that this choice will lead to.
        nextQuestionEnabled = true
        updateState(GameState.LongGameState.ChoosingQuestion(
                partner = currentGame.partner,
                questionNumber = stepNumber,
                questionCount = currentGame.content.steps.size,
                isOwnTurn = selectedStep.questionChooserUserId != currentGame.partner.id,
                questions = selectedStep.questions,
                selectedQuestionId = null))
        onChoosingQuestion()
    }

    companion object

}
