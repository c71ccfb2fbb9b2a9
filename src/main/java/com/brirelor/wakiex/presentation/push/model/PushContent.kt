/*
 * Holds the custom fields of a push payload, grouped by the kind of push that uses them. Every
 * field is optional and defaults to null, so a sender sets only its own group: PushPayload sets
 * chatId for chat pushes, and contentId and stage for on-air pushes.
 */
package com.brirelor.wakiex.presentation.push.model

import com.brirelor.wakiex.domain.model.activity.OnAirStage
import com.brirelor.wakiex.domain.model.activity.SettingsCategory
import com.brirelor.wakiex.domain.model.activity.TalkRole
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User

/**
 * talkId and role are private, so code outside this class cannot read them.
 */
class PushContent(

        // Popup
        val topicId: String? = null,
        val commentId: String? = null,
        private val talkId: String? = null,
        private val role: TalkRole? = null,
        val url: String? = null,

        // Chat
        val chatId: String? = null,
        val userId: String? = null,
        val partner: User? = null,
        val topic: Topic? = null,
        val ringTime: Long? = null,

        // Club
        val clubId: String? = null,

        // Activity
        val contentId: String? = null,
        val category: SettingsCategory? = null,

        // OnAir
        val stage: OnAirStage? = null
)
