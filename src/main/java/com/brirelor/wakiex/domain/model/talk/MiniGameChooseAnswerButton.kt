/*
 * Holds one answer button of a minigame question, by id and title.
 */
package com.brirelor.wakiex.domain.model.talk

data class MiniGameChooseAnswerButton(
    val id: String,
    val title: String
)
