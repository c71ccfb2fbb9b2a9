/*
 * Builds the activity screen's presenter from objects exposed by an AppComponent plus an
 * ActivityModule. A caller first sets both on the Builder, then calls build, which checks that
 * both are present and hands them to ActivityComponentImpl. Its initialize method wires a graph of
 * Provider objects in order: adapters that fetch shared objects from the AppComponent, use-case
 * providers made from the thread executor, post-execution thread and one repository each, and
 * finally the presenter provider, which receives all of them. getPresenter reads that last
 * provider, which is memoized, so one component yields one presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.activity.GetCleanActivitiesEventsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetCleanActivitiesEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.activity.GetReadAllActivitiesEventsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetReadAllActivitiesEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.activity.HideActivityItemUseCase;
import com.brirelor.wakiex.domain.interactor.activity.HideActivityItemUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.activity.MarkAsReadActivityItemUseCase;
import com.brirelor.wakiex.domain.interactor.activity.MarkAsReadActivityItemUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.activity.ReadAllActivitiesUseCase;
import com.brirelor.wakiex.domain.interactor.activity.ReadAllActivitiesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.activity.RemoveAllActivitiesUseCase;
import com.brirelor.wakiex.domain.interactor.activity.RemoveAllActivitiesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationAppealContentUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationAppealContentUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.RestoreProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.RestoreProfileUseCase_Factory;
import com.brirelor.wakiex.domain.repository.IActivityRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IModerationRepository;
import com.brirelor.wakiex.domain.repository.IToolsRepository;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.module.ActivityModule;
import com.brirelor.wakiex.presentation.dagger.module.ActivityModule_ProvideActivityPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.mvp.contract.activity.ActivityContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.push.NotificationHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point that only offers a Builder; the component it builds is reached through the
 * ActivityComponent interface, never through this class's own type.
 */
public final class DaggerActivityComponent {
  /**
   * Each call returns a fresh Builder with both dependencies unset, so every component starts from
   * its own configuration.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs; the setters may be called in any order, but both must be
   * called before build.
   */
  public static final class Builder {
    /**
     * Holds the module whose presenter-providing method creates the presenter; it stays null until
     * activityModule is called.
     */
    private ActivityModule activityModule;

    /**
     * Parent component that supplies the shared objects; it stays null until appComponent is
     * called.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException rather than at build time; calling it again
     * replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same contract as activityModule: a null argument throws immediately, and a later call
     * overwrites the stored value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Validates both inputs, then creates the component; calling build twice yields two
     * independent components and therefore two presenters.
     */
    public ActivityComponent build() {
      // An unset input throws IllegalStateException naming the missing class; for example,
      // builder().activityModule(m).build() fails on the AppComponent check below.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ActivityComponentImpl(activityModule, appComponent);
    }
  }

  /**
   * Holds every provider as a field so the presenter provider can reach its whole dependency
   * graph; all fields are assigned once, inside initialize, during construction.
   */
  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Like the other get…Provider fields filled from the AppComponent, this one asks the parent
     * each time it is read rather than keeping a copy.
     */
    private Provider<Gson> getGsonProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<NotificationHelper> getNotificationHelperProvider;

    /**
     * The executor and the post-execution thread are the first two arguments of every use-case
     * factory below, so each use case gets them from the same AppComponent.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * Shared by every activity use case, from reading and marking items to the created, updated,
     * removed, clean and read-all event streams.
     */
    private Provider<IActivityRepository> getActivityRepositoryProvider;

    private Provider<GetActivityUseCase> getActivityUseCaseProvider;

    private Provider<MarkAsReadActivityItemUseCase> markAsReadActivityItemUseCaseProvider;

    private Provider<HideActivityItemUseCase> hideActivityItemUseCaseProvider;

    private Provider<RemoveAllActivitiesUseCase> removeAllActivitiesUseCaseProvider;

    private Provider<ReadAllActivitiesUseCase> readAllActivitiesUseCaseProvider;

    private Provider<ITopicRepository> getTopicRepositoryProvider;

    private Provider<UnsubscribeFromTopicUseCase> unsubscribeFromTopicUseCaseProvider;

