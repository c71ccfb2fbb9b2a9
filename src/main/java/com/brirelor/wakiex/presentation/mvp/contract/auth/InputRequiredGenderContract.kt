/*
 * Single-step gender picker. The presenter gets the chosen gender and next and previous clicks.
 * The view shows the checked gender, toggles both buttons and reports the outcome.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import androidx.annotation.UiThread
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface InputRequiredGenderContract {

    interface IInputRequiredGenderPresenter : IMvpPresenter<IInputRequiredGenderView> {

        @UiThread fun nextClicked()
        @UiThread fun prevClicked()
        @UiThread fun genderChosen(gender: Gender)
    }

    interface IInputRequiredGenderView {

        @UiThread fun setCheckedGender(gender: Gender?)
        @UiThread fun setNextEnabled(enabled: Boolean)
        @UiThread fun setPrevEnabled(enabled: Boolean)

        /**
         * Cancelling hands back the starting gender, which may be null, while success always
         * carries a non-null gender.
         */
        @UiThread fun editCancelled(initialGender: Gender?)
        @UiThread fun editSuccess(gender: Gender)
    }
}
