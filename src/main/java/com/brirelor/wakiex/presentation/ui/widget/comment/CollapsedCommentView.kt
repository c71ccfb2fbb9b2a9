/*
 * Shows a comment collapsed to its complaint text. The text view also serves as the bubble, has a
 * half-transparent background and cannot be dragged. For comments by other users, bind also tints
 * the background, using the reported color while moderation still needs a reaction.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.TopicComment

import androidx.core.content.res.ResourcesCompat

class CollapsedCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0)
    : BaseCommentView(context, attrs, defStyleAttr) {

    override val bubbleView: View
        get() = textView

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }

        // This sets 128 of 255 alpha, about half opacity, once at inflation rather than on each
        // bind.
        textView.background.alpha = 128
        setLockDrag(true)
    }

    override fun bind(comment: TopicComment) {
        super.bind(comment)

        // complaint and author must be non-null here, or these lines throw.
        textView.text = comment.complaint!!.text

        if (ownProfile.id != comment.author!!.id) {
            textView.setPadding(textView.paddingLeft, textView.paddingTop, textView.paddingRight,
                    textView.paddingBottom)
            // Own comments skip this branch and keep their current tint; a null moderation counts
            // as not needing a reaction.
            textView.setBackgroundTintList(
                    if (topicComment.moderation?.isNeedReaction == true) {
                        ResourcesCompat.getColorStateList(resources, R.color.bgContentReported, null)!!
                    } else {
                        ResourcesCompat.getColorStateList(resources, R.color.bgMessageOther, null)!!
                    })
        }
    }
}
