/*
 * Sign-in phone confirmation; adds nothing to the shared phone presenter contract.
 */
package com.brirelor.wakiex.presentation.presenter.auth;

public interface IConfirmPhoneSignInPresenter extends IBaseConfirmPhonePresenter {
}
