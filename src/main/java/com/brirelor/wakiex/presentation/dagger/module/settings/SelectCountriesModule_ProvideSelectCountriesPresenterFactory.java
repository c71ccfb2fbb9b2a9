/*
 * Supplies a country-selection presenter whose only dependency is the use case that fetches all
 * countries; get resolves that use case and lets the module build the presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.SelectCountriesContract;
import com.brirelor.wakiex.domain.interactor.languages.GetAllCountriesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectCountriesModule_ProvideSelectCountriesPresenterFactory implements Factory<SelectCountriesContract.ISelectCountriesPresenter> {
  /**
   * Module that builds the presenter; reused on every request.
   */
  private final SelectCountriesModule module;

  private final Provider<GetAllCountriesUseCase> getAllCountriesUseCaseProvider;

  public SelectCountriesModule_ProvideSelectCountriesPresenterFactory(
      SelectCountriesModule module,
      Provider<GetAllCountriesUseCase> getAllCountriesUseCaseProvider) {
    this.module = module;

    this.getAllCountriesUseCaseProvider = getAllCountriesUseCaseProvider;

  }

  @Override
  public SelectCountriesContract.ISelectCountriesPresenter get() {
    // Resolves the use case provider again on every call; no value is kept between calls.
    return provideSelectCountriesPresenter(module,
        getAllCountriesUseCaseProvider.get());
  }

  public static SelectCountriesModule_ProvideSelectCountriesPresenterFactory create(
      SelectCountriesModule module,
      Provider<GetAllCountriesUseCase> getAllCountriesUseCaseProvider) {
    return new SelectCountriesModule_ProvideSelectCountriesPresenterFactory(module, getAllCountriesUseCaseProvider);
  }

  public static SelectCountriesContract.ISelectCountriesPresenter provideSelectCountriesPresenter(
      SelectCountriesModule instance, GetAllCountriesUseCase getAllCountriesUseCase) {
    // Throws NullPointerException if the module returns null; otherwise returns the module's
    // result as is.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectCountriesPresenter(getAllCountriesUseCase));
  }
}
