package com.brirelor.wakiex.presentation.view.auth;

/**
 * Contract for the phone input screen, exposing only a progress flag.
 */
public interface IInputPhoneView {

    void setInProgress(boolean inProgress);

}
