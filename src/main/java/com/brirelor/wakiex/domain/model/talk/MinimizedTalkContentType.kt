/*
 * Content kinds for a minimized talk, with a mapping from TalkContentType.
 */
package com.brirelor.wakiex.domain.model.talk

enum class MinimizedTalkContentType {
    TOPIC, DIRECTCALL, CLUB, AI_BOT_TALK;

    companion object {
        /**
         * USER maps to DIRECTCALL. AIR and BOT_CONVERSATION throw IllegalArgumentException, and
         * this mapping never returns CLUB or AI_BOT_TALK.
         */
        fun fromTalkContentType(type: TalkContentType): MinimizedTalkContentType {
            return when (type) {
                TalkContentType.TOPIC -> TOPIC
                TalkContentType.USER -> DIRECTCALL
                TalkContentType.AIR -> throw IllegalArgumentException("$type is not supported")
                TalkContentType.BOT_CONVERSATION -> throw IllegalArgumentException("$type is not supported")
            }
        }
    }
}
