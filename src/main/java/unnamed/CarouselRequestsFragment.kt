/*
 * Runs a dialog screen that pairs a horizontal pager of cards with a bottom sheet holding a
 * horizontal list of received talk requests, and serves as the profile view by passing most
 * ProfileScreenView calls to a lazily built expanded profile card. createPresenter builds a
 * GiftRequestHost that holds a CarouselPresenter and a talk requests presenter. onStart binds both
 * to that host and pushes their cached cards, seen ids, paid feature flags and requests into the
 * pager and list; onStop detaches them and empties the pager. List changes come back through
 * onListCleared, which resizes the sheet and refreshes the title. Drags past the first or last
 * card and permission results become toasts, popups or dialogs.
 */
package unnamed

import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager.SwipeDirection
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable
import com.brirelor.wakiex.presentation.ui.widget.FilterPromoView
import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager
import com.brirelor.wakiex.presentation.ui.widget.TouchUpListenableRelativeLayout
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView
import com.brirelor.wakiex.presentation.ui.widget.profile.ExpandedCarouselProfileCardView
import com.brirelor.wakiex.presentation.ui.widget.talk.DetailedTalkRequestItemView
import com.brirelor.wakiex.presentation.ui.widget.topic.BoostingHintView

import dagger.internal.DoubleCheck
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlin.math.max
import com.brirelor.wakiex.presentation.ui.drawable.NimbusDrawable
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState
import kotterknife.bindView
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

/**
 * The generic arguments tie the base list fragment to TalkRequest items and to GiftRequestHost,
 * the object that createPresenter returns and that presenterHolder().host yields below. The
 * fragment is also its own pager touch listener through View.OnTouchListener.
 */
