/*
 * Adapts chat messages for an EndlessRecyclerAdapter. getItemViewTypeInternal returns a layout
 * resource id as the view type, onCreateViewHolder inflates that layout and wires the listeners
 * into it, and onBindViewHolder hands each message to the item view. When hasFooterLoader is set,
 * position 0 is a loader slot, and scrolling near it calls loadMoreCallback once. ownProfile must
 * be assigned before any view type is computed or view created, because the lateinit property
 * throws if it is read unset.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.chat.message.MessageType
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.chat.message.SystemWithPhotoMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatActionsListener
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

/**
 * Adapter rendering chat messages, with an optional loader item at the first position.
 */
class MessageListAdapter(listView: RecyclerView) : EndlessRecyclerAdapter<Message, RecyclerView.ViewHolder>(listView) {

    internal lateinit var ownProfile: Profile
    var hasFooterLoader = false
    var loadMoreCallback: ChatViewAction<Unit>? = null
    var showLikeReactionsListener: ReactionPopupFunction? = null
    var chatActionsListener: ChatActionsListener? = null
    var isAvatarVisible = false

    /**
     * Once set, this blocks further load-more calls; nothing in this adapter clears it.
     */
    var isLoadMoreRequested: Boolean = false

    override fun getItemViewTypeInternal(position: Int): Int {
        // The loader slot is checked before getItem, so position 0 is never read as a message
        // while the loader is shown.
        if (position == 0 && hasFooterLoader) {
            return R.layout.list_item_loader
        }

        val message = getItem(position) as Message
        if (position == 0 && hasFooterLoader) {
            return R.layout.list_item_loader
        }

        when(message.type) {
            MessageType.ACCEPT, MessageType.SYSTEM -> {
                return R.layout.list_item_message_system
            }
                    MessageType.SYSTEM_WITH_AVATAR -> return R.layout.list_item_message_system_with_avatar
                    // A message counts as own when its author id equals ownProfile's id; the same
                    // test selects the own or other variant for every layout below.
                    MessageType.GIFT -> return if (message.author.id == ownProfile.id) {
                        R.layout.list_item_message_gift_own
                    } else {
                        R.layout.list_item_message_gift_other
                    }
                    else -> {if (message.findImageAttachment() != null) {
                if (message.author.id == ownProfile.id)
                    return R.layout.list_item_message_photo_own
                else
                    return R.layout.list_item_message_photo_other
            } else if (message.findVoiceMessageAttachment() != null) {
                if (message.author.id == ownProfile.id)
                    return R.layout.list_item_message_voice_own
                else
                    return R.layout.list_item_message_voice_other
            } else {
                if (message.author.id == ownProfile.id) {
                    return R.layout.list_item_message_own
                } else {
                    return R.layout.list_item_message_other
                }
            }}
        }
    }

                override fun getHeaderViewCount(position: Int): Int
    {
        return 0
    }

    /**
     * The loader is counted here even though it occupies position 0.
     */
    override fun getFooterViewCount(position: Int): Int {
        return if (hasFooterLoader) 1 else 0
    }

    override fun handleScrollChange()
    {
        super.handleScrollChange()

        val layoutManager: LinearLayoutManager? = linearLayoutManager
        if (layoutManager != null) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (hasFooterLoader && !isLoadMoreRequested) {
                // With a threshold of 4, a first visible position of 3 triggers the load, while 5
                // does not.
                if (firstVisibleItemPosition <= LOAD_MORE_THRESHOLD) {
                    loadMoreCallback?.invoke()
                    isLoadMoreRequested = true
                }
            }
        }
    }

    override fun onBindViewHolder(rawViewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = rawViewHolder as MessageViewHolder
        // A null item returns without binding, which leaves the holder showing its previous
        // content.
        val message = getItem(position) as Message? ?: return
        (holder.itemView as MessageActionListener).onMessageAction(message, isAvatarVisible)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout id returned by getItemViewTypeInternal, so it can be inflated
        // directly.
        val view = UiHelpers.inflateView(parent, viewType)
        if (view is ChatMessageItemView) {
            view.setChatActionsListener(chatActionsListener)
            view.setOwnProfile(ownProfile)
            view.setOnShowLikeReactionsPopup(showLikeReactionsListener)
        }
        if (view is SystemWithPhotoMessageItemView) {
            view.setOnAvatarClick(CaseDispatchFunction(17, this))
        }
        return MessageViewHolder(view)
    }

    public companion object {
        private val LOAD_MORE_THRESHOLD = 4
    }
}
