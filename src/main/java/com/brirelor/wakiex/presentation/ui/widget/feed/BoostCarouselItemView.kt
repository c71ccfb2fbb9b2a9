/*
 * Shows a carousel card with a title, a header and a row of choosable topics taken from a
 * CarouselBoostContent, plus a shimmer and a progress view driven by its loading and choosing
 * flags. bindCard stores the card and onCardUpdated re-renders from that stored card; both go
 * through updateContent, which rebuilds the topic rows every time. Refresh and topic clicks are
 * forwarded to the base class's carouselBoostCardActionsListener. A layout listener caps the
 * card's width at the screen width.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseCarouselItemView
import unnamed.UiHelpers
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class BoostCarouselItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseCarouselItemView(context, attrs, defStyleAttr) {

    /**
     * Set by bindCard. Reading it earlier, for example through a refresh click, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var card: Card<*>

    // Views
    private val cardView: View by bindView(R.id.card)
    private val titleView: TextView by bindView(R.id.title)
    private val headerView: TextView by bindView(R.id.header)
    private val topicContainerView: ViewGroup by bindView(R.id.topicContainer)
    private val shimmerView: ShimmerFrameLayout by bindView(R.id.shimmer)
    private val progressView: View by bindView(R.id.progress)
    private val refreshButton: View by bindView(R.id.refresh)

    // Keeps the card no wider than the screen.
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Runs on every layout of this view. With a 1080-pixel screen and a 1200-pixel card, the
        // card's width parameter becomes 1080; narrower cards are left alone.
        if (cardView.width > screenWidth) {
            cardView.layoutParams = cardView.layoutParams.apply { width = screenWidth }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }

        // The click reads the card field at click time and casts it unchecked. Nothing happens
        // while the base-class listener is null.
        refreshButton.setOnClickListener { carouselBoostCardActionsListener?.refreshClicked(card as Card<CarouselBoostContent>) }
        addOnLayoutChangeListener(layoutChangeListener)
    }

    /**
     * Only the card is kept; position, the flags, the gift and the compliment text are ignored.
     */
    override fun bindCard(card: Card<*>, position: Int, isActive: Boolean, isRefreshClickable: Boolean, instantGiftToShow: Gift?, replyComplimentText: String?) {
        this.card = card

        updateContent()
    }

    override fun init(profile: Profile) {
    }

    /**
     * Re-renders from the stored card and ignores all three arguments.
     */
    override fun onCardUpdated(isRefreshClickable: Boolean, instantGiftToShow: Gift?, replyComplimentText: String?) {
        updateContent()
    }

    fun updateContent() {
        // The card's content must be a CarouselBoostContent, or the cast throws.
        val content = card.content as CarouselBoostContent

        if (content.title == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = content.title
        }

        // shimmer
        if (content.isLoading == true) {
            // A null isLoading counts as not loading. These checks avoid restarting a shimmer that
            // is already shown or running.
            if (!shimmerView.isShimmerVisible) shimmerView.showShimmer(true)
            if (!shimmerView.isShimmerStarted) shimmerView.startShimmer()
        } else {
            shimmerView.hideShimmer()
            shimmerView.stopShimmer()
        }

        progressView.visibility = if (content.isChoosing == true) View.VISIBLE else View.GONE

        headerView.text = content.header
        // Rows are rebuilt from scratch on each update so they do not pile up across calls.
        topicContainerView.removeAllViews()
        for (topic in content.topics) {
            val view = topicContainerView.inflateChild<TextView>(R.layout.list_item_carousel_boost_topic)
            // While loading, rows are added with no text and none is selected.
            view.text = if (content.isLoading == true) null else topic.text
            view.isSelected = topic.id == content.checkedId && content.isLoading != true
            // Passes the captured topic id together with whichever card is bound when the row is
            // clicked.
            view.setOnClickListener { carouselBoostCardActionsListener?.topicChosen(card as Card<CarouselBoostContent>, topic.id) }
            topicContainerView.addView(view)
        }
    }

    companion object {
        /**
         * Gives outside code access to the private card view.
         */
        fun cardOf(view: BoostCarouselItemView): View = view.cardView
    }
}
