/*
 * Removal callback for a topic comment, identified by its ID string.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment.listeners

interface OwnCommentActionsListener {
    fun onRemoveCommentClick(commentId: String)
}
