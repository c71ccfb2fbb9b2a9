/*
 * Produces the dice-topic presenter from the module and three providers: local profile, random
 * topic and topic creation. Each get() call resolves all three providers in order and passes them
 * to the module's providePresenter. The static create method builds the factory, and the static
 * providePresenter turns a null result into an exception.
 */
package com.brirelor.wakiex.presentation.dagger.module.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.DiceTopicContract;
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromDicedUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRandomDiceTopicUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiceTopicModule_ProvidePresenterFactory implements Factory<DiceTopicContract.IDiceTopicPresenter> {
  private final DiceTopicModule module;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<GetRandomDiceTopicUseCase> getRandomDiceTopicUseCaseProvider;

  private final Provider<CreateTopicFromDicedUseCase> createTopicFromDicedUseCaseProvider;

  /**
   * Keeps providers rather than resolved values, so nothing is fetched until get() runs, and a
   * null argument goes unnoticed until then.
   */
  public DiceTopicModule_ProvidePresenterFactory(DiceTopicModule module, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<GetRandomDiceTopicUseCase> getRandomDiceTopicUseCaseProvider, Provider<CreateTopicFromDicedUseCase> createTopicFromDicedUseCaseProvider) {
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.getRandomDiceTopicUseCaseProvider = getRandomDiceTopicUseCaseProvider;
    this.createTopicFromDicedUseCaseProvider = createTopicFromDicedUseCaseProvider;
  }

  @Override
  public DiceTopicContract.IDiceTopicPresenter get() {
    // Arguments are evaluated left to right, so the profile, random-topic and create-topic
    // providers resolve in that order before the module is called once for this request.
    return providePresenter(module, getLocalProfileUseCaseProvider.get(), getRandomDiceTopicUseCaseProvider.get(), createTopicFromDicedUseCaseProvider.get());
  }

  public static DiceTopicModule_ProvidePresenterFactory create(DiceTopicModule module, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<GetRandomDiceTopicUseCase> getRandomDiceTopicUseCaseProvider, Provider<CreateTopicFromDicedUseCase> createTopicFromDicedUseCaseProvider) {
    return new DiceTopicModule_ProvidePresenterFactory(module, getLocalProfileUseCaseProvider, getRandomDiceTopicUseCaseProvider, createTopicFromDicedUseCaseProvider);
  }

  /**
   * Static so the module can be called with already resolved dependencies while keeping the null
   * check below.
   */
  public static DiceTopicContract.IDiceTopicPresenter providePresenter(DiceTopicModule instance, GetLocalProfileUseCase getLocalProfileUseCase, GetRandomDiceTopicUseCase getRandomDiceTopicUseCase, CreateTopicFromDicedUseCase createTopicFromDicedUseCase) {
    // A null presenter from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(getLocalProfileUseCase, getRandomDiceTopicUseCase, createTopicFromDicedUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
