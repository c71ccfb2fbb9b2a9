/*
 * Runs a call screen for a topic: the activity shows the partner's name, avatar, rating, details
 * and blurred photo, then reflects call progress that its presenter pushes to it. The topic
 * arrives as an intent extra and is handed to a Dagger-built presenter, which drives the view
 * through showTalkInfo, updateCallTime, showDialog, changeVolumeControl and the two finish
 * callbacks. Resume, pause, hang-up clicks and headset plug broadcasts flow back to the presenter.
 * The receiver is registered in onCreate and unregistered in onDestroy. A popup dialog slides in
 * and out through cancellable animator sets.
 */
package com.brirelor.wakiex.presentation.ui.activity.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.onboarding.DaggerFakeDialerComponent
import com.brirelor.wakiex.presentation.dagger.module.onboarding.FakeDialerModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.ProfilePhotoHelper
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeDialerContract.IFakeDialerPresenter
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeDialerContract.IFakeDialerView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity

import java.util.Locale

import kotterknife.bindView

class FakeDialerActivity : BaseActivity<IFakeDialerView, IFakeDialerPresenter>(), IFakeDialerView {

    override fun initializePresenter(): IFakeDialerPresenter {
        // startForResult puts this extra on the intent; launching without it makes this assignment
        // to a non-null Topic fail at runtime.
        val topic: Topic = intent.getParcelableExtra(ARG_TOPIC)

        // The presenter is scoped to this topic through FakeDialerModule, while shared
        // dependencies come from the app component.
        return DaggerFakeDialerComponent.builder()
                .appComponent(appComponent)
                .fakeDialerModule(FakeDialerModule(topic))
                .build()
                .getPresenter()
    }

    override fun provideView(): IFakeDialerView = this

    /**
     * Views bind lazily, so they can be used only after setContentView in onCreate.
     */
    private val backgroundImageView: SimpleDraweeView by bindView(R.id.background_image)
    private val nameView: TextView by bindView(R.id.name)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val textView: TextView by bindView(R.id.text)
    private val callTimeView: TextView by bindView(R.id.call_time)
    private val userRatingView: RatingBar by bindView(R.id.rating)
    private val noRatingView: View by bindView(R.id.no_rating)
    private val userDetail: TextView by bindView(R.id.user_detail)
    private val connectionStatus: TextView by bindView(R.id.status)
    private val iconView: SimpleDraweeView by bindView(R.id.topic_icon)
    private val hangUpBtn: View by bindView(R.id.hang_up)
    private val dialogView: View by bindView(R.id.dialog)
    private val dialogPopupView: View by bindView(R.id.popup)

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Holds the running show or hide set, so that the next transition can cancel it before
     * starting its own.
     */
    private var dialogAnimator: Animator? = null

