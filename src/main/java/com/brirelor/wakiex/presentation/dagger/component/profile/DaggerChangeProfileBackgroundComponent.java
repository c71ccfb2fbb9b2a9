/*
 * Builds the change-profile-background presenter with Dagger from one module and a parent
 * AppComponent. The Builder collects both inputs and the private constructor runs initialize once.
 * initialize chains providers: adapter classes pull the executor, post-execution thread,
 * repositories, local-profile use case, paid-features manager and navigation manager out of the
 * AppComponent, two use-case factories each combine the executor pair with one repository, and the
 * module's presenter factory receives everything. getPresenter reads the final provider, which is
 * memoized, so each component instance hands out a single presenter. Nothing is fetched from the
 * AppComponent until that presenter is first requested.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ChangeProfileBackgroundContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftListUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.ChangeProfileBackgroundUseCase;
import com.brirelor.wakiex.domain.interactor.users.ChangeProfileBackgroundUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.profile.ChangeProfileBackgroundModule;
import com.brirelor.wakiex.presentation.dagger.module.profile.ChangeProfileBackgroundModule_ProvideChangeProfileBackgroundPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangeProfileBackgroundComponent implements ChangeProfileBackgroundComponent {
  /**
   * This and the other AppComponent-backed providers below hold no value of their own; each get()
   * calls the matching AppComponent getter afresh.
   */
  private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<IUserRepository> getProfileRepositoryProvider;

  /**
   * Built by its use-case factory from the executor, post-execution thread and profile repository
   * providers, and not wrapped in DoubleCheck like the presenter provider.
   */
  private Provider<ChangeProfileBackgroundUseCase> changeProfileBackgroundUseCaseProvider;

  private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

  private Provider<GetUserGiftListUseCase> getUserGiftListUseCaseProvider;

  private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

  private Provider<INavigationManager> getNavigationManagerProvider;

  /**
   * Wrapped in DoubleCheck, so the module's presenter method runs on the first get() only and
   * later calls return that same instance; double-checked locking keeps concurrent first calls to
   * one instance.
   */
  private Provider<ChangeProfileBackgroundContract.IChangeProfileBackgroundPresenter>
      provideChangeProfileBackgroundPresenter$app_releaseProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked both
   * arguments for null.
   */
  private DaggerChangeProfileBackgroundComponent(
      ChangeProfileBackgroundModule changeProfileBackgroundModuleParam,
      AppComponent appComponentParam) {
    initialize(changeProfileBackgroundModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider passed into a factory must be assigned first, because the
   * factories keep the provider references given to create, and a field still null at that point
   * would be kept as null. The executor and post-execution-thread providers are created once and
   * shared by both use-case factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ChangeProfileBackgroundModule changeProfileBackgroundModule,
      final AppComponent appComponent) {
    this.getGetLocalProfileUseCaseProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getGetLocalProfileUseCase(
            appComponent);
    this.getThreadExecutorProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getThreadExecutor(
            appComponent);
    this.getPostExecutionThreadProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPostExecutionThread(
            appComponent);
    this.getProfileRepositoryProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getProfileRepository(
            appComponent);
    this.changeProfileBackgroundUseCaseProvider =
        ChangeProfileBackgroundUseCase_Factory.create(
            getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
    this.getPaidFeaturesRepositoryProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPaidFeaturesRepository(
            appComponent);
    // Reuses the same executor and post-execution-thread providers as the use case above, paired
    // this time with the paid-features repository.
    this.getUserGiftListUseCaseProvider =
        GetUserGiftListUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getPaidFeaturesRepositoryProvider);
    this.getPaidFeaturesManagerProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPaidFeaturesManager(
            appComponent);
    this.getNavigationManagerProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getNavigationManager(
            appComponent);
    // The presenter factory receives providers rather than instances, so nothing is resolved here;
    // resolution happens when getPresenter first calls get(), and any adapter whose AppComponent
    // getter returns null fails at that moment.
    this.provideChangeProfileBackgroundPresenter$app_releaseProvider =
        DoubleCheck.provider(
            ChangeProfileBackgroundModule_ProvideChangeProfileBackgroundPresenter$app_releaseFactory.create(
                changeProfileBackgroundModule,
                getGetLocalProfileUseCaseProvider,
                changeProfileBackgroundUseCaseProvider,
                getUserGiftListUseCaseProvider,
                getPaidFeaturesManagerProvider,
                getNavigationManagerProvider));
  }

  @Override
  public ChangeProfileBackgroundContract.IChangeProfileBackgroundPresenter getPresenter() {
    // Every call on one component returns the same presenter; a second component built by calling
    // build again gets its own.
    return provideChangeProfileBackgroundPresenter$app_releaseProvider.get();
  }

  /**
   * Collects the two inputs; the setters may be called in any order, and calling one again
   * replaces the earlier value.
   */
  public static final class Builder {
    private ChangeProfileBackgroundModule changeProfileBackgroundModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder changeProfileBackgroundModule(
        ChangeProfileBackgroundModule changeProfileBackgroundModule) {
      // A null module is rejected here with a NullPointerException, before build is ever reached.
      this.changeProfileBackgroundModule =
          Preconditions.checkNotNull(changeProfileBackgroundModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are mandatory: a missing one raises IllegalStateException naming its class.
     * Calling build twice yields two independent components, each with its own memoized presenter.
     */
    public ChangeProfileBackgroundComponent build() {
      if (changeProfileBackgroundModule == null) {
        throw new IllegalStateException(
            ChangeProfileBackgroundModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeProfileBackgroundComponent(changeProfileBackgroundModule, appComponent);
    }
  }

  /**
   * Each adapter of this kind reads its AppComponent getter on every get() and turns a null result
   * into a NullPointerException carrying the message below, so a misconfigured parent fails at
   * first use, not at build time.
   */
  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getNavigationManager
      implements Provider<INavigationManager> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getNavigationManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public INavigationManager get() {
      return Preconditions.checkNotNull(
          appComponent.getNavigationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPaidFeaturesManager
      implements Provider<IPaidFeaturesManager> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPaidFeaturesManager(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IPaidFeaturesManager get() {
      return Preconditions.checkNotNull(
          appComponent.getPaidFeaturesManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPaidFeaturesRepository
      implements Provider<IPaidFeaturesRepository> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPaidFeaturesRepository(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IPaidFeaturesRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getPaidFeaturesRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the IUserRepository that the change-background use-case factory receives.
   */
  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getProfileRepository
      implements Provider<IUserRepository> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getProfileRepository(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IUserRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getProfileRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPostExecutionThread
      implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPostExecutionThread(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(
          appComponent.getPostExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getThreadExecutor
      implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getThreadExecutor(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(
          appComponent.getThreadExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed straight to the presenter factory; unlike the two use cases above, it is taken
   * ready-made from the AppComponent instead of being built here from an executor and a
   * repository.
   */
  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getGetLocalProfileUseCase
      implements Provider<GetLocalProfileUseCase> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getGetLocalProfileUseCase(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GetLocalProfileUseCase get() {
      return Preconditions.checkNotNull(
          appComponent.getGetLocalProfileUseCase(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
