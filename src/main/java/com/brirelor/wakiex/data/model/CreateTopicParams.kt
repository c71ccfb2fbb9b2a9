/*
 * Carries the fields for a new topic, where clubId and attachments are the only nullable ones, so
 * every flag, voiceMode and text field must be supplied.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode

class CreateTopicParams(
        private val title: String,
        private val languageCode: String,
        private val isAnon: Boolean,
        private val isAnalyzeLanguage: Boolean,
        private val clubId: String?,
        private val voiceMode: TopicVoiceMode,
        private val attachments: List<String>?,
)
