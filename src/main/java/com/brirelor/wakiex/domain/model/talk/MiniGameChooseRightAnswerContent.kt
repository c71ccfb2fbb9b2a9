/*
 * Holds the ordered questions of a minigame that marks right answers.
 */
package com.brirelor.wakiex.domain.model.talk

data class MiniGameChooseRightAnswerContent(
    val questions: List<MiniGameChooseRightAnswerQuestion>,
)
