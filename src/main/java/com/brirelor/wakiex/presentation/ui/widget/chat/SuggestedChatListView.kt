/*
 * Shows suggested chats as a horizontal list with a count label. The adapter is created and owned
 * here; callers change the data elsewhere, then report inserts and moves through
 * onSuggestedChatInserted and onSuggestedChatMoved. These notify the adapter, refresh the counter
 * and visibility, and bring position 0 into view. onFinishInflate attaches layout manager, spacing
 * and adapter once the children exist, and item clicks reach suggestedChatClicked through the
 * adapter's lambda.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import java.util.Locale
import com.brirelor.wakiex.presentation.ui.adapter.chat.SuggestedChatsAdapter
import com.brirelor.wakiex.presentation.ui.decorator.SpaceListItemDecoration
import kotterknife.bindView

class SuggestedChatListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val counterView: TextView by bindView(R.id.counter)
    private val recyclerView: RecyclerView by bindView(R.id.suggestedChatList)
    /**
     * Built on first use in onFinishInflate, when resources are available; NONE means the lazy
     * value uses no locking.
     */
    private val spaceItemDecoration by lazy(LazyThreadSafetyMode.NONE) {
        SpaceListItemDecoration(resources.getDimension(R.dimen.chat_suggested_item_margin_start).toInt(), 0)
    }
    /**
     * Read once on first use and kept for the life of the view.
     */
    private val isRtl: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
    /**
     * The lambda reads suggestedChatClicked at click time, so a listener set later still gets
     * clicks; while it is null, clicks are dropped.
     */
    private val adapter = SuggestedChatsAdapter { suggestedChatClicked?.invoke(it) }
    private val layoutManager by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    var suggestedChatClicked: ((SuggestedChat) -> Unit)? = null

    val suggestedChatCount: Int
        get() = adapter.itemCount

    fun updateCounter() {
        // The whole view is hidden while the adapter holds no items.
        isVisible = suggestedChatCount > 0
        counterView.text = String.format(Locale.getDefault(), "%d", suggestedChatCount)
    }

    fun onSuggestedChatInserted(index: Int) {
        adapter.notifyItemInserted(index)
        updateCounter()

        // In LTR the start is direction -1, in RTL +1; the scroll happens only when the list is
        // scrolled away from its start, so the new first item comes into view.
        if (index == 0 && recyclerView.canScrollHorizontally(if (isRtl) 1 else -1)) {
            recyclerView.scrollToPosition(0)
        }
    }

    fun onSuggestedChatMoved(fromIndex: Int, toIndex: Int) {
        adapter.notifyItemMoved(fromIndex, toIndex)
        updateCounter()

        // Same as for inserts: a chat moved to the front is brought into view.
        if (toIndex == 0 && recyclerView.canScrollHorizontally(if (isRtl) 1 else -1)) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Skips the wiring in the layout editor preview.
        if (isInEditMode) return

        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(spaceItemDecoration)
        recyclerView.adapter = adapter
    }
}
