package com.brirelor.wakiex.domain.model.talk

data class MiniGameChooseAnswerContent(
    val questions: List<MiniGameChooseAnswerQuestion>,
    private val explanations: List<MiniGameChooseAnswerExplanation>,
) {
    // Picks a random text of the first explanation whose from..to range contains the result.
    fun getExplanationForResult(correctAnswersCount: Int): String {
        // Both bounds are inclusive, so from=3, to=5 matches 3, 4 and 5. Throws
        // NullPointerException when no range matches, and random() throws when texts is empty.
        val explanation = explanations.firstOrNull { correctAnswersCount in it.from..it.to }!!
        return explanation.texts.random()
    }
}
