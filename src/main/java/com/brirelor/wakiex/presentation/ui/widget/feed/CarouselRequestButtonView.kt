/*
 * Draws a two-part button on a carousel topic card, with a send-request part and a choose-gift
 * part. bind stores the topic and picks the look from its userTopic, the isPromo and canChooseGift
 * flags and the gift argument. Every path sets the request text, its icon, the request background,
 * the gift image visibility and the choose-gift visibility, so a reused view keeps nothing stale
 * there. Clicks wired in onFinishInflate pass the last bound topic to whichever callback is set at
 * click time.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView
import unnamed.GiftImageSize
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet

class CarouselRequestButtonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val sendRequestButton: View by bindView(R.id.sendRequestButton)
    private val sendRequestTitleView: TextView by bindView(R.id.sendRequestText)
    private val sendRequestGiftImageView: GiftImageView by bindView(R.id.sendRequestGiftImage)

    private val chooseGiftButton: View by bindView(R.id.chooseGiftButton)
    private val chooseGiftIconView: View by bindView(R.id.chooseGiftIcon)
    private val chooseGiftGiftImageView: GiftImageView by bindView(R.id.chooseGiftGiftImage)
    private val chooseGiftDotsView: View by bindView(R.id.chooseGiftDots)

    /**
     * Set by bind; the getter and setter functions below read and write the same two callback
     * fields.
     */
    internal var topic: Topic? = null
    internal var chooseGiftClickListener: ((Topic) -> Unit)? = null
    internal var requestClickListener: ((Topic) -> Unit)? = null

    fun getOnChooseGiftClick(): ((Topic) -> Unit)? = chooseGiftClickListener

    fun setOnChooseGiftClick(l: ((Topic) -> Unit)?) {
        chooseGiftClickListener = l
    }

    fun getOnRequestClick(): ((Topic) -> Unit)? = requestClickListener

    fun setOnRequestClick(l: ((Topic) -> Unit)?) {
        requestClickListener = l
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        sendRequestButton.setOnClickListener {
            // Does nothing before the first bind or while no callback is set.
            topic?.let { t -> requestClickListener?.invoke(t) }
        }

        chooseGiftButton.setOnClickListener {
            topic?.let { t -> chooseGiftClickListener?.invoke(t) }
        }
    }

    fun bind(topic: Topic, canChooseGift: Boolean, isPromo: Boolean, gift: Gift?) {
        this.topic = topic

        // A null userTopic counts as not requested and falls to the discuss branch.
        if (topic.userTopic?.isGiverWantsCall == true) {
            chooseGiftButton.visibility = View.GONE

            // A promo request without a gift keeps an add-gift prompt; any other request shows the
            // sent state.
            if (isPromo && topic.userTopic?.gift == null) {
                sendRequestTitleView.setText(R.string.carousel_card_topic_requested_promo)
                sendRequestTitleView.setCompoundDrawableSet(R.drawable.ic_add_gift_24)

                sendRequestButton.setBackgroundResource(R.drawable.bg_send_gift_request)

                sendRequestGiftImageView.visibility = View.GONE
            } else {
                sendRequestTitleView.setText(R.string.carousel_card_topic_requested_new)
                sendRequestButton.setBackgroundResource(R.color.btn_request_sent)

                // In the requested branch, the gift shown comes from topic.userTopic, not the gift
                // argument; with a gift, its small image replaces the done icon.
                val requestGift = topic.userTopic?.gift
                if (requestGift == null) {
                    sendRequestGiftImageView.visibility = View.GONE

                    sendRequestTitleView.setCompoundDrawableSet(R.drawable.ic_done_white_24dp)
                } else {
                    sendRequestGiftImageView.visibility = View.VISIBLE
                    sendRequestGiftImageView.showGift(requestGift, GiftImageSize.SMALL, showDiscount = false)

                    sendRequestTitleView.setCompoundDrawableSet(0)
                }
            }
        } else {
            sendRequestTitleView.setText(R.string.carousel_card_topic_discuss_new)
            sendRequestTitleView.setCompoundDrawableSet(0)

            sendRequestGiftImageView.visibility = View.GONE

            // Choose-gift states: with no gift picked, the plain green pair shows the gift icon; a
            // picked gift swaps in the gift backgrounds, its image and the dots.
            if (canChooseGift) {
                chooseGiftButton.visibility = View.VISIBLE

                if (gift == null) {
                    sendRequestButton.setBackgroundResource(R.color.green)
                    chooseGiftButton.setBackgroundResource(R.color.dark_green)

                    chooseGiftIconView.visibility = View.VISIBLE
                    chooseGiftGiftImageView.visibility = View.GONE
                    chooseGiftDotsView.visibility = View.GONE
                } else {
                    sendRequestButton.setBackgroundResource(R.drawable.bg_send_gift_request)
                    chooseGiftButton.setBackgroundResource(R.drawable.bg_choose_gift_for_request)

                    chooseGiftIconView.visibility = View.GONE
                    chooseGiftGiftImageView.visibility = View.VISIBLE
                    chooseGiftDotsView.visibility = View.VISIBLE

                    chooseGiftGiftImageView.showGift(gift, GiftImageSize.SMALL, showDiscount = false)
                }
            } else {
                // Without gift choice only the request part remains, on plain green.
                chooseGiftButton.visibility = View.GONE
                sendRequestButton.setBackgroundResource(R.color.green)
            }
        }
    }
}
