/*
 * Maps an inclusive from..to result range to texts picked at random.
 */
package com.brirelor.wakiex.domain.model.talk

data class MiniGameChooseAnswerExplanation(
    val from: Int,
    val to: Int,
    val texts: List<String>,
)
