/*
 * Models every UI state of the mini-game flow between the user and a partner as one sealed
 * hierarchy, so a `when` over GameState must cover each branch or fall back to else. The branches
 * are the idle None state, the invitation states (Request, Requested, Decision), the two play
 * modes (LongGameState and ShortGameState) and the exit cases grouped under PartnerLeft. All
 * properties are val, so moving to another state means building a new instance. Request.ChooseGame
 * can hold another GameState inside it. Short-game states carry a start timestamp plus durations
 * rather than a remaining time.
 */
package com.brirelor.wakiex.presentation.minigames

import com.brirelor.wakiex.domain.model.talk.MiniGameBlitzQuestion
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseAnswerQuestion
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseRightAnswerQuestion
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameQuestion
import com.brirelor.wakiex.domain.model.talk.MiniGameQuizQuestion
import com.brirelor.wakiex.domain.model.talk.MiniGameplay
import com.brirelor.wakiex.domain.model.users.MiniGameUser
import com.brirelor.wakiex.domain.model.users.User

sealed class GameState {

    /**
     * As a data class, equals, hashCode and copy include partner even though it is private and
     * cannot be read from outside the class.
     */
    data class Decision(
        private val partner: User,
        val gameplay: MiniGameplay,
        val isButtonSelected: Boolean,
    ) : GameState()

    sealed class LongGameState : GameState() {

        /**
         * selectedQuestionId is null when no question is picked, and isOwnTurn tells whether the
         * user is the one choosing. Unlike Question and Starting, partner here is private, yet it
         * still takes part in equality.
         */
        data class ChoosingQuestion(
            private val partner: MiniGameUser,
            val questionNumber: Int,
            val questionCount: Int,
            val isOwnTurn: Boolean,
            val questions: List<MiniGameLongGameQuestion>,
            val selectedQuestionId: String?,
        ) : LongGameState()

        /**
         * isQuestionForUser marks whether this question is addressed to the user rather than the
         * partner. questionNumber and questionCount give the position within the long game.
         */
        data class Question(
            val partner: MiniGameUser,
            val questionNumber: Int,
            val questionCount: Int,
            val question: MiniGameLongGameQuestion,
            val isQuestionForUser: Boolean,
        ) : LongGameState()

        data class Starting(
            val partner: MiniGameUser,
            val isOwnTurn: Boolean,
        ) : LongGameState()
    }

    /**
     * partner is declared on the sealed base, so any subtype exposes it. The three subclasses are
     * plain classes, so two of them with the same partner are still not equal.
     */
    sealed class PartnerLeft(
        val partner: User,
    ) : GameState() {
        class RequestCancelled(partner: User) : PartnerLeft(partner)
        class RequestDeclined(partner: User) : PartnerLeft(partner)
        class GameDropped(partner: User) : PartnerLeft(partner)
    }

    sealed class Request : GameState() {

        /**
         * previousGameState nests another state, possibly null, inside this one, and data-class
         * equality compares that nested state too. selectedGameplay stores only the type and is
         * null when nothing is selected.
         */
        data class ChooseGame(
            val gameplayList: List<MiniGameplay>,
            val selectedGameplay: MiniGameplay.Type?,
            val previousGameState: GameState?,
        ) : Request()

        /**
         * isCancelling lets the waiting screen show a cancel in progress without leaving this
         * state. miniGameplayId is kept alongside the gameplay it refers to.
         */
        data class Waiting(
            val partner: User,
            val miniGameplayId: String,
            val gameplay: MiniGameplay,
            val isCancelling: Boolean,
        ) : Request()
    }

    /**
     * selectedButton is null while neither DECLINE nor PLAY has been picked.
     */
    data class Requested(
        val partner: User,
        val miniGameplayId: String,
        val gameplay: MiniGameplay,
        val selectedButton: Button?,
    ) : GameState() {
        enum class Button { DECLINE, PLAY }
    }

    /**
     * availability is the only data, and its three values separate "can play", "cannot play now"
     * and "not supported" for the idle screen.
     */
    data class None(
        val availability: GameAvailability
    ) : GameState() {
        enum class GameAvailability { AVAILABLE, UNAVAILABLE, UNSUPPORTED }
    }

    sealed class ShortGameState : GameState() {

        /**
         * The three durations sit beside a single startingElapsedRealtime, so each phase's timing
         * is measured from that one starting point.
         */
        data class Starting(
            val partner: MiniGameUser,
            val title: String,
            val startingElapsedRealtime: Long,
            val beforeTitleDuration: Long,
            val titleDuration: Long,
            val countDownDuration: Long,
        ) : ShortGameState()

