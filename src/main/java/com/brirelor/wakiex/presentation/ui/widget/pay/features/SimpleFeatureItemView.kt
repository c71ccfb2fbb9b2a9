/*
 * Shows one feature as an icon with a caption. Callers pass a FeatureName and its text to bind,
 * which looks up a drawable for that name and fills both child views.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.FeatureName

import kotterknife.bindView

class SimpleFeatureItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The view is found lazily on first access, so the layout with R.id.image and R.id.text must
     * already be inflated into this view before bind runs.
     */
    private val imageView: ImageView by bindView(R.id.image)
    private val textView: TextView by bindView(R.id.text)

    fun bind(featureName: FeatureName, text: String) {
        // Only these four names have icons, and any other FeatureName throws
        // IllegalArgumentException. For example, SWIPES maps to img_sub_feature_swipe.
        val drawableId = when (featureName) {
            FeatureName.ROLLBACK -> com.brirelor.android.R.drawable.img_sub_feature_revert
            FeatureName.SWIPES -> com.brirelor.android.R.drawable.img_sub_feature_swipe
            FeatureName.POLLS -> com.brirelor.android.R.drawable.img_sub_feature_poll
            FeatureName.REQUESTS -> com.brirelor.android.R.drawable.img_sub_feature_request
            else -> throw IllegalArgumentException()
        }
        imageView.setImageResource(drawableId)
        textView.text = text
    }
}
