/*
 * Plain holder for a quiz's list of questions, with no Parcel support.
 */
package com.brirelor.wakiex.domain.model.talk

data class MiniGameQuizContent(
    val questions: List<MiniGameQuizQuestion>,
)
