/*
 * Pairs a topic id with the request count for that topic.
 */
package com.brirelor.wakiex.domain.model.talk

data class TopicTalkRequestCounterData(val topicId: String,
                                       val counter: Int)
