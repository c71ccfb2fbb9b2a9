/*
 * Assembles the presenter for rating a talk partner from a TalkPartnerRatingModule and an
 * AppComponent. The Builder requires both, and build() creates the private implementation. Its
 * initialize() adapts AppComponent getters into providers and gives one set of executor,
 * post-execution thread and talk repository providers to both the RateTalkUseCase and
 * GetTalkComplaintReasonsUseCase factories. Those use cases, plus the local-profile use case and
 * navigation manager, go to the module's presenter factory. getPresenter() returns a presenter
 * memoized by DoubleCheck, so one component instance hands out one presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.TalkPartnerRatingContract;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkComplaintReasonsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase;
import com.brirelor.wakiex.domain.interactor.talk.RateTalkUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.talk.TalkPartnerRatingModule;
import com.brirelor.wakiex.presentation.dagger.module.talk.TalkPartnerRatingModule_ProvideTalkPartnerRatingPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerTalkPartnerRatingComponent {
  /**
   * Returns a new Builder each time, so two screens building components never share builder state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Neither field has a default, so both setters must be called before build().
   */
  public static final class Builder {
    private TalkPartnerRatingModule talkPartnerRatingModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder talkPartnerRatingModule(TalkPartnerRatingModule talkPartnerRatingModule) {
      // Rejects null at once with a NullPointerException, so the error points at the caller that
      // passed it.
      this.talkPartnerRatingModule = Preconditions.checkNotNull(talkPartnerRatingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call makes a separate component, and so a separate cached presenter, from the same
     * module and AppComponent.
     */
    public TalkPartnerRatingComponent build() {
      // Throws IllegalStateException when the module or, on the next line, the AppComponent was
      // never supplied.
      Preconditions.checkBuilderRequirement(talkPartnerRatingModule, TalkPartnerRatingModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new TalkPartnerRatingComponentImpl(talkPartnerRatingModule, appComponent);
    }
  }

  /**
   * Every provider field is written once, in initialize(), before any getPresenter() call can read
   * it.
   */
  private static final class TalkPartnerRatingComponentImpl implements TalkPartnerRatingComponent {
    private final TalkPartnerRatingComponentImpl talkPartnerRatingComponentImpl = this;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<ITalkRepository> getTalkRepositoryProvider;

    private Provider<RateTalkUseCase> rateTalkUseCaseProvider;

    private Provider<GetTalkComplaintReasonsUseCase> getTalkComplaintReasonsUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<TalkPartnerRatingContract.ITalkPartnerRatingPresenter> provideTalkPartnerRatingPresenterProvider;

    private TalkPartnerRatingComponentImpl(TalkPartnerRatingModule talkPartnerRatingModuleParam,
        AppComponent appComponentParam) {

      // The whole graph is wired eagerly here. Only provider objects are created now, and the
      // presenter waits for the first getPresenter() call.
      initialize(talkPartnerRatingModuleParam, appComponentParam);
    }

    private void initialize(final TalkPartnerRatingModule talkPartnerRatingModuleParam,
        final AppComponent appComponentParam) {
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponentParam);
      // RateTalkUseCase and the complaint-reasons use case receive the same three providers. Each
      // use case therefore gets whatever executor, thread and repository AppComponent returns when
      // that provider is asked.
      this.rateTalkUseCaseProvider = RateTalkUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.getTalkComplaintReasonsUseCaseProvider = GetTalkComplaintReasonsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      // GetLocalProfileUseCase is taken ready-made from AppComponent instead of being built here
      // from an executor and a repository like the two talk use cases.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      // Every provider passed here must already be assigned above, or the factory would capture
      // null. DoubleCheck ensures the module factory runs at most once per component, even with
      // concurrent getPresenter() calls.
      this.provideTalkPartnerRatingPresenterProvider = DoubleCheck.provider(TalkPartnerRatingModule_ProvideTalkPartnerRatingPresenterFactory.create(talkPartnerRatingModuleParam, rateTalkUseCaseProvider, getTalkComplaintReasonsUseCaseProvider, getGetLocalProfileUseCaseProvider, getNavigationManagerProvider));
    }

    @Override
    public TalkPartnerRatingContract.ITalkPartnerRatingPresenter getPresenter() {
      // Returns the cached presenter after the first call, so callers on the same component share
      // one presenter and its state.
      return provideTalkPartnerRatingPresenterProvider.get();
    }

    /**
     * Forwards to AppComponent on every get() and keeps no copy. The adapters below follow the
     * same pattern for the other app-wide objects.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // A null from AppComponent becomes a NullPointerException here instead of a null executor
        // inside a use case.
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

    private static final class GetTalkRepositoryProvider implements Provider<ITalkRepository> {
      private final AppComponent appComponent;

      GetTalkRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ITalkRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTalkRepository());
      }
    }

    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // This adapter applies the same null check to the use case AppComponent returns.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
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
  }
}
