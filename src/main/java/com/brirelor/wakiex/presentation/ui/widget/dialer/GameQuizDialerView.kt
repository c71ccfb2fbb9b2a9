/*
 * Shows a two-person quiz game on the dialer screen during a call. showTalkInfo fills in the
 * title, name, avatars, rating and question text from the talk's quiz state, then calls
 * showActualActionView, which decides whether the action button, hint, waiting text, final stats
 * or connection status is visible. updateCallTime stores the latest call time and re-runs the same
 * visibility choice, so both entry points share talk and lastCallDuration. showTalkInfo must run
 * before updateCallTime, because talk is lateinit and reading it earlier throws.
 */
package com.brirelor.wakiex.presentation.ui.widget.dialer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet
import com.brirelor.wakiex.presentation.model.GameQuizStateType
import com.brirelor.wakiex.presentation.model.Talk
import kotterknife.bindView
import java.util.Locale

class GameQuizDialerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseDialerView(context, attrs, defStyleAttr) {

    private val titleView: TextView by bindView(R.id.title)
    private val nameView: TextView by bindView(R.id.name)
    private val ownAvatarView: SimpleDraweeView by bindView(R.id.own_avatar_image)
    private val otherAvatarView: SimpleDraweeView by bindView(R.id.other_avatar_image)
    private val userRatingValueView: TextView by bindView(R.id.rating_value)

    private val questionView: TextView by bindView(R.id.question)

    private val hintForStupidsView: View by bindView(R.id.hint_for_stupids)
    private val quizActionButtonView: View by bindView(R.id.quiz_action_button)
    private val quizActionButtonTitleView: TextView by bindView(R.id.quiz_action_button_title)
    private val quizActionButtonAvatarView: SimpleDraweeView by bindView(R.id.quiz_action_button_avatar)

    private val quizWaitingInfoView: TextView by bindView(R.id.qiuz_waiting_info)
    private val quizStatsView: View by bindView(R.id.quiz_stats)
    private val callTimeView: TextView by bindView(R.id.call_time)
    private val quizBadgeView: TextView by bindView(R.id.time_badge)
    /**
     * Time thresholds whose positions match badgesArray. A threshold's index picks the badge shown
     * on the final question.
     */
    private val timingArray: List<Int> by lazy {
        resources.getIntArray(R.array.game_quiz_time_values).toList()
    }
    /**
     * Badge labels, read at the same index as timingArray.
     */
    private val badgesArray: List<String> by lazy {
        resources.getStringArray(R.array.game_quiz_time_badges).toList()
    }

    /**
     * Replaced on every showTalkInfo call; showActualActionView and updateCallTime read the latest
     * value.
     */
    private lateinit var talk: Talk
    /**
     * Guards the one-time setup, so repeated updates do not set the background, avatars, rating
     * text and click listener again.
     */
    private var initialized: Boolean = false

    /**
     * Stays negative until updateCallTime runs; while it is negative, only the connection status
     * is shown.
     */
    private var lastCallDuration: Long = -1L

    /**
     * Requires talk.partner and talk.gameQuizState to be non-null; the !! operators throw
     * otherwise.
     */
    override fun showTalkInfo(talk: Talk, profile: Profile) {
        super.showTalkInfo(talk, profile)

        this.talk = talk
        val partner = talk.partner!!

        // Partner data used inside this block comes from the first call only; later talks with
        // changed partner data do not update it.
        if (!initialized) {
            initialized = true

            setBackgroundImage(partner)
            setBackgroundColor(partner)

            AvatarUtils.setAvatarSmall(ownAvatarView, profile)
            AvatarUtils.setAvatarSmall(otherAvatarView, partner)
            AvatarUtils.setAvatarSmall(quizActionButtonAvatarView, partner)

            // Formats to one decimal in the default locale, falling back to 0 when there is no
            // rating; for example 3.46 becomes "3.5".
            userRatingValueView.text = String.format("%1\$.1f", partner.rating?.value ?: 0f)

            // Forwards the click only when onQuizButtonClick is set; otherwise the click does
            // nothing.
            quizActionButtonView.setOnClickListener {
                onQuizButtonClick?.invoke()
            }
        }

        val quizState = talk.gameQuizState!!

        // Show texts and avatars
        when (quizState.type) {
            GameQuizStateType.PREPARED, GameQuizStateType.STARTING -> {
                titleView.setText(R.string.game_quiz_title_starting)

                nameView.text = buildAuthorName(partner, true)

                val rating = partner.rating
                // Hidden when there is no rating, when fewer talks than talksToRating have been
                // rated, or when the value is exactly zero.
                userRatingValueView.visibility =
                        if (rating == null || rating.count < rating.talksToRating || rating.value == 0f) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }

                // Before any question arrives, only the partner's avatar is shown, at full
                // opacity.
                ownAvatarView.visibility = View.GONE
                otherAvatarView.alpha = 1f

                questionView.setText(R.string.game_quiz_question_placeholder)
            }

            GameQuizStateType.IN_PROGRESS -> {
                // In progress means a question must be present; without one this throws
                // IllegalStateException.
                val question = quizState.question ?: throw IllegalStateException()

                // The last question (number equal to total) gets the final title. Any other, such
                // as 3 of 5, gets a title formatted with 3 and 5.
                when (question.number) {
                    question.total -> titleView.setText(R.string.game_quiz_title_final)
                    else -> {
                        titleView.text = resources.getString(R.string.game_quiz_title_question, question.number, question.total)
                    }
                }

                userRatingValueView.visibility = View.GONE

                ownAvatarView.visibility = View.VISIBLE
                otherAvatarView.alpha = 1f

                // forUserId decides whose turn it is. When it matches the user or the partner,
                // that person's name is shown and the other avatar is dimmed to 0.3. Any other id
                // shows the both-users text with both avatars at full opacity.
                when (question.forUserId) {
                    profile.id -> {
                        nameView.text = buildAuthorName(profile, false)
                        ownAvatarView.alpha = 1f
                        otherAvatarView.alpha = .3f
                    }

                    partner.id -> {
                        nameView.text = buildAuthorName(partner, false)
                        ownAvatarView.alpha = .3f
                        otherAvatarView.alpha = 1f
                    }

                    else -> {
                        nameView.setText(R.string.game_quiz_for_both_users)
                        ownAvatarView.alpha = 1f
                        otherAvatarView.alpha = 1f
                    }
                }

                questionView.text = question.title
            }

            else -> Unit
        }

