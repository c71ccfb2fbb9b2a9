/*
 * Component contract that hands out a SimpleContract presenter through getPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.component;

import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract;


public interface SimpleComponent {
    SimpleContract.ISimplePresenter getPresenter();
}
