/*
 * Shared contract for no-auth screens: a loader toggle and a social sign-in error message.
 */
package com.brirelor.wakiex.presentation.view.auth;

public interface IBaseNoAuthView {

    void showLoader(boolean inProgress);

    void onSocialError(String errorMessage);

}
