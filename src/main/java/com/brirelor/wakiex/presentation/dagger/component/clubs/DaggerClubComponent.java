/*
 * Builds the club screen's presenter from objects supplied by an application-wide AppComponent.
 * The Builder collects a ClubModule and an AppComponent, and build() passes both to a private
 * implementation whose constructor wires a graph of providers once. Each object the AppComponent
 * exposes is wrapped in a small adapter provider. Use-case factories are built on top of those
 * adapters and a shared executor pair, and everything feeds the module's presenter factory. That
 * presenter provider is memoized, so getPresenter() returns one instance per built component.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubContract;
import android.content.ClipboardManager;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.air.CancelAirSpeakRequestUseCase;
import com.brirelor.wakiex.domain.interactor.air.CancelAirSpeakRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirMuteMicRequestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirMuteMicRequestedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.GetAirNotificationCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirNotificationCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.RemoveAirSpeakerUseCase;
import com.brirelor.wakiex.domain.interactor.air.RemoveAirSpeakerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.RequestAirMuteMicUseCase;
import com.brirelor.wakiex.domain.interactor.air.RequestAirMuteMicUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.SendAirSpeakRequestUseCase;
import com.brirelor.wakiex.domain.interactor.air.SendAirSpeakRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.SetAirModerUseCase;
import com.brirelor.wakiex.domain.interactor.air.SetAirModerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.air.UnsetAirModerUseCase;
import com.brirelor.wakiex.domain.interactor.air.UnsetAirModerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.MakeClubPrivateAsModerUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.MakeClubPrivateAsModerUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.SendClubRequestUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.SendClubRequestUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.chat.GetClubChatCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase;
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAirRepository;
import com.brirelor.wakiex.domain.repository.IClubChatRepository;
import com.brirelor.wakiex.domain.repository.IClubFeedRepository;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFavRepository;
import com.brirelor.wakiex.presentation.clubair.ClubAirManagerProvider;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubModule;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubModule_ProvideClubPresenterFactory;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for callers. Obtain a Builder, supply both inputs, then call build(). The outer
 * class holds no state of its own.
 */
public final class DaggerClubComponent {
  /**
   * Each call returns a new, empty Builder, so separate builds never share module or component
   * references.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs. The setters may be called in any order and repeated, and the
   * last non-null value passed wins.
   */
  public static final class Builder {
    private ClubModule clubModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException from Preconditions.checkNotNull, instead of
     * leaving the failure to surface in build().
     */
    public Builder clubModule(ClubModule clubModule) {
      this.clubModule = Preconditions.checkNotNull(clubModule);
      return this;
    }

    /**
     * Applies the same null check as clubModule(). This component is the only source of every
     * executor, repository and service wired below.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws an IllegalStateException naming the missing class if either setter was never called.
     * Because clubModule is checked first, a builder missing both inputs reports ClubModule. Every
     * call creates a new ClubComponentImpl, so calling build() twice yields two components, each
     * with its own cached presenter.
     */
    public ClubComponent build() {
      Preconditions.checkBuilderRequirement(clubModule, ClubModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ClubComponentImpl(clubModule, appComponent);
    }
  }

  /**
   * Holds the provider graph for one build. All fields are filled once in initialize(), and only
   * the presenter provider is read afterwards.
   */
  private static final class ClubComponentImpl implements ClubComponent {
    private final ClubComponentImpl clubComponentImpl = this;

    /**
     * Taken straight from the AppComponent. Unlike the other use cases, it is not assembled here
     * from executors and a repository.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    /**
     * This and the other use-case provider fields are assigned in initialize() and handed to the
     * presenter factory. Nothing else in this class reads them.
     */
    private Provider<GetClubItemUseCase> getClubItemUseCaseProvider;

    private Provider<RemoveClubMemberUseCase> removeClubMemberUseCaseProvider;

    private Provider<SendClubRequestUseCase> sendClubRequestUseCaseProvider;

    private Provider<GetClubUseCase> getClubUseCaseProvider;

    private Provider<UpdateClubUseCase> updateClubUseCaseProvider;

