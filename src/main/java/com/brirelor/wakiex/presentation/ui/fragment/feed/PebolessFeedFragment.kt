/*
 * Shows a feed of topics in a RecyclerView under a collapsible talk lobby sheet and keeps the two
 * in step. Each scroll moves the sheet's offset and reports the visible range to the presenter.
 * Each change in the sheet's collapsed height comes back as the list's top padding. The current
 * TalkLobbyState, held in `state`, decides the title, which menu items are visible and what the
 * presenter is told. A separate FeedControlState picks the floating control's icon and what its
 * click does. The fragment also shows the one-shot gender choice dialog, the loading snackbar and
 * a filter onboarding hint.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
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

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.FeedSpeed
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.dagger.component.feed.DaggerPebolessFeedComponent
import com.brirelor.wakiex.presentation.dagger.module.feed.PebolessFeedModule
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.feed.PebolessFeedContract.FeedControlState
import com.brirelor.wakiex.presentation.mvp.contract.feed.PebolessFeedContract.IPebolessFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.feed.PebolessFeedContract.IPebolessFeedPresenter.VisibleContentInfo
import com.brirelor.wakiex.presentation.mvp.contract.feed.PebolessFeedContract.IPebolessFeedView
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.DiceTopicActivity
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout.TalkLobbyState

import kotterknife.bindView

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

import timber.log.Timber

import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

/**
 * The presenter is built through Dagger in initializePresenter. Most list fields used here
 * (recyclerView, layoutManager, startPosition, alert) come from BaseFeedFragment.
 */
class PebolessFeedFragment : BaseFeedFragment<IPebolessFeedView, IPebolessFeedPresenter>(), IPebolessFeedView, Refreshable {

    private val talkLobby: TalkLobbyLayout by bindView(R.id.talk_lobby)
    private val coordinatorLayout: View by bindView(R.id.coordinator)
    private val addTopicButton: View by bindView(R.id.add_topic)
    private val feedControlView: View by bindView(R.id.feed_control_layout)
    private val feedControlButton: FloatingActionButton by bindView(R.id.feed_control)
    /**
     * Both menu items stay null until onCreateOptionsMenu runs. While filterMenuItem is null,
     * handleTalkLobbyStateChanging skips all title and menu work.
     */
    private var filterMenuItem: MenuItem? = null
    private var reportMenuItem: MenuItem? = null
    /**
     * Holds the latest gender animation so that onDestroy can cancel it.
     */
    private var genderAnimator: Animator? = null
    /**
     * The loading snackbar and the paused hint share this one reference, so hideLoadingSnackbar
     * dismisses whichever was made last, if it is shown.
     */
    private var snackbar: Snackbar? = null
    /**
     * The topic last passed to showNotification. It controls whether the report item shows and is
     * the topic that a report is sent for.
     */
    private var currentNotification: Topic? = null
    /**
     * First set in onViewCreated to SEARCHING_COLLAPSED. onResume and onCreateOptionsMenu read it
     * to reapply the UI.
     */
    private lateinit var state: TalkLobbyState
    /**
     * Written only by feedControlStateChanged and read by the control's click listener.
     */
    private lateinit var feedControlState: FeedControlState
    override fun isClubFeed(): Boolean = false

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()
    /**
     * Starts out empty, so onDestroy can unsubscribe without checking whether a dialog ever ran.
     */
    private var inputGenderDialogSubscription: Subscription = Subscriptions.empty()

    override val layoutResId: Int = R.layout.fragment_peboless_feed

    /**
     * The screen key argument is required. If it is missing, creating the presenter throws
     * IllegalArgumentException.
     */
    override fun initializePresenter(): IPebolessFeedPresenter =
        DaggerPebolessFeedComponent.builder()
            .appComponent(appComponent)
            .pebolessFeedModule(
                PebolessFeedModule(arguments?.getString(ARG_SCREEN_KEY)
                        ?: throw IllegalArgumentException())
            )
            .build()
            .getPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reports the current on-screen flag before any list or sheet events reach the presenter.
        notifyIsOnScreen()

        retryTextView.text = getString(R.string.placeholder_error_topics, String(Character.toChars(0x1F634)))
        addTopicButton.setOnClickListener { presenter?.onCreateTopicClick() }

        initPlaceholders()

        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()

