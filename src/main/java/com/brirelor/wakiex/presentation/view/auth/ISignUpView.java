/*
 * Contract for the sign-up screen, exposing only a progress flag.
 */
package com.brirelor.wakiex.presentation.view.auth;

public interface ISignUpView {

    void setInProgress(boolean inProgress);

}
