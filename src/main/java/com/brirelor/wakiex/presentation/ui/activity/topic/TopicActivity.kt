package com.brirelor.wakiex.presentation.ui.activity.topic

import androidx.core.widget.doAfterTextChanged
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.model.getTopicColorRes
import com.brirelor.wakiex.presentation.model.getTopicRocketState
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.widget.ImprovedRecyclerView
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.presentation.ui.widget.feed.ToolbarTopicItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.ClubTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedOwnTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedTopicModerActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.OthersTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.mention.MentionableEditText
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton
import com.brirelor.wakiex.presentation.ui.widget.topic.ReplyView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

import unnamed.ActivityAction
import unnamed.AppComponentProvider
import unnamed.BasePresenter
import unnamed.BaseToolbarActivity
import unnamed.CarouselDeferredOpening
import unnamed.ConsumerCallback
import unnamed.DialogActionHandler
import unnamed.Injector
import unnamed.ListAdapter2
import unnamed.ListCallbacks
import unnamed.MainThreadTransformer
import unnamed.MentionUtils
import unnamed.PassageMatchHelperDialog
import unnamed.PermissionDialogs
import unnamed.PromotionBottomSheet
import unnamed.ModerationReaction
import unnamed.RxUtils
import unnamed.SmsReceiver
import unnamed.ThemeColorRole
import unnamed.TopicClickListener
import unnamed.TopicConsumer
import unnamed.TopicListener
import com.brirelor.wakiex.presentation.helper.TopicMenuHelper
import unnamed.TopicModule
import unnamed.TopicOnSubscribe
import unnamed.TopicPresenter
import unnamed.TopicPresenterCallback
import unnamed.TopicPresenterImpl
import unnamed.TopicPresenterProvider
import unnamed.TopicRunnable
import unnamed.TopicScrollListener
import unnamed.UserNameFormatter
import unnamed.ViewAnimationState
import kotterknife.bindView
import dagger.internal.DoubleCheck
import androidx.core.view.WindowInsetsCompat
import rx.Observable
import rx.Subscription
import rx.subscriptions.Subscriptions

/**
 * Shows one topic with its comments and acts as the view of TopicPresenterImpl, which reaches it
 * back through presenter.view.
 */
class TopicActivity : BaseToolbarActivity(), ListCallbacks {

    companion object {
        /**
         * The topic id wins over the topic; the comment, scroll, just-created and club-feed flags
         * are the extras the screen reads.
         */
        @JvmStatic
        fun createIntent(context: Context, topicId: String, targetCommentId: String?, scrollToBottom: Boolean,
                         justCreated: Boolean, isFromClubFeed: Boolean): Intent {
            return Intent(context, TopicActivity::class.java)
                .putExtra("ARG_TOPIC_ID", topicId)
                .putExtra("ARG_TARGET_COMMENT_ID", targetCommentId)
                .putExtra("ARG_SCROLL_TO_BOTTOM", scrollToBottom)
                .putExtra("ARG_JUST_CREATED", justCreated)
                .putExtra("ARG_IS_FROM_CLUB_FEED", isFromClubFeed)
        }

        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, topic: Topic, openCommentsSection: Boolean = false, isClubFeed: Boolean = false) {
            context ?: return
            context.startActivity(Intent(context, TopicActivity::class.java)
                .putExtra("ARG_TOPIC", topic)
                .putExtra("ARG_SCROLL_TO_BOTTOM", openCommentsSection)
                .putExtra("ARG_IS_FROM_CLUB_FEED", isClubFeed))
        }

