/*
 * Base activity for MVP screens that applies the saved night mode before creation, wraps each
 * screen's layout in a shared toolbar frame with a connectivity indicator, and layers overlay
 * views (talk request notification, game invitation, survey popup, mini dialer) over the content
 * root. Each overlay view is created lazily on first use and added to android.R.id.content, and a
 * flag records the inflation so lifecycle code can check its visibility without creating it. The
 * three event streams are subscribed in onResume and dropped in onPause. Each stream shows one
 * item and then unsubscribes until the user acts on that view, which subscribes again. A global
 * layout listener infers the soft keyboard from the root height and pauses the streams while it is
 * open. Accepting a talk request runs a microphone permission flow and may then run a notification
 * permission flow, both finished in onRequestPermissionsResult.
 */
package com.brirelor.wakiex.presentation.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.AlertContent
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameInvitation
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.talk.SurveyPopupData
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.foundation.IntercomUtils
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.ConnectivityState
import com.brirelor.wakiex.presentation.foundation.NightModePrefs
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.extentions.areNotificationsAllowed
import com.brirelor.wakiex.presentation.helper.NightModeType
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.mvp.core.MvpActivity
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.model.Talk
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import com.brirelor.wakiex.presentation.ui.fragment.feed.CarouselFragment
import com.brirelor.wakiex.presentation.ui.widget.ConnectivityView
import com.brirelor.wakiex.presentation.ui.widget.SurveyPopupView
import com.brirelor.wakiex.presentation.ui.widget.bytesun.BytesunGameInvitationView
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView
import com.brirelor.wakiex.presentation.ui.widget.requests.TalkRequestNotificationView

import kotterknife.bindOptionalView

import rx.Subscriber
import rx.Subscription
import rx.subscriptions.Subscriptions

import timber.log.Timber

/**
 * VIEW and PRESENTER are handed to MvpActivity unchanged; subclasses tune behaviour by overriding
 * the open flags below rather than the lifecycle methods.
 */
abstract class BaseActivity<VIEW, PRESENTER : IMvpPresenter<in VIEW>> : MvpActivity<VIEW, PRESENTER>() {
    /**
     * When true, setContentView does not pad the content frame by the toolbar wrapper's height, so
     * content is laid out under the toolbar.
     */
    protected open val isOverlayActionBar: Boolean = false
    /**
     * Compared with the topic id of each incoming talk request in observeTalkRequestsIfNeeded; on
     * a match, all notifications for this topic are removed instead of shown.
     */
    protected val ignoredTopicId: String? = null
    /**
     * Written only by the global layout listener, so it reflects the inferred keyboard state after
     * the latest layout pass.
     */
    var keyboardOpened: Boolean = false
        private set
    /**
     * Assigned only in setContentView(Int); reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: MaterialToolbar
        private set
    /**
     * Null when the inflated layout has no view with this id, which is why every user of it
     * returns early or asserts non-null.
     */
    protected val toolbarWrapper: View? by bindOptionalView(R.id.toolbar_wrapper)
    private val actionBarProgressBar: ProgressBar? by bindOptionalView(R.id.action_bar_progress_bar)
    /**
     * Assigned only in setConnectivityViewAnchor. setContentView calls it for layouts without
     * their own toolbar; a layout with its own toolbar must call it before onResume when
     * isShowConnectivityView is true, or subscribeToConnectivityStateUpdates throws.
     */
    private lateinit var connectivityView: ConnectivityView
    /**
     * Holds the most recently shown dialog so onDestroy can dismiss it; each new dialog replaces
     * the reference, so only the latest one is dismissed there.
     */
    private var alertDialog: Dialog? = null
    /**
     * Starts as an empty subscription so onPause can unsubscribe even when onResume never
     * subscribed.
     */
    private var connectivityStateSubscription: Subscription = Subscriptions.empty()

    protected val appComponent by fastLazy { (application as App).component }
    protected val app by fastLazy { application as App }

    protected open val isScreenAuthenticated = true

    /**
     * Gates survey popup observation; when false, both observeSurveyPopupEventsIfNeeded and its
     * unsubscribe counterpart return immediately.
     */
    open val canShowPopups = true
    open var canShowGeneralPopup = canShowPopups

    protected open val isShowConnectivityView = true
    protected open val isShowTalkRequests = true
    protected open val canShowBytesunGameInvitations = true

    protected open val canShowMiniDialer = true

    private val talkRequestManager by fastLazy { appComponent.talkRequestsManager }
    private val bytesunGameInvitationManager by fastLazy { appComponent.bytesunGameInvitationManager }
    private val surveyPopupManager by fastLazy { appComponent.surveyPopupManager }

    /**
     * Toggled by carouselOpened and carouselClosed; while true, incoming talk requests are cleared
     * instead of shown.
     */
    var isCarouselOpened: Boolean = false
        private set

