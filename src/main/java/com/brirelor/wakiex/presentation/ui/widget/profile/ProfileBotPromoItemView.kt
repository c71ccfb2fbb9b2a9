/*
 * Shows a horizontal list of users through BotPromoAdapter, with a "more" button. The content
 * stays hidden from inflation until setItems receives a non-empty list. setupRecyclerView must run
 * before items can appear, since it attaches the layout manager, the adapter and a view pool that
 * can be shared across rows. Bot and more clicks are forwarded to the callback properties, which
 * are read at click time, so they can be assigned after setup.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import unnamed.BotPromoAdapter
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import kotterknife.bindView

class ProfileBotPromoItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView by bindView(R.id.recyclerView)
    private val moreButton: View by bindView(R.id.button)
    private val contentView: View by bindView(R.id.content)

    /**
     * Built on first use without synchronization, which suits access from the UI thread only.
     */
    private val layoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    private val adapter: BotPromoAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // The lambda reads onBotClicked on each click, so a callback assigned later is still used.
        BotPromoAdapter { onBotClicked?.invoke(it) }
    }

    private var items: List<ExtendedUser>? = null

    var onBotClicked: ((ExtendedUser) -> Unit)? = null

    var onMoreClicked: (() -> Unit)? = null

    fun setItems(items: List<ExtendedUser>?) {
        this.items = items

        adapter.apply {
            this.items = items
            // The whole list is redrawn, because the old and new lists are not compared.
            notifyDataSetChanged()
        }

        // Both a null and an empty list hide the content.
        contentView.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setupRecyclerView(viewPool: RecycledViewPool) {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        recyclerView.setRecycledViewPool(viewPool)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        moreButton.setOnClickListener { onMoreClicked?.invoke() }
        contentView.visibility = View.GONE
    }
}
