/*
 * Defines the two-way link for a poll editor. The presenter receives typed text, option edits,
 * button clicks and subscription events. It drives the view through index-based option updates,
 * enable flags, dialogs and a final result. Every method on both sides is marked for the UI
 * thread.
 */
package com.brirelor.wakiex.presentation.mvp.contract.attachments

import androidx.annotation.UiThread
import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface EditPollContract {

    interface IEditPollPresenter : IMvpPresenter<IEditPollView> {
        @UiThread fun questionChanged(text: String)
        @UiThread fun optionChanged(index: Int, text: String)
        @UiThread fun addOptionClicked()
        @UiThread fun deleteOptionClicked(index: Int)
        @UiThread fun onBackPressed()
        @UiThread fun discardChangedClicked()
        @UiThread fun createClicked()
        @UiThread fun changePlanClicked()
        @UiThread fun visitorsPayPopupClosed(isSuccess: Boolean)
        @UiThread fun restoreSubClicked()
        @UiThread fun restoreBannerCloseClicked()
        @UiThread fun featureHintCloseClicked()
    }

    interface IEditPollView {

        /**
         * Passes the starting question and options in one call, together with the question and
         * option length limits and the option count limit.
         */
        @UiThread
        fun init(question: String, options: List<String>, questionMaxLength: Int, optionMaxLength: Int,
                 optionsMaxCount: Int)
        @UiThread fun optionInserted(index: Int, scrollToOption: Boolean)
        @UiThread fun optionRemoved(index: Int)
        @UiThread fun setEnabled(enabled: Boolean)
        @UiThread fun setDoneEnabled(enabled: Boolean)
        /**
         * Hands back the finished question and options, and closing the screen stays a separate
         * finish call.
         */
        @UiThread fun returnResult(question: String, options: List<String>)
        @UiThread fun finish()

        @UiThread fun showFeatureHint(shown: Boolean)
        @UiThread fun showDiscardChangesDialog()
        @UiThread fun openPollPayPopup(isVisitors: Boolean, openedAction: SubscriptionAction)
        /**
         * The subscription may be null.
         */
        @UiThread fun showRestoreSubBanner(sub: ActiveSub?)
    }
}