    private Provider<GetActivityCreatedEventsUseCase> getActivityCreatedEventsUseCaseProvider;

    private Provider<GetActivityUpdatedEventsUseCase> getActivityUpdatedEventsUseCaseProvider;

    private Provider<GetActivityRemovedEventsUseCase> getActivityRemovedEventsUseCaseProvider;

    private Provider<GetCleanActivitiesEventsUseCase> getCleanActivitiesEventsUseCaseProvider;

    private Provider<GetReadAllActivitiesEventsUseCase> getReadAllActivitiesEventsUseCaseProvider;

    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    /**
     * This use case comes ready-made from the AppComponent instead of being assembled here from an
     * executor, thread and repository.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    private Provider<IModerationRepository> getModerationRepositoryProvider;

    private Provider<ModerationAppealContentUseCase> moderationAppealContentUseCaseProvider;

    /**
     * Typed as IUserRepository but filled from the AppComponent's getProfileRepository; both
     * restore-profile and profile-updated use cases draw from it.
     */
    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<RestoreProfileUseCase> restoreProfileUseCaseProvider;

    private Provider<GetProfileUpdatedEventsUseCase> getProfileUpdatedEventsUseCaseProvider;

    private Provider<IToolsRepository> getToolsRepositoryProvider;

    private Provider<UpdateZendeskDataUseCase> updateZendeskDataUseCaseProvider;

    /**
     * The only provider wrapped in DoubleCheck, so it is the only value this component caches; the
     * others are passed to the presenter factory as providers.
     */
    private Provider<ActivityContract.IActivityPresenter> provideActivityPresenter$app_releaseProvider;

    /**
     * All wiring happens during construction, so a component is complete as soon as build returns
     * and nothing must be called before getPresenter.
     */
    private ActivityComponentImpl(ActivityModule activityModuleParam,
        AppComponent appComponentParam) {

      initialize(activityModuleParam, appComponentParam);

    }

    /**
     * Assignment order matters: each create call receives the current field values, so a provider
     * used as an argument must be assigned on an earlier line, or the factory would keep a null
     * reference.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final AppComponent appComponentParam) {
      // These six adapters come first because the use-case factories on the following lines take
      // the executor, thread and activity repository providers as arguments.
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getNotificationHelperProvider = new GetNotificationHelperProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getActivityRepositoryProvider = new GetActivityRepositoryProvider(appComponentParam);
      // Each use case takes three inputs in the same order: executor, post-execution thread, then
      // the one repository it works on.
      this.getActivityUseCaseProvider = GetActivityUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getActivityRepositoryProvider);
      this.markAsReadActivityItemUseCaseProvider = MarkAsReadActivityItemUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getActivityRepositoryProvider);
      this.hideActivityItemUseCaseProvider = HideActivityItemUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getActivityRepositoryProvider);
      this.removeAllActivitiesUseCaseProvider = RemoveAllActivitiesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getActivityRepositoryProvider);
      this.readAllActivitiesUseCaseProvider = ReadAllActivitiesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getActivityRepositoryProvider);
      // The topic repository adapter is created just before its only consumer, the unsubscribe use
      // case; the events, feed, moderation, profile and tools adapters follow the same pattern
      // below.
      this.getTopicRepositoryProvider = new GetTopicRepositoryProvider(appComponentParam);
      this.unsubscribeFromTopicUseCaseProvider = UnsubscribeFromTopicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTopicRepositoryProvider);
      this.getActivityCreatedEventsUseCaseProvider = GetActivityCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getActivityRepositoryProvider);
      this.getActivityUpdatedEventsUseCaseProvider = GetActivityUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getActivityRepositoryProvider);
      this.getActivityRemovedEventsUseCaseProvider = GetActivityRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getActivityRepositoryProvider);
      this.getCleanActivitiesEventsUseCaseProvider = GetCleanActivitiesEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getActivityRepositoryProvider);
      this.getReadAllActivitiesEventsUseCaseProvider = GetReadAllActivitiesEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getActivityRepositoryProvider);
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponentParam);
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      // Passed straight into the presenter factory, with no factory here depending on it.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getModerationRepositoryProvider = new GetModerationRepositoryProvider(appComponentParam);
      this.moderationAppealContentUseCaseProvider = ModerationAppealContentUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getModerationRepositoryProvider);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      this.restoreProfileUseCaseProvider = RestoreProfileUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getProfileUpdatedEventsUseCaseProvider = GetProfileUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getToolsRepositoryProvider = new GetToolsRepositoryProvider(appComponentParam);
      this.updateZendeskDataUseCaseProvider = UpdateZendeskDataUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getToolsRepositoryProvider);
      // Assigned last because it takes the module plus every provider above; DoubleCheck runs the
      // module's provide method on the first get and returns that same result afterwards, guarded
      // by double-checked locking.
      this.provideActivityPresenter$app_releaseProvider = DoubleCheck.provider(ActivityModule_ProvideActivityPresenter$app_releaseFactory.create(activityModuleParam, getGsonProvider, getNavigationManagerProvider, getNotificationHelperProvider, getActivityUseCaseProvider, markAsReadActivityItemUseCaseProvider, hideActivityItemUseCaseProvider, removeAllActivitiesUseCaseProvider, readAllActivitiesUseCaseProvider, unsubscribeFromTopicUseCaseProvider, getActivityCreatedEventsUseCaseProvider, getActivityUpdatedEventsUseCaseProvider, getActivityRemovedEventsUseCaseProvider, getCleanActivitiesEventsUseCaseProvider, getReadAllActivitiesEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getGetLocalProfileUseCaseProvider, moderationAppealContentUseCaseProvider, restoreProfileUseCaseProvider, getProfileUpdatedEventsUseCaseProvider, updateZendeskDataUseCaseProvider));
    }

    /**
     * Repeated calls on one component return the same presenter, because the provider is memoized;
     * for example, two getPresenter calls on one component yield identical references.
     */
    @Override
    public ActivityContract.IActivityPresenter getPresenter() {
      return provideActivityPresenter$app_releaseProvider.get();
    }

