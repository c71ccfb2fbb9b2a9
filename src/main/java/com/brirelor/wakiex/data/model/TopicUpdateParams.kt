/*
 * Carries a topic's id, title, voice mode and comment restriction. Every field is required and
 * non-null.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode

class TopicUpdateParams(
        private val id: String,
        private val allowComment: TopicCommentRestriction,
        private val voiceMode: TopicVoiceMode,
        private val title: String
)
