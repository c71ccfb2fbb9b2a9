/*
 * Builds the talk-rating presenter with Dagger from a TalkRatingModule and a parent AppComponent.
 * After Builder.build checks both inputs, initialize wires adapters over the AppComponent's
 * executor, post-execution thread, talk repository and navigation manager. It feeds the first
 * three into two use-case factories and hands those plus the navigation provider to the module's
 * presenter factory. getPresenter returns the memoized result, so one component instance yields
 * one presenter, created on the first call.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkRatingContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase;
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase_Factory;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.talk.TalkRatingModule;
import com.brirelor.wakiex.presentation.dagger.module.talk.TalkRatingModule_ProvideTalkRatingPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTalkRatingComponent implements TalkRatingComponent {
  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<ITalkRepository> getTalkRepositoryProvider;

  private Provider<GetTalkComplaintReasonsUseCase> getTalkComplaintReasonsUseCaseProvider;

  private Provider<RateTalkUseCase> rateTalkUseCaseProvider;

  private Provider<INavigationManager> getNavigationManagerProvider;

  /**
   * DoubleCheck-wrapped, so the module's presenter method runs only once, on the first
   * getPresenter call.
   */
  private Provider<TalkRatingContract.ITalkRatingPresenter> provideTalkRatingPresenter$app_releaseProvider;

  private DaggerTalkRatingComponent(
      TalkRatingModule talkRatingModuleParam, AppComponent appComponentParam) {
    initialize(talkRatingModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments precede use: the three shared providers must be set before either use-case factory
   * keeps them, and both use-case providers must exist before the presenter factory is created, or
   * null references would be kept.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final TalkRatingModule talkRatingModule, final AppComponent appComponent) {
    this.getThreadExecutorProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getThreadExecutor(
            appComponent);
    this.getPostExecutionThreadProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getPostExecutionThread(
            appComponent);
    this.getTalkRepositoryProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getTalkRepository(appComponent);
    // Both talk use cases share one talk repository provider; because that adapter does not cache,
    // each use-case instance gets whatever the AppComponent returns when it is built.
    this.getTalkComplaintReasonsUseCaseProvider =
        GetTalkComplaintReasonsUseCase_Factory.create(
            getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
    this.rateTalkUseCaseProvider =
        RateTalkUseCase_Factory.create(
            getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
    this.getNavigationManagerProvider =
        new com_brirelor_wakiex_presentation_dagger_component_AppComponent_getNavigationManager(
            appComponent);
    // Only the two use cases and the navigation manager reach the presenter; the executor pair and
    // the repository are consumed by the use-case factories.
    this.provideTalkRatingPresenter$app_releaseProvider =
        DoubleCheck.provider(
            TalkRatingModule_ProvideTalkRatingPresenter$app_releaseFactory.create(
                talkRatingModule,
                getTalkComplaintReasonsUseCaseProvider,
                rateTalkUseCaseProvider,
                getNavigationManagerProvider));
  }

  @Override
  public TalkRatingContract.ITalkRatingPresenter getPresenter() {
    // Repeated calls return the same instance; only the first call does any work, and it throws
    // NullPointerException if any AppComponent getter returns null.
    return provideTalkRatingPresenter$app_releaseProvider.get();
  }

  public static final class Builder {
    private TalkRatingModule talkRatingModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder talkRatingModule(TalkRatingModule talkRatingModule) {
      this.talkRatingModule = Preconditions.checkNotNull(talkRatingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Neither input has a default here: a missing module or AppComponent throws
     * IllegalStateException naming its class, while passing null to a setter has already failed
     * with NullPointerException.
     */
    public TalkRatingComponent build() {
      if (talkRatingModule == null) {
        throw new IllegalStateException(TalkRatingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTalkRatingComponent(talkRatingModule, appComponent);
    }
  }

  /**
   * The adapters below call the AppComponent getter on every get(), without caching, and reject a
   * null return with the Preconditions message.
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

  /**
   * Shared by both use-case factories in initialize.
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
