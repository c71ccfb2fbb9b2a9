/*
 * Talk-together question whose delay in seconds is read as truncated milliseconds, e.g. 2.5 gives
 * 2500.
 */
package com.brirelor.wakiex.domain.model.talk

data class MiniGameTalkTogetherQuestion (
        val text: String,
        private val afterTimer: Float
){
    /**
     * @see afterTimer
     */
    val nextQuestionTimerMillis: Long
        get() = (afterTimer * 1000).toLong()

}
