/*
 * Supplies the send-gift presenter by delegating to SendGiftModule. The factory stores the module
 * and six providers: the gift-list and send-gift use cases, analytics, app preferences, the
 * paid-features manager and navigation. Each get() resolves all six providers and passes the
 * instances, in constructor order, to the static provideSendGiftPresenter. That method calls the
 * module's provider method and rejects a null result. Nothing is cached, so repeated get() calls
 * ask the module again each time, and any caching must come from whoever wraps this factory. The
 * static create is a shortcut for the constructor.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.SendGiftContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SendGiftUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendGiftModule_ProvideSendGiftPresenterFactory
    implements Factory<SendGiftContract.ISendGiftPresenter> {
  private final SendGiftModule module;

  private final Provider<GetGiftListUseCase> getGiftListUseCaseProvider;

  private final Provider<SendGiftUseCase> sendGiftUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  public SendGiftModule_ProvideSendGiftPresenterFactory(
      SendGiftModule module,
      Provider<GetGiftListUseCase> getGiftListUseCaseProvider,
      Provider<SendGiftUseCase> sendGiftUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    // Only references are stored here; no provider is resolved until get() is called.
    this.module = module;
    this.getGiftListUseCaseProvider = getGiftListUseCaseProvider;
    this.sendGiftUseCaseProvider = sendGiftUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public SendGiftContract.ISendGiftPresenter get() {
    // The argument order must match provideSendGiftPresenter exactly, so reordering these calls or
    // the parameters would pass the wrong objects, for example preferences where the paid-features
    // manager is expected.
    return provideSendGiftPresenter(
        module,
        getGiftListUseCaseProvider.get(),
        sendGiftUseCaseProvider.get(),
        sendAnalyticsUseCaseProvider.get(),
        appPreferencesProvider.get(),
        paidFeaturesManagerProvider.get(),
        navigationManagerProvider.get());
  }

  public static SendGiftModule_ProvideSendGiftPresenterFactory create(
      SendGiftModule module,
      Provider<GetGiftListUseCase> getGiftListUseCaseProvider,
      Provider<SendGiftUseCase> sendGiftUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    return new SendGiftModule_ProvideSendGiftPresenterFactory(
        module,
        getGiftListUseCaseProvider,
        sendGiftUseCaseProvider,
        sendAnalyticsUseCaseProvider,
        appPreferencesProvider,
        paidFeaturesManagerProvider,
        navigationManagerProvider);
  }

  /**
   * Callers that already hold the six instances can use this static method directly and skip the
   * providers.
   */
  public static SendGiftContract.ISendGiftPresenter provideSendGiftPresenter(
      SendGiftModule instance,
      GetGiftListUseCase getGiftListUseCase,
      SendGiftUseCase sendGiftUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase,
      AppPreferences appPreferences,
      IPaidFeaturesManager paidFeaturesManager,
      INavigationManager navigationManager) {
    // A null from the module method is turned into a NullPointerException with this message, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNull(
        instance.provideSendGiftPresenter(
            getGiftListUseCase,
            sendGiftUseCase,
            sendAnalyticsUseCase,
            appPreferences,
            paidFeaturesManager,
            navigationManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
