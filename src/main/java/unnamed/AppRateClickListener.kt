/*
 * Turns a click on the rate-app popup into a reaction on the activity's presenter, with the
 * integer action type choosing the branch. Types 0 and 2 send YES, and type 1 and every other
 * value send NO. Type 2 first stores the rating bar's value in the presenter's reactions, and any
 * unlisted type first stores 0 there. A reaction is only sent when the presenter's state is not
 * IDLE.
 */
package unnamed

import android.view.View
import com.brirelor.wakiex.domain.model.apprate.AppRateReaction
import com.brirelor.wakiex.presentation.ui.activity.popups.AppRateActivity

class AppRateClickListener(
        val activity: AppRateActivity,
        val actionType: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // The nullable cast lets a missing presenter through as null, but a presenter of
                // another type would throw ClassCastException here.
                val presenter = activity.presenter as AppRateFlowPresenter?
                if (presenter?.state != IDLE) {
                    // With a null presenter the state check above is true, so only this safe call
                    // stops the reaction.
                    presenter?.handleReaction(AppRateReaction.YES)
                }
            }

            1 -> {
                val presenter = activity.presenter as AppRateFlowPresenter?
                if (presenter?.state != IDLE) {
                    presenter?.handleReaction(AppRateReaction.NO)
                }
            }

            2 -> {
                val presenter = activity.presenter as AppRateFlowPresenter?
                if (presenter != null) {
                    // toInt truncates the star rating toward zero, so 3.5 is stored as 3.
                    val value = activity.fakeRatingView.rating.toInt()
                    presenter.reactions.rate = value
                }

                // The presenter is read again after the rate is written, and that fresh reference
                // receives the reaction.
                val freshPresenter = activity.presenter as AppRateFlowPresenter?
                if (freshPresenter?.state != IDLE) {
                    freshPresenter?.handleReaction(AppRateReaction.YES)
                }
            }

            else -> {
                val presenter = activity.presenter as AppRateFlowPresenter?
                if (presenter != null) {
                    // Any unlisted action type clears the rating to 0 before sending NO.
                    presenter.reactions.rate = 0
                }

                val freshPresenter = activity.presenter as AppRateFlowPresenter?
                if (freshPresenter?.state != IDLE) {
                    freshPresenter?.handleReaction(AppRateReaction.NO)
                }
            }
        }
    }
}
