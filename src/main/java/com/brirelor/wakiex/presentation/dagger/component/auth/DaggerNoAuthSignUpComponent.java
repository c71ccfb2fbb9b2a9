/*
 * Assembles and hands out a single INoAuthSignUpPresenter from shared objects taken out of an
 * AppComponent. The Builder collects a required AppComponent and an optional NoAuthSignUpModule,
 * and build() passes both to the private implementation. Its initialize method chains providers:
 * small adapter classes look up repositories, executors, preferences and helpers on the
 * AppComponent, use-case factories combine those into login, agreement, analytics, token and
 * permission use cases, and the module's presenter factory takes all of them. Only the presenter
 * provider is wrapped in DoubleCheck, so getPresenter builds the presenter on its first call and
 * returns that same instance for the life of the component.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignUpContract;
import com.brirelor.wakiex.data.storage.IMemoryCache;
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider;
import com.brirelor.wakiex.domain.NetworkSettings;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.ClearUserDataUseCase;
import com.brirelor.wakiex.domain.interactor.ClearUserDataUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.FastLoginUseCase;
import com.brirelor.wakiex.domain.interactor.auth.FastLoginUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetAuthAgreementUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetAuthAgreementUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaAppleUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaAppleUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase;
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.RemoveSavedTokenUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RemoveSavedTokenUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.UpdateAuthAgreementUseCase;
import com.brirelor.wakiex.domain.interactor.auth.UpdateAuthAgreementUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetSignSettingsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetSignSettingsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IToolsRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.carousel.Carousel;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.NoAuthSignUpModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.NoAuthSignUpModule_ProvideNoAuthSignUpPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.push.NotificationHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state of its own; a component can only be obtained through builder().
 */
public final class DaggerNoAuthSignUpComponent {
  /**
   * Each call returns a fresh Builder with both fields unset, so settings from one builder never
   * carry over into another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters return the builder so calls can be chained. build() may be called more than once, and
   * each call produces a separate component with its own cached presenter.
   */
  public static final class Builder {
    private NoAuthSignUpModule noAuthSignUpModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Optional input, but null is still rejected here with a NullPointerException rather than
     * later at build time. If this setter is never called, build() supplies a default module.
     */
    public Builder noAuthSignUpModule(NoAuthSignUpModule noAuthSignUpModule) {
      this.noAuthSignUpModule = Preconditions.checkNotNull(noAuthSignUpModule);
      return this;
    }

    /**
     * Required input: every dependency of the presenter other than the module comes from this
     * AppComponent. Passing null fails here with a NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NoAuthSignUpComponent build() {
      // The default module is written back into the builder field. A second build() on the same
      // builder therefore reuses that module instance instead of creating another.
      if (noAuthSignUpModule == null) {
        this.noAuthSignUpModule = new NoAuthSignUpModule();
      }
      // Throws IllegalStateException if appComponent(...) was never called. Unlike the module,
      // this input has no default.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NoAuthSignUpComponentImpl(noAuthSignUpModule, appComponent);
    }
  }

  /**
   * Every provider field is assigned once, in initialize, and never reassigned; getPresenter is
   * the only method that hands anything out.
   */
  private static final class NoAuthSignUpComponentImpl implements NoAuthSignUpComponent {
    private final NoAuthSignUpComponentImpl noAuthSignUpComponentImpl = this;

    /**
     * The Get...Provider fields wrap AppComponent lookups, and the use-case fields come from the
     * use cases' own factories. Of all these fields, only the presenter provider is wrapped in
     * DoubleCheck in this class.
     */
    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<LoginViaFacebookUseCase> loginViaFacebookUseCaseProvider;

    private Provider<LoginViaGoogleUseCase> loginViaGoogleUseCaseProvider;

    private Provider<LoginViaAppleUseCase> loginViaAppleUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<GetAuthAgreementUseCase> getAuthAgreementUseCaseProvider;

    private Provider<UpdateAuthAgreementUseCase> updateAuthAgreementUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<GetSignSettingsUseCase> getSignSettingsUseCaseProvider;

    private Provider<ClearUserDataUseCase> clearUserDataUseCaseProvider;

    private Provider<FastLoginUseCase> fastLoginUseCaseProvider;

    private Provider<RemoveSavedTokenUseCase> removeSavedTokenUseCaseProvider;

    private Provider<IToolsRepository> getToolsRepositoryProvider;

    private Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider;

    private Provider<Carousel> getCarouselProvider;

    private Provider<NetworkSettings> getNetworkSettingsProvider;

    private Provider<NotificationHelper> getNotificationHelperProvider;

    private Provider<IMemoryCache> getMemoryCacheProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<ISavedUserTokensProvider> getSavedUserTokensProvider;

    private Provider<NoAuthSignUpContract.INoAuthSignUpPresenter> provideNoAuthSignUpPresenter$app_releaseProvider;

    /**
     * Both arguments have already been null-checked by the Builder before they reach this
     * constructor.
     */
    private NoAuthSignUpComponentImpl(NoAuthSignUpModule noAuthSignUpModuleParam,
        AppComponent appComponentParam) {

      initialize(noAuthSignUpModuleParam, appComponentParam);
    }

