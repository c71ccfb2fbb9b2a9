/*
 * Shows one topic's author as a carousel card: name, background thumbnail, tinted content panel,
 * rating, flag and details, and then either request buttons or AI bot message and call buttons.
 * bindCard and onCardUpdated both lead into updateTopic. updateTopic rebinds every view and then
 * chooses at most one transition: an instant reset for a new card, a cross-fade between the
 * content and the tutor overlay, or a two-stage gift congratulation. currentAnimator is the shared
 * state between these: each transition cancels the running one first, and the fade's end callback
 * compares against it. init must run before a bind reaches the promo branch, which reads
 * ownProfile.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.RatingBar
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.SquareSimpleDraweeView
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView

import java.util.Locale

import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseCarouselItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselCardDimensions
import unnamed.CarouselTouchListener
import com.brirelor.wakiex.presentation.foundation.Assets
import unnamed.GiftImageSize
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import unnamed.AvatarUtils
import com.facebook.drawee.generic.RoundingParams
import unnamed.SpanUtils
import unnamed.ThemeColorRole
import unnamed.TopicCarouselAnimatorListener
import unnamed.UserNameFormatter
import kotterknife.bindView

class TopicCarouselItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseCarouselItemView(context, attrs, defStyleAttr) {

    companion object {

        /**
         * This lives in the companion, so one flag covers every instance. While it is false,
         * notifyProfileActions drops all card and expand clicks.
         */
        var profileActionsEnabled = true

        /**
         * Builds a green 12sp text view padded by spacing_large on every side and appends it to
         * the card container. It is called only from the lazy debugInfoView, so the view is added
         * just once, on the first debug bind.
         */
        private fun createCardTextView(context: Context, view: TopicCarouselItemView): TextView {
            val textView = TextView(context)
            textView.setTextColor(textView.resources.getColor(R.color.green))
            textView.textSize = 12f
            val padding = textView.resources.getDimensionPixelSize(R.dimen.spacing_large)
            textView.setPadding(padding, padding, padding, padding)
            view.cardView.addView(textView)
            return textView
        }
    }

    /**
     * Only updateTopic assigns this. onCardUpdated reads it, so calling onCardUpdated before any
     * bindCard throws UninitializedPropertyAccessException.
     */
    lateinit var topic: Topic
    var card: Card<*>? = null
    private lateinit var ownProfile: Profile
    /**
     * This still holds the previous bind's URL when it is passed to setUserThumbnail. It is
     * replaced with the current user's URL only after that call.
     */
    private var avatarUrl: String? = null
    /**
     * At most one transition is tracked. Callers null this out before cancelling, so the cancelled
     * set's end callback no longer sees itself as current.
     */
    internal var currentAnimator: AnimatorSet? = null
    /**
     * This is the tutor state from the last updateTopic. A difference from the new isTutorShown on
     * the same card starts the fade.
     */
    var tutorShown = false
    var position: Int = 0
    private var requestsEnabled: Boolean = false
    /**
     * This is true when the last bound topic carried a userTopic gift. A change from false to true
     * on the same card starts the gift animation.
     */
    var hasGift = false
    var gift: Gift? = null
    var currentTopicId: String? = null
    var debugMode = false
    var onAiBotMessageClick: ((topic: Topic) -> Unit)? = null
    var onAiBotCallClick: ((topic: Topic) -> Unit)? = null

    private val backgroundImageView: SimpleDraweeView by bindView(R.id.background_image)

    private val userInfoContainer: View by bindView(R.id.userInfo)
    private val userDetail: TextView by bindView(R.id.user_detail)
    private val userRatingView: RatingBar by bindView(R.id.rating)
    private val userRatingValueView: TextView by bindView(R.id.rating_value)

    private val requestButtons: CarouselRequestButtonView by bindView(R.id.requestButtons)

    private val aiBotButtons: View by bindView(R.id.aiBotButtons)
    private val aiBotMessageButton: View by bindView(R.id.aiBotMessage)
    private val aiBotCallButton: View by bindView(R.id.aiBotCallButton)
    private val aiBotCallLoader: View by bindView(R.id.aiBotCallLoader)

    private val expandButton: View by bindView(R.id.expandButton)
    private val nameView: TextView by bindView(R.id.name)
    private val userAvatarView: SquareSimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    internal val contentView: View by bindView(R.id.content)
    private val avatarContainer: View by bindView(R.id.avatar_wrapper)

    private val promoTextView: View by bindView(R.id.promoText)
    private val promoFacesView: View by bindView(R.id.promoFacesContainer)
    private val profileAvatar: SimpleDraweeView by bindView(R.id.profileAvatar)

    private val cardView: ViewGroup by bindView(R.id.card)

    internal val tutorView: View by bindView(R.id.tutor)
    private val tutorAvatarView: SimpleDraweeView by bindView(R.id.tutorAvatar)
    private val tutorButton: View by bindView(R.id.tutorButton)

    internal val congratsGiftContainer: View by bindView(R.id.congratsGiftContainer)
    internal val congratsGiftAnimatedContainer: View by bindView(R.id.congratsGiftAnimatedContainer)
    private val congratsGiftImageView: GiftImageView by bindView(R.id.congratsGiftImageView)
    private val congratsGiftTitleView: TextView by bindView(R.id.congratsGiftTitle)

    /**
     * This is resolved once, on first use. The flag drawable is given square bounds of this size.
     */
    private val countryFlagSize: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.carousel_card_country_flag_height)
    }

    /**
     * This holds the carousel_item_move_delta dimension in pixels, resolved on first read.
     */
    internal val carouselCardMinDistanceToDetectSwipe: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.carousel_item_move_delta)
    }

    /**
     * The first access creates the text view and adds it to the card, so the view exists only once
     * a debug bind has run.
     */
    private val debugInfoView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        createCardTextView(context, this)
    }

    /**
     * Each interpolator instance is shared by every animation this view builds.
     */
    internal val decelerateInterpolator = DecelerateInterpolator()
    internal val accelerateInterpolator = AccelerateInterpolator()
    private val overshootInterpolator = OvershootInterpolator()

    /**
     * For the first bind, this.card is null, so the comparison is null != id and isNew is true.
     * Only a different card id resets the view without animation. A card whose content is not a
     * Topic throws ClassCastException.
     */
    override fun bindCard(card: Card<*>, position: Int, isTutorShown: Boolean, requestsEnabled: Boolean,
                          gift: Gift?, currentTopicId: String?) {
        val isNew = this.card?.id != card.id
        this.card = card
        this.position = position
        this.requestsEnabled = requestsEnabled
        this.gift = gift
        this.currentTopicId = currentTopicId
        updateTopic(card.content as Topic, isTutorShown, isNew)
    }

    /**
     * Also loads the own-profile avatar into the tutor overlay, so the tutor shows the current
     * user's image before it is first displayed.
     */
    override fun init(ownProfile: Profile) {
        this.ownProfile = ownProfile
        AvatarUtils.setSmallUserImage(tutorAvatarView, this.ownProfile, false)
    }

    /**
     * This reuses the stored topic with isNew false, so it can start the tutor fade or the gift
     * animation. position and requestsEnabled stay as the last bindCard set them.
     */
    override fun onCardUpdated(isTutorShown: Boolean, gift: Gift?, currentTopicId: String?) {
        this.gift = gift
        this.currentTopicId = currentTopicId
        updateTopic(topic, isTutorShown, false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Skipping in edit mode keeps the layout preview from installing listeners and the Fresco
        // hierarchy.
        if (isInEditMode) return

        // Badges are resized each time the avatar's size changes, because their scale comes from
        // the measured avatar height.
        userAvatarView.onSizeChanged = { _, _ -> updateBadgeSizes(this) }
        // Requests are disabled before the listener is told, so the buttons can't be tapped again
        // until the next bind re-enables them. The card!! throws if this is tapped before any
        // bind.
        tutorButton.setOnClickListener { requestsEnabled = false; requestButtons.setEnabled(false); carouselTutorActionsListener?.onTutorCloseClick(card!!.id) }
        expandButton.setOnClickListener { notifyProfileActions(this) }
        cardView.setOnClickListener { notifyProfileActions(this) }
        cardView.setOnTouchListener(CarouselTouchListener(this))

        // The avatar is drawn as a circle with a 250 ms fade-in, and the placeholder and failure
        // images are center-cropped.
        userAvatarView.hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setFadeDuration(250)
                .setRoundingParams(RoundingParams.asCircle())
                .setPlaceholderImageScaleType(ScaleType.CENTER_CROP)
                .setFailureImageScaleType(ScaleType.CENTER_CROP)
                .build()
    }

    private fun updateTopic(topic: Topic, isTutorShown: Boolean, isNew: Boolean) {
        this.topic = topic
        var playDeclineAnimation = false

        // Example: hasGift is false from the last bind, the same card now carries a gift, and
        // isNew is false, so the flag becomes true. A new card never plays this.
        if (!isNew && topic.userTopic?.gift != null && !hasGift) {
            playDeclineAnimation = true
        }

        hasGift = topic.userTopic?.gift != null

        // A topic with no author throws here.
        val user = topic.author!!

        // name
        nameView.text = UserNameFormatter.formatUserName(user, context, true, true, true, true, ThemeColorRole.PRIMARY, true, 2)
        nameView.isSelected = true

        // background
        AvatarUtils.setUserThumbnail(backgroundImageView, user, false, avatarUrl)

        avatarUrl = user.backgroundImage ?: user.getAvatarUrl("80")

        val strBackgroundColor: Int = user.backgroundColor
        // Zero means no colour and falls back to the purple resource. Any other value is forced
        // opaque, and the mask then caps alpha at 0xB2. Example: 0x3366CC becomes 0xFF3366CC, then
        // 0xB23366CC.
        var color = if (strBackgroundColor == 0) resources.getColor(R.color.purple) else 0xFF000000.toInt() or strBackgroundColor
        color = color and 0xB2FFFFFF.toInt()
        contentView.setBackgroundColor(color)
        tutorView.setBackgroundColor(color)
        congratsGiftContainer.setBackgroundColor(color)

        AvatarUtils.setUserProfileImage(userAvatarView, user)
        AvatarUtils.setUserBadgeImages(primaryBadgeView, secondaryBadgeView, user)
        userAvatarView.tag = topic.author

        // user rating
        var userRating = user.rating?.value ?: 0f
        userRatingView.rating = userRating
        userRatingValueView.visibility = if (userRating > 0F) View.VISIBLE else View.GONE
        // One decimal in the default locale, so 3.46 shows as "3.5".
        userRatingValueView.text = String.format(Locale.getDefault(), "%1\$.1f", userRating)

        // user details
        val countryCode = topic.author?.country?.code ?: "earth"
        val countryFlagRes = Assets.getFlagResId(context, countryCode)

        val flag = context.resources.getDrawable(countryFlagRes, null)
        // With a drawable, the flag is sized square and prepended to the detail text. Without one,
        // the text is shown alone.
        if (flag != null) {
            flag.setBounds(0, 0, countryFlagSize, countryFlagSize)
            userDetail.text = SpanUtils.prependDrawable(UserUtils.getUserDetailString(context, user), flag)
        } else {
            userDetail.text = UserUtils.getUserDetailString(context, user)
        }

        // buttons
        val isAiBot = user.isBot
        if (!isAiBot) {
            requestButtons.visibility = View.VISIBLE
            aiBotButtons.visibility = View.GONE

            // The third argument is true only when this topic is the current one.
            requestButtons.bind(topic, requestsEnabled, topic.id == currentTopicId, gift)
            // Both handlers disable requests before anything else, which blocks repeat taps until
            // a later bind passes requestsEnabled again. Choosing a gift only disables the
            // buttons.
            requestButtons.setOnRequestClick({
                requestsEnabled = false
                requestButtons.setEnabled(false)
                carouselRequestForGiftActionsListener?.sendRequestClicked(topic)
            })
            requestButtons.setOnChooseGiftClick({
                requestsEnabled = false
                requestButtons.setEnabled(false)
            })
        } else {
            requestButtons.visibility = View.GONE
            aiBotButtons.visibility = View.VISIBLE

            // These listeners are rebound on every update, so they capture the topic from the
            // latest bind.
            aiBotMessageButton.setOnClickListener {
                onAiBotMessageClick?.invoke(topic)
            }
            aiBotCallButton.setOnClickListener {
                onAiBotCallClick?.invoke(topic)
            }

            // A null flag counts as not in progress. While it is true, the loader takes the call
            // button's place.
            aiBotCallButton.visibility = if (topic.aiBotCallRequestInProgress == true) View.GONE else View.VISIBLE
            aiBotCallLoader.visibility = if (topic.aiBotCallRequestInProgress == true) View.VISIBLE else View.GONE
        }

        // promo
        if (topic.id == currentTopicId && topic.userTopic?.isGiverWantsCall == true) {
            if (topic.userTopic?.gift == null) {
                promoTextView.visibility = View.VISIBLE
                userInfoContainer.visibility = View.INVISIBLE
                promoFacesView.visibility = View.VISIBLE
                AvatarUtils.setUserAvatarImage(profileAvatar, ownProfile)
            } else {
                promoTextView.visibility = View.GONE
                userInfoContainer.visibility = View.VISIBLE
                promoFacesView.visibility = View.INVISIBLE
            }
        } else {
            promoTextView.visibility = View.GONE
            userInfoContainer.visibility = View.VISIBLE
            promoFacesView.visibility = View.INVISIBLE
        }

        // For a new card, any running transition is cancelled. Full alpha is restored because a
        // cancelled fade can stop partway. The visibilities are then set directly, with no
        // animation.
        if (isNew) {
            if (currentAnimator != null) {
                val animatorSet = currentAnimator!!
                currentAnimator = null
                animatorSet.cancel()
            }

            contentView.alpha = 1F
            tutorView.alpha = 1F
            congratsGiftContainer.alpha = 1F

            if (isTutorShown) {
                contentView.visibility = View.INVISIBLE
                congratsGiftContainer.visibility = View.GONE
                tutorView.visibility = View.VISIBLE
            } else {
                contentView.visibility = View.VISIBLE
                congratsGiftContainer.visibility = View.GONE
                tutorView.visibility = View.GONE
            }
        } else if (this.tutorShown != isTutorShown) {
            contentView.visibility = View.VISIBLE
            tutorView.visibility = View.VISIBLE
            congratsGiftContainer.visibility = View.GONE

            if (currentAnimator != null) {
                val animatorSet = currentAnimator!!
                currentAnimator = null
                animatorSet.cancel()
            }

            val animator = AnimatorSet()

            // Showing the tutor fades content from 1 to 0 and the tutor from 0 to 1. Hiding it
            // runs both the other way.
            animator.playTogether(
                    ObjectAnimator.ofFloat(contentView, "alpha", if (isTutorShown) 1F else 0F, if (isTutorShown) 0F else 1F),
                    ObjectAnimator.ofFloat(tutorView, "alpha", if (isTutorShown) 0F else 1F, if (isTutorShown) 1F else 0F)
            )

            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls onAnimationEnd after a cancel. A superseded fade leaves
                    // the visibilities to the animation that replaced it.
                    if (animation != currentAnimator) return
                    // Showing the tutor keeps the content's space but hides it. Otherwise the
                    // tutor container is removed from layout.
                    if (isTutorShown) contentView.visibility = View.INVISIBLE else tutorView.visibility = View.GONE
                }
            })
            animator.duration = 350
            animator.interpolator = decelerateInterpolator
            animator.start()

            // This is assigned after start. The end callback's identity check relies on it once
            // the 350 ms run finishes.
            currentAnimator = animator

        } else if (playDeclineAnimation) {
            contentView.visibility = View.VISIBLE
            tutorView.visibility = View.GONE
            congratsGiftContainer.visibility = View.VISIBLE

            congratsGiftTitleView.text = topic.userTopic?.gift?.title
            congratsGiftImageView.showGift(topic.userTopic?.gift!!, GiftImageSize.SMALL, false)

            if (currentAnimator != null) {
                val animatorSet = currentAnimator!!
                currentAnimator = null
                animatorSet.cancel()
            }

            // The gift item starts fully transparent so it stays hidden during the first stage.
            // The second stage then starts it from 0.5.
            congratsGiftAnimatedContainer.alpha = 0f

            val animator = AnimatorSet()

            // Stage one, 200 ms: the content fades out while the congratulation container fades
            // in.
            val contentChangeAnimator = AnimatorSet()
            contentChangeAnimator.playTogether(
                    ObjectAnimator.ofFloat(contentView, "alpha", 1F, 0F),
                    ObjectAnimator.ofFloat(congratsGiftContainer, "alpha", 0F, 1F)
            )
            contentChangeAnimator.duration = 200
            contentChangeAnimator.interpolator = decelerateInterpolator

            // Stage two: the item's alpha goes from 0.5 to 1 in 150 ms, while its scale grows from
            // 0.5 to 1 and it slides up in 350 ms with overshoot.
            val itemChangeAnimator = AnimatorSet()
            val itemAlphaAnimator = ObjectAnimator.ofFloat(congratsGiftAnimatedContainer, "alpha", 0.5f, 1f)
            itemAlphaAnimator.interpolator = accelerateInterpolator
            itemAlphaAnimator.duration = 150

            val itemScaleXAnimator = ObjectAnimator.ofFloat(congratsGiftAnimatedContainer, "scaleX", 0.5f, 1F)
            itemScaleXAnimator.interpolator = overshootInterpolator
            itemScaleXAnimator.duration = 350

            val itemScaleYAnimator = ObjectAnimator.ofFloat(congratsGiftAnimatedContainer, "scaleY", 0.5f, 1F)
            itemScaleYAnimator.interpolator = overshootInterpolator
            itemScaleYAnimator.duration = 350

            val itemTranslationYAnimator = ObjectAnimator.ofFloat(congratsGiftAnimatedContainer, "translationY",
                    96f * resources.displayMetrics.scaledDensity, 0f)
            itemTranslationYAnimator.interpolator = overshootInterpolator
            itemTranslationYAnimator.duration = 350

            itemChangeAnimator.playTogether(itemAlphaAnimator, itemScaleXAnimator, itemScaleYAnimator,
                    itemTranslationYAnimator)

            // The stages run back to back, 200 + 350 = 550 ms in all.
            animator.playSequentially(contentChangeAnimator, itemChangeAnimator)
            animator.addListener(TopicCarouselAnimatorListener(this, 0))
            animator.start()

            currentAnimator = animator
        }
        // This is recorded after the branch choice so the next call can detect a tutor toggle.
        this.tutorShown = isTutorShown

        // Accessing debugInfoView here adds it to the card on the first debug bind.
        if (debugMode) {
            val cardId = card?.id
            val topicId = topic.id
            val title = topic.title
            debugInfoView.text = "card_id: $cardId\ntopic_id: $topicId\ntitle: '$title'"
        }
    }

    /**
     * This returns until the avatar is measured and square. Example: a 120 px avatar with a 160 px
     * max height gives a scale of 0.75.
     */
    private fun updateBadgeSizes(topicCarouselItemView: TopicCarouselItemView) {
        val width = topicCarouselItemView.userAvatarView.measuredWidth
        val height = topicCarouselItemView.userAvatarView.measuredHeight
        if (width == 0 || height == 0) {
            return
        }
        if (width != height) {
            return
        }
        val resources = topicCarouselItemView.resources
        val scale = height / resources.getDimensionPixelSize(R.dimen.carousel_card_topic_avatar_max_height).toFloat()
        topicCarouselItemView.applyBadgeScale(topicCarouselItemView.primaryBadgeView, scale)
        topicCarouselItemView.applyBadgeScale(topicCarouselItemView.secondaryBadgeView, scale)
    }

    /**
     * Size and margins are both scaled from their max dimensions and truncated. Example: a 40 px
     * max size at scale 0.75 gives a 30 px badge.
     */
    private fun applyBadgeScale(badgeView: SimpleDraweeView, scale: Float) {
        val params = badgeView.layoutParams as ViewGroup.MarginLayoutParams
        val maxSize = resources.getDimensionPixelSize(R.dimen.carousel_card_topic_avatar_badge_max_size)

        params.height = (maxSize * scale).toInt()
        params.width = (maxSize * scale).toInt()

        val maxMargin = (resources.getDimensionPixelSize(R.dimen.carousel_card_topic_avatar_badge_max_margin) * scale).toInt()
        params.setMargins(maxMargin, maxMargin, maxMargin, maxMargin)

        badgeView.layoutParams = params
    }

    /**
     * Only VISIBLE counts, so content left INVISIBLE under the tutor or promo-free states behind
     * it blocks profile clicks.
     */
    fun isContentVisible(): Boolean {
        return contentView.visibility == View.VISIBLE
    }

    /**
     * The arguments are used as AT_MOST sizes, not as prebuilt specs. The whole view is measured,
     * but only the card container's height is returned.
     */
    fun measureCardHeight(widthSpec: Int, heightSpec: Int): Int {
        measure(
                View.MeasureSpec.makeMeasureSpec(widthSpec, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.AT_MOST)
        )
        return cardView.measuredHeight
    }

    // Card frame on screen together with avatar metrics
    private val dimetions: CarouselCardDimensions
        get() {
            // getDrawingRect gives the card's rect in its own coordinates. Offsetting it by the
            // on-screen location turns it into a screen frame. The avatar height and the avatar
            // container's top are then returned with it.
            val loc = IntArray(2)
            cardView.getLocationOnScreen(loc)

            val visibleFrame = Rect()
            cardView.getDrawingRect(visibleFrame)
            visibleFrame.offset(loc[0], loc[1])

            return CarouselCardDimensions(
                    userAvatarView.height,
                    avatarContainer.top,
                    visibleFrame
            )
        }

    /**
     * Clicks are dropped when actions are globally off or the content is not visible. A bound card
     * is required, because card!! throws otherwise.
     */
    private fun notifyProfileActions(view: TopicCarouselItemView) {
        if (!profileActionsEnabled) return
        if (!view.isContentVisible()) return

        view.carouselCardProfileActionsListener?.onExpandClick(view.card!!, view.dimetions)
    }
}