        /**
         * A clean task starts the topic as the only screen of a new task.
         */
        @JvmStatic
        fun start(context: Context?, topicId: String, sourceName: String?, cleanTask: Boolean) {
            context ?: return
            val intent = createIntent(context, topicId, null, false, false, false)
            if (cleanTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
    val recyclerView: ImprovedRecyclerView by bindView(android.R.id.list)
    val toolbarTopicView: ToolbarTopicItemView by bindView(com.brirelor.android.R.id.active_topic_small)
    val toolbarWrapperView: View by bindView(com.brirelor.android.R.id.toolbar_wrapper)
    val textInput: MentionableEditText by bindView(com.brirelor.android.R.id.text_input)
    val arrowUp: View by bindView(com.brirelor.android.R.id.arrow_up)
    val arrowDown: View by bindView(com.brirelor.android.R.id.arrow_down)
    val arrowUpMod: View by bindView(com.brirelor.android.R.id.arrow_up_mod)
    val arrowUpModText: TextView by bindView(com.brirelor.android.R.id.arrow_up_mod_text)
    val arrowDownMod: View by bindView(com.brirelor.android.R.id.arrow_down_mod)
    val arrowDownModText: TextView by bindView(com.brirelor.android.R.id.arrow_down_mod_text)
    val sendBtn: View by bindView(com.brirelor.android.R.id.send)
    val inputContainer: View by bindView(com.brirelor.android.R.id.inputwrapper)
    val commentsRestrictedContainer: View by bindView(com.brirelor.android.R.id.restrictedwrapper)
    val membershipContainer: View by bindView(com.brirelor.android.R.id.membershipwrapper)
    val membershipTitleView: TextView by bindView(com.brirelor.android.R.id.membership_title)
    val membershipCountView: TextView by bindView(com.brirelor.android.R.id.membership_count)
    val membershipBtn: View by bindView(com.brirelor.android.R.id.membership_button)
    val loader: View by bindView(com.brirelor.android.R.id.progressContainer)
    val errorView: View by bindView(com.brirelor.android.R.id.error_view)
    val retryText: TextView by bindView(com.brirelor.android.R.id.retry_text)
    val content: ViewGroup by bindView(com.brirelor.android.R.id.content)
    val retryBtn: View by bindView(com.brirelor.android.R.id.retry_btn)
    val replyView: ReplyView by bindView(com.brirelor.android.R.id.reply_layout)
    val suggestedFaveBottomSheet: SuggestedFaveView by bindView(com.brirelor.android.R.id.suggested_fave_layout)
    /**
     * Computed on first read without locking. The values are read back as Boolean and Int, so the
     * callbacks must return those types or the casts fail.
     */
    val lightStatusBarLazy = lazy<Any?>(LazyThreadSafetyMode.NONE) {
        // Whether the activity is currently in night mode
        val configuration = resources?.configuration
        configuration != null &&
                (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
    val toolbarHeightLazy = lazy<Any?>(LazyThreadSafetyMode.NONE) {
        val value = TypedValue()
        theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
        TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
    }
    val bottomPaddingLazy = lazy<Any?>(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(com.brirelor.android.R.dimen.spacing_small)
    }

    val appBackgroundReceiver = SmsReceiver(11, this)
    val topicScrollHolder = ConsumerCallback()
    val topicListener = TopicListener(7, this)

    var hintResId: Int = com.brirelor.android.R.string.hint_topic_comment_input

    var scrollToBottomOnLoad = false
    /**
     * -1 means no saved anchor; saveScrollAnchor sets both values.
     */
    var anchorPosition = -1
    var anchorBottom = 0
    var toolbarMode = 0
    var lastTouchDownTime = 0L
    var touchDownX = 0f
    var touchDownY = 0f
    /**
     * While true, the carousel stays stopped; request 123 clears it.
     */
    var justCreated = false
    /**
     * Holds a promotion request made after the state was saved, to be opened in onResumeFragments.
     */
    var pendingNavigation: CarouselDeferredOpening? = null

    var topicId: String? = null
    var topic: Topic? = null
    var currentProfile: Profile? = null
    lateinit var adapter: ListAdapter2
    lateinit var layoutManager: LinearLayoutManager
    lateinit var topicMenuHelper: TopicMenuHelper
    var reactionButton: ReactionButton? = null
    var menuInflated = false
    var isAtBottom = false
    var optionsMenu: Menu? = null
    var popupWindow: PopupWindow? = null
    var activeDialog: AlertDialog? = null
    var progressDialog: ProgressDialog? = null

    /**
     * Replaced in onCreate and released in onDestroy.
     */
    var subscription2: Subscription = Subscriptions.empty()


    override fun createPresenter(): BasePresenter<*> {
        val topic = intent.getParcelableExtra<Topic>("ARG_TOPIC")
        // ARG_TOPIC_ID wins. Without it, ARG_TOPIC must be present or the !! throws.
        val topicId = intent.getStringExtra("ARG_TOPIC_ID") ?: topic!!.id
        val targetCommentId = intent.getStringExtra("ARG_TARGET_COMMENT_ID")
        val justCreated = intent.getBooleanExtra("ARG_JUST_CREATED", false)
        this.topicId = topicId
        val component = Injector.getAppComponent(this)
        val module = TopicModule()
        module.topicId = topicId
        module.topic = topic
        module.targetCommentId = targetCommentId
        module.justCreated = justCreated
        return DoubleCheck.provider(
            TopicPresenterProvider(
                module,
                AppComponentProvider(component, 9),
                AppComponentProvider(component, 23),
                AppComponentProvider(component, 5),
                AppComponentProvider(component, 19),
                AppComponentProvider(component, 8),
                AppComponentProvider(component, 16),
                AppComponentProvider(component, 13),
                AppComponentProvider(component, 25),
                AppComponentProvider(component, 24),
                AppComponentProvider(component, 22),
                AppComponentProvider(component, 12),
                AppComponentProvider(component, 4),
                AppComponentProvider(component, 17),
                AppComponentProvider(component, 21),
                AppComponentProvider(component, 11),
                AppComponentProvider(component, 6),
                AppComponentProvider(component, 10),
                AppComponentProvider(component, 26),
                AppComponentProvider(component, 7),
                AppComponentProvider(component, 14),
                AppComponentProvider(component, 18),
                AppComponentProvider(component, 20),
                AppComponentProvider(component, 15)
            )
        ).get() as TopicPresenter
    }

    override fun getMvpView(): Any {
        return this
    }

    var hasMoreBottom = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchDownTime = SystemClock.elapsedRealtime()
                touchDownX = ev.rawX
                touchDownY = ev.rawY
            }

            MotionEvent.ACTION_UP -> {
                val dx = ev.rawX - touchDownX
                val dy = ev.rawY - touchDownY
                // A tap is an up within the tap timeout after the down, with less than 5 ×
                // scaledDensity pixels of movement; e.g. scaledDensity 3 gives a 15 px radius.
                val isClick = (
                        SystemClock.elapsedRealtime() - lastTouchDownTime <= ViewConfiguration.getTapTimeout()) &&
                        (sqrt((dy * dy + dx * dx).toDouble()) < 5 * resources.displayMetrics.scaledDensity
                        )

                if (isClick) {
                    val hits = ArrayList<View>()
                    hits.add(textInput)
                    hits.add(sendBtn)
                    hits.add(inputContainer)
                    hits.add(arrowUp)
                    // Like buttons are collected from the whole content tree on every tap, so rows
                    // bound after onCreate are included.
                    hits.addAll(findLikeButtons(content))

                    if(hits.isEmpty().not()) {
                        for(hit in hits) {
                            val rawX = ev.rawX
                            val rawY = ev.rawY
                            val rect = Rect()
                            hit.getGlobalVisibleRect(rect)
                            if (rect.contains(rawX.toInt(), rawY.toInt())) {
                                return super.dispatchTouchEvent(ev)
                            }
                        }
                        // A tap outside the input and the action views hides the keyboard
                        val view: View = textInput
                        val manager = view.context.getSystemService("input_method") as InputMethodManager
                        manager.hideSoftInputFromWindow(view.windowToken, 0)
                        manager.hideSoftInputFromWindow(view.applicationWindowToken, 0)
                    }
                }
            }
        }

        // The event is always passed on; hiding the keyboard never consumes it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Depth-first search under group for views with the likeButton id, recursing into every child
     * ViewGroup.
     */
    fun findLikeButtons(group: ViewGroup) : ArrayList<View>{
        val result = ArrayList<View>()
        result.add(arrowDown)
        (0 until group.childCount)
                .map { group.getChildAt(it) }
                .forEach {
                    if(it.id == com.brirelor.android.R.id.likeButton)
                        result.add(it)
                    if(it is ViewGroup)
                        result.addAll(findLikeButtons(it))
                }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.brirelor.android.R.layout.activity_topic)
        setToolbarElevation(false)

        recyclerView.setWillNotDraw(false)
        arrowUp.setOnClickListener(TopicClickListener(0, this))
        arrowDown.setOnClickListener(TopicClickListener(6, this))
        arrowUpMod.setOnClickListener(TopicClickListener(7, this))
        arrowDownMod.setOnClickListener(TopicClickListener(8, this))
        sendBtn.setOnClickListener(TopicClickListener(9, this))
        retryBtn.setOnClickListener(TopicClickListener(1, this))
        retryText.text = getString(com.brirelor.android.R.string.placeholder_error_topic, String(Character.toChars(128564)))
        setScrollListener(content)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(null as CharSequence?)

        updateStatusBarStyle()

        replyView.setOnClickListener(TopicClickListener(2, this))
        toolbarTopicView.rocketClicked = {
            topic?.let { topic -> (mvpDelegate.presenter as TopicPresenterImpl?)?.openIgniteRocket(topic) }
        }
        toolbarTopicView.promotionClicked = {
            topic?.let { topic -> (mvpDelegate.presenter as TopicPresenterImpl?)?.promoteTopic(topic) }
        }

        textInput.doAfterTextChanged { updateNewCommentsState() }

        recyclerView.addOnScrollListener(TopicScrollListener(0, this))
        recyclerView.addOnScrollListener(TopicScrollListener(1, this))

        val observable = Observable.unsafeCreate(TopicOnSubscribe(5, this))
            .compose(Injector.ioTransformer)
            .compose(MainThreadTransformer)
        val consumer = TopicConsumer(0, this)
        subscription2 = observable.subscribe(PassageMatchHelperDialog(11, consumer))
        scrollToBottomOnLoad = intent.getBooleanExtra("ARG_SCROLL_TO_BOTTOM", false)
        // Registered here and removed in onDestroy using the same receiver instance.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                appBackgroundReceiver,
                IntentFilter("INTENT_APP_IN_BACKGROUND")
            )
        replyView.setOnCloseClickListener(TopicClickListener(3, this))
        membershipBtn.setOnClickListener(TopicClickListener(5, this))
        suggestedFaveBottomSheet.suggestedFaveActionsListener = mvpDelegate.presenter as SuggestedFaveView.SuggestedFaveActionsListener?
        textInput.setOnMentionsSearchStringChangedLitener(TopicConsumer(1, this))
        updateToolbar(false)
    }

