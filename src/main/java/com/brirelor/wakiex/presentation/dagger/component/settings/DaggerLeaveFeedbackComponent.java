/*
 * Wires the leave-feedback settings screen: the executors and auth repository from an AppComponent
 * feed a GetCannySsoTokenUseCase, which LeaveFeedbackModule uses to produce the
 * ILeaveFeedbackPresenter. The Builder requires both the module and the AppComponent, and the
 * component's constructor builds the provider chain once. Dependencies are drawn from the
 * AppComponent lazily, at the first presenter request, and that presenter is reused for the
 * component's lifetime.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.LeaveFeedBackContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.auth.GetCannySsoTokenUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetCannySsoTokenUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.LeaveFeedbackModule;
import com.brirelor.wakiex.presentation.dagger.module.settings.LeaveFeedbackModule_ProvideLeaveFeedbackPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerLeaveFeedbackComponent {
  /**
   * This is the only way to start building this component.
   */
  public static Builder builder() {
    return new Builder();
  }

  private static final class LeaveFeedbackComponentImpl implements LeaveFeedbackComponent {
    private final LeaveFeedbackComponentImpl leaveFeedbackComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetCannySsoTokenUseCase> getCannySsoTokenUseCaseProvider;

    private Provider<LeaveFeedBackContract.ILeaveFeedbackPresenter> provideLeaveFeedbackPresenterProvider;

    private LeaveFeedbackComponentImpl(LeaveFeedbackModule leaveFeedbackModuleParam,
        AppComponent appComponentParam) {

      initialize(leaveFeedbackModuleParam, appComponentParam);
    }

    /**
     * Assignment order follows the dependencies: the auth repository and executor providers exist
     * before the token use case factory captures them, and that factory exists before the
     * presenter factory.
     */
    private void initialize(final LeaveFeedbackModule leaveFeedbackModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      // The auth repository is only read from the AppComponent when this factory is asked for a
      // use case.
      this.getCannySsoTokenUseCaseProvider = GetCannySsoTokenUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAuthRepositoryProvider);
      // DoubleCheck caches the presenter, so the module creates it at most once for this
      // component, even under concurrent first calls.
      this.provideLeaveFeedbackPresenterProvider = DoubleCheck.provider(LeaveFeedbackModule_ProvideLeaveFeedbackPresenterFactory.create(leaveFeedbackModuleParam, getCannySsoTokenUseCaseProvider));
    }

    /**
     * Every call on the same component returns the one cached presenter.
     */
    @Override
    public LeaveFeedBackContract.ILeaveFeedbackPresenter getPresenter() {
      return provideLeaveFeedbackPresenterProvider.get();
    }

    /**
     * Unlike the presenter, nothing here is cached, so each get() asks the AppComponent again.
     */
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
     * Forwards to the AppComponent on each get(); a null repository raises NullPointerException at
     * that point.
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
    private LeaveFeedbackModule leaveFeedbackModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null right away with a NullPointerException; calling it twice keeps the last module.
     */
    public Builder leaveFeedbackModule(LeaveFeedbackModule leaveFeedbackModule) {
      this.leaveFeedbackModule = Preconditions.checkNotNull(leaveFeedbackModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * For example, setting only appComponent makes this throw IllegalStateException for the
     * missing LeaveFeedbackModule, since no default module is created here.
     */
    public LeaveFeedbackComponent build() {
      Preconditions.checkBuilderRequirement(leaveFeedbackModule, LeaveFeedbackModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LeaveFeedbackComponentImpl(leaveFeedbackModule, appComponent);
    }
  }
}
