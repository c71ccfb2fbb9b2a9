/*
 * Shows one gift-wish feed card, with the author's name, avatar, boost ring, rating, wish text,
 * the wished gift and a gender-worded "make gift" button. init stores divider info, and bindCard
 * later compares that info against each bound card's id to toggle the new-messages marker.
 * setActionsListener supplies the listener that both the avatar and the gift button report to, and
 * it reads whichever GiftWish was bound last. bindCard must run before any click, because giftWish
 * is lateinit.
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
import com.brirelor.wakiex.domain.model.feed.GiftWish
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView
import unnamed.GiftImageSize
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView.DividerInfo
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView
import unnamed.AvatarUtils
import unnamed.UserNameFormatter
import kotterknife.bindOptionalView
import kotterknife.bindView

class GiftWishItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), IFeedItemView {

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
    private val makeGiftBtn: TextView by bindView(R.id.make_gift)
    private val newMessagesView: View? by bindOptionalView(R.id.new_messages)

    /**
     * Built on first access with no locking, so it must only be touched from one thread; views
     * that are never boosted still create it in onFinishInflate.
     */
    private val boostedDrawableLazy = lazy(LazyThreadSafetyMode.NONE) { BoostedDrawable(context) }
    private val boostedDrawable: BoostedDrawable by boostedDrawableLazy

    /**
     * Reads giftWish at click time, so a recycled view reports the author of the card bound most
     * recently rather than the first one.
     */
    private val avatarClickListener = View.OnClickListener { actionsListener?.onUserClick(giftWish.author) }

    private var cardId: String? = null
    private var actionsListener: FeedCardActionsListener? = null
    private var viewProperties: DividerInfo? = null
    private lateinit var giftWish: GiftWish

    override val innerRecyclerView: RecyclerView?
        get() = null

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview, this skips the click wiring and the drawable setup.
        if (isInEditMode) return

        makeGiftBtn.setOnClickListener { actionsListener?.onMakeGiftClick(giftWish) }

        // The ring is shown or hidden per card by avatarBoostedView's visibility in bindCard; only
        // the circle flag changes per author.
        avatarBoostedView.background = boostedDrawable
    }

    /**
     * Only the divider info is kept; the profile and premium flag are ignored by this card.
     */
    override fun init(content: Profile, viewProperties: DividerInfo, isPremiumUser: Boolean) {
        this.viewProperties = viewProperties
    }

    override fun bindCard(card: Card<*>) {
        // The card is attached to the body view, which is also the view that receives clicks from
        // setOnClickListener.
        cardBodyView.tag = card
        cardId = card.id

        // Throws ClassCastException if the card's content is not a GiftWish.
        giftWish = card.content as GiftWish
        val author = giftWish.author

        nameView.text = UserNameFormatter.format(author, context, false, true)
        // Selected state is what lets a TextView run marquee scrolling when its layout asks for
        // it.
        nameView.isSelected = true

        if (author.isBoosted) {
            avatarBoostedView.visibility = View.VISIBLE
            // The ring is drawn circular only when the author has a shape value.
            boostedDrawable.circle = author.shape != null
        } else {
            avatarBoostedView.visibility = View.GONE
        }

        AvatarUtils.bindUserAvatar(userAvatarView, primaryBadgeView, secondaryBadgeView, giftWish.author)
        userAvatarView.setOnClickListener(avatarClickListener)

        textView.text = giftWish.text

        // Shown only for a non-null id equal to the divider info's cardId; with no init call,
        // viewProperties is null and the marker stays hidden.
        newMessagesView?.visibility = if (cardId != null && cardId == viewProperties?.cardId) View.VISIBLE else View.GONE

        if (author.rating == null) {
            userRatingView.visibility = View.GONE
        } else {
            // The property is read again here because Kotlin cannot smart-cast it, so checkNotNull
            // restates the null test above.
            val rating = checkNotNull(author.rating)
            // Needs enough talks and a positive value: count 5 with talksToRating 10 hides it,
            // count 12 with value 4.5 shows 4.5 stars, and value 0 hides it.
            if (rating.count >= rating.talksToRating && rating.value > 0) {
                userRatingView.visibility = View.VISIBLE
                userRatingView.rating = rating.value
            } else {
                userRatingView.visibility = View.GONE
            }
        }

        val gift = giftWish.gift
        giftTitleView.text = gift.title
        giftImageView.showGift(gift, GiftImageSize.SMALL, true)

        // MALE and FEMALE get their own wording; any other gender, null included, uses the neutral
        // string.
        makeGiftBtn.setText(
                when (author.gender) {
                    Gender.MALE -> R.string.feed_gift_wish_button_male
                    Gender.FEMALE -> R.string.feed_gift_wish_button_female
                    else -> R.string.feed_gift_wish_button_no_gender
                })
        // The activated state is reset on every bind, so a reused view never keeps an earlier
        // card's state.
        makeGiftBtn.isActivated = false
    }

    /**
     * Menus, rockets and wish-button toggles have no effect on this card.
     */
    override fun setHasMenu(hasMenu: Boolean) {}

    override fun setActionsListener(listener: FeedCardActionsListener?) {
        actionsListener = listener
    }

    override fun setRocketsEnabled(isEnabled: Boolean) {}

    override fun setWishButtonEnabled(isEnabled: Boolean) {}

    /**
     * Clicks go to the card body instead of the whole view, so the avatar and button keep their
     * own listeners.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        cardBodyView.setOnClickListener(l)
    }

}
