/*
 * Assembles the online-status settings presenter from an AppComponent. The Builder takes an
 * optional OnlineStatusSettingsModule and a required AppComponent. Construction wires adapters
 * that forward to AppComponent getters and factories for three use cases: saving the profile,
 * profile-updated events, and local takeoff status. These are combined with Gson, the navigation
 * manager and the local-profile use case into a DoubleCheck-wrapped presenter provider.
 * getPresenter builds the presenter on first call and returns the same object afterwards.
 * AppComponent getters are reached lazily, through the adapters' get() methods.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.OnlineStatusSettingsContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.OnlineStatusSettingsModule;
import com.brirelor.wakiex.presentation.dagger.module.settings.OnlineStatusSettingsModule_ProvideOnlineStatusSettingsPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes only builder(), because the implementation and the Builder constructor are private.
 */
public final class DaggerOnlineStatusSettingsComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds one provider graph and one cached presenter per instance. Separate components do not
   * share a presenter.
   */
  private static final class OnlineStatusSettingsComponentImpl implements OnlineStatusSettingsComponent {
    private final OnlineStatusSettingsComponentImpl onlineStatusSettingsComponentImpl = this;

    /**
     * Borrowed whole from AppComponent rather than built from the executor providers below.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * Shared by the save-profile and profile-updated-events factories, so both use cases read the
     * same AppComponent repository source.
     */
    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

    /**
     * Feeds only the takeoff-status use case.
     */
    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

    private Provider<Gson> getGsonProvider;

    /**
     * Like Gson, this is passed straight to the presenter without going through a use case.
     */
    private Provider<INavigationManager> getNavigationManagerProvider;

    /**
     * The only DoubleCheck-wrapped field here, so the presenter is the sole object this component
     * caches.
     */
    private Provider<OnlineStatusSettingsContract.IOnlineStatusSettingsPresenter> provideOnlineStatusSettingsPresenterProvider;

    private OnlineStatusSettingsComponentImpl(
        OnlineStatusSettingsModule onlineStatusSettingsModuleParam,
        AppComponent appComponentParam) {
      initialize(onlineStatusSettingsModuleParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnlineStatusSettingsModule onlineStatusSettingsModuleParam,
        final AppComponent appComponentParam) {
      // Every provider field must be set before a factory that takes it is created, since create
      // receives the field's current value. For example, moving the saveProfile line above the
      // profile-repository line would pass null.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // This factory takes only the auth repository provider, with no thread executor or
      // post-execution thread.
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      // The module's provide method runs once, on the first get(). DoubleCheck then returns that
      // same presenter, even when first calls race on several threads.
      this.provideOnlineStatusSettingsPresenterProvider = DoubleCheck.provider(OnlineStatusSettingsModule_ProvideOnlineStatusSettingsPresenterFactory.create(onlineStatusSettingsModuleParam, getGetLocalProfileUseCaseProvider, saveProfileUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, getGsonProvider, getNavigationManagerProvider));
    }

    @Override
    public OnlineStatusSettingsContract.IOnlineStatusSettingsPresenter getPresenter() {
      // Returns the same presenter on every call for this component instance.
      return provideOnlineStatusSettingsPresenterProvider.get();
    }

    /**
     * Forwards to AppComponent on each get() and stores nothing but the AppComponent reference.
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // A null from AppComponent becomes a NullPointerException here, at lookup time.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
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

    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponent;

      GetNavigationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public INavigationManager get() {
        // Throws NullPointerException if AppComponent yields no navigation manager, before the
        // presenter is constructed.
        return Preconditions.checkNotNullFromComponent(appComponent.getNavigationManager());
      }
    }
  }

  /**
   * Setters can be repeated, with the last value kept. Every build() call produces an independent
   * component.
   */
  public static final class Builder {
    private OnlineStatusSettingsModule onlineStatusSettingsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder onlineStatusSettingsModule(
        OnlineStatusSettingsModule onlineStatusSettingsModule) {
      // Passing null throws NullPointerException immediately. Omitting the call is how the default
      // module is chosen.
      this.onlineStatusSettingsModule = Preconditions.checkNotNull(onlineStatusSettingsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OnlineStatusSettingsComponent build() {
      // The created default is saved in the builder, so a second build() on the same builder
      // reuses that module object.
      if (onlineStatusSettingsModule == null) {
        this.onlineStatusSettingsModule = new OnlineStatusSettingsModule();
      }
      // Throws IllegalStateException when appComponent() was never called, since AppComponent has
      // no default.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new OnlineStatusSettingsComponentImpl(onlineStatusSettingsModule, appComponent);
    }
  }
}
