/*
 * Shows a horizontal row of suggested chats with a counter, and hides its container when the
 * adapter holds none. The host passes data to initList, then reports each change through the
 * notify methods. Each of these forwards to the adapter and then refreshes visibility and the
 * counter from adapter.itemCount. Item clicks go from the adapter's callback to
 * suggestedChatClicked.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.presentation.ui.adapter.chat.SuggestedChatsAdapter
import com.brirelor.wakiex.presentation.ui.decorator.SpaceListItemDecoration

import kotterknife.bindView

import java.util.Locale

class SuggestedChatListItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val containerView: View by bindView(R.id.container)
    private val counterView: TextView by bindView(R.id.counter)
    private val recyclerView: RecyclerView by bindView(R.id.suggestedChatList)
    private val chatsTitle: View by bindView(R.id.chatsTitle)

    private val spaceItemDecoration by fastLazy {
        SpaceListItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_medium), 0)
    }

    /**
     * Read once on first use, so a later change of layout direction is not picked up.
     */
    private val isRtl by fastLazy {
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * The lambda reads suggestedChatClicked at click time, so the listener can be set after
     * construction; while it is null a click does nothing.
     */
    private val adapter = SuggestedChatsAdapter { suggestedChatClicked?.invoke(it) }
    /**
     * Kept as its own field so isFirstItemOnStart can call findFirstVisibleItemPosition without a
     * cast.
     */
    private val layoutManager by fastLazy { LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }

    var suggestedChatClicked: ((SuggestedChat) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview the list is left unwired.
        if (isInEditMode) return

        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(spaceItemDecoration)
        recyclerView.adapter = adapter
    }

    fun initList(suggestedChats: List<SuggestedChat>) {
        adapter.suggestedChats = suggestedChats
        changeVisibilityAndTitle()
    }

    fun getSuggestedChatCount() = adapter.itemCount

    fun changeChatTitleVisibility(visible: Boolean) {
        chatsTitle.isVisible = visible
    }

    fun notifyItemRemoved(position: Int) {
        adapter.notifyItemRemoved(position)
        changeVisibilityAndTitle()
    }

    fun notifyItemChanged(position: Int) {
        adapter.notifyItemChanged(position)
        changeVisibilityAndTitle()
    }

    fun notifyItemInserted(position: Int) {
        adapter.notifyItemInserted(position)
        changeVisibilityAndTitle()

        // If the user was at the start, this scroll brings a new first item into view; if they had
        // scrolled away, their position is kept.
        if (position == 0 && isFirstItemOnStart()) {
            recyclerView.scrollToPosition(0)
        }
    }

    fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
        changeVisibilityAndTitle()

        if (toPosition == 0 && isFirstItemOnStart()) {
            recyclerView.scrollToPosition(0)
        }
    }

    fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
        changeVisibilityAndTitle()
    }

    private fun changeVisibilityAndTitle() {
        // An empty adapter hides the container, and the counter is still set, for example to 0.
        containerView.isVisible = getSuggestedChatCount() > 0
        // The default locale lets the digits follow the device language.
        counterView.text = String.format(Locale.getDefault(), "%d", getSuggestedChatCount())
    }

    private fun isFirstItemOnStart(): Boolean {
        return try {
            recyclerView.run {
                if (childCount > 0) {
                    // True only when item 0 is the first visible item and its start edge sits
                    // exactly at the list's start padding. The qualified layoutManager picks this
                    // view's field, not RecyclerView.layoutManager.
                    if (this@SuggestedChatListItemView.layoutManager.findFirstVisibleItemPosition() == 0 && getViewStart(getChildAt(0)) == paddingStart) true else false
                } else false
            }
        } catch (t: Throwable) {
            // Any failure is logged and counted as being at the start, so the caller still scrolls
            // to 0.
            CrashlyticsUtils.logException(t)
            return true
        }
    }

    private fun getViewStart(view: View): Int {
        // Start edge minus the start margin, measured from the start side. In LTR, left 24 with
        // leftMargin 8 gives 16; in RTL, parent width 360, right 336 and rightMargin 8 give 16.
        return if (isRtl) {
            (view.parent as View).width - view.right - (view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
        } else {
            view.left - (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
        }
    }
}
