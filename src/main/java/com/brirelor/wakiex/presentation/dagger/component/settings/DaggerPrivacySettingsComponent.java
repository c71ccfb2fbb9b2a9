/*
 * Assembles the privacy settings presenter from an AppComponent. The Builder takes an optional
 * PrivacySettingsModule and a required AppComponent, and construction wires the presenter's three
 * inputs. The local-profile use case is taken directly from AppComponent. The save-profile use
 * case is built from the thread executor, post-execution thread and profile repository. The
 * takeoff-status use case is built from the auth repository alone. A DoubleCheck wrapper makes
 * getPresenter create the presenter once per component and return it on every later call.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.PrivacySettingsContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.PrivacySettingsModule;
import com.brirelor.wakiex.presentation.dagger.module.settings.PrivacySettingsModule_ProvidePrivacySettingsPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Reachable only through builder(), because its implementation and Builder constructor are
 * private.
 */
public final class DaggerPrivacySettingsComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each instance caches its own presenter. Building another component yields a different one.
   */
  private static final class PrivacySettingsComponentImpl implements PrivacySettingsComponent {
    private final PrivacySettingsComponentImpl privacySettingsComponentImpl = this;

    /**
     * Comes ready-made from AppComponent instead of being assembled here from executor providers.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    /**
     * Not cached by this component, so any reuse of the save-profile use case depends on its
     * factory.
     */
    private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    /**
     * Built without a thread executor or post-execution thread, unlike the save-profile use case.
     */
    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    /**
     * The presenter provider is the only DoubleCheck-wrapped field, so only the presenter is
     * memoized.
     */
    private Provider<PrivacySettingsContract.IPrivacySettingsPresenter> providePrivacySettingsPresenterProvider;

    private PrivacySettingsComponentImpl(PrivacySettingsModule privacySettingsModuleParam,
        AppComponent appComponentParam) {
      initialize(privacySettingsModuleParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PrivacySettingsModule privacySettingsModuleParam,
        final AppComponent appComponentParam) {
      // Adapters are assigned before the factories that consume them. create receives the current
      // field value, so reordering would pass a null provider.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      this.saveProfileUseCaseProvider = SaveProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      // The module plus three providers form the presenter's inputs. DoubleCheck runs the module's
      // provide method on the first get() only, with locking for concurrent first calls.
      this.providePrivacySettingsPresenterProvider = DoubleCheck.provider(PrivacySettingsModule_ProvidePrivacySettingsPresenterFactory.create(privacySettingsModuleParam, getGetLocalProfileUseCaseProvider, saveProfileUseCaseProvider, getLocalTakeoffStatusUseCaseProvider));
    }

    @Override
    public PrivacySettingsContract.IPrivacySettingsPresenter getPresenter() {
      // Every call on the same component returns the same presenter instance.
      return providePrivacySettingsPresenterProvider.get();
    }

    /**
     * Holds only the AppComponent reference and asks it anew on each get().
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // A null from AppComponent raises NullPointerException here, before it can reach the
        // presenter.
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

    /**
     * Used solely by the takeoff-status factory.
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

  /**
   * Setters may be repeated, and the last value wins. Each build() call yields a fresh component.
   */
  public static final class Builder {
    private PrivacySettingsModule privacySettingsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder privacySettingsModule(PrivacySettingsModule privacySettingsModule) {
      // Rejects null with NullPointerException. Leave the call out to get the default module.
      this.privacySettingsModule = Preconditions.checkNotNull(privacySettingsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PrivacySettingsComponent build() {
      if (privacySettingsModule == null) {
        // The default module is stored in the builder, so repeated build() calls share that one
        // module object.
        this.privacySettingsModule = new PrivacySettingsModule();
      }
      // Throws IllegalStateException if appComponent() was not called, since there is no default
      // for it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PrivacySettingsComponentImpl(privacySettingsModule, appComponent);
    }
  }
}
