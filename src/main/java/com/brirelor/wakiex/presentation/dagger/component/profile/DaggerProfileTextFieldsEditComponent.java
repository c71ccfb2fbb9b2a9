/*
 * Assembles the presenter for editing profile text fields from a module and the app-wide
 * AppComponent. Builder collects both inputs, and build() hands them to
 * ProfileTextFieldsEditComponentImpl, whose initialize wires a chain of providers. Small adapters
 * pull the thread executor, post-execution thread, profile repository and local-profile use case
 * out of AppComponent, and a factory combines the first three into a SaveProfileUseCase. The
 * module's presenter factory then takes the local-profile and save use cases, and its result is
 * cached, so each component instance hands out one presenter for its lifetime.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileTextFieldsEditContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileTextFieldsEditModule;
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileTextFieldsEditModule_ProvideProfileTextFieldsEditPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileTextFieldsEditComponent {
  /**
   * Each call returns a fresh Builder with nothing set, and build() fails until both the module
   * and AppComponent are supplied.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ProfileTextFieldsEditModule profileTextFieldsEditModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException instead of deferring the failure to
     * build(); a second call replaces the earlier module.
     */
    public Builder profileTextFieldsEditModule(ProfileTextFieldsEditModule profileTextFieldsEditModule) {
      this.profileTextFieldsEditModule = Preconditions.checkNotNull(profileTextFieldsEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called, so a
     * half-configured builder cannot yield a component; every successful call makes a new
     * component with its own presenter cache.
     */
    public ProfileTextFieldsEditComponent build() {
      Preconditions.checkBuilderRequirement(profileTextFieldsEditModule, ProfileTextFieldsEditModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ProfileTextFieldsEditComponentImpl(profileTextFieldsEditModule, appComponent);
    }
  }

  /**
   * Holds one provider per dependency; initialize writes the fields once, during construction, and
   * getPresenter only reads them afterward.
   */
  private static final class ProfileTextFieldsEditComponentImpl implements ProfileTextFieldsEditComponent {
    private final ProfileTextFieldsEditComponentImpl profileTextFieldsEditComponentImpl = this;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

    private Provider<ProfileTextFieldsEditContract.IProfileTextFieldsEditPresenter> provideProfileTextFieldsEditPresenterProvider;

    private ProfileTextFieldsEditComponentImpl(ProfileTextFieldsEditModule profileTextFieldsEditModuleParam, AppComponent appComponentParam) {

      initialize(profileTextFieldsEditModuleParam, appComponentParam);

    }

    /**
     * Order matters because SaveProfileUseCase_Factory.create keeps the provider references it is
     * handed, so the executor, post-execution-thread and repository adapters must be assigned
     * first; moving the factory line above them would pass it null providers.
     */
    private void initialize(final ProfileTextFieldsEditModule profileTextFieldsEditModuleParam, final AppComponent appComponentParam) {
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      // Not memoized, so every get() builds a new SaveProfileUseCase; its only reader here is the
      // presenter factory, which DoubleCheck lets run once.
      this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // DoubleCheck caches the first presenter the module returns and gives that instance to every
      // later caller, concurrent ones included; the arguments are positional and follow the
      // factory's create order, module first.
      this.provideProfileTextFieldsEditPresenterProvider = DoubleCheck.provider(ProfileTextFieldsEditModule_ProvideProfileTextFieldsEditPresenterFactory.create(profileTextFieldsEditModuleParam, getGetLocalProfileUseCaseProvider, saveProfileUseCaseProvider));
    }

    @Override
    public ProfileTextFieldsEditContract.IProfileTextFieldsEditPresenter getPresenter() {
      // Two getPresenter calls on one component return the same object, while components from two
      // separate build() calls return two distinct presenters.
      return provideProfileTextFieldsEditPresenterProvider.get();
    }

    /**
     * Adapts AppComponent to a Provider without caching: each get() asks AppComponent again, and a
     * null result raises NullPointerException through checkNotNullFromComponent.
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
     * Exposes AppComponent.getProfileRepository() under the IUserRepository type that the save
     * use-case factory accepts.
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