    /**
     * Air repository adapter. The same instance backs eight air use-case factories, from mute-mic
     * requests to moderator changes and notification events.
     */
    private Provider<IAirRepository> getAirRepositoryProvider;

    private Provider<RequestAirMuteMicUseCase> requestAirMuteMicUseCaseProvider;

    /**
     * The executor and post-execution adapters are the first two arguments of every use-case
     * factory created in initialize().
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * Clubs repository adapter. It backs eleven use cases covering club loading, membership,
     * requests, updates and club event streams.
     */
    private Provider<IClubsRepository> getClubsRepositoryProvider;

    private Provider<IFavRepository> getFavRepositoryProvider;

    private Provider<AddFavUseCase> addFavUseCaseProvider;

    private Provider<SendAirSpeakRequestUseCase> sendAirSpeakRequestUseCaseProvider;

    private Provider<CancelAirSpeakRequestUseCase> cancelAirSpeakRequestUseCaseProvider;

    private Provider<RemoveAirSpeakerUseCase> removeAirSpeakerUseCaseProvider;

    private Provider<SetAirModerUseCase> setAirModerUseCaseProvider;

    private Provider<UnsetAirModerUseCase> unsetAirModerUseCaseProvider;

    private Provider<MakeClubPrivateAsModerUseCase> makeClubPrivateAsModerUseCaseProvider;

    private Provider<GetFaveSuggestedEventsUseCase> getFaveSuggestedEventsUseCaseProvider;

    private Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

    private Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

    private Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

    private Provider<IClubChatRepository> getClubChatRepositoryProvider;

    private Provider<GetClubChatCounterUpdatedEventsUseCase> getClubChatCounterUpdatedEventsUseCaseProvider;

    private Provider<IClubFeedRepository> getClubFeedRepositoryProvider;

    private Provider<GetClubFeedCounterUpdatedEventsUseCase> getClubFeedCounterUpdatedEventsUseCaseProvider;

    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    private Provider<GetClubRequestCounterUpdatedEventsUseCase> getClubRequestCounterUpdatedEventsUseCaseProvider;

    private Provider<GetAirMuteMicRequestedEventsUseCase> getAirMuteMicRequestedEventsUseCaseProvider;

    private Provider<GetAirNotificationCreatedEventsUseCase> getAirNotificationCreatedEventsUseCaseProvider;

    /**
     * This provider and the six below it, through MinimizeStateSender, go to the presenter factory
     * unchanged, with no use case wrapped around them.
     */
    private Provider<Gson> getGsonProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<ClipboardManager> getClipboardManagerProvider;

    private Provider<ClubAirManagerProvider> getClubAirManagerProvider;

    private Provider<TalkSessionManager> getTalkSessionManagerProvider;

    private Provider<MinimizeStateSender> getMinimizeStateSenderProvider;

    /**
     * Memoized presenter provider. It is the single field read after construction, through
     * getPresenter().
     */
    private Provider<ClubContract.IClubPresenter> provideClubPresenterProvider;

    /**
     * All wiring finishes inside the constructor, so a built component is usable at once. The two
     * parameters are consumed here and not kept as fields.
     */
    private ClubComponentImpl(ClubModule clubModuleParam, AppComponent appComponentParam) {

      initialize(clubModuleParam, appComponentParam);

    }

