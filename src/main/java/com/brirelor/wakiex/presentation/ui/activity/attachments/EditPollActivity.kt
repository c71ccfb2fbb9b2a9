/*
 * Lets the user edit a poll question and a list of option titles, acting as a passive view whose
 * presenter is built from the launching intent. Typing, adding, deleting, Done, Back and banner or
 * hint taps are forwarded to the presenter, which changes the screen through init, optionInserted,
 * optionRemoved, setDoneEnabled and returnResult. The activity keeps a list of option titles whose
 * indices match the child views of the options container, so one index addresses both. The limits
 * for question length, option length and option count arrive in init and drive the hint and the
 * symbol counter. A pay popup is started for a result, and whether it returned OK is passed to the
 * presenter.
 */
package com.brirelor.wakiex.presentation.ui.activity.attachments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.widget.attachments.EditPollOptionItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.hints.FeatureHintItemView
import com.brirelor.wakiex.presentation.ui.widget.pay.resub.RestoreSubBannerItemView
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.presentation.dagger.component.DaggerEditPollComponent
import com.brirelor.wakiex.presentation.dagger.module.attachments.EditPollModule
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.attachments.EditPollContract.IEditPollPresenter
import com.brirelor.wakiex.presentation.mvp.contract.attachments.EditPollContract.IEditPollView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.google.android.material.color.MaterialColors
import kotterknife.bindView

class EditPollActivity : BaseActivity<IEditPollView, IEditPollPresenter>(), IEditPollView {
    private val contentLayout: View by bindView(R.id.contentLayout)
    private val inputQuestionView: EditText by bindView(R.id.input_question)
    private val optionsContainerView: LinearLayout by bindView(R.id.options_container)
    private val addOptionBtn: View by bindView(R.id.add_option)
    private val hintView: TextView by bindView(R.id.hint)
    private val symbolCounterView: TextView by bindView(R.id.symbol_counter)
    private val featureHintView: FeatureHintItemView by bindView(R.id.feature_hint)
    private val restoreSubBannerView: RestoreSubBannerItemView by bindView(R.id.restore_sub_banner)

    /**
     * Mirrors the option views by position. Entries are added and removed only alongside the
     * matching view.
     */
    private val options = arrayListOf<String>()
    /**
     * All three limits stay -1 until the presenter calls init.
     */
    private var questionLengthLimit: Int = -1
    private var titleLengthLimit: Int = -1
    private var optionsLimit: Int = -1

    /**
     * The menu may be created after setDoneEnabled has run, so doneEnabled holds the state and
     * onCreateOptionsMenu applies it.
     */
    private var doneMenuItem: MenuItem? = null
    private var doneEnabled = false
    private var discardDialog: AlertDialog? = null

    /**
     * Only the question field and the add button are toggled. Option views created later are not
     * affected.
     */
    public override fun setEnabled(enabled: Boolean) {
        inputQuestionView.isEnabled = enabled
        addOptionBtn.isEnabled = enabled
    }

    /**
     * The view copies titleLengthLimit when it is created. Callers add it to the container
     * themselves, at the index that matches the options list.
     */
    fun createOptionView(title: String): EditPollOptionItemView {
        return optionsContainerView.inflateChild<EditPollOptionItemView>(R.layout.list_item_edit_poll_option).apply {
            titleLengthLimit = this@EditPollActivity.titleLengthLimit
            setTitle(title)
            onDeleteClick = this@EditPollActivity::onOptionDeleteClicked
            onTitleChanged = this@EditPollActivity::onOptionTitleChanged
            onEnterKeyDown = this@EditPollActivity::onOptionEnterKeyDown
        }
    }

    private fun onOptionDeleteClicked(view: View) {
        // The view's position in the container is its index in both option lists.
        val index = optionsContainerView.indexOfChild(view)
        if (index < 0) return
        // The presenter drops the option and answers through optionRemoved.
        presenter?.deleteOptionClicked(index)
    }

    // Keeps the entered option titles in step with their views
    private fun onOptionTitleChanged(view: View, title: String) {
        val index = optionsContainerView.indexOfChild(view)
        if (index < 0) return
        // The bounds check keeps a view without a list entry from throwing. The presenter is still
        // told about the change.
        if (index < options.size) options[index] = title
        presenter?.optionChanged(index, title)
    }

    // Moves the focus to the next option
    private fun onOptionEnterKeyDown(view: View) {
        val index = optionsContainerView.indexOfChild(view)
        // getChildAt returns null past the last option, so Enter on the last option does nothing.
        if (index >= 0) optionsContainerView.getChildAt(index + 1)?.requestFocus()
    }

