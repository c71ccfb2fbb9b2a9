/*
 * Builds the dice-topic presenter from objects supplied by an AppComponent. The Builder collects a
 * DiceTopicModule and an AppComponent, and build() hands both to the private constructor, which
 * wires every provider once in initialize. Four small adapter classes fetch the thread executor,
 * post-execution thread, topic repository and local-profile use case from the AppComponent each
 * time they are asked. The executor, thread and repository providers feed the factories of the two
 * topic use cases. Those use cases and the profile use case then feed the module's presenter
 * factory, whose result is cached so that getPesenter hands back one shared presenter per
 * component.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.DiceTopicContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromDicedUseCase;
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromDicedUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.GetRandomDiceTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRandomDiceTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.topic.DiceTopicModule;
import com.brirelor.wakiex.presentation.dagger.module.topic.DiceTopicModule_ProvidePresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDiceTopicComponent implements DiceTopicComponent {
  private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<ITopicRepository> getTopicRepositoryProvider;

  /**
   * These two use case providers are not wrapped in DoubleCheck, so this component adds no caching
   * to them.
   */
  private Provider<GetRandomDiceTopicUseCase> getRandomDiceTopicUseCaseProvider;

  private Provider<CreateTopicFromDicedUseCase> createTopicFromDicedUseCaseProvider;

  /**
   * Holds a DoubleCheck provider: the first get() builds the presenter, and every later get() on
   * this component returns that same object.
   */
  private Provider<DiceTopicContract.IDiceTopicPresenter> providePresenterProvider;

  private DaggerDiceTopicComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four adapter providers must be assigned before the use case factories are created, because
   * those factories receive the field values at creation time and would be given null if the order
   * were swapped.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getGetLocalProfileUseCaseProvider =
        new GetLocalProfileUseCaseProvider(builder.appComponent);
    this.getThreadExecutorProvider = new ThreadExecutorProvider(builder.appComponent);
    this.getPostExecutionThreadProvider = new PostExecutionThreadProvider(builder.appComponent);
    this.getTopicRepositoryProvider = new TopicRepositoryProvider(builder.appComponent);
    this.getRandomDiceTopicUseCaseProvider =
        GetRandomDiceTopicUseCase_Factory.create(
            getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
    this.createTopicFromDicedUseCaseProvider =
        CreateTopicFromDicedUseCase_Factory.create(
            getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
    // The presenter factory receives the two use case providers themselves, not built instances,
    // so the use cases are created only when the presenter is first requested.
    this.providePresenterProvider =
        DoubleCheck.provider(
            DiceTopicModule_ProvidePresenterFactory.create(
                builder.diceTopicModule,
                getGetLocalProfileUseCaseProvider,
                getRandomDiceTopicUseCaseProvider,
                createTopicFromDicedUseCaseProvider));
  }

  /**
   * Every call returns the single cached presenter held by providePresenterProvider.
   */
  @Override
  public DiceTopicContract.IDiceTopicPresenter getPesenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private DiceTopicModule diceTopicModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder diceTopicModule(DiceTopicModule diceTopicModule) {
      // checkNotNull rejects a null argument, so calling this with null throws rather than falling
      // back to the default module.
      this.diceTopicModule = Preconditions.checkNotNull(diceTopicModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a new DiceTopicModule, but a missing AppComponent
     * makes checkBuilderRequirement throw.
     */
    public DiceTopicComponent build() {
      if (diceTopicModule == null) {
        this.diceTopicModule = new DiceTopicModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDiceTopicComponent(this);
    }
  }

  /**
   * Each adapter in this group queries the AppComponent on every get() without caching, and throws
   * NullPointerException with the given message if the AppComponent returns null.
   */
  private static class GetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
    private final AppComponent appComponent;

    GetLocalProfileUseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GetLocalProfileUseCase get() {
      return Preconditions.checkNotNull(
          appComponent.getGetLocalProfileUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(
          appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    PostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(
          appComponent.getPostExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TopicRepositoryProvider implements Provider<ITopicRepository> {
    private final AppComponent appComponent;

    TopicRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ITopicRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getTopicRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
