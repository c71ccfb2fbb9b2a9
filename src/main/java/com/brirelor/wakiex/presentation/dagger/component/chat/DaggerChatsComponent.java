/*
 * Wires together the chats screen's presenter from services held by an application-level
 * AppComponent plus a ChatsModule. A Builder collects both inputs and creates ChatsComponentImpl.
 * Its constructor runs initialize, which turns each needed AppComponent getter into a Provider and
 * composes use-case factories from those providers. Every use case gets the same thread executor
 * and post-execution thread plus one repository. The presenter provider is wrapped in DoubleCheck,
 * so getPresenter hands out one presenter per component instance.
 */
package com.brirelor.wakiex.presentation.dagger.component.chat;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.ClearChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.ClearChatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.DeleteChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.DeleteChatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.FindOwnChatsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.FindOwnChatsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatInvitationAcceptedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatInvitationAcceptedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatInvitationCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatInvitationCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatListFirstPageAndSuggestedChatsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatListFirstPageAndSuggestedChatsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatListUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatReadEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatReadEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetSuggestedChatUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.HideChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.HideChatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.LeaveChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.LeaveChatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.MarkAllChatsReadUseCase;
import com.brirelor.wakiex.domain.interactor.chat.MarkAllChatsReadUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.MarkChatReadUseCase;
import com.brirelor.wakiex.domain.interactor.chat.MarkChatReadUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.ReportChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.ReportChatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IChatRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.chat.ChatsModule;
import com.brirelor.wakiex.presentation.dagger.module.chat.ChatsModule_ProvideChatsPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatsContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for building a ChatsComponent. It keeps no state of its own; all wiring lives in the
 * nested implementation class, and the only public way in is builder().
 */
public final class DaggerChatsComponent {
  /**
   * Returns a fresh Builder each call, so separate callers never share half-filled module or
   * AppComponent settings.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the provider graph for one chats screen. The providers are built once in initialize and
   * never reassigned, so they live as long as this component object.
   */
  private static final class ChatsComponentImpl implements ChatsComponent {
    private final ChatsComponentImpl chatsComponentImpl = this;

    /**
     * Assigned last in initialize because its factory needs every other provider field. It is the
     * only provider here wrapped in DoubleCheck, which is why repeated getPresenter calls share
     * one presenter.
     */
    private Provider<ChatsContract.IChatsPresenter> provideChatsPresenter$app_releaseProvider;

    /**
     * Private so that only Builder.build can create the component, after both inputs have been
     * checked as non-null. initialize must finish before getPresenter can be called, or the
     * presenter provider field would still be null.
     */
    private ChatsComponentImpl(ChatsModule chatsModuleParam, AppComponent appComponentParam) {

      initialize(chatsModuleParam, appComponentParam);
    }

    /**
     * The provider fields from here on are set exactly once, in initialize. They are declared
     * after the constructor, but the language assigns them only when initialize runs.
     */
    private Provider<Gson> getGsonProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    /**
     * Comes straight from AppComponent rather than from a local factory. It therefore reaches the
     * presenter without going through the thread executor and repository wiring used below.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    /**
     * Shared by every use-case factory in initialize, together with the post-execution thread
     * provider. Each of those factories receives this one provider object.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * Repository behind most of the chat use cases. Block-user, analytics, connection-reset and
     * author-updated use cases draw on other repositories instead.
     */
    private Provider<IChatRepository> getChatRepositoryProvider;

    private Provider<GetChatListUseCase> getChatListUseCaseProvider;

    private Provider<LeaveChatUseCase> leaveChatUseCaseProvider;

    private Provider<ReportChatUseCase> reportChatUseCaseProvider;

    private Provider<HideChatUseCase> hideChatUseCaseProvider;

    /**
     * Named as a profile repository but typed IUserRepository. Its only consumer in initialize is
     * the block-user use case factory.
     */
    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<BlockUserUseCase> blockUserUseCaseProvider;

