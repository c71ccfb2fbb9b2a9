/*
 * Builds the dependency graph behind the club chat presenter from a ClubChatModule and a parent
 * AppComponent. The builder collects both inputs and checks them. The component then turns them
 * into a chain of Provider objects that ends in one presenter. Infrastructure such as the thread
 * executor, post-execution thread, repositories, clipboard, preferences, navigation and Gson is
 * read from the AppComponent through small adapter providers. Use-case providers are composed from
 * those adapters, and everything feeds the module's presenter factory. That factory is wrapped in
 * DoubleCheck, so getPresenter returns one instance per component.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.ComplaintToClubChatMessageUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.ComplaintToClubChatMessageUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionListUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageNeedModReactionRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessageUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessagesUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatMessagesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.MarkClubChatAsReadUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.MarkClubChatAsReadUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.RemoveClubChatMessageAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.RemoveClubChatMessageAsModerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.RemoveClubChatMessageUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.RemoveClubChatMessageUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.SendClubChatMessageUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.SendClubChatMessageUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.UncomplaintToClubChatMessageUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.UncomplaintToClubChatMessageUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase;
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IClubChatRepository;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.ILikeRepository;
import com.brirelor.wakiex.domain.repository.IModerationRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubChatModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubChatModule_ProvideClubChatPresenterFactory;
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubChatContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Has no instances of its own; the only route to a ClubChatComponent is builder().build(), because
 * both the builder constructor and the implementation class are private.
 */
public final class DaggerClubChatComponent {
  /**
   * Returns a fresh builder on every call, so separate builders produce independent components,
   * each with its own presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable collector for the two required inputs; the setters may be called in any order and more
   * than once, and the last non-null value wins.
   */
  public static final class Builder {
    /**
     * Stays null until clubChatModule(...) is called, and build refuses to proceed while it is
     * null.
     */
    private ClubChatModule clubChatModule;

    /**
     * Parent graph that every infrastructure dependency here is read from; at this stage it is
     * only stored, and nothing is fetched from it.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder clubChatModule(ClubChatModule clubChatModule) {
      // checkNotNull throws NullPointerException at once on a null argument, so a missing module
      // is reported at the call site rather than at build time.
      this.clubChatModule = Preconditions.checkNotNull(clubChatModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same immediate null rejection as for the module; returning this allows chaining such as
      // builder().clubChatModule(m).appComponent(a).build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ClubChatComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when its setter was
      // never called; both checks run before construction, so a half-configured component is never
      // created.
      Preconditions.checkBuilderRequirement(clubChatModule, ClubChatModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build call constructs a new component, even from the same builder, so calling build
      // twice yields two separate presenters.
      return new ClubChatComponentImpl(clubChatModule, appComponent);
    }
  }

  /**
   * Holds one Provider per dependency; initialize assigns every field once, and after that the
   * fields are only read.
   */
  private static final class ClubChatComponentImpl implements ClubChatComponent {
    private final ClubChatComponentImpl clubChatComponentImpl = this;

    /**
     * Providers named after an AppComponent getter, such as this one or getThreadExecutorProvider,
     * delegate to that getter on every get; the use-case providers below are composed from them.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    /**
     * Passed as the first argument to every use-case factory except
     * GetModerationReasonsUseCase_Factory, so one adapter instance serves all of them.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * Passed to fourteen use-case factories, more than any other repository adapter: the message,
     * read-marking, complaint, moderator-removal, counter and need-mod-reaction use cases all take
     * it.
     */
    private Provider<IClubChatRepository> getClubChatRepositoryProvider;

    private Provider<GetClubChatMessagesUseCase> getClubChatMessagesUseCaseProvider;

    private Provider<MarkClubChatAsReadUseCase> markClubChatAsReadUseCaseProvider;

    private Provider<SendClubChatMessageUseCase> sendClubChatMessageUseCaseProvider;

    private Provider<RemoveClubChatMessageUseCase> removeClubChatMessageUseCaseProvider;

