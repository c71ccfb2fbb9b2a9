/*
 * Declares one getter, getPresenter, whose result is the presenter interface nested in
 * InputRequiredNotificationContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredNotificationContract;

public interface InputRequiredNotificationComponent {
  InputRequiredNotificationContract.IInputRequiredNotificationPresenter getPresenter();
}
