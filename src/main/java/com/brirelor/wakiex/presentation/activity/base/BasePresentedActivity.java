/*
 * Adds an injected presenter field of any type to BaseActivity screens.
 */
package com.brirelor.wakiex.presentation.activity.base;

import javax.inject.Inject;

public abstract class BasePresentedActivity<PRESENTER> extends BaseActivity {

    @Inject
    protected PRESENTER presenter;
}