    /**
     * Set inside the lazy initializers below, so code can ask whether a view exists without
     * touching the lazy property and inflating it.
     */
    private var isTalkRequestViewInflated = false
    private var isBytesunGameInvitationViewInflated = false
    private var isSurveyPopupViewInflated = false

    /**
     * Notification whose accept is waiting on the microphone permission result; it is consumed and
     * cleared when the permission is granted.
     */
    private var checkingPermissionTalkRequestNotification: TalkRequestNotification? = null
    /**
     * Request waiting for notification permission before subscribing. Set when an accepted
     * request's author is unavailable, cleared by the dialog's positive button or by
     * subscribePendingTalkRequest.
     */
    private var talkRequestNotificationToSubscribe: TalkRequestNotification? = null
    /**
     * elapsedRealtime of the last POST_NOTIFICATIONS request, used to tell a denial without any
     * system dialog from a denial the user made.
     */
    private var lastTimeNotificationPermissionRequested: Long = 0

    /**
     * Each of these is replaced on every new subscribe call; only the latest one is reachable for
     * unsubscribing.
     */
    private var talkRequestsSubscription: Subscription? = null
    private var bytesunGameInvitationsSubscription: Subscription? = null
    private var surveyPopupSubscription: Subscription? = null
    private var talkSubscription: Subscription? = null
    /**
     * True only between onResume and onPause; the keyboard handlers start or stop the event
     * streams only while it is true.
     */
    protected var isActivityResumed: Boolean = false
        private set

    private val talkSessionManager by fastLazy { appComponent.talkSessionManager }

    /**
     * Used to map left and right system bar insets onto start and end margins.
     */
    protected val isRtl by fastLazy { resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL }

    /**
     * When false, each lazy overlay view adds the system bar insets to its margins when it is
     * first created; changing it afterwards does not move views that already exist.
     */
    protected var decorFitsSystemWindows = true

    var onKeyboardVisibilityChanged: ((visible: Boolean) -> Unit)? = null

