/*
 * Assembles the muted-users settings presenter from objects that an AppComponent exposes. The
 * Builder collects an optional MutedUsersModule and a required AppComponent. The component's
 * constructor then wires a provider graph: thin adapters that forward to AppComponent getters,
 * use-case factories that combine the shared thread-executor, post-execution-thread and repository
 * providers, and a DoubleCheck-wrapped presenter provider on top. getPresenter is the only public
 * entry point. On its first call it pulls the graph through the module and caches the result, and
 * later calls reuse that presenter. Wiring only stores references, and the adapters ask
 * AppComponent for a value only when their get() runs.
 */
package com.brirelor.wakiex.presentation.dagger.component.settings;

import com.brirelor.wakiex.presentation.mvp.contract.settings.MutedUsersContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetMutedUsersUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetMutedUsersUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.UnmuteUserUseCase;
import com.brirelor.wakiex.domain.interactor.feed.UnmuteUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.settings.MutedUsersModule;
import com.brirelor.wakiex.presentation.dagger.module.settings.MutedUsersModule_ProvideMutedUsersPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Only builder() yields a component, because both the implementation class and the Builder
 * constructor are private.
 */
public final class DaggerMutedUsersComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each instance owns a separate provider graph. Two components built on the same AppComponent
   * query the same source, but each caches its own presenter.
   */
  private static final class MutedUsersComponentImpl implements MutedUsersComponent {
    private final MutedUsersComponentImpl mutedUsersComponentImpl = this;

    /**
     * This provider and the post-execution-thread provider are handed to all five use-case
     * factories, so one adapter pair serves every use case built here.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * Feeds four use cases: muted-user lookup, author-updated events, mute and unmute. Cloud
     * profile reads the profile repository instead.
     */
    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetMutedUsersUseCase> getMutedUsersUseCaseProvider;

    /**
     * The finished use case comes from AppComponent, not assembled from executor providers like
     * the others, so its threading is whatever AppComponent supplies.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<GetCloudProfileUseCase> getCloudProfileUseCaseProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<MuteUserUseCase> muteUserUseCaseProvider;

    private Provider<UnmuteUserUseCase> unmuteUserUseCaseProvider;

    private Provider<Gson> getGsonProvider;

    /**
     * Only this provider is wrapped in DoubleCheck. The use-case providers are not cached by this
     * component.
     */
    private Provider<MutedUsersContract.IMutedUsersPresenter> provideMutedUsersPresenterProvider;

    private MutedUsersComponentImpl(MutedUsersModule mutedUsersModuleParam,
        AppComponent appComponentParam) {
      initialize(mutedUsersModuleParam, appComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MutedUsersModule mutedUsersModuleParam,
        final AppComponent appComponentParam) {
      // Order matters. Every adapter field is assigned before any create call reads it, because
      // create receives the field's current value. Moving a factory line above its inputs would
      // hand it null.
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getMutedUsersUseCaseProvider = GetMutedUsersUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      this.getCloudProfileUseCaseProvider = GetCloudProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // Mute and unmute take the same three inputs as the query use cases. Whether each get()
      // yields a new instance depends on their factories, since nothing here caches them.
      this.muteUserUseCaseProvider = MuteUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.unmuteUserUseCaseProvider = UnmuteUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      // DoubleCheck makes the first get() call the module's provide method once and return that
      // object on every later get(). Its locking keeps concurrent first calls from producing two
      // presenters.
      this.provideMutedUsersPresenterProvider = DoubleCheck.provider(MutedUsersModule_ProvideMutedUsersPresenterFactory.create(mutedUsersModuleParam, getMutedUsersUseCaseProvider, getGetLocalProfileUseCaseProvider, getCloudProfileUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, muteUserUseCaseProvider, unmuteUserUseCaseProvider, getGsonProvider));
    }

    @Override
    public MutedUsersContract.IMutedUsersPresenter getPresenter() {
      // Repeated calls on one component return the same presenter. A new component is needed to
      // get a fresh one.
      return provideMutedUsersPresenterProvider.get();
    }

    /**
     * Adapts an AppComponent getter to the Provider interface. It asks AppComponent on each get()
     * and keeps no result.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // If AppComponent returns null, checkNotNullFromComponent throws NullPointerException
        // here, so a missing binding fails at lookup rather than deep inside a use case.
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

    private static final class GetFeedRepositoryProvider implements Provider<IFeedRepository> {
      private final AppComponent appComponent;

      GetFeedRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFeedRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFeedRepository());
      }
    }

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

    private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
      private final AppComponent appComponent;

      GetProfileRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IUserRepository get() {
        // Used only by the cloud-profile use case.
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
      }
    }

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
  }

  /**
   * Setters may be called in any order and more than once, and the last value wins. Each build()
   * call creates a separate component.
   */
  public static final class Builder {
    private MutedUsersModule mutedUsersModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mutedUsersModule(MutedUsersModule mutedUsersModule) {
      // Null is rejected at once with NullPointerException. To get the default module, skip this
      // call rather than passing null.
      this.mutedUsersModule = Preconditions.checkNotNull(mutedUsersModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MutedUsersComponent build() {
      // The default module is stored back into the builder, so later build() calls on this builder
      // reuse that same module instance.
      if (mutedUsersModule == null) {
        this.mutedUsersModule = new MutedUsersModule();
      }
      // AppComponent has no default. If appComponent() was never called, build() throws
      // IllegalStateException naming AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MutedUsersComponentImpl(mutedUsersModule, appComponent);
    }
  }
}
