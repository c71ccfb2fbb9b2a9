/*
 * Builds the object graph behind the visitors screen. The Builder collects a VisitorsModule and an
 * AppComponent, and build() passes both to VisitorsComponentImpl, whose initialize wires a chain
 * of providers. Leaf providers forward each get() to the matching AppComponent accessor and reject
 * a null result. Use-case factories combine the shared thread-executor and post-execution-thread
 * providers with a repository provider, and they all feed the module's presenter factory. Only the
 * presenter provider is wrapped in DoubleCheck, so getPresenter returns one cached instance per
 * component. Nothing is fetched from AppComponent until getPresenter is first called.
 */
package com.brirelor.wakiex.presentation.dagger.component.visitors;

import com.brirelor.wakiex.presentation.mvp.contract.visitors.VisitorsContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorsUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IVisitorRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.visitors.VisitorsModule;
import com.brirelor.wakiex.presentation.dagger.module.visitors.VisitorsModule_ProvideVisitorsPresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Has no instances of its own; builder() is the only way in. It returns a fresh Builder on every
 * call, so two components built from it never share a cached presenter.
 */
public final class DaggerVisitorsComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one provider per dependency of the visitors presenter; each provider is assigned once in
   * initialize and only read afterwards.
   */
  private static final class VisitorsComponentImpl implements VisitorsComponent {
    private final VisitorsComponentImpl visitorsComponentImpl = this;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    /**
     * Shared by four use-case factories; because it forwards to AppComponent on each get, caching
     * the executor is up to AppComponent and not this class.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * Feeds two factories: the visitors list use case and the visitor-counter events use case both
     * read the same repository source.
     */
    private Provider<IVisitorRepository> getVisitorRepositoryProvider;

    private Provider<GetVisitorsUseCase> getVisitorsUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<GetVisitorCounterUpdatedEventsUseCase> getVisitorCounterUpdatedEventsUseCaseProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<Gson> getGsonProvider;

    /**
     * Wrapped in DoubleCheck, so the presenter is built on the first get and the same instance is
     * returned on every later call from this component.
     */
    private Provider<VisitorsContract.IVisitorsPresenter> provideVisitorsPresenterProvider;

    /**
     * Reached only from Builder.build, which has already checked that both arguments are set.
     */
    private VisitorsComponentImpl(VisitorsModule visitorsModuleParam, AppComponent appComponentParam) {
      initialize(visitorsModuleParam, appComponentParam);
    }

    /**
     * Order matters: each factory's create receives the current field value, so a provider must be
     * assigned before any line that passes it on. If the presenter line ran first, it would
     * capture null providers and fail on the first getPresenter.
     */
    private void initialize(final VisitorsModule visitorsModuleParam,
        final AppComponent appComponentParam) {
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // The takeoff-status use case depends only on the auth repository and not on the executor
      // pair.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getVisitorRepositoryProvider = new GetVisitorRepositoryProvider(appComponentParam);
      // Example of the common shape: thread executor plus post-execution thread plus one
      // repository provider, passed in that order to the factory.
      this.getVisitorsUseCaseProvider = GetVisitorsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getVisitorRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getVisitorCounterUpdatedEventsUseCaseProvider = GetVisitorCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getVisitorRepositoryProvider);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      // The nine providers after the module must match the order of the module factory's create
      // parameters; the DoubleCheck wrapper is what makes the presenter a per-component single
      // instance.
      this.provideVisitorsPresenterProvider = DoubleCheck.provider(VisitorsModule_ProvideVisitorsPresenterFactory.create(visitorsModuleParam, getLocalTakeoffStatusUseCaseProvider, getVisitorsUseCaseProvider, sendAnalyticsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getVisitorCounterUpdatedEventsUseCaseProvider, getGlobalPreferencesProvider, getNavigationManagerProvider, getPaidFeaturesManagerProvider, getGsonProvider));
    }

    @Override
    public VisitorsContract.IVisitorsPresenter getPresenter() {
      // The first call resolves the whole chain, so a null from any AppComponent accessor surfaces
      // here as an exception from checkNotNullFromComponent rather than at build time.
      return provideVisitorsPresenterProvider.get();
    }

    /**
     * Each leaf provider follows one pattern: keep the AppComponent and ask it again on every get,
     * with no caching at this level.
     */
    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        // checkNotNullFromComponent throws a NullPointerException if the AppComponent accessor
        // returns null, and passes a non-null value through.
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }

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

    private static final class GetVisitorRepositoryProvider implements Provider<IVisitorRepository> {
      private final AppComponent appComponent;

      GetVisitorRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IVisitorRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVisitorRepository());
      }
    }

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

    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }

    private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
      private final AppComponent appComponent;

      GetPaidFeaturesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
      }
    }

    /**
     * Same forwarding pattern for Gson; the presenter receives whatever instance AppComponent
     * returns at the time the presenter is first built.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }
  }

  /**
   * Both setters are required; build fails if either one was never called.
   */
  public static final class Builder {
    private VisitorsModule visitorsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder visitorsModule(VisitorsModule visitorsModule) {
      // A null argument is rejected right away, so a stored field is either unset or non-null.
      this.visitorsModule = Preconditions.checkNotNull(visitorsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Calling a setter twice keeps only the last value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public VisitorsComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the class whose setter was
      // skipped.
      Preconditions.checkBuilderRequirement(visitorsModule, VisitorsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build call makes a new component with its own presenter cache, even when it reuses
      // the same module and AppComponent.
      return new VisitorsComponentImpl(visitorsModule, appComponent);
    }
  }
}