    private Provider<DeleteChatUseCase> deleteChatUseCaseProvider;

    private Provider<ClearChatUseCase> clearChatUseCaseProvider;

    private Provider<FindOwnChatsUseCase> findOwnChatsUseCaseProvider;

    private Provider<MarkAllChatsReadUseCase> markAllChatsReadUseCaseProvider;

    private Provider<MarkChatReadUseCase> markChatReadUseCaseProvider;

    private Provider<GetChatListFirstPageAndSuggestedChatsUseCase> getChatListFirstPageAndSuggestedChatsUseCaseProvider;

    /**
     * Feeds only SendAnalyticsUseCase.
     */
    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<GetChatInvitationCreatedEventsUseCase> getChatInvitationCreatedEventsUseCaseProvider;

    private Provider<GetChatInvitationAcceptedEventsUseCase> getChatInvitationAcceptedEventsUseCaseProvider;

    private Provider<GetChatUpdatedEventsUseCase> getChatUpdatedEventsUseCaseProvider;

    private Provider<GetMessageCreatedEventsUseCase> getMessageCreatedEventsUseCaseProvider;

    private Provider<GetChatRemovedEventsUseCase> getChatRemovedEventsUseCaseProvider;

    private Provider<GetMarkedAsReadEventsUseCase> getMarkedAsReadEventsUseCaseProvider;

    private Provider<GetChatReadEventsUseCase> getChatReadEventsUseCaseProvider;

    /**
     * Feeds only the connection-reset events use case.
     */
    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    /**
     * Feeds only the author-updated events use case. Even though the presenter is chat-focused, it
     * still needs this feed repository.
     */
    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<GetSuggestedChatCreatedEventsUseCase> getSuggestedChatCreatedEventsUseCaseProvider;

    private Provider<GetSuggestedChatUpdatedEventsUseCase> getSuggestedChatUpdatedEventsUseCaseProvider;

    private Provider<GetSuggestedChatRemovedEventsUseCase> getSuggestedChatRemovedEventsUseCaseProvider;

