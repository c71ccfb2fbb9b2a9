/*
 * Declares a single getter, getPresenter, returning the presenter from InputRequiredPhotoContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredPhotoContract;

public interface InputRequiredPhotoComponent {
  InputRequiredPhotoContract.IInputRequiredPhotoPresenter getPresenter();
}
