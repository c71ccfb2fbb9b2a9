/*
 * Declares the profile background screen's presenter and view on top of the base profile pair. The
 * presenter receives overlay alpha, apply, cancel and a finished subscription purchase. The view
 * shows progress, closes, opens the pay popup and takes the roles, gift flag and profile.
 */
package com.brirelor.wakiex.presentation.mvp.contract.profile;

import com.brirelor.wakiex.domain.model.users.UserRole;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import java.util.List;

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
        void init(List<UserRole> roles, boolean isGiftsEnabled, boolean isDecor);
        void setGiftsEnabled(boolean isEnabled);
        void setProfile(Profile profile);
    }
}
