/*
 * Lets the user edit an "about" text, with the presenter supplying the allowed length, the saved
 * text and the starting input through init. Each keystroke goes to the presenter and also
 * refreshes the save item's visibility and the "current/max" counter. Save runs only when the text
 * fits maxLength; otherwise an error dialog explains the limit. A hard input filter separately
 * stops typing past MAX_TEXT_LENGTH, so text may exceed maxLength but never that cap.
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
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.dagger.component.profile.DaggerProfileAboutEditComponent
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileAboutEditModule
import com.brirelor.android.util.Keyboard
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileAboutEditContract
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import kotterknife.bindView

class ProfileAboutEditActivity : BaseActivity<ProfileAboutEditContract.IProfileAboutEditView, ProfileAboutEditContract.IProfileAboutEditPresenter>(),
        ProfileAboutEditContract.IProfileAboutEditView {

    private val inputView: EditText by bindView(R.id.input_text)
    private val symbolCounter: TextView by bindView(R.id.symbol_counter)

    /**
     * Zero until init runs, so any text before then counts as over the limit.
     */
    private var maxLength: Int = 0
    /**
     * Last saved text that the input is compared against; while null the save item stays hidden.
     */
    private var about: String? = null

    private var dialog: Dialog? = null

    private var saveMenuItem: MenuItem? = null

    override val isShowTalkRequests: Boolean
        get() = false

    override fun provideView(): ProfileAboutEditContract.IProfileAboutEditView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_about_edit)

        supportActionBar?.setTitle(R.string.edit_about_screen_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Absolute cap on typed or pasted input, independent of the maxLength the presenter sets
        // later.
        inputView.filters = arrayOf(InputFilter.LengthFilter(MAX_TEXT_LENGTH))
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            // Also fires for the setText in init, so the presenter hears about the initial text as
            // well.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter?.inputTextChanged(s.toString())
                changeMenuItemVisibility()
                updateSymbolCounter()
            }

            override fun afterTextChanged(s: Editable?) { }
        })

        // Delayed so the keyboard is requested after the view is laid out and focusable.
        inputView.postDelayed({ Keyboard.showKeyboard(inputView) }, 150)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open limit dialog so it does not outlive the activity window.
        dialog?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)

        saveMenuItem = menu.findItem(R.id.action_save)
        // The menu may be built before or after init, so visibility is refreshed here and in init.
        changeMenuItemVisibility()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_save -> validateText()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    private fun updateSymbolCounter() {
        val currentLength = inputView.text.length
        // For example, with maxLength 300 and 301 characters the counter reads "301/300" in the
        // error color.
        val isError = currentLength > maxLength
        symbolCounter.setTextColor(MaterialColors.getColor(symbolCounter,
                if (isError) R.attr.colorError else R.attr.textColorTertiaryOnSurface))
        symbolCounter.text = "$currentLength/$maxLength"
    }

    private fun validateText() {
        // Over-limit text is kept in the field; the user only sees the dialog and must shorten it.
        if (inputView.text.length <= maxLength) presenter?.saveAbout() else showErrorDialog()
    }

    private fun showErrorDialog() {
        dialog = MaterialAlertDialogBuilder(this)
                .setMessage(resources.getQuantityString(R.plurals.profile_about_edit_limit_error_message, maxLength, maxLength))
                .setNegativeButton(android.R.string.ok, null)
                .setCancelable(true)
                .show()
    }

    private fun changeMenuItemVisibility() {
        // Visible only when about is set and the input differs from it, so unchanged text cannot
        // be saved.
        saveMenuItem?.isVisible = about?.let { it != inputView.text.toString() } ?: false
    }

    override fun initializePresenter(): ProfileAboutEditContract.IProfileAboutEditPresenter {
        return DaggerProfileAboutEditComponent.builder()
                .appComponent(appComponent)
                .profileAboutEditModule(ProfileAboutEditModule())
                .build()
                .presenter
    }

    override fun init(maxLength: Int, about: String, inputText: String) {
        this.maxLength = maxLength
        this.about = about

        // Triggers the TextWatcher, which already updates the menu and counter; the calls below
        // repeat that after the fields are set.
        inputView.setText(inputText)
        changeMenuItemVisibility()
        updateSymbolCounter()
    }

    override fun showProgress(show: Boolean) {
        super.setUpdating(show)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The input is disabled along with the base screen state, for example while a save is in
        // progress.
        inputView.isEnabled = enabled
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ProfileAboutEditActivity::class.java)
            context.startActivity(starter)
        }

        private const val MAX_TEXT_LENGTH = 8192
    }
}
