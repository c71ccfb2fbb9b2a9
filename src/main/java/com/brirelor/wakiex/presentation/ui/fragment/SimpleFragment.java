/*
 * Abstract fragment that serves as its own simple MVP view by returning itself through
 * provideView. Each call to initializePresenter builds a new Dagger component with a new
 * SimpleModule and takes its presenter.
 */
package com.brirelor.wakiex.presentation.ui.fragment;

import com.brirelor.wakiex.presentation.dagger.component.DaggerSimpleComponent;
import com.brirelor.wakiex.presentation.dagger.module.SimpleModule;
import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract.ISimplePresenter;
import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract.ISimpleView;

public abstract class SimpleFragment extends BaseFragment implements ISimpleView {

    @Override
    public Object provideView() {
        return provideSimpleView();
    }

    @Override
    public ISimplePresenter initializePresenter() {
        return DaggerSimpleComponent.builder()
                .simpleModule(new SimpleModule()).build().getPresenter();
    }

    /**
     * Subclasses may override this to hand back a different view, since provideView returns
     * whatever this method gives.
     */
    public ISimpleView provideSimpleView() {
        return this;
    }
}
