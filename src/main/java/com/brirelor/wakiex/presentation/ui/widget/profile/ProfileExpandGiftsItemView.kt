/*
 * Holds the button that toggles the gift list. setExpanded swaps its label between the collapse
 * and expand strings, and taps are forwarded to onButtonClick.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.brirelor.android.R
import kotterknife.bindView

class ProfileExpandGiftsItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val seeAllButton: TextView by bindView(R.id.seeAllButton)

    var onButtonClick: (() -> Unit)? = null

    /**
     * Only the label changes here, so the caller must keep this in step with the real state of the
     * list.
     */
    fun setExpanded(expanded: Boolean) {
        seeAllButton.text = context.getString(
                if (expanded) R.string.profile_collapse_gifts_button
                else R.string.profile_expand_gifts_button
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor no click handler is attached.
        if (isInEditMode) return

        seeAllButton.setOnClickListener { onButtonClick?.invoke() }
    }
}
