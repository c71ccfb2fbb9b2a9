/*
 * Shows a question screen whose answer options sit in optionContainerView, and passes user actions
 * to a presenter built through a provider chain. Back, the home button and the skip menu item all
 * end in presenter.close(false); skip first records a negative tracking action. The next button
 * starts hidden and becomes visible only when updateOptionSelection is given a TextAnswerOption.
 * onCreateOptionsMenu copies skipVisible onto the skip item and keeps that item in skipMenuItem.
 */
package unnamed

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.forEach
import com.brirelor.android.R
import kotterknife.bindView
import com.brirelor.wakiex.presentation.mvp.presenter.auth.InputRequiredQuestionAnswerPresenter

class InputRequiredQuestionAnswerFragment :
    BaseMvpFragment<InputRequiredQuestionAnswerView, InputRequiredQuestionAnswerPresenter>(),
    InputRequiredQuestionAnswerView, BackPressHandler {

    private val loaderView: View by bindView(R.id.loader)
    val scrollView: View by bindView(R.id.scroll)
    val contentView: View by bindView(R.id.content)
    private val titleView: TextView by bindView(R.id.title)
    val optionContainerView: ViewGroup by bindView(R.id.optionContainer)
    val nextButton: TextView by bindView(R.id.nextButton)

    var skipMenuItem: MenuItem? = null
    var skipVisible: Boolean = false

    val enabled: Boolean = true
    var answerEditText: EditText? = null

    /**
     * Builds the presenter through a scoped provider that wraps a presenter provider, passing the
     * numeric arguments as they stand, and casts the result to
     * InputRequiredQuestionAnswerPresenter.
     */
    override fun createPresenter(): Presenter {
        val component = appComponent
        return (ScopedProvider.of(
            PresenterProvider(
                InstanceProvider(9),
                ComponentProvider(component, 1),
                ComponentProvider(component, 0),
                ComponentServiceProvider(component, 28),
                ComponentServiceProvider(component, 29),
                5
            )
        ) as ScopedProvider).get() as InputRequiredQuestionAnswerPresenter
    }

    override val mvpView: Any get() = this

    /**
     * Cancels the presenter's pending request, if there is one, before closing with false. Does
     * nothing when no presenter is held. The home button also ends up here.
     */
    override fun onBackPressed() {
        val presenter = presenterHolder.presenter as InputRequiredQuestionAnswerPresenterImpl?
        if (presenter != null) {
            presenter.pendingRequest?.cancel()
            presenter.close(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        actionBar?.setDisplayHomeAsUpEnabled(false)
        // Without this call the fragment's onCreateOptionsMenu is not invoked, so the skip item
        // would never be inflated.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_skip, menu)
        val menuItem = menu.findItem(R.id.action_skip)
        val text = SpannableString(menuItem.title)
        // Spans the whole title, from 0 to its length, so the entire skip label is tinted with
        // white_50p.
        text.setSpan(ForegroundColorSpan(resources.getColor(R.color.white_50p, null)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        menuItem.title = text
        skipMenuItem = menuItem
        // Visibility comes from skipVisible as it stands at the moment the menu is built.
        menuItem.isVisible = skipVisible

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null when there is no container, and the fragment then has no view.
        return container?.inflateView(R.layout.fragment_input_required_question_answer)
    }

    /**
     * Home is treated as a back press. Skip tracks a negative "ask_question_action" and then
     * closes the presenter. Both of these consume the event by returning true, and every other id
     * goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        R.id.action_skip -> {
            val presenter = presenterHolder.presenter as InputRequiredQuestionAnswerPresenterImpl?
            if (presenter != null) {
                presenter.trackAction("ask_question_action", "negative")
                presenter.close(false)
            }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Clears the title each time the screen resumes.
        setTitle("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nextButton.setOnClickListener {
            presenterHolder.presenter?.nextClicked()
        }
        // Stays hidden until updateOptionSelection receives a TextAnswerOption.
        nextButton.visibility = View.GONE

        // Tapping the content area drops the answer field's focus and hides the keyboard.
        contentView.setOnClickListener {
            answerEditText?.removeFocusAndHideKeyboard()
        }
    }

    /**
     * Resets the selection state: it clears focus, deactivates every option, hides the next button
     * and clears the presenter's selectedItem.
     */
    override fun onInitialized() {
        answerEditText?.clearFocus()
        updateOptionSelection(null, null)
        (presenterHolder.presenter as InputRequiredQuestionAnswerPresenterImpl?)?.selectedItem = null
    }

    override fun onReleased() {
        // Posts the focus request on scrollView so that it runs 500 ms later, if an answer field
        // exists by then.
        scrollView.postDelayed({
            answerEditText?.requestFocus()
        }, 500)
    }

    /**
     * Activates only the child that is identical to selectedView, and passing null deactivates all
     * of them. The next button's visibility is set inside the loop, so an empty container leaves
     * it unchanged.
     */
    fun updateOptionSelection(selectedView: View?, selectedItem: AnswerOption?) {
        optionContainerView.forEach {
            it.isActivated = it == selectedView
            nextButton.visibility = when (selectedItem) {
                is TextAnswerOption -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    companion object

}
