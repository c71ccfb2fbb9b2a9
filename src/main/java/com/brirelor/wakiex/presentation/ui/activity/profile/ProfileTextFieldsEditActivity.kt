/*
 * Lets the user edit one profile text field, chosen by the ProfileTextField passed in the start
 * intent, which is also handed to the Dagger module that builds the presenter. Each keystroke is
 * forwarded to the presenter, which answers through init with the field, the saved value and the
 * text to edit. From then on the character counter and the Save item are refreshed after every
 * change, and Save shows only while the text differs from the saved value. Tapping Save checks the
 * trimmed minimum and the raw maximum before presenter.saveClicked() runs.
 */
package com.brirelor.wakiex.presentation.ui.activity.profile

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.ProfileTextField
import com.brirelor.wakiex.presentation.dagger.component.profile.DaggerProfileTextFieldsEditComponent
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileTextFieldsEditModule
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileTextFieldsEditContract.IProfileTextFieldsEditPresenter
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileTextFieldsEditContract.IProfileTextFieldsEditView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import kotlin.math.max
import kotterknife.bindView
import com.google.android.material.color.MaterialColors

class ProfileTextFieldsEditActivity : BaseActivity<IProfileTextFieldsEditView, IProfileTextFieldsEditPresenter>(),
        IProfileTextFieldsEditView {

    private var saveMenuItem: MenuItem? = null

    lateinit var currentValue: String
    lateinit var field: ProfileTextField
    private var errorDialog: Dialog? = null

    //--------------------------------------------------------------------------
    //  Base overrides
    //--------------------------------------------------------------------------

    private fun applyInsets(insets: WindowInsetsCompat) {
        // Both inset types are read from the same dispatch so the container can follow whichever
        // bottom edge is higher.
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val view = contentContainer
        // Bottom padding follows the larger of the two bottom insets
        val bottomInset = max(systemInsets.bottom, imeInsets.bottom)
        // Left, top and right padding are kept as they are; for example, a 48px navigation bar
        // with a 300px keyboard open gives 300px of bottom padding.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
    }

    override fun initializePresenter(): IProfileTextFieldsEditPresenter {
        // The extra is required: if it is missing, the cast of null to the non-null
        // ProfileTextField throws, so callers go through start().
        val profileField = intent.getSerializableExtra(ARG_FIELD) as ProfileTextField
        return DaggerProfileTextFieldsEditComponent.builder()
                .appComponent(appComponent)
                .profileTextFieldsEditModule(ProfileTextFieldsEditModule(profileField))
                .build()
                .getPresenter()
    }

    override fun provideView(): IProfileTextFieldsEditView = this

    override fun init(field: ProfileTextField, title: String, hint: String) {
        // The presenter passes the saved value and the text being edited.
        this.field = field
        currentValue = title
        // Setting equal text is skipped because setText would fire the TextWatcher again and send
        // the presenter a redundant change; setTextKeepState keeps the cursor and selection.
        if (inputView.text.toString() != hint) {
            inputView.setTextKeepState(hint)
        }
        // Runs after field is assigned, since the counter reads field.maxLimit.
        updateSymbolCounter()
        updateSaveVisibility()
    }

    override fun showProgress(show: Boolean) {
        // Only input is locked while saving; the Save item stays as it was.
        inputView.isEnabled = !show
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_about_edit)

        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ViewCompat.setOnApplyWindowInsetsListener(contentContainer) { _, insets ->
            applyInsets(insets)
            insets
        }

        // A hard cap on input length whatever the field allows, so text can pass field.maxLimit
        // and is then flagged by the counter and refused on save.
        inputView.filters = arrayOf(InputFilter.LengthFilter(8192))
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Forwarded even before init, so the presenter always holds the latest text.
                presenter?.inputTextChanged(s.toString())
                // The presenter's init sets field and currentValue; text set before that is only
                // reported.
                if (!::field.isInitialized) return
                updateSymbolCounter()
                updateSaveVisibility()
            }
        })
        // The delay lets the layout settle before focusing.
        inputView.postDelayed({ inputView.requestFocus() }, 150L)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // saveMenuItem stays null until the menu exists, so earlier updateSaveVisibility calls
        // only skip it; recomputing here covers an init that ran first.
        saveMenuItem = menu.findItem(R.id.action_save)
        updateSaveVisibility()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_save -> validateAndSave()
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached for home and save only; other ids return from the else branch.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing a dialog still on screen keeps its window from outliving the activity.
        errorDialog?.dismiss()
    }

    private fun updateSaveVisibility() {
        // Before init there is no saved value to compare against, so visibility is left untouched.
        if (!::currentValue.isInitialized) return
        saveMenuItem?.isVisible = currentValue != inputView.text.toString()
    }

    private fun updateSymbolCounter() {
        val currentLength = inputView.text.length

        // The counter turns to the error color only above the maximum; with maxLimit 500, 500
        // characters stays neutral and 501 shows "501/500" in red.
        symbolCounter.setTextColor(MaterialColors.getColor(symbolCounter,
                if (currentLength > field.maxLimit) R.attr.colorError
                else R.attr.textColorTertiaryOnSurface))

        symbolCounter.text = "$currentLength/${field.maxLimit}"
    }

    private fun validateAndSave() {

        // Whitespace does not count toward the minimum: with minLimit 10, "   abc   " trims to 3
        // and is refused.
        if (inputView.text.trim().length < field.minLimit) {
            // Only ABOUT has a message; for any other field the save is stopped without a dialog.
            when (field) {
                ProfileTextField.ABOUT -> {
                    // The limit serves both as the plural quantity and as the number formatted
                    // into the text.
                    val message = resources.getQuantityString(R.plurals.profile_about_edit_min_limit_error_message,
                            field.minLimit,
                            field.minLimit)
                    errorDialog = MaterialAlertDialogBuilder(this)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, null)
                            .setCancelable(true)
                            .show()
                }
            }
            return
        }

        // The maximum is checked against the untrimmed length, the same number the counter shows.
        if (inputView.text.length > field.maxLimit) {
            when (field) {
                ProfileTextField.ABOUT -> {
                    val message = resources.getQuantityString(R.plurals.profile_about_edit_limit_error_message,
                            field.maxLimit,
                            field.maxLimit)
                    errorDialog = MaterialAlertDialogBuilder(this)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, null)
                            .setCancelable(true)
                            .show()
                }
            }
            return
        }

        // Reached only when both limits pass; with no presenter nothing is saved.
        presenter?.saveClicked()
    }

    //--------------------------------------------------------------------------
    //  Views
    //--------------------------------------------------------------------------

    private val contentContainer: View by bindView(R.id.contentContainer)

    private val inputView: EditText by bindView(R.id.input_text)

    private val symbolCounter: TextView by bindView(R.id.symbol_counter)

    companion object {
        const val ARG_FIELD = "ARG_FIELD"

        fun start(context: Context?, field: ProfileTextField) {
            // A null context makes this a no-op rather than a crash.
            context ?: return
            context.startActivity(Intent(context, ProfileTextFieldsEditActivity::class.java).putExtra(ARG_FIELD, field))
        }
    }
}
