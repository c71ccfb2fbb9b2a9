/*
 * Pairs presenter and view for the gender step of sign-up. The view passes the picked gender to
 * genderChosen, which never takes null. The presenter answers through the progress flag and
 * editSuccess.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth;

import androidx.annotation.NonNull;
import com.brirelor.wakiex.domain.model.users.Gender;
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter;

public interface InputGenderContract {

    /**
     * Presenter for the gender step, bound to InputGenderContract.IInputGenderView.
     */
    interface IInputGenderPresenter extends IMvpPresenter<InputGenderContract.IInputGenderView> {

        void genderChosen(@NonNull Gender gender);
    }

    interface IInputGenderView {

        void setIsInProgress(boolean isInProgress);

        void editSuccess();
    }
}
