/*
 * Renders a feed card about a gift a user received: the author's name, avatar with badges and
 * boost ring, rating, message text, gift image and a wish toggle. bindCard fills every view from
 * the card's GiftGot content and stores that content for later use. The avatar and wish handlers
 * read it, so bindCard must run before either can be clicked. Clicks on the card body go to the
 * host's listener, while avatar and wish clicks go to the listener set with setActionsListener.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView
import unnamed.GiftImageSize
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView.DividerInfo
import unnamed.UserNameFormatter
import kotterknife.bindOptionalView
import kotterknife.bindView

class GiftGotItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IFeedItemView {

    private var viewer: DividerInfo? = null
    private var cardId: String? = null
    private var actionsListener: FeedCardActionsListener? = null
    /**
     * Assigned in bindCard and read by the avatar and wish click handlers.
     */
    private lateinit var giftGot: GiftGot

    private val cardBodyView: View by bindView(R.id.card_body)
    private val nameView: TextView by bindView(R.id.name)
    private val avatarBoostedView: View by bindView(R.id.avatar_boosted_view)
    private val userAvatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val userRatingView: RatingBar by bindView(R.id.rating)
    private val textView: TextView by bindView(R.id.text)
    private val giftTitleView: TextView by bindView(R.id.gift_title)
    private val giftImageView: GiftImageView by bindView(R.id.giftImage)
    private val wishBtn: TextView by bindView(R.id.wish_btn)
    private val newMessagesView: View? by bindOptionalView(R.id.new_messages)

    /**
     * Reads giftGot and actionsListener when clicked, so it always uses the latest bound card and
     * listener.
     */
    private val avatarClickListener = View.OnClickListener { actionsListener?.onUserClick(giftGot.author) }
    private val boostedDrawable: BoostedDrawable by lazy(LazyThreadSafetyMode.NONE) { BoostedDrawable(context) }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        avatarBoostedView.background = boostedDrawable
        wishBtn.setOnClickListener { onWishClicked() }
    }

    /**
     * Forwards to the card body only. bindCard puts the card in that view's tag, so the listener
     * receives a view whose tag is the bound card.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        cardBodyView.setOnClickListener(l)
    }

    /**
     * Menu and rockets don't apply to this card, so these calls do nothing.
     */
    override fun setHasMenu(hasMenu: Boolean) {

    }

    override fun setRocketsEnabled(enabled: Boolean) {

    }

    override fun setWishButtonEnabled(enabled: Boolean) {
        wishBtn.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun setActionsListener(listener: FeedCardActionsListener?) {
        actionsListener = listener
    }

    override val innerRecyclerView: RecyclerView? get() {
        return null
    }

    override fun init(profile: Profile, viewer: DividerInfo, isDebug: Boolean) {
        this.viewer = viewer
    }

    private fun onWishClicked() {
        // Flips the button at once, before the listener handles the wish. The next bindCard resets
        // it from gift.isInWishlist.
        wishBtn.isActivated = !wishBtn.isActivated
        actionsListener?.onWishClick(giftGot)
    }

    override fun bindCard(card: Card<*>) {
        cardBodyView.tag = card
        cardId = card.id
        giftGot = card.content as GiftGot

        val user = giftGot.author

        nameView.apply {
            text = UserNameFormatter.formatName(user, context,
                    showAge = false,
                    showGender = false)
            isSelected = true
        }

        // Both branches set visibility, so a recycled view never keeps the previous author's boost
        // ring.
        if (user.isBoosted) {
            avatarBoostedView.visibility = View.VISIBLE
            boostedDrawable.circle = user.shape != null
        } else {
            avatarBoostedView.visibility = View.GONE
        }

        AvatarUtils.bindUserAvatarWithOptionalFlag(
                userAvatarView, primaryBadgeView, secondaryBadgeView, giftGot.author, false, 0)
        userAvatarView.setOnClickListener(avatarClickListener)

        textView.text = giftGot.text

        // The null check keeps a missing card id from matching a missing divider card id.
        newMessagesView?.apply { visibility = if (cardId != null && cardId == viewer?.cardId) View.VISIBLE else View.GONE }

        val rating = user.rating
        if (rating == null) {
            userRatingView.visibility = View.GONE
        } else {
            // Shown only once enough ratings exist and the value is positive. Count 3 with
            // talksToRating 5 hides it; count 5 with value 4.2 shows 4.2 stars.
            if (rating.count >= rating.talksToRating && rating.value > 0) {
                userRatingView.visibility = View.VISIBLE
                userRatingView.rating = rating.value
            } else {
                userRatingView.visibility = View.GONE
            }
        }

        val gift = giftGot.gift

        giftTitleView.text = gift.title
        // Small size, with no discount shown on this card.
        giftImageView.showGift(gift, GiftImageSize.SMALL, showDiscount = false)

        // Resyncs the wish toggle from the model, replacing any local flip made in onWishClicked.
        wishBtn.isActivated = giftGot.gift.isInWishlist
    }
}
