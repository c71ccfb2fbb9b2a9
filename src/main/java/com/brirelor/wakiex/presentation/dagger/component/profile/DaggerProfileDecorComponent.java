/*
 * Builds the dependency graph for the profile decoration screen. The Builder requires both a
 * ProfileDecorModule and an AppComponent, and ProfileDecorComponentImpl turns them into providers
 * in initialize. Executors, repositories, the paid-features manager, navigation and global
 * preferences come from AppComponent through wrapper providers that query it on each get(). Eight
 * use cases are built from these: seven pair the thread executor and post-execution thread with
 * the paid-features, user or analytics repository, while the takeoff-status one takes only the
 * auth repository. A DoubleCheck-wrapped presenter factory consumes the module and twelve
 * providers, so getPresenter creates one presenter per component and reuses it.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetProfileDecorDataUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetProfileDecorDataUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.ChangeProfileBackgroundUseCase;
import com.brirelor.wakiex.domain.interactor.users.ChangeProfileBackgroundUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.ResetProfileBackgroundUseCase;
import com.brirelor.wakiex.domain.interactor.users.ResetProfileBackgroundUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileDecorUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileDecorUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase;
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileDecorModule;
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileDecorModule_ProvideProfileDecorPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileDecorContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerProfileDecorComponent {
  /**
   * Both profileDecorModule and appComponent must be set before build(), or it throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only holds providers; AppComponent is not queried and no use case exists until getPresenter
   * first runs.
   */
  private static final class ProfileDecorComponentImpl implements ProfileDecorComponent {
    private ProfileDecorComponentImpl(ProfileDecorModule profileDecorModule,
        AppComponent appComponent) {
      initialize(profileDecorModule, appComponent);
    }

    /**
     * Provider fields stay null until initialize assigns them in dependency order.
     */
    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<GetProfileDecorDataUseCase> getProfileDecorDataUseCaseProvider;

    /**
     * The one use case here built without the executor pair.
     */
    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<ChangeProfileBackgroundUseCase> changeProfileBackgroundUseCaseProvider;

    private Provider<ResetProfileBackgroundUseCase> resetProfileBackgroundUseCaseProvider;

    private Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider;

    private Provider<SaveProfileDecorUseCase> saveProfileDecorUseCaseProvider;

    private Provider<GetUserGiftsInfoUseCase> getUserGiftsInfoUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    /**
     * The only memoized provider in this component; it holds the presenter.
     */
    private Provider<ProfileDecorContract.IProfileDecorPresenter> provideProfileDecorPresenter$app_releaseProvider;

    private final ProfileDecorComponentImpl profileDecorComponentImpl = this;

    private void initialize(final ProfileDecorModule profileDecorModule,
        final AppComponent appComponent) {
      // The auth repository is assigned first because the takeoff use case on the next line
      // captures it; that use case needs no executors, so those come after.
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
      // create() receives only the auth repository provider.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      // The paid-features repository must exist before the two use cases that capture it: decor
      // data here and gift info further down.
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponent);
      this.getProfileDecorDataUseCaseProvider = GetProfileDecorDataUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponent);
      // Change, reset, upload and save all share the same executor pair and user repository
      // providers.
      this.changeProfileBackgroundUseCaseProvider = ChangeProfileBackgroundUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.resetProfileBackgroundUseCaseProvider = ResetProfileBackgroundUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.uploadAvatarUseCaseProvider = UploadAvatarUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.saveProfileDecorUseCaseProvider = SaveProfileDecorUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // Reads the same paid-features repository provider as the decor-data use case.
      this.getUserGiftsInfoUseCaseProvider = GetUserGiftsInfoUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponent);
      // The analytics repository provider was assigned on the line above, which this create() call
      // depends on.
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      // The paid-features manager, navigation and preferences go straight to the presenter
      // factory, with no use case in between.
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponent);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponent);
      // The module plus twelve providers, in the order create() expects. DoubleCheck runs the
      // provide method on the first get() only and returns that same presenter afterwards, with
      // locking for concurrent callers.
      this.provideProfileDecorPresenter$app_releaseProvider = DoubleCheck.provider(ProfileDecorModule_ProvideProfileDecorPresenter$app_releaseFactory.create(profileDecorModule, getLocalTakeoffStatusUseCaseProvider, getProfileDecorDataUseCaseProvider, getGetLocalProfileUseCaseProvider, changeProfileBackgroundUseCaseProvider, resetProfileBackgroundUseCaseProvider, uploadAvatarUseCaseProvider, saveProfileDecorUseCaseProvider, getUserGiftsInfoUseCaseProvider, sendAnalyticsUseCaseProvider, getPaidFeaturesManagerProvider, getNavigationManagerProvider, getGlobalPreferencesProvider));
    }

    @Override
    public ProfileDecorContract.IProfileDecorPresenter getPresenter() {
      // Returns the cached presenter; repeated calls on one component never build a second one.
      return provideProfileDecorPresenter$app_releaseProvider.get();
    }

    /**
     * Asks AppComponent on every get(). A null result makes checkNotNullFromComponent throw a
     * NullPointerException; each wrapper below follows this rule.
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

    /**
     * Read by the decor-data and gift-info use cases.
     */
    private static final class GetPaidFeaturesRepositoryProvider implements Provider<IPaidFeaturesRepository> {
      private final AppComponent appComponent;

      GetPaidFeaturesRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesRepository());
      }
    }

    /**
     * Passes along AppComponent's local-profile use case directly, instead of building one from
     * this component's executors.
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
     * Hands the manager from AppComponent straight to the presenter factory.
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

    /**
     * Supplies the AppPreferences instance that AppComponent returns from getGlobalPreferences.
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
  }

  public static final class Builder {
    /**
     * Unlike the contacts builder, there is no fallback: build() rejects a missing module.
     */
    private ProfileDecorModule profileDecorModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder profileDecorModule(ProfileDecorModule profileDecorModule) {
      // checkNotNull throws a NullPointerException on null, so an explicit null fails here rather
      // than in build().
      this.profileDecorModule = Preconditions.checkNotNull(profileDecorModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProfileDecorComponent build() {
      // Throws an IllegalStateException naming ProfileDecorModule if the module was never set.
      Preconditions.checkBuilderRequirement(profileDecorModule, ProfileDecorModule.class);
      // The same requirement applies to AppComponent; both checks run before any wiring.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() yields an independent component with its own presenter cache.
      return new ProfileDecorComponentImpl(profileDecorModule, appComponent);
    }
  }
}
