/*
 * Manages the home feed tab: a tab layout with a view pager of feed pages, a header padded below
 * the system bars, and two offer buttons that slide up from below the screen while their offer is
 * active. The presenter drives the buttons through setLimitedOfferTime and setSpecialOfferTime.
 * These start or stop one-second countdown timers and move each button between three logical
 * states: GONE (no offer), INVISIBLE (parked off screen) and VISIBLE (slid into place).
 * User-visibility hints that arrive before an activity exists are held until onAttach, then copied
 * into the presenter's refresh flag. onDestroyView resets all timer and button state, so a
 * recreated view starts from GONE.
 */
package unnamed

import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager.SwipeDirection
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import kotterknife.bindView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Acts as its own MVP view and as a ScreenAware tab, so it can pass refresh requests on to the
 * current page.
 */
class FeedTabFragment : BaseMvpFragment<FeedTabFragment, FeedListener>(), ScreenAware {

    private val filterButton: View by bindView(R.id.action_filter)
    private val headerView: View by bindView(R.id.header)
    val limitedOfferBtn: View by bindView(R.id.limited_offer_btn)
    private val limitedOfferTimeView: TextView by bindView(R.id.limited_offer_time)
    val specialOfferBtn: View by bindView(R.id.special_offer_btn)
    val specialOfferTimeView: TextView by bindView(R.id.special_offer_time)
    /**
     * Also written from onResume through the presenter's view, to show a stored discount in the
     * title.
     */
    val specialOfferTitleView: TextView by bindView(R.id.special_offer_title)
    val tabLayout: TabLayout by bindView(R.id.feedTabLayout)
    val feedViewPager: NonSwipeableViewPager by bindView(R.id.pager)

    /**
     * Must be assigned before showOfferButtons or refreshFeed run, since both read it without a
     * check.
     */
    lateinit var feedPagerAdapter: ClubPagerAdapter

    /**
     * Each timer ticks once a second while its offer has a future end time, and is unsubscribed
     * when the time clears or the view is destroyed.
     */
    private var limitedOfferTimer: Subscription? = null
    private var specialOfferTimer: Subscription? = null
    /**
     * Holds null when there is no offer or its end time has already passed, and non-null only
     * while the matching timer runs, so the update methods can dereference it.
     */
    private var limitedOfferTime: WDateTime? = null
    private var specialOfferTime: WDateTime? = null
    private var specialOfferShown: Boolean = false

    private var userVisible: Boolean = false
    /**
     * Null means no hint is waiting; otherwise holds a hint received while the activity was null,
     * applied and cleared in onAttach.
     */
    private var pendingUserVisible: Boolean? = null
    private var savedState: Bundle? = null

    private val hideInterpolator = AccelerateInterpolator()
    private val showInterpolator = OvershootInterpolator()

    private var offerAnimator: ObjectAnimator? = null
    /**
     * Logical slide state, kept apart from the view's own visibility: GONE means no offer,
     * INVISIBLE means translated off screen, VISIBLE means shown.
     */
    private var limitedOfferVisibility: Int = View.GONE
    private var specialOfferVisibility: Int = View.GONE

