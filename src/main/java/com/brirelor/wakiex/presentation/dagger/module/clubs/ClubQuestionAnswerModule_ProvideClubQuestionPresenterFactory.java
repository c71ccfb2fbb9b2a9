/*
 * Supplies a question-and-answer presenter by passing a module instance, a club-fetch use case and
 * a club-request use case to the module's provides method. The constructor or create stores the
 * module and the two providers. Each get() then pulls one value from each provider and delegates
 * to the static helper, which rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubQuestionAnswerContract;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.SendClubRequestUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubQuestionAnswerModule_ProvideClubQuestionPresenterFactory implements Factory<ClubQuestionAnswerContract.IClubQuestionAnswerPresenter> {
  private final ClubQuestionAnswerModule module;

  private final Provider<GetClubUseCase> getClubUseCaseProvider;

  private final Provider<SendClubRequestUseCase> sendClubRequestUseCaseProvider;

  public ClubQuestionAnswerModule_ProvideClubQuestionPresenterFactory(
      ClubQuestionAnswerModule module, Provider<GetClubUseCase> getClubUseCaseProvider,
      Provider<SendClubRequestUseCase> sendClubRequestUseCaseProvider) {
    this.module = module;
    this.getClubUseCaseProvider = getClubUseCaseProvider;
    this.sendClubRequestUseCaseProvider = sendClubRequestUseCaseProvider;
  }

  @Override
  public ClubQuestionAnswerContract.IClubQuestionAnswerPresenter get() {
    // Both providers are queried on every call, left to right. This factory keeps no presenter, so
    // repeat calls return whatever the module method builds each time.
    return provideClubQuestionPresenter(module, getClubUseCaseProvider.get(), sendClubRequestUseCaseProvider.get());
  }

  public static ClubQuestionAnswerModule_ProvideClubQuestionPresenterFactory create(
      ClubQuestionAnswerModule module, Provider<GetClubUseCase> getClubUseCaseProvider,
      Provider<SendClubRequestUseCase> sendClubRequestUseCaseProvider) {
    return new ClubQuestionAnswerModule_ProvideClubQuestionPresenterFactory(module, getClubUseCaseProvider, sendClubRequestUseCaseProvider);
  }

  /**
   * Callers that already hold both use cases can use this directly and skip the providers.
   */
  public static ClubQuestionAnswerContract.IClubQuestionAnswerPresenter provideClubQuestionPresenter(
      ClubQuestionAnswerModule instance, GetClubUseCase gcuc,
      SendClubRequestUseCase scruc) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // presenter never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideClubQuestionPresenter(gcuc, scruc));
  }
}
