/*
 * Produces the gifts popup presenter from ten dependencies: helper objects for paid features,
 * billing, navigation, vibration, preferences and JSON, plus four use cases. These are passed to
 * GiftsPopupModule. The constructor and create only record the module and the ten providers, and
 * nothing is resolved until get(). Each get() pulls every provider once, in a fixed order, then
 * routes the values through the static helper. The helper forwards them to the module and fails on
 * a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.InappPayPopupContract;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Its type is the in-app pay popup contract, so whatever the gifts module returns must implement
 * InappPayPopupContract.IInappPayPopupPresenter.
 */
public final class GiftsPopupModule_ProvideGiftsPopupPresenterFactory
    implements Factory<InappPayPopupContract.IInappPayPopupPresenter> {
  /**
   * Stored without a check. A null module shows up only later, as a NullPointerException when
   * get() calls its provides method.
   */
  private final GiftsPopupModule module;

  /**
   * Each field holds a Provider rather than its value, so the actual object is looked up every
   * time get() runs and never during construction.
   */
  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<IBillingManager> billingManagerProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<Vibrator> vibratorProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  public GiftsPopupModule_ProvideGiftsPopupPresenterFactory(
      GiftsPopupModule module,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<IBillingManager> billingManagerProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<Vibrator> vibratorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider) {
    this.module = module;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.vibratorProvider = vibratorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.processPaymentUseCaseProvider = processPaymentUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
  }

  /**
   * The ten provider calls run left to right before the module method is entered. If any provider
   * throws, creation stops and no presenter is built. Every call repeats all ten lookups.
   */
  @Override
  public InappPayPopupContract.IInappPayPopupPresenter get() {
    return provideGiftsPopupPresenter(
        module,
        paidFeaturesManagerProvider.get(),
        billingManagerProvider.get(),
        navigationManagerProvider.get(),
        vibratorProvider.get(),
        appPreferencesProvider.get(),
        gsonProvider.get(),
        processPaymentUseCaseProvider.get(),
        sendAnalyticsUseCaseProvider.get(),
        getLocalProfileUseCaseProvider.get(),
        getLocalTakeoffStatusUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor, and callers wiring the object graph can use either. Each
   * provider has a distinct type, so a misplaced argument fails to compile rather than silently
   * swapping dependencies.
   */
  public static GiftsPopupModule_ProvideGiftsPopupPresenterFactory create(
      GiftsPopupModule module,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<IBillingManager> billingManagerProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<Vibrator> vibratorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider) {
    return new GiftsPopupModule_ProvideGiftsPopupPresenterFactory(
        module,
        paidFeaturesManagerProvider,
        billingManagerProvider,
        navigationManagerProvider,
        vibratorProvider,
        appPreferencesProvider,
        gsonProvider,
        processPaymentUseCaseProvider,
        sendAnalyticsUseCaseProvider,
        getLocalProfileUseCaseProvider,
        getLocalTakeoffStatusUseCaseProvider);
  }

  /**
   * Usable without a factory instance. It forwards the ten values unchanged to the module and,
   * through checkNotNullFromProvides, throws a NullPointerException if the module returns null, so
   * get() never hands out null.
   */
  public static InappPayPopupContract.IInappPayPopupPresenter provideGiftsPopupPresenter(
      GiftsPopupModule instance,
      IPaidFeaturesManager paidFeaturesManager,
      IBillingManager billingManager,
      INavigationManager navigationManager,
      Vibrator vibrator,
      AppPreferences appPreferences,
      Gson gson,
      ProcessPaymentUseCase processPaymentUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase) {
    // Values reach the module in the order they arrive. Adding a dependency means extending the
    // fields, constructor, create, get() and this call together.
    return Preconditions.checkNotNullFromProvides(
        instance.provideGiftsPopupPresenter(
            paidFeaturesManager,
            billingManager,
            navigationManager,
            vibrator,
            appPreferences,
            gson,
            processPaymentUseCase,
            sendAnalyticsUseCase,
            getLocalProfileUseCase,
            getLocalTakeoffStatusUseCase));
  }
}