    /**
     * The hide distance is this tab width plus a button's bottom margin; for example, 56 px plus
     * 16 px gives a 72 px slide down. It is read lazily without locking, so first use must happen
     * on the main thread with resources available.
     */
    private val translationOffset by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelOffset(R.dimen.tab_width)
    }

    /**
     * Slides in only buttons parked in the INVISIBLE state; GONE buttons have no offer and stay
     * down. If the current page is marked not visible, both buttons slide away instead.
     */
    fun showOfferButtons() {
        val currentItem = feedViewPager.currentItem
        // A page with no entry in pageVisibility counts as visible.
        val isVisible = feedPagerAdapter.pageVisibility[currentItem] ?: true

        if (isVisible) {
            val showInterpolator = this.showInterpolator
            if (limitedOfferVisibility != View.VISIBLE && limitedOfferVisibility != View.GONE) {
                // Both buttons share one animator field; the limited slide cancels whichever
                // slide was still running, the special slide only a running special slide.
                offerAnimator?.cancel()
                limitedOfferVisibility = View.VISIBLE
                limitedOfferBtn.visibility = View.VISIBLE

                val animator = ObjectAnimator.ofFloat(limitedOfferBtn, "translationY", 0f)
                animator.duration = 200
                animator.interpolator = showInterpolator
                animator.start()
                offerAnimator = animator
            }

            if (specialOfferVisibility != View.VISIBLE && specialOfferVisibility != View.GONE) {
                // The special slide cancels the shared animator only if it still targets this
                // button, so a limited slide started just above keeps running.
                if (offerAnimator?.target === specialOfferBtn) {
                    offerAnimator?.cancel()
                }
                specialOfferVisibility = View.VISIBLE
                specialOfferBtn.visibility = View.VISIBLE

                val animator = ObjectAnimator.ofFloat(specialOfferBtn, "translationY", 0f)
                animator.duration = 200
                animator.interpolator = showInterpolator
                animator.start()
                offerAnimator = animator
            }

        } else {
            hideLimitedOffer()
            hideSpecialOffer()
        }
    }

    /**
     * Acts only when the limited button is VISIBLE. It slides the button down by the offset and
     * marks it INVISIBLE, so a later showOfferButtons can bring it back.
     */
    fun hideLimitedOffer() {
        val hideInterpolator = this.hideInterpolator
        if (limitedOfferVisibility != View.INVISIBLE && limitedOfferVisibility != View.GONE) {
            // Cancels whatever animator is running, which may belong to the other button.
            offerAnimator?.cancel()
            limitedOfferVisibility = View.INVISIBLE

            val offset = translationOffset + (limitedOfferBtn.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            val animator = ObjectAnimator.ofFloat(limitedOfferBtn, "translationY", offset.toFloat())
            animator.duration = 200
            animator.interpolator = hideInterpolator
            animator.start()
            offerAnimator = animator
        }
    }

    /**
     * Mirrors hideLimitedOffer for the special button, with the same VISIBLE-only guard and the
     * same shared animator.
     */
    fun hideSpecialOffer() {
        val hideInterpolator = this.hideInterpolator
        if (specialOfferVisibility != View.INVISIBLE && specialOfferVisibility != View.GONE) {
            offerAnimator?.cancel()
            specialOfferVisibility = View.INVISIBLE

            val offset = translationOffset + (specialOfferBtn.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            val animator = ObjectAnimator.ofFloat(specialOfferBtn, "translationY", offset.toFloat())
            animator.duration = 200
            animator.interpolator = hideInterpolator
            animator.start()
            offerAnimator = animator
        }
    }

    /**
     * Does nothing without a view, and passes the refresh only to a current page that is itself
     * ScreenAware.
     */
    override fun refreshFeed() {
        view?.let {
            val mt = feedPagerAdapter.currentFragment
            if (mt != null && mt is ScreenAware) {
                mt.refreshFeed()
            }
        }
    }

    /**
     * Requires a "ARG_SCREEN_KEY" string argument; without it the assertion fires and no presenter
     * is returned.
     */
    override fun createPresenter(): FeedListener? {
        val arguments = arguments
        if (arguments != null) {
            val screenKey = arguments.getString("ARG_SCREEN_KEY")
            if (screenKey != null) {
                val component = appComponent
                val request = PromocodeRequest(screenKey)
                return CachingProvider.of(
                    PresenterFactory(
                        request,
                        AppComponentProvider(component, 26),
                        AppComponentProvider(component, 20),
                        AppComponentProvider(component, 21),
                        AppComponentProvider(component, 19),
                        AppComponentProvider(component, 24),
                        AppComponentProvider(component, 23),
                        AppComponentProvider(component, 22),
                        AppComponentProvider(component, 25),
                        1
                    )
                ).get()
            }
        }
        Assertions.fail()
        return null
    }

    override fun getMvpView(): FeedTabFragment {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflateView(R.layout.fragment_feed_tab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps two pages on each side of the current one alive, so nearby feeds keep their state
        // while swiping.
        feedViewPager.offscreenPageLimit = 2
        feedViewPager.setAllowedSwipeDirection(SwipeDirection.ALL)

        // Copies the current visibility hint into a presenter that may have been created after the
        // hint arrived.
        syncPresenterState()

        limitedOfferBtn.setOnClickListener {
            presenter?.onLimitedOfferBtnClicked()
        }

        specialOfferBtn.setOnClickListener {
            presenter?.onSpecialOfferBtnClicked()
        }

        filterButton.setOnClickListener {
            presenter?.onSettingsBtnClicked()
        }

        savedState = savedInstanceState
    }

    /**
     * Applies a hint that setUserVisibleHint stored while the fragment had no activity, then
     * clears it so it is not applied twice.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (pendingUserVisible != null) {
            userVisible = pendingUserVisible!!
            syncPresenterState()

            pendingUserVisible = null
        }
    }

    /**
     * super runs first, so notifyTabOnScreen reads the new hint value.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        notifyTabOnScreen()
        // Without an activity the presenter may not exist yet, so the hint is deferred to
        // onAttach.
        if (activity == null) {
            pendingUserVisible = isVisibleToUser
        } else {

            this.userVisible = isVisibleToUser
            syncPresenterState()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Show the stored discount in the special offer title while the offer awaits payment
        (presenter as FeedPresenter?)?.let { feedPresenter ->
            val showDiscount = try {
                feedPresenter.paidFeatures.specialOffer.status == PaidFeatureStatus.PAYMENT_REQUIRED &&
                        feedPresenter.paidFeatures.specialOffer.isAvailable
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
            if (showDiscount) {
                feedPresenter.view?.let { feedView ->
                    val preferences = feedPresenter.appPreferences
                    val offerId = feedPresenter.paidFeatures.specialOffer.id
                    // The discount is stored per offer id; the default -1 and any value of zero or
                    // less fall back to the plain title.
                    val discount = preferences.sharedPreferences.getInt("special_offer_discount_prefix_$offerId", -1)
                    if (discount > 0) {
                        feedView.specialOfferTitleView.text =
                                feedView.getString(R.string.btn_special_offer_title_w_discount, discount)
                    } else {
                        feedView.specialOfferTitleView.setText(R.string.btn_special_offer_title)
                    }
                }
            }
        }

        notifyTabOnScreen()

        setTitle(null)
        setSubtitle(null)
    }

    /**
     * Broadcasts locally that the HOME tab is on screen, but only while attached and marked
     * visible to the user.
     */
    fun notifyTabOnScreen() {
        if (activity != null && userVisibleHint) {
            LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(Intent("INTENT_TAB_ON_SCREEN").putExtra("INTENT_ARG_TAB", "HOME"))
        }
    }

    /**
     * Sets the header's top padding to the system bar inset so its content sits below the status
     * bar; the other paddings are kept.
     */
    override fun onProgressChanged(insets: WindowInsetsCompat, progress: Float?) {
        headerView.setPadding(headerView.paddingLeft,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                headerView.paddingRight, headerView.paddingBottom)
    }

    /**
     * Resets the timers, the animator and both offer states to GONE, so after the view is
     * recreated the next setter call counts as a fresh start and parks the buttons again.
     */
    override fun onDestroyView() {
        limitedOfferTimer?.unsubscribe()
        specialOfferTimer?.unsubscribe()
        offerAnimator?.cancel()
        offerAnimator = null
        limitedOfferTime = null
        specialOfferTime = null
        specialOfferShown = false
        limitedOfferVisibility = View.GONE
        specialOfferVisibility = View.GONE

        super.onDestroyView()
    }

    /**
     * The presenter's refresh flag follows user visibility. A home visit is tracked only when the
     * tab is visible and the presenter has already loaded.
     */
    fun syncPresenterState() {
        (presenter as FeedPresenter?)?.let {
            val userVisible = userVisible
            it.refresh = userVisible
            if (userVisible && it.isLoaded) {
                it.analytics.trackVisitHome(it.screenKey, it.source)
            }
        }
    }

    /**
     * Returns early when both the shown flag and the end-time millis are unchanged. A
     * hidden-to-shown change parks a GONE button off screen and slides it in; a shown-to-hidden
     * change slides a VISIBLE button out and marks it GONE.
     */
    fun setSpecialOfferTime(isShown: Boolean, time: WDateTime?) {
        if (specialOfferShown == isShown && specialOfferTime?.toMillis(false) == time?.toMillis(false)) {
            return
        }

        if (!specialOfferShown && isShown) {
            specialOfferShown = isShown
            if (specialOfferVisibility == View.GONE) {
                specialOfferBtn.translationY = (translationOffset + (specialOfferBtn.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin).toFloat()
                specialOfferVisibility = View.INVISIBLE
            }
            showOfferButtons()
        } else if (specialOfferShown && !isShown) {
            specialOfferShown = isShown
            if (specialOfferVisibility == View.VISIBLE) {
                hideSpecialOffer()
            }
            specialOfferVisibility = View.GONE
        } else {
            specialOfferShown = isShown
        }

        if (isShown) {
            // An end time at or before now counts as no time: the countdown is hidden and the
            // title may wrap over several lines.
            val now: WDateTime? = if (time != null && time.toMillis(false) <= System.currentTimeMillis()) {
                null
            } else {
                time
            }

            // The timer starts only on a change from no time to a future time, with its first tick
            // at 0 ms. Changing from one future time to another just swaps the stored value under
            // the running timer.
            if (specialOfferTime == null && now != null) {
                specialOfferTime = now
                specialOfferTimer?.unsubscribe()
                specialOfferTimer = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, get().scheduler)
                        .subscribeOn(EmojiUtils.tickScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { updateSpecialOfferTime() }
            } else if (specialOfferTime != null && now == null) {
                specialOfferTime = now
                specialOfferTimer?.unsubscribe()
            } else {
                specialOfferTime = now
            }

            // With a countdown shown, the title is kept to one line to leave room for the time
            // text.
            if (now == null) {
                specialOfferTimeView.visibility = View.GONE
                specialOfferTitleView.setSingleLine(false)
            } else {
                specialOfferTimeView.visibility = View.VISIBLE
                specialOfferTitleView.setSingleLine(true)
            }
        } else {
            specialOfferTimer?.unsubscribe()
            specialOfferTime = null
        }
    }

    /**
     * Runs on the main thread for each tick; the context and specialOfferTime are non-null while
     * the timer is subscribed.
     */
    private fun updateSpecialOfferTime() {
        specialOfferTimeView.text = DateUtils.formatCountdownSpecialOfferTime(context!!, specialOfferTime!!)
    }

    /**
     * Compares end times in millis after past times are turned into null. For example, a stored
     * null with a time 60 s ahead starts the timer, parks the button at the offset, marks it
     * INVISIBLE and calls showOfferButtons to slide it in.
     */
    fun setLimitedOfferTime(time: WDateTime?) {
        val now: WDateTime? = if (time != null && time.toMillis(false) <= System.currentTimeMillis()) {
            null
        } else {
            time
        }

        if (limitedOfferTime?.toMillis(false) != now?.toMillis(false)) {
            when {
                limitedOfferTime == null && now != null -> {
                    limitedOfferTime = now
                    limitedOfferTimer?.unsubscribe()
                    limitedOfferTimer = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, get().scheduler)
                            .subscribeOn(EmojiUtils.tickScheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { updateLimitedOfferTime() }
                    if (limitedOfferVisibility == View.GONE) {
                        limitedOfferBtn.translationY = (translationOffset + (limitedOfferBtn.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin).toFloat()
                        limitedOfferVisibility = View.INVISIBLE
                    }

                    showOfferButtons()
                }
                // The offer has ended or was removed: the timer stops, a VISIBLE button slides
                // out, and the GONE state stops showOfferButtons from bringing it back.
                limitedOfferTime != null && now == null -> {
                    limitedOfferTime = now
                    limitedOfferTimer?.unsubscribe()
                    if (limitedOfferVisibility == View.VISIBLE) {
                        hideLimitedOffer()
                    }
                    limitedOfferVisibility = View.GONE
                }
                else -> limitedOfferTime = now
            }
        }

    }

    /**
     * Called once a second by limitedOfferTimer on the main thread, and only while
     * limitedOfferTime holds a future end time.
     */
    private fun updateLimitedOfferTime() {
        limitedOfferTimeView.text = DateUtils.formatCountdownLimitedOfferTime(context!!, limitedOfferTime!!)
    }
}
