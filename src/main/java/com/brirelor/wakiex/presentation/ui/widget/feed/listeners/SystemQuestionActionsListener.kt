/*
 * A single callback carrying a system question and the chosen answer as a string.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import com.brirelor.wakiex.domain.model.feed.SystemQuestion

interface SystemQuestionActionsListener {

    fun onAnswerClick(question: SystemQuestion, value: String)

}
