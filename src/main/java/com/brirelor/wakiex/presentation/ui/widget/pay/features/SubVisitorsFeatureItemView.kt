/*
 * Sets the visitors row's caption from the visitor counts, after the base class has bound the same
 * info.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.util.AttributeSet
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo

class SubVisitorsFeatureItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseVisitorsFeatureItemView(context, attrs, defStyle) {

    /**
     * Null info and a zero total both give the empty text. With new visitors, newCount chooses the
     * outer plural, and the total phrase is passed in as its second argument. For example, total 7
     * with 2 new formats the new plural for 2 around the total plural for 7. Total 7 with 0 new
     * uses the no-new plural for 7.
     */
    public override fun bind(info: VisitorsInfo?) {
        super.bind(info)
        textView.text = when {
            info == null || info.totalCount == 0 -> resources.getString(R.string.visitors_pay_popup_title_empty)
            info.newCount == 0 -> resources.getQuantityString(
                    R.plurals.visitors_pay_popup_title_no_new,
                    info.totalCount,
                    info.totalCount
            )
            else -> resources.getQuantityString(
                    R.plurals.visitors_pay_popup_title_new,
                    info.newCount,
                    info.newCount,
                    resources.getQuantityString(
                            R.plurals.visitors_pay_popup_title_total,
                            info.totalCount,
                            info.totalCount
                    )
            )
        }
    }

}
