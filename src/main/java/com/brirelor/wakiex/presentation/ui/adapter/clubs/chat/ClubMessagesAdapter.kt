/*
 * Turns a list of club chat messages into rows. Each row's layout depends on the message type, on
 * whether the current profile wrote it, and on whether it is grey and not yet expanded by a tap.
 * While keepAppendingPrev is true, an extra loader row sits at position 0. Scrolling near the top
 * then calls onLoadPrev once, and it cannot call again until onPrevDataReady clears loadingPrev.
 * profile and dividerInfo are lateinit, so they must be set before the first view type is resolved
 * or view holder is created.
 */
package com.brirelor.wakiex.presentation.ui.adapter.clubs.chat

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubMessageType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import unnamed.ClubChatMessageView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseExpanedClubMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseTextClubMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.ClubMessageActionsListener
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton

class ClubMessagesAdapter(
        recyclerView: RecyclerView,
        private val clubMessageActionsListener: ClubMessageActionsListener?,
        private val onShowLikeReactionsPopup: (ReactionButton, ClubChatMessage, ReactionType) -> Boolean,
        private val onMessageExpanded: (() -> Unit)?
) : EndlessRecyclerAdapter<ClubChatMessage, ClubMessagesAdapter.ViewHolder>(
        recyclerView
) {

    lateinit var profile: Profile
    lateinit var dividerInfo: BaseTextClubMessageItemView.DividerInfo
    var isPrivateClub: Boolean = false
    var isAdmin: Boolean = false
    var onLoadPrev: (() -> Unit)? = null

    /**
     * Ids of grey messages the user has tapped open; isMessageCollapsed treats an id found here as
     * expanded.
     */
    private val expandedHiddenMessages = HashSet<String>()
    private var keepAppendingPrev = false
    private var loadingPrev = false

    /**
     * Signals a removal only if the loader row was showing, so repeated calls never remove a row
     * that is not there.
     */
    fun stopPrevAppending() {
        val wasAppending = keepAppendingPrev
        keepAppendingPrev = false
        if (wasAppending) notifyItemRemoved(0)
    }

    /**
     * Signals an insertion only when the loader row was hidden, mirroring stopPrevAppending.
     */
    fun restartPrevAppending() {
        val wasAppending = keepAppendingPrev
        keepAppendingPrev = true
        if (!wasAppending) notifyItemInserted(0)
    }

    /**
     * Clears the in-flight flag so handleScrollChange may request earlier messages again.
     */
    fun onPrevDataReady() {
        loadingPrev = false
    }

    /**
     * The loader row counts as the single header while earlier messages can still be appended.
     */
    override fun getHeaderViewCount(position: Int): Int = if (keepAppendingPrev) 1 else 0

    override fun getFooterViewCount(position: Int): Int = 0

    override fun getItemViewTypeInternal(position: Int): Int {
        // For example, with appending on, position 0 is always the loader layout, whatever message
        // would sit there.
        return if (position == 0 && keepAppendingPrev) {
            R.layout.list_item_loader
        } else {
            // A missing message at a non-loader position is treated as a broken state and throws.
            val message = getItem(position) ?: throw IllegalStateException()
            when (message.type) {
                ClubMessageType.SYSTEM -> R.layout.list_item_club_message_system
                ClubMessageType.USUAL -> when {
                    // For example, a grey message by the current profile whose id is not in
                    // expandedHiddenMessages gets the collapsed own layout; after a tap it gets
                    // the full own layout.
                    message.author.id == profile.id -> if (isMessageCollapsed(message)) {
                        R.layout.list_item_club_message_collapsed_own
                    } else {
                        R.layout.list_item_club_message_own
                    }

                    isMessageCollapsed(message) -> R.layout.list_item_club_message_collapsed_other
                    else -> R.layout.list_item_club_message_other
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type is a layout id, so it is inflated directly.
        val view = parent.inflateChild<View>(viewType)
        // Views that are not ClubChatMessageView, such as whatever the loader layout inflates to,
        // are returned without setup.
        if (view is ClubChatMessageView) {
            view.setCommentActionsListener(clubMessageActionsListener)
            view.init(profile, dividerInfo, isPrivateClub, isAdmin)
            (view as? BaseExpanedClubMessageItemView)?.onShowLikeReactionsPopup = onShowLikeReactionsPopup
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = getItem(position) ?: return
        // A message that is no longer grey loses its expanded mark, so it starts collapsed if it
        // turns grey again.
        if (!message.isGrey) expandedHiddenMessages -= message.id

        (holder.itemView as ClubChatMessageView).bindMessage(message)
        (holder.itemView as? BaseTextClubMessageItemView)?.setOnBubbleClickListener {
            // Tapping toggles the expanded state; onMessageExpanded fires only when a message
            // opens, not when it closes.
            if (message.id in expandedHiddenMessages) {
                expandedHiddenMessages -= message.id
            } else {
                expandedHiddenMessages += message.id
                onMessageExpanded?.invoke()
            }
            // The index is looked up in items at click time, not taken from the bound position,
            // and the changed row rebinds with the new collapsed or full layout.
            notifyEntityItemChanged((items ?: throw IllegalStateException()).indexOf(message))
        }
    }

    override fun handleScrollChange() {
        super.handleScrollChange()
        linearLayoutManager?.let {
            val firstVisibleItem = it.findFirstVisibleItemPosition()
            // For example, if the first visible position is 3, appending is on and nothing is
            // loading, one request is made; loadingPrev then blocks further requests until
            // onPrevDataReady.
            if (keepAppendingPrev && !loadingPrev && firstVisibleItem <= 4) {
                onLoadPrev?.invoke()
                loadingPrev = true
            }
        }
    }

    private fun isMessageCollapsed(message: ClubChatMessage): Boolean {
        return message.isGrey && message.id !in expandedHiddenMessages
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
