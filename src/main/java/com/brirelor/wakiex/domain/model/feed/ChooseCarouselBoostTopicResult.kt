package com.brirelor.wakiex.domain.model.feed

/**
 * The answer to choosing a topic on the carousel boost card: the text the card shows while the
 * user waits.
 */
data class ChooseCarouselBoostTopicResult(val waitingText: String?)
