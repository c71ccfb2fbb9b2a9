package com.brirelor.wakiex.presentation.ui.activity.profile

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileTextField
import kotlin.math.max
import unnamed.AlertDialogBuilder
import unnamed.AlertDialogParams
import unnamed.BaseToolbarActivity
import unnamed.CachingProvider
import unnamed.ComponentProvider
import unnamed.DialogHandle
import unnamed.InsetsEvent
import unnamed.InstanceProvider
import unnamed.MvpPresenter
import unnamed.PresenterFactory
import unnamed.ProfileTextFieldEditPresenter
import unnamed.appComponent
import kotterknife.bindView
import unnamed.insetsOfType
import unnamed.resolveColorAttr
import unnamed.subscribeWithCallbacks

class ProfileTextFieldsEditActivity : BaseToolbarActivity() {

    private var saveMenuItem: MenuItem? = null

    lateinit var currentValue: String
    lateinit var field: ProfileTextField
    private var errorDialog: DialogHandle? = null

    //--------------------------------------------------------------------------
    //  Base overrides
    //--------------------------------------------------------------------------

    override fun isProfileAllowed(): Boolean = false

    override fun onApplyInsets(event: InsetsEvent, value: Float?) {
        val insets = event.insets
        val systemInsets = insets.getInsets(519)
        val imeInsets = insetsOfType(systemInsets, insets, 8)
        val view = contentContainer
        // Bottom padding follows the larger of the two bottom insets
        val bottomInset = max(systemInsets.bottom, imeInsets.bottom)
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
    }

    override fun getPresenterKey(): Any = this

    override fun getPresenterHost(): MvpPresenter {
        val profileField = intent.getSerializableExtra(ARG_FIELD) as ProfileTextField
        val component = appComponent
        val fieldProvider = InstanceProvider(22, profileField)
        val componentProvider = ComponentProvider(component, 11)
        return CachingProvider.of(PresenterFactory(fieldProvider, componentProvider, 21)).get() as ProfileTextFieldEditPresenter
    }

    override fun onProgressChanged(enabled: Boolean) {
        inputView.isEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_about_edit)

        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This hard cap can exceed field.maxLimit, so text past maxLimit can still be typed. It is
        // only flagged by the counter and rejected in validateAndSave.
        inputView.filters = arrayOf(InputFilter.LengthFilter(8192))
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSymbolCounter()
                updateSaveVisibility()
            }
        })
        // The delay lets the layout settle before focusing. setTextKeepState fires
        // afterTextChanged, so the counter and Save item are refreshed for the initial text.
        // currentValue and field must both be assigned before this runs.
        inputView.postDelayed({ inputView.requestFocus(); inputView.setTextKeepState(currentValue) }, 150L)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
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
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        errorDialog?.dismiss()
    }

    private fun updateSaveVisibility() {
        // Save is visible only when the raw text differs from currentValue, so a change in
        // whitespace alone still shows it. This can run from onCreateOptionsMenu, which needs
        // currentValue already set.
        saveMenuItem?.isVisible = currentValue != inputView.text.toString()
    }

    private fun updateSymbolCounter() {
        val currentLength = inputView.text.length

        symbolCounter.setTextColor(symbolCounter.resolveColorAttr(
                if (currentLength > field.maxLimit) R.attr.colorError
                else R.attr.textColorTertiaryOnSurface))

        // With maxLimit 100 and 120 chars typed, this shows "120/100" in the error colour.
        symbolCounter.text = "$currentLength/${field.maxLimit}"
    }

    private fun validateAndSave() {

        // The minimum is checked on trimmed text. With minLimit 10, "   hello   " counts as 5 and
        // is rejected.
        if (inputView.text.trim().length < field.minLimit) {
            // Only ABOUT gets a dialog. Any other field returns here with no feedback.
            when (field) {
                ProfileTextField.ABOUT -> {
                    val message = resources.getQuantityString(R.plurals.profile_about_edit_min_limit_error_message,
                            field.minLimit,
                            field.minLimit)
                    val builder = AlertDialogBuilder(this)
                    val params = builder.params as AlertDialogParams
                    params.message = message
                    builder.setPositiveButton(android.R.string.ok, null)
                    params.cancelable = true
                    // Only the latest dialog is kept, for dismissal in onDestroy.
                    errorDialog = builder.show()
                }
            }
            return
        }

        // The maximum is checked on untrimmed length, unlike the minimum above, so trailing spaces
        // count toward it.
        if (inputView.text.length > field.maxLimit) {
            when (field) {
                ProfileTextField.ABOUT -> {
                    val message = resources.getQuantityString(R.plurals.profile_about_edit_limit_error_message,
                            field.maxLimit,
                            field.maxLimit)
                    val builder = AlertDialogBuilder(this)
                    val params = builder.params as AlertDialogParams
                    params.message = message
                    builder.setPositiveButton(android.R.string.ok, null)
                    params.cancelable = true
                    errorDialog = builder.show()
                }
            }
            return
        }

        // Nothing happens if no presenter is attached yet.
        val presenter = mvpDelegate.presenter as ProfileTextFieldEditPresenter?
        // Ignored while a save is already in progress
        if (presenter != null && !presenter.changed) {
            presenter.changed = true
            presenter.view?.progress = true

            when (presenter.field) {
                ProfileTextField.ABOUT -> {
                    // The text sent is the presenter's inputText, trimmed, not the EditText
                    // content read above.
                    val aboutText = presenter.inputText.trim()
                    val fields = ProfileBaseFields(about = aboutText)
                    presenter.profileHolder.edit(fields)
                            .subscribeWithCallbacks({ presenter.onEditSuccessful(it) }, { presenter.onEditError(it) })
                }
            }
        }
    }

    //--------------------------------------------------------------------------
    //  Views
    //--------------------------------------------------------------------------

    private val contentContainer: View by bindView(R.id.contentContainer)

    private val inputView: EditText by bindView(R.id.input_text)

    private val symbolCounter: TextView by bindView(R.id.symbol_counter)

    companion object {
        const val ARG_FIELD = "ARG_FIELD"
    }
}
