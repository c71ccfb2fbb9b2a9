/*
 * Runs a short mini-game as a chain of timed states: each round of the given game goes from a
 * Starting state, to a Mechanics state, to one Playing state per question, and then either starts
 * the next round or tells the listener the game is over. Every transition is a single delayed task
 * held in timerSubscription, so scheduling a step cancels the one pending. Each new state is
 * pushed to gameState subscribers before the next step is scheduled. For the two answer-choosing
 * game types, a per-question record of the user's and partner's button picks decides when the
 * listener is shown the selected buttons, with a second timer doing the reveal 1500 ms before the
 * question ends. init must subscribe to partner picks, and startGame must run before any button or
 * state call, since those read the lateinit currentGame.
 */
package com.brirelor.wakiex.presentation.minigames

import android.os.SystemClock
import android.os.Vibrator
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameChooseAnswerButtonSelectedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetMiniGameChooseRightAnswerButtonSelectedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.MiniGameNextRoundUseCase
import com.brirelor.wakiex.domain.interactor.talk.SelectMiniGameChooseAnswerButtonUseCase
import com.brirelor.wakiex.domain.interactor.talk.SelectMiniGameChooseRightAnswerButtonUseCase
import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGame
import com.brirelor.wakiex.domain.model.talk.MiniGameBlitzContent
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseAnswerButtonSelectedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseAnswerContent
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseRightAnswerContent
import com.brirelor.wakiex.domain.model.talk.MiniGameQuizContent
import com.brirelor.wakiex.domain.model.talk.MiniGameRound
import com.brirelor.wakiex.domain.model.talk.MiniGameTalkOneByOneContent
import com.brirelor.wakiex.domain.model.talk.MiniGameTalkTogetherContent
import com.brirelor.wakiex.domain.model.talk.MiniGameType
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.talk.InCallSoundPlayer
import java.io.File
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

/**
 * The use cases report the user's picks and round changes and deliver partner picks. The vibrator,
 * sound player and wav files under internalFilesDir give feedback. profile is the local user, used
 * for whose-turn checks and passed to the listener on reveals.
 */
