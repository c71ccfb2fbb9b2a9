/*
 * Base activity for screens on the simple contract: it gets its presenter from a Dagger component
 * it builds itself and supplies itself as the view.
 */
package com.brirelor.wakiex.presentation.ui.activity

import com.brirelor.wakiex.presentation.dagger.component.DaggerSimpleActivityComponent
import com.brirelor.wakiex.presentation.dagger.module.SimpleActivityModule
import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract

abstract class SimpleActivity : BaseActivity<SimpleContract.ISimpleView, SimpleContract.ISimplePresenter>(),
        SimpleContract.ISimpleView {

    override fun initializePresenter(): SimpleContract.ISimplePresenter {
        // A new component and module are created on every call.
        return DaggerSimpleActivityComponent.builder()
                .simpleActivityModule(SimpleActivityModule())
                .build()
                .getPresenter()
    }

    override fun provideView(): SimpleContract.ISimpleView {
        return this
    }
}
