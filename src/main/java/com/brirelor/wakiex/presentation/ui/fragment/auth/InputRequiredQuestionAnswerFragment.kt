/*
 * Shows one required question as a list of answer rows, which may include one free-text custom
 * answer, and passes selection, text, next, skip and back events to a presenter built through
 * Dagger. The presenter drives the screen through showLoader, showContent, setNextEnabled,
 * setViewsDisabled and editFinished, and showContent rebuilds every row through populateAnswers.
 * The selected answer is kept only as the activated flag on the children of optionContainerView,
 * which selectAnswerView sets together with the next button's visibility. The skip menu item may
 * be created before or after showContent, so both paths store the wanted visibility and call
 * changeSkipMenuItemVisibility. Keyboard callbacks from the hosting BaseActivity scroll to the
 * bottom when the keyboard opens and clear the selection when it closes.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputRequiredQuestionAnswerComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredQuestionAnswerModule
import com.brirelor.android.util.Keyboard
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract.IInputRequiredFieldsView
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredQuestionAnswerContract.Answer
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredQuestionAnswerContract.IInputRequiredQuestionAnswerPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredQuestionAnswerContract.IInputRequiredQuestionAnswerView
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.BackPressable
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment

import kotterknife.bindView

import me.drakeet.support.toast.ToastCompat

class InputRequiredQuestionAnswerFragment: BaseFragment<IInputRequiredQuestionAnswerView, IInputRequiredQuestionAnswerPresenter>(), IInputRequiredQuestionAnswerView, BackPressable {

    companion object {
        fun newInstance() = InputRequiredQuestionAnswerFragment().apply {
            arguments = Bundle()
        }
    }

    internal val scrollView: View by bindView(R.id.scroll)
    private val loaderView: View by bindView(R.id.loader)
    private val contentView: View by bindView(R.id.content)

    private val titleView: TextView by bindView(R.id.title)
    private val optionContainerView: ViewGroup by bindView(R.id.optionContainer)
    private val nextButton: TextView by bindView(R.id.nextButton)

    /**
     * Once setViewsDisabled sets this to false, nothing in this class sets it back, so
     * setNextEnabled can no longer enable the next button.
     */
    private var isViewEnabled = true
    /**
     * Set to the custom answer's input each time populateAnswers builds one, so that
     * deselectAnswer can clear its focus.
     */
    private var customFieldInput: EditText? = null
    /**
     * Holds the presenter's wanted skip visibility until skipMenuItem exists, and after that too,
     * for later menu rebuilds.
     */
    private var isSkipMenuItemVisible = false
    private var skipMenuItem: MenuItem? = null

    override fun initializePresenter(): IInputRequiredQuestionAnswerPresenter =
            DaggerInputRequiredQuestionAnswerComponent.builder()
                    .appComponent(appComponent)
                    .inputRequiredQuestionAnswerModule(InputRequiredQuestionAnswerModule())
                    .build()
                    .presenter

    override fun provideView(): IInputRequiredQuestionAnswerView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the up arrow, and setHasOptionsMenu makes onCreateOptionsMenu run so the skip item
        // can be added.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        setTitle("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null, and so no view, when there is no container to inflate into.
        return container?.inflateChild(R.layout.fragment_input_required_question_answer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nextButton.setOnClickListener {
            presenter?.nextClicked()
        }
        // Stays hidden until a custom answer is selected or shown as active.
        nextButton.visibility = View.GONE

        contentView.setOnClickListener {
            Keyboard.hideKeyboard(contentView)
        }

        ((activity as? BaseActivity<*, *>) ?: return)
                .onKeyboardVisibilityChanged = { isOpen ->
                    if (isOpen) {
                        // Scrolling by 10000 px after a 500 ms delay moves the scroll view as far
                        // down as it goes, so the lower rows and the next button come into view.
                        scrollView.postDelayed({ scrollView.scrollBy(0, 10000) }, 500)
                    } else {
                        // A closing keyboard clears any selection and reports a null answer to the
                        // presenter.
                        deselectAnswer()
                    }
                }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_skip, menu)

        val menuItem = menu.findItem(R.id.action_skip)
        // The skip title is wrapped in a span that colors all of its characters white.
        val spannableTitle = SpannableString(menuItem.title)
        val colorSpan = ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.white, null))
        spannableTitle.setSpan(colorSpan, 0, spannableTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        menuItem.title = spannableTitle

        skipMenuItem = menuItem
        // Applies a visibility that showContent may already have stored before the menu existed.
        changeSkipMenuItemVisibility()

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The home arrow takes the same presenter back path as the system back button.
                onBackPressed()
                true
            }
            R.id.action_skip -> {
                presenter?.skipClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showLoader() {
        loaderView.visibility = View.VISIBLE
        scrollView.visibility = View.GONE
    }

    override fun showContent(title: String, buttonText: String, answers: List<Answer>,
                             answer: Answer?, customHint: String?, customText: String?,
                             isSkipMenuItemVisible: Boolean) {
        loaderView.visibility = View.GONE
        scrollView.visibility = View.VISIBLE

        // The title is passed through TextUtils with the yellow color before it is shown.
        titleView.text = TextUtils.formatTextWithColor(title, resources.getColor(R.color.yellow))
        nextButton.text = buttonText

        populateAnswers(answers, answer, customHint, customText)
        this.isSkipMenuItemVisible = isSkipMenuItemVisible
        changeSkipMenuItemVisibility()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun populateAnswers(answers: List<Answer>, activeAnswer: Answer?, customHint: String?, customText: String?) {
        optionContainerView.removeAllViews()

        for (answer in answers) {
            val answerView = when (answer) {
                is Answer.Option -> {
                    val optionView = optionContainerView.inflateChild(R.layout.list_item_required_question_option) as ViewGroup
                    optionView.apply {
                        val title = findViewById<TextView>(R.id.title)
                        title.text = answer.item.text
                    }
                }
                is Answer.Custom -> {
                    val inputView = optionContainerView.inflateChild(R.layout.list_item_required_question_input) as ViewGroup
                    val input = inputView.findViewById<EditText>(R.id.input)
                    val checkbox = inputView.findViewById<View>(R.id.checkbox)

                    // With a single answer the checkbox is hidden; for example, answers of size 1
                    // holding only the custom answer show a plain input.
                    checkbox.visibility = when (answers.size) {
                        1 -> View.GONE
                        else -> View.VISIBLE
                    }

                    input.apply {
                        // A null or empty customHint falls back to the string resource hint.
                        hint = customHint.orEmpty().ifEmpty { getString(R.string.required_question_answer_cutom_field_hint) }
                        setText(customText)
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        // Single-line mode gives the input an action key instead of newlines,
                        // while three visible lines and no horizontal scrolling let long text
                        // wrap.
                        setSingleLine(true)
                        setLines(3)
                        setHorizontallyScrolling(false)
                        imeOptions = EditorInfo.IME_ACTION_DONE
                        // Input is capped at 8000 characters.
                        filters = arrayOf(InputFilter.LengthFilter(8000))

                        addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {
                                // Every edit sends the trimmed text, so "  hi " reaches the
                                // presenter as "hi".
                                presenter?.customAnswerTextChanged(s.toString().trim())
                            }
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        })

                        setOnEditorActionListener { _, actionId, event ->
                            val isEnterKey = event?.let { it.action == KeyEvent.ACTION_DOWN && it.keyCode == KeyEvent.KEYCODE_ENTER } ?: false
                            // Done or Enter is accepted and consumed only while the next button is
                            // enabled; otherwise false lets the default handling run.
                            val isAccept = (actionId == EditorInfo.IME_ACTION_DONE || isEnterKey) && nextButton.isEnabled
                            if (isAccept) {
                                presenter?.nextClicked()
                            }
                            return@setOnEditorActionListener isAccept
                        }

                        // Focusing the input selects its row, which also shows the next button.
                        setOnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                selectAnswerView(inputView, answer)
                            }
                        }

                        // While focused, the input asks its parent not to intercept touches; a
                        // scroll action hands interception back and is consumed, and everything
                        // else returns false so the EditText still handles it.
                        setOnTouchListener { view, event ->
                            if (hasFocus()) {
                                view.parent.requestDisallowInterceptTouchEvent(true)
                                when (event.action and MotionEvent.ACTION_MASK) {
                                    MotionEvent.ACTION_SCROLL -> {
                                        view.parent.requestDisallowInterceptTouchEvent(false)
                                        return@setOnTouchListener true
                                    }
                                }
                            }
                            return@setOnTouchListener false
                        }
                    }

                    // The next button shows for this row only if the custom answer is the active
                    // one.
                    nextButton.visibility = if (answer == activeAnswer) View.VISIBLE else View.GONE

                    // open keyboard automatically if only 1 answer exists
                    if (answers.size == 1) {
                        selectAnswerView(inputView, answer)
                        input.requestFocus()
                        // post defers showing the keyboard to a later message-loop pass, after
                        // this row has been added to the container below.
                        input.post { Keyboard.showKeyboard(input) }
                    }

                    customFieldInput = input
                    inputView
                }
            }

            answerView.apply {
                // Restores the selection passed in, using equality with activeAnswer.
                isActivated = answer == activeAnswer

                setOnClickListener {
                    // While the keyboard is open, tapping an option row only hides the keyboard,
                    // and the close callback then clears the selection; otherwise the row is
                    // selected and reported.
                    val isKeyboardUp = (activity as? BaseActivity<*, *>)?.keyboardOpened ?: false
                    if (isKeyboardUp && answer is Answer.Option) {
                        Keyboard.hideKeyboard(contentView)
                    } else {
                        selectAnswerView(it, answer)
                        presenter?.answerChanged(answer)
                    }
                }
            }
            // add view
            optionContainerView.addView(answerView)
        }
    }

    /**
     * Disables the next button and each row view, and blocks later setNextEnabled calls through
     * isViewEnabled.
     */
    override fun setViewsDisabled() {
        isViewEnabled = false
        nextButton.isEnabled = false
        for (i in 0 until optionContainerView.childCount) {
            optionContainerView.getChildAt(i).isEnabled = false
        }
    }

    override fun setNextEnabled(isEnabled: Boolean) {
        // Both the presenter's flag and isViewEnabled must be true, so after setViewsDisabled the
        // button stays disabled.
        nextButton.isEnabled = isEnabled && isViewEnabled
    }

    override fun editFinished(success: Boolean) {
        (activity as? IInputRequiredFieldsView)?.editRequitedQuestionAnswerFinished(success)
    }

    override fun showTopicLengthErrorToast(fieldNameResId: Int) {
        // fieldNameResId is passed as a format argument to the string resource.
        val message = getString(R.string.topic_create_error_text_too_short, fieldNameResId)
        ToastCompat.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        presenter?.backPressed()
    }

    /**
     * Activates only the child equal to selectedView, and shows next only for a custom answer;
     * passing null for both deactivates every row and hides next.
     */
    private fun selectAnswerView(selectedView: View?, answer: Answer?) {
        for (i in 0 until optionContainerView.childCount) {
            val child = optionContainerView.getChildAt(i)
            child.isActivated = child == selectedView
            nextButton.visibility = if (answer is Answer.Custom) View.VISIBLE else View.GONE
        }
    }

    private fun deselectAnswer() {
        // Clears the input's focus first, so its focus listener cannot reselect the row after the
        // reset below.
        customFieldInput?.clearFocus()
        selectAnswerView(null, null)
        presenter?.answerChanged(null)
    }

    private fun changeSkipMenuItemVisibility() {
        // Does nothing until onCreateOptionsMenu has stored the item.
        skipMenuItem ?: return
        skipMenuItem?.isVisible = isSkipMenuItemVisible
    }
}
