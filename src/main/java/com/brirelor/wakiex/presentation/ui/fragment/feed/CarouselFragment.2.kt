package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract
import com.brirelor.wakiex.presentation.ui.adapter.feed.CarouselPagerAdapter
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import com.brirelor.wakiex.presentation.ui.drawable.BoostedNimbusDrawable
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment
import com.brirelor.wakiex.presentation.ui.widget.TouchUpListenableRelativeLayout
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView
import com.brirelor.wakiex.presentation.ui.widget.profile.ExpandedCarouselProfileCardView
import kotterknife.bindView
import me.drakeet.support.toast.ToastCompat
import rx.Subscription
import timber.log.Timber

class CarouselFragment : EntityListBottomSheetDialogFragment(), CarouselContract.ICarouselView, View.OnTouchListener {

    override val layoutResId = R.layout.fragment_carousel

    /**
     * Inflated into the dialog's content view on first access. It needs a live dialog, or the !!
     * throws, and it is added to the view tree only once.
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

    private val boostingHintView: View by bindView(R.id.boostingHint)

    private val suggestedFaveBottomSheet: View by bindView(R.id.suggested_fave_layout)
    private val requestsBottomSheetView: TouchUpListenableRelativeLayout by bindView(R.id.requestsLayout)
    private val requestsTitleView: View by bindView(R.id.requestLayoutTitle)
    private val retryText: View by bindView(R.id.retry_text)
    private val detailedTalkRequestView: View by bindView(R.id.detailed_talk_request)
    private val onlineGroupView: View by bindView(R.id.online_group)
    private val onlineCounterView: View by bindView(R.id.online_count)
    private val notAvailableView: View by bindView(R.id.not_available)
    private val notAvailableDividerView: View by bindView(R.id.not_available_divider)
    private val emptyPlaceholder: View by bindView(R.id.emptyPlaceholder)
    private val placeholderAvatarView: View by bindView(R.id.placeholderAvatar)
    private val emptyPlaceholderButton: View by bindView(R.id.emptyPlaceholderButton)
    private val emptyBoostingPlaceholder: View by bindView(R.id.emptyBoostingPlaceholder)
    private val onlineGroupViewWidth by fastLazy {
        resources.getDimensionPixelSize(R.dimen.talk_request_online_group_width)
    }

    private val talkRequestOffsetDefault by fastLazy {
        resources.getDimensionPixelSize(R.dimen.talk_request_offset_default)
    }

    private val maxFirstItemShiftToScroll by fastLazy {
        resources.getDimensionPixelSize(R.dimen.spacing_large)
    }

    private val talkSessionManager by fastLazy {
        appComponent.talkSessionManager
    }

    private var isExpandedCarouselProfileCardViewInflated: Boolean = false

    private lateinit var carouselPagerAdapter: CarouselPagerAdapter

    private var lastPagerTouchEvent: MotionEvent? = null
    private var lastPagerPosition = 0
    private var lastPagerScrollOffset = 0f
    private var frontSwipeErrorText: String? = null
    private var swipeNextCardDelayedSubscription: Subscription? = null
    private var currentCarouselPagerState = ViewPager.SCROLL_STATE_IDLE
    private val isSmallScreenHeight by fastLazy {
        resources.getBoolean(R.bool.isSmallScreenHeight)
    }

    /**
     * Needs a live dialog on first access. Later reads return the cached view.
     */
    private val dialogBottomSheetView: View by fastLazy {
        dialog!!.findViewById<View>(R.id.design_bottom_sheet)!!
    }

    private val dialogBottomSheetBehavior: BottomSheetBehavior<View> by fastLazy {
        BottomSheetBehavior.from(dialogBottomSheetView)
    }

    private val requestsBottomSheetBehavior: BottomSheetBehavior<View> by fastLazy {
        BottomSheetBehavior.from<View>(requestsBottomSheetView)
    }

    private val isRtl by fastLazy {
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    private val distanceToTriggerOverscroll by fastLazy {
        resources.getDimensionPixelSize(R.dimen.distance_to_trigger_carousel_overscroll)
    }

    private var overScrollStartedPointX = -1f

    private var canSwipeTopicsBack = true
    private val boostedDrawable: BoostedDrawable by fastLazy {
        BoostedDrawable(requireContext())
    }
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
        NimbusAnimator()
    }

    private val nimbusDrawable by fastLazy {
        BoostedNimbusDrawable(
            resources.getDimensionPixelSize(R.dimen.carouselNimbusInnerRadius) / 2,
            resources.getColor(R.color.boosted_nimbus)
        )
    }

