/*
 * Displays one topic and its comment thread, and acts as the view half of an MVP pair. It builds
 * its presenter from the intent extras and forwards clicks, scrolls, typing and lifecycle events
 * to it; the presenter answers through the ITopicView methods, which set items, show dialogs and
 * toasts, and open other screens. Shared fields such as topic, adapter, isAtBottom and the scroll
 * anchor tie these callbacks together. initList must run before any call that touches the lateinit
 * adapter, and refreshTopic and updateVisibleRange check for that. Window insets pad the bottom
 * bars and stretch the toolbar, and a tap outside the input area hides the keyboard.
 */
package com.brirelor.wakiex.presentation.ui.activity.topic

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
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
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.MarkContentType
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.topic.MessageQuote
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.topic.DaggerTopicComponent
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicModule
import com.brirelor.wakiex.presentation.foundation.ModerationDialogs
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.foundation.ProfileOpener
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.helper.RocketPromoBackgroundChanger
import com.brirelor.wakiex.presentation.helper.TopicMenuHelper
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.model.Talk
import com.brirelor.wakiex.presentation.model.getTopicColorRes
import com.brirelor.wakiex.presentation.model.getTopicRocketState
import com.brirelor.wakiex.presentation.moderation.DeleteAndBanOption
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicContract.ITopicView
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.mark.LikersActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.IgniteRocketPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import com.brirelor.wakiex.presentation.ui.adapter.topic.TopicCommentsAdapter
import com.brirelor.wakiex.presentation.ui.dialog.AlertDialogs
import com.brirelor.wakiex.presentation.ui.dialog.DialogOption
import com.brirelor.wakiex.presentation.ui.fragment.feed.CarouselFragment
import com.brirelor.wakiex.presentation.ui.widget.ImprovedRecyclerView
import com.brirelor.wakiex.presentation.ui.widget.comment.LikeReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.presentation.ui.widget.feed.ToolbarTopicItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.ClubTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.OthersTopicActionsListener
import com.brirelor.wakiex.presentation.ui.widget.mention.MentionableEditText
import com.brirelor.wakiex.presentation.ui.widget.reactions.ReactionButton
import com.brirelor.wakiex.presentation.ui.widget.topic.ReplyView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlin.math.max
import kotlin.math.sqrt
import kotterknife.bindView
import me.drakeet.support.toast.ToastCompat

/**
 * Shows one topic with its comments and acts as the view of the wired TopicPresenter, built by
 * DaggerTopicComponent from the intent's extras.
 */
class TopicActivity : BaseActivity<ITopicView, ITopicPresenter>(), ITopicView {

