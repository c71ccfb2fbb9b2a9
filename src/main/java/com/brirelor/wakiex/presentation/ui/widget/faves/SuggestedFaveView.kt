/*
 * Shows one suggested user to fave in a bottom sheet, with a shimmering fave button. bind fills
 * the views and expands the sheet. While the sheet is expanded, the view listens on a subject that
 * all instances share. Swiping any sheet hidden clears the remembered suggestion and makes every
 * listening view reset. Tapping fave notifies the listener, plays a scale bounce and resets the
 * view two seconds later. The last unanswered suggestion is kept in the companion, so a newly
 * inflated view shows it again.
 */
package com.brirelor.wakiex.presentation.ui.widget.faves

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.subjects.PublishSubject
import unnamed.AvatarUtils
import rx.schedulers.Schedulers
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import kotterknife.bindView

class SuggestedFaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives fave taps and taps on the view itself; while it is null those taps are dropped.
     */
    var suggestedFaveActionsListener: SuggestedFaveActionsListener? = null

    /**
     * Subscription to the shared hide subject, made only when bind expands a sheet that was not
     * yet expanded.
     */
    private var pollSubscription: Subscription? = null
    /**
     * Pending two-second reset after a fave tap; a new bind, reset or detach cancels it.
     */
    private var delaySubscription: Subscription? = null

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val titleView: TextView by bindView(R.id.title)
    private val faveShimmer: ShimmerFrameLayout by bindView(R.id.shimmer)
    private val faveBtn: View by bindView(R.id.fave_btn)
    /**
     * BottomSheetBehavior.from reads the behavior from this view's layout params, so it is
     * resolved on first use rather than during construction.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<SuggestedFaveView> by lazy(LazyThreadSafetyMode.NONE) {
        BottomSheetBehavior.from(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Layout previews get only the static layout, with no binding or sheet state.
        if (isInEditMode) return

        // A suggestion left unanswered by an earlier instance is shown again; otherwise the sheet
        // starts hidden.
        val suggestedEvent = lastSuggestedEvent
        if (suggestedEvent != null) {
            bind(suggestedEvent)
        } else {
            reset()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the subscriptions end here; the remembered suggestion survives, so a later
        // inflation can show it again.
        pollSubscription?.unsubscribe()
        delaySubscription?.unsubscribe()
    }

    fun bind(event: FaveSuggestedEvent) {
        lastSuggestedEvent = event

        AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView, secondaryBadgeView,
            event.user, false, 0x10)
        titleView.text = event.text
        faveShimmer.showShimmer(true)
        faveShimmer.startShimmer()
        faveShimmer.visibility = View.VISIBLE
        faveBtn.isSelected = false
        faveBtn.setOnClickListener { showFaveSuccess(this, event) }
        setOnClickListener { suggestedFaveActionsListener?.onUserClick(event) }
        // A new bind cancels any reset still pending from an earlier fave tap.
        delaySubscription?.unsubscribe()

        // Only a sheet that is not yet expanded gets expanded and hooked up; a rebind while it is
        // expanded keeps the existing callback and subscription.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.setBottomSheetCallback(sheetCallback)

            pollSubscription?.unsubscribe()

            // Any sheet swiped hidden emits on the shared subject, so this view hides too, even if
            // it was not the one swiped.
            pollSubscription = mainScheduler.subscribe { reset() }
        }
    }

    fun reset() {
        // The callback is removed before hiding, so this programmatic hide does not emit on the
        // shared subject and reset every other view.
        bottomSheetBehavior.setBottomSheetCallback(null)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        setOnClickListener(null)
        faveBtn.setOnClickListener(null)

        pollSubscription?.unsubscribe()
        delaySubscription?.unsubscribe()
    }

    companion object {
        /**
         * Tells every shown suggestion that one was swiped away, so they all hide.
         */
        private val mainScheduler = PublishSubject.create<Unit>()

        /**
         * A sheet swiped hidden drops the pending suggestion before the others hear of it.
         */
        private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    lastSuggestedEvent = null
                    mainScheduler.onNext(Unit)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

        // Shared across instances so a re-inflated view shows the pending suggestion again.
        private var lastSuggestedEvent: FaveSuggestedEvent? = null

        fun showFaveSuccess(view: SuggestedFaveView, event: FaveSuggestedEvent) {
            // A second tap on an already selected button does nothing, so each bind reports at
            // most one fave to the listener.
            if (view.faveBtn.isSelected) return
            // Cleared so that a re-inflated view does not offer this suggestion again.
            lastSuggestedEvent = null

            // Emits once, two seconds later.
            view.delaySubscription = Observable.interval(2000L, 2000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view.reset() }

            view.suggestedFaveActionsListener?.onFaveClick(event)
            view.faveBtn.isSelected = true
            view.faveShimmer.stopShimmer()
            view.faveShimmer.visibility = View.GONE

            // Bounce: 200 ms up to 1.1, a 100 ms pause, then 500 ms back to 1 with a strong
            // overshoot, about 800 ms in all, well before the two-second reset.
            val scaleUp = AnimatorSet()
            scaleUp.duration = 200
            scaleUp.interpolator = DecelerateInterpolator()
            scaleUp.playTogether(
                ObjectAnimator.ofFloat(view.faveBtn, "scaleX", 1.1f),
                ObjectAnimator.ofFloat(view.faveBtn, "scaleY", 1.1f),
            )

            val scaleBack = AnimatorSet()
            scaleBack.startDelay = 100
            scaleBack.duration = 500
            scaleBack.interpolator = OvershootInterpolator(8f)
            scaleBack.playTogether(
                ObjectAnimator.ofFloat(view.faveBtn, "scaleX", 1f),
                ObjectAnimator.ofFloat(view.faveBtn, "scaleY", 1f),
            )

            val showScaleAnimator = AnimatorSet()
            showScaleAnimator.playSequentially(scaleUp, scaleBack)
            showScaleAnimator.start()
        }
    }

    /**
     * Both callbacks receive the event that was passed to bind.
     */
    interface SuggestedFaveActionsListener {
        fun onFaveClick(event: FaveSuggestedEvent)
        fun onUserClick(event: FaveSuggestedEvent)
    }
}
