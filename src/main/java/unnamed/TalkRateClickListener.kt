/*
 * Serves many buttons of the talk-rating screen with one listener class, where the action code
 * fixed at construction picks the branch run on each click. The rating actions send a score to the
 * presenter and close the screen. The tab actions switch the displayed state. The send action
 * loads either complaint reasons or the gift list. The gift action checks the coin balance and
 * then either sends the gift or opens a coin top-up. Any other code hides the soft keyboard. The
 * presenter is fetched again from the activity's mvpDelegate on each click and may be null.
 */
package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brirelor.wakiex.data.datastore.`PaidFeaturesDataStoreImpl$sendGiftAfterTalk$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.SendGiftAfterTalkParams
import com.brirelor.wakiex.domain.model.pay.CoinTopupType
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.TalkRateActivity
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import unnamed.FeedbackType as TalkRateState

/**
 * Codes outside 0–7 fall through to the keyboard-hiding branch.
 */
class TalkRateClickListener(private val activity: TalkRateActivity, private val action: Int) : View.OnClickListener {

    companion object {
        const val ACTION_DISMISS = 0
        const val ACTION_GOOD = 1
        const val ACTION_CONFIRM_BAD = 2
        const val ACTION_TAB_BAD = 3
        const val ACTION_TAB_GOOD = 4
        const val ACTION_TAB_GIFT = 5
        const val ACTION_SEND = 6
        const val ACTION_GIFT_SEND = 7
    }

    override fun onClick(v: View) {
        when (action) {
            ACTION_DISMISS -> {
                val presenter = activity.mvpDelegate.presenter as TalkRatePresenter?
                if (presenter != null) {
                    // Dismissing sends a score of 0 with no reason, then finishes the presenter's
                    // view.
                    presenter.rateTalk(0, null)
                    (presenter.view as TalkRateActivity?)?.finish()
                }
            }
            ACTION_GOOD -> {
                val presenter = activity.mvpDelegate.presenter as TalkRatePresenter?
                if (presenter != null) {
                    // A positive rating sends the top score, 5, with no reason.
                    presenter.rateTalk(5, null)
                    (presenter.view as TalkRateActivity?)?.finish()
                }
            }
            ACTION_CONFIRM_BAD -> {
                val presenter = activity.mvpDelegate.presenter as TalkRatePresenter?
                if (presenter != null) {
                    // A negative rating sends a score of 1 with the reason selected in the
                    // adapter, which may be null when nothing is selected.
                    presenter.rateTalk(1, activity.reasonsAdapter.selectedItem as TalkComplaintReason?)
                    (presenter.view as TalkRateActivity?)?.finish()
                }
            }
            ACTION_TAB_BAD -> {
                activity.showState(TalkRateState.BAD)
                // The bad and gift tabs both pass state 3 to the sheet behavior, while the good
                // tab leaves the sheet alone.
                activity.getSheetBehavior().setState(3)
            }
            ACTION_TAB_GOOD -> {
                activity.showState(TalkRateState.GOOD)
            }
            ACTION_TAB_GIFT -> {
                activity.showState(TalkRateState.GIFT)
                activity.getSheetBehavior().setState(3)
            }
            ACTION_SEND -> {
                // Any state other than BAD, including GOOD and GIFT, loads the gift list.
                if (activity.currentState == TalkRateState.BAD) {
                    (activity.mvpDelegate.presenter as TalkRatePresenter?)?.loadComplaintReasons()
                } else {
                    (activity.mvpDelegate.presenter as TalkRatePresenter?)?.loadGiftList()
                }
            }
            ACTION_GIFT_SEND -> {
                // Without a presenter the click does nothing.
                val presenter = activity.mvpDelegate.presenter as TalkRatePresenter? ?: return
                // Requires a selected gift, because gift!! throws otherwise. For example, a
                // balance of 50 and a price of 80 takes the top-up branch.
                if (presenter.paidFeatures.coinBalance >= presenter.gift!!.price) {
                    // Clicks while isSendingGift is set do nothing, and the flag is set before the
                    // request is built.
                    if (!presenter.isSendingGift) {
                        presenter.isSendingGift = true
                        val view = presenter.view as TalkRateActivity?
                        if (view != null) {
                            // Shows progress and disables the send button for the duration of the
                            // request.
                            view.setProgressVisible(true)
                            view.setSendGiftEnabled(false)
                        }
                        val repository = presenter.paidFeaturesRepository
                        val talkId = presenter.talkId
                        val giftId = presenter.gift!!.id
                        val giftMessage = presenter.giftMessage
                        val request = repository.dataStore.apiClient.executeRequest(
                            ApiMethod.SEND_GIFT_AFTER_TALK,
                            SendGiftAfterTalkParams(talkId, giftId, giftMessage),
                            true,
                            `PaidFeaturesDataStoreImpl$sendGiftAfterTalk$$inlined$executeRequest$default$1`()
                        )
                        // The response is mapped through the repository action before it reaches
                        // the two presenter callbacks.
                        val mapper = PaidFeaturesRepositoryAction(repository, 2)
                        // 124 marks the trailing arguments as defaults
                        RxSubscriptions.subscribe(
                            request.map(RxFunctionAdapter(19, mapper)),
                            TalkRatePresenterAction(presenter, 2),
                            TalkRatePresenterAction(presenter, 3),
                            null,
                            false,
                            false,
                            false,
                            124
                        )
                    }
                } else {
                    val view = presenter.view as TalkRateActivity?
                    if (view != null) {
                        // Passes only the shortfall. For example, a price of 80 and a balance of
                        // 50 requests 30 coins.
                        val missingCoins = presenter.gift!!.price - presenter.paidFeatures.coinBalance
                        val giftId = presenter.gift!!.id
                        // The gift id travels as ARG_GIFT_ID, and request code 111 lets the
                        // activity match the result.
                        view.startActivityForResult(
                            InappPayPopupActivity.createIntent(view, CoinTopupType.PERSONAL_GIFTS, missingCoins, "gifts_after_talk")
                                .putExtra("ARG_GIFT_ID", giftId),
                            111
                        )
                    }
                }
            }
            else -> {
                // Throws when the activity has no input view.
                val inputView = activity.getInputView()!!
                val manager = inputView.context.getSystemService("input_method") as InputMethodManager
                manager.hideSoftInputFromWindow(inputView.windowToken, 0)
                // The keyboard is hidden against both the window token and the application window
                // token.
                manager.hideSoftInputFromWindow(inputView.applicationWindowToken, 0)
            }
        }
    }
}
