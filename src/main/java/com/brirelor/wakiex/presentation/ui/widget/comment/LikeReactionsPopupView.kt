/*
 * A popup that lists the users who reacted to one piece of content, loaded page by page. It shows
 * a loader until the first addReactions call and then shows the list. The adapter reads the same
 * reactions list that this view appends to. When the adapter asks for more, the listener gets
 * contentId and the last loaded reaction, and later pages are appended through addReactions.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.mark.LikeReaction

import kotlin.math.min

import com.brirelor.wakiex.presentation.ui.adapter.topic.LikeReactionsAdapter
import kotterknife.bindView

class LikeReactionsPopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val loaderView: View by bindView(R.id.likeReactionLoader)
    private val recyclerView: RecyclerView by bindView(R.id.likeReactionList)

    var listener: Listener? = null
    /**
     * This must be set before the adapter asks for more items, or reading it throws.
     */
    lateinit var contentId: String

    private val adapter: LikeReactionsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        LikeReactionsAdapter(recyclerView)
    }
    private val lazyItemHeight = lazy(LazyThreadSafetyMode.NONE) {
        // Read from the theme; an unset attribute gives 0 pixels.
        val attrs = context.obtainStyledAttributes(intArrayOf(R.attr.dropdownListPreferredItemHeight))
        val height = attrs.getDimensionPixelSize(0, 0)
        attrs.recycle()
        height
    }
    private val itemHeight: Int
        get() = (lazyItemHeight.value as Number).toInt()
    /**
     * The adapter uses this list as its items, so appends made here show after
     * notifyDataSetChanged.
     */
    private val reactions = ArrayList<LikeReaction>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.items = reactions

        loaderView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE

        adapter.onItemClick = { listener?.onItemClick(it) }

        // Requests the next page, starting after the last loaded reaction
        adapter.onLoadMore = {
            listener?.onLoadMore(contentId, adapter.items!!.last())
        }
    }

    fun addReactions(reactions: List<LikeReaction>, hasMore: Boolean) {
        loaderView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE

        val oldCount = this.reactions.size
        // New reactions are appended as they are, without checking for duplicates.
        this.reactions.addAll(reactions)
        adapter.notifyDataSetChanged()
        // When hasMore is false, further load requests stop; when it is true, they are enabled
        // again for the next page.
        if (hasMore) {
            adapter.restartAppending()
        } else {
            adapter.stopAppending()
        }

        recyclerView.updateLayoutParams {
            // The height grows with the list up to 5 rows. With a 48 px item height, 3 reactions
            // give 144 px and 12 give 240 px, and the rest scroll. An empty first page gives 0.
            height = min(this@LikeReactionsPopupView.reactions.size, 5) * itemHeight
        }
    }

    /**
     * onLoadMore passes the last loaded reaction so the next page can start after it.
     */
    interface Listener {
        fun onLoadMore(contentId: String, lastLikeReaction: LikeReaction)
        fun onItemClick(likeReaction: LikeReaction)
    }
}
