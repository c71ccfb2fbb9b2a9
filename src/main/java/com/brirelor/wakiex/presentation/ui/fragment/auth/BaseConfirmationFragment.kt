/*
 * Runs a code-entry screen for a confirmation step, with the layout supplied by subclasses. On
 * view creation the code field takes focus and the keyboard opens after a short delay. The
 * presenter drives the view through init, showProgress and pasteCode. Every edit is passed to the
 * presenter through codeChanged, but only after init has installed the text watcher. When progress
 * ends, the field is cleared and the keyboard is reopened. The viewDestroyed flag keeps the
 * delayed keyboard call from acting on a view that has since been torn down.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.LayoutRes
import com.brirelor.android.R
import com.brirelor.android.util.Keyboard
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseConfirmationView
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment
import kotterknife.bindView

abstract class BaseConfirmationFragment<VIEW : IBaseConfirmationView,
                                        PRESENTER : IBaseConfirmationPresenter<in VIEW>>
    : BaseFragment<VIEW, PRESENTER>(), IBaseConfirmationView {

    // VIEWS

    protected val codeInput: EditText by bindView(R.id.code)

    /**
     * Set in onDestroyView and reset in onViewCreated, so the delayed runnable posted at creation
     * can tell whether the view still exists when it fires.
     */
    private var viewDestroyed = false

    // LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the continue menu does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewDestroyed = false
        codeInput.requestFocus()
        // Fires 150 ms later; if onDestroyView ran in the meantime, the flag makes it skip the
        // keyboard.
        codeInput.postDelayed({ if (!viewDestroyed) Keyboard.showKeyboard(codeInput) }, 150L)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewDestroyed = true
    }

    // MENU

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_continue, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    // BASE VIEW

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        codeInput.isEnabled = enabled
    }

    // MVP VIEW

    override fun init(code: String) {
        codeInput.setText(code)
        // The filter is set after setText, so the incoming code is not cut to four characters. It
        // caps only later input, including pasteCode.
        codeInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))

        // The watcher is added after setText, so the initial code is not reported through
        // codeChanged.
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Sends the whole current text after every change. This includes the clear in
                // showProgress(false), which reaches the presenter as an empty string.
                presenter?.codeChanged(s.toString())
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun showProgress(show: Boolean) {
        setUpdating(show)

        // Hiding progress resets the field for a new attempt. Posting the keyboard call runs it
        // after the current message has been handled.
        if (!show) {
            codeInput.text.clear()

            codeInput.post {
                Keyboard.showKeyboard(codeInput)
            }
        }
    }

    /**
     * setText fires the watcher installed by init, so a pasted code reaches the presenter just
     * like typed input.
     */
    override fun pasteCode(code: String) {
        codeInput.setText(code)
    }

    // ABSTRACT

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    // COMPANION

    companion object {
    }

}
