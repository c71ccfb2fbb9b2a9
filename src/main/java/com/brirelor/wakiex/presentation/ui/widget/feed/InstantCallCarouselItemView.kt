/*
 * Shows a carousel card for a topic offering an instant call, with help and discuss buttons.
 * Inflation sets the italic subtitle and the help click handler. bindCard casts the card content
 * to Topic and stores it along with the position, and onCardUpdated rebinds the stored topic.
 * bindCard must run before onCardUpdated or any help tap, because topic is lateinit.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.InstantCallActionsListener

import kotterknife.bindView

class InstantCallCarouselItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseCarouselItemView(context, attrs, defStyleAttr), ICarouselItemView {

    private val discussBtn: View by bindView(R.id.discuss)
    private val helpView: View by bindView(R.id.help)
    private val subtitleView: TextView by bindView(R.id.subtitle)

    var instantCallActionsListener: InstantCallActionsListener? = null

    /**
     * Set only by bindTopic; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var topic: Topic
    private var position = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview, inflation stops here, so the subtitle keeps its layout
        // text and no help listener is attached.
        if (isInEditMode) return

        subtitleView.text = TextUtils.formatTextWithItalic(context.getString(R.string.carousel_topic_instant_call_subtitle))

        helpView.setOnClickListener {
            instantCallActionsListener?.onInstantCallHelpClick(topic)
        }
    }

    override fun bindCard(card: Card<*>, position: Int, isOwnCard: Boolean, isHosting: Boolean, selectedGift: Gift?, giftRequestText: String?) {
        card.id
        this.position = position

        // Throws ClassCastException if the card's content is not a Topic.
        val topic = card.content as Topic
        bindTopic(topic)
    }

    override fun init(profile: Profile) {}

    override fun onCardUpdated(isHosting: Boolean, selectedGift: Gift?, giftRequestText: String?) {
        bindTopic(topic)
    }

    private fun bindTopic(topic: Topic) {
        this.topic = topic

        with (discussBtn) {
            // Each bind replaces the previous listener, so the tap uses the latest topic.
            setOnClickListener {
                // Only positions 0 and 1 react while touches are enabled; a card at position 2
                // ignores the tap.
                if (position < 2 && isTouchesEnabled) {
                    simpleTopicActionsListener?.onDiscussClick(topic)
                }
            }
        }
    }

    companion object {
        /**
         * As a companion property it holds one value for every instance of this view, and only
         * this class can change it.
         */
        var isTouchesEnabled = true
            private set
    }
}
