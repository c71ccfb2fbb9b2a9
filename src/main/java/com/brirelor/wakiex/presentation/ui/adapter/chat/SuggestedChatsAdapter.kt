/*
 * Lists suggested chats in a RecyclerView, one list_item_suggested_chat row each, and reports a
 * tapped row's chat through unlockedChatClicked. Assigning suggestedChats redraws the whole list,
 * and a null list shows no rows.
 */
package com.brirelor.wakiex.presentation.ui.adapter.chat

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.chat.SuggestedChatItemView

class SuggestedChatsAdapter(
        private val unlockedChatClicked: (SuggestedChat) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var suggestedChats: List<SuggestedChat>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SuggestedChatViewHolder(parent.inflateChild(R.layout.list_item_suggested_chat))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SuggestedChatViewHolder).bind(suggestedChats!![position])
    }

    /**
     * A null list counts as zero rows, so onBindViewHolder, which dereferences the list, has no
     * position to bind then.
     */
    override fun getItemCount(): Int {
        suggestedChats?.let {
            return it.size
        } ?: return 0
    }

    inner class SuggestedChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The listener is installed once per holder and reads the chat from the view tag. bind
            // refreshes that tag, so a recycled row reports the chat it currently shows.
            itemView.setOnClickListener {
                unlockedChatClicked.invoke(itemView.tag as SuggestedChat)
            }
        }

        fun bind(suggestedChat: SuggestedChat) {
            (itemView as SuggestedChatItemView).bind(suggestedChat)
            itemView.tag = suggestedChat
        }
    }
}
