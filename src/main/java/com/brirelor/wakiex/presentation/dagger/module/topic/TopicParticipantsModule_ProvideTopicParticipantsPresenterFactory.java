/*
 * Builds the topic-participants presenter from TopicParticipantsModule plus a participants use
 * case and a local-profile use case, each held behind a Provider. get() resolves both providers,
 * participants first, and passes the results to the static provide method. That method calls the
 * module and refuses a null presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicParticipantsContract;
import com.brirelor.wakiex.domain.interactor.topic.GetTopicParticipantsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A Dagger Factory, and therefore a javax.inject.Provider, that stores only the module and the two
 * providers.
 */
public final class TopicParticipantsModule_ProvideTopicParticipantsPresenterFactory implements Factory<TopicParticipantsContract.ITopicParticipantsPresenter> {
  private final TopicParticipantsModule module;

  private final Provider<GetTopicParticipantsUseCase> getTopicParticipantsUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  public TopicParticipantsModule_ProvideTopicParticipantsPresenterFactory(
      TopicParticipantsModule module,
      Provider<GetTopicParticipantsUseCase> getTopicParticipantsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider) {
    this.module = module;
    this.getTopicParticipantsUseCaseProvider = getTopicParticipantsUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
  }

  /**
   * Builds a new request to the module on every call. Both providers are resolved again each time,
   * and nothing is cached.
   */
  @Override
  public TopicParticipantsContract.ITopicParticipantsPresenter get() {
    return provideTopicParticipantsPresenter(module, getTopicParticipantsUseCaseProvider.get(), getLocalProfileUseCaseProvider.get());
  }

  public static TopicParticipantsModule_ProvideTopicParticipantsPresenterFactory create(
      TopicParticipantsModule module,
      Provider<GetTopicParticipantsUseCase> getTopicParticipantsUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider) {
    return new TopicParticipantsModule_ProvideTopicParticipantsPresenterFactory(module, getTopicParticipantsUseCaseProvider, getLocalProfileUseCaseProvider);
  }

  public static TopicParticipantsContract.ITopicParticipantsPresenter provideTopicParticipantsPresenter(
      TopicParticipantsModule instance, GetTopicParticipantsUseCase getTopicParticipantsUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of get() always receive a presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideTopicParticipantsPresenter(getTopicParticipantsUseCase, getLocalProfileUseCase));
  }
}
