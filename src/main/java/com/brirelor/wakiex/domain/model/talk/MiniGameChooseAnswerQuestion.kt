/*
 * Holds a question whose buttons carry no marked right answer.
 */
package com.brirelor.wakiex.domain.model.talk

data class MiniGameChooseAnswerQuestion(
    val id: String,
    val text: String,
    val buttons: List<MiniGameChooseAnswerButton>,
    private val timer: Float,
) {
    /**
     * The timer counts seconds; 1.5 gives 1500, and parts below a millisecond are cut off.
     */
    val nextQuestionTimerMillis: Long
        get() = (timer * 1000).toLong()
}
