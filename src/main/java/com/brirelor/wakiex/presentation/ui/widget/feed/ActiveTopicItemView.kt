/*
 * Feed item for an active topic, built on BaseTopicItemView. bindCard unwraps the card to a Topic,
 * and bindTopic shows either the author's star rating or a no-rating marker. The discuss and skip
 * buttons forward the bound topic to the inherited actions listener. Discuss clicks also pass the
 * location set by setLocation. Theme and rocket-promo hooks are switched off.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RatingBar

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.helper.RocketPromoBackgroundChanger
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.SimpleTopicActionsListener

import kotterknife.bindView

/**
 * Shows an active topic with its author's rating and discuss / skip actions.
 */
open class ActiveTopicItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseTopicItemView(context, attrs, defStyleAttr) {

    private val noRatingView: View by bindView(R.id.no_rating)
    private val discussBtn: View by bindView(R.id.discuss)
    private val skipBtn: View by bindView(R.id.skip)
    /**
     * Passed to the listener on every discuss click. It stays FEED until setLocation is called.
     */
    private var location: Location = Location.FEED

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In a layout-editor preview the view returns here, so no click listeners are wired.
        if (isInEditMode) return

        discussBtn.setOnClickListener {
            // Clicks are dropped while the base class reports interactions disabled.
            if (!isInteractionsEnabled) return@setOnClickListener
            discussNow()
        }
        skipBtn.setOnClickListener {
            if (!isInteractionsEnabled) return@setOnClickListener
            skip()
        }
    }

    override fun bindCard(card: Card<*>) {
        super.bindCard(card)

        // The cast throws ClassCastException if the card holds anything other than a Topic.
        val topic = card.content as Topic
        bindTopic(topic)
    }

    override fun bindTopic(topic: Topic) {
        super.bindTopic(topic)

        val author = topic.author
        // A null isAnonymous fails the `== false` test, so it is handled like an anonymous topic.
        if (topic.isAnonymous == false && author?.rating != null) {
            val rating = author.rating ?: throw IllegalStateException()

            // Stars appear only once the rating has enough talks behind it. With count 3 and
            // talksToRating 5, the no-rating marker shows; with count 5 or more, the stars show
            // rating.value.
            if (rating.count >= rating.talksToRating) {
                userRatingView.visibility = VISIBLE
                noRatingView.visibility = INVISIBLE

                userRatingView.rating = rating.value
            } else {
                userRatingView.visibility = INVISIBLE
                noRatingView.visibility = VISIBLE
            }
        } else {
            // Anonymous topics, and authors without a rating, show neither stars nor the marker.
            // INVISIBLE keeps their space in the layout.
            userRatingView.visibility = INVISIBLE
            noRatingView.visibility = INVISIBLE
        }
    }

    private fun discussNow() {
        // Throws if no topic has been bound yet. With no listener set, the click does nothing.
        simpleTopicActionsListener?.onDiscussClick(topic!!, location)
    }

    private fun skip() {
        simpleTopicActionsListener?.onSkipClick(topic!!)
    }

    /**
     * Only affects discuss clicks made after this call.
     */
    fun setLocation(location: Location) {
        this.location = location
    }

    fun getClubNameTextColorResId() = R.color.white

    fun getPresetTopicImage(): String? {
        return topic?.presetTopic?.darkIcon
    }

    /**
     * Left empty: an active topic keeps its layout colours and shows no rocket promo.
     */
    override fun applyTheme(theme: TopicTheme) {}

    override fun setRocketBackgroundList(backgroundList: List<RocketBackground>?) {}

    /**
     * Null means no rocket-promo background change events are handled.
     */
    override val rocketPromoBackgroundChangeListener: RocketPromoBackgroundChanger.Listener? = null

    enum class Location {
        FEED,
        TALK_LOBBY_SMALL,
        TALK_LOBBY_FULLSCREEN,
        TOPIC
    }
}
