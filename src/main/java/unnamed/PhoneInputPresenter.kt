/*
 * Drives the phone-number entry screen. The first onStart loads the country list and default
 * country from the store, and every onStart pushes the current country, number and adapters into
 * the CallView. With no number yet, it asks the system for a phone number hint; otherwise it shows
 * the keyboard after 150 ms. validatePhone reads the typed number, builds the full number with the
 * chosen country and requests a code, reporting success or failure back to the view. When a source
 * is given, the analytics item is added under requestId and removed again in onCleared.
 */
package unnamed

import com.brirelor.wakiex.presentation.model.ComplexPhone
import com.brirelor.wakiex.presentation.model.PhoneCountry

class PhoneInputPresenter(
        private val router: AuthRepository,
        tracker: AnalyticsTracker,
        private val phoneCountryStore: CountriesProviderState,
        sessionInfo: SessionInfo,
        private val analytics: FilterListController,
        private val isNewUser: Boolean,
        private val source: String?
) : BasePresenter<Any>() {

    /**
     * The id stays fixed for the presenter's lifetime, so removeItem in onCleared matches the
     * setSingleItem call in onStart.
     */
    private val requestId: String = StringUtils.randomString(12)
    lateinit var phoneCountryList: List<PhoneCountry>
    lateinit var phoneCountry: PhoneCountry
    lateinit var defaultPhoneCountry: PhoneCountry
    private var phoneNumber: String = ""
    private var isFirstRun: Boolean = true

    override fun onStart() {
        // The store is read only once, so a country chosen earlier survives later starts instead
        // of being reset to the default.
        if (isFirstRun) {
            isFirstRun = false
            phoneCountryList = phoneCountryStore.phoneCountries
            defaultPhoneCountry = phoneCountryStore.defaultPhoneCountry
            phoneCountry = defaultPhoneCountry
        }
        if (source != null) analytics.setSingleItem(source, requestId, "settings_phone", true)
        val callView = view as CallView?
        if (callView != null) {
            val countries = phoneCountryList
            val defaultCountry = defaultPhoneCountry
            val country = phoneCountry
            val number = phoneNumber
            callView.phoneCountryList = countries
            callView.defaultPhoneCountry = defaultCountry
            val adapter = PhoneCountryAdapter(countries, false)
            callView.countrySpinner.adapter = adapter
            val position = adapter.getPositionByIsoCode(country.isoCode)
            // A result of -1 means the ISO code is not in the list, so the spinner keeps its
            // current selection.
            if (position != -1) {
                callView.countrySpinner.setSelection(position)
            }
            callView.countrySpinner.onItemSelectedListener = CountrySelectionListener(0, callView)
            callView.phoneInput.setText(number)
            callView.phoneInput.addTextChangedListener(InputTextWatcher(13, callView))
            if (number.isEmpty()) {
                // No number entered yet: ask the system for a phone number hint
                val hintRequest = PhoneHintRequest(0)
                val hintTask = PhoneHintApi.getClient(callView.requireActivity()).getPhoneNumberHintIntent(hintRequest)
                val onHintReceived = PhoneHintResultHandler(callView, 29, hintRequest)
                val successListener = SuccessListenerAdapter(27, onHintReceived)
                hintTask.addOnSuccessListener(MainThreadExecutors.MAIN, successListener)
                hintTask.addOnFailureListener(PhoneHintFailureListener(hintRequest, 0))
                // Returning here skips the delayed keyboard while the hint request is pending.
                return
            }
            callView.phoneInput.postDelayed(ShowKeyboardRunnable(0, callView), 150L)
        }
    }

    override fun onCleared() {
        if (source != null) analytics.removeItem(source, requestId)
        super.onCleared()
    }

    fun validatePhone() {
        (view as CallView?)?.updateVisibility(true)
        (view as CallView?)?.let { phoneNumber = it.phoneInput.text.toString() }
        val fullPhoneNumber = ComplexPhone(phoneCountry, phoneNumber).fullPhoneNumber
        val subscription = RequestExecutor.execute(router.requestPhoneCode(fullPhoneNumber, isNewUser, false),
                        onSuccess = { (view as CallView?)?.onPhoneCodeSent(fullPhoneNumber) },
                        onError = { (view as CallView?)?.onPhoneCodeRequestFailed(it) }
                )
        // The request is added to the presenter's disposables together with its other
        // subscriptions.
        disposables.add(subscription)
    }
}
