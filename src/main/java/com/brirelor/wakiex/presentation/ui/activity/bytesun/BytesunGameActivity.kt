/*
 * Hosts a web game in a WebView next to a private voice talk with the partner user, and serves as
 * the MVP view for an injected presenter. The game data arrives as an intent extra, which
 * initializePresenter hands to a Dagger component to build the presenter; init, called through the
 * view contract, then loads the game page and fills in the toolbar. A JavaScript bridge lets the
 * page ask for config, report that it has loaded and end the game, and it forwards each of these
 * to the presenter. The presenter pushes talk state, direct-call status and audio state, which are
 * cached in fields and combined by handleMenuItemsVisibility to decide which toolbar actions show.
 * The toolbar subtitle first shows an inviter or invitee message, and after five seconds it
 * switches to reflect the talk state.
 */
package com.brirelor.wakiex.presentation.ui.activity.bytesun

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.webkit.WebViewClientCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.twilio.audioswitch.AudioDevice
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameData
import com.brirelor.wakiex.domain.model.users.DirectCallStatus
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.bytesun.DaggerBytesunGameComponent
import com.brirelor.wakiex.presentation.dagger.module.bytesun.BytesunGameModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.foundation.extentions.toDrawableWithTint
import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameContract.IBytesunGamePresenter
import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameContract.IBytesunGameView
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession.Companion.isInCall
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession.AudioState
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession.TalkState
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import kotterknife.bindView
import org.json.JSONObject
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import me.drakeet.support.toast.ToastCompat
import java.util.Locale
import java.util.concurrent.TimeUnit

class BytesunGameActivity : BaseActivity<IBytesunGameView, IBytesunGamePresenter>(), IBytesunGameView {

    override fun provideView(): IBytesunGameView = this