    /**
     * Backs the like, unlike and reactions use cases.
     */
    private Provider<ILikeRepository> getLikeRepositoryProvider;

    private Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

    private Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

    /**
     * Backs member removal and the three club item and user club event use cases.
     */
    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

    private Provider<UnsentMessageStatCollector> getUnsentMessageStatCollectorProvider;

    private Provider<GetReactionsUseCase> getReactionsUseCaseProvider;

    private Provider<ComplaintToClubChatMessageUseCase> complaintToClubChatMessageUseCaseProvider;

    private Provider<UncomplaintToClubChatMessageUseCase> uncomplaintToClubChatMessageUseCaseProvider;

    private Provider<RemoveClubChatMessageAsModerUseCase> removeClubChatMessageAsModerUseCaseProvider;

    /**
     * Only BanUserUseCase consumes this provider.
     */
    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<BanUserUseCase> banUserUseCaseProvider;

    /**
     * Feeds both ModerationReactUseCase and GetModerationReasonsUseCase.
     */
    private Provider<IModerationRepository> getModerationRepositoryProvider;

    private Provider<ModerationReactUseCase> moderationReactUseCaseProvider;

    private Provider<GetModerationReasonsUseCase> getModerationReasonsUseCaseProvider;

    private Provider<GetClubChatMessageNeedModReactionListUseCase> getClubChatMessageNeedModReactionListUseCaseProvider;

    private Provider<GetClubChatCounterUpdatedEventsUseCase> getClubChatCounterUpdatedEventsUseCaseProvider;

    private Provider<GetClubChatMessageCreatedEventsUseCase> getClubChatMessageCreatedEventsUseCaseProvider;

    private Provider<GetClubChatMessageUpdatedEventsUseCase> getClubChatMessageUpdatedEventsUseCaseProvider;

    private Provider<GetClubChatMessageRemovedEventsUseCase> getClubChatMessageRemovedEventsUseCaseProvider;

    private Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

    private Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<GetClubChatMessageNeedModReactionCreatedEventsUseCase> getClubChatMessageNeedModReactionCreatedEventsUseCaseProvider;

    private Provider<GetClubChatMessageNeedModReactionRemovedEventsUseCase> getClubChatMessageNeedModReactionRemovedEventsUseCaseProvider;

    private Provider<ClipboardManager> getClipboardManagerProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<Gson> getGsonProvider;

    /**
     * getPresenter reads only this field; it holds the memoizing DoubleCheck wrapper, not the raw
     * module factory.
     */
    private Provider<ClubChatContract.IClubChatPresenter> provideClubChatPresenterProvider;

    /**
     * initialize assigns every field before the constructor returns, so getPresenter can never see
     * an unassigned provider.
     */
    private ClubChatComponentImpl(ClubChatModule clubChatModuleParam,
        AppComponent appComponentParam) {

      initialize(clubChatModuleParam, appComponentParam);
    }