    /**
     * Order matters. Each _Factory.create call captures the provider objects passed to it at that
     * moment. If a source provider were assigned after a factory that uses it, the factory would
     * hold null and fail on its first get(). So each repository provider is set directly before
     * the first factory that needs it, and the presenter comes last.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChatsModule chatsModuleParam,
        final AppComponent appComponentParam) {
      // These adapters store only the AppComponent reference. The AppComponent getter is not
      // called here; each adapter calls it on every get().
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getChatRepositoryProvider = new GetChatRepositoryProvider(appComponentParam);
      // Use-case factories all follow one pattern: thread executor, post-execution thread, then a
      // repository provider. Only the third argument varies: chat, user, analytics, events or
      // feed.
      this.getChatListUseCaseProvider = GetChatListUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.leaveChatUseCaseProvider = LeaveChatUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.reportChatUseCaseProvider = ReportChatUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.hideChatUseCaseProvider = HideChatUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      // Assigned here rather than at the top because block-user on the next line is its first
      // consumer. The same placement applies to the analytics, events and feed providers further
      // down.
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      // The only use case built on the user repository instead of the chat repository.
      this.blockUserUseCaseProvider = BlockUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.deleteChatUseCaseProvider = DeleteChatUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.clearChatUseCaseProvider = ClearChatUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.findOwnChatsUseCaseProvider = FindOwnChatsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.markAllChatsReadUseCaseProvider = MarkAllChatsReadUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.markChatReadUseCaseProvider = MarkChatReadUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getChatListFirstPageAndSuggestedChatsUseCaseProvider = GetChatListFirstPageAndSuggestedChatsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      // Analytics use case. It shares the executor pair but reads from the analytics repository
      // assigned on the line above.
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      // The event-stream use cases from here to the suggested-chat ones also draw on the chat
      // repository. The two exceptions are connection reset (events repository) and author updated
      // (feed repository).
      this.getChatInvitationCreatedEventsUseCaseProvider = GetChatInvitationCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getChatInvitationAcceptedEventsUseCaseProvider = GetChatInvitationAcceptedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getChatUpdatedEventsUseCaseProvider = GetChatUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getMessageCreatedEventsUseCaseProvider = GetMessageCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getChatRemovedEventsUseCaseProvider = GetChatRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getMarkedAsReadEventsUseCaseProvider = GetMarkedAsReadEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getChatReadEventsUseCaseProvider = GetChatReadEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponentParam);
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getSuggestedChatCreatedEventsUseCaseProvider = GetSuggestedChatCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getSuggestedChatUpdatedEventsUseCaseProvider = GetSuggestedChatUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getSuggestedChatRemovedEventsUseCaseProvider = GetSuggestedChatRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      // Passes the module and 29 providers in the order the module's factory expects. The thread
      // executor, post-execution thread and repository providers are not passed directly; they
      // reach the presenter only inside use cases. DoubleCheck memoizes the first value the
      // factory returns and uses locking so that concurrent first calls still yield one instance.
      this.provideChatsPresenter$app_releaseProvider = DoubleCheck.provider(ChatsModule_ProvideChatsPresenter$app_releaseFactory.create(chatsModuleParam, getGsonProvider, getGlobalPreferencesProvider, getNavigationManagerProvider, getPaidFeaturesManagerProvider, getGetLocalProfileUseCaseProvider, getChatListUseCaseProvider, leaveChatUseCaseProvider, reportChatUseCaseProvider, hideChatUseCaseProvider, blockUserUseCaseProvider, deleteChatUseCaseProvider, clearChatUseCaseProvider, findOwnChatsUseCaseProvider, markAllChatsReadUseCaseProvider, markChatReadUseCaseProvider, getChatListFirstPageAndSuggestedChatsUseCaseProvider, sendAnalyticsUseCaseProvider, getChatInvitationCreatedEventsUseCaseProvider, getChatInvitationAcceptedEventsUseCaseProvider, getChatUpdatedEventsUseCaseProvider, getMessageCreatedEventsUseCaseProvider, getChatRemovedEventsUseCaseProvider, getMarkedAsReadEventsUseCaseProvider, getChatReadEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getSuggestedChatCreatedEventsUseCaseProvider, getSuggestedChatUpdatedEventsUseCaseProvider, getSuggestedChatRemovedEventsUseCaseProvider));
    }

    /**
     * Implements the component contract. This is the only way callers obtain anything from this
     * graph.
     */
    @Override
    public ChatsContract.IChatsPresenter getPresenter() {
      return provideChatsPresenter$app_releaseProvider.get();
    }

    /**
     * Adapts AppComponent.getGson to a Provider. checkNotNullFromComponent throws a
     * NullPointerException if the getter returns null, so a missing Gson fails when the presenter
     * is built, not later.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponentParam;

      GetGsonProvider(AppComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponentParam.getGson());
      }
    }

    /**
     * Same adapter shape for the global AppPreferences. The lookup happens lazily on each get().
     */
    private static final class GetGlobalPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponentParam;

