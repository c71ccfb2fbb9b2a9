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
import unnamed.AlertDialogBuilder
import unnamed.BaseToolbarActivity
import unnamed.ClickListener
import unnamed.ColorUtils
import unnamed.ComponentFactory
import unnamed.DialogButtonListener
import unnamed.DialogHandle
import unnamed.EditorActionHandler
import unnamed.Injector
import unnamed.InsetsProvider
import unnamed.InsetsUtils
import unnamed.MiscTaskHandler
import unnamed.MultiTypeHandler
import unnamed.MvpPresenter
import unnamed.NativeLoader
import unnamed.PollActivityAction
import unnamed.PollEditorArgs
import unnamed.PollEditorPresenter
import unnamed.ScopedProvider
import unnamed.SwitchingProvider
import unnamed.TextChangeListener
import kotterknife.bindView

class EditPollActivity : BaseToolbarActivity() {
    private val contentLayout: View by bindView(R.id.contentLayout)
    private val inputQuestionView: EditText by bindView(R.id.input_question)
    private val optionsContainerView: LinearLayout by bindView(R.id.options_container)
    private val addOptionBtn: View by bindView(R.id.add_option)
    private val hintView: TextView by bindView(R.id.hint)
    private val symbolCounterView: TextView by bindView(R.id.symbol_counter)
    private val featureHintView: FeatureHintItemView by bindView(R.id.feature_hint)
    private val restoreSubBannerView: RestoreSubBannerItemView by bindView(R.id.restore_sub_banner)

    private val options = arrayListOf<String>()
    /**
     * All three limits stay -1 until they are assigned.
     */
    private var questionLengthLimit: Int = -1
    private var titleLengthLimit: Int = -1
    private var optionsLimit: Int = -1

    private var doneMenuItem: MenuItem? = null
    private var doneEnabled = false
    private var discardDialog: DialogHandle? = null

    override fun onProgressChanged(enabled: Boolean) {
        inputQuestionView.isEnabled = enabled
        addOptionBtn.isEnabled = enabled
    }

    fun createOptionView(title: String): EditPollOptionItemView {
        return (NativeLoader.inflateView(optionsContainerView, R.layout.list_item_edit_poll_option) as EditPollOptionItemView).apply {
            // The limit is copied when the view is created. A later change to the field does not
            // reach existing option views.
            titleLengthLimit = this@EditPollActivity.titleLengthLimit
            setTitle(title)
            onDeleteClick = this@EditPollActivity::onOptionDeleteClicked
            onTitleChanged = this@EditPollActivity::onOptionTitleChanged
            onEnterKeyDown = this@EditPollActivity::onOptionEnterKeyDown
        }
    }

    private fun onOptionDeleteClicked(view: View) {
        // The view's position in the container is its index in both option lists, so all three
        // must be added to and removed from together. The bounds checks skip a list that is
        // shorter than the container.
        val index = optionsContainerView.indexOfChild(view)
        if (index < 0) return
        optionsContainerView.removeView(view)
        if (index < options.size) options.removeAt(index)
        val presenter = mvpDelegate.presenter as PollEditorPresenter?
        if (presenter != null && index < presenter.options.size) presenter.options.removeAt(index)
        // The remaining count changed, so the hint and the add button are refreshed.
        updateOptionsHint()
    }

    // Keeps the entered option titles in step with their views
    private fun onOptionTitleChanged(view: View, title: String) {
        val index = optionsContainerView.indexOfChild(view)
        if (index < 0) return
        if (index < options.size) options[index] = title
        val presenter = mvpDelegate.presenter as PollEditorPresenter?
        if (presenter != null && index < presenter.options.size) presenter.options[index] = title
    }

    // Moves the focus to the next option
    private fun onOptionEnterKeyDown(view: View) {
        val index = optionsContainerView.indexOfChild(view)
        // On the last option there is no next child, so nothing happens.
        if (index >= 0) optionsContainerView.getChildAt(index + 1)?.requestFocus()
    }

    fun openSubscriptionPayPopup(isHtml: Boolean, action: SubscriptionAction) {
        val intent = if (isHtml) {
            MultiTypeHandler.createPayPopupIntent(this, PopupType.POLLS, action, null)
        } else {
            MiscTaskHandler.createPayPopupIntent(this, PopupType.POLLS, action, null)
        }

        // The outcome is handled in onActivityResult under REQUEST_PAY_POPUP.
        startActivityForResult(intent, REQUEST_PAY_POPUP)
    }

    fun updateOptionsHint() {
        // With a limit of 10 and 3 options, 7 are left. Only exactly zero hides the add button.
        val optionsLeft = optionsLimit - options.size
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
        // With a limit of 300 and 250 characters typed, 50 are left. That is under 60, so the
        // counter shows.
        val symbolsLeft = questionLengthLimit - inputQuestionView.text.length

        // The counter is only shown once less than a fifth of the limit is left
        if (symbolsLeft < questionLengthLimit * 0.2) {
            symbolCounterView.visibility = View.VISIBLE
            symbolCounterView.setTextColor(
                ColorUtils.resolveColor(
                    symbolCounterView,
                    if (symbolsLeft < 0) R.attr.colorError else R.attr.textColorTertiaryOnSurface
                )
            )
            symbolCounterView.text = symbolsLeft.toString()
        } else {
            symbolCounterView.visibility = View.GONE
        }
    }

