package com.brirelor.wakiex.presentation.mvp.contract.profile;

public interface ChangeProfileBackgroundContract$IChangeProfileBackgroundView extends IBaseProfileView {

    /**
     * showProgress(true) shows the busy state and false hides it.
     */
    void showProgress(boolean isProgress);

    void finish();

    void openPayPopupActivity();
}
