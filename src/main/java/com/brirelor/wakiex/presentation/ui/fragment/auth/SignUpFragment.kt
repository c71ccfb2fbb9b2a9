/*
 * Builds the phone sign-up screen: a country code spinner and a phone number field on top of the
 * name, gender and birthday fields of the base profile fragment. The presenter, built through
 * Dagger, fills the screen via init and gets every phone and country change and every submit. When
 * no phone is given, the Google Identity phone number hint is launched; its result returns through
 * onActivityResult and is split into a country and a local number. Results from the presenter go
 * to the host activity, so the host must be an InputUserInfoActivity or the casts throw
 * ClassCastException.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerSignUpComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.SignUpModule
import com.brirelor.android.util.Keyboard
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.model.PhoneCountry
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpContract.ISignUpPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.SignUpContract.ISignUpView
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.adapter.auth.CountryCodesAdapter

import kotterknife.bindView

import me.drakeet.support.toast.ToastCompat

class SignUpFragment: BaseInputProfileInfoFragment<ISignUpView, ISignUpPresenter>(), ISignUpView {
    private val countryCodeView: Spinner by bindView(R.id.phone_country_code)
    private val phoneNumberView: EditText by bindView(R.id.phone_number)
    private val nextBtn: View by bindView(R.id.btn_next)
    private val gotoLoginView: TextView by bindView(R.id.goto_login)
    private val phoneDescView: View by bindView(R.id.phone_number_description)
    private val scroll: ScrollView by bindView(R.id.scroll)

    /**
     * Set only in init; parseAndSetupPhoneNumber reads both, so a hint result arriving before init
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var phoneCountryList: List<PhoneCountry>
    private lateinit var defaultPhoneCountry: PhoneCountry

    /**
     * Stays null until the options menu is created; setEnabled uses a safe call, so it can run
     * earlier.
     */
    private var autofillMenuItem: MenuItem? = null

    override fun getLayoutResourceId(): Int = R.layout.fragment_sign_up

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()
        supportActionBar?.setTitle(R.string.title_sign_up)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After each edit, the Next button is enabled again from isValid, and the full current
        // text is pushed to the presenter.
        phoneNumberView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                onDataChanged()

                presenter?.phoneChanged(phoneNumberView.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Caps the local number at 15 characters; TextView applies filters to setText too, so a
        // longer hint number is cut to 15 as well.
        phoneNumberView.filters = arrayOf(InputFilter.LengthFilter(15))
        // Submits only on IME Done or a hardware Enter key-down, and only if validate passes;
        // returning false leaves the action to the default handling.
        phoneNumberView.setOnEditorActionListener { _, actionId, keyEvent ->
            if ((actionId == EditorInfo.IME_ACTION_DONE || keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN
                    && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) && validate()) {
                presenter?.submitClicked()
                true
            } else {
                false
            }
        }
        // Gaining focus scrolls to the bottom and swaps the login link for the phone description;
        // losing focus brings the link back only while the field is empty, so a typed number keeps
        // the description shown.
        phoneNumberView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                scroll.fullScroll(View.FOCUS_DOWN)
                gotoLoginView.visibility = View.GONE
                phoneDescView.visibility = View.VISIBLE
            } else if (phoneNumberView.text.isEmpty()) {
                gotoLoginView.visibility = View.VISIBLE
                phoneDescView.visibility = View.GONE
            }
        }
        gotoLoginView.text = TextUtils.formatTextWithUnderline(getString(R.string.reg_goto_login))
        gotoLoginView.setOnClickListener { presenter?.goToLoginClicked() }

        // validate shows a toast when it fails, so the button can also serve as a way to see why
        // input is rejected.
        nextBtn.setOnClickListener { if (validate()) presenter?.submitClicked() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_sign_up, menu)
        // Hidden on creation; the reference is kept so setEnabled can enable or disable the item
        // with the rest of the form.
        autofillMenuItem = menu.findItem(R.id.action_autofill).apply {
            isVisible = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_autofill) {
            autofillFields()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Creates a new presenter graph from the shared appComponent with a fresh SignUpModule.
     */
    override fun initializePresenter(): ISignUpPresenter =
            DaggerSignUpComponent.builder()
                    .appComponent(appComponent)
                    .signUpModule(SignUpModule())
                    .build()
                    .presenter

    override fun provideView(): ISignUpView = this

    /**
     * Called by the presenter to seed the form; the list and the default country are stored for
     * later parsing of a hint number.
     */
    override fun init(name: String, gender: Gender?, birthday: WDate?, phoneCountryList: List<PhoneCountry>,
                      defaultPhoneCountry: PhoneCountry, phoneCountry: PhoneCountry, phone: String) {
        this.phoneCountryList = phoneCountryList
        this.defaultPhoneCountry = defaultPhoneCountry

        initBaseFields(name, gender, birthday)

        val countryCodeAdapter = CountryCodesAdapter(phoneCountryList, true)
        countryCodeView.adapter = countryCodeAdapter

        val codePosition = countryCodeAdapter.getItemPositionByCountryCode(phoneCountry.code)
        // -1 means the adapter has no entry for the code, so the spinner keeps its current
        // selection.
        if (codePosition != -1) countryCodeView.setSelection(codePosition)
        phoneNumberView.setText(phone)

        // Each selection hands the chosen PhoneCountry to the presenter; the listener is attached
        // after the first selection and text are set.
        countryCodeView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                presenter?.countryChanged(parent.selectedItem as PhoneCountry)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // With no stored phone, the hint picker is offered instead of the keyboard; otherwise the
        // keyboard opens after a posted 150 ms delay on the field.
        if (phone.isEmpty()) {
            requestPhoneNumberHint()
        } else {
            phoneNumberView.postDelayed({ Keyboard.showKeyboard(phoneNumberView) }, 150)
        }
    }

    override fun goToLogin() {
        (getActivity() as InputUserInfoActivity).gotToLoginByPhone()
    }

    /**
     * Hands the response to the host as a "phone" login, then lets it move to the next step or
     * finish.
     */
    override fun signedUp(authResponse: AuthResponse) {
        (getActivity() as InputUserInfoActivity).onLoggedIn(authResponse, "phone")
        (getActivity() as InputUserInfoActivity).nextOrFinish()
    }

    override fun confirmPhone(signUpUserData: SignUpUserData, token: String) {
        (getActivity() as InputUserInfoActivity).confirmPhone(signUpUserData, token)
    }

    override fun showProgress(show: Boolean) {
        setUpdating(show)
    }

    override fun showError(message: String) {
        ToastCompat.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Extends the base disabling to the phone widgets and the menu item, e.g. while the presenter
     * shows progress.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        countryCodeView.isEnabled = enabled
        phoneNumberView.isEnabled = enabled
        nextBtn.isEnabled = enabled
        autofillMenuItem?.isEnabled = enabled
    }

    /**
     * The phone part needs at least 5 characters: "1234" fails and "12345" passes.
     */
    override fun isValid(): Boolean {
        return super.isValid() && !android.text.TextUtils.isEmpty(phoneNumberView.text)
                && phoneNumberView.getText().length >= 5
    }

    override fun onDataChanged() {
        nextBtn.isEnabled = isValid()
    }

    override fun validate(): Boolean {
        // Base fields are checked first, so their errors appear before the phone error.
        if (!super.validate()) {
            return false
        }

        // On failure, focus moves to the phone field and a long toast explains the rule.
        if (android.text.TextUtils.isEmpty(phoneNumberView.getText()) ||
                phoneNumberView.getText().length < 5) {
            phoneNumberView.requestFocus()
            ToastCompat.makeText(activity, R.string.error_phone_dialog_phone_number, Toast.LENGTH_LONG).show()
            return false
        }

        return true
    }

    private fun autofillFields() {}

    /**
     * The sign-in client returns a task with a pending intent; on success it is launched under
     * CODE_PHONE_NUMBER_HINT and the result comes back in onActivityResult.
     */
    private fun requestPhoneNumberHint() {
        val request = GetPhoneNumberHintIntentRequest.builder().build()
        val intent = Identity.getSignInClient(requireActivity()).getPhoneNumberHintIntent(request)

        intent.addOnSuccessListener {
            // Launch errors are wrapped with the request and intent text and logged, not rethrown,
            // so the user can still type the number.
            try {
                startIntentSenderForResult(it.intentSender, CODE_PHONE_NUMBER_HINT,
                        null, 0, 0, 0, null)
            } catch (e: Throwable) {
                val message = "request = $request, intent = $it, intent.intentSender = ${it.intentSender}"
                val throwable = RuntimeException(message, e)

                CrashlyticsUtils.logException(throwable)
            }
        }.addOnFailureListener {
            // A failed hint request is logged the same way and the field stays empty for manual
            // entry.
            val message = "request = $request"
            val throwable = RuntimeException(message, it)

            CrashlyticsUtils.logException(throwable)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful hint result with data is handled; a cancelled picker leaves the form
        // unchanged.
        if (requestCode == CODE_PHONE_NUMBER_HINT && resultCode == Activity.RESULT_OK && data != null) {
            val phoneNumber = Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(data)
            parseAndSetupPhoneNumber(phoneNumber)
        }
    }

    // Picks the country with the longest matching dial code, preferring the default country among equals
    private fun parseAndSetupPhoneNumber(phone: String) {
        // Holds every country whose dial code ties for the longest prefix match found so far.
        val suitablePhoneCountries: MutableList<PhoneCountry> = ArrayList()
        var maxCodeLength = 0

        for (phoneCountry in phoneCountryList) {
            if (phone.startsWith(phoneCountry.phoneCodeWithPlus)) {
                // Example: for "+12025550123" with codes "1", "1" and "7", both "1" countries have
                // length 1 and are kept, while "7" never matches.
                if (phoneCountry.phoneCode.length == maxCodeLength) suitablePhoneCountries.add(phoneCountry)
                else if (phoneCountry.phoneCode.length > maxCodeLength) {
                    maxCodeLength = phoneCountry.phoneCode.length
                    suitablePhoneCountries.clear()
                    suitablePhoneCountries.add(phoneCountry)
                }
            }
        }

        if (suitablePhoneCountries.isNotEmpty()) {
            // Among equally long matches the default country wins; without it the last match in
            // list order is taken.
            val suitablePhoneCountry = suitablePhoneCountries.firstOrNull {
                it.code == defaultPhoneCountry.code
            } ?: suitablePhoneCountries.last()

            countryCodeView.setSelection(phoneCountryList.indexOf(suitablePhoneCountry))
            // Drops the plus sign and the dial code: for code "44" and "+447700900123", 3
            // characters go and "7700900123" is left.
            phoneNumberView.setText(phone.drop(suitablePhoneCountry.phoneCode.length + 1))
            // Puts the cursor at the end of the inserted number.
            phoneNumberView.setSelection(phoneNumberView.text.length)
        }
    }

    companion object {
        /**
         * Links the hint launch in requestPhoneNumberHint to its result in onActivityResult.
         */
        private const val CODE_PHONE_NUMBER_HINT = 123

        /**
         * Arguments are an empty bundle; all data arrives later through the presenter calling
         * init.
         */
        fun newInstance(): SignUpFragment {
            val fragment = SignUpFragment()
            val args = Bundle()

            fragment.setArguments(args)

            return fragment
        }
    }
}