class ShortGameManagerImpl(
        private val selectMiniGameChooseAnswerButtonUseCase: SelectMiniGameChooseAnswerButtonUseCase,
        private val selectMiniGameChooseRightAnswerButtonUseCase: SelectMiniGameChooseRightAnswerButtonUseCase,
        private val miniGameNextRoundUseCase: MiniGameNextRoundUseCase,
        private val getMiniGameChooseAnswerButtonSelectedEventsUseCase: GetMiniGameChooseAnswerButtonSelectedEventsUseCase,
        private val getMiniGameChooseRightAnswerButtonSelectedEventsUseCase: GetMiniGameChooseRightAnswerButtonSelectedEventsUseCase,
        private val vibrator: Vibrator,
        private val internalFilesDir: File,
        private val inCallSoundPlayer: InCallSoundPlayer,
        private val profile: Profile
) : ShortGameManager {

    /**
     * Receives answer reveals and the end-of-game call; when null, both are dropped while the
     * timers keep running.
     */
    private var listener: ShortGameManager.Listener? = null

    /**
     * Set only by startGame; reading it earlier throws, which is why the partner-pick handlers
     * check isInitialized first.
     */
    private lateinit var currentGame: MiniGame
    /**
     * Index into currentGame.rounds; changed only by startRound.
     */
    private var currentRoundIndex: Int = 0
    /**
     * Computed on every access, so a delayed lambda sees the round that is current when it runs,
     * not when it was scheduled.
     */
    private val currentRound: MiniGameRound<*>
        get() = currentGame.rounds[currentRoundIndex]

    /**
     * Holds the one pending state transition or round end; scheduleTask cancels the previous one
     * before storing a new one, so at most one step is ever pending.
     */
    private var timerSubscription: Subscription? = null
    /**
     * Kept apart from timerSubscription so that a pending answer reveal and the next question
     * transition do not cancel each other; cancelled on each reveal re-check and by stopGame.
     */
    private var answerSchedulerSubscription: Subscription? = null

    // region Public API

    private var chooseAnswerDecisionHolder: ChooseAnswerDecisionHolder? = null

    /**
     * Starts as None; scheduleNextStateIfNeeded acts only on ShortGameState values, and the reveal
     * methods match it against an exact Playing subtype and question id.
     */
    private var currentState: GameState = GameState.None(GameState.None.GameAvailability.AVAILABLE)
    /**
     * A PublishSubject replays nothing, so a subscriber only sees states emitted after it
     * subscribes, not the current one.
     */
    private val _gameState = PublishSubject.create<GameState>()
    override val gameState: Observable<GameState> = _gameState

    /**
     * The event argument is not read; the call only starts listening for partner picks, which
     * destroy stops.
     */
    override fun init(talkStartedEvent: TalkStartedEvent) {
        subscribeToEvents()
    }

    override fun setListener(listener: ShortGameManager.Listener?) {
        this.listener = listener
    }

    /**
     * Any transition still pending from an earlier game is replaced when startRound schedules this
     * game's first step.
     */
    override fun startGame(miniGame: MiniGame) {
        currentGame = miniGame
        startRound(0)
    }

    /**
     * The Starting state stores the current elapsed time and the three intro durations, which
     * scheduleMechanicsState adds up to get the delay before the Mechanics state.
     */
    private fun startRound(roundIndex: Int) {
        currentRoundIndex = roundIndex

        val round = currentGame.rounds[currentRoundIndex]
        val newState = GameState.ShortGameState.Starting(
                currentGame.partner,
                round.title,
                SystemClock.elapsedRealtime(),
                round.beforeTitleTimerMillis,
                round.titleTimerMillis,
                round.countDownTimerMillis)
        // Sound and vibration fire before the state is published.
        onStarting(isNewMiniGame = true)
        updateState(newState)

        // Assigning after updateState is fine because updateState only schedules a delayed task.
        // Other game types get null, so the holder calls elsewhere do nothing for them.
        chooseAnswerDecisionHolder = when (round.gameType) {
            MiniGameType.CHOOSE_ANSWER -> ChooseAnswerDecisionHolder.createFromChooseAnswerGame(round as MiniGameRound<MiniGameChooseAnswerContent>)
            MiniGameType.CHOOSE_RIGHT_ANSWER -> ChooseAnswerDecisionHolder.createFromChooseRightAnswerGame(round as MiniGameRound<MiniGameChooseRightAnswerContent>)
            else -> null
        }

        // Reports the new round index for this gameplay; both callbacks are empty, so the result
        // and any error are ignored.
        miniGameNextRoundUseCase.init(miniGameplayId = currentGame.gameplayId, round = currentRoundIndex)
        miniGameNextRoundUseCase.executeBy({ }, { })
    }

    /**
     * Cancels both pending timers but keeps currentGame, the round index and the last state;
     * nothing further is emitted until startGame is called again.
     */
    override fun stopGame() {
        timerSubscription?.unsubscribe()
        answerSchedulerSubscription?.unsubscribe()
    }

    /**
     * Also ends the partner-pick subscriptions that init started.
     */
    override fun destroy() {
        stopGame()
        unsubscribeFromEvents()
    }

    override fun shortGameTitleShown() {
        vibrator.vibrate(80L)
    }


    /**
     * Records the local pick and evaluates the reveal before reporting the pick through the use
     * case. Any game type other than the two choice types throws IllegalStateException, and
     * currentGame must already be set.
     */
    override fun chooseAnswerButtonSelected(questionId: String, buttonId: String) {
        when (currentRound.gameType) {
            MiniGameType.CHOOSE_ANSWER -> {
                // With a null holder or an unknown question id the pick is dropped; a second pick
                // for the same question overwrites the first.
                chooseAnswerDecisionHolder?.addUserAnswer(questionId, buttonId)
                showAnswerIfPossibleOrSchedule(questionId)

                selectMiniGameChooseAnswerButtonUseCase.init(
                        miniGameplayId = currentGame.gameplayId,
                        questionId = questionId,
                        buttonId = buttonId,
                        gameName = currentRound.name)
                selectMiniGameChooseAnswerButtonUseCase.executeBy({ }, { })
            }

            MiniGameType.CHOOSE_RIGHT_ANSWER -> {
                chooseAnswerDecisionHolder?.addUserAnswer(questionId, buttonId)
                // For this type the reveal also shows the correct button, judged against the local
                // pick.
                showRightAnswerIfPossibleOrSchedule(questionId)

                selectMiniGameChooseRightAnswerButtonUseCase.init(
                        miniGameplayId = currentGame.gameplayId,
                        questionId = questionId,
                        buttonId = buttonId,
                        gameName = currentRound.name)
                selectMiniGameChooseRightAnswerButtonUseCase.executeBy({ }, { })
            }

            else -> throw IllegalStateException()
        }
    }

    // endregion

    // region Questions & Answers

    private class ChooseAnswerDecisionHolder private constructor(
            private val answers: List<Answer>
    ) {
        /**
         * Lookup is by question id, the first matching entry wins, and ids without an entry are
         * ignored; addPartnerAnswer works the same way for the partner's field.
         */
        fun addUserAnswer(questionId: String, buttonId: String) {
            answers.firstOrNull { it.questionId == questionId }?.apply {
                userSelectedButtonId = buttonId
            }
        }
        fun addPartnerAnswer(questionId: String, buttonId: String) {
            answers.firstOrNull { it.questionId == questionId }?.apply {
                partnerSelectedButtonId = buttonId
            }
        }

        /**
         * Null for an unknown id, which both reveal methods treat as nothing to show.
         */
        fun getAnswerForQuestionId(questionId: String): Answer? {
            return answers.firstOrNull { it.questionId == questionId }
        }

        /**
         * One per question; both picks start null, and rightAnswerButtonId stays null for
         * CHOOSE_ANSWER rounds, which have no correct button.
         */
        class Answer(
                val questionId: String,
                val rightAnswerButtonId: String?,
                var userSelectedButtonId: String? = null,
                var partnerSelectedButtonId: String? = null
        )

        companion object {
            /**
             * One Answer per question, in the order of round.content.questions.
             */
            fun createFromChooseAnswerGame(
                    round: MiniGameRound<MiniGameChooseAnswerContent>
            ) = ChooseAnswerDecisionHolder(
                    answers = round.content.questions.map { question ->
                        Answer(
                                questionId = question.id,
                                rightAnswerButtonId = null
                        )
                    }
            )

            /**
             * Copies each question's rightAnswerId so the reveal can mark the correct button and
             * judge the user's pick.
             */
            fun createFromChooseRightAnswerGame(
                    minigame: MiniGameRound<MiniGameChooseRightAnswerContent>
            ) = ChooseAnswerDecisionHolder(
                    answers = minigame.content.questions.map { question ->
                        Answer(
                                questionId = question.id,
                                rightAnswerButtonId = question.rightAnswerId
                        )
                    }
            )
        }
    }

    // endregion

    // region Presentation Logic

    private fun subscribeToEvents() {
        // Only an onNext handler is passed; each event goes to the matching handler below, which
        // drops events for other gameplays.
        getMiniGameChooseAnswerButtonSelectedEventsUseCase.executeBy(::onMiniGameChooseAnswerButtonSelectedEvent)
        getMiniGameChooseRightAnswerButtonSelectedEventsUseCase.executeBy(::onMiniGameChooseRightAnswerButtonSelectedEvent)
    }

    private fun unsubscribeFromEvents() {
        getMiniGameChooseAnswerButtonSelectedEventsUseCase.unsubscribe()
        getMiniGameChooseRightAnswerButtonSelectedEventsUseCase.unsubscribe()
    }

    private fun notifyAboutState() {
        _gameState.onNext(currentState)
    }

    private fun playRingtone(path: String) {
        inCallSoundPlayer.playRingtone(File(path).absolutePath)
    }

    /**
     * Builds the wav path from internalFilesDir and the flag, plays it, then vibrates for 120 ms.
     */
    private fun onStarting(isNewMiniGame: Boolean) {
        val fileName = if (isNewMiniGame) "mg_found_same" else "mg_found"
        playRingtone("${internalFilesDir}/$fileName.wav")
        vibrator.vibrate(120L)
    }

    /**
     * Blitz and TalkOneByOne pass whether the question's userId equals profile.id; the other types
     * always pass true.
     */
    private fun onNewQuestion(isMine: Boolean) {
        val fileName = if (isMine) "mg_my_question" else "mg_op_question2"
        playRingtone("${internalFilesDir}/$fileName.wav")
        vibrator.vibrate(80L)
    }

    /**
     * The match sound plays when the flag is true; this and onShowRightAnswer differ only in the
     * comparison their callers make.
     */
    private fun onShowAnswer(isAnsweredRight: Boolean) {
        val fileName = if (isAnsweredRight) "mini_game_answer_match" else "mini_game_answer_nonmatch"
        playRingtone("${internalFilesDir}/$fileName.wav")
        vibrator.vibrate(120L)
    }

    private fun onShowRightAnswer(isAnsweredRight: Boolean) {
        val fileName = if (isAnsweredRight) "mini_game_answer_match" else "mini_game_answer_nonmatch"
        playRingtone("${internalFilesDir}/$fileName.wav")
        vibrator.vibrate(120L)
    }

    /**
     * currentState is set first so the reveal check and the scheduler below read the new state.
     * For ChooseRightAnswer the reveal is set up on entering the stage, so it happens even if
     * nobody picks.
     */
    private fun updateState(gameState: GameState.ShortGameState) {
        currentState = gameState
        notifyAboutState()

        if (gameState is GameState.ShortGameState.Playing.ChooseRightAnswer) {
            showRightAnswerIfPossibleOrSchedule(gameState.question.id)
        }

        scheduleNextStateIfNeeded()
    }

    private fun scheduleNextStateIfNeeded() {
        // Cancels the pending step first; each branch below schedules one replacement, and states
        // with no branch leave nothing pending.
        timerSubscription?.unsubscribe()

        // None, or any state outside ShortGameState, ends the chain here.
        val currentState = currentState as? GameState.ShortGameState ?: return

        when (currentState) {
            is GameState.ShortGameState.Starting -> {
                scheduleMechanicsState(currentState)
            }

            is GameState.ShortGameState.Mechanics.TalkTogether -> {
                // Each Mechanics state leads to stage 0 of the same game type.
                schedulePlayingTalkTogetherState(0) // first stage
            }
            is GameState.ShortGameState.Mechanics.ChooseAnswer -> {
                schedulePlayingChooseAnswerState(0) // first stage
            }
            is GameState.ShortGameState.Mechanics.ChooseRightAnswer -> {
                schedulePlayingChooseRightAnswerState(0) // first stage
            }
            is GameState.ShortGameState.Mechanics.Quiz -> {
                schedulePlayingQuizState(0) // first stage
            }
            is GameState.ShortGameState.Mechanics.Blitz -> {
                schedulePlayingBlitzState(0) // first stage
            }
            is GameState.ShortGameState.Mechanics.TalkOneByOne -> {
                schedulePlayingTalkOneByOneState(0) // first stage
            }

            is GameState.ShortGameState.Playing.TalkTogether -> {
                val content = currentRound.content as MiniGameTalkTogetherContent
                // Stages advance by one up to the last question index. With three questions, stage
                // 0 schedules 1, stage 1 schedules 2, and stage 2 hands over to
                // scheduleNextRoundOrEnd; with one question, stage 0 goes straight to the round
                // end.
                if (currentState.stageNumber != content.questions.lastIndex) {
                    schedulePlayingTalkTogetherState(currentState.stageNumber + 1)
                } else {
                    scheduleNextRoundOrEnd()
                }
            }
            is GameState.ShortGameState.Playing.TalkOneByOne -> {
                val content = currentRound.content as MiniGameTalkOneByOneContent
                if (currentState.stageNumber != content.questions.lastIndex) {
                    schedulePlayingTalkOneByOneState(currentState.stageNumber + 1)
                } else {
                    scheduleNextRoundOrEnd()
                }
            }
            is GameState.ShortGameState.Playing.ChooseAnswer -> {
                val content = currentRound.content as MiniGameChooseAnswerContent
                if (currentState.stageNumber != content.questions.lastIndex) {
                    schedulePlayingChooseAnswerState(currentState.stageNumber + 1)
                } else {
                    scheduleNextRoundOrEnd()
                }
            }
            is GameState.ShortGameState.Playing.ChooseRightAnswer -> {
                val content = currentRound.content as MiniGameChooseRightAnswerContent
                if (currentState.stageNumber != content.questions.lastIndex) {
                    schedulePlayingChooseRightAnswerState(currentState.stageNumber + 1)
                } else {
                    scheduleNextRoundOrEnd()
                }
            }
            is GameState.ShortGameState.Playing.Quiz -> {
                val content = currentRound.content as MiniGameQuizContent
                if (currentState.stageNumber != content.questions.lastIndex) {
                    schedulePlayingQuizState(currentState.stageNumber + 1)
                } else {
                    scheduleNextRoundOrEnd()
                }
            }
            is GameState.ShortGameState.Playing.Blitz -> {
                val content = currentRound.content as MiniGameBlitzContent
                if (currentState.stageNumber != content.questions.lastIndex) {
                    schedulePlayingBlitzState(currentState.stageNumber + 1)
                } else {
                    scheduleNextRoundOrEnd()
                }
            }
            else -> {}
        }
    }

    // Transition to Mechanics
    private fun scheduleMechanicsState(state: GameState.ShortGameState.Starting) {
        // Waits for all three intro phases; for example 1000 + 2000 + 3000 ms shows the Mechanics
        // state 6 s after Starting. The state type follows the game type of the round current when
        // the timer fires.
        scheduleNextState(delayMs = state.beforeTitleDuration + state.titleDuration + state.countDownDuration) {
            when (currentRound.gameType) {
                MiniGameType.TALK_TOGETHER -> {
                    GameState.ShortGameState.Mechanics.TalkTogether(
                            partner = currentGame.partner,
                            mechanics = currentRound.mechanics,
                            startingElapsedRealtime = SystemClock.elapsedRealtime(),
                            duration = currentRound.mechanicsTimerMillis
                    )
                }
                MiniGameType.TALK_ONE_BY_ONE -> {
                    val content = currentRound.content as MiniGameTalkOneByOneContent
                    // The first question's speaker is shown ahead of play; first() throws if the
                    // round has no questions.
                    val firstSpeakingUserId = content.questions.first().userId

                    GameState.ShortGameState.Mechanics.TalkOneByOne(
                            partner = currentGame.partner,
                            mechanics = currentRound.mechanics,
                            startingElapsedRealtime = SystemClock.elapsedRealtime(),
                            duration = currentRound.mechanicsTimerMillis,
                            firstQuestionUserId = firstSpeakingUserId
                    )
                }
                MiniGameType.CHOOSE_ANSWER -> {
                    GameState.ShortGameState.Mechanics.ChooseAnswer(
                            partner = currentGame.partner,
                            mechanics = currentRound.mechanics,
                            startingElapsedRealtime = SystemClock.elapsedRealtime(),
                            duration = currentRound.mechanicsTimerMillis
                    )
                }
                MiniGameType.CHOOSE_RIGHT_ANSWER -> {
                    GameState.ShortGameState.Mechanics.ChooseRightAnswer(
                            partner = currentGame.partner,
                            mechanics = currentRound.mechanics,
                            startingElapsedRealtime = SystemClock.elapsedRealtime(),
                            duration = currentRound.mechanicsTimerMillis
                    )
                }
                MiniGameType.QUIZ -> {
                    GameState.ShortGameState.Mechanics.Quiz(
                            partner = currentGame.partner,
                            mechanics = currentRound.mechanics,
                            startingElapsedRealtime = SystemClock.elapsedRealtime(),
                            duration = currentRound.mechanicsTimerMillis
                    )
                }
                MiniGameType.BLITZ -> {
                    val content = currentRound.content as MiniGameBlitzContent
                    val firstSpeakingUserId = content.questions.first().userId
                    GameState.ShortGameState.Mechanics.Blitz(
                            partner = currentGame.partner,
                            mechanics = currentRound.mechanics,
                            startingElapsedRealtime = SystemClock.elapsedRealtime(),
                            duration = currentRound.mechanicsTimerMillis,
                            firstQuestionUserId = firstSpeakingUserId
                    )
                }
                // Long games are not run here; reaching this throws inside the timer callback.
                MiniGameType.LONG_GAME -> throw IllegalStateException()
            }
        }
    }

    // Multiple questions scheduling

    private fun schedulePlayingTalkTogetherState(stageNumber: Int) {
        // Stage 0 waits the round's mechanics timer, counted from when the Mechanics state
        // appeared. Each later stage waits the previous question's nextQuestionTimerMillis, which
        // is also that question's shown duration. Example: mechanics 5000 and question timers
        // 8000, 8000 show stage 0 at +5 s and stage 1 at +13 s.
        val scheduleTime = if (stageNumber == 0) {
            currentRound.mechanicsTimerMillis
        } else {
            val currentContent = currentRound.content as MiniGameTalkTogetherContent
            val currentQuestion = currentContent.questions[stageNumber - 1]
            currentQuestion.nextQuestionTimerMillis
        }

        scheduleNextState(delayMs = scheduleTime) {
            val content = currentRound.content as MiniGameTalkTogetherContent
            // An empty question list makes this index throw when stage 0 fires.
            val question = content.questions[stageNumber]
            val totalNumberOfQuestions = content.questions.size
            // Only the last stage carries the round's extra time, matching the extra delay
            // scheduleNextRoundOrEnd adds; with three questions only stage 2 gets it.
            val extraTimeToShow = if (stageNumber == totalNumberOfQuestions - 1) currentRound.extraTimeTimerMillis else 0L

            onNewQuestion(true)
            GameState.ShortGameState.Playing.TalkTogether(
                    partner = currentGame.partner,
                    text = question.text,
                    startingElapsedRealtime = SystemClock.elapsedRealtime(),
                    duration = question.nextQuestionTimerMillis,
                    durationExtraTime = extraTimeToShow,
                    stageNumber = stageNumber,
                    stages = totalNumberOfQuestions
            )
        }
    }

    /**
     * Same timing as schedulePlayingTalkTogetherState; the Quiz state also carries the question
     * object.
     */
    private fun schedulePlayingQuizState(stageNumber: Int) {
        val scheduleTime = if (stageNumber == 0) {
            currentRound.mechanicsTimerMillis
        } else {
            val currentContent = currentRound.content as MiniGameQuizContent
            val currentQuestion = currentContent.questions[stageNumber - 1]
            currentQuestion.nextQuestionTimerMillis
        }

        scheduleNextState(delayMs = scheduleTime) {
            val content = currentRound.content as MiniGameQuizContent
            val question = content.questions[stageNumber]
            val totalNumberOfQuestions = content.questions.size
            val extraTimeToShow = if (stageNumber == totalNumberOfQuestions - 1) currentRound.extraTimeTimerMillis else 0L

            onNewQuestion(true)
            GameState.ShortGameState.Playing.Quiz(
                    partner = currentGame.partner,
                    text = question.text,
                    startingElapsedRealtime = SystemClock.elapsedRealtime(),
                    duration = question.nextQuestionTimerMillis,
                    durationExtraTime = extraTimeToShow,
                    stageNumber = stageNumber,
                    stages = totalNumberOfQuestions,
                    question = question
            )
        }
    }

    /**
     * Same timing, but each delay comes from getNextQuestionTimerMillis(), and the sound depends
     * on whether the question's userId is profile.id.
     */
    private fun schedulePlayingBlitzState(stageNumber: Int) {
        val scheduleTime = if (stageNumber == 0) {
            currentRound.mechanicsTimerMillis
        } else {
            val content = currentRound.content as MiniGameBlitzContent
            val currentQuestion = content.questions[stageNumber - 1]
            currentQuestion.getNextQuestionTimerMillis()
        }

        scheduleNextState(delayMs = scheduleTime) {
            val content = currentRound.content as MiniGameBlitzContent
            val question = content.questions[stageNumber]
            val totalNumberOfQuestions = content.questions.size
            val extraTimeToShow = if (stageNumber == totalNumberOfQuestions - 1) currentRound.extraTimeTimerMillis else 0L

            onNewQuestion(question.userId == profile.id)
            GameState.ShortGameState.Playing.Blitz(
                    partner = currentGame.partner,
                    text = question.text,
                    startingElapsedRealtime = SystemClock.elapsedRealtime(),
                    duration = question.getNextQuestionTimerMillis(),
                    durationExtraTime = extraTimeToShow,
                    stageNumber = stageNumber,
                    stages = totalNumberOfQuestions,
                    question = question
            )
        }
    }

    /**
     * Same timing; the emitted question is what showAnswerIfPossibleOrSchedule checks picks
     * against by id.
     */
    private fun schedulePlayingChooseAnswerState(stageNumber: Int) {
        val scheduleTime = if (stageNumber == 0) {
            currentRound.mechanicsTimerMillis
        } else {
            val currentContent = currentRound.content as MiniGameChooseAnswerContent
            val currentQuestion = currentContent.questions[stageNumber - 1]
            currentQuestion.nextQuestionTimerMillis
        }

        scheduleNextState(delayMs = scheduleTime) {
            val content = currentRound.content as MiniGameChooseAnswerContent
            val question = content.questions[stageNumber]
            val totalNumberOfQuestions = content.questions.size
            val extraTimeToShow = if (stageNumber == totalNumberOfQuestions - 1) currentRound.extraTimeTimerMillis else 0L

            onNewQuestion(true)
            GameState.ShortGameState.Playing.ChooseAnswer(
                    partner = currentGame.partner,
                    text = question.text,
                    startingElapsedRealtime = SystemClock.elapsedRealtime(),
                    duration = question.nextQuestionTimerMillis,
                    durationExtraTime = extraTimeToShow,
                    stageNumber = stageNumber,
                    stages = totalNumberOfQuestions,
                    question = question
            )
        }
    }

    /**
     * Same timing; publishing each stage through updateState also sets up that question's
     * right-answer reveal.
     */
    private fun schedulePlayingChooseRightAnswerState(stageNumber: Int) {
        val scheduleTime = if (stageNumber == 0) {
            currentRound.mechanicsTimerMillis
        } else {
            val currentContent = currentRound.content as MiniGameChooseRightAnswerContent
            val currentQuestion = currentContent.questions[stageNumber - 1]
            currentQuestion.nextQuestionTimerMillis
        }

        scheduleNextState(delayMs = scheduleTime) {
            val content = currentRound.content as MiniGameChooseRightAnswerContent
            val question = content.questions[stageNumber]
            val totalNumberOfQuestions = content.questions.size
            val extraTimeToShow = if (stageNumber == totalNumberOfQuestions - 1) currentRound.extraTimeTimerMillis else 0L

            onNewQuestion(true)
            GameState.ShortGameState.Playing.ChooseRightAnswer(
                    partner = currentGame.partner,
                    text = question.text,
                    startingElapsedRealtime = SystemClock.elapsedRealtime(),
                    duration = question.nextQuestionTimerMillis,
                    durationExtraTime = extraTimeToShow,
                    stageNumber = stageNumber,
                    stages = totalNumberOfQuestions,
                    question = question
            )
        }
    }

    /**
     * Same timing; the state names the user the question is for, and the sound follows whether
     * that is profile.id.
     */
    private fun schedulePlayingTalkOneByOneState(stageNumber: Int) {
        val scheduleTime = if (stageNumber == 0) {
            currentRound.mechanicsTimerMillis
        } else {
            val currentContent = currentRound.content as MiniGameTalkOneByOneContent
            val currentQuestion = currentContent.questions[stageNumber - 1]
            currentQuestion.nextQuestionTimerMillis
        }

        scheduleNextState(delayMs = scheduleTime) {
            val content = currentRound.content as MiniGameTalkOneByOneContent
            val question = content.questions[stageNumber]
            val totalNumberOfQuestions = content.questions.size
            val extraTimeToShow = if (stageNumber == totalNumberOfQuestions - 1) currentRound.extraTimeTimerMillis else 0L

            onNewQuestion(question.userId == profile.id)
            GameState.ShortGameState.Playing.TalkOneByOne(
                    partner = currentGame.partner,
                    text = question.text,
                    startingElapsedRealtime = SystemClock.elapsedRealtime(),
                    duration = question.nextQuestionTimerMillis,
                    durationExtraTime = extraTimeToShow,
                    stageNumber = stageNumber,
                    stages = totalNumberOfQuestions,
                    userIdQuestionFor = question.userId
            )
        }
    }

    private fun scheduleNextRoundOrEnd() {
        // The delay is the last question's own timer, read per game type, because the last stage
        // schedules no further question.
        val lastQuestionDelay = when (currentRound.gameType) {
            MiniGameType.TALK_TOGETHER -> {
                val content = currentRound.content as MiniGameTalkTogetherContent
                val lastQuestion = content.questions.last()
                lastQuestion.nextQuestionTimerMillis
            }
            MiniGameType.QUIZ -> {
                val content = currentRound.content as MiniGameQuizContent
                val lastQuestion = content.questions.last()
                lastQuestion.nextQuestionTimerMillis
            }
            MiniGameType.BLITZ -> {
                val content = currentRound.content as MiniGameBlitzContent
                val lastQuestion = content.questions.last()
                lastQuestion.getNextQuestionTimerMillis()
            }
            MiniGameType.CHOOSE_ANSWER -> {
                val content = currentRound.content as MiniGameChooseAnswerContent
                val lastQuestion = content.questions.last()
                lastQuestion.nextQuestionTimerMillis
            }
            MiniGameType.CHOOSE_RIGHT_ANSWER -> {
                val content = currentRound.content as MiniGameChooseRightAnswerContent
                val lastQuestion = content.questions.last()
                lastQuestion.nextQuestionTimerMillis
            }
            MiniGameType.TALK_ONE_BY_ONE -> {
                val content = currentRound.content as MiniGameTalkOneByOneContent
                val lastQuestion = content.questions.last()
                lastQuestion.nextQuestionTimerMillis
            }
            MiniGameType.LONG_GAME -> throw IllegalStateException()
        }

        // Waits that timer plus the round's extra time, for example 8000 + 4000 ms, then ends the
        // game or starts the next round; it replaces the pending transition like every other step.
        scheduleTask(delayMs = lastQuestionDelay + currentRound.extraTimeTimerMillis) {
            // After the last round only the listener is told; no further state is emitted and
            // currentState stays at the final Playing state.
            if (currentRoundIndex == currentGame.rounds.lastIndex) {
                listener?.shortGameOver()
            } else {
                // startRound emits the next Starting state and rebuilds the answer holder for the
                // new round.
                startRound(currentRoundIndex + 1)
            }
        }
    }

    // Basic Scheduling

    private fun scheduleNextState(delayMs: Long, createNewState: () -> GameState.ShortGameState) {
        // The state factory runs only when the timer fires, so it reads currentRound and the clock
        // at that moment.
        scheduleTask(delayMs) {
            updateState(createNewState())
        }
    }

    private fun scheduleTask(delayMs: Long, task: () -> Unit) {
        timerSubscription?.unsubscribe()

        // interval with take(1) emits once after delayMs on the computation scheduler; observeOn
        // moves the task to the Android main thread.
        var observable = Observable.interval(delayMs, TimeUnit.MILLISECONDS, Schedulers.computation())
        observable = observable.take(1).observeOn(AndroidSchedulers.mainThread())
        timerSubscription = observable.subscribe { task() }
    }

    /**
     * Acts only while the shown state is Playing.ChooseAnswer for this same question, so a stale
     * timer or event for another question returns here. Any earlier reveal timer is cancelled
     * before the outcome is chosen again.
     */
    private fun showAnswerIfPossibleOrSchedule(questionId: String) {
        val currentState = currentState as? GameState.ShortGameState.Playing.ChooseAnswer ?: return
        if (currentState.question.id != questionId) return

        val answer = chooseAnswerDecisionHolder?.getAnswerForQuestionId(questionId) ?: return

        answerSchedulerSubscription?.unsubscribe()

        val timeToNextQuestionInMs = currentState.question.nextQuestionTimerMillis
        val timeFromStartup = currentState.startingElapsedRealtime
        val currentMillis = SystemClock.elapsedRealtime()
        // Remaining display time; for example a 10000 ms timer started at 50000 with the clock at
        // 55000 leaves 5000 ms.
        val timeToQuestionEndMillis = timeToNextQuestionInMs + timeFromStartup - currentMillis
        val offsetMillis = 1500L

        // Reveals when both have picked, or when one has and at most 1500 ms remain. With one pick
        // and more time left it re-checks 1500 ms before the end, 3500 ms later in the example.
        // With no picks nothing is shown or scheduled.
        if ((answer.userSelectedButtonId != null && answer.partnerSelectedButtonId != null)
                || ((answer.userSelectedButtonId != null || answer.partnerSelectedButtonId != null) && timeToQuestionEndMillis <= offsetMillis)) {
            listener?.showChooseAnswerSelectedButtons(
                    profile,
                    currentGame.partner,
                    answer.userSelectedButtonId,
                    answer.partnerSelectedButtonId,
                    null
            )
            // A match needs both picks to be the same button; a single pick is compared with null
            // and counts as no match.
            onShowAnswer(answer.userSelectedButtonId == answer.partnerSelectedButtonId)
        } else if (answer.userSelectedButtonId != null || answer.partnerSelectedButtonId != null) {
            val delay = timeToQuestionEndMillis - offsetMillis

            var observable = Observable.interval(delay, TimeUnit.MILLISECONDS, Schedulers.computation())
            observable = observable.take(1).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread())

            answerSchedulerSubscription = observable.subscribe {
                showAnswerIfPossibleOrSchedule(questionId)
            }
        }
    }

    /**
     * Works like showAnswerIfPossibleOrSchedule for ChooseRightAnswer states and also passes the
     * correct button to the listener.
     */
    private fun showRightAnswerIfPossibleOrSchedule(questionId: String) {
        val currentState = currentState as? GameState.ShortGameState.Playing.ChooseRightAnswer ?: return
        if (currentState.question.id != questionId) return

        val answer = chooseAnswerDecisionHolder?.getAnswerForQuestionId(questionId) ?: return

        answerSchedulerSubscription?.unsubscribe()

        val timeToNextQuestionInMs = currentState.question.nextQuestionTimerMillis
        val timeFromStartup = currentState.startingElapsedRealtime
        val currentMillis = SystemClock.elapsedRealtime()
        val timeToQuestionEndMillis = timeToNextQuestionInMs + timeFromStartup - currentMillis
        val offsetMillis = 1500L

        // Here the time condition alone triggers the reveal, so the correct button is shown even
        // when nobody picked; otherwise a re-check is set for 1500 ms before the end.
        if ((answer.userSelectedButtonId != null && answer.partnerSelectedButtonId != null) || (timeToQuestionEndMillis <= offsetMillis)) {
            listener?.showChooseAnswerSelectedButtons(
                    profile,
                    currentGame.partner,
                    answer.userSelectedButtonId,
                    answer.partnerSelectedButtonId,
                    answer.rightAnswerButtonId
            )
            // Correctness is judged from the local user's pick only.
            onShowRightAnswer(answer.userSelectedButtonId == answer.rightAnswerButtonId)
        } else {
            val delay = timeToQuestionEndMillis - offsetMillis

            var observable = Observable.interval(delay, TimeUnit.MILLISECONDS, Schedulers.computation())
            observable = observable.take(1).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread())

            answerSchedulerSubscription = observable.subscribe {
                showRightAnswerIfPossibleOrSchedule(questionId)
            }
        }
    }

    /**
     * Partner pick for CHOOSE_ANSWER: it is recorded whenever the holder has the question, but it
     * is revealed or scheduled only while that question is on screen.
     */
    internal fun onMiniGameChooseAnswerButtonSelectedEvent(event: MiniGameChooseAnswerButtonSelectedEvent) {
        // Events from another gameplay, or before startGame set currentGame, are ignored.
        if (!::currentGame.isInitialized) return
        if (event.miniGameplayId != currentGame.gameplayId) return
        chooseAnswerDecisionHolder?.addPartnerAnswer(event.questionId, event.buttonId)
        showAnswerIfPossibleOrSchedule(event.questionId)
    }

    /**
     * Same flow for CHOOSE_RIGHT_ANSWER with the right-answer reveal; it takes the same event type
     * as the free-choice handler.
     */
    internal fun onMiniGameChooseRightAnswerButtonSelectedEvent(event: MiniGameChooseAnswerButtonSelectedEvent) {
        if (!::currentGame.isInitialized) return
        if (event.miniGameplayId != currentGame.gameplayId) return
        chooseAnswerDecisionHolder?.addPartnerAnswer(event.questionId, event.buttonId)
        showRightAnswerIfPossibleOrSchedule(event.questionId)
    }

    // endregion
}
