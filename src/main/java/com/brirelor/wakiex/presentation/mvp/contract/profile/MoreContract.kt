/*
 * Extends the base profile contracts for a screen that handles avatar upload, a visitor counter
 * and navigation to edit and settings screens. The view's pickImageForAvatar pairs with two
 * presenter calls that report the pick result.
 */
package com.brirelor.wakiex.presentation.mvp.contract.profile

import java.io.File

object MoreContract {

    interface IMoreView : IBaseProfileView {
        fun init(isInitial: Boolean)
        /**
         * The File is nullable, so the view must also accept a call with no uploading file.
         */
        fun uploadingAvatarChanged(uploadingAvatar: File?)
        fun visitorCounterChanged(counter: Int)
        fun openVisitorsScreen()
        fun setVisitorsEnabled(enabled: Boolean)
        fun pickImageForAvatar()
        fun openProfileDecorScreen()
        fun openEditProfileScreen()
        fun openEditAboutScreen()
        fun openSettingsScreen()
        fun showProgress(show: Boolean)
        fun showPickImageError(throwable: Throwable)
    }

    interface IMorePresenter : IBaseProfilePresenter<IMoreView> {
        fun viewOnScreen(visible: Boolean)
        fun onEditProfileClick()
        fun onEditAboutClick()
        fun onSettingsClick()
        /**
         * These two calls report the outcomes of an avatar image pick: a failure with its
         * Throwable, or success with the picked File.
         */
        fun imagePickFailed(throwable: Throwable)
        fun imagePickedForAvatar(imageFile: File)
        fun onVisitorsClick()
        fun photoClicked()
    }

}
