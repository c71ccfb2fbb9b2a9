/*
 * Kinds of talk content. Adding one stops MinimizedTalkContentType's exhaustive when from
 * compiling until a branch is added.
 */
package com.brirelor.wakiex.domain.model.talk

enum class TalkContentType {
    TOPIC, USER, AIR, BOT_CONVERSATION;
}
