package com.brirelor.wakiex.presentation.mvp.contract.auth;

/**
 * Only two callbacks: a busy flag and a completion signal.
 */
public interface InputGenderContract$IInputGenderView {

    void setIsInProgress(boolean isInProgress);

    void editSuccess();
}