    /**
     * Order matters here. Each factory's create call captures the current value of the provider
     * fields passed to it. The executor, post-execution-thread and repository providers must
     * therefore be assigned before the use-case lines that take them, and every provider before
     * the presenter line. Moving a line above its inputs would hand a null provider to a factory.
     */
    private void initialize(final NoAuthSignUpModule noAuthSignUpModuleParam,
        final AppComponent appComponentParam) {
      // Preferences are assigned first, but only the presenter factory at the end consumes them;
      // no use case here takes them.
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // The Facebook, Google and Apple login use cases all receive the same three inputs: the
      // thread executor, the post-execution thread and the auth repository provider.
      this.loginViaFacebookUseCaseProvider = LoginViaFacebookUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.loginViaGoogleUseCaseProvider = LoginViaGoogleUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.loginViaAppleUseCaseProvider = LoginViaAppleUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      // This use case is taken ready-made from the AppComponent rather than built from a factory
      // here. Its construction is therefore decided outside this component.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getAuthAgreementUseCaseProvider = GetAuthAgreementUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.updateAuthAgreementUseCaseProvider = UpdateAuthAgreementUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      // Takes only the auth repository, with no executor or post-execution thread, unlike most use
      // cases here. ClearUserDataUseCase below has the same single input.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      // Only the sign-settings use case uses this user repository provider.
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      this.getSignSettingsUseCaseProvider = GetSignSettingsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.clearUserDataUseCaseProvider = ClearUserDataUseCase_Factory.create(getAuthRepositoryProvider);
      this.fastLoginUseCaseProvider = FastLoginUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.removeSavedTokenUseCaseProvider = RemoveSavedTokenUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      // The tools repository feeds only the device-permissions use case.
      this.getToolsRepositoryProvider = new GetToolsRepositoryProvider(appComponentParam);
      this.sendDevicePermissionsUseCaseProvider = SendDevicePermissionsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getToolsRepositoryProvider);
      // From here down to the saved-token lookup, each provider goes straight to the presenter
      // factory without being wrapped in a use case.
      this.getCarouselProvider = new GetCarouselProvider(appComponentParam);
      this.getNetworkSettingsProvider = new GetNetworkSettingsProvider(appComponentParam);
      this.getNotificationHelperProvider = new GetNotificationHelperProvider(appComponentParam);
      this.getMemoryCacheProvider = new GetMemoryCacheProvider(appComponentParam);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getSavedUserTokensProvider = new GetSavedUserTokensProviderProvider(appComponentParam);
      // DoubleCheck memoizes the module's factory. The first get() runs that factory with the
      // module and all 21 providers, and every later get() returns the stored presenter. A
      // presenter therefore lives exactly as long as this component object.
      this.provideNoAuthSignUpPresenter$app_releaseProvider = DoubleCheck.provider(NoAuthSignUpModule_ProvideNoAuthSignUpPresenter$app_releaseFactory.create(noAuthSignUpModuleParam, getGlobalPreferencesProvider, loginViaFacebookUseCaseProvider, loginViaGoogleUseCaseProvider, loginViaAppleUseCaseProvider, getGetLocalProfileUseCaseProvider, getAuthAgreementUseCaseProvider, updateAuthAgreementUseCaseProvider, sendAnalyticsUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getSignSettingsUseCaseProvider, clearUserDataUseCaseProvider, fastLoginUseCaseProvider, removeSavedTokenUseCaseProvider, sendDevicePermissionsUseCaseProvider, getCarouselProvider, getNetworkSettingsProvider, getNotificationHelperProvider, getMemoryCacheProvider, getPaidFeaturesManagerProvider, getNavigationManagerProvider, getSavedUserTokensProvider));
    }

    /**
     * Repeated calls on one component return the same presenter. A component from a different
     * build() call returns a different presenter.
     */
    @Override
    public NoAuthSignUpContract.INoAuthSignUpPresenter getPresenter() {
      return provideNoAuthSignUpPresenter$app_releaseProvider.get();
    }

    /**
     * Each nested adapter holds only the AppComponent and asks it again on every get(). Whether
     * the returned object is shared therefore depends on the AppComponent, not on this class.
     */
    private static final class GetToolsRepositoryProvider implements Provider<IToolsRepository> {
      private final AppComponent appComponent;

      GetToolsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IToolsRepository get() {
        // checkNotNullFromComponent turns a null result from the AppComponent into a
        // NullPointerException at lookup time. This stops null from reaching a use case or the
        // presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getToolsRepository());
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

    /**
     * The doubled name follows the Get + looked-up type + Provider pattern, and the looked-up type
     * is itself named ISavedUserTokensProvider.
     */
    private static final class GetSavedUserTokensProviderProvider implements Provider<ISavedUserTokensProvider> {
      private final AppComponent appComponent;

      GetSavedUserTokensProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ISavedUserTokensProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSavedUserTokensProvider());
      }
    }

    /**
     * Supplies the IUserRepository type, although the AppComponent accessor it calls is
     * getProfileRepository.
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

    private static final class GetNotificationHelperProvider implements Provider<NotificationHelper> {
      private final AppComponent appComponent;

      GetNotificationHelperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NotificationHelper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNotificationHelper());
      }
    }

    private static final class GetNetworkSettingsProvider implements Provider<NetworkSettings> {
      private final AppComponent appComponent;

      GetNetworkSettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NetworkSettings get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkSettings());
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

    private static final class GetMemoryCacheProvider implements Provider<IMemoryCache> {
      private final AppComponent appComponent;

      GetMemoryCacheProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IMemoryCache get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMemoryCache());
      }
    }

    /**
     * Its value reaches only the presenter factory, never a use case.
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
     * Supplies a whole use case rather than a repository. Each get() asks the AppComponent again,
     * so the presenter receives whatever instance the AppComponent returns at that moment.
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

    private static final class GetCarouselProvider implements Provider<Carousel> {
      private final AppComponent appComponent;

      GetCarouselProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Carousel get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCarousel());
      }
    }

    /**
     * Nine of the use-case factories in initialize share this one adapter object, and each reaches
     * the AppComponent through it.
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
     * Used only by the analytics use-case factory.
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
