/*
 * Lists users in an endless-scrolling RecyclerView, each shown as a ReadyToChatUserItemView marked
 * by whether its id is in wavedSet. Every item uses one layout, with no header or footer views.
 * View types from the base adapter other than this layout get a plain holder and are left unbound.
 * The actions listener is read when each holder is created, so it must be set before rows are
 * built. wavedSet must be assigned before the first bind, or the lateinit access throws.
 */
package com.brirelor.wakiex.presentation.ui.adapter.chat

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.chat.ReadyToChatUserItemView

class ReadyToChatUsersAdapter(recyclerView: RecyclerView) : EndlessRecyclerAdapter<User, RecyclerView.ViewHolder>(recyclerView)  {

    var readyToChatUserActionsListener: ReadyToChatUserItemView.ReadyToChatUserActionsListener? = null
    lateinit var wavedSet: Set<String>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        return when (viewType) {
            R.layout.list_item_ready_to_chat_user -> ReadyToChatViewHolder(view)
            else -> SimpleHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.list_item_ready_to_chat_user -> {
                // A null item at a user-row position is treated as an invalid state.
                val user = getItem(position) ?: throw IllegalStateException()
                // The user is also kept as the view's tag alongside the bound display.
                holder.itemView.tag = user
                (holder as ReadyToChatViewHolder).bindUser(user, wavedSet.contains(user.id))
            }
        }
    }

    override fun getItemViewTypeInternal(position: Int): Int = R.layout.list_item_ready_to_chat_user

    override fun getFooterViewCount(position: Int): Int = 0

    override fun getHeaderViewCount(position: Int): Int = 0

    private class SimpleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ReadyToChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Passes the listener value current at creation; later changes to the property do not
         * reach existing holders.
         */
        init {
            (itemView as ReadyToChatUserItemView).setReadyToChatUserActionsListener(readyToChatUserActionsListener)
            itemView.setOnClickListener { onClick(it) }
        }

        fun bindUser(user: User, isWaved: Boolean) {
            (itemView as ReadyToChatUserItemView).bindUser(user, isWaved)
        }
    }
}
