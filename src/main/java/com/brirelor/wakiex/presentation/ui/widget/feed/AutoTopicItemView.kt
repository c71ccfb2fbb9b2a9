/*
 * Binds a topic card variant: after BaseTopicItemView.bindTopic runs, it adds an icon and a value
 * badge from topic.autoTopic and a comment count from topic.commentCount. The theme and
 * rocket-background hooks are overridden to do nothing.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme
import com.brirelor.wakiex.presentation.helper.RocketPromoBackgroundChanger
import kotterknife.bindView

class AutoTopicItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseTopicItemView(context, attrs, defStyleAttr) {

    // Views
    private val iconView: SimpleDraweeView by bindView(R.id.topic_icon)
    private val badgeView: TextView by bindView(R.id.badge)
    val commentsView: TextView by bindView(R.id.comments)

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }
    }

    override fun bindTopic(topic: Topic) {
        super.bindTopic(topic)

        val icon = topic.autoTopic?.icon
        // A null or empty icon string sets a null URI instead of parsing an empty string.
        iconView.setImageURI(if (icon.isNullOrEmpty()) null else Uri.parse(icon))

        val badge = topic.autoTopic?.value
        // The badge is hidden only when the value is null; an empty string still shows an empty
        // badge.
        badgeView.visibility = if (badge == null) View.GONE else View.VISIBLE
        badgeView.text = badge

        // A count of zero hides the comments line. For 3 comments, the count is passed twice: once
        // to pick the plural form and once to fill the placeholder.
        if (topic.commentCount > 0) {
            commentsView.visibility = View.VISIBLE
            commentsView.text = resources.getQuantityString(R.plurals.comments, topic.commentCount, topic.commentCount)
            // The line is activated only when userTopic exists and isCommented is true; a null
            // userTopic counts as not commented.
            commentsView.isActivated = topic.userTopic?.isCommented == true
        } else {
            commentsView.visibility = View.GONE
        }
    }

    /**
     * Left empty, so this card keeps its layout colours for every TopicTheme.
     */
    override fun applyTheme(type: TopicTheme) {

    }

    /**
     * The listener is null, and the empty setRocketBackgroundList below ignores any list it is
     * given.
     */
    override val rocketPromoBackgroundChangeListener: RocketPromoBackgroundChanger.Listener? = null

    override fun setRocketBackgroundList(rocketBackgroundList: List<RocketBackground>?) {

    }

}
