/*
 * Adds a Dagger-injected presenter, of a type each subclass picks, to the base fragment.
 */
package com.brirelor.wakiex.presentation.fragment;

import javax.inject.Inject;

public abstract class BasePresentedFragment<PRESENTER> extends BaseFragment {

    @Inject protected PRESENTER presenter;

}
