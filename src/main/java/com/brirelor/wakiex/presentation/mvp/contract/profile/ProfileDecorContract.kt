/*
 * Contract for a profile decoration editor built on the shared profile contracts: its presenter
 * extends IBaseProfilePresenter and its view extends IBaseProfileView. The presenter handles
 * badge, shape, background and overlay choices, picked image files, subscription purchase or
 * restore, and applying or discarding changes. The view renders the selection, the avatar preview,
 * whether apply is available, and the dialogs. Loading of decoration data is reported through
 * ProfileDecorDataState, with retryLoadDecorDataClicked for the error case.
 */
package com.brirelor.wakiex.presentation.mvp.contract.profile

import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.domain.model.users.ProfileBadge
import com.brirelor.wakiex.domain.model.users.ProfileDecorData
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.fragment.profile.ProfileDecorFragment
import java.io.File

interface ProfileDecorContract {
    interface IProfileDecorPresenter : IBaseProfilePresenter<IProfileDecorView> {
        fun backPressed()
        fun changePlanClicked()
        /**
         * Badge and shape parameters are nullable, here and in setSelectedBadge and
         * setSelectedShape, so null is a valid selection.
         */
        fun badgeClicked(badge: ProfileBadge?)
        fun shapeClicked(shape: ProfileShape?)
        fun backgroundResetClicked()
        fun backgroundResetOkClicked()
        fun bannerCloseClicked()
        fun applyClicked()
        fun retryLoadDecorDataClicked()
        fun subscriptionPurchasedSuccesfully()
        fun restoreSubClicked()
        fun applyAllChangesClicked()
        fun applyFreeChangesClicked()
        fun premiumTabSelected(tab: ProfileDecorFragment.Tab)
        fun imagePickedForAvatar(file: File)
        fun imagePickedForBackground(file: File)
        fun overlayColorChanged(color: Int)
        fun imagePickFailed(throwable: Throwable)
    }

    interface IProfileDecorView : IBaseProfileView {
        fun init()
        fun finish()
        fun showProgress(show: Boolean)
        fun showResetBackgroundDialog()
        /**
         * The discard dialog gets three change flags including overlay, while the apply dialog
         * gets only the avatar and background flags.
         */
        fun showDiscardChangesDialog(avatarChanged: Boolean, backgroundChanged: Boolean, overlayChanged: Boolean)
        fun showApplyChangesDialog(avatarChanged: Boolean, backgroundChanged: Boolean)
        fun showRestoreSubBanner(activeSub: ActiveSub?)
        fun changeDecorDataState(state: ProfileDecorDataState)
        fun changeApplyAvailability(available: Boolean)
        fun setSelectedBadge(badge: ProfileBadge?)
        fun setSelectedShape(shape: ProfileShape?)
        fun setAvatarFromUser(user: User, shape: ProfileShape?)
        fun setAvatarFromFile(file: File, shape: ProfileShape?)
        fun openPayPopupActivity(isBrirelorPlus: Boolean, action: SubscriptionAction, text: String?, secondaryText: String?, btnText: String?)
        fun openUserProfileScreen(user: User)
        fun showPickImageError(throwable: Throwable)
    }

    /**
     * Loaded carries the ProfileDecorData, while Loading and Error are singletons without payload.
     */
    sealed class ProfileDecorDataState {
        class Loaded(val data: ProfileDecorData) : ProfileDecorDataState()
        object Loading : ProfileDecorDataState()
        object Error : ProfileDecorDataState()
    }
}
