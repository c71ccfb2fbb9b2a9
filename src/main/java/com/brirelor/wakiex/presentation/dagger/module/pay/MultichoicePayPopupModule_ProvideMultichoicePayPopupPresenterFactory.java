/*
 * Supplies Dagger with a SubscriptionPayPopupContract.ISubscriptionPayPopupPresenter built by
 * MultichoicePayPopupModule. The constructor stores the module and fifteen dependency providers.
 * Each call to get() pulls one value from every provider and passes them, with the module, to the
 * static provideMultichoicePayPopupPresenter. That method calls the module's own provide method
 * and rejects a null result. create() is the static way to build the factory, and the static
 * provide method can also be called directly with values already in hand, skipping the providers.
 */
package com.brirelor.wakiex.presentation.dagger.module.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.SubscriptionPayPopupContract;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.pay.ProcessPaymentUseCase;
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SetDiscountStartTimeUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SetPurposeOptionUseCase;
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the graph can ask for the presenter through get(). Every field is
 * final and set once in the constructor, so the factory itself never changes after construction.
 */
public final class MultichoicePayPopupModule_ProvideMultichoicePayPopupPresenterFactory implements Factory<SubscriptionPayPopupContract.ISubscriptionPayPopupPresenter> {
  /**
   * The module is the receiver of the provide call in the static method. It is passed through as
   * an argument rather than invoked directly from get().
   */
  private final MultichoicePayPopupModule module;

  /**
   * None of the providers below is asked for a value until get() runs. Each call to get() then
   * asks every one of them exactly once.
   */
  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<IBillingManager> billingManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Vibrator> vibratorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider;

  private final Provider<RestorePaymentsUseCase> restorePaymentsUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<SetPurposeOptionUseCase> setPurposeOptionUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider;

  private final Provider<SetDiscountStartTimeUseCase> setDiscountStartTimeUseCaseProvider;

  private final Provider<TransferSubscriptionUseCase> transferSubscriptionUseCaseProvider;

  /**
   * Stores the arguments without any check. A null module or provider does not fail here; it fails
   * later, with a NullPointerException when get() dereferences it.
   */
  public MultichoicePayPopupModule_ProvideMultichoicePayPopupPresenterFactory(
      MultichoicePayPopupModule module,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<IBillingManager> billingManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Vibrator> vibratorProvider, Provider<Gson> gsonProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider,
      Provider<RestorePaymentsUseCase> restorePaymentsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SetPurposeOptionUseCase> setPurposeOptionUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider,
      Provider<SetDiscountStartTimeUseCase> setDiscountStartTimeUseCaseProvider,
      Provider<TransferSubscriptionUseCase> transferSubscriptionUseCaseProvider) {
    this.module = module;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.vibratorProvider = vibratorProvider;
    this.gsonProvider = gsonProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.processPaymentUseCaseProvider = processPaymentUseCaseProvider;
    this.restorePaymentsUseCaseProvider = restorePaymentsUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.setPurposeOptionUseCaseProvider = setPurposeOptionUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getVisitorCounterUpdatedEventsUseCaseProvider = getVisitorCounterUpdatedEventsUseCaseProvider;
    this.setDiscountStartTimeUseCaseProvider = setDiscountStartTimeUseCaseProvider;
    this.transferSubscriptionUseCaseProvider = transferSubscriptionUseCaseProvider;
  }

  @Override
  public SubscriptionPayPopupContract.ISubscriptionPayPopupPresenter get() {
    // Java evaluates arguments left to right, so the providers are called from
    // paidFeaturesManagerProvider through transferSubscriptionUseCaseProvider, in that order. If
    // one of them throws, the providers after it are not called. The fifteen dependency types all
    // differ, so passing them in the wrong order fails to compile instead of silently sending a
    // value to the wrong parameter.
    return provideMultichoicePayPopupPresenter(module, paidFeaturesManagerProvider.get(), billingManagerProvider.get(), appPreferencesProvider.get(), vibratorProvider.get(), gsonProvider.get(), navigationManagerProvider.get(), processPaymentUseCaseProvider.get(), restorePaymentsUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), setPurposeOptionUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), getVisitorCounterUpdatedEventsUseCaseProvider.get(), setDiscountStartTimeUseCaseProvider.get(), transferSubscriptionUseCaseProvider.get());
  }

  /**
   * Static builder that stands in for the constructor. It forwards all sixteen arguments unchanged
   * and in the same order.
   */
  public static MultichoicePayPopupModule_ProvideMultichoicePayPopupPresenterFactory create(
      MultichoicePayPopupModule module,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<IBillingManager> billingManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Vibrator> vibratorProvider, Provider<Gson> gsonProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<ProcessPaymentUseCase> processPaymentUseCaseProvider,
      Provider<RestorePaymentsUseCase> restorePaymentsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<SetPurposeOptionUseCase> setPurposeOptionUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider,
      Provider<SetDiscountStartTimeUseCase> setDiscountStartTimeUseCaseProvider,
      Provider<TransferSubscriptionUseCase> transferSubscriptionUseCaseProvider) {
    return new MultichoicePayPopupModule_ProvideMultichoicePayPopupPresenterFactory(module, paidFeaturesManagerProvider, billingManagerProvider, appPreferencesProvider, vibratorProvider, gsonProvider, navigationManagerProvider, processPaymentUseCaseProvider, restorePaymentsUseCaseProvider, sendAnalyticsUseCaseProvider, getLocalProfileUseCaseProvider, setPurposeOptionUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getVisitorCounterUpdatedEventsUseCaseProvider, setDiscountStartTimeUseCaseProvider, transferSubscriptionUseCaseProvider);
  }

  /**
   * Usable without a factory instance. It adds nothing to the module call except the null check on
   * the result.
   */
  public static SubscriptionPayPopupContract.ISubscriptionPayPopupPresenter provideMultichoicePayPopupPresenter(
      MultichoicePayPopupModule instance, IPaidFeaturesManager paidFeaturesManager,
      IBillingManager billingManager, AppPreferences appPreferences, Vibrator vibrator,
      Gson gson, INavigationManager navigationManager,
      ProcessPaymentUseCase processPaymentUseCase,
      RestorePaymentsUseCase restorePaymentsUseCase, SendAnalyticsUseCase sendAnalyticsUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      SetPurposeOptionUseCase setPurposeOptionUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetVisitorCounterUpdatedEventsUseCase getVisitorCounterUpdatedEventsUseCase,
      SetDiscountStartTimeUseCase setDiscountStartTimeUseCase,
      TransferSubscriptionUseCase transferSubscriptionUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. So
    // get() either returns a non-null presenter or throws; it never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMultichoicePayPopupPresenter(paidFeaturesManager, billingManager, appPreferences, vibrator, gson, navigationManager, processPaymentUseCase, restorePaymentsUseCase, sendAnalyticsUseCase, getLocalProfileUseCase, setPurposeOptionUseCase, getLocalTakeoffStatusUseCase, getVisitorCounterUpdatedEventsUseCase, setDiscountStartTimeUseCase, transferSubscriptionUseCase));
  }
}