    companion object {
        /**
         * Request code for the RECORD_AUDIO request made in checkMicPermissions;
         * onRequestPermissionsResult matches it by value.
         */
        private const val REQUEST_CODE_MIC_PERMISSION = 23
        /**
         * Request code for the ignite-rocket popup; onActivityResult turns its result into
         * rocketIgnitionComplete(resultCode == RESULT_OK).
         */
        private const val REQUEST_IGNITE_ROCKET = 2
        /**
         * The topic id wins over the topic; the comment, scroll, just-created and club-feed flags
         * are the extras the screen reads.
         */
        @JvmStatic
        fun createIntent(context: Context, topicId: String, targetCommentId: String?, scrollToBottom: Boolean,
                         justCreated: Boolean, isFromClubFeed: Boolean): Intent {
            // No ARG_TOPIC extra is put here; callers such as startAndCall add it on top of the
            // returned intent.
            return Intent(context, TopicActivity::class.java)
                .putExtra("ARG_TOPIC_ID", topicId)
                .putExtra("ARG_TARGET_COMMENT_ID", targetCommentId)
                .putExtra("ARG_SCROLL_TO_BOTTOM", scrollToBottom)
                .putExtra("ARG_JUST_CREATED", justCreated)
                .putExtra("ARG_IS_FROM_CLUB_FEED", isFromClubFeed)
        }

        /**
         * A link to a comment opens the topic at that comment.
         */
        @JvmStatic
        fun getStarterIntent(context: Context, topicId: String, targetCommentId: String?): Intent =
                createIntent(context, topicId, targetCommentId, false, false, false)

        /**
         * Opens the screen from a topic already in hand. Only ARG_TOPIC is set, so
         * initializePresenter and onCreate take the id from the parcelled topic. A null context
         * makes the call a no-op, and openCommentsSection becomes ARG_SCROLL_TO_BOTTOM, which
         * onCreate reads once into scrollToBottomOnLoad.
         */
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
         * Opens a topic the user has just created, so the screen shows the new-topic boost hint.
         */
        @JvmStatic
        fun startAndCall(context: Context?, topic: Topic) {
            context ?: return
            // Both the id and the topic are passed, and justCreated true becomes the last
            // TopicModule argument in initializePresenter.
            context.startActivity(createIntent(context, topic.id, null, false, true, false)
                .putExtra("ARG_TOPIC", topic))
        }

        /**
         * A clean task starts the topic as the only screen of a new task.
         */
        @JvmStatic
        fun start(context: Context?, topicId: String, sourceName: String?, cleanTask: Boolean) {
            context ?: return
            val intent = createIntent(context, topicId, null, false, false, false)
            // CLEAR_TASK only takes effect together with NEW_TASK, so both flags are added;
            // without cleanTask the topic opens on top of the caller's task.
            if (cleanTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
    /**
     * kotterknife binds these views lazily by id, so they may only be read after setContentView in
     * onCreate.
     */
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
     * Typed as Any? and cast to Boolean where it is read in updateStatusBarStyle; NONE skips
     * locking, and the value is computed once from the configuration at first read.
     */
    val lightStatusBarLazy = lazy<Any?>(LazyThreadSafetyMode.NONE) {
        // Whether the activity is currently in night mode
        val configuration = resources?.configuration
        configuration != null &&
                (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
    /**
     * Base toolbar height in pixels, resolved from the theme's actionBarSize; applyInsets adds the
     * status bar inset to it and casts the Any? to Int.
     */
    val toolbarHeightLazy = lazy<Any?>(LazyThreadSafetyMode.NONE) {
        val value = TypedValue()
        theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
        TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
    }
    /**
     * Base bottom padding of the comments-restricted bar; applyInsets adds the bottom inset to it.
     */
    val bottomPaddingLazy = lazy<Any?>(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(com.brirelor.android.R.dimen.spacing_small)
    }


    /**
     * Hint shown while the input holds only whitespace; updateSendButton switches between this
     * hint and an empty one.
     */
    var hintResId: Int = R.string.hint_topic_comment_input

    /**
     * Set once in onCreate from ARG_SCROLL_TO_BOTTOM and cleared by the first non-empty setItems.
     */
    var scrollToBottomOnLoad = false
    /**
     * Adapter position saved by saveScrollAnchor, or -1 when no view was found for it;
     * anchorBottom holds that item's bottom edge in pixels at save time.
     */
    var anchorPosition = -1
    var anchorBottom = 0
    /**
     * Holds the adapter's item count from the previous onScrolled call, so that a change in the
     * count can be detected.
     */
    var toolbarMode = 0
    /**
     * Time and raw screen coordinates of the last ACTION_DOWN; dispatchTouchEvent uses them to
     * decide whether the next ACTION_UP is a tap.
     */
    var lastTouchDownTime = 0L
    var touchDownX = 0f
    var touchDownY = 0f

    /**
     * The shown topic's id, read by the push services to skip notifications about it.
     */
    var topicId: String? = null
    /**
     * Latest topic from the presenter. It is null until initList or showHeader runs, and many
     * handlers return early or skip menu and toolbar work while it is null.
     */
    var topic: Topic? = null
    var currentProfile: Profile? = null
    lateinit var adapter: TopicCommentsAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Built in initList from the profile; before that it is null, so menu building and menu clicks
     * do nothing.
     */
    var topicMenuHelper: TopicMenuHelper? = null
    /**
     * Follows the activity's resume, pause and destroy calls and receives the rocket background
     * list; initList hands this same instance to the adapter.
     */
    val rocketPromoBackgroundChanger = RocketPromoBackgroundChanger()
    /**
     * True once refreshMenu has built the topic menu. updateToolbar uses it to avoid rebuilding
     * the menu on every scroll, and resets it to false when it empties the menu.
     */
    var menuInflated = false
    /**
     * Whether the last list item is on screen, recomputed in onScrolled; it decides whether new
     * comments auto-scroll or light up the down arrow.
     */
    var isAtBottom = false
    /**
     * Whether more comments exist below the loaded ones, as reported by setHasMore; together with
     * isAtBottom it decides whether the down arrow is hidden.
     */
    var hasMoreBottom = false
    var optionsMenu: Menu? = null
    /**
     * The popup opened from a like button, together with its anchor; both are cleared when an item
     * is picked or loading fails.
     */
    var likeReactionsPopupWindow: PopupWindow? = null
    var likePopupReactionsAnchor: View? = null
    /**
     * Only the most recently shown dialog is kept, and each show method overwrites it; onDestroy
     * dismisses this one.
     */
    var activeDialog: Dialog? = null
    var progressDialog: ProgressDialog? = null

    /**
     * Registered for the local broadcast INTENT_APP_IN_BACKGROUND in onCreate and unregistered in
     * onDestroy; all it does is tell the presenter that the app went to the background.
     */
    val appBackgroundReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            presenter?.goneToBackground()
        }
    }

    /**
     * Builds the presenter graph from the extras. When ARG_TOPIC_ID is missing, the parcelled
     * topic must be present or the !! throws. The topic itself may be null and is passed on, as
     * are the optional target comment id and the just-created flag, which defaults to false.
     */
    override fun initializePresenter(): ITopicPresenter {
        val topic = intent.getParcelableExtra<Topic>("ARG_TOPIC")
        val topicId = intent.getStringExtra("ARG_TOPIC_ID") ?: topic!!.id
        return DaggerTopicComponent.builder()
                .appComponent(appComponent)
                .topicModule(TopicModule(
                        topicId,
                        topic,
                        intent.getStringExtra("ARG_TARGET_COMMENT_ID"),
                        intent.getBooleanExtra("ARG_JUST_CREATED", false)))
                .build()
                .getPresenter()
    }

    override fun provideView(): ITopicView = this

    /**
     * Uses the toolbar_elevation dimension when elevated and 0 otherwise; onScrolled elevates only
     * once the list has scrolled past its first two items.
     */
    fun setToolbarElevation(elevated: Boolean) {
        val elevation = if (elevated) {
            resources.getDimensionPixelSize(R.dimen.toolbar_elevation)
        } else {
            0
        }
        toolbarWrapper?.elevation = elevation.toFloat()
    }

    /**
     * Sees every touch before the views do. A short, nearly still press counts as a tap, and a tap
     * outside the input area, the arrows and the like buttons hides the soft keyboard. Both return
     * paths call super, so the tap still reaches its view.
     */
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
                // A tap must end within the system tap timeout and move less than 5 scaled-density
                // units; at a scaled density of 3, for example, the finger may move up to 15
                // pixels.
                val isClick = (
                        SystemClock.elapsedRealtime() - lastTouchDownTime <= ViewConfiguration.getTapTimeout()) &&
                        (sqrt((dy * dy + dx * dx).toDouble()) < 5 * resources.displayMetrics.scaledDensity
                        )

                if (isClick) {
                    // Taps on these views keep the keyboard open, so sending, using an arrow or
                    // liking a comment does not dismiss it.
                    val hits = ArrayList<View>()
                    hits.add(textInput)
                    hits.add(sendBtn)
                    hits.add(inputContainer)
                    hits.add(arrowUp)
                    hits.addAll(findLikeButtons(content))

                    if(hits.isEmpty().not()) {
                        for(hit in hits) {
                            val rawX = ev.rawX
                            val rawY = ev.rawY
                            val rect = Rect()
                            hit.getGlobalVisibleRect(rect)
                            // Global visible rects are in screen coordinates, matching rawX and
                            // rawY of the event.
                            if (rect.contains(rawX.toInt(), rawY.toInt())) {
                                return super.dispatchTouchEvent(ev)
                            }
                        }
                        // A tap outside the input and the action views hides the keyboard
                        val view: View = textInput
                        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        manager.hideSoftInputFromWindow(view.windowToken, 0)
                        manager.hideSoftInputFromWindow(view.applicationWindowToken, 0)
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Walks the view tree depth first and collects every view whose id is likeButton, recursing
     * into each ViewGroup. Each call's list begins with arrowDown, so the result always contains
     * it.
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

    /**
     * Order matters here: topicId is set before super.onCreate, and views are read only after
     * setContentView. The listeners forward user actions to the presenter, which is nullable, so
     * every forward uses a safe call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read from the intent here, since a recreated screen may get its cached presenter back
        // without initializePresenter.
        topicId = intent.getStringExtra("ARG_TOPIC_ID") ?: intent.getParcelableExtra<Topic>("ARG_TOPIC")?.id
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic)
        setToolbarElevation(false)

        layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.setWillNotDraw(false)
        // The up arrow jumps straight to the first adapter item without animation, while the down
        // arrow leaves the decision to the presenter.
        arrowUp.setOnClickListener { recyclerView.scrollToPosition(0) }
        arrowDown.setOnClickListener { presenter?.onDownArrowClick() }
        arrowUpMod.setOnClickListener { presenter?.onPrevNeedModReactionClick() }
        arrowDownMod.setOnClickListener { presenter?.onNextNeedModReactionClick() }
        sendBtn.setOnClickListener {
            // Clearing the input after sending fires the doAfterTextChanged listener below, which
            // hides the send button and saves an empty draft.
            presenter?.sendComment(textInput.text ?: "")
            textInput.setText("")
        }
        retryBtn.setOnClickListener { presenter?.retryLoadTopic() }
        // The error text is formatted with a string built from a Unicode code point; showError
        // uses the same text when it receives no message.
        retryText.text = getString(R.string.placeholder_error_topic, String(Character.toChars(128564)))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(null as CharSequence?)

        updateStatusBarStyle()

        // The reply bar forwards taps on the quote and on its close button; setReply shows or
        // hides the bar.
        replyView.setOnClickListener { presenter?.onCurrentQuoteClick() }
        replyView.setOnCloseClickListener(View.OnClickListener { presenter?.onCloseReplyClick() })
        membershipBtn.setOnClickListener { presenter?.openClubClicked() }
        // Rocket and promotion taps in the compact toolbar view are ignored until a topic has been
        // received.
        toolbarTopicView.rocketClicked = {
            topic?.let { topic -> presenter?.onRocketClick(topic) }
        }
        toolbarTopicView.promotionClicked = {
            topic?.let { topic -> presenter?.promoteTopic(topic) }
        }

        // Every edit updates the send button and saves the draft, including the programmatic
        // setText calls in setDraftComment and after sending.
        textInput.doAfterTextChanged {
            updateSendButton()
            presenter?.saveDraftComment(it ?: "")
        }
        textInput.setOnMentionsSearchStringChangedLitener { presenter?.onMentionSearchStringChanged(it) }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                presenter?.onScrollStateChanged(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // toolbarMode holds the item count from the previous call, so comparing it with
                // the new count tells whether items were added or removed.
                val oldItemsCount = toolbarMode
                toolbarMode = recyclerView.adapter?.itemCount ?: 0
                // The up arrow shows whenever adapter position 0 is not the first visible item.
                arrowUp.visibility = if (layoutManager.findFirstVisibleItemPosition() != 0) View.VISIBLE else View.GONE
                if (topic != null) updateToolbar(false)
                setToolbarElevation(topic != null && layoutManager.findFirstVisibleItemPosition() > 1)
                // isAtBottom is recomputed unless the list already sits at the bottom, did not
                // scroll and kept its item count. For example, a layout pass with dy 0 and an
                // unchanged count leaves it true.
                if (!isAtBottom || dy != 0 || oldItemsCount != toolbarMode) {
                    isAtBottom = isScrolledToBottom()
                    updateArrowDown()
                }
                // Only real scrolls move the anchor, so a relayout with dy 0 keeps the anchor
                // saved before it.
                if (dy != 0) {
                    saveScrollAnchor()
                }
                updateVisibleRange()
            }
        })

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(appBackgroundReceiver, IntentFilter("INTENT_APP_IN_BACKGROUND"))
        scrollToBottomOnLoad = intent.getBooleanExtra("ARG_SCROLL_TO_BOTTOM", false)
        // The presenter handles the suggested-fave sheet's actions directly.
        suggestedFaveBottomSheet.suggestedFaveActionsListener = presenter
        // Insets are applied from the content root and returned unconsumed, so the child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
            applyInsets(insets)
            insets
        }
        // With no topic yet, this call only tints the back arrow with the regular theme colour.
        updateToolbar(false)
    }

    /**
     * Picks dark status bar icons (isAppearanceLightStatusBars true) or light ones. With no topic,
     * or rocket state ordinal 0, dark icons are used only outside night mode; ordinals 1 and 2
     * always use them, ordinal 3 never does, and any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    fun updateStatusBarStyle() {
        val window = window
        val decorView = window.decorView
        val insets = WindowInsetsControllerCompat(window, decorView)
        val topic = topic
        var lightBars = false
        if (topic == null) {
            if (!(lightStatusBarLazy.value as Boolean)) {
                lightBars = true
            }
        } else {
            when (topic.getTopicRocketState().ordinal) {
                0 -> if (!(lightStatusBarLazy.value as Boolean)) lightBars = true
                1, 2 -> lightBars = true
                3 -> {}
                else -> throw NoWhenBranchMatchedException()
            }
        }
        insets.isAppearanceLightStatusBars = lightBars
    }

    /**
     * The menu object is kept so that updateToolbar and refreshMenu can fill or clear it later. It
     * is filled here only when a topic is known, and initList calls invalidateOptionsMenu to come
     * back here.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionsMenu = menu

        if (topic != null) {
            updateToolbar(true)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home button acts as back. Any other item needs a loaded topic (topic!! throws
     * otherwise), and refreshMenu builds items only once a topic exists. The item goes to
     * TopicMenuHelper's listener, with the presenter adapted to each listener type, and true is
     * returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else {
            val topic = topic!!
            val presenter = presenter
            // The presenter takes the others-topic actions as FeedOthersTopicActionsListener and
            // the club action as its own onRemoveAuthorFromClubClick.
            val othersListener = presenter?.let {
                object : OthersTopicActionsListener {
                    override fun onMuteAuthorClick(topic: Topic) = it.onMuteAuthorClick(topic)
                    override fun onReportToTopicClick(topic: Topic, reason: ComplaintReason?) = it.onReportToTopicClick(topic, reason)
                }
            }
            val clubListener = presenter?.let {
                object : ClubTopicActionsListener {
                    override fun onRemoveAuthorFromClubClick(topic: Topic) = it.onRemoveAuthorFromClubClick(topic)
                }
            }
            topicMenuHelper?.getOnTopicMenuItemClickListener(
                topic, othersListener, presenter, presenter, presenter, clubListener
            )?.onMenuItemClick(item)
        }
        return true
    }

    /**
     * Routes popup results to the presenter by request code. Request code 1 from
     * openTalkRequestPaywall matches no branch and goes to super like any other code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_IGNITE_ROCKET -> presenter?.rocketIgnitionComplete(resultCode == Activity.RESULT_OK)
            // 1335 and 1345 are handled alike: only a successful result counts.
            1335, 1345 -> if (resultCode == Activity.RESULT_OK) presenter?.cardSetUpAndBoosted()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Handles only the microphone request. A grant starts the talk at once. A denial where a
     * rationale could still be shown does nothing more. A denial without a rationale, which the
     * system reports once the user has chosen not to be asked again, offers a dialog that leads to
     * the app's settings page.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_MIC_PERMISSION) {
            // An empty grantResults, as for a cancelled request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter?.startTalk()
                return
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                activeDialog = PermissionDialogs.showMicrophoneDialog(this) { _, _ ->
                    // Open the app settings so the permission can be granted there
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", packageName, null)))
                }
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The presenter and the background changer are both resumed after super here and paused after
     * super in onPause.
     */
    override fun onResume() {
        super.onResume()
        presenter?.onResume()
        rocketPromoBackgroundChanger.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
        rocketPromoBackgroundChanger.onPause()
    }


    /**
     * Unregisters the receiver from onCreate and dismisses the last dialog, the progress dialog
     * and the reactions popup, so none of them outlives the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(appBackgroundReceiver)
        rocketPromoBackgroundChanger.onDestroy()
        activeDialog?.dismiss()
        progressDialog?.dismiss()
        likeReactionsPopupWindow?.dismiss()
    }

    /**
     * Sets the empty-list text and chooses which bottom bar shows. Preset topics hide the input
     * and membership bars. Otherwise, a user who is not a member of the topic's club sees the
     * membership bar; a member, or anyone on a topic with no club, who canComment gets the input;
     * anyone else gets the restricted bar. A missing userTopic counts as false.
     */
    fun updatePlaceholder(topic: Topic) {
        if (topic.presetTopic != null) {
            adapter.emptyViewText = getString(
                com.brirelor.android.R.string.placeholder_topic_preset_topic,
                String(Character.toChars(128070))
            )
            inputContainer.visibility = View.GONE
            membershipContainer.visibility = View.GONE
        } else {
            adapter.emptyViewText = getString(
                com.brirelor.android.R.string.placeholder_topic_no_comments,
                String(Character.toChars(128170))
            )

            val club = topic.club
            // A topic without a club counts as joined; in a club, a null userClub means the user
            // is not a member.
            val isMember = if (club != null) club.userClub?.isMember() == true else true

            if (isMember.not()) {
                inputContainer.visibility = View.GONE
                membershipContainer.visibility = View.VISIBLE
                commentsRestrictedContainer.visibility = View.GONE
                membershipTitleView.text = getString(com.brirelor.android.R.string.club_topic_membership_hint, topic.club?.title)

                // When the screen was opened from the club's feed, the join button is hidden and
                // the member count is left as it was.
                val isFromClub = intent.getBooleanExtra("ARG_IS_FROM_CLUB_FEED", false)

                if(isFromClub) {
                    membershipBtn.visibility = View.GONE
                } else {
                    membershipBtn.visibility = View.VISIBLE
                    // A missing member count falls back to 0, which then selects the plural form
                    // and is also shown as the number.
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

    /**
     * Restyles the toolbar from the topic and decides, from the first visible adapter position,
     * whether the options menu and the compact topic view show. forceRefreshMenu also redoes the
     * background, status bar, back arrow and overflow icon. onScrolled calls this with false on
     * every scroll, so that path only touches the menu and the compact view.
     */
    fun updateToolbar(forceRefreshMenu: Boolean) {
        val topic = this.topic

        if (topic == null) {
            val tint = TopicTheme.REGULAR_NORMAL.accentColor
            supportActionBar?.apply {
                val drawable = getDrawable(com.brirelor.android.R.drawable.ic_arrow_back_white_24)!!
                // An accentColor of 0 is skipped, and the white arrow stays untinted.
                if (tint != 0) {
                    val tintList = ResourcesCompat.getColorStateList(resources, tint, null)
                    if (tintList != null) drawable.setTintList(tintList)
                }
                setHomeAsUpIndicator(drawable)
            }
            return
        }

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

            // Topics awaiting a moderator reaction get the orange overflow icon; all others get
            // the white one, tinted with the state's homeButtonColor unless that is 0.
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

        // NO_POSITION (nothing laid out) always rebuilds the menu and hides the compact view.
        // Position 0 rebuilds the menu only on the first pass or when forced. Deeper positions
        // show the compact view; they empty the menu once when isGiverCallAllowed is true, and
        // otherwise build it if it is not built yet.
        when (pivot) {
            RecyclerView.NO_POSITION -> {
                refreshMenu()
                toolbarTopicView.visible = false
            }

            0 -> {
                if (!menuInflated || forceRefreshMenu) {
                    refreshMenu()
                }
                toolbarTopicView.visible = false
            }

            else -> {
                val isBrokenTopic =  topic.userTopic?.isGiverCallAllowed == true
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

    /**
     * Rebuilds the options menu for the current topic, which must be set (topic!!). A preset topic
     * gets an empty menu and leaves menuInflated as it was. The method does nothing before
     * onCreateOptionsMenu has stored the menu.
     */
    fun refreshMenu() {
        optionsMenu?.apply {
            clear()
            val topic = topic!!
            if (topic.presetTopic == null) {
                topicMenuHelper?.buildMenu(this, menuInflater, topic)
                menuInflated = true
            }
        }
    }

    /**
     * Scrolls the list by dy pixels. A positive dy is skipped when the first item sits at the top
     * edge. Otherwise, while at the bottom, the step is corrected by how far the saved anchor has
     * moved: with anchorBottom 1000, the anchor now at 900 and dy -50, the list scrolls by -50 -
     * (1000 - 900) = -150. A missing anchor view counts as bottom 0.
     */
    fun scrollContentBy(dy: Int) {
        if (dy > 0) {
            if (layoutManager.findFirstVisibleItemPosition() == 0 && recyclerView.getChildAt(0).top == 0) {
                return
            }
            recyclerView.scrollBy(0, dy)
            return
        }
        if (isAtBottom) {
            // Keep the saved anchor item in place while scrolling
            val bottom = if (anchorPosition >= 0) recyclerView.findViewHolderForAdapterPosition(anchorPosition)?.itemView?.bottom ?: 0 else 0
            recyclerView.scrollBy(0, dy - (anchorBottom - bottom))
            return
        }
        recyclerView.scrollBy(0, dy)
    }

    /**
     * Hides the down arrow only when the list is at the bottom with nothing more to load, and also
     * clears its activated new-comments state; otherwise the arrow stays visible and keeps that
     * state.
     */
    fun updateArrowDown() {
        if (isAtBottom && !hasMoreBottom) {
            arrowDown.visibility = View.GONE
            arrowDown.isActivated = false
        } else {
            arrowDown.visibility = View.VISIBLE
        }
        // Setting the same layout params again requests a new layout, so an arrow that has not
        // been positioned yet (top 0) gets laid out.
        if (arrowDown.top == 0) {
            val layoutParams = arrowDown.layoutParams
            arrowDown.layoutParams = layoutParams
            arrowDown.invalidate()
        }
    }

    /**
     * Shows each count on its arrow. The down arrow shows whenever its count is positive. The up
     * arrow also needs the first visible item to be past the headers, so with 2 headers and item 1
     * at the top it stays hidden even for a count of 3.
     */
    fun updateModerationArrows(upCount: Int, downCount: Int) {
        arrowDownModText.text = downCount.toString()
        arrowDownMod.visibility = if (downCount > 0) View.VISIBLE else View.GONE
        arrowUpModText.text = upCount.toString()
        var upVisibility = View.GONE
        if (upCount > 0 && layoutManager.findFirstVisibleItemPosition() >= adapter.headersCount) {
            upVisibility = View.VISIBLE
        }
        arrowUpMod.visibility = upVisibility
    }

    // Free space between the last item and the bottom of the list, 0 if the list is scrollable
    fun getBottomSpace(): Int {
        // Example: with both ends fully visible, a list height of 1600 and the last child's bottom
        // at 1200, there are 400 pixels of free space.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0 || layoutManager.findLastCompletelyVisibleItemPosition() != adapter.itemCount - 1) {
            return 0
        }
        return recyclerView.height - recyclerView.getChildAt(recyclerView.childCount - 1).bottom
    }

    /**
     * True when the last adapter item is among the visible ones and the last child ends within the
     * list's height. With 20 items, position 19 must be visible and its bottom must be at or above
     * the list's bottom edge.
     */
    fun isScrolledToBottom(): Boolean {
        return layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1 &&
                recyclerView.getChildAt(recyclerView.childCount - 1).bottom <= recyclerView.height
    }

    fun updateSendButton() {
        // Trimming every character up to a space treats a text of only spaces, tabs or newlines as
        // empty, so such text neither shows the send button nor hides the hint.
        if (textInput.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            sendBtn.visibility = View.VISIBLE
            textInput.hint = ""
            return
        }
        sendBtn.visibility = View.GONE
        textInput.setHint(hintResId)
    }

    /**
     * With no message, the generic error text and the retry button show. A given message is shown
     * with the same appended code-point string but without a retry button. Either way the loader
     * and content are hidden.
     */
    fun showError(message: String?) {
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

    // ITopicView

    override fun initList(topic: Topic, profile: Profile, isRocketsEnabled: Boolean, isTopicBoostAllowed: Boolean) {
        // Must run before any other call that uses the adapter, since it is lateinit. The topic
        // and menu helper are stored first because updateToolbar(true) at the end builds the menu
        // from them. The adapter is attached before updatePlaceholder writes its empty text, which
        // replaces the default set below for preset topics. The same presenter fills four listener
        // slots of the adapter.
        this.topic = topic
        currentProfile = profile
        topicMenuHelper = TopicMenuHelper(this, profile)
        toolbarTopicView.bindProfile(profile, isRocketsEnabled)
        toolbarTopicView.bindTopic(topic)
        val presenter = presenter!!
        adapter = TopicCommentsAdapter(
                recyclerView,
                rocketPromoBackgroundChanger,
                topic,
                profile,
                isRocketsEnabled,
                isTopicBoostAllowed,
                presenter,
                presenter,
                presenter,
                presenter,
                View.OnClickListener { presenter.participantsClicked() },
                onShowLikeReactionsPopup,
                null
        )
        // The adapter callbacks capture the non-null presenter taken above and call it directly.
        adapter.onLoadMore = { presenter.loadMore() }
        adapter.onLoadPrev = { presenter.loadPrev() }
        adapter.onBoostClick = { presenter.boostClicked() }
        adapter.onBoostTopicClick = { presenter.onBoostTopicClick() }
        adapter.onChangeBoostingTopicClick = { presenter.onChangeBoostingTopicClick() }
        adapter.onBoostHintCloseClick = { presenter.boostHintCloseClicked() }
        adapter.onTalkRequestsClick = { presenter.talkRequestsClick() }
        adapter.onCarouselClick = { presenter.onCarouselClick() }
        adapter.emptyViewText = getString(R.string.placeholder_topic_no_comments, String(Character.toChars(128170)))
        recyclerView.adapter = adapter
        updatePlaceholder(topic)
        updateToolbar(true)
        // Asks the system to recreate the menu, so onCreateOptionsMenu stores it and fills it now
        // that a topic exists.
        invalidateOptionsMenu()
    }

    /**
     * Opens a reactions popup under the tapped like button and asks the presenter for the first
     * page, with no last reaction. Pages arrive in likeReactionsLoaded, and further pages are
     * requested with the last shown reaction as the cursor. The lambda returns true. As a
     * property, it is set when the instance is created, so initList can pass it.
     */
    private val onShowLikeReactionsPopup = { likeReactionsAnchor: ReactionButton, comment: TopicComment, reaction: ReactionType ->
        likePopupReactionsAnchor = likeReactionsAnchor

        likeReactionsPopupWindow = PopupWindow(this).apply {
            val view = View.inflate(this@TopicActivity, R.layout.popup_like_reactions, null) as LikeReactionsPopupView
            view.contentId = comment.id
            view.listener = object : LikeReactionsPopupView.Listener {
                override fun onLoadMore(contentId: String, lastLikeReaction: LikeReaction) {
                    presenter?.loadLikeReactions(contentId, lastLikeReaction.reactionType, lastLikeReaction)
                }

                override fun onItemClick(likeReaction: LikeReaction) {
                    presenter?.likeReacitonClicked(likeReaction)
                    likeReactionsPopupWindow?.dismiss()
                    likeReactionsPopupWindow = null
                    likePopupReactionsAnchor = null
                }
            }
            contentView = view
            setBackgroundDrawable(null)
            isOutsideTouchable = true
            showAsDropDown(likeReactionsAnchor)
        }
        presenter?.loadLikeReactions(comment.id, reaction, null)

        true
    }

    override fun showItemsLoader() {
        showLoading()
    }

    override fun showList() {
        showContent()
    }

    override fun showItemsLoadError() {
        adapter.setHasEmptyView(true, true, recyclerView.height)
    }

    /**
     * Replaces the whole list and notifies the adapter. An empty first batch leaves
     * scrollToBottomOnLoad set, so the next non-empty batch does the scroll instead.
     */
    override fun setItems(items: List<TopicComment>, preserveVisiblePosition: Boolean) {
        adapter.items = items
        adapter.notifyDataSetChanged()
        adapter.onDataReady()
        if (scrollToBottomOnLoad && items.isNotEmpty()) {
            // The scroll to the bottom on load happens once, for the first batch set.
            scrollToBottomOnLoad = false
            scrollToBottom()
        }
    }

    override fun itemChanged(position: Int) {
        adapter.notifyEntityItemChanged(position)
    }

    override fun itemInserted(position: Int) {
        adapter.notifyEntityItemInserted(position)
    }

    /**
     * At the bottom with the list open, the scroll is posted so it runs after the inserted item is
     * laid out; otherwise the down arrow is marked activated to signal unseen comments.
     */
    override fun itemInserted(position: Int, isListClosed: Boolean) {
        adapter.notifyEntityItemInserted(position)
        if (isAtBottom && !isListClosed) {
            recyclerView.post { scrollToBottom() }
        } else {
            arrowDown.isActivated = true
        }
    }

    /**
     * The list counts as closed whenever it is not scrolled to the bottom.
     */
    override val isListClosed: Boolean
        get() = !isAtBottom

    override fun itemRangeInserted(positionStart: Int, itemCount: Int, preserveVisiblePosition: Boolean) {
        adapter.notifyEntityItemRangeInserted(positionStart, itemCount)
        adapter.onDataReady()
    }

    override fun itemRemoved(position: Int) {
        adapter.notifyEntityItemRemoved(position)
    }

    override fun itemRangeRemoved(positionStart: Int, itemCount: Int) {
        adapter.notifyEntityItemRangeRemoved(positionStart, itemCount)
    }

    override fun itemMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyEntityItemMoved(fromPosition, toPosition)
    }

    override fun itemSetChanged(preserveVisiblePosition: Boolean) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Starts or stops the adapter's appending at the bottom, then refreshes the down arrow, which
     * depends on hasMoreBottom.
     */
    override fun setHasMore(hasMore: Boolean) {
        hasMoreBottom = hasMore
        if (hasMore) adapter.restartAppending() else adapter.stopAppending()
        updateArrowDown()
    }

    override fun updateLast() {
        adapter.notifyItemChanged(adapter.itemCount - 1)
    }

    override fun showLimitDialog(comment: TopicComment, isEveryoneCanReply: Boolean) {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_message_topic_comment_limit_n_kick)
                .setPositiveButton(R.string.dialog_button_topic_comment_limit_n_kick) { _, _ ->
                    presenter?.limitTopicComment(comment)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Every state change is shown by refreshTopic rebinding the header item and the toolbar.
     */
    override fun changeState(state: ITopicView.State) {
        refreshTopic()
    }

    override fun openClubScreen(club: ClubItem) {
        ClubActivity.start(this, clubId = club.id, club = club)
    }

    override fun openSplashScreen() {
        SplashActivity.start(this)
    }

    override fun setHasPrev(hasPrev: Boolean, addedItemsCount: Int, totalAddedItemsCount: Int) {
        adapter.setHasPrev(hasPrev, addedItemsCount, totalAddedItemsCount)
    }

    override fun setLoadingPrev(isLoading: Boolean) {
        adapter.loadingPrev = isLoading
    }

    override fun onSubscribedToTopic() {
        ToastCompat.makeText(this, R.string.toast_topic_subscribed, Toast.LENGTH_SHORT).show()
        refreshTopic()
    }

    override fun onUnsubscribedFromTopic() {
        ToastCompat.makeText(this, R.string.toast_topic_unsubscribed, Toast.LENGTH_SHORT).show()
        refreshTopic()
    }

    override fun onTopicRemoved() {
        finish()
    }

    /**
     * Follows the same rule as itemInserted with an open list: scroll after layout when at the
     * bottom, otherwise light the down arrow.
     */
    override fun onNewCommentsInserted() {
        if (isAtBottom) {
            recyclerView.post { scrollToBottom() }
        } else {
            arrowDown.isActivated = true
        }
    }

    /**
     * Rebinds the header and toolbar, then re-evaluates the bottom bars for the stored topic.
     */
    override fun onTopicChanged() {
        refreshTopic()
        topic?.let { updatePlaceholder(it) }
    }

    override fun changeParticipants(participants: EntityList<TopicParticipant>) {
        adapter.topicParticipants = participants
    }

    /**
     * With a profile loaded, ProfileOpener receives it along with the user; until initList or
     * showHeader supplies one, the user profile screen opens directly.
     */
    override fun openUserProfile(user: User) {
        val profile = currentProfile
        if (profile != null) {
            ProfileOpener.openUserProfile(this, user, profile)
        } else {
            UserProfileActivity.start(this, user)
        }
    }

    override fun onTopicLinkCopied() {
        ToastCompat.makeText(this, R.string.toast_link_copied_to_cb, Toast.LENGTH_SHORT).show()
    }

    override fun onUserLinkCopied() {
        ToastCompat.makeText(this, R.string.toast_link_copied_to_cb, Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses the screen's own topic and shows nothing until one is loaded; picking an item sends the
     * ModerationReason at that index.
     */
    override fun showViolateTopicDialog(topicId: String, reasons: List<ModerationReason>) {
        val topic = topic ?: return
        activeDialog = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.dialog_title_topic_violation_reason)
                .setItems(reasons.map { it.text }.toTypedArray()) { _, i ->
                    presenter?.violateTopic(topic, reasons[i])
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun onTopicReported() {
        ToastCompat.makeText(this, R.string.toast_topic_reported, Toast.LENGTH_SHORT).show()
    }

    override fun showCommentRestrictionsDialog(topic: Topic) {
        // The index follows the enum's declaration order, which is also the order of the labels.
        val selectedRestrictionIndex = TopicCommentRestriction.values().indexOf(topic.allowComment)
        // The when has no else branch, so it must cover every constant; a new constant needs a
        // label here. An allowComment that is not among the values gives an index of -1, so no
        // item starts selected.
        val restrictions = TopicCommentRestriction.values().map {
            when (it) {
                TopicCommentRestriction.ALL -> getString(R.string.topic_comment_restriction_all)
                TopicCommentRestriction.FAVES -> getString(R.string.topic_comment_restriction_faves)
                TopicCommentRestriction.ME -> getString(R.string.topic_comment_restriction_me)
            }
        }.toTypedArray()

        activeDialog = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.dialog_comment_restrictions_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setSingleChoiceItems(restrictions, selectedRestrictionIndex) { _, restrictionIndex ->
                    if (restrictionIndex >= 0 && restrictionIndex != selectedRestrictionIndex) {
                        presenter?.changeTopicCommentRestriction(TopicCommentRestriction.values()[restrictionIndex])
                    }
                    activeDialog?.dismiss()
                }.show()
    }

    override fun showCommentRestrictionsChangedToast() {
        ToastCompat.makeText(this, R.string.toast_topic_comment_restrictions_updated, Toast.LENGTH_SHORT).show()
    }

    override fun updateBottomActionsView(topic: Topic) {
        this.topic = topic
        updatePlaceholder(topic)
    }

    override fun onTopicLoadInProgress() {
        showLoading()
    }

    override fun onTopicLoadError(error: String?) {
        showError(error)
    }

    override fun changeEmptyViewVisibility(isVisible: Boolean) {
        adapter.setHasEmptyView(isVisible, false, recyclerView.height)
    }

    override fun showDeleteOwnTopicDialog(deletingTopicReason: String) {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_message_topic_delete_own)
                .setPositiveButton(R.string.dialog_button_delete) { _, _ ->
                    presenter?.deleteTopic(deletingTopicReason)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * The cursor goes to the end. setText also fires the text listener from onCreate, which saves
     * this draft again and updates the send button.
     */
    override fun setDraftComment(draftComment: CharSequence) {
        textInput.setText(draftComment)
        textInput.setSelection(textInput.text?.length ?: 0)
    }

    override fun setReply(messageQuote: MessageQuote?) {
        if (messageQuote == null) {
            replyView.visibility = View.GONE
        } else {
            replyView.visibility = View.VISIBLE
            replyView.bind(messageQuote)
        }
    }

    /**
     * Reuses the comment restrictions dialog; nothing shows before a topic is loaded.
     */
    override fun showVoiceTopicSettingsDialog() {
        val topic = topic ?: return
        showCommentRestrictionsDialog(topic)
    }

    override fun onSearchingFinished() {
        refreshTopic()
    }

    override fun onSearchingFailed() {
        refreshTopic()
    }

    override fun onSuccessUnsure() {
        ToastCompat.makeText(this, R.string.moder_success_unsure_new, Toast.LENGTH_SHORT).show()
    }

    override fun updateModArrows(commentUpPosition: Int, commentDownPosition: Int) {
        // The presenter passes the counts of comments waiting for a reaction above and below the
        // visible ones (0, 0 when none); a count of zero hides its arrow.
        updateModerationArrows(commentUpPosition, commentDownPosition)
    }

    /**
     * commentPosition counts comments only, so the headers are added to get the adapter position.
     * If that row is not laid out, nothing blinks. The pressed state is cleared 500 ms later.
     */
    override fun blinkComment(commentPosition: Int) {
        val holder = recyclerView.findViewHolderForAdapterPosition(commentPosition + adapter.headersCount) ?: return
        holder.itemView.isPressed = true
        holder.itemView.postDelayed({ holder.itemView.isPressed = false }, 500L)
    }

    override fun hasNewComments() {
        arrowDown.isActivated = true
        updateArrowDown()
    }

    override fun onCommentReported() {
        ToastCompat.makeText(this, R.string.toast_comment_reported_long, Toast.LENGTH_LONG).show()
    }

    override fun showDeleteOwnCommentDialog(deletingReason: String) {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_message_topic_comment_delete)
                .setPositiveButton(R.string.dialog_button_delete) { _, _ ->
                    presenter?.deleteCommentTopic(deletingReason)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Builds the four delete-and-ban choices, in this order, with labels from the current
     * resources; each call makes a new list.
     */
    private fun deleteAndBanOptions() = listOf(
            DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_content), DeleteAndBanOption.DELETE_CONTENT),
            DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_n_ban_1d), DeleteAndBanOption.DELETE_AND_BAN_1D),
            DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_n_ban_4ever), DeleteAndBanOption.DELETE_AND_BAN_4EVER),
            DialogOption(getString(R.string.dialog_delete_n_ban_option_delete_all_n_ban_4ever), DeleteAndBanOption.DELETE_ALL_AND_BAN_4EVER)
    )

    override fun showDeleteCommentAndBanDialog(deletingReason: String, userId: String) {
        // The chooser is closed before the choice goes to the presenter, so a dialog shown
        // afterwards can take activeDialog while the chooser is already gone.
        activeDialog = AlertDialogs.showOptionChooserDialog(this, getString(R.string.dialog_delete_n_ban_message), deleteAndBanOptions(),
                { option ->
                    activeDialog?.dismiss()
                    presenter?.deleteCommentAndBanOptionSelected(deletingReason, userId, option)
                })
    }

    override fun showDeleteTopicAndBanDialog(deletingReason: String, userId: String) {
        activeDialog = AlertDialogs.showOptionChooserDialog(this, getString(R.string.dialog_delete_n_ban_message), deleteAndBanOptions(),
                { option ->
                    activeDialog?.dismiss()
                    presenter?.deleteTopicAndBanOptionSelected(deletingReason, userId, option)
                })
    }

    /**
     * The chosen option's label fills the confirmation text; on Yes, its value goes to the
     * presenter together with the comment and user ids.
     */
    override fun showDeleteCommentAndBanConfirmationDialog(commentId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(getString(R.string.dialog_delete_n_ban_confirmation_message, option.text))
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    presenter?.deleteCommentAndBanUser(commentId, userId, option.value)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showDeleteTopicAndBanConfirmationDialog(topicId: String, userId: String, option: DialogOption<DeleteAndBanOption>) {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(getString(R.string.dialog_delete_n_ban_confirmation_message, option.text))
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    presenter?.deleteTopicAndBanUser(topicId, userId, option.value)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Cancel sits in the neutral slot next to the optional report-and-mute action in the negative
     * slot; club topics get no such action. Nothing shows before a topic is loaded.
     */
    override fun showReportTopicDialog(topicId: String) {
        val topic = topic ?: return
        val builder = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_message_topic_report)
                .setPositiveButton(R.string.dialog_button_topic_report) { _, _ ->
                    presenter?.reportTopic(topic)
                }
        if (topic.club == null) {
            builder.setNegativeButton(R.string.dialog_button_topic_report_n_mute_user) { _, _ ->
                presenter?.reportTopicAndMuteAuthor(topic)
            }
        }
        activeDialog = builder.setNeutralButton(android.R.string.cancel, null).show()
    }

    override fun showUnbanDialog(userId: String) {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_message_ban)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    /**
     * Finds the comment by id among the loaded items; if it is not loaded, no dialog shows.
     */
    override fun showViolateCommentDialog(commentId: String, reasons: List<ModerationReason>) {
        val comment = adapter.items?.firstOrNull { it.id == commentId } ?: return
        activeDialog = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.dialog_title_topic_violation_reason)
                .setItems(reasons.map { it.text }.toTypedArray()) { _, i ->
                    presenter?.violateComment(comment, reasons[i])
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showReportCommentDialog(comment: TopicComment) {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_message_topic_comment_report)
                .setPositiveButton(R.string.dialog_button_topic_comment_report) { _, _ ->
                    presenter?.reportCommentTopic(comment)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showPromoteTopicDialog(topic: Topic) {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_promote_topic_dialog_message)
                .setPositiveButton(R.string.dialog_promote_topic_dialog_button) { _, _ ->
                    presenter?.promoteTopic(topic)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showFirstPromoteTopicDialog(topic: Topic) {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_message_topic_featuring)
                .setPositiveButton(R.string.dialog_button_topic_featuring_ok) { _, _ ->
                    presenter?.promoteTopic(topic)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showStopPromotingTopicDialog(topicId: String) {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_message_stop_promoting_message)
                .setPositiveButton(R.string.dialog_message_stop_promoting_button) { _, _ ->
                    presenter?.stopPromotingTopic(topicId)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * The topic must have an author, since the title is built from it with !!.
     */
    override fun showMuteAuthorDialog(topic: Topic) {
        val builder = MaterialAlertDialogBuilder(this)
                .setTitle(topic.author!!.expandTemplateWithFormattedName(this, R.string.dialog_mute_user_title))
                .setMessage(R.string.dialog_mute_user_message)
                .setPositiveButton(R.string.dialog_mute_user_button_mute) { _, _ ->
                    presenter?.muteAuthor(topic)
                }
        // A profile with MODER_VIOLATE_CONTENT gets no mute-and-report option.
        if (currentProfile?.roles?.contains(UserRole.MODER_VIOLATE_CONTENT) != true) {
            builder.setNegativeButton(R.string.dialog_mute_user_button_mute_n_report) { _, _ ->
                presenter?.muteAuthorAndReportTopic(topic)
            }
        }
        activeDialog = builder.setNeutralButton(android.R.string.cancel, null).show()
    }

    override fun showDeleteCommentDialog(commentId: String) {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_message_topic_comment_delete)
                .setPositiveButton(R.string.dialog_button_delete) { _, _ ->
                    presenter?.deleteCommentTopic(commentId)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showRemoveUserFromClubDialog(clubId: String, user: User) {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(user.expandTemplateWithFormattedName(this, R.string.dialog_club_member_remove_message))
                .setPositiveButton(R.string.dialog_club_member_remove_btn) { _, _ ->
                    presenter?.removeUserFromClub(clubId, user)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun showTopicEditNotAllowedDialog() {
        activeDialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_topic_edit_unavailable)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show()
    }

    override fun showClarifyDialog(contentId: String, moderationContentType: ModerationContentType, moderationReason: ModerationReason, isOldContent: Boolean) {
        activeDialog = ModerationDialogs.showClarifyDialog(this) { clarification ->
            presenter?.clarificationEntered(contentId, moderationContentType, moderationReason, clarification, isOldContent)
        }
    }

    /**
     * Each true shows a new blocking progress dialog and replaces the reference; false dismisses
     * the last one shown.
     */
    override fun showScreenBlockerLoader(visible: Boolean) {
        if (visible) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_title_updating_messages))
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * As in blinkComment, positions count comments only, so the headers are added.
     */
    override fun smoothScrollToItem(position: Int) {
        recyclerView.smoothScrollToPosition(position + adapter.headersCount)
    }

    override fun smoothScrollToBottom() {
        // Targets adapter.itemCount rather than a comment position, so no header offset is added.
        recyclerView.smoothScrollToPosition(adapter.itemCount)
    }

    override fun scrollToBottomIfPossible() {
        if (isAtBottom) scrollToBottom()
    }

    override fun showSuggestedFaveView(event: FaveSuggestedEvent) {
        suggestedFaveBottomSheet.bind(event)
    }

    override fun showAddedToFavesToast(isError: Boolean) {
        ToastCompat.makeText(this, if (isError) R.string.toast_suggested_fave_requested else R.string.toast_suggested_fave_added, Toast.LENGTH_SHORT).show()
    }

    /**
     * With the permission held, the talk starts at once; otherwise the system prompt appears and
     * the answer arrives in onRequestPermissionsResult.
     */
    override fun checkMicPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            presenter?.startTalk()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE_MIC_PERMISSION)
        }
    }

    /**
     * A talk without a partner opens nothing.
     */
    override fun openDialer(talk: Talk) {
        val partner = talk.partner ?: return
        DialerActivity.start(this, PrivateTalkData(talk.role, talk.contentType, talk.contentId, partner, talk.title, talk.icon))
    }

    override fun openParticipantsScreen(topicId: String) {
        startActivity(Intent(this, TopicParticipantsActivity::class.java)
                .putExtra(TopicParticipantsActivity.ARG_CONTENT_ID, topicId))
    }

    override fun openLikersScreen(topicId: String) {
        startActivity(Intent(this, LikersActivity::class.java)
                .putExtra(LikersActivity.ARG_CONTENT_ID, topicId)
                .putExtra(LikersActivity.ARG_CONTENT_TYPE, MarkContentType.TOPIC))
    }

    override fun thankModer(isOldContent: Boolean) {
        ToastCompat.makeText(this,
                if (isOldContent) R.string.moder_thanks_old_content else R.string.moder_thanks,
                Toast.LENGTH_SHORT).show()
    }

    override fun close() {
        finish()
    }

    /**
     * A null profile keeps the one already stored.
     */
    override fun showHeader(topic: Topic, profile: Profile?) {
        this.topic = topic
        if (profile != null) currentProfile = profile
        toolbarTopicView.bindTopic(topic)
        updatePlaceholder(topic)
        refreshTopic()
    }

    override fun showOrHideReportedTopic(isReported: Boolean) {
        refreshTopic()
    }

    override fun onUserChanged(user: User) {
        adapter.notifyDataSetChanged()
    }

    override fun showUserMentions(searchString: String, mentions: List<User>) {
        textInput.addSearchResults(searchString, mentions)
    }

    override fun setFoundMentions(users: List<User>, searchString: String) {
        textInput.addSearchResults(searchString, users)
    }

    override fun setCoreMentions(users: List<User>) {
        textInput.setCoreMentions(users)
    }

    override fun setPrimaryContextualMentions(users: List<User>) {
        textInput.setPrimaryContextualMentions(users)
    }

    override fun setSecondaryContextualMentions(users: List<User>) {
        textInput.setSecondaryContextualMentions(users)
    }

    override fun updateMentionUser(jsonObject: JsonObject, gson: Gson) {
        textInput.updateMentionUser(jsonObject, gson)
    }

    override fun showMentionRemovedToast() {
        ToastCompat.makeText(this, R.string.toast_mention_removed, Toast.LENGTH_SHORT).show()
    }

    /**
     * The changer and the adapter receive the same list; showRocketBackgroundPromo below updates
     * only the adapter and may set it to null.
     */
    override fun setRocketBackgroundList(rocketBackgroundList: List<RocketBackground>) {
        rocketPromoBackgroundChanger.setRocketBackgroundList(rocketBackgroundList)
        adapter.rocketBackgroundList = rocketBackgroundList
    }

    override fun showRocketBackgroundPromo(rocketBackgroundList: List<RocketBackground>?) {
        adapter.rocketBackgroundList = rocketBackgroundList
    }

    /**
     * Focus is requested first so the keyboard attaches to the input.
     */
    override fun goToWriteComment() {
        textInput.requestFocus()
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(textInput, 0)
    }

    /**
     * Results that arrive after the popup has closed are dropped.
     */
    override fun likeReactionsLoaded(likeReactions: List<LikeReaction>, hasMore: Boolean) {
        val popup = likeReactionsPopupWindow ?: return
        (popup.contentView as? LikeReactionsPopupView)?.addReactions(likeReactions, hasMore)
    }

    override fun likeReactionLoadError() {
        likeReactionsPopupWindow?.dismiss()
        likeReactionsPopupWindow = null
        likePopupReactionsAnchor = null
    }

    override fun onAuthorMuted(author: User) {
        ToastCompat.makeText(this, author.expandTemplateWithFormattedName(this, R.string.toast_user_muted, TextOn.UNKNOWN),
                Toast.LENGTH_SHORT).show()
    }

    override fun onAuthorMutedAndTopicReported(author: User) {
        ToastCompat.makeText(this, author.expandTemplateWithFormattedName(this, R.string.toast_user_muted_n_topic_reported, TextOn.UNKNOWN),
                Toast.LENGTH_SHORT).show()
    }

    override fun onTopicReportedAndAuthorMuted(author: User) {
        ToastCompat.makeText(this, author.expandTemplateWithFormattedName(this, R.string.toast_topic_reported_n_user_muted, TextOn.UNKNOWN),
                Toast.LENGTH_LONG).show()
    }

    override fun openCarousel(source: String, sourceId: String?, user: User?) {
        CarouselFragment.show(this, supportFragmentManager, source, sourceId, user?.id)
    }

    /**
     * The result comes back to onActivityResult under REQUEST_IGNITE_ROCKET.
     */
    override fun openIgniteRocketPopup(topic: Topic, rocketBackground: RocketBackground?, promoData: String?, recipientId: Int) {
        startActivityForResult(IgniteRocketPopupActivity.createIntent(this, topic, rocketBackground, promoData), REQUEST_IGNITE_ROCKET)
    }

    override fun openMyCardScreen() {
        MyCardActivity.start(this)
    }

    /**
     * Request code 1335 routes this screen's successful result to cardSetUpAndBoosted in
     * onActivityResult.
     */
    override fun openPublishCardScreen(topic: Topic) {
        startActivityForResult(Intent(this, PublishCarouselCardActivity::class.java)
                .putExtra(PublishCarouselCardActivity.ARG_TOPIC, topic), 1335)
    }

    override fun openTopicEditScreen(topic: Topic) {
        TopicEditActivity.start(this, topic)
    }

    /**
     * Any failure to parse or launch, such as no app handling the URL, is printed and swallowed,
     * and the screen stays open.
     */
    override fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    override fun showOrHideBoostingHint(show: Boolean) {
        adapter.shouldShowBoostHint = show
    }

    override fun showOrHideUserBoostingHint(show: Boolean) {
        // The user boosting hint also rebinds position 0, while showOrHideBoostingHint only sets
        // its flag.
        adapter.showUserBoostingHint = show
        adapter.notifyItemChanged(0)
    }

    override fun showTalkRequestPopup(isHtmlPopup: Boolean, author: User, topicId: String) {
        openTalkRequestPaywall(author, topicId, isHtmlPopup)
    }

    override fun showTalkRequestSentToast() {
        ToastCompat.makeText(this, R.string.toast_talk_request_sent, Toast.LENGTH_SHORT).show()
    }

    override fun showTopicVoiceModeChangedToast(isAllowed: Boolean) {
        ToastCompat.makeText(this,
                if (isAllowed) R.string.toast_voice_mode_enabled else R.string.toast_voice_mode_disabled,
                Toast.LENGTH_SHORT).show()
    }

    /**
     * Chooses the HTML paywall or the other one; both receive the user and topic id as extras and
     * request code 1.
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

    /**
     * Jumps to the last adapter item with a fixed offset, then posts updateVisibleRange so the
     * presenter hears the new range after layout.
     */
    fun scrollToBottom() {
        layoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, -1073741824)
        recyclerView.post { updateVisibleRange() }
    }

    /**
     * Does nothing while the activity is below STARTED, so the previously saved anchor stays.
     */
    fun saveScrollAnchor() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        // Records the anchor item and its bottom edge so scrollContentBy can hold it in place.
        anchorPosition = layoutManager.findLastVisibleItemPosition()
        // The holder is null when that position has no view laid out; the anchor is then reset to
        // -1, and scrollContentBy treats its bottom as 0.
        val holder = recyclerView.findViewHolderForAdapterPosition(anchorPosition)
        if (holder == null) {
            anchorPosition = -1
            return
        }
        anchorBottom = holder.itemView.bottom
    }

    /**
     * Skipped while finishing or before initList. Rebinds the header item, forces a full toolbar
     * restyle, and rebinds the compact view with the topic it already holds rather than with
     * this.topic.
     */
    fun refreshTopic() {
        if (!isFinishing && ::adapter.isInitialized) {
            adapter.notifyItemChanged(0)
            updateToolbar(true)
            val shownTopic = toolbarTopicView.topic
            if (shownTopic != null) {
                toolbarTopicView.bindTopic(shownTopic)
            }
        }
    }

    /**
     * Reports the visible comment range (adapter positions less the headers) and the fully visible one.
     */
    fun updateVisibleRange() {
        val presenter = presenter ?: return
        if (!::adapter.isInitialized) return
        val headers = adapter.headersCount
        // Both ends are shifted by the header count; with 1 header, visible positions 0 to 6 are
        // reported as -1 to 5, so a visible header gives a negative start.
        presenter.onCommentsRangeChanged(layoutManager.findFirstVisibleItemPosition() - headers,
                layoutManager.findLastVisibleItemPosition() - headers)
        // The fully visible range goes as its first comment and count, as the chat screens report it: a
        // header fully visible counts from comment 0, and with none fully visible, one partly visible
        // comment is reported with count 0 (else -1).
        val first = layoutManager.findFirstCompletelyVisibleItemPosition() - headers
        val last = layoutManager.findLastCompletelyVisibleItemPosition() - headers
        // Example with 1 header: items 0 to 5 fully visible give first -1 and last 4, sent as (0,
        // 5). With none fully visible, both completely-visible positions are NO_POSITION, so last
        // is negative; a single partly visible row at adapter position 3 is then sent as (2, 0).
        if (last >= 0) {
            presenter.onFullyVisibleCommentsRangeChanged(max(first, 0), last - max(first, 0) + 1)
        } else {
            val firstVisible = layoutManager.findFirstVisibleItemPosition() - headers
            val lastVisible = layoutManager.findLastVisibleItemPosition() - headers
            presenter.onFullyVisibleCommentsRangeChanged(if (firstVisible == lastVisible && lastVisible >= 0) lastVisible else -1, 0)
        }
    }

    /**
     * After showContent, showLoading or showError, exactly one of the loader, the content and the
     * error view is visible.
     */
    fun showContent() {
        loader.visibility = View.GONE
        content.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    fun showLoading() {
        loader.visibility = View.VISIBLE
        content.visibility = View.GONE
        errorView.visibility = View.GONE
    }

    /**
     * Every bottom bar gets the larger of the system and IME insets.
     */
    fun applyInsets(insets: WindowInsetsCompat) {
        // Runs on every inset change, including the keyboard opening. Example: a 48 px navigation
        // bar and a 900 px keyboard give a bottom of 900 for every bar, and the restricted bar
        // gets spacing_small plus 900.
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val bottom = max(systemInsets.bottom, imeInsets.bottom)
        val faveView: View = suggestedFaveBottomSheet
        faveView.setPadding(faveView.paddingLeft, faveView.paddingTop, faveView.paddingRight, bottom)
        membershipContainer.setPadding(membershipContainer.paddingLeft, membershipContainer.paddingTop,
                membershipContainer.paddingRight, bottom)
        // The restricted bar keeps its own base padding on top of the inset.
        val restrictedBottom = (bottomPaddingLazy.value as Int) + bottom
        commentsRestrictedContainer.setPadding(commentsRestrictedContainer.paddingLeft,
                commentsRestrictedContainer.paddingTop, commentsRestrictedContainer.paddingRight, restrictedBottom)
        inputContainer.setPadding(inputContainer.paddingLeft, inputContainer.paddingTop, inputContainer.paddingRight, bottom)
        errorView.setPadding(errorView.paddingLeft, errorView.paddingTop, errorView.paddingRight, bottom)
        loader.setPadding(loader.paddingLeft, loader.paddingTop, loader.paddingRight, bottom)
        // The toolbar wrapper grows above its base height by the status bar inset.
        val layoutParams = toolbarWrapperView.layoutParams
        // Example: a 168 px action bar and a 72 px status bar make the wrapper 240 px tall.
        layoutParams.height = (toolbarHeightLazy.value as Int) + systemInsets.top
        toolbarWrapperView.layoutParams = layoutParams
        // If the list was at the bottom, it is scrolled there again so the newest comment stays
        // visible above the keyboard or the resized bars.
        if (topic != null && ::adapter.isInitialized && isAtBottom) {
            scrollToBottom()
        }
    }
}