    private void initialize(final ClubChatModule clubChatModuleParam,
        final AppComponent appComponentParam) {
      // Each _Factory.create call reads the provider fields as they are at that moment and keeps
      // those references, so every field must be assigned before any create call that takes it.
      // For example, moving the getClubChatRepositoryProvider assignment below the
      // GetClubChatMessagesUseCase_Factory call would hand that factory a null provider. Nothing
      // is fetched from the AppComponent here, because the adapters only store the reference; a
      // null binding in the parent therefore surfaces later, at the first get.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getClubChatRepositoryProvider = new GetClubChatRepositoryProvider(appComponentParam);
      // The message use cases share one argument triple: thread executor, post-execution thread
      // and club chat repository, always in that order. The factories keep the providers
      // themselves, not values obtained from them.
      this.getClubChatMessagesUseCaseProvider = GetClubChatMessagesUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.markClubChatAsReadUseCaseProvider = MarkClubChatAsReadUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.sendClubChatMessageUseCaseProvider = SendClubChatMessageUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.removeClubChatMessageUseCaseProvider = RemoveClubChatMessageUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      // The like repository adapter is created just before its first consumer; the reactions use
      // case further down reuses this same adapter instance.
      this.getLikeRepositoryProvider = new GetLikeRepositoryProvider(appComponentParam);
      this.likeEntityUseCaseProvider = LikeEntityUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.unlikeEntityUseCaseProvider = UnlikeEntityUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      // The clubs repository adapter is reused below by the club item, user club created and user
      // club updated event use cases.
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      this.removeClubMemberUseCaseProvider = RemoveClubMemberUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // This adapter is handed straight to the presenter factory and is not wrapped in any use
      // case.
      this.getUnsentMessageStatCollectorProvider = new GetUnsentMessageStatCollectorProvider(appComponentParam);
      this.getReactionsUseCaseProvider = GetReactionsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.complaintToClubChatMessageUseCaseProvider = ComplaintToClubChatMessageUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.uncomplaintToClubChatMessageUseCaseProvider = UncomplaintToClubChatMessageUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.removeClubChatMessageAsModerUseCaseProvider = RemoveClubChatMessageAsModerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      this.banUserUseCaseProvider = BanUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getModerationRepositoryProvider = new GetModerationRepositoryProvider(appComponentParam);
      this.moderationReactUseCaseProvider = ModerationReactUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getModerationRepositoryProvider);
      // The one use case built from a single provider: it receives the moderation repository and
      // no thread executor or post-execution thread from this component.
      this.getModerationReasonsUseCaseProvider = GetModerationReasonsUseCase_Factory.create(getModerationRepositoryProvider);
      this.getClubChatMessageNeedModReactionListUseCaseProvider = GetClubChatMessageNeedModReactionListUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.getClubChatCounterUpdatedEventsUseCaseProvider = GetClubChatCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.getClubChatMessageCreatedEventsUseCaseProvider = GetClubChatMessageCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.getClubChatMessageUpdatedEventsUseCaseProvider = GetClubChatMessageUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.getClubChatMessageRemovedEventsUseCaseProvider = GetClubChatMessageRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.getClubItemUpdatedEventsUseCaseProvider = GetClubItemUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubCreatedEventsUseCaseProvider = GetUserClubCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubUpdatedEventsUseCaseProvider = GetUserClubUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // The events and feed repositories each serve exactly one use case: connection-reset events
      // and author-updated events respectively.
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponentParam);
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getClubChatMessageNeedModReactionCreatedEventsUseCaseProvider = GetClubChatMessageNeedModReactionCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.getClubChatMessageNeedModReactionRemovedEventsUseCaseProvider = GetClubChatMessageNeedModReactionRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      // These four adapters, clipboard, preferences, navigation and Gson, bypass the use-case
      // layer and go directly to the presenter factory.
      this.getClipboardManagerProvider = new GetClipboardManagerProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      // DoubleCheck.provider memoizes the factory: the first get builds the presenter, and every
      // later get returns that same instance. It locks so that concurrent first calls still create
      // only one. The arguments are positional and must follow the factory's parameter order. Once
      // the presenter is cached, the module factory is not invoked again.
      this.provideClubChatPresenterProvider = DoubleCheck.provider(ClubChatModule_ProvideClubChatPresenterFactory.create(clubChatModuleParam, getGetLocalProfileUseCaseProvider, getClubChatMessagesUseCaseProvider, markClubChatAsReadUseCaseProvider, sendClubChatMessageUseCaseProvider, removeClubChatMessageUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, removeClubMemberUseCaseProvider, getUnsentMessageStatCollectorProvider, getReactionsUseCaseProvider, complaintToClubChatMessageUseCaseProvider, uncomplaintToClubChatMessageUseCaseProvider, removeClubChatMessageAsModerUseCaseProvider, banUserUseCaseProvider, moderationReactUseCaseProvider, getModerationReasonsUseCaseProvider, getClubChatMessageNeedModReactionListUseCaseProvider, getClubChatCounterUpdatedEventsUseCaseProvider, getClubChatMessageCreatedEventsUseCaseProvider, getClubChatMessageUpdatedEventsUseCaseProvider, getClubChatMessageRemovedEventsUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getClubChatMessageNeedModReactionCreatedEventsUseCaseProvider, getClubChatMessageNeedModReactionRemovedEventsUseCaseProvider, getClipboardManagerProvider, getGlobalPreferencesProvider, getNavigationManagerProvider, getGsonProvider));
    }

