/*
 * Pairs a topic id with a giver id, both required strings.
 */
package com.brirelor.wakiex.data.model

class TalkRequestAnswerParams(
        private val topicId: String,
        private val giverId: String
)