    fun updateStatusBarStyle() {
        val window = window
        val decorView = window.decorView
        val insets = WindowInsetsControllerCompat(window, decorView)
        val topic = topic
        var lightBars = false
        if (topic == null) {
            // With no topic, light bars are used only when lightStatusBarLazy yields false. Style
            // 0 follows the same rule, styles 1 and 2 are always light, and style 3 never is.
            if (!(lightStatusBarLazy.value as Boolean)) {
                lightBars = true
            }
        } else {
            // Branches on the ordinal of toolbarStyle(), so reordering its constants changes which
            // bars are light, and any constant with ordinal 4 or higher throws.
            when (topic.getTopicRocketState().ordinal) {
                0 -> if (!(lightStatusBarLazy.value as Boolean)) lightBars = true
                1, 2 -> lightBars = true
                3 -> {}
                else -> throw NoWhenBranchMatchedException()
            }
        }
        insets.isAppearanceLightStatusBars = lightBars
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionsMenu = menu

        // Without a topic, the menu is stored here but left empty.
        if (topic != null) {
            updateToolbar(true)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Always reports the item as handled. Any item other than home needs a loaded topic.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else {
            val topic = topic!!
            topicMenuHelper.getOnTopicMenuItemClickListener(
                topic, (mvpDelegate.presenter as OthersTopicActionsListener?),
                (mvpDelegate.presenter as FeedOwnTopicActionsListener?), (mvpDelegate.presenter as FeedTopicModerActionsListener?),
                (mvpDelegate.presenter as FeedTopicActionsListener?), (mvpDelegate.presenter as ClubTopicActionsListener?)
            ).onMenuItemClick(item)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 123 clears justCreated and re-evaluates the carousel, and 1335 and 1345 are
        // handled alike. Every other code goes to super, including 1, which the paywalls use.
        if (requestCode != 123) {
            if (requestCode != 1335 && requestCode != 1345) {
                super.onActivityResult(requestCode, resultCode, data)
                return
            }
            // -1 is Activity.RESULT_OK, so only a successful result opens the boost promotion.
            if (resultCode == -1) {
                val presenter = mvpDelegate.presenter as TopicPresenterImpl?
                if (presenter != null) {
                    (presenter.view as TopicActivity?)?.openPromotion("boost", null, null)
                }
            }
            return
        }
        justCreated = false
        updateTimerState()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 23) {
            // An empty grantResults, as for a cancelled request, counts as denied; 0 is
            // PERMISSION_GRANTED.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                val presenter = mvpDelegate.presenter as TopicPresenterImpl? ?: return
                val topicId = presenter.topicId
                // While the talk request needs payment, the paywall opens instead. Here the topic
                // and its author must both be non-null.
                if (presenter.paidFeatures.talkRequest.status == PaidFeatureStatus.PAYMENT_REQUIRED) {
                    val view = presenter.view as TopicActivity? ?: return
                    val useHtmlPopup = presenter.paidFeatures.isHtmlPopupEnabled &&
                            !presenter.takeoffStatus.isInGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)
                    val author = presenter.topic!!.author!!
                    view.openTalkRequestPaywall(author, topicId, useHtmlPopup)
                    return
                }
                // The topic is marked talk-requested and redrawn before the request is sent, not
                // after it answers.
                presenter.topic?.userTopic?.isTalkRequested = true
                (presenter.view as TopicActivity?)?.refreshTopic()
                val isBroken = presenter.topic?.userTopic?.isBroken == true
                RxUtils.subscribeSafely(
                    presenter.talkRepository.requestTalk(topicId, null, isBroken),
                    TopicPresenterCallback(presenter, 11),
                    TopicPresenterCallback(presenter, 12)
                )
                return
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
                activeDialog = PermissionDialogs.showSettingsDialog(this, ActivityAction(25, this))
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // The presenter flag is set before updateTimerState re-evaluates the carousel.
        val presenter = mvpDelegate.presenter as TopicPresenterImpl?
        presenter?.isViewResumed = true
        updateTimerState()
    }

    @Suppress("DEPRECATION")
    override fun onPause() {
        super.onPause()

        val presenter = mvpDelegate.presenter as TopicPresenterImpl?
        presenter?.isViewResumed = false
        updateTimerState()
    }

    @Suppress("DEPRECATION")
    override fun onResumeFragments() {
        super.onResumeFragments()
        // A promotion deferred by openPromotion is opened here once and then cleared.
        pendingNavigation?.let {
            openPromotion(it.source, it.user, it.sourceId)
            pendingNavigation = null
        }
    }

    override fun onDestroy() {
        val presenter = mvpDelegate.presenter as TopicPresenterImpl?
        if (presenter != null) {
            // Keep the unsent comment and its quote as a draft for this topic
            val text = textInput.text
            val topicId = presenter.topicId
            val preferences = presenter.preferences
            if (presenter.topic != null) {
                // Drafts are keyed by topic id and written only when the presenter holds a topic.
                // This happens before super.onDestroy.
                preferences.prefs.edit().putString("topic_draft_comment_$topicId", MentionUtils.toServerText(text)).apply()
                val quote = presenter.quote
                val quoteJson = if (quote != null) preferences.gson.toJson(quote) else null
                // A null quote removes any stored quote for this topic, since putString with null
                // removes the key in SharedPreferences.
                preferences.prefs.edit().putString("topic_draft_comment_quote_$topicId", quoteJson).apply()
            }
        }
        super.onDestroy()
        // After super, teardown releases the observable subscription, any open dialog, and the
        // carousel with its pending items, then unregisters the receiver from onCreate.
        subscription2.unsubscribe()
        activeDialog?.dismiss()
        topicScrollHolder.isRunning = false
        topicScrollHolder.isStopped = true
        topicScrollHolder.pendingItems.clear()
        topicScrollHolder.cancel()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(appBackgroundReceiver)
    }

    /**
     * The carousel runs only while resumed and not justCreated. A start is skipped when it already
     * runs, and isRunning is set only when a target exists, so repeated calls don't restart it.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun updateTimerState() {
        val isCarouselActive = isResumed && !justCreated

        if (isCarouselActive) {
            if (!topicScrollHolder.isRunning) {
                topicScrollHolder.isStopped = false
                topicScrollHolder.reset()
                if (topicScrollHolder.target != null) {
                    topicScrollHolder.isRunning = true
                    topicScrollHolder.start()
                }
            }
            return
        }
        topicScrollHolder.isRunning = false
        // Stopping resets the animation state to (1f, false) before cancelling.
        topicScrollHolder.animationState = ViewAnimationState(1f, false)
        topicScrollHolder.reset()
        topicScrollHolder.cancel()
    }

    fun updatePlaceholder(topic: Topic) {
        // Preset topics never show the input or the membership bar.
        if (topic.presetTopic != null) {
            adapter.placeholderText = getString(
                com.brirelor.android.R.string.placeholder_topic_preset_topic,
                String(Character.toChars(128070))
            )
            inputContainer.visibility = View.GONE
            membershipContainer.visibility = View.GONE
        } else {
            adapter.placeholderText = getString(
                com.brirelor.android.R.string.placeholder_topic_no_comments,
                String(Character.toChars(128170))
            )

            val club = topic.club
            // A topic outside a club counts as membership, while a club without userClub data does
            // not.
            val isMember = if (club != null) club.userClub?.isMember() == true else true

            if (isMember.not()) {
                inputContainer.visibility = View.GONE
                membershipContainer.visibility = View.VISIBLE
                commentsRestrictedContainer.visibility = View.GONE
                membershipTitleView.text = getString(com.brirelor.android.R.string.club_topic_membership_hint, topic.club?.title)

                // When opened from the club feed, the join button is hidden. Otherwise it shows
                // the member count, which is 0 when stats are missing.
                val isFromClub = intent.getBooleanExtra("ARG_IS_FROM_CLUB_FEED", false)

                if(isFromClub) {
                    membershipBtn.visibility = View.GONE
                } else {
                    membershipBtn.visibility = View.VISIBLE
                    val count = topic.club?.stats?.members ?: 0
                    membershipCountView.text = resources.getQuantityString(
                            com.brirelor.android.R.plurals.club_topic_members_info,
                            count,
                            count
                    )
                }
            } else if (topic.userTopic?.canComment == true) {
                inputContainer.visibility = View.VISIBLE
                membershipContainer.visibility = View.GONE
                commentsRestrictedContainer.visibility = View.GONE
            } else {
                inputContainer.visibility = View.GONE
                membershipContainer.visibility = View.GONE
                commentsRestrictedContainer.visibility = View.VISIBLE
            }
        }
    }

    fun updateToolbar(forceRefreshMenu: Boolean) {
        val topic = this.topic

        // With no topic, the back arrow gets the REGULAR_NORMAL accent, and the method returns
        // before layoutManager is read.
        if (topic == null) {
            val tint = TopicTheme.REGULAR_NORMAL.accentColor
            supportActionBar?.apply {
                val drawable = getDrawable(com.brirelor.android.R.drawable.ic_arrow_back_white_24)!!
                // A tint of 0 leaves the drawable untinted, and so does a null tint list.
                if (tint != 0) {
                    val tintList = ResourcesCompat.getColorStateList(resources, tint, null)
                    if (tintList != null) drawable.setTintList(tintList)
                }
                setHomeAsUpIndicator(drawable)
            }
            return
        }

        // Only a forced refresh restyles the background, the bars, the back arrow and the overflow
        // icon. Moderation-required topics get the orange overflow icon, untinted.
        if (forceRefreshMenu) {
            toolbarWrapperView.setBackgroundResource(topic.getTopicColorRes())
            updateStatusBarStyle()

            val bgStyle = topic.getTopicRocketState()
            val tint = bgStyle.accentColor

            supportActionBar?.apply {
                val drawable = getDrawable(com.brirelor.android.R.drawable.ic_arrow_back_white_24)!!
                if (tint != 0) {
                    val tintList = ResourcesCompat.getColorStateList(resources, tint, null)
                    if (tintList != null) drawable.setTintList(tintList)
                }
                setHomeAsUpIndicator(drawable)
            }

            if (topic.moderation?.needReaction == true) {
                toolbar.overflowIcon = getDrawable(com.brirelor.android.R.drawable.ic_more_vert_orange_36_24dp)!!
            } else {
                val tintOverflow = bgStyle.homeButtonColor
                toolbar.overflowIcon = getDrawable(com.brirelor.android.R.drawable.ic_more_vert_white_24dp)!!.apply {
                    if (tintOverflow != 0) {
                        val tintList = ResourcesCompat.getColorStateList(resources, tintOverflow, null)
                        if (tintList != null) setTintList(tintList)
                    }
                }
            }
        }

        val pivot = layoutManager.findFirstVisibleItemPosition()

        when (pivot) {
            // With no position reported, the menu is always rebuilt and the compact topic view
            // hidden.
            RecyclerView.NO_POSITION -> {
                refreshMenu()
                toolbarTopicView.visible = false
            }

            0 -> {
                // At position 0, the menu is rebuilt only when it isn't inflated yet or a refresh
                // is forced.
                if (!menuInflated || forceRefreshMenu) {
                    refreshMenu()
                }
                toolbarTopicView.visible = false
            }

            else -> {
                val isBrokenTopic =  topic.userTopic?.isBroken == true
                // A broken topic gets its menu cleared once; menuInflated keeps it from being
                // cleared or rebuilt again on later calls.
                if (isBrokenTopic) {
                    if (menuInflated) {
                        menuInflated = false
                        optionsMenu?.clear()
                    }
                } else if (!menuInflated) {
                    refreshMenu()
                }
                toolbarTopicView.visible = true
            }
        }
    }

    fun refreshMenu() {
        optionsMenu?.apply {
            clear()
            // Once the menu exists, a non-null topic is required. Preset topics get an empty menu.
            val topic = topic!!
            if (topic.presetTopic == null) {
                topicMenuHelper.buildMenu(this, menuInflater, topic)
                menuInflated = true
            }
        }
    }

    fun openUserProfile(user: User, profile: Profile) {
        // Only when user and profile share an id and the profile menu is enabled does the chooser
        // dialog appear; otherwise the profile opens directly.
        if (user.id == profile.id && profile.isProfileMenuEnabled) {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setItems(com.brirelor.android.R.array.profile_opener_dialog_items, DialogInterface.OnClickListener { _, which ->
                // which 0 opens the user's own card and which 1 opens the given user's profile.
                // Any other button index does nothing.
                if (which != 0) {
                    if (which == 1) {
                        UserProfileActivity.start(this, user)
                    }
                } else {
                    startActivity(Intent(this, MyCardActivity::class.java))
                }
            })
            builder.setCancelable(true)
            builder.show()
            return
        }
        UserProfileActivity.start(this, user)
    }

    fun postScrollUpdate() {
        recyclerView.post(TopicRunnable(0, this))
    }

    fun saveScrollAnchor() {
        if (!isStarted) {
            return
        }
        // Records the anchor item and its bottom edge so scrollContentBy can hold it in place.
        // Nothing is recorded before the activity is started.
        anchorPosition = layoutManager.findLastVisibleItemPosition()
        val holder = recyclerView.findViewHolderForAdapterPosition(anchorPosition)
        if (holder == null) {
            // With no view holder for the anchor, -1 marks it unset and a scroll update is posted
            // instead.
            anchorPosition = -1
            postScrollUpdate()
            return
        }
        anchorBottom = holder.itemView.bottom
    }

    fun scrollContentBy(dy: Int) {
        if (dy > 0) {
            // A positive dy is dropped while the layout manager reports position 0 and the first
            // child's top is 0.
            if (layoutManager.findFirstVisibleItemPosition() == 0 && recyclerView.getChildAt(0).top == 0) {
                return
            }
            recyclerView.scrollBy(0, dy)
            return
        }
        if (isAtBottom) {
            // Keep the saved anchor item in place while scrolling
            val bottom = if (anchorPosition >= 0) recyclerView.findViewHolderForAdapterPosition(anchorPosition)?.itemView?.bottom ?: 0 else 0
            // At the bottom, the scroll is corrected by how far the saved anchor has moved since
            // saveScrollAnchor. For example, with anchorBottom 900, the anchor now at 880 and dy
            // -50, the call is scrollBy(0, -70).
            recyclerView.scrollBy(0, dy - (anchorBottom - bottom))
            return
        }
        recyclerView.scrollBy(0, dy)
    }

    fun scrollToBottom() {
        layoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, -1073741824)
        postScrollUpdate()
    }

    fun onLoadingFinished() {
        adapter.isLoading = false
        // Bottom space is recomputed here only for an empty list.
        if (adapter.contentCount() > 0) {
            return
        }
        adapter.updateBottomSpace(getBottomSpace(), true, true)
    }

    fun updateBottomLoading(hasMore: Boolean) {
        hasMoreBottom = hasMore
        // hasMoreBottom also keeps arrowDown visible at the bottom; see updateArrowDown.
        if (hasMore) {
            adapter.showBottomLoader()
            return
        }
        adapter.hideBottomLoader()
    }

    fun updateInfoItem(first: Int, second: Int, visible: Boolean) {
        adapter.infoFirst = first
        adapter.infoSecond = second
        // The info row sits right after the headers, at position 2, or 3 when the adapter has an
        // extra header. setInfoHighlighted uses the same rule, and the two must change together.
        val position = if (adapter.hasExtraHeader) 3 else 2
        if (adapter.isInfoVisible == visible) {
            if (visible) {
                adapter.notifyItemChanged(position)
            }
        } else {
            // isInfoVisible is updated before the insert or remove notification, so the adapter's
            // item count already matches the change when RecyclerView reads it.
            adapter.isInfoVisible = visible
            if (visible) {
                adapter.notifyItemInserted(position)
            } else {
                adapter.notifyItemRemoved(position)
            }
        }
        if (visible) {
            refreshBottomSpace(false)
        }
    }

    fun setInfoHighlighted(highlighted: Boolean) {
        if (adapter.isInfoHighlighted != highlighted) {
            adapter.isInfoHighlighted = highlighted
            if (adapter.isInfoVisible) {
                adapter.notifyItemChanged(if (adapter.hasExtraHeader) 3 else 2)
            }
        }
    }

    fun showOldContentReactionDialog(reaction: ModerationReaction?) {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(com.brirelor.android.R.string.mederation_react_old_content_dialog_title)
        builder.setMessage(com.brirelor.android.R.string.mederation_react_old_content_dialog_message)
        builder.setPositiveButton(com.brirelor.android.R.string.mederation_react_old_content_dialog_button, DialogInterface.OnClickListener { _, _ ->
            (mvpDelegate.presenter as TopicPresenterImpl?)?.showModerationSnackbar(reaction)
        })
        builder.setCancelable(false)
        // Kept in activeDialog so that onDestroy dismisses it.
        activeDialog = builder.show()
    }

    fun setCommentsLocked(locked: Boolean) {
        adapter.isLocked = locked
    }

    fun showRemoveClubMemberDialog(user: User?, clubId: String) {
        val builder = MaterialAlertDialogBuilder(this)
        val message = UserNameFormatter.format(user, this, com.brirelor.android.R.string.dialog_club_member_remove_message,
                ThemeColorRole.SURFACE)
        builder.setMessage(message)
        builder.setPositiveButton(com.brirelor.android.R.string.dialog_club_member_remove_btn, DialogActionHandler(this, clubId, user, 4))
        builder.setNegativeButton(android.R.string.cancel, null)
        activeDialog = builder.show()
    }

    /**
     * Both paywalls use request code 1, which onActivityResult passes on to super.
     */
    fun openTalkRequestPaywall(user: User?, topicId: String, useHtmlPopup: Boolean) {
        if (useHtmlPopup) {
            startActivityForResult(
                HtmlSubscriptionPayPopupActivity.createIntent(this, PopupType.TALK_REQUEST, SubscriptionAction.SUBSCRIBE, null)
                    .putExtra("ARG_USER", user)
                    .putExtra("ARG_TOPIC_ID", topicId), 1
            )
            return
        }
        startActivityForResult(
            SubscriptionPayPopupActivity.createIntent(this, PopupType.TALK_REQUEST, SubscriptionAction.SUBSCRIBE, null)
                .putExtra("ARG_USER", user)
                .putExtra("ARG_TOPIC_ID", topicId), 1
        )
    }

    fun scrollToEnd() {
        recyclerView.smoothScrollToPosition(adapter.itemCount)
    }

    fun updateArrowDown() {
        // The arrow hides only at the bottom with nothing more to load. Hiding it also clears the
        // activated mark set by onNewComment.
        if (isAtBottom && !hasMoreBottom) {
            arrowDown.visibility = View.GONE
            arrowDown.isActivated = false
        } else {
            arrowDown.visibility = View.VISIBLE
        }
        // Reassigning the same layout params requests a new layout; this is done while the arrow's
        // top is still 0.
        if (arrowDown.top == 0) {
            val layoutParams = arrowDown.layoutParams
            arrowDown.layoutParams = layoutParams
            arrowDown.invalidate()
        }
    }

    fun updateModerationArrows(upCount: Int, downCount: Int) {
        arrowDownModText.text = downCount.toString()
        arrowDownMod.visibility = if (downCount > 0) View.VISIBLE else View.GONE
        arrowUpModText.text = upCount.toString()
        var upVisibility = View.GONE
        // The moderation up arrow shows only when its count is positive and the layout manager's
        // position is past the headers.
        if (upCount > 0 && layoutManager.findFirstVisibleItemPosition() >= adapter.headerCount()) {
            upVisibility = View.VISIBLE
        }
        arrowUpMod.visibility = upVisibility
    }

    // Free space between the last item and the bottom of the list, 0 if the list is scrollable
    fun getBottomSpace(): Int {
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0 && layoutManager.findLastCompletelyVisibleItemPosition() != adapter.itemCount - 1) {
            return 0
        }
        // Needs at least one attached child, since getChildAt returns null otherwise; e.g. a
        // height of 1800 and a last bottom of 1500 give 300.
        return recyclerView.height - recyclerView.getChildAt(recyclerView.childCount - 1).bottom
    }

