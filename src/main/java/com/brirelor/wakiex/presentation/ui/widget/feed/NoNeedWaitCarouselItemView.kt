/*
 * Shows a carousel card that has only a done button, which reports the card bound last to the
 * listener inherited from the base class. Inflation wires that button and a layout listener that
 * keeps the card from growing wider than the screen. bindCard only records the card; the other
 * arguments and the update and init hooks are ignored.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.NoNeedWaitContent
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseCarouselItemView
import kotterknife.bindView

class NoNeedWaitCarouselItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseCarouselItemView(context, attrs, defStyle) {

    private val cardView: View by bindView(R.id.card)
    private val button: View by bindView(R.id.button)

    // Keeps the card no wider than the screen.
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val screenWidth = context.resources.displayMetrics.widthPixels
        // For example, on a 1080 px screen a card laid out at 1200 px gets width 1080; the next
        // layout is then within bounds, so the width is not set again.
        if (cardView.width > screenWidth) {
            cardView.layoutParams = cardView.layoutParams.apply { width = screenWidth }
        }
    }

    /**
     * Null until bindCard runs, so taps before the first bind do nothing.
     */
    private var card: Card<*>? = null

    public override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        // The generic cast is unchecked and erased at runtime, so content of another type passes
        // through to the listener unnoticed.
        button.setOnClickListener { card?.let { carouselNoNeedWaitCardActionsListener?.noNeedWaitDoneClicked(it as Card<NoNeedWaitContent>) } }
        // Registered on this root view, so it runs after every layout pass of the item.
        addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun bindCard(card: Card<*>, speakerIndex: Int, isOwner: Boolean, isModerator: Boolean, topicGift: Gift?, userGifted: String?) {
        this.card = card
    }

    override fun onCardUpdated(hasMenu: Boolean, topicGift: Gift?, userGifted: String?) {
    }

    override fun init(content: Profile) {
    }
}
