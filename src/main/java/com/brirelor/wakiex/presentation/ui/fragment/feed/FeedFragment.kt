/*
 * Shows the topic feed in a RecyclerView, with a talk lobby sheet laid over its top and held in
 * step with scrolling and padding. Scroll, insert, remove and reload events from the list all end
 * in notifyAboutVisibleContentChanged, which reports the visible adapter range and the sheet's
 * expanded flag to the presenter. Two floating pills are driven by the same callbacks: "show more"
 * appears when topics arrive above a scrolled-down user, and "continue reading" returns to the
 * saved card after that jump. A green hint with a bobbing hand, a gender dialog and forwarding of
 * toolbar touches to the sheet complete the screen. The lateinit state is first set in
 * onViewCreated, so onResume and onCreateOptionsMenu must run after it.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.text.style.DynamicDrawableSpan
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import com.google.android.material.snackbar.Snackbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.dagger.component.feed.DaggerFeedComponent
import com.brirelor.wakiex.presentation.dagger.module.feed.FeedModule
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedContract.IFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedContract.IFeedView
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.onboarding.FakeFeedActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.DiceTopicActivity
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout.TalkLobbyState

import java.util.concurrent.TimeUnit

import kotterknife.bindView

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

import timber.log.Timber

/**
 * Acts as the IFeedView the presenter drives and as a Refreshable whose refresh steps through
 * collapse, scroll to top and expand.
 */
class FeedFragment : BaseFeedFragment<IFeedView, IFeedPresenter>(), IFeedView, Refreshable {

    private val talkLobby: TalkLobbyLayout by bindView(R.id.talk_lobby)
    private val coordinatorLayout: View by bindView(R.id.coordinator)
    private val showMoreView: View by bindView(R.id.show_more)
    private val continueReadingView: View by bindView(R.id.continue_reading)
    private val showMoreTextView: TextView by bindView(R.id.show_more_text)
    private val addTopicButton: View by bindView(R.id.add_topic)

    // Green hint
    internal val greenHintView: View by bindView(R.id.green_hint)
    private val greenHintDescrView: TextView by bindView(R.id.green_hint_descr)
    internal val handView: View by bindView(R.id.hand)

    private var loadingSnackbar: Snackbar? = null
    private var isClubFeed = false

    /**
     * Holds SystemClock.elapsedRealtime() from the moment the loader was shown; zero means no load
     * is in progress, which is what feedIsLoading tests.
     */
    private var startLoadingFeedTime: Long = 0

    /**
     * Cache for getShowMoreMaxWidth; zero means not yet computed.
     */
    private var showMoreViewMaxWidth = 0

    /**
     * True from a tap on "show more" until the scroll it starts ends or the user drags; only then
     * does reaching idle show "continue reading".
     */
    private var scrollingByShowMore = false
    /**
     * Topics inserted while the first card was not fully visible; it sets the count shown in the
     * "show more" text and is reset whenever the pill hides or a load starts.
     */
    private var moreTopicsCount = 0
    private var showMoreAnimator: Animator? = null

    private var continueReadingAnimator: Animator? = null

    private var showMoreVisible = false
    private var continueReadingVisible = false

    /**
     * Adapter position of the first visible card when "show more" was tapped; itemInserted and
     * itemRemoved shift it while "continue reading" is up, so it keeps pointing at the same card.
     */
    private var savedPosition: Int = 0
    private var savedOffset: Int = 0

    internal val accelerateInterpolator = AccelerateInterpolator()
    internal val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Written only by handleTalkLobbyStateChanging; the call at the end of onViewCreated gives it
     * its first value before any reader runs.
     */
    private lateinit var state: TalkLobbyState

    internal var filterMenuItem: MenuItem? = null
    private var reportMenuItem: MenuItem? = null

    /**
     * Last topic given to showNotification; its change between null and non-null starts or stops
     * the green hint, and the report menu item depends on it.
     */
    internal var currentNotification: Topic? = null

    /**
     * Non-null exactly while the presenter wants the green hint, as set by needToShowGreenHint.
     */
    private var greenHintManager: GreenHintManager? = null
    internal var inputGenderDialogSubscription: Subscription = Subscriptions.empty()
    internal var genderAnimator: Animator? = null

