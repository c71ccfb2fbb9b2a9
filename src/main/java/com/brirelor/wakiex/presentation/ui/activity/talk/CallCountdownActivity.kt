package com.brirelor.wakiex.presentation.ui.activity.talk

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.presentation.ui.drawable.CountdownDrawable
import java.util.concurrent.TimeUnit
import androidx.core.app.ActivityCompat
import androidx.appcompat.app.AlertDialog
import unnamed.AlertDialogBuilder
import rx.android.schedulers.AndroidSchedulers
import unnamed.AppExecutors
import unnamed.BackpressureDropOperator
import unnamed.BaseToolbarActivity
import unnamed.CallCountdownModule
import unnamed.CallCountdownPresenter
import unnamed.CallEndReason
import dagger.internal.DoubleCheck
import unnamed.FactoryProvider
import unnamed.InsetsEvent
import unnamed.InsetsHelper
import unnamed.MiscUtils
import unnamed.MvpPresenter
import rx.Observable
import unnamed.PresenterFactory
import unnamed.PrivateTalkData
import com.facebook.drawee.generic.RoundingParams
import unnamed.RoundingParamsFactory
import com.facebook.drawee.drawable.ScalingUtils
import rx.Subscription
import kotterknife.bindView

/**
 * Screen shown while an outgoing call is set up. Accept starts a visible per-second countdown and
 * a profile session. Decline, or leaving the screen while ringing, ends the attempt.
 */
class CallCountdownActivity : BaseToolbarActivity() {

    private var countdownSubscription: Subscription? = null
    private var permissionDialog: AlertDialog? = null

    private val backgroundImageView by bindView<SimpleDraweeView>(R.id.background_image)
    private val contentView by bindView<View>(R.id.content)

