/*
 * Converts timers in seconds to milliseconds. With timer 6, three options and beforeStartTimer
 * 1.5, each option gets 2000, the delay is 1500 and the next question comes at 7500.
 */
package com.brirelor.wakiex.domain.model.talk

data class MiniGameBlitzQuestion(
        val id: String,
        val userId: String,
        val text: String,
        private val timer: Float,
        val options: List<MiniGameBlitzOption>,
        private val beforeStartTimer: Float
) {

    fun getOptionTimerMillis() = (timer / options.size * 1000).toLong()

    fun getDelayMillis() = (beforeStartTimer * 1000).toLong()

    fun getNextQuestionTimerMillis() = (timer * 1000).toLong() + getDelayMillis()
}