      GetGlobalPreferencesProvider(AppComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponentParam.getGlobalPreferences());
      }
    }

    /**
     * Exposes the navigation manager from AppComponent. A null from the getter fails fast through
     * the non-null check.
     */
    private static final class GetNavigationManagerProvider implements Provider<INavigationManager> {
      private final AppComponent appComponentParam;

      GetNavigationManagerProvider(AppComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public INavigationManager get() {
        return Preconditions.checkNotNullFromComponent(appComponentParam.getNavigationManager());
      }
    }

    /**
     * Exposes the paid-features manager. It is passed to the presenter factory as-is, without any
     * use case in between.
     */
    private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
      private final AppComponent appComponentParam;

      GetPaidFeaturesManagerProvider(AppComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public IPaidFeaturesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponentParam.getPaidFeaturesManager());
      }
    }

    /**
     * Exposes the GetLocalProfileUseCase that AppComponent already builds. That use case is
     * reused, not rebuilt with this component's executor pair.
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponentParam;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public GetLocalProfileUseCase get() {
        return Preconditions.checkNotNullFromComponent(appComponentParam.getGetLocalProfileUseCase());
      }
    }

    /**
     * Source of the background executor given to every use-case factory. Because get() delegates
     * each time, whatever AppComponent returns is what each use case receives.
     */
    private static final class GetThreadExecutorProvider implements Provider<ThreadExecutor> {
      private final AppComponent appComponentParam;

      GetThreadExecutorProvider(AppComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNullFromComponent(appComponentParam.getThreadExecutor());
      }
    }

    /**
     * Source of the thread that results are delivered on, paired with the thread executor in every
     * use-case factory.
     */
    private static final class GetPostExecutionThreadProvider implements Provider<PostExecutionThread> {
      private final AppComponent appComponentParam;

      GetPostExecutionThreadProvider(AppComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNullFromComponent(appComponentParam.getPostExecutionThread());
      }
    }

    /**
     * Adapter for the chat repository, the third argument of most use-case factories in
     * initialize.
     */
    private static final class GetChatRepositoryProvider implements Provider<IChatRepository> {
      private final AppComponent appComponentParam;

      GetChatRepositoryProvider(AppComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public IChatRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponentParam.getChatRepository());
      }
    }

    /**
     * Adapter for AppComponent.getProfileRepository. It is typed as IUserRepository and used only
     * by the block-user use case.
     */
    private static final class GetProfileRepositoryProvider implements Provider<IUserRepository> {
      private final AppComponent appComponentParam;

      GetProfileRepositoryProvider(AppComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public IUserRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponentParam.getProfileRepository());
      }
    }

    /**
     * Adapter for the analytics repository used by SendAnalyticsUseCase. A null result throws on
     * the first get().
     */
    private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
      private final AppComponent appComponentParam;

      GetAnalyticsRepositoryProvider(AppComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public IAnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponentParam.getAnalyticsRepository());
      }
    }

    /**
     * Adapter for the events repository behind the connection-reset events use case.
     */
    private static final class GetEventsRepositoryProvider implements Provider<IEventsRepository> {
      private final AppComponent appComponentParam;

      GetEventsRepositoryProvider(AppComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public IEventsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponentParam.getEventsRepository());
      }
    }

    /**
     * Adapter for the feed repository behind the author-updated events use case. It is the last of
     * the AppComponent adapters initialize depends on.
     */
    private static final class GetFeedRepositoryProvider implements Provider<IFeedRepository> {
      private final AppComponent appComponentParam;

      GetFeedRepositoryProvider(AppComponent appComponentParam) {
        this.appComponentParam = appComponentParam;
      }

      @Override
      public IFeedRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponentParam.getFeedRepository());
      }
    }
  }

  /**
   * Collects the two required inputs before a component can exist. Both start as null, and build
   * rejects either one still unset.
   */
  public static final class Builder {
    private ChatsModule chatsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects a null module at once with a NullPointerException. Calling it again replaces the
     * earlier module, and the Builder is returned for chaining.
     */
    public Builder chatsModule(ChatsModule chatsModule) {
      this.chatsModule = Preconditions.checkNotNull(chatsModule);
      return this;
    }

    /**
     * Same null check and chaining for the parent AppComponent. It is the source of every shared
     * service in initialize, so it must be the one whose getters return non-null values.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks both inputs in the order shown and throws IllegalStateException naming the first
     * missing type. Each successful call creates a new ChatsComponentImpl and so a separate
     * presenter instance. For example, two build() calls on one Builder yield two components whose
     * getPresenter results differ.
     */
    public ChatsComponent build() {
      Preconditions.checkBuilderRequirement(chatsModule, ChatsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChatsComponentImpl(chatsModule, appComponent);
    }
  }
}