    /**
     * The bottom padding is the larger of the two insets' bottoms, so the content stays above the
     * keyboard when it is taller than the system bars. The other padding sides are kept.
     */
    override fun onApplyInsets(provider: InsetsProvider, insets: Float?) {
        val impl = provider.impl
        val systemInsets = impl.getInsets(519)
        val imeInsets = InsetsUtils.getInsets(systemInsets, impl, 8)
        val bottom = Math.max(systemInsets.bottom, imeInsets.bottom)
        val view = contentLayout
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }

    override fun getPresenterHost(): MvpPresenter {
        val initialQuestion = intent.getStringExtra(ARG_QUESTION).orEmpty()
        // Without passed options the editor starts with one empty option.
        val initialOptions = intent.getStringArrayListExtra(ARG_OPTIONS) ?: arrayListOf("")

        val appComponent = Injector.appComponent(this)
        val args = PollEditorArgs(0, initialQuestion, initialOptions)
        return ScopedProvider.provider(
            ComponentFactory(
                args,
                SwitchingProvider(appComponent, 3),
                SwitchingProvider(appComponent, 4),
                SwitchingProvider(appComponent, 5),
                SwitchingProvider(appComponent, 6),
                SwitchingProvider(appComponent, 7),
                4
            )
        ).get() as PollEditorPresenter
    }

    override fun getPresenterKey(): Any = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_poll)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.poll_screen_title)

        // Single-line mode keeps Enter from inserting a newline, and the next two calls let the
        // text still wrap over many lines.
        inputQuestionView.setSingleLine(true)
        inputQuestionView.setMaxLines(5000)
        inputQuestionView.setHorizontallyScrolling(false)
        inputQuestionView.addTextChangedListener(TextChangeListener(9, this))
        inputQuestionView.setOnEditorActionListener(EditorActionHandler(1, this))

        addOptionBtn.setOnClickListener(ClickListener(7, this))

        featureHintView.bindFeature(FeatureName.POLLS)
        featureHintView.closeClicked = PollActivityAction(this, 0)

        restoreSubBannerView.changePlanClicked = PollActivityAction(this, 1)
        restoreSubBannerView.resubClicked = PollActivityAction(this, 2)
        restoreSubBannerView.closeClicked = PollActivityAction(this, 3)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        doneMenuItem = menu.findItem(R.id.action_done)
        // The menu can be built after the enabled state was set, so the stored flag is applied
        // here.
        doneMenuItem?.isEnabled = doneEnabled
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        if (item.itemId == R.id.action_done) {
            val presenter = mvpDelegate.presenter as PollEditorPresenter?
            if (presenter != null && presenter.updateSaveEnabled()) {
                presenter.activity?.let { context ->
                    val question = presenter.question.trim()
                    val options = presenter.options
                        .filterNot { it.isBlank() }
                        .map { it.trim() }

                    context.setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra(RES_QUESTION, question)
                        putStringArrayListExtra(RES_OPTIONS, ArrayList(options))
                    })

                    context.finish()
                }
            }
            // The click is consumed even when saving is not allowed.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_PAY_POPUP -> {
                val presenter = mvpDelegate.presenter as PollEditorPresenter?
                if (presenter != null) {
                    // The result code is not read. The feature status alone decides whether
                    // editing resumes or the screen closes.
                    val status = presenter.paidFeatures.polls.status
                    val context = presenter.activity

                    if (status == PaidFeatureStatus.ENABLED) {
                        context?.onProgressChanged(true)
                    } else {
                        context?.finish()
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Back has three outcomes: if the question and every option are blank it closes silently; if
     * either differs from the initial values it asks before discarding; otherwise it closes.
     * Option lists are compared in order, so reordering counts as a change. With no presenter,
     * Back does nothing.
     */
    override fun onBackPressed() {
        (mvpDelegate.presenter as PollEditorPresenter?)?.let { presenter ->
            val question = presenter.question
            val options = presenter.options
            val optionsEmpty = options.all(String::isBlank)

            if (question.isBlank() && optionsEmpty) {
                presenter.activity?.finish()
            } else if (question != presenter.initialQuestion || options != presenter.initialOptions) {
                presenter.activity?.let {
                    it.discardDialog = AlertDialogBuilder(it)
                        .setMessage(R.string.dialog_discard_poll_message)
                        .setPositiveButton(R.string.dialog_discard_poll_positive_button, DialogButtonListener(4, it))
                        .setNegativeButton(R.string.dialog_discard_poll_negative_button, null)
                        .create()
                }
            } else {
                presenter.activity?.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The dialog is dismissed so its window is not left attached after the activity is gone.
        discardDialog?.dismiss()
    }

    companion object {
        private const val REQUEST_PAY_POPUP = 123
        const val RES_QUESTION = "RES_QUESTION"
        const val RES_OPTIONS = "RES_OPTIONS"
        private const val ARG_QUESTION = "ARG_QUESTION"
        private const val ARG_OPTIONS = "ARG_OPTIONS"
    }
}
