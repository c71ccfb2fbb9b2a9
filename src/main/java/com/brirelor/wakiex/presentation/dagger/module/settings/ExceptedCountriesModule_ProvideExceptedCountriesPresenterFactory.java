/*
 * Builds the excepted-countries presenter by taking the all-countries use case from its provider
 * and passing it to the stored module's presenter method. Nothing is resolved at construction.
 * Every get call resolves the use case again and calls the module again.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.ExceptedCountriesContract;
import com.brirelor.wakiex.domain.interactor.languages.GetAllCountriesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExceptedCountriesModule_ProvideExceptedCountriesPresenterFactory implements Factory<ExceptedCountriesContract.IExceptedCountriesPresenter> {
  private final ExceptedCountriesModule module;

  private final Provider<GetAllCountriesUseCase> getAllCountriesUseCaseProvider;

  public ExceptedCountriesModule_ProvideExceptedCountriesPresenterFactory(
      ExceptedCountriesModule module,
      Provider<GetAllCountriesUseCase> getAllCountriesUseCaseProvider) {  
    this.module = module;
    this.getAllCountriesUseCaseProvider = getAllCountriesUseCaseProvider;
  }

  @Override
  public ExceptedCountriesContract.IExceptedCountriesPresenter get() {
    // The use case is resolved first, then handed to the static provide method with the stored
    // module. An exception from the provider prevents the module call.
    return provideExceptedCountriesPresenter(module, getAllCountriesUseCaseProvider.get());
  }

  public static ExceptedCountriesModule_ProvideExceptedCountriesPresenterFactory create(
      ExceptedCountriesModule module,
      Provider<GetAllCountriesUseCase> getAllCountriesUseCaseProvider) {  
    return new ExceptedCountriesModule_ProvideExceptedCountriesPresenterFactory(module, getAllCountriesUseCaseProvider);
  }

  public static ExceptedCountriesContract.IExceptedCountriesPresenter provideExceptedCountriesPresenter(
      ExceptedCountriesModule instance, GetAllCountriesUseCase getAllCountriesUseCase) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on, so get never yields a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideExceptedCountriesPresenter(getAllCountriesUseCase));
  }
}
