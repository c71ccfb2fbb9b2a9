/*
 * Lets the user edit one text field of a club and returns the saved club to the calling screen.
 * The club and field type come in as intent extras and go into the presenter built in
 * initializePresenter. The view methods init, showProgress and finish(club) set up the field, lock
 * it while saving and close the screen with a result. Each text change refreshes the save item and
 * the counter, then passes the text to the presenter. maxLength is a soft limit: typing past it is
 * allowed, but the counter turns to the error color and save shows a dialog instead of calling the
 * presenter.
 */
package com.brirelor.wakiex.presentation.ui.activity.clubs

import android.app.Activity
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
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.Club
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.color.MaterialColors
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubInfoFieldEditComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubInfoFieldEditModule
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.FieldType
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.IClubInfoFieldEditPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract.IClubInfoFieldEditView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import kotterknife.bindView

class ClubInfoFieldEditActivity : BaseActivity<IClubInfoFieldEditView, IClubInfoFieldEditPresenter>(), IClubInfoFieldEditView {

    companion object {
        private const val ARG_CLUB = "ARG_CLUB"
        private const val ARG_FIELD_TYPE = "ARG_FIELD_TYPE"
    }

    /**
     * Resolved on first access through kotterknife, so they can only be used after setContentView
     * in onCreate.
     */
    private val contentContainer: View by bindView(R.id.contentContainer)
    private val inputText: EditText by bindView(R.id.input_text)
    private val symbolCounter: TextView by bindView(R.id.symbol_counter)

    /**
     * Stays null until init runs, and while it is null the save item stays hidden.
     */
    var initialText: String? = null
    var maxLength = 0
    var allowEmpty = false
    private var saveMenuItem: MenuItem? = null
    private var errorDialog: AlertDialog? = null

    override fun initializePresenter(): IClubInfoFieldEditPresenter {
        // Both extras are required: a missing club fails on !!, and a missing or wrong field type
        // fails on the cast.
        val club = intent.getParcelableExtra<Club>(ARG_CLUB)!!
        val fieldType = intent.getSerializableExtra(ARG_FIELD_TYPE) as FieldType
        return DaggerClubInfoFieldEditComponent.builder()
            .appComponent(appComponent)
            .clubInfoFieldEditModule(ClubInfoFieldEditModule(club, fieldType))
            .build()
            .getPresenter()
    }

    override fun provideView(): IClubInfoFieldEditView = this

    private fun applyInsets(insets: WindowInsetsCompat) {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // The larger of the two is used, not their sum: a 48 px navigation bar and an 800 px
        // keyboard give a bottom padding of 800.
        val bottomInset = maxOf(systemInsets.bottom, imeInsets.bottom)
        contentContainer.setPadding(contentContainer.paddingLeft, contentContainer.paddingTop,
                contentContainer.paddingRight, bottomInset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_club_info_field_edit)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A hard cap of 8192 characters that does not depend on maxLength, so text can run past
        // the field's limit and be flagged rather than cut off.
        inputText.filters = arrayOf(InputFilter.LengthFilter(8192))
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Also fires when init calls setText, so the presenter receives the initial text too.
            override fun afterTextChanged(s: Editable?) {
                updateSaveMenuVisibility()
                updateSymbolCounter()
                presenter?.inputTextChanged(s.toString())
            }
        })
        ViewCompat.setOnApplyWindowInsetsListener(contentContainer) { _, insets ->
            applyInsets(insets)
            insets
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // Until the menu exists, saveMenuItem is null and visibility updates do nothing, so the
        // current state is applied here once the item is found.
        saveMenuItem = menu.findItem(R.id.action_save)
        updateSaveMenuVisibility()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        errorDialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // No result is set on this path, so the caller gets the default cancelled result.
                onBackPressed()
                return true
            }
            R.id.action_save -> {
                // With maxLength 500, 500 characters saves and 501 shows the limit dialog, whose
                // plural text is chosen by maxLength.
                if (inputText.text.length <= maxLength) {
                    presenter?.save()
                } else {
                    errorDialog = AlertDialog.Builder(this)
                        .setMessage(resources.getQuantityString(R.plurals.club_info_edit_field_limit_error, maxLength, maxLength))
                        .setPositiveButton(android.R.string.ok, null)
                        .setCancelable(true)
                        .show()
                }

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    fun updateSaveMenuVisibility() {
        // Visible only after init, when the text differs from the initial text, and when the text
        // is non-empty unless the field allows empty; typing the original text back hides it
        // again.
        saveMenuItem?.isVisible = initialText != null &&
                initialText != inputText.text.toString() &&
                (allowEmpty || inputText.text.isNotEmpty())
    }

    fun updateSymbolCounter() {
        // With maxLength 100 and 120 characters, the counter reads 120/100 in the error color.
        val colorAttr = if (inputText.text.length > maxLength) R.attr.colorError else R.attr.textColorTertiaryOnSurface
        symbolCounter.setTextColor(MaterialColors.getColor(symbolCounter, colorAttr))
        symbolCounter.text = "${inputText.text.length}/$maxLength"
    }

    // <editor-fold desc="IClubInfoFieldEditView">

    /**
     * The field's limits come with its type; the text shown first is the one saving compares
     * against.
     */
    override fun init(fieldType: FieldType, title: String, text: String) {
        setTitle(title)
        maxLength = fieldType.lengthLimit
        allowEmpty = fieldType.canBeEmpty
        inputText.isSingleLine = !fieldType.isMultiline
        initialText = text
        // Skipping setText when the text already matches leaves the cursor where it is; when
        // setText does run, the watcher fires.
        if (inputText.text.toString() != text) {
            inputText.setText(text)
            inputText.setSelection(inputText.text.length)
        }
        // Called directly because the watcher does not fire when setText is skipped.
        updateSymbolCounter()
        updateSaveMenuVisibility()
    }

    override fun showProgress(show: Boolean) {
        setActionBarProgressBarVisibility(show)
        // Input is disabled while progress shows, so the text cannot change mid-save.
        inputText.isEnabled = !show
    }

    /**
     * The saved club goes back under RES_CLUB, where the club info screen reads it.
     */
    override fun finish(club: Club) {
        setResult(Activity.RESULT_OK, Intent().putExtra("RES_CLUB", club))
        // The no-argument Activity.finish closes the screen after the result is set.
        finish()
    }

    // </editor-fold>
}
