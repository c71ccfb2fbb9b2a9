/*
 * Screen for entering a phone number, whose title, hint and registration-link visibility depend on
 * the `PhoneInputViewType` stored under "ARG_VIEW_TYPE". The presenter is built from that type,
 * the optional screen key and several app-component dependencies. Pressing Continue runs a local
 * length check first and only then asks the presenter to validate the phone. A phone number
 * returned under request code 123 is matched to a country by its dial-code prefix, which selects
 * the spinner entry and fills the number field. Keyboard insets pad the content, and
 * `onVisibilityChanged` turns the inputs on or off together.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.model.PhoneCountry

import java.util.ArrayList
import kotterknife.bindView

class InputPhoneFragment : BaseMvpFragment<InputPhoneFragment, PhoneInputPresenter>() {
    lateinit var defaultPhoneCountry: PhoneCountry
    var continueItem: MenuItem? = null
    lateinit var phoneCountryList: List<PhoneCountry>

    /**
     * The bottom padding follows the IME inset, so the content stays above the keyboard as it
     * animates; `progress` is not read.
     */
    override fun onProgressChanged(insetsIntent: WindowInsetsCompat, progress: Float?) {
        val imeHeight = insetsIntent.getInsets(WindowInsetsCompat.Type.ime()).bottom
        contentContainer.setPadding(
            contentContainer.paddingLeft,
            contentContainer.paddingTop,
            contentContainer.paddingRight,
            imeHeight
        )
    }

    fun validatePhoneNumber(): Boolean {
        val phone = phoneNumberView.text
        // `isEmpty` also covers null text; at least 5 characters are needed, so "1234" fails and
        // "12345" passes.
        if (!TextUtils.isEmpty(phone) && phone.length >= 5) return true
        // When the check fails, focus moves to the number field and a long toast explains the
        // error before `false` is returned.
        return false.also {
            phoneNumberView.requestFocus()
            Toast.makeText(activity, R.string.error_phone_dialog_phone_number, Toast.LENGTH_LONG).show()
        }
    }

    override fun createPresenter(): PhoneInputPresenter {
        val args = arguments
        val screenKey = args?.getString("ARG_SCREEN_KEY")
        val component = getAppComponent()
        // `requireArguments` throws when there is no arguments bundle, and the cast fails when no
        // view type was stored.
        val viewType = requireArguments().getSerializable("ARG_VIEW_TYPE") as PhoneInputViewType
        // Only the LOGIN type passes `true` to the module.
        val module = InputPhoneFragmentModule(viewType == PhoneInputViewType.LOGIN, screenKey)
        return (CachingProvider.wrap(
            MultiDependencyFactory(
                module,
                ComponentDependencyProvider(component, 8),
                ComponentDependencyProvider(component, 10),
                ComponentDependencyProvider(component, 9),
                ComponentDependencyProvider(component, 12),
                ComponentDependencyProvider(component, 11),
                6
            )
        ) as CachingProvider).get() as PhoneInputPresenter
    }

    override fun getMvpView(): Any = this

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 123 that carries data is handled; anything else is
        // ignored after `super`.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null) {
            ActivityHelper.onResultReceived(requireActivity())

            val number = FragmentHelper.extractPhoneNumber(data)

            // Countries whose `dialCode` prefixes the number are ranked by `phoneCode` length. A
            // longer code clears the list, and an equal length adds to it. For example, matches
            // with code lengths 1, 3 and 3 leave only the two length-3 countries.
            var longestPhoneCode = 0
            val countries = ArrayList<PhoneCountry>()

            phoneCountryList.forEach { country ->
                if (number.startsWith(country.dialCode)) {
                    if (country.phoneCode.length == longestPhoneCode) {
                        countries.add(country)
                    } else if (country.phoneCode.length > longestPhoneCode) {
                        longestPhoneCode = country.phoneCode.length
                        countries.clear()
                        countries.add(country)
                    }
                }
            }

            if (countries.isNotEmpty()) {
                // Ties go to the default country when it is among them; otherwise the first match
                // in list order is used.
                val country = countries.find {
                    it.lowerCaseCode == defaultPhoneCountry.lowerCaseCode
                } ?: countries.first()
                countryCodeView.setSelection(phoneCountryList.indexOf(country))
                // The count passed is one more than the phone code's length, for example 3 for a
                // 2-character code.
                phoneNumberView.setText(TextHelper.dropChars(country.phoneCode.length + 1, number))
                // Puts the cursor after the inserted number.
                phoneNumberView.setSelection(phoneNumberView.text.length)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, `onCreateOptionsMenu` is never called and the Continue item never exists.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_continue, menu)
        // The item is kept so `onVisibilityChanged` can enable or disable it; it stays null until
        // the menu is created.
        continueItem = menu.findItem(R.id.action_continue)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_phone, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_continue -> {
                // The presenter is called only after the local check passes, and not at all when
                // the delegate has no presenter.
                if (validatePhoneNumber()) {
                    (getMvpDelegate().presenter as PhoneInputPresenter?)?.validatePhone()
                }
                // The click is consumed even when validation fails.
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as? BaseToolbarActivity)?.setToolbarElevation(true)
    }

    override fun onStart() {
        super.onStart()

        // The `when` covers all three view types, so every type gets a title.
        actionBar?.setTitle(when (requireArguments().getSerializable("ARG_VIEW_TYPE") as PhoneInputViewType) {
            PhoneInputViewType.LOGIN -> R.string.title_login_eith_phone
            PhoneInputViewType.ADD_PHONE -> R.string.add_phone_screen_title
            PhoneInputViewType.CHANGE_PHONE -> R.string.change_phone_screen_title
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        phoneNumberView.apply {
            // Caps input at 15 characters.
            filters = arrayOf(InputFilter.LengthFilter(15))
            setOnEditorActionListener(EditorActionHandler(5, this@InputPhoneFragment))
        }

        val viewType = requireArguments().getSerializable("ARG_VIEW_TYPE") as PhoneInputViewType

        hintView.setText(when (viewType) {
            PhoneInputViewType.LOGIN -> R.string.input_phone_desc
            PhoneInputViewType.ADD_PHONE -> R.string.add_phone_hint
            PhoneInputViewType.CHANGE_PHONE -> R.string.change_phone_hint
        })

        gotoRegistrationView.apply {
            // The registration link is shown only on the LOGIN screen.
            visibility = if (viewType == PhoneInputViewType.LOGIN) View.VISIBLE else View.GONE
            // `or` keeps the existing paint flags and adds underlining.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(ViewClickHandler(23, this@InputPhoneFragment))
        }
    }

    /**
     * With `false`, the spinner, the number field and the Continue item are all disabled at once.
     */
    override fun onVisibilityChanged(value: Boolean) {
        countryCodeView.isEnabled = value
        phoneNumberView.isEnabled = value
        continueItem?.isEnabled = value
    }

    companion object {
        fun newInstance(viewType: PhoneInputViewType?): InputPhoneFragment {
            // The key must match the one read in `createPresenter`, `onStart` and `onViewCreated`.
            return InputPhoneFragment().withArguments("ARG_VIEW_TYPE" to viewType)
        }
    }

    /**
     * These views are bound by id, so they can only be read once the fragment's view exists.
     */
    private val contentContainer by bindView<View>(R.id.contentContainer)
    val phoneNumberView by bindView<EditText>(R.id.phone_number)
    val countryCodeView by bindView<Spinner>(R.id.phone_country_code)
    private val hintView by bindView<TextView>(R.id.hint)
    val gotoRegistrationView by bindView<TextView>(R.id.goto_registration)
}
