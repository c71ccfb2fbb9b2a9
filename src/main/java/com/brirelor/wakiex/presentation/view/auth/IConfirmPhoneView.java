package com.brirelor.wakiex.presentation.view.auth;

/**
 * Contract for phone confirmation: restart its counter and toggle a progress flag.
 */
public interface IConfirmPhoneView {

    void restartCounter();

    void setInProgress(boolean inProgress);

}
