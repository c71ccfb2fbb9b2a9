/*
 * Runs the general talk rating screen and uses the rated user's small avatar as a processed
 * background image. The presenter is built from the user and the talk id in the intent. A single
 * button sends either a skip or the rating, with the positive flag always false. onRatingChanged
 * toggles the reason list using the same old-versus-new rule as the instant call screen. It also
 * switches the button text between report, do not rate and done.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk

import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.talk.DaggerTalkRatingComponent
import com.brirelor.wakiex.presentation.dagger.module.talk.TalkRatingModule
import com.brirelor.wakiex.presentation.foundation.ProfilePhotoHelper
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRatingContract

import kotterknife.bindView

class TalkRatingActivity :
        BaseTalkRatingActivity() {

    companion object

    private val backgroundImageView: SimpleDraweeView by bindView(R.id.background_image)
    private val rateTextView: TextView by bindView(R.id.rate_text)
    private val rateBtn: View by bindView(R.id.btn_rate)

    override fun getLayoutResId(): Int = R.layout.activity_talk_rating

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The button delegates to onRateClick, which reads currentRating at click time.
        rateBtn.setOnClickListener { onRateClick() }
    }

    override fun init(user: User?) {
        // Calls super first so the base setup runs before the background is set. The background is
        // loaded only when both the user and avatarSmall are non-null.
        super.init(user)

        user?.avatarSmall?.let { avatarUrl ->
            val metrics = DisplayMetrics()
            // Reads the screen size so the helper can fit the processed avatar to the full
            // display.
            windowManager.defaultDisplay.getMetrics(metrics)

            val profilePhotoHelper = ProfilePhotoHelper(this, metrics.widthPixels, metrics.heightPixels)
            // Fresco applies this postprocessor to the decoded avatar bitmap before it is
            // displayed.
            val postProcessor = profilePhotoHelper.getPostprocessor(avatarUrl)

            val imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(avatarUrl))
                    .setPostprocessor(postProcessor)
                    .build()

            val backgroundDraweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setOldController(backgroundImageView.controller)
                    .build()

            backgroundImageView.controller = backgroundDraweeController
        }
    }

    override fun initializePresenter(): TalkRatingContract.ITalkRatingPresenter {
        // The user may be null if "ARG_USER" is missing; it is passed to the module unchanged.
        val user = intent.getParcelableExtra<User>("ARG_USER")
        val talkId = intent.getStringExtra("ARG_TALK_ID")

        return DaggerTalkRatingComponent.builder()
                .appComponent(appComponent)
                .talkRatingModule(TalkRatingModule(user, talkId))
                .build()
                .getPresenter()
    }

    override fun provideView(): TalkRatingContract.ITalkRatingView = this

    override fun onRatingChanged(rating: Int) {
        // Same rule as onRatingChanged in InstantCallTalkRatingActivity: 1 to 2 collapses the
        // list, 4 to 1 expands it, 3 to 2 does neither.
        val lastRating = currentRating

        currentRating = rating
        if (lastRating == 1) {
            collapseList()
        } else if (currentRating == 1) {
            expandList()
        }

        when (currentRating) {
            1 -> {
                // Rating 1 marks the text as activated and shows the report label.
                rateTextView.setText(R.string.talk_rate_report)
                rateTextView.isActivated = true
                rateTextView.isEnabled = true
            }

            0 -> {
                // Rating 0 disables the text view and shows the do-not-rate label. The click
                // listener sits on rateBtn, a separate binding.
                rateTextView.setText(R.string.talk_rate_do_not_rate)
                rateTextView.isActivated = false
                rateTextView.isEnabled = false
            }

            else -> {
                // Ratings other than 0 and 1 show done and clear the activated state left from
                // rating 1.
                rateTextView.setText(R.string.talk_rate_done)
                rateTextView.isActivated = false
                rateTextView.isEnabled = true
            }
        }
    }

    private fun onRateClick() {
        if (currentRating == 0) {
            presenter?.onSkipClick()
        } else {
            // Passes false for the positive flag, since this screen offers no positive choice.
            presenter?.onRateClick(currentRating, false, adapter.selectedReason)
        }
    }

}