        /**
         * startingElapsedRealtime and duration are private to this base class, so neither the
         * subclasses nor outside code can read them; only partner and mechanics are exposed.
         * Subclasses are plain classes and compare by reference.
         */
        sealed class Mechanics(
            val partner: User,
            val mechanics: String,
            private val startingElapsedRealtime: Long,
            private val duration: Long,
        ) : ShortGameState() {

            class TalkTogether(
                partner: User,
                mechanics: String,
                startingElapsedRealtime: Long,
                duration: Long
            ) : Mechanics(partner, mechanics, startingElapsedRealtime, duration)

            /**
             * Of the Mechanics subtypes, only Blitz and TalkOneByOne also carry
             * firstQuestionUserId to say which side gets the first question.
             */
            class Blitz(
                partner: User,
                mechanics: String,
                startingElapsedRealtime: Long,
                duration: Long,
                val firstQuestionUserId: String,
            ) : Mechanics(partner, mechanics, startingElapsedRealtime, duration)

            class TalkOneByOne(
                partner: User,
                mechanics: String,
                startingElapsedRealtime: Long,
                duration: Long,
                val firstQuestionUserId: String,
            ) : Mechanics(partner, mechanics, startingElapsedRealtime, duration)

            class Quiz(
                partner: User,
                mechanics: String,
                startingElapsedRealtime: Long,
                duration: Long,
            ) : Mechanics(partner, mechanics, startingElapsedRealtime, duration)

            class ChooseAnswer(
                partner: User,
                mechanics: String,
                startingElapsedRealtime: Long,
                duration: Long,
            ) : Mechanics(partner, mechanics, startingElapsedRealtime, duration)

            class ChooseRightAnswer(
                partner: User,
                mechanics: String,
                startingElapsedRealtime: Long,
                duration: Long,
            ) : Mechanics(partner, mechanics, startingElapsedRealtime, duration)
        }

        /**
         * Unlike Mechanics, all timing fields here are public. durationExtraTime is kept apart
         * from duration, and stageNumber counts the current stage out of stages.
         */
        sealed class Playing(
            val partner: User,
            val text: String,
            val startingElapsedRealtime: Long,
            val duration: Long,
            val durationExtraTime: Long,
            val stageNumber: Int,
            val stages: Int,
        ) : ShortGameState() {

            class TalkTogether(
                partner: User,
                text: String,
                startingElapsedRealtime: Long,
                duration: Long,
                durationExtraTime: Long,
                stageNumber: Int,
                stages: Int,
            ) : Playing(partner, text, startingElapsedRealtime, duration, durationExtraTime, stageNumber, stages)

            /**
             * Blitz, Quiz, ChooseAnswer and ChooseRightAnswer each add a question object of their
             * own model type, while TalkTogether adds nothing.
             */
            class Blitz(
                partner: User,
                text: String,
                startingElapsedRealtime: Long,
                duration: Long,
                durationExtraTime: Long,
                stageNumber: Int,
                stages: Int,
                val question: MiniGameBlitzQuestion,
            ) : Playing(partner, text, startingElapsedRealtime, duration, durationExtraTime, stageNumber, stages)

            /**
             * Instead of a question object, this stage carries userIdQuestionFor, the id of the
             * side the text is meant for.
             */
            class TalkOneByOne(
                partner: User,
                text: String,
                startingElapsedRealtime: Long,
                duration: Long,
                durationExtraTime: Long,
                stageNumber: Int,
                stages: Int,
                val userIdQuestionFor: String,
            ) : Playing(partner, text, startingElapsedRealtime, duration, durationExtraTime, stageNumber, stages)

            class Quiz(
                partner: User,
                text: String,
                startingElapsedRealtime: Long,
                duration: Long,
                durationExtraTime: Long,
                stageNumber: Int,
                stages: Int,
                val question: MiniGameQuizQuestion,
            ) : Playing(partner, text, startingElapsedRealtime, duration, durationExtraTime, stageNumber, stages)

            class ChooseAnswer(
                partner: User,
                text: String,
                startingElapsedRealtime: Long,
                duration: Long,
                durationExtraTime: Long,
                stageNumber: Int,
                stages: Int,
                val question: MiniGameChooseAnswerQuestion,
            ) : Playing(partner, text, startingElapsedRealtime, duration, durationExtraTime, stageNumber, stages)

            class ChooseRightAnswer(
                partner: User,
                text: String,
                startingElapsedRealtime: Long,
                duration: Long,
                durationExtraTime: Long,
                stageNumber: Int,
                stages: Int,
                val question: MiniGameChooseRightAnswerQuestion,
            ) : Playing(partner, text, startingElapsedRealtime, duration, durationExtraTime, stageNumber, stages)
        }
    }
}
