/*
 * Builds the presenter for the club topic creation screen from services that an AppComponent
 * exposes, plus a ClubTopicCreateModule. The Builder collects both inputs and build() checks that
 * each one is present. The component's initialize method then wires a chain of providers: thin
 * adapters that read each service from the AppComponent, use-case factories that combine those
 * services, and the module's presenter factory, wrapped so that it runs only once. getPresenter()
 * is the one entry point: the first call creates the presenter, and every later call on the same
 * component returns that same instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubTopicCreateContract;
import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.attachment.CreatePollAttachmentUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.CreatePollAttachmentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.CreateCustomTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.CreateCustomTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubTopicCreateModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubTopicCreateModule_ProvideClubTopicCreatePresenterFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClubTopicCreateComponent {
  /**
   * Each call returns a new Builder, so separately built components never share their inputs or
   * their presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until the matching setter is called, and build() refuses to proceed while it is
     * null.
     */
    private ClubTopicCreateModule clubTopicCreateModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder clubTopicCreateModule(ClubTopicCreateModule clubTopicCreateModule) {
      // A null argument fails here at once with a NullPointerException, not later inside build().
      this.clubTopicCreateModule = Preconditions.checkNotNull(clubTopicCreateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null the same way as the module setter, so the builder only ever holds non-null
      // inputs or nothing.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are required here, with no default module. checkBuilderRequirement throws
     * IllegalStateException naming the missing class if either setter was never called. Each call
     * constructs a new component, so two build() calls give two independent presenters.
     */
    public ClubTopicCreateComponent build() {
      Preconditions.checkBuilderRequirement(clubTopicCreateModule, ClubTopicCreateModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubTopicCreateComponentImpl(clubTopicCreateModule, appComponent);
    }
  }

  /**
   * Holds one Provider per dependency. initialize assigns every field once and nothing reassigns
   * them, so the wiring stays fixed for the component's lifetime.
   */
  private static final class ClubTopicCreateComponentImpl implements ClubTopicCreateComponent {
    private final ClubTopicCreateComponentImpl clubTopicCreateComponentImpl = this;

    private Provider<Gson> getGsonProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<GetLocalUserMentionsUseCase> getLocalUserMentionsUseCaseProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    private Provider<FindUserMentionsUseCase> findUserMentionsUseCaseProvider;

    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<ITopicRepository> getTopicRepositoryProvider;

    private Provider<CreateCustomTopicUseCase> createCustomTopicUseCaseProvider;

    private Provider<IAttachmentRepository> getAttachmentRepositoryProvider;

    private Provider<CreatePollAttachmentUseCase> createPollAttachmentUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<ClubTopicCreateContract.IClubTopicCreatePresenter> provideClubTopicCreatePresenterProvider;

    private ClubTopicCreateComponentImpl(ClubTopicCreateModule clubTopicCreateModuleParam,
        AppComponent appComponentParam) {

      initialize(clubTopicCreateModuleParam, appComponentParam);
    }

    /**
     * Order matters because each factory gets provider fields by value when it is created, so a
     * field must be assigned before any line that passes it. For example,
     * getProfileRepositoryProvider is set before GetLocalUserMentionsUseCase_Factory.create reads
     * it. Swapping those two lines would hand the factory null.
     */
    private void initialize(final ClubTopicCreateModule clubTopicCreateModuleParam,
        final AppComponent appComponentParam) {
      // The adapters only store the AppComponent and read nothing from it until get() is called,
      // so building this component does not call any AppComponent getter yet.
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      // This profile repository provider feeds two factories: the local mentions use case here,
      // and the find-mentions use case together with the threading providers.
      this.getLocalUserMentionsUseCaseProvider = GetLocalUserMentionsUseCase_Factory.create(getProfileRepositoryProvider);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      // The thread executor and post-execution thread providers are shared by four use-case
      // factories. None of these factories is wrapped in DoubleCheck, so every get() on them
      // builds a new use case instance.
      this.findUserMentionsUseCaseProvider = FindUserMentionsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // Unlike the use cases around it, this one comes ready-made from the AppComponent rather
      // than being assembled by a factory in this component.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
      this.createCustomTopicUseCaseProvider = CreateCustomTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getAttachmentRepositoryProvider = new GetAttachmentRepositoryProvider(appComponentParam);
      this.createPollAttachmentUseCaseProvider = CreatePollAttachmentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAttachmentRepositoryProvider);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // DoubleCheck.provider keeps the first result of the module factory and returns it on every
      // later get(). It locks so that concurrent first calls still yield a single presenter. The
      // use-case providers passed in stay uncached; only the presenter is memoized.
      this.provideClubTopicCreatePresenterProvider = DoubleCheck.provider(ClubTopicCreateModule_ProvideClubTopicCreatePresenterFactory.create(clubTopicCreateModuleParam, getGsonProvider, getPaidFeaturesManagerProvider, getLocalUserMentionsUseCaseProvider, findUserMentionsUseCaseProvider, getGetLocalProfileUseCaseProvider, createCustomTopicUseCaseProvider, createPollAttachmentUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider));
    }

    @Override
    public ClubTopicCreateContract.IClubTopicCreatePresenter getPresenter() {
      // The first call runs the module's provide method and stores the result. A second call on
      // the same component returns the identical object without running the factories again.
      return provideClubTopicCreatePresenterProvider.get();
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        // Reads Gson from the AppComponent on every get(). checkNotNullFromComponent throws
        // NullPointerException if that getter returns null, so a missing binding fails here rather
        // than passing null into the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
      private final AppComponent appComponent;

      GetPaidFeaturesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesManager get() {
        // Used only by the presenter factory; no use case in this component depends on it.
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
      }
    }

    private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
      private final AppComponent appComponent;

      GetProfileRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IUserRepository get() {
        // This repository reaches the presenter only indirectly, through the two mention use-case
        // factories.
        return Preconditions.checkNotNullFromComponent(appComponent.getProfileRepository());
      }
    }

    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // Called once for each use case that a factory builds, since the four factories that share
        // this adapter do not cache.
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

    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // Returns the AppComponent's own instance rather than building one, so any scoping of that
        // use case is decided by the AppComponent.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    private static final class GetTopicRepositoryProvider implements Provider<ITopicRepository> {
      private final AppComponent appComponent;

      GetTopicRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ITopicRepository get() {
        // Consumed only by the custom topic creation use-case factory.
        return Preconditions.checkNotNullFromComponent(appComponent.getTopicRepository());
      }
    }

    private static final class GetAttachmentRepositoryProvider implements Provider<IAttachmentRepository> {
      private final AppComponent appComponent;

      GetAttachmentRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAttachmentRepository get() {
        // Consumed only by the poll attachment use-case factory.
        return Preconditions.checkNotNullFromComponent(appComponent.getAttachmentRepository());
      }
    }

    private static final class GetFeedRepositoryProvider implements Provider<IFeedRepository> {
      private final AppComponent appComponent;

      GetFeedRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFeedRepository get() {
        // Feeds only the author-updated-events use case, the last factory wired before the
        // presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getFeedRepository());
      }
    }
  }
}
