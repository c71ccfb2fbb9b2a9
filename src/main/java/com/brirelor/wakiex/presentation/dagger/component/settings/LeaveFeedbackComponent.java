/*
 * Supplies the leave feedback presenter, typed by the LeaveFeedBackContract interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract;

public interface LeaveFeedbackComponent {
  LeaveFeedBackContract.ILeaveFeedbackPresenter getPresenter();
}
