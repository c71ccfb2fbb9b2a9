/*
 * Builds the dependency graph for the profile contacts screen. The Builder collects a
 * ProfileContactsModule and an AppComponent, and build() passes both to
 * ProfileContactsComponentImpl, which wires every provider once in initialize. Shared objects come
 * from AppComponent through small wrapper providers: Gson, navigation, the socket message handler,
 * the executor pair and the repositories. Five use cases are assembled from the executor pair plus
 * either the user or the auth repository. Everything feeds one presenter factory wrapped in
 * DoubleCheck, so getPresenter builds the presenter on its first call and returns that same
 * instance afterwards.
 */
package com.brirelor.wakiex.presentation.dagger.component.profile;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.socket.WsMessageHandler;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase;
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.UnAuthAllDevicesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.UnAuthAllDevicesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.DeleteProfileContactUseCase;
import com.brirelor.wakiex.domain.interactor.users.DeleteProfileContactUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.UpdateProfileSocialContactUseCase;
import com.brirelor.wakiex.domain.interactor.users.UpdateProfileSocialContactUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileContactsModule;
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileContactsModule_ProvideProfileContactsPresenterFactory;
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileContactsContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerProfileContactsComponent {
  /**
   * Callers must supply appComponent before build(); profileContactsModule may be left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds only provider references. Nothing is created until getPresenter runs, because each
   * wrapper and factory defers its work to get().
   */
  private static final class ProfileContactsComponentImpl implements ProfileContactsComponent {
    private ProfileContactsComponentImpl(ProfileContactsModule profileContactsModule,
        AppComponent appComponent) {
      // initialize runs exactly once per instance, so a component is never rewired after
      // construction.
      initialize(profileContactsModule, appComponent);
    }

    /**
     * Every provider field is null until initialize assigns it, so none may be read before the
     * constructor returns.
     */
    private Provider<Gson> getGsonProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<WsMessageHandler> getWsMessageHandlerProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    /**
     * Use-case providers are plain factories, not wrapped in DoubleCheck like the presenter, so
     * each get() on them yields a fresh use case.
     */
    private Provider<UpdateProfileSocialContactUseCase> updateProfileSocialContactUseCaseProvider;

    private Provider<DeleteProfileContactUseCase> deleteProfileContactUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<RequestCodeByPhoneUseCase> requestCodeByPhoneUseCaseProvider;

    private Provider<UnAuthAllDevicesUseCase> unAuthAllDevicesUseCaseProvider;

    private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

    /**
     * The only memoized provider here: it holds the single presenter this component hands out.
     */
    private Provider<ProfileContactsContract.IProfileContactsPresenter> provideProfileContactsPresenterProvider;

    private final ProfileContactsComponentImpl profileContactsComponentImpl = this;

    private void initialize(final ProfileContactsModule profileContactsModule,
        final AppComponent appComponent) {
      // Wrapper providers are created first because the use-case factories below capture these
      // provider objects when create() is called.
      this.getGsonProvider = new GetGsonProvider(appComponent);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponent);
      this.getWsMessageHandlerProvider = new GetWsMessageHandlerProvider(appComponent);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponent);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponent);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponent);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponent);
      // The executor and repository providers must already be assigned at this point. Moving this
      // line above them would hand create() null references.
      this.updateProfileSocialContactUseCaseProvider = UpdateProfileSocialContactUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.deleteProfileContactUseCaseProvider = DeleteProfileContactUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // Assigned late, but still before the two auth use cases on the next lines, which capture
      // it.
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponent);
      // These two use cases share the executor pair with the others but read the auth repository
      // instead of the user repository.
      this.requestCodeByPhoneUseCaseProvider = RequestCodeByPhoneUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.unAuthAllDevicesUseCaseProvider = UnAuthAllDevicesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // The first get() runs the module's provide method with the module instance and nine
      // providers. DoubleCheck then caches the result under a lock, so later calls, from any
      // thread, return the same presenter.
      this.provideProfileContactsPresenterProvider = DoubleCheck.provider(ProfileContactsModule_ProvideProfileContactsPresenterFactory.create(profileContactsModule, getGsonProvider, getNavigationManagerProvider, getWsMessageHandlerProvider, getGetLocalProfileUseCaseProvider, updateProfileSocialContactUseCaseProvider, deleteProfileContactUseCaseProvider, requestCodeByPhoneUseCaseProvider, unAuthAllDevicesUseCaseProvider, getProfileUpdatedEventsUseCaseProvider));
    }

    @Override
    public ProfileContactsContract.IProfileContactsPresenter getPresenter() {
      // Every call returns the one cached presenter for this component; getting a new presenter
      // takes a new component from the builder.
      return provideProfileContactsPresenterProvider.get();
    }

    /**
     * Asks AppComponent on every get() rather than caching, so Gson keeps whatever lifetime
     * AppComponent gives it. A null result makes checkNotNullFromComponent throw a
     * NullPointerException; the other wrappers below follow the same rule.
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

    private static final class GetWsMessageHandlerProvider implements Provider<WsMessageHandler> {
      private final AppComponent appComponent;

      GetWsMessageHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public WsMessageHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getWsMessageHandler());
      }
    }

    /**
     * Passes along AppComponent's local-profile use case as it is, instead of building it from
     * this component's executor providers like the other use cases.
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
     * Named for the profile repository but typed as IUserRepository. It backs the update, delete
     * and profile-event use cases.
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
     * Only the phone-code and all-devices use cases read this repository.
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
  }

  public static final class Builder {
    /**
     * Stays null unless set; build() then falls back to a module built with the no-argument
     * constructor.
     */
    private ProfileContactsModule profileContactsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder profileContactsModule(ProfileContactsModule profileContactsModule) {
      // checkNotNull throws a NullPointerException on null. To get the default module, skip this
      // call rather than passing null.
      this.profileContactsModule = Preconditions.checkNotNull(profileContactsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // The same null rule applies, but unlike the module there is no default to fall back on.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProfileContactsComponent build() {
      // A missing module is replaced here, so the module never blocks a build.
      if (profileContactsModule == null) {
        this.profileContactsModule = new ProfileContactsModule();
      }
      // Throws an IllegalStateException naming AppComponent if appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() makes a separate component with its own presenter cache.
      return new ProfileContactsComponentImpl(profileContactsModule, appComponent);
    }
  }
}
