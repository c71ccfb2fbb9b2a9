/*
 * A quiz question whose timers come in as float seconds and are exposed as millisecond longs.
 */
package com.brirelor.wakiex.domain.model.talk

import com.google.gson.annotations.SerializedName

data class MiniGameQuizQuestion(
    val id: String,
    val text: String,
    private val timer: Float,
    @SerializedName("subtext")
    val options: String?,
    val rightAnswer: String,
    private val rightAnswerTimer: Float,
) {

    val optionTimerMillis: Long get() = (timer * 1000).toLong()

    val rightAnswerTimerMillis: Long get() = (rightAnswerTimer * 1000).toLong()

    /**
     * For example, a timer of 2.5 and a rightAnswerTimer of 1.5 give 2500 + 1500 = 4000 ms; any
     * sub-millisecond part is truncated.
     */
    val nextQuestionTimerMillis: Long get() = optionTimerMillis + rightAnswerTimerMillis
}
