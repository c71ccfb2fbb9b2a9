/*
 * Shows the chat list after an optional header row that holds a single, lazily inflated
 * SuggestedChatListItemView, with item lookup inherited from EndlessRecyclerAdapter. The header
 * exists only outside search. isInSearchingState adds it at position 0 or removes it, and
 * getHeaderViewCount and getItemViewTypeInternal read the same flag, so the flag must change
 * through its setter. Suggested chats live in the header view's own list and are updated through
 * the notifySuggestedChat methods, not through this adapter's positions. An observer keeps the
 * header's chat title visible only while chat entities exist.
 */
package com.brirelor.wakiex.presentation.ui.adapter.chat

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.chat.ChatItemView
import com.brirelor.wakiex.presentation.ui.widget.chat.IChatItemView
import com.brirelor.wakiex.presentation.ui.widget.chat.SuggestedChatListItemView
import com.brirelor.wakiex.presentation.ui.widget.chat.listeners.ChatListActionListener

class ChatsAdapter(
        recyclerView: RecyclerView,
        private val chatListActionListener: ChatListActionListener
) : EndlessRecyclerAdapter<Chat, ChatsAdapter.ViewHolder>(recyclerView) {

    private var profile: Profile? = null

    // The suggested chats header at position 0 is hidden while searching.
    var isInSearchingState = false
        set(value) {
            // The also block runs with the old value before the assignment. The header is removed
            // when search starts (false to true) and reinserted when it ends, and setting the same
            // value posts nothing.
            field.also { oldValue ->
                field = value

                if (oldValue != value) {
                    if (value) {
                        notifyItemRemoved(0)
                    } else {
                        notifyItemInserted(0)
                    }
                }
            }
        }

    /**
     * Ids of chats shown as checked; null means none and gives a count of 0.
     */
    private var checkedItemIds: List<String>? = null
    val checkedItemCount: Int
        get() = checkedItemIds?.size ?: 0

    /**
     * One instance is shared by every header holder, so its list and title state persist across
     * rebinding.
     */
    private val suggestedChatListItemView: SuggestedChatListItemView by lazy {
        recyclerView.inflateChild(R.layout.list_item_suggested_chat_list) as SuggestedChatListItemView
    }

    init {
        // Runs after each full change, insertion or removal, so the title follows the chat count;
        // moves and item changes do not trigger it.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = showOrHideChatListTitle()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = showOrHideChatListTitle()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = showOrHideChatListTitle()
        })
    }

    fun setCheckedItemIds(checkedItemIds: List<String>?) {
        this.checkedItemIds = checkedItemIds
        notifyDataSetChanged()
    }

    fun setProfile(profile: Profile?) {
        this.profile = profile
    }

    override fun getHeaderViewCount(position: Int) = if (!isInSearchingState) 1 else 0

    override fun getFooterViewCount(position: Int) = 0

    override fun getItemViewTypeInternal(position: Int): Int {
        return when {
            position == 0 && !isInSearchingState -> R.layout.list_item_suggested_chat_list
            else -> R.layout.list_item_chat
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (viewType) {
            R.layout.list_item_chat -> {
                val view = parent.inflateChild(viewType) as ChatItemView
                // setProfile must be called with a profile before the first chat row is created.
                view.ownProfileId = profile!!.id
                view.chatListActionListener = chatListActionListener
                view.setOnClickListener { v -> onClick(v) }
                return ViewHolder(view)
            }

            R.layout.list_item_suggested_chat_list -> {
                suggestedChatListItemView.suggestedChatClicked = { suggestedChat ->
                    chatListActionListener.onSuggestedChatClick(suggestedChat)
                }
                return ViewHolder(suggestedChatListItemView)
            }

            else -> return ViewHolder(parent.inflateChild(viewType))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only chat rows are bound here; the header keeps its own content.
        if (getItemViewType(position) == R.layout.list_item_chat) {
            // A null item leaves the row as it was.
            val chat = getItem(position) ?: return
            // The tag holds the bound chat. The checked flag comes from a linear search of
            // checkedItemIds.
            holder.itemView.tag = chat
            (holder.itemView as IChatItemView).bindChat(chat, checkedItemIds?.contains(chat.id) ?: false)
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is taken from the hash of the chat's id, or from the parent's id when no chat is
        // at that position.
        return getItem(position)?.id?.hashCode()?.toLong() ?: super.getItemId(position)
    }

    fun hasItems(): Boolean {
        // Suggested chats count too, so the list is non-empty while only suggestions exist.
        return suggestedChatListItemView.getSuggestedChatCount() + getEntityItemCount() > 0
    }

    private fun showOrHideChatListTitle() {
        suggestedChatListItemView.changeChatTitleVisibility(getEntityItemCount() > 0)
    }

    fun setSuggestedChats(suggestedChats: List<SuggestedChat>) {
        suggestedChatListItemView.initList(suggestedChats)
        notifyDataSetChanged()
    }

    fun notifySuggestedChatRemoved(position: Int) {
        suggestedChatListItemView.notifyItemRemoved(position)
    }

    fun notifySuggestedChatChanged(position: Int) {
        suggestedChatListItemView.notifyItemChanged(position)
    }

    fun notifySuggestedChatInserted(position: Int) {
        suggestedChatListItemView.notifyItemInserted(position)
    }

    fun notifySuggestedChatSetChanged() {
        suggestedChatListItemView.notifyDataSetChanged()
    }

    fun notifySuggestedChatMoved(fromPosition: Int, toPosition: Int) {
        suggestedChatListItemView.notifyItemMoved(fromPosition, toPosition)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
