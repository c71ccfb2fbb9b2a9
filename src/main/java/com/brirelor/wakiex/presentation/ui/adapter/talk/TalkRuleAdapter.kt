/*
 * Shows talk rules in a list whose first row is a fixed header and whose later rows are rule views
 * bound from the adapter's items. Layout resource ids serve as view types, so onCreateViewHolder
 * can inflate the type directly and choose the holder from it. The actions listener is handed to
 * each rule view when its holder is built.
 */
package com.brirelor.wakiex.presentation.ui.adapter.talk

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRulesContract.TalkRule
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.talk.TalkRuleItemView

class TalkRuleAdapter(
    recyclerView: RecyclerView
) : EndlessRecyclerAdapter<TalkRule, ViewHolder>(recyclerView) {

    var talkRuleActionsListener: TalkRuleItemView.TalkRuleActionsListener? = null

    /**
     * Always exactly one header row, whatever the position, which is why getItemViewTypeInternal
     * treats position 0 as the header.
     */
    override fun getHeaderViewCount(position: Int) = 1

    /**
     * The rules end with the last rule; there is no footer row.
     */
    override fun getFooterViewCount(position: Int) = 0

    override fun getItemViewTypeInternal(position: Int): Int {
        return when (position) {
            0 -> R.layout.list_item_talk_rule_header
            else -> R.layout.list_item_talk_rule
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        return when (viewType) {
            R.layout.list_item_talk_rule -> TalkRuleHolder(view)
            R.layout.list_item_talk_rule_header -> SimpleHolder(view)
            else -> SimpleHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == R.layout.list_item_talk_rule) {
            // A rule row with no item behind it is treated as a broken state and throws
            // IllegalStateException; header rows are never bound at all.
            val talkRule = getItem(position) ?: throw IllegalStateException()
            (holder as TalkRuleHolder).bindTalkRule(talkRule)
        }
    }

    private inner class TalkRuleHolder(itemView: View) : ViewHolder(itemView) {

        /**
         * The listener is copied when the holder is created, so it should be set before the list
         * creates its rows; later assignments do not reach holders that already exist.
         */
        init {
            (itemView as TalkRuleItemView).talkRuleActionsListener = talkRuleActionsListener
        }

        fun bindTalkRule(rule: TalkRule) {
            (itemView as TalkRuleItemView).bindTalkRule(rule)
        }
    }

    private class SimpleHolder(itemView: View) : ViewHolder(itemView)

}
