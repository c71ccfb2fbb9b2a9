/*
 * The talk-lobby form of the active topic card. After inflation it fixes the location to
 * TALK_LOBBY_FULLSCREEN and wires a comment button to feedTopicActionsListener. On each bind it
 * shows the author detail for named authors and hides the comment button for preset topics.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.talklobby

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.brirelor.wakiex.presentation.ui.widget.feed.ActiveTopicItemView
import kotterknife.bindView

/**
 * Widget for displaying topics in talk lobby
 */
class TalkLobbyTopicItemView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0
) : ActiveTopicItemView(context, attrs, defStyleAttr) {

    private val userDetail: TextView by bindView(R.id.user_detail)
    private val commentView: View by bindView(R.id.comment)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Edit mode stops here, so the preview sets no location and no listener.
        if (isInEditMode) return

        setLocation(ActiveTopicItemView.Location.TALK_LOBBY_FULLSCREEN)

        commentView.setOnClickListener(View.OnClickListener {
            if (!isInteractionsEnabled) return@OnClickListener
            onCommentClick()
        })
    }

    override fun bindTopic(topic: Topic) {
        super.bindTopic(topic)

        // Show user detail if user isn't anonymous in topic
        val user = topic.author
        // Anonymous topics and topics without an author both hide the line.
        if (!topic.isAnonymous && user != null) {
            userDetail.visibility = View.VISIBLE
            userDetail.text = UserUtils.getUserDetailString(context, user)
        } else {
            userDetail.visibility = View.GONE
        }

        // Show comment button if this is not preset topic
        if (topic.presetTopic == null) {
            commentView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's space, so nearby views do not move between preset and
            // ordinary topics.
            commentView.visibility = View.INVISIBLE
        }
    }

    private fun onCommentClick() {
        // topic!! needs a bound topic, because the click can come before bindTopic.
        if (feedTopicActionsListener != null) feedTopicActionsListener!!.onCommentClick(topic!!)
    }
}
