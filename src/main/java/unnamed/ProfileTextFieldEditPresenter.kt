/*
 * Holds the state for editing one profile text field and pushes the field, its current value and
 * the input text into ProfileTextFieldsEditActivity on each bind. The first bind subscribes to the
 * stored profile through ProfileLoadListener with code 2; later binds only show the progress
 * indicator. currentValue and inputText are lateinit and are read whenever a view is attached, so
 * they must be set before such a bind.
 */
package unnamed

import android.text.InputType
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.ProfileTextField
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileTextFieldsEditActivity
import kotterknife.bindView

class ProfileTextFieldEditPresenter(private val profileHolder: ProfileManager,
                                    private val field: ProfileTextField) : BaseLoadableState<Any>() {

    lateinit var inputText: String

    lateinit var currentValue: String

    var changed: Boolean = false

    private var firstLoad: Boolean = true

    override fun bindView() {
        if (firstLoad) {
            firstLoad = false
            profileHolder.profileStore.getProfile().subscribeObserver(ProfileLoadListener(this, 2))
        } else {
            (value as ProfileTextFieldsEditActivity?)?.setProgressVisible(true)
        }

        (value as ProfileTextFieldsEditActivity?)?.apply {
            val presenterValue = this@ProfileTextFieldEditPresenter.currentValue
            val presenterInput = this@ProfileTextFieldEditPresenter.inputText
            val textField = this@ProfileTextFieldEditPresenter.field
            this.currentValue = presenterValue
            this.profileField = textField

            // The multi-line flag is ORed into the existing input type; single-line fields get an
            // editor action handler instead.
            if (textField.isMultiline) {
                inputView.inputType = inputView.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            } else {
                inputView.setOnEditorActionListener(EditorActionHandler(8, this))
            }

            // Only ABOUT sets the hint, title, prefilled text, save visibility and counter; other
            // fields get none of these here.
            when (textField) {
                ProfileTextField.ABOUT -> {
                    inputView.setHint(R.string.edit_about_input_hint)
                    supportActionBar?.setTitle(R.string.edit_about_screen_title)
                    inputView.setText(presenterInput)
                    updateSaveVisibility()
                    updateSymbolCounter()
                }
            }
        }
    }

}
