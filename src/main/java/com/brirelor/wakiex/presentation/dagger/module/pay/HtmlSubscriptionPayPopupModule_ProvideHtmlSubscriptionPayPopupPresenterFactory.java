/*
 * Creates the HTML subscription pay popup presenter from sixteen dependencies: seven helper
 * objects such as billing, preferences, Gson and navigation, plus nine use cases around templates,
 * payments, analytics, profile and subscription state. These are passed to
 * HtmlSubscriptionPayPopupModule. Construction only records the module and the sixteen providers.
 * Each get() resolves all of them in a fixed order and hands them through the static helper, which
 * forwards them unchanged and throws if the module returns null.
 */
package com.brirelor.wakiex.presentation.dagger.module.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.HtmlSubscriptionPayPopupContract;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.storage.AuthTokenProvider;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetHtmlTemplateUseCase;
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase;
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SetDiscountStartTimeUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SetPurposeOptionUseCase;
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HtmlSubscriptionPayPopupModule_ProvideHtmlSubscriptionPayPopupPresenterFactory
    implements Factory<HtmlSubscriptionPayPopupContract.IHtmlSubscriptionPayPopupPresenter> {
  /**
   * This module's provides method does the actual building. This class adds nothing beyond
   * resolving arguments and checking the result for null.
   */
  private final HtmlSubscriptionPayPopupModule module;

  /**
   * Providers are kept instead of values, so every get() call fetches each dependency anew. Any
   * provider that cannot supply its object fails at presenter creation, not when this factory is
   * built.
   */
  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<IBillingManager> billingManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Vibrator> vibratorProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Holds a Provider of AuthTokenProvider. get() calls get() on it to obtain the AuthTokenProvider
   * object, and that object, not anything read from it, is what reaches the module.
   */
  private final Provider<AuthTokenProvider> authTokenProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<GetHtmlTemplateUseCase> getHtmlTemplateUseCaseProvider;

  private final Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider;

  private final Provider<RestorePaymentsUseCase> restorePaymentsUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SetDiscountStartTimeUseCase> setDiscountStartTimeUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<SetPurposeOptionUseCase> setPurposeOptionUseCaseProvider;

  private final Provider<TransferSubscriptionUseCase> transferSubscriptionUseCaseProvider;

  /**
   * Fields are assigned without null checks. A null provider fails only when get() calls it. The
   * parameter order here puts preferences before the Vibrator and differs from the gifts popup
   * factory, so code moved between the two must follow this class's own order.
   */
  public HtmlSubscriptionPayPopupModule_ProvideHtmlSubscriptionPayPopupPresenterFactory(
      HtmlSubscriptionPayPopupModule module,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<IBillingManager> billingManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Vibrator> vibratorProvider,
      Provider<Gson> gsonProvider,
      Provider<AuthTokenProvider> authTokenProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<GetHtmlTemplateUseCase> getHtmlTemplateUseCaseProvider,
      Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider,
      Provider<RestorePaymentsUseCase> restorePaymentsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SetDiscountStartTimeUseCase> setDiscountStartTimeUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<SetPurposeOptionUseCase> setPurposeOptionUseCaseProvider,
      Provider<TransferSubscriptionUseCase> transferSubscriptionUseCaseProvider) {
    this.module = module;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.vibratorProvider = vibratorProvider;
    this.gsonProvider = gsonProvider;
    this.authTokenProvider = authTokenProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.getHtmlTemplateUseCaseProvider = getHtmlTemplateUseCaseProvider;
    this.processPaymentUseCaseProvider = processPaymentUseCaseProvider;
    this.restorePaymentsUseCaseProvider = restorePaymentsUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.setDiscountStartTimeUseCaseProvider = setDiscountStartTimeUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.setPurposeOptionUseCaseProvider = setPurposeOptionUseCaseProvider;
    this.transferSubscriptionUseCaseProvider = transferSubscriptionUseCaseProvider;
  }

  /**
   * Sixteen provider lookups run left to right on every call, then one module call. For example,
   * if the fourth lookup (the Vibrator) throws, the remaining twelve are never requested and no
   * presenter exists. The order matches the static helper's parameters, and distinct types make a
   * swapped pair a compile error.
   */
  @Override
  public HtmlSubscriptionPayPopupContract.IHtmlSubscriptionPayPopupPresenter get() {
    return provideHtmlSubscriptionPayPopupPresenter(
        module,
        paidFeaturesManagerProvider.get(),
        billingManagerProvider.get(),
        appPreferencesProvider.get(),
        vibratorProvider.get(),
        gsonProvider.get(),
        authTokenProvider.get(),
        navigationManagerProvider.get(),
        getHtmlTemplateUseCaseProvider.get(),
        processPaymentUseCaseProvider.get(),
        restorePaymentsUseCaseProvider.get(),
        sendAnalyticsUseCaseProvider.get(),
        getLocalProfileUseCaseProvider.get(),
        setDiscountStartTimeUseCaseProvider.get(),
        getLocalTakeoffStatusUseCaseProvider.get(),
        setPurposeOptionUseCaseProvider.get(),
        transferSubscriptionUseCaseProvider.get());
  }

  /**
   * Same result as calling the constructor with identical arguments. It exists as a static entry
   * point so callers need not use new, and it passes its arguments through in unchanged order.
   */
  public static HtmlSubscriptionPayPopupModule_ProvideHtmlSubscriptionPayPopupPresenterFactory
      create(
          HtmlSubscriptionPayPopupModule module,
          Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
          Provider<IBillingManager> billingManagerProvider,
          Provider<AppPreferences> appPreferencesProvider,
          Provider<Vibrator> vibratorProvider,
          Provider<Gson> gsonProvider,
          Provider<AuthTokenProvider> authTokenProvider,
          Provider<INavigationManager> navigationManagerProvider,
          Provider<GetHtmlTemplateUseCase> getHtmlTemplateUseCaseProvider,
          Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider,
          Provider<RestorePaymentsUseCase> restorePaymentsUseCaseProvider,
          Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
          Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
          Provider<SetDiscountStartTimeUseCase> setDiscountStartTimeUseCaseProvider,
          Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
          Provider<SetPurposeOptionUseCase> setPurposeOptionUseCaseProvider,
          Provider<TransferSubscriptionUseCase> transferSubscriptionUseCaseProvider) {
    return new HtmlSubscriptionPayPopupModule_ProvideHtmlSubscriptionPayPopupPresenterFactory(
        module,
        paidFeaturesManagerProvider,
        billingManagerProvider,
        appPreferencesProvider,
        vibratorProvider,
        gsonProvider,
        authTokenProvider,
        navigationManagerProvider,
        getHtmlTemplateUseCaseProvider,
        processPaymentUseCaseProvider,
        restorePaymentsUseCaseProvider,
        sendAnalyticsUseCaseProvider,
        getLocalProfileUseCaseProvider,
        setDiscountStartTimeUseCaseProvider,
        getLocalTakeoffStatusUseCaseProvider,
        setPurposeOptionUseCaseProvider,
        transferSubscriptionUseCaseProvider);
  }

  /**
   * Static, so tests or other wiring code can build the presenter from already-resolved values
   * without any providers. It performs no work of its own besides the null check on the module's
   * result.
   */
  public static HtmlSubscriptionPayPopupContract.IHtmlSubscriptionPayPopupPresenter
      provideHtmlSubscriptionPayPopupPresenter(
          HtmlSubscriptionPayPopupModule instance,
          IPaidFeaturesManager paidFeaturesManager,
          IBillingManager billingManager,
          AppPreferences appPreferences,
          Vibrator vibrator,
          Gson gson,
          AuthTokenProvider authTokenProvider,
          INavigationManager navigationManager,
          GetHtmlTemplateUseCase getHtmlTemplateUseCase,
          ProcessPaymentUseCase processPaymentUseCase,
          RestorePaymentsUseCase restorePaymentsUseCase,
          SendAnalyticsUseCase sendAnalyticsUseCase,
          GetLocalProfileUseCase getLocalProfileUseCase,
          SetDiscountStartTimeUseCase setDiscountStartTimeUseCase,
          GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
          SetPurposeOptionUseCase setPurposeOptionUseCase,
          TransferSubscriptionUseCase transferSubscriptionUseCase) {
    // The module receives the sixteen values in exactly the order declared.
    // checkNotNullFromProvides returns the presenter unchanged when it is non-null and throws a
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(
        instance.provideHtmlSubscriptionPayPopupPresenter(
            paidFeaturesManager,
            billingManager,
            appPreferences,
            vibrator,
            gson,
            authTokenProvider,
            navigationManager,
            getHtmlTemplateUseCase,
            processPaymentUseCase,
            restorePaymentsUseCase,
            sendAnalyticsUseCase,
            getLocalProfileUseCase,
            setDiscountStartTimeUseCase,
            getLocalTakeoffStatusUseCase,
            setPurposeOptionUseCase,
            transferSubscriptionUseCase));
  }
}
