/*
 * A feed card for an ordinary topic that shows comment and like counts, the post time with the
 * topic language, an optional poll, and a background and menu icon that depend on the moderation
 * flag. bindCard casts the card content to a Topic and hands it to bindTopic, which fills every
 * view from that topic. The like click handler changes the count and activated state on screen
 * first and then tells feedTopicActionsListener, so the card updates before any rebind. Poll rows
 * are rebuilt on each bind, and a click on an unvoted poll goes through onPollOptionClicked, which
 * reports the vote and locks the rows. Theme and rocket background hooks do nothing here.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.foundation.DateUtils
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.helper.RocketPromoBackgroundChanger
import com.brirelor.wakiex.presentation.ui.widget.attachments.PollOptionItemView
import kotterknife.bindOptionalView
import kotterknife.bindView

class NormalTopicItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseTopicItemView(context, attrs, defStyleAttr) {

    private val commentsView: TextView by bindView(R.id.comments)
    private val likeView: TextView by bindView(R.id.like)
    /**
     * The poll views are optional bindings that are null in layouts without them, so every use
     * goes through a safe call.
     */
    private val pollContainerView by bindOptionalView<View>(R.id.poll_container)
    private val pollTitleView by bindOptionalView<TextView>(R.id.poll_title)
    private val pollVotesView by bindOptionalView<TextView>(R.id.poll_votes)
    private val pollOptionsContainerView by bindOptionalView<ViewGroup>(R.id.poll_options_container)

    fun getPresetTopicImage(): String? {
        return topic?.presetTopic?.lightIcon
    }

    fun getClubNameTextColorResId(): Int {
        return R.color.black_87p
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Edit mode stops here so that no click handler is attached in the layout preview.
        if (isInEditMode) return
        likeView.setOnClickListener(View.OnClickListener {
            if (!isInteractionsEnabled) return@OnClickListener

            // The shown count is worked out from the stored topic count and the current toggle
            // state. For example, with a stored count of 5 and no own reaction, the first click
            // shows 6 and the second shows 5 again. A reaction that already existed at bind time
            // gives 4 on its first click.
            var count: Int = topic?.reactions?.count ?: 0
            if (likeView.isActivated() && topic?.reactions?.ownReactionType != null) {
                count--
            } else if (!likeView.isActivated() && topic?.reactions?.ownReactionType == null) {
                count++
            }
            likeView.isActivated = !likeView.isActivated()
            // A count of zero or less shows blank text, as bindTopic does. The number is written
            // with toString and is not shortened.
            likeView.setText(if (count > 0) count.toString() else "")

            // THUMBS_UP is sent when the like is now on and null when it is removed. topic!! needs
            // bindTopic to have run before the click.
            if (feedTopicActionsListener != null) feedTopicActionsListener!!.onNewTopicReaction(topic!!, if (likeView.isActivated()) ReactionType.THUMBS_UP else null)
        })
    }

    override fun bindCard(card: Card<*>) {
        super.bindCard(card)
        // The card content must be a Topic, or the cast throws ClassCastException.
        bindTopic(card.content as Topic)
    }

    override fun bindTopic(topic: Topic) {
        super.bindTopic(topic)

        // Set comments count (normal text=''/'22'/'3.1k', activated=(commented))
        commentsView.text = (if ((topic.commentCount == 0)) "" else TextUtils.valueOfOrFloorBelowKilos(context, topic.commentCount.toLong()))
        // The view is only activated when isCommented is exactly true. A null userTopic leaves it
        // off.
        commentsView.isActivated = topic.userTopic?.isCommented == true

        // Set likes count (normal text = ''/'22'/'3.1k', activated = (liked))
        val likesCount: Int = if ((topic.reactions != null) ) topic.reactions!!.count else 0
        likeView.text = (if ((likesCount > 0)) TextUtils.valueOfOrFloorBelowKilos(context, likesCount.toLong()) else "")
        likeView.isActivated = topic.reactions?.ownReactionType != null

        // Set post time and language
        val sb: StringBuilder = StringBuilder(DateUtils.formatFeedDate(context, topic.created!!))
        val language = topic.language
        if (language != null) {
            sb.append(", ")
            sb.append(language.title)
        }
        postTimeView.setText(sb.toString())

        // The topic's poll: question, votes and an option row each; an unvoted poll takes a vote
        // (the tiled rocket card holds no poll views)
        val poll = topic.getPoll()
        val optionsView = pollOptionsContainerView
        // The container is hidden when there is no poll. A layout without an options container
        // gets no poll content at all.
        pollContainerView?.visibility = if (poll != null) View.VISIBLE else View.GONE
        if (poll != null && optionsView != null) {
            pollTitleView?.text = poll.question
            pollVotesView?.text = if (poll.votes == 0) {
                resources.getString(R.string.poll_number_of_votes_no)
            } else {
                resources.getQuantityString(R.plurals.poll_number_of_votes, poll.votes, poll.votes)
            }
            // Rows from an earlier bind are removed, because the view may be reused for another
            // topic.
            optionsView.removeAllViews()
            poll.options.forEachIndexed { index, pollOption ->
                val optionView = optionsView.inflateChild<View>(R.layout.list_item_poll_option) as PollOptionItemView
                // The second argument says whether any option has a vote. The third says whether
                // this row's index is the one stored in poll.voted.
                optionView.bindOption(pollOption, poll.voted != null, poll.voted == index)
                if (poll.voted == null) {
                    // Only an unvoted poll takes clicks, and each listener captures its own index
                    // and row.
                    optionView.setOnClickListener { onPollOptionClicked(topic, index, optionView) }
                }
                optionsView.addView(optionView)
            }
        }

        // Set card body background depending need reaction flag
        if (cardBodyView != null) {
            cardBodyView!!.setBackgroundResource(if (topic.moderation?.needReaction == true) R.color.need_moder_reaction else R.color.surfaceNormal)
        }

        // Set menu view depending need reaction flag
        if (menuAnchor is ImageView) {
            (menuAnchor as ImageView).setImageResource(if (topic.moderation?.needReaction == true) R.drawable.ic_menu_moder_report_small_normal else R.drawable.ic_card_menu)
        }
    }

    private fun onPollOptionClicked(topic: Topic, index: Int, optionView: PollOptionItemView) {
        feedTopicActionsListener?.onPollOptionClick(topic, index)
        // Only the clicked row shows loading. The other rows keep their bound look.
        optionView.setLoading(true)
        // One vote: the options take no more clicks until the poll is bound again
        (0 until (pollOptionsContainerView?.childCount ?: 0)).forEach { i ->
            pollOptionsContainerView?.getChildAt(i)?.setOnClickListener(null)
        }
    }

    /**
     * Left empty: this card keeps its layout colours and shows no rocket promo.
     */
    override fun applyTheme(theme: TopicTheme) {}

    /**
     * Left empty: rocket backgrounds are not used by this card.
     */
    override fun setRocketBackgroundList(backgroundList: List<RocketBackground>?) {}

    /**
     * A null listener means this card never receives rocket promo background changes.
     */
    override val rocketPromoBackgroundChangeListener: RocketPromoBackgroundChanger.Listener? = null
}
