package com.brirelor.wakiex.domain.model.talk

/**
 * nextQuestionTimerMillis truncates seconds to whole milliseconds, so 2.75 becomes 2750 and 0.0004
 * becomes 0.
 */
data class MiniGameTalkOneByOneQuestion (
        /**
         * The question of the mini-game.
         */
        val text: String,

        /**
         * User id answering the question.
         */
        val userId: String,

        /**
         * Timer before the next question, in seconds.
         */
        private val nextQuestionTimer: Float
)
{

    /**
     * @see nextQuestionTimer
     */
    val nextQuestionTimerMillis: Long
        get() = (nextQuestionTimer * 1000).toLong()

}
