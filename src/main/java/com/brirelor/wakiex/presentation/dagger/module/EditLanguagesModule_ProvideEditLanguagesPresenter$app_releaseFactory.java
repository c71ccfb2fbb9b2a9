/*
 * Creates the edit-languages presenter by pulling six dependencies from their providers: the
 * local-profile, priority-languages, save-profile and analytics use cases, the app preferences and
 * the navigation manager. These are handed to EditLanguagesModule. The constructor and create()
 * only store the providers, so nothing is resolved until get(). Each get() resolves all six
 * dependencies and asks the module for a new presenter, and a null presenter is rejected before it
 * reaches the caller.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.presentation.mvp.contract.languages.EditLanguagesContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.languages.GetPriorityLanguagesUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditLanguagesModule_ProvideEditLanguagesPresenter$app_releaseFactory implements Factory<EditLanguagesContract.IEditLanguagesPresenter> {
  /**
   * Module whose provide method builds the presenter from the six resolved values.
   */
  private final EditLanguagesModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetPriorityLanguagesUseCase> getPriorityLanguagesUseCaseProvider;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Stores each provider without calling it, so constructing the factory has no effect on the
   * dependencies themselves.
   */
  public EditLanguagesModule_ProvideEditLanguagesPresenter$app_releaseFactory(
      EditLanguagesModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetPriorityLanguagesUseCase> getPriorityLanguagesUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getPriorityLanguagesUseCaseProvider = getPriorityLanguagesUseCaseProvider;
    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public EditLanguagesContract.IEditLanguagesPresenter get() {
    // Providers are called left to right in argument order on each invocation, so a presenter is
    // built per call unless something above this factory caches it. A provider that throws stops
    // the call before the module is reached.
    return provideEditLanguagesPresenter$app_release(module, getLocalProfileUseCaseProvider.get(), getPriorityLanguagesUseCaseProvider.get(), saveProfileUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), appPreferencesProvider.get(), navigationManagerProvider.get());
  }

  public static EditLanguagesModule_ProvideEditLanguagesPresenter$app_releaseFactory create(
      EditLanguagesModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetPriorityLanguagesUseCase> getPriorityLanguagesUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    // Same as the constructor, offered as a static entry point that takes the providers in the
    // identical order.
    return new EditLanguagesModule_ProvideEditLanguagesPresenter$app_releaseFactory(module, getLocalProfileUseCaseProvider, getPriorityLanguagesUseCaseProvider, saveProfileUseCaseProvider, sendAnalyticsUseCaseProvider, appPreferencesProvider, navigationManagerProvider);
  }

  /**
   * Static form for callers that already hold the resolved dependencies; it bypasses the providers
   * but keeps the null check on the result.
   */
  public static EditLanguagesContract.IEditLanguagesPresenter provideEditLanguagesPresenter$app_release(
      EditLanguagesModule module, GetLocalProfileUseCase getLocalProfileUseCase,
      GetPriorityLanguagesUseCase getPriorityLanguagesUseCase,
      SaveProfileUseCase saveProfileUseCase, SendAnalyticsUseCase sendAnalyticsUseCase,
      AppPreferences appPreferences, INavigationManager navigationManager) {
    // The six values are forwarded to the module unchanged and in the same order; a null presenter
    // triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideEditLanguagesPresenter$app_release(getLocalProfileUseCase, getPriorityLanguagesUseCase, saveProfileUseCase, sendAnalyticsUseCase, appPreferences, navigationManager));
  }
}
