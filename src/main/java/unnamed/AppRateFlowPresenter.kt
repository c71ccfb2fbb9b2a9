/*
 * Runs the app-rate flow as a state machine over the AppRateState objects. handleReaction takes
 * the user's answer, records it in reactions, and picks the next state from the current state and
 * the rateData flags. On reaching FinishedState it sends every recorded answer in one
 * SEND_RATE_REACTION request. render then brings the attached view in line with the new state: it
 * sets the popup texts and picks an animation from the pair of previous and new state. The flow
 * only starts on the first view attach; later attaches just re-render.
 */
package unnamed

import com.brirelor.android.R
import com.brirelor.wakiex.data.model.SendAppRateReactionParams
import com.brirelor.wakiex.domain.model.apprate.AppRateData
import com.brirelor.wakiex.domain.model.apprate.AppRateReaction
import com.brirelor.wakiex.presentation.ui.activity.popups.AppRateActivity
import zendesk.support.requestlist.RequestListActivity
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import com.brirelor.wakiex.data.repository.AppRateRepository

class AppRateFlowPresenter(
        val appRateRepository: AppRateRepository,
        val supportRequestUseCase: SupportRequestUseCase,
        val rateData: AppRateData
) : BasePresenter<AppRateActivity>() {

    /**
     * Only handleReaction changes this field, and it always calls render right after.
     */
    var state: AppRateState = InitialState
    /**
     * Holds one slot per answer: first for the like popup, second for the store popup, third for
     * the feedback popup, and fourth read as the star count. All four slots are cleared to null
     * here, so any step the user never reached is sent as null.
     */
    val reactions: ValueHolder = ValueHolder(1, false).also {
        it.first = null
        it.second = null
        it.third = null
        it.fourth = null
    }

    override fun onViewAttached() {
        // A null reaction from InitialState only picks the first screen from rateData. Any other
        // state was already reached, so the view is only redrawn, for example after it is
        // recreated.
        when (state) {
            InitialState -> {
                // Start processing reactions
                handleReaction(null)
            }
            else -> {
                render()
            }
        }
    }

    /**
     * Moves the flow one step for the given answer. Example: showLikePopup and showRatePopup are
     * true. Attaching gives LikePopupState. YES gives StorePopupState. Any answer other than YES
     * then gives FinishedState, and the request carries like=YES, store=that answer and
     * feedback=null.
     */
    fun handleReaction(reaction: AppRateReaction?) {
        val next: AppRateState = when (state) {
            InitialState -> {
                when {
                    // Checked in order: the like popup wins over fake stars, and with neither flag
                    // set the flow goes straight to StoreOpenedState.
                    rateData.showLikePopup -> LikePopupState
                    rateData.showFakeStars -> FakeStarsState
                    else -> StoreOpenedState
                }
            }
            LikePopupState -> {
                reactions.first = reaction

                // Any reaction other than YES or LATER, null included, leads to the feedback popup.
                when (reaction) {
                    AppRateReaction.YES -> {
                        when {
                            // After a YES on the like popup, the store popup is shown only when
                            // showRatePopup is set. Otherwise the same fake-stars or store
                            // fallback as the first step applies.
                            rateData.showRatePopup -> StorePopupState
                            rateData.showFakeStars -> FakeStarsState
                            else -> StoreOpenedState
                        }
                    }
                    AppRateReaction.LATER -> {
                        FinishedState
                    }
                    else -> {
                        FeedbackPopupState
                    }
                }
            }
            StorePopupState -> {
                reactions.second = reaction

                when (reaction) {
                    AppRateReaction.YES -> {
                        when {
                            rateData.showFakeStars -> FakeStarsState
                            else -> StoreOpenedState
                        }
                    }
                    else -> {
                        // Any store-popup answer other than YES, null included, ends the flow.
                        FinishedState
                    }
                }
            }
            // These screens do not record the reaction. Whatever arrives next ends the flow.
            FakeStarsState, StoreOpenedState -> {
                FinishedState
            }
            FeedbackPopupState -> {
                reactions.third = reaction

                // Only YES starts the support request, fire-and-forget, and opens the request
                // list. The list opens only if a view is attached at that moment.
                if (reaction == AppRateReaction.YES) {
                    RxUtils.subscribeIgnoring(supportRequestUseCase.execute())
                    val attachedView = value
                    if (attachedView != null) RequestListActivity.builder().show(attachedView)
                }

                FinishedState
            }
            // Stays in FinishedState, so the block below runs again for every later call.
            FinishedState -> {
                FinishedState
            }
            else -> {
                // For an unknown state, the method returns before the state is assigned or
                // rendered, so nothing changes.
                StateChecks.unexpectedState()
                return
            }
        }

        // All four slots are read only at this point, so an answer recorded in any earlier step is
        // included, and the request is not awaited.
        if (next == FinishedState) {
            val id = rateData.id
            val likeReaction = reactions.first as AppRateReaction?
            val storeReaction = reactions.second as AppRateReaction?
            val feedbackReaction = reactions.third as AppRateReaction?
            val stars = reactions.fourth as Int?
            val source = rateData.source
            RxUtils.subscribeIgnoring(appRateRepository.dataStore.apiClient.executeRequest<Unit>(
                    ApiMethod.SEND_RATE_REACTION,
                    SendAppRateReactionParams(id, likeReaction, storeReaction, feedbackReaction, stars, source),
                    true))
        }

        // The state is assigned before render, because render reads this.state to decide what to
        // show.
        state = next
        render()
    }

    fun render() {
        // Without an attached view the new state is only stored; the next attach draws it via
        // onViewAttached.
        val v = value ?: return  // return if view is not attached

        val state = this.state
        // Comparing against the view's own currentState makes repeated render calls for the same
        // state do nothing, so no animation plays twice.
        if (v.currentState != state) {
            // The old value is kept before it is overwritten, because the animation is chosen from
            // the pair of old and new state.
            val previousState = v.currentState
            v.currentState = state

            // Only the three popup states change texts; the other states keep whatever the view
            // shows.
            when (state) {
                LikePopupState -> {
                    v.titleView.setText(R.string.app_rate_like_popup_title)
                    v.positiveButton.setText(R.string.app_rate_like_popup_positive)
                    v.negativeButton.setText(R.string.app_rate_like_popup_negative)
                }
                StorePopupState -> {
                    v.titleView.setText(R.string.app_rate_store_popup_title)
                    v.positiveButton.setText(R.string.app_rate_store_popup_positive)
                    v.negativeButton.setText(R.string.app_rate_store_popup_negative)
                }
                FeedbackPopupState -> {
                    v.titleView.setText(R.string.app_rate_feedback_popup_title)
                    v.positiveButton.setText(R.string.app_rate_feedback_popup_positive)
                    v.negativeButton.setText(R.string.app_rate_feedback_popup_negative)
                }
                else -> {
                }
            }

            // All three popup states share one popup layout, so they are animated as one group.
            val isPopup = state == LikePopupState || state == StorePopupState || state == FeedbackPopupState

            // Animate from the previously shown state to the new one
            when (previousState) {
                // Coming from InitialState, the popup view appears for any visible state. Going
                // straight to FinishedState closes the view without any animation.
                InitialState -> {
                    when {
                        isPopup -> v.appear(v.popupView, AppRateTransitionAction(v, 5))
                        state == FakeStarsState -> v.appear(v.popupView, AppRateTransitionAction(v, 6))
                        state == StoreOpenedState -> v.appear(v.popupView, AppRateTransitionAction(v, 7))
                        state == FinishedState -> v.finish()
                        state == InitialState -> StateChecks.invalidState()
                        else -> StateChecks.unexpectedState()
                    }
                }
                LikePopupState, StorePopupState, FeedbackPopupState -> {
                    when {
                        // Moving from one popup to another plays no animation; the texts set above
                        // are swapped in place.
                        isPopup -> {
                        }
                        state == FakeStarsState -> v.disappear(v.contentView, AppRateTransitionAction(v, 8))
                        state == StoreOpenedState -> v.disappear(v.contentView, AppRateTransitionAction(v, 9))
                        state == FinishedState -> v.disappear(v.contentView, AppRateTransitionAction(v, 0))
                        state == InitialState -> TransitionChecks.illegalTransition()
                        else -> StateChecks.unexpectedState()
                    }
                }
                // Fake stars can only lead to FinishedState; every other target goes to the check
                // helpers.
                FakeStarsState -> {
                    when {
                        isPopup -> TransitionChecks.illegalTransition()
                        state == FakeStarsState -> TransitionChecks.illegalTransition()
                        state == StoreOpenedState -> TransitionChecks.illegalTransition()
                        state == FinishedState -> v.disappear(v.fakeStarsView, AppRateTransitionAction(v, 1))
                        state == InitialState -> StateChecks.invalidState()
                        else -> StateChecks.unexpectedState()
                    }
                }
                StoreOpenedState -> {
                    when {
                        isPopup -> TransitionChecks.illegalTransition()
                        state == FakeStarsState -> TransitionChecks.illegalTransition()
                        state == StoreOpenedState -> TransitionChecks.illegalTransition()
                        // From the opened-store screen, the popup view collapses instead of
                        // disappearing.
                        state == FinishedState -> v.collapse(v.popupView, AppRateTransitionAction(v, 2))
                        state == InitialState -> StateChecks.invalidState()
                        else -> StateChecks.unexpectedState()
                    }
                }
                // FinishedState is the last state, so any render that starts from it goes to
                // StateChecks.
                FinishedState -> StateChecks.invalidState()
                else -> StateChecks.unexpectedState()
            }
        }
    }
}
