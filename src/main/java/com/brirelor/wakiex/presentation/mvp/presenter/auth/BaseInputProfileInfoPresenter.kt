/*
 * Holds the name, gender and birthday that a profile-input screen reports through its change
 * callbacks, for subclasses to read. The name stays empty and the gender and birthday stay null
 * until the user sets them.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseInputProfileInfoPresenter
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

abstract class BaseInputProfileInfoPresenter<VIEW>
    : MvpPresenter<VIEW>(), IBaseInputProfileInfoPresenter<VIEW> {

    protected var name: String = ""
    protected var gender: Gender? = null
    protected var birthday: WDate? = null

    override fun nameChanged(name: String) {
        this.name = name
    }

    override fun genderChanged(gender: Gender) {
        this.gender = gender
    }

    override fun birthdayChanged(birthday: WDate) {
        this.birthday = birthday
    }
}
