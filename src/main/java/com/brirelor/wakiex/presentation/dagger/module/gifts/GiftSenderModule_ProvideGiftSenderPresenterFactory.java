/*
 * Supplies the gift sender presenter through Dagger's Factory interface by delegating to
 * GiftSenderModule. The module and four Providers are stored without being resolved. Each get call
 * draws one value from every Provider and passes them to the static provideGiftSenderPresenter,
 * which calls the module and rejects null. Each call reaches the module again, because no result
 * is kept.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftSenderContract;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GiftSenderModule_ProvideGiftSenderPresenterFactory implements Factory<GiftSenderContract.IGiftSenderPresenter> {
  private final GiftSenderModule module;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * The constructor assigns the fields only. No Provider is touched here, so wiring this factory
   * has no side effects until get runs.
   */
  public GiftSenderModule_ProvideGiftSenderPresenterFactory(GiftSenderModule module,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    this.module = module;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public GiftSenderContract.IGiftSenderPresenter get() {
    // The Providers are resolved in the order the module method declares its parameters: takeoff
    // status, preferences, paid features manager, then navigation manager. A failure in an earlier
    // one means the later ones are never asked.
    return provideGiftSenderPresenter(module, getLocalTakeoffStatusUseCaseProvider.get(), appPreferencesProvider.get(), paidFeaturesManagerProvider.get(), navigationManagerProvider.get());
  }

  /**
   * This mirrors the constructor exactly, passing the module and four Providers straight through.
   */
  public static GiftSenderModule_ProvideGiftSenderPresenterFactory create(GiftSenderModule module,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    return new GiftSenderModule_ProvideGiftSenderPresenterFactory(module, getLocalTakeoffStatusUseCaseProvider, appPreferencesProvider, paidFeaturesManagerProvider, navigationManagerProvider);
  }

  public static GiftSenderContract.IGiftSenderPresenter provideGiftSenderPresenter(
      GiftSenderModule instance,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      AppPreferences appPreferences, IPaidFeaturesManager paidFeaturesManager,
      INavigationManager navigationManager) {
    // A null presenter from the module is turned into a NullPointerException here, so get either
    // returns a non-null presenter or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideGiftSenderPresenter(getLocalTakeoffStatusUseCase, appPreferences, paidFeaturesManager, navigationManager));
  }
}
