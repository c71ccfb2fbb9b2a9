package com.brirelor.wakiex.domain.model

/**
 * The calls tutorial: its stages by name, the stage to start from, and the question it asks.
 */
data class CallTutorial(
        val firstStage: String,
        val stages: Map<String, Stage>,
        val questionData: QuestionData?
) {
    /**
     * One stage: its kind and the actions its positive and negative exits lead to.
     */
    data class Stage(
            val type: Type,
            val positiveAction: String?,
            val negativeAction: String?
    ) {
        enum class Type {
            EMPTY,
            ASK_QUESTION
        }
    }
}