    @Override
    public ClubChatContract.IClubChatPresenter getPresenter() {
      // Repeated calls return the same presenter for the lifetime of this component; a fresh
      // presenter requires building a new component.
      return provideClubChatPresenterProvider.get();
    }

    /**
     * Adapts an AppComponent getter into a Provider without caching anything, so each get calls
     * the parent again, and whether the same instance returns depends on the parent. This adapter
     * goes straight to the presenter factory and to no use-case factory.
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // checkNotNullFromComponent turns a null from the parent into a NullPointerException at
        // this point, instead of letting null reach the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    /**
     * Consulted by a use-case provider whenever that provider builds an instance, so each use case
     * gets whatever executor the parent returns at that moment.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponent;

      GetThreadExecutorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ThreadExecutor get() {
        // Applies the same null guard; the executor reaches the use cases only through this
        // adapter.
        return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
      }
    }

    /**
     * Always paired with the thread executor as the second argument of each use-case factory that
     * takes threading inputs.
     */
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
     * Re-reads the repository from the parent on every get and keeps no copy of its own.
     */
    private static final class GetClubChatRepositoryProvider implements Provider<IClubChatRepository> {
      private final AppComponent appComponent;

      GetClubChatRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IClubChatRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClubChatRepository());
      }
    }

    /**
     * Shared by three use cases: like, unlike and reactions.
     */
    private static final class GetLikeRepositoryProvider implements Provider<ILikeRepository> {
      private final AppComponent appComponent;

      GetLikeRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ILikeRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLikeRepository());
      }
    }

    /**
     * Shared by four use cases: member removal plus the club item, user club created and user club
     * updated events.
     */
    private static final class GetClubsRepositoryProvider implements Provider<IClubsRepository> {
      private final AppComponent appComponent;

      GetClubsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IClubsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClubsRepository());
      }
    }

    /**
     * Adapter for the unsent-message stat collector, handed to the presenter factory as-is.
     */
    private static final class GetUnsentMessageStatCollectorProvider implements Provider<UnsentMessageStatCollector> {
      private final AppComponent appComponent;

      GetUnsentMessageStatCollectorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UnsentMessageStatCollector get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUnsentMessageStatCollector());
      }
    }

    /**
     * Wraps getProfileRepository but is declared as Provider<IUserRepository>, so that getter's
     * return type must be assignable to IUserRepository for this to compile.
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
     * Both moderation use cases read through this adapter, one of them with no thread providers.
     */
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
     * Only the connection-reset events use case depends on this adapter.
     */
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

    /**
     * Only the author-updated events use case depends on this adapter.
     */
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
     * Supplies the Android ClipboardManager from the parent graph directly to the presenter
     * factory.
     */
    private static final class GetClipboardManagerProvider implements Provider<ClipboardManager> {
      private final AppComponent appComponent;

      GetClipboardManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ClipboardManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClipboardManager());
      }
    }

    /**
     * Its name follows the parent getter getGlobalPreferences, while the value it provides is
     * typed AppPreferences.
     */
    private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      GetGlobalPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGlobalPreferences());
      }
    }

    /**
     * Navigation manager adapter, passed to the presenter factory without a use-case layer.
     */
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

    /**
     * Supplies the last argument of the presenter factory: the Gson instance held by the parent
     * graph.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        // Same null guard as every adapter here: a parent getter returning null fails at this call
        // with a NullPointerException rather than propagating into the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }
  }
}
