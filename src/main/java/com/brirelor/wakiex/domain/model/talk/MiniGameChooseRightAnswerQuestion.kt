/*
 * Holds a question whose correct button is named by rightAnswerId.
 */
package com.brirelor.wakiex.domain.model.talk

data class MiniGameChooseRightAnswerQuestion(
    val id: String,
    val text: String,
    val rightAnswerId: String,
    val buttons: List<MiniGameChooseAnswerButton>,
    private val timer: Float,
) {
    /**
     * Converts seconds to milliseconds by truncation, so 2.0009 gives 2000.
     */
    val nextQuestionTimerMillis: Long
        get() = (timer * 1000).toLong()
}
