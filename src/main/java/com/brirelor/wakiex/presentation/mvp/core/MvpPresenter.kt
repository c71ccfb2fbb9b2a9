/*
 * Base presenter that holds the view between attach and detach. onViewAttached sets view and
 * isAttached before calling the no-arg hook, so subclasses can use view there.
 */
package com.brirelor.wakiex.presentation.mvp.core

import androidx.annotation.CallSuper

abstract class MvpPresenter<VIEW> : IMvpPresenter<VIEW> {

    var view: VIEW? = null
        private set

    var isAttached: Boolean = false
        private set

    @CallSuper
    override fun onViewAttached(view: VIEW) {
        this.view = view
        isAttached = true
        onViewAttached()
    }

    override fun onViewDetached() {
        view = null
        isAttached = false
    }

}
