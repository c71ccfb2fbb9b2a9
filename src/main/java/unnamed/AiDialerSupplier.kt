/*
 * Runs one of four dialer actions, chosen by the index fixed at construction together with the
 * activity. Index 0 ends an incoming call or stops the active talk, 1 hands back-press handling to
 * the activity, 2 opens the AI bot talk top-up popup, and any other value returns the dialer view.
 * Branches 0 and 2 return Unit and do nothing when the activity has no AiTalkPresenter.
 */
package unnamed

import android.view.View

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.CoinTopupType
import com.brirelor.wakiex.domain.model.pay.ConsumableInappPaidFeature
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.presentation.ui.activity.talk.AiDialerActivity
import com.brirelor.wakiex.presentation.ui.widget.dialer.AiDialerView

class AiDialerSupplier : Function0<Any?> {

    val index: Int

    constructor(activity: AiDialerActivity, index: Int) {
        this.activity = activity
        this.index = index
    }

    val activity: AiDialerActivity

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val presenter = activity.getPresenter().presenter as AiTalkPresenter?
                if (presenter != null) {
                    // An incoming call is ended through the presenter; otherwise the active call
                    // is stopped, if there is one.
                    if (presenter.callState == CallState.INCOMING) {
                        presenter.endCall()
                    } else {
                        val activeCall = presenter.activeCall
                        if (activeCall != null) {
                            VoipTalkPresenter.stopTalk(activeCall)
                        }
                    }
                }
                return Unit
            }
            1 -> return AiDialerActivity.handleBackPressed(activity)
            2 -> {
                val presenter = activity.getPresenter().presenter as AiTalkPresenter?
                if (presenter != null) {
                    val dialerActivity = presenter.view as AiDialerActivity?
                    if (dialerActivity != null) {
                        val paidFeatures: PaidFeatures? = presenter.paidFeatures
                        val feature: ConsumableInappPaidFeature? = paidFeatures?.aiBotTalk
                        // Falls back to 0 items when the paid features or the aiBotTalk feature
                        // are missing.
                        val topupCount = if (feature != null) feature.getTopupItemsCount() else 0
                        // The popup is started from the presenter's view, so its result arrives in
                        // that activity's onActivityResult under request code 54312.
                        dialerActivity.startActivityForResult(
                            PayPopupIntents.createPayPopupIntent(
                                dialerActivity,
                                CoinTopupType.AI_BOT_TALK,
                                topupCount,
                                "ai_bot_talk_dialer"
                            ), 54312
                        )
                    }
                }
                return Unit
            }
            else -> {
                val view: View = activity.findViewById(R.id.dialer)
                // The view with id dialer must be an AiDialerView, or the cast throws.
                return view as AiDialerView
            }
        }
    }
}
