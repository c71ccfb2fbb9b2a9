/*
 * Builds the talk-partner rating presenter for dependency injection. The constructor or create
 * stores the TalkPartnerRatingModule and four Providers. get resolves them and hands the values to
 * the static provideTalkPartnerRatingPresenter, which calls the module's matching method and
 * rejects a null result. This factory caches no instance, so each get call repeats the lookups and
 * the module call.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkPartnerRatingContract;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TalkPartnerRatingModule_ProvideTalkPartnerRatingPresenterFactory implements Factory<TalkPartnerRatingContract.ITalkPartnerRatingPresenter> {
  /**
   * Receiver of provideTalkPartnerRatingPresenter; kept as passed, without a null check.
   */
  private final TalkPartnerRatingModule module;

  private final Provider<RateTalkUseCase> rateTalkUseCaseProvider;

  private final Provider<GetTalkComplaintReasonsUseCase> getTalkComplaintReasonsUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  /**
   * Only assigns fields; the Providers are first queried in get.
   */
  public TalkPartnerRatingModule_ProvideTalkPartnerRatingPresenterFactory(
      TalkPartnerRatingModule module, Provider<RateTalkUseCase> rateTalkUseCaseProvider,
      Provider<GetTalkComplaintReasonsUseCase> getTalkComplaintReasonsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    this.module = module;
    this.rateTalkUseCaseProvider = rateTalkUseCaseProvider;
    this.getTalkComplaintReasonsUseCaseProvider = getTalkComplaintReasonsUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public TalkPartnerRatingContract.ITalkPartnerRatingPresenter get() {
    // Providers are evaluated left to right: rating use case, complaint reasons, local profile,
    // then navigation; an exception from one skips the rest and the module call.
    return provideTalkPartnerRatingPresenter(module, rateTalkUseCaseProvider.get(), getTalkComplaintReasonsUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Equivalent to the constructor with the same five arguments.
   */
  public static TalkPartnerRatingModule_ProvideTalkPartnerRatingPresenterFactory create(
      TalkPartnerRatingModule module, Provider<RateTalkUseCase> rateTalkUseCaseProvider,
      Provider<GetTalkComplaintReasonsUseCase> getTalkComplaintReasonsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider) {
    return new TalkPartnerRatingModule_ProvideTalkPartnerRatingPresenterFactory(module, rateTalkUseCaseProvider, getTalkComplaintReasonsUseCaseProvider, getLocalProfileUseCaseProvider, navigationManagerProvider);
  }

  /**
   * Usable with already resolved dependencies and no factory instance; checkNotNullFromProvides
   * throws a NullPointerException when the module returns null, so a non-null result is
   * guaranteed.
   */
  public static TalkPartnerRatingContract.ITalkPartnerRatingPresenter provideTalkPartnerRatingPresenter(
      TalkPartnerRatingModule instance, RateTalkUseCase rateTalkUseCase,
      GetTalkComplaintReasonsUseCase getTalkComplaintReasonsUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase, INavigationManager navigationManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideTalkPartnerRatingPresenter(rateTalkUseCase, getTalkComplaintReasonsUseCase, getLocalProfileUseCase, navigationManager));
  }
}
