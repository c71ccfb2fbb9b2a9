/*
 * Provides the club-creation step where the description is typed, reporting every text change to a
 * presenter. A next/create menu item appears only while the text is not blank. Pressing it checks
 * the length against the ABOUT field limit and shows an error dialog if the limit is exceeded;
 * otherwise the presenter is asked to go on. The presenter answers through goNext/goBack, which
 * pass the collected ClubCreateFields to the host activity when it is Navigatable. The presenter
 * needs ClubCreateFields in the arguments.
 */
package com.brirelor.wakiex.presentation.ui.fragment.clubs

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubCreateDescriptionComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubCreateDescriptionModule
import com.brirelor.android.util.Keyboard
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.FieldType
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.BackPressable
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateDescriptionContract.IClubCreateDescriptionPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateDescriptionContract.IClubCreateDescriptionView
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateFields
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.Navigatable
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment

import kotterknife.bindView

class ClubCreateDescriptionFragment : BaseFragment<IClubCreateDescriptionView, IClubCreateDescriptionPresenter>(), IClubCreateDescriptionView, BackPressable {

    /**
     * Stays null until onCreateOptionsMenu runs, so visibility updates before that are skipped.
     */
    private var nextMenuItem: MenuItem? = null
    /**
     * Holds the over-limit error dialog so onDestroy can close it.
     */
    private var dialog: Dialog? = null

    private val maxLength = FieldType.ABOUT.lengthLimit

    private val inputView: EditText by bindView(R.id.input_text)
    private val symbolCounter: TextView by bindView(R.id.symbol_counter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the next item never gets its title
        // or visibility.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflateChild(R.layout.fragment_club_create_description)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hard cap is ten times the soft limit, for example 10000 characters for a limit of
        // 1000. Over-long text can still be typed, is shown in the error colour and is blocked by
        // validateText.
        inputView.filters = arrayOf(InputFilter.LengthFilter(maxLength * 10))
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the full current text on every change, then refreshes the menu item and
                // counter to match.
                presenter?.inputTextChanged(s.toString())
                changeMenuItemVisibility()
                updateSymbolCounter()
            }
        })
        // Waits 150 ms before focusing and opening the keyboard.
        inputView.postDelayed({
            inputView.requestFocus()
            Keyboard.showKeyboard(inputView)
        }, 150)
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item is only looked up here, not inflated, so a menu containing action_next must
        // already have been added.
        val menuItem = menu.findItem(R.id.action_next)
        // A missing flag counts as false, so the title becomes "next".
        val isLastStep = arguments?.getBoolean(ARG_IS_LAST) == true
        menuItem.setTitle(if (isLastStep) R.string.menu_create else R.string.next)

        nextMenuItem = menuItem
        changeMenuItemVisibility()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button goes through the same presenter back path as the system back
            // key.
            android.R.id.home -> { onBackPressed(); true }
            R.id.action_next -> { validateText(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun init(inputText: String) {
        // setText also fires the TextWatcher, so the presenter receives this text through
        // inputTextChanged as well.
        inputView.setText(inputText)
        changeMenuItemVisibility()
        updateSymbolCounter()
    }

    override fun onBackPressed() {
        presenter?.backClicked()
    }

    /**
     * Does nothing if the host activity is not Navigatable.
     */
    override fun goNext(clubCreateFields: ClubCreateFields) {
        (activity as? Navigatable)?.goNext(clubCreateFields)
    }

    override fun goBack(clubCreateFields: ClubCreateFields) {
        (activity as? Navigatable)?.goBack(clubCreateFields)
    }

    override fun initializePresenter(): IClubCreateDescriptionPresenter {
        val clubCreateFields = arguments?.getParcelable<ClubCreateFields>(ARG_CLUB_CREATE_FIELDS)

        // Creation cannot go on without the fields gathered so far, so a missing argument fails at
        // once.
        if (clubCreateFields == null) throw IllegalStateException()

        return DaggerClubCreateDescriptionComponent.builder()
                .appComponent(appComponent)
                .clubCreateDescriptionModule(ClubCreateDescriptionModule(clubCreateFields))
                .build()
                .presenter
    }

    override fun provideView(): IClubCreateDescriptionView = this

    private fun updateSymbolCounter() {
        val length = inputView.text.length
        // Example: 1200 characters with a limit of 1000 shows "1200/1000" in the error colour;
        // exactly 1000 keeps the tertiary colour.
        val color = if (length > maxLength) com.google.android.material.R.attr.colorError
                    else R.attr.textColorTertiaryOnSurface
        symbolCounter.setTextColor(MaterialColors.getColor(symbolCounter, color))
        symbolCounter.text = "$length/$maxLength"
    }

    private fun validateText() {
        // Only a length strictly above the limit is rejected, so text of exactly maxLength passes.
        if (inputView.text.length > maxLength) showErrorDialog()
        else presenter?.nextClicked()
    }

    private fun showErrorDialog() {
        dialog = MaterialAlertDialogBuilder(context)
                .setMessage(resources.getQuantityString(R.plurals.club_info_edit_field_limit_error, maxLength, maxLength))
                .setNegativeButton(android.R.string.ok, null)
                .setCancelable(true)
                .show()
    }

    private fun changeMenuItemVisibility() {
        val item = nextMenuItem ?: return
        // Trimming means whitespace-only input hides the item, just like empty input.
        item.setVisible(inputView.text.trim().isNotEmpty())
    }

    companion object {
        private const val ARG_CLUB_CREATE_FIELDS = "ARG_CLUB_CREATE_FIELDS"
        private const val ARG_IS_LAST = "ARG_IS_LAST"
    }
}
