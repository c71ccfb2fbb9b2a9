/*
 * Declares the view and presenter pair for a photo step. A picked image reaches the presenter as a
 * non-null File, but setPhoto, editSuccess and editCancelled take a nullable File, so finishing
 * without a photo can be expressed.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import java.io.File

interface InputRequiredPhotoContract {

    interface IInputRequiredPhotoView {
        fun checkPhotoPermissions()
        fun setPhoto(photo: File?)
        fun setPrevEnabled(enabled: Boolean)
        fun setSkipEnabled(enabled: Boolean)
        fun setNextEnabled(enabled: Boolean)
        fun editSuccess(photo: File?)
        fun editCancelled(photo: File?)
    }

    interface IInputRequiredPhotoPresenter : IMvpPresenter<IInputRequiredPhotoView> {
        fun pickImageClicked()
        fun newPhotoPicked(photo: File)
        fun prevClicked()
        fun skipClicked()
        fun nextClicked()
    }
}