    private val nimbusAnimatorListener = object : NimbusAnimator.Listener {
        // Forwards each animated scale to the nimbus drawable.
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
            // Layout can fire before the container has a size. Measuring against zero would give a
            // wrong card height, so wait for a non-zero size.
            if (carouselContainer.measuredHeight == 0 || carouselContainer.measuredWidth == 0) return

            // Removed before the work so the hint margin is computed only once.
            carouselContainer.removeOnLayoutChangeListener(this)
            // Inflated with the pager as parent only for its layout params. The view is never
            // attached and is used only to measure a topic card's height.
            val periodicTopicView = LayoutInflater.from(context).inflate(
                R.layout.carousel_item_topic, carouselViewPager, false
            ) as TopicCarouselItemView
            val periodicTopicViewHeight = periodicTopicView.measureHeight(carouselContainer.measuredWidth, carouselContainer.measuredHeight)

            with(sentRequestHintView.layoutParams as ViewGroup.MarginLayoutParams) {
                // For example, a 600 px card with spacingLarge of 24 gives a topMargin of 300 + 24
                // = 324.
                val halfLngPeriodicTopicViewHeight = periodicTopicViewHeight / 2
                topMargin = halfLngPeriodicTopicViewHeight + spacingLarge
                // Assigning the params back makes the view lay out again with the new margin.
                sentRequestHintView.layoutParams = this
            }
        }
    }

    private val miniDialerView: MiniDialerView by fastLazy {
        val contentView = dialog!!.window!!.decorView.findViewById<ViewGroup>(android.R.id.content)!!
        (contentView.inflateChild(R.layout.mini_dialer) as MiniDialerView)
            .also { miniDialerView ->
                miniDialerView.setListener(miniDialerActionsListener)
                miniDialerView.decorFitsSystemWindows = false
                contentView.addView(miniDialerView)
            }
    }

    private val miniDialerActionsListener: MiniDialerView.Listener by fastLazy {
        MiniDialerActionsListener(this)
    }

    private val expandedProfileView: ExpandedCarouselProfileCardView by fastLazy {
        // Set inside the initializer, so the flag can be checked without reading
        // expandedProfileView, which would inflate it.
        isExpandedCarouselProfileCardViewInflated = true
        val contentView = dialog!!.window!!.decorView.findViewById<ViewGroup>(android.R.id.content)
        contentView
            .let {
                // The dark theme wrapper gives this card the dark style whatever the dialog's own
                // theme is.
                LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_BrirelorX_Dark))
                    .inflate(R.layout.expanded_carousel_profile_card, it, false) as ExpandedCarouselProfileCardView
            }
            .apply {
                // presenter must be set before the first access, or this throws.
                baseInit(this@CarouselFragment, presenter!!)

                setOnDismissClick(ExpandedProfileDismissClickListener(this@CarouselFragment))
                setOnRequestClick(ExpandedProfileRequestClickListener(this@CarouselFragment))
                setOnChooseGiftClick(ExpandedProfileChooseGiftClickListener(this@CarouselFragment))
                setOnSwipeNext(ExpandedProfileSwipeNextListener(this@CarouselFragment))

                contentView.addView(this)
            }
    }

    private val carouselCardChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // The presenter gets the adapter's realPosition. The raw pager index is kept
            // separately in lastPagerPosition.
            presenter?.carouselPositionChanged(carouselPagerAdapter.realPosition)
            Timber.tag("scroll_toast").d("onPageSelected: $position")
            lastPagerPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            currentCarouselPagerState = state
            // A drag starting on the carousel collapses the requests sheet if it is half expanded.
            if (state == ViewPager.SCROLL_STATE_DRAGGING && requestsBottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                requestsBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Every return to idle refreshes the carousel empty state.
                updateCarouselEmptyState(false)
            }

            // Any drag or settle cancels the pending delayed swipe to the next card.
            if (currentCarouselPagerState != ViewPager.SCROLL_STATE_IDLE) {
                swipeNextCardDelayedSubscription?.unsubscribe()
            }

            presenter?.carouselScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            Timber.tag("scroll_toast").d("onPageScrolled: $position, $positionOffset, current item = ${carouselViewPager.currentItem}")
            lastPagerScrollOffset = positionOffset

            // With position equal to currentItem, a rising offset means a drag toward the next
            // page. Past 15% of the page width, a forward swipe is refused while
            // frontSwipeErrorText is set.
            if (frontSwipeErrorText != null
                && position == carouselViewPager.currentItem
                && positionOffset > 0.15
            ) {
                // Runs at most once per drag, because the stored event is cleared first. The
                // copied event, changed to ACTION_CANCEL, ends the pager's drag, and the pager is
                // snapped back to its current item before the error toast shows.
                lastPagerTouchEvent?.apply {
                    lastPagerTouchEvent = null
                    // MotionEvent.obtain copies the stored event, so the copy's action can change
                    // without touching the stored one.
                    carouselViewPager.onTouchEvent(MotionEvent.obtain(this).apply {
                        action = MotionEvent.ACTION_CANCEL
                    })
                    carouselViewPager.setCurrentItem(
                        carouselViewPager.currentItem,
                        true
                    )

                    ToastCompat.makeText(context, frontSwipeErrorText!!, Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

}
