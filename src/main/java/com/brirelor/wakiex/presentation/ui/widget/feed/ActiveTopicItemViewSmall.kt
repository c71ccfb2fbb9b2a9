/*
 * A compact feed row that shows a topic's author name and its title, with mentions rendered as
 * spans, plus a discuss button. `bindTopic` stores the topic and fills the views. `refresh`
 * re-runs that binding on the stored topic. A discuss click forwards the stored topic to the
 * listener, if one is set. Because `topic` is lateinit, `bindTopic` must run before `refresh` or a
 * click, or they throw.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.brirelor.android.R

import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.SimpleTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.mention.MentionParser

import kotterknife.bindView

class ActiveTopicItemViewSmall @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var simpleTopicActionsListener: SimpleTopicActionsListener? = null

    private val nameView: TextView by bindView(com.brirelor.android.R.id.name)
    private val titleView: TextView by bindView(R.id.title)
    private val discussBtn: View by bindView(com.brirelor.android.R.id.discuss)

    private lateinit var topic: Topic

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The layout preview has no bound data or listener, so the click wiring is skipped there.
        if (isInEditMode) return

        discussBtn.setOnClickListener { 
            simpleTopicActionsListener?.onDiscussClick(topic)
        }
    }

    fun bindTopic(topic: Topic) {
        this.topic = topic

        // `author!!` throws if the topic has no author.
        nameView.text = buildName(topic.author!!, topic.isAnonymous)
        titleView.text = topic.title?.let { MentionParser.convertStringToCharSequence(it, false) }
        // Selected state mirrors `isGiverWantsCall`, and falls back to false when `userTopic` or
        // the flag is null.
        discussBtn.isSelected = topic.userTopic?.isGiverWantsCall ?: false
        discussBtn.isActivated = true
    }
    
    fun refresh() {
        bindTopic(topic)
    }
    
    private fun buildName(user: User, isAnonymous: Boolean): CharSequence {
        val name = SpannableStringBuilder()

        if (user.isBanned) {
            // `name.length` is read after the space is appended, so the red span covers only the
            // prefix and not the space; a 6-character prefix gives a span of 0 to 6.
            name.append(context.getString(com.brirelor.android.R.string.banned_user_prefix)).append(' ')
                    .setSpan(ForegroundColorSpan(resources.getColor(com.brirelor.android.R.color.red)), 0, name.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The formatted author name follows the optional prefix, so for users who are not banned
        // it is the whole text.
        name.append(UserUtils.buildAuthorFormattedName(context, user, isAnonymous))

        return name
    }    
}
