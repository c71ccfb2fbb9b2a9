/*
 * Collects an email address for one of three flows (login, adding an email or changing it), chosen
 * by an enum argument. The companion factories pack the flow, an edit-current flag and an optional
 * screen key into the fragment arguments, and initializePresenter reads them to build the
 * presenter through a Dagger component. The presenter drives the screen through init,
 * showProgress, setEnabled and goToEmailConfirmation. The fragment sends text edits and continue
 * actions from the keyboard or the menu back to the presenter, after a local '@' check.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.accounts.AccountManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputEmailComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.InputEmailModule
import com.brirelor.android.util.Keyboard
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputEmailContract.IInputEmailPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputEmailContract.IInputEmailView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment

import kotterknife.bindView

import me.drakeet.support.toast.ToastCompat

class InputEmailFragment : BaseFragment<IInputEmailView, IInputEmailPresenter>(), IInputEmailView {

    private val emailInput: AutoCompleteTextView by bindView(R.id.email)
    private val hintView: TextView by bindView(R.id.hint)

    private var accountManager: AccountManager? = null
    private var nextMenuItem: MenuItem? = null
    /**
     * Cleared in onViewCreated and set in onDestroyView, so the delayed keyboard call does nothing
     * if the view is torn down within its 150 ms delay.
     */
    private var viewDestroyed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the continue item does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDestroyed = false

        // Accepts the IME done action or a hardware Enter key-down. The event is null for plain
        // IME actions, hence the null check. validate runs only when one of these matches, so its
        // error toast appears only on submit. Returning false leaves the action unconsumed.
        emailInput.setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER))
                    && validate()) {

                presenter?.continueClicked()
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        // The cast throws if the key is absent, so the fragment must be created through the
        // companion factories.
        val viewType = requireArguments().getSerializable(ARG_VIEW_TYPE) as ViewType
        val descResId = when (viewType) {
            ViewType.LOGIN          -> R.string.input_email_desc
            ViewType.ADD_EMAIL      -> R.string.add_email_hint
            ViewType.CHANGE_EMAIL   -> R.string.change_email_hint
        }
        hintView.setText(descResId)

        emailInput.postDelayed({
            if (!viewDestroyed) {
                Keyboard.showKeyboard(emailInput)
            }
        }, 150)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
    }

    override fun onStart() {
        super.onStart()

        // The title is set only when an action bar exists, picked by the same flow argument as the
        // hint text.
        val actionBar = supportActionBar
        if (actionBar != null) {
            val viewType = requireArguments().getSerializable(ARG_VIEW_TYPE) as ViewType
            val titleResId = when (viewType) {
                ViewType.LOGIN          -> R.string.title_login_with_email
                ViewType.ADD_EMAIL      -> R.string.add_email_screen_title
                ViewType.CHANGE_EMAIL   -> R.string.change_email_screen_title
            }
            actionBar.setTitle(titleResId)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity<*, *>)?.showToolbarShadow(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_continue, menu)
        // Kept so setEnabled can toggle it. It stays null until the menu is built, which the safe
        // call there tolerates.
        nextMenuItem = menu.findItem(R.id.action_continue)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_continue) {
            if (validate()) {
                presenter?.continueClicked()
            }
            // Consumes the click even when validation fails; the toast from validate is then the
            // only feedback.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun initializePresenter(): IInputEmailPresenter {
        val args = requireArguments()
        val viewType = args.getSerializable(ARG_VIEW_TYPE) as ViewType
        // editCurrent is forced false for every flow but CHANGE_EMAIL, whatever the stored
        // argument says.
        val editCurrent = viewType == ViewType.CHANGE_EMAIL && args.getBoolean(ARG_EDIT_CURRENT, false)

        // Null for login instances, since newLoginInstance passes no key.
        val screenKey = arguments?.getString(ARG_SCREEN_KEY)

        val component = DaggerInputEmailComponent.builder()
                .appComponent(appComponent)
                .inputEmailModule(InputEmailModule(viewType == ViewType.LOGIN, editCurrent, screenKey))
                .build()
        return component.presenter
    }

    override fun init(accountManager: AccountManager, email: String) {
        this.accountManager = accountManager

        // Prefill email
        emailInput.setText(email)
        emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter?.emailChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Setup suggestions for Email field
        val emailAccounts = accountManager.accounts.filter { account ->
            Patterns.EMAIL_ADDRESS.matcher(account.name).matches()
        }
        val adapter = ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, emailAccounts.map { it.name }.distinct())
        emailInput.setAdapter(adapter)
    }

    override fun showProgress(inProgress: Boolean) {
        setUpdating(inProgress)
    }

    /**
     * Casts the host activity, so this throws if the fragment is hosted by any other activity
     * type.
     */
    override fun goToEmailConfirmation(email: String, token: String) {
        (activity as InputUserInfoActivity).confirmEmail(email, token)
    }

    /**
     * Extends the base behaviour to the field and the continue item, so neither can be used while
     * disabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        emailInput.isEnabled = enabled
        nextMenuItem?.isEnabled = enabled
    }

    override fun provideView(): IInputEmailView = this

    private fun validate(): Boolean {
        val email = emailInput.text.toString()
        val atIndex = email.indexOf('@')
        val valid = atIndex > 0 && atIndex != email.length - 1
        if (!valid) {
            ToastCompat.makeText(activity, R.string.error_email_dialog_email, Toast.LENGTH_LONG).show()
        }
        return valid
    }

    companion object {
        private const val ARG_VIEW_TYPE = "ARG_VIEW_TYPE"
        private const val ARG_EDIT_CURRENT = "ARG_EDIT_CURRENT"
        private const val ARG_SCREEN_KEY = "ARG_SCREEN_KEY"

        fun newLoginInstance(): Fragment {
            return newInstance(ViewType.LOGIN, false, null)
        }

        fun newAddEmailInstance(screenKey: String): Fragment {
            return newInstance(ViewType.ADD_EMAIL, false, screenKey)
        }

        fun newChangeEmailInstance(editCurrent: Boolean, screenKey: String): Fragment {
            return newInstance(ViewType.CHANGE_EMAIL, editCurrent, screenKey)
        }

        /**
         * All three keys are always written; screenKey may be stored as null.
         */
        private fun newInstance(viewType: ViewType, editCurrent: Boolean, screenKey: String?): InputEmailFragment {
            val args = Bundle().apply {
                putSerializable(ARG_VIEW_TYPE, viewType)
                putBoolean(ARG_EDIT_CURRENT, editCurrent)
                putString(ARG_SCREEN_KEY, screenKey)
            }

            return InputEmailFragment().apply { arguments = args }
        }

        /**
         * As an enum it is Serializable, which lets it travel in the argument Bundle and be read
         * back by the casts above.
         */
        private enum class ViewType {
            LOGIN,
            ADD_EMAIL,
            CHANGE_EMAIL,
        }
    }
}
