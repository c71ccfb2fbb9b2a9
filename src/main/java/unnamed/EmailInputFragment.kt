/*
 * Shows an email entry screen whose title, hint text and presenter setup all depend on the
 * EmailViewType in the arguments. The continue menu item and the keyboard Done action both check
 * isEmailValid, which shows a toast on failure, and only then call the presenter's
 * onContinueClicked. The viewDestroyed flag is set in onDestroyView and cleared in onViewCreated,
 * so the delayed focus request never touches a torn-down view.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import com.brirelor.android.R
import kotterknife.bindView

class EmailInputFragment : BaseMvpFragment<EmailInputFragment, EmailInputPresenter>() {
    /**
     * Read by the delayed focus callback so that it skips requestFocus once the view has gone.
     */
    private var viewDestroyed = false

    private val contentContainer: View by bindView(R.id.contentContainer)
    private val hintView: TextView by bindView(R.id.hint)

    override fun createPresenter(): BasePresenter<*> {
        // requireArguments throws when the fragment has no arguments, and the cast throws when
        // ARG_VIEW_TYPE is missing or of another type.
        val viewType = requireArguments().getSerializable("ARG_VIEW_TYPE") as EmailViewType
        // Only CHANGE_EMAIL can turn editCurrent on; for LOGIN and ADD_EMAIL the ARG_EDIT_CURRENT
        // flag is ignored.
        val editCurrent = viewType === EmailViewType.CHANGE_EMAIL && requireArguments().getBoolean("ARG_EDIT_CURRENT", false)
        // Unlike the view type, a missing bundle or key just leaves screenKey null.
        val screenKey = getArguments()?.getString("ARG_SCREEN_KEY")
        val component = appComponent
        val module = EmailInputModule()
        module.isLogin = viewType === EmailViewType.LOGIN
        module.editCurrent = editCurrent
        module.screenKey = screenKey
        return CachedProvider.of(
            ModulePresenterFactory(
                module,
                ComponentInstanceProvider(component, 7),
                ComponentInstanceProvider(component, 5),
                ComponentInstanceProvider(component, 4),
                ComponentInstanceProvider(component, 6),
                4
            )
        ).get() as EmailInputPresenter
    }

    override fun getPresenterHost(): Any {
        return this
    }

    override fun onProgressChanged(event: WindowInsetsCompat, progress: Float?) {
        val insets = event.getInsets(519)
        val view = contentContainer
        val paddingBottom = insets.bottom
        // Only the bottom padding follows the insets; left, top and right keep their current
        // values.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom)
    }

    var continueItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_continue, menu)
        // Kept so that onVisibilityChanged can enable or disable the continue action; it stays
        // null until the menu is created.
        continueItem = menu.findItem(R.id.action_continue)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_email, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.action_continue) {
            // isEmailValid shows its own error toast, so an invalid address still gets feedback;
            // the click is consumed either way.
            if (isEmailValid) {
                val presenter = mvpDelegate.presenter as EmailInputPresenter?
                presenter?.onContinueClicked()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        val activity = getActivity()
        val baseToolbarActivity: BaseToolbarActivity? =
            activity as? BaseToolbarActivity
        baseToolbarActivity?.setToolbarElevation(true)
    }

    override fun onStart() {
        super.onStart()

        val actionBar = actionBar
        if (actionBar != null) {
            val viewType = requireArguments().getSerializable("ARG_VIEW_TYPE") as EmailViewType
            val titleRes = when (viewType) {
                EmailViewType.LOGIN -> R.string.title_login_with_email
                EmailViewType.ADD_EMAIL -> R.string.add_email_screen_title
                EmailViewType.CHANGE_EMAIL -> R.string.change_email_screen_title
            }
            actionBar.setTitle(titleRes)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        viewDestroyed = false

        // The Done key takes the same validate-then-continue path as the menu item; returning
        // false leaves the editor action unconsumed.
        emailInput.setOnEditorActionListener({ v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && isEmailValid) {
                (mvpDelegate.presenter as EmailInputPresenter?)?.onContinueClicked()
            }
            false
        })

        val hint = hintView
        val viewType = requireArguments().getSerializable("ARG_VIEW_TYPE") as EmailViewType
        val hintRes = when (viewType) {
            EmailViewType.LOGIN -> R.string.input_email_desc
            EmailViewType.ADD_EMAIL -> R.string.add_email_hint
            EmailViewType.CHANGE_EMAIL -> R.string.change_email_hint
        }
        hint.setText(hintRes)

        // Focus is requested 150 ms later; the flag check stops the callback from acting on a view
        // destroyed in between.
        emailInput.postDelayed({
            if (!viewDestroyed) {
                emailInput.requestFocus()
            }
        }, 150)
    }

    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        // While hidden, both the text field and the continue menu item are disabled.
        emailInput.isEnabled = isVisibleToUser
        continueItem?.isEnabled = isVisibleToUser
    }

    val emailInput: AutoCompleteTextView by bindView(R.id.email)

    val isEmailValid: Boolean
        get() {
            val email = emailInput.text.toString()

            // Accepts any text whose first '@' is neither the first nor the last character: "a@b"
            // passes, while "@b", "a@" and "" fail. "a@b@" passes because only the first '@' is
            // checked.
            val isEmailValid = email.indexOf('@') > 0 && email.indexOf('@') != email.length - 1
            if (!isEmailValid) {
                Toast.makeText(activity, R.string.error_email_dialog_email, Toast.LENGTH_LONG).show()
            }
            return isEmailValid
        }
}
