/*
 * Builds the talk-rules presenter with Dagger from a TalkRulesModule and a parent AppComponent.
 * initialize wraps the AppComponent's executor, post-execution thread and talk repository in
 * adapters, feeds them to one use-case factory, and passes that single provider to the module's
 * presenter factory. getPresenter returns a memoized presenter, one per component instance,
 * created on first request.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRulesContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.talk.AcceptTalkRulesUseCase;
import com.brirelor.wakiex.domain.interactor.talk.AcceptTalkRulesUseCase_Factory;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.talk.TalkRulesModule;
import com.brirelor.wakiex.presentation.dagger.module.talk.TalkRulesModule_ProvideTalkRulesPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTalkRulesComponent implements TalkRulesComponent {
  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<ITalkRepository> getTalkRepositoryProvider;

  private Provider<AcceptTalkRulesUseCase> acceptTalkRulesUseCaseProvider;

  /**
   * Memoized through DoubleCheck, so later getPresenter calls skip the module and use-case
   * factories.
   */
  private Provider<TalkRulesContract.ITalkRulesPresenter> provideTalkRulesPresenterProvider;

  private DaggerTalkRulesComponent(
      TalkRulesModule talkRulesModuleParam, AppComponent appComponentParam) {
    initialize(talkRulesModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three AppComponent adapters must be assigned before the use-case factory is created, and
   * that factory before the presenter factory, because each factory keeps the provider references
   * it was given.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final TalkRulesModule talkRulesModule, final AppComponent appComponent) {
    this.getThreadExecutorProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getThreadExecutor(
            appComponent);
    this.getPostExecutionThreadProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPostExecutionThread(
            appComponent);
    this.getTalkRepositoryProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getTalkRepository(appComponent);
    this.acceptTalkRulesUseCaseProvider =
        AcceptTalkRulesUseCase_Factory.create(
            getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
    // The module's presenter method gets only the accept-rules use-case provider.
    this.provideTalkRulesPresenterProvider =
        DoubleCheck.provider(
            TalkRulesModule_ProvideTalkRulesPresenterFactory.create(
                talkRulesModule, acceptTalkRulesUseCaseProvider));
  }

  @Override
  public TalkRulesContract.ITalkRulesPresenter getPresenter() {
    // Same instance on every call for this component; the first call resolves the AppComponent
    // dependencies and throws NullPointerException if one of them is null.
    return provideTalkRulesPresenterProvider.get();
  }

  public static final class Builder {
    private TalkRulesModule talkRulesModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder talkRulesModule(TalkRulesModule talkRulesModule) {
      this.talkRulesModule = Preconditions.checkNotNull(talkRulesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is optional: when none was set, build creates a default TalkRulesModule and
     * stores it in this Builder, so a later build reuses it. The AppComponent is still mandatory,
     * and leaving it out throws IllegalStateException.
     */
    public TalkRulesComponent build() {
      if (talkRulesModule == null) {
        this.talkRulesModule = new TalkRulesModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTalkRulesComponent(talkRulesModule, appComponent);
    }
  }

  /**
   * Each adapter defers to its AppComponent getter at get() time, so the repository is fetched
   * only when the use case is first built.
   */
  private static class com_brirelor_wakiex_presentation_dagger_component_AppComponent_getTalkRepository
      implements Provider<ITalkRepository> {
    private final AppComponent appComponent;

    com_brirelor_wakiex_presentation_dagger_component_AppComponent_getTalkRepository(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ITalkRepository get() {
      return Preconditions.checkNotNull(
          appComponent.getTalkRepository(),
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
}