        // The sheet needs the measured view height, so init waits for the first global layout
        // instead of running now.
        val observer = view.viewTreeObserver
        if (observer.isAlive) {
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                            // If init throws, the removal below is skipped and the listener runs
                            // again on the next layout pass.
                            talkLobby.init(recyclerView.paddingTop, view.height)

                        // The observer is fetched again because the one captured earlier may no
                        // longer be alive.
                        val observer = view.viewTreeObserver
                        if (observer.isAlive) {
                            observer.removeOnGlobalLayoutListener(this)
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }

                }
            })
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
            }

            // Every scroll moves the sheet, sends the new visible range and tells the presenter
            // whether the first topic is at the top.
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                changeParentOffset()
                notifyAboutVisibleContentChanged()

                presenter?.feedOnTopChanged(isFirstTopicOnTop())
            }
        })

        // The sheet reports its collapsed height, and changePadding turns it into the list's top
        // padding.
        talkLobby.setOnSmallHeightChangedListener({ newHeight -> changePadding(newHeight) })
        talkLobby.setFeedTopicActionsListener(presenter)
        talkLobby.setOnTalkLobbyStateChangedListener({ newState -> handleTalkLobbyStateChanging(newState) })
        // Seeds `state` and the title before any sheet callback arrives.
        handleTalkLobbyStateChanging(TalkLobbyState.SEARCHING_COLLAPSED)

        // When the feed is paused away from the top, the button shows an up arrow (see
        // feedControlStateChanged) and scrolls to the head. Otherwise the click goes to the
        // presenter.
        feedControlView.setOnClickListener {
            val paused = feedControlState as? FeedControlState.Paused
            if (paused != null && !paused.isOnTop) {
                recyclerView.scrollToPosition(0)
            } else {
                presenter?.feedControlClicked()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Toolbar forwarding is attached on resume and cleared on pause, so it runs only while
        // this fragment is resumed.
        interceptToolbarTouchEvents()
        // Reapplies the state, because handleTalkLobbyStateChanging skips the title and menu work
        // while the fragment is not resumed.
        handleTalkLobbyStateChanging(state)
        if (isOnScreen) {
            notifyAboutTopicWindowChanged()
        }
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        (activity as BaseActivity<*, *>).toolbar.setOnTouchListener(null)
        presenter?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending auto-dismiss timer, cancels a running gender animation and releases the
        // sheet.
        inputGenderDialogSubscription.unsubscribe()
        if (genderAnimator != null) {
            genderAnimator!!.cancel()
        }
        talkLobby.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_feed, menu)

        filterMenuItem = menu.findItem(R.id.action_filter)
        reportMenuItem = menu.findItem(R.id.action_report)
        // Both items start hidden. The handleTalkLobbyStateChanging call below shows the right
        // ones for the current state.
        filterMenuItem?.isVisible = false
        reportMenuItem?.isVisible = false

        handleTalkLobbyStateChanging(state)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                presenter?.onFilterClick()
                return true
            }
            R.id.action_report -> {
                // Reports the topic last given to showNotification, passing null as the second
                // argument.
                presenter?.onReportToTopicClick(currentNotification!!, null)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun itemInserted(position: Int) {
        super.itemInserted(position)
        // A new item at the head, inserted while the list shows the first topic, is brought into
        // view by scrolling back to position 0.
        if (position == 0 && isFirstTopicOnTop()) {
            recyclerView.scrollToPosition(0)
        }
        // Posted so that positions are read after the layout for this change has run.
        postNotifyAboutVisibleContentChanged()
    }

    override fun itemRemoved(position: Int) {
        super.itemRemoved(position)
        postNotifyAboutVisibleContentChanged()
    }

    override fun showNotification(currentNotification: Topic?, animated: Boolean) {
        if (currentNotification == null) {
            // A null topic clears the sheet, with the third flag set. A real topic is set with the
            // caller's animation flag.
            talkLobby.setTopic(null, false, true)
        } else {
            talkLobby.setTopic(currentNotification, animated, false)

            // Report is offered only while the sheet shows an expanded topic that has no preset
            // topic.
            reportMenuItem?.run {
                isVisible = state == TalkLobbyState.TOPIC_EXPANDED &&
                        currentNotification.presetTopic == null
            }
        }
        this.currentNotification = currentNotification
    }

    override fun showFilterOnBoarding() {
        // The hint waits 200 ms. It is skipped when the filter item exists but is hidden, which is
        // the case in the expanded states.
        talkLobby.postDelayed({
            if (filterMenuItem != null && !filterMenuItem!!.isVisible) {
                return@postDelayed
            }
            presenter?.filterOnboardingShown()
            // Highlights the filter toolbar item. Tapping the highlighted target acts like
            // choosing the filter item.
            TapTargetView.showFor(activity, TapTarget.forToolbarMenuItem((activity as BaseActivity<*, *>).toolbar, R.id.action_filter,
                    getString(R.string.feed_filter_onboarding_title),
                    getString(R.string.feed_filter_onboarding_desc))
                    .outerCircleColor(R.color.primary)
                    .targetCircleColor(R.color.white)
                    .textColor(R.color.white)
                    .textTypeface(Typeface.SANS_SERIF)
                    .dimColor(android.R.color.transparent)
                    .drawShadow(true)
                    .cancelable(true)
                    .tintTarget(true), object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    presenter?.onFilterClick()
                }
            })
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

    override fun provideView(): IPebolessFeedView = this

    override fun showItemsLoadError() {
        super.showItemsLoadError()
        hideLoadingSnackbar()
    }

    override fun showItemsLoader() {
        super.showItemsLoader()
        // Clears the inherited visible range to -1. The indefinite loading snackbar stays until
        // itemSetChanged or showItemsLoadError hides it.
        startPosition = -1
        endPosition = -1
        showLoadingSnackbar()

        recyclerView.scrollToPosition(0)
    }

    override fun itemSetChanged(visibleItemsChanged: Boolean) {
        super.itemSetChanged(visibleItemsChanged)

        postNotifyAboutVisibleContentChanged()
        hideLoadingSnackbar()
    }

    override fun itemRangeInserted(positionStart: Int, itemCount: Int, visibleItemsChanged: Boolean) {
        super.itemRangeInserted(positionStart, itemCount, visibleItemsChanged)

        postNotifyAboutVisibleContentChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the topic request code is acted on. Super still receives every result.
        if (requestCode == RC_TOPIC) {
            presenter?.returnsFromTopic()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Successive refresh calls cycle: an expanded sheet collapses, a scrolled list goes back to
     * the top, and a list already at the top expands the sheet.
     */
    override fun refresh() {
        if (isTalkLobbyExpanded) {
            talkLobby.collapseSheet()
        } else if (!isFirstTopicOnTop()) {
            recyclerView.scrollToPosition(0)
        } else {
            talkLobby.expandSheet()
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch. It closes through the close
     * button, or by itself 1200 ms after a gender is picked and animated.
     */
    override fun showInputGenderDialog() {
        val view = View.inflate(context, R.layout.input_gender, null)
        val dialog = AlertDialog.Builder(context).setView(view).setCancelable(false).show()

        view.findViewById<View>(R.id.close_btn).setOnClickListener { dialog.dismiss() }

        val maleBtn = view.findViewById<View>(R.id.male_btn)
        val femaleBtn = view.findViewById<View>(R.id.female_btn)

        // Clearing both listeners makes only the first tap count. The other button fades out in
        // 250 ms, then the chosen one slides 300 ms toward the centre.
        maleBtn.setOnClickListener {
            presenter?.genderSelected(Gender.MALE)
            maleBtn.setOnClickListener(null)
            femaleBtn.setOnClickListener(null)

            maleBtn.isActivated = true

            val animatorSet = AnimatorSet()

            val disappearAnimator = ObjectAnimator.ofFloat(femaleBtn, "alpha", 0f)
            disappearAnimator.duration = 250
            disappearAnimator.interpolator = accelerateInterpolator

            // Distance is the right margin plus half the width. For example, a 16 px margin and a
            // 100 px width give +66 px for this button and -66 px for the female one.
            val moveAnimator = ObjectAnimator.ofFloat(maleBtn, "translationX",
                    ((maleBtn.layoutParams as ViewGroup.MarginLayoutParams).rightMargin.toFloat()) + maleBtn.width / 2f)
            moveAnimator.duration = 300
            moveAnimator.interpolator = decelerateInterpolator

            animatorSet.playSequentially(disappearAnimator, moveAnimator)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // A single 1200 ms tick on the computation scheduler dismisses the dialog on
                    // the main thread. The subscription is stored so onDestroy can stop it.
                    inputGenderDialogSubscription = Observable.interval(1200, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { aVoid -> dialog.dismiss() }
                }
            })
            animatorSet.start()

            genderAnimator = animatorSet
        }

        femaleBtn.setOnClickListener {
            presenter?.genderSelected(Gender.FEMALE)
            maleBtn.setOnClickListener(null)
            femaleBtn.setOnClickListener(null)

            femaleBtn.isActivated = true

            val animatorSet = AnimatorSet()

            val disappearAnimator = ObjectAnimator.ofFloat(maleBtn, "alpha", 0f)
            disappearAnimator.duration = 250
            disappearAnimator.interpolator = accelerateInterpolator

            // Mirror of the male branch: the negative offset slides this button the same distance
            // the other way.
            val moveAnimator = ObjectAnimator.ofFloat(femaleBtn, "translationX",
                    - (femaleBtn.layoutParams as ViewGroup.MarginLayoutParams).rightMargin.toFloat() - femaleBtn.width / 2f)
            moveAnimator.duration = 300
            moveAnimator.interpolator = decelerateInterpolator

            animatorSet.playSequentially(disappearAnimator, moveAnimator)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    inputGenderDialogSubscription = Observable.interval(1200, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { aVoid -> dialog.dismiss() }
                }
            })
            animatorSet.start()

            genderAnimator = animatorSet
        }

        // Stored in the inherited alert field.
        alert = dialog
    }

    /**
     * Hidden state removes the control. Paused away from the top shows the arrow, and Showing
     * shows its speed icon. Paused at the top keeps whatever icon was set before.
     */
    override fun feedControlStateChanged(state: FeedControlState) {
        feedControlState = state
        feedControlView.visibility = if (state is FeedControlState.Hidden) View.GONE else View.VISIBLE
        val paused = state as? FeedControlState.Paused
        if (paused != null && !paused.isOnTop) {
            feedControlButton.setImageResource(R.drawable.ic_feed_arrow_up)
        } else if (state is FeedControlState.Showing) {
            val icon = when (state.speed) {
                FeedSpeed.X1 -> R.drawable.ic_feed_speed_1x
                FeedSpeed.X2 -> R.drawable.ic_feed_speed_2x
                FeedSpeed.X3 -> R.drawable.ic_feed_speed_3x
            }
            feedControlButton.setImageResource(icon)
        }
    }

    override fun showFeedPausedHint() {
        // Replaces the shared snackbar reference, so a later hideLoadingSnackbar can dismiss this
        // hint too.
        snackbar = Snackbar.make(coordinatorLayout, R.string.feed_paused_hint, Snackbar.LENGTH_LONG)
        snackbar!!.show()
    }

    /**
     * The presenter learns of the visibility even before the view exists. The view work below runs
     * only once both the activity and the view are present.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        isOnScreen = isVisibleToUser
        notifyIsOnScreen()

        if (activity == null || view == null) {
            return
        }

        if (!isOnScreen) {
            // Leaving the screen collapses the sheet at once rather than by a drag.
            talkLobby.forceCollapseSheet()
        }

        // Reports the topic window only when the fragment is both visible and resumed, matching
        // the check in onResume.
        if (isOnScreen && isResumed) {
            notifyAboutTopicWindowChanged()
        }
    }

    private fun notifyIsOnScreen() {
        presenter?.viewOnScreen(isOnScreen)
    }

    /**
     * The state is stored and the visible range is sent on every call, even when the early return
     * below skips the title, menu and presenter work.
     */
    private fun handleTalkLobbyStateChanging(newState: TalkLobbyState) {
        state = newState
        notifyAboutVisibleContentChanged()

        if (!isResumed || filterMenuItem == null) {
            return
        }

        when (newState) {
            // The collapsed states show the filter, hide report, tell the presenter "not expanded"
            // and show the activity's launcher.
            TalkLobbyState.SEARCHING_COLLAPSED -> {
                setTitle(R.string.title_talk_lobby_searching)

                presenter?.talkLobbyStateChanged(false)
                filterMenuItem!!.isVisible = true
                reportMenuItem?.isVisible = false

                (activity as BaseActivity<*, *>).showIntercomLauncher()
            }
            TalkLobbyState.TOPIC_COLLAPSED -> {
                setTitle(R.string.title_talk_lobby_topic_found)

                presenter?.talkLobbyStateChanged(false)
                filterMenuItem!!.isVisible = true
                reportMenuItem?.isVisible = false

                (activity as BaseActivity<*, *>).showIntercomLauncher()
            }
            // The expanded states hide the filter and the launcher and tell the presenter
            // "expanded". Only TOPIC_EXPANDED may show report, under the same rule as
            // showNotification.
            TalkLobbyState.SEARCHING_EXPANDED -> {
                setTitle(R.string.title_talk_lobby_searching)

                presenter?.talkLobbyStateChanged(true)
                filterMenuItem!!.isVisible = false
                reportMenuItem?.isVisible = false

                (activity as BaseActivity<*, *>).hideIntercomLauncher()
            }
            TalkLobbyState.TOPIC_EXPANDED -> {
                setTitle(R.string.title_talk_lobby_topic_found)

                presenter?.talkLobbyStateChanged(true)
                filterMenuItem!!.isVisible = false
                reportMenuItem?.isVisible = currentNotification != null && currentNotification!!.presetTopic == null

                (activity as BaseActivity<*, *>).hideIntercomLauncher()
            }
        }
    }

    private fun showLoadingSnackbar() {
        snackbar = Snackbar.make(coordinatorLayout, R.string.toast_feed_is_loading, Snackbar.LENGTH_INDEFINITE)
        snackbar!!.show()
    }

    private fun hideLoadingSnackbar() {
        // Only a snackbar that is currently shown is dismissed. A null or already gone one is left
        // alone.
        if (snackbar != null && snackbar!!.isShown) {
            snackbar!!.dismiss()
        }
    }

    // Forwards toolbar touches to the talk lobby so its sheet can be dragged from the toolbar
    private fun interceptToolbarTouchEvents() {
        (activity as BaseActivity<*, *>).toolbar.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(toolbar: View, event: MotionEvent): Boolean {
                // Off screen, the toolbar handles touches as usual and nothing reaches the sheet.
                if (!isOnScreen) {
                    return toolbar.onTouchEvent(event)
                }
                // A press is given to the sheet at y = -1, just above its top edge, so the sheet
                // sees a gesture starting at its border.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val copyEvent = MotionEvent.obtain(event)
                    copyEvent.setLocation(event.x, -1f)
                    talkLobby.dispatchTouchEvent(copyEvent)
                    copyEvent.recycle()
                } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    val copyEvent = MotionEvent.obtain(event)
                    copyEvent.action = MotionEvent.ACTION_UP
                    copyEvent.setLocation(event.x, -1f)
                    talkLobby.dispatchTouchEvent(copyEvent)
                    copyEvent.recycle()
                } else if (event.action == MotionEvent.ACTION_MOVE && event.y > toolbar.height) {
                    val copyEvent = MotionEvent.obtain(event)
                    copyEvent.offsetLocation(0f, -toolbar.height.toFloat())
                    talkLobby.dispatchTouchEvent(copyEvent)
                    copyEvent.recycle()
                }

                return toolbar.onTouchEvent(event)
            }
        })
    }

    /**
     * Builds the range sent to the presenter. An empty list gives (-1, -1). A first topic at the
     * top gives 0. Otherwise the first child's adapter position is used, even if that child is
     * partly hidden.
     */
    private fun notifyAboutVisibleContentChanged() {
        val presenter = presenter ?: return

        val firstVisibleViewPosition = when {
            recyclerView.childCount == 0 -> -1
            isFirstTopicOnTop() -> 0
            else -> recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))
        }

        val lastVisibleViewPosition =
                if (recyclerView.childCount != 0) layoutManager.findLastVisibleItemPosition() else -1
        val visibleContentInfo = VisibleContentInfo(
                firstVisibleViewPosition, lastVisibleViewPosition, isTalkLobbyExpanded)

        // If layout reports a last position before the first, for example first 5 and last 3
        // during a change, the check is retried on the next frame instead of sending it.
        if (visibleContentInfo.lastPosition < visibleContentInfo.firstPosition) {
            postNotifyAboutVisibleContentChanged()
            return
        }

        presenter.visibleContentChanged(visibleContentInfo)
        Timber.tag("VISIBLE_CONTENT").e(visibleContentInfo.toString())
    }

    private fun postNotifyAboutVisibleContentChanged() {
        talkLobby.post { notifyAboutVisibleContentChanged() }
    }

    private val isTalkLobbyExpanded: Boolean
        get() = state == TalkLobbyState.SEARCHING_EXPANDED || state == TalkLobbyState.TOPIC_EXPANDED

    /**
     * Works out how far down the sheet sits. An empty adapter gives the full top padding. When
     * item 0 is visible, its top clamped to at least 0 is used. The result is capped at
     * paddingTop. For example, with padding 300 a top of 120 gives 120, and a top of 350 gives
     * 300.
     */
    private fun changeParentOffset() {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        var parentOffset = 0
        if (recyclerView.adapter == null || recyclerView.adapter!!.itemCount == 0) {
            parentOffset = recyclerView.paddingTop
        } else if (firstVisibleItem == 0) {
            val topView = recyclerView.getChildAt(0)
            parentOffset = max(0, getViewTop(topView))
        } else if (firstVisibleItem > 0 &&
                recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) == 0) {
            val topView = recyclerView.getChildAt(firstVisibleItem)
            if (topView != null) {
                val invisibleViewsHeight = invisibleViewHeight
                parentOffset = max(0, getViewTop(topView) - invisibleViewsHeight)
            }
        }

        talkLobby.setParentOffset(min(parentOffset, recyclerView.paddingTop))
        // The control's margin always follows the sheet's collapsed height after each offset
        // change.
        changeFeedControlViewMargin()
    }

    private fun changeFeedControlViewMargin() {
        val params = feedControlView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = talkLobby.collapsedHeight
        feedControlView.layoutParams = params
    }

    /**
     * Sums the height and the top and bottom margins of the children before the first visible
     * index, clamped to childCount. For example, index 2 with children of 200 px and 8 px margins
     * gives 432.
     */
    private val invisibleViewHeight: Int
        get() {
            val firstItemPosition = min(layoutManager.findFirstVisibleItemPosition(), recyclerView.childCount)
            var invisibleHeight = 0
            for (i in 0..firstItemPosition - 1) {
                val view = recyclerView.getChildAt(i)

                invisibleHeight += view.height
                invisibleHeight += (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                invisibleHeight += (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin
            }
            return invisibleHeight
        }

    /**
     * The control's margin is updated on every call, even when the padding itself does not change.
     */
    private fun changePadding(newPadding: Int) {
        changeFeedControlViewMargin()

        if (newPadding == recyclerView.paddingTop) {
            return
        }

        var onTop = isFirstTopicOnTop()

        // A larger padding is applied at once. If the list was at the top, it smooth-scrolls back
        // so the first item sits below the taller sheet.
        if (newPadding > recyclerView.paddingTop) {
            setTopPadding(newPadding)
            if (onTop) {
                recyclerView.smoothScrollToPosition(0)
            }
        } else {
            // When the padding shrinks, the list also counts as on top if item 0 is the first
            // visible and its top already lies at or below the new padding.
            if (!onTop) {
                onTop = if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    val topChild = recyclerView.getChildAt(0)
                    getViewTop(topChild) >= newPadding
                } else {
                    false
                }
            }

            if (onTop) {
                // For example, going from 400 to 250 animates the padding over 150 ms. Once the
                // value drops below the sheet's offset, the offset is pulled down with it.
                val paddingAnimator = ValueAnimator.ofInt(recyclerView.paddingTop, newPadding)
                paddingAnimator.interpolator = decelerateInterpolator
                paddingAnimator.duration = 150
                paddingAnimator.addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue as Int
                    setTopPadding(Integer.valueOf(value))

                    if (value < talkLobby.parentOffset) {
                        talkLobby.setParentOffset(value, newPadding)
                    }
                }
                paddingAnimator.start()
            } else {
                // Away from the top, the smaller padding is applied without animation.
                setTopPadding(newPadding)
            }
        }
    }

    private fun setTopPadding(padding: Int) {
        recyclerView.setPadding(
                recyclerView.paddingLeft,
                padding,
                recyclerView.paddingRight,
                recyclerView.paddingBottom
        )
    }

    /**
     * Fills the screen with placeholders plus one extra. For example, a 1920 px display and 200 px
     * rows give 1920 / 200 + 1 = 10.
     */
    private fun initPlaceholders() {
        val placeHolderHeight = context.resources.getDimensionPixelSize(R.dimen.feed_item_placeholder_height)
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val displayHeight = metrics.heightPixels
        val placeHoldersCount = displayHeight / placeHolderHeight + 1

        for (i in 0..placeHoldersCount - 1) {
            addPlaceholderItem(progressContainer as ViewGroup)
        }
    }

    private fun addPlaceholderItem(parent: ViewGroup) {
        parent.addView(parent.inflateChild(R.layout.list_item_feed_placeholder))
    }

    companion object {
        /**
         * Request code compared in onActivityResult.
         */
        private val RC_TOPIC = 45067

        /**
         * Argument key that initializePresenter reads the screen key from.
         */
        private val ARG_SCREEN_KEY = "ARG_SCREEN_KEY"
    }

}
