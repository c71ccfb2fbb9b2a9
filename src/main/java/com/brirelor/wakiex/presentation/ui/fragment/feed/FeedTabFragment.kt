/*
 * Hosts the feed's tab pager and two floating offer buttons with countdowns. The presenter drives
 * it: initTabs builds the pager adapter and the tab views. The limited-offer and special-offer
 * callbacks move each button through three states: GONE (no offer), INVISIBLE (an offer exists but
 * the button sits below the screen) and VISIBLE (slid in). handleOfferVisibility picks show or
 * hide from whether the current page's feed is on top, and runs on page changes and from the
 * adapter callback. An offer with an expiry runs a one-second Rx timer that draws the remaining
 * time on the main thread and clears the offer once it reaches zero.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.dagger.component.feed.DaggerFeedTabComponent
import com.brirelor.wakiex.presentation.dagger.module.feed.FeedTabModule
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedTabContract.IFeedTabPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedTabContract.IFeedTabView
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedTabPagerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedTabPagerAdapter.Tab.CLUBS
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedTabPagerAdapter.Tab.LIVE
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedTabPagerAdapter.Tab.PERSONAL
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment
import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager
import com.brirelor.wakiex.presentation.ui.widget.feed.FeedTabView

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotterknife.bindView

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FeedTabFragment : BaseFragment<IFeedTabView, IFeedTabPresenter>(), IFeedTabView,
        MainFeedFragment.OnBadgeChangedListener, Refreshable {

    /**
     * Views are bound lazily by kotterknife, so they can be read only while the fragment's view
     * exists, from onViewCreated until onDestroyView.
     */
    private val tabLayout by bindView<TabLayout>(R.id.feedTabLayout)
    private val feedViewPager by bindView<NonSwipeableViewPager>(R.id.pager)
    private val limitedOfferBtn by bindView<View>(R.id.limited_offer_btn)
    private val limitedOfferTimeView by bindView<TextView>(R.id.limited_offer_time)
    private val specialOfferBtn by bindView<View>(R.id.special_offer_btn)
    private val specialOfferTitleView by bindView<TextView>(R.id.special_offer_title)
    private val specialOfferTimeView by bindView<TextView>(R.id.special_offer_time)
    private val filterButton by bindView<View>(R.id.action_filter)

    private val accelerateInterpolator = AccelerateInterpolator()
    private val overshootInterpolator = OvershootInterpolator()

    /**
     * Set only in initTabs, so any method that reads it before the presenter calls initTabs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedPagerAdapter: FeedTabPagerAdapter
    /**
     * Pending visibility hint. It is non-null only when setUserVisibleHint arrived while no
     * activity was attached, and onAttach applies it and resets it to null.
     */
    private var isVisibleToUser: Boolean? = null
    /**
     * Last visibility passed to handleIsVisibleToUser. It stays false until a hint is handled, and
     * notifyIsOnScreen reports it to the presenter.
     */
    private var isOnScreen: Boolean = false
    private var alert: Dialog? = null

    /**
     * State of the limited offer button as this class tracks it, not a copy of the view's own
     * visibility. GONE means no offer, INVISIBLE means an offer that is slid off screen, and
     * VISIBLE means slid in. The show and hide methods skip any transition that is not allowed
     * from the current state.
     */
    private var limitedOfferVisibility = View.GONE
    /**
     * Holds the last animation started for the limited offer button. Each new animation of that
     * button cancels it, and onDestroyView cancels it too.
     */
    private var offerAnimator: Animator? = null
    private var specialOfferAnimator: Animator? = null
    private var limitedOfferExpiration: WDateTime? = null
    private var limitedOfferTimeSubscription: Subscription? = null

    private var specialOfferVisibility = View.GONE
    /**
     * Whether a special offer exists. It is kept apart from specialOfferExpiration because a
     * special offer can exist without a countdown.
     */
    private var specialOfferExists = false
    private var specialOfferExpiration: WDateTime? = null
    private var specialOfferTimeSubscription: Subscription? = null

    /**
     * Kept from onViewCreated until initTabs runs, so that initTabs can tell a restored view from
     * a fresh one. initTabs then clears it.
     */
    private var savedInstanceState: Bundle? = null

    /**
     * Read once on first use and shared by both buttons. It is the slide distance together with
     * each button's bottom margin.
     */
    private val offerBtnHeight by fastLazy {
        resources.getDimensionPixelSize(R.dimen.limited_offer_button_height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflateChild(R.layout.fragment_feed_tab)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
        sendIsOnScreenBroadcastIfNeeded()
        setTitle(null)
        setSubtitle(null)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With three tabs at most, a limit of two pages on each side keeps every tab page alive
        // while the user switches between them.
        feedViewPager.offscreenPageLimit = 2
        feedViewPager.allowedSwipeDirection = NonSwipeableViewPager.SwipeDirection.ALL

        // Reports the current isOnScreen, which is false unless a hint was already handled, so the
        // presenter gets a value as soon as the view exists.
        notifyIsOnScreen()

        limitedOfferBtn.setOnClickListener {
            presenter?.limitedOfferButtonClicked()
        }

        specialOfferBtn.setOnClickListener {
            presenter?.specialOfferButtonClicked()
        }

        filterButton.setOnClickListener {
            presenter?.onFilterClick()
        }

        // Stored for initTabs, which the presenter may call after this method has returned.
        this.savedInstanceState = savedInstanceState
    }

    override fun onDestroyView() {
        // Stops the timers and animators, then resets the offer state to GONE and null. After the
        // view is recreated, the next offer callback therefore takes the "new offer" path again
        // and slides the fresh button in.
        alert?.dismiss()
        stopLimitedOfferTimer()
        stopSpecialOfferTimer()
        offerAnimator?.cancel()
        specialOfferAnimator?.cancel()
        limitedOfferExpiration = null
        limitedOfferVisibility = View.GONE
        specialOfferExists = false
        specialOfferExpiration = null
        specialOfferVisibility = View.GONE
        super.onDestroyView()
    }

    override fun initializePresenter(): IFeedTabPresenter {
        // The fragment must be created with an ARG_SCREEN_KEY string argument. Without it,
        // building the presenter fails with IllegalArgumentException.
        val screenKey = arguments?.getString("ARG_SCREEN_KEY") ?: throw IllegalArgumentException()

        return DaggerFeedTabComponent.builder()
                .appComponent(appComponent)
                .feedTabModule(FeedTabModule(screenKey))
                .build()
                .presenter
    }

    override fun provideView(): IFeedTabView = this

    override fun initTabs(screenKey: String, hasClubs: Boolean) {
        // The lambda given to the adapter lets it ask for a recheck of the offer buttons through
        // handleOfferVisibility.
        feedPagerAdapter = FeedTabPagerAdapter(context, childFragmentManager, screenKey, this) {
            handleOfferVisibility()
        }
        feedPagerAdapter.addTab(LIVE)
        feedPagerAdapter.addTab(PERSONAL)
        // The tab order is LIVE, PERSONAL and then CLUBS only when hasClubs is true. Positions are
        // always looked up through getTabPosition rather than assumed.
        if (hasClubs) feedPagerAdapter.addTab(CLUBS)
        feedViewPager.adapter = feedPagerAdapter

        // Clears any tabs from an earlier call before setupWithViewPager rebuilds them from the
        // adapter. The custom FeedTabView for each tab is then attached, and later badge and wave
        // updates rely on it.
        tabLayout.removeAllTabs()
        tabLayout.setupWithViewPager(feedViewPager)
        (0 until tabLayout.tabCount).forEach { tabIndex ->
            tabLayout.getTabAt(tabIndex)?.customView = feedPagerAdapter.getTabView(tabIndex, tabLayout)
        }

        // start on the live tab
        feedViewPager.currentItem = feedPagerAdapter.getTabPosition(LIVE)

        feedViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            // Starts at 0, the same value as SCROLL_STATE_IDLE, so title refreshes are allowed
            // before the first scroll.
            private var scrollState = 0

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                scrollState = state
                changeTabTitlesIfPossible()
            }

            override fun onPageSelected(position: Int) {
                val tab = feedPagerAdapter.getTabForPosition(position)
                // The presenter learns the new tab first, and then the offer buttons are shown or
                // hidden for the page that is now current.
                presenter?.currentTabChanged(tab)
                handleOfferVisibility()
                changeTabTitlesIfPossible()
            }

            /**
             * Updates the tab views only while the ViewPager is in SCROLL_STATE_IDLE.
             */
            private fun changeTabTitlesIfPossible() {
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    (0 until tabLayout.tabCount).forEach { tabIndex ->
                        (tabLayout.getTabAt(tabIndex)?.customView as FeedTabView).refresh()
                    }
                }
            }
        })

        // add listener of the badge count changes
        if (savedInstanceState != null) {
            // On a restored view, the PERSONAL page's fragment is fetched from the adapter. When
            // it is a MainFeedFragment, it gets this fragment back as its badge listener. On a
            // fresh view this step is skipped.
            val mainFeed = feedPagerAdapter.instantiateItem(feedViewPager, feedPagerAdapter.getTabPosition(PERSONAL)) as? MainFeedFragment
            mainFeed?.setOnBadgeChangedListener(this)
        }
        // Cleared so that a later initTabs call on the same view does not look up the badge
        // listener again.
        this.savedInstanceState = null
    }

    override fun openFeedSettings() {
        FeedSettingsActivity.start(context)
    }

    override fun openLimitedOfferPayPopup(isFriendlyPage: Boolean) {
        if (isFriendlyPage) {
            // The HTML or the native pay popup is chosen by isFriendlyPage, and both start with
            // the same request code.
            HtmlSubscriptionPayPopupActivity.startForResultLimitedOffer(this, 1)
        } else {
            SubscriptionPayPopupActivity.startForResultLimitedOffer(this, 1)
        }
    }

    override fun openSpecialOfferPayPopup(isFriendlyPage: Boolean) {
        if (isFriendlyPage) {
            HtmlSubscriptionPayPopupActivity.startForResultSpecialOffer(this, 1)
        } else {
            SubscriptionPayPopupActivity.startForResultSpecialOffer(this, 1)
        }
    }

    override fun switchToMyFeed() {
        // Switches tabs without the paging animation.
        feedViewPager.setCurrentItem(feedPagerAdapter.getTabPosition(PERSONAL), false)
    }

    override fun switchToClubs() {
        feedViewPager.setCurrentItem(feedPagerAdapter.getTabPosition(CLUBS), false)
    }

    override fun updateClubBadge(count: Int) {
        // Does nothing when the CLUBS tab was not added because hasClubs was false.
        if (feedPagerAdapter.hasTab(CLUBS)) {
            (tabLayout.getTabAt(feedPagerAdapter.getTabPosition(CLUBS))!!.customView as FeedTabView).newCount = count
        }
    }

    override fun showOrHideClubWave(show: Boolean) {
        if (feedPagerAdapter.hasTab(CLUBS)) {
            (tabLayout.getTabAt(feedPagerAdapter.getTabPosition(CLUBS))!!.customView as FeedTabView).showWave = show
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The broadcast is sent only when an activity is attached and the hint is true. Before
        // attach, the hint is kept in isVisibleToUser for onAttach to apply.
        sendIsOnScreenBroadcastIfNeeded()
        if (activity == null) {
            this.isVisibleToUser = isVisibleToUser
        } else {
            handleIsVisibleToUser(isVisibleToUser)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Applies a hint that came in before the fragment had an activity, then clears it so it is
        // applied only once.
        if (isVisibleToUser != null) {
            handleIsVisibleToUser(isVisibleToUser!!)
            isVisibleToUser = null
        }
    }

    /**
     * Badge counts from the MainFeedFragment on the PERSONAL page go to that tab's FeedTabView.
     */
    override fun onBadgeChanged(count: Int) {
        (tabLayout.getTabAt(feedPagerAdapter.getTabPosition(PERSONAL))!!.customView as FeedTabView).newCount = count
    }

    override fun refresh() {
        // Ignored while there is no view, for example between onDestroyView and the next
        // onCreateView.
        if (view == null) return
        feedPagerAdapter.refreshCurrentFragment()
    }

    override fun limitedOfferExpirationChanged(limitedOfferExpiration: WDateTime?) {
        var newExpiration = limitedOfferExpiration
        // An expiry that is already past counts as no offer. For example, an expiry one second ago
        // becomes null and, if an offer was shown, hides it.
        if (newExpiration != null && newExpiration.toMillis(false) <= System.currentTimeMillis()) {
            newExpiration = null
        }

        // Compares instants in milliseconds, so two WDateTime objects for the same moment, or null
        // and null, leave the state unchanged and return early.
        if (this.limitedOfferExpiration?.toMillis(false) == newExpiration?.toMillis(false)) {
            return
        }

        when {
            // A new offer starts the countdown. If the button was GONE, it is first pushed down by
            // its height plus bottom margin. For example, 48 px plus 16 px gives translationY 64.
            // It is then marked INVISIBLE so that handleOfferVisibility can slide it in.
            this.limitedOfferExpiration == null && newExpiration != null -> {
                this.limitedOfferExpiration = newExpiration
                startLimitedOfferTimer()

                // move the button below the screen so it can slide in
                if (limitedOfferVisibility == View.GONE) {
                    limitedOfferBtn.translationY = (offerBtnHeight + (limitedOfferBtn.layoutParams as MarginLayoutParams).bottomMargin).toFloat()
                    limitedOfferVisibility = View.INVISIBLE
                }
                handleOfferVisibility()
            }

            // The offer ended. The timer stops, the button slides out only if it was VISIBLE, and
            // then the state drops to GONE.
            this.limitedOfferExpiration != null && newExpiration == null -> {
                this.limitedOfferExpiration = newExpiration
                stopLimitedOfferTimer()
                if (limitedOfferVisibility == View.VISIBLE) {
                    hideLimitedOfferView()
                }
                limitedOfferVisibility = View.GONE
            }

            else -> this.limitedOfferExpiration = newExpiration
        }
    }

    override fun specialOfferChanged(specialOfferExists: Boolean, specialOfferExpiration: WDateTime?) {
        // Returns early when neither the existence flag nor the expiry instant in milliseconds has
        // changed.
        if (this.specialOfferExists == specialOfferExists && this.specialOfferExpiration?.toMillis(false) == specialOfferExpiration?.toMillis(false)) {
            return
        }

        when {
            !this.specialOfferExists && specialOfferExists -> {
                this.specialOfferExists = specialOfferExists

                // move the button below the screen so it can slide in
                if (specialOfferVisibility == View.GONE) {
                    specialOfferBtn.translationY = (offerBtnHeight + (specialOfferBtn.layoutParams as MarginLayoutParams).bottomMargin).toFloat()
                    specialOfferVisibility = View.INVISIBLE
                }
                handleOfferVisibility()
            }

            this.specialOfferExists && !specialOfferExists -> {
                this.specialOfferExists = specialOfferExists
                if (specialOfferVisibility == View.VISIBLE) {
                    hideSpecialOfferView()
                }
                specialOfferVisibility = View.GONE
            }

            else -> this.specialOfferExists = specialOfferExists
        }

        // Without an offer, the countdown is torn down and any expiry passed in is ignored.
        if (!specialOfferExists) {
            stopSpecialOfferTimer()
            this.specialOfferExpiration = null
            return
        }

        var newExpiration = specialOfferExpiration
        // As with the limited offer, a past expiry is treated as null. Here that means the offer
        // keeps showing, only without a countdown.
        if (newExpiration != null && newExpiration.toMillis(false) <= System.currentTimeMillis()) {
            newExpiration = null
        }

        when {
            this.specialOfferExpiration == null && newExpiration != null -> {
                this.specialOfferExpiration = newExpiration
                startSpecialOfferTimer()
            }

            this.specialOfferExpiration != null && newExpiration == null -> {
                this.specialOfferExpiration = newExpiration
                stopSpecialOfferTimer()
            }

            else -> this.specialOfferExpiration = newExpiration
        }

        // Without a countdown the time view is hidden and the title may wrap. With one, the title
        // is kept to one line next to the time.
        if (newExpiration == null) {
            specialOfferTimeView.visibility = View.GONE
            specialOfferTitleView.isSingleLine = false
        } else {
            specialOfferTimeView.visibility = View.VISIBLE
            specialOfferTitleView.isSingleLine = true
        }
    }

    override fun specialOfferDiscountChanged(discount: Int) {
        // A positive discount uses the title string with the discount filled in. Zero or a
        // negative value falls back to the plain title.
        if (discount > 0) {
            specialOfferTitleView.text = getString(R.string.btn_special_offer_title_w_discount, discount)
        } else {
            specialOfferTitleView.setText(R.string.btn_special_offer_title)
        }
    }

    private fun sendIsOnScreenBroadcastIfNeeded() {
        if (activity != null && userVisibleHint) {
            // Tells local receivers that the HOME tab of the main pager is on screen. It is sent
            // from both onResume and setUserVisibleHint, so it can go out more than once.
            LocalBroadcastManager.getInstance(App.get())
                    .sendBroadcast(Intent("INTENT_TAB_ON_SCREEN").putExtra("INTENT_ARG_TAB", MainPager.Tab.HOME))
        }
    }

    private fun handleIsVisibleToUser(isVisibleToUser: Boolean) {
        this.isOnScreen = isVisibleToUser
        notifyIsOnScreen()
    }

    private fun notifyIsOnScreen() {
        presenter?.viewOnScreen(isOnScreen)
    }

    private fun showLimitedOfferView() {
        // Showing is allowed only from INVISIBLE. GONE means there is no offer to show, and
        // VISIBLE is already shown.
        if (limitedOfferVisibility in arrayOf(View.VISIBLE, View.GONE)) {
            return
        }

        // Cancels an earlier slide that is still running, so two animators never fight over
        // translationY.
        offerAnimator?.cancel()
        limitedOfferVisibility = View.VISIBLE
        limitedOfferBtn.visibility = View.VISIBLE

        // Slides the button from its offset below the screen back to 0. The overshoot interpolator
        // makes it bounce past 0 briefly.
        val animator = ObjectAnimator.ofFloat(limitedOfferBtn, View.TRANSLATION_Y, 0f)
        animator.duration = 200
        animator.interpolator = overshootInterpolator
        animator.start()
        offerAnimator = animator
    }

    private fun hideLimitedOfferView() {
        // Hiding is allowed only from VISIBLE. The view keeps View.VISIBLE and is just translated
        // off screen, which is why a later show can slide it back.
        if (limitedOfferVisibility in arrayOf(View.INVISIBLE, View.GONE)) {
            return
        }

        offerAnimator?.cancel()
        limitedOfferVisibility = View.INVISIBLE

        // The target is the same offset used to park a new button, so the button ends fully below
        // its bottom margin.
        val animator = ObjectAnimator.ofFloat(limitedOfferBtn, View.TRANSLATION_Y,
                (offerBtnHeight + (limitedOfferBtn.layoutParams as MarginLayoutParams).bottomMargin).toFloat())
        animator.duration = 200
        animator.interpolator = accelerateInterpolator
        animator.start()
        offerAnimator = animator
    }

    private fun showSpecialOfferView() {
        // Same state rule as for the limited offer: only an INVISIBLE button is slid in.
        if (specialOfferVisibility in arrayOf(View.VISIBLE, View.GONE)) {
            return
        }

        specialOfferAnimator?.cancel()
        specialOfferVisibility = View.VISIBLE
        specialOfferBtn.visibility = View.VISIBLE

        val animator = ObjectAnimator.ofFloat(specialOfferBtn, View.TRANSLATION_Y, 0f)
        animator.duration = 200
        animator.interpolator = overshootInterpolator
        animator.start()
        specialOfferAnimator = animator
    }

    private fun hideSpecialOfferView() {
        // Only a VISIBLE button slides out, with its view left visible and translated away.
        if (specialOfferVisibility in arrayOf(View.INVISIBLE, View.GONE)) {
            return
        }

        specialOfferAnimator?.cancel()
        specialOfferVisibility = View.INVISIBLE

        val animator = ObjectAnimator.ofFloat(specialOfferBtn, View.TRANSLATION_Y,
                (offerBtnHeight + (specialOfferBtn.layoutParams as MarginLayoutParams).bottomMargin).toFloat())
        animator.duration = 200
        animator.interpolator = accelerateInterpolator
        animator.start()
        specialOfferAnimator = animator
    }

    private fun handleOfferVisibility() {
        // Both buttons follow one rule: they are shown only while the current page's feed is at
        // its top, and hidden otherwise. Each button's own state can still block the transition,
        // for example when there is no offer.
        if (feedPagerAdapter.isFeedOnTop(feedViewPager.currentItem)) {
            showLimitedOfferView()
            showSpecialOfferView()
        } else {
            hideLimitedOfferView()
            hideSpecialOfferView()
        }
    }

    private fun startLimitedOfferTimer() {
        // Ends any earlier countdown first, so at most one timer for this offer is running.
        stopLimitedOfferTimer()

        // Ticks at once and then every second on the computation scheduler. The text and state
        // changes happen on the main thread after observeOn.
        limitedOfferTimeSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .onBackpressureLatest()  // discard intermediate values if the main thread is busy
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { counter ->
                    val expirationTime = (limitedOfferExpiration?.toMillis(false) ?: 0L)

                    val now = System.currentTimeMillis()
                    // Remaining whole seconds, floored at 0.
                    val diff = Math.max((expirationTime - now) / 1000, 0L)
                    // Under a minute, only the seconds show, for example 45 gives "45". From a
                    // minute up, the text shows hours and minutes. For example, 3725 s gives 62
                    // minutes, which is 1 hour and 2 minutes, so "01:02".
                    if (diff < 60) {
                        limitedOfferTimeView.text = String.format(Locale.getDefault(), "%1\$02d", diff)
                    } else {
                        val minutes = diff / 60
                        val minutesOfHour = minutes % 60
                        val fullString = String.format(Locale.getDefault(), "%1\$02d:%2\$02d", minutes / 60, minutesOfHour)
                        // blink the colon every other tick
                        limitedOfferTimeView.text = if (counter % 2 == 0L) {
                            with(SpannableString(fullString)) {
                                val index = indexOf(":")
                                setSpan(ForegroundColorSpan(Color.TRANSPARENT), index, index + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                this
                            }
                        } else {
                            fullString
                        }
                    }

                    // When the countdown ends, the offer is ended through the same callback the
                    // presenter uses. That callback stops this timer from inside its own
                    // subscriber and hides the button.
                    if (diff == 0L) {
                        limitedOfferExpirationChanged(null)
                    }
                }
    }

    private fun stopLimitedOfferTimer() {
        limitedOfferTimeSubscription?.unsubscribe()
    }

    private fun startSpecialOfferTimer() {
        stopSpecialOfferTimer()

        // Same countdown as the limited offer timer, reading specialOfferExpiration on each tick.
        specialOfferTimeSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
            .onBackpressureLatest()  // discard intermediate values if the main thread is busy
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { counter ->
                val expirationTime = specialOfferExpiration?.toMillis(false) ?: 0L

                val now = System.currentTimeMillis()
                val diff = Math.max((expirationTime - now) / 1000, 0L)
                // Under 60 s the text shows seconds only. Otherwise it shows hours:minutes, for
                // example 7260 s gives "02:01".
                if (diff < 60) {
                    specialOfferTimeView.text = String.format(Locale.getDefault(), "%1\$02d", diff)
                } else {
                    val minutes = diff / 60
                    val minutesOfHour = minutes % 60
                    val fullString = String.format(Locale.getDefault(), "%1\$02d:%2\$02d", minutes / 60, minutesOfHour)
                    // blink the colon every other tick
                    specialOfferTimeView.text = if (counter % 2 == 0L) {
                        with(SpannableString(fullString)) {
                            val index = indexOf(":")
                            setSpan(ForegroundColorSpan(Color.TRANSPARENT), index, index + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            this
                        }
                    } else {
                        fullString
                    }
                }

                // When this countdown reaches zero, the whole special offer is removed, not just
                // its timer. The button slides out if it was shown.
                if (diff == 0L) {
                    specialOfferChanged(false, null)
                }
            }
    }

    private fun stopSpecialOfferTimer() {
        specialOfferTimeSubscription?.unsubscribe()
    }

    companion object
}
