/*
 * Builds the presenter for the profile "about" edit screen from objects exposed by an AppComponent
 * and from a ProfileAboutEditModule. Builder collects both, then the private constructor runs
 * initialize once to chain providers. Four small adapter classes read use cases, threads and the
 * repository from AppComponent; three of them feed SaveProfileUseCase_Factory, and the
 * local-profile adapter plus the save provider feed the module's presenter factory. Nothing is
 * built until getPresenter is first called, and DoubleCheck makes every later call return that
 * same presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileAboutEditContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileAboutEditModule;
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileAboutEditModule_ProvideProfileAboutEditPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileAboutEditComponent implements ProfileAboutEditComponent {
  /**
   * Assigned once in initialize; each adapter asks AppComponent again on every get() call rather
   * than keeping the result.
   */
  private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<IUserRepository> getProfileRepositoryProvider;

  /**
   * Built from the thread executor, post-execution thread and repository providers; no use case
   * exists until the presenter is first requested.
   */
  private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  /**
   * DoubleCheck caches the first get() result, so one presenter is shared per component instance,
   * even across threads.
   */
  private Provider<ProfileAboutEditContract.IProfileAboutEditPresenter>
  provideProfileAboutEditPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * arguments are non-null.
   */
  private DaggerProfileAboutEditComponent(ProfileAboutEditModule profileAboutEditModuleParam,
      AppComponent appComponentParam) {
    initialize(profileAboutEditModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ProfileAboutEditModule profileAboutEditModuleParam, final AppComponent appComponentParam) {
    // These four must be assigned before the factory calls below, since those factories keep the
    // provider references passed to them and would hold null otherwise.
    this.getGetLocalProfileUseCaseProvider = new GetLocalProfileUseCaseProvider(appComponentParam);
    this.getThreadExecutorProvider = new ThreadExecutorProvider(appComponentParam);
    this.getPostExecutionThreadProvider = new PostExecutionThreadProvider(appComponentParam);
    this.getProfileRepositoryProvider = new ProfileRepositoryProvider(appComponentParam);
    this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
    this.provideProfileAboutEditPresenterProvider = DoubleCheck.provider(ProfileAboutEditModule_ProvideProfileAboutEditPresenterFactory.create(profileAboutEditModuleParam, getGetLocalProfileUseCaseProvider, saveProfileUseCaseProvider));
  }

  @Override
  public ProfileAboutEditContract.IProfileAboutEditPresenter getPresenter() {
    // On the first call, AppComponent getters and both factories run; a null from AppComponent
    // surfaces here as a NullPointerException, not during build().
    return provideProfileAboutEditPresenterProvider.get();
  }

  public static final class Builder {
    private ProfileAboutEditModule profileAboutEditModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder profileAboutEditModule(ProfileAboutEditModule profileAboutEditModule) {
      // Null is rejected at once; to get the default module, leave this setter uncalled.
      this.profileAboutEditModule = Preconditions.checkNotNull(profileAboutEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProfileAboutEditComponent build() {
      // With no module set, a new ProfileAboutEditModule from its no-argument constructor is used.
      if (profileAboutEditModule == null) {
        this.profileAboutEditModule = new ProfileAboutEditModule();
      }
      // AppComponent has no default, so build() without appComponent(...) throws and names the
      // missing type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileAboutEditComponent(profileAboutEditModule, appComponent);
    }
  }

  /**
   * Adapts an AppComponent getter to a Provider; the three classes below follow the same pattern.
   */
  private static class GetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
    private final AppComponent appComponent;

    GetLocalProfileUseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GetLocalProfileUseCase get() {
      GetLocalProfileUseCase result = appComponent.getGetLocalProfileUseCase();
      // Rejects a null from AppComponent so null is never handed to the presenter factory.
      if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return result;
    }
  }

  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor result = appComponent.getThreadExecutor();
      if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return result;
    }
  }

  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    PostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread result = appComponent.getPostExecutionThread();
      if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return result;
    }
  }

  private static class ProfileRepositoryProvider implements Provider<IUserRepository> {
    private final AppComponent appComponent;

    ProfileRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IUserRepository get() {
      // The repository handed to SaveProfileUseCase comes from getProfileRepository.
      IUserRepository result = appComponent.getProfileRepository();
      if (result == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return result;
    }
  }
}
