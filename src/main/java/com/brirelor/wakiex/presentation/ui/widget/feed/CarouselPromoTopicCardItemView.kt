/*
 * Fills a carousel topic card with the author's avatar, a tinted background image, the formatted
 * name and the highlighted title. bindTopic returns early when the topic id equals the one last
 * bound. The inner ScrollView only displays content: it ignores touch scrolling and hands click
 * handling to its child.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import unnamed.AvatarUtils
import unnamed.TextHighlighter
import unnamed.ThemeColorRole
import kotterknife.bindView
import unnamed.UserNameFormatter

class CarouselPromoTopicCardItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val scrollView: ScrollView by bindView(R.id.scroll)
    private val backgroundImageView: SimpleDraweeView by bindView(R.id.backgroundImage)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar)
    private val nameView: TextView by bindView(R.id.name)
    private val titleView: TextView by bindView(R.id.title)

    private var topicId: String? = null
    private var avatarUrl: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        // Returning true consumes every touch event that reaches the ScrollView's own handler, so
        // the user can't scroll it.
        scrollView.setOnTouchListener { _, _ -> true }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener goes on the ScrollView's first child rather than on the card itself.
        scrollView.getChildAt(0).setOnClickListener(l)
    }

    fun bindTopic(topic: Topic) {
        val topicId = this.topicId
        if (topicId == topic.id) return
        this.topicId = topic.id

        // Throws if the topic has no author.
        val user = topic.author!!
        // Receives avatarUrl as saved by the previous bind (null on the first one), before it is
        // replaced on the next line.
        AvatarUtils.setUserThumbnail(backgroundImageView, user, false, avatarUrl)
        avatarUrl = user.backgroundImage ?: user.getAvatarUrl("80")

        // Opaque user colour (purple when unset) at about 70% alpha
        val backgroundColor = user.backgroundColor
        // Example: 0x00336699 becomes 0xff336699 after the or, then 0xb2336699 after the and. 0
        // counts as unset, and the purple resource colour is masked the same way.
        val overlayColor = (if (backgroundColor == 0) resources.getColor(R.color.purple) else backgroundColor or 0xff000000.toInt()) and 0xb2ffffff.toInt()

        backgroundImageView.foreground = ColorDrawable(overlayColor)

        AvatarUtils.setMediumUserImage(avatarView, user, true)
        nameView.text = UserNameFormatter.formatUserName(user, context, true, true, true, false, ThemeColorRole.PRIMARY, false)

        // A null title leaves only the appended newlines and space.
        titleView.text = TextUtils.concat(topic.title?.let { TextHighlighter.highlighted(it) } ?: "", "\n\n\n\n ")
    }
}
