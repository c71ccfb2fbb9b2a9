package com.brirelor.wakiex.presentation.minigames

/**
 * What the short game view reports: the round title has appeared, and an answer button was picked.
 */
interface ShortGameActionListener {

    fun shortGameTitleShown()

    fun chooseAnswerButtonSelected(questionId: String, buttonId: String)
}
