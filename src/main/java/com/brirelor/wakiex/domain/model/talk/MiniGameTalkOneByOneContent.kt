/*
 * Holds the ordered question list for a one-by-one talk mini-game round.
 */
package com.brirelor.wakiex.domain.model.talk

data class MiniGameTalkOneByOneContent (
        val questions: List<MiniGameTalkOneByOneQuestion>
)
