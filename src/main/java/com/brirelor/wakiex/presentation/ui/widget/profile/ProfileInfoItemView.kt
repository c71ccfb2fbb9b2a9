/*
 * Shows one labelled profile field as a title and a value text, with optional link handling on the
 * value. Hosts set the title, value, layout weight, click handler and link mode through its
 * methods.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.foundation.BrirelorLinkMovementMethod
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet
import kotterknife.bindView

class ProfileInfoItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val titleView: TextView by bindView(R.id.title)
    private val valueView: TextView by bindView(R.id.value)

    fun setTitle(title: CharSequence) {
        titleView.text = title
        titleView.setCompoundDrawableSet(end = 0)
    }

    /**
     * The weight changes only when the current layout params are LinearLayout ones, which requires
     * a LinearLayout parent; otherwise nothing happens.
     */
    fun setWeight(weight: Float) {
        (layoutParams as? LinearLayout.LayoutParams)?.weight = weight
        invalidate()
    }

    /**
     * The listener is also set on the value view, so taps on the value text reach the same
     * handler.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        valueView.setOnClickListener(listener)
    }

    fun setValueText(text: CharSequence) {
        valueView.text = text
    }

    /**
     * Both branches keep TextView's own link clicking and focus off. True detects all link types
     * and leaves taps to BrirelorLinkMovementMethod; false clears detection and the movement
     * method.
     */
    fun setLinksClickable(linksClickable: Boolean) {
        with(valueView) {
            if (linksClickable) {
                autoLinkMask = Linkify.ALL
                setLinksClickable(false)
                isFocusable = false
                movementMethod = BrirelorLinkMovementMethod.getInstance()
            } else {
                autoLinkMask = 0
                setLinksClickable(false)
                isFocusable = false
                movementMethod = null
            }
        }
    }

    companion object {
        /**
         * This is an extension in the companion object, so callers must import it from there to
         * set a title from a string resource.
         */
        fun ProfileInfoItemView.setTitleFromResource(@StringRes titleRes: Int) {
            setTitle(context.getString(titleRes))
        }
    }

}
