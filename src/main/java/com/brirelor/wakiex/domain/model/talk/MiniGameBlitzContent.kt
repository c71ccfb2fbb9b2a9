/*
 * Holds the list of questions for a blitz mini-game round.
 */
package com.brirelor.wakiex.domain.model.talk

data class MiniGameBlitzContent(val questions: List<MiniGameBlitzQuestion>)
