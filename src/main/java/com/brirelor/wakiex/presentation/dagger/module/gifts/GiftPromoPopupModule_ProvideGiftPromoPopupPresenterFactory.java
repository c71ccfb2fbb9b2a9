/*
 * Supplies the gift promo popup presenter through Dagger's Factory interface by calling
 * GiftPromoPopupModule. The factory keeps the module and two Providers. Each get call resolves
 * both Providers and routes them through the static provideGiftPromoPopupPresenter, which applies
 * a null check to the module's result.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftPromoPopupContract;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GiftPromoPopupModule_ProvideGiftPromoPopupPresenterFactory implements Factory<GiftPromoPopupContract.IGiftPromoPopupPresenter> {
  private final GiftPromoPopupModule module;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  public GiftPromoPopupModule_ProvideGiftPromoPopupPresenterFactory(GiftPromoPopupModule module,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    this.module = module;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
  }

  @Override
  public GiftPromoPopupContract.IGiftPromoPopupPresenter get() {
    // Java's left-to-right argument evaluation resolves the takeoff status use case before the
    // analytics use case. The module method is called only after both have been obtained.
    return provideGiftPromoPopupPresenter(module, getLocalTakeoffStatusUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get());
  }

  public static GiftPromoPopupModule_ProvideGiftPromoPopupPresenterFactory create(
      GiftPromoPopupModule module,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider) {
    return new GiftPromoPopupModule_ProvideGiftPromoPopupPresenterFactory(module, getLocalTakeoffStatusUseCaseProvider, sendAnalyticsUseCaseProvider);
  }

  public static GiftPromoPopupContract.IGiftPromoPopupPresenter provideGiftPromoPopupPresenter(
      GiftPromoPopupModule instance,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase) {
    // The module's result is returned unchanged unless it is null, in which case
    // checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGiftPromoPopupPresenter(getLocalTakeoffStatusUseCase, sendAnalyticsUseCase));
  }
}