    fun openSubscriptionPayPopup(isHtml: Boolean, action: SubscriptionAction) {
        val popupClass = if (isHtml) HtmlSubscriptionPayPopupActivity::class.java else SubscriptionPayPopupActivity::class.java
        val intent = Intent(this, popupClass)
            .putExtra("ARG_TYPE", PopupType.POLLS)
            .putExtra("ARG_ACTION", action)

        // The outcome arrives in onActivityResult under the same request code.
        startActivityForResult(intent, REQUEST_PAY_POPUP)
    }

    fun updateOptionsHint() {
        // For example, a limit of 10 with 7 options gives 3. The plural hint then shows 3 and the
        // add button stays visible.
        val optionsLeft = optionsLimit - options.size
        // Only an exact zero hides the add button and shows the limit-reached text.
        if (optionsLeft == 0) {
            hintView.setText(R.string.poll_options_limit_achieved)
            addOptionBtn.visibility = View.GONE
        } else {
            hintView.text = resources.getQuantityString(
                R.plurals.poll_options_limit,
                optionsLeft,
                optionsLeft
            )
            addOptionBtn.visibility = View.VISIBLE
        }
    }

    fun updateSymbolCounter() {
        // For example, with a limit of 100 the counter is hidden at 50 characters, since 50 left
        // is not below 20. At 85 characters it shows 15 in the tertiary colour, and at 105 it
        // shows -5 in the error colour.
        val symbolsLeft = questionLengthLimit - inputQuestionView.text.length

        // The counter is only shown once less than a fifth of the limit is left
        if (symbolsLeft < questionLengthLimit * 0.2) {
            symbolCounterView.visibility = View.VISIBLE
            symbolCounterView.setTextColor(
                MaterialColors.getColor(
                    symbolCounterView,
                    if (symbolsLeft < 0) R.attr.colorError else R.attr.textColorTertiaryOnSurface
                )
            )
            symbolCounterView.text = symbolsLeft.toString()
        } else {
            symbolCounterView.visibility = View.GONE
        }
    }

    private fun onApplyInsets(insets: WindowInsetsCompat) {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // The larger bottom inset wins. With a 48px navigation bar and a 900px keyboard the
        // padding becomes 900, which keeps the content above the keyboard. The other three
        // paddings are kept.
        val bottom = Math.max(systemInsets.bottom, imeInsets.bottom)
        val view = contentLayout
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }

    override fun initializePresenter(): IEditPollPresenter {
        // A missing question becomes an empty string, and missing options become a single blank
        // option, so the screen starts with one option row.
        val initialQuestion = intent.getStringExtra(ARG_QUESTION).orEmpty()
        val initialOptions = intent.getStringArrayListExtra(ARG_OPTIONS) ?: arrayListOf("")
        return DaggerEditPollComponent.builder()
            .appComponent(appComponent)
            .editPollModule(EditPollModule(initialQuestion, initialOptions))
            .build()
            .getPresenter()
    }