    /**
     * Order matters here: each factory's create() receives a provider field's current value, so
     * every field must be assigned before it is passed on. For example, the executor,
     * post-execution and clubs adapters are assigned before GetClubItemUseCase_Factory.create uses
     * them. If the air adapter were assigned after RequestAirMuteMicUseCase_Factory.create, that
     * factory would receive null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ClubModule clubModuleParam, final AppComponent appComponentParam) {
      // Created first, but consumed only by the presenter factory at the end.
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      this.getClubsRepositoryProvider = new GetClubsRepositoryProvider(appComponentParam);
      // Each use-case factory receives the same executor and post-execution providers plus one
      // repository provider, which here is the clubs repository.
      this.getClubItemUseCaseProvider = GetClubItemUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.removeClubMemberUseCaseProvider = RemoveClubMemberUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.sendClubRequestUseCaseProvider = SendClubRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getClubUseCaseProvider = GetClubUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // Must be assigned before the first air use case on the next line.
      this.getAirRepositoryProvider = new GetAirRepositoryProvider(appComponentParam);
      this.requestAirMuteMicUseCaseProvider = RequestAirMuteMicUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.updateClubUseCaseProvider = UpdateClubUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // The favourites repository feeds both AddFavUseCase and GetFaveSuggestedEventsUseCase
      // below.
      this.getFavRepositoryProvider = new GetFavRepositoryProvider(appComponentParam);
      this.addFavUseCaseProvider = AddFavUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      this.sendAirSpeakRequestUseCaseProvider = SendAirSpeakRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.cancelAirSpeakRequestUseCaseProvider = CancelAirSpeakRequestUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.removeAirSpeakerUseCaseProvider = RemoveAirSpeakerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.setAirModerUseCaseProvider = SetAirModerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.unsetAirModerUseCaseProvider = UnsetAirModerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.makeClubPrivateAsModerUseCaseProvider = MakeClubPrivateAsModerUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getFaveSuggestedEventsUseCaseProvider = GetFaveSuggestedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFavRepositoryProvider);
      this.getClubItemUpdatedEventsUseCaseProvider = GetClubItemUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubCreatedEventsUseCaseProvider = GetUserClubCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubUpdatedEventsUseCaseProvider = GetUserClubUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getUserClubRemovedEventsUseCaseProvider = GetUserClubRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      // The chat and feed repositories each back a single counter-event use case.
      this.getClubChatRepositoryProvider = new GetClubChatRepositoryProvider(appComponentParam);
      this.getClubChatCounterUpdatedEventsUseCaseProvider = GetClubChatCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubChatRepositoryProvider);
      this.getClubFeedRepositoryProvider = new GetClubFeedRepositoryProvider(appComponentParam);
      this.getClubFeedCounterUpdatedEventsUseCaseProvider = GetClubFeedCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubFeedRepositoryProvider);
      // The events repository backs only the connection-reset event use case.
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponentParam);
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      this.getClubRequestCounterUpdatedEventsUseCaseProvider = GetClubRequestCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getClubsRepositoryProvider);
      this.getAirMuteMicRequestedEventsUseCaseProvider = GetAirMuteMicRequestedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      this.getAirNotificationCreatedEventsUseCaseProvider = GetAirNotificationCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAirRepositoryProvider);
      // The remaining adapters pass AppComponent objects to the presenter factory without any use
      // case in between.
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getClipboardManagerProvider = new GetClipboardManagerProvider(appComponentParam);
      this.getClubAirManagerProvider = new GetClubAirManagerProviderProvider(appComponentParam);
      this.getTalkSessionManagerProvider = new GetTalkSessionManagerProvider(appComponentParam);
      this.getMinimizeStateSenderProvider = new GetMinimizeStateSenderProvider(appComponentParam);
      // DoubleCheck.provider keeps the first instance the module factory returns and hands back
      // that same object on later get() calls. It locks so that concurrent first calls still build
      // one presenter. Without it, each getPresenter() would invoke the module's provide method
      // again. The use-case providers passed in are not wrapped, so nothing they return is cached
      // at this level.
      this.provideClubPresenterProvider = DoubleCheck.provider(ClubModule_ProvideClubPresenterFactory.create(clubModuleParam, getGetLocalProfileUseCaseProvider, getClubItemUseCaseProvider, removeClubMemberUseCaseProvider, sendClubRequestUseCaseProvider, getClubUseCaseProvider, requestAirMuteMicUseCaseProvider, updateClubUseCaseProvider, addFavUseCaseProvider, sendAirSpeakRequestUseCaseProvider, cancelAirSpeakRequestUseCaseProvider, removeAirSpeakerUseCaseProvider, setAirModerUseCaseProvider, unsetAirModerUseCaseProvider, makeClubPrivateAsModerUseCaseProvider, getFaveSuggestedEventsUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getClubChatCounterUpdatedEventsUseCaseProvider, getClubFeedCounterUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getClubRequestCounterUpdatedEventsUseCaseProvider, getAirMuteMicRequestedEventsUseCaseProvider, getAirNotificationCreatedEventsUseCaseProvider, getGsonProvider, getGlobalPreferencesProvider, getNavigationManagerProvider, getClipboardManagerProvider, getClubAirManagerProvider, getTalkSessionManagerProvider, getMinimizeStateSenderProvider));
    }

    /**
     * The first call runs the presenter factory, and later calls return the cached object. If that
     * factory reads an adapter whose AppComponent getter returns null, the resulting
     * NullPointerException propagates out of this call.
     */
    @Override
    public ClubContract.IClubPresenter getPresenter() {
      return provideClubPresenterProvider.get();
    }

