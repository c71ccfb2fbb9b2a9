/*
 * Callbacks for opening a user and for quoting, replying to, removing a mention from, copying and
 * reacting to topic comments.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment.listeners

import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.users.User

interface CommonCommentActionsListener {

    fun onUserClick(user: User)
    /**
     * The quote comes with text that may be null.
     */
    fun onOnCommentQuoteClick(quote: MessageQuote, text: String?)
    fun onCommentReply(comment: TopicComment)
    fun onRemoveMentionClick(comment: TopicComment)
    fun onCopyCommentTextClicked(text: String)
    /**
     * Takes only the comment ID, whereas the club chat version of this action takes the whole
     * message.
     */
    fun onCopyCommentLinkClicked(commentId: String)
    /**
     * The reaction type is nullable, so a null type must be handled.
     */
    fun onNewCommentReaction(comment: TopicComment, type: ReactionType?)
}
