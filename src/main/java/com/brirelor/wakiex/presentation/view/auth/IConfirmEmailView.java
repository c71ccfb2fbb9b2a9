package com.brirelor.wakiex.presentation.view.auth;

/**
 * Contract for the email confirmation screen, reduced to a progress flag.
 */
public interface IConfirmEmailView {

    void setInProgress(boolean inProgress);

}
