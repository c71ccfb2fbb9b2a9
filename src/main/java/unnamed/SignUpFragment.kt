/*
 * Runs the sign-up form, adding a country spinner and a phone field to the name, gender and
 * birthday values it reads, and enables the next button only when all of them are filled enough.
 * The next button, which the keyboard Done action also triggers, calls validateInput and then the
 * presenter's onNextButtonClick. A phone number returned through onActivityResult selects a
 * matching country and fills the rest of the number. An autofill menu item, shown only if
 * autofillEnabled is true when the menu is built, fills every field with random values.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.model.PhoneCountry
import java.text.SimpleDateFormat
import java.util.Random
import kotterknife.bindView

class SignUpFragment : PresenterFragment<SignUpFragment, SignUpPresenter>() {

    /**
     * Both lateinit values must be assigned before a picked number comes back, because
     * onActivityResult reads them.
     */
    lateinit var phoneCountryList: List<PhoneCountry>
    lateinit var defaultPhoneCountry: PhoneCountry

    val countryCodeView: Spinner by bindView(R.id.phone_country_code)
    val phoneNumberView: EditText by bindView(R.id.phone_number)
    private val nextBtn: View by bindView(R.id.btn_next)
    val gotoLoginView: TextView by bindView(R.id.goto_login)
    private val phoneDescView: View by bindView(R.id.phone_number_description)
    private val scroll: ScrollView by bindView(R.id.scroll)

    override fun getLayoutId(): Int {
        return R.layout.fragment_sign_up
    }

    override fun onBirthdaySet() {
        // The text watcher also runs this on each phone edit. For example, with name "Al", gender
        // and birthday set and phone "1234", next stays disabled until a fifth character is typed.
        nextBtn.setEnabled(getEnteredName().length >= 2 && gender != null && birthday != null && !TextUtils.isEmpty(phoneNumberView.text) && phoneNumberView.text.length >= 5)
    }

    override fun validateInput(): Boolean {
        // The superclass checks run first; this adds only the rule of at least 5 phone characters,
        // focusing the field and showing a toast when it fails.
        if (!super.validateInput()) {
            return false
        }

        val phone = phoneNumberView.text
        if (TextUtils.isEmpty(phone) || phone.length < 5) {
            phoneNumberView.requestFocus()
            Toast.makeText(activity, R.string.error_phone_dialog_phone_number, Toast.LENGTH_LONG).show()
            return false
        }

        return true
    }

    override fun createPresenter(): BasePresenter<*> {
        val component = appComponent
        return CachedProvider.of(
            PresenterFactory(
                PresenterModule(14),
                ComponentProvider(component, 13),
                ComponentProvider(component, 15),
                ComponentProvider(component, 16),
                ComponentProvider(component, 14),
                ComponentProvider(component, 17),
                ComponentProvider(component, 18),
                12
            )
        ).get() as SignUpPresenter
    }

    override fun getPresenterHost(): Any {
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQ_PICK_PHONE_NUMBER && resultCode == Activity.RESULT_OK && data != null) {
            IoUtils.getFragmentHelper(requireActivity())

            var phoneNumber = FragmentHelper.getPhoneNumberFromIntent(data)
            val countriesCandidates =
                ArrayList<PhoneCountry>()
            var maxPhoneCodeLength = 0

            // Keep only the countries with the longest matching phone code
            for (phoneCountry in phoneCountryList) {
                // A country qualifies when its dialCode appears anywhere in the number. If the
                // qualifying phoneCodes have lengths 1, 3 and 3, only the two 3-length countries
                // remain.
                if (phoneNumber.contains(phoneCountry.dialCode)) {
                    val phoneCodeLength = phoneCountry.phoneCode.length
                    if (phoneCodeLength == maxPhoneCodeLength) {
                        countriesCandidates.add(phoneCountry)
                    } else if (phoneCodeLength > maxPhoneCodeLength) {
                        maxPhoneCodeLength = phoneCodeLength
                        countriesCandidates.clear()
                        countriesCandidates.add(phoneCountry)
                    }
                }
            }
            // With no candidates, the spinner and the field stay unchanged.
            if (!countriesCandidates.isEmpty()) {
                var country: PhoneCountry? = null
                for (candidate in countriesCandidates) {
                    // A tie goes to the default country when it is among the candidates, otherwise
                    // to the first candidate in list order.
                    if (candidate.lowerCaseCode == defaultPhoneCountry.lowerCaseCode) {
                        country = candidate
                        break
                    }
                }
                if (country == null) {
                    country = countriesCandidates.get(0)
                }
                countryCodeView.setSelection(phoneCountryList.indexOf(country))
                // The count given to cutPrefix is the phoneCode length plus one, so a 2-character
                // code gives 3; the cursor is then moved to the end.
                phoneNumber = StringHelper.cutPrefix(country.phoneCode.length + 1, phoneNumber)
                phoneNumberView.setText(phoneNumber)
                phoneNumberView.setSelection(phoneNumberView.text.length)
            }
        }
    }

    var autofillItem: MenuItem? = null
    /**
     * Read when the menu is built to set the item's visibility, and checked again on each tap.
     */
    var autofillEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_sign_up, menu)
        val item = menu.findItem(R.id.action_autofill)
        item.setVisible(autofillEnabled)
        autofillItem = item
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.action_autofill) {
            if (autofillEnabled) {
                val rnd = Random()
                nameEdit.setText("*dhX6* " + RandomTextGenerator(8).generate())
                val gender: Gender = if (rnd.nextBoolean()) Gender.MALE else Gender.FEMALE
                setGender(gender)
                (mvpDelegate.presenter as SignUpPresenter?)?.gender = gender

                // The day is 1 to 28, so every month accepts it; the second argument is 0 to 11
                // and the year is 1985 to 1994.
                val birthday = WDate(1 + rnd.nextInt(28), rnd.nextInt(12), 1985 + rnd.nextInt(10))
                setBirthday(birthday)
                (mvpDelegate.presenter as SignUpPresenter?)?.birthday = birthday

                // "9" plus ten digits of the current time (hour in 12-hour form) gives 11
                // characters. That fits the 15-character filter and clears the 5-character
                // minimum.
                val phone = "9" + SimpleDateFormat("yyMMddhhmm").format(System.currentTimeMillis())
                phoneNumberView.setText(phone)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        val actionBar = actionBar
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_sign_up)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        phoneNumberView.addTextChangedListener(object : SimpleTextWatcher() {
            public override fun afterTextChanged(s: Editable) {
                onBirthdaySet()
            }
        })

        phoneNumberView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        phoneNumberView.setOnEditorActionListener({ v, actionId, event ->
            when (actionId) {
                // Done reuses the next button's click, so validateInput guards it too.
                EditorInfo.IME_ACTION_DONE -> nextBtn.performClick()
            }
            false
        })
        phoneNumberView.setOnFocusChangeListener({ view, hasFocus ->
            if (hasFocus) {
                // Scrolls to the y position of the description's bottom edge when the phone field
                // gains focus.
                scroll.smoothScrollTo(0, phoneDescView.getBottom())
            }
        })

        gotoLoginView.setText(SpanFormatter.applyMarkupSpans(getString(R.string.reg_goto_login),
            SpanFormatter.escapedStarPattern, UnderlineSpan()))
        gotoLoginView.setOnClickListener(View.OnClickListener {
            (mvpDelegate.presenter as SignUpPresenter?)?.onGotoLoginClick()
        })

        nextBtn.setOnClickListener(View.OnClickListener {
            if (!validateInput()) {
                return@OnClickListener
            }

            (mvpDelegate.presenter as SignUpPresenter?)?.onNextButtonClick()
        })
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        countryCodeView.isEnabled = visible
        phoneNumberView.isEnabled = visible
        // Becoming visible enables next outright, whatever fill state onBirthdaySet would require;
        // validateInput still runs on click.
        nextBtn.isEnabled = visible
        autofillItem?.isEnabled = visible
    }

    companion object {
        /**
         * Compared with requestCode in onActivityResult to recognise the phone-number pick result.
         */
        private const val REQ_PICK_PHONE_NUMBER = 123
    }
}
