/*
 * Holds the question list shown in a talk-together mini-game round.
 */
package com.brirelor.wakiex.domain.model.talk

data class MiniGameTalkTogetherContent (
        val questions: List<MiniGameTalkTogetherQuestion>
)
