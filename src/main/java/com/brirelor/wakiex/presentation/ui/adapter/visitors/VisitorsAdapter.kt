/*
 * Lists visitors in an endless-scrolling RecyclerView with up to two header rows in front of them.
 * A feature hint sits at position 0 when showFeatureHint is true, followed by a
 * restore-subscription banner when activeSub is non-null. These two properties drive
 * getHeaderViewCount and getItemViewTypeInternal, and their setters send the matching insert,
 * remove or change notification whenever their value changes. View types are layout resource IDs,
 * so onCreateViewHolder inflates the type directly and picks a holder for it.
 */
package com.brirelor.wakiex.presentation.ui.adapter.visitors

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.pay.hints.FeatureHintItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.resub.RestoreSubBannerItemView
import com.brirelor.wakiex.presentation.ui.widget.visitors.VisitorItemView

class VisitorsAdapter(
        recyclerView: RecyclerView,
        private val hintCloseClicked: () -> Unit,
        private val resubClicked: () -> Unit,
        private val changePlanClicked: () -> Unit,
        private val closeRestoreBannerClicked: () -> Unit
) : EndlessRecyclerAdapter<Visitor, RecyclerView.ViewHolder>(recyclerView) {

    companion object {

        /**
         * Each view type is its own layout ID, which lets onCreateViewHolder pass the type
         * straight to inflateChild.
         */
        private val ITEM_VIEW_TYPE_VISITOR = R.layout.list_item_visitor
        private val ITEM_VIEW_TYPE_HINT = R.layout.plus_feature_hint_light
        private val ITEM_VIEW_TYPE_BANNER = R.layout.restore_sub_banner_light
    }

    /**
     * The field is written before notifying, so the header count and view types read during the
     * update already see the new value. For example, going from null to a sub while the hint is
     * shown inserts at position 1.
     */
    var activeSub: ActiveSub? = null
        set(value) {
            val oldValue = field
            field = value

            if (oldValue != value) {
                // The banner is always the last header
                val indexPosition = if (showFeatureHint) 1 else 0
                when {
                    // Moving between null and non-null adds or drops the banner row, while
                    // swapping one non-null sub for a different one keeps the row and only rebinds
                    // it.
                    oldValue == null && value != null || oldValue != null && value == null -> {
                        if (oldValue != null) {
                            notifyItemRemoved(indexPosition)
                        } else {
                            notifyItemInserted(indexPosition)
                        }
                    }
                    else -> notifyItemChanged(indexPosition)
                }
            }
        }

    /**
     * The hint always sits at position 0, so toggling it inserts or removes that row and shifts
     * the banner and visitors by one.
     */
    var showFeatureHint = false
        set(value) {
            val oldValue = field
            field = value

            if (oldValue != value) {
                if (oldValue) {
                    notifyItemRemoved(0)
                } else {
                    notifyItemInserted(0)
                }
            }
        }

    /**
     * One row per visible header: both shown gives 2, either one alone gives 1 and neither gives
     * 0.
     */
    override fun getHeaderViewCount(entityItemCount: Int): Int {
        return when {
            activeSub != null && showFeatureHint -> 2
            activeSub != null || showFeatureHint -> 1
            else -> 0
        }
    }

    override fun getFooterViewCount(entityItemCount: Int): Int {
        return 0
    }

    /**
     * Checked in order: with the hint shown, position 0 is the hint and position 1 is the banner
     * if there is one. Without the hint, the banner takes position 0. Every other position is a
     * visitor.
     */
    override fun getItemViewTypeInternal(position: Int): Int {
        return when {
            position == 0 && showFeatureHint -> ITEM_VIEW_TYPE_HINT
            position == 0 && activeSub != null -> ITEM_VIEW_TYPE_BANNER
            position == 1 && showFeatureHint && activeSub != null -> ITEM_VIEW_TYPE_BANNER

            else -> ITEM_VIEW_TYPE_VISITOR
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(viewType)

        // Any view type other than the three layouts gets a SimpleHolder, which is never bound.
        return when (viewType) {
            ITEM_VIEW_TYPE_VISITOR -> VisitorViewHolder(view)
            ITEM_VIEW_TYPE_BANNER -> BannerViewHolder(view)
            ITEM_VIEW_TYPE_HINT -> HintViewHolder(view)

            else -> SimpleHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The hint row needs no binding because its holder sets it up fully in init. The banner
        // type is only produced while activeSub is non-null, which is what makes the non-null
        // assertion hold.
        when (getItemViewType(position)) {
            ITEM_VIEW_TYPE_VISITOR -> (holder as VisitorViewHolder).bindVisitor(getItem(position)!!)
            ITEM_VIEW_TYPE_BANNER -> (holder as BannerViewHolder).bind(activeSub!!)
        }
    }

    private inner class VisitorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindVisitor(visitor: Visitor) {
            (itemView as VisitorItemView).bindVisitor(visitor)
            // The visitor is kept as the view's tag next to the click listener, so the clicked
            // view carries its item.
            itemView.setTag(visitor)
            itemView.setOnClickListener(::onClick)
        }
    }

    private inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Callbacks are wired once per holder, and bind only refreshes the subscription shown.
         */
        init {
            (itemView as RestoreSubBannerItemView).apply {
                resubClicked = this@VisitorsAdapter.resubClicked
                changePlanClicked = this@VisitorsAdapter.changePlanClicked
                closeClicked = closeRestoreBannerClicked
            }
        }

        fun bind(activeSub: ActiveSub) {
            (itemView as RestoreSubBannerItemView)
                    .bindSub(FeatureName.VISITORS, activeSub)
        }
    }

    private inner class HintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The hint content never changes, so it is bound once when the holder is created.
         */
        init {
            (itemView as FeatureHintItemView).apply {
                bindFeature(FeatureName.VISITORS)
                closeClicked = hintCloseClicked
            }
        }
    }

    private class SimpleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
