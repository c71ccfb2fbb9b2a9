/*
 * Screen contract that is told which IAppRatePresenter step to display and when to close.
 */
package com.brirelor.wakiex.presentation.view;

import com.brirelor.wakiex.presentation.presenter.IAppRatePresenter;

public interface IAppRateView {

    void showStep(IAppRatePresenter.Step step);

    void closeScreen();

}
