/*
 * Base row for a pay feature item. Subclasses supply a layout with a text view. changeFatStyle
 * switches that text between a larger medium-weight look with top spacing and a smaller regular
 * look with no top spacing.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import com.brirelor.android.R

import kotterknife.bindView

abstract class BaseFeatureItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Resolved by id on first access, so it must not be read before the layout is inflated.
     */
    protected val textView: TextView by bindView(R.id.text)

    fun changeFatStyle(isFat: Boolean) {
        if (isFat) {
            textView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            // getDimension already returns pixels, so the size is set in PX to avoid scaling it a
            // second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(com.brirelor.android.R.dimen.font_size_normal))
            // Only the top padding changes; the left, right and bottom padding keep their current
            // values.
            textView.setPadding(textView.paddingLeft,
                    context.resources.getDimensionPixelSize(com.brirelor.android.R.dimen.spacing_normal),
                    textView.paddingRight,
                    textView.paddingBottom)
        } else {
            textView.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(com.brirelor.android.R.dimen.font_size_small))
            textView.setPadding(textView.paddingLeft,
                    0,
                    textView.paddingRight,
                    textView.paddingBottom)
        }
    }
}
