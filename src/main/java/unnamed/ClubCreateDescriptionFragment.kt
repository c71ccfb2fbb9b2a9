/*
 * Runs the description step of club creation. Each edit copies the text into the presenter's
 * fieldsScope, then refreshes the Next item and the character counter. Next hands fieldsScope to
 * ClubCreateActivity.goNext when the text is within maxLength, and shows an error dialog
 * otherwise. Back steps the activity to the previous step, or finishes it from step 0. The
 * presenter requires a ClubCreateFields argument.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.brirelor.android.util.Keyboard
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
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubCreateActivity
import kotlin.math.max
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubCreateDescriptionPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.ClubCreateFields
import kotterknife.bindView

class ClubCreateDescriptionFragment : BaseMvpFragment<ClubCreateDescriptionFragment, ClubCreateDescriptionPresenter>(), ToolbarHost {

    private val contentLayoutView: View by bindView(R.id.contentLayout)
    private val inputView: EditText by bindView(R.id.input_text)
    private val symbolCounter: TextView by bindView(R.id.symbol_counter)

    /**
     * This is the limit checked by Next and shown by the counter, not the hard input cap.
     */
    private val maxLength: Int = 8000
    /**
     * This stays null until the options menu is created, so updateNextVisibility does nothing
     * before then.
     */
    private var nextMenuItem: MenuItem? = null
    /**
     * The dialog is held so onDestroy can dismiss one that is still showing.
     */
    private var errorDialog: AlertDialog? = null

    override fun createView() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the Next item never appears.
        setHasOptionsMenu(true)
    }

    override fun onProgressChanged(insetsEvent: WindowInsetsCompat, globalVisibility: Float?) {
        val insets = insetsEvent
        // 519: system bars type mask, 8: IME type mask
        val systemInsets = insets.getInsets(519)
        val imeInsets = insets.getInsets(8)
        val bottomPadding = max(systemInsets.bottom, imeInsets.bottom)

        contentLayoutView.updatePadding(bottom = bottomPadding)
    }

    override fun onDestroy() {
        super.onDestroy()
        errorDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Input is capped at 80000 characters, ten times the limit, so text over 8000 can still be
        // entered. The counter and the Next check then report the overflow.
        inputView.filters = arrayOf(InputFilter.LengthFilter(maxLength * 10))
        inputView.addTextChangedListener {
            (presenterDelegate.presenter as ClubCreateDescriptionPresenter?)?.fieldsScope?.description = it.toString()
            updateNextVisibility()
            updateSymbolCounter()
        }
        // Focus and the keyboard are delayed by 150 ms.
        inputView.postDelayed({
            inputView.requestFocus()
            inputView.requestFocusFromTouch()
            Keyboard.showKeyboard(inputView)
        }, 150)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If there is no container, no view is created.
        return container?.inflateView(R.layout.fragment_club_create_description)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val nextMenuItem = menu.findItem(R.id.action_next)
        // When the flag is missing it counts as false, so the item reads "next" rather than
        // "create".
        val isLast = arguments?.getBoolean(ARG_IS_LAST) ?: false
        val nextMenuItemTitle = if (isLast) R.string.menu_create else R.string.next
        nextMenuItem.setTitle(nextMenuItemTitle)
        this.nextMenuItem = nextMenuItem
        updateNextVisibility()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                goBack()
                return true
            }
            R.id.action_next -> {
                // For example, 8000 characters proceeds, while 8001 opens the limit dialog
                // instead.
                if (inputView.text.length <= maxLength) {
                    val presenter = presenterDelegate.presenter as ClubCreateDescriptionPresenter?
                    if (presenter != null) {
                        val view = presenter.view as ClubCreateDescriptionFragment?
                        if (view != null) {
                            val fieldsScope = presenter.fieldsScope
                            val activity = (view.activity as? ClubCreateActivity)
                            activity?.goNext(fieldsScope)
                        }
                    }
                } else {
                    val builder = AlertDialogBuilder(requireContext())
                    // maxLength serves both as the plural quantity and as the format argument.
                    val errorString = resources.getQuantityString(R.plurals.club_info_edit_field_limit_error, maxLength, maxLength)
                    builder.setMessage(errorString)
                    builder.setPositiveButton(android.R.string.ok, null)
                    builder.setCancelable(true)
                    errorDialog = builder.show()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Nothing happens while the activity is submitting. Otherwise step 0 closes the wizard, and
     * any later step moves back one and redraws with the current fields.
     */
    override fun goBack() {
        val presenter = presenterDelegate.presenter as ClubCreateDescriptionPresenter?
        if (presenter != null) {
            val view = presenter.view as ClubCreateDescriptionFragment?
            if (view != null) {
                val fieldsScope = presenter.fieldsScope
                val activity = view.activity as? ClubCreateActivity
                if (activity != null && !activity.isSubmitting) {
                    if (activity.currentStep == 0) {
                        activity.finish()
                    } else {
                        activity.currentStep--
                        activity.showStep(fieldsScope)
                    }
                }
            }
        }
    }

    override fun createPresenter(): ClubCreateDescriptionPresenter {
        // Without ARG_FIELDS, throwRequiredValueNull is reached instead of building a presenter.
        return arguments?.getParcelable<ClubCreateFields>(ARG_FIELDS)?.let { fieldsScope ->
            checkNotNull(component)
            val fieldsProvider = InstanceProvider(5, fieldsScope)
            (CachedProvider.create(ProviderFactory(4, fieldsProvider)) as CachedProvider).get() as ClubCreateDescriptionPresenter
        } ?: throwRequiredValueNull()
    }

    fun updateSymbolCounter() {
        val counter = inputView.text.length
        // The counter turns to the error color only once the length exceeds maxLength.
        symbolCounter.setTextColor(getThemeColor(symbolCounter, if (counter > maxLength) R.attr.colorError else R.attr.textColorTertiaryOnSurface))
        // The text reads as count over limit, for example "120/8000".
        symbolCounter.text = "$counter/$maxLength"
    }

    fun updateNextVisibility() {
        // Whitespace-only text counts as empty, so Next stays hidden.
        nextMenuItem?.isVisible = inputView.text.trim().isNotEmpty()
    }

    companion object {
        @JvmField
        val ARG_FIELDS = "ARG_CLUB_CREATE_FIELDS"
        @JvmField
        val ARG_IS_LAST = "ARG_IS_LAST"
    }
}
