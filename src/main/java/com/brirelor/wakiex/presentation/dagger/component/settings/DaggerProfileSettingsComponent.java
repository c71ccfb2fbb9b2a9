/*
 * Builds the object graph for the profile settings screen and hands out one presenter per
 * component instance. The builder takes a ProfileSettingsModule and an AppComponent. The component
 * wires providers that read the thread executor, post-execution thread, profile repository and
 * local-profile use case from the AppComponent. From these it builds save, delete, restore and
 * profile-updated-event use cases. All of them are passed to the module's presenter factory, whose
 * result is memoized, so each getPresenter call on one component returns the same presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.users.DeleteProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.DeleteProfileUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.RestoreProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.RestoreProfileUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.ProfileSettingsModule;
import com.brirelor.wakiex.presentation.dagger.module.settings.ProfileSettingsModule_ProvideProfileSettingsPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.settings.ProfileSettingsContract;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileSettingsComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds both required inputs until build; a builder field stays null until its setter is called,
   * and calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private ProfileSettingsModule profileSettingsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder profileSettingsModule(ProfileSettingsModule profileSettingsModule) {
      // A null module is rejected here with a NullPointerException, so build only has to tell
      // "never set" from "set".
      this.profileSettingsModule = Preconditions.checkNotNull(profileSettingsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProfileSettingsComponent build() {
      // If either setter was never called, build throws IllegalStateException naming the missing
      // class, before any provider is created.
      Preconditions.checkBuilderRequirement(profileSettingsModule, ProfileSettingsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ProfileSettingsComponentImpl(profileSettingsModule, appComponent);
    }
  }

  /**
   * Owns the providers for one profile settings graph; nothing is built until getPresenter is
   * first called, because initialize only stores providers.
   */
  private static final class ProfileSettingsComponentImpl implements ProfileSettingsComponent {
    private final ProfileSettingsComponentImpl profileSettingsComponentImpl = this;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

    private Provider<DeleteProfileUseCase> deleteProfileUseCaseProvider;

    private Provider<RestoreProfileUseCase> restoreProfileUseCaseProvider;

    private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

    private Provider<ProfileSettingsContract.IProfileSettingsPresenter> provideProfileSettingsPresenterProvider;

    private ProfileSettingsComponentImpl(ProfileSettingsModule profileSettingsModuleParam,
        AppComponent appComponentParam) {

      initialize(profileSettingsModuleParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProfileSettingsModule profileSettingsModuleParam,
        final AppComponent appComponentParam) {
      // These four adapter providers must be assigned first: the factory create calls below
      // capture the provider references passed to them, and a field still null at that point would
      // be captured as null.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      // Each of these factories is unscoped and builds a new use case on every get, pulling
      // executor, post-execution thread and repository from the AppComponent at that moment;
      // because the presenter below is built once, each use case is in practice created once per
      // component.
      this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.deleteProfileUseCaseProvider = DeleteProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.restoreProfileUseCaseProvider = RestoreProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // DoubleCheck makes the first get run the module's presenter method and store the result;
      // any later get returns that stored instance, and the check is thread-safe.
      this.provideProfileSettingsPresenterProvider = DoubleCheck.provider(ProfileSettingsModule_ProvideProfileSettingsPresenterFactory.create(profileSettingsModuleParam, getGetLocalProfileUseCaseProvider, saveProfileUseCaseProvider, deleteProfileUseCaseProvider, restoreProfileUseCaseProvider, getProfileUpdatedEventsUseCaseProvider));
    }

    @Override
    public ProfileSettingsContract.IProfileSettingsPresenter getPresenter() {
      // The first call triggers construction of all five use cases and the presenter; a second
      // call on the same component returns the identical object, while a new component from the
      // builder yields a new presenter.
      return provideProfileSettingsPresenterProvider.get();
    }

    /**
     * Forwards every get to the AppComponent without caching, so what is shared depends on the
     * AppComponent's own scoping; a null return fails fast with a NullPointerException.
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
     * The repository is typed as IUserRepository but read through the AppComponent's
     * getProfileRepository accessor.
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
  }
}