    fun refreshBottomSpace(animate: Boolean) {
        adapter.updateBottomSpace(getBottomSpace(), animate, false)
    }

    fun updateHeaderEntities(entities: EntityList<*>?) {
        adapter.headerEntities = entities
        // Header entities live at adapter position 1.
        adapter.notifyItemChanged(1)
    }

    override fun onItemRemoved(position: Int) {
        adapter.notifyContentRemoved(position)
    }

    fun showContent() {
        loader.visibility = View.GONE
        content.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    /**
     * Every bottom bar gets the larger of the two insets' d values, so whichever inset is taller
     * wins; e.g. 48 and 300 give 300 for each bar.
     */
    override fun onApplyInsets(insets: WindowInsetsCompat, progress: Float?) {
        val impl = insets
        val systemInsets = impl.getInsets(519)
        val imeInsets = impl.getInsets(8)
        val bottom = max(systemInsets.bottom, imeInsets.bottom)
        val faveView: View = suggestedFaveBottomSheet
        faveView.setPadding(faveView.paddingLeft, faveView.paddingTop, faveView.paddingRight, bottom)
        membershipContainer.setPadding(membershipContainer.paddingLeft, membershipContainer.paddingTop,
                membershipContainer.paddingRight, bottom)
        // The restricted bar keeps its own base padding on top of the inset; e.g. a base of 16
        // plus an inset of 48 gives 64.
        val restrictedBottom = (bottomPaddingLazy.value as Int) + bottom
        commentsRestrictedContainer.setPadding(commentsRestrictedContainer.paddingLeft,
                commentsRestrictedContainer.paddingTop, commentsRestrictedContainer.paddingRight, restrictedBottom)
        inputContainer.setPadding(inputContainer.paddingLeft, inputContainer.paddingTop, inputContainer.paddingRight, bottom)
        errorView.setPadding(errorView.paddingLeft, errorView.paddingTop, errorView.paddingRight, bottom)
        loader.setPadding(loader.paddingLeft, loader.paddingTop, loader.paddingRight, bottom)
        val layoutParams = toolbarWrapperView.layoutParams as ViewGroup.LayoutParams
        // The toolbar wrapper grows above its base height by the system insets' b value; e.g. 56
        // plus 24 gives 80.
        layoutParams.height = (toolbarHeightLazy.value as Int) + systemInsets.top
        toolbarWrapperView.layoutParams = layoutParams
        if (topic != null) {
            val shadowVisible = topic != null && layoutManager.findFirstVisibleItemPosition() > 1
            setToolbarElevation(shadowVisible)
            // While pinned to the bottom, the list is scrolled to the end again after the insets
            // change, so the last item stays in view.
            if (isAtBottom) {
                scrollToBottom()
            }
        }
    }

    fun isScrolledToBottom(): Boolean {
        // Also needs an attached child. True only when the layout manager reports the last adapter
        // item and that child's bottom fits inside the list.
        return layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1 &&
                recyclerView.getChildAt(recyclerView.childCount - 1).bottom <= recyclerView.height
    }

    fun onItemChanged(position: Int) {
        adapter.notifyContentChanged(position, 1)
    }

    fun onItemsInserted(position: Int, count: Int, hasMore: Boolean) {
        adapter.isLoading = false
        adapter.notifyContentInserted(position, count)
        updateBottomLoading(hasMore)
        // The scroll to the bottom on load happens once, for the first batch inserted.
        if (scrollToBottomOnLoad) {
            scrollToBottom()
            scrollToBottomOnLoad = false
        }
        recyclerView.postDelayed(TopicRunnable(4, this), 200L)
    }

    fun updateSeenRange() {
        // Adapter positions become comment indices by subtracting the headers; e.g. 3 headers and
        // positions 2 to 7 mark start 0 with count 5.
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition() - adapter.headerCount()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition() - adapter.headerCount()
        if (lastVisible >= 0) {
            val start = max(firstVisible, 0)
            (mvpDelegate.presenter as TopicPresenterImpl?)?.markSeen(start, lastVisible - start + 1)
        } else {
            // With no comment in view, the count sent is 0, and the index is -1 unless both
            // positions match and are past the headers.
            val firstComplete = layoutManager.findFirstVisibleItemPosition() - adapter.headerCount()
            var lastComplete = layoutManager.findLastVisibleItemPosition() - adapter.headerCount()
            if (lastComplete < 0 || firstComplete != lastComplete) {
                lastComplete = -1
            }
            (mvpDelegate.presenter as TopicPresenterImpl?)?.markSeen(lastComplete, 0)
        }
        updateVisibleRange()
    }

    fun onNewComment() {
        // At the bottom, the list follows the new comment; otherwise arrowDown is activated.
        if (isAtBottom) {
            recyclerView.post(TopicRunnable(3, this))
        }
        if (!isAtBottom) {
            arrowDown.isActivated = true
        }
    }

    fun updateSendButton() {
        // Blank text, such as only spaces or control characters, keeps the send button hidden and
        // the hint shown.
        if (textInput.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            sendBtn.visibility = View.VISIBLE
            textInput.hint = ""
            return
        }
        sendBtn.visibility = View.GONE
        textInput.setHint(hintResId)
    }

    fun refreshTopic() {
        // Skipped while finishing. The compact toolbar view is rebound with the topic it already
        // holds.
        if (!isFinishing) {
            adapter.notifyItemChanged(0)
            updateToolbar(true)
            val view = toolbarTopicView
            val shownTopic = view.topic
            if (shownTopic != null) {
                view.bindTopic(shownTopic)
            }
        }
    }

    override fun onItemAdded(position: Int) {
        adapter.notifyContentInserted(position, 1)
        onNewComment()
    }

    fun showError(message: String?) {
        // The default message offers a retry, while a custom one hides the retry button.
        if (message == null) {
            retryText.text = getString(com.brirelor.android.R.string.placeholder_error_topic, String(Character.toChars(128564)))
            retryBtn.visibility = View.VISIBLE
        } else {
            retryText.text = String.format("%1\$s %2\$s", message, String(Character.toChars(128564)))
            retryBtn.visibility = View.GONE
        }
        loader.visibility = View.GONE
        content.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }

    override fun showLoading() {
        loader.visibility = View.VISIBLE
        content.visibility = View.GONE
        errorView.visibility = View.GONE
    }

    fun updateVisibleRange() {
        val presenter = mvpDelegate.presenter as TopicPresenterImpl? ?: return
        // first is clamped to 0 when content exists and to -1 when empty, and last is capped to
        // the last comment; e.g. 3 headers, positions 1 to 10 and 5 comments give 0 and 4.
        val first = max(layoutManager.findFirstVisibleItemPosition() - adapter.headerCount(), if (adapter.contentCount() > 0) 0 else -1)
        val last = layoutManager.findLastVisibleItemPosition() - adapter.headerCount()
        presenter.firstVisibleIndex = first
        presenter.lastVisibleIndex = min(last, presenter.comments.size - 1)
        presenter.onVisibleRangeChanged()
    }

    fun openPromotion(buttonType: String?, user: User?, parentId: String?) {
        // The sheet can't be shown after the state is saved, so it is opened on resume
        if (supportFragmentManager.isStateSaved) {
            pendingNavigation = CarouselDeferredOpening(buttonType, parentId, user)
            return
        }
        PromotionBottomSheet.show(this, supportFragmentManager, buttonType, parentId, user?.id)
    }

}
