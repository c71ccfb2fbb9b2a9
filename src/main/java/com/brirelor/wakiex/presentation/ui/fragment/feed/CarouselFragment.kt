/*
 * Runs the carousel screen as a full-height bottom-sheet dialog. The dialog holds a pager of feed
 * cards and, in a nested bottom sheet, a horizontal list of talk requests, and it is the MVP view
 * for a presenter that Dagger builds from the fragment arguments. The presenter drives the pager:
 * initCarousel creates the pager adapter, startCarousel fills it and attaches the page listener,
 * and stopCarousel detaches the listener and resets the adapter. Touches, clicks and permission
 * results go back to the presenter. The expanded profile card, mini dialer, confetti and location
 * popup are views added to the dialog's content layer, and many view-contract calls are forwarded
 * to the expanded card. Shared fields carry state between callbacks: the last pager position and
 * offset feed overscroll detection, alert holds the latest dialog, and onPermissionGrantedAction
 * holds work waiting on a permission result.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.carousel.Carousel
import com.brirelor.wakiex.presentation.dagger.component.feed.DaggerCarouselComponent
import com.brirelor.wakiex.presentation.dagger.module.feed.CarouselModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.ModerationDialogs
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.foundation.extentions.fastAndSmoothScrollToTop
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.extentions.areNotificationsAllowed
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.helper.NimbusAnimatorImpl
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract.ICarouselPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract.ICarouselView
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.model.Talk
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicEditActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.feed.CarouselPagerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.talk.UserTalkRequestAdapter
import com.brirelor.wakiex.presentation.ui.dialog.AlertDialogs
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import com.brirelor.wakiex.presentation.ui.drawable.BoostedNimbusDrawable
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment
import com.brirelor.wakiex.presentation.ui.fragment.gift.ChooseGiftForRequestFragment
import com.brirelor.wakiex.presentation.ui.widget.FilterPromoView
import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager
import com.brirelor.wakiex.presentation.ui.widget.TouchUpListenableRelativeLayout
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselCardDimensions
import com.brirelor.wakiex.presentation.ui.widget.profile.ExpandedCarouselProfileCardView
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState
import com.brirelor.wakiex.presentation.ui.widget.talk.DetailedTalkRequestItemView
import com.brirelor.wakiex.presentation.ui.widget.talk.UserTalkRequestItemDecoration
import com.brirelor.wakiex.presentation.ui.widget.talk.listeners.DetailedTalkRequestActionsListener
import com.brirelor.wakiex.presentation.ui.widget.topic.BoostingHintView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.concurrent.TimeUnit
import kotterknife.bindView
import me.drakeet.support.toast.ToastCompat
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Fragment for carousel bottom sheet screen.
 */
