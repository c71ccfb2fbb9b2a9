package com.brirelor.wakiex.presentation.minigames

import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameQuestion

/**
 * What the long game view reports: the next question was asked for, or a question was picked.
 */
interface LongGameActionListener {

    fun nextQuestionClicked()

    fun questionSelected(question: MiniGameLongGameQuestion)
}
