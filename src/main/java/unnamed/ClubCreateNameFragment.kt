/*
 * Runs the club-creation step where the user enters a club name and sees a character counter and a
 * club type label, then moves the wizard forward or back. Each text change writes the text into
 * the presenter's form, then refreshes the counter, the type labels and the visibility of the next
 * item. The next action stops at more than 110 characters with a dialog; otherwise it passes the
 * presenter's fields to the hosting ClubCreateActivity. That activity also owns the step index
 * that goBack lowers. Bottom padding follows the window insets.
 */
package unnamed

import androidx.core.widget.doOnTextChanged
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubCreateActivity
import kotlin.math.max
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateFields
import kotterknife.bindView

class ClubCreateNameFragment :
        BaseMvpFragment<ClubCreateNameFragment, ClubCreateNamePresenter>(),
        ToolbarHost {

    companion object {
        const val ARG_FIELDS = "ARG_CLUB_CREATE_FIELDS"
        const val ARG_IS_LAST = "ARG_IS_LAST"
    }

    /**
     * Holds the length-limit dialog so that onDestroy can dismiss it. It is replaced each time the
     * limit is hit again.
     */
    var errorDialog: AlertDialog? = null

    val contentLayoutView: View by bindView(R.id.contentLayout)
    val inputView: EditText by bindView(R.id.input_text)
    val symbolCounter: TextView by bindView(R.id.symbol_counter)

    val typeView: TextView by bindView(R.id.type_spinner)
    val typeHintView: TextView by bindView(R.id.type_hint)

    /**
     * Must be assigned before the first text change, because the text listener calls
     * updateTypeLabels, which reads it. Reading a lateinit before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentType: ClubType

    /**
     * Soft limit, set to 110 in init. The counter and the next action enforce it, while the input
     * filter allows ten times as much.
     */
    val maxLength: Int

    var nextMenuItem: MenuItem? = null

    init {
        val fieldType = ClubFieldType.CLUB_NAME
        maxLength = 110
    }

    /**
     * Counts raw characters, spaces included. For example, 112 characters show "112/110" in the
     * error color, and exactly 110 shows "110/110" in the tertiary color.
     */
    fun updateSymbolCounter() {
        val length = inputView.text.length
        val color = if (length > maxLength) {
            ThemeColors.fromAttr(symbolCounter, R.attr.colorError)
        } else {
            ThemeColors.fromAttr(symbolCounter, R.attr.textColorTertiaryOnSurface)
        }
        symbolCounter.setTextColor(color)
        symbolCounter.text = "$length/$maxLength"
    }

    /**
     * For a type other than PUBLIC or PRIVATE, the else branch returns from the whole function.
     * The first when exits before either label is set.
     */
    fun updateTypeLabels() {
        typeView.setText(when (currentType) {
            ClubType.PUBLIC -> R.string.club_create_type_value_public
            ClubType.PRIVATE -> R.string.club_create_type_value_private
            else -> { DebugLog.unexpectedBranch(); return }
        })

        typeHintView.setText(when (currentType) {
            ClubType.PUBLIC -> R.string.club_create_type_hint_public
            ClubType.PRIVATE -> R.string.club_create_type_hint_private
            else -> { DebugLog.unexpectedBranch(); return }
        })
    }

    fun updateNextMenuVisibility() {
        // Trimming hides the item for blank input. For example, "   " hides it and " a " shows it.
        // The length check on next still counts the untrimmed text.
        nextMenuItem?.isVisible = inputView.text.trim().isNotEmpty()
    }

    override fun createView() = this

    /**
     * Returns no presenter when ARG_FIELDS is absent. In that case the text listener skips the
     * form update, and next and goBack do nothing.
     */
    override fun createPresenter(): ClubCreateNamePresenter? {
        val fields = arguments?.getParcelable<ClubCreateFields>(ARG_FIELDS)
        if (fields == null) {
            DebugLog.missingArguments()
            return null
        }

        appComponent
        val fieldsFactory = ValueFactory(7, fields)
        return CachedProvider.of(PresenterFactory(5, fieldsFactory)).get() as ClubCreateNamePresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With maxLength 110 the filter allows 1100 characters, so longer pasted text can be typed
        // and the next action then reports the error.
        inputView.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength * 10))) // Hard cap; the real limit is checked on next

        // The form name is written only while a presenter exists, but the counter, labels and menu
        // are refreshed on every change either way.
        inputView.doOnTextChanged { charSequence, _, _, _ ->
            val presenter = mvpDelegate.presenter as ClubCreateNamePresenter?
            if (presenter != null) {
                val text = charSequence.toString()
                val form = presenter.form
                form.name = text
            }
            updateSymbolCounter()
            updateTypeLabels()
            updateNextMenuVisibility()
        }
        inputView.postDelayed(DispatchRunnable(13, this), 150)
        inputView.setSingleLine(true)

        inputView.setMaxLines(5000)
        inputView.setHorizontallyScrolling(false)

        typeView.setOnClickListener(ClickDispatcher2(26, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment would not receive onCreateOptionsMenu, and the next item
        // would never be found or titled.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container nothing is inflated, and null is returned.
        return container?.let { ViewGroupInflater.inflate(it, R.layout.fragment_club_create_name_and_language) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu must already contain action_next, because the found item is used without a null
        // check.
        val menuItem = menu.findItem(R.id.action_next)
        // A missing ARG_IS_LAST counts as false, so the title falls back to next.
        menuItem.setTitle(if (arguments?.getBoolean(ARG_IS_LAST) == true) R.string.menu_create else R.string.next)
        nextMenuItem = menuItem
        // Syncs visibility once at creation, because the text listener only runs on later changes.
        updateNextMenuVisibility()

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                goBack()
                return true
            }

            R.id.action_next -> {
                // Compares untrimmed length, so 111 characters show the dialog and the step does
                // not advance. The item is still reported as handled.
                if (inputView.text.length > maxLength) {
                    val alertBuilder = AlertDialogBuilder(requireContext())
                    // maxLength is passed both as the plural quantity and as the format argument.
                    alertBuilder.setMessage(resources.getQuantityString(R.plurals.club_info_edit_field_limit_error, maxLength, maxLength))
                    alertBuilder.setPositiveButton(android.R.string.ok, null)
                    alertBuilder.setCancelable(true)
                    errorDialog = alertBuilder.show()

                    return true
                }

                // Advances only when the presenter's view is attached to a ClubCreateActivity.
                // Otherwise the click is consumed with no effect.
                val presenter = mvpDelegate.presenter
                if (presenter != null) {
                    val fragment = presenter.view
                    if (fragment != null) {
                        val fields = presenter.fields
                        val activity = fragment.activity as? ClubCreateActivity
                        activity?.goNext(fields)
                    }
                }
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing while the activity is creating. At step 0 it finishes the activity. Otherwise
     * it lowers the step, for example from 2 to 1, and redraws that step with the current fields.
     */
    override fun goBack() {
        val presenter = mvpDelegate.presenter
        if (presenter != null) {
            val fragment = presenter.view
            if (fragment != null) {
                val fields = presenter.fields
                val activity = fragment.activity as? ClubCreateActivity
                if (activity != null && !activity.isCreating) {
                    var step = activity.currentStep
                    if (step == 0) {
                        activity.finish()
                        return
                    }
                    step--
                    activity.currentStep = step
                    activity.showStep(fields)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog so it does not outlive the fragment.
        errorDialog?.dismiss()
    }

    /**
     * Only the bottom padding changes, and it takes the larger of the two inset bottoms. For
     * example, bottoms of 48 and 300 give a padding of 300. The progress argument is ignored.
     */
    override fun onProgressChanged(insets: WindowInsetsCompat, progress: Float?) {
        val impl = insets
        val systemBarsAndKeyboardInsets = impl.getInsets(519)
        val extraInsets = impl.getInsets(8)
        val bottomInset = max(systemBarsAndKeyboardInsets.bottom, extraInsets.bottom)
        contentLayoutView.setPadding(contentLayoutView.paddingLeft, contentLayoutView.paddingTop, contentLayoutView.paddingRight, bottomInset)
    }
}
