/*
 * Assembles the presenter for the required-fields step from an InputRequiredFieldsModule and an
 * AppComponent. The Builder insists on both. InputRequiredFiledsComponentImpl.initialize() turns
 * AppComponent getters into providers, builds six use-case factories on top of them, and passes
 * the module plus nine providers to the presenter factory. The thread-executor and
 * post-execution-thread providers are read by five of those use cases, and the profile-repository
 * provider by three. getPresenter() builds the presenter once per component instance and then
 * returns that cached instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetNewbieOnboardingDataUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetNewbieOnboardingDataUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.SkipUploadAvatarUseCase;
import com.brirelor.wakiex.domain.interactor.users.SkipUploadAvatarUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase;
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredFieldsModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredFieldsModule_ProvideInputRequiredFieldsPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInputRequiredFiledsComponent {
  /**
   * Each call starts a fresh Builder with neither dependency set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private InputRequiredFieldsModule inputRequiredFieldsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null module throws NullPointerException immediately. A second call overwrites the first
     * value.
     */
    public Builder inputRequiredFieldsModule(InputRequiredFieldsModule inputRequiredFieldsModule) {
      this.inputRequiredFieldsModule = Preconditions.checkNotNull(inputRequiredFieldsModule);
      return this;
    }

    /**
     * The AppComponent passed here is the only source of every shared object this component uses.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module or AppComponent makes checkBuilderRequirement throw IllegalStateException.
     * The returned type keeps the "Fileds" spelling of the component interface.
     */
    public InputRequiredFiledsComponent build() {
      Preconditions.checkBuilderRequirement(inputRequiredFieldsModule, InputRequiredFieldsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new InputRequiredFiledsComponentImpl(inputRequiredFieldsModule, appComponent);
    }
  }

  private static final class InputRequiredFiledsComponentImpl implements InputRequiredFiledsComponent {
    private final InputRequiredFiledsComponentImpl inputRequiredFiledsComponentImpl = this;

    /**
     * This provider comes straight from AppComponent and is passed unchanged to the presenter
     * factory, with no use case in between.
     */
    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

    /**
     * Unlike the other use-case providers, this one is not assembled in this class; it is fetched
     * from AppComponent.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<SkipUploadAvatarUseCase> skipUploadAvatarUseCaseProvider;

    private Provider<UploadAvatarUseCase> uploadAvatarUseCaseProvider;

    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<GetNewbieOnboardingDataUseCase> getNewbieOnboardingDataUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    /**
     * This provider reaches the presenter directly, without going through any use case.
     */
    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<InputRequiredFieldsContract.IInputRequiredFieldsPresenter> provideInputRequiredFieldsPresenter$app_releaseProvider;

    private InputRequiredFiledsComponentImpl(InputRequiredFieldsModule inputRequiredFieldsModuleParam,
        AppComponent appComponentParam) {
      initialize(inputRequiredFieldsModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final InputRequiredFieldsModule inputRequiredFieldsModuleParam,
        final AppComponent appComponentParam) {
      // Assignment order is a requirement. Each factory create() call captures the field values at
      // that moment, so every adapter must be set before a factory that takes it. For example,
      // moving the save-profile line above the profile-repository line would pass a null provider.
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      // The save, skip-upload and upload use cases are all built from the same three provider
      // objects: executor, post-execution thread and profile repository.
      this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // An adapter is used here rather than a factory. AppComponent already exposes this use case,
      // so whatever it returns is handed on after a null check.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.skipUploadAvatarUseCaseProvider = SkipUploadAvatarUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.uploadAvatarUseCaseProvider = UploadAvatarUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponentParam);
      // The onboarding data use case takes the paid-features repository instead of the profile
      // repository.
      this.getNewbieOnboardingDataUseCaseProvider = GetNewbieOnboardingDataUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // This use case needs only the auth repository. It is the one use case built here that
      // receives no thread providers.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      // Analytics reuses the same executor pair as the profile use cases, with its own repository
      // adapter.
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      // DoubleCheck caches the presenter. Only the first get() runs the module's factory and pulls
      // from the nine providers; later calls return that same presenter.
      this.provideInputRequiredFieldsPresenter$app_releaseProvider = DoubleCheck.provider(InputRequiredFieldsModule_ProvideInputRequiredFieldsPresenter$app_releaseFactory.create(inputRequiredFieldsModuleParam, getGlobalPreferencesProvider, saveProfileUseCaseProvider, getGetLocalProfileUseCaseProvider, skipUploadAvatarUseCaseProvider, uploadAvatarUseCaseProvider, getNewbieOnboardingDataUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, sendAnalyticsUseCaseProvider, getPaidFeaturesManagerProvider));
    }

    @Override
    public InputRequiredFieldsContract.IInputRequiredFieldsPresenter getPresenter() {
      // The first call resolves every use case and AppComponent lookup above. A null from any
      // AppComponent getter surfaces here as a NullPointerException.
      return provideInputRequiredFieldsPresenter$app_releaseProvider.get();
    }

    /**
     * Each adapter stores the AppComponent and queries its getter on every get(), without caching.
     * checkNotNullFromComponent throws NullPointerException if the getter yields null. The eight
     * adapters below follow this pattern.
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
     * This adapter hands back whatever AppComponent returns for this use case after the null
     * check, rather than constructing one.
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
     * The paid-features manager goes only to the presenter factory and not to any use case.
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
  }
}
