/*
 * Fills a popup with one tappable image for each reaction type and marks the current one. Tapping
 * an item passes its reaction type to reactionSelected. The callback is read at tap time, so it
 * can be set before or after the popup is filled.
 */
package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.mark.ReactionType

import com.brirelor.wakiex.presentation.foundation.toLargeDrawableRes
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import kotterknife.bindView

class ReactionsPopupView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val reactionWrapperView by bindView<ViewGroup>(R.id.reactionWrapper)

    var reactionSelected: ((reactionType: ReactionType) -> Unit)? = null

    fun populateReactions(selected: ReactionType?) {
        // Items are added in the declaration order of the enum entries. A null selected value
        // matches no entry, so every item gets the transparent tint.
        ReactionType.entries.forEach {
            val isSelected = it == selected

            val reactionItem = reactionWrapperView.inflateChild<ImageView>(R.layout.popup_item_reaction)
            reactionItem.setImageResource(it.toLargeDrawableRes())
            // The click parameter is named _, so `it` still means the captured reaction type and
            // not the clicked view.
            reactionItem.setOnClickListener { _ -> reactionSelected?.invoke(it) }
            // Only the selected reaction gets the stars tint. Every other item gets the
            // transparent tint, so no highlight shows.
            reactionItem.backgroundTintList = ResourcesCompat.getColorStateList(
                    resources,
                    if (isSelected) R.color.stars else R.color.transparent,
                    null
            )
            reactionWrapperView.addView(reactionItem)
        }
    }
}
