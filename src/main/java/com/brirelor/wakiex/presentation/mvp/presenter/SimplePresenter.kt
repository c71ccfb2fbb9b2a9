/*
 * Implements the simple screen's presenter against an ISimpleView, and takes no action when the
 * view attaches or when it is destroyed.
 */
package com.brirelor.wakiex.presentation.mvp.presenter

import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract.ISimplePresenter
import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract.ISimpleView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class SimplePresenter : MvpPresenter<ISimpleView>(), ISimplePresenter {

    override fun onViewAttached() {

    }

    override fun onDestroy() {

    }
}
