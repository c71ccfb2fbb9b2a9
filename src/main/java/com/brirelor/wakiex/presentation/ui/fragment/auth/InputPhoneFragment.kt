/*
 * Lets a user enter a phone number with a country dial code in one of three modes (login, add
 * number, change number), set as a serialized argument by the companion factories. Lifecycle
 * callbacks use that mode to set the hint text, the title and the registration link, and
 * initializePresenter builds the presenter from it. Through IInputPhoneView, init supplies the
 * country list and any saved number. Spinner and text edits go to the presenter, and the continue
 * actions (menu item or keyboard Done/Enter) reach it only after a local length check. When no
 * number is preset, the Google Identity phone-number hint picker is launched and its result is
 * split into a country and a local part.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputPhoneComponent
import com.brirelor.wakiex.presentation.dagger.module.InputPhoneModule
import com.brirelor.android.util.Keyboard
import com.brirelor.wakiex.presentation.model.PhoneCountry
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputPhoneContract.IInputPhonePresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputPhoneContract.IInputPhoneView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.adapter.auth.CountryCodesAdapter
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment

import kotterknife.bindView

import me.drakeet.support.toast.ToastCompat

class InputPhoneFragment : BaseFragment<IInputPhoneView, IInputPhonePresenter>(), IInputPhoneView {

    private val countryCodeView: Spinner by bindView(R.id.phone_country_code)
    private val phoneNumberView: EditText by bindView(R.id.phone_number)
    private val gotoRegistrationView: TextView by bindView(R.id.goto_registration)
    private val hintView: TextView by bindView(R.id.hint)

    /**
     * Both are lateinit and assigned only in init; parseAndSetupPhoneNumber reads them. That holds
     * because the hint picker is only launched from init.
     */
    private lateinit var phoneCountryList: List<PhoneCountry>
    private lateinit var defaultPhoneCountry: PhoneCountry

    /**
     * Null until onCreateOptionsMenu runs, so setEnabled can be called earlier and the safe call
     * then skips the item.
     */
    private var nextMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are never called and
        // the continue item does not appear.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()

        (activity as? BaseActivity<*, *>)?.showToolbarShadow(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_input_phone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Caps input at 15 characters; validate enforces the lower bound of 5.
        phoneNumberView.filters = arrayOf(InputFilter.LengthFilter(15))
        // validate only runs when the action is Done or an Enter key-down. On success it returns
        // true to consume the event; otherwise it returns false so the system handles the key as
        // usual.
        phoneNumberView.setOnEditorActionListener { v, actionId, event ->
            if (((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null)
                            && (event.action == KeyEvent.ACTION_DOWN)
                            && (event.keyCode == KeyEvent.KEYCODE_ENTER)))
                    && validate()) {
                presenter?.continueClicked()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // The cast fails if the argument is missing, but every companion factory sets it.
        val viewType = requireArguments().getSerializable(ARG_VIEW_TYPE) as ViewType
        hintView.setText(when(viewType) {
            ViewType.LOGIN -> R.string.input_phone_desc
            ViewType.ADD_NUMBER -> R.string.add_phone_hint
            ViewType.CHANGE_NUMBER -> R.string.change_phone_hint
        })

        // The registration link shows only in login mode. OR-ing the underline flag keeps the
        // existing paint flags.
        gotoRegistrationView.visibility = if (viewType == ViewType.LOGIN) View.VISIBLE else View.GONE
        gotoRegistrationView.paintFlags = gotoRegistrationView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        gotoRegistrationView.setOnClickListener { presenter?.goToRegistrationClicked() }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the title is set again each time the fragment becomes visible,
        // using the same mode as the hint.
        supportActionBar?.setTitle(when (requireArguments().getSerializable(ARG_VIEW_TYPE) as ViewType) {
            ViewType.LOGIN -> R.string.title_login_eith_phone
            ViewType.ADD_NUMBER -> R.string.add_phone_screen_title
            ViewType.CHANGE_NUMBER -> R.string.change_phone_screen_title
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_continue, menu)

        // Kept so setEnabled can toggle the continue item with the inputs.
        nextMenuItem = menu.findItem(R.id.action_continue)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_continue) {
            if (validate()) {
                presenter?.continueClicked()
            }
            // Returns true even when validation fails, so the click counts as handled and is not
            // passed on.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The spinner, text field and continue item are toggled together, so nothing can be edited
        // or submitted while disabled.
        countryCodeView.isEnabled = enabled
        phoneNumberView.isEnabled = enabled
        nextMenuItem?.isEnabled = enabled
    }

    override fun initializePresenter(): IInputPhonePresenter {
        // Null for login instances, which pass null to newInstance. The module also gets whether
        // the mode is LOGIN.
        val screenKey = arguments?.getString(ARG_SCREEN_KEY)

        return DaggerInputPhoneComponent.builder()
                .appComponent(appComponent)
                .inputPhoneModule(InputPhoneModule(requireArguments().getSerializable(ARG_VIEW_TYPE) as ViewType == ViewType.LOGIN, screenKey))
                .build()
                .presenter
    }

    override fun provideView(): IInputPhoneView = this

    override fun init(phoneCountryList: List<PhoneCountry>, defaultPhoneCountry: PhoneCountry, phoneCountry: PhoneCountry, phoneNumber: String) {
        this.phoneCountryList = phoneCountryList
        this.defaultPhoneCountry = defaultPhoneCountry

        val phoneCodesAdapter = CountryCodesAdapter(phoneCountryList, false)
        countryCodeView.adapter = phoneCodesAdapter
        // A result of -1 leaves the spinner on the adapter's default item.
        val selectedCountryPosition = phoneCodesAdapter.getItemPositionByCountryCode(phoneCountry.code)
        if (selectedCountryPosition != -1) {
            countryCodeView.setSelection(selectedCountryPosition)
        }
        countryCodeView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Events that arrive while presenter is null are dropped.
                presenter?.let {
                    val selectedPhoneCountry = parent.selectedItem as PhoneCountry
                    it.phoneCodeChanged(selectedPhoneCountry)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The text is set before the watcher is attached, so the preset number is not reported
        // back through phoneChanged.
        phoneNumberView.setText(phoneNumber)
        phoneNumberView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                presenter?.phoneChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // With no preset number, the hint picker is launched instead of showing the keyboard.
        // Otherwise the keyboard is shown 150 ms later through a runnable posted on the field.
        if (phoneNumber.isEmpty()) {
            requestPhoneNumberHint()
            return
        } else {
            phoneNumberView.postDelayed({
                Keyboard.showKeyboard(phoneNumberView)
            }, 150L)
        }
    }

    override fun showProgress(active: Boolean) {
        setUpdating(active)
    }

    override fun goToRegistration() {
        (activity as InputUserInfoActivity).gotToRegistration()
    }

    override fun goToPhoneConfirmation(fullPhoneNumber: String, token: String) {
        (activity as InputUserInfoActivity).confirmPhone(fullPhoneNumber, token)
    }

    /**
     * Passes when the text is non-empty and at least 5 characters long: "1234" fails and "12345"
     * passes. The !! cannot throw because the isEmpty check already rejects null. On failure,
     * focus moves to the field and a long toast is shown.
     */
    private fun validate(): Boolean {
        val phoneNumber = phoneNumberView.text
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber!!.length >= 5) {
            return true
        }

        phoneNumberView.requestFocus()
        ToastCompat.makeText(activity, R.string.error_phone_dialog_phone_number, Toast.LENGTH_LONG).show()
        return false
    }

    /**
     * Runs asynchronously. On success, the picker is started with req_hintRequest so
     * onActivityResult can match its result. Launch errors and task failures are logged, not
     * thrown, and the field stays empty.
     */
    private fun requestPhoneNumberHint() {
        val request = GetPhoneNumberHintIntentRequest.builder().build()
        Identity.getSignInClient(requireActivity())
                .getPhoneNumberHintIntent(request)
                .addOnSuccessListener {
                    try {
                        startIntentSenderForResult(it.intentSender, req_hintRequest, null, 0, 0, 0, null)
                    } catch (e: Throwable) {
                        CrashlyticsUtils.logException(RuntimeException("request = $request, intent = $it, intent.intentSender = ${it.intentSender}", e))
                    }
                }
                .addOnFailureListener { e ->
                    CrashlyticsUtils.logException(RuntimeException("request = $request", e))
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == req_hintRequest) {
            // A cancelled picker or missing data leaves the field unchanged.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val phoneNumber = Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(data)
                parseAndSetupPhoneNumber(phoneNumber)
            }
        }
    }

    // Picks the country with the longest matching dial code, preferring the default country among equals
    private fun parseAndSetupPhoneNumber(realPhoneNumber: String) {
        val suitableCountries = ArrayList<PhoneCountry>()
        // Starts at 0, so the first matching code always becomes the current longest.
        var maxPrefixLength = 0

        phoneCountryList.forEach { phoneCountry ->
            val phoneCodeWithPlus = phoneCountry.phoneCodeWithPlus

            if (realPhoneNumber.startsWith(phoneCodeWithPlus)) {
                // Equal lengths collect ties, a longer code restarts the list, and shorter codes
                // are ignored. Example: for "+12425551234", codes "1" and "1242" both match.
                // "1242" wins whichever comes first, because "1" after it is shorter and "1"
                // before it is cleared.
                if (phoneCountry.phoneCode.length == maxPrefixLength) {
                    suitableCountries.add(phoneCountry)
                } else if (phoneCountry.phoneCode.length > maxPrefixLength) {
                    maxPrefixLength = phoneCountry.phoneCode.length
                    suitableCountries.clear()
                    suitableCountries.add(phoneCountry)
                }
            }
        }

        // If nothing matches, the number is not applied and the fields keep their values.
        if (suitableCountries.isNotEmpty()) {
            // Among tied codes, the default country wins; otherwise the last tie in list order is
            // used. Example: "1" shared by two countries with neither as default picks the later
            // one.
            val selectedCountry = suitableCountries.firstOrNull { country -> country.code == defaultPhoneCountry.code } ?:
                    suitableCountries.last()
            val countryPosition = phoneCountryList.indexOf(selectedCountry)
            countryCodeView.setSelection(countryPosition)

            // Removes the dial code plus one more character for the leading plus: code "44" and
            // "+447700900123" give "7700900123".
            val phoneNumber = realPhoneNumber.drop(selectedCountry.phoneCode.length + 1)
            // The watcher is attached by now, so the presenter receives phoneChanged with the
            // local part.
            phoneNumberView.setText(phoneNumber)
            // Moves the cursor to the end of the inserted number.
            phoneNumberView.setSelection(phoneNumberView.text.length)
        }
    }

    companion object {
        /**
         * Request code that onActivityResult uses to recognise the hint picker result.
         */
        private const val req_hintRequest = 123
        private const val ARG_VIEW_TYPE = "ARG_VIEW_TYPE"
        private const val ARG_SCREEN_KEY = "ARG_SCREEN_KEY"

        fun newLoginInstance(): Fragment {
            return newInstance(ViewType.LOGIN, null)
        }

        fun newAddNumberInstance(screenKey: String): Fragment {
            return newInstance(ViewType.ADD_NUMBER, screenKey)
        }

        fun newChangeNumberInstance(screenKey: String): Fragment {
            return newInstance(ViewType.CHANGE_NUMBER, screenKey)
        }

        /**
         * screenKey is stored even when null, so login instances carry no key.
         */
        private fun newInstance(viewType: ViewType, screenKey: String?): InputPhoneFragment {
            val args = Bundle().apply {
                putSerializable(ARG_VIEW_TYPE, viewType)
                putString(ARG_SCREEN_KEY, screenKey)
            }

            val fragment = InputPhoneFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Private and serialized into the arguments. Each when over it covers all three values, so
         * adding a value requires updating them.
         */
        private enum class ViewType {
            LOGIN, ADD_NUMBER, CHANGE_NUMBER
        }
    }

}
