/*
 * Marker for sign-up screens, inheriting only IBaseNoAuthView's loader and social-error methods.
 */
package com.brirelor.wakiex.presentation.view.auth;

public interface INoAuthSignUpView extends IBaseNoAuthView {



}
