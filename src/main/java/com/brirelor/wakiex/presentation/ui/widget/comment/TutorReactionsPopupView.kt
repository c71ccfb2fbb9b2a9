/*
 * Wraps a reactions popup in a linear layout, passing the selection callback down to it and asking
 * it to show a given reaction type.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.presentation.ui.widget.topic.ReactionsPopupView

import kotterknife.bindView

class TutorReactionsPopupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val reactionsPopupView: ReactionsPopupView by bindView(R.id.popupReactions)

    /**
     * The setter stores the callback and hands the same one to the inner popup, so assigning null
     * clears it there too.
     */
    var reactionSelected: ((reaction: ReactionType) -> Unit)? = null
        set(value) {
            field = value
            reactionsPopupView.reactionSelected = field
        }


    /**
     * A null reaction type is passed on unchanged.
     */
    fun setReaction(reactionType: ReactionType?) {
        reactionsPopupView.populateReactions(reactionType)
    }
}
