/*
 * Shows the club-creation step where the user types a club name and picks a public or private
 * type, sending each edit and pick to a presenter built from the ClubCreateFields argument. The
 * presenter fills the screen through init, which sets the text and the stored type. After that,
 * each text change keeps the symbol counter and the next menu item in step. The next action checks
 * the length against the club-name limit before calling nextClicked, and shows a dialog if the
 * text is too long. Back and home go to backClicked, and goNext and goBack hand the fields to the
 * hosting activity when it is Navigatable.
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
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow

import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubCreateNameAndLanguageComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubCreateNameAndTypeModule
import com.brirelor.android.util.Keyboard
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.BackPressable
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateFields
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateNameAndTypeContract
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.Navigatable
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment

import kotterknife.bindView

class ClubCreateNameAndTypeFragment :
    BaseFragment<
            ClubCreateNameAndTypeContract.IClubCreateNameAndTypeView,
            ClubCreateNameAndTypeContract.IClubCreateNameAndTypePresenter
            >(),
    ClubCreateNameAndTypeContract.IClubCreateNameAndTypeView,
    BackPressable {

    companion object {
        private const val ARG_CLUB_CREATE_FIELDS = "ARG_CLUB_CREATE_FIELDS"
        private const val ARG_IS_LAST = "ARG_IS_LAST"
    }

    // Set in onCreateOptionsMenu and null until then, so changeMenuItemVisibility does nothing
    // before the menu exists.
    private var nextMenuItem: MenuItem? = null
    private val inputView: EditText by bindView(R.id.input_text)
    private val symbolCounter by bindView<TextView>(R.id.symbol_counter)
    private val typeView by bindView<TextView>(R.id.type_spinner)
    private val typeHintView by bindView<TextView>(R.id.type_hint)

    // Kept so onDestroy can dismiss a limit dialog that is still showing.
    private var dialog: Dialog? = null
    private val maxLength = ClubInfoFieldEditContract.FieldType.CLUB_NAME.lengthLimit
    // Assigned by init or by a popup pick; calling updateTypeUI before either would throw
    // UninitializedPropertyAccessException.
    private lateinit var currentType: ClubType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called for this fragment and the next item
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflateChild(R.layout.fragment_club_create_name_and_language)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hard cap is ten times the name limit, so the text may go past maxLength. For
        // example, a limit of 50 allows typing up to 500 characters. The counter then turns to the
        // error colour past 50, and validateText blocks the step.
        inputView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength * 10))

        inputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This also fires for the setText in init, so the presenter receives the initial text
            // too.
            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
                presenter?.inputTextChanged(cs.toString())
                changeMenuItemVisibility()
                updateSymbolCounter()
            }
        })
        // Focus and the keyboard are requested 150 ms after view creation rather than at once.
        inputView.postDelayed({
            inputView.requestFocus()
            Keyboard.showKeyboard(inputView)
        }, 150)

        // Order matters: isSingleLine limits the field to one line and turns on horizontal
        // scrolling. The next two lines undo that, so a long name wraps over many lines while the
        // field keeps its single-line input.
        inputView.isSingleLine = true
        inputView.maxLines = 5000
        inputView.setHorizontallyScrolling(false)

        typeView.setOnClickListener {
            // Items follow ClubType.values() order, so a clicked position maps back to the same
            // constant in the item listener.
            val adapter = ArrayAdapter(
                context!!,
                android.R.layout.simple_spinner_dropdown_item,
                ClubType.values().map { getString(getNameForClubType(it)) }
            )
            ListPopupWindow(context!!).apply {
                anchorView = typeView
                setAdapter(adapter)
                setOnItemClickListener { _, _, position, _ ->
                    presenter?.typePicked(ClubType.values()[position])
                    // Stored here as well, so the label and hint change at once without a call
                    // back from the presenter.
                    currentType = ClubType.values()[position]
                    updateTypeUI()
                    dismiss()
                }
                // Setting the width to the widest measured item keeps every label from being cut
                // off.
                width = measureListItemsWidth(adapter)
                // The negative value moves the popup up from its anchor by the dimension's size.
                verticalOffset = -resources.getDimensionPixelSize(R.dimen.topic_create_language_menu_offset)
            }.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val item = menu.findItem(R.id.action_next)
        // A missing argument counts as not last, which gives the next title.
        item.setTitle(
            if (arguments?.getBoolean(ARG_IS_LAST) == true) {
                R.string.menu_create
            } else {
                R.string.next
            })

        nextMenuItem = item
        changeMenuItemVisibility()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        R.id.action_next -> {
            // Next is not sent straight to the presenter; the length check runs first.
            validateText()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // Sets currentType before updateTypeUI reads it. setText triggers onTextChanged, so the later
    // menu and counter calls repeat that refresh.
    override fun init(inputText: String, clubType: ClubType) {
        currentType = clubType
        inputView.setText(inputText)
        // Puts the caret after the last character.
        inputView.setSelection(inputText.length)
        updateTypeUI()
        changeMenuItemVisibility()
        updateSymbolCounter()
    }

    // If the host activity is not Navigatable, the call is silently dropped.
    override fun goNext(clubCreateFields: ClubCreateFields) {
        (activity as? Navigatable)?.goNext(clubCreateFields)
    }

    override fun goBack(clubCreateFields: ClubCreateFields) {
        (activity as? Navigatable)?.goBack(clubCreateFields)
    }

    override fun onBackPressed() {
        presenter?.backClicked()
    }

    override fun provideView() = this

    override fun initializePresenter(): ClubCreateNameAndTypeContract.IClubCreateNameAndTypePresenter {
        // Creating the fragment without ARG_CLUB_CREATE_FIELDS makes presenter setup throw.
        val clubCreateFields = arguments?.getParcelable<ClubCreateFields>(ARG_CLUB_CREATE_FIELDS)
            ?: throw IllegalArgumentException()

        return DaggerClubCreateNameAndLanguageComponent.builder()
            .appComponent(appComponent)
            .clubCreateNameAndTypeModule(ClubCreateNameAndTypeModule(clubCreateFields))
            .build()
            .presenter
    }

    // Each item is measured with no size constraint, and the largest measured width is returned;
    // an empty adapter gives 0.
    private fun measureListItemsWidth(adapter: ListAdapter): Int {
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        var maxWidth = 0
        var itemView: View? = null
        var itemType = 0
        var autoMeasure: FrameLayout? = null
        for (i in 0 until adapter.getCount()) {
            val positionType = adapter.getItemViewType(i)
            // A row view is reused only while the view type stays the same. A new type starts
            // again from null, so getView inflates a fresh view.
            if (positionType != itemType) {
                itemType = positionType
                itemView = null
            }
            // One FrameLayout is created lazily and shared as the parent passed to getView for
            // every row.
            if (autoMeasure == null) {
                autoMeasure = FrameLayout(context!!)
            }
            itemView = adapter.getView(i, itemView, autoMeasure)
            itemView!!.measure(widthMeasureSpec, heightMeasureSpec)
            val itemWidth = itemView!!.measuredWidth

            if (itemWidth > maxWidth) {
                maxWidth = itemWidth
            }
        }
        return maxWidth
    }

    // For example, 57 characters against a limit of 50 shows "57/50" in the error colour, while 50
    // or fewer use the tertiary colour.
    private fun updateSymbolCounter() {
        val inputTextLength = inputView.text.length
        symbolCounter.setTextColor(
            MaterialColors.getColor(
                symbolCounter,
                if (inputTextLength > maxLength) R.attr.colorError else R.attr.textColorTertiaryOnSurface
            )
        )
        symbolCounter.text = "$inputTextLength/$maxLength"
    }

    private fun validateText() {
        // A length exactly equal to the limit passes.
        if (inputView.text.length <= maxLength) {
            presenter?.nextClicked()
        } else {
            showErrorDialog()
        }
    }

    private fun showErrorDialog() {
        // Replaces any earlier reference, so onDestroy dismisses only the most recent dialog.
        dialog = MaterialAlertDialogBuilder(context!!)
            .setMessage(
                resources.getQuantityString(
                    R.plurals.club_info_edit_field_limit_error,
                    maxLength,
                    maxLength
                )
            )
            .setNegativeButton(android.R.string.ok, null)
            .setCancelable(true)
            .show()
    }

    private fun changeMenuItemVisibility() {
        val localItem = nextMenuItem ?: return
        // Trimming means text made only of whitespace keeps the next item hidden.
        localItem.isVisible = inputView.text.trim().isNotEmpty()
    }

    // Both when blocks are exhaustive over ClubType, so adding a constant needs a new branch here
    // and in getHintForClubType.
    private fun getNameForClubType(type: ClubType): Int {
        return when (type) {
            ClubType.PUBLIC -> R.string.club_create_type_value_public
            ClubType.PRIVATE -> R.string.club_create_type_value_private
        }
    }

    private fun getHintForClubType(type: ClubType): Int {
        return when (type) {
            ClubType.PUBLIC -> R.string.club_create_type_hint_public
            ClubType.PRIVATE -> R.string.club_create_type_hint_private
        }
    }

    private fun updateTypeUI() {
        typeView.setText(getNameForClubType(currentType))
        typeHintView.setText(getHintForClubType(currentType))
    }
}
