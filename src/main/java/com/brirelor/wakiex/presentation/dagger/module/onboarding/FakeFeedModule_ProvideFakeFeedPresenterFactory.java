/*
 * Supplies the onboarding fake-feed presenter. A module and four providers are stored at
 * construction, and each get call resolves them and hands the values to provideFakeFeedPresenter.
 * create returns the factory typed as Factory rather than as its concrete class.
 * proxyProvideFakeFeedPresenter builds the presenter from values already in hand. A null presenter
 * from the module is rejected on both paths.
 */
package com.brirelor.wakiex.presentation.dagger.module.onboarding;

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetOnboardingTopicUseCase;
import com.brirelor.wakiex.presentation.audio.IFakeCallRecordManager;
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeFeedContract;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FakeFeedModule_ProvideFakeFeedPresenterFactory implements Factory<FakeFeedContract.IFakeFeedPresenter> {
  private FakeFeedModule module;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<IFakeCallRecordManager> fakeCallRecordManagerProvider;

  private Provider<GetOnboardingTopicUseCase> getOnboardingTopicUseCaseProvider;

  private Provider<SendAnalyticsUseCase> analyticsUseCaseProvider;

  /**
   * Stores the arguments only; the providers are first called in get.
   */
  public FakeFeedModule_ProvideFakeFeedPresenterFactory(
      FakeFeedModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<IFakeCallRecordManager> fakeCallRecordManagerProvider,
      Provider<GetOnboardingTopicUseCase> getOnboardingTopicUseCaseProvider,
      Provider<SendAnalyticsUseCase> analyticsUseCaseProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.fakeCallRecordManagerProvider = fakeCallRecordManagerProvider;
    this.getOnboardingTopicUseCaseProvider = getOnboardingTopicUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
  }

  public static Factory<FakeFeedContract.IFakeFeedPresenter> create(
      FakeFeedModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<IFakeCallRecordManager> fakeCallRecordManagerProvider,
      Provider<GetOnboardingTopicUseCase> getOnboardingTopicUseCaseProvider,
      Provider<SendAnalyticsUseCase> analyticsUseCaseProvider) {
    return new FakeFeedModule_ProvideFakeFeedPresenterFactory(
        module,
        appPreferencesProvider,
        fakeCallRecordManagerProvider,
        getOnboardingTopicUseCaseProvider,
        analyticsUseCaseProvider);
  }

  /**
   * Resolves preferences, call record manager, topic use case and analytics use case in that order
   * on every call. If the module returns null, it throws NullPointerException with the given
   * message.
   */
  @Override
  public FakeFeedContract.IFakeFeedPresenter get() {  
    return Preconditions.checkNotNull(
            module.provideFakeFeedPresenter(appPreferencesProvider.get(), fakeCallRecordManagerProvider.get(), getOnboardingTopicUseCaseProvider.get(), analyticsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Skips the providers for callers that already hold the values, but still throws if the module
   * returns null.
   */
  public static FakeFeedContract.IFakeFeedPresenter proxyProvideFakeFeedPresenter(
      FakeFeedModule instance,
      AppPreferences appPreferences,
      IFakeCallRecordManager fakeCallRecordManager,
      GetOnboardingTopicUseCase getOnboardingTopicUseCase,
      SendAnalyticsUseCase analyticsUseCase) {  
    return Preconditions.checkNotNull(
            instance.provideFakeFeedPresenter(appPreferences, fakeCallRecordManager, getOnboardingTopicUseCase, analyticsUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
