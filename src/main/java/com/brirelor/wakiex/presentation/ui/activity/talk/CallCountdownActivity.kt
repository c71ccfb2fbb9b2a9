/*
 * Runs the caller's side of call set-up as an MVP screen whose presenter Dagger builds from two
 * required intent extras. provideView hands this activity to the base class as the presenter's
 * view. The overridden view methods fill in the partner and topic details, check the microphone,
 * run and cancel the countdown, show the decline toast and open the dialer. Input goes the other
 * way: the accept and decline buttons, the permission answer and onPause all call into the
 * presenter. Apart from the bound views, the only state kept is the countdown subscription and the
 * settings dialog.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.talk.DaggerCallCountdownComponent
import com.brirelor.wakiex.presentation.dagger.module.talk.CallCountdownModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.mvp.contract.talk.CallCountdownContract.ICallCountdownPresenter
import com.brirelor.wakiex.presentation.mvp.contract.talk.CallCountdownContract.ICallCountdownView
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.drawable.CountdownDrawable
import java.util.concurrent.TimeUnit
import kotterknife.bindView
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Screen shown while an outgoing call is set up. Once the microphone is allowed a visible
 * per-second countdown runs; accept opens the dialer, decline or leaving the screen while ringing
 * ends the attempt.
 */
class CallCountdownActivity : BaseActivity<ICallCountdownView, ICallCountdownPresenter>(), ICallCountdownView {

    /**
     * Set by startCountdown and cancelled by stopCountdown. It is null until the first countdown,
     * so calling stopCountdown before that does nothing.
     */
    private var countdownSubscription: Subscription? = null
    /**
     * Holds the settings dialog built after a permanent microphone denial, so onDestroy can
     * dismiss it and the window does not outlive the activity.
     */
    private var permissionDialog: Dialog? = null

    private val backgroundImageView by bindView<SimpleDraweeView>(R.id.background_image)
    /**
     * Serves two roles: it is the view whose padding follows the window insets, and the view whose
     * post queue defers the granted-microphone callback.
     */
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

    override val isShowTalkRequests = false
    override val canShowMiniDialer = false

    /**
     * Both extras are forced with !!, so an intent missing ARG_TALK_DATA or
     * ARG_START_TALK_RESPONSE crashes here. The pair goes into CallCountdownModule, and the
     * component built on the shared appComponent yields the presenter.
     */
    override fun initializePresenter(): ICallCountdownPresenter {
        val privateTalkData = intent.getParcelableExtra<PrivateTalkData>("ARG_TALK_DATA")!!
        val startTalkResponse = intent.getParcelableExtra<StartTalkResponse>("ARG_START_TALK_RESPONSE")!!
        return DaggerCallCountdownComponent.builder()
                .appComponent(appComponent)
                .callCountdownModule(CallCountdownModule(privateTalkData, startTalkResponse))
                .build()
                .getPresenter()
    }

    override fun provideView(): ICallCountdownView = this

    /**
     * Ticks are produced on the computation scheduler and moved to the main thread before the text
     * view is touched. take(11) keeps ticks 0 through 10, so the label reads 10 at once, 9 after
     * one second and 0 at ten seconds, when the stream completes by itself. onBackpressureDrop
     * discards ticks the main thread cannot accept yet instead of buffering them.
     */
    override fun startCountdown() {
        // A fresh drawable is set as the accept wrapper's background and started just before the
        // tick stream, so the animation and the number begin together.
        val countdownDrawable = CountdownDrawable(this)
        acceptWrapper.background = countdownDrawable
        countdownDrawable.start()
        // one tick per second, the seconds left of the 10 s the pie takes to fill, from 10 down to 0
        countdownSubscription = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(11)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .map { tick: Long -> (10 - tick).toInt() }
                .subscribe { seconds: Int -> acceptTextView.text = seconds.toString() }
    }

    /**
     * Does nothing when no countdown has started, and in RxJava unsubscribing an already cancelled
     * subscription has no further effect.
     */
    override fun stopCountdown() {
        countdownSubscription?.unsubscribe()
    }