    /**
     * Any local broadcast of INTENT_REFRESH_FEED clears and reloads the feed; it is registered in
     * onViewCreated and unregistered in onDestroy.
     */
    private val feedUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadFeed()
        }
    }

    override val layoutResId = R.layout.fragment_feed

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells the presenter whether the page is on screen; when the presenter is still null the
        // call does nothing.
        notifyIsOnScreen()

        // Retry text view
        retryTextView.text = getString(R.string.placeholder_error_topics, String(Character.toChars(0x1F634)))

        // Create topic button
        addTopicButton.setOnClickListener { presenter?.onCreateTopicClick() }

        // Show more logic
        showMoreView.setOnClickListener {
            // getChildAt(0) below needs at least one attached child, and a tap on a pill that is
            // fading out is ignored.
            if (showMoreVisible && recyclerView.childCount > 0) {
                scrollingByShowMore = true
                recyclerView.smoothScrollToPosition(0)
                hideShowMoreView()
                moreTopicsCount = 0

                // Read straight after the smooth scroll is started, while the cards the user was
                // reading are still laid out, so "continue reading" can return there.
                savedPosition = layoutManager.findFirstVisibleItemPosition()

                val topChild = recyclerView.getChildAt(0)
                savedOffset = getViewTop(topChild)
            }
        }

        // Continue reading logic
        continueReadingView.setOnClickListener {
            if (continueReadingVisible) {
                // Targets two positions past the saved card; with savedPosition 5 the list scrolls
                // until adapter position 7 becomes visible.
                recyclerView.smoothScrollToPosition(savedPosition + 2)
            }
        }

        // Initialize placeholders
        initPlaceholders()

        // RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()

        // Calculate talk lobby collapsed size
        val observer = view.viewTreeObserver
        // Sizes depend on layout, so the talk lobby is set up in the first global layout pass; the
        // listener removes itself only after init succeeds, so a throw leaves it in place to try
        // again on the next pass.
        if (observer.isAlive) {
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        talkLobby.init(recyclerView.paddingTop, view.height)

                        // The forced expansion happens only for users in that test group and only
                        // once, since the presenter records that it was shown.
                        if (presenter?.isUserIsInGroup(AbTestGroup.EXPAND_TALK_LOBBY) == true) {
                            if (presenter?.isExpandedTalkLobbyWasShown() == false) {
                                talkLobby.forceExpandSheet()
                                presenter?.expandedTalkLobbyWasShown()
                            }
                        }

                        val v = view.viewTreeObserver
                        if (v.isAlive) {
                            v.removeOnGlobalLayoutListener(this)
                        }

                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            })
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Only scrolls begun by "show more" matter here: a drag means the user took over,
                // and idle means the jump to the top ended, so "continue reading" is offered.
                if (scrollingByShowMore) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            scrollingByShowMore = false
                        }

                        RecyclerView.SCROLL_STATE_IDLE -> {
                            scrollingByShowMore = false
                            showContinueReading()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // On every scroll step the sheet's offset follows the first card and the presenter
                // gets the new visible range.
                changeParentOffset()
                notifyAboutVisibleContentChanged()

                // "show more" hides once the user has reached the first card, while "continue
                // reading" hides as soon as the first card is no longer fully visible.
                if (showMoreVisible || continueReadingVisible) {
                    val firstCardFullyVisible = isFirstCardFullyVisible

                    if (showMoreVisible && firstCardFullyVisible) {
                        moreTopicsCount = 0
                        hideShowMoreView()
                    }

                    if (continueReadingVisible && !firstCardFullyVisible) {
                        hideContinueReading()
                    }
                }
            }
        })

        // When the collapsed sheet changes height, that height becomes the list's top padding so
        // no card starts hidden under it.
        talkLobby.setOnSmallHeightChangedListener { newHeight -> changePadding(newHeight) }
        talkLobby.setFeedTopicActionsListener(presenter)
        talkLobby.setOnTalkLobbyStateChangedListener { state -> handleTalkLobbyStateChanging(state) }
        // Sets the initial state; the fragment is not yet resumed here, so the method stops after
        // reporting visible content and leaves the title and menu for onResume.
        handleTalkLobbyStateChanging(TalkLobbyState.SEARCHING_COLLAPSED)

        LocalBroadcastManager.getInstance(context).registerReceiver(feedUpdateReceiver,
                IntentFilter(INTENT_REFRESH_FEED))

        // The description string gets an inline icon, aligned to the text's bottom.
        greenHintDescrView.text = TextUtils.formatTextWithIcon(context,
                getString(R.string.feed_fckn_green_panel_descr), R.drawable.ic_skip_inline, DynamicDrawableSpan.ALIGN_BOTTOM)
        greenHintView.setOnClickListener {
            presenter?.onGreenHintClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // Toolbar touches are forwarded only while resumed; onPause removes the listener.
        interceptToolbarTouchEvents()
        // Runs the state handler again now that isResumed is true, so the title and menu items
        // that were skipped earlier get applied.
        handleTalkLobbyStateChanging(state)
        // Only a page that is actually on screen reports its topic window.
        if (isOnScreen) {
            notifyAboutTopicWindowChanged()
        }
        presenter?.onResume()
    }

    override fun onPause() {
        // Clears the toolbar listener so touches stop reaching the talk lobby while this fragment
        // is paused.
        super.onPause()
        (activity as BaseActivity<*,*>).toolbar.setOnTouchListener(null)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases everything that could call back into the view after destruction: pill
        // animators, the gender subscription and animator, the hint timers, the broadcast receiver
        // and the talk lobby.
        cancelContinueReadingAnimation()
        cancelShowMoreAnimation()

        inputGenderDialogSubscription.unsubscribe()
        genderAnimator?.cancel()

        greenHintManager?.destroy()

        LocalBroadcastManager.getInstance(context).unregisterReceiver(feedUpdateReceiver)

        talkLobby.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_feed, menu)
        // Both items start hidden; the state handler below makes the right one visible once
        // filterMenuItem is no longer null.
        filterMenuItem = menu.findItem(R.id.action_filter)?.apply { isVisible = false }
        reportMenuItem = menu.findItem(R.id.action_report)?.apply { isVisible = false }
        handleTalkLobbyStateChanging(state)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Filter and report are consumed here, and other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> presenter?.onFilterClick()
            R.id.action_report -> if (presenter != null) {
                presenter?.onReportToTopicClick(currentNotification!!, null)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    //region Implement IFeedView methods
    //===========================================================================

    override fun onTopicInserted(title: String) {
        // If the user can already see the first card, the new topic is in view and no pill is
        // needed.
        if (isFirstCardFullyVisible) {
            return
        }

        // The text is built after fitting the title to the width; for example a third insertion
        // shows the latest title plus a count of 2.
        moreTopicsCount++

        val shortCutLength = calibrateShowMoreText(title, moreTopicsCount)
        showMoreTextView.text = getShowMoreText(title, moreTopicsCount, shortCutLength)
        showShowMoreView()
    }

    override fun itemInserted(position: Int) {
        super.itemInserted(position)

        // Keeps a list that sits at its top pinned there, so a topic inserted at 0 stays visible
        // rather than pushing the view down.
        if (position == 0 && isFirstTopicOnTop()) {
            // Scroll to first topic, if new topic inserted and it is first topic
            recyclerView.scrollToPosition(0)
        }

        // An insertion at or above the saved card moves it down by one: savedPosition 4 with an
        // insert at 2 becomes 5.
        if (continueReadingVisible && position <= savedPosition) {
            savedPosition++
        }

        // Posted so the report runs after the list has laid out the change.
        postNotifyAboutVisibleContentChanged()
    }

    override fun itemRemoved(position: Int) {
        super.itemRemoved(position)

        // A removal at or above the saved card moves it up by one, never below zero: savedPosition
        // 0 with a removal at 0 stays 0.
        if (continueReadingVisible && position <= savedPosition) {
            if (savedPosition > 0) {
                savedPosition--
            }
        }

        postNotifyAboutVisibleContentChanged()
    }

    override fun showNotification(notification: Topic?, animate: Boolean) {
        when {
            // A null topic clears the talk lobby's topic; the hint is hidden only when a topic was
            // showing before.
            notification == null -> {
                talkLobby.setTopic(null, false, true)
                if (currentNotification != null) {
                    greenHintManager?.hide()
                }
            }

            else -> {
                talkLobby.setTopic(notification, animate, false)
                // Report is offered only on an expanded sheet and only for a topic that is not a
                // preset one.
                reportMenuItem?.isVisible = state == TalkLobbyState.TOPIC_EXPANDED && notification.presetTopic == null
                // The hint is started only on the change from no topic to a topic, and show()
                // delays it by two seconds.
                if (currentNotification == null) {
                    greenHintManager?.show()
                }
            }
        }
        currentNotification = notification
    }

    override fun showFilterOnBoarding() {
        // Waits 200 ms, then long-clicks the filter action view if the activity has one.
        talkLobby.postDelayed({
            activity?.findViewById<View>(R.id.action_filter)?.performLongClick()
        }, 200)
    }

    override fun openFeedSettings() {
        FeedSettingsActivity.start(activity)
    }

    override fun openTopicCreateScreen() {
        TopicCreateActivity.start(activity)
    }

    override fun openDiceTopicScreen() {
        DiceTopicActivity.start(context)
    }

    override fun openOnboarding() {
        FakeFeedActivity.startForResult(this, RC_ONBOARDING)
    }

    override fun openLinkHandlerActivity(deepLink: String) {
        LinkHandlerActivity.start(context, deepLink)
    }

    override fun provideView(): IFeedView = this

    override fun initializePresenter(): IFeedPresenter {
        // A screen key argument is required; without it presenter creation fails with
        // IllegalArgumentException.
        val screenKey = arguments?.getString(ARG_SCREEN_KEY)
        if (screenKey != null) {
            // The screen key goes into FeedModule, so each screen key gets its own presenter
            // graph.
            return DaggerFeedComponent.builder()
                    .appComponent(appComponent)
                    .feedModule(FeedModule(screenKey))
                    .build()
                    .getPresenter()
        } else {
            throw IllegalArgumentException()
        }
    }

    override fun showItemsLoadError() {
        // Dismisses the loading snackbar and clears the load start time, so feedIsLoading turns
        // false.
        super.showItemsLoadError()
        hideLoadingSnackbar()
        startLoadingFeedTime = 0
    }

    override fun showItemsLoader() {
        super.showItemsLoader()
        // Sets the inherited start and end positions to -1 before the new load, then resets every
        // scroll-related pill state, since the list is jumped back to its top.
        startPosition = -1
        endPosition = -1
        showLoadingSnackbar()
        recyclerView.scrollToPosition(0)
        hideContinueReading()
        moreTopicsCount = 0
        scrollingByShowMore = false
    }

    override fun itemSetChanged(firstLoad: Boolean) {
        super.itemSetChanged(firstLoad)
        // Only the first set change after the loader started closes the snackbar; after that
        // startLoadingFeedTime is zero and later changes skip this.
        if (feedIsLoading) {
            hideLoadingSnackbar()
            startLoadingFeedTime = 0
        }
        postNotifyAboutVisibleContentChanged()
    }

    override fun itemRangeInserted(positionStart: Int, itemCount: Int, atStart: Boolean) {
        super.itemRangeInserted(positionStart, itemCount, atStart)
        postNotifyAboutVisibleContentChanged()
    }

    //endregion


    //region Fragment overrides
    //===========================================================================

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each request code is answered independently; for onboarding, only RESULT_OK counts as
        // completed.
        if (requestCode == RC_TOPIC) {
            presenter?.returnsFromTopic()
        }

        if (requestCode == RC_ONBOARDING) {
            presenter?.onboardingClosed(resultCode == Activity.RESULT_OK)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // This can be called before the view exists, so the presenter is told first and view work
        // stops while there is no activity or view.
        super.setUserVisibleHint(isVisibleToUser)
        isOnScreen = isVisibleToUser
        notifyIsOnScreen()

        if (activity == null || view == null) {
            return
        }

        if (!isOnScreen) {
            // Leaving the screen collapses the sheet, so the page does not return to an expanded
            // lobby.
            talkLobby.forceCollapseSheet()
        }

        if (isOnScreen && isResumed) {
            notifyAboutTopicWindowChanged()
        }
    }

    //endregion


    //region Refreshable implementation
    //===========================================================================

    override fun refresh() {
        // Successive calls step through: an expanded sheet collapses, a scrolled list jumps to the
        // top, and a list already at the top expands the sheet.
        if (isTalkLobbyExpanded) {
            talkLobby.collapseSheet()
        } else if (!isFirstTopicOnTop()) {
            recyclerView.scrollToPosition(0)
        } else {
            talkLobby.expandSheet()
        }
    }

    //endregion

    override fun finish() {
        activity?.finish()
    }

    override fun needToShowGreenHint(show: Boolean, handOnly: Boolean) {
        // When the hint already exists or is already absent as asked, only handOnly is updated.
        if (show == (greenHintManager != null)) {
            greenHintManager?.handOnly = handOnly
            return
        }

        if (show) {
            // Creating the manager starts the hand bobbing and the metrics listener, but the
            // fade-in waits for show(), which showNotification calls only on the change from no
            // topic to a topic.
            greenHintManager = GreenHintManager(handOnly)
        } else {
            // Teardown order: stop the timer, listener and bobbing, fade the views out, then drop
            // the manager so the next show request creates a new one.
            greenHintManager?.unsubscribe()
            greenHintManager?.hide()
            greenHintManager = null
        }
    }

    override fun showInputGenderDialog() {
        // The dialog cannot be cancelled by back or an outside tap; it closes through the close
        // button or after a gender is chosen.
        val content = View.inflate(context, R.layout.input_gender, null)
        val dialog = AlertDialog.Builder(context)
                .setView(content)
                .setCancelable(false)
                .show()

        val btnClose = content.findViewById<View>(R.id.close_btn)
        btnClose.setOnClickListener( { dialog.dismiss() } )

        val btnMale = content.findViewById<View>(R.id.male_btn)
        val btnFemale = content.findViewById<View>(R.id.female_btn)
        // The choice reaches the presenter at once; the other button then fades out and the dialog
        // closes when that fade ends.
        btnMale.setOnClickListener {
            presenter?.genderSelected(Gender.MALE)
            genderAnimator = ObjectAnimator.ofFloat(btnFemale, "alpha", 0f).apply {
                duration = ANIMATION_DURATION
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dialog.dismiss()
                    }
                })
                start()
            }
        }

        btnFemale.setOnClickListener {
            presenter?.genderSelected(Gender.FEMALE)
            genderAnimator = ObjectAnimator.ofFloat(btnMale, "alpha", 0f).apply {
                duration = ANIMATION_DURATION
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dialog.dismiss()
                    }
                })
                start()
            }
        }

        // Stored in the inherited alert field.
        alert = dialog
    }

    //region Talk Lobby Feed overrides
    //===========================================================================
    override fun isClubFeed(): Boolean {
        return isClubFeed
    }
    //endregion

    //region Green hint
    //===========================================================================

    internal inner class GreenHintManager(handOnly: Boolean) {
        internal val fragment: FeedFragment get() = this@FeedFragment
        internal var hintFadeAnimator: Animator? = null
        internal var handFadeAnimator: Animator? = null
        private var handAnimator: Animator? = null
        internal var showing: Boolean = false
        /**
         * Switching while showing fades the text panel out or back in and leaves the hand alone;
         * while hidden, the new value only takes effect at the next showInternal.
         */
        internal var handOnly: Boolean = false
            set(value) {
                if (field == value) {
                    return
                }

                field = value

                if (value) {
                    if (showing) {
                        hideHintInternal()
                    }
                } else {
                    if (showing) {
                        showHintInternal()
                    }
                }
            }

        /**
         * Alpha the hint fades up to; it is read each time a fade-in starts.
         */
        internal var maxHintAlpha: Float = 1f

        internal var maxHandAlpha: Float = 1f

        /**
         * Pending two-second show timer; hide and unsubscribe cancel it.
         */
        private var timerSubscription: Subscription = Subscriptions.empty()

        init {
            this.handOnly = handOnly

            // The listener gets this manager, so talk lobby height changes can move the hint and
            // hand; unsubscribe removes it.
            talkLobby.setOnTopicHeightMetricsChangedListener(GreenHintMetricsListener(this))

            startHandAnimation()
        }

        fun destroy() {
            unsubscribe()
            hintFadeAnimator?.cancel()
            handFadeAnimator?.cancel()
        }

        fun unsubscribe() {
            timerSubscription.unsubscribe()
            talkLobby.setOnTopicHeightMetricsChangedListener(null)
            cancelHandAnimation()
        }

        fun show() {
            // A single tick after 2000 ms on the computation scheduler, delivered on the main
            // thread because showInternal changes views.
            timerSubscription = Observable.interval(2000, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { showInternal() }
        }

        fun hide() {
            // Cancels a pending show even when nothing is visible yet, so a quick show then hide
            // never displays the hint.
            timerSubscription.unsubscribe()

            if (!showing) {
                return
            }

            showing = false
            hideHandInternal()

            if (!handOnly) {
                hideHintInternal()
            }
        }

        private fun hideHandInternal() {
            // The earlier fade is cancelled first, so two animators never drive the same alpha at
            // once.
            handFadeAnimator?.cancel()

            // Made visible so a fade from a view that is GONE is seen; the end listener hides it
            // again.
            handView.visibility = View.VISIBLE

            val animator: Animator = ObjectAnimator.ofFloat(handView, "alpha", 0f)
            animator.duration = 200
            animator.interpolator = AccelerateInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    handView.visibility = View.GONE
                }
            })
            animator.start()

            handFadeAnimator = animator
        }

        private fun hideHintInternal() {
            hintFadeAnimator?.cancel()

            greenHintView.visibility = View.VISIBLE

            val animator: Animator = ObjectAnimator.ofFloat(greenHintView, "alpha", 0f)
            animator.duration = 200
            animator.interpolator = AccelerateInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    greenHintView.visibility = View.GONE
                }
            })
            animator.start()

            hintFadeAnimator = animator
        }

        internal fun showInternal() {
            // Repeated calls do nothing while already showing; the hand always appears and the
            // text panel only when handOnly is false.
            if (showing) {
                return
            }

            showing = true

            showHandInternal()

            if (!handOnly) {
                showHintInternal()
            }
        }

        private fun showHandInternal() {
            handFadeAnimator?.cancel()

            handView.visibility = View.VISIBLE

            // Fades from the current alpha up to maxHandAlpha; unlike the hide fade, it needs no
            // end listener.
            val animator: Animator = ObjectAnimator.ofFloat(handView, "alpha", maxHandAlpha)
            animator.duration = 200
            animator.interpolator = DecelerateInterpolator()
            animator.start()

            handFadeAnimator = animator
        }

        private fun showHintInternal() {
            hintFadeAnimator?.cancel()

            greenHintView.visibility = View.VISIBLE

            val animator: Animator = ObjectAnimator.ofFloat(greenHintView, "alpha", maxHintAlpha)
            animator.duration = 200
            animator.interpolator = DecelerateInterpolator()
            animator.start()

            hintFadeAnimator = animator
        }

        internal fun changeGreenHintMargin(topMargin: Float) {
            changeViewTopMargin(greenHintView, topMargin.toInt())
        }

        /**
         * Puts the hand halfway between the hint's top margin and the collapsed height, then
         * raises it by 28 sp: with 400 and 200 at density 3 that is 300 − 84 = 216 px.
         */
        internal fun changeHandMargin(hintTopMargin: Float, collapsedHeight: Float) {
            var topMargin: Float = hintTopMargin / 2 + collapsedHeight / 2
            topMargin -= 28 * resources.displayMetrics.scaledDensity
            changeViewTopMargin(handView, topMargin.toInt())
        }

        private fun changeViewTopMargin(view: View, topMargin: Int) {
            // Setting layoutParams back is what makes the new margin take effect in layout.
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = topMargin
            view.layoutParams = lp
        }

        private fun startHandAnimation() {
            // Any earlier loop is cancelled first, so restarts never stack two bobbing animators.
            cancelHandAnimation()

            // Moves the hand from 0 to 16 sp down and back, 500 ms each way, repeating until
            // unsubscribe cancels it.
            val animator = ObjectAnimator.ofFloat(handView, "translationY", 0f,
                    16 * resources.displayMetrics.scaledDensity)
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 500
            animator.start()

            handAnimator = animator
        }

        private fun cancelHandAnimation() {
            handAnimator?.cancel()
        }
    }

    //endregion

    //region Workaround: notify view about scrolling
    //===========================================================================

    private fun interceptToolbarTouchEvents() {
        (activity as BaseActivity<*,*>).toolbar.setOnTouchListener { v, event ->
            if (!isOnScreen) {
                // Off screen, the toolbar handles its own touches and nothing reaches the talk
                // lobby.
                return@setOnTouchListener v.onTouchEvent(event)
            }

            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A copy with y = −1 tells the talk lobby a press began just above its top
                    // edge; copies are recycled after use and the original event is left
                    // unchanged.
                    val touchEvent = MotionEvent.obtain(event)
                    touchEvent.setLocation(event.x, -1f)
                    talkLobby.dispatchTouchEvent(touchEvent)
                    touchEvent.recycle()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val touchEvent = MotionEvent.obtain(event)
                    // Cancel is turned into up, so the talk lobby always sees a finished gesture.
                    touchEvent.action = MotionEvent.ACTION_UP
                    touchEvent.setLocation(event.x, -1f)
                    talkLobby.dispatchTouchEvent(touchEvent)
                    touchEvent.recycle()
                }

                MotionEvent.ACTION_MOVE -> {
                    val y = event.y
                    // Moves are forwarded only once the finger is below the toolbar, shifted up by
                    // its height into the lobby's coordinates: on a 56 px toolbar, y = 80 becomes
                    // 24.
                    if (y > v.height) {
                        val touchEvent = MotionEvent.obtain(event)
                        touchEvent.offsetLocation(0f, -v.height.toFloat())
                        talkLobby.dispatchTouchEvent(touchEvent)
                        touchEvent.recycle()
                    }
                }
            }

            return@setOnTouchListener v.onTouchEvent(event)
        }
    }

    private fun notifyIsOnScreen() {
        presenter?.viewOnScreen(isOnScreen)
    }

    private fun handleTalkLobbyStateChanging(state: TalkLobbyState) {
        // State and the visible-content report are updated even when not resumed; only the title,
        // menu and launcher changes below wait for a resumed fragment with a menu.
        this.state = state

        notifyAboutVisibleContentChanged()

        if (!isResumed || filterMenuItem == null) {
            return
        }

        // Collapsed states show the filter and the launcher; expanded states hide both, and only
        // an expanded topic can show report.
        when (state) {
            TalkLobbyState.SEARCHING_COLLAPSED -> {
                setTitle(R.string.title_talk_lobby_searching)
                presenter?.talkLobbyStateChanged(false)
                filterMenuItem?.isVisible = true
                reportMenuItem?.isVisible = false
                (activity as BaseActivity<*,*>).showIntercomLauncher()
            }

            TalkLobbyState.SEARCHING_EXPANDED -> {
                setTitle(R.string.title_talk_lobby_searching)
                presenter?.talkLobbyStateChanged(true)
                filterMenuItem?.isVisible = false
                reportMenuItem?.isVisible = false
                (activity as BaseActivity<*,*>).hideIntercomLauncher()
            }

            TalkLobbyState.TOPIC_COLLAPSED -> {
                setTitle(R.string.title_talk_lobby_topic_found)
                presenter?.talkLobbyStateChanged(false)
                filterMenuItem?.isVisible = true
                reportMenuItem?.isVisible = false
                (activity as BaseActivity<*,*>).showIntercomLauncher()
            }

            TalkLobbyState.TOPIC_EXPANDED -> {
                setTitle(R.string.title_talk_lobby_topic_found)
                presenter?.talkLobbyStateChanged(true)
                filterMenuItem?.isVisible = false
                // Report needs a current topic that is not a preset one.
                if (reportMenuItem != null) {
                    reportMenuItem?.isVisible = (currentNotification != null) && (currentNotification?.presetTopic == null)
                }
                (activity as BaseActivity<*,*>).hideIntercomLauncher()
            }
        }
    }

    private fun showLoadingSnackbar() {
        // A non-zero start time is what marks a load in progress.
        startLoadingFeedTime = SystemClock.elapsedRealtime()

        // Indefinite, so it stays until hideLoadingSnackbar dismisses the stored instance.
        val snackbar = Snackbar.make(coordinatorLayout, R.string.toast_feed_is_loading, Snackbar.LENGTH_INDEFINITE)
        snackbar.show()
        loadingSnackbar = snackbar
    }

    private fun hideLoadingSnackbar() {
        loadingSnackbar?.dismiss()
    }

    private fun notifyAboutVisibleContentChanged() {
        if (presenter == null) {
            return
        }

        val firstVisiblePosition: Int
        val lastVisiblePosition: Int

        // −1 marks an empty list; with the first topic at the top the range starts at 0, otherwise
        // at the adapter position of the first attached child.
        if (recyclerView.childCount == 0) {
            firstVisiblePosition = -1
        } else if (isFirstTopicOnTop()) {
            firstVisiblePosition = 0
        } else {
            val firstChild = recyclerView.getChildAt(0)
            firstVisiblePosition = recyclerView.getChildAdapterPosition(firstChild)
        }

        if (recyclerView.childCount == 0) {
            lastVisiblePosition = -1
        } else {
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        }

        val info = IFeedPresenter.VisibleContentInfo(
                firstVisiblePosition,
                lastVisiblePosition,
                isTalkLobbyExpanded
        )

        // A last position below the first means layout has not settled, so the report is retried
        // on the next frame instead of being sent.
        if (info.lastPosition < info.firstPosition) {
            postNotifyAboutVisibleContentChanged()
        } else {
            presenter?.visibleContentChanged(info)
            // Each accepted range is also logged under the VISIBLE_CONTENT tag.
            Timber.tag("VISIBLE_CONTENT").e(info.toString())
        }
    }

    private fun postNotifyAboutVisibleContentChanged() {
        talkLobby.post(object : Runnable {
            override fun run() {
                notifyAboutVisibleContentChanged()
            }
        })
    }

    private val isTalkLobbyExpanded: Boolean
        get() = state == TalkLobbyState.SEARCHING_EXPANDED || state == TalkLobbyState.TOPIC_EXPANDED

    //endregion


    //region Workaround: put talk lobby on top of recycler view items
    //===========================================================================

    private fun changeParentOffset() {
        // Finds how far down the talk lobby's parent offset should be so the sheet follows the
        // first card's top, clamped to the list's top padding.
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        val parentOffset: Int

        if (recyclerView.adapter == null || recyclerView.adapter!!.itemCount == 0) {
            // With no items the sheet sits at the full padding.
            parentOffset = recyclerView.paddingTop
        } else if (firstVisiblePosition == 0) {
            val topChild = recyclerView.getChildAt(0)
            // First card attached and visible: follow its top, never above zero, so a top at 120
            // gives 120 and a top at −50 gives 0.
            parentOffset = Math.max(0, getViewTop(topChild))
        } else if (firstVisiblePosition > 0 && recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) == 0) {
            val firstVisibleChild = recyclerView.getChildAt(firstVisiblePosition)

            if (firstVisibleChild != null) {
                val collapsedHeight = invisibleViewHeight
                // Subtracting the heights of the attached cards above it gives where the first
                // card's top would be.
                parentOffset = Math.max(0, getViewTop(firstVisibleChild) - collapsedHeight)
            } else {
                parentOffset = 0
            }
        } else {
            parentOffset = 0
        }

        talkLobby.setParentOffset(Math.min(parentOffset, recyclerView.paddingTop))

        changeShowMoreMargin()
    }

    private fun changeShowMoreMargin() {
        val params = showMoreView.layoutParams as ViewGroup.MarginLayoutParams
        // Places the pill 6 sp, rounded, below the collapsed sheet: at density 2 that is 12 +
        // collapsedHeight.
        params.topMargin = (6 * resources.displayMetrics.scaledDensity + 0.5).toInt() + talkLobby.collapsedHeight
        showMoreView.layoutParams = params
    }

    /**
     * Sum of heights plus top and bottom margins of the attached children before the first visible
     * position, capped at the child count; two 100 px cards with 8 px margins give 232.
     */
    private val invisibleViewHeight: Int
        get() {
            var height = 0
            for (i in 0..Math.min(layoutManager.findFirstVisibleItemPosition(), recyclerView.childCount) - 1) {
                val view = recyclerView.getChildAt(i)
                height += view.height + (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin + (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin
            }

            return height
        }

    private fun changePadding(newPadding: Int) {
        // The pill margin tracks the collapsed height even when the padding ends up unchanged.
        changeShowMoreMargin()

        if (newPadding == recyclerView.paddingTop) {
            return
        }

        var isTopViewFirst = isFirstTopicOnTop()

        // Growing padding is applied at once, and a list at its top scrolls back to show the first
        // card below the taller sheet.
        if (newPadding > recyclerView.paddingTop) {
            setTopPadding(newPadding)
            if (isTopViewFirst) {
                recyclerView.smoothScrollToPosition(0)
            }
        } else {
            // When shrinking, a first card whose top is still at or below the new padding also
            // counts as at the top: padding 300 → 200 with the card's top at 250 animates.
            if (!isTopViewFirst) {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    val topChild = recyclerView.getChildAt(0)
                    isTopViewFirst = getViewTop(topChild) >= newPadding
                } else {
                    isTopViewFirst = false
                }
            }

            if (isTopViewFirst) {
                // Animates the padding down over 150 ms and pulls the sheet's offset along, so the
                // sheet never sits lower than the shrinking padding.
                val animator = ValueAnimator.ofInt(recyclerView.paddingTop, newPadding)
                animator.interpolator = decelerateInterpolator
                animator.duration = 150
                animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        val animatedPadding = animation.animatedValue as Int
                        setTopPadding(animatedPadding)

                        if (animatedPadding < talkLobby.parentOffset) {
                            talkLobby.setParentOffset(animatedPadding, newPadding)
                        }
                    }
                })
                animator.start()
            } else {
                setTopPadding(newPadding)
            }
        }
    }

    private fun setTopPadding(padding: Int) {
        // Only the top padding changes; the other three sides are kept.
        recyclerView.setPadding(
                recyclerView.paddingLeft,
                padding,
                recyclerView.paddingRight,
                recyclerView.paddingBottom
        )
    }

    //endregion

    //region Placeholders
    //===========================================================================

    private fun initPlaceholders() {
        val placeholderViewHeight = context!!.resources.getDimensionPixelSize(R.dimen.feed_item_placeholder_height)

        val metrics = DisplayMetrics()
        val wmManager = activity!!.windowManager
        wmManager.defaultDisplay.getMetrics(metrics)

        // Enough placeholder rows to more than fill the screen height: 1920 px screen / 400 px row
        // = 4, plus 1 gives 5.
        val placeholdersCount = metrics.heightPixels / placeholderViewHeight + 1
        for (i in 0..placeholdersCount - 1) {
            addPlaceholderItem(progressContainer as ViewGroup)
        }
    }

    private fun addPlaceholderItem(container: ViewGroup) {
        container.addView(container.inflateChild(R.layout.list_item_feed_placeholder))
    }

    //endregion

    //region "Show more topics" workaround
    //===========================================================================

    private val isFirstCardFullyVisible: Boolean
        get() {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

            if (recyclerView.adapter == null || recyclerView.adapter!!.itemCount == 0 || firstVisiblePosition == 0) {
                return true
            }

            if (firstVisiblePosition > 0 && recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) == 0) {
                val firstVisibleChild = recyclerView.getChildAt(firstVisiblePosition)

                return if (firstVisibleChild != null) {
                    val collapsedHeight = invisibleViewHeight
                    // The first card counts as fully visible when its computed top, after
                    // subtracting the hidden cards, is not above zero.
                    getViewTop(firstVisibleChild) - collapsedHeight >= 0
                } else {
                    false
                }
            }

            return false
        }

    private fun getShowMoreMaxWidth(): Int {
        // Screen width minus 48 sp, computed once: 1080 − (144 + 0.5) = 935.5, truncated to 935 at
        // density 3.
        if (showMoreViewMaxWidth == 0) {
            val metrics = DisplayMetrics()
            val wmManager = activity!!.windowManager
            wmManager.defaultDisplay.getMetrics(metrics)

            showMoreViewMaxWidth = (metrics.widthPixels - (48 * resources.displayMetrics.scaledDensity + 0.5)).toInt()
        }

        return showMoreViewMaxWidth
    }

    /**
     * Returns the longest title prefix, from 1 to 30 characters, whose pill text fits; each
     * measurement rewrites showMoreTextView's text, so the caller sets the final text afterwards.
     */
    private fun calibrateShowMoreText(title: String, moreCount: Int): Int {
        val maxLength = 30

        // Fast paths: a full 30 that fits needs no search, and if even one character is too wide
        // the result is 1.
        if (calculateShowMoreViewWidthForText(title, moreCount, maxLength) <= getShowMoreMaxWidth()) {
            return maxLength
        } else if (calculateShowMoreViewWidthForText(title, moreCount, 1) >= getShowMoreMaxWidth()) {
            return 1
        }

        return calibrateShowMoreText(title, moreCount, 1, maxLength)
    }

    /**
     * Binary search in which left always fits; if widths fit up to 17: (1,30)→15 fits→(15,30)→22
     * too wide→(15,22)→18 too wide→(15,18)→16 fits→(16,18)→17 fits→(17,18) returns 17.
     */
    private fun calibrateShowMoreText(title: String, moreCount: Int, left: Int, right: Int): Int {
        if (right - left <= 1) {
            return left
        }

        val middle = (left + right) / 2

        if (calculateShowMoreViewWidthForText(title, moreCount, middle) > getShowMoreMaxWidth()) {
            return calibrateShowMoreText(title, moreCount, left, middle)
        }

        return calibrateShowMoreText(title, moreCount, middle, right)
    }

    private fun calculateShowMoreViewWidthForText(title: String, moreCount: Int, titleLength: Int): Int {
        showMoreTextView.text = getShowMoreText(title, moreCount, titleLength)
        return calculateShowMoreViewWidth()
    }

    private fun calculateShowMoreViewWidth(): Int {
        // UNSPECIFIED mode lets the text view report its unconstrained width; the 10000 size does
        // not limit it in that mode.
        val w = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED)
        (showMoreTextView as TextView).measure(w, h)
        return (showMoreTextView as TextView).measuredWidth
    }

    private fun getShowMoreText(title: String, moreCount: Int, titleLength: Int): String {
        val defaultText = "\"%s\""

        val textId: Int
        val text: String
        // One topic shows only the quoted title; more than one uses the show_more string with the
        // count of the others, so 3 inserted topics give 2.
        val withUnderscore = moreCount - 1

        if (withUnderscore > 0) {
            textId = R.string.show_more
            text = getString(textId, getEllipsizedTopicTitle(title, titleLength), withUnderscore)
        } else {
            text = String.format(defaultText, getEllipsizedTopicTitle(title, titleLength))
        }

        return text
    }

    private fun getEllipsizedTopicTitle(title: String, titleLength: Int): String {
        // Cuts the title to titleLength and adds "...": "Hello world" at 5 gives "Hello...". The
        // suffix is included in the text that is measured.
        if (title.length > titleLength) {
            val formattedTitle = title.substring(0, titleLength)
            return String.format("%s...", formattedTitle)
        }

        return title
    }

    private fun cancelShowMoreAnimation() {
        showMoreAnimator?.cancel()
    }

    private fun showShowMoreView() {
        // The flag makes repeated calls harmless; a running hide is cancelled before VISIBLE is
        // set, because cancelling fires its end listener, which sets GONE.
        if (showMoreVisible) {
            return
        }

        showMoreVisible = true

        cancelShowMoreAnimation()

        showMoreView.visibility = View.VISIBLE

        val animatorSet = AnimatorSet()
        val propertyAlpha = ObjectAnimator.ofFloat(showMoreView, "alpha", 1f)
        // Slides down from its own height plus 12 sp above its place while fading in.
        val propertyVerticalAnimator = ObjectAnimator.ofFloat(showMoreView, "translationY", -(showMoreView.height + 12 * resources.displayMetrics.scaledDensity + 0.5f), 0f)
        animatorSet.playTogether(propertyAlpha, propertyVerticalAnimator)
        animatorSet.duration = ANIMATION_DURATION.toLong()
        animatorSet.interpolator = decelerateInterpolator
        animatorSet.start()

        showMoreAnimator = animatorSet
    }

    private fun hideShowMoreView() {
        if (!showMoreVisible) {
            return
        }

        showMoreVisible = false

        cancelShowMoreAnimation()

        val animatorSet = AnimatorSet()
        val propertyAlpha = ObjectAnimator.ofFloat(showMoreView, "alpha", 0f)
        // Slides back up by the same distance and fades out, then becomes GONE when the animation
        // ends or is cancelled.
        val propertyVerticalAnimator = ObjectAnimator.ofFloat(showMoreView, "translationY", -(showMoreView.height + 12 * resources.displayMetrics.scaledDensity + 0.5f))
        animatorSet.playTogether(propertyAlpha, propertyVerticalAnimator)
        animatorSet.duration = ANIMATION_DURATION.toLong()
        animatorSet.interpolator = accelerateInterpolator
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showMoreView.visibility = View.GONE
            }
        })
        animatorSet.start()

        showMoreAnimator = animatorSet
    }

    //endregion

    //region "Continue reading" workaround
    //===========================================================================

    private fun cancelContinueReadingAnimation() {
        continueReadingAnimator?.cancel()
    }

    /**
     * Mirrors the "show more" pill but enters from below, and the same cancel-before-VISIBLE order
     * applies.
     */
    private fun showContinueReading() {
        if (continueReadingVisible) {
            return
        }

        continueReadingVisible = true

        cancelContinueReadingAnimation()

        continueReadingView.visibility = View.VISIBLE

        val animatorSet = AnimatorSet()
        val propertyAlpha = ObjectAnimator.ofFloat(continueReadingView, "alpha", 1f)
        val propertyVerticalAnimator = ObjectAnimator.ofFloat(continueReadingView, "translationY", continueReadingView.height + 12 * resources.displayMetrics.scaledDensity + 0.5f, 0f)
        animatorSet.playTogether(propertyAlpha, propertyVerticalAnimator)
        animatorSet.duration = ANIMATION_DURATION.toLong()
        animatorSet.interpolator = decelerateInterpolator
        animatorSet.start()

        continueReadingAnimator = animatorSet
    }

    private fun hideContinueReading() {
        if (!continueReadingVisible) {
            return
        }

        continueReadingVisible = false

        cancelContinueReadingAnimation()

        val animatorSet = AnimatorSet()
        val propertyAlpha = ObjectAnimator.ofFloat(continueReadingView, "alpha", 0f)
        // Slides down out of view while fading, then becomes GONE when the animation ends or is
        // cancelled.
        val propertyVerticalAnimator = ObjectAnimator.ofFloat(continueReadingView, "translationY", continueReadingView.height + 12 * resources.displayMetrics.scaledDensity + 0.5f)
        animatorSet.playTogether(propertyAlpha, propertyVerticalAnimator)
        animatorSet.duration = ANIMATION_DURATION.toLong()
        animatorSet.interpolator = accelerateInterpolator
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                continueReadingView.visibility = View.GONE
            }
        })
        animatorSet.start()

        continueReadingAnimator = animatorSet
    }

    private val feedIsLoading: Boolean
        get() = startLoadingFeedTime > 0

    //endregion

    private fun reloadFeed() {
        // Clears the list before asking for a fresh load.
        presenter?.clearFeed()
        presenter?.retryLoadClicked()
    }

    companion object {

        /**
         * Request codes compared in onActivityResult; RC_ONBOARDING is also used when starting
         * onboarding.
         */
        private const val RC_TOPIC = 45067
        private const val RC_ONBOARDING = 45056

        private const val ARG_SCREEN_KEY = "ARG_SCREEN_KEY"
        /**
         * Duration in milliseconds shared by the pill animations and the gender button fade.
         */
        private const val ANIMATION_DURATION = 200L
        /**
         * Public so other code can send the local broadcast that reloads this feed.
         */
        const val INTENT_REFRESH_FEED = "INTENT_REFRESH_FEED"
    }
}