    override fun provideView(): IEditPollView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_poll)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.poll_screen_title)

        // Single-line mode makes Enter an editor action instead of a newline. The next two calls
        // then let the text wrap over many visible lines.
        inputQuestionView.setSingleLine(true)
        inputQuestionView.setMaxLines(5000)
        inputQuestionView.setHorizontallyScrolling(false)
        inputQuestionView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs for every change, including the setText in init, so the counter and the
            // presenter see programmatic updates too.
            override fun afterTextChanged(s: Editable) {
                updateSymbolCounter()
                presenter?.questionChanged(s.toString())
            }
        })
        // Enter in the question moves the focus to the first option.
        inputQuestionView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                optionsContainerView.getChildAt(0)?.requestFocus()
                // Returning true consumes the action, so the keyboard does not apply its own Next
                // or Done behaviour.
                true
            } else false
        }

        addOptionBtn.setOnClickListener { presenter?.addOptionClicked() }

        featureHintView.bindFeature(FeatureName.POLLS)
        featureHintView.closeClicked = { presenter?.featureHintCloseClicked() }

        restoreSubBannerView.changePlanClicked = { presenter?.changePlanClicked() }
        restoreSubBannerView.resubClicked = { presenter?.restoreSubClicked() }
        restoreSubBannerView.closeClicked = { presenter?.restoreBannerCloseClicked() }

        // Returning the insets unchanged lets child views still receive them after the padding is
        // applied.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout) { _, insets ->
            onApplyInsets(insets)
            insets
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        doneMenuItem = menu.findItem(R.id.action_done)
        doneMenuItem?.isEnabled = doneEnabled
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow goes through the same presenter path as the hardware Back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        if (item.itemId == R.id.action_done) {
            presenter?.createClicked()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_PAY_POPUP -> {
                // The feature status decides whether editing resumes or the screen closes.
                presenter?.visitorsPayPopupClosed(resultCode == Activity.RESULT_OK)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Back has three outcomes, decided by the presenter: if the question and every option are
     * blank it closes silently; if either differs from the initial values it asks before
     * discarding; otherwise it closes. With no presenter, Back does nothing.
     */
    override fun onBackPressed() {
        // Super is not called, so the activity closes only when the presenter calls returnResult
        // or otherwise finishes it.
        presenter?.onBackPressed()
    }

    override fun init(question: String, options: List<String>, questionMaxLength: Int, optionMaxLength: Int, optionsMaxCount: Int) {
        // The limits are set before setText below, because that call fires the text watcher, which
        // reads questionLengthLimit in updateSymbolCounter.
        questionLengthLimit = questionMaxLength
        titleLengthLimit = optionMaxLength
        optionsLimit = optionsMaxCount
        // Skipping setText when the text already matches avoids firing the watcher, and so
        // questionChanged, for no change.
        if (inputQuestionView.text.toString() != question) inputQuestionView.setText(question)
        // The option views are rebuilt from the presenter's list on every attach.
        this.options.clear()
        // The list and the views are cleared together, so they rebuild in step and their indices
        // match again.
        optionsContainerView.removeAllViews()
        options.forEach { title ->
            this.options.add(title)
            optionsContainerView.addView(createOptionView(title))
        }
        updateOptionsHint()
        updateSymbolCounter()
    }

    override fun optionInserted(index: Int, scrollToOption: Boolean) {
        // A blank entry goes into the list and the container at the same index, so later
        // indexOfChild lookups stay aligned.
        options.add(index, "")
        val optionView = createOptionView("")
        optionsContainerView.addView(optionView, index)
        // When asked, only the new option takes focus.
        if (scrollToOption) optionView.focusInputEnd()
        updateOptionsHint()
    }

    override fun optionRemoved(index: Int) {
        // The view is removed without a check. The list removal is guarded, so a shorter list does
        // not throw.
        optionsContainerView.removeViewAt(index)
        if (index < options.size) options.removeAt(index)
        updateOptionsHint()
    }

    override fun setDoneEnabled(enabled: Boolean) {
        doneEnabled = enabled
        // If the menu is not created yet, the item is null and only doneEnabled is stored.
        doneMenuItem?.isEnabled = enabled
    }

    override fun returnResult(question: String, options: List<String>) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(RES_QUESTION, question)
            // The options are copied into an ArrayList because the Intent extra requires that
            // type.
            putStringArrayListExtra(RES_OPTIONS, ArrayList(options))
        })
        finish()
    }

    override fun showFeatureHint(shown: Boolean) {
        featureHintView.visibility = if (shown) View.VISIBLE else View.GONE
    }

    override fun showDiscardChangesDialog() {
        // The dialog is stored so onDestroy can dismiss it. Without that, a dialog still showing
        // while the activity is destroyed would leak its window.
        discardDialog = AlertDialog.Builder(this)
            .setMessage(R.string.dialog_discard_poll_message)
            .setPositiveButton(R.string.dialog_discard_poll_positive_button) { _, _ -> presenter?.discardChangedClicked() }
            .setNegativeButton(R.string.dialog_discard_poll_negative_button, null)
            .show()
    }

    override fun openPollPayPopup(isVisitors: Boolean, openedAction: SubscriptionAction) {
        // The flag passed in picks the HTML popup when true and the plain popup when false.
        openSubscriptionPayPopup(isVisitors, openedAction)
    }

    override fun showRestoreSubBanner(sub: ActiveSub?) {
        // A null subscription hides the banner. Otherwise the banner is bound to the polls feature
        // before it is shown.
        if (sub == null) {
            restoreSubBannerView.visibility = View.GONE
        } else {
            restoreSubBannerView.bindSub(FeatureName.POLLS, sub)
            restoreSubBannerView.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        discardDialog?.dismiss()
    }

    companion object {
        /**
         * Used only to match the pay popup's result in onActivityResult.
         */
        private const val REQUEST_PAY_POPUP = 123
        /**
         * Public so a caller can read the question and options from the result Intent.
         */
        const val RES_QUESTION = "RES_QUESTION"
        const val RES_OPTIONS = "RES_OPTIONS"
        private const val ARG_QUESTION = "ARG_QUESTION"
        private const val ARG_OPTIONS = "ARG_OPTIONS"
    }
}
