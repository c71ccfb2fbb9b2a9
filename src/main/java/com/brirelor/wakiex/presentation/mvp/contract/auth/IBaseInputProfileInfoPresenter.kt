/*
 * Generic presenter for profile entry forms. Name, birthday and gender edits arrive one at a time
 * on the UI thread, and submitClicked ends the input. VIEW has no upper bound here.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import androidx.annotation.UiThread
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface IBaseInputProfileInfoPresenter<VIEW> : IMvpPresenter<VIEW> {
    @UiThread fun nameChanged(name: String)
    @UiThread fun birthdayChanged(birthday: WDate)
    @UiThread fun genderChanged(gender: Gender)
    @UiThread fun submitClicked()
}
