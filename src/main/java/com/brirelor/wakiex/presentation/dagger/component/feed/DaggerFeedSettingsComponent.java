/*
 * Builds the feed settings presenter from services exposed by an AppComponent. A caller gets a
 * Builder, must supply both the FeedSettingsModule and the AppComponent, and then calls build().
 * The component's constructor wires a provider graph of three locally built use cases: take-off
 * status from the auth repository, and profile saving and analytics sending, which share the
 * executor and post-execution thread. It also passes four AppComponent services straight through
 * to the module's presenter factory. The presenter is created on the first getPresenter() call and
 * reused for the life of that component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.feed;

import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedSettingsContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.feed.FeedSettingsModule;
import com.brirelor.wakiex.presentation.dagger.module.feed.FeedSettingsModule_ProvideFeedSettingsPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedSettingsComponent {
  /**
   * Each call returns a fresh Builder with no inputs set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters throw NullPointerException on null, so an unset field in build() means its setter was
   * never called.
   */
  public static final class Builder {
    private FeedSettingsModule feedSettingsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder feedSettingsModule(FeedSettingsModule feedSettingsModule) {
      this.feedSettingsModule = Preconditions.checkNotNull(feedSettingsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are mandatory here, and the module has no default. A missing input throws
     * IllegalStateException naming its class. The module is checked first, so if neither was set
     * the error names FeedSettingsModule.
     */
    public FeedSettingsComponent build() {
      Preconditions.checkBuilderRequirement(feedSettingsModule, FeedSettingsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FeedSettingsComponentImpl(feedSettingsModule, appComponent);
    }
  }

  /**
   * All provider fields are assigned in initialize, called from the constructor, before
   * getPresenter() can run.
   */
  private static final class FeedSettingsComponentImpl implements FeedSettingsComponent {
    private final FeedSettingsComponentImpl feedSettingsComponentImpl = this;

    /**
     * Providers backed by the AppComponent fetch their value again on each get(), and nothing is
     * cached except the presenter provider.
     */
    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<FeedSettingsContract.IFeedSettingsPresenter> provideFeedSettingsPresenter$app_releaseProvider;

    private FeedSettingsComponentImpl(FeedSettingsModule feedSettingsModuleParam,
        AppComponent appComponent) {

      initialize(feedSettingsModuleParam, appComponent);
    }

    /**
     * Assignments follow dependency order: each factory create call must see provider fields that
     * are already set. For example, saveProfileUseCaseProvider needs the executor, post-execution
     * thread and profile repository providers assigned on the lines before it, and moving it
     * earlier would pass null providers into the factory.
     */
    private void initialize(final FeedSettingsModule feedSettingsModuleParam,
        final AppComponent appComponent) {
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponent);
      // Saving the profile goes through the IUserRepository, which is obtained from the
      // AppComponent's getProfileRepository().
      this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponent);
      // The analytics use case reuses the same executor and post-execution thread providers as the
      // save-profile use case, with its own repository.
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      // Preferences, paid features manager and navigation manager come straight from the
      // AppComponent with no local wrapping.
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponent);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponent);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
      // DoubleCheck.provider memoizes the module's provide method: it runs once, on the first
      // get(), with seven dependency providers, and later gets return the same presenter with
      // thread-safe initialization.
      this.provideFeedSettingsPresenter$app_releaseProvider = DoubleCheck.provider(FeedSettingsModule_ProvideFeedSettingsPresenter$app_releaseFactory.create(feedSettingsModuleParam, getLocalTakeoffStatusUseCaseProvider, getGetLocalProfileUseCaseProvider, saveProfileUseCaseProvider, sendAnalyticsUseCaseProvider, getGlobalPreferencesProvider, getPaidFeaturesManagerProvider, getNavigationManagerProvider));
    }

    @Override
    public FeedSettingsContract.IFeedSettingsPresenter getPresenter() {
      // The first call builds the presenter, and later calls on this component return the cached
      // one.
      return provideFeedSettingsPresenter$app_releaseProvider.get();
    }

    /**
     * Adapts the AppComponent getter to a Provider. Each get() calls it again, and
     * checkNotNullFromComponent throws NullPointerException if the AppComponent returns null.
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
     * Same adapter pattern, passing the AppComponent's local profile use case straight through.
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    /**
     * Same adapter pattern, for the thread executor shared by both locally built background use
     * cases.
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
     * Same adapter pattern, for the post-execution thread shared by those same use cases.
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
     * Same adapter pattern, exposing getProfileRepository() under the IUserRepository type.
     */
    private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
      private final AppComponent appComponent;

      GetProfileRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IUserRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
      }
    }

    /**
     * Same adapter pattern, for the analytics repository.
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

    /**
     * Same adapter pattern, for the app-wide preferences object.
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
     * Same adapter pattern, for the paid features manager.
     */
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
     * Same adapter pattern, for the navigation manager.
     */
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
  }
}
