package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the newer grid and list adapters: holds the shown items and takes each row's view type
 * from its layout, which onCreateViewHolder inflates.
 */
abstract class BaseAdapter(val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any?> = emptyList()

    /**
     * Replaces the items and rebinds the whole list.
     */
    fun setItems(items: List<Any?>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = getLayoutResId(position)

    abstract fun getSpanSize(position: Int): Int

    abstract fun getItemType(position: Int): Int

    abstract fun getLayoutResId(position: Int): Int
}
