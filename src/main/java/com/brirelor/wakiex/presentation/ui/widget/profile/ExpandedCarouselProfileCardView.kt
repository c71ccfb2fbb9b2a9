/*
 * Shows a carousel card enlarged over the screen with its profile, and handles touch, button
 * binding and a gift congrats on top of that. show receives the card's on-screen bounds and
 * animates a single value from 1 to 0, which layoutCard maps from those bounds to the full-screen
 * margins. hide plays the same mapping from 0 to 1 and then sets the view to GONE. While neither
 * animation runs, onInterceptTouchEvent watches drags and reports a downward or sideways dismissal
 * through onDismissClick. setCard binds either the request buttons or the AI bot buttons, and the
 * profile callbacks go to UserProfileViewImpl or ProfileView, which also control when the overflow
 * menu anchor appears.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.ui.activity.aibot.AiBotListHolderActivity
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselRequestButtonView
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView

import kotlin.math.min

import androidx.appcompat.widget.PopupMenu
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselCardDimensions
import unnamed.GiftImageSize
import androidx.appcompat.view.ContextThemeWrapper
import android.view.MenuInflater
import androidx.fragment.app.Fragment
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.presentation.helper.UserProfileMenuHelper
import com.brirelor.wakiex.presentation.profile.UserProfileViewImpl
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel
import com.brirelor.wakiex.presentation.profile.UserProfileView
import kotterknife.bindView

/**
 * Full-screen overlay that animates a carousel card between its on-screen bounds and an expanded
 * layout, dims what lies behind it, and passes UserProfileView calls to a UserProfileViewImpl.
 * initProfileView must run before any of those calls, and expand must run before collapse, because
 * both set lateinit state.
 */
class ExpandedCarouselProfileCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), UserProfileView {

    /**
     * Delegates from bindView look up their views by id on first access, so they are read only
     * after inflation, starting in onFinishInflate.
     */
    private val cardView: View by bindView(R.id.card)
    private val profileView: ProfileView by bindView(R.id.profile)
    private val profileContentView: View by bindView(R.id.recyclerView)
    private val collapseButton: View by bindView(R.id.collapseButton)
    private val menuAnchor: View by bindView(R.id.menuAnchor)
    private val requestButtons: CarouselRequestButtonView by bindView(R.id.requestButtons)

    private val aiBotButtons: View by bindView(R.id.aiBotButtons)
    private val aiBotMessageButton: View by bindView(R.id.aiBotMessage)
    private val aiBotCallButton: View by bindView(R.id.aiBotCallButton)
    private val aiBotCallLoader: View by bindView(R.id.aiBotCallLoader)

    private val congratsGiftContainer: View by bindView(R.id.congratsGiftContainer)
    private val congratsGiftAnimatedContainer: View by bindView(R.id.congratsGiftAnimatedContainer)
    private val congratsGiftImageView: GiftImageView by bindView(R.id.congratsGiftImageView)
    private val congratsGiftTitleView: TextView by bindView(R.id.congratsGiftTitle)