    /**
     * Adapts the AppComponent's getGson method into a Provider so it can be handed to the
     * presenter factory like any other dependency.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        // checkNotNullFromComponent throws NullPointerException if the parent returns null, so a
        // missing parent object fails at the point of use instead of later.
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

    private static final class GetNotificationHelperProvider implements Provider<NotificationHelper> {
      private final AppComponent appComponent;

      GetNotificationHelperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public NotificationHelper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNotificationHelper());
      }
    }

    /**
     * The executor this adapter returns is passed to every use-case factory in initialize, so a
     * null here would break every use case.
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
     * Each get delegates to the AppComponent, so whether use cases share one repository instance
     * is decided by the parent, not here.
     */
    private static final class GetActivityRepositoryProvider implements Provider<IActivityRepository> {
      private final AppComponent appComponent;

      GetActivityRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IActivityRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getActivityRepository());
      }
    }

    private static final class GetTopicRepositoryProvider implements Provider<ITopicRepository> {
      private final AppComponent appComponent;

      GetTopicRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ITopicRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTopicRepository());
      }
    }

    private static final class GetEventsRepositoryProvider implements Provider<IEventsRepository> {
      private final AppComponent appComponent;

      GetEventsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IEventsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getEventsRepository());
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

    /**
     * Returns a use case rather than a repository; it follows the same null-checked delegation as
     * the repository adapters.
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

    private static final class GetModerationRepositoryProvider implements Provider<IModerationRepository> {
      private final AppComponent appComponent;

      GetModerationRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IModerationRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getModerationRepository());
      }
    }

    /**
     * Calls getProfileRepository on the parent but exposes the result as IUserRepository, which is
     * the type the restore and profile-updated use cases take.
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
     * The last adapter; its repository feeds only the Zendesk data use case, which the presenter
     * factory receives as its final argument.
     */
    private static final class GetToolsRepositoryProvider implements Provider<IToolsRepository> {
      private final AppComponent appComponent;

      GetToolsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IToolsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getToolsRepository());
      }
    }
  }
}