class CarouselRequestsFragment : BaseRecyclerFragment<TalkRequest, CarouselRequestsFragment, GiftRequestHost>(), View.OnTouchListener, ProfileScreenView {
    /**
     * Every bindView property resolves its view from the inflated layout on first read, so none of
     * them may be touched before onCreateView has returned a view.
     */
    private val toolbarTitleView: TextView by bindView(R.id.toolbarTitle)
    private val nimbusView: View by bindView(R.id.nimbus)
    private val avatarBoostedView: View by bindView(R.id.avatarBoosted)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar)
    private val avatarHiddenOverlay: View by bindView(R.id.avatarHiddenOverlay)
    private val filterButton: View by bindView(R.id.filterButton)
    private val collapseButton: View by bindView(R.id.collapseButton)
    private val carouselLayoutView: View by bindView(R.id.carouselLayout)
    val carouselContainer: View by bindView(R.id.carousel_container)
    private val carouselProgressView: View by bindView(R.id.carousel_loader)
    val carouselViewPager: NonSwipeableViewPager by bindView(R.id.carousel)
    val sentRequestHintView: View by bindView(R.id.sentRequestHint)
    private val carouselEmptyView: View by bindView(R.id.carousel_empty)
    private val carouselEmptyBtn: View by bindView(R.id.carousel_empty_btn)
    private val carouselErrorView: View by bindView(R.id.carousel_error_view)
    private val carouselRetryTextView: TextView by bindView(R.id.carousel_retry_text)
    private val carouselRetryBtn: View by bindView(R.id.carousel_retry_btn)
    /**
     * Each lazy(LazyThreadSafetyMode.NONE, ...) property computes its value once, on first read,
     * without locking, so it should only be read from the main thread. The integer passed to
     * CarouselFragmentInitializer selects which value it builds.
     */
    val loadingAnimationViewLazy = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 0))
    val boostingHintView: BoostingHintView by bindView(R.id.boostingHint)
    private val suggestedFaveBottomSheet: SuggestedFaveView by bindView(R.id.suggested_fave_layout)
    val requestsBottomSheetView: TouchUpListenableRelativeLayout by bindView(R.id.requestsLayout)
    private val requestsTitleView: TextView by bindView(R.id.requestLayoutTitle)
    private val retryText: TextView by bindView(R.id.retry_text)
    val detailedTalkRequestView: DetailedTalkRequestItemView by bindView(R.id.detailed_talk_request)
    val onlineGroupView: View by bindView(R.id.online_group)
    private val onlineCounterView: TextView by bindView(R.id.online_count)
    val notAvailableView: View by bindView(R.id.not_available)
    private val notAvailableDividerView: View by bindView(R.id.not_available_divider)
    private val emptyPlaceholder: View by bindView(R.id.emptyPlaceholder)
    private val placeholderImageView: View by bindView(R.id.emptyPlaceholderImage)
    val placeholderAvatarView: SimpleDraweeView by bindView(R.id.emptyPlaceholderAvatar)
    private val emptyPlaceholderButton: View by bindView(R.id.emptyPlaceholderButton)
    private val emptyBoostingPlaceholder: View by bindView(R.id.emptyBoostingPlaceholder)
    /**
     * Read as numbers in updateCarouselTranslation: minBoostOffset is the smallest shift the
     * not-available marker may get, and boostPaddingOffset is subtracted from the edge of the
     * first inactive item.
     */
    val minBoostOffset = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 10))
    val boostPaddingOffset = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 16))

    init {
        // The lazy value is created but never kept
        lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 17))
    }

    val chatStore = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 18))
    /**
     * Read through isCompactLayout. When true, onListCleared switches the sheet between
     * half-expanded and collapsed instead of changing its peek height,
     * updateCarouselPosterPosition does nothing, and no layout change listener is attached to the
     * carousel container.
     */
    val isCompactLayoutLazy = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 19))
    val isBoostLayout = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 20))
    val suggestedFaveBehaviorLazy = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 21))
    /**
     * The requests sheet's BottomSheetBehavior, read through carouselSheetBehavior. Its peek
     * height and state are changed by onListCleared and onStart, and its peek height drives the
     * poster lift in updateCarouselPosterPosition.
     */
    val carouselSheetBehaviorLazy = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 22))
    /**
     * Pixel distance a finger must travel from touchDownX in onTouch before a swipe past the first
     * or last card counts as triggered.
     */
    val swipeThresholdPx = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 23))
    /**
     * Set in onStart from whether the rockets paid feature is not DISABLED. While false, dragging
     * past the first card shows the swipe-start toast.
     */
    var isPaidRequestsEnabled = true
    val boostedDrawable = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 1))
    /**
     * fullPeekHeight and emptyPeekHeight are chosen by onListCleared, depending on whether the
     * request list has items, and bottomInset is added to each before use.
     */
    val fullPeekHeight = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 2))
    val emptyPeekHeight = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 3))
    val collapsedPeekHeight = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 4))
    val boostingHintOffset = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 5))
    /**
     * Started in onResume and onStart, paused in onStop and disposed in both onDestroyView and
     * onDestroy. Every start and pause first passes lifecycleHelper to onResumeHost.
     */
    val activityHostLazy = lazy(LazyThreadSafetyMode.NONE, ActivityHostFactory(7))
    val profileBackgroundDrawable = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 6))
    val lifecycleHelper = ActivityHostListener(0, this)
    val accelerateInterpolator = AccelerateInterpolator()
    val decelerateInterpolator = DecelerateInterpolator()
    /**
     * Screen size and poster dimensions. They are used only by the placeholder layout block in
     * onViewCreated to scale the placeholder avatar.
     */
    val screenWidthPx = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 7))
    val screenHeightPx = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 8))
    val posterHeight = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 9))
    val posterTopMargin = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 11))
    val posterRightMargin = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 12))
    /**
     * Attached to carouselContainer in onViewCreated only when the layout is not compact.
     */
    val carouselLayoutChangeListener = CarouselLayoutChangeListener(this, 0)
    val miniDialerView = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 13))
    val requestsBottomMargin = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 14))
    val expandedCardViewLazy = lazy(LazyThreadSafetyMode.NONE, CarouselFragmentInitializer(this, 15))
    /**
     * Added to the pager in onStart and removed in onStop, so each started period has one
     * registration.
     */
    val carouselPageChangeListener = CarouselPageChangeListener(1, this)
    /**
     * A value of -1 means no reference point yet. onTouch stores the x of the first move made
     * while the pager rests on an edge page. It resets the value to -1 on up or cancel, and when
     * the pager leaves the edge pages.
     */
    var touchDownX = -1f
    private val layoutRes = R.layout.fragment_carousel

    lateinit var carouselPagerAdapter: CarouselPagerAdapter
    /**
     * Holds only the most recently shown AlertDialog. It is overwritten by each new dialog and
     * dismissed in onDestroy.
     */
    var activeDialog: AlertDialog? = null
    /**
     * Runs once and is cleared when permission request 23 is granted. A denial leaves it in place.
     */
    var pendingPermissionAction: (() -> Unit)? = null
    /**
     * Set from the presenter's carousel index in onStart and reset to 0 in onStop. isOnLastPage
     * and onTouch treat the pager as settled only when carouselPositionOffset is exactly 0 or 1.
     */
    var carouselPosition = 0
    var carouselPositionOffset = 0f
    var profile: Profile? = null
    /**
     * Filled by onPageScrolled from the window insets. bottomInset is added to the sheet peek
     * heights in onListCleared.
     */
    var topInset = 0
    var bottomInset = 0
    /**
     * The item count seen by the previous onListCleared. Compact layout compares it to the current
     * count to catch the moves from empty to non-empty and back.
     */
    var lastItemCount = 0
    /**
     * Receives the vertical insets in onPageScrolled. onStop dismisses and drops it only when it
     * is in short mode.
     */
    var filterPromoView: FilterPromoView? = null
    /**
     * Guards releasing the mini dialer in onDestroy and hiding it in onStop.
     */
    var hasMiniDialer = false
    var pendingPosition = 0
    var touchEvent: MotionEvent? = null
    var pendingRequestId: String? = null
    /**
     * Both subscriptions are cancelled in onStop, which also hides sentRequestHintView.
     */
    var hintShowSubscription: Subscription? = null
    var hintHideSubscription: Subscription? = null
    /**
     * Compared with SystemClock.elapsedRealtime() when the result for request 2222 arrives, to
     * detect a denial that came back within 500 ms.
     */
    var lastPermissionRequestTime = 0L
    /**
     * The chat event subscription created at the end of onStart and cancelled in onStop.
     */
    var isResumedSubscription: Subscription? = null
    var isGeoPopupShown = false
    /**
     * The popup slide animator that is currently running. hideGeoPopup cancels it before starting
     * the slide-down animation and then replaces it.
     */
    var activeGeoAnimator: ObjectAnimator? = null
    /**
     * When true, onDestroy also destroys the expanded profile card.
     */
    var hasCardViewDestroyed = false
    /**
     * Set once a drag has passed the threshold so that the gesture shows at most one edge toast.
     * It is cleared whenever touchDownX is reset.
     */
    var isSwipeTriggered = false

    /**
     * These getters cast the lazy values. An initializer that yields another type throws
     * ClassCastException on the first read.
     */
    val loadingAnimationView: LottieAnimationView
        get() = loadingAnimationViewLazy.value as LottieAnimationView

    val suggestedFaveBehavior: BottomSheetBehavior<*>
        get() = suggestedFaveBehaviorLazy.value as BottomSheetBehavior<*>

    val expandedCardView: ExpandedCarouselProfileCardView
        get() = expandedCardViewLazy.value as ExpandedCarouselProfileCardView

    val carouselSheetBehavior: BottomSheetBehavior<*>
        get() = carouselSheetBehaviorLazy.value as BottomSheetBehavior<*>

    val isCompactLayout: Boolean
        get() = isCompactLayoutLazy.value as Boolean

    /**
     * Each call reads the same lazily created ActivityHost, so every lifecycle method drives one
     * shared instance.
     */
    fun activityHost(): ActivityHost = activityHostLazy.value as ActivityHost

    override fun getLayoutId(): Int = layoutRes

    /**
     * Like most ProfileScreenView methods from here on, this one forwards straight to
     * expandedCardView. The first such call builds the card through its lazy initializer.
     */
    override fun updateProfile(fullUser: FullUser) = expandedCardView.updateProfile(fullUser)

    override fun showBanPeriod(banPeriod: BanPeriod) = expandedCardView.showBanPeriod(banPeriod)

    override fun showFaves(users: List<*>) = expandedCardView.showFaves(users)

    override fun showNoInternet() = expandedCardView.showNoInternet()

    override fun showPhotos(photoList: List<*>?) = expandedCardView.showPhotos(photoList)

    /**
     * The title depends on whether the list container and the empty view are visible, so it is
     * rebuilt after the base class changes the loading state.
     */
    override fun showLoading2() {
        super.showLoading2()
        updateRequestsTitle()
    }

    override fun showFriends(friendList: List<*>) = expandedCardView.showFriends(friendList)

    /**
     * Recomputes the sheet from the adapter's current item count. Example in a non-compact layout:
     * if fullPeekHeight is 300 and bottomInset is 48, the target peek is 348. setPeekHeight
     * animates to it only when the peek differs, and then the poster lift is recomputed for a
     * resting sheet.
     */
    override fun onListCleared() {
        val requestsAdapter = adapter!! as UserTalkRequestAdapter
        val itemCount = requestsAdapter.itemCount
        if (itemCount > 0) {
            detailedTalkRequestView.visibility = View.VISIBLE
            detailedTalkRequestView.isEnabled = true
            // The counter is written only when some request is active; at zero its text is left as
            // it was.
            val activeCount = requestsAdapter.countActive()
            if (activeCount > 0) {
                onlineCounterView.text = activeCount.toString()
            }
            // Both runnables are queued on the view's message queue and run later on the main
            // thread, in the order they were posted.
            notAvailableView.post(RequestsLayoutRunnable(this, 0))
            notAvailableView.post(RequestsLayoutRunnable(this, 1))
            if (isCompactLayout) {
                // Only the first move from an empty list to a non-empty one opens a collapsed
                // sheet halfway. A sheet the user has already moved is left in place.
                if (lastItemCount == 0 && carouselSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    carouselSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            } else {
                val newPeekHeight = (fullPeekHeight.value as Number).toInt() + bottomInset
                if (carouselSheetBehavior.peekHeight != newPeekHeight) {
                    carouselSheetBehavior.setPeekHeight(newPeekHeight, true)
                    updateCarouselPosterPosition(0f)
                }
            }
        } else {
            detailedTalkRequestView.visibility = View.INVISIBLE
            detailedTalkRequestView.isEnabled = false
            onlineGroupView.visibility = View.GONE
            notAvailableView.visibility = View.GONE
            if (isCompactLayout) {
                // The reverse of the case above: a list that has just become empty collapses the
                // sheet only when it is still half-expanded.
                if (lastItemCount > 0 && carouselSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    carouselSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            } else {
                val newPeekHeight = (emptyPeekHeight.value as Number).toInt() + bottomInset
                if (carouselSheetBehavior.peekHeight != newPeekHeight) {
                    carouselSheetBehavior.setPeekHeight(newPeekHeight, true)
                    updateCarouselPosterPosition(0f)
                }
            }
        }
        updateRequestsTitle()
        // lastItemCount is updated last so that the state checks above compare against the
        // previous count.
        lastItemCount = itemCount
    }

    override fun setUserBlocked(user: User, isBlocked: Boolean) = expandedCardView.setUserBlocked(user, isBlocked)

    /**
     * The diffUtils argument is ignored: the base class always receives false, and the list then
     * jumps back to its first item.
     */
    override fun setItems(items: List<TalkRequest>, diffUtils: Boolean) {
        super.setItems(items, false)
        layoutManager.scrollToPosition(0)
    }

    override fun hideNoInternet() = expandedCardView.hideNoInternet()

    /**
     * The parameter means content is shown. true hides the progress view and shows the list
     * container, and false does the reverse. INVISIBLE keeps each view's size in the layout.
     */
    override fun setProgressVisible(isContentShown: Boolean) {
        listProgressView.visibility = if (isContentShown) View.INVISIBLE else View.VISIBLE
        listContainerView.visibility = if (!isContentShown) View.INVISIBLE else View.VISIBLE
    }

    override fun showMore() = expandedCardView.showMore()

    /**
     * The empty view is nullable, so it is set only when the layout provides one. The recycler
     * becomes INVISIBLE rather than GONE, so it keeps its space.
     */
    override fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.INVISIBLE
    }

    override fun hideDialog() = expandedCardView.hideDialog()

    override fun showErrorView() {
        emptyView?.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        recyclerView.visibility = View.INVISIBLE
    }

    override fun closeProfile() = expandedCardView.closeProfile()

    override fun showContentView() {
        emptyView?.visibility = View.GONE
        errorView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    override fun showProfileGeolocationDisabled() {
        showGeoPopup(PermissionDenialReason.PROFILE_DISABLED)
    }

    override fun showSuggestedUsers(suggestedUsers: List<*>) = expandedCardView.showSuggestedUsers(suggestedUsers)

    override fun hideLoading() = expandedCardView.hideLoading()

    override fun showUsersInRequest(users: List<*>) = expandedCardView.showUsersInRequest(users)

    /**
     * Lifts the carousel by half of the visible sheet height. Example: peek 200, sheet height 800,
     * slideOffset 0.5 gives -((600 × 0.5) + 200) / 2 = -250. A negative offset, when the sheet
     * goes below its peek, scales the resting lift: -0.5 gives 0.5 × -200 / 2 = -50, and -1 gives
     * 0.
     */
    fun updateCarouselPosterPosition(slideOffset: Float) {
        if (isCompactLayout) {
            return
        }
        var translationY: Float
        if (slideOffset >= 0f) {
            val peekHeight = carouselSheetBehavior.peekHeight.toFloat()
            translationY = -((requestsBottomSheetView.height - carouselSheetBehavior.peekHeight) * slideOffset + peekHeight) / 2f
            // If the computed lift is less than half the peek height, it rests at half the peek
            // height. With peek 200 that is -100.
            if (translationY > -peekHeight / 2f) {
                translationY = -carouselSheetBehavior.peekHeight / 2f
            }
        } else {
            translationY = (1f + slideOffset) * -carouselSheetBehavior.peekHeight / 2f
        }
        carouselLayoutView.translationY = translationY
    }

    override fun applyModerationDecision(decision: ModerationDecision?) = expandedCardView.applyModerationDecision(decision)

    /**
     * Places the not-available marker in the request list. With no active requests, the marker
     * sits at the list start. With no inactive requests, it is hidden. Otherwise it aligns with
     * the first visible inactive item. Only attached children are checked, so if every inactive
     * item is scrolled off, the marker is hidden.
     */
    fun updateCarouselTranslation() {
        if (view != null && !isViewDestroyed) {
            val requestsAdapter = adapter!! as UserTalkRequestAdapter
            val activeCount = requestsAdapter.countActive()
            if (activeCount == 0) {
                notAvailableView.visibility = View.VISIBLE
                notAvailableDividerView.visibility = View.GONE
                // Example: list start padding 40 and boostPaddingOffset 24 give a shift of 16 px,
                // mirrored to -16 in right-to-left layouts.
                val offset = (recyclerView.paddingStart - (boostPaddingOffset.value as Number).toInt()).toFloat()
                if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    notAvailableView.translationX = -offset
                    return
                }
                notAvailableView.translationX = offset
                return
            }
            // Item count minus active count is the number of inactive requests; zero means every
            // request is active.
            if (requestsAdapter.itemCount - requestsAdapter.countActive() == 0) {
                notAvailableView.visibility = View.GONE
                return
            }
            notAvailableDividerView.visibility = View.VISIBLE
            val itemsAdapter = adapter!! as UserTalkRequestAdapter
            val childCount = recyclerView.childCount
            // First visible request that is not active
            var firstInactiveView: View? = null
            for (i in 0 until childCount) {
                val child = recyclerView.getChildAt(i)
                val request = itemsAdapter.getItemAt(recyclerView.getChildAdapterPosition(child))
                if (request != null) {
                    val status = request.status
                    if (status != null && !status.isActive) {
                        firstInactiveView = child
                        break
                    }
                }
            }
            if (firstInactiveView == null) {
                notAvailableView.visibility = View.GONE
                return
            }
            notAvailableView.visibility = View.VISIBLE
            val layoutDirection = resources.configuration.layoutDirection
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // In right-to-left layouts the shift is measured from the list's right edge.
                // Example: width 1080, child right 700, offset 24 gives max(min, 356), applied as
                // -356.
                notAvailableView.translationX = -max(
                    (minBoostOffset.value as Number).toInt(),
                    recyclerView.width - firstInactiveView.right - (boostPaddingOffset.value as Number).toInt()
                ).toFloat()
                return
            }
            // Example: inactive item left at 400, boostPaddingOffset 24, minBoostOffset 16 gives
            // 376. An item at left 20 would give -4, so the shift is raised to 16.
            notAvailableView.translationX = max(
                (minBoostOffset.value as Number).toInt(),
                firstInactiveView.left - (boostPaddingOffset.value as Number).toInt()
            ).toFloat()
        }
    }

    override fun showGender(user: User, gender: Gender?) = expandedCardView.showGender(user, gender)

    /**
     * Chooses between four titles. With items, the title shows the count, for example 3 requests
     * give the counted string with 3. With no items, a visible empty view inside a visible
     * container gives the hint title for a profile that is not boosted and the waiting title for a
     * boosted one. Every other case, including a null profile, falls back to the plain received
     * title.
     */
    fun updateRequestsTitle() {
        val requestsAdapter = adapter!! as UserTalkRequestAdapter
        val titleView = requestsTitleView
        val title: String
        if (requestsAdapter.itemCount > 0) {
            title = getString(R.string.talk_requests_title_received_count, requestsAdapter.itemCount)
        } else {
            val user: User? = profile
            if (user != null && !user.isBoosted && listContainerView.visibility == View.VISIBLE &&
                emptyView?.visibility == View.VISIBLE) {
                title = getString(R.string.talk_requests_title_hint)
            } else {
                val currentUser: User? = profile
                if (currentUser != null && currentUser.isBoosted && listContainerView.visibility == View.VISIBLE &&
                    emptyView?.visibility == View.VISIBLE) {
                    title = getString(R.string.talk_requests_title_waiting)
                } else {
                    title = getString(R.string.talk_requests_title_received)
                }
            }
        }
        titleView.text = title
    }

    override fun showUserDialog(user: User) = expandedCardView.showUserDialog(user)

    override fun showFullUser(fullUser: FullUser) = expandedCardView.showFullUser(fullUser)

    override fun showGifts(giftList: List<*>) = expandedCardView.showGifts(giftList)

    /**
     * true shows the "requested" toast and false the "added" toast.
     */
    override fun showSuggestedFaveToast(shown: Boolean) {
        Toast.makeText(
            requireContext(),
            if (shown) R.string.toast_suggested_fave_requested else R.string.toast_suggested_fave_added,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showUserProfile(fullUser: FullUser) = expandedCardView.showUserProfile(fullUser)

    /**
     * Without fine location, this slides up the rationale popup. With it granted, the host is
     * asked to update its title.
     */
    override fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(context!!, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            showGeoPopup(PermissionDenialReason.RATIONALE)
            return
        }
        presenterHolder().host?.updateTitle()
    }

    override fun openChat(user: User) {
        ChatActivity.openChat(requireContext(), user)
    }

    override fun showUserInfo(user: User) = expandedCardView.showUserInfo(user)

    override fun showTransparentLoading() = expandedCardView.showTransparentLoading()

    override fun showEmptyState() = expandedCardView.showEmptyState()

    override fun showFaveDialog(faveStatus: FullProfileState?, shouldDismiss: Boolean) = expandedCardView.showFaveDialog(faveStatus, shouldDismiss)

    override fun showCarouselError() {}

    override fun destroy() = expandedCardView.destroy()

    override fun showUserAvatar(user: User) = expandedCardView.showUserAvatar(user)

    override fun showReportSent(type: ModerationContentType, reason: ModerationReason) = expandedCardView.showReportSent(type, reason)

    override fun hideEmptyState() = expandedCardView.hideEmptyState()

    override fun setFaveStatus(status: FaveStatus?, isMutual: Boolean) = expandedCardView.setFaveStatus(status, isMutual)

    /**
     * When the view is null, or the running animator targets this popup, that animator is
     * cancelled first so the two slides do not fight. The popup then slides down by its own height
     * over 250 ms with an accelerating curve, and the listener receives the popup root for its end
     * handling.
     */
    fun hideGeoPopup(view: View?) {
        if (view == null || activeGeoAnimator?.target == view.findViewById<View>(R.id.geo_popup)) {
            val animator = activeGeoAnimator
            if (animator != null) {
                activeGeoAnimator = null
                animator.cancel()
            }
        }
        val geoPopup: View = view!!.findViewById(R.id.geo_popup)
        val animator = ObjectAnimator.ofFloat(geoPopup, "translationY", geoPopup.height.toFloat())
        animator.duration = 250L
        animator.interpolator = accelerateInterpolator
        animator.addListener(GeoPopupHideListener(this, 0, view))
        animator.start()
        activeGeoAnimator = animator
    }

    override fun onFaveSuggested(event: FaveSuggestedEvent) = expandedCardView.onFaveSuggested(event)

    /**
     * True only when the pager is on its last index and fully settled. Example: 5 pages, position
     * 4, offset 0 gives true; offset 0.3 gives false.
     */
    fun isOnLastPage(): Boolean {
        val position = carouselPosition
        val pagerAdapter = carouselViewPager.adapter!!
        if (position == pagerAdapter.count - 1) {
            val offset = carouselPositionOffset
            if (offset == 0f || offset == 1f) {
                return true
            }
        }
        return false
    }

    override fun showContent() = expandedCardView.showContent()

    /**
     * The screen is shown as a dialog. The show listener receives both the dialog and the
     * fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val carouselDialog = CarouselDialog(this, context)
        carouselDialog.setOnShowListener(CarouselDialogShowListener(carouselDialog, this, 0))
        return carouselDialog
    }

    /**
     * The progress view and the carousel container are always in opposite states, GONE versus
     * VISIBLE.
     */
    fun setCarouselLoaded(isLoaded: Boolean) {
        carouselProgressView.visibility = if (isLoaded) View.GONE else View.VISIBLE
        carouselContainer.visibility = if (!isLoaded) View.GONE else View.VISIBLE
    }

    /**
     * Passing true shows the list content and hides the progress view; the title is then rebuilt
     * because it reads those visibilities.
     */
    override fun updateLoadingState() {
        setProgressVisible(true)
        updateRequestsTitle()
    }

    /**
     * The dialog cannot be cancelled, so it closes only through one of its two buttons, whose
     * listeners are told apart by index 0 and 1.
     */
    fun showNotificationPermissionDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.talk_requests_notification_permissions_request_dialog_message)
        builder.setNegativeButton(android.R.string.cancel, NotificationDialogClickListener(this, 0))
        builder.setPositiveButton(
            R.string.talk_requests_notification_permissions_request_dialog_button,
            NotificationDialogClickListener(this, 1)
        )
        builder.setCancelable(false)
        activeDialog = builder.show()
    }

    override fun hideProgress() = expandedCardView.hideProgress()

    override fun closeDialog() {
        dialog?.dismiss()
    }

    /**
     * Only the positive button acts, through a listener that carries the topic; cancel just closes
     * the dialog.
     */
    fun showTopicFeaturingDialog(topic: Topic) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.dialog_message_topic_featuring)
        builder.setPositiveButton(R.string.dialog_button_topic_featuring_ok, TopicFeaturingClickListener(this, topic, 1))
        builder.setNegativeButton(android.R.string.cancel, null)
        activeDialog = builder.show()
    }

    /**
     * Inflates the popup with the dark theme into the dialog window's content view, then sets text
     * and button by the reason's ordinal: 0 asks for the permission, 1 points to app settings and
     * 2 to profile settings. The button listener gets the same index and the whole popup gets
     * index 3.
     */
    fun showGeoPopup(reason: PermissionDenialReason) {
        val currentDialog = dialog!!
        val window = currentDialog.window!!
        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val popupView: View = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_BrirelorX_Dark))
            .inflate(R.layout.popup_geolocation, contentView, false)
        contentView.addView(popupView)
        val geoPopup: View = popupView.findViewById(R.id.geo_popup)
        val messageView: TextView = popupView.findViewById(R.id.geo_message)
        val buttonView: TextView = popupView.findViewById(R.id.geo_button)
        when (reason.ordinal) {
            0 -> {
                messageView.setText(R.string.dialog_geolocation_permission_message)
                buttonView.setText(R.string.dialog_geolocation_permission_button)
                buttonView.setOnClickListener(GeoPopupClickListener(this, popupView, 0))
            }
            1 -> {
                messageView.setText(R.string.dialog_geolocation_permission_message_goto_app_settings)
                buttonView.setText(R.string.dialog_geolocation_permission_button_goto_app_settings)
                buttonView.setOnClickListener(GeoPopupClickListener(this, popupView, 1))
            }
            2 -> {
                messageView.setText(R.string.dialog_geolocation_permission_message_goto_profile_settings)
                buttonView.setText(R.string.dialog_geolocation_permission_button_goto_profile_settings)
                buttonView.setOnClickListener(GeoPopupClickListener(this, popupView, 2))
            }
            else -> throw NoWhenBranchMatchedException()
        }
        popupView.setOnClickListener(GeoPopupClickListener(this, popupView, 3))
        geoPopup.visibility = View.VISIBLE
        val params = geoPopup.layoutParams as ViewGroup.MarginLayoutParams
        // The popup is measured by hand because it has not been laid out yet. Its width is the
        // screen width minus its side margins, and its height may be at most the fragment's view
        // height.
        geoPopup.measure(
            View.MeasureSpec.makeMeasureSpec(
                resources.displayMetrics.widthPixels - params.leftMargin - params.rightMargin,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(requireView().height, View.MeasureSpec.AT_MOST)
        )
        // Start below the screen edge and slide up
        geoPopup.translationY = (geoPopup.measuredHeight + params.topMargin).toFloat() + params.bottomMargin
        // Example: a measured height of 300 with margins of 16 top and 16 bottom starts the popup
        // 332 px down. It then slides to 0 over 250 ms with a decelerating curve.
        val animator = ObjectAnimator.ofFloat(geoPopup, "translationY", 0f)
        animator.duration = 250L
        animator.interpolator = decelerateInterpolator
        animator.start()
        activeGeoAnimator = animator
    }

    override fun showProfileDetails(user: User) = expandedCardView.showProfileDetails(user)

    /**
     * Shows the carousel error or empty view only when the pager adapter holds no items; isError
     * picks between them. With any items, the pager is shown and both views are hidden.
     */
    fun updateEmptyAndErrorViews(isError: Boolean) {
        val size = carouselPagerAdapter.pageItems.size
        if (size == 0) {
            if (isError) {
                carouselEmptyView.visibility = View.GONE
                carouselErrorView.visibility = View.VISIBLE
                carouselViewPager.visibility = View.GONE
                return
            }
            carouselEmptyView.visibility = View.VISIBLE
            carouselErrorView.visibility = View.GONE
            carouselViewPager.visibility = View.GONE
            return
        }
        carouselEmptyView.visibility = View.GONE
        carouselErrorView.visibility = View.GONE
        carouselViewPager.visibility = View.VISIBLE
    }

    /**
     * Request code 45067 is handled here. Its result is passed on as true only for -1, the value
     * of Activity.RESULT_OK. Every other code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 45067) {
            val host = presenterHolder().host
            if (host != null) {
                (host.presenter as CarouselPresenter).onTopicReaction(resultCode == -1)
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The listeners are registered on the parent fragment manager with this fragment as lifecycle
     * owner, so results sent under either key reach this fragment while it is alive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragmentManager.setFragmentResultListener("ChooseGiftForRequestFragment::Result", this, FragmentResultHandler(this, 0))
        parentFragmentManager.setFragmentResultListener("RequestLimitFragment::Result", this, FragmentResultHandler(this, 1))
    }

    /**
     * The inflater is cloned with a dark theme wrapper, so the layout inflates in that theme
     * whatever the activity's theme is.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_BrirelorX_Dark))
            .inflate(layoutRes, container, false)
    }

    /**
     * Dismisses the last dialog and disposes the activity host. It releases the mini dialer and
     * destroys the profile card only when their flags say so.
     */
    override fun onDestroy() {
        super.onDestroy()
        activeDialog?.dismiss()
        activityHost().dispose()
        if (hasMiniDialer) {
            (miniDialerView.value as MiniDialerView).release()
        }
        if (hasCardViewDestroyed) {
            expandedCardView.destroy()
        }
    }

    /**
     * The activity host is disposed here as well as in onDestroy, so it is disposed whenever the
     * view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activityHost().dispose()
    }

    /**
     * Closing the dialog counts as a negative topic reaction. The activity, if it is a
     * BaseToolbarActivity, is told to dismiss its pending state.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val host = presenterHolder().host
        if (host != null) {
            (host.presenter as CarouselPresenter).onTopicReaction(false)
        }
        (activity as? BaseToolbarActivity)?.dismissPending()
    }

    /**
     * Marks the host as not resumed and stops its reload and boosting hint timers. onStart and
     * onResume do not restart these here.
     */
    override fun onPause() {
        super.onPause()
        val host = presenterHolder().host
        if (host != null) {
            host.isResumed = false
            host.reloadTimer?.unsubscribe()
            host.boostingHintTimer?.unsubscribe()
        }
    }

    /**
     * Code 23 is the microphone request, 121 fine location and 2222 notifications. Any other code
     * goes to the base class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            23 -> {
                // A grant runs the stored action exactly once and clears it.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pendingPermissionAction?.invoke()
                    pendingPermissionAction = null
                    return
                }
                // A false rationale flag after a denial means the system will not ask again, so a
                // dialog leading to settings is shown instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.RECORD_AUDIO")) {
                    activeDialog = PermissionUtils.showPermissionDialog(requireContext(), MicrophoneSettingsAction(4, this))
                }
            }
            121 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // As with the microphone, only a denial with no rationale left leads to the
                    // app-settings popup. A grant refreshes the host title.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
                        showGeoPopup(PermissionDenialReason.APP_DISABLED)
                    }
                } else {
                    presenterHolder().host?.updateTitle()
                }
            }
            2222 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // A denial right after the request means the system dialog was not shown
                    if (SystemClock.elapsedRealtime() - lastPermissionRequestTime < 500L) {
                        showNotificationPermissionDialog()
                        return
                    }
                    // updatePermission receives (granted, true) only on a grant and (false, false)
                    // on a later denial.
                    presenterHolder().host?.updatePermission(false, false)
                } else {
                    presenterHolder().host?.updatePermission(true, true)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Resubscribes the host and restarts the activity host with the shared lifecycle helper.
     */
    override fun onResume() {
        super.onResume()
        presenterHolder().host?.subscribe()
        activityHost().onResumeHost(lifecycleHelper)
        activityHost().start()
    }

    /**
     * Reattaches both presenters to the host and replays their cached state into the views. It
     * runs before onResume on every start, so state cleared in onStop is rebuilt here.
     */
    override fun onStart() {
        super.onStart()
        val host = presenterHolder().host
        if (host != null) {
            val presenter = host.presenter as CarouselPresenter
            val referrer = host.referrer
            presenter.view = host
            presenter.referrerId = referrer
            // Cards are loaded only the first time. Later starts reuse the cards the presenter
            // already holds.
            if (presenter.state == ScreenState.Initial) {
                presenter.loadCards()
            }

            val cardsView = presenter.view
            if (cardsView != null) {
                val cards = presenter.cards
                val seenCardIds = presenter.seenCardIds
                val position = presenter.carouselIndex
                val fragment = cardsView.host
                if (fragment != null) {
                    // Seen ids are restored before the cards are replaced, so resetCards can take
                    // them into account. The pager then jumps to the stored index, and
                    // carouselPosition is kept in step.
                    val seen = fragment.carouselPagerAdapter.seen
                    seen.clear()
                    seen.addAll(seenCardIds)
                    fragment.carouselPagerAdapter.notifyDataSetChanged()
                    val pagerAdapter = fragment.carouselPagerAdapter
                    pagerAdapter.cards = cards
                    pagerAdapter.resetCards()
                    fragment.carouselViewPager.currentItem = position
                    fragment.carouselPosition = position
                    // The page listener is added after the position is set, so that jump is not
                    // reported through the listener.
                    fragment.carouselViewPager.addOnPageChangeListener(fragment.carouselPageChangeListener)
                }
            }

            val swipeView = presenter.view
            if (swipeView != null) {
                val enabled = presenter.isCarouselSwipeEnabled
                val fragment = swipeView.host
                if (fragment != null) {
                    // Swiping and profile actions on carousel items are switched together.
                    // TopicCarouselItemView.profileActionsEnabled is a shared flag, so it affects
                    // every item view.
                    fragment.carouselViewPager.setAllowedSwipeDirection(if (enabled) SwipeDirection.ALL else SwipeDirection.NONE)
                    TopicCarouselItemView.profileActionsEnabled = enabled
                }
            }

            val pollsView = presenter.view
            if (pollsView != null) {
                // Any polls status other than DISABLED counts as a selected gift for the pager
                // adapter.
                val hasSelectedGift = presenter.paidFeatures.polls.status != PaidFeatureStatus.DISABLED
                val fragment = pollsView.host
                if (fragment != null) {
                    fragment.carouselPagerAdapter.hasSelectedGift = hasSelectedGift
                }
            }

            val rocketsView = presenter.view
            if (rocketsView != null) {
                val paidRequestsEnabled = presenter.paidFeatures.rockets.status != PaidFeatureStatus.DISABLED
                val fragment = rocketsView.host
                if (fragment != null) {
                    fragment.isPaidRequestsEnabled = paidRequestsEnabled
                }
            }

            presenter.view?.setAutoGift(presenter.autoGift)

            val messageView = presenter.view
            if (messageView != null) {
                val message = presenter.requestMessage
                val fragment = messageView.host
                if (fragment != null) {
                    fragment.carouselPagerAdapter.requestMessage = message
                }
            }

            // Initial cannot occur here because loadCards ran above, so it is reported as an
            // unexpected state and ends the start early. Reload cancels the activity and boost
            // subscriptions before showing the start. The other states act only when a referrer id
            // is set.
            when (presenter.state) {
                ScreenState.Initial -> {
                    Logger.reportUnexpectedState()
                    return
                }
                ScreenState.Reload -> {
                    presenter.shouldBeActive?.unsubscribe()
                    presenter.boostSubscription?.unsubscribe()
                    presenter.showStart()
                }
                ScreenState.Loaded -> {
                    if (presenter.referrerId != null) {
                        presenter.boostSubscription?.unsubscribe()
                        presenter.showEnd()
                    }
                }
                ScreenState.Loading -> {
                    if (presenter.referrerId != null) {
                        presenter.showStart()
                    }
                }
                ScreenState.Finished -> {
                    if (presenter.referrerId != null) {
                        presenter.boostSubscription?.unsubscribe()
                        presenter.showEnd()
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // The swipe mode, carousel, pager position and sent-request selection are refreshed
            // for the current state. The current request and topic are cleared before the carousel
            // is redrawn.
            presenter.view?.updateSwipeMode(presenter.state)
            presenter.updateCarousel()
            presenter.setPagerPosition(false)
            val sentRequests = presenter.sentRequests
            sentRequests.currentRequest = null
            sentRequests.currentTopic = null
            presenter.refreshCarousel()

            val requestsPresenter = host.talkRequestsPresenter
            val targetRequestId = host.targetRequestId
            val loadedRequests = requestsPresenter.loadedRequests
            requestsPresenter.view = host
            // Each start fetches the profile again and hands it to the requests callback with
            // index 3.
            requestsPresenter.profileUseCase.repository.getProfile().subscribeSafe(TalkRequestsCallback(requestsPresenter, 3))
            // A target request from the arguments is selected. While the presenter is busy, a
            // request that is missing from the loaded list shows a "declined" toast, and a found
            // one expands the sheet to show it.
            if (targetRequestId != null) {
                requestsPresenter.selectedId = targetRequestId
                if (requestsPresenter.busy) {
                    val request = loadedRequests.find { it.id == targetRequestId }
                    val requestsView = requestsPresenter.view
                    if (request == null) {
                        val fragment = requestsView?.host
                        if (fragment != null) {
                            Toast.makeText(fragment.context, R.string.toast_user_declined_request, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        val fragment = requestsView?.host
                        if (fragment != null) {
                            fragment.carouselSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            }
            // Talk requests load only on the first start, like the cards above.
            if (requestsPresenter.loadState == TopicLoadState.Initial) {
                requestsPresenter.loadTalkRequests()
            }
            val requestsView = requestsPresenter.view
            if (requestsView != null) {
                // The cached request list is pushed into the view and the adapter, and the refresh
                // indicator is turned off.
                requestsView.requests = loadedRequests
                requestsView.host?.setItems(loadedRequests, false)
                requestsView.host?.setRefreshing(false)
            }
            requestsPresenter.refreshSelection()
            // Initial is reported as unexpected and ends the start early. Only Failed retries
            // through subscribeOnce.
            when (requestsPresenter.loadState) {
                TopicLoadState.Initial -> {
                    Logger.reportUnexpectedState()
                    return
                }
                TopicLoadState.Loaded -> {}
                TopicLoadState.Failed -> requestsPresenter.subscribeOnce()
                TopicLoadState.Loading -> {}
                else -> throw NoWhenBranchMatchedException()
            }
            requestsPresenter.view?.setLoadState(requestsPresenter.loadState)
            // The previous tick subscription is cancelled before a new one is made, so only one
            // timer runs. interval emits at once and then every 1000 ms on the computation
            // scheduler, and each tick is delivered on the main thread.
            requestsPresenter.subscriptions?.unsubscribe()
            val ticks = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .map(TickMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
            val tickCallback = TalkRequestsCallback(requestsPresenter, 0)
            requestsPresenter.subscriptions = ticks.subscribe { tickCallback.invoke(it) }
            requestsPresenter.refreshing = false
            // The target id is cleared so a later start does not select it again.
            host.targetRequestId = null
        }
        activityHost().onResumeHost(lifecycleHelper)
        activityHost().start()
        // Reports the current notification permission on each start. The second argument is always
        // true here.
        presenterHolder().host?.updatePermission(
            ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED,
            true
        )
        (miniDialerView.value as MiniDialerView).show()
        val events = (chatStore.value as ChatEventStore).events.map(ChatEventMappers.EVENT_MAPPER)
        val chatEventHandler = ChatEventHandler(this, 0)
        // Chat events are mapped and handled while the fragment is started; onStop cancels this
        // subscription.
        isResumedSubscription = events.subscribe { chatEventHandler.invoke(it) }
    }

    /**
     * Undoes onStart: it hides the hints, detaches both presenters, empties the pager and stops
     * the tick subscription.
     */
    override fun onStop() {
        super.onStop()
        hintShowSubscription?.unsubscribe()
        hintHideSubscription?.unsubscribe()
        sentRequestHintView.visibility = View.GONE
        val host = presenterHolder().host
        if (host != null) {
            val presenter = host.presenter as CarouselPresenter
            val fragment = host.host
            if (fragment != null) {
                fragment.carouselViewPager.removeOnPageChangeListener(fragment.carouselPageChangeListener)
                // The pager is reset to an empty, unseen state so that the next onStart can replay
                // everything from the presenter.
                fragment.carouselPosition = 0
                fragment.carouselPositionOffset = 0f
                val pagerAdapter = fragment.carouselPagerAdapter
                pagerAdapter.seen.clear()
                pagerAdapter.cards = emptyList()
                pagerAdapter.resetCards()
            }
            val sentRequests = presenter.sentRequests
            sentRequests.currentRequest = null
            sentRequests.currentTopic = null
            // A presenter is detached only if it still points at this host, so a presenter already
            // bound to another view is left alone.
            if (presenter.view == host) {
                presenter.view = null
            }
            val requestsPresenter = host.talkRequestsPresenter
            // The requests are copied into a new list, which is handed to the host and the
            // adapter.
            val requests = ArrayList<TalkRequest>()
            requests.addAll(host.requests)
            host.requests = requests
            host.host?.setItems(requests, false)
            host.host?.setRefreshing(false)
            if (requestsPresenter.view == host) {
                requestsPresenter.view = null
                requestsPresenter.subscriptions?.unsubscribe()
            }
        }
        val promoView = filterPromoView
        // A promo view in short mode is dismissed and dropped; any other promo view stays.
        if (promoView != null && promoView.shortMode) {
            promoView.dismiss()
            filterPromoView = null
        }
        activityHost().onResumeHost(lifecycleHelper)
        activityHost().onPause()
        isResumedSubscription?.unsubscribe()
        if (hasMiniDialer) {
            (miniDialerView.value as MiniDialerView).hide()
        }
    }

    /**
     * Always returns false, so the pager still handles every event. Only drags that start while
     * the pager rests on the first or last page are tracked. Example: threshold 100 and touchDownX
     * 50 on the first page in a left-to-right layout; a move to x 170 gives 120 > 100, so the
     * swipe counts as triggered.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The last event is stored, except that a cancel clears it.
        touchEvent = if (event.action == MotionEvent.ACTION_CANCEL) null else event
        val action = event.action
        // Down events and other non-move actions return without resetting. Only up and cancel fall
        // through to the reset at the end.
        if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE) {
                val isFirstPageSettled = carouselPosition == 0 &&
                    (carouselPositionOffset == 0f || carouselPositionOffset == 1f)
                // Leaving both edge pages drops the reference point, so a drag has to begin again
                // at an edge.
                if (!isFirstPageSettled && !isOnLastPage()) {
                    touchDownX = -1f
                    isSwipeTriggered = false
                    return false
                }
                if (touchDownX < 0f) {
                    touchDownX = event.x
                    return false
                }
                if (!isSwipeTriggered) {
                    val position = carouselPosition
                    if (position == 0) {
                        val offset = carouselPositionOffset
                        if ((offset == 0f || offset == 1f) &&
                            (event.x - touchDownX > (swipeThresholdPx.value as Number).toInt() && !(isRtl.value as Boolean) ||
                                event.x - touchDownX < -(swipeThresholdPx.value as Number).toInt() && (isRtl.value as Boolean))
                        ) {
                            isSwipeTriggered = true
                            // When paid requests are disabled, a swipe-start toast is shown.
                            // Either way the gesture is marked, so later moves in it show no
                            // toast.
                            if (!isPaidRequestsEnabled) {
                                Toast.makeText(requireContext(), R.string.toast_carousel_swipe_start, Toast.LENGTH_SHORT).show()
                                return false
                            }
                            return false
                        }
                    }
                    // The last-page check mirrors the first-page one with the opposite direction:
                    // a leftward drag in left-to-right layouts, a rightward drag in right-to-left
                    // ones.
                    if (isOnLastPage() &&
                        (event.x - touchDownX < -(swipeThresholdPx.value as Number).toInt() && !(isRtl.value as Boolean) ||
                            event.x - touchDownX > (swipeThresholdPx.value as Number).toInt() && (isRtl.value as Boolean))
                    ) {
                        isSwipeTriggered = true
                        Toast.makeText(requireContext(), R.string.toast_carousel_swipe_end, Toast.LENGTH_SHORT).show()
                    }
                }
                return false
            }
            if (action != MotionEvent.ACTION_CANCEL) {
                return false
            }
        }
        touchDownX = -1f
        isSwipeTriggered = false
        return false
    }

    /**
     * Wires every click and touch listener and the sheet callback, configures the pager and the
     * request list, and schedules the placeholder avatar scaling for the first layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        carouselEmptyBtn.setOnClickListener(CarouselClickListener(this, 1))
        filterButton.setOnClickListener(CarouselClickListener(this, 2))
        collapseButton.setOnClickListener(CarouselClickListener(this, 3))
        // A single Unicode code point is appended to the error text through Character.toChars.
        carouselRetryTextView.text = getString(R.string.placeholder_error_carousel, String(Character.toChars(128564)))
        carouselRetryBtn.setOnClickListener(CarouselClickListener(this, 4))
        carouselViewPager.pageMargin = resources.getDimensionPixelSize(R.dimen.carousel_page_margin)
        carouselViewPager.setAllowedSwipeDirection(SwipeDirection.ALL)
        // Keeps two pages on each side of the current one alive, so nearby cards are not rebuilt
        // while swiping.
        carouselViewPager.offscreenPageLimit = 2
        carouselViewPager.setOnTouchListener(this)
        avatarBoostedView.background = boostedDrawable.value as BoostedDrawable
        updateCarouselPosterPosition(0f)
        requestsBottomSheetView.setOnTouchListener(CarouselTouchListener(this, 0))
        suggestedFaveBottomSheet.setOnTouchListener(CarouselTouchListener(this, 1))
        emptyPlaceholderButton.setOnClickListener(CarouselClickListener(this, 5))
        // The tint is removed so the button's background drawable shows its own colours.
        emptyPlaceholderButton.backgroundTintList = null
        carouselSheetBehavior.addBottomSheetCallback(RequestsSheetCallback(this, 1))
        avatarView.setOnClickListener(CarouselClickListener(this, 6))
        boostingHintView.setOnClickListener(CarouselClickListener(this, 7))
        retryText.text = getString(R.string.placeholder_error_talk_requests, String(Character.toChars(128564)))
        detailedTalkRequestView.setDetailedTalkRequestActionsListener(presenterHolder().host)
        recyclerView.addItemDecoration(ListItemDecoration(context))
        // Change animations are switched off, so updates to an item redraw it in place instead of
        // cross-fading.
        val animator = recyclerView.itemAnimator!!
        (animator as SimpleItemAnimator).supportsChangeAnimations = false
        onlineGroupView.setOnClickListener(CarouselClickListener(this, 0))
        recyclerView.addOnScrollListener(ScrollListener(this))
        loadingAnimationView.addAnimatorListener(AnimatorEndListener3(5, this))
        nimbusView.background = profileBackgroundDrawable.value as NimbusDrawable
        sentRequestHintView.visibility = View.GONE
        if (!isCompactLayout) {
            carouselContainer.addOnLayoutChangeListener(carouselLayoutChangeListener)
        }
        suggestedFaveBottomSheet.setSuggestedFaveActionsListener(presenterHolder().host)

        // Scale the placeholder avatar to match how the placeholder image is fitted
        emptyPlaceholder.doOnLayout {
            // Example: a 1080×2400 screen has a ratio of 0.45. A placeholder image of 1200×2400
            // has a ratio of 0.5, which is wider, so the scale is 1200/1080 ≈ 1.11. A poster
            // height of 300 becomes about 333. The top margin subtracts half of the height
            // difference, here 0, before scaling, and the right margin stays unscaled in this
            // branch.
            val screenRatio = (screenWidthPx.value as Number).toInt().toFloat() / (screenHeightPx.value as Number).toInt()
            val imageRatio = placeholderImageView.measuredWidth.toFloat() / placeholderImageView.measuredHeight
            if (imageRatio > screenRatio) {
                val scaleFactor = placeholderImageView.measuredWidth.toFloat() / (screenWidthPx.value as Number).toInt()
                placeholderAvatarView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    height = ((posterHeight.value as Number).toInt() * scaleFactor).toInt()
                    topMargin = (((posterTopMargin.value as Number).toInt() -
                        ((screenHeightPx.value as Number).toInt() - placeholderImageView.measuredHeight) / 2f) * scaleFactor).toInt()
                    rightMargin = (posterRightMargin.value as Number).toInt()
                }
            } else {
                // An image that is not wider than the screen is scaled by height. The poster
                // height, top margin and right margin all use that factor.
                val scaleFactor = placeholderImageView.measuredHeight.toFloat() / (screenHeightPx.value as Number).toInt()
                placeholderAvatarView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    height = ((posterHeight.value as Number).toInt() * scaleFactor).toInt()
                    topMargin = ((posterTopMargin.value as Number).toInt() * scaleFactor).toInt()
                    rightMargin = (scaleFactor * (posterRightMargin.value as Number).toInt()).toInt()
                }
            }
        }
    }

    override fun showUserMenu(user: User) = expandedCardView.showUserMenu(user)

    /**
     * Stores the profile for the title logic, then switches between the boosted look and the
     * hidden-avatar look. The drawable draws a circle only when the profile has an avatar.
     */
    fun bindProfile(profile: Profile) {
        this.profile = profile
        if (profile.isBoosted) {
            avatarBoostedView.visibility = View.VISIBLE
            nimbusView.visibility = View.VISIBLE
            (boostedDrawable.value as BoostedDrawable).setCircle(profile.avatar != null)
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
        UserImageLoader.setSmallUserImage(avatarView, profile, true)
        UserImageLoader.setMediumUserImage(placeholderAvatarView, profile, true)
        updateRequestsTitle()
    }

    override fun updateUserFave(user: User, addedToFaves: Boolean) = expandedCardView.updateUserFave(user, addedToFaves)

    override fun showGiftSent(gift: Gift, animated: Boolean, user: User?) = expandedCardView.showGiftSent(gift, animated, user)

    /**
     * The source argument is required and the other three are optional. The numbered providers
     * each expose one dependency from the app component.
     */
    override fun createPresenter(): BasePresenter<*> {
        val source = arguments?.getString("ARG_SOURCE")!!
        val sourceId = arguments?.getString("ARG_SOURCE_ID")
        val user = arguments?.getString("ARG_USER")
        val targetRequestId = arguments?.getString("ARG_TARGET_REQUEST_ID")
        val appComponent = component!!
        val module = CarouselRequestsModule(source, sourceId, user, targetRequestId)
        val constantProvider = ConstantProviderFactory(16)
        val componentProvider1 = AppComponentProvider(appComponent, 1)
        val componentProvider9 = AppComponentProvider(appComponent, 9)
        val componentProvider11 = AppComponentProvider(appComponent, 11)
        val componentProvider0 = AppComponentProvider(appComponent, 0)
        val componentProvider12 = AppComponentProvider(appComponent, 12)
        val serviceProvider27 = AppComponentServiceProvider(appComponent, 27)
        val serviceProvider26 = AppComponentServiceProvider(appComponent, 26)
        val componentProvider6 = AppComponentProvider(appComponent, 6)
        val componentProvider4 = AppComponentProvider(appComponent, 4)
        val componentProvider3 = AppComponentProvider(appComponent, 3)
        val serviceProvider28 = AppComponentServiceProvider(appComponent, 28)
        val componentProvider10 = AppComponentProvider(appComponent, 10)
        val componentProvider2 = AppComponentProvider(appComponent, 2)
        val componentProvider5 = AppComponentProvider(appComponent, 5)
        val serviceProvider25 = AppComponentServiceProvider(appComponent, 25)
        val componentProvider8 = AppComponentProvider(appComponent, 8)
        val serviceProvider29 = AppComponentServiceProvider(appComponent, 29)
        val componentProvider7 = AppComponentProvider(appComponent, 7)
        // DoubleCheck.provider memoizes, so each time the host factory asks this provider for the
        // talk requests presenter, it gets the same instance.
        val talkRequestsPresenterProvider = DoubleCheck.provider(
            TalkRequestsPresenterFactory(
                constantProvider, componentProvider2, componentProvider9, componentProvider1, componentProvider5,
                componentProvider0, serviceProvider25, componentProvider8, serviceProvider27, serviceProvider29,
                componentProvider3, componentProvider4, componentProvider7
            )
        )
        return DoubleCheck.provider(
            GiftRequestHostFactory(
                module, componentProvider1, componentProvider9, componentProvider11, componentProvider0,
                componentProvider12, serviceProvider27, serviceProvider26, componentProvider6, componentProvider4,
                componentProvider3, serviceProvider28, componentProvider10, talkRequestsPresenterProvider, 0
            )
        ).get() as GiftRequestHost
    }

    override fun removeUser(user: User) = expandedCardView.removeUser(user)

    /**
     * The fragment instance itself serves as the screen key.
     */
    override fun getScreenKey(): Any = this

    override fun setAiBotList(aiBotList: List<User>?) = expandedCardView.setAiBotList(aiBotList)

    override fun setPrivateSetting(isPrivate: Boolean) {}

    override fun setProfileBackground(imageUrl: String?) = expandedCardView.setProfileBackground(imageUrl)

    override fun setProfileBackgroundColor(color: Int) = expandedCardView.setProfileBackgroundColor(color)

    override fun setProfileBackgroundFromAvatar(imageUrl: String?) = expandedCardView.setProfileBackgroundFromAvatar(imageUrl)

    override fun setShouldAnimateFave(shouldAnimate: Boolean) = expandedCardView.setShouldAnimateFave(shouldAnimate)

    override fun setUserGifts(info: UserGiftsInfo) = expandedCardView.setUserGifts(info)

    override fun bindFullUser(fullUser: FullUser) = expandedCardView.bindFullUser(fullUser)

    /**
     * Despite its name, this applies window insets. The bottom inset is the larger of the system
     * bars and the keyboard, for example 48 and 800 give 800. onListCleared then reapplies the
     * peek height with the new inset.
     */
    override fun onPageScrolled(insets: WindowInsetsCompat, fraction: Float?) {
        // Raw type mask covering the system bars
        val systemInsets = insets.getInsets(519)
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val bottom = max(systemInsets.bottom, imeInsets.bottom)
        val top = systemInsets.top
        topInset = top
        bottomInset = bottom
        filterPromoView?.applyVerticalInsets(top, bottom)
        // On API level 35 and above, the sheet also gets the bottom inset as padding, so its
        // content stays clear of the system bars.
        if (Build.VERSION.SDK_INT >= 35) {
            val sheetView: View = requestsBottomSheetView
            sheetView.setPadding(sheetView.paddingLeft, sheetView.paddingTop, sheetView.paddingRight, bottom)
        }
        onListCleared()
    }

    override fun scrollToTop() = expandedCardView.scrollToTop()

    override fun showProgress() = expandedCardView.showProgress()

    /**
     * The adapter is created with the list's recycler view, which must already be non-null.
     */
    override fun createAdapter(): EndlessRecyclerAdapter<TalkRequest, *> = UserTalkRequestAdapter(Objects.requireNonNull(recyclerView))

    override fun onItemsLoaded(newItemCount: Int) {
        super.onItemsLoaded(newItemCount)
        // When nothing new arrived and the list was at the top, it is pinned back to the first
        // item.
        if (newItemCount == 0 && isScrolledToTop) {
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Requests scroll horizontally in reading order, not reversed.
     */
    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Passing false hides the list content and shows the progress view. The title is rebuilt
     * because it depends on that visibility.
     */
    override fun showRequestsLoading() {
        setProgressVisible(false)
        updateRequestsTitle()
    }
}