    /**
     * Tracks the last requested popup state, not whether an animation has finished, so repeated
     * requests are dropped at once.
     */
    private var isPopupOnScreen: Boolean = false
    private var needToShowIntercomLauncher: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake_dialer)

        hideToolbar()
        registerHeadsetPlugReceiver()

        hangUpBtn.setOnClickListener { presenter?.hangupClicked() }
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    /**
     * Swallowing back leaves callFailed and callFinished as the exits this class offers, and both
     * of them set a result before finishing.
     */
    override fun onBackPressed() {
        // back button is disabled
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; the helper tolerates a receiver that is no
        // longer registered.
        unregisterHeadsetPlugReceiver()
    }

    private fun registerHeadsetPlugReceiver() {
        // ACTION_HEADSET_PLUG is sticky, so registerReceiver returns the last broadcast, and the
        // presenter learns the current state without waiting. A null intent or a missing state
        // extra reads as unplugged.
        val intent = registerReceiver(headsetStateReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
        presenter?.headsetPlugged(intent?.getIntExtra("state", 0) == 1)
    }

    /**
     * Initialised when the activity is constructed, so it already exists when onCreate registers
     * it.
     */
    private val headsetStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            presenter?.headsetPlugged(intent?.getIntExtra("state", 0) == 1)
        }
    }

    override fun showTalkInfo(text: String?, iconUri: String?, partner: User) {
        nameView.text = UserUtils.buildAuthorFormattedName(this, partner, false)

        // show avatar image
        AvatarUtils.setAvatarAndBadgesMedium(avatarView, primaryBadgeView, secondaryBadgeView, partner, false, false)

        // user rating
        val rating = partner.rating
        // With no rating at all, both views stay INVISIBLE, which keeps their layout space.
        if (rating == null) {
            userRatingView.visibility = View.INVISIBLE
            noRatingView.visibility = View.INVISIBLE
        } else {
            // Stars appear only once enough talks are counted: with count 3 and talksToRating 5
            // the placeholder shows, and with count 5 the stars show rating.value.
            if (rating.count >= rating.talksToRating) {
                userRatingView.visibility = View.VISIBLE
                noRatingView.visibility = View.INVISIBLE

                userRatingView.rating = rating.value
            } else {
                userRatingView.visibility = View.INVISIBLE
                noRatingView.visibility = View.VISIBLE
            }
        }

        // user detail
        userDetail.text = UserUtils.getUserDetailString(this, partner)

        setBackgroundImage(partner)

        // The icon uses GONE rather than INVISIBLE, so it takes no space when the topic has none.
        if (iconUri != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageURI(Uri.parse(iconUri), this)
        } else {
            iconView.visibility = View.GONE
        }

        textView.text = text
        // Resets the status to connecting; updateCallTime(null) keeps it visible until a time
        // arrives.
        connectionStatus.setText(R.string.dialer_connecting)
    }

    private fun setBackgroundImage(user: User) {
        // Without a small avatar, the background keeps whatever it already showed.
        user.avatarSmall?.let { blurredAvatarSmall ->
            val displayMetrics = DisplayMetrics()
            val windowManager = windowManager as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            val size = Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
            // The postprocessor is sized to the full screen in pixels, so the processed avatar
            // fills the background.
            val postprocessor = ProfilePhotoHelper(this, size.first, size.second).getPostprocessor(blurredAvatarSmall)

            val request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(user.avatarSmall))
                    .setPostprocessor(postprocessor)
                    .build()

            // Passing the old controller lets Fresco reuse it instead of creating a new one for
            // the view.
            val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(backgroundImageView.controller)
                    .build()

            backgroundImageView.controller = controller
        }
    }

    override fun updateCallTime(callTime: Int?) {
        if (callTime == null) {
            connectionStatus.visibility = View.VISIBLE
            callTimeView.visibility = View.GONE

        } else {
            connectionStatus.visibility = View.GONE
            callTimeView.visibility = View.VISIBLE

            // Seconds become minutes and seconds, so 125 gives "02:05". Minutes are not capped, so
            // 6000 gives "100:00". Locale.US keeps ASCII digits.
            callTimeView.text = String.format(Locale.US, "%02d:%02d",
                    callTime / 60,
                    callTime % 60)
        }
    }

    override fun showDialog(showDialog: Boolean) {
        // Ignoring a repeat request stops an identical call from restarting an animation that is
        // already running.
        if (isPopupOnScreen == showDialog) return
        isPopupOnScreen = showDialog

        if (isPopupOnScreen) {
            showPopup()
        } else {
            hidePopup()
        }
    }

    override fun callFailed() {
        // Both call outcomes return RESULT_OK, so the caller cannot tell them apart by result
        // code.
        Toast.makeText(this, R.string.error_start_call_no_network, Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun callFinished() {
        Toast.makeText(this, R.string.call_finished, Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun changeVolumeControl(toCallType: Boolean) {
        // Chooses which audio stream the hardware volume keys adjust while this activity is in
        // front.
        volumeControlStream = if (toCallType) AudioManager.STREAM_VOICE_CALL else AudioManager.STREAM_MUSIC
    }

    fun getNeedToShowIntercomLauncher() = needToShowIntercomLauncher

    private fun unregisterHeadsetPlugReceiver() {
        try {
            // unregisterReceiver throws for a receiver that is not registered; the exception is
            // logged instead of crashing onDestroy.
            unregisterReceiver(headsetStateReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun cancelDialogAnimation() {
        if (dialogAnimator != null) {
            dialogAnimator!!.cancel()
        }
    }

    private fun showPopup() {
        // Cancelling must come before the view is made visible, because cancel also fires
        // onAnimationEnd of a pending hide, and that listener sets the dialog to GONE.
        cancelDialogAnimation()
        dialogView.visibility = View.VISIBLE
        // The popup starts exactly its own height below its resting place, then the background
        // fades in over 150 ms and the popup slides up over 250 ms, 400 ms in all.
        dialogPopupView.translationY = popupHeight

        // Animates alpha from its current value, so an interrupted hide resumes from partial
        // transparency rather than jumping.
        val bgAnimator = ObjectAnimator.ofFloat(dialogView, "alpha", 1f)
        bgAnimator.duration = FADE_DURATION
        bgAnimator.interpolator = decelerateInterpolator

        val popupAnimator = ObjectAnimator.ofFloat(dialogPopupView, "translationY", 0f)
        popupAnimator.duration = EXPAND_DURATION
        popupAnimator.interpolator = decelerateInterpolator

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(bgAnimator, popupAnimator)
        animatorSet.start()

        dialogAnimator = animatorSet
    }

    private fun hidePopup() {
        cancelDialogAnimation()
        // Hiding reverses the order: the popup slides down over 250 ms, then the background fades
        // over 150 ms.
        val bgAnimator = ObjectAnimator.ofFloat(dialogView, "alpha", 0f)
        bgAnimator.duration = FADE_DURATION
        bgAnimator.interpolator = accelerateInterpolator

        val popupAnimator = ObjectAnimator.ofFloat(dialogPopupView, "translationY", popupHeight)
        popupAnimator.duration = COLLAPSE_DURATION
        popupAnimator.interpolator = accelerateInterpolator

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(popupAnimator, bgAnimator)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The dialog is made GONE only at the end, so it stays visible while it fades.
                dialogView.visibility = View.GONE
            }
        })
        animatorSet.start()

        dialogAnimator = animatorSet
    }

    /**
     * Measured on each access at the exact screen width and with an unconstrained height, giving
     * the popup's natural height for its current content.
     */
    private val popupHeight: Float
        get() {
            val displayMetrics = DisplayMetrics()
            val windowManager = windowManager as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            val widthSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
            // With UNSPECIFIED the size argument is not a limit, so the 10000 does not cap the
            // height.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.UNSPECIFIED)

            dialogPopupView.measure(widthSpec, heightSpec)
            return dialogPopupView.measuredHeight.toFloat()
        }

    companion object {

        private val ARG_TOPIC = "ARG_TOPIC"

        /**
         * Durations are in milliseconds.
         */
        private val FADE_DURATION = 150L
        private val EXPAND_DURATION = 250L
        private val COLLAPSE_DURATION = 250L

        /**
         * Opens the dialer for a result so the caller receives RESULT_OK when the call fails or
         * finishes.
         */
        fun startForResult(activity: Activity, topic: Topic, requestCode: Int) {
            activity.startActivityForResult(getStarterIntent(activity, topic), requestCode)
        }

        private fun getStarterIntent(context: Context, topic: Topic): Intent {
            return Intent(context, FakeDialerActivity::class.java)
                    .putExtra(ARG_TOPIC, topic as Parcelable)
        }
    }
}
