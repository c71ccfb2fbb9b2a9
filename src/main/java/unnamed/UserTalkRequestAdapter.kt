/*
 * Binds TalkRequest items into UserTalkRequestItemView rows of one layout, marking the row whose
 * id equals selectedId as selected. No header or footer rows are reported, and countActive counts
 * items available for a call.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.presentation.ui.widget.talk.UserTalkRequestItemView
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

class UserTalkRequestAdapter(recyclerView: RecyclerView) : EndlessRecyclerAdapter<TalkRequest, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * A plain field with no setter logic, so changing it redraws nothing until rows are bound
     * again.
     */
    var selectedId: String? = null

    override fun getItemViewTypeInternal(viewType: Int): Int = R.layout.list_item_user_talk_request

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = UiHelpers.inflateView(parent, viewType)
        return UserTalkRequestViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = holder as UserTalkRequestViewHolder
        val request = getItem(i) as TalkRequest
        // Selection compares ids, so a row is selected only when selectedId holds exactly that
        // request's id.
        val isSelected = (getItem(i) as TalkRequest?)?.id == selectedId

        (viewHolder.itemView as UserTalkRequestItemView).apply {
            bind(request, isSelected)
            tag = request
        }

        holder.itemView.setOnClickListener { onClick(it) }
    }

    override fun getHeaderViewCount(position: Int): Int {
        return 0
    }

    override fun getFooterViewCount(position: Int): Int {
        return 0
    }

    fun countActive(): Int {
        // Returns 0 when the adapter has no item list.
        return items?.count { it.status.isAvailableForCall } ?: 0
    }
}
