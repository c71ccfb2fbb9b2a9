package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.util.AttributeSet
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo

/**
 * The visitors page of the in-app (coins) popup: the base's avatars and blur, with a caption
 * giving the opening cost and then the visitor count.
 */
class InappVisitorsFeatureItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseVisitorsFeatureItemView(context, attrs, defStyle) {

    fun bind(info: VisitorsInfo?, visitorOpenCost: Int) {
        super.bind(info)
        // New visitors take priority: total 7 with 2 new shows the "new" plural for 2, and total 7
        // with 0 new shows the total plural for 7.
        val title = resources.getQuantityString(R.plurals.inapp_visitors_pay_popup_title_cost, visitorOpenCost, visitorOpenCost)
        val visitorsTitle = when {
            info == null || info.totalCount == 0 -> resources.getString(R.string.inapp_visitors_pay_popup_title_count_empty)
            info.newCount == 0 -> resources.getQuantityString(R.plurals.inapp_visitors_pay_popup_title_count_total, info.totalCount, info.totalCount)
            else -> resources.getQuantityString(R.plurals.inapp_visitors_pay_popup_title_count_new, info.newCount, info.newCount)
        }
        textView.text = StringBuilder().append(title).append(" ").append(visitorsTitle).toString()
    }
}
