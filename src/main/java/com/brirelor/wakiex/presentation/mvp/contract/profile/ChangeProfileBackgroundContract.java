package com.brirelor.wakiex.presentation.mvp.contract.profile;

public interface ChangeProfileBackgroundContract {

    interface IChangeProfileBackgroundPresenter
            extends IBaseProfilePresenter<ChangeProfileBackgroundContract.IChangeProfileBackgroundView> {

        /**
         * Receives only an alpha value for the overlay, as an int.
         */
        void overlayColorChanged(int alpha);

        void applyClicked();

        void cancelClicked();

        void subscriptionPurchasedSuccesfully();
    }

    interface IChangeProfileBackgroundView extends IBaseProfileView {

        /**
         * showProgress(true) shows the busy state and false hides it.
         */
        void showProgress(boolean isProgress);

        void finish();

        void openPayPopupActivity();
    }
}
