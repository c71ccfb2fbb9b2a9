/*
 * Defines a single rating popup whose presenter reacts to positive, negative and back actions, and
 * whose view is told which Step to show, which screen to open or when to dismiss. Each Step
 * bundles the domain AppRateStep it stands for with the string resources for its title and its two
 * buttons, so the view can render a step from the enum value alone.
 */
package com.brirelor.wakiex.presentation.mvp.contract.popups

import androidx.annotation.StringRes
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.apprate.AppRateStep
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface AppRatePopupContract {

    interface IAppRatePopupPresenter : IMvpPresenter<IAppRatePopupView> {
        fun onPositiveButtonClick()
        fun onNegativeButtonClick()
        fun onBackPressed()
    }

    interface IAppRatePopupView {
        fun showStep(step: Step)
        fun openBrirelorStoreScreen()
        fun openSupportScreen()
        fun dismiss()
    }

    enum class Step(
            val appRateStep: AppRateStep,
            @StringRes val titleRes: Int,
            @StringRes val positiveButtonRes: Int,
            @StringRes val negativeButtonRes: Int
    ) {
        STORE(
                appRateStep = AppRateStep.RATE_APP,
                titleRes = R.string.app_rate_store_title,
                positiveButtonRes = R.string.app_rate_store_positive,
                negativeButtonRes = R.string.app_rate_store_negative
        ),
        FEEDBACK(
                appRateStep = AppRateStep.GIVE_FEEDBACK,
                titleRes = R.string.app_rate_feedback_title,
                positiveButtonRes = R.string.app_rate_feedback_positive,
                negativeButtonRes = R.string.app_rate_feedback_negative
        ),
        LIKE_BRIRELOR(
                appRateStep = AppRateStep.LIKE_BRIRELOR,
                titleRes = R.string.app_rate_like_brirelor_title,
                positiveButtonRes = R.string.app_rate_like_brirelor_positive,
                negativeButtonRes = R.string.app_rate_like_brirelor_negative
        )
    }
}
