package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.feed.DaggerCarouselComponent
import com.brirelor.wakiex.presentation.dagger.module.feed.CarouselModule
import com.brirelor.wakiex.presentation.foundation.extentions.fastAndSmoothScrollToTop
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract.ICarouselPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract.ICarouselView
import com.brirelor.wakiex.presentation.talk.model.Talk
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.adapter.feed.CarouselPagerAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment
import com.brirelor.wakiex.presentation.ui.widget.FilterPromoView
import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselActionsListener
import com.brirelor.wakiex.presentation.ui.widget.talk.UserTalkRequestItemDecoration
import com.brirelor.wakiex.presentation.ui.widget.talk.listeners.DetailedTalkRequestActionsListener
import rx.Subscription
import timber.log.Timber

/**
 * Bottom sheet dialog that hosts the card carousel and the talk request list, and forwards user
 * actions to an ICarouselPresenter.
 */
class CarouselFragment() : EntityListBottomSheetDialogFragment(), ICarouselView, View.OnTouchListener {
    var isTouchingMinigameView = false

    private lateinit var carouselPagerAdapter: CarouselPagerAdapter
    private var isExpandedCarouselProfileCardViewInflated = false
    private var ownProfile: Profile? = null
    private var filterPromoView: FilterPromoView? = null
    private var alert: Dialog? = null
    private var requestHintSubscription: Subscription? = null
    private var swipeNextCardDelayedSubscription: Subscription? = null
    private var talkSubscription: Subscription? = null

    
    /**
     * Runs after the dialog closes, so both the presenter and the hosting BaseActivity learn that
     * the carousel is gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (presenter as ICarouselPresenter?)?.onDismiss()
        (activity as? BaseActivity)?.carouselClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate with this fragment as lifecycle owner. RESULT_USER must be
        // present, because the !! throws otherwise; either gift may be null.
        parentFragmentManager.setFragmentResultListener(
                "ChooseGiftForRequestFragment::Result", this
        ) { _, bundle ->
            val user: User = bundle.getParcelable("RESULT_USER")!!
            
            val selectedGift: Gift? = bundle.getParcelable("RESULT_SELECTED_GIFT")
            
            val savedGift: Gift? = bundle.getParcelable("RESULT_SAVED_GIFT")

            (presenter as ICarouselPresenter?)?.giftChooserResultReceived(user, selectedGift, savedGift)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is always inflated with the dark theme, whatever theme the activity uses.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_BrirelorX_Dark))
        return themedInflater.inflate(layoutResId, container, false)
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

        // The code point is above U+FFFF, so toChars returns a surrogate pair that concatToString
        // joins into one string.
        val emoji = Character.toChars(0x1F634).concatToString()
        carouselRetryTextView.text = getString(R.string.placeholder_error_carousel, emoji)
        carouselRetryBtn.setOnClickListener {
            (presenter as ICarouselPresenter?)?.retryLoadCarouselClicked()
        }

        carouselViewPager.setPageMargin(resources.getDimensionPixelSize(R.dimen.carousel_page_margin))
        carouselViewPager.setAllowedSwipeDirection(NonSwipeableViewPager.SwipeDirection.ALL)
        // Keeps two pages on each side of the current card attached, so nearby cards are not
        // rebuilt on every swipe.
        carouselViewPager.offscreenPageLimit = 2
        carouselViewPager.setOnTouchListener(this)

        avatarBoostedView.background = boostedDrawable

        // Places the carousel for a slide offset of 0 before the requests sheet reports any
        // onSlide.
        changeCarouselLayoutTranslation(0f)

        // Disabling swipe for bot sheet of this fragment
        requestsBottomSheetView.setOnTouchListener { _, event ->
            dialogBottomSheetBehavior.isDraggable = (event.action == MotionEvent.ACTION_UP
                    || event.action == MotionEvent.ACTION_CANCEL)
                    && !isTouchingMinigameView
            // Consuming every event keeps touches on this sheet from reaching the dialog's own
            // drag handling.
            return@setOnTouchListener true
        }

        // Disabling swipe for both bottom sheets while the fave view is touched
        suggestedFaveBottomSheet.setOnTouchListener { _, event ->
            this@CarouselFragment.requestsBottomSheetBehavior.isDraggable = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
            // Both sheets become draggable again only when the gesture ends.
            this@CarouselFragment.dialogBottomSheetBehavior.isDraggable = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
            return@setOnTouchListener true
        }

        emptyPlaceholderButton.setOnClickListener {
            (presenter as ICarouselPresenter?)?.setUpCardClicked()
        }
        emptyPlaceholderButton.backgroundTintList = null

        requestsBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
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

        // The presenter must implement this listener, or the cast throws ClassCastException.
        detailedTalkRequestView.detailedTalkRequestActionsListener = presenter as DetailedTalkRequestActionsListener

        recyclerView.addItemDecoration(UserTalkRequestItemDecoration(context))

        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        onlineGroupView.setOnClickListener {
            recyclerView.fastAndSmoothScrollToTop()
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Set on the first scroll state change and never reset.
            private var scrollStateHasBeenChanged = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollStateHasBeenChanged = true
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                changeOnlineGroupViewVisibility()
                // Before any scroll state change, onScrolled comes from layout passes, so only the
                // posted update runs. After that, the view is also updated at once.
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
                // Leaves the view alone while the fragment is being removed.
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

        // Small screens skip the layout listener, so the carousel container keeps its layout
        // there.
        if (!isSmallScreenHeight) {
            carouselContainer.addOnLayoutChangeListener(carouselContainerOnLayoutChangeListener)
        }

        // The presenter must also implement SuggestedFaveActionsListener, or this cast throws.
        suggestedFaveBottomSheet.suggestedFaveActionsListener = presenter as SuggestedFaveView.SuggestedFaveActionsListener
    }

    override fun onResume() {
        super.onResume()
        (presenter as ICarouselPresenter?)?.onResume()
        nimbusAnimator.addListener(nimbusAnimatorListener)
        nimbusAnimator.onResume()
    }

    override fun onStart() {
        super.onStart()
        (presenter as ICarouselPresenter?)?.onStart()
        nimbusAnimator.addListener(nimbusAnimatorListener)
        nimbusAnimator.onResume()

        val presenter = presenter as ICarouselPresenter?
        presenter?.onNewNotificationsStatus(
                ContextCompat.checkSelfPermission(
                        requireContext(),
                        android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED, true
        )
        miniDialerView.onStart()
        // Kept so onStop can unsubscribe it, which leaves one live subscription per start/stop
        // cycle.
        talkSubscription = this.talkSessionManager.talk.subscribe {
            Timber.tag("minidialer").e("talk = $it")
            // Club id of a connecting or connected talk; "INVALID" when the talk has no club
            val clubId = ((it as? Talk.Connecting)?.entity as? ClubItem)?.id
                    ?: ((it as? Talk.Connected)?.entity as? ClubItem).let { item ->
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
        // Cancels the pending card swipe and the request hint, and hides the hint, so neither
        // shows up after the fragment returns.
        swipeNextCardDelayedSubscription?.unsubscribe()
        requestHintSubscription?.unsubscribe()
        sentRequestHintView.visibility = View.GONE
        (presenter as ICarouselPresenter?)?.onStop()
        // Only a short promo is dismissed and dropped here; any other promo stays.
        filterPromoView?.let { promoView ->
            if (promoView.isShort()) {
                promoView.forceDismiss()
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
        alert?.dismiss()
        miniDialerView.destroy()
        // expandedProfileView is destroyed only when the flag says it was inflated.
        if (isExpandedCarouselProfileCardViewInflated) {
            expandedProfileView.destroy()
        }
    }

    override fun initializePresenter(): ICarouselPresenter {
        val bundle = arguments
        // ARG_SOURCE is required: the !! throws if the arguments or the source are missing. The
        // other three arguments may be null.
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
        // presenter must be non-null and implement CarouselActionsListener at this point. The
        // adapter is rebuilt on each call.
        carouselPagerAdapter = CarouselPagerAdapter(carouselViewPager, profile, presenter!! as CarouselActionsListener)
        carouselViewPager.adapter = carouselPagerAdapter
    }

    
}
