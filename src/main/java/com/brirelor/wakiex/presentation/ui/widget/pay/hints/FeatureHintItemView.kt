/*
 * Shows a dismissible hint for one paid feature: bindFeature puts a feature-specific string, run
 * through imageMarkup with the diamond drawable, into the text view and sets a feature-specific
 * drawable set on it, while onFinishInflate forwards close taps to closeClicked. Views are found
 * lazily through kotterknife, so binding only works once the layout holding both ids is inflated
 * into this view.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.hints

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.FeatureName
import unnamed.SpanUtils.imageMarkup
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet
import kotterknife.bindView

class FeatureHintItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by the owner; while null, a close tap does nothing.
     */
    var closeClicked: (() -> Unit)? = null

    private val textView: TextView by bindView(R.id.feature_hint_text)
    private val closeBtn: View by bindView(R.id.feature_hint_close)

    fun bindFeature(name: FeatureName) {
        when (name) {
            FeatureName.POLLS -> {
                textView.text = imageMarkup(context, context.getString(R.string.plus_feature_hint_polls_text), R.drawable.ic_diamond, 0)
                textView.setCompoundDrawableSet(R.drawable.ic_plus_feature_hint_polls)
            }
            FeatureName.FILTER -> {
                textView.text = imageMarkup(context, context.getString(R.string.plus_feature_hint_filter_text), R.drawable.ic_diamond, 0)
                textView.setCompoundDrawableSet(R.drawable.ic_plus_feature_hint_filter)
            }
            FeatureName.VISITORS -> {
                textView.text = imageMarkup(context, context.getString(R.string.plus_feature_hint_visitors_text), R.drawable.ic_diamond, 0)
                textView.setCompoundDrawableSet(R.drawable.ic_plus_feature_hint_visitors)
            }
            // Binding PROFILE_DECOR throws, so callers must leave that feature out; any other
            // unlisted name keeps whatever text and drawables an earlier binding set.
            FeatureName.PROFILE_DECOR -> throw NoWhenBranchMatchedException()
            else -> Unit
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // No listener is attached in the layout editor preview.
        if (isInEditMode) return

        closeBtn.setOnClickListener {
            closeClicked?.invoke()
        }
    }

}
