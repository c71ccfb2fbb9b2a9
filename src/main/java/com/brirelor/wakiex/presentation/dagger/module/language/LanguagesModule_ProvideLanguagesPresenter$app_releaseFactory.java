/*
 * Supplies the languages presenter by pulling a GetAllLanguagesUseCase and an INavigationManager
 * from their providers and handing both to LanguagesModule. The constructor or create only stores
 * the module and the two providers. Each get() resolves both dependencies again and passes them
 * through the static helper, which rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.language;

import com.brirelor.wakiex.presentation.mvp.contract.languages.LanguagesContract;
import com.brirelor.wakiex.domain.interactor.languages.GetAllLanguagesUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LanguagesModule_ProvideLanguagesPresenter$app_releaseFactory
    implements Factory<LanguagesContract.ILanguagesPresenter> {
  private final LanguagesModule module;

  private final Provider<GetAllLanguagesUseCase> getAllLanguagesUseCaseProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  public LanguagesModule_ProvideLanguagesPresenter$app_releaseFactory(
      LanguagesModule module,
      Provider<GetAllLanguagesUseCase> getAllLanguagesUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    this.module = module;
    this.getAllLanguagesUseCaseProvider = getAllLanguagesUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Dependencies are fetched when get() runs, not at construction, so every call asks both
   * providers again and re-enters the module method. Whether that yields one shared presenter or a
   * fresh one depends on those providers and the module.
   */
  @Override
  public LanguagesContract.ILanguagesPresenter get() {
    return provideLanguagesPresenter$app_release(
        module, getAllLanguagesUseCaseProvider.get(), navigationManagerProvider.get());
  }

  public static LanguagesModule_ProvideLanguagesPresenter$app_releaseFactory create(
      LanguagesModule module,
      Provider<GetAllLanguagesUseCase> getAllLanguagesUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    return new LanguagesModule_ProvideLanguagesPresenter$app_releaseFactory(
        module, getAllLanguagesUseCaseProvider, navigationManagerProvider);
  }

  /**
   * Static, so a caller holding ready instances can skip the providers. If the module method
   * returns null, checkNotNullFromProvides throws a NullPointerException instead of passing null
   * on.
   */
  public static LanguagesContract.ILanguagesPresenter provideLanguagesPresenter$app_release(
      LanguagesModule instance,
      GetAllLanguagesUseCase getAllLanguagesUseCase,
      INavigationManager navigationManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideLanguagesPresenter$app_release(getAllLanguagesUseCase, navigationManager));
  }
}
