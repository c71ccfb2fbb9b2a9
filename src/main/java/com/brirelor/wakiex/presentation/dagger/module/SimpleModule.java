/*
 * Builds a new SimplePresenter on every call and exposes it only through the SimpleContract
 * presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract;
import com.brirelor.wakiex.presentation.mvp.presenter.SimplePresenter;

public final class SimpleModule {

    public final SimpleContract.ISimplePresenter provideSimplePresenter() {
        return new SimplePresenter();
    }
}
