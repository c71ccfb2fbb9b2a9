/*
 * Provides the ISimplePresenter by asking SimpleActivityModule for it, with no further
 * dependencies to resolve.
 */
package com.brirelor.wakiex.presentation.dagger.module;


import com.brirelor.wakiex.presentation.mvp.contract.SimpleContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SimpleActivityModule_ProvideSimplePresenterFactory implements Factory<SimpleContract.ISimplePresenter> {
	private final SimpleActivityModule module;

	public SimpleActivityModule_ProvideSimplePresenterFactory(SimpleActivityModule module)  {
		this.module = module;
	}

	@Override
	public SimpleContract.ISimplePresenter get() {
		// No providers are involved, so each call is a direct call into the module.
		return provideSimplePresenter(module);
	}

	public static SimpleActivityModule_ProvideSimplePresenterFactory create(SimpleActivityModule module)  {
		return new SimpleActivityModule_ProvideSimplePresenterFactory(module);
	}

	public static SimpleContract.ISimplePresenter provideSimplePresenter(SimpleActivityModule instance)  {
		// If the module returns a null presenter, this fails here with a NullPointerException.
		return Preconditions.checkNotNullFromProvides(instance.provideSimplePresenter());
	}
}
