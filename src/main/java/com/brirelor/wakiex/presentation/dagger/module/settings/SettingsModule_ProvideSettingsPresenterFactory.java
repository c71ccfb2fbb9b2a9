/*
 * Supplies the main settings presenter, which is the widest of these factories with fifteen
 * dependencies. Its dependencies span profile and auth use cases, payment restore and subscription
 * transfer, analytics, support data updates, the socket message handler, preferences, navigation,
 * billing, paid-feature checks, the system clipboard and the talk session manager. The factory
 * holds one provider per dependency. On each get it resolves all fifteen in a fixed order and
 * forwards them to the static provideSettingsPresenter. That static method asks the module to
 * build the presenter and refuses a null result. The constructor, create, get and the static
 * method must all list the dependencies in the same order, because values are passed by position.
 */
package com.brirelor.wakiex.presentation.dagger.module.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.SettingsContract;
import android.content.ClipboardManager;

import com.brirelor.wakiex.data.socket.WsMessageHandler;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LogoutUseCase;
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsPresenterFactory implements Factory<SettingsContract.ISettingsPresenter> {
  /**
   * Module that builds the presenter from the fifteen resolved values.
   */
  private final SettingsModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<RestorePaymentsUseCase> restorePaymentsUseCaseProvider;

  private final Provider<TransferSubscriptionUseCase> transferSubscriptionUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider;

  /**
   * Provider for the socket message handler. It is the only dependency imported from the data
   * layer's package; the others are use cases, presentation helpers or an Android service.
   */
  private final Provider<WsMessageHandler> wsMessageHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Navigation manager provider. The module receives its value through the parameter named
   * navigationManger in the static method below.
   */
  private final Provider<INavigationManager> navigationMangerProvider;

  private final Provider<IBillingManager> billingManagerProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * Provider for Android's ClipboardManager. The value is passed straight through to the module
   * and is not used by the factory itself.
   */
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<TalkSessionManager> talkSessionManagerProvider;

  /**
   * Assigns each provider to its field in parameter order. No provider is called and none is
   * checked for null, so a missing binding surfaces only when get runs.
   */
  public SettingsModule_ProvideSettingsPresenterFactory(SettingsModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<RestorePaymentsUseCase> restorePaymentsUseCaseProvider,
      Provider<TransferSubscriptionUseCase> transferSubscriptionUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider,
      Provider<WsMessageHandler> wsMessageHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationMangerProvider,
      Provider<IBillingManager> billingManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider) {
    this.module = module;

    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;

    this.saveProfileUseCaseProvider = saveProfileUseCaseProvider;

    this.logoutUseCaseProvider = logoutUseCaseProvider;

    this.restorePaymentsUseCaseProvider = restorePaymentsUseCaseProvider;

    this.transferSubscriptionUseCaseProvider = transferSubscriptionUseCaseProvider;

    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;

    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;

    this.updateZendeskDataUseCaseProvider = updateZendeskDataUseCaseProvider;

    this.wsMessageHandlerProvider = wsMessageHandlerProvider;

    this.appPreferencesProvider = appPreferencesProvider;

    this.navigationMangerProvider = navigationMangerProvider;

    this.billingManagerProvider = billingManagerProvider;

    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;

    this.clipboardManagerProvider = clipboardManagerProvider;

    this.talkSessionManagerProvider = talkSessionManagerProvider;

  }

  @Override
  public SettingsContract.ISettingsPresenter get() {
    // Arguments are evaluated left to right, so the fifteen providers are queried in the order
    // listed, from local profile to talk session manager. If an early provider throws, for example
    // the logout use case, none of the later ones are queried and the module is not called. Every
    // get repeats all fifteen lookups.
    return provideSettingsPresenter(module,
        getLocalProfileUseCaseProvider.get(), saveProfileUseCaseProvider.get(), logoutUseCaseProvider.get(), restorePaymentsUseCaseProvider.get(), transferSubscriptionUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), updateZendeskDataUseCaseProvider.get(), wsMessageHandlerProvider.get(), appPreferencesProvider.get(), navigationMangerProvider.get(), billingManagerProvider.get(), paidFeaturesManagerProvider.get(), clipboardManagerProvider.get(), talkSessionManagerProvider.get());
  }

  /**
   * Static constructor equivalent. Its parameter list must stay in the same order as the
   * constructor's, since arguments are passed through positionally.
   */
  public static SettingsModule_ProvideSettingsPresenterFactory create(SettingsModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SaveProfileUseCase> saveProfileUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<RestorePaymentsUseCase> restorePaymentsUseCaseProvider,
      Provider<TransferSubscriptionUseCase> transferSubscriptionUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider,
      Provider<WsMessageHandler> wsMessageHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<INavigationManager> navigationMangerProvider,
      Provider<IBillingManager> billingManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider) {
    return new SettingsModule_ProvideSettingsPresenterFactory(module, getLocalProfileUseCaseProvider, saveProfileUseCaseProvider, logoutUseCaseProvider, restorePaymentsUseCaseProvider, transferSubscriptionUseCaseProvider, sendAnalyticsUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, updateZendeskDataUseCaseProvider, wsMessageHandlerProvider, appPreferencesProvider, navigationMangerProvider, billingManagerProvider, paidFeaturesManagerProvider, clipboardManagerProvider, talkSessionManagerProvider);
  }

  /**
   * Can be called without a factory instance when all fifteen dependencies are already at hand.
   * Swapping two parameters of the same type would compile but hand the module the wrong value,
   * although here every parameter has a distinct type.
   */
  public static SettingsContract.ISettingsPresenter provideSettingsPresenter(SettingsModule instance,
      GetLocalProfileUseCase getLocalProfileUseCase, SaveProfileUseCase saveProfileUseCase,
      LogoutUseCase logoutUseCase, RestorePaymentsUseCase restorePaymentsUseCase,
      TransferSubscriptionUseCase transferSubscriptionUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      UpdateZendeskDataUseCase updateZendeskDataUseCase, WsMessageHandler wsMessageHandler,
      AppPreferences appPreferences, INavigationManager navigationManger,
      IBillingManager billingManager, IPaidFeaturesManager paidFeaturesManager,
      ClipboardManager clipboardManager, TalkSessionManager talkSessionManager) {
    // checkNotNullFromProvides throws NullPointerException if the module's
    // provideSettingsPresenter returns null. Otherwise the presenter is returned as the module
    // produced it.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsPresenter(getLocalProfileUseCase, saveProfileUseCase, logoutUseCase, restorePaymentsUseCase, transferSubscriptionUseCase, sendAnalyticsUseCase, getLocalTakeoffStatusUseCase, updateZendeskDataUseCase, wsMessageHandler, appPreferences, navigationManger, billingManager, paidFeaturesManager, clipboardManager, talkSessionManager));
  }
}