class CarouselFragment : EntityListBottomSheetDialogFragment<TalkRequest, CarouselContract.ICarouselView, CarouselContract.ICarouselPresenter>(),
        CarouselContract.ICarouselView, View.OnTouchListener {

    companion object {


        // Click handler of the comment restriction chooser: applies a newly picked restriction and closes the dialog
        private fun onCommentRestrictionSelected(
                currentIndex: Int,
                fragment: CarouselFragment,
                topic: Topic,
                di: DialogInterface?,
                which: Int) {
            // DialogInterface passes negative values for its standard buttons, so which >= 0
            // accepts only list rows. Picking the row that is already selected changes nothing.
            // The index maps straight into TopicCommentRestriction.values(), so the rows must be
            // listed in enum order.
            if (which >= 0 && which != currentIndex) {
                fragment.presenter?.changeTopicCommentRestriction(topic, TopicCommentRestriction.values()[which])
            }
            fragment.alert?.dismiss()
        }


        /**
         * Request code for the fine location request made from the popup;
         * onRequestPermissionsResult matches the same value in its 121 branch.
         */
        private const val REQUEST_PERMISSION_ACCESS_FINE_LOCATION = 121


        /**
         * Opens the carousel at most once. A true isCarouselOpened flag on the activity, or a
         * fragment already under the tag, makes the call return without doing anything. The flag
         * is set before the dialog is shown and cleared again in onDismiss through carouselClosed,
         * so a dismissed carousel can be opened again.
         */
        fun show(activity: BaseActivity<*, *>,
                 fragmentManager: FragmentManager,
                 source: String,
                 sourceId: String? = null,
                 user: String? = null,
                 targetRequestId: String? = null,
                 tag: String = "carousel") {

            if (activity.isCarouselOpened || fragmentManager.findFragmentByTag(tag) != null) {
                return
            }

            activity.carouselOpened()
            newInstance(source, sourceId, user, targetRequestId).show(fragmentManager, tag)
        }

        /**
         * Packs the launch data into the arguments bundle under the keys that initializePresenter
         * reads back. ARG_SOURCE must be non-null, because initializePresenter unwraps it with !!,
         * while the other three may be null.
         */
        fun newInstance(source: String, sourceId: String?, user: String?, targetRequestId: String?): CarouselFragment {
            return CarouselFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_SOURCE", source)
                    putString("ARG_SOURCE_ID", sourceId)
                    putString("ARG_USER", user)
                    putString("ARG_TARGET_REQUEST_ID", targetRequestId)
                }
            }
        }
    }

    /**
     * The layout is inflated by onCreateView through a dark-themed inflater, not by the base
     * class's default inflation.
     */
    override fun getLayoutResId(): Int = R.layout.fragment_carousel


    /**
     * Views bound by id from fragment_carousel through bindView, so they can only be read while
     * the fragment view exists.
     */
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

    /**
     * Confetti is inflated into the dialog window's content layer, outside the fragment layout, so
     * it draws over the whole sheet. The dialog and its window must exist when this block runs, or
     * the !! throws; onViewCreated is the first reader and attaches the end listener there.
     */
    private val confettiView: LottieAnimationView by fastLazy {
        val contentView = dialog!!.window!!
            .decorView
            .findViewById<ViewGroup>(android.R.id.content)
        (contentView.inflateChild(R.layout.confetti) as LottieAnimationView)
            .also {
                contentView.addView(it)
            }
    }
    /**
     * Smallest horizontal offset given to the not-available label, so the label never moves into
     * the space of the online group at the list start.
     */
    private val onlineGroupViewWidth by fastLazy {
        resources.getDimensionPixelSize(R.dimen.talk_request_online_group_width)
    }

    private val talkRequestOffsetDefault by fastLazy {
        resources.getDimensionPixelSize(R.dimen.talk_request_offset_default)
    }

    /**
     * Tolerance in pixels used by isFirstRequestOnTop: the first request still counts as on top
     * when its left edge has scrolled at most this far past the list padding.
     */
    private val maxFirstItemShiftToScroll by fastLazy {
        resources.getDimensionPixelSize(R.dimen.spacing_large)
    }

    private val talkSessionManager by fastLazy {
        appComponent.talkSessionManager
    }

    /**
     * Set inside the expandedProfileView initializer. Checking this flag first lets code test the
     * card's visibility without inflating and attaching a card that was never shown.
     */
    private var isExpandedCarouselProfileCardViewInflated: Boolean = false

    /**
     * Assigned only in initCarousel. Any adapter call before that, such as startCarousel or
     * updateCarouselEmptyState, throws UninitializedPropertyAccessException.
     */
    private lateinit var carouselPagerAdapter: CarouselPagerAdapter

    /**
     * Latest non-cancel touch event on the pager, recorded by onTouch. onPageScrolled copies it
     * into a synthetic cancel to abort a forward swipe that frontSwipeErrorText forbids.
     */
    private var lastPagerTouchEvent: MotionEvent? = null
    private var lastPagerPosition = 0
    /**
     * lastPagerPosition and lastPagerScrollOffset are written by the page listener and read by
     * isInAbsoluteStart and isInAbsoluteEnd to tell whether a drag is pushing past either end of
     * the pager.
     */
    private var lastPagerScrollOffset = 0f
    /**
     * When non-null, forward swipes on the current card are undone and this text is shown as a
     * toast; null allows forward swipes.
     */
    private var frontSwipeErrorText: String? = null
    /**
     * Pending one-shot timer from swipeNextCardDelayed. It is cancelled when the pager leaves the
     * idle state and in onStop.
     */
    private var swipeNextCardDelayedSubscription: Subscription? = null
    private var currentCarouselPagerState = ViewPager.SCROLL_STATE_IDLE
    private val isSmallScreenHeight by fastLazy {
        resources.getBoolean(R.bool.isSmallScreenHeight)
    }

    /**
     * The sheet view that BottomSheetDialog creates around the fragment layout under the Material
     * id design_bottom_sheet. It needs the dialog, so it is read only after the dialog exists.
     */
    private val dialogBottomSheetView: View by fastLazy {
        dialog!!.findViewById<View>(R.id.design_bottom_sheet)!!
    }

    /**
     * Behavior of the outer dialog sheet. The on-show listener configures it, and the touch
     * listeners toggle isDraggable so inner gestures do not drag the whole dialog.
     */
    internal val dialogBottomSheetBehavior: BottomSheetBehavior<View> by fastLazy {
        BottomSheetBehavior.from(dialogBottomSheetView)
    }

    /**
     * Behavior of the inner talk-requests sheet. Its peek height and state are changed by
     * onAdapterDataChanged, and its slide moves the carousel.
     */
    internal val requestsBottomSheetBehavior: BottomSheetBehavior<View> by fastLazy {
        BottomSheetBehavior.from<View>(requestsBottomSheetView)
    }

    private val isRtl by fastLazy {
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Horizontal drag in pixels, measured from where the pager reached an end, needed before
     * onTouch reports an overscroll.
     */
    private val distanceToTriggerOverscroll by fastLazy {
        resources.getDimensionPixelSize(R.dimen.distance_to_trigger_carousel_overscroll)
    }

    /**
     * Negative means no overscroll start point is recorded. onTouch stores the first x seen at an
     * end and resets it to -1 on up, on cancel, or when the pager leaves the ends.
     */
    private var overScrollStartedPointX = -1f

    /**
     * Set by the presenter. Here it only decides whether the start-overscroll toast is shown; it
     * does not block the swipe itself.
     */
    private var canSwipeTopicsBack = true
    private val boostedDrawable: BoostedDrawable by fastLazy {
        BoostedDrawable(requireContext())
    }
    /**
     * Peek height used while requests exist. The smaller requestPeekHeightEmpty is used when the
     * list is empty, and on small screens it also sets the fixed carousel lift.
     */
    private val requestPeekHeight by fastLazy {
        resources.getDimensionPixelSize(R.dimen.carousel_requests_peek_height)
    }

    private val requestPeekHeightEmpty by fastLazy {
        resources.getDimensionPixelSize(R.dimen.carousel_requests_peek_height_empty)
    }

    private val carouselToolbarHeight by fastLazy {
        resources.getDimensionPixelSize(R.dimen.carousel_toolbar_height)
    }

    private val spacingLarge by fastLazy {
        resources.getDimensionPixelSize(R.dimen.spacing_large)
    }

    private val nimbusAnimator by fastLazy {
        NimbusAnimatorImpl()
    }

    private val nimbusDrawable by fastLazy {
        // The drawable radius is half of the inner radius dimension. Its scale is animated through
        // nimbusAnimatorListener while nimbusAnimator runs.
        BoostedNimbusDrawable(
            resources.getDimensionPixelSize(R.dimen.carouselNimbusInnerRadius) / 2,
            resources.getColor(R.color.boosted_nimbus)
        )
    }

    /**
     * Bridges nimbusAnimator to the drawable: each new animated value changes only the drawable's
     * scale.
     */
    private val nimbusAnimatorListener = object : NimbusAnimator.Listener {
        override fun onNewValue(value: NimbusAnimator.Value) {
            nimbusDrawable.setNewAnimatedValue(value.scale)
        }
    }

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    // Once the container is measured, positions the sent request hint below the middle of a topic card
    private val carouselContainerOnLayoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // Layout callbacks can arrive before the container has a size. Returning early keeps
            // the listener registered until both dimensions are known.
            if (carouselContainer.measuredHeight == 0 || carouselContainer.measuredWidth == 0) return

            // Removing the listener first makes the measurement run once per registration, even
            // though later layouts of the container still happen.
            carouselContainer.removeOnLayoutChangeListener(this)
            // A throwaway topic item is inflated only to measure the height a card gets in the
            // container. It is never attached to the pager.
            val periodicTopicView = LayoutInflater.from(context).inflate(
                R.layout.carousel_item_topic, carouselViewPager, false
            ) as TopicCarouselItemView
            val periodicTopicViewHeight = periodicTopicView.measureCardHeight(carouselContainer.measuredWidth, carouselContainer.measuredHeight)

            with(sentRequestHintView.layoutParams as ViewGroup.MarginLayoutParams) {
                // The hint is placed just below the middle of a card. Example: a measured card
                // height of 800 and spacingLarge of 24 give 800 / 2 + 24 = 424 as the top margin.
                val halfLngPeriodicTopicViewHeight = periodicTopicViewHeight / 2
                topMargin = halfLngPeriodicTopicViewHeight + spacingLarge
                sentRequestHintView.layoutParams = this
            }
        }
    }

    /**
     * The mini dialer is attached to the dialog window's content layer so it floats above the
     * sheet. It needs the dialog's window when first read in onStart, and it receives its actions
     * through miniDialerActionsListener.
     */
    internal val miniDialerView: MiniDialerView by fastLazy {
        val contentView = dialog!!.window!!.decorView.findViewById<ViewGroup>(android.R.id.content)!!
        (contentView.inflateChild(R.layout.mini_dialer) as MiniDialerView)
            .also { miniDialerView ->
                miniDialerView.listener = miniDialerActionsListener
                miniDialerView.decorFitsSystemWindows = false
                contentView.addView(miniDialerView)
            }
    }

    private val miniDialerActionsListener: MiniDialerView.Listener by fastLazy {
        MiniDialerActionsListener(this)
    }

    /**
     * First read inflates the expanded profile card with the dark theme, wires its callbacks to
     * handler objects bound to this fragment, adds it to the dialog content, and sets the
     * inflation flag. presenter!! means the presenter must exist by then.
     */
    internal val expandedProfileView: ExpandedCarouselProfileCardView by fastLazy {
        isExpandedCarouselProfileCardViewInflated = true
        val contentView = dialog!!.window!!.decorView.findViewById<ViewGroup>(android.R.id.content)
        contentView
            .let {
                LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_BrirelorX_Dark))
                    .inflate(R.layout.expanded_carousel_profile_card, it, false) as ExpandedCarouselProfileCardView
            }
            .apply {
                baseInit(this@CarouselFragment, presenter!!)

                onDismissClick = ExpandedProfileCardVisibilityHandler(this@CarouselFragment)
                onRequestClick = ExpandedProfileSendRequestHandler(this@CarouselFragment)
                onChooseGiftClick = ExpandedProfileChooseGiftHandler(this@CarouselFragment)
                onSwipeNext = ExpandedProfileSwipeHandler(this@CarouselFragment)

                contentView.addView(this)
            }
    }

    private val carouselCardChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // The presenter receives the adapter's real position rather than the raw pager index,
            // while the raw index is what overscroll detection stores.
            presenter?.carouselPositionChanged(carouselPagerAdapter.getRealPosition())
            Timber.tag("scroll_toast").d("onPageSelected: $position")
            lastPagerPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            currentCarouselPagerState = state
            // Starting a drag on the carousel collapses a half-expanded request sheet so it no
            // longer covers the cards.
            if (state == ViewPager.SCROLL_STATE_DRAGGING && requestsBottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                requestsBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            // Once a swipe settles, the empty or pager state is recomputed from the adapter count,
            // which may have changed during the swipe.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                updateCarouselEmptyState(false)
            }

            // Any manual or programmatic scroll cancels a pending delayed auto-swipe, so the card
            // does not jump after the user has moved the pager.
            if (currentCarouselPagerState != ViewPager.SCROLL_STATE_IDLE) {
                swipeNextCardDelayedSubscription?.unsubscribe()
            }

            presenter?.carouselScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            Timber.tag("scroll_toast").d("onPageScrolled: $position, $positionOffset, current item = ${carouselViewPager.currentItem}")
            lastPagerScrollOffset = positionOffset

            // With position equal to currentItem, the offset grows only while moving toward the
            // next card. More than 0.15 of a page width counts as a forward swipe to block.
            if (frontSwipeErrorText != null
                && position == carouselViewPager.currentItem
                && positionOffset > 0.15
            ) {
                lastPagerTouchEvent?.apply {
                    // Clearing the stored event first keeps this block from running again until
                    // onTouch records a new event.
                    lastPagerTouchEvent = null
                    // A copy of the last touch event turned into ACTION_CANCEL ends the pager's
                    // drag. The copy is recycled after use, and setCurrentItem then snaps back to
                    // the same card.
                    val cancelEvent = MotionEvent.obtain(this).apply {
                        action = MotionEvent.ACTION_CANCEL
                    }
                    carouselViewPager.onTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                    carouselViewPager.setCurrentItem(
                        carouselViewPager.currentItem,
                        true
                    )

                    ToastCompat.makeText(context, frontSwipeErrorText!!, Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    private var overScrollDetected = false

    /**
     * Holds the most recently shown dialog. Each new dialog replaces it, and onDestroy dismisses
     * only what it holds at that point.
     */
    private var alert: Dialog? = null
    /**
     * Time of the last notification permission request. A denial that arrives within 500 ms of it
     * is taken as the system not showing a prompt.
     */
    private var lastTimeNotificationPermissionRequested = 0L

    private var requestHintSubscription: Subscription? = null
    private var talkSubscription: Subscription? = null

    /**
     * Request count seen by the previous onAdapterDataChanged, used to detect the list turning
     * empty or non-empty.
     */
    private var oldRequestItemCount = 0
    /**
     * Work to run once the microphone permission is granted. onPermissionsGranted runs it and
     * clears it. It stays stored after a denial until a later check replaces it.
     */
    private var onPermissionGrantedAction: (() -> Unit)? = null

    /**
     * Set from outside this class. While true, touches on the request sheet keep the outer dialog
     * from being dragged.
     */
    var isTouchingMinigameView = false

    private var ownProfile: Profile? = null

    /**
     * The animation currently moving the location popup. cancelAnimation and the hide listener
     * compare against it to tell a current animation from a superseded one.
     */
    private var animator: ObjectAnimator? = null

    /**
     * The visible filter promo, if any. Back press and onStop dismiss it, and its dismiss callback
     * clears the field.
     */
    private var filterPromoView: FilterPromoView? = null

    override fun showCommentRestrictionsDialog(topic: Topic) {
        // indexOf gives -1 when allowComment is not among the values, and a -1 selection leaves no
        // row checked.
        val selectedIndex = TopicCommentRestriction.values().indexOf(topic.allowComment)
        val restrictions = TopicCommentRestriction.values().map {
            when (it) {
                TopicCommentRestriction.ALL -> getString(R.string.topic_comment_restriction_all)
                TopicCommentRestriction.FAVES -> getString(R.string.topic_comment_restriction_faves)
                TopicCommentRestriction.ME -> getString(R.string.topic_comment_restriction_me)
            }
        }.toTypedArray()
        alert = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_comment_restrictions_message)
            .setNegativeButton(android.R.string.cancel, null)
            .setSingleChoiceItems(restrictions, selectedIndex, { dialogInterface, i ->
                if (i != selectedIndex) {
                    when (TopicCommentRestriction.values()[i]) {
                        TopicCommentRestriction.ALL -> getString(R.string.topic_comment_restriction_all)
                        TopicCommentRestriction.FAVES -> getString(R.string.topic_comment_restriction_faves)
                        TopicCommentRestriction.ME -> getString(R.string.topic_comment_restriction_me)
                    }.let { restrictionLabel ->
                        presenter?.changeTopicCommentRestriction(topic, TopicCommentRestriction.values()[i])
                    }
                }
                dialogInterface.dismiss()
            })
            .show()
    }


    // ===========================================================
    // ICarouselView interface
    // ===========================================================

    override fun addTutorCard(cardId: String) {
        // A tutor card added behind an open expanded profile would stay hidden, so the card is
        // closed first.
        carouselPagerAdapter.addTutorCard(cardId)
        if (isExpandedCarouselProfileCardViewInflated && expandedProfileView.visibility == View.VISIBLE) {
            expandedProfileView.hide(false, true)
        }
    }

    override fun carouselCardChanged(card: Card<*>) {
        carouselPagerAdapter.notifyItemChanged(card.id)
        // An open expanded card is refreshed only for topic cards, and it receives the adapter's
        // current saved gift and promo topic id.
        if (card.contentType === FeedContentType.TOPIC && isExpandedCarouselProfileCardViewInflated
                && expandedProfileView.visibility == View.VISIBLE) {
            @Suppress("UNCHECKED_CAST")
            expandedProfileView.tryToUpdateCard(card as Card<Topic>, carouselPagerAdapter.savedGift, carouselPagerAdapter.giftRequestPromoTopicId)
        }
    }

    override fun hideExpandedProfileCard() {
        if (isExpandedCarouselProfileCardViewInflated && expandedProfileView.visibility == View.VISIBLE) {
            expandedProfileView.hide(false, true)
        }
    }

    // ===========================================================
    // Fragment
    // ===========================================================

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Back press is handled in priority order: an open filter promo is dismissed first, then
        // an open expanded profile card is collapsed, and only otherwise does the dialog take its
        // default back action.
        Timber.tag("carousel1").e("onCreateDialog")
        val dialog = object : BottomSheetDialog(context!!, theme) {
            override fun onBackPressed() {
                filterPromoView.let {
                    if (it != null) {
                        it.dismiss()
                        filterPromoView = null
                        return
                    }
                }

                if (isExpandedCarouselProfileCardViewInflated && expandedProfileView.visibility == View.VISIBLE) {
                    hideExpandedProfileCard(expandedProfileView.card, false)
                } else {
                    super.onBackPressed()
                }
            }
        }

        // The window fills the screen so the sheet can expand to the full height set when the
        // dialog is shown.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setOnShowListener {

            Timber.tag("carousel1").e("showen")
            // Insets are only available once the window is attached, which is why the sizing waits
            // for the show callback.
            val rootInsets = ViewCompat.getRootWindowInsets(dialog.window!!.decorView)
            if (rootInsets != null) {
                view?.layoutParams?.let {
                    // The fragment view height becomes the decor height minus the status and
                    // navigation insets. Example: 2400 - 96 - 48 = 2256. When insets are null,
                    // none of this setup runs.
                    it.height = dialog.window?.decorView?.rootView?.measuredHeight!! - rootInsets.systemWindowInsetBottom - rootInsets.systemWindowInsetTop
                }

                // skipCollapsed, isFitToContents set to false and STATE_EXPANDED together keep the
                // dialog open at full height, with no intermediate collapsed stop.
                dialogBottomSheetBehavior.skipCollapsed = true
                dialogBottomSheetBehavior.isFitToContents = false
                dialogBottomSheetBehavior.setMaxHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                dialogBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                dialogBottomSheetBehavior.addBottomSheetCallback(BottomSheetStateCallback(this))
                if(isSmallScreenHeight){
                    // This reads the height assigned a few lines above, so the order matters.
                    // Example: a peek of 300 with 2256 - 156 of space gives a half-expanded ratio
                    // of about 0.143. The carousel is then fixed up by half the empty peek,
                    // because changeCarouselLayoutTranslation does nothing on small screens.
                    requestsBottomSheetBehavior.halfExpandedRatio = requestPeekHeight.toFloat() / (requireView().layoutParams!!.height - carouselToolbarHeight)
                    carouselLayoutView.translationY = -requestPeekHeightEmpty / 2f
                }
            }
        }
        return dialog
    }


    
    override fun onDismiss(dialog: DialogInterface) {
        // Tells the presenter and clears the activity's opened flag that show set, so show can
        // open the carousel again.
        super.onDismiss(dialog)
        (presenter as ICarouselPresenter?)?.onDismiss()
        (activity as? BaseActivity<*, *>)?.carouselClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Receives the gift chooser's result through the parent fragment manager, which is the
        // same manager openGiftChooserForRequest shows it on. The user is required, and !! throws
        // without it, while both gifts may be null.
        parentFragmentManager.setFragmentResultListener(
                "ChooseGiftForRequestFragment::Result", this
        ) { _, bundle ->
            val user: User = bundle.getParcelable("RESULT_USER")!!
            
            val selectedGift: Gift? = bundle.getParcelable("RESULT_SELECTED_GIFT")
            
            val savedGift: Gift? = bundle.getParcelable("RESULT_SAVED_GIFT")

            (presenter as ICarouselPresenter?)?.giftChooserResultReceived(user, selectedGift, savedGift)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cloning the inflater with a dark theme wrapper styles the whole carousel layout dark,
        // whatever the activity theme.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_BrirelorX_Dark))
        return themedInflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        carouselEmptyBtn.setOnClickListener {
            (presenter as ICarouselPresenter?)?.filterClicked()
        }

        filterButton.setOnClickListener {
            (presenter as ICarouselPresenter?)?.filterClicked()
        }

        collapseButton.setOnClickListener {
            (presenter as ICarouselPresenter?)?.collapseClicked()
        }

        // Character.toChars turns the code point into its UTF-16 chars, and the resulting string
        // fills the error text's format argument.
        val emoji = Character.toChars(0x1F634).concatToString()
        carouselRetryTextView.text = getString(R.string.placeholder_error_carousel, emoji)
        carouselRetryBtn.setOnClickListener {
            (presenter as ICarouselPresenter?)?.retryLoadCarouselClicked()
        }

        // offscreenPageLimit 2 keeps two cards on each side of the current one alive. This
        // fragment is also the pager's touch listener, so it sees every event for overscroll
        // detection.
        carouselViewPager.setPageMargin(resources.getDimensionPixelSize(R.dimen.carousel_page_margin))
        carouselViewPager.setAllowedSwipeDirection(NonSwipeableViewPager.SwipeDirection.ALL)
        carouselViewPager.offscreenPageLimit = 2
        carouselViewPager.setOnTouchListener(this)

        avatarBoostedView.background = boostedDrawable

        // Applies the initial lift for a collapsed sheet, which is half of the current peek
        // height.
        changeCarouselLayoutTranslation(0f)

        // Disabling swipe for bot sheet of this fragment
        requestsBottomSheetView.setOnTouchListener { _, event ->
            dialogBottomSheetBehavior.isDraggable = (event.action == MotionEvent.ACTION_UP
                    || event.action == MotionEvent.ACTION_CANCEL)
                    && !isTouchingMinigameView
            // Returning true consumes the event, so it is not passed on to the sheet view's own
            // onTouchEvent.
            return@setOnTouchListener true
        }

        // Disabling swipe for both bottom sheets while the fave view is touched
        suggestedFaveBottomSheet.setOnTouchListener { _, event ->
            this@CarouselFragment.requestsBottomSheetBehavior.isDraggable = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
            this@CarouselFragment.dialogBottomSheetBehavior.isDraggable = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
            return@setOnTouchListener true
        }

        emptyPlaceholderButton.setOnClickListener {
            (presenter as ICarouselPresenter?)?.setUpCardClicked()
        }
        // Clearing the tint lets the button's background drawable show its own colors instead of
        // the theme tint.
        emptyPlaceholderButton.backgroundTintList = null

        requestsBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // While the request sheet slides, the carousel is shifted to stay centred in the
                // space left above it.
                changeCarouselLayoutTranslation(slideOffset)
            }
        })

        avatarView.setOnClickListener {
            (presenter as ICarouselPresenter?)?.ownUserClicked()
        }

        boostingHintView.setOnClickListener {
            (presenter as ICarouselPresenter?)?.boostingHintClicked()
        }

        val smileEmoji = Character.toChars(0x1F634).concatToString()
        retryText.text = getString(R.string.placeholder_error_talk_requests, smileEmoji)

        // The presenter must also implement DetailedTalkRequestActionsListener. The non-null cast
        // throws if it doesn't or if no presenter exists yet.
        detailedTalkRequestView.detailedTalkRequestActionsListener = presenter as DetailedTalkRequestActionsListener

        recyclerView.addItemDecoration(UserTalkRequestItemDecoration(context))

        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        onlineGroupView.setOnClickListener {
            recyclerView.fastAndSmoothScrollToTop()
        }

        // Before the first scroll-state change, updates come only from layout or programmatic
        // scrolls and are posted so they run after layout. Once a user scroll has started, the
        // label is also updated at once for smoother tracking. The flag is never reset.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var scrollStateHasBeenChanged = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollStateHasBeenChanged = true
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                changeOnlineGroupViewVisibility()
                if (scrollStateHasBeenChanged) {
                    changeNotAvailableViewVisibilityAndOffset()
                    postChangeNotAvailableViewVisibilityAndOffset()
                } else {
                    postChangeNotAvailableViewVisibilityAndOffset()
                }
            }
        })

        confettiView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // When the fragment is being removed, the confetti view is left alone.
                if (!isRemoving) {
                    confettiView.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                if (!isRemoving) {
                    confettiView.visibility = View.GONE
                }
            }
        })

        nimbusView.background = nimbusDrawable

        sentRequestHintView.visibility = View.GONE

        // Small screens show the request hint as a toast instead, so the hint view is never
        // positioned for them.
        if (!isSmallScreenHeight) {
            carouselContainer.addOnLayoutChangeListener(carouselContainerOnLayoutChangeListener)
        }

        // Same rule as the request view: the presenter must implement
        // SuggestedFaveView.SuggestedFaveActionsListener, or the cast throws.
        suggestedFaveBottomSheet.suggestedFaveActionsListener = presenter as SuggestedFaveView.SuggestedFaveActionsListener
    }

    override fun onResume() {
        super.onResume()
        (presenter as ICarouselPresenter?)?.onResume()
        // Restarts the nimbus animation that feeds the boosted drawable around the avatar.
        nimbusAnimator.addListener(nimbusAnimatorListener)
        nimbusAnimator.onResume()
    }

    override fun onStart() {
        super.onStart()
        (presenter as ICarouselPresenter?)?.onStart()
        nimbusAnimator.addListener(nimbusAnimatorListener)
        nimbusAnimator.onResume()

        val presenter = presenter as ICarouselPresenter?
        presenter?.onNewNotificationsStatus(requireContext().areNotificationsAllowed(), true)
        miniDialerView.onStart()
        // A new talk subscription is made on each start and cancelled in onStop. Every emission is
        // passed to the mini dialer.
        talkSubscription = this.talkSessionManager.talk.subscribe {
            Timber.tag("minidialer").e("talk = $it")
            // Club id of a connecting or connected talk; "INVALID" when the talk has no club
            val clubId = ((it as? Talk.Connecting<*>)?.entity as? ClubItem)?.id
                    ?: ((it as? Talk.Connected<*>)?.entity as? ClubItem).let { item ->
                        if (item != null) item.id else "INVALID"
                    }

            miniDialerView.bindTalk(if (clubId != null) it else Talk.None)
        }
    }

    override fun onPause() {
        super.onPause()
        (presenter as ICarouselPresenter?)?.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Pending timers are cancelled and the request hint is hidden, so a timer cannot fire
        // while the screen is stopped.
        swipeNextCardDelayedSubscription?.unsubscribe()
        requestHintSubscription?.unsubscribe()
        sentRequestHintView.visibility = View.GONE
        (presenter as ICarouselPresenter?)?.onStop()
        // Only a promo in short mode is dismissed on stop; a fullscreen promo stays across stop
        // and start.
        filterPromoView?.let { promoView ->
            if (promoView.shortMode) {
                promoView.dismiss()
                filterPromoView = null
            }
        }
        nimbusAnimator.addListener(nimbusAnimatorListener)
        nimbusAnimator.onPause()
        talkSubscription?.unsubscribe()
        miniDialerView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The expanded card is destroyed only if it was ever inflated, so reading it here does not
        // create it.
        alert?.dismiss()
        miniDialerView.destroy()
        if (isExpandedCarouselProfileCardViewInflated) {
            expandedProfileView.destroy()
        }
    }

    override fun initializePresenter(): ICarouselPresenter {
        val bundle = arguments
        // Missing arguments or a null source throw here, so the fragment must be created through
        // newInstance or show.
        val requestSource = bundle?.getString("ARG_SOURCE")!!
        val sourceId = bundle.getString("ARG_SOURCE_ID")
        val user = bundle.getString("ARG_USER")
        val targetRequestId = bundle.getString("ARG_TARGET_REQUEST_ID")

        return DaggerCarouselComponent.builder()
                .appComponent(appComponent)
                .carouselModule(CarouselModule(requestSource, sourceId, user, targetRequestId))
                .build().presenter
    }

    override fun initCarousel(profile: Profile) {
        this.ownProfile = profile
        updateProfile(profile)
        // The adapter receives the presenter as its CarouselActionsListener, and this cast throws
        // if the presenter does not implement it. Every later adapter use depends on this call.
        carouselPagerAdapter = CarouselPagerAdapter(carouselViewPager, profile, presenter!! as CarouselActionsListener)
        carouselViewPager.adapter = carouselPagerAdapter
    }

    

    override fun startCarousel(cards: List<Card<*>>, tutorCards: Set<String>, lastPagerPosition: Int) {
        carouselPagerAdapter.setTutorCards(tutorCards)
        carouselPagerAdapter.setCards(cards)

        // The start position is set before the page listener is attached, so the presenter gets no
        // carouselPositionChanged for this jump.
        carouselViewPager.currentItem = lastPagerPosition
        this.lastPagerPosition = lastPagerPosition
        carouselViewPager.addOnPageChangeListener(carouselCardChangeListener)
    }

    override fun stopCarousel() {
        carouselViewPager.removeOnPageChangeListener(carouselCardChangeListener)
        // Resets the overscroll inputs so a restarted carousel starts at the first page with no
        // offset.
        lastPagerPosition = 0
        lastPagerScrollOffset = 0f
        carouselPagerAdapter.reset()
    }

    override fun setCarouselState(state: Carousel.State) {
        when(state) {
            // While cards load, the progress view shows and the container hides. Error shows the
            // error view only when the adapter is empty. Uninitialized is rejected with an
            // exception.
            Carousel.State.LoadingCards, Carousel.State.LoadingUserCard -> setCarouselShown(false)
            Carousel.State.Cards -> {
                setCarouselShown(true)
                updateCarouselEmptyState(false)
            }
            Carousel.State.Error -> {
                setCarouselShown(true)
                updateCarouselEmptyState(true)
            }
            Carousel.State.Uninitialized -> throw IllegalArgumentException()
        }
    }

    override fun carouselCardSetChanged() {
        carouselPagerAdapter.notifyItemSetChanged()
        updateCarouselEmptyState(false)
        // Jumping without animation to the first card after a full reload is skipped when no cards
        // exist.
        if (carouselPagerAdapter.count > 0) {
            carouselViewPager.setCurrentItem(0, false)
        }
    }

    override fun updateCarousel(position: Int) {
        carouselPagerAdapter.notifyItemSetChanged()
        updateCarouselEmptyState(false)
        carouselViewPager.setCurrentItem(position, false)
    }

    override fun userCountChanged(userCount: Int) {
        // The plural form picks the title by count, with a separate string for zero users.
        toolbarTitleView.text = if (userCount == 0) {
            getString(R.string.carousel_title_empty)
        } else {
            resources.getQuantityString(R.plurals.carousel_title, userCount, userCount)
        }
    }

    override fun openFeedSettings(topicId: String?) {
        // The settings screen reads no topic id.
        FeedSettingsActivity.start(requireContext())
    }

    override fun showReportTopicDialog(topic: Topic) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_message_topic_report)
                .setPositiveButton(R.string.dialog_button_topic_report) { _, _ -> presenter?.reportTopic(topic) }
                .setNegativeButton(R.string.dialog_button_topic_report_n_mute_user) { _, _ -> presenter?.reportTopicAndMuteAuthor(topic) }
                .setNeutralButton(android.R.string.cancel, null)
                .show()
    }

    override fun showMuteAuthorDialog(topic: Topic) {
        val builder = MaterialAlertDialogBuilder(requireContext())
                .setTitle(topic.author!!.expandTemplateWithFormattedName(requireContext(), R.string.dialog_mute_user_title))
                .setMessage(R.string.dialog_mute_user_message)
                .setPositiveButton(R.string.dialog_mute_user_button_mute) { _, _ -> presenter?.muteAuthor(topic) }

        // Users whose roles hold MODER_VIOLATE_CONTENT don't get the mute-and-report button. A
        // null profile or null roles count as lacking the role, so the button is shown.
        if (ownProfile?.roles?.contains(UserRole.MODER_VIOLATE_CONTENT) != true) {
            builder.setNegativeButton(R.string.dialog_mute_user_button_mute_n_report) { _, _ -> presenter?.muteAuthorAndReportTopic(topic) }
        }

        alert = builder.setNeutralButton(android.R.string.cancel, null)
                .show()
    }

    override fun showDeleteOwnTopicDialog(topicId: String) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_message_topic_delete_own)
                .setPositiveButton(R.string.dialog_button_delete) { _, _ -> presenter?.deleteTopic(topicId) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showDeleteAndBanDialog(topicId: String, userId: String) {
        // The option list order is the order shown in the chooser.
        val options = listOf(DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_content), DeleteAndBanOption.DELETE_CONTENT),
                DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_n_ban_1d), DeleteAndBanOption.DELETE_AND_BAN_1D),
                DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_n_ban_4ever), DeleteAndBanOption.DELETE_AND_BAN_4EVER),
                DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_all_n_ban_4ever), DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER))

        // The chooser callback dismisses the chooser before the presenter may open a confirmation
        // dialog, which replaces alert.
        alert = AlertDialogs.showOptionChooserDialog(context, getString(R.string.dialog_delete_n_ban_message), options, {
            alert?.dismiss()
            presenter?.deleteAndBanOptionSelected(topicId, userId, it)
        })
    }

    override fun showDeleteAndBanConfirmationDialog(topicId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.dialog_delete_n_ban_confirmation_message, option.text))
                .setPositiveButton(android.R.string.yes) { _, _ -> presenter?.deleteAndBanUser(topicId, userId, option.value) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun violateTopicDialog(topic: Topic, reasons: List<ModerationReason>) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_title_topic_violation_reason)
                .setItems(Array(reasons.size) { i -> reasons[i].text }) { _, which -> presenter?.violateTopic(topic, reasons[which]) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showClarifyDialog(contentId: String, moderationContentType: ModerationContentType, moderationReason: ModerationReason, isOldContent: Boolean) {
        // This overload passes the content id and old-content flag to the presenter itself. The
        // two-argument overload below delegates the dialog to the expanded card.
        alert = ModerationDialogs.showClarifyDialog(requireContext()) { presenter?.clarificationEntered(contentId, moderationContentType, moderationReason, it, isOldContent) }
    }

    override fun showClarifyDialog(moderationContentType: ModerationContentType, moderationReason: ModerationReason) {
        expandedProfileView.showClarifyDialog(moderationContentType, moderationReason)
    }

    override fun showFirstPromoteTopicDialog(topic: Topic) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_message_topic_featuring)
                .setPositiveButton(R.string.dialog_button_topic_featuring_ok) { _, _ -> presenter?.promoteTopic(topic) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showPromoteTopicDialog(topic: Topic) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_promote_topic_dialog_message)
                .setPositiveButton(R.string.dialog_promote_topic_dialog_button) { _, _ -> presenter?.promoteTopic(topic) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showStopPromotingTopicDialog(topicId: String) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_message_stop_promoting_message)
                .setPositiveButton(R.string.dialog_message_stop_promoting_button) { _, _ -> presenter?.stopPromotingTopic(topicId) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }


    // region Constants and variables
    

    private enum class PermissionDialogType {
        /**
         * RATIONALE asks for location permission, APP_DISABLED sends the user to the app's system
         * settings, and PROFILE_DISABLED asks the presenter to enable distances in the profile.
         */
        RATIONALE,
        APP_DISABLED,
        PROFILE_DISABLED
    }
    // endregion

    // region Dialogs

    override fun showCancelTopicCallRequestDialog(topic: Topic) {
        // Only the positive button acts: it asks the presenter to cancel the call request for the
        // topic.
        this.alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_cancel_request_message)
                .setPositiveButton(R.string.dialog_cancel_request_button) { _: DialogInterface, _: Int ->
                    presenter?.cancelTopicCallRequest(topic)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }
    // endregion

    // region Toasts

    override fun showCommentRestrictionsChangedToast() {
        ToastCompat.makeText(requireContext(), R.string.toast_topic_comment_restrictions_updated, Toast.LENGTH_SHORT).show()
    }

    override fun showCarouselReportsDisabledToast() {
        ToastCompat.makeText(requireContext(), R.string.toast_carousel_report_disabled, Toast.LENGTH_SHORT).show()
    }

    override fun showCarouselTargetUserUnavailableToast() {
        ToastCompat.makeText(requireContext(), R.string.carousel_target_user_unavailable_toast, Toast.LENGTH_SHORT).show()
    }

    override fun showTopicVoiceModeChangedToast(enabled: Boolean) {
        ToastCompat.makeText(
            requireContext(),
            if (enabled) R.string.toast_voice_mode_enabled else R.string.toast_voice_mode_disabled,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showTopicEditNotAllowedDialog() {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_topic_edit_unavailable)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show()
    }
    // endregion

    // region Permissions

    override fun checkMicPermissions(topic: Topic, shouldChooseGift: Boolean) {
        // The action clears itself after running, and onPermissionsGranted clears it as well, so
        // it runs at most once per grant.
        onPermissionGrantedAction = {
            presenter?.onPermissionsGranted(topic, shouldChooseGift)
            onPermissionGrantedAction = null
        }

        checkMicPermissionsInternal()
    }

    // endregion

    // region Callbacks
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        // 23 is the microphone request code used by both mic check paths, 121 matches the location
        // constant, and 2222 is the notification request code. Any other code goes to the base
        // class.
        when (requestCode) {
            23 -> {
                Timber.d("PERMISSION RESULT")
                
                // An empty grantResults array, as when a request is interrupted, counts as a
                // denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED")
                    onPermissionsGranted()
                } else {
                    // After a denial, a false rationale flag means the system will not show the
                    // prompt again, so the only route left is the app's settings page.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
                        // the permission is disabled otherwise
                        val context = requireContext()
                        this.alert = PermissionDialogs.showMicrophoneDialog(context) { _: DialogInterface, _: Int ->
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", requireContext().packageName, null)
                            startActivity(intent)
                        }
                    }
                }
            }

            121 -> {
                Timber.d("PERMISSION RESULT")
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED")
                    presenter?.onLocationPermissionsGranted()
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showPermissionsDialog(PermissionDialogType.APP_DISABLED)
                    }
                }
            }

            2222 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter?.onNewNotificationsStatus(true, true)
                } else {
                    // A denial arriving within 500 ms of the request is treated as shown without
                    // any prompt, so the settings dialog is offered. A slower denial is reported
                    // as a user decision.
                    if (SystemClock.elapsedRealtime() - lastTimeNotificationPermissionRequested < 500) {
                        showAppSettingsDialog()
                    } else {
                        presenter?.onNewNotificationsStatus(false, false)
                    }
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onContentReported() {
        ToastCompat.makeText(requireContext(), R.string.toast_topic_reported, Toast.LENGTH_SHORT).show()
    }

    override fun onContentReportedAndAuthorMuted(author: User) {
        val context = requireContext()
        ToastCompat.makeText(
            context,
            author.expandTemplateWithFormattedName(context, R.string.toast_topic_reported_n_user_muted, TextOn.UNKNOWN),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onAuthorMuted(author: User) {
        val context = requireContext()
        ToastCompat.makeText(
            context,
            author.expandTemplateWithFormattedName(context, R.string.toast_user_muted, TextOn.UNKNOWN),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onAuthorMutedAndContentReported(author: User) {
        val context = requireContext()
        ToastCompat.makeText(
            context,
            author.expandTemplateWithFormattedName(context, R.string.toast_user_muted_n_topic_reported, TextOn.UNKNOWN),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onSubscribedToTopic() {
        ToastCompat.makeText(requireContext(), R.string.toast_topic_subscribed, Toast.LENGTH_SHORT).show()
    }

    override fun onUnsubscribeFromTopic() {
        ToastCompat.makeText(requireContext(), R.string.toast_topic_unsubscribed, Toast.LENGTH_SHORT).show()
    }

    override fun onUserLinkCopied() {
        ToastCompat.makeText(requireContext(), R.string.toast_link_copied_to_cb, Toast.LENGTH_SHORT).show()
    }

    override fun openTopic(topic: Topic) {
        TopicActivity.start(requireContext(), topic)
    }

    override fun openClubScreen(club: ClubItem) {
        ClubActivity.start(requireContext(), club.id, club)
    }

    override fun openUserProfile(user: User) {
        UserProfileActivity.start(requireContext(), user)
    }

    override fun openUserProfile(event: FaveSuggestedEvent) {
        UserProfileActivity.start(requireContext(), event.user, event.trigger)
    }

    override fun openUrl(url: String) {
        try {
            // Any failure to start the view intent, such as no app handling the URL, is only
            // printed, and nothing is shown to the user.
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    override fun openTopicEditScreen(topic: Topic) {
        TopicEditActivity.start(requireContext(), topic)
    }

    override fun openMyCardScreen() {
        MyCardActivity.startForResult(requireActivity(), 123)
    }

    override fun thankModer(oldContent: Boolean) {
        ToastCompat.makeText(
            requireContext(),
            if (oldContent) R.string.moder_thanks_old_content else R.string.moder_thanks,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun thankModer() {
        expandedProfileView.thankModer()
    }

    override fun onSuccessUnsure() {
        ToastCompat.makeText(requireContext(), R.string.moder_success_unsure_new, Toast.LENGTH_SHORT).show()
    }

    override fun setCarouselSwipesEnabled(enabled: Boolean) {
        // Besides limiting the pager's swipe direction, this sets profileActionsEnabled on the
        // TopicCarouselItemView class, so the setting covers every topic item at once.
        carouselViewPager.allowedSwipeDirection =
                if (enabled) NonSwipeableViewPager.SwipeDirection.ALL else NonSwipeableViewPager.SwipeDirection.NONE
        TopicCarouselItemView.profileActionsEnabled = enabled
    }

    override fun setCarouselFrontSwipeErrorText(text: String?) {
        frontSwipeErrorText = text
    }

    override fun scrollCarouselToPosition(position: Int) {
        // Positions outside the adapter range are ignored instead of being passed to the pager.
        if (position >= 0 && position < carouselPagerAdapter.count) {
            carouselViewPager.setCurrentItem(position, true)
        }
    }

    override fun showCarouselRevertPopup(isHtml: Boolean, user: User, topicId: String) {
        if (isHtml) {
            // Every subscription popup uses request code 45067, which onActivityResult turns into
            // payPopupClosed. isHtml only picks the popup activity.
            HtmlSubscriptionPayPopupActivity.startForResultCarouselRevert(this, 45067, SubscriptionAction.SUBSCRIBE, user, topicId)
        } else {
            SubscriptionPayPopupActivity.startForResultCarouselRevert(this, 45067, SubscriptionAction.SUBSCRIBE, user, topicId)
        }
    }

    override fun showCarouselSwipePopup(isHtml: Boolean, user: User, topicId: String) {
        if (isHtml) {
            HtmlSubscriptionPayPopupActivity.startForResultCarouselSwipe(this, 45067, SubscriptionAction.SUBSCRIBE, user, topicId)
        } else {
            SubscriptionPayPopupActivity.startForResultCarouselSwipe(this, 45067, SubscriptionAction.SUBSCRIBE, user, topicId)
        }
    }

    override fun showTalkRequestPopup(isHtml: Boolean, user: User, topicId: String) {
        if (isHtml) {
            HtmlSubscriptionPayPopupActivity.startForResultTalkRequest(this, 45067, SubscriptionAction.SUBSCRIBE, user, topicId)
        } else {
            SubscriptionPayPopupActivity.startForResultTalkRequest(this, 45067, SubscriptionAction.SUBSCRIBE, user, topicId)
        }
    }

    override fun openGiftsPayPopup(cancelType: Int, headerText: String?, text: String?) {
        InappPayPopupActivity.startForResultGifts(this, 12345, cancelType, headerText, text)
    }

    // endregion

    // region Interface
    override fun setCanSwipeTopicsBack(can: Boolean) {
        // Read only by onTouch, where false shows a toast when the user pulls back past the first
        // card.
        canSwipeTopicsBack = can
    }

    override fun updateProfile(profile: Profile) {
        ownProfile = profile
        // A boosted profile shows the boost ring and nimbus, hides the avatar overlay and swaps
        // the empty placeholder for the boosting one; a profile that is not boosted gets the
        // reverse.
        if (profile.isBoosted) {
            avatarBoostedView.visibility = View.VISIBLE
            nimbusView.visibility = View.VISIBLE
            // A profile with a shape draws the boosted ring as a circle.
            boostedDrawable.circle = profile.shape != null
            avatarHiddenOverlay.visibility = View.GONE
            emptyPlaceholder.visibility = View.GONE
            emptyBoostingPlaceholder.visibility = View.VISIBLE
        } else {
            avatarBoostedView.visibility = View.GONE
            nimbusView.visibility = View.GONE
            avatarHiddenOverlay.visibility = View.VISIBLE
            emptyPlaceholder.visibility = View.VISIBLE
            emptyBoostingPlaceholder.visibility = View.GONE
        }
        AvatarUtils.setAvatarSmall(avatarView, profile, true)
        AvatarUtils.setAvatarMedium(placeholderAvatarView, profile,  true)
        // The requests title depends on the boosted flag, so it is recomputed here.
        changeRequestsTitle()
    }

    override fun clearTutorCards() {
        carouselPagerAdapter.clearTutorCards()
    }
    override fun showRequestTutorHint() {
        // Small screens show a toast. Other screens show the hint view and hide it again 5 seconds
        // later with a one-shot timer, which take(1) stops after one tick.
        if (isSmallScreenHeight) {
            ToastCompat.makeText(context, R.string.carousel_topic_card_request_hint_toast, Toast.LENGTH_LONG).show()
        } else {
            sentRequestHintView.visibility = View.VISIBLE
            val observable = Observable.interval(5000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
            requestHintSubscription = observable.subscribe { sentRequestHintView.visibility = View.GONE }
        }
    }
    // endregion

    override fun showConfetti() {
        // Rewinding to frame 0 restarts the confetti from the beginning even if an earlier run was
        // still playing.
        confettiView.visibility = View.VISIBLE
        confettiView.setFrame(0)
        confettiView.playAnimation()
    }

    override fun swipeNextCard() {
        val nextPage = carouselViewPager.currentItem + 1
        // Moves only when a next page exists, so at the last card this call does nothing.
        if (nextPage in 0 until carouselPagerAdapter.count) {
            carouselViewPager.setCurrentItem(nextPage, true)
        }
    }

    override fun swipeNextCardDelayed() {
        val subscription = swipeNextCardDelayedSubscription
        // While a delayed swipe is still pending, a new request is dropped instead of stacking a
        // second timer.
        if (subscription?.isUnsubscribed == false) return

        // Waits 2 seconds on the computation scheduler and then swipes on the main thread.
        // Dragging the pager or stopping the screen cancels it.
        swipeNextCardDelayedSubscription = Observable.interval(
                2000L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                swipeNextCard()
            }
    }

    override fun dismiss() {
        dialog?.dismiss()
    }

    override fun showBoostingHint(profile: Profile) {
        boostingHintView.bind(profile)
        boostingHintView.visibility = View.VISIBLE
    }

    override fun hideBoostingHint() {
        boostingHintView.visibility = View.GONE
    }

    override fun showFullscreenFilterPromo(profile: Profile): Boolean {
        // The promo is stored so back press and onStop can close it. Its dismiss callback clears
        // the field before telling the presenter, and returning true reports the promo as shown.
        filterPromoView = FilterPromoView.showFullscreen(
            this,
            profile,
            true,
            { presenter?.feedPromoClicked() },
            {
                filterPromoView = null
                presenter?.feedPromoDismissed()
            }
        )
        return true
    }

    override fun showSimpleFilterPromo(profile: Profile): Boolean {
        filterPromoView = FilterPromoView.showSimple(
            this,
            profile,
            true,
            { presenter?.feedPromoClicked() },
            {
                filterPromoView = null
                presenter?.feedPromoDismissed()
            }
        )
        return true
    }

    override fun setTalkRequestExpire(expireTime: Int) {
        detailedTalkRequestView.talkRequestExpire = expireTime
    }

    override fun changeCheckedRequest(request: TalkRequest) {
        // Binds the chosen request to the detail view and marks the same id as checked in the
        // list, keeping both in step.
        detailedTalkRequestView.bind(request)
        (adapter as UserTalkRequestAdapter).setCheckedItemId(request.id)
    }

    override fun updateCheckedRequestExpiredTime() {
        detailedTalkRequestView.updateExpiresText()
    }

    override fun openUserScreen(user: User) {
        UserProfileActivity.start(context, user)
    }

    override fun showCallNotAvailableMessage(user: User) {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(user.expandTemplateWithFormattedName(
                        context,
                        R.string.dialog_accept_request_not_available_message
                ))
                .setPositiveButton(R.string.dialog_accept_request_not_available_button, null)
                .setCancelable(true)
                .show()
    }

    // ---------------------------------------------------------------------------------------------
    // EntityListBottomSheetDialogFragment
    // ---------------------------------------------------------------------------------------------

    override fun onAdapterDataChanged() {
        // Sets up the detail view, the online and not-available labels and the sheet size from the
        // request count, then records the count for the next call.
        val adapter = adapter as UserTalkRequestAdapter
        val requestsCount = adapter.itemCount

        if (requestsCount > 0) {
            detailedTalkRequestView.visibility = View.VISIBLE
            detailedTalkRequestView.isEnabled = true

            val onlineCount = (adapter as UserTalkRequestAdapter).getOnlineRequestsCount()
            // With no online requests the counter text keeps its last value, and
            // changeOnlineGroupViewVisibility hides the group.
            if (onlineCount > 0) onlineCounterView.text = onlineCount.toString()
            changeOnlineGroupViewVisibility()
            postChangeNotAvailableViewVisibilityAndOffset()

            // On small screens the sheet opens to half height only when the first request arrives
            // while it is collapsed. Other screens switch to the larger peek and then recompute
            // the carousel lift.
            if (isSmallScreenHeight) {
                val wasEmpty = oldRequestItemCount == 0
                if (wasEmpty && requestsBottomSheetBehavior.state == STATE_COLLAPSED) {
                    requestsBottomSheetBehavior.state = STATE_HALF_EXPANDED
                }
            } else {
                if (requestsBottomSheetBehavior.peekHeight != requestPeekHeight) {
                    requestsBottomSheetBehavior.setPeekHeight(requestPeekHeight, true)
                    changeCarouselLayoutTranslation(0f)
                }
            }

        } else {
            detailedTalkRequestView.visibility = View.INVISIBLE
            detailedTalkRequestView.isEnabled = false
            onlineGroupView.visibility = View.GONE
            notAvailableView.visibility = View.GONE

            // On small screens a half-expanded sheet collapses when the last request goes away.
            // Other screens shrink to the empty peek.
            if (isSmallScreenHeight) {
                val wasNotEmpty = oldRequestItemCount > 0
                if (wasNotEmpty && requestsBottomSheetBehavior.state == STATE_HALF_EXPANDED) {
                    requestsBottomSheetBehavior.state = STATE_COLLAPSED
                }
            } else {
                if (requestsBottomSheetBehavior.peekHeight != requestPeekHeightEmpty) {
                    requestsBottomSheetBehavior.setPeekHeight(requestPeekHeightEmpty, true)
                    changeCarouselLayoutTranslation(0f)
                }
            }
        }

        changeRequestsTitle()
        oldRequestItemCount = requestsCount
    }

    override fun setListShown(shown: Boolean) {
        // INVISIBLE keeps the hidden view's layout space, so the sheet does not change size
        // between loading and list.
        progressContainer.visibility = if (shown) View.INVISIBLE else View.VISIBLE
        listContainer.visibility = if (shown) View.VISIBLE else View.INVISIBLE
    }

    override fun showErrorView() {
        emptyView?.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        recyclerView.visibility = View.INVISIBLE
    }

    override fun showRecyclerView() {
        emptyView?.visibility = View.GONE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    override fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.INVISIBLE
    }

    override fun setItems(items: List<TalkRequest>, animate: Boolean) {
        super.setItems(items, animate)
        // After a full list replace, the list scrolls back to the first request.
        layoutManager.scrollToPosition(0)
    }

    override fun itemInserted(position: Int) {
        super.itemInserted(position)
        // A request inserted at the front is scrolled into view only when the user was already at
        // the start, so a user browsing further along is not moved.
        if (position == 0 && isFirstRequestOnTop()) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun itemMoved(fromPosition: Int, toPosition: Int) {
        super.itemMoved(fromPosition, toPosition)
        // Moves into or out of the first slot keep the list pinned to the start under the same
        // condition.
        if ((toPosition == 0 || fromPosition == 0) && isFirstRequestOnTop()) {
            recyclerView.scrollToPosition(0)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // ExpandedCarouselProfileCardView
    // ---------------------------------------------------------------------------------------------

    override fun init(ownRoles: List<UserRole>) {
        // Each of these contract methods forwards to expandedProfileView, and reading it inflates
        // and attaches the card if it has not been created yet.
        expandedProfileView.init(ownRoles)
    }

    override fun setUser(user: User, isUpdatingIds: Boolean) {
        expandedProfileView.setUser(user, isUpdatingIds)
    }

    override fun setFullProfileState(state: FullProfileState, isUpdatingVip: Boolean) {
        expandedProfileView.setFullProfileState(state, isUpdatingVip)
    }

    override fun setUserGifts(userGiftsInfo: UserGiftsInfo) {
        expandedProfileView.setUserGifts(userGiftsInfo)
    }

    override fun setProfileBackground(backgroundUrl: String) {
        expandedProfileView.setProfileBackground(backgroundUrl)
    }

    override fun setProfileBackgroundFromAvatar(avatarUrl: String?) {
        expandedProfileView.setProfileBackgroundFromAvatar(avatarUrl)
    }

    override fun setProfileBackgroundColor(color: Int) {
        expandedProfileView.setProfileBackgroundColor(color)
    }

    override fun openUserFeedScreen(fullUser: FullUser) {
        expandedProfileView.openUserFeedScreen(fullUser)
    }

    override fun openUserClubsScreen(fullUser: FullUser) {
        expandedProfileView.openUserClubsScreen(fullUser)
    }

    override fun openUserFavesScreen(fullUser: FullUser) {
        expandedProfileView.openUserFavesScreen(fullUser)
    }

    override fun openUserFavedScreen(fullUser: FullUser) {
        expandedProfileView.openUserFavedScreen(fullUser)
    }

    override fun openUserProfileScreen(user: User) {
        expandedProfileView.openUserProfileScreen(user)
    }

    override fun openUserProfileScreen(event: FaveSuggestedEvent) {
        expandedProfileView.openUserProfileScreen(event)
    }

    override fun openGiftSenderScreen(gift: Gift, isAnonymous: Boolean, sender: User?) {
        expandedProfileView.openGiftSenderScreen(gift, isAnonymous, sender)
    }

    override fun userIdCopied() {
        expandedProfileView.userIdCopied()
    }

    override fun setShouldAnimateFave(shouldAnimateFave: Boolean) {
        expandedProfileView.setShouldAnimateFave(shouldAnimateFave)
    }

    override fun showBlockDialog(user: User) {
        expandedProfileView.showBlockDialog(user)
    }

    override fun showBlockDeletedDialog() {
        expandedProfileView.showBlockDeletedDialog()
    }

    override fun showBanDialog(banPeriod: BanPeriod) {
        expandedProfileView.showBanDialog(banPeriod)
    }

    override fun showRemoveFavDialog(user: User, gender: Gender?) {
        expandedProfileView.showRemoveFavDialog(user, gender)
    }

    override fun showMuteDialog(user: User) {
        expandedProfileView.showMuteDialog(user)
    }

    override fun showViolatePhotoDialog(reasons: List<ModerationReason>) {
        expandedProfileView.showViolatePhotoDialog(reasons)
    }

    override fun showViolateBackgroundDialog(reasons: List<ModerationReason>) {
        expandedProfileView.showViolateBackgroundDialog(reasons)
    }

    override fun showViolateNameDialog(reasons: List<ModerationReason>) {
        expandedProfileView.showViolateNameDialog(reasons)
    }

    override fun showReportBioDialog() {
        expandedProfileView.showReportBioDialog()
    }

    override fun showViolateBioDialog(reasons: List<ModerationReason>) {
        expandedProfileView.showViolateBioDialog(reasons)
    }

    override fun showChatUnavailableError() {
        expandedProfileView.showChatUnavailableError()
    }

    override fun showGiftSentToast() {
        expandedProfileView.showGiftSentToast()
    }

    override fun openChatScreen(user: User) {
        expandedProfileView.openChatScreen(user)
    }

    override fun openSendGiftScreen(user: User, isPrivate: Boolean) {
        expandedProfileView.openSendGiftScreen(user, isPrivate)
    }

    override fun startGiftSlideshow(giftUrls: List<String>) {
        expandedProfileView.startGiftSlideshow(giftUrls)
    }

    override fun thankForReport() {
        expandedProfileView.thankForReport()
    }

    override fun onUnsureSuccess() {
        expandedProfileView.onUnsureSuccess()
    }

    override fun userBanned() {
        expandedProfileView.userBanned()
    }

    override fun userBlocked(user: User) {
        expandedProfileView.userBlocked(user)
    }

    override fun userDeletedBlocked() {
        expandedProfileView.userDeletedBlocked()
    }

    override fun userProfileLinkCopied() {
        expandedProfileView.userProfileLinkCopied()
    }

    override fun userMuted(user: User) {
        expandedProfileView.userMuted(user)
    }

    override fun userUnmuted(user: User) {
        expandedProfileView.userUnmuted(user)
    }

    override fun changeFavButtonState(faveStatus: FaveStatus?, isDropping: Boolean) {
        expandedProfileView.changeFavButtonState(faveStatus, isDropping)
    }

    override fun checkLocationPermissions() {
        // Without the permission, the rationale popup asks for it and the request goes out only
        // from its button. With it, the presenter continues at once.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showPermissionsDialog(PermissionDialogType.RATIONALE)
            return
        }
        presenter?.onLocationPermissionsGranted()
    }

    override fun showProfileGeoDisabledDialog() {
        showPermissionsDialog(PermissionDialogType.PROFILE_DISABLED)
    }

    override fun showAlreadyIsInCallDialog() {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_already_in_call_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    override fun openDialerScreen(privateTalkData: PrivateTalkData) {
        DialerActivity.start(context, privateTalkData)
    }

    override fun showAcceptingRequestProgress(visible: Boolean) {
        setActionBarProgressBarVisibility(visible)
    }

    override fun checkMicPermissions(callback: () -> Unit) {
        // Same flow as checkMicPermissionsInternal, except that the pending action is the given
        // callback.
        onPermissionGrantedAction = callback
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
                alert = PermissionDialogs.showMicrophoneDialog(context) { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 23)
                }
            } else {
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 23)
            }
        } else {
            onPermissionsGranted()
        }
    }

    override fun showUserDeclinedRequestError() {
        ToastCompat.makeText(context, R.string.toast_user_declined_request, Toast.LENGTH_SHORT).show()
    }

    override fun expandRequestList() {
        requestsBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun showSuggestedFaveView(event: FaveSuggestedEvent) {
        suggestedFaveBottomSheet.bind(event)
    }

    override fun collapseRequestList() {
        requestsBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun showAddedToFavesToast(requested: Boolean) {
        ToastCompat.makeText(requireContext(), if (requested) R.string.toast_suggested_fave_requested else R.string.toast_suggested_fave_added, Toast.LENGTH_SHORT).show()
    }

    override fun showSubscribeToTalkRequestDialog(talkRequest: TalkRequest) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.detailed_talk_request_subscribe_dialog_message, talkRequest.author.name))
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show()
    }

    override fun showUnsubscribeFromTalkRequestDialog(talkRequest: TalkRequest) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.detailed_talk_request_unsubscribe_dialog_message, talkRequest.author.name))
                .setNegativeButton(R.string.detailed_talk_request_unsubscribe_dialog_button) { _, _ -> presenter?.unsubscribeFromTalkRequest(talkRequest) }
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show()
    }

    override fun checkIfNotificationsEnabled() {
        // When notifications are allowed the presenter is told at once; otherwise the runtime
        // request or the settings dialog follows.
        if (requireContext().areNotificationsAllowed()) {
            presenter?.onNewNotificationsStatus(true, false)
        } else {
            requestNotificationPermission()
        }
    }

    override fun showTalkRequestUnavailableDialog(talkRequest: TalkRequest) {
        // MALE and FEMALE get their own message strings, and any other gender, including null,
        // gets the neutral one.
        val message = when (talkRequest.author.gender) {
            Gender.MALE -> getString(R.string.detailed_talk_request_user_unavailable_dialog_message_male, talkRequest.author.name)
            Gender.FEMALE -> getString(R.string.detailed_talk_request_user_unavailable_dialog_message_female, talkRequest.author.name)
            else -> getString(R.string.detailed_talk_request_user_unavailable_dialog_message_other, talkRequest.author.name)
        }
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(message)
                .setNegativeButton(R.string.detailed_talk_request_user_unavailable_dialog_button_yes) { _, _ ->
                    presenter?.talkRequestUnavailableSubscribeClicked(talkRequest)
                }
                .setPositiveButton(R.string.detailed_talk_request_user_unavailable_dialog_button_no, null)
                .setCancelable(true)
                .show()
    }

    override fun showReportPhotoDialog() {
        expandedProfileView.showReportPhotoDialog()
    }

    override fun showReportBackgroundDialog() {
        expandedProfileView.showReportBackgroundDialog()
    }

    override fun showReportNameDialog() {
        expandedProfileView.showReportNameDialog()
    }

    override fun showExpandedProfileCard(card: Card<Topic>, dimensions: CarouselCardDimensions) {
        // The card gets the adapter's gift settings, then the user's roles, then is shown at the
        // given card dimensions. ownProfile and its roles must be non-null by then.
        expandedProfileView.setCard(card, carouselPagerAdapter.isGiftRequestsEnabled, carouselPagerAdapter.savedGift, carouselPagerAdapter.giftRequestPromoTopicId)
        expandedProfileView.init(ownProfile!!.roles!!)
        expandedProfileView.show(dimensions)
    }

    override fun openGiftChooserForRequest(user: User) {
        ChooseGiftForRequestFragment.show(parentFragmentManager, user)
    }

    override fun giftRequestPromoTopicIdChanged(promoTopicId: String?) {
        carouselPagerAdapter.giftRequestPromoTopicId = promoTopicId
    }

    override fun giftRequestSavedGiftChanged(savedGift: Gift?) {
        carouselPagerAdapter.savedGift = savedGift
    }

    override fun setGiftRequestsEnabled(enabled: Boolean) {
        carouselPagerAdapter.isGiftRequestsEnabled = enabled
    }

    internal fun hideExpandedProfileCard(entity: Card<Topic>?, approved: Boolean) {
        // The presenter hears of the collapse only when a card was bound. The view is hidden in
        // either case.
        if (entity != null) {
            presenter?.profileCardCollapsed(entity, approved)
        }
        expandedProfileView.hide(approved)
    }

    private fun showPermissionsDialog(type: PermissionDialogType) {
        // A new popup layout is inflated into the dialog content on each call. Tapping outside the
        // popup or pressing its button removes it again.
        val window: Window = dialog!!.window!!
        val root = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_BrirelorX_Dark))
        val layout = inflater.inflate(R.layout.popup_geolocation, root, false)
        root.addView(layout)
        val popup = layout.findViewById<View>(R.id.geo_popup)
        val message = layout.findViewById<TextView>(R.id.geo_message)
        val button = layout.findViewById<TextView>(R.id.geo_button)
        when (type) {
            PermissionDialogType.RATIONALE -> {
                message.setText(R.string.dialog_geolocation_permission_message)
                button.setText(R.string.dialog_geolocation_permission_button)
                button.setOnClickListener {
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION_ACCESS_FINE_LOCATION)
                    hidePermissionsDialog(layout)
                }
            }
            PermissionDialogType.APP_DISABLED -> {
                message.setText(R.string.dialog_geolocation_permission_message_goto_app_settings)
                button.setText(R.string.dialog_geolocation_permission_button_goto_app_settings)
                button.setOnClickListener {
                    Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", context!!.packageName, null)
                        startActivity(this)
                    }
                    hidePermissionsDialog(layout)
                }
            }
            PermissionDialogType.PROFILE_DISABLED -> {
                message.setText(R.string.dialog_geolocation_permission_message_goto_profile_settings)
                button.setText(R.string.dialog_geolocation_permission_button_goto_profile_settings)
                button.setOnClickListener {
                    presenter?.enableProfileDistances()
                    hidePermissionsDialog(layout)
                }
            }
        }
        layout.setOnClickListener {
            hidePermissionsDialog(layout)
        }
        popup.visibility = View.VISIBLE
        // The popup starts shifted down by its full height including margins and slides up to 0
        // over 250 ms.
        popup.translationY = calculatePopupHeight(popup)
        animator = ObjectAnimator.ofFloat(popup, "translationY", 0f).apply {
            duration = 250
            interpolator = decelerateInterpolator
            start()
        }
    }

    private fun hidePermissionsDialog(layout: View) {
        val popup = layout.findViewById<View>(R.id.geo_popup)
        // Any animation still running on this popup is cancelled first, so the slide-down starts
        // from the popup's current position.
        cancelAnimation(popup)
        animator = ObjectAnimator.ofFloat(popup, "translationY", popup.height.toFloat()).apply {
            duration = 250
            interpolator = accelerateInterpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // A cancelled animator also reports onAnimationEnd. cancelAnimation clears
                    // animator before cancelling, so only the animation that is still current
                    // removes the layout.
                    if (animator == animation) {
                        // Here dialog.getWindow() can equal null
                        dialog?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.removeView(layout)
                    }
                }
            })
            start()
        }
    }

    private fun cancelAnimation(target: View?) {
        // With a target given, an animator on some other view is left running. A null target
        // cancels whatever runs.
        if (target != null && animator?.target != target) return
        animator?.also {
            animator = null
            it.cancel()
        }
    }

    private fun calculatePopupHeight(popupView: View): Float {
        val params = popupView.layoutParams as ViewGroup.MarginLayoutParams
        // The popup is measured before layout: its width is the screen width minus the side
        // margins, and its height at most the fragment view height. Example: a height of 400 with
        // margins 16 and 24 gives a starting offset of 440, fully below its place.
        popupView.measure(
                View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels - params.leftMargin - params.rightMargin, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(requireView().height, View.MeasureSpec.AT_MOST)
        )
        return popupView.measuredHeight + params.topMargin.toFloat() + params.bottomMargin
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions go straight
        // to the app settings dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lastTimeNotificationPermissionRequested = SystemClock.elapsedRealtime()
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 2222)
        } else {
            showAppSettingsDialog()
        }
    }

    override fun destroy() {
        expandedProfileView.destroy()
    }


    override fun setPrivateSetting(settingEnabled: Boolean) {

    }

    private fun showAppSettingsDialog() {
        // The dialog can't be cancelled by tapping outside, so the user must choose: cancel tells
        // the presenter, and the other button opens the app's system settings.
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.talk_requests_notification_permissions_request_dialog_message)
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    presenter?.onNotificationsDialogClosed()
                }
                .setPositiveButton(R.string.talk_requests_notification_permissions_request_dialog_button) { _, _ ->
                    // Redirect to the app Settings screen
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", context!!.packageName, null)
                        data = uri
                    }
                    startActivity(intent)
                }
                .setCancelable(false)
                .show()
    }

    private fun changeRequestsTitle() {
        val requestsAdapter = adapter as UserTalkRequestAdapter
        // Checked in order: any requests show the count; an empty list that is visible shows the
        // hint for a profile that isn't boosted and the waiting text for a boosted one; anything
        // else, including a null profile, shows the plain title.
        requestsTitleView.text = when {
            requestsAdapter.itemCount > 0 -> {
                getString(
                    R.string.talk_requests_title_received_count,
                    requestsAdapter.itemCount
                )
            }
            ownProfile?.isBoosted == false && listContainer.isVisible && emptyView?.isVisible == true -> {
                getString(R.string.talk_requests_title_hint)
            }
            ownProfile?.isBoosted == true && listContainer.isVisible && emptyView?.isVisible == true -> {
                getString(R.string.talk_requests_title_waiting)
            }
            else -> {
                getString(R.string.talk_requests_title_received)
            }
        }
    }

    override fun showItemsLoader() {
        // The base class changes the list, empty and error views, and the title reads those
        // visibilities, so it is recomputed after each change.
        super.showItemsLoader()
        changeRequestsTitle()
    }

    override fun showItemsLoadError() {
        super.showItemsLoadError()
        changeRequestsTitle()
    }

    override fun showList() {
        super.showList()
        changeRequestsTitle()
    }

    private fun onPermissionsGranted() {
        onPermissionGrantedAction?.invoke()
        onPermissionGrantedAction = null
    }

    private fun changeOnlineGroupViewVisibility() {
        // Posted so it runs after layout, when the visible positions are known. A destroyed view
        // ends it early.
        notAvailableView.post {
            if (view == null || isViewDestroyed()) return@post

            val adapter = adapter as UserTalkRequestAdapter
            if (adapter.getOnlineRequestsCount() == 0) {
                onlineGroupView.isVisible = false
                return@post
            }

            val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            // With no fully visible item the position is -1 and the group keeps its current
            // visibility.
            if (firstVisibleItem >= 0) {
                val request = adapter.getRequestForPosition(firstVisibleItem)
                // Shown unless the first fully visible request is available for a call
                onlineGroupView.isVisible = request?.status?.isAvailableForCall != true
            }
        }
    }

    private fun postChangeNotAvailableViewVisibilityAndOffset() {
        notAvailableView.post { changeNotAvailableViewVisibilityAndOffset() }
    }

    private fun changeNotAvailableViewVisibilityAndOffset() {
        // Without online requests the label is shown without a divider at a fixed offset from the
        // padding. Without offline requests it hides. Otherwise it follows the first offline item
        // that is on screen, and hides if none is.
        if (view == null || isViewDestroyed()) return

        val adapter = adapter as UserTalkRequestAdapter
        if (adapter.getOnlineRequestsCount() == 0) {
            notAvailableView.isVisible = true
            notAvailableDividerView.isVisible = false
            val translationX = (recyclerView.paddingStart - talkRequestOffsetDefault).toFloat()
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                notAvailableView.translationX = -translationX
            } else {
                notAvailableView.translationX = translationX
            }
            return
        }

        val offlineRequestsCount = adapter.itemCount - adapter.getOnlineRequestsCount()
        if (offlineRequestsCount == 0) {
            notAvailableView.isVisible = false
            return
        } else {
            notAvailableDividerView.isVisible = true
            val firstVisibleNaTalkRequestItemView = getFirstVisibleNotAvailableTalkRequestItemView()
            if (firstVisibleNaTalkRequestItemView != null) {
                notAvailableView.isVisible = true
                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    val translationXMax = maxOf(
                        onlineGroupViewWidth,
                        recyclerView.width - firstVisibleNaTalkRequestItemView.right - talkRequestOffsetDefault
                    )
                    notAvailableView.translationX = -translationXMax.toFloat()
                } else {
                    // The label never moves left of the online group width. Example: an online
                    // group width of 120, a first offline item left edge of 400 and an offset of
                    // 16 give 384; a left edge of 50 gives 120. The RTL branch mirrors this from
                    // the right edge.
                    val translationX = maxOf(
                        onlineGroupViewWidth,
                        firstVisibleNaTalkRequestItemView.left - talkRequestOffsetDefault
                    )
                    notAvailableView.translationX = translationX.toFloat()
                }
            } else {
                notAvailableView.isVisible = false
            }
        }
    }

    private fun getFirstVisibleNotAvailableTalkRequestItemView(): View? {
        val adapter = adapter as UserTalkRequestAdapter
        // Children are scanned in layout order, and the first one whose request is not available
        // for a call is returned.
        for (i in 0 until recyclerView.childCount) {
            val childView = recyclerView.getChildAt(i)
            val requestAtPosition = adapter.getRequestForPosition(recyclerView.getChildAdapterPosition(childView))
            if (requestAtPosition?.status?.isAvailableForCall == false) {
                return childView
            }
        }
        return null
    }

    private fun isFirstRequestOnTop(): Boolean {
        // True when position 0 is the first visible item and its left edge is within padding plus
        // the spacing tolerance.
        return layoutManager.findFirstVisibleItemPosition() == 0
                && recyclerView.getChildAt(0).left <= recyclerView.paddingStart + maxFirstItemShiftToScroll
    }

    override fun provideView(): CarouselContract.ICarouselView = this

    override fun showTutor() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the pay popup
        if (requestCode == 45067) {
            // Every pay popup result arrives under 45067. It is reported as success only for
            // RESULT_OK and is not passed to the base class.
            presenter?.payPopupClosed(resultCode == Activity.RESULT_OK)
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Each event is kept for the forward-swipe block, and a cancel clears it.
        lastPagerTouchEvent = when (event.action) {
            MotionEvent.ACTION_CANCEL -> null
            else -> event
        }

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Leaving both ends resets detection. The first move at an end only records the
                // start x. Later moves compare the drag distance with the threshold, reversed for
                // RTL. Example: a threshold of 60 with a start at 100 and LTR at the first card
                // triggers at x 161.
                if (!isInAbsoluteStart() && !isInAbsoluteEnd()) {
                    overScrollStartedPointX = -1f
                    overScrollDetected = false
                    return false
                } else if (overScrollStartedPointX < 0) {
                    overScrollStartedPointX = event.x
                    return false
                } else if (!overScrollDetected) {
                    if (isInAbsoluteStart() && (event.x - overScrollStartedPointX > distanceToTriggerOverscroll && !isRtl
                                    || event.x - overScrollStartedPointX < -distanceToTriggerOverscroll && isRtl)) {
                        overScrollDetected = true
                        if (!canSwipeTopicsBack) {
                            ToastCompat.makeText(requireContext(), R.string.toast_carousel_swipe_start, Toast.LENGTH_SHORT).show()
                        }
                        // Detection fires once per gesture, because overScrollDetected stays true
                        // until up or cancel.
                        return false
                    }
                    if (isInAbsoluteEnd() && (event.x - overScrollStartedPointX < -distanceToTriggerOverscroll && !isRtl
                                    || event.x - overScrollStartedPointX > distanceToTriggerOverscroll && isRtl)) {
                        overScrollDetected = true
                        ToastCompat.makeText(requireContext(), R.string.toast_carousel_swipe_end, Toast.LENGTH_SHORT).show()
                        return false
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                overScrollStartedPointX = -1f
                overScrollDetected = false
            }
        }

        // Returning false always lets the pager handle the event, so these checks only watch the
        // gesture.
        return false
    }

    /**
     * An offset of 0 or 1 both mean the pager is settled on a page and not between two.
     */
    private fun isInAbsoluteStart(): Boolean = lastPagerPosition == 0 &&
            (lastPagerScrollOffset == 0f || lastPagerScrollOffset == 1f)

    /**
     * The adapter must be set on the pager, or the !! throws.
     */
    private fun isInAbsoluteEnd(): Boolean = lastPagerPosition == carouselViewPager.adapter!!.count - 1 &&
            (lastPagerScrollOffset == 0f || lastPagerScrollOffset == 1f)

    private fun setCarouselShown(shown: Boolean) {
        carouselProgressView.isGone = shown
        carouselContainer.isVisible = shown
    }

    private fun updateCarouselEmptyState(showError: Boolean) {
        // Empty or error is chosen only when there are no cards; with any cards the pager shows.
        if (carouselPagerAdapter.count == 0) {
            if (showError) {
                showCarouselErrorView()
            } else {
                showCarouselEmptyView()
            }
        } else {
            showCarouselPagerView()
        }
    }

    private fun showCarouselErrorView() {
        carouselEmptyView.isVisible = false
        carouselErrorView.isVisible = true
        carouselViewPager.isVisible = false
    }

    private fun showCarouselPagerView() {
        carouselEmptyView.isVisible = false
        carouselErrorView.isVisible = false
        carouselViewPager.isVisible = true
    }

    private fun showCarouselEmptyView() {
        carouselEmptyView.isVisible = true
        carouselErrorView.isVisible = false
        carouselViewPager.isVisible = false
    }

    override fun createAdapter(): EndlessRecyclerAdapter<TalkRequest, *> =
            UserTalkRequestAdapter(recyclerView)

    override fun createLayoutManager(): LinearLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    private fun checkMicPermissionsInternal() {
        // Granted already: the pending action runs at once. Rationale needed: a dialog explains
        // before the request. Otherwise: the permission is requested directly with code 23.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
                alert = PermissionDialogs.showMicrophoneDialog(requireContext()) { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 23)
                }
            } else {
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 23)
            }
        } else {
            onPermissionsGranted()
        }
    }

    private fun changeCarouselLayoutTranslation(slideOffset: Float) {
        // Small screens use the fixed lift set when the dialog is shown, so the slide does not
        // move the carousel there.
        if (isSmallScreenHeight) return

        // Example with peek 200, sheet height 600 and offset 0.5: halfDiff is 200 and translationY
        // is -200. A computed lift less than half the peek gives -100 (half the peek). For a
        // negative offset, -0.5 gives -50 and -1 gives 0.
        val translationYHalf = when {
            // The lift is half of the sheet's visible height, which is peek plus the slide's share
            // of the extra height, so the carousel stays centred above the sheet.
            slideOffset >= 0 -> {
                val halfDiff = slideOffset * (requestsBottomSheetView.height - requestsBottomSheetBehavior.peekHeight)
                val translationY = -(requestsBottomSheetBehavior.peekHeight + halfDiff) / 2f
                minOf(translationY, -requestsBottomSheetBehavior.peekHeight / 2f)
            }
            else -> {
                -(requestsBottomSheetBehavior.peekHeight * (1 + slideOffset)) / 2f
            }
        }

        carouselLayoutView.translationY = translationYHalf
    }
}
