/*
 * Supplies the multisend gift presenter through Dagger's Factory interface, with
 * MultisendGiftModule doing the construction. The constructor and create record the module and
 * twelve Providers, covering candidate lookup, multisend, wish and unwish, single-gift lookup,
 * analytics, update events, paid features, navigation, preferences and Gson. Each get call
 * resolves all twelve once and forwards them to the static provideMultisendGiftPresenter. That
 * method invokes the module and throws instead of returning null. Because nothing is cached,
 * repeated get calls ask the module for a presenter each time.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.MultisendGiftContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetCandidatesForGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.MultisendGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase;
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This is the widest of these factories. The twelve fields, the constructor, create, get and the
 * static method must all list dependencies in the module method's parameter order. Changing that
 * signature means editing each place, or the calls will no longer compile.
 */
public final class MultisendGiftModule_ProvideMultisendGiftPresenterFactory implements Factory<MultisendGiftContract.IMultisendGiftPresenter> {
  /**
   * The module is stored directly, not through a Provider. Every get call therefore runs
   * provideMultisendGiftPresenter on this one module instance.
   */
  private final MultisendGiftModule module;

  private final Provider<GetCandidatesForGiftUseCase> getCandidatesForGiftUseCaseProvider;

  private final Provider<MultisendGiftUseCase> multisendGiftUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<GetGiftUseCase> getGiftUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<WishGiftUseCase> wishGiftUseCaseProvider;

  private final Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider;

  private final Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The constructor copies the thirteen arguments into fields and nothing more. A null Provider is
   * only detected when get calls it.
   */
  public MultisendGiftModule_ProvideMultisendGiftPresenterFactory(MultisendGiftModule module,
      Provider<GetCandidatesForGiftUseCase> getCandidatesForGiftUseCaseProvider,
      Provider<MultisendGiftUseCase> multisendGiftUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetGiftUseCase> getGiftUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<WishGiftUseCase> wishGiftUseCaseProvider,
      Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.getCandidatesForGiftUseCaseProvider = getCandidatesForGiftUseCaseProvider;
    this.multisendGiftUseCaseProvider = multisendGiftUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getGiftUseCaseProvider = getGiftUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.wishGiftUseCaseProvider = wishGiftUseCaseProvider;
    this.unwishGiftUseCaseProvider = unwishGiftUseCaseProvider;
    this.getGiftUpdatedEventsUseCaseProvider = getGiftUpdatedEventsUseCaseProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MultisendGiftContract.IMultisendGiftPresenter get() {
    // All twelve Providers are resolved left to right, from getCandidatesForGift to gson, before
    // the module sees any of them. An exception from any Provider aborts the call with no
    // presenter built. Whether the returned use cases and helpers are shared or new on each call
    // depends on how their own bindings are scoped, not on this factory.
    return provideMultisendGiftPresenter(module, getCandidatesForGiftUseCaseProvider.get(), multisendGiftUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), getGiftUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), wishGiftUseCaseProvider.get(), unwishGiftUseCaseProvider.get(), getGiftUpdatedEventsUseCaseProvider.get(), paidFeaturesManagerProvider.get(), navigationManagerProvider.get(), appPreferencesProvider.get(), gsonProvider.get());
  }

  /**
   * This is a static twin of the constructor that passes every argument through unchanged. No
   * Provider is resolved until get is called.
   */
  public static MultisendGiftModule_ProvideMultisendGiftPresenterFactory create(
      MultisendGiftModule module,
      Provider<GetCandidatesForGiftUseCase> getCandidatesForGiftUseCaseProvider,
      Provider<MultisendGiftUseCase> multisendGiftUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetGiftUseCase> getGiftUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<WishGiftUseCase> wishGiftUseCaseProvider,
      Provider<UnwishGiftUseCase> unwishGiftUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Gson> gsonProvider) {
    return new MultisendGiftModule_ProvideMultisendGiftPresenterFactory(module, getCandidatesForGiftUseCaseProvider, multisendGiftUseCaseProvider, sendAnalyticsUseCaseProvider, getGiftUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, wishGiftUseCaseProvider, unwishGiftUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, paidFeaturesManagerProvider, navigationManagerProvider, appPreferencesProvider, gsonProvider);
  }

  /**
   * This path takes the twelve dependencies as concrete objects instead of Providers. get relies
   * on it as well, so both routes share the same null check.
   */
  public static MultisendGiftContract.IMultisendGiftPresenter provideMultisendGiftPresenter(
      MultisendGiftModule instance,
      GetCandidatesForGiftUseCase getCandidatesForGiftUseCase,
      MultisendGiftUseCase multisendGiftUseCase, SendAnalyticsUseCase sendAnalyticsUseCase,
      GetGiftUseCase getGiftUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase, WishGiftUseCase wishGiftUseCase,
      UnwishGiftUseCase unwishGiftUseCase,
      GetGiftUpdatedEventsUseCase getGiftUpdatedEventsUseCase,
      IPaidFeaturesManager paidFeaturesManager, INavigationManager navigationManager,
      AppPreferences appPreferences, Gson gson) {
    // checkNotNullFromProvides hands back the module's presenter as it is, or throws
    // NullPointerException if the module returned null. Callers of get can therefore treat the
    // result as non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideMultisendGiftPresenter(getCandidatesForGiftUseCase, multisendGiftUseCase, sendAnalyticsUseCase, getGiftUseCase, getLocalTakeoffStatusUseCase, wishGiftUseCase, unwishGiftUseCase, getGiftUpdatedEventsUseCase, paidFeaturesManager, navigationManager, appPreferences, gson));
  }
}
