/*
 * Shows the profile action buttons (unblock, message, send gift, favourite) and picks which are
 * visible from the ownProfile and fakePrivate flags and the bound user. The host sets the click
 * callbacks and the user, then calls updateActionsVisibility. That method sets visibility and
 * layout weights, then calls updateFaveState and updateFaveShimmer, which set the favourite
 * button's selected and enabled state, its label and its shimmer. The gift button alternates
 * between its icon and a random remote image: updateGiftImage loads an image, animateGiftImage
 * cross-fades, and each finished fade makes scheduleGiftRotation call updateGiftImage with the
 * opposite flag two seconds later. showFavesOnboarding adds a tap-target overlay over the
 * favourite icon.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.shimmer.ShimmerFrameLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser

import java.util.concurrent.TimeUnit

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import kotterknife.bindView
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class ProfileActionsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Click callbacks supplied by the host; a null callback makes its click do nothing, and
     * message, gift and favourite clicks are dropped while fakePrivate is true (see
     * onFinishInflate).
     */
    var onUnblockClick: (() -> Unit)? = null
    var onMessageClick: (() -> Unit)? = null
    var onSendGiftClick: (() -> Unit)? = null
    var onFavStateChanged: ((newState: FaveStatus) -> Unit)? = null

    /**
     * ownProfile true with fakePrivate false hides every action in updateActionsVisibility.
     */
    var ownProfile: Boolean = false
    var fakePrivate: Boolean = false

    /**
     * Setting this re-evaluates the shimmer at once against the current user's fave status, so it
     * can be toggled after the user is bound.
     */
    var shouldAnimateFaveBg: Boolean = false
        set(value) {
            field = value
            updateFaveShimmer(user?.faveStatus)
        }

    /**
     * A plain property: assigning it does not refresh the view, so updateActionsVisibility has to
     * be called afterwards to reflect the new user.
     */
    var user: FullUser? = null

    private val unblockedActionsContainer: View by bindView(R.id.unblocked_actions_container)
    private val faveButton: View by bindView(R.id.faveButton)
    private val faveButtonShimmer: ShimmerFrameLayout by bindView(R.id.faveButtonShimmer)
    private val faveButtonIconView: View by bindView(R.id.faveButtonIcon)
    private val faveButtonText: TextView by bindView(R.id.faveButtonText)
    private val messageBtn: View by bindView(R.id.messageButton)
    private val giftBtn: View by bindView(R.id.sendGiftButton)
    private val giftTextView: TextView by bindView(R.id.sendGiftButtonText)
    private val giftImageView: SimpleDraweeView by bindView(R.id.sendGiftImage)
    private val giftIconView: ImageView by bindView(R.id.sendGiftIcon)
    private val unblockBtn: View by bindView(R.id.unblock_button)
    private val spaceView: Space by bindView(R.id.space)

    /**
     * Candidate image URLs for the gift button; nextGiftUrl picks one at random on each read.
     */
    var nextGiftUrls: List<String>? = null

    // Random gift image out of the available ones
    private val nextGiftUrl: String get() = nextGiftUrls?.randomOrNull()!!

    /**
     * Newest gift cross-fade; the end listener acts only when the finishing animation is this one,
     * so a fade replaced by a newer one schedules nothing.
     */
    var giftAnimator: AnimatorSet? = null
    /**
     * Pending two-second delay before the next gift swap; each scheduleGiftRotation call
     * unsubscribes the old one before storing the new one.
     */
    internal var giftRotationTimer: Subscription? = null

    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * While true, updateGiftImage returns at once and a finished fade neither clears giftAnimator
     * nor schedules the next swap, so the rotation loop stops.
     */
    var isGiftUrlPending = false

    /**
     * Cases are checked in order: an own profile that is not fake-private hides everything; a
     * blocked flag keeps the container but hides message and gift; otherwise a missing or blocked
     * user shows only the unblock button.
     */
    fun updateActionsVisibility(isUserBlocked: Boolean) {
        if (ownProfile && !fakePrivate) {
            unblockedActionsContainer.visibility = View.GONE
            unblockBtn.visibility = View.GONE
        } else if (isUserBlocked) {
            unblockedActionsContainer.visibility = View.VISIBLE
            unblockBtn.visibility = View.GONE

            messageBtn.visibility = View.GONE
            giftBtn.visibility = View.GONE
        } else {
            val currentUser = user
            // A null user is handled like a blocked one and gets only the unblock button.
            if (currentUser == null || currentUser.isBlocked) {
                unblockedActionsContainer.visibility = View.GONE
                unblockBtn.visibility = View.VISIBLE
            } else {
                unblockedActionsContainer.visibility = View.VISIBLE
                unblockBtn.visibility = View.GONE

                messageBtn.isActivated = currentUser.isChatAllowed
                if (currentUser.isChatAllowed) {
                    messageBtn.visibility = View.VISIBLE

                    // With chat allowed, the spacer is hidden and the fave and gift buttons share
                    // the row at weight 1 each.
                    giftIconView.setImageResource(2131231414)
                    giftTextView.text = context.getString(R.string.user_profile_action_gift)
                    spaceView.visibility = View.GONE

                    faveButton.run {
                        // The cast needs the button's parent to be a LinearLayout; reassigning
                        // layoutParams requests a new layout with the new weight.
                        val lp = layoutParams as LinearLayout.LayoutParams
                        lp.weight = 1f
                        layoutParams = lp
                    }
                    giftBtn.run {
                        val lp = layoutParams as LinearLayout.LayoutParams
                        lp.weight = 1f
                        layoutParams = lp
                    }
                } else {
                    messageBtn.visibility = View.GONE

                    // Without chat, the message button is hidden, the gift label switches to the
                    // start-chat-with-gift string, the spacer is shown, and fave and gift get
                    // weight 1.2 each.
                    giftIconView.setImageResource(2131231449)
                    giftTextView.text = context.getString(R.string.user_profile_action_start_chat_w_gift)
                    spaceView.visibility = View.VISIBLE

                    faveButton.run {
                        val lp = layoutParams as LinearLayout.LayoutParams
                        lp.weight = 1.2f
                        layoutParams = lp
                    }
                    giftBtn.run {
                        val lp = layoutParams as LinearLayout.LayoutParams
                        lp.weight = 1.2f
                        layoutParams = lp
                    }
                }

                // Fave text and shimmer are refreshed only in this branch, once a non-blocked user
                // is bound.
                updateFaveState(currentUser.faveStatus)
                updateFaveShimmer(currentUser.faveStatus)
            }
        }
    }

    fun updateFaveState(newState: FaveStatus?) {
        // With no user bound, the status is passed on as the blocked flag: YES takes the blocked
        // branch, and anything else ends in the unblock-only branch because user is null. Neither
        // branch calls back here, so there is no recursion.
        if (user == null) {
            updateActionsVisibility(newState == FaveStatus.YES)
        }

        // Selected marks YES, and the click handler reads it to toggle back to NO; REQUEST
        // disables the button so it cannot be tapped again.
        faveButton.isSelected = newState == FaveStatus.YES
        faveButton.isEnabled = newState != FaveStatus.REQUEST

        // A null status and NO both get the add-to-faves label.
        val resId = when (newState) {
            FaveStatus.REQUEST -> R.string.profile_fav_requested_button
            FaveStatus.YES -> R.string.profile_added_to_faves
            else -> R.string.profile_add_to_faves
        }
        faveButtonText.setText(resId)

        updateFaveShimmer(newState)
    }

    fun updateFaveShimmer(status: FaveStatus?) {
        // The shimmer runs only when attached, when shouldAnimateFaveBg is true and when the
        // status is NO; in every other case it is stopped and hidden, which is why the attach
        // callbacks run this again.
        if (isAttachedToWindow && shouldAnimateFaveBg && status == FaveStatus.NO) {
            faveButtonShimmer.run {
                visibility = View.VISIBLE
                showShimmer(true)
                startShimmer()
            }
        } else {
            faveButtonShimmer.run {
                stopShimmer()
                hideShimmer()
                visibility = View.GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateFaveShimmer(user?.faveStatus)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateFaveShimmer(user?.faveStatus)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview no listeners are set.
        if (isInEditMode) {
            return
        }

        unblockBtn.setOnClickListener { onUnblockClick?.invoke() }
        messageBtn.setOnClickListener {
            if (fakePrivate) return@setOnClickListener
            onMessageClick?.invoke()
        }
        giftBtn.setOnClickListener {
            if (fakePrivate) return@setOnClickListener
            onSendGiftClick?.invoke()
        }

        faveButton.setOnClickListener {
            if (fakePrivate) return@setOnClickListener
            // A selected (YES) button asks for NO; otherwise a private user gets REQUEST and
            // anyone else gets YES. Only the callback fires, and the button changes when the host
            // calls updateFaveState.
            val newState = if (faveButton.isSelected) {
                FaveStatus.NO
            } else if (user?.isPrivate == true) {
                FaveStatus.REQUEST
            } else {
                FaveStatus.YES
            }
            onFavStateChanged?.invoke(newState)
        }
    }

    /**
     * loading true loads a random gift image and fades it in once it arrives, while false fades
     * back to the icon; every finished fade schedules the opposite call two seconds later.
     */
    fun updateGiftImage(loading: Boolean) {
        // While isGiftUrlPending is true, every call is ignored.
        if (isGiftUrlPending) {
            return
        }

        if (loading) {
            val currentGiftUrl = this.nextGiftUrl
            // Once the next gift image is in, it fades in over the icon.
            giftImageView.controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(currentGiftUrl)).build())
                    .setOldController(giftImageView.controller)
                    .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                        // The fade starts only after the final image is set, so the image view
                        // never fades in empty.
                        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: android.graphics.drawable.Animatable?) {
                            animateGiftImage(true)
                        }
                    })
                    .build()
        } else {
            animateGiftImage(false)
        }
    }

    fun animateGiftImage(isGift: Boolean) {
        // isGift true fades the icon to alpha 0 and the image to 1 over 500 ms, and false reverses
        // this; both animators run together with a decelerating curve.
        giftAnimator = AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(giftIconView, "alpha", if (isGift) 0f else 1f),
                    ObjectAnimator.ofFloat(giftImageView, "alpha", if (isGift) 1f else 0f)
            )
            this.interpolator = decelerateInterpolator
            this.duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (animation == giftAnimator && !isGiftUrlPending) {
                        giftAnimator = null
                        // The next swap flips direction: after showing the image the next call
                        // shows the icon, and the reverse.
                        scheduleGiftRotation(!isGift)
                    }
                }
            })
            start()
        }
    }

    fun scheduleGiftRotation(enabled: Boolean) {
        giftRotationTimer?.unsubscribe()
        // interval with take(1) fires once after 2000 ms on the computation scheduler, and
        // observeOn brings the callback back to the main thread, where the views are changed.
        giftRotationTimer = Observable.interval(2000L, 2000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateGiftImage(enabled) }
    }

    /**
     * Builds a non-cancelable, shadowed tap target on the fave icon with fixed colours and a
     * target radius of 40, then adds a TapTargetView straight to the activity's decor view.
     */
    fun showFavesOnboarding(activity: Activity) {
        // Typeface.SANS_SERIF is never null, so textTypeface cannot throw here.
        val tapTarget = TapTarget.forView(
                faveButtonIconView,
                context.getString(R.string.user_profile_faves_onboarding_title),
                context.getString(R.string.user_profile_faves_onboarding_descr)
        )
                .outerCircleColor(R.color.white)
                .targetCircleColor(R.color.primary)
                .textColor(R.color.primary)
                .dimColor(R.color.white)
                .textTypeface(Typeface.SANS_SERIF)
                // This replaces the white dim colour set above; the later value wins.
                .dimColor(android.R.color.transparent)
                .targetRadius(40)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(true)
                .transparentTarget(false)

        // The default listener dismisses the overlay on a target tap.
        val listener = TapTargetView.Listener()
        // Attach the tap target overlay on top of the activity's decor view
        val decorView = activity.window.decorView as ViewGroup
        // -1 is MATCH_PARENT for both width and height, so the overlay spans the whole decor view.
        val params = ViewGroup.LayoutParams(-1, -1)
        // The content frame is passed as the bounding parent for the overlay.
        val boundingParent = decorView.findViewById<ViewGroup>(android.R.id.content)
        decorView.addView(TapTargetView(activity, decorView, boundingParent, tapTarget, listener), params)
    }
}
