/*
 * Forwards like-reaction popup events to the chat fragment's presenter, and does nothing if the
 * presenter is null. Paging uses the last loaded reaction and its type as the cursor.
 */
package com.brirelor.wakiex.presentation.ui.fragment.chat

import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.presentation.ui.widget.comment.LikeReactionsPopupView

class ChatFragmentLikeReactionsListener(val fragment: ChatFragment) : LikeReactionsPopupView.Listener {

    override fun onLoadMore(contentId: String, lastLikeReaction: LikeReaction) {
        fragment.presenter?.loadLikeReactions(contentId, lastLikeReaction.reactionType, lastLikeReaction)
    }

    /**
     * After the presenter is told, the popup is dismissed and both the window and its anchor are
     * cleared, so the fragment no longer holds a popup.
     */
    override fun onItemClick(likeReaction: LikeReaction) {
        fragment.presenter?.likeReacitonClicked(likeReaction)
        fragment.likeReactionsPopupWindow?.dismiss()
        fragment.likeReactionsPopupWindow = null
        fragment.likePopupReactionsAnchor = null
    }
}
