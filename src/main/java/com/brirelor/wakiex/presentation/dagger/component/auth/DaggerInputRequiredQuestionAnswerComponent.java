/*
 * Builds the presenter for the required question-answer input screen from an AppComponent and an
 * InputRequiredQuestionAnswerModule. Builder collects both inputs, and
 * InputRequiredQuestionAnswerComponentImpl wires its providers once in initialize. getPresenter
 * then pulls the presenter through those providers. Repositories, preferences and the two executor
 * objects are read from the AppComponent through small adapter providers. Three use cases are
 * built from them by their factories and passed, with the preferences, to the module's presenter
 * factory. The presenter provider is cached, so one component instance hands out one presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredQuestionAnswerContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetCallTutorialUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetCallTutorialUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.ChooseCarouselBoostTopicUseCase;
import com.brirelor.wakiex.domain.interactor.feed.ChooseCarouselBoostTopicUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredQuestionAnswerModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredQuestionAnswerModule_ProvideInputRequiredQuestionAnswerPresenterFactory;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers can reach the private implementation only through builder() and build().
 */
public final class DaggerInputRequiredQuestionAnswerComponent {
  /**
   * Each call returns a new Builder with neither the module nor the parent component set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once with a NullPointerException, so a value can be missing at
   * build() only if its setter was never called.
   */
  public static final class Builder {
    private InputRequiredQuestionAnswerModule inputRequiredQuestionAnswerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Optional: if this is never called, build() makes a module with its no-argument constructor.
     */
    public Builder inputRequiredQuestionAnswerModule(
        InputRequiredQuestionAnswerModule inputRequiredQuestionAnswerModule) {
      this.inputRequiredQuestionAnswerModule = Preconditions.checkNotNull(inputRequiredQuestionAnswerModule);
      return this;
    }

    /**
     * Required: build() fails if this was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Supplies a default module when none was given, then throws IllegalStateException if
     * appComponent is unset. The module must exist before the implementation is constructed,
     * because initialize hands it to the presenter factory.
     */
    public InputRequiredQuestionAnswerComponent build() {
      if (inputRequiredQuestionAnswerModule == null) {
        this.inputRequiredQuestionAnswerModule = new InputRequiredQuestionAnswerModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InputRequiredQuestionAnswerComponentImpl(inputRequiredQuestionAnswerModule, appComponent);
    }
  }

  /**
   * Holds the provider chain for one component; each instance keeps its own cached presenter.
   */
  private static final class InputRequiredQuestionAnswerComponentImpl implements InputRequiredQuestionAnswerComponent {
    private final InputRequiredQuestionAnswerComponentImpl inputRequiredQuestionAnswerComponentImpl = this;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<GetCallTutorialUseCase> getCallTutorialUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<ChooseCarouselBoostTopicUseCase> chooseCarouselBoostTopicUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    /**
     * The first get() on this provider builds the presenter, and later calls return that same
     * instance. The use-case providers feeding it are not cached.
     */
    private Provider<InputRequiredQuestionAnswerContract.IInputRequiredQuestionAnswerPresenter> provideInputRequiredQuestionAnswerPresenterProvider;

    /**
     * All wiring happens here. Only adapter objects that refer to AppComponent are created;
     * nothing is read from AppComponent until a provider's get() runs.
     */
    private InputRequiredQuestionAnswerComponentImpl(InputRequiredQuestionAnswerModule inputRequiredQuestionAnswerModuleParam, AppComponent appComponentParam) {

      initialize(inputRequiredQuestionAnswerModuleParam, appComponentParam);
    }

    /**
     * The order of assignments matters. Each factory call stores the provider objects it is
     * passed, so a provider field used as an argument must be assigned first, or null would be
     * captured. For example, getCallTutorialUseCaseProvider needs getThreadExecutorProvider,
     * getPostExecutionThreadProvider and getAuthRepositoryProvider already set. The thread
     * executor and post-execution thread providers are shared by all three use cases.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final InputRequiredQuestionAnswerModule inputRequiredQuestionAnswerModuleParam,
        final AppComponent appComponentParam) {
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      // This factory is unscoped: each get() creates a new GetCallTutorialUseCase from values
      // freshly read from AppComponent.
      this.getCallTutorialUseCaseProvider = GetCallTutorialUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.chooseCarouselBoostTopicUseCaseProvider = ChooseCarouselBoostTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      // The module, the preferences and the three use-case providers go into the presenter
      // factory. DoubleCheck builds the presenter at most once per component, on the first
      // getPresenter call.
      this.provideInputRequiredQuestionAnswerPresenterProvider = DoubleCheck.provider(InputRequiredQuestionAnswerModule_ProvideInputRequiredQuestionAnswerPresenterFactory.create(inputRequiredQuestionAnswerModuleParam, getGlobalPreferencesProvider, getCallTutorialUseCaseProvider, chooseCarouselBoostTopicUseCaseProvider, sendAnalyticsUseCaseProvider));
    }

    /**
     * The first call creates the use cases and reads the dependencies from AppComponent; later
     * calls return the cached presenter.
     */
    @Override
    public InputRequiredQuestionAnswerContract.IInputRequiredQuestionAnswerPresenter getPresenter() {
      return provideInputRequiredQuestionAnswerPresenterProvider.get();
    }

    /**
     * Adapts one AppComponent getter to Provider. Every get() asks AppComponent again and throws
     * NullPointerException if it returns null. The nested providers below follow the same pattern,
     * each for its own getter.
     */
    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }

    /**
     * Passed straight to the presenter factory rather than through a use case.
     */
    private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      GetGlobalPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
      }
    }

    /**
     * Shared by all three use-case factories.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
      }
    }

    /**
     * Shared by all three use-case factories, alongside the thread executor.
     */
    private static final class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
      private final AppComponent appComponent;

      GetPostExecutionThreadProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
      }
    }

    /**
     * Used only by ChooseCarouselBoostTopicUseCase.
     */
    private static final class GetFeedRepositoryProvider implements Provider<IFeedRepository> {
      private final AppComponent appComponent;

      GetFeedRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFeedRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFeedRepository());
      }
    }

    /**
     * Used only by SendAnalyticsUseCase.
     */
    private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
      private final AppComponent appComponent;

      GetAnalyticsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
      }
    }
  }
}
