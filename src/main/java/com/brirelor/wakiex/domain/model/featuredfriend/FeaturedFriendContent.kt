/*
 * Holds the identifiers a featured-friend item can point to; only chatId is nullable, and only
 * isChatAllowed is public.
 */
package com.brirelor.wakiex.domain.model.featuredfriend

data class FeaturedFriendContent(
        private val topicId: String,
        private val commentId: String,
        private val airId: String,
        private val clubId: String,
        private val userId: String,
        private val messageId: String,
        private val chatId: String?,
        val isChatAllowed: Boolean
) {

    /**
     * The empty companion object lets extension functions be declared on
     * FeaturedFriendContent.Companion.
     */
    companion object;

}