    private val nameView by bindView<TextView>(R.id.name)
    private val countryFlag by bindView<ImageView>(R.id.country_flag)
    private val userDetail by bindView<TextView>(R.id.user_detail)
    private val userRatingView by bindView<RatingBar>(R.id.rating)
    private val userRatingValueView by bindView<TextView>(R.id.rating_value)
    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    private val primaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_primary)
    private val secondaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_secondary)

    private val textView by bindView<TextView>(R.id.text)
    private val iconView by bindView<SimpleDraweeView>(R.id.topic_icon)

    private val declineBtn by bindView<View>(R.id.decline)
    private val acceptBtn by bindView<View>(R.id.accept)
    private val acceptTextView by bindView<TextView>(R.id.accept_text)
    private val acceptWrapper by bindView<View>(R.id.accept_wrapper)

    override fun isProfileAllowed(): Boolean = false

    override fun createPresenter(): MvpPresenter {
        // Both extras are required. The !! makes a missing one throw while the presenter is being
        // built.
        val privateTalkData = intent.getParcelableExtra<PrivateTalkData>("ARG_TALK_DATA")!!
        val startTalkResponse = intent.getParcelableExtra<StartTalkResponse>("ARG_START_TALK_RESPONSE")!!
        val component = MiscUtils.getAppComponent(this)
        val module = CallCountdownModule(privateTalkData, 9, startTalkResponse)
        val factory = PresenterFactory(module,
                FactoryProvider(component, 17), FactoryProvider(component, 16), FactoryProvider(component, 18),
                FactoryProvider(component, 19), FactoryProvider(component, 14), FactoryProvider(component, 15), 1)
        return DoubleCheck.provider(factory).get() as CallCountdownPresenter
    }

    override fun getPresenterKey(): Any = this

    /**
     * Called from the accept button and after the microphone permission is granted. If no session
     * can be started, the ticker is stopped and the screen closes, so no countdown runs without a
     * call behind it.
     */
    fun startCountdown() {
        (getPresenterDelegate().presenter as CallCountdownPresenter?)?.let { presenter ->
            val view = presenter.view
            // The drawable and ticker need an attached view. Starting the session below does not
            // depend on one.
            if (view != null) {
                val countdownDrawable = CountdownDrawable(view)
                view.acceptWrapper.background = countdownDrawable
                countdownDrawable.start()
                val scheduler = AppExecutors.get().scheduler
                // one tick per second until the call is started or declined
                view.countdownSubscription = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS, scheduler)
                        .lift(BackpressureDropOperator.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { tick: Long -> tick.toInt() }
                        .subscribe { seconds: Int -> view.acceptTextView.text = seconds.toString() }
            }

            val startTalkResponse = presenter.startTalkResponse
            val sessionController = presenter.sessionController
            val profile = presenter.profile
            val profileSession = sessionController.startProfileSession(profile,
                    presenter.talkData, startTalkResponse.voipHost, startTalkResponse.callstring, startTalkResponse.lostcallTimeout)
            // A null session means the call could not be set up. In that case ringing stays false,
            // so onPause will not try to end a call.
            if (profileSession != null) {
                presenter.ringing = true
                val talkStartedSubscription = profileSession.talkStartedSubscription
                // Stored on the presenter so the talk-started callback outlives this method.
                // onTalkStarted takes over from the countdown.
                presenter.countdownTimer = talkStartedSubscription.subscribe { presenter.onTalkStarted(it) }
                // Returning here skips the teardown below, which only runs when the start failed.
                return
            }
            presenter.view?.countdownSubscription?.unsubscribe()
            presenter.view?.finish()
        }
    }

    override fun onApplyInsets(insetsEvent: InsetsEvent, dy: Float?) {
        val windowInsets = insetsEvent.windowInsets
        val insets0 = windowInsets.getInsets(519)
        // 8 is the IME inset type; the bottom padding follows whichever inset is taller
        val insets1 = InsetsHelper.getInsets(insets0, windowInsets, 8)
        val bottom = Math.max(insets0.bottom, insets1.bottom)
        val view = contentView
        view.setPadding(view.paddingLeft, insets0.top, view.paddingRight, bottom)
    }

    /**
     * Back is ignored, so the screen can only be left through accept, decline or going to the
     * background.
     */
    override fun onBackPressed() {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_call_countdown)
        hideToolbarWrapper()

        declineBtn.setOnClickListener {
            (getPresenterDelegate().presenter as CallCountdownPresenter?)?.declineCall()
        }

        acceptBtn.setOnClickListener {
            startCountdown()
        }

        avatarView.hierarchy = RoundingParamsFactory(resources).apply {
            fadeDuration = 250
            roundingParams = RoundingParams.asCircle()
            placeholderImageScaleType = ScalingUtils.CENTER_CROP
            actualImageScaleType = ScalingUtils.CENTER_CROP
        }.build()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed so an open dialog does not outlive its window.
        permissionDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        (getPresenterDelegate().presenter as CallCountdownPresenter?)?.run {
            // Only a ringing call that has not moved to its next screen is ended. Backgrounding at
            // that point counts as the user hanging up.
            if (ringing && !navigated) {
                val call = sessionController.getCall(talkData)
                call?.onCallEnd(CallEndReason.USER_ACTION)
                view?.countdownSubscription?.unsubscribe()
                view?.finish()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 23 is the record audio permission request
        if (requestCode == 23) {
            // An empty result array means the request was interrupted, and it is handled as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCountdown()
            } else {
                // No rationale after a denial means the system will not prompt again, so the app
                // settings screen is the remaining route. The dialog is not cancelable, which
                // forces a choice between settings and declining.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    val negativeClickListener: () -> Unit = {
                        (getPresenterDelegate().presenter as CallCountdownPresenter?)?.declineCall()
                    }
                    val confirmClickListener: () -> Unit = {
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)))
                    }
                    val message = getString(R.string.mic_permission_dialog_message)

                    val builder = AlertDialogBuilder(this)
                    val params = builder.params
                    params.message = message
                    params.cancelable = false
                    builder.setPositiveButton(R.string.storage_permission_dialog_button) { _, _ -> confirmClickListener() }
                    builder.setNegativeButton(android.R.string.cancel) { _, _ -> negativeClickListener() }
                    permissionDialog = builder.show()
                } else {
                    (getPresenterDelegate().presenter as CallCountdownPresenter?)?.declineCall()
                }
            }
        } else {
            // Any other request code goes to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun isDialerAllowed(): Boolean = false

    override fun isSurveyAllowed(): Boolean = false

    companion object

}
