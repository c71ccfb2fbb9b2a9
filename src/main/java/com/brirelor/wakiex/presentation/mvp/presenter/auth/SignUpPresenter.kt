/*
 * Runs the sign-up form. On its first attach it loads the bundled country list. On every attach it
 * passes name, gender and birthday from the base class, plus countries and phone, to the view.
 * Submit builds sign-up data and calls the sign-up use case with the stored deferred deep link. If
 * the server answers with the phone-confirmation error, the presenter requests a code for that
 * phone and hands the data to the view for confirmation. Other API errors show their message.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.data.foundation.WsSettings
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.SignUpUseCase
import com.brirelor.wakiex.domain.model.errors.ApiError
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.model.ComplexPhone
import com.brirelor.wakiex.presentation.model.PhoneCountry
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpContract
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Collections
import timber.log.Timber

class SignUpPresenter(
        private val signUpUseCase: SignUpUseCase,
        private val requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
        private val appPreferences: AppPreferences,
        private val gson: Gson,
        private val assetManager: AssetManager,
        private val wsSettings: WsSettings
) : BaseInputProfileInfoPresenter<SignUpContract.ISignUpView>(), SignUpContract.ISignUpPresenter {

    private lateinit var phoneCountryList: List<PhoneCountry>
    private lateinit var phoneCountry: PhoneCountry
    private lateinit var defaultPhoneCountry: PhoneCountry
    private var phone = ""

    /**
     * Ensures the asset is read only once per presenter, so re-attaching keeps the user's country
     * and phone.
     */
    private var firstStarted = true

    override fun onViewAttached() {
        if (firstStarted) {
            firstStarted = false
            init()
        }

        view?.init(name, gender, birthday, phoneCountryList, phoneCountry, defaultPhoneCountry, phone)
    }

    override fun onDestroy() {
    }

    override fun submitClicked() {
        view?.showProgress(true)

        // birthday and gender are force-unwrapped, so submit throws if the base class fields are
        // still null.
        val userData = SignUpUserData(
                name,
                birthday!!,
                gender!!,
                null,
                ComplexPhone(phoneCountry, phone).phoneString.replace("+", ""),
                phoneCountry.code
        )

        signUpUseCase.init(userData, appPreferences.defferedDeepLink)
        signUpUseCase.executeBy({
            view?.showProgress(false)
            view?.signedUp(it)
        }, {
            view?.showProgress(false)
            // The safe cast yields null for non-API exceptions, so those fall to the else branch
            // and show nothing.
            val errorCode = (it as? ApiErrorException)?.apiError?.error
            if (errorCode == ApiError.PHONE_CONFIRM) {
                // Progress was already hidden above and is not shown again while this second
                // request runs.
                requestPhoneCode(userData)
            } else {
                (it as? ApiErrorException)?.apiError?.message?.let { view?.showError(it) }
            }
        })
    }

    private fun requestPhoneCode(data: SignUpUserData) {
        // The phone was set to a non-null string when building userData, so the force-unwrap
        // holds; both flags are false.
        requestCodeByPhoneUseCase.init(data.phone!!, false, false)
        requestCodeByPhoneUseCase.executeBy({
            // Success leaves progress untouched and gives the view the original sign-up data
            // together with the request result.
            view?.confirmPhone(data, it)
        }, {
            view?.showProgress(false)
        })
    }

    override fun goToLoginClicked() {
        view?.goToLogin()
    }

    override fun countryChanged(phoneCountry: PhoneCountry) {
        this.phoneCountry = phoneCountry
    }

    override fun phoneChanged(phone: String) {
        this.phone = phone
    }

    // Loads the country list from assets and selects the user's country, falling back to the first one
    @Suppress("UNCHECKED_CAST")
    private fun init() {
        var stream: InputStream? = null

        try {
            stream = assetManager.open("countries.json")

            val JSON_READER_TYPE = object : TypeToken<List<PhoneCountry>>() {}.type

            val list = gson.fromJson(InputStreamReader(stream), JSON_READER_TYPE) as List<PhoneCountry>
            // Case-insensitive in-place sort by name, the same order the view receives.
            Collections.sort(list) { a, b -> a.name.compareTo(b.name, true) }

            phoneCountryList = list
            // Uses the country whose lowerCaseCode equals the settings code, else the first after
            // sorting; an empty list throws.
            phoneCountry = list.find { it.lowerCaseCode == wsSettings.countryCode } ?: list.first()
            defaultPhoneCountry = phoneCountry
        } catch (e: IOException) {
            Timber.e(e)
            CrashlyticsUtils.logException(e)
        } finally {
            // Close errors are ignored so they cannot mask how loading ended.
            try { stream?.close() } catch (e: IOException) {}
        }
    }

}
