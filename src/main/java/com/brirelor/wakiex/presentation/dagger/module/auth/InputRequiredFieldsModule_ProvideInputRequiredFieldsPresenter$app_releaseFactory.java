/*
 * Supplies an InputRequiredFieldsContract.IInputRequiredFieldsPresenter from an
 * InputRequiredFieldsModule and nine Providers. These cover preferences, the profile save, load
 * and avatar use cases, onboarding and takeoff-status lookups, analytics and the paid features
 * manager. Construction only keeps the Providers. The work happens in get(), which resolves each
 * dependency afresh and delegates to the static provideInputRequiredFieldsPresenter$app_release.
 * That static method calls the module and rejects a null result. The field order, the constructor
 * parameters and the argument list of the module call must line up one to one.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetNewbieOnboardingDataUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SkipUploadAvatarUseCase;
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InputRequiredFieldsModule_ProvideInputRequiredFieldsPresenter$app_releaseFactory implements Factory<InputRequiredFieldsContract.IInputRequiredFieldsPresenter> {
  /**
   * Module that actually builds the presenter. It is held for the factory's whole life.
   */
  private final InputRequiredFieldsModule module;

  /**
   * Each Provider below is queried only inside get(), never at construction time. A Provider that
   * is expensive or not yet ready therefore costs nothing until a presenter is requested.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SkipUploadAvatarUseCase> skipUploadAvatarUseCaseProvider;

  private final Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider;

  private final Provider<GetNewbieOnboardingDataUseCase> getNewbieOnboardingDataUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * Only copies the ten references. It does no null checks and no Provider lookups, so a missing
   * dependency shows up only when get() is called.
   */
  public InputRequiredFieldsModule_ProvideInputRequiredFieldsPresenter$app_releaseFactory(
      InputRequiredFieldsModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SkipUploadAvatarUseCase> skipUploadAvatarUseCaseProvider,
      Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider,
      Provider<GetNewbieOnboardingDataUseCase> getNewbieOnboardingDataUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.skipUploadAvatarUseCaseProvider = skipUploadAvatarUseCaseProvider;
    this.uploadAvatarUseCaseProvider = uploadAvatarUseCaseProvider;
    this.getNewbieOnboardingDataUseCaseProvider = getNewbieOnboardingDataUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
  }

  @Override
  public InputRequiredFieldsContract.IInputRequiredFieldsPresenter get() {
    // The nine Provider.get() calls run left to right, from appPreferencesProvider through
    // paidFeaturesManagerProvider. For example, if uploadAvatarUseCaseProvider throws, the three
    // preferences and profile objects before it have already been created. The onboarding,
    // takeoff, analytics and paid-feature Providers are not touched, and the module is not called.
    // Each call to get() repeats all nine lookups, because this class keeps no previous presenter.
    return provideInputRequiredFieldsPresenter$app_release(module, appPreferencesProvider.get(), saveProfileUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), skipUploadAvatarUseCaseProvider.get(), uploadAvatarUseCaseProvider.get(), getNewbieOnboardingDataUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), paidFeaturesManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It creates a new factory on each call with
   * the same ten references.
   */
  public static InputRequiredFieldsModule_ProvideInputRequiredFieldsPresenter$app_releaseFactory create(
      InputRequiredFieldsModule module, Provider<AppPreferences> appPreferencesProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SkipUploadAvatarUseCase> skipUploadAvatarUseCaseProvider,
      Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider,
      Provider<GetNewbieOnboardingDataUseCase> getNewbieOnboardingDataUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    return new InputRequiredFieldsModule_ProvideInputRequiredFieldsPresenter$app_releaseFactory(module, appPreferencesProvider, saveProfileUseCaseProvider, getLocalProfileUseCaseProvider, skipUploadAvatarUseCaseProvider, uploadAvatarUseCaseProvider, getNewbieOnboardingDataUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, sendAnalyticsUseCaseProvider, paidFeaturesManagerProvider);
  }

  /**
   * Lets a caller that already has the nine dependency objects build the presenter without going
   * through Providers. get() also routes through this method, so both paths share the same null
   * check.
   */
  public static InputRequiredFieldsContract.IInputRequiredFieldsPresenter provideInputRequiredFieldsPresenter$app_release(
      InputRequiredFieldsModule instance, AppPreferences appPreferences,
      SaveProfileUseCase saveProfileUseCase, GetLocalProfileUseCase getLocalProfileUseCase,
      SkipUploadAvatarUseCase skipUploadAvatarUseCase, UploadAvatarUseCase uploadAvatarUseCase,
      GetNewbieOnboardingDataUseCase getNewbieOnboardingDataUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase, IPaidFeaturesManager paidFeaturesManager) {
    // The parameters are forwarded in the order the module method declares. Swapping two of the
    // same type would still compile, so that order matters. checkNotNullFromProvides throws
    // NullPointerException when the module returns null; otherwise the presenter is returned as
    // is.
    return Preconditions.checkNotNullFromProvides(instance.provideInputRequiredFieldsPresenter$app_release(appPreferences, saveProfileUseCase, getLocalProfileUseCase, skipUploadAvatarUseCase, uploadAvatarUseCase, getNewbieOnboardingDataUseCase, getLocalTakeoffStatusUseCase, sendAnalyticsUseCase, paidFeaturesManager));
  }
}
