/*
 * Lists gifts in an endless RecyclerView with one view type and no header or footer views. Each
 * row is bound as selected when its gift id equals selectedGift's id.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftForRequestView
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

class GiftForRequestAdapter(
        recyclerView: RecyclerView,
) : EndlessRecyclerAdapter<Gift, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * Assigning this does not rebind any row by itself; rows pick up the change only when they are
     * next bound.
     */
    var selectedGift: Gift? = null

    /**
     * The single view type is the layout id itself, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewTypeInternal(position: Int) = R.layout.list_item_gift_for_request

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = (holder as GiftForRequestViewHolder).itemView
        // A null item is not bound; FirestoreObject.onMissingItem is called instead.
        val cardGiftItem = getItem(position) as Gift?
        if (cardGiftItem != null) {
            (itemView as GiftForRequestView).bind(cardGiftItem, cardGiftItem.id == holder.adapter.selectedGift?.id)
            itemView.setTag(cardGiftItem)
        } else {
            FirestoreObject.onMissingItem()
        }
    }

    override fun getHeaderViewCount(position: Int) = 0

    override fun getFooterViewCount(position: Int) = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GiftForRequestViewHolder(this, parent.inflateView(viewType))
    }
}