    /**
     * Last computed height difference; the layout listener returns early when a new pass gives the
     * same value, so callbacks fire only on change.
     */
    private var keyboardHeight: Int = 0
    protected val activityRootView: View by fastLazy { window.decorView.findViewById<View>(android.R.id.content) }
    private val nightModePrefs: NightModePrefs by fastLazy { NightModePrefs(this) }
    /**
     * Always at least 1 because requestCountChanged clamps it: 0 or -3 become 1, 5 stays 5.
     */
    private var requestCount = 1
    /**
     * Inflated on first access and added to the content root. Both click handlers tell the manager
     * first and then subscribe again, because onNext unsubscribed before showing the popup.
     */
    private val surveyPopupView: SurveyPopupView by fastLazy {
        isSurveyPopupViewInflated = true
        val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        (rootView.inflateChild(R.layout.survey_popup) as SurveyPopupView).apply {
            actionsListener = object : SurveyPopupView.ActionsListener {
                override fun onButtonClick(popupId: String, buttonId: String) {
                    surveyPopupManager.onButtonClick(popupId, buttonId)
                    observeSurveyPopupEventsIfNeeded()
                }

                override fun onCloseClick(popupId: String) {
                    surveyPopupManager.onCloseClick(popupId)
                    observeSurveyPopupEventsIfNeeded()
                }
            }

            // rootWindowInsets is read here, so the decor view must already be attached when this
            // view is first accessed in edge-to-edge mode.
            if (!this@BaseActivity.decorFitsSystemWindows) {
                // offset the view by the system bar insets in edge-to-edge mode
                val insets = WindowInsetsCompat.toWindowInsetsCompat(window.decorView.rootWindowInsets)
                    .getInsets(WindowInsetsCompat.Type.systemBars())

                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // In RTL, start is the right edge: with insets left 10 and right 30,
                    // marginStart grows by 30 and marginEnd by 10.
                    marginStart += (if (isRtl) insets.right else insets.left)
                    topMargin += insets.top
                    marginEnd += (if (isRtl) insets.left else insets.right)
                    bottomMargin += insets.bottom
                    // Reassigning the same params object makes the view lay out again with the
                    // enlarged margins.
                    layoutParams = this
                }
            }
            rootView.addView(this)
        }
    }
    /**
     * Inflated on first access; the all-requests button is shown only when this activity is
     * MainActivity.
     */
    protected val talkRequestNotificationView: TalkRequestNotificationView by fastLazy {
        isTalkRequestViewInflated = true
        val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        (rootView.inflateChild(R.layout.talk_request_notification) as TalkRequestNotificationView).apply {
            setAllRequestsButtonVisible(this@BaseActivity is MainActivity)
            listener = object : TalkRequestNotificationView.TalkRequestNotificationActionsListener {
                override fun acceptClicked(notification: TalkRequestNotification) {
                    // The manager is told about the click before the active-talk check, so it is
                    // notified even when the accept goes no further.
                    talkRequestManager.acceptClicked(notification)

                    // With a talk already active, only the already-in-call dialog is shown; the
                    // permission flow and the accept call are skipped.
                    if (talkSessionManager.hasActiveTalk) {
                        MaterialAlertDialogBuilder(this@BaseActivity)
                                .setMessage(R.string.dialog_already_in_call_message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        return
                    }
                    checkTalkRequestMicPermissions(notification)
                }

                override fun requestCancelled(notification: TalkRequestNotification) {
                    talkRequestManager.requestCancelled(notification)
                    // Showing a notification dropped the subscription, so the next request arrives
                    // only after subscribing again here.
                    observeTalkRequestsIfNeeded()
                }

                override fun gotoRequestsClicked(notification: TalkRequestNotification) {
                    talkRequestManager.gotoRequestsClicked(notification)
                    // Opens the carousel focused on this request id, with "notify_block_button" as
                    // the source tag; seeDetailsClicked passes the same arguments.
                    CarouselFragment.show(
                        this@BaseActivity,
                        supportFragmentManager,
                        "notify_block_button",
                        null,
                        null,
                        notification.request.id,
                        "carousel_from_request"
                    )
                }

                override fun seeDetailsClicked(notification: TalkRequestNotification) {
                    talkRequestManager.seeDetailsClicked(notification)
                    CarouselFragment.show(
                        this@BaseActivity,
                        supportFragmentManager,
                        "notify_block_button",
                        null,
                        null,
                        notification.request.id,
                        "carousel_from_request"
                    )
                }

                override fun allRequestsClicked(notification: TalkRequestNotification) {
                    talkRequestManager.allRequestsClicked(notification)
                    // Unlike the other carousel openings, this passes no request id and uses the
                    // "button" source tag.
                    CarouselFragment.show(
                        this@BaseActivity,
                        supportFragmentManager,
                        "button",
                        null,
                        null,
                        null,
                        "carousel_from_request"
                    )
                }

                override fun userClicked(notification: TalkRequestNotification) {
                    talkRequestManager.userClicked(notification)
                    // Same carousel call as the button actions but tagged "notify_block_avatar",
                    // so the source records that the avatar was tapped.
                    CarouselFragment.show(
                        this@BaseActivity,
                        supportFragmentManager,
                        "notify_block_avatar",
                        null,
                        null,
                        notification.request.id,
                        "carousel_from_request"
                    )
                }
            }

            if (!this@BaseActivity.decorFitsSystemWindows) {
                // offset the view by the system bar insets in edge-to-edge mode
                val insets = WindowInsetsCompat.toWindowInsetsCompat(window.decorView.rootWindowInsets)
                    .getInsets(WindowInsetsCompat.Type.systemBars())

                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart += (if (isRtl) insets.right else insets.left)
                    topMargin += insets.top
                    marginEnd += (if (isRtl) insets.left else insets.right)
                    bottomMargin += insets.bottom
                    layoutParams = this
                }
            }
            rootView.addView(this)
        }
    }
    /**
     * Inflated on first access; accept and decline both subscribe again after telling the manager,
     * because showing an invitation ended the subscription.
     */
    protected val bytesunGameInvitationView: BytesunGameInvitationView by fastLazy {
        isBytesunGameInvitationViewInflated = true
        val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        (rootView.inflateChild(R.layout.bytesun_game_invitation) as BytesunGameInvitationView).apply {
            listener = object : BytesunGameInvitationView.BytesunGameInvitationActionListener {
                override fun acceptClicked(invitation: BytesunGameInvitation) {
                    bytesunGameInvitationManager.acceptClicked(invitation)
                    observeBytesunGameInvitationsIfNeeded()
                }

                override fun declineClicked(invitation: BytesunGameInvitation) {
                    bytesunGameInvitationManager.declineClicked(invitation)
                    observeBytesunGameInvitationsIfNeeded()
                }
            }

            if (!this@BaseActivity.decorFitsSystemWindows) {
                // offset the view by the system bar insets in edge-to-edge mode
                val insets = WindowInsetsCompat.toWindowInsetsCompat(window.decorView.rootWindowInsets)
                    .getInsets(WindowInsetsCompat.Type.systemBars())

                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart += (if (isRtl) insets.right else insets.left)
                    topMargin += insets.top
                    marginEnd += (if (isRtl) insets.left else insets.right)
                    bottomMargin += insets.bottom
                    layoutParams = this
                }
            }
            rootView.addView(this)
        }
    }
    /**
     * Unlike the other overlays, it is added before its gravity is set and gets
     * decorFitsSystemWindows itself instead of inset margins. onStart, carouselClosed, the
     * keyboard handlers and onDestroy all touch it, and whichever touches it first inflates it.
     */
    private val miniDialerView: MiniDialerView by fastLazy {
        val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        (rootView.inflateChild(R.layout.mini_dialer) as MiniDialerView).apply {
            listener = miniDialerActionsListener
            decorFitsSystemWindows = this@BaseActivity.decorFitsSystemWindows
            rootView.addView(this)
            (layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.TOP or Gravity.LEFT
                layoutParams = this
            }
        }
    }

    /**
     * Club talks open ClubActivity and private talks open DialerActivity; touch-state and
     * position-saved events are ignored in this class.
     */
    private val miniDialerActionsListener by fastLazy {
        object : MiniDialerView.Listener {
            override fun onMiniDialerClubTalkClicked(clubItem: ClubItem) {
                ClubActivity.start(this@BaseActivity, clubItem.id, clubItem)
            }

            override fun onMiniDialerPrivateTalkClicked(privateTalkData: PrivateTalkData) {
                DialerActivity.start(this@BaseActivity, privateTalkData)
            }

            override fun isTouchingStateChanged(isTouching: Boolean) {
                // no-op
            }

            override fun onPositionSaved() {
                // no-op
            }
        }
    }

    /**
     * Looks up the platform status_bar_height dimension by name; getIdentifier returns 0 when none
     * exists, which yields a height of 0.
     */
    protected val statusBarHeight: Int by fastLazy {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * Hook run after the night mode is applied and the screen is tracked, but before
     * super.onCreate.
     */
    protected open fun onPreCreate() {

    }

    /**
     * Hook called by setUpdating with the inverse of the updating flag.
     */
    protected open fun setEnabled(enabled: Boolean) {

    }

    protected open fun onKeyboardOpened() {

    }

    protected open fun onKeyboardClosed() {

    }

    protected fun getNightMode(): NightModeType {
        return nightModePrefs.nightMode
    }

    protected fun saveNightMode(nightMode: NightModeType) {
        nightModePrefs.saveNightMode(nightMode)
    }

    /**
     * AppCompatDelegate.setDefaultNightMode sets the mode for the whole app, not just this
     * activity.
     */
    protected fun applyNightMode(nightMode: NightModeType) {
        AppCompatDelegate.setDefaultNightMode(nightMode.value)
    }

    private fun initAndApplyNightMode() {
        applyNightMode(getNightMode())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the activity is created in the chosen mode rather than
        // being recreated after creation.
        initAndApplyNightMode()

        CrashlyticsUtils.trackCurrentScreen(javaClass.simpleName)
        (application as App).setOnAuthenticatedScreen(isScreenAuthenticated)

        onPreCreate()

        super.onCreate(savedInstanceState)

        // Only on a fresh creation, so a restored activity does not report the same push open
        // again.
        if (savedInstanceState == null) {
            intent.getStringExtra("ARG_PUSH_ID")
                    ?.let { (application as App).sendPushOpened(it) }
        }

        addListenerToRootView()
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so a pending request is subscribed once the user returns with
        // notifications now allowed.
        if (areNotificationsAllowed()) {
            subscribePendingTalkRequest()
        }

        if (isScreenAuthenticated && canShowMiniDialer) {
            miniDialerView.onStart()
            // Held until onStop; each emitted talk state is passed on to the mini dialer.
            talkSubscription = talkSessionManager.talk.subscribe { talk ->
                Timber.tag("minidialer").e("talk = $talk")
                // Both connecting and connected states may carry a ClubItem; any other talk or
                // entity leaves both values null.
                val hasClubInPendingConnection = (talk as? Talk.Connecting<*>)?.entity as? ClubItem
                val hasClubInConnection = (talk as? Talk.Connected<*>)?.entity as? ClubItem
                val activeClubId = hasClubInPendingConnection?.id ?: hasClubInConnection?.id ?: "INVALID"
                // For an activity that is not ClubActivity the left side is null and never equals
                // the string, so the dialer shows the talk; inside ClubActivity with clubId "c1"
                // and a club talk on "c1", it gets Talk.None.
                val isInsideTheSameClub = (this as? ClubActivity)?.clubId == activeClubId

                // do not show mini dialer while the inner club is active
                miniDialerView.bindTalk(if (isInsideTheSameClub) Talk.None else talk)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Set after super.onResume and cleared in onPause, so the keyboard handlers act only while
        // the screen is in the foreground.
        isActivityResumed = true
        (application as App).setOnAuthenticatedScreen(isScreenAuthenticated)

        if (isShowConnectivityView) {
            subscribeToConnectivityStateUpdates()
        }

        BrirelorAnalytics.onResume(this)

        // Subscribe only when no notification is on screen; a visible notification keeps the
        // stream paused until the user acts on it.
        if (!isTalkRequestViewInflated || talkRequestNotificationView.visibility == View.GONE) {
            observeTalkRequestsIfNeeded()
        }
        if (!isBytesunGameInvitationViewInflated || bytesunGameInvitationView.visibility == View.GONE) {
            observeBytesunGameInvitationsIfNeeded()
        }
        if (!isSurveyPopupViewInflated || surveyPopupView.visibility == View.GONE) {
            observeSurveyPopupEventsIfNeeded()
        }
    }

    override fun onPause() {
        super.onPause()

        isActivityResumed = false

        // Every stream started in onResume is stopped here; each unsubscribe helper returns early
        // when its feature flag is off.
        unsubscribeFromConnectivityStateUpdates()
        BrirelorAnalytics.onPause(this)
        unsubscribeFromTalkRequestsIfNeeded()
        unsubscribeFromBytesunGameInvitationsIfNeeded()
        unsubscribeFromSurveyPopupIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        // Same condition as onStart, so the talk subscription and the mini dialer start and stop
        // as a pair.
        if (isScreenAuthenticated && canShowMiniDialer) {
            talkSubscription?.unsubscribe()
            miniDialerView.onStop()
        }
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy, so no keyboard callback reaches the mini
        // dialer during teardown.
        removeListenerFromRootView()

        super.onDestroy()
        alertDialog?.dismiss()

        // Checked by flag so that destroying does not inflate a notification view that was never
        // shown.
        if (isTalkRequestViewInflated) {
            talkRequestNotificationView.destroy()
        }
        talkRequestsSubscription?.unsubscribe()
        surveyPopupSubscription?.unsubscribe()
        miniDialerView.destroy()
    }

    override fun onBackPressed() {
        // A visible talk request notification consumes Back before the activity does.
        if (isTalkRequestViewInflated && talkRequestNotificationView.visibility != View.GONE) {
            talkRequestNotificationView.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A layout with its own toolbar is used as-is, without the base frame, connectivity view or
     * padding. Any other layout is placed inside activity_base's content frame under the shared
     * toolbar.
     */
    override fun setContentView(layoutResId: Int) {
        val activityView = layoutInflater.inflate(layoutResId, null, false)
        val toolbar: MaterialToolbar? = activityView.findViewById(R.id.toolbar)

        if (toolbar != null) {
            this.toolbar = toolbar
            super.setContentView(activityView)
        } else {
            val rootView = findViewById<View>(android.R.id.content) as ViewGroup
            val baseView = rootView.inflateChild<View>(R.layout.activity_base)

            // add children to content frame
            val contentFrame = baseView.findViewById<FrameLayout>(R.id.content_frame)
            // The connectivity view is anchored to the same frame, so it is added after the
            // screen's content and sits above it.
            contentFrame.addView(activityView)

            // add reference view to connectivity indicator
            setConnectivityViewAnchor(contentFrame)

            if (!isOverlayActionBar) {
                // The toolbar wrapper's height is known only after layout, so the top padding
                // follows it after each layout (none while a screen hides the wrapper, as the main
                // screen does on some tabs). Without it, the content would sit under the toolbar.
                val wrapper = baseView.findViewById<View>(R.id.toolbar_wrapper)
                contentFrame.viewTreeObserver.addOnGlobalLayoutListener {
                    val contentPadding = if (wrapper.visibility == View.GONE) 0 else wrapper.height
                    // Example: a visible wrapper 168 px tall gives a top padding of 168; when
                    // hidden the padding is 0. The inequality check avoids calling setPadding on
                    // every pass, since each call requests another layout.
                    if (contentFrame.paddingTop != contentPadding) contentFrame.setPadding(0, contentPadding, 0, 0)
                }
            }

            // add toolbar
            this.toolbar = baseView.findViewById<View>(R.id.toolbar) as MaterialToolbar
            super.setContentView(baseView)
        }

        // Both paths end here, so the toolbar always becomes the support action bar and starts
        // with its shadow shown.
        setSupportActionBar(this.toolbar)
        showToolbarShadow(true)
    }

    /**
     * Only the layout-resource variant is supported; both View variants end in
     * UnsupportedOperationException.
     */
    final override fun setContentView(view: View) {
        setContentView(view, null)
    }

    final override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        throw UnsupportedOperationException("Use setContentView(Int) instead")
    }

    /**
     * Does nothing when the layout has no action bar progress bar.
     */
    fun setActionBarProgressBarVisibility(visible: Boolean) {
        actionBarProgressBar ?: return
        actionBarProgressBar!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected fun setUpdating(updating: Boolean) {
        setActionBarProgressBarVisibility(updating)
        setEnabled(!updating)
    }

    protected fun requestCountChanged(count: Int) {
        // Example: a count of 0 is stored as 1. A hidden view gets the stored count the next time
        // observeTalkRequestsIfNeeded shows a notification.
        this.requestCount = Math.max(count, 1)
        if (isTalkRequestViewInflated && talkRequestNotificationView.visibility == View.VISIBLE) {
            talkRequestNotificationView.requestCountChanged(requestCount)
        }
    }

    /**
     * Routes the two request codes from the companion object; any other code goes to the
     * superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                //If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission was granted
                    val notification = checkingPermissionTalkRequestNotification ?: return
                    onTalkRequestMicPermissionGranted(notification)
                    checkingPermissionTalkRequestNotification = null
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    alertDialog = PermissionDialogs.showMicrophoneDialog(this) { _, _ ->
                        val listener = Intent()
                        listener.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", packageName, null)
                        listener.data = uri
                        startActivity(listener)
                    }
                }
                return
            }
            TALK_REQUEST_NOTIFICATION_PERMISSION_REQUEST_CODE -> {
                //If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission was granted
                    subscribePendingTalkRequest()
                } else if (SystemClock.elapsedRealtime() - lastTimeNotificationPermissionRequested < SHOW_DIALOG_AFTER) {
                    // Permission dialog is not shown automatically (and onRequestPermissionsResult called) - request limit exceeded.
                    // Show the dialog with settings.
                    showAppSettingsDialog()
                }
                return
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                return
            }
        }

    }

    /**
     * Stores the notification before requesting, so onRequestPermissionsResult can continue the
     * accept; with the permission already held, it goes straight to the accept.
     */
    private fun checkTalkRequestMicPermissions(notification: TalkRequestNotification) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // microphone permission is not granted
            checkingPermissionTalkRequestNotification = notification
            // When a rationale is due, the permission is requested only from the dialog's button,
            // not right away.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                alertDialog = PermissionDialogs.showMicrophoneDialog(this) { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), PERMISSION_REQUEST_CODE)
                }
            } else {
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), PERMISSION_REQUEST_CODE)
            }
            return
        }

        onTalkRequestMicPermissionGranted(notification)
    }

    /**
     * When the manager invokes the callback, the notification is kept for a later subscription and
     * the user is asked whether to be notified.
     */
    private fun onTalkRequestMicPermissionGranted(notification: TalkRequestNotification) {
        // mic permission granted
        talkRequestManager.acceptTalkRequest(notification) {
            talkRequestNotificationToSubscribe = it
            showTalkRequestUnavailableDialog(it)
        }
    }

    /**
     * Hiding the wrapper also drops the content frame's top padding to 0 on the next layout pass.
     */
    fun hideToolbar() {
        toolbarWrapper ?: return
        toolbarWrapper!!.visibility = View.GONE
    }

    fun showToolbar() {
        toolbarWrapper ?: return
        toolbarWrapper!!.visibility = View.VISIBLE
    }

    /**
     * Calling it again adds a second view, and the field then refers only to the newest one. The
     * reconnect button moves the app's connectivity state to connecting.
     */
    fun setConnectivityViewAnchor(anchorView: ViewGroup) {
        connectivityView = anchorView.inflateChild(R.layout.widget_connectivity) as ConnectivityView
        anchorView.addView(connectivityView)
        connectivityView.setOnReconnectClickListener {
            (application as App).setConnectivityStateConnecting()
        }
    }

    fun setConnectivityToolbarMargin(withToolbar: Boolean) {
        // Posted so the toolbar wrapper has been measured; when withToolbar is true the layout
        // must contain the wrapper, or the non-null assertion throws.
        connectivityView.post {
            val connectivityParams = connectivityView.layoutParams
            var topMargin = 0
            if (withToolbar) {
                topMargin = toolbarWrapper!!.height
            }

            (connectivityParams as ViewGroup.MarginLayoutParams).setMargins(0, topMargin, 0, 0)
        }
    }

    private fun subscribeToConnectivityStateUpdates() {
        // bring bottom view to front to properly animate it
        connectivityView.bringToFront()
        connectivityStateSubscription = (application as App).subscribeToConnectivityStateUpdates { state ->
            when (state) {
                ConnectivityState.NORMAL -> connectivityView.hide()
                ConnectivityState.CONNECTING -> connectivityView.showConnecting()
                ConnectivityState.JUST_CONNECTED -> connectivityView.showConnected()
                // Each connectivity state maps to exactly one indicator call; NORMAL hides it.
                ConnectivityState.CONNECTION_TIMEOUT -> connectivityView.showError()
            }
        }
    }

    private fun unsubscribeFromConnectivityStateUpdates() {
        connectivityStateSubscription.unsubscribe()
    }

    fun showIntercomLauncher() {
        IntercomUtils.showLauncher()
    }

    fun hideIntercomLauncher() {
        IntercomUtils.hideLauncher()
    }

    fun showToolbarShadow(show: Boolean) {
        // The elevation is computed even when there is no wrapper to apply it to.
        val elevation = if (show) resources.getDimensionPixelSize(R.dimen.toolbar_elevation) else 0
        toolbarWrapper ?: return
        toolbarWrapper!!.elevation = elevation.toFloat()
    }

    fun showAlertDialog(alertContent: AlertContent) {
        // Replaces the stored dialog, so onDestroy dismisses this one unless another is shown
        // later.
        alertDialog = MaterialAlertDialogBuilder(this)
                .setTitle(alertContent.title)
                .setMessage(alertContent.message)
                .setPositiveButton(alertContent.button, null)
                .setCancelable(true)
                .show()
    }

    internal fun carouselOpened() {
        isCarouselOpened = true
    }

    /**
     * Closing the carousel puts the mini dialer back at its saved position and resumes talk
     * request observation unless a notification is still showing.
     */
    open fun carouselClosed() {
        isCarouselOpened = false
        miniDialerView.moveToSavedPosition()
        if (!isTalkRequestViewInflated || talkRequestNotificationView.visibility == View.GONE) {
            observeTalkRequestsIfNeeded()
        }
    }

    internal fun moveMiniDialerToSavedPosition() {
        miniDialerView.moveToSavedPosition()
    }

    /**
     * Always drops the current subscription first, so repeated calls never stack subscriptions; it
     * does so even when talk requests are turned off.
     */
    private fun observeTalkRequestsIfNeeded() {
        talkRequestsSubscription?.unsubscribe()
        if (!isShowTalkRequests) return

        talkRequestsSubscription = talkRequestManager.observeNewNotifications()
            .subscribe(object : Subscriber<TalkRequestNotification>() {
                override fun onNext(notification: TalkRequestNotification) {
                    // One notification at a time: the stream is closed before handling, and each
                    // branch either shows the item or subscribes again.
                    talkRequestsSubscription?.unsubscribe()
                    when {
                        isCarouselOpened -> {
                            // Requests that arrive while the carousel is open are cleared, not
                            // queued, and observation continues.
                            talkRequestManager.removeAllNotifications()
                            observeTalkRequestsIfNeeded()
                        }

                        ignoredTopicId == notification.request.topic.id -> {
                            ignoredTopicId?.let { talkRequestManager.removeAllNotificationsForTopic(it) }
                            observeTalkRequestsIfNeeded()
                        }

                        else -> {
                            // The current count is pushed right after showing, since changes made
                            // while the view was hidden were not delivered to it.
                            talkRequestNotificationView.showNotification(notification)
                            talkRequestNotificationView.requestCountChanged(requestCount)
                        }
                    }
                }

                override fun onCompleted() {
                    // no-op
                }

                override fun onError(e: Throwable) {
                    // no-op
                }
            })
    }

    /**
     * Returns early when talk requests are off; observeTalkRequestsIfNeeded never subscribes in
     * that case.
     */
    private fun unsubscribeFromTalkRequestsIfNeeded() {
        if (!isShowTalkRequests) return
        talkRequestsSubscription?.unsubscribe()
    }

    /**
     * Replaces the stored subscription with a new one; onNext closes it after showing a single
     * invitation.
     */
    private fun observeBytesunGameInvitationsIfNeeded() {
        if (!canShowBytesunGameInvitations) return

        bytesunGameInvitationsSubscription = bytesunGameInvitationManager.observeNewInvitations()
                .subscribe(object : Subscriber<BytesunGameInvitation>() {
                    override fun onNext(notification: BytesunGameInvitation) {
                        bytesunGameInvitationsSubscription?.unsubscribe()
                        bytesunGameInvitationView.showInvitation(notification)
                    }

                    override fun onCompleted() {
                        // no-op
                    }

                    override fun onError(e: Throwable) {
                        // no-op
                    }
                })
    }

    private fun unsubscribeFromBytesunGameInvitationsIfNeeded() {
        if (!canShowBytesunGameInvitations) return
        bytesunGameInvitationsSubscription?.unsubscribe()
    }

    /**
     * Same one-item pattern as the other streams: the popup is shown and the subscription closed
     * until a button or close click subscribes again.
     */
    private fun observeSurveyPopupEventsIfNeeded() {
        if (!canShowPopups) return

        surveyPopupSubscription = surveyPopupManager.observe()
                .subscribe(object : Subscriber<SurveyPopupData>() {
                    override fun onNext(popupData: SurveyPopupData) {
                        surveyPopupSubscription?.unsubscribe()
                        surveyPopupView.show(popupData)
                    }

                    override fun onCompleted() {
                        // no-op
                    }

                    override fun onError(e: Throwable) {
                        // no-op
                    }
                })
    }

    private fun unsubscribeFromSurveyPopupIfNeeded() {
        if (!canShowPopups) return
        surveyPopupSubscription?.unsubscribe()
    }

    /**
     * Registered in onCreate and removed in onDestroy, using the same listener instance for both.
     */
    private fun addListenerToRootView() {
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    private fun removeListenerFromRootView() {
        activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    /**
     * Infers the keyboard from the height missing from the root view. Example: screen 2400, root
     * 1500, status bar 100 gives 800, above 50, so open; root 2300 gives 0, so closed.
     */
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val screenHeight = resources.displayMetrics.heightPixels
        val height = screenHeight - activityRootView.height - statusBarHeight
        if (height == keyboardHeight) {
            return@OnGlobalLayoutListener
        }

        keyboardHeight = height

        if (height > 50) { // keyboard is opened
            // The opened and closed callbacks fire only on a change of state, not on every change
            // of height.
            if (!keyboardOpened) {
                keyboardOpened = true
                onKeyboardOpenedInternal()
            }
        } else { // keyboard is closed
            if (keyboardOpened) {
                keyboardOpened = false
                onKeyboardClosedInternal()
            }
        }
    }

    /**
     * Resumes the event streams only while resumed, since onResume handles them otherwise; the
     * mini dialer is told the parent size changed in every case.
     */
    private fun onKeyboardClosedInternal() {
        if (isActivityResumed) {
            observeTalkRequestsIfNeeded()
            observeBytesunGameInvitationsIfNeeded()
            observeSurveyPopupEventsIfNeeded()
        }
        miniDialerView.onParentSizeChanged()
        onKeyboardVisibilityChanged?.invoke(false)
        onKeyboardClosed()
    }

    /**
     * Pauses the event streams so overlays do not appear over an open keyboard, then notifies the
     * mini dialer, the callback property and the subclass hook, in that order.
     */
    private fun onKeyboardOpenedInternal() {
        if (isActivityResumed) {
            unsubscribeFromTalkRequestsIfNeeded()
            unsubscribeFromBytesunGameInvitationsIfNeeded()
            unsubscribeFromSurveyPopupIfNeeded()
        }
        miniDialerView.onParentSizeChanged()
        onKeyboardVisibilityChanged?.invoke(true)
        onKeyboardOpened()
    }

    private fun showTalkRequestUnavailableDialog(notification: TalkRequestNotification) {
        // No dialog once the activity is finishing.
        if (isFinishing) return

        // The message variant follows the author's gender, with MALE, FEMALE and a fallback for
        // any other value, and takes the author's name as its format argument.
        val message = getString(when (notification.request.author.gender) {
            Gender.MALE -> R.string.detailed_talk_request_user_unavailable_dialog_message_male
            Gender.FEMALE -> R.string.detailed_talk_request_user_unavailable_dialog_message_female
            else -> R.string.detailed_talk_request_user_unavailable_dialog_message_other
        }, notification.request.author.name)

        // The negative button (the _yes string) goes on to the notification check; the positive
        // one (the _no string) discards the pending request.
        alertDialog = MaterialAlertDialogBuilder(this)
            .setMessage(message)
            .setNegativeButton(R.string.detailed_talk_request_user_unavailable_dialog_button_yes) { _, _ ->
                checkIfNotificationsEnabled()
            }
            .setPositiveButton(R.string.detailed_talk_request_user_unavailable_dialog_button_no) { _, _ ->
                talkRequestNotificationToSubscribe = null
            }
            .setCancelable(true)
            .show()
    }

    /** Subscribes to the talk request that waits for notifications, once. */
    private fun subscribePendingTalkRequest() {
        // Does nothing when nothing is pending; clearing after subscribing keeps onStart and a
        // later grant from subscribing the same request again.
        talkRequestNotificationToSubscribe?.let {
            talkRequestManager.subscribeToTalkRequest(it)
            talkRequestNotificationToSubscribe = null
        }
    }

    private fun checkIfNotificationsEnabled() {
        // With notifications already allowed, the pending request is subscribed at once with no
        // prompt.
        if (areNotificationsAllowed()) {
            // Notifications are enabled
            subscribePendingTalkRequest()
        } else {
            requestNotificationPermission()
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); below that, only
        // the app settings screen can turn notifications on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // request permission using standard dialog
            lastTimeNotificationPermissionRequested = SystemClock.elapsedRealtime()
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), TALK_REQUEST_NOTIFICATION_PERMISSION_REQUEST_CODE)
        } else {
            // Offer user to go to app settings
            showAppSettingsDialog()
        }
    }

    private fun showAppSettingsDialog() {
        // Not cancelable, so the dialog closes only through its cancel or settings button.
        alertDialog = MaterialAlertDialogBuilder(this)
            .setMessage(R.string.talk_requests_notification_permissions_request_dialog_message)
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.talk_requests_notification_permissions_request_dialog_button) { _, _ ->
                // open the app details settings screen
                val listener = Intent()
                listener.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                listener.data = uri
                startActivity(listener)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The two request codes tell the microphone flow from the notification flow in
     * onRequestPermissionsResult.
     */
    companion object {
        private const val PERMISSION_REQUEST_CODE = 998899
        private const val TALK_REQUEST_NOTIFICATION_PERMISSION_REQUEST_CODE = 889988

        // A denial arriving faster than this (ms) after the request means no permission dialog was shown
        private const val SHOW_DIALOG_AFTER = 500L
    }
}
