/*
 * View side of the signed-out flow. It starts each social sign-in and opens the phone, email,
 * registration, required-field and main screens. It also shows a loader, terms, an agreement
 * dialog and errors.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField

interface IBaseNoAuthView {
    fun finish()
    fun showLoader(show: Boolean)
    fun checkNotificationPermissions(): Boolean

    fun showTermsAndConditions()
    fun startLoginViaFb()
    fun startLoginViaGoogle()
    fun startLoginViaApple()
    /**
     * The phone may be null.
     */
    fun openRegistrationScreen(phone: String?)
    fun openLoginWPhoneScreen()
    fun openLoginWEmailScreen()
    fun openInputRequiredFieldsScreen(
        requiredFields: List<ProfileRequiredField>?,
        needGender: Boolean, needLanguages: Boolean, needPhoto: Boolean
    )
    fun openMainScreen()

    fun showAgreementDialog(agreementTitle: String)
    fun showError(msg: String)
}
