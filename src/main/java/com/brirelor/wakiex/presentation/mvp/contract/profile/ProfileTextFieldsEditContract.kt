/*
 * Contract for editing one profile text field: the view is initialized with field, title and hint;
 * the presenter takes edits and save, toggling progress and finishing the view.
 */
package com.brirelor.wakiex.presentation.mvp.contract.profile

import com.brirelor.wakiex.domain.model.users.profile.ProfileTextField
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface ProfileTextFieldsEditContract {
    interface IProfileTextFieldsEditPresenter : IMvpPresenter<IProfileTextFieldsEditView> {
        fun inputTextChanged(text: String)
        fun saveClicked()
    }

    interface IProfileTextFieldsEditView {
        fun init(field: ProfileTextField, title: String, hint: String)
        fun showProgress(show: Boolean)
        fun finish()
    }
}
