/*
 * Shows the onboarding purpose question: a title and one clickable row per option, with each row
 * reporting its option through onPurposeSelected. bind replaces the option rows on every call.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData
import com.brirelor.wakiex.domain.model.pay.PurposePopupOption
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class NewbieOnboardingPurposePopupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView by bindView(R.id.purpose_title)
    private val purposeContainer: ViewGroup by bindView(R.id.purpose_popup)
    private val purposeViews = mutableListOf<View>()
    var onPurposeSelected: ((PurposePopupOption)-> Unit)? = null

    private fun setupPurposeList(options: List<PurposePopupOption>) {
        // Removes every child after the first, keeping the child at index 0 from the layout, so
        // rows from an earlier bind do not accumulate.
        while (purposeContainer.childCount > 1) purposeContainer.removeViewAt(purposeContainer.childCount - 1)
        purposeViews.clear()
        options.forEach {
            val view = purposeContainer.inflateChild<View>(R.layout.list_item_purpose_option)
            view.findViewById<TextView>(R.id.title).text = it.title

            // The lambda captures this row's option, so each row reports its own option. The
            // callback is read at click time.
            view.setOnClickListener { v -> onPurposeSelected?.invoke(it) }
            purposeViews.add(view)
            // Appending at childCount places each row after the kept first child, in option order.
            purposeContainer.addView(view, purposeContainer.childCount)
        }
    }

    fun bind(previewData: NewbieOnboardingData) {
        titleView.text = previewData.purposePopupTitle
        setupPurposeList(previewData.purposePopupOptions)
    }
}
