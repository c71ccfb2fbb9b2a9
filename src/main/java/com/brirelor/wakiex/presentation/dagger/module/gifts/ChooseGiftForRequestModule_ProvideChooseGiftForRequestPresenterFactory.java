/*
 * Supplies the presenter for choosing a gift for a talk request through Dagger's Factory
 * interface, delegating the actual construction to ChooseGiftForRequestModule. The constructor and
 * create only store the module and eight Providers, and resolve nothing. get then pulls one value
 * from each Provider and hands them to the static provideChooseGiftForRequestPresenter, which
 * calls the module method and rejects a null result. The factory caches nothing, so every get call
 * reaches the module method again.
 */
package com.brirelor.wakiex.presentation.dagger.module.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftForRequestContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftListForTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestAutogiftUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SetTalkRequestAutogiftUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The fields, the constructor, create and both call sites mirror the module method's parameter
 * list. Adding, removing or reordering a dependency there means changing all of them together.
 */
public final class ChooseGiftForRequestModule_ProvideChooseGiftForRequestPresenterFactory implements Factory<ChooseGiftForRequestContract.IChooseGiftForRequestPresenter> {
  /**
   * This is held as a plain object rather than behind a Provider, so the same module instance
   * serves every get call.
   */
  private final ChooseGiftForRequestModule module;

  private final Provider<GetGiftListForTalkRequestUseCase> getGiftListForTalkRequestUseCaseProvider;

  private final Provider<GetTalkRequestAutogiftUseCase> getTalkRequestAutogiftUseCaseProvider;

  private final Provider<SetTalkRequestAutogiftUseCase> setTalkRequestAutogiftUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  /**
   * The constructor only stores references and does no null checks. A null Provider surfaces as a
   * NullPointerException on the first get call, not here.
   */
  public ChooseGiftForRequestModule_ProvideChooseGiftForRequestPresenterFactory(
      ChooseGiftForRequestModule module,
      Provider<GetGiftListForTalkRequestUseCase> getGiftListForTalkRequestUseCaseProvider,
      Provider<GetTalkRequestAutogiftUseCase> getTalkRequestAutogiftUseCaseProvider,
      Provider<SetTalkRequestAutogiftUseCase> setTalkRequestAutogiftUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<Gson> gsonProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    this.module = module;
    this.getGiftListForTalkRequestUseCaseProvider = getGiftListForTalkRequestUseCaseProvider;
    this.getTalkRequestAutogiftUseCaseProvider = getTalkRequestAutogiftUseCaseProvider;
    this.setTalkRequestAutogiftUseCaseProvider = setTalkRequestAutogiftUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getGiftUpdatedEventsUseCaseProvider = getGiftUpdatedEventsUseCaseProvider;
    this.gsonProvider = gsonProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
  }

  @Override
  public ChooseGiftForRequestContract.IChooseGiftForRequestPresenter get() {
    // Java evaluates arguments left to right, so the eight Providers are resolved in parameter
    // order before the module is called. If any of them throws, the module method never runs.
    // Whether each Provider returns a fresh or a shared object depends on its own binding, not on
    // this factory.
    return provideChooseGiftForRequestPresenter(module, getGiftListForTalkRequestUseCaseProvider.get(), getTalkRequestAutogiftUseCaseProvider.get(), setTalkRequestAutogiftUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), getGiftUpdatedEventsUseCaseProvider.get(), gsonProvider.get(), paidFeaturesManagerProvider.get());
  }

  /**
   * This is equivalent to the constructor: all nine arguments pass through unchanged, and nothing
   * is resolved until get.
   */
  public static ChooseGiftForRequestModule_ProvideChooseGiftForRequestPresenterFactory create(
      ChooseGiftForRequestModule module,
      Provider<GetGiftListForTalkRequestUseCase> getGiftListForTalkRequestUseCaseProvider,
      Provider<GetTalkRequestAutogiftUseCase> getTalkRequestAutogiftUseCaseProvider,
      Provider<SetTalkRequestAutogiftUseCase> setTalkRequestAutogiftUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<Gson> gsonProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider) {
    return new ChooseGiftForRequestModule_ProvideChooseGiftForRequestPresenterFactory(module, getGiftListForTalkRequestUseCaseProvider, getTalkRequestAutogiftUseCaseProvider, setTalkRequestAutogiftUseCaseProvider, sendAnalyticsUseCaseProvider, getLocalProfileUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, gsonProvider, paidFeaturesManagerProvider);
  }

  /**
   * This static entry point takes dependencies that are already resolved instead of Providers.
   * Code that already holds the objects can build the presenter with the same null check that get
   * applies.
   */
  public static ChooseGiftForRequestContract.IChooseGiftForRequestPresenter provideChooseGiftForRequestPresenter(
      ChooseGiftForRequestModule instance,
      GetGiftListForTalkRequestUseCase getGiftListForTalkRequestUseCase,
      GetTalkRequestAutogiftUseCase getTalkRequestAutogiftUseCase,
      SetTalkRequestAutogiftUseCase setTalkRequestAutogiftUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase, GetLocalProfileUseCase getLocalProfileUseCase,
      GetGiftUpdatedEventsUseCase getGiftUpdatedEventsUseCase, Gson gson,
      IPaidFeaturesManager paidFeaturesManager) {
    // checkNotNullFromProvides returns the module's result unchanged when it is non-null and
    // throws NullPointerException when it is null. As a result, callers of get never receive a
    // null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideChooseGiftForRequestPresenter(getGiftListForTalkRequestUseCase, getTalkRequestAutogiftUseCase, setTalkRequestAutogiftUseCase, sendAnalyticsUseCase, getLocalProfileUseCase, getGiftUpdatedEventsUseCase, gson, paidFeaturesManager));
  }
}
