/*
 * Base activity that places a subclass's layout under a toolbar and layers shared views over
 * android.R.id.content: a connectivity banner, and a mini dialer, talk request notification and
 * survey popup that are each inflated on first use. onCreate sets night mode, edge-to-edge window
 * flags and the onPreCreate hook before super.onCreate, and setContentView wraps the layout and
 * installs the insets handlers. Subscriptions follow the lifecycle: onStart and onStop drive the
 * dialer and the talk session stream, while onResume and onPause drive the connectivity state, the
 * new-notification stream and the survey popup stream. The companion's overlay callbacks pause and
 * restore those last two streams. Accepting a request or following an unavailable user can pass
 * through a permission request, with the notification kept in a field until
 * onRequestPermissionsResult or onStart finishes the step.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.foundation.ConnectivityState
import com.brirelor.wakiex.presentation.foundation.NightModePrefs
import com.brirelor.wakiex.presentation.helper.NightModeType
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.model.Talk
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.push.PushStatus
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.popup.SurveyPopupManager
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager
import com.brirelor.wakiex.presentation.ui.widget.ConnectivityView
import com.brirelor.wakiex.presentation.ui.widget.SurveyPopupView
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView
import com.brirelor.wakiex.presentation.ui.widget.requests.TalkRequestNotificationView
import java.lang.ref.WeakReference
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import rx.subscriptions.Subscriptions
import rx.Subscription
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import kotterknife.bindOptionalView

abstract class BaseToolbarActivity : MvpActivity() {

    /**
     * Null when the layout has no R.id.toolbar_wrapper; then setToolbarElevation and
     * hideToolbarWrapper change nothing.
     */
    val toolbarWrapper: View? by bindOptionalView(R.id.toolbar_wrapper)

    private val actionBarProgressBar: ProgressBar? by bindOptionalView(R.id.action_bar_progress_bar)

    /**
     * Starts as an empty subscription so that onPause has something to unsubscribe even if
     * onResume never subscribed. onResume replaces it with the connectivity stream.
     */
    var state: Subscription = Subscriptions.empty()

    /**
     * These flags are fixed at true; subclasses turn features off by overriding the open is*()
     * methods that return them.
     */
    private val dialerEnabled = true
    private val surveyAllowed = true
    /**
     * Read once, during construction, from isSurveyAllowed(); isSurveyActive() returns this stored
     * value.
     */
    var surveyActive: Boolean = isSurveyAllowed()
    private val connectivityEnabled = true
    private val profileAllowed = true
    private val dialerAllowed = true

    /**
     * Every lazy here uses LazyThreadSafetyMode.NONE, which takes no lock, so each is meant to be
     * read on one thread. The values are typed Any? and cast back by the getters further down.
     */
    val talkRequestsManagerLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { Injector.component(this).talkRequestsManager }
    val surveyPopupManagerLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { Injector.component(this).surveyPopupManager }
    // The talk session manager the mini dialer follows
    val talkSessionManagerLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { Injector.component(this).talkSessionManager }
    val backgroundViewLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { window.decorView.findViewById<View>(android.R.id.content) }
    val nightModePrefsLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { NightModePrefs(this) }
    var nightMode: Int = 1
    val rtlLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) {
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
    /**
     * getIdentifier returns 0 when the platform dimen is not found, and the height is then 0.
     */
    val statusBarHeightLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
    /**
     * The first read inflates the popup, sets showingSurvey and adds the popup last to
     * android.R.id.content, so it is drawn above the content.
     */
    val surveyPopupViewLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) {
        showingSurvey = true
        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val popupView = contentView.inflateChild<SurveyPopupView>(R.layout.survey_popup)
        val manager = surveyPopupManagerLazy.value as SurveyPopupManager
        // After a click the popup stream is observed again, so the next popup can show.
        popupView.actionsListener = object : SurveyPopupView.ActionsListener {
            override fun onButtonClick(popupId: String, buttonId: String) {
                manager.onButtonClick(popupId, buttonId)
                subscribeTalkRequests()
            }

            override fun onCloseClick(popupId: String) {
                manager.onCloseClick(popupId)
                subscribeTalkRequests()
            }
        }
        // rootWindowInsets is null while the decor view is detached; in that case no insets are
        // added at this point.
        window.decorView.rootWindowInsets?.let {
            applySurveyInsets(popupView, WindowInsetsCompat.toWindowInsetsCompat(it, null))
        }
        contentView.addView(popupView)
        popupView
    }
    /**
     * The first read sets talkRequestVisible. Lifecycle code tests that flag before touching
     * talkRequestView, so a visibility check never inflates the view.
     */
    val talkRequestViewLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) {
        talkRequestVisible = true
        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val view = contentView.inflateChild<TalkRequestNotificationView>(R.layout.talk_request_notification)
        // The all-requests button shows only when this activity is a MainActivity.
        view.setAllRequestsButtonVisible((this as Activity) is MainActivity)
        view.listener = object : TalkRequestNotificationView.TalkRequestNotificationActionsListener {
            // Accepting needs the microphone: without it the notification waits in
            // pendingAcceptNotification until onRequestPermissionsResult (998899) replays it.
            override fun acceptClicked(notification: TalkRequestNotification) {
                talkRequestsManager.acceptClicked(notification)
                if (ContextCompat.checkSelfPermission(this@BaseToolbarActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    acceptTalkRequest(notification)
                } else {
                    pendingAcceptNotification = notification
                    ActivityCompat.requestPermissions(this@BaseToolbarActivity, arrayOf(Manifest.permission.RECORD_AUDIO), 998899)
                }
            }

            // Once the request is cancelled, subscribeProfile starts the new-notification stream
            // again.
            override fun requestCancelled(notification: TalkRequestNotification) {
                talkRequestsManager.requestCancelled(notification)
                subscribeProfile()
            }

            override fun gotoRequestsClicked(notification: TalkRequestNotification) =
                talkRequestsManager.gotoRequestsClicked(notification)

            override fun seeDetailsClicked(notification: TalkRequestNotification) =
                talkRequestsManager.seeDetailsClicked(notification)

            override fun allRequestsClicked(notification: TalkRequestNotification) =
                talkRequestsManager.allRequestsClicked(notification)

            override fun userClicked(notification: TalkRequestNotification) =
                talkRequestsManager.userClicked(notification)
        }
        window.decorView.rootWindowInsets?.let {
            applyTalkRequestInsets(view, WindowInsetsCompat.toWindowInsetsCompat(it, null))
        }
        contentView.addView(view)
        view
    }
    /**
     * The first read of dialer inflates the view, attaches the listener from
     * miniDialerListenerLazy and pins the view to the top-left of the content frame.
     */
    val miniDialerLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) {
        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val view = contentView.inflateChild<MiniDialerView>(R.layout.mini_dialer)
        view.listener = miniDialerListenerLazy.value as MiniDialerView.Listener
        contentView.addView(view)
        val lp = view.layoutParams as FrameLayout.LayoutParams
        lp.gravity = Gravity.LEFT or Gravity.TOP
        view.layoutParams = lp
        view
    }
    val miniDialerListenerLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { ActivityCallback(0, this) }

    /**
     * Holds the most recent dialog shown by this class. Each new dialog overwrites it, and
     * onDestroy dismisses whichever one is held.
     */
    var permissionDialog: AlertDialog? = null
    var profileDisposable: Subscription? = null
    var talkRequestVisible: Boolean = false
    var talkRequestLayoutApplied: Boolean = false
    var stateDisposable: Subscription? = null
    var requestsDisposable: Subscription? = null
    var showingSurvey: Boolean = false
    var surveyLayoutApplied: Boolean = false
    /**
     * The notification whose author could not talk. It waits here for the notifications permission
     * and is cleared once subscribed, or when the No button is pressed.
     */
    var pendingNotification: TalkRequestNotification? = null
    /**
     * The elapsedRealtime of the last notifications permission request. onRequestPermissionsResult
     * measures from it.
     */
    var permissionRequestTime: Long = 0L
    var reloadPending: Boolean = false
    var overlayVisible: Boolean = false
    /**
     * True from onResume until onPause. The overlay callbacks change subscriptions only while it
     * is true.
     */
    var resumed: Boolean = false
    var pendingAcceptNotification: TalkRequestNotification? = null

    /**
     * Assigned by setContentView(Int); reading it before that throws.
     */
    lateinit var toolbar: MaterialToolbar
    lateinit var connectivityView: ConnectivityView

    val backgroundView: View
        get() = backgroundViewLazy.value as View

    val dialer: MiniDialerView
        get() = miniDialerLazy.value as MiniDialerView

    val talkRequestsManager: ITalkRequestNotificationManager
        get() = talkRequestsManagerLazy.value as ITalkRequestNotificationManager

    val talkRequestView: TalkRequestNotificationView
        get() = talkRequestViewLazy.value as TalkRequestNotificationView

    val surveyPopupView: SurveyPopupView
        get() = surveyPopupViewLazy.value as SurveyPopupView

    /**
     * Both View overloads end in the throwing overload, so subclasses must pass a layout id.
     */
    final override fun setContentView(view: View) {
        setContentView(view, null)
    }

    final override fun setContentView(view: View, params: ViewGroup.LayoutParams?): Nothing {
        throw UnsupportedOperationException("Use setContentView(Int) instead")
    }

    final override fun setContentView(layoutResID: Int) {
        // The layout is inflated without a parent, so it can be searched for a toolbar before its
        // place in the hierarchy is decided.
        val view = layoutInflater.inflate(layoutResID, null)
        val ownToolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        if (ownToolbar == null) {
            // The layout has no toolbar of its own, so it is wrapped into the base layout
            val content = findViewById<View>(android.R.id.content)
            val baseView = (content as ViewGroup).inflateChild<View>(R.layout.activity_base)
            val contentFrame = baseView.findViewById<FrameLayout>(R.id.content_frame)
            // The connectivity view is added after the content, so the FrameLayout draws it on
            // top. Only this branch assigns connectivityView, which onResume reads whenever
            // isConnectivityEnabled() is true.
            contentFrame.addView(view)
            addConnectivityView(contentFrame)
            if (!isSlideInEnabled()) {
                contentFrame.post(ContentFrameAction(contentFrame, 8, this))
            }
            this.toolbar = baseView.findViewById(R.id.toolbar)
            // One handler is registered both as the insets animation callback and as the
            // apply-insets listener on the root. It therefore receives both animated and final
            // insets.
            val insetsHandler = InsetsHandler(this, baseView)
            ViewCompat.setWindowInsetsAnimationCallback(baseView, insetsHandler)
            ViewCompat.setOnApplyWindowInsetsListener(baseView, insetsHandler)
            super.setContentView(baseView)
        } else {
            this.toolbar = ownToolbar
            val insetsHandler = InsetsHandler(this, view)
            ViewCompat.setWindowInsetsAnimationCallback(view, insetsHandler)
            ViewCompat.setOnApplyWindowInsetsListener(view, insetsHandler)
            super.setContentView(view)
        }
        // This runs after either branch has assigned toolbar, which setSupportActionBar needs.
        setSupportActionBar(toolbar)
        setToolbarElevation(true)
        toolbarWrapper?.let { ViewCompat.setOnApplyWindowInsetsListener(it, ToolbarInsetsCallback(1)) }
    }

    fun hideToolbarWrapper() {
        toolbarWrapper?.visibility = View.GONE
    }

    open fun isSlideInEnabled(): Boolean = false

    fun isRtl(): Boolean = rtlLazy.value as Boolean

    open fun isDialerEnabled(): Boolean = dialerEnabled

    open fun isConnectivityEnabled(): Boolean = connectivityEnabled

    open fun isProfileAllowed(): Boolean = profileAllowed

    open fun isSurveyActive(): Boolean = surveyActive

    open fun isDialerAllowed(): Boolean = dialerAllowed

    open fun isSurveyAllowed(): Boolean = surveyAllowed

    /**
     * Gated by isSurveyAllowed and built on the survey popup manager. The result replaces
     * requestsDisposable, which onPause, onDestroy and onOverlayShown release; onResume or
     * onOverlayHidden subscribes again.
     */
    fun subscribeTalkRequests() {
        if (!isSurveyAllowed()) {
            return
        }
        val manager = surveyPopupManagerLazy.value as SurveyPopupManager
        // PopupObserver receives this activity, so popup events can reach the views above.
        requestsDisposable = manager.observe().subscribe(PopupObserver(this, 0))
    }

    fun subscribeProfile() {
        if (!isProfileAllowed()) {
            return
        }
        // The earlier subscription is dropped first, so the callers (onResume, onDialerHidden, the
        // cancel callback and onOverlayHidden) leave a single active subscription.
        profileDisposable?.unsubscribe()
        profileDisposable = talkRequestsManager.observeNewNotifications().subscribe(PopupObserver(this, 1))
    }

    open fun onOverlayClosed() {}

    open fun onOverlayOpened() {}

    open fun onPreCreate() {}

    fun acceptTalkRequest(notification: TalkRequestNotification) {
        // The callback gets the notification when its author can no longer talk.
        talkRequestsManager.acceptTalkRequest(notification) { request ->
            pendingNotification = request
            // No dialog appears once the activity is finishing, but pendingNotification is still
            // set, so onStart or a permission grant can still use it.
            if (!isFinishing) {
                val userName = request.request.author.name
                // Picks the message by the author's gender; any value other than MALE or FEMALE
                // uses the other-gender text.
                val message = when (request.request.author.gender) {
                    Gender.MALE -> getString(R.string.detailed_talk_request_user_unavailable_dialog_message_male, userName)
                    Gender.FEMALE -> getString(R.string.detailed_talk_request_user_unavailable_dialog_message_female, userName)
                    else -> getString(R.string.detailed_talk_request_user_unavailable_dialog_message_other, userName)
                }
                val builder = AlertDialogBuilder(this)
                builder.setMessage(message)
                // Yes subscribes to the user's availability, which needs the notifications
                // permission; onRequestPermissionsResult (889988) subscribes once it is granted.
                builder.setPositiveButton(R.string.detailed_talk_request_user_unavailable_dialog_button_yes) { _, _ ->
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        talkRequestsManager.subscribeToTalkRequest(request)
                        pendingNotification = null
                    } else {
                        // The time is recorded just before the request so that the result handler
                        // can tell how quickly a denial arrived.
                        permissionRequestTime = SystemClock.elapsedRealtime()
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 889988)
                    }
                }
                builder.setNegativeButton(R.string.detailed_talk_request_user_unavailable_dialog_button_no) { _, _ ->
                    pendingNotification = null
                }
                // Dismissing this dialog runs neither button, so pendingNotification stays set.
                builder.setCancelable(true)
                permissionDialog = builder.show()
            }
        }
    }

    /**
     * Nothing happens when the layout has no R.id.action_bar_progress_bar.
     */
    fun setProgressVisible(visible: Boolean) {
        actionBarProgressBar?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun addConnectivityView(group: ViewGroup) {
        connectivityView = group.inflateChild(R.layout.widget_connectivity)
        group.addView(connectivityView)
        connectivityView.setOnReconnectClickListener(ReconnectClickListener(8, this))
    }

    open fun onProgressChanged(contentVisible: Boolean) {}

    /**
     * The content flag is the inverse of the loading flag: for example, setLoading(true) shows the
     * bar and calls onProgressChanged(false).
     */
    fun setLoading(loading: Boolean) {
        setProgressVisible(loading)
        onProgressChanged(!loading)
    }

    fun requestNotificationPermission() {
        val builder = AlertDialogBuilder(this)
        builder.setMessage(R.string.talk_requests_notification_permissions_request_dialog_message)
        builder.setNegativeButton(android.R.string.cancel, DismissClickListener())
        builder.setPositiveButton(R.string.talk_requests_notification_permissions_request_dialog_button, PermissionDialogClickListener(this, 0))
        // Because the dialog is not cancelable, only its two buttons close it; Cancel just
        // dismisses it.
        builder.setCancelable(false)
        permissionDialog = builder.show()
    }

    fun setToolbarElevation(elevated: Boolean) {
        // For example, passing false sets elevation 0f, and passing true uses
        // R.dimen.toolbar_elevation in pixels.
        val elevation = if (elevated) {
            resources.getDimensionPixelSize(R.dimen.toolbar_elevation)
        } else {
            0
        }
        toolbarWrapper?.elevation = elevation.toFloat()
    }

    // Adds the window insets to the popup margins once
    fun applySurveyInsets(view: SurveyPopupView, insets: WindowInsetsCompat) {
        // The flag stops insets from being added again on a later call, which would make the
        // margins grow each time.
        if (surveyLayoutApplied) {
            return
        }
        val systemInsets = insets.getInsets(519)
        val left = systemInsets.left
        val right = systemInsets.right
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Start and end swap sides in RTL. For example, with 16px margins and insets of left 0,
        // right 48: LTR gives start 16 and end 64, while RTL gives start 64 and end 16.
        val startMargin = params.marginStart + if (isRtl()) right else left
        val topMargin = ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + systemInsets.top
        val endMargin = params.marginEnd + if (!isRtl()) right else left
        val bottomMargin = ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + systemInsets.bottom

        params.marginStart = startMargin
        params.topMargin = topMargin
        params.marginEnd = endMargin
        params.bottomMargin = bottomMargin

        view.layoutParams = params
        surveyLayoutApplied = true
    }

    // Adds the window insets to the notification margins once
    fun applyTalkRequestInsets(view: TalkRequestNotificationView, insets: WindowInsetsCompat) {
        // This uses the same one-time margin rule as applySurveyInsets, with
        // talkRequestLayoutApplied as its flag.
        if (talkRequestLayoutApplied) {
            return
        }
        val systemInsets = insets.getInsets(519)
        val left = systemInsets.left
        val right = systemInsets.right
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val startMargin = params.marginStart + if (isRtl()) right else left
        val topMargin = ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + systemInsets.top
        val endMargin = params.marginEnd + if (!isRtl()) right else left
        val bottomMargin = ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) + systemInsets.bottom

        params.marginStart = startMargin
        params.topMargin = topMargin
        params.marginEnd = endMargin
        params.bottomMargin = bottomMargin

        view.layoutParams = params
        talkRequestLayoutApplied = true
    }

    /**
     * Empty hook, with a nullable progress value for subclasses.
     */
    open fun onApplyInsets(insets: WindowInsetsCompat, progress: Float?) {}

    override fun onBackPressed() {
        // talkRequestVisible is tested first so that a back press does not inflate the view. While
        // the view exists and is not GONE, back never reaches super; when isShowing is false, any
        // held notification is cancelled through the listener and the view is hidden.
        if (talkRequestVisible && talkRequestView.visibility != View.GONE) {
            val view = talkRequestView
            if (!view.isShowing) {
                val notification = view.notification
                if (notification != null) {
                    view.notification = null
                    view.listener?.requestCancelled(notification)
                    view.notification = null
                }
                view.hide()
            }
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode is applied before super.onCreate, so AppCompat sets up this activity with the
        // stored mode.
        applyNightMode((nightModePrefsLazy.value as NightModePrefs).nightMode)
        val name = javaClass.simpleName
        // Each created screen overwrites the current_screen key with its simple class name.
        FirebaseCrashlytics.getInstance().setCustomKey("current_screen", name)
        (application as App).dialerEnabled = isDialerEnabled()

        // Edge-to-edge: transparent status bar, default scrims for the navigation bar (the body of
        // androidx.activity's EdgeToEdge.enable, which the linked activity 1.3.1 does not have)
        val decorView = window.decorView
        val isDark = (decorView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = if (isDark) Color.argb(0x80, 0x1b, 0x1b, 0x1b) else Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
        // The contrast flags exist only from API 29, and the cutout mode below only from API 28.
        if (Build.VERSION.SDK_INT >= 29) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = true
        }
        val insetsController = WindowInsetsControllerCompat(window, decorView)
        insetsController.isAppearanceLightStatusBars = !isDark
        insetsController.isAppearanceLightNavigationBars = !isDark
        if (Build.VERSION.SDK_INT >= 28) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // Subclasses run code after the window setup but before super.onCreate.
        onPreCreate()
        super.onCreate(savedInstanceState)

        // The push is reported only on first creation, not when the activity is recreated with
        // saved state.
        if (savedInstanceState == null) {
            val pushId = intent.getStringExtra("ARG_PUSH_ID")
            if (pushId != null) {
                val app = application as App
                // Unless the preference is present and true, opening a push is reported.
                if (!app.appPreferences.prefs.getBoolean("do_not_send_push_delivered", false)) {
                    app.sendPushOpened(pushId)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionDialog?.dismiss()
        // As in onBackPressed, the flag guard keeps teardown from inflating a view that was never
        // shown.
        if (talkRequestVisible) talkRequestView.release()
        profileDisposable?.unsubscribe()
        requestsDisposable?.unsubscribe()
        // This uses the same gate as onStart and onStop, because the dialer getter would otherwise
        // inflate the view just to destroy it.
        if (isDialerEnabled() && isDialerAllowed()) dialer.destroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        state.unsubscribe()
        // Each stream is released only under the same gate that allows it to be subscribed.
        if (isProfileAllowed())
            profileDisposable?.unsubscribe()
        if (isSurveyAllowed())
            requestsDisposable?.unsubscribe()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 889988: notifications permission, 998899: microphone permission
        if (requestCode != 889988) {
            if (requestCode != 998899) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                return
            }
            // An empty grantResults array, as when the request is interrupted, counts as a denial;
            // 0 is PERMISSION_GRANTED.
            if (grantResults.isEmpty() || grantResults[0] != 0) {
                // After a denial, the rationale check returns false when the system will no longer
                // show the prompt, for example after the user has chosen not to be asked again.
                // The settings dialog is offered instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    // Open the system settings page of this app
                    permissionDialog = PermissionDialogs.showMicrophoneDialog(this, positiveListener = { _, _ ->
                        startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null)))
                    })
                }
            } else {
                // On a grant, the accept that was waiting for the microphone runs and is then
                // cleared.
                val notification = pendingAcceptNotification
                if (notification != null) {
                    acceptTalkRequest(notification)
                    pendingAcceptNotification = null
                }
            }
        } else if (grantResults.isEmpty() || grantResults[0] != 0) {
            // A denial this fast means the system did not show the request at all
            if (SystemClock.elapsedRealtime() - permissionRequestTime < 500L) {
                requestNotificationPermission()
            }
        } else {
            // On a grant, the unavailable-author notification is subscribed and cleared.
            val notification = pendingNotification
            if (notification != null) {
                talkRequestsManager.subscribeToTalkRequest(notification)
                pendingNotification = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isFinishing) {
            // Set only when the activity is not finishing, so the overlay callbacks ignore a
            // finishing activity.
            resumed = true
            (application as App).dialerEnabled = isDialerEnabled()
            if (isConnectivityEnabled()) {
                // Brings the banner back above siblings that may have been added since
                // setContentView, such as the lazily added overlays.
                connectivityView.bringToFront()
                val app = application as App
                // The connectivity subscription is replaced on each resume and released in
                // onPause.
                state = app.subscribeToConnectivityStateUpdates { connectivityState ->
                    when (connectivityState) {
                        ConnectivityState.NORMAL -> connectivityView.hide()
                        ConnectivityState.JUST_CONNECTED -> connectivityView.showConnected()
                        ConnectivityState.CONNECTING -> connectivityView.showConnecting()
                        ConnectivityState.CONNECTION_TIMEOUT -> connectivityView.showError()
                    }
                }
            }
            // The notification stream is started only if the notification view was never created
            // or is GONE; the survey stream below follows the same rule.
            if (!talkRequestVisible || talkRequestView.visibility == View.GONE) {
                subscribeProfile()
            }
            if (!showingSurvey || surveyPopupView.visibility == View.GONE) {
                subscribeTalkRequests()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!isFinishing) {
            // This covers a permission granted outside the app, for example in system settings
            // while the activity was stopped.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                pendingNotification?.let { notification ->
                    talkRequestsManager.subscribeToTalkRequest(notification)
                    pendingNotification = null
                }
            }
            // The dialer and the talk stream start here and stop in onStop under the same gate.
            if (isDialerEnabled() && isDialerAllowed()) {
                dialer.start()
                stateDisposable = (talkSessionManagerLazy.value as TalkSessionManager).talk.subscribe { talk ->
                    val clubId = ((talk as? Talk.Connected<*>)?.entity as? ClubItem)?.id
                        ?: ((talk as? Talk.Connecting<*>)?.entity as? ClubItem)?.id ?: "INVALID"
                    // If this club activity already shows the call's club, the mini dialer shows
                    // nothing. Other activities always show the call.
                    dialer.bindTalk(if ((this as Activity as? ClubActivity)?.clubId == clubId) Talk.None else talk)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // This mirrors onStart: the talk subscription is released, then the dialer is stopped.
        if (isDialerEnabled() && isDialerAllowed()) {
            stateDisposable?.unsubscribe()
            dialer.stop()
        }
    }

    open fun onDialerHidden() {
        // Clears reloadPending and collapses the dialer. The new-notification stream restarts only
        // when no talk request notification is on screen.
        reloadPending = false
        dialer.collapse()
        if (talkRequestVisible && talkRequestView.visibility != View.GONE) {
            return
        }
        subscribeProfile()
    }

    companion object {

        @JvmStatic
        fun onOverlayHidden(activity: BaseToolbarActivity) {
            // The overlay flag is always updated, but subscriptions resume only while the activity
            // is resumed; the dialer refreshes either way.
            activity.overlayVisible = false
            if (activity.resumed) {
                activity.subscribeProfile()
                activity.subscribeTalkRequests()
            }
            if (activity.isDialerEnabled() && activity.isDialerAllowed()) {
                activity.dialer.refresh()
            }
            activity.onOverlayClosed()
        }

        @JvmStatic
        fun onOverlayShown(activity: BaseToolbarActivity) {
            // While an overlay covers a resumed activity, both popup streams are paused so nothing
            // appears underneath it.
            activity.overlayVisible = true
            if (activity.resumed) {
                if (activity.isProfileAllowed()) {
                    activity.profileDisposable?.unsubscribe()
                }
                if (activity.isSurveyAllowed()) {
                    activity.requestsDisposable?.unsubscribe()
                }
            }
            if (activity.isDialerEnabled() && activity.isDialerAllowed()) {
                activity.dialer.refresh()
            }
            activity.onOverlayOpened()
        }

        // Sets the app-wide night mode; AppCompat reapplies it to the live delegates
        @JvmStatic
        fun applyNightMode(setting: NightModeType) {
            // The default night mode applies to the whole process, not just this activity.
            AppCompatDelegate.setDefaultNightMode(setting.value)
        }
    }
}
