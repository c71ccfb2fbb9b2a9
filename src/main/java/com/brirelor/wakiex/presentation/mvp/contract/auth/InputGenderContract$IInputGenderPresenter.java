package com.brirelor.wakiex.presentation.mvp.contract.auth;

import androidx.annotation.NonNull;

import com.brirelor.wakiex.domain.model.users.Gender;
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter;

/**
 * Presenter for the gender step, bound to InputGenderContract$IInputGenderView.
 */
public interface InputGenderContract$IInputGenderPresenter extends IMvpPresenter<InputGenderContract$IInputGenderView> {

    /**
     * Gender is non-null, so callers always pass a concrete choice.
     */
    void genderChosen(@NonNull Gender gender);
}
