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

import unnamed.CaseDispatchCallback
import unnamed.ContextLookupFunction
import unnamed.LinkedAdapter
import kotterknife.bindView as ViewProperty

/**
 * Popup listing who reacted to a piece of content. Pages are appended through addReactions, and
 * more are requested from listener.
 */
class LikeReactionsPopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val loaderView: View by ViewProperty(R.id.likeReactionLoader)
    private val recyclerView: RecyclerView by ViewProperty(R.id.likeReactionList)

    var listener: Listener? = null
    /**
     * This must be set before load-more triggers, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentId: String

    private val adapter: LinkedAdapter by lazy(LazyThreadSafetyMode.NONE) {
        LinkedAdapter(recyclerView)
    }
    private val lazyItemHeight = lazy(LazyThreadSafetyMode.NONE, ContextLookupFunction(this, context))
    private val itemHeight: Int
        get() = (lazyItemHeight.value as Number).toInt()
    private val reactions = ArrayList<LikeReaction>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setItems(reactions)

        // The loader stays visible until the first page arrives through addReactions.
        loaderView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE

        adapter.onItemClickListener = CaseDispatchCallback(13, this)

        // Requests the next page, starting after the last loaded reaction
        adapter.onLoadMoreListener = {
            listener?.onLoadMore(contentId, adapter.items.last() as LikeReaction)
        }
    }

    /**
     * Each call appends a page to the existing list, and hasMore decides whether another page may
     * be requested.
     */
    fun addReactions(reactions: List<LikeReaction>, hasMore: Boolean) {
        loaderView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE

        val oldCount = this.reactions.size
        this.reactions.addAll(reactions)
        adapter.notifyDataSetChanged()
        if (hasMore) {
            adapter.enableLoadMore()
        } else {
            adapter.disableLoadMore()
        }

        recyclerView.updateLayoutParams {
            // List height is capped at five rows. Three reactions with a 48px item give 144px,
            // while twelve give five rows with the rest scrolling.
            height = min(this@LikeReactionsPopupView.reactions.size, 5) * itemHeight
        }
    }

    interface Listener {
        fun onLoadMore(contentId: String, lastLikeReaction: LikeReaction)
        fun onItemClick(likeReaction: LikeReaction)
    }
}
