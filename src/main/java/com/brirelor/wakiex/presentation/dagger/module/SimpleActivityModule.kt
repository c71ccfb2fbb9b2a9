/*
 * Binds the simple-screen presenter to a new SimplePresenter, built without dependencies and
 * unscoped, so each injection gets a fresh instance.
 */
package com.brirelor.wakiex.presentation.dagger.module

import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract.ISimplePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.SimplePresenter
import dagger.Module
import dagger.Provides

@Module
class SimpleActivityModule {

    @Provides
    fun provideSimplePresenter(): ISimplePresenter {
        return SimplePresenter()
    }

}
