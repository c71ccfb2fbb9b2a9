/*
 * Runs a topic feed screen: a RecyclerView of topics under a talk lobby sheet that can collapse or
 * expand, with floating "show more" and "continue reading" pills, a feed toggle button with a
 * badge, and an animated hint overlay. The presenter drives the view through callbacks for
 * inserts, removals, notifications and load states, and these update moreTopicsCount,
 * savedPosition and the pill flags. Scroll callbacks move the lobby through setParentOffset and
 * report the visible item window back to the presenter. The lobby state kept in `state` sets the
 * toolbar title, the menu items and the expanded flag sent to the presenter. GreenHintManager
 * exists only while the presenter asks for the hint, and it owns the hand and hint animations and
 * a delayed show timer.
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
import android.widget.ImageView
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.links.LinkHandlerActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.dagger.component.feed.DaggerDoubleFeedComponent
import com.brirelor.wakiex.presentation.dagger.module.feed.DoubleFeedModule
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.feed.DoubleFeedContract
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import com.brirelor.wakiex.presentation.ui.activity.onboarding.FakeFeedActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.DiceTopicActivity
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout.TalkLobbyState
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout.TalkLobbyState.SEARCHING_COLLAPSED
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout.TalkLobbyState.SEARCHING_EXPANDED
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout.TalkLobbyState.TOPIC_COLLAPSED
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout.TalkLobbyState.TOPIC_EXPANDED

import java.util.concurrent.TimeUnit

import kotterknife.bindView

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

import timber.log.Timber

class DoubleFeedFragment : BaseFeedFragment<DoubleFeedContract.IDoubleFeedView, DoubleFeedContract.IDoubleFeedPresenter>(), DoubleFeedContract.IDoubleFeedView, Refreshable {

    /**
     * Views are bound through kotterknife delegates, so they resolve only once the fragment's view
     * exists and must not be read before onViewCreated.
     */
    private val talkLobby: TalkLobbyLayout by bindView(R.id.talk_lobby)
    private val coordinatorLayout: View by bindView(R.id.coordinator)
    private val showMoreView: View by bindView(R.id.show_more)
    private val continueReadingView: View by bindView(R.id.continue_reading)
    private val showMoreTextView: TextView by bindView(R.id.show_more_text)
    private val addTopicButton: View by bindView(R.id.add_topic)
    /**
     * greenHintView and handView are faded and repositioned by GreenHintManager.
     */
    internal val greenHintView: View by bindView(R.id.green_hint)
    private val greenHintDescrView: TextView by bindView(R.id.green_hint_descr)
    internal val handView: View by bindView(R.id.hand)
    private val feedToggleButton: View by bindView(R.id.feed_toggle_button)
    private val feedToggleImageView: ImageView by bindView(R.id.feed_toggle)
    private val feedToggleBadgeView: TextView by bindView(R.id.feed_toggle_badge)
    private val emptyTextView: TextView by bindView(android.R.id.empty)

    override val layoutResId: Int = R.layout.fragment_personal_feed

    /**
     * savedPosition is the adapter position the reader was at before a show-more jump, and
     * continue reading scrolls back toward it. itemInserted and itemRemoved shift it while
     * continue reading is visible, so it keeps pointing at the same item.
     */
    private var savedPosition: Int = 0
    private var savedOffset: Int = 0
    /**
     * Set first by handleTalkLobbyStateChanging(SEARCHING_COLLAPSED) in onViewCreated. onResume,
     * onCreateOptionsMenu and isTalkLobbyExpanded read it, and a lateinit read before that first
     * call throws.
     */
    private lateinit var state: TalkLobbyState
    private var loadingSnackbar: Snackbar? = null
    /**
     * This is the topic last passed to showNotification, or null when the lobby has none. The
     * report menu action throws NullPointerException while it is null.
     */
    var currentNotification: Topic? = null
    var filterMenuItem: MenuItem? = null
    private var reportMenuItem: MenuItem? = null
    /**
     * Cached maximum pill width in pixels; 0 means it has not been computed yet.
     */
    private var showMoreViewMaxWidth: Int = 0
    /**
     * Counts topics inserted while the first card was not fully visible. Every change is mirrored
     * to the presenter through newTopicInfoChanged, so restoreNewTopicInfo can bring it back
     * later.
     */
    private var moreTopicsCount: Int = 0
    /**
     * The visibility flags hold the target state and flip before the animation ends, which makes
     * repeated show or hide calls no-ops.
     */
    private var showMoreVisible: Boolean = false
    private var showMoreAnimator: Animator? = null
    private var continueReadingVisible: Boolean = false
    private var continueReadingAnimator: Animator? = null
    /**
     * True from a show-more tap until the scroll it starts settles or the user drags. Reaching
     * idle in that window is what shows continue reading.
     */
    private var scrollingByShowMore: Boolean = false
    var genderAnimator: Animator? = null
    private var greenHintManager: GreenHintManager? = null
    override fun isClubFeed(): Boolean = false
    /**
     * Shared by the pill animations and the padding animation in changePadding.
     */
    val accelerateInterpolator: AccelerateInterpolator = AccelerateInterpolator()
    val decelerateInterpolator: DecelerateInterpolator = DecelerateInterpolator()
    /**
     * Starts as an empty subscription so onDestroy can unsubscribe it unconditionally.
     */
    var inputGenderDialogSubscription: Subscription = Subscriptions.empty()

    companion object {
        // Local broadcast action: receiving it clears and reloads the feed through
        // feedUpdateReceiver.
        const val INTENT_REFRESH_FEED = "INTENT_REFRESH_FEED"

        // Required fragment argument; initializePresenter throws IllegalArgumentException when it
        // is missing.
        private const val ARG_SCREEN_KEY = "ARG_SCREEN_KEY"

        // Duration in milliseconds of each pill show and hide animation.
        private const val ANIMATION_DURATION = 200L

        private const val RC_ONBOARDING = 45056
    }

    /**
     * Wires clicks, placeholders, the one-time lobby setup, scroll tracking, lobby listeners and
     * the refresh receiver. The explicit handleTalkLobbyStateChanging call near the end is what
     * initializes the lateinit `state`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sends the current isOnScreen value to the presenter; setUserVisibleHint repeats this on
        // every visibility change.
        notifyIsOnScreen()

        // The error placeholder text is formatted with the single character built from that code
        // point.
        retryTextView.text = getString(R.string.placeholder_error_topics, String(Character.toChars(0x1F634)))

        addTopicButton.setOnClickListener {
            presenter?.onCreateTopicClick()
        }

        showMoreView.setOnClickListener {
            // Needs at least one attached child because getChildAt(0) below is read, and it does
            // nothing while the pill is hidden.
            if (showMoreVisible && recyclerView.childCount > 0) {
                // scrollToPosition only schedules a layout, so the children are still the pre-jump
                // ones when savedPosition and savedOffset are read below. That is why
                // savedPosition records where the reader was before the jump.
                recyclerView.scrollToPosition(0)

                hideShowMoreView()

                // Marks the coming scroll as started by the pill, so the scroll-state listener
                // shows continue reading once it settles.
                scrollingByShowMore = true
                moreTopicsCount = 0
                presenter?.newTopicInfoChanged(null, 0)

                savedPosition = layoutManager.findFirstVisibleItemPosition()

                val firstChildView = recyclerView.getChildAt(0)
                savedOffset = getViewTop(firstChildView)
            }
        }

        continueReadingView.setOnClickListener {
            if (continueReadingVisible) {
                // The target is two items past the saved position. For example, savedPosition 10
                // smooth-scrolls until adapter item 12 comes into view.
                recyclerView.smoothScrollToPosition(savedPosition + 2)
            }
        }

        initPlaceholders()
        // Declares that adapter changes never change the RecyclerView's own size, so item changes
        // skip a full relayout of the list's bounds.
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()

        // The listener runs after a layout pass, when view.height is real. It sizes the lobby from
        // the list's top padding and the view height, force-expands the sheet once for the
        // EXPAND_TALK_LOBBY group, then removes itself. A Throwable is printed and swallowed; if
        // one is thrown before the removal, the listener stays and runs again on the next layout.
        view.viewTreeObserver.takeIf { it.isAlive }?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    talkLobby.init(recyclerView.paddingTop, view.height)

                    // The comparisons with true and false skip the expansion when presenter is
                    // null. expandedTalkLobbyWasShown records the expansion so it happens only
                    // once.
                    if (presenter?.isUserIsInGroup(AbTestGroup.EXPAND_TALK_LOBBY) == true && presenter?.isExpandedTalkLobbyWasShown() == false) {
                        talkLobby.forceExpandSheet()
                        presenter?.expandedTalkLobbyWasShown()
                    }

                    view.viewTreeObserver.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(this)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Acts only after a show-more jump. A user drag clears the flag without showing
            // anything, while settling to idle clears it and shows continue reading.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (scrollingByShowMore) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> scrollingByShowMore = false
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            scrollingByShowMore = false
                            showContinueReading()
                        }
                    }
                }
            }

            // Every scroll moves the lobby and reports the visible window. After that, show more
            // hides once the first card becomes fully visible, and continue reading hides as soon
            // as it does not.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                changeParentOffset()
                notifyAboutVisibleContentChanged()

                if (showMoreVisible || continueReadingVisible) {
                    val firstCardFullyVisible = isFirstCardFullyVisible()

                    if (showMoreVisible && firstCardFullyVisible) {
                        moreTopicsCount = 0
                        presenter?.newTopicInfoChanged(null, 0)
                        hideShowMoreView()
                    }
                    if (continueReadingVisible && !firstCardFullyVisible) {
                        hideContinueReading()
                    }
                }
            }
        })

        // Lobby height changes go to changePadding, lobby state changes go to
        // handleTalkLobbyStateChanging, and topic actions go straight to the presenter.
        talkLobby.setOnSmallHeightChangedListener { changePadding(it) }
        talkLobby.setFeedTopicActionsListener(presenter)
        talkLobby.setOnTalkLobbyStateChangedListener { handleTalkLobbyStateChanging(it) }
        handleTalkLobbyStateChanging(SEARCHING_COLLAPSED)

        // Unregistered in onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(feedUpdateReceiver, IntentFilter(INTENT_REFRESH_FEED))

        // Builds the description with an inline icon drawable aligned to the text's bottom.
        greenHintDescrView.text = TextUtils.formatTextWithIcon(context, getString(R.string.feed_fckn_green_panel_descr), R.drawable.ic_skip_inline, DynamicDrawableSpan.ALIGN_BOTTOM)
        greenHintView.setOnClickListener { presenter?.onGreenHintClick() }

        // Before switching feeds, the presenter gets the first visible adapter position (-1 when
        // nothing is attached) and that child's top offset, with padding and top margin removed.
        // For example, a child top of 120, padding 100 and margin 8 gives 12. This is the same
        // pair of values that scrollToPositionWithOffset takes.
        feedToggleButton.setOnClickListener {
            val layoutManager = layoutManager
            val firstVisiblePosition: Int
            val firstChild = layoutManager.getChildAt(0)
            firstVisiblePosition = if (firstChild == null) -1 else recyclerView.getChildAdapterPosition(firstChild)
            var firstChildTopPadding = 0
            if (firstChild != null) {
                firstChildTopPadding = firstChild.top - layoutManager.paddingTop - (firstChild.layoutParams as ViewGroup.MarginLayoutParams).topMargin
            }
            presenter?.scrollPositionChanged(firstVisiblePosition, firstChildTopPadding)
            presenter?.changeFeedClicked()
        }
    }

    /**
     * Reinstalls the toolbar touch forwarding that onPause removes. It reapplies `state` because
     * handleTalkLobbyStateChanging skips title and menu changes until isResumed is true.
     */
    override fun onResume() {
        super.onResume()

        interceptToolbarTouchEvents()

        handleTalkLobbyStateChanging(state)
        if (isOnScreen) {
            notifyAboutTopicWindowChanged()
        }
        presenter?.onResume()
    }

    /**
     * Clears the forwarding listener so toolbar touches stop reaching this fragment's lobby while
     * paused.
     */
    override fun onPause() {
        super.onPause()
        (activity as BaseActivity<*, *>).toolbar.setOnTouchListener(null)
    }

    /**
     * Tears down everything the fragment started: pill animators, the gender dialog subscription
     * and animator, the hint manager's timer and animations, the refresh receiver and the lobby.
     */
    override fun onDestroy() {
        super.onDestroy()

        cancelContinueReadingAnimation()
        cancelShowMoreAnimation()
        inputGenderDialogSubscription.unsubscribe()
        genderAnimator?.cancel()
        greenHintManager?.destroy()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(feedUpdateReceiver)
        talkLobby.onDestroy()
    }

    /**
     * Both items start hidden. handleTalkLobbyStateChanging then shows the right ones, which it
     * can only do now that filterMenuItem is non-null.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_feed, menu)

        filterMenuItem = menu.findItem(R.id.action_filter)
        reportMenuItem = menu.findItem(R.id.action_report)
        filterMenuItem?.isVisible = false
        reportMenuItem?.isVisible = false

        handleTalkLobbyStateChanging(state)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> presenter?.onFilterClick()
            R.id.action_report -> presenter?.onReportToTopicClick(currentNotification ?: throw NullPointerException(), null)
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * Topics added while the reader already sees the top card are ignored. Otherwise the count
     * grows; on the third insert it is 3, and the pill reads as the new title plus 2 more.
     */
    override fun onTopicInserted(title: String) {
        if (isFirstCardFullyVisible()) return

        moreTopicsCount++
        updateAndShowShowMore(title)
        presenter?.newTopicInfoChanged(title, moreTopicsCount)
    }

    /**
     * Measures for the longest title prefix that fits, then overwrites the measuring text with the
     * final one before showing the pill.
     */
    private fun updateAndShowShowMore(topicTitle: String) {
        val ellipsizeIndex = calibrateShowMoreText(topicTitle, moreTopicsCount)
        showMoreTextView.text = getShowMoreText(topicTitle, moreTopicsCount, ellipsizeIndex)
        showShowMoreView()
    }

    override fun itemInserted(position: Int) {
        super.itemInserted(position)

        // An insert at 0 while the top card is shown keeps the list pinned at the top instead of
        // letting the new item appear above the viewport.
        if (position == 0 && isFirstTopicOnTop()) {
            recyclerView.scrollToPosition(0)
        }

        // Keeps the anchor on the same item; for example, savedPosition 5 with an insert at 3
        // becomes 6.
        if (continueReadingVisible && position <= savedPosition) {
            savedPosition++
        }

        // Posted so the visible window is computed after the insert has been laid out.
        postNotifyAboutVisibleContentChanged()
    }

    override fun itemRemoved(position: Int) {
        super.itemRemoved(position)

        // Mirrors itemInserted. The savedPosition > 0 check keeps the anchor from going below 0.
        if (continueReadingVisible && position <= savedPosition && savedPosition > 0) {
            savedPosition--
        }

        postNotifyAboutVisibleContentChanged()
    }

    /**
     * A null topic clears the lobby and hides the hint if a topic was shown before. A topic is
     * passed to the lobby, and report is visible only when the sheet is expanded and the topic has
     * no preset. The hint is scheduled only on a transition from no topic to a topic.
     * currentNotification is updated last so both checks see the previous value.
     */
    override fun showNotification(topic: Topic?, firstTime: Boolean) {
        if (topic == null) {
            talkLobby.setTopic(null, false, true)

            if (currentNotification != null) {
                greenHintManager?.hide()
            }
        } else {
            talkLobby.setTopic(topic, firstTime, false)

            reportMenuItem?.isVisible = state === TOPIC_EXPANDED && topic.presetTopic == null

            if (currentNotification == null) {
                greenHintManager?.show()
            }
        }

        currentNotification = topic
    }

    override fun showFilterOnBoarding() {
        // Opens the options menu after a 200 ms delay on the lobby's message queue; the safe call
        // skips it if the fragment has been detached by then.
        talkLobby.postDelayed({ activity?.openOptionsMenu() }, 200)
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
        // The result comes back in onActivityResult under RC_ONBOARDING.
        FakeFeedActivity.startForResult(this, RC_ONBOARDING)
    }

    override fun provideView(): DoubleFeedContract.IDoubleFeedView {
        return this
    }

    /**
     * Builds the Dagger component from the app component and a module carrying the screen key, and
     * takes the presenter from it.
     */
    override fun initializePresenter(): DoubleFeedContract.IDoubleFeedPresenter {
        val screenKey = arguments?.getString(ARG_SCREEN_KEY) ?: throw IllegalArgumentException()

        val module = DoubleFeedModule(screenKey)
        val component = DaggerDoubleFeedComponent.builder()
                .appComponent(appComponent)
                .doubleFeedModule(module)
                .build()

        return component.getPresenter()
    }

    override fun showItemsLoadError() {
        super.showItemsLoadError()
        hideLoadingSnackbar()
    }

    /**
     * Resets the tracked window to -1 for both ends, shows the loading snackbar, jumps to the top,
     * and clears both pills' state so nothing from the previous list survives the reload.
     */
    override fun showItemsLoader() {
        super.showItemsLoader()

        startPosition = -1
        endPosition = -1

        showLoadingSnackbar()

        recyclerView.scrollToPosition(0)
        hideContinueReading()

        moreTopicsCount = 0
        presenter?.newTopicInfoChanged(null, 0)

        scrollingByShowMore = false
    }

    override fun showList() {
        super.showList()
        hideLoadingSnackbar()
    }

    override fun itemSetChanged(itemCountChanged: Boolean) {
        super.itemSetChanged(itemCountChanged)

        postNotifyAboutVisibleContentChanged()
    }

    override fun itemRangeInserted(start: Int, count: Int, modified: Boolean) {
        super.itemRangeInserted(start, count, modified)

        postNotifyAboutVisibleContentChanged()
    }

    /**
     * Topic screen returns and onboarding results both reach the presenter, with onboarding
     * reporting true only for RESULT_OK. The superclass still receives every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == BaseFeedFragment.RC_TOPIC) {
            presenter?.returnsFromTopic()
        }

        if (requestCode == RC_ONBOARDING) {
            presenter?.onboardingClosed(resultCode == Activity.RESULT_OK)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Works as a three-step toggle. An expanded sheet collapses; a scrolled list jumps to the top;
     * a collapsed sheet over a list already at the top expands.
     */
    override fun refresh() {
        if (isTalkLobbyExpanded()) {
            talkLobby.collapseSheet()
        } else {
            if (!isFirstTopicOnTop()) {
                recyclerView.scrollToPosition(0)
            } else {
                talkLobby.expandSheet()
            }
        }
    }

    override fun finish() {
        activity?.finish()
    }

    /**
     * Whether a manager exists tracks needToShow. When that already matches, only the handOnly
     * mode is updated. Creating a manager starts the hand bounce, while dropping one stops its
     * timer and animation and fades it out.
     */
    override fun needToShowGreenHint(needToShow: Boolean, handOnly: Boolean) {
        if (needToShow == (greenHintManager != null)) {
            greenHintManager?.setHandOnly(handOnly)
            return
        }

        if (needToShow) {
            greenHintManager = GreenHintManager(handOnly)
        } else {
            greenHintManager?.unsubscribe()
            greenHintManager?.hide()
            greenHintManager = null
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch; the close button dismisses it,
     * and either gender button calls removeAlert. The dialog is kept in alert.
     */
    override fun showInputGenderDialog() {
        val view = View.inflate(context, R.layout.input_gender, null)
        val dialog = AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .show()
        view.findViewById(R.id.close_btn).setOnClickListener { dialog.dismiss() }

        val male = view.findViewById(R.id.male_btn)
        val female = view.findViewById(R.id.female_btn)

        male.setOnClickListener {
            removeAlert()
        }

        female.setOnClickListener {
            removeAlert()
        }

        alert = dialog
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The presenter is told before the early return, so visibility reaches it even when no
        // view exists yet.
        isOnScreen = isVisibleToUser
        notifyIsOnScreen()

        if (activity == null || view == null) {
            return
        }

        if (!isOnScreen) {
            // Leaving the screen collapses the sheet without animation, so it is closed on return.
            talkLobby.forceCollapseSheet()
        }

        // The window report needs both conditions; onResume covers the case where visibility
        // arrives first.
        if (isOnScreen && isResumed) {
            notifyAboutTopicWindowChanged()
        }
    }

    /**
     * Swaps the toggle icon, the tab name (only when hosted by MainActivity) and the empty-list
     * text for the chosen feed. It also hides continue reading, whose anchor belonged to the other
     * feed.
     */
    override fun changeFeedType(toPersonal: Boolean) {
        feedToggleImageView.setImageResource(if (toPersonal) R.drawable.ic_horn_purple else R.drawable.ic_star_purple)
        (activity as? MainActivity)?.changeFeedTabName(toPersonal)
        emptyTextView.setText(if (toPersonal) R.string.placeholder_empty_personal_feed else R.string.toast_feed_is_empty)
        hideContinueReading()
    }

    /**
     * The posts run after the scroll's layout, in order: first the lobby offset, then the visible
     * content report, then startPosition and endPosition from the new layout before the window
     * report.
     */
    override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        layoutManager.scrollToPositionWithOffset(position, offset)
        recyclerView.post { changeParentOffset() }
        postNotifyAboutVisibleContentChanged()
        recyclerView.post {
            startPosition = layoutManager.findFirstVisibleItemPosition()
            endPosition = layoutManager.findLastVisibleItemPosition()
            notifyAboutTopicWindowChanged()
        }
    }

    /**
     * Reinstates the pill from the presenter's saved values. A count of 0 or a null title hides it
     * instead.
     */
    override fun restoreNewTopicInfo(title: String?, moreTopicsCount: Int) {
        this.moreTopicsCount = moreTopicsCount

        if (moreTopicsCount != 0 && title != null) {
            updateAndShowShowMore(title)
        } else {
            hideShowMoreView()
        }
    }

    override fun openLinkHandlerActivity(deepLink: String) {
        LinkHandlerActivity.start(context, deepLink)
    }

    /**
     * The badge is shown only for positive counts; its text is set either way.
     */
    override fun changeBadge(badge: Int) {
        feedToggleBadgeView.visibility = if (badge > 0) View.VISIBLE else View.GONE
        feedToggleBadgeView.text = badge.toString()
    }

    private fun notifyIsOnScreen() {
        presenter?.viewOnScreen(isOnScreen)
    }

    /**
     * Always records the state and reports visible content. Title, presenter, menu and launcher
     * changes happen only when resumed with the menu built. Expanded states hide filter and report
     * true; collapsed states show filter and report false.
     */
    private fun handleTalkLobbyStateChanging(newState: TalkLobbyState) {
        state = newState
        notifyAboutVisibleContentChanged()

        if (!isResumed || filterMenuItem == null) {
            return
        }

        when (newState) {
            SEARCHING_COLLAPSED -> {
                setTitle(R.string.title_talk_lobby_searching)
                presenter?.talkLobbyStateChanged(false)
                filterMenuItem?.isVisible = true
                reportMenuItem?.isVisible = false
                (activity as BaseActivity<*, *>).showIntercomLauncher()
            }
            SEARCHING_EXPANDED -> {
                setTitle(R.string.title_talk_lobby_searching)
                presenter?.talkLobbyStateChanged(true)
                filterMenuItem?.isVisible = false
                reportMenuItem?.isVisible = false
                (activity as BaseActivity<*, *>).hideIntercomLauncher()
            }
            TOPIC_COLLAPSED -> {
                setTitle(R.string.title_talk_lobby_topic_found)
                presenter?.talkLobbyStateChanged(false)
                filterMenuItem?.isVisible = true
                reportMenuItem?.isVisible = false
                (activity as BaseActivity<*, *>).showIntercomLauncher()
            }
            TOPIC_EXPANDED -> {
                setTitle(R.string.title_talk_lobby_topic_found)
                presenter?.talkLobbyStateChanged(true)
                filterMenuItem?.isVisible = false
                // Report needs a topic without a preset, matching the rule in showNotification.
                reportMenuItem?.isVisible = currentNotification != null && currentNotification?.presetTopic == null
                (activity as BaseActivity<*, *>).hideIntercomLauncher()
            }
        }
    }

    private fun showLoadingSnackbar() {
        // A new indefinite snackbar is made only when none is showing, so repeated loads never
        // stack them.
        if (loadingSnackbar == null || !loadingSnackbar!!.isShown) {
            loadingSnackbar = Snackbar.make(coordinatorLayout, R.string.toast_feed_is_loading, Snackbar.LENGTH_INDEFINITE)
            loadingSnackbar!!.show()
        }
    }

    private fun hideLoadingSnackbar() {
        if (loadingSnackbar != null && loadingSnackbar!!.isShown) {
            loadingSnackbar!!.dismiss()
        }
    }

    // Forwards toolbar touches to the talk lobby so it can be dragged from the toolbar area
    private fun interceptToolbarTouchEvents() {
        (activity as BaseActivity<*, *>).toolbar.setOnTouchListener { v, event ->
            if (!isOnScreen) {
                // Off screen, the toolbar handles its own touches and nothing goes to the lobby.
                return@setOnTouchListener v.onTouchEvent(event)
            }

            // Copies of the down and up events go to the lobby at y = -1, just above its top edge,
            // so a drag that begins on the toolbar starts and ends in the lobby. The copies are
            // recycled; the original event is left alone.
            if (event.action == MotionEvent.ACTION_DOWN) {
                val downEvent = MotionEvent.obtain(event)
                downEvent.setLocation(event.x, -1f)
                talkLobby.dispatchTouchEvent(downEvent)
                downEvent.recycle()
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                val cancelEvent = MotionEvent.obtain(event)
                cancelEvent.action = MotionEvent.ACTION_UP
                cancelEvent.setLocation(event.x, -1f)
                talkLobby.dispatchTouchEvent(cancelEvent)
                cancelEvent.recycle()
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                // Moves are forwarded only once the finger is below the toolbar, shifted up by the
                // toolbar height. For example, with a 56 px toolbar, y 80 becomes 24 in the lobby.
                if (event.y > v.height) {
                    val moveEvent = MotionEvent.obtain(event)
                    moveEvent.offsetLocation(0f, -v.height.toFloat())
                    talkLobby.dispatchTouchEvent(moveEvent)
                    moveEvent.recycle()
                }
            }

            // The toolbar still handles the original event, and its result becomes the listener's
            // return value.
            v.onTouchEvent(event)
        }
    }

    /**
     * first is 0 while the top topic is on top, otherwise the adapter position of the first
     * attached child; last comes from the layout manager; both are -1 with no children. If last <
     * first, the layout is stale, so the report is retried after a post instead of being sent.
     */
    private fun notifyAboutVisibleContentChanged() {
        if (presenter == null) {
            return
        }

        val first = if (recyclerView.childCount == 0) -1 else if (isFirstTopicOnTop()) 0 else recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0))
        val last = if (recyclerView.childCount == 0) -1 else layoutManager.findLastVisibleItemPosition()
        val visibleContentInfo = DoubleFeedContract.IDoubleFeedPresenter.VisibleContentInfo(first, last, isTalkLobbyExpanded())

        if (visibleContentInfo.lastPosition < visibleContentInfo.firstPosition) {
            postNotifyAboutVisibleContentChanged()
        } else {
            presenter?.visibleContentChanged(visibleContentInfo)
            Timber.tag("VISIBLE_CONTENT").e(visibleContentInfo.toString())
        }
    }

    private fun postNotifyAboutVisibleContentChanged() {
        // Posting on the lobby defers the read until after the pending layout.
        talkLobby.post { notifyAboutVisibleContentChanged() }
    }

    private fun isTalkLobbyExpanded(): Boolean {
        return state === TalkLobbyState.SEARCHING_EXPANDED || state === TalkLobbyState.TOPIC_EXPANDED
    }

    /**
     * Computes how far the lobby follows the list. An empty list gives the full top padding. When
     * item 0 is first visible, its top clamped at 0 is used. When item 0 is attached but above the
     * viewport, child indexes equal adapter positions, so the first visible child's top minus the
     * heights above it is used. Any other case gives 0. The result is capped at the top padding;
     * with padding 200, a top of 150 gives 150 and a top of -30 gives 0.
     */
    private fun changeParentOffset() {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        val parentOffset: Int

        if (recyclerView.adapter == null || recyclerView.adapter!!.itemCount == 0) {
            parentOffset = recyclerView.paddingTop
        } else if (firstVisibleItemPosition == 0) {
            val firstVisibleChild = recyclerView.getChildAt(0)
            parentOffset = Math.max(0, getViewTop(firstVisibleChild))
        } else if (firstVisibleItemPosition > 0 && recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) == 0) {
            val child = recyclerView.getChildAt(firstVisibleItemPosition)

            if (child != null) {
                val invisibleViewHeight = getInvisibleViewHeight()
                parentOffset = Math.max(0, getViewTop(child) - invisibleViewHeight)
            } else {
                parentOffset = 0
            }
        } else {
            parentOffset = 0
        }

        talkLobby.setParentOffset(Math.min(parentOffset, recyclerView.paddingTop))

        changeShowMoreMargin()
    }

    /**
     * Places both floating controls 6 sp below the collapsed lobby. With scaledDensity 2 and a
     * collapsed height of 100, 12.5 truncates to 12, giving a margin of 112.
     */
    private fun changeShowMoreMargin() {
        val showMoreLayoutParams = showMoreView.layoutParams as ViewGroup.MarginLayoutParams
        showMoreLayoutParams.topMargin = (resources.displayMetrics.scaledDensity * 6 + 0.5).toInt() + talkLobby.collapsedHeight

        showMoreView.layoutParams = showMoreLayoutParams

        val feedToggleLayoutParams = feedToggleButton.layoutParams as ViewGroup.MarginLayoutParams
        feedToggleLayoutParams.topMargin = (resources.displayMetrics.scaledDensity * 6 + 0.5).toInt() + talkLobby.collapsedHeight

        feedToggleButton.layoutParams = feedToggleLayoutParams
    }

    /**
     * Sums height plus vertical margins of the attached children before the first visible one. The
     * min with childCount keeps getChildAt in range.
     */
    private fun getInvisibleViewHeight(): Int {
        var invisibleViewHeight = 0
        for (i in 0 until Math.min(layoutManager.findFirstVisibleItemPosition(), recyclerView.childCount)) {
            val child = recyclerView.getChildAt(i)
            invisibleViewHeight += (child.height
                    + (child.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
                    + (child.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        }
        return invisibleViewHeight
    }

    /**
     * Margins are always refreshed. Growing padding is applied at once, and when the top card was
     * on top the list smooth-scrolls to 0 so it stays visible. Shrinking padding is animated over
     * 150 ms when the top card is on top or item 0's top is still below the new padding, and the
     * lobby offset is pulled down with it; otherwise it is set directly.
     */
    private fun changePadding(newPadding: Int) {
        changeShowMoreMargin()

        if (newPadding == recyclerView.paddingTop) {
            return
        }

        var topIsOnTop = isFirstTopicOnTop()

        if (newPadding > recyclerView.paddingTop) {
            setTopPadding(newPadding)
            if (topIsOnTop) {
                recyclerView.smoothScrollToPosition(0)
            }
        } else {
            if (!topIsOnTop) {
                // The top card also counts as on top when item 0 is first visible and its top sits
                // at or below the new padding.
                topIsOnTop = layoutManager.findFirstVisibleItemPosition() == 0 && getViewTop(recyclerView.getChildAt(0)) >= newPadding
            }
            if (topIsOnTop) {
                val animator = ValueAnimator.ofInt(recyclerView.paddingTop, newPadding)
                animator.interpolator = decelerateInterpolator
                animator.duration = 150
                animator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    setTopPadding(value)
                    // Moves the lobby only while the shrinking padding passes below its current
                    // offset, so the two never separate.
                    if (value < talkLobby.parentOffset) {
                        talkLobby.setParentOffset(value, newPadding)
                    }
                }
                animator.start()
            } else {
                setTopPadding(newPadding)
            }
        }
    }

    private fun setTopPadding(top: Int) {
        // Changes only the top padding and keeps the other three sides.
        recyclerView.setPadding(recyclerView.paddingLeft, top, recyclerView.paddingRight, recyclerView.paddingBottom)
    }

    private fun initPlaceholders() {
        // Fills the progress container with enough placeholder rows to cover the screen height
        // plus one. For example, 1920 px / 300 px gives 6, so 7 rows are added.
        val placeholderHeight = context.resources.getDimensionPixelSize(R.dimen.feed_item_placeholder_height)
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        val needCount = metrics.heightPixels / placeholderHeight + 1
        for (i in 0 until needCount) {
            addPlaceholderItem(progressContainer as ViewGroup)
        }
    }

    private fun addPlaceholderItem(container: ViewGroup) {
        container.addView(container.inflateChild(R.layout.list_item_feed_placeholder))
    }

    /**
     * The width is the screen width minus 138 sp, computed once. With 1080 px and scaledDensity 3,
     * 1080 - 414.5 truncates to 665.
     */
    private fun getShowMoreMaxWidth(): Int {
        if (showMoreViewMaxWidth == 0) {
            val metrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(metrics)
            showMoreViewMaxWidth = (metrics.widthPixels - (138 * resources.displayMetrics.scaledDensity + 0.5)).toInt()
        }
        return showMoreViewMaxWidth
    }

    /**
     * Returns a title prefix length from 1 to 30. It returns 30 when that fits, 1 when even one
     * character is too wide, and otherwise binary-searches. Each measurement overwrites
     * showMoreTextView's text, so callers must set the final text afterwards.
     */
    private fun calibrateShowMoreText(topicTitle: String, topicsCount: Int): Int {
        return if (calculateShowMoreViewWidthForText(topicTitle, topicsCount, 30) <= getShowMoreMaxWidth()) {
            30
        } else if (calculateShowMoreViewWidthForText(topicTitle, topicsCount, 1) >= getShowMoreMaxWidth()) {
            1
        } else calibrateShowMoreText(topicTitle, topicsCount,
                1, 30)
    }

    /**
     * Invariant: length min fits and length max does not. The range halves until the two are
     * adjacent, and min is returned. For example, 1..30 tests 15; if too wide it tests 8 in 1..15,
     * and so on.
     */
    private fun calibrateShowMoreText(topicTitle: String, topicsCount: Int, min: Int, max: Int): Int {
        return if (max - min <= 1) {
            min
        } else {
            val mid = (min + max) / 2

            if (calculateShowMoreViewWidthForText(topicTitle, topicsCount, mid) > getShowMoreMaxWidth()) {
                calibrateShowMoreText(topicTitle, topicsCount, min, mid)
            } else calibrateShowMoreText(topicTitle, topicsCount, mid, max)

        }
    }

    private fun calculateShowMoreViewWidthForText(topicsTitle: String, topicsCount: Int, length: Int): Int {
        showMoreTextView.text = getShowMoreText(topicsTitle, topicsCount, length)
        return calculateShowMoreViewWidth()
    }

    private fun calculateShowMoreViewWidth(): Int {
        // Measuring with UNSPECIFIED sizes yields the text's natural width; the 10000 size is only
        // a hint under that mode.
        showMoreTextView.measure(View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED))
        return showMoreTextView.measuredWidth
    }

    private fun getShowMoreText(topicTitle: String, topicsCount: Int, ellipsizeIndex: Int): String {
        // A count of 1 shows only the quoted title. A count of 3 uses the show_more string with
        // the title and 2.
        return if (topicsCount - 1 > 0)
            getString(R.string.show_more, getEllipsizedTopicTitle(topicTitle, ellipsizeIndex), topicsCount - 1)
        else
            String.format("\"%s\"", getEllipsizedTopicTitle(topicTitle, ellipsizeIndex))
    }

    private fun getEllipsizedTopicTitle(topicTitle: String, ellipsizeIndex: Int): String {
        // For example, "Hello world" with index 5 becomes "Hello..."; titles no longer than the
        // index are returned unchanged.
        return if (topicTitle.length > ellipsizeIndex) {
            String.format("%s...", topicTitle.substring(0, ellipsizeIndex))
        } else topicTitle
    }

    /**
     * Uses the same branches as changeParentOffset. An empty list and item 0 being first visible
     * (even partly) both give true. Item 0 attached above the viewport gives true when the offset
     * left after the hidden heights is not negative. Anything else gives false.
     */
    private fun isFirstCardFullyVisible(): Boolean {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        if (recyclerView.adapter == null || recyclerView.adapter!!.itemCount == 0) {
            return true
        } else {
            if (firstVisibleItemPosition == 0) {
                return true
            } else if (firstVisibleItemPosition > 0 && recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) == 0) {
                val child = recyclerView.getChildAt(firstVisibleItemPosition)
                if (child != null) {
                    val invisibleViewHeight = getInvisibleViewHeight()
                    return getViewTop(child) - invisibleViewHeight >= 0
                } else {
                    return false
                }
            } else {
                return false
            }
        }
    }

    private fun cancelShowMoreAnimation() {
        showMoreAnimator?.cancel()
    }

    /**
     * Slides in from height plus 12 sp above while fading to full alpha. Cancelling first fires a
     * running hide animation's end listener, which sets GONE, so VISIBLE must be set after it.
     */
    private fun showShowMoreView() {
        if (showMoreVisible) {
            return
        }

        showMoreVisible = true
        cancelShowMoreAnimation()
        showMoreView.visibility = View.VISIBLE

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(showMoreView, "alpha", 1f),
                ObjectAnimator.ofFloat(showMoreView, "translationY",
                        -(showMoreView.height.toFloat() + 12 * resources.displayMetrics.scaledDensity + 0.5f), 0f))
        animatorSet.duration = ANIMATION_DURATION
        animatorSet.interpolator = decelerateInterpolator
        animatorSet.start()
        showMoreAnimator = animatorSet
    }

    /**
     * Reverses the show animation with an accelerate curve. The view becomes GONE only when the
     * animation ends, so it is not clickable once hidden.
     */
    private fun hideShowMoreView() {
        if (!showMoreVisible) {
            return
        }

        showMoreVisible = false
        cancelShowMoreAnimation()

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(showMoreView, "alpha", 0f),
                ObjectAnimator.ofFloat(showMoreView, "translationY",
                        -(showMoreView.height.toFloat() + 12 * resources.displayMetrics.scaledDensity + 0.5f)))
        animatorSet.duration = ANIMATION_DURATION
        animatorSet.interpolator = accelerateInterpolator
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showMoreView.visibility = View.GONE
            }
        })
        animatorSet.start()
        showMoreAnimator = animatorSet
    }

    private fun cancelContinueReadingAnimation() {
        continueReadingAnimator?.cancel()
    }

    /**
     * Mirrors the show-more pill but slides in from below, with a positive translation.
     */
    private fun showContinueReading() {
        if (continueReadingVisible) {
            return
        }

        continueReadingVisible = true
        cancelContinueReadingAnimation()
        continueReadingView.visibility = View.VISIBLE

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(continueReadingView, "alpha", 1f),
                ObjectAnimator.ofFloat(continueReadingView, "translationY",
                        continueReadingView.height.toFloat() + 12 * resources.displayMetrics.scaledDensity + 0.5f, 0f))
        animatorSet.duration = ANIMATION_DURATION
        animatorSet.interpolator = decelerateInterpolator
        animatorSet.start()
        continueReadingAnimator = animatorSet
    }

    /**
     * The view turns GONE at the end of the fade. A later showContinueReading cancels this
     * animator before making the view visible.
     */
    private fun hideContinueReading() {
        if (!continueReadingVisible) {
            return
        }

        continueReadingVisible = false
        cancelContinueReadingAnimation()

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(continueReadingView, "alpha", 0f),
                ObjectAnimator.ofFloat(continueReadingView, "translationY",
                        continueReadingView.height.toFloat() + 12 * resources.displayMetrics.scaledDensity + 0.5f))
        animatorSet.duration = ANIMATION_DURATION
        animatorSet.interpolator = accelerateInterpolator
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                continueReadingView.visibility = View.GONE
            }
        })
        animatorSet.start()
        continueReadingAnimator = animatorSet
    }

    /**
     * Clears the feed before reloading it, so old items do not stay while new ones load.
     */
    private fun reloadFeed() {
        presenter?.clearFeed()
        presenter?.reloadFeeds()
    }

    private val feedUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadFeed()
        }
    }

    /**
     * Exists only while the presenter wants the hint. Its init starts an endless hand bounce and
     * registers a topic height listener. show() waits 2 s before fading in, and hide() cancels
     * that wait and fades out. handOnly decides whether the green panel appears along with the
     * hand.
     */
    inner class GreenHintManager(handOnly: Boolean) {
        val fragment: DoubleFeedFragment get() = this@DoubleFeedFragment
        internal var handOnly: Boolean = handOnly
        private var handAnimator: Animator? = null
        internal var hintFadeAnimator: Animator? = null
        internal var handFadeAnimator: Animator? = null

        /**
         * True between showInternal and hide; both of them return early when it already has the
         * target value.
         */
        internal var showing: Boolean = false
        var maxHintAlpha: Float = 0.toFloat()
        var maxHandAlpha: Float = 0.toFloat()
        private var timerSubscription = Subscriptions.empty()

        init {
            this.maxHintAlpha = 1f
            this.maxHandAlpha = 1f
            this.timerSubscription = Subscriptions.empty()

            talkLobby.setOnTopicHeightMetricsChangedListener(GreenHintTopicHeightListener(this))

            startHandAnimation()
        }

        /**
         * Unlike unsubscribe alone, this also cancels any fade in progress; onDestroy uses it.
         */
        fun destroy() {
            unsubscribe()

            hintFadeAnimator?.cancel()
            handFadeAnimator?.cancel()
        }

        /**
         * Stops the pending show, detaches the height listener and stops the bounce, but leaves
         * the views where they are.
         */
        fun unsubscribe() {
            timerSubscription.unsubscribe()
            talkLobby.setOnTopicHeightMetricsChangedListener(null)
            cancelHandAnimation()
        }

        fun show() {
            // interval(...).take(1) emits once after 2000 ms on the computation scheduler and is
            // delivered on the main thread.
            timerSubscription = Observable.interval(2000, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { showInternal() }
        }

        fun hide() {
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

        /**
         * While showing, switching the mode fades only the green panel in or out; the hand is left
         * alone.
         */
        fun setHandOnly(handOnly: Boolean) {
            if (this.handOnly == handOnly) {
                return
            }

            this.handOnly = handOnly

            if (handOnly) {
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
         * Fades the hand to 0, then sets it INVISIBLE so it keeps its layout space, while the
         * green panel goes GONE instead.
         */
        private fun hideHandInternal() {
            handFadeAnimator?.cancel()

            handView.visibility = View.VISIBLE

            val animator = ObjectAnimator.ofFloat(handView, "alpha", 0f)
            animator.duration = 200
            animator.interpolator = AccelerateInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    handView.visibility = View.INVISIBLE
                }
            })
            animator.start()
            handFadeAnimator = animator
        }

        private fun hideHintInternal() {
            hintFadeAnimator?.cancel()

            greenHintView.visibility = View.VISIBLE

            val animator = ObjectAnimator.ofFloat(greenHintView, "alpha", 0f)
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

        fun showInternal() {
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

            // Fades up to maxHandAlpha, which init sets to 1.
            val animator = ObjectAnimator.ofFloat(handView, "alpha", maxHandAlpha)
            animator.duration = 200
            animator.interpolator = DecelerateInterpolator()
            animator.start()
            handFadeAnimator = animator
        }

        private fun showHintInternal() {
            hintFadeAnimator?.cancel()

            greenHintView.visibility = View.VISIBLE

            val animator = ObjectAnimator.ofFloat(greenHintView, "alpha", maxHintAlpha)
            animator.duration = 200
            animator.interpolator = DecelerateInterpolator()
            animator.start()
            hintFadeAnimator = animator
        }

        fun changeGreenHintMargin(topicTop: Float) {
            changeViewTopMargin(greenHintView, topicTop.toInt())
        }

        fun changeHandMargin(topicTop: Float, topicHeight: Float) {
            // Places the hand at half of topicTop plus topicHeight, less 28 sp. With top 100,
            // height 300 and scaledDensity 2, this gives 50 + 150 - 56 = 144.
            val handY = 0.5f * topicTop + 0.5f * topicHeight - 28 * resources.displayMetrics.scaledDensity
            changeViewTopMargin(handView, handY.toInt())
        }

        private fun changeViewTopMargin(view: View, margin: Int) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = margin

            view.layoutParams = layoutParams
        }

        /**
         * Bounces the hand between 0 and 16 sp, reversing every 500 ms with no end until
         * cancelHandAnimation.
         */
        private fun startHandAnimation() {
            cancelHandAnimation()

            val animator = ObjectAnimator.ofFloat(handView, "translationY",
                    0f, 16 * resources.displayMetrics.scaledDensity)
            animator.repeatMode = ValueAnimator.REVERSE
            animator.repeatCount = ValueAnimator.INFINITE
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 500
            animator.start()

            handAnimator = animator
        }

        private fun cancelHandAnimation() {
            handAnimator?.cancel()
        }
    }

}
