/*
 * Builds share links for topics, topic comments, users, clubs and club chat messages by putting
 * the given ids, as given, into fixed URL patterns, with Locale.US so the device locale never
 * changes the output.
 */
package com.brirelor.wakiex.presentation.foundation

import java.util.Locale

object BrirelorDeepLinks {

    /**
     * Positional placeholders keep the argument order in the path, so ids "t1" and "c9" give
     * .../topic/t1/c9.
     */
    fun buildTopicCommentShareLink(topicId: String, commentId: String): String
            = String.format(Locale.US, "https://app.example/topic/%1\$s/%2\$s", topicId, commentId)

    fun buildTopicShareLink(id: String): String
            = String.format(Locale.US, "https://app.example/topic/%1\$s", id)

    fun buildUserShareLink(id: String): String
            = String.format(Locale.US, "https://app.example/user/%1\$s", id)

    fun buildClubShareLink(id: String): String
            = String.format(Locale.US, "https://app.example/club/%1\$s", id)

    fun buildClubChatMessageShareLink(id: String, messageId: String): String
            = String.format(Locale.US, "https://app.example/club/%1\$s/chat/%2\$s", id, messageId)
}
