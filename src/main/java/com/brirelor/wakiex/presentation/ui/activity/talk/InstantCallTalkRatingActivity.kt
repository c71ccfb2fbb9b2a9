/*
 * Runs the rating screen after an instant call. Its presenter is built from the talk id in the
 * intent and no user. Each rating change reaches onRatingChanged, which opens or closes the reason
 * list and reconfigures two buttons. Both button clicks go through onRateClick, which at rating 0
 * asks the presenter to skip and otherwise sends the rating, a positive flag and the reason
 * selected in the adapter.
 */
package com.brirelor.wakiex.presentation.ui.activity.talk

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.dagger.component.talk.DaggerTalkRatingComponent
import com.brirelor.wakiex.presentation.dagger.module.talk.TalkRatingModule
import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRatingContract

import kotterknife.bindView

class InstantCallTalkRatingActivity :
        BaseTalkRatingActivity() {

    companion object

    private val negativeBtn: TextView by bindView(R.id.negative_btn)
    private val positiveBtn: TextView by bindView(R.id.positive_btn)

    override fun getLayoutResId(): Int = R.layout.activity_talk_rating_instant_calls

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both buttons share one handler; the flag records which button was pressed.
        negativeBtn.setOnClickListener { onRateClick(false) }
        positiveBtn.setOnClickListener { onRateClick(true) }
    }

    override fun initializePresenter(): TalkRatingContract.ITalkRatingPresenter {
        // Reads the talk id from the "ARG_TALK_ID" extra; this is null when the extra is absent.
        val talkId = intent.getStringExtra("ARG_TALK_ID")

        return DaggerTalkRatingComponent.builder()
                .appComponent(appComponent)
                .talkRatingModule(TalkRatingModule(null, talkId))
                .build()
                .getPresenter()
    }

    override fun provideView(): TalkRatingContract.ITalkRatingView = this

    override fun onRatingChanged(rating: Int) {
        // Keeps the old rating so the list is toggled by the change, not the new value alone: 3 to
        // 1 expands, 1 to 4 collapses, 2 to 5 does neither.
        val lastRating = currentRating

        currentRating = rating
        if (lastRating == 1) {
            collapseList()
        } else if (currentRating == 1) {
            expandList()
        }

        when (currentRating) {
            // Rating 1 hides the negative button and turns the positive one into an activated
            // report button.
            1 -> {
                positiveBtn.visibility = View.VISIBLE
                negativeBtn.visibility = View.GONE
                positiveBtn.isActivated = true

                positiveBtn.setText(R.string.talk_rate_report)
            }

            // Rating 0 leaves only the negative button, labelled as skip.
            0 -> {
                positiveBtn.visibility = View.GONE
                negativeBtn.visibility = View.VISIBLE

                negativeBtn.setText(R.string.talk_rate_instant_call_button_skip)
            }

            else -> {
                // Any other rating shows both buttons and clears the activated state left from
                // rating 1.
                positiveBtn.visibility = View.VISIBLE
                negativeBtn.visibility = View.VISIBLE
                positiveBtn.isActivated = false

                positiveBtn.setText(R.string.talk_rate_instant_call_button_rate_open_profile)
                negativeBtn.setText(R.string.talk_rate_instant_call_button_rate)
            }
        }
    }

    private fun onRateClick(positive: Boolean) {
        // Rating 0 skips, so no reason or flag is sent.
        if (currentRating == 0) {
            presenter?.onSkipClick()
        } else {
            // The positive choice only counts for ratings of 2 and above
            presenter?.onRateClick(currentRating, positive && currentRating >= 2, adapter.selectedReason)
        }
    }

}
