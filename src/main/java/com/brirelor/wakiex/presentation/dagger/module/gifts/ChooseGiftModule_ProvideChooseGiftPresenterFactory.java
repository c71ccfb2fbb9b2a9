/*
 * Supplies the gift-choosing presenter through Dagger's Factory interface by delegating to
 * ChooseGiftModule. The module and six Providers are stored at construction. Each get call
 * resolves every Provider once and passes the results to the static provideChooseGiftPresenter,
 * which invokes the module and refuses a null result. Nothing is cached between calls.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftsForSendUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class only forwards dependencies. Which presenter implementation is built, and how, is
 * decided entirely inside ChooseGiftModule.provideChooseGiftPresenter.
 */
public final class ChooseGiftModule_ProvideChooseGiftPresenterFactory implements Factory<ChooseGiftContract.IChooseGiftPresenter> {
  private final ChooseGiftModule module;

  private final Provider<GetGiftsForSendUseCase> getGiftsForSendUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The constructor stores references only, with no validation. A missing Provider fails later,
   * when get dereferences it.
   */
  public ChooseGiftModule_ProvideChooseGiftPresenterFactory(ChooseGiftModule module,
      Provider<GetGiftsForSendUseCase> getGiftsForSendUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.getGiftsForSendUseCaseProvider = getGiftsForSendUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getGiftUpdatedEventsUseCaseProvider = getGiftUpdatedEventsUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ChooseGiftContract.IChooseGiftPresenter get() {
    // The six Providers are resolved in argument order, from getGiftsForSend through gson, before
    // the module method runs. An exception from any Provider stops the call before the presenter
    // is created.
    return provideChooseGiftPresenter(module, getGiftsForSendUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), getGiftUpdatedEventsUseCaseProvider.get(), navigationManagerProvider.get(), gsonProvider.get());
  }

  /**
   * This static alternative to the constructor forwards the module and all six Providers
   * unchanged.
   */
  public static ChooseGiftModule_ProvideChooseGiftPresenterFactory create(ChooseGiftModule module,
      Provider<GetGiftsForSendUseCase> getGiftsForSendUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider, Provider<Gson> gsonProvider) {
    return new ChooseGiftModule_ProvideChooseGiftPresenterFactory(module, getGiftsForSendUseCaseProvider, sendAnalyticsUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, navigationManagerProvider, gsonProvider);
  }

  /**
   * The factory's own get call uses this same path. Callers holding concrete instances can use it
   * to skip the Providers and still get the null check.
   */
  public static ChooseGiftContract.IChooseGiftPresenter provideChooseGiftPresenter(
      ChooseGiftModule instance, GetGiftsForSendUseCase getGiftsForSendUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetGiftUpdatedEventsUseCase getGiftUpdatedEventsUseCase, INavigationManager navigationManager,
      Gson gson) {
    // A null return from the module method becomes a NullPointerException here, instead of a null
    // presenter reaching its caller.
    return Preconditions.checkNotNullFromProvides(instance.provideChooseGiftPresenter(getGiftsForSendUseCase, sendAnalyticsUseCase, getLocalTakeoffStatusUseCase, getGiftUpdatedEventsUseCase, navigationManager, gson));
  }
}
