/*
 * Builds the input gender presenter from dependencies taken from the app component. The builder
 * requires an AppComponent and creates a default InputGenderModule when none is given. initialize
 * then passes the thread executor, post-execution thread and two repositories from the app
 * component into the save profile and send analytics use case factories. It also wraps the
 * module's presenter factory so that getPresenter returns the same presenter on every call of one
 * component.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputGenderContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputGenderModule;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputGenderModule_ProvideInputGenderPresenter$app_releaseFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInputGenderComponent implements InputGenderComponent {
  /**
   * Each provider is assigned once in initialize; the adapter classes below delegate to
   * AppComponent on every get.
   */
  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<IUserRepository> getProfileRepositoryProvider;

  private Provider<SaveProfileUseCase> saveProfileUseCaseProvider;

  private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

  private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private Provider<InputGenderContract.IInputGenderPresenter> provideInputGenderPresenter$app_releaseProvider;

  private DaggerInputGenderComponent(InputGenderModule inputGenderModule, AppComponent appComponent) {
    initialize(inputGenderModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final InputGenderModule inputGenderModule, final AppComponent appComponent) {
    // The executor and post-execution thread providers are shared by both use case factories.
    this.getThreadExecutorProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getThreadExecutor(appComponent);

    this.getPostExecutionThreadProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPostExecutionThread(appComponent);

    this.getProfileRepositoryProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getProfileRepository(appComponent);

    // The use case factories are not cached, so each get on them builds a new use case; only the
    // presenter provider is cached.
    this.saveProfileUseCaseProvider =
        SaveProfileUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getProfileRepositoryProvider);

    this.getAnalyticsRepositoryProvider = new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getAnalyticsRepository(appComponent);

    this.sendAnalyticsUseCaseProvider =
        SendAnalyticsUseCase_Factory.create(
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getAnalyticsRepositoryProvider);

    // DoubleCheck keeps the first presenter built, so later getPresenter calls on this component
    // return that same instance.
    this.provideInputGenderPresenter$app_releaseProvider =
        DoubleCheck.provider(
            InputGenderModule_ProvideInputGenderPresenter$app_releaseFactory.create(
                inputGenderModule, saveProfileUseCaseProvider, sendAnalyticsUseCaseProvider));
  }

  @Override
  public InputGenderContract.IInputGenderPresenter getPresenter() {
    return provideInputGenderPresenter$app_releaseProvider.get();
  }

  public static final class Builder {
    private InputGenderModule inputGenderModule;

    private AppComponent appComponent;

    private Builder() {}

    public InputGenderComponent build() {
      // A missing module is replaced by a default one, which makes calling inputGenderModule
      // optional.
      if (inputGenderModule == null) {
        this.inputGenderModule = new InputGenderModule();
      }
      // appComponent is required, and build fails through checkBuilderRequirement if it was never
      // set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInputGenderComponent(inputGenderModule, appComponent);
    }

    public Builder inputGenderModule(InputGenderModule inputGenderModule) {
      // Null arguments are rejected here rather than at build time.
      this.inputGenderModule = Preconditions.checkNotNull(inputGenderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent method to a Provider, and get fails with the given message when the
   * app component returns null; the three classes below follow the same pattern.
   */
  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getThreadExecutor implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getThreadExecutor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(appComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPostExecutionThread implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPostExecutionThread(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(appComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getProfileRepository implements Provider<IUserRepository> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getProfileRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IUserRepository get() {
      return Preconditions.checkNotNull(appComponent.getProfileRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getAnalyticsRepository implements Provider<IAnalyticsRepository> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getAnalyticsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IAnalyticsRepository get() {
      return Preconditions.checkNotNull(appComponent.getAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