    /**
     * The avatar argument feeds the topic icon view. The person's picture comes from forUser
     * through AvatarUtils instead.
     */
    override fun showTalkInfo(title: String, avatar: String?, forUser: User) {
        nameView.text = forUser.getFormattedName(this)
        AvatarUtils.setAvatarMedium(avatarView, forUser)
        textView.text = title
        iconView.setImageURI(avatar)
    }

    /**
     * The partner's formatted name fills the placeholder in toast_call_decline.
     */
    override fun showDeclineToast(forUser: User) {
        Toast.makeText(this, getString(R.string.toast_call_decline, forUser.getFormattedName(this)), Toast.LENGTH_SHORT).show()
    }

    /**
     * The talk data is wrapped in a bundle under ARG_BUNDLE, with ARG_TALK_DATA as the key inside.
     * Unlike the incoming-call launch, no ARG_NEED_START_CALL flag is added.
     */
    override fun openDialerScreen(data: PrivateTalkData) {
        startActivity(Intent(this, DialerActivity::class.java)
                .putExtra("ARG_BUNDLE", Bundle().apply { putParcelable("ARG_TALK_DATA", data) }))
    }

    /**
     * True when the microphone is already allowed; the countdown then starts at once. Otherwise
     * the permission is requested and the answer goes to the presenter.
     */
    override fun checkMicPermissions(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // Posting to the content view's queue instead of calling the presenter inline means
            // the callback runs only after this method has returned true to its caller.
            contentView.post { presenter?.onMicPermissionsGranted() }
            return true
        }
        // The user's answer arrives in onRequestPermissionsResult under the same request code.
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 23)
        return false
    }

    private fun applyInsets(insets: WindowInsetsCompat) {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The bottom padding follows whichever inset is taller
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // Example: a 48 px navigation bar with an 800 px keyboard gives a bottom padding of 800.
        // Once the keyboard hides, the ime bottom is 0 and the padding falls back to 48.
        val bottom = Math.max(systemBarInsets.bottom, imeInsets.bottom)
        val view = contentView
        // Only the top and bottom padding change; left and right keep the layout's values.
        view.setPadding(view.paddingLeft, systemBarInsets.top, view.paddingRight, bottom)
    }

    /**
     * Left empty, so the Back key neither finishes this screen nor reaches the base class
     * handling.
     */
    override fun onBackPressed() {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_call_countdown)
        hideToolbar()
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            applyInsets(insets)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // presenter is nullable, so a tap made while it is absent does nothing.
        declineBtn.setOnClickListener {
            presenter?.declineCall()
        }

        acceptBtn.setOnClickListener {
            presenter?.acceptCall()
        }

        // Rounds the avatar to a circle and centre-crops both the placeholder and the loaded image
        // to fill it, with a 250 ms fade-in.
        avatarView.hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setFadeDuration(250)
                .setRoundingParams(RoundingParams.asCircle())
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build()
    }

    override fun onDestroy() {
        super.onDestroy()
        // permissionDialog stays null unless the permanent-denial branch built it, so this
        // dismissal only applies after that branch.
        permissionDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // A ringing call that is not accepted ends when the screen goes to the background.
        presenter?.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 23 is the record audio permission request
        if (requestCode == 23) {
            // An empty result array, which occurs when the request is interrupted, is treated as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter?.onMicPermissionsGranted()
            } else {
                // A false rationale after a denial means the system will no longer show the
                // prompt, so a dialog pointing to app settings is shown instead. A denial that can
                // still be asked again goes straight to onMicPermissionsDenied.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    val negativeClickListener: () -> Unit = {
                        presenter?.onMicPermissionsDenied()
                    }
                    // The settings button does not call the presenter; only the cancel button
                    // reports the denial.
                    val confirmClickListener: () -> Unit = {
                        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)))
                    }
                    val message = getString(R.string.mic_permission_dialog_message)

                    // setCancelable(false) forces a choice between the two buttons. The positive
                    // label reuses the storage permission dialog's string.
                    permissionDialog = MaterialAlertDialogBuilder(this)
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.storage_permission_dialog_button) { _, _ -> confirmClickListener() }
                            .setNegativeButton(android.R.string.cancel) { _, _ -> negativeClickListener() }
                            .show()
                } else {
                    presenter?.onMicPermissionsDenied()
                }
            }
        } else {
            // Any other request code is passed to the base activity.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object

}