    companion object {
        private const val ARG_GAME_DATA = "ARG_GAME_DATA"
        /**
         * Request code for the RECORD_AUDIO permission request; onRequestPermissionsResult handles
         * only this code and passes any other code to super.
         */
        private const val RC_DIRECT_CALL = 1222

        fun start(context: Context, bytesunGameData: BytesunGameData) {
            context.startActivity(getStarterIntent(context, bytesunGameData))
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets start be called with a non-activity context, such as an
         * application context.
         */
        private fun getStarterIntent(context: Context, data: BytesunGameData): Intent {
            return Intent(context, BytesunGameActivity::class.java)
                .putExtra(ARG_GAME_DATA, data)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    private val userInfoWrapper: View by bindView(R.id.user_info_wrapper)

    private val toolbarTitle: TextView by bindView(R.id.ab_title)
    private val toolbarSubtitle: TextView by bindView(R.id.ab_subtitle)
    private val avatarView: SimpleDraweeView by bindView(R.id.ab_avatar_image)

    private val webView: WebView by bindView(R.id.webView)
    private val containerView: MaterialCardView by bindView(R.id.container)
    private val gameIconView: SimpleDraweeView by bindView(R.id.gameIcon)
    private val loaderView: View by bindView(R.id.loader)
    private val cancelButton: View by bindView(R.id.cancelButton)

    // -- Toolbar Menu items --
    private var directCallMenuItem: MenuItem? = null
    /**
     * These items stay null until onCreateOptionsMenu runs, so state changes that arrive earlier
     * are only cached and get applied when the menu is created.
     */
    private var muteMicMenuItem: MenuItem? = null
    private var speakerMenuItem: MenuItem? = null

    /**
     * A null value means there is no in-call audio to control, which hides the mute and speaker
     * actions; talkStateChanged clears it once the talk is no longer in a call.
     */
    private var audioState: AudioState? = null
    private var currentTalkState: TalkState = TalkState.None
    /**
     * UNDEFINED keeps the direct-call action hidden, because handleMenuItemsVisibility takes its
     * first branch for it.
     */
    private var directCallStatus: DirectCallStatus = DirectCallStatus.UNDEFINED

    private var alert: AlertDialog? = null
    private var microphoneDialog: AlertDialog? = null
    /**
     * While this subscription is still pending, tryToChangeSubtitle returns at once, so the
     * inviter or invitee subtitle stays up for its first five seconds.
     */
    private var subtitleSubscription: Subscription? = null

    override val canShowPopups: Boolean = false
    override val canShowMiniDialer: Boolean = false
    override val isShowTalkRequests: Boolean = false
    override val canShowBytesunGameInvitations: Boolean = false

    private val isMicPermissionsGranted: Boolean
        get() = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    //region Overridden Methods
    //region -- Activity lifecycle --
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bytesun_game)
        this.setConnectivityViewAnchor(containerView)

        // The default title and subtitle are cleared because the custom toolbarTitle and
        // toolbarSubtitle views show them instead.
        supportActionBar?.apply {
            title = null
            subtitle = null
        }
        toolbar.setOnClickListener {
            presenter?.toolbarClicked()
        }

        cancelButton.setOnClickListener {
            // This goes through the overridden onBackPressed, so the presenter, not the button,
            // decides whether the screen closes.
            onBackPressed()
        }

        webView.apply {

            webViewClient = object : WebViewClientCompat() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Any finished page load hides the loader, including a reload or a navigation
                    // inside the game.
                    loaderView.visibility = View.GONE
                }
            }

            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.setSupportZoom(true)
            settings.useWideViewPort = true
            // Lets game sounds start without the user first tapping the page.
            settings.mediaPlaybackRequiresUserGesture = false
            // Blocks plain-HTTP resources from loading inside an HTTPS game page.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            // Exposes the bridge to page scripts as window.NativeBridge; only the methods marked
            // @JavascriptInterface can be called from JavaScript.
            addJavascriptInterface(NativeBridge(), "NativeBridge")

            setBackgroundColor(ResourcesCompat.getColor(resources, android.R.color.transparent, null))
        }
    }

    override fun onDestroy() {
        // Loading a blank page before the activity is torn down stops the game's running scripts
        // and media.
        webView.loadUrl("about:blank")
        super.onDestroy()
        microphoneDialog?.dismiss()
        alert?.dismiss()
        // Cancels the pending five-second subtitle switch so it doesn't touch views after
        // destruction.
        subtitleSubscription?.unsubscribe()
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity on its own; the presenter
        // handles it.
        presenter?.onBackPressed()
    }
    //endregion

    //region -- Menu --
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bytesun_game, menu)

        directCallMenuItem = menu.findItem(R.id.action_direct_call)
        muteMicMenuItem = menu.findItem(R.id.action_mute)
        speakerMenuItem = menu.findItem(R.id.action_speaker)

        // The menu can be created after state updates have arrived, so the cached state is applied
        // right away.
        handleMenuItemsVisibility()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_direct_call -> {
                presenter?.onStartDirectCallClick()
            }
            R.id.action_mute -> {
                // Requests the opposite of the current mute state; with no audio state it counts
                // as unmuted, so the request is to mute.
                presenter?.muteMic(!(audioState?.isMicrophoneMuted ?: false))
            }
            R.id.action_speaker -> {
                // Asks for the speaker unless the speakerphone is already the current device; with
                // no audio state this asks for the speaker.
                presenter?.changeSpeakerState(audioState?.currentAudioDevice !is AudioDevice.Speakerphone)
            }
        }
        return super.onOptionsItemSelected(item)
    }
    //endregion

    //endregion

    //region Methods
    override fun initializePresenter(): IBytesunGamePresenter {
        // Throws if the extra is missing; start always puts it in.
        val data = intent.getParcelableExtra<BytesunGameData>(ARG_GAME_DATA)!!

        return DaggerBytesunGameComponent.builder()
            .appComponent(appComponent)
            .bytesunGameModule(BytesunGameModule(data))
            .build()
            .presenter
    }

    //region -- IBytesunGameView --
    override fun init(
        partner: User,
        gameUrl: String,
        gameIconUrl: String,
        isInviter: Boolean,
        ) {
        toolbarTitle.text = partner.getFormattedName(this, showOnlineIndicator = false, textOn = TextOn.PRIMARY)
        avatarView.visibility = View.VISIBLE
        AvatarUtils.setAvatarSmall(avatarView, partner)

        gameIconView.setImageURI(Uri.parse(gameIconUrl))
        webView.loadUrl(gameUrl)

        toolbarSubtitle.visibility = View.VISIBLE
        toolbarSubtitle.text = getString(
            if (!isInviter) R.string.bytesun_game_subtitle_invitee
            else R.string.bytesun_game_subtitle_inviter
        )

        // interval with take(1) fires exactly once, five seconds later, on the main thread.
        subtitleSubscription = Observable.interval(5_000, TimeUnit.MILLISECONDS, Schedulers.computation())
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Unsubscribing first matters: during onNext the subscription is not yet marked
                // unsubscribed, so without this the guard in tryToChangeSubtitle would return
                // early and the subtitle would never switch.
                subtitleSubscription?.unsubscribe()
                tryToChangeSubtitle()
            }
    }

    override fun talkStateChanged(talkState: TalkState) {
        currentTalkState = talkState

        // The root background turns green while in a call and goes back to dark otherwise.
        activityRootView.setBackgroundColor(ResourcesCompat.getColor(
            resources,
            if (with(PrivateTalkSession) { talkState.isInCall() }) R.color.green else R.color.background_dark,
            null
        ))

        tryToChangeSubtitle()

        if (!with(PrivateTalkSession) { talkState.isInCall() }) {
            // Drops stale audio state once the call ends so the mute and speaker actions hide.
            audioState = null
        }
        handleMenuItemsVisibility()
    }

    override fun directCallStatusChanged(directCallStatus: DirectCallStatus) {
        this.directCallStatus = directCallStatus
        handleMenuItemsVisibility()
    }

    override fun audioStateChanged(audioState: AudioState?) {
        this.audioState = audioState
        handleMenuItemsVisibility()
    }

    override fun showAlreadyIsInCallDialog() {
        alert = MaterialAlertDialogBuilder(this)
            .setMessage(R.string.dialog_already_in_call_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showDirectCallErrorDialog(errorMessage: String) {
        alert = MaterialAlertDialogBuilder(this)
            .setMessage(errorMessage)
            .setCancelable(true)
            .setNegativeButton(android.R.string.ok, null)
            .show()
    }

    override fun showToast(text: String) {
        ToastCompat.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    // -- Private talk --
    override fun checkMicPermissions() {
        // With the permission already granted the call starts at once; otherwise the user is asked
        // first.
        if (isMicPermissionsGranted) {
            onDirectCallMicPermissionsGranted()
        } else {
            requestMicPermissions()
        }
    }

    override fun openDialer(privateTalkData: PrivateTalkData) {
        DialerActivity.start(this, privateTalkData)
    }
    //endregion

    inner class NativeBridge {

        @JavascriptInterface
        fun getConfig(params: String) {
            Timber.tag("bytesun").d("Game Calls getConfig: params = '%s'", params)
            try {
                // params must be a JSON object naming a jsCallback; if parsing fails the error is
                // logged and no callback is run.
                val serverParams = JSONObject(params)
                val callbackName = serverParams.optString("jsCallback")
                // JavascriptInterface methods run on a WebView background thread, so
                // evaluateJavascript is posted to the UI thread.
                webView.post {
                    webView.evaluateJavascript(buildCallbackScript(callbackName, presenter?.getConfigData()), null)
                }
            } catch (e: Throwable) {
                Timber.tag("bytesun").d(e, "error setting ConfigData")
            }
        }

        /**
         * Builds a script that walks a dotted callback path from window and calls its last part
         * with the config. For example, callbackName "game.api.onConfig" with configData {"a":1}
         * calls window.game.api.onConfig({"a":1}). The name is quoted as a JS string, but
         * configData is inserted through its toString, so it must be a valid JS expression; null
         * becomes the literal null.
         */
        private fun buildCallbackScript(callbackName: String, configData: Any?): String {
            return "(function(n,d){var p=n.split('.'),o=window;" +
                "for(var i=0;i<p.length-1;i++){o=o[p[i]];}" +
                "o[p[p.length-1]](d);})(${JSONObject.quote(callbackName)},$configData)"
        }

        @JavascriptInterface
        fun gameLoaded(params: String?) {
            Timber.tag("bytesun").d("Game loaded: params = '%s'", params)
            presenter?.gameLoaded()
        }

        @JavascriptInterface
        fun sendGameAction(params: String) {
            Timber.tag("bytesun").d("sendGameAction = '%s'", params)
            try {
                val gameAction = JSONObject(params)
                // A type that is missing or not numeric throws NumberFormatException, which the
                // catch below logs, and no action is taken.
                val gameActionType = gameAction.optString("type").toInt()
                // Action types 12 and 11 end the game
                if (gameActionType in arrayOf(12, 11)) {
                    presenter?.gameDestroyed()
                }
            } catch (e: Throwable) {
                Timber.tag("bytesun").d(e, "error setting ConfigData")
            }
        }

        @JavascriptInterface
        fun destroy(s: String?) {
            Timber.tag("bytesun").d("Game destroyed: params = '%s'", s)
            // A page-reported destroy ends the game in the same way as the ending action types.
            presenter?.gameDestroyed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == RC_DIRECT_CALL) {
            Timber.d("PERMISSION RESULT")
            // An empty result array, as happens when the request is cancelled, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.d("PERMISSION GRANTED")
                onDirectCallMicPermissionsGranted()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                alert = PermissionDialogs.showMicrophoneDialog(this) { _, _ ->
                    val intent = Intent()
                    intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun requestMicPermissions() {
        // When a rationale is due, the permission is requested only after the user confirms the
        // explanation dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            microphoneDialog = PermissionDialogs.showMicrophoneDialog(this) { _, _ ->
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), RC_DIRECT_CALL)
            }
        } else {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), RC_DIRECT_CALL)
        }
    }

    private fun onDirectCallMicPermissionsGranted() {
        presenter?.startDirectCall()
    }
    //endregion

    //region Helpers
    private fun handleMenuItemsVisibility() {
        // The call button is hidden while in a call or while the status is unknown; the mute and
        // speaker actions show only when audio state is present.
        if (directCallStatus == DirectCallStatus.UNDEFINED || with(PrivateTalkSession) { currentTalkState.isInCall() }) {
            directCallMenuItem?.isVisible = false

            audioState?.also { audioState ->
                muteMicMenuItem?.isVisible = true
                speakerMenuItem?.isVisible = true

                // The icon shows the action a tap would take: when muted it shows the mic-on icon,
                // meaning unmute.
                muteMicMenuItem?.setIcon(if (audioState.isMicrophoneMuted) {
                    R.drawable.ic_bytesun_game_mic_on
                } else {
                    R.drawable.ic_bytesun_game_mic_off
                })
                muteMicMenuItem?.setTitle(if (audioState.isMicrophoneMuted) {
                    R.string.menu_unmute_mic
                } else {
                    R.string.menu_mute_mic
                })

                // Same idea as the mic item: when the speakerphone is active it shows the
                // speaker-off icon and title.
                speakerMenuItem?.setIcon(if (audioState.currentAudioDevice is AudioDevice.Speakerphone) {
                    R.drawable.ic_bytesun_game_speaker_off
                } else {
                    R.drawable.ic_bytesun_game_speaker_on
                })
                speakerMenuItem?.setTitle(if (audioState.currentAudioDevice is AudioDevice.Speakerphone) {
                    R.string.menu_speaker_off
                } else {
                    R.string.menu_speaker_on
                })
            } ?: run { muteMicMenuItem?.isVisible = false; speakerMenuItem?.isVisible = false }

        } else {
            // Out of a call with a known status, only the call button shows and the audio controls
            // are hidden.
            directCallMenuItem?.isVisible = true
            muteMicMenuItem?.isVisible = false
            speakerMenuItem?.isVisible = false

            Timber.tag("bytesun").d("directCallStatus = ${directCallStatus}")

            // The tint encodes the status: white for ALLOWED_ONLINE, green for ALLOWED, and a
            // faded crossed-out icon for DENIED. UNDEFINED never reaches this branch but is listed
            // so the when stays exhaustive.
            directCallMenuItem?.icon = when (directCallStatus) {
                DirectCallStatus.ALLOWED_ONLINE -> {
                    Timber.tag("bytesun").d("directCallStatus = ${directCallStatus}, button color = white")
                    toDrawableWithTint(R.drawable.ic_call_24dp, this, R.color.white)
                }
                DirectCallStatus.ALLOWED -> {
                    Timber.tag("bytesun").d("directCallStatus = ${directCallStatus}, button color = green")
                    toDrawableWithTint(R.drawable.ic_call_24dp, this, R.color.green)
                }
                DirectCallStatus.DENIED,
                DirectCallStatus.UNDEFINED -> {
                    Timber.tag("bytesun").d("directCallStatus = ${directCallStatus}, button color = white with x")
                    toDrawableWithTint(R.drawable.ic_call_not_allowed_24dp, this, R.color.white_40p)
                }
            }
        }
    }

    private fun tryToChangeSubtitle() {
        // This is true only when a subscription exists and is still pending; a null subscription
        // lets the update go ahead.
        if (subtitleSubscription?.isUnsubscribed == false) {
            return
        }

        when (val talkState = currentTalkState) {
            is TalkState.Connecting, is TalkState.Connected -> {
                toolbarSubtitle.visibility = View.VISIBLE
                toolbarSubtitle.text = getString(R.string.bytesun_game_calling)
            }

            is TalkState.Started -> {
                toolbarSubtitle.visibility = View.VISIBLE
                // For example, 125 seconds gives 2 minutes and 5 seconds, shown as "02:05";
                // Locale.US keeps the digits ASCII.
                val seconds = talkState.callTimeSeconds
                val minutes = seconds / 60L
                val secondsLeftover = seconds % 60L
                toolbarSubtitle.text = String.format(Locale.US, "%02d:%02d", minutes, secondsLeftover)
            }

            else -> {
                // Every other talk state hides the subtitle, and this includes the inviter or
                // invitee message once its five seconds are over.
                toolbarSubtitle.visibility = View.GONE
            }
        }

    }
    //endregion
}
