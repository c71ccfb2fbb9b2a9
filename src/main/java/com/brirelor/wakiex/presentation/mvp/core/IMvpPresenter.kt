/*
 * Lifecycle callbacks a presenter gets as its view attaches and detaches, and when it is
 * destroyed.
 */
package com.brirelor.wakiex.presentation.mvp.core

interface IMvpPresenter<VIEW>  {

    fun onViewAttached(view: VIEW)
    fun onViewAttached()
    fun onViewDetached()
    fun onDestroy()

}
