package com.brirelor.wakiex.presentation.ui.activity.clubs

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
import com.brirelor.wakiex.domain.model.club.ClubItem
import unnamed.AlertDialogBuilder
import unnamed.BaseToolbarActivity
import unnamed.ClubFieldType
import unnamed.ClubInfoFieldPresenter
import unnamed.ComponentProvider
import unnamed.DialogHandle
import unnamed.Injection
import unnamed.InsetsEvent
import unnamed.InsetsUtils
import unnamed.MultiHolder
import unnamed.PresenterFactory
import unnamed.ScopedProvider
import kotterknife.bindView
import unnamed.execute
import unnamed.resolveColor

class ClubInfoFieldEditActivity : BaseToolbarActivity<ClubInfoFieldPresenter>() {

    companion object {
        private const val ARG_CLUB = "ARG_CLUB"
        private const val ARG_FIELD_TYPE = "ARG_FIELD_TYPE"
    }

    private val contentContainer: View by bindView(R.id.contentContainer)
    private val inputText: EditText by bindView(R.id.input_text)
    private val symbolCounter: TextView by bindView(R.id.symbol_counter)

    var initialText: String? = null
    var maxLength = 0
    var allowEmpty = false
    private var saveMenuItem: MenuItem? = null
    private var errorDialog: DialogHandle? = null

    override fun isProfileAllowed() = false

    override fun createPresenter(): ClubInfoFieldPresenter {
        val club = intent.getParcelableExtra<Club>(ARG_CLUB)!!
        val fieldType = intent.getSerializableExtra(ARG_FIELD_TYPE) as ClubFieldType
        val appComponent = Injection.getAppComponent(this)
        val argumentsHolder = MultiHolder(club, 13, fieldType)
        val clubUpdaterProvider = ComponentProvider(appComponent, 17)
        return ScopedProvider.wrap(PresenterFactory(argumentsHolder, clubUpdaterProvider, 4)).get() as ClubInfoFieldPresenter
    }

    override fun getMvpView(): Any = this

    override fun onProgressChanged(progress: Boolean) {
        inputText.isEnabled = progress
    }

    override fun onApplyInsets(hotInsets: InsetsEvent, density: Float?) {
        val impl = hotInsets.impl
        val systemInsets = impl.getInsets(519)
        val imeInsets = InsetsUtils.resolveInsets(systemInsets, impl, 8)
        // The bottom padding takes the larger of the two bottom insets, so the content clears
        // whichever is taller. The other sides keep their padding.
        val bottomInset = maxOf(systemInsets.bottom, imeInsets.bottom)
        contentContainer.setPadding(contentContainer.paddingLeft, contentContainer.paddingTop,
                contentContainer.paddingRight, bottomInset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_club_info_field_edit)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The filter only caps input at 8192 characters, so text can run past maxLength. The
        // counter turns red past the limit, and save shows an error dialog instead of sending.
        inputText.filters = arrayOf(InputFilter.LengthFilter(8192))
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSaveMenuVisibility()
            }
        })
        // Runs 150 ms after creation. If the presenter is gone by then, the call is skipped.
        inputText.postDelayed({ presenterDelegate.presenter?.onFirstLaunch() }, 150)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        saveMenuItem = menu.findItem(R.id.action_save)
        // The text watcher can fire before the menu exists, when saveMenuItem is still null, so
        // visibility is worked out again once the item is found.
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
                onBackPressed()
                return true
            }
            R.id.action_save -> {
                // Saving is allowed at exactly maxLength. For example, 200/200 saves and 201/200
                // shows the limit dialog.
                if (inputText.text.length <= maxLength) {
                    val presenter = presenterDelegate.presenter
                    if (presenter != null) {
                        val club: ClubItem = presenter.club
                        // The isSaving flag blocks a second request while one is in flight.
                        // Repeated taps do nothing until the presenter clears it.
                        if (!presenter.isSaving) {
                            presenter.isSaving = true
                            presenter.view?.setProgressVisible(true)
                            // Only the edited field is sent, the rest keep their defaults
                            val request = when (presenter.fieldType.ordinal) {
                                0 -> presenter.clubUpdater.updateClub(club.id, title = presenter.inputText)
                                1 -> presenter.clubUpdater.updateClub(club.id, description = presenter.inputText)
                                2 -> presenter.clubUpdater.updateClub(club.id, rules = presenter.inputText)
                                3 -> presenter.clubUpdater.updateClub(club.id, greeting = presenter.inputText)
                                4 -> presenter.clubUpdater.updateClub(club.id, about = presenter.inputText)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            request.execute({ presenter.onClubSaved(it) }, { presenter.onSaveFailed(it) })
                        }
                    }
                } else {
                    val builder = AlertDialogBuilder(this)
                    // maxLength picks the plural form and is also the number shown in the message.
                    builder.params.message = resources.getQuantityString(R.plurals.club_info_edit_field_limit_error, maxLength, maxLength)
                    builder.setPositiveButton(android.R.string.ok, null)
                    builder.params.cancelable = true
                    errorDialog = builder.show()
                }

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    fun updateSaveMenuVisibility() {
        // The item stays hidden until initialText is set, and while the text equals it. Empty text
        // is hidden unless allowEmpty is set. For example, initialText "abc" with input "abc"
        // stays hidden, and "" with allowEmpty false stays hidden.
        saveMenuItem?.isVisible = initialText != null &&
                initialText != inputText.text.toString() &&
                (allowEmpty || inputText.text.isNotEmpty())
    }

    fun updateSymbolCounter() {
        val colorAttr = if (inputText.text.length > maxLength) R.attr.colorError else R.attr.textColorTertiaryOnSurface
        symbolCounter.setTextColor(symbolCounter.resolveColor(colorAttr))
        symbolCounter.text = "${inputText.text.length}/$maxLength"
    }
}
