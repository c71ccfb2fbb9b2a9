/*
 * Serves as the base for code-confirmation screens. It keeps the typed code across view
 * re-attaches, pushes it back into the view on every attach, and passes it to the subclass's
 * submitCode once it reaches four characters. onFirstStarted runs only on the first attach.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseConfirmationView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

abstract class BaseConfirmationPresenter<VIEW : IBaseConfirmationView> : MvpPresenter<VIEW>(), IBaseConfirmationPresenter<VIEW> {

    private var code: String = ""
    private var firstStarted = true

    override fun onViewAttached() {
        if (firstStarted) {
            firstStarted = false
            onFirstStarted()
        }

        view?.init(code)
    }

    override fun codeChanged(code: String) {
        this.code = code

        // For example, "123" waits and "1234" submits. Editing back to four characters submits
        // again.
        if (code.length == 4) {
            submitCode(code)
        }
    }

    protected abstract fun submitCode(code: String)

    protected open fun onFirstStarted() {
    }

    override fun onDestroy() {
    }

    companion object
}
