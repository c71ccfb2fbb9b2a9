package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract.ICarouselView
import com.brirelor.wakiex.presentation.ui.adapter.feed.CarouselPagerAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment
import com.brirelor.wakiex.presentation.ui.widget.FilterPromoView
import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager
import com.brirelor.wakiex.presentation.ui.widget.TouchUpListenableRelativeLayout
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.presentation.ui.widget.talk.DetailedTalkRequestItemView
import com.brirelor.wakiex.presentation.ui.widget.topic.BoostingHintView
import kotterknife.bindView
import rx.Subscription

class CarouselFragment : EntityListBottomSheetDialogFragment(),
        ICarouselView, View.OnTouchListener {

    private val toolbarTitleView by bindView<TextView>(R.id.toolbarTitle)
    private val nimbusView by bindView<View>(R.id.nimbus)
    private val avatarBoostedView by bindView<View>(R.id.avatarBoosted)
    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar)
    private val avatarHiddenOverlay by bindView<View>(R.id.avatarHiddenOverlay)
    private val filterButton by bindView<View>(R.id.filterButton)
    private val collapseButton by bindView<View>(R.id.collapseButton)
    private val carouselLayoutView by bindView<View>(R.id.carouselLayout)
    private val carouselContainer by bindView<View>(R.id.carousel_container)
    private val carouselProgressView by bindView<View>(R.id.carousel_loader)
    private val carouselViewPager by bindView<NonSwipeableViewPager>(R.id.carousel)
    private val sentRequestHintView by bindView<View>(R.id.sentRequestHint)
    private val carouselEmptyView by bindView<View>(R.id.carousel_empty)
    private val carouselEmptyBtn by bindView<View>(R.id.carousel_empty_btn)
    private val carouselErrorView by bindView<View>(R.id.carousel_error_view)
    private val carouselRetryTextView by bindView<TextView>(R.id.carousel_retry_text)
    private val carouselRetryBtn by bindView<View>(R.id.carousel_retry_btn)

    /**
     * requireView throws when there is no view. The first view found is cached by lazy.
     */
    private val confettiView by lazy { requireView().findViewById<View>(R.id.confettiView) }

    private val boostingHintView by bindView<BoostingHintView>(R.id.boostingHint)
    private val suggestedFaveBottomSheet by bindView<SuggestedFaveView>(R.id.suggestedFaveBottomSheet)
    private val requestsBottomSheetView by bindView<TouchUpListenableRelativeLayout>(R.id.requestsBottomSheet)
    private val requestsTitleView by bindView<TextView>(R.id.requestsTitle)
    private val retryText by bindView<TextView>(R.id.retryText)

    private val detailedTalkRequestView by bindView<DetailedTalkRequestItemView>(R.id.detailedTalkRequest)

    private val onlineGroupView by bindView<View>(R.id.onlineGroup)
    private val onlineCounterView by bindView<TextView>(R.id.onlineCounter)
    private val notAvailableView by bindView<View>(R.id.notAvailable)
    private val notAvailableDividerView by bindView<View>(R.id.notAvailableDivider)
    private val emptyPlaceholder by bindView<View>(R.id.emptyPlaceholder)
    private val placeholderAvatarView by bindView<SimpleDraweeView>(R.id.placeholderAvatar)
    private val emptyPlaceholderButton by bindView<View>(R.id.emptyPlaceholderButton)
    private val emptyBoostingPlaceholder by bindView<View>(R.id.emptyBoostingPlaceholder)

    private val onlineGroupViewWidth by lazy { resources.getDimensionPixelSize(R.dimen.faves_online_view_item_width) }

    private val talkRequestOffsetDefault by lazy { resources.getDimensionPixelSize(R.dimen.request_hint_offset_default) }

    private val maxFirstItemShiftToScroll by lazy { resources.getDimensionPixelSize(R.dimen.carousel_max_first_item_shift_to_scroll) }

    private val talkSessionManager by lazy { App.appComponent.getTalkSessionManager() }

    /**
     * Without a context the height counts as Int.MAX_VALUE, so the screen is treated as not small.
     */
    private val isSmallScreenHeight by lazy {
        (context?.resources?.configuration?.screenHeightDp ?: Int.MAX_VALUE) <= SMALL_SCREEN_HEIGHT_DP }

    /**
     * Throws if read before the dialog exists. The first lookup is cached for this fragment
     * instance.
     */
    private val dialogBottomSheetView by lazy { dialog!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) }
    private val dialogBottomSheetBehavior by lazy { BottomSheetBehavior.from(dialogBottomSheetView) }
    private val requestsBottomSheetBehavior by lazy { BottomSheetBehavior.from(requestsBottomSheetView) }

    private val isRtl by lazy { resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL }

    private val distanceToTriggerOverscroll by lazy { resources.getDimensionPixelSize(R.dimen.carousel_distance_to_trigger_overscroll) }

    private var canSwipeTopicsBack = false
    private var overScrollStartedPointX = 0f

    private val boostedDrawable by lazy { ContextCompat.getDrawable(requireContext(), R.drawable.avatar_boosted) }

    private val requestPeekHeight by lazy { resources.getDimensionPixelSize(R.dimen.talk_request_peek_height) }
    private val requestPeekHeightEmpty by lazy { resources.getDimensionPixelSize(R.dimen.talk_request_peek_height_empty) }

    private val carouselToolbarHeight by lazy { resources.getDimensionPixelSize(R.dimen.carousel_toolbar_height) }
    private val spacingLarge by lazy { resources.getDimensionPixelSize(R.dimen.spacing_large) }

    private val nimbusAnimator by lazy {
        // The animator counts from 0 to 12 in 1000 / 24 ms, which integer division makes 41 ms.
        // The listener hides the nimbus view once it ends.
        ValueAnimator.ofInt(0, 12).apply {
            duration = 1000L / 24
            addListener(nimbusAnimatorListener)
            interpolator = LinearInterpolator()
        }
    }

    private val nimbusDrawable by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.nimbus_animated)!!
    }

    /**
     * Declared after nimbusAnimator, but that property is lazy, so this listener is already set
     * when the animator is first built.
     */
    private val nimbusAnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            nimbusView.visibility = View.INVISIBLE
        }
    }

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    private val carouselContainerOnLayoutChangeListener = object : View.OnLayoutChangeListener {
        // Keeps the profile card and the placeholder sized to the container. For example, a
        // container 600 px tall with a 56 px toolbar and 16 px spacing gives cards 528 px tall.
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Cards and placeholders take the space left under the toolbar
            val profileCardHeight = bottom - top - carouselToolbarHeight - spacingLarge

            // Only an already inflated expanded profile is resized, because reading
            // expandedProfileView would otherwise inflate it as a side effect of a layout pass.
            if (isExpandedCarouselProfileCardViewInflated) {
                expandedProfileView.updateLayoutParams { this.height = profileCardHeight }
            }
            emptyPlaceholder.updateLayoutParams { this.height = profileCardHeight }
        }
    }

    private val miniDialerView by lazy {
        // Inflated without a parent, so it gets no layout params from a container.
        layoutInflater.inflate(R.layout.carousel_mini_dialer, null, false)
    }

    private val miniDialerActionsListener by lazy {
        // Any click on a mini dialer action hides the mini dialer.
        View.OnClickListener { miniDialerView.visibility = View.GONE }
    }

    private val expandedProfileView by lazy {
        // The flag is set the first time this lazy is read, so the layout-change listener knows it
        // can touch the view without causing inflation.
        isExpandedCarouselProfileCardViewInflated = true
        // The container is passed only to supply layout params. attachToRoot is false, so the view
        // is not yet added. This throws if carouselContainer is not a ViewGroup.
        layoutInflater.inflate(R.layout.expanded_carousel_profile_layout, carouselContainer as ViewGroup, false)
    }

    private val carouselCardChangeListener = object : ViewPager.SimpleOnPageChangeListener() {

        // Only the last position and offset are recorded here. No paging decision is made in this
        // method.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            lastPagerPosition = position
            lastPagerScrollOffset = positionOffset
        }

        override fun onPageScrollStateChanged(state: Int) {
            currentCarouselPagerState = state
        }
    }

    private var lastPagerScrollOffset: Float = 0f
    private var lastPagerPosition: Int = 0
    private var lastPagerTouchEvent: MotionEvent? = null

    private var currentCarouselPagerState = ViewPager.SCROLL_STATE_IDLE
    private var overScrollDetected = false

    private var alert: Dialog? = null
    private var lastTimeNotificationPermissionRequested = 0L

    private var requestHintSubscription: Subscription? = null
    private var talkSubscription: Subscription? = null
    private var swipeNextCardDelayedSubscription: Subscription? = null

    private var oldRequestItemCount = 0
    private var onPermissionGrantedAction: (() -> Unit)? = null

    private var frontSwipeErrorText: String? = null

    private var carouselPagerAdapter: CarouselPagerAdapter? = null

    var isTouchingMinigameView = false

    private var isExpandedCarouselProfileCardViewInflated = false

    private var ownProfile: Profile? = null

    private var animator: ObjectAnimator? = null

    private var filterPromoView: FilterPromoView? = null

    private val layoutResId = R.layout.bottom_sheet_faves

    override fun showCommentRestrictionsDialog(topic: Topic) {
        // indexOf returns -1 when allowComment matches no value, and the dialog then shows no item
        // preselected.
        val selectedIndex = TopicCommentRestriction.values().indexOf(topic.allowComment)
        // Labels are built in enum order, so a list index i maps back to values()[i].
        val restrictions = TopicCommentRestriction.values().map {
            when (it) {
                TopicCommentRestriction.ALL -> getString(R.string.topic_comment_restriction_all)
                TopicCommentRestriction.FAVES -> getString(R.string.topic_comment_restriction_faves)
                TopicCommentRestriction.ME -> getString(R.string.topic_comment_restriction_me)
            }
        }.toTypedArray()
        // The reference to the shown dialog is kept in alert.
        alert = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_comment_restrictions_message)
            .setNegativeButton(android.R.string.cancel, null)
            .setSingleChoiceItems(restrictions, selectedIndex, { dialogInterface, i ->
                if (i != selectedIndex) {
                    // The label for the chosen restriction is sent along with it.
                    when (TopicCommentRestriction.values()[i]) {
                        TopicCommentRestriction.ALL -> getString(R.string.topic_comment_restriction_all)
                        TopicCommentRestriction.FAVES -> getString(R.string.topic_comment_restriction_faves)
                        TopicCommentRestriction.ME -> getString(R.string.topic_comment_restriction_me)
                    }.let { restrictionLabel ->
                        presenter?.sendCommentRestrictions(topic, TopicCommentRestriction.values()[i],
                            restrictionLabel)
                    }
                }
                dialogInterface.dismiss()
            })
            .show()
    }

}
