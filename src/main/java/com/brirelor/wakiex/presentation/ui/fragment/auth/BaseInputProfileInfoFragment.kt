/*
 * Collects a name, a gender and a birthday for a profile form. Subclasses supply the layout and
 * may override onDataChanged, isValid and validate. Each user edit calls onDataChanged and then
 * the matching presenter method: nameChanged, genderChanged or birthdayChanged. Subclasses call
 * initBaseFields to fill the form from existing data, and the gender listener is attached there.
 * setGender detaches that listener while checking a button, so a gender set in code does not reach
 * the presenter, though an initial name does.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.android.util.Keyboard
import com.brirelor.wakiex.presentation.foundation.LineBreakInputFilter
import com.brirelor.wakiex.presentation.fragment.DatePickerFragment
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseInputProfileInfoPresenter
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment
import java.text.DateFormat
import kotterknife.bindView
import me.drakeet.support.toast.ToastCompat

abstract class BaseInputProfileInfoFragment<VIEW, PRESENTER : IBaseInputProfileInfoPresenter<in VIEW>> :
        BaseFragment<VIEW, PRESENTER>() {

    private val genderView: RadioGroup by bindView(R.id.gender_choice)
    protected val nameEdit: EditText by bindView(R.id.name_edit)
    private val birthdayBtn: TextView by bindView(R.id.birthday_btn)
    private val contentView: View by bindView(R.id.content)

    /**
     * Each assignment, including the one in initBaseFields, calls onDataChanged before the button
     * text is refreshed. A null value clears the text.
     */
    protected var birthday: WDate? = null
        set(value) {
            field = value
            onDataChanged()
            val text = field?.let { birthdayDateFormat.format(it.toMillis(false)) }
            birthdayBtn.text = text
        }

    /**
     * Created lazily because it needs the activity. It produces the long date style of the device
     * locale.
     */
    private val birthdayDateFormat: DateFormat by fastLazy { android.text.format.DateFormat.getLongDateFormat(activity) }

    /**
     * The radio id passed in is ignored. getGender maps the checked button, so only the male and
     * female buttons lead to genderChanged.
     */
    private val onGenderCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, _ ->
        onDataChanged()
        getGender()?.let { gender -> presenter?.genderChanged(gender) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResourceId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nameEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                onDataChanged()
                presenter?.nameChanged(getName())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // This replaces any filters declared on the field in the layout.
        nameEdit.filters = arrayOf<InputFilter>(LineBreakInputFilter())

        birthdayBtn.setOnClickListener {
            val datePickerFragment = DatePickerFragment.newInstance(birthday)

            datePickerFragment.show(requireActivity().supportFragmentManager, "date-picker-tag")
            // The picker values go to WDate in day, month, year order. Assigning the property
            // updates the button and calls onDataChanged before the presenter is told.
            datePickerFragment.setOnDateSetListener { _, year, month, day ->
                val wDate = WDate(day, month, year)
                birthday = wDate
                presenter?.birthdayChanged(wDate)
            }
        }

        contentView.setOnClickListener {
            Keyboard.hideKeyboard(nameEdit)
        }

        // Posted so the request runs after the view is attached. Any throwable is logged instead
        // of propagating.
        nameEdit.post {
            try {
                Keyboard.showKeyboard(nameEdit)
            } catch (e: Throwable) {
                CrashlyticsUtils.logException(e)
            }
        }
    }

    /**
     * Trimming characters up to the space removes whitespace and control characters at both ends.
     * For example, "  Ann \n" gives "Ann", and an all-blank name becomes empty.
     */
    private fun getName() = nameEdit.text.toString().trim { it <= ' ' }

    override fun onResume() {
        super.onResume()
        // as? gives null for any other host activity, so the shadow is only shown inside a
        // BaseActivity.
        val toolbarActivity = activity as? BaseActivity<*, *>
        toolbarActivity?.showToolbarShadow(true)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Set enabled fields
        for (i in 0 until genderView.childCount) {
            // Each radio button is switched on its own, since changing the group's enabled state
            // alone does not reach its children.
            genderView.getChildAt(i).isEnabled = enabled
        }

        nameEdit.isEnabled = enabled
        birthdayBtn.isEnabled = enabled
    }

    @LayoutRes
    protected abstract fun getLayoutResourceId(): Int

    protected open fun onDataChanged() {
    }

    /**
     * setText fires the name watcher, so the presenter receives nameChanged with the trimmed
     * initial name. The listener is attached at the end even when gender is null, so later user
     * taps are reported.
     */
    protected fun initBaseFields(name: String, gender: Gender?, birthday: WDate?) {
        nameEdit.setText(name)
        gender?.let { setGender(it) }
        this.birthday = birthday
        genderView.setOnCheckedChangeListener(onGenderCheckedChangeListener)
    }

    /**
     * Runs the same checks as validate, but silently, with no focus change or toast.
     */
    protected open fun isValid() = getName().isNotEmpty()
            && getGender() != null
            && birthday != null

    protected open fun validate(): Boolean {
        // Checks run in the order name, gender, birthday, and only the first failure is reported.
        // For example, an empty name with no birthday shows only the nickname toast.
        return when {
            getName().isEmpty() -> {
                nameEdit.requestFocus()
                ToastCompat.makeText(activity, R.string.error_profile_edit_nickname, ToastCompat.LENGTH_LONG).show()
                false
            }
            getGender() == null -> {
                ToastCompat.makeText(activity, R.string.error_gender_dialog_choose_gender, ToastCompat.LENGTH_LONG).show()
                false
            }
            birthday == null -> {
                ToastCompat.makeText(activity, R.string.ProfileEditBirthdayEmpty, ToastCompat.LENGTH_LONG).show()
                false
            }
            else -> true
        }
    }

    protected fun setGender(gender: Gender) {
        // Detached so that check() triggers neither onDataChanged nor genderChanged.
        genderView.setOnCheckedChangeListener(null)
        // Any value other than MALE selects the female button.
        genderView.check(if (gender == Gender.MALE) R.id.male_radio_btn else R.id.female_radio_btn)
        genderView.setOnCheckedChangeListener(onGenderCheckedChangeListener)
    }

    /**
     * Returns null when nothing is checked (id -1) or when some other id is checked.
     */
    private fun getGender() = when (genderView.checkedRadioButtonId) {
        R.id.male_radio_btn -> Gender.MALE
        R.id.female_radio_btn -> Gender.FEMALE
        else -> null
    }
}