    /**
     * Forwards to the AppComponent on every get() and keeps no cached value. Each call therefore
     * reflects whatever the AppComponent returns at that moment. The adapters below follow the
     * same pattern.
     */
    private static final class GetGetLocalProfileUseCaseProvider implements Provider<GetLocalProfileUseCase> {
      private final AppComponent appComponent;

      GetGetLocalProfileUseCaseProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetLocalProfileUseCase get() {
        // checkNotNullFromComponent throws a NullPointerException if the AppComponent returns
        // null, so a broken parent binding fails here rather than later inside the presenter.
        return Preconditions.checkNotNullFromComponent(appComponent.getGetLocalProfileUseCase());
      }
    }

    /**
     * Yields the executor shared by every use case built in initialize().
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

    /**
     * Yields the post-execution thread that is paired with the executor in each use-case factory.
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
     * Eleven use-case factories hold this one adapter instance, so each call they make reaches the
     * AppComponent's clubs repository afresh.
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
     * One instance of this adapter is shared by all eight air use-case factories.
     */
    private static final class GetAirRepositoryProvider implements Provider<IAirRepository> {
      private final AppComponent appComponent;

      GetAirRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAirRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAirRepository());
      }
    }

    /**
     * Backs AddFavUseCase and GetFaveSuggestedEventsUseCase only.
     */
    private static final class GetFavRepositoryProvider implements Provider<IFavRepository> {
      private final AppComponent appComponent;

      GetFavRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IFavRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFavRepository());
      }
    }

    /**
     * Used by the chat counter-event use case alone.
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
     * Used by the feed counter-event use case alone.
     */
    private static final class GetClubFeedRepositoryProvider implements Provider<IClubFeedRepository> {
      private final AppComponent appComponent;

      GetClubFeedRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IClubFeedRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClubFeedRepository());
      }
    }

    /**
     * Used by the connection-reset event use case alone.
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
     * Passed straight to the presenter factory, with no use case in between.
     */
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

    /**
     * Binds AppPreferences by calling the AppComponent's getGlobalPreferences(). The method name
     * and the bound type differ, so a rename on either side must be mirrored here.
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
     * The navigation manager goes to the presenter unchanged.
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
     * Forwards the Android ClipboardManager held by the AppComponent. This adapter does not look
     * up the system service itself.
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
     * The doubled name follows from the bound type ClubAirManagerProvider. This adapter yields
     * that object, not a javax Provider of it.
     */
    private static final class GetClubAirManagerProviderProvider implements Provider<ClubAirManagerProvider> {
      private final AppComponent appComponent;

      GetClubAirManagerProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ClubAirManagerProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getClubAirManagerProvider());
      }
    }

    /**
     * The talk session manager is forwarded to the presenter unchanged.
     */
    private static final class GetTalkSessionManagerProvider implements Provider<TalkSessionManager> {
      private final AppComponent appComponent;

      GetTalkSessionManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public TalkSessionManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getTalkSessionManager());
      }
    }

    /**
     * The last adapter in the set. Its object goes to the presenter factory as-is, like the other
     * non-use-case bindings.
     */
    private static final class GetMinimizeStateSenderProvider implements Provider<MinimizeStateSender> {
      private final AppComponent appComponent;

      GetMinimizeStateSenderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MinimizeStateSender get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMinimizeStateSender());
      }
    }
  }
}