    /**
     * Lazy pixel sizes are read from resources once and cached; the margins are the card insets in
     * the fully expanded layout, which show and hide animate toward or away from.
     */
    private val avatarMarginTop: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.profileAvatarMargin)
    }
    /**
     * Caps the expanded avatar at the parent's width minus the avatar and card horizontal margins
     * on both sides. The parent's width is read on first use, so the parent must be laid out by
     * the first show or hide, and the value then stays fixed.
     */
    private val avatarMaxSize: Int by lazy(LazyThreadSafetyMode.NONE) {
        (parent as View).width -
            resources.getDimensionPixelSize(R.dimen.profileAvatarMarginHorisontal) * 2 -
            cardMarginHorizontal * 2
    }
    private val cardMarginTop: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.carouselCardMarginTop)
    }
    private val cardMarginBottom: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.carouselCardMarginBottom)
    }
    private val cardMarginHorizontal: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.carouselCardMarginHorizontal)
    }
    /**
     * Drag distance, in either axis, that must be passed before a drag counts as a dismissal; it
     * reuses the card size dimension.
     */
    private val carouselCardMinDistanceToDetectSwipe: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.cardSize)
    }
    /**
     * Chooses which horizontal direction may dismiss: rightward drags when true, leftward drags
     * when false.
     */
    private val swipeNextAllowed: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        resources.getBoolean(R.bool.cfg_swipeNext)
    }

    internal val accelerateInterpolator = AccelerateInterpolator()
    private val overshootInterpolator = OvershootInterpolator()
    internal val decelerateInterpolator = DecelerateInterpolator()

    private lateinit var cardDimensions: CarouselCardDimensions
    /**
     * Each flag is true only while its animation runs (expanded during show, collapsed during
     * hide); touch interception and the menu anchor both check them.
     */
    internal var expanded: Boolean = false
    internal var collapsed: Boolean = false

    private var showCongrats: Boolean = false
    private var congratsGift: Gift? = null
    private var giftTopicId: String? = null

    /**
     * Per-gesture state set on ACTION_DOWN. Once swipeStarted is true the vertical test stops;
     * once swipeDecided is true the horizontal test stops.
     */
    private var swipeStarted: Boolean = false
    private var swipeDecided: Boolean = false
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f

    private var ownRoles: List<UserRole>? = null

    /**
     * The card last passed to setCard; touch dismissal fires only when it is non-null.
     */
    var card: Card<Topic>? = null
        private set

    private var isOwnProfile = false
    private var fullUser: FullUser? = null

    /**
     * Receives true for a horizontal swipe dismissal and false for the collapse button or a
     * downward drag.
     */
    var onDismissClick: ((isSwipe: Boolean) -> Unit)? = null
    var onRequestClick: ((topic: Topic) -> Unit)? = null
    var onAiBotMessageClick: ((topic: Topic) -> Unit)? = null
    var onAiBotCallClick: ((topic: Topic) -> Unit)? = null
    var onChooseGiftClick: ((topic: Topic) -> Unit)? = null
    var onSwipeNext: (() -> Unit)? = null

    /**
     * Holds one slot for both show and hide, so starting either cancels the other's running
     * animation.
     */
    private var cardAnimator: ValueAnimator? = null
    private var congratsAnimator: AnimatorSet? = null

    private lateinit var userProfileView: UserProfileViewImpl
    private lateinit var userProfileViewModel: UserProfileViewModel
    private lateinit var userProfileMenuHelper: UserProfileMenuHelper

    /**
     * Records whether the last bound topic held a gift. setCard compares against it to detect a
     * gift that appeared between two bindings of the same card.
     */
    private var hasUserTopicGift: Boolean = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        // Returns without a menu until a loaded full profile is present. The popup gets a themed
        // context so that its style comes from that theme rather than from the view's own context.
        menuAnchor.setOnClickListener {
            val fullUser = fullUser ?: return@setOnClickListener
            val themedContext = ContextThemeWrapper(context, R.style.Theme_BrirelorX_Light)
            val popupMenu = PopupMenu(themedContext, menuAnchor)
            userProfileMenuHelper.buildMenu(
                popupMenu.menu, MenuInflater(themedContext), fullUser, isOwnProfile, true
            )
            popupMenu.setOnMenuItemClickListener(userProfileMenuHelper.getOnUserProfileMenuItemClickListener(userProfileViewModel))
            popupMenu.show()
        }
        // Passes false so the receiver treats this as a plain dismissal, not a swipe.
        collapseButton.setOnClickListener { onDismissClick?.invoke(false) }
    }

    /**
     * During either animation, touches follow the normal CoordinatorLayout path. At rest each
     * event is run through the swipe detection in onTouchEvent, and a true result steals the
     * gesture from the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (expanded || collapsed) {
            super.onInterceptTouchEvent(ev)
        } else {
            onTouchEvent(ev)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A drag first passes a vertical test (downward dismissal), then a horizontal test
        // (sideways dismissal). Either test can give up for the rest of the gesture, and whichever
        // reaches the threshold first dismisses.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.rawX
                touchDownY = event.rawY
                // If the profile can still scroll up, the vertical test is skipped so that a
                // downward drag scrolls the content instead of closing the card.
                swipeStarted = profileView.canScrollUp()
                // A touch that lands inside the recycler skips the horizontal test, leaving
                // horizontal drags to the content.
                swipeDecided = !profileView.isOutsideRecycler(touchDownX.toInt(), touchDownY.toInt())
            }
            MotionEvent.ACTION_MOVE -> {
                var diffX: Float
                var diffY: Float

                if (!swipeStarted) {
                    diffX = event.rawX - touchDownX
                    diffY = event.rawY - touchDownY

                    // Gives up the vertical test on an upward drag or when the horizontal movement
                    // dominates. For example, dx 50 and dy 40 gives up because 40 < 60, while dx
                    // 10 and dy 30 keeps testing.
                    if (diffY < 0 || Math.abs(diffY) < Math.abs(diffX * 1.2)) {
                        swipeStarted = true
                    } else if (diffY >= carouselCardMinDistanceToDetectSwipe) {//swipe the card to close it
                        if (card != null) {
                            onDismissClick?.invoke(false)
                        }

                        swipeStarted = true
                        swipeDecided = true
                        return true
                    }
                }

                if (!swipeDecided) {
                    diffX = event.rawX - touchDownX
                    diffY = event.rawY - touchDownY

                    // Gives up the horizontal test on a drag in the disallowed direction, or when
                    // the vertical movement dominates (|dx| < 1.2·|dy|).
                    if ((swipeNextAllowed && diffX < 0 || !swipeNextAllowed && diffX > 0) || Math.abs(diffX) < Math.abs(diffY * 1.2f)) {
                        swipeDecided = true
                    } else if (Math.abs(diffX) >= Math.abs(carouselCardMinDistanceToDetectSwipe)) {
                        if (card != null) {
                            onDismissClick?.invoke(true)
                        }

                        swipeStarted = true
                        swipeDecided = true
                        return true
                    }
                }
            }
        }

        // Returns false until a dismissal, so the children keep receiving the events.
        return false
    }

    /**
     * Applies one animation frame. The card gets equal start and end margins, and the avatar size
     * and top are passed to ProfileView to lay out its scroll offset.
     */
    fun layoutCard(
        avatarSize: Float,
        avatarTopMargin: Float,
        leftMargin: Float,
        topMargin: Float,
        bottomMargin: Float
    ) {
        profileView.applyScrollOffset(avatarSize, avatarTopMargin)

        val layoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.marginStart = leftMargin.toInt()
        layoutParams.topMargin = topMargin.toInt()
        layoutParams.marginEnd = leftMargin.toInt()
        layoutParams.bottomMargin = bottomMargin.toInt()
        cardView.layoutParams = layoutParams

        // Counter-offsets the recycler by the difference from the expanded margin. It is 0 when
        // fully expanded; with a 16 px expanded margin and a 40 px card inset it is −24.
        profileView.setRecyclerViewHorizontalMargin(
                cardMarginHorizontal - leftMargin)
    }

    /**
     * Shrinks the card back to the bounds stored by show, which must have run first because
     * cardDimensions is set only there. The collapsed flag makes repeated calls during the
     * animation no-ops.
     */
    fun hide(animate: Boolean, immediate: Boolean = false) {
        if (collapsed) return
        collapsed = true

        // Stops a running show so its update listener cannot overwrite this animation's frames.
        cardAnimator?.cancel()

        // Collapse the card.
        val parent = parent as View

        updateMenuAnchorVisibility()

        // Scrolls the profile to the top before the first frame, so the card shrinks from its top
        // state.
        profileView.scrollToTop()

        val avatarSize = cardDimensions.avatarSize.toFloat()
        val avatarTop = cardDimensions.avatarTop.toFloat()
        val marginHorizontal = cardDimensions.cardRect.left.toFloat()
        val marginTop = cardDimensions.cardRect.top.toFloat()
        val marginBottom = parent.height - cardDimensions.cardRect.bottom.toFloat()

        val available: Float = cardDimensions.cardRect.height() + marginTop - cardMarginTop + marginBottom - cardMarginBottom
        // Scales the avatar by the ratio of the expanded height to the card height, capped by
        // avatarMaxSize. With a card height of 1000, outer margins of 200 and expanded margins of
        // 50 at each edge, the available height is 1300, so a 300 px avatar grows to 390.
        val expandedAvatarSize = min(available / cardDimensions.cardRect.height() * avatarSize, avatarMaxSize.toFloat())

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = decelerateInterpolator
        // An immediate hide lasts 30 ms instead of 250 ms.
        animator.duration = (if (immediate) 30 else 250).toLong()

        animator.addUpdateListener {
            val value = it.animatedValue as Float

            // Puts black with an alpha into the top byte of the color: at value 0 the alpha is 178
            // of 255, and at value 1 it is fully transparent.
            setBackgroundColor(((1f - value) * 178.5f).toInt() shl 24)
            layoutCard(
                (avatarSize - expandedAvatarSize) * value + expandedAvatarSize,
                (avatarTop - avatarMarginTop) * value + avatarMarginTop,
                (marginHorizontal - cardMarginHorizontal) * value + cardMarginHorizontal,
                (marginTop - cardMarginTop) * value + cardMarginTop,
                (marginBottom - cardMarginBottom) * value + cardMarginBottom
            )
        }

        // Added before the listener that clears collapsed, so the view is GONE and onSwipeNext
        // runs while collapsed is still true.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                if (animate) {
                    onSwipeNext?.invoke()
                }
            }
        })
        // Clears the busy flag so the next touch is intercepted again and the menu anchor can
        // reappear.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                collapsed = false
                updateMenuAnchorVisibility()
            }
        })

        animator.start()
        cardAnimator = animator
    }

    /**
     * Stores the card's bounds for the later hide and animates from them (value 1) to the
     * full-screen layout (value 0). The expanded flag ignores repeat calls until the animation
     * ends or is cancelled.
     */
    fun show(cardDimensions: CarouselCardDimensions) {
        if (expanded) return
        expanded = true

        // Cancelling a running hide makes the platform call its end listener, which sets GONE.
        // That happens here, before visibility is set to VISIBLE below, so the view ends up shown.
        cardAnimator?.cancel()

        this.cardDimensions = cardDimensions

        val viewVisibility = View.VISIBLE
        visibility = viewVisibility

        val parent = parent as View

        updateMenuAnchorVisibility()

        val bounds = cardDimensions.cardRect
        val avatarSize = cardDimensions.avatarSize.toFloat()
        val avatarTop = cardDimensions.avatarTop.toFloat()
        val marginHorizontal = bounds.left.toFloat()
        val marginTop = bounds.top.toFloat()
        // Uses the same layout math as hide, so a show followed by a hide returns to the same
        // frame.
        val marginBottom = parent.height.toFloat() - bounds.bottom

        val expandedAvatarSize = min(
            (bounds.height() + marginTop - cardMarginTop + marginBottom - cardMarginBottom) / bounds.height() * avatarSize,
            avatarMaxSize.toFloat()
        )

        // Runs from 1 to 0, the reverse of hide, through the same interpolation expressions.
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.interpolator = decelerateInterpolator
        animator.duration = 250.toLong()

        animator.addUpdateListener {
            val value = it.animatedValue as Float

            setBackgroundColor(((1f - value) * 178.5f).toInt() shl 24)
            layoutCard(
                (avatarSize - expandedAvatarSize) * value + expandedAvatarSize,
                (avatarTop - avatarMarginTop) * value + avatarMarginTop,
                (marginHorizontal - cardMarginHorizontal) * value + cardMarginHorizontal,
                (marginTop - cardMarginTop) * value + cardMarginTop,
                (marginBottom - cardMarginBottom) * value + cardMarginBottom
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                expanded = false
                updateMenuAnchorVisibility()
            }
        })
        // Clears the flag when the animation is cancelled, so an interrupted show does not block
        // later show calls.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                expanded = false
            }
        })

        animator.start()
        cardAnimator = animator
    }

    fun tryToUpdateCard(card: Card<Topic>, gift: Gift?, giftTopicId: String?) {
        // Only the card already shown is bound again; a change to another card is ignored.
        if (card.id == this.card?.id) {
            setCard(card, showCongrats, gift, giftTopicId)
        }
    }

    /**
     * Binds a card's buttons and, when the same card is bound again and a gift has appeared on its
     * topic, plays the congrats animation. The content and its author must be non-null, or the !!
     * operators throw.
     */
    fun setCard(card: Card<Topic>, showCongrats: Boolean, gift: Gift?, giftTopicId: String?) {
        val previousId = this.card?.id
        // Compared before this.card is replaced, so a first binding or a switch to another card
        // never plays the congrats.
        val sameCard = previousId == card.id

        this.card = card
        this.showCongrats = showCongrats
        this.congratsGift = gift
        this.giftTopicId = giftTopicId

        val topic = card.content!!

        // Bind the buttons.
        if (topic.author!!.isBot) {
            requestButtons.isVisible = false
            aiBotButtons.isVisible = true

            aiBotCallButton.setOnClickListener { }

            aiBotMessageButton.setOnClickListener { onAiBotMessageClick?.invoke(topic) }
            aiBotCallButton.setOnClickListener { onAiBotCallClick?.invoke(topic) }

            // A null in-progress value counts as not in progress, so the call button shows and the
            // loader stays hidden.
            aiBotCallButton.isVisible = topic.aiBotCallRequestInProgress != true
            aiBotCallLoader.isVisible = topic.aiBotCallRequestInProgress == true
        } else {
            requestButtons.isVisible = true
            aiBotButtons.isVisible = false

            // The third argument is true only when this topic is the one the gift refers to.
            requestButtons.bind(topic, showCongrats, topic.id == giftTopicId, congratsGift)

            requestButtons.setOnRequestClick { onRequestClick?.invoke(topic) }
            requestButtons.setOnChooseGiftClick { onChooseGiftClick?.invoke(topic) }
        }

        // Show a congrats about a received gift if the same card is bound again.
        val showCongratsGift = sameCard && topic.userTopic?.gift != null && !hasUserTopicGift
        // Becomes true once the topic holds a gift, so the congrats plays only once per gift.
        hasUserTopicGift = topic.userTopic?.gift != null

        if (sameCard) {
            if (showCongratsGift) {
                profileContentView.isVisible = true
                congratsGiftContainer.isVisible = true

                congratsGiftTitleView.text = topic.userTopic?.gift?.title
                congratsGiftImageView.showGift(topic.userTopic?.gift!!, GiftImageSize.SMALL, false)

                // The field is cleared before the old animation is cancelled, so a new congrats
                // never shares the slot with the old one.
                val previousAnimator = congratsAnimator
                if (previousAnimator != null) {
                    congratsAnimator = null
                    previousAnimator.cancel()
                }

                // Keeps the gift sprite hidden during the crossfade; the pop-in starts it from
                // alpha 0.5.
                congratsGiftAnimatedContainer.alpha = 0f

                val animator = AnimatorSet()

                // First phase, 200 ms: the profile content and request buttons fade out while the
                // congrats container fades in.
                val crossfadeAnimator = AnimatorSet()
                crossfadeAnimator.playTogether(
                    ObjectAnimator.ofFloat(profileContentView, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(requestButtons, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(congratsGiftContainer, "alpha", 0f, 1f)
                )
                crossfadeAnimator.interpolator = decelerateInterpolator
                crossfadeAnimator.duration = 200

                val popInAnimator = AnimatorSet()

                // Second phase: the sprite fades in over 150 ms while it scales from half size and
                // rises from 96 × scaledDensity pixels to its place over 350 ms with overshoot.
                val sprite1alpha = ObjectAnimator.ofFloat(congratsGiftAnimatedContainer, "alpha", 0.5f, 1f)
                sprite1alpha.interpolator = accelerateInterpolator
                sprite1alpha.duration = 150

                val sprite1scaleX = ObjectAnimator.ofFloat(congratsGiftAnimatedContainer, "scaleX", 0.5f, 1f)
                sprite1scaleX.interpolator = overshootInterpolator
                sprite1scaleX.duration = 350

                val sprite1scaleY = ObjectAnimator.ofFloat(congratsGiftAnimatedContainer, "scaleY", 0.5f, 1f)
                sprite1scaleY.interpolator = overshootInterpolator
                sprite1scaleY.duration = 350

                val sprite1MarginTop = ObjectAnimator.ofFloat(congratsGiftAnimatedContainer,
                    "translationY", 96 * resources.displayMetrics.scaledDensity, 0f)
                sprite1MarginTop.interpolator = overshootInterpolator
                sprite1MarginTop.duration = 350

                popInAnimator.playTogether(sprite1alpha, sprite1scaleX, sprite1scaleY, sprite1MarginTop)

                // The pop-in starts after the crossfade, for about 550 ms in all.
                animator.playSequentially(crossfadeAnimator, popInAnimator)

                // INVISIBLE hides the faded content but keeps its layout space, so the card does
                // not resize behind the congrats.
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        profileContentView.visibility = View.INVISIBLE
                    }
                })

                animator.start()
                congratsAnimator = animator
            }
        } else {
            // Cancelling also fires the old animation's end listener, which makes the content
            // INVISIBLE. It runs here before the visibility below is restored, so the content ends
            // up visible.
            val previousAnimator = congratsAnimator
            if (previousAnimator != null) {
                congratsAnimator = null
                previousAnimator.cancel()
            }

            // Resets the alpha values that a cancelled congrats may have left partway.
            profileContentView.alpha = 1f
            congratsGiftContainer.alpha = 1f
            requestButtons.alpha = 1f

            profileContentView.isVisible = true
            congratsGiftContainer.isVisible = false
        }
    }

    /**
     * The anchor appears only with a loaded full profile and while no show or hide animation runs.
     */
    internal fun updateMenuAnchorVisibility() {
        menuAnchor.isVisible = this.fullUser != null && !collapsed && !expanded
    }

    /**
     * Must run before init or any UserProfileView call, since they all use the UserProfileViewImpl
     * created here. openAiBotList is handed over as a callback.
     */
    fun baseInit(fragment: Fragment, userProfileViewModel: UserProfileViewModel) {
        this.userProfileViewModel = userProfileViewModel
        userProfileView = UserProfileViewImpl(
            fragment,
            profileView, userProfileViewModel,
            true, false, ::openAiBotList
        )
    }

    override fun init(userRoles: List<UserRole>) {
        ownRoles = userRoles
        // Needs baseInit to have run first; otherwise the lateinit userProfileView throws.
        userProfileView.init(userRoles)
        // The menu helper is rebuilt with each new role list. The menu click relies on this having run.
        userProfileMenuHelper = UserProfileMenuHelper(context, userRoles)
        updateMenuAnchorVisibility()
    }

    override fun setUser(user: User, isTalking: Boolean) {
        userProfileView.setUser(user, isTalking)
        // The isTalking flag becomes the own-profile value given to the menu builder.
        isOwnProfile = isTalking
        // Clears the previous full profile, which hides the menu anchor until setFullProfileState
        // delivers a Loaded state for this user.
        fullUser = null
        updateMenuAnchorVisibility()
    }

    override fun setPrivateSetting(isPrivate: Boolean) {}

    /**
     * Profile background and user gifts go straight to ProfileView; most other calls go through
     * UserProfileViewImpl.
     */
    override fun setProfileBackground(url: String) {
        profileView.setProfileBackground(url)
    }

    override fun setProfileBackgroundFromAvatar(avatarUrl: String?) {
        userProfileView.setProfileBackgroundFromAvatar(avatarUrl)
    }

    override fun setProfileBackgroundColor(color: Int) {
        userProfileView.setProfileBackgroundColor(color)
    }

    override fun setUserGifts(userGifts: UserGiftsInfo) {
        profileView.setUserGifts(userGifts)
    }

    override fun startGiftSlideshow(giftUrls: List<String>) {
        userProfileView.startGiftSlideshow(giftUrls)
    }

    override fun setFullProfileState(state: FullProfileState, scrollToEnd: Boolean) {
        userProfileView.setFullProfileState(state, scrollToEnd)
        // The scrollToEnd flag also replaces the own-profile value used by the menu.
        isOwnProfile = scrollToEnd
        // Only a loaded state supplies a full user. Any other value clears it and hides the
        // menu anchor.
        fullUser = (state as? FullProfileState.Loaded)?.fullUser
        updateMenuAnchorVisibility()
    }

    override fun changeFavButtonState(faveStatus: FaveStatus?, enable: Boolean) {
        userProfileView.changeFavButtonState(faveStatus, enable)
    }

    override fun setShouldAnimateFave(animate: Boolean) {
        userProfileView.setShouldAnimateFave(animate)
    }

    override fun userDeletedBlocked() {
        userProfileView.userDeletedBlocked()
    }

    override fun userBanned() {
        userProfileView.userBanned()
    }

    override fun userIdCopied() {
        userProfileView.userIdCopied()
    }

    override fun userProfileLinkCopied() {
        userProfileView.userProfileLinkCopied()
    }

    override fun openUserProfileScreen(user: User) {
        userProfileView.openUserProfileScreen(user)
    }

    override fun openUserProfileScreen(user: FaveSuggestedEvent) {
        userProfileView.openUserProfileScreen(user)
    }

    override fun openUserFavedScreen(user: FullUser) {
        userProfileView.openUserFavedScreen(user)
    }

    override fun openUserFavesScreen(user: FullUser) {
        userProfileView.openUserFavesScreen(user)
    }

    override fun openUserClubsScreen(user: FullUser) {
        userProfileView.openUserClubsScreen(user)
    }

    override fun openUserFeedScreen(user: FullUser) {
        userProfileView.openUserFeedScreen(user)
    }

    override fun openChatScreen(chatPartner: User) {
        userProfileView.openChatScreen(chatPartner)
    }

    override fun openSendGiftScreen(user: User, isAnonymous: Boolean) {
        userProfileView.openSendGiftScreen(user, isAnonymous)
    }

    override fun openGiftSenderScreen(gift: Gift, isGiftAnonymous: Boolean, user: User?) {
        userProfileView.openGiftSenderScreen(gift, isGiftAnonymous, user)
    }

    override fun showBlockDialog(user: User) {
        userProfileView.showBlockDialog(user)
    }

    override fun showBlockDeletedDialog() {
        userProfileView.showBlockDeletedDialog()
    }

    override fun showTutor() {
        userProfileView.showTutor()
    }

    override fun showAddedToFavesToast(isTalking: Boolean) {
        userProfileView.showAddedToFavesToast(isTalking)
    }

    override fun showRemoveFavDialog(user: User, openChatSuggestion: Gender?) {
        userProfileView.showRemoveFavDialog(user, openChatSuggestion)
    }

    override fun showGiftSentToast() {
        userProfileView.showGiftSentToast()
    }

    override fun showChatUnavailableError() {
        userProfileView.showChatUnavailableError()
    }

    override fun userBlocked(user: User) {
        userProfileView.userBlocked(user)
    }

    override fun checkLocationPermissions() {
        userProfileView.checkLocationPermissions()
    }

    override fun showProfileGeoDisabledDialog() {
        userProfileView.showProfileGeoDisabledDialog()
    }

    override fun showReportPhotoDialog() {
        userProfileView.showReportPhotoDialog()
    }

    override fun showReportNameDialog() {
        userProfileView.showReportNameDialog()
    }

    override fun showReportBioDialog() {
        userProfileView.showReportBioDialog()
    }

    override fun showReportBackgroundDialog() {
        userProfileView.showReportBackgroundDialog()
    }

    override fun showBanDialog(banPeriod: BanPeriod) {
        userProfileView.showBanDialog(banPeriod)
    }

    override fun showMuteDialog(user: User) {
        userProfileView.showMuteDialog(user)
    }

    override fun thankModer() {
        userProfileView.thankModer()
    }

    override fun showClarifyDialog(contentType: ModerationContentType, reason: ModerationReason) {
        userProfileView.showClarifyDialog(contentType, reason)
    }

    override fun onUnsureSuccess() {
        userProfileView.onUnsureSuccess()
    }

    override fun showViolatePhotoDialog(reasons: List<ModerationReason>) {
        userProfileView.showViolatePhotoDialog(reasons)
    }

    override fun showViolateNameDialog(reasons: List<ModerationReason>) {
        userProfileView.showViolateNameDialog(reasons)
    }

    override fun showViolateBioDialog(reasons: List<ModerationReason>) {
        userProfileView.showViolateBioDialog(reasons)
    }

    override fun showViolateBackgroundDialog(reasons: List<ModerationReason>) {
        userProfileView.showViolateBackgroundDialog(reasons)
    }

    override fun thankForReport() {
        userProfileView.thankForReport()
    }

    override fun userMuted(user: User) {
        userProfileView.userMuted(user)
    }

    override fun userUnmuted(user: User) {
        userProfileView.userUnmuted(user)
    }

    /**
     * After the delegate is torn down, the full user is dropped so that the menu anchor hides and
     * the menu cannot open.
     */
    override fun destroy() {
        userProfileView.destroy()
        fullUser = null
        updateMenuAnchorVisibility()
    }

    /**
     * Starts the AI bot list screen from this view's context.
     */
    fun openAiBotList() {
        context.startActivity(Intent(context, AiBotListHolderActivity::class.java))
    }
}
