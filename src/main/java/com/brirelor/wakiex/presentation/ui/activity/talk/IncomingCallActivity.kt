/*
 * Shows an incoming call full-screen, even over the lock screen, and lets the user discuss or skip
 * it. The launch data arrives as a bundle under ARG_TALK_DATA, plus a ring time and a ringing
 * flag. createPresenter builds an IncomingCallPresenter from the App component. The buttons,
 * openDialer, the receivers and onNewIntent all reach that presenter through mvpDelegate with a
 * nullable cast. A local broadcast can close the screen for a direct call. For topic talks that
 * require ringing, a system ringer-mode broadcast tells the presenter whether the phone is in
 * normal mode.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk

import android.content.Context
import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkStage
import androidx.core.app.ActivityCompat
import androidx.appcompat.app.AlertDialog
import android.content.BroadcastReceiver
import unnamed.BaseToolbarActivity
import unnamed.IncomingCallPresenter
import androidx.core.view.WindowInsetsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import unnamed.RequestExecutor
import kotterknife.bindView
import androidx.core.os.bundleOf

class IncomingCallActivity : BaseToolbarActivity() {

    internal lateinit var privateTalkData: PrivateTalkData
    /**
     * Copied from ARG_REQUIRE_RINGING in onCreate. Together with the talk type, it decides whether
     * ringerModeReceiver is registered in onCreate and unregistered in onDestroy.
     */
    private var ringingRequired = false
    private val stopCallReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only a direct call stops, and only when the broadcast names the caller.
            val userId = intent.getStringExtra(EXTRAS_USER_ID)
            // Identity comparison is enough here because enum constants are singletons.
            if (privateTalkData.contentType !== TalkContentType.TOPIC && privateTalkData.partner.id == userId) {
                finish()
            }
        }
    }
    private val ringerModeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra defaults to normal, so a malformed broadcast reads as ringer on.
            // Silent and vibrate both pass false to the presenter.
            val ringerMode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, AudioManager.RINGER_MODE_NORMAL)
            (mvpDelegate.presenter as IncomingCallPresenter?)?.ringerModeChanged(ringerMode == AudioManager.RINGER_MODE_NORMAL)
        }
    }

    internal val contentView by bindView<View>(R.id.content)
    internal val backgroundImageView by bindView<SimpleDraweeView>(R.id.background_image)
    internal val userDetail by bindView<TextView>(R.id.user_detail)
    internal val userRatingValueView by bindView<TextView>(R.id.rating_value)
    internal val userRatingView by bindView<RatingBar>(R.id.rating)
    private val discussBtn by bindView<View>(R.id.discuss)
    private val skipBtn by bindView<View>(R.id.skip)
    internal val iconView by bindView<SimpleDraweeView>(R.id.topic_icon)
    internal val nameView by bindView<TextView>(R.id.name)
    internal val userAvatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    internal val primaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_primary)
    internal val secondaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_secondary)
    internal val textView by bindView<TextView>(R.id.text)

    override fun isSlideInEnabled(): Boolean = true

    override fun isProfileAllowed(): Boolean = false

    /**
     * Nothing happens when the presenter is null. Otherwise answered is set before the view is
     * read back from the presenter, so a detached view skips the launch while answered stays true.
     * talkData!! throws if the presenter holds no talk data.
     */
    fun openDialer() {
        (mvpDelegate.presenter as IncomingCallPresenter?)?.run {
            answered = true
            val view = this.view as IncomingCallActivity?
            if (view != null) {
                // ARG_NEED_START_CALL is set to true here, a flag the countdown screen's dialer
                // launch does not add. FLAG_ACTIVITY_NEW_TASK lets the dialer start in its own
                // task.
                val args = bundleOf("ARG_TALK_DATA" to talkData!!, "ARG_NEED_START_CALL" to true)
                val intent = Intent(view, DialerActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("ARG_BUNDLE", args)
                view.startActivity(intent)
            }
        }
    }

    /**
     * Reads the same nested bundle as onCreate, and a missing bundle or parcel crashes on !!. The
     * ring time defaults to 1000 and ringing to false. Collaborators come from the App component,
     * so the application object must be an App.
     */
    override fun createPresenter(): IMvpPresenter<*> {
        val args = intent.getBundleExtra("ARG_TALK_DATA")!!
        val privateTalkData = args.getParcelable<PrivateTalkData>("ARG_TALK_DATA")!!
        val maxRingTime = intent.getLongExtra("ARG_MAX_RING_TIME", 1000L)
        val requireRinging = intent.getBooleanExtra("ARG_REQUIRE_RINGING", false)

        val c = (applicationContext as App).component
        return IncomingCallPresenter(this, c.getTalkRepository(), c.getVibrator(), c.getNotificationHelper(), c.getAudioSwitch(),
                privateTalkData, maxRingTime, requireRinging)
    }

    /**
     * Each activity instance serves as its own key.
     */
    fun getPresenterKey(): Any = this

    /**
     * dy is unused. Only the top and bottom padding change, and the bottom takes the taller of the
     * bar and keyboard insets.
     */
    override fun onApplyInsets(insetsEvent: WindowInsetsCompat, dy: Float?) {
        val systemBarInsets = insetsEvent.getInsets(519)
        // The bottom padding follows whichever inset is taller
        val imeInsets = insetsEvent.getInsets(WindowInsetsCompat.Type.ime())
        val bottom = Math.max(systemBarInsets.bottom, imeInsets.bottom)
        val view = contentView
        view.setPadding(view.paddingLeft, systemBarInsets.top, view.paddingRight, bottom)
    }

    /**
     * Left empty, so the Back key cannot dismiss the call screen.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incoming_call)

        val args = intent.getBundleExtra("ARG_TALK_DATA")!!
        val talkData = args.getParcelable<PrivateTalkData>("ARG_TALK_DATA")!!
        val isPublicTalk = talkData.contentType === TalkContentType.TOPIC
        ringingRequired = intent.getBooleanExtra("ARG_REQUIRE_RINGING", false)

        // For a topic talk the volume keys adjust the ring stream; for a direct call they adjust
        // the alarm stream.
        volumeControlStream = if (isPublicTalk) AudioManager.STREAM_RING else AudioManager.STREAM_ALARM
        // These window flags let the screen appear over the keyguard, wake the display and keep it
        // on while the activity is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        supportActionBar?.hide()
        setToolbarElevation(false)

        discussBtn.setOnClickListener {
            openDialer()
        }

        skipBtn.setOnClickListener {
            (mvpDelegate.presenter as IncomingCallPresenter?)?.declineCall()
        }

        // The stop receiver is registered through LocalBroadcastManager for every talk type, so
        // only in-process broadcasts reach it. onDestroy unregisters it unconditionally.
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val stopTalkIntentFilter = IntentFilter(INTENT_DIRECT_CALL_STOP)
        localBroadcastManager.registerReceiver(stopCallReceiver, stopTalkIntentFilter)

        // This receiver uses the system-wide registerReceiver and is added only for topic talks
        // that require ringing. Unregistering a receiver that was never registered throws, so
        // onDestroy has to repeat this test.
        if (isPublicTalk && ringingRequired) {
            registerReceiver(ringerModeReceiver, IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopCallReceiver)
        // Repeats the onCreate registration test: TOPIC type and ringingRequired both true.
        if (privateTalkData.contentType === TalkContentType.TOPIC) {
            if (ringingRequired) {
                unregisterReceiver(ringerModeReceiver)
            }
        }
        permissionDialog?.dismiss()
    }

    /**
     * A talk arriving while this screen is open does not replace the one shown. Instead, the new
     * talk's stage is set to DECLINE through the presenter's repository and run by
     * RequestExecutor. A null presenter skips even that.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent.getBundleExtra("ARG_TALK_DATA")!!.getParcelable<PrivateTalkData>("ARG_TALK_DATA")!!
        (mvpDelegate.presenter as IncomingCallPresenter?)?.run {
            val request = talkRepository.updateTalkStage(data.contentType, data.id, TalkStage.DECLINE)
            RequestExecutor.execute(request)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 23 is the record audio permission request
        if (requestCode == 23) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant opens the dialer directly.
                openDialer()
            } else {
                // After a permanent denial, the dialog from PermissionDialogs declines the call
                // through its callback. A denial that can still be asked again does nothing here,
                // unlike the countdown screen, which reports it to the presenter.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    permissionDialog = PermissionDialogs.showMicrophoneDialog(this, { _, _ ->
                        (mvpDelegate.presenter as IncomingCallPresenter?)?.declineCall()
                    })
                }
            }
        } else {
            // Any other request code is passed to the base activity.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun isDialerAllowed(): Boolean = false

    override fun isSurveyAllowed(): Boolean = false

    companion object {
        /**
         * Action of the local stop broadcast. The sender must put the caller's id under
         * EXTRAS_USER_ID for stopCallReceiver to match it.
         */
        const val INTENT_DIRECT_CALL_STOP = "com.brirelor.wakiex.presentation.presenter.alarm.INTENT_DIRECT_CALL_STOP"
        const val EXTRAS_USER_ID = "EXTRAS_USER_ID"

        /**
         * The talk data travels in a bundle under ARG_TALK_DATA, as createPresenter reads it.
         */
        internal fun createIntent(context: Context, talkData: PrivateTalkData, maxRingTime: Long, requireRinging: Boolean): Intent {
            // maxRingTime and requireRinging are always set as plain extras beside the bundle, so
            // the 1000 and false defaults in createPresenter apply only to intents built
            // elsewhere.
            val args = Bundle()
            args.putParcelable("ARG_TALK_DATA", talkData)
            return Intent(context, IncomingCallActivity::class.java)
                .putExtra("ARG_TALK_DATA", args)
                .putExtra("ARG_MAX_RING_TIME", maxRingTime)
                .putExtra("ARG_REQUIRE_RINGING", requireRinging)
        }
    }

}
