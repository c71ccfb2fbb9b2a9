package com.brirelor.wakiex.presentation.mvp.contract.profile;

public interface ChangeProfileBackgroundContract$IChangeProfileBackgroundPresenter
        extends IBaseProfilePresenter<ChangeProfileBackgroundContract$IChangeProfileBackgroundView> {

    /**
     * Receives only an alpha value for the overlay, as an int.
     */
    void overlayColorChanged(int alpha);

    void applyClicked();

    void cancelClicked();

    void subscriptionPurchasedSuccesfully();
}
