/*
 * Drives a phone-number entry screen. On its first attach it reads a country list from a bundled
 * JSON asset and picks a starting country. It then stores the country and the number each time the
 * view reports a change. Continue joins country and digits into one number and asks the
 * code-request use case to send a code. When a screen key is supplied, a random subscreen key is
 * registered with the navigation manager on each attach and removed on destroy.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.data.foundation.WsSettings
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.model.ComplexPhone
import com.brirelor.wakiex.presentation.model.PhoneCountry
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputPhoneContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Collections
import timber.log.Timber

class InputPhonePresenter(
        private val requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
        private val gson: Gson,
        private val assetManager: AssetManager,
        private val wsSettings: WsSettings,
        private val navigationManager: INavigationManager,
        private val needCheckExistence: Boolean,
        private val screenKey: String?
) : MvpPresenter<InputPhoneContract.IInputPhoneView>(), InputPhoneContract.IInputPhonePresenter {

    /**
     * Random 12-character key made once per presenter, so the same value is used to register and
     * later remove this subscreen.
     */
    private val subscreenKey = StringGenerator(12).nextString()

    private lateinit var phoneCountryList: List<PhoneCountry>
    private lateinit var phoneCountry: PhoneCountry
    private lateinit var defaultPhoneCountry: PhoneCountry
    private var phoneNumber = ""

    /**
     * Guards init so the asset is parsed only on the first attach; later attaches reuse the state
     * already loaded and any user changes.
     */
    private var firstStarted = true

    override fun onViewAttached() {
        if (firstStarted) {
            firstStarted = false
            init()
        }

        screenKey?.let { navigationManager.changeSubscreen(it, subscreenKey, "settings_phone", true) }

        // Sends the stored state on every attach, so a re-created view is restored to the last
        // chosen country and typed number.
        view?.init(phoneCountryList, defaultPhoneCountry, phoneCountry, phoneNumber)
    }

    override fun onDestroy() {
        // Stops any pending code request so its callbacks no longer reach the view once the
        // presenter is destroyed.
        requestCodeByPhoneUseCase.unsubscribe()

        screenKey?.let { navigationManager.removeSubscreen(it, subscreenKey) }
    }

    override fun phoneCodeChanged(phoneCountry: PhoneCountry) {
        this.phoneCountry = phoneCountry
    }

    override fun phoneChanged(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    override fun continueClicked() {
        view?.showProgress(true)

        val fullPhoneNumber = buildFullPhoneNumber()

        // The existence-check flag comes from the constructor; the third argument is always false
        // here.
        requestCodeByPhoneUseCase.init(fullPhoneNumber, needCheckExistence, false)
        // Progress is hidden on both outcomes; only success moves on, passing the same full number
        // plus the use case result.
        requestCodeByPhoneUseCase.executeBy({
            view?.showProgress(false)
            view?.goToPhoneConfirmation(fullPhoneNumber, it)
        }, {
            view?.showProgress(false)
        })
    }

    override fun goToRegistrationClicked() {
        view?.goToRegistration()
    }

    private fun buildFullPhoneNumber(): String {
        return ComplexPhone(phoneCountry, phoneNumber).phoneString
    }

    // Loads the country list from assets and selects the user's country, falling back to the first one
    @Suppress("UNCHECKED_CAST")
    private fun init() {
        var stream: InputStream? = null

        try {
            stream = assetManager.open("countries.json")

            val JSON_READER_TYPE = object : TypeToken<List<PhoneCountry>>() {}.type

            val list = gson.fromJson(InputStreamReader(stream), JSON_READER_TYPE) as List<PhoneCountry>
            // Sorts in place by name, ignoring case, so "albania" and "Algeria" order as if both
            // were lower case.
            Collections.sort(list) { a, b -> a.name.compareTo(b.name, true) }

            phoneCountryList = list
            // Matches the settings country code against each lowerCaseCode; with no match the
            // alphabetically first country is used, and an empty list makes first() throw.
            phoneCountry = list.find { it.lowerCaseCode == wsSettings.countryCode } ?: list.first()
            // Kept apart from phoneCountry, which changes with later user picks, so the view
            // always also receives the initially selected country.
            defaultPhoneCountry = phoneCountry
        } catch (e: IOException) {
            Timber.e(e)
            CrashlyticsUtils.logException(e)
        } finally {
            // A failure while closing is swallowed so it cannot replace the outcome of the read.
            try { stream?.close() } catch (e: IOException) {}
        }
    }

}
