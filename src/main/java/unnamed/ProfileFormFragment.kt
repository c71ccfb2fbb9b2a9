/*
 * Base fragment for a profile form that collects a name, a gender and a birthday. Each subclass
 * supplies the layout through getLayoutId, which onCreateView inflates; the bound views are then
 * looked up by id from that layout. Assigning birthday runs the onBirthdaySet hook and then shows
 * the date on the birthday button. validateInput checks the three fields in a fixed order and
 * reports only the first gap. Window insets set the content's bottom padding, and
 * onVisibilityChanged turns the inputs on or off together.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.Gender
import java.text.DateFormat
import kotterknife.bindView

abstract class ProfileFormFragment<VIEW, PRESENTER : BasePresenter<*>> : BaseMvpFragment<VIEW, PRESENTER>() {

    /**
     * Assigning null runs the hook too and clears the button text, because birthText is then null.
     */
    var birthday: WDate? = null
        set(value) {
            field = value
            // The hook runs before the button text changes, so an override still sees the old
            // text.
            onBirthdaySet()

            val birthText = value?.let { dateFormat.format(it.toMillis(false)) }
            birthdayBtn.text = birthText
        }

    /**
     * Made on first use with no locking; it formats in the default locale's default date style.
     */
    private val dateFormat: DateFormat by lazy(LazyThreadSafetyMode.NONE) {
        DateFormat.getDateInstance()
    }
    /**
     * Kept in a field so setGender can attach the same instance again after detaching it.
     */
    private val checkedChangeListener: RadioGroup.OnCheckedChangeListener = RadioCheckedListener(1, this)
    /**
     * Looked up by id from the fragment's view, so it can only be read after onCreateView has
     * inflated the layout.
     */
    val genderView: RadioGroup by bindView(R.id.gender_choice)
    val nameEdit: EditText by bindView(R.id.name_edit)
    private val birthdayBtn: TextView by bindView(R.id.birthday_btn)

    private val contentView: View by bindView(R.id.content)

    abstract fun getLayoutId(): Int

    fun getTrimmedText(): String {
        // The predicate drops leading and trailing characters up to and including the space, such
        // as tabs and newlines, but not other Unicode spaces; "  Al\n" gives "Al".
        return nameEdit.text.toString().trim { it <= ' ' }
    }

    fun getSelectedGender(): Gender? {
        // Any other id, including -1 when no button is checked, gives null.
        return when (genderView.checkedRadioButtonId) {
            R.id.male_radio_btn -> Gender.MALE
            R.id.female_radio_btn -> Gender.FEMALE
            else -> null
        }
    }

    fun setGender(gender: Gender) {
        // The listener is detached so this programmatic check does not reach it, then attached
        // again. Every gender other than MALE checks the female button.
        genderView.setOnCheckedChangeListener(null)
        genderView.check(if (gender == Gender.MALE) R.id.male_radio_btn else R.id.female_radio_btn)
        genderView.setOnCheckedChangeListener(checkedChangeListener)
    }

    open fun onBirthdaySet() {}

    /**
     * The name is checked first, then the gender, then the birthday. Only a short name also moves
     * focus to its field.
     */
    open fun validateInput(): Boolean {
        // A name needs at least two characters
        if (getTrimmedText().length < 2) {
            nameEdit.requestFocus()
            // Quantity 2 and format argument 2 match the two-character minimum checked above.
            Toast.makeText(context, resources.getQuantityString(R.plurals.username_too_short_error, 2, 2), Toast.LENGTH_LONG).show()
            return false
        } else if (getSelectedGender() == null) {
            Toast.makeText(context, R.string.error_gender_dialog_choose_gender, Toast.LENGTH_LONG).show()
            return false
        } else if (this.birthday == null) {
            Toast.makeText(context, R.string.ProfileEditBirthdayEmpty, Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * progress is unused. The bottom padding is the larger of the two insets: bars 48 and keyboard
     * 800 give 800, and a hidden keyboard at 0 gives 48. The other padding sides stay as they are.
     */
    final override fun onProgressChanged(insets: WindowInsetsCompat, progress: Float?) {
        // 519 is the system bars type mask, 8 the keyboard (ime).
        val typeInsets = insets.getInsets(519)
        val extraInsets = insets.getInsets(8)
        val bottomInset = maxOf(typeInsets.bottom, extraInsets.bottom)
        contentView.setPadding(
            contentView.paddingLeft,
            contentView.paddingTop,
            contentView.paddingRight,
            bottomInset
        )
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the fragment's container adds the view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    final override fun onResume() {
        super.onResume()

        (activity as? BaseToolbarActivity)?.setToolbarElevation(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nameEdit.addTextChangedListener(TextChangeListener(1, this))
        // setFilters replaces any filters declared in the layout with this single one.
        nameEdit.setFilters(arrayOf<InputFilter>(NewlineStrippingFilter()))

        // The same handler class serves both clicks, with the index telling them apart.
        birthdayBtn.setOnClickListener(ClickHandler(this, 0))
        contentView.setOnClickListener(ClickHandler(this, 1))

        // The keyboard opens for the name once the field is laid out.
        nameEdit.post {
            // The service is taken from the field's own context.
            val inputMethodManager = nameEdit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(nameEdit, 1)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Only the direct children of the group are toggled, not the group itself; contentView
        // keeps its click listener.
        for (i in 0 until genderView.childCount) {
            genderView.getChildAt(i).setEnabled(visible)
        }

        nameEdit.setEnabled(visible)
        birthdayBtn.setEnabled(visible)
    }
}