        // Show buttons or waiting for other user
        showActualActionView()
    }

    private fun showActualActionView() {
        val quizState = talk.gameQuizState!!

        // A negative duration means no call time has arrived yet, so only the connecting state is
        // shown.
        if (lastCallDuration < 0) {
            // show connecting...
            quizActionButtonView.visibility = View.GONE
            hintForStupidsView.visibility = View.GONE
            connectionStatusView.visibility = View.VISIBLE
            quizWaitingInfoView.visibility = View.GONE
            quizStatsView.visibility = View.GONE
            return
        }

        connectionStatusView.visibility = View.GONE

        when (quizState.type) {
            // PREPARED is the only state that shows the start button together with the hint view;
            // the button avatar is hidden.
            GameQuizStateType.PREPARED -> {
                quizActionButtonView.visibility = View.VISIBLE
                hintForStupidsView.visibility = View.VISIBLE
                quizWaitingInfoView.visibility = View.GONE
                quizStatsView.visibility = View.GONE

                quizActionButtonTitleView.setText(R.string.game_quiz_action_button_title_start)
                quizActionButtonTitleView.setCompoundDrawableSet(R.drawable.ic_rocket_yellow_24)
                quizActionButtonAvatarView.visibility = View.GONE
            }

            GameQuizStateType.STARTING -> {
                quizActionButtonView.visibility = View.GONE
                hintForStupidsView.visibility = View.GONE
                quizWaitingInfoView.visibility = View.VISIBLE
                quizStatsView.visibility = View.GONE

                quizWaitingInfoView.setText(R.string.game_quiz_status_waining_for_first_question)
            }

            GameQuizStateType.IN_PROGRESS -> {
                val question = quizState.question!!
                // On the final question, stats replace all buttons. The duration is split into
                // minutes and seconds, so 125 shows as 2 and 5.
                if (question.number == question.total) {
                    quizActionButtonView.visibility = View.GONE
                    hintForStupidsView.visibility = View.GONE
                    quizWaitingInfoView.visibility = View.GONE
                    quizStatsView.visibility = View.VISIBLE

                    callTimeView.text = String.format(Locale.US, resources.getString(R.string.game_quiz_duration), lastCallDuration / 60, lastCallDuration % 60)
                    // Picks the last threshold not above the duration. With thresholds 0, 60 and
                    // 120 and a duration of 90, the index is 1. When the talk has a maximum, this
                    // duration is the time remaining, not the time elapsed.
                    val timePos = timingArray.indexOfLast { time -> time <= lastCallDuration }
                    val badge = badgesArray[timePos]
                    quizBadgeView.text = resources.getString(R.string.game_quiz_time_badge, badge)
                    return
                }

                // On the partner's turn, the user waits. On the user's own turn, or any other
                // forUserId, the next-question button is shown.
                if (question.forUserId == talk.partner!!.id) {
                    quizActionButtonView.visibility = View.GONE
                    hintForStupidsView.visibility = View.GONE
                    quizWaitingInfoView.visibility = View.VISIBLE
                    quizStatsView.visibility = View.GONE

                    quizWaitingInfoView.setText(R.string.game_quiz_status_waining_for_other_user)
                } else {
                    quizActionButtonView.visibility = View.VISIBLE
                    hintForStupidsView.visibility = View.GONE
                    quizWaitingInfoView.visibility = View.GONE
                    quizStatsView.visibility = View.GONE

                    // True when the current question is the second to last; for example, at 4 of 5
                    // the button reads as the final question and its avatar is hidden.
                    val nextIsFinal = question.number == (question.total - 1)
                    quizActionButtonTitleView.setText(if (nextIsFinal)
                        R.string.game_quiz_action_button_title_final_question
                    else
                        R.string.game_quiz_action_button_title_next_question)
                    quizActionButtonTitleView.setCompoundDrawableSet(R.drawable.ic_done_green_24dp)
                    quizActionButtonAvatarView.visibility = if (nextIsFinal) View.GONE else View.VISIBLE
                }
            }

            else -> Unit
        }
    }

    /**
     * With a positive maxDuration, this stores the remaining time; for example, a maximum of 600
     * and a duration of 150 gives 450. Otherwise it stores the elapsed duration. Either way, the
     * action area is redrawn with the new value.
     */
    override fun updateCallTime(duration: Long) {
        lastCallDuration = if (talk.maxDuration > 0) {
            talk.maxDuration - duration
        } else {
            duration
        }
        showActualActionView()
    }

}
