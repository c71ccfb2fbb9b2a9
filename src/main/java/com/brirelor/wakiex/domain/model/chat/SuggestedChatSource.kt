/*
 * Names the kinds of origin a suggested chat can have.
 */
package com.brirelor.wakiex.domain.model.chat

enum class SuggestedChatSource {

    READY_TO_CHAT, MINIGAME, FAVE, TOPIC_COMMENT, TALK, TALK_FIVE_RATES
}
