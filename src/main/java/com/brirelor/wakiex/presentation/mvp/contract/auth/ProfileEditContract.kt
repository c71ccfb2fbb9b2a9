/*
 * Declares the view and presenter for editing a profile's name, gender and birth date on the
 * shared profile-input presenter. init fills the form and says whether the name may be edited.
 * Name and gender changes each have an attention dialog and an impossible dialog, and the
 * presenter exposes nameChangeConfirmed and genderChangeAttentionDialogChangeClicked as
 * confirmation entry points.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.Gender

interface ProfileEditContract {

    interface IProfileEditView {
        fun init(name: String, gender: Gender?, birthDate: WDate?, nameEditable: Boolean)
        fun setEditNameEnabled(enabled: Boolean)
        fun showProgress(progress: Boolean)
        fun changeGender(gender: Gender)
        fun showNameChangeAttentionDialog()
        /**
         * Only the name-impossible dialog carries an unlock time; the gender-impossible dialog
         * takes no argument.
         */
        fun showNameChangeImpossibleDialog(unlockDate: WDateTime)
        fun showGenderChangeAttentionDialog(newGender: Gender)
        fun showGenderChangeImpossibleDialog()
        fun edited()
    }

    interface IProfileEditPresenter : IBaseInputProfileInfoPresenter<IProfileEditView> {
        fun nameEditClicked()
        fun nameChangeConfirmed()
        fun genderChangeAttentionDialogChangeClicked()
    }
}
