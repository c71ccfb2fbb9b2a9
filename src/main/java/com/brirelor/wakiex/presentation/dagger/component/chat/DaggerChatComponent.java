/*
 * Assembles the chat screen's presenter from two inputs: a parent AppComponent that supplies
 * app-wide objects, and a ChatModule that supplies the presenter factory. Builder collects both,
 * rejects nulls, and hands them to ChatComponentImpl, whose initialize method fills one Provider
 * field per dependency. App-wide objects come through small adapter providers that call the
 * matching AppComponent getter on each get and reject a null result. Most use cases are built by
 * factories from the same thread executor, post-execution thread and one repository provider.
 * Every provider is then passed into the presenter factory, which DoubleCheck wraps so
 * getPresenter returns one instance per component.
 */
package com.brirelor.wakiex.presentation.dagger.component.chat;

import android.content.ClipboardManager;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaRecorder;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.attachment.GetUploadImageUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.GetUploadImageUpdatesUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.attachment.UploadImageUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.UploadImageUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.attachment.UploadVoiceMessageUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.UploadVoiceMessageUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.AcceptChatInvitationUseCase;
import com.brirelor.wakiex.domain.interactor.chat.AcceptChatInvitationUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.ClearChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.ClearChatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.CloseChatIcebreakersUseCase;
import com.brirelor.wakiex.domain.interactor.chat.CloseChatIcebreakersUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.DeleteChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.DeleteChatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatByIdUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatByIdUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatCleanEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatCleanEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatTypingEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatTypingEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetChatWithUserUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatWithUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageListUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageListUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.HideChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.HideChatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.LeaveChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.LeaveChatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.MarkChatReadUseCase;
import com.brirelor.wakiex.domain.interactor.chat.MarkChatReadUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.NotifyWritingMessageUseCase;
import com.brirelor.wakiex.domain.interactor.chat.NotifyWritingMessageUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.RemoveChatMessageUseCase;
import com.brirelor.wakiex.domain.interactor.chat.RemoveChatMessageUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.ReportChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.ReportChatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.RequestChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.RequestChatUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.chat.SendMessageUseCase;
import com.brirelor.wakiex.domain.interactor.chat.SendMessageUseCase_Factory;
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
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.pay.GetNewGiftCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetNewGiftCounterUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase_Factory;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IChatRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.ILikeRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.domain.repository.IToolsRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.module.chat.ChatModule;
import com.brirelor.wakiex.presentation.dagger.module.chat.ChatModule_ProvideChatPresenter$app_releaseFactory;
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Public entry point for the chat component. The implementation class is private, so callers can
 * only get a ChatComponent by going through builder() and Builder.build().
 */
public final class DaggerChatComponent {
  /**
   * Each call returns a new, empty Builder. No state is shared between builders, so two builders
   * can produce two independent components.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the full provider graph for one chat component. Every provider field is assigned once,
   * inside initialize, during construction. In the shown code none of them is reassigned later, so
   * the graph is fixed once the constructor returns.
   */
  private static final class ChatComponentImpl implements ChatComponent {
    private final ChatComponentImpl chatComponentImpl = this;

    /**
     * The fields from here through getGetLocalProfileUseCaseProvider are filled with adapter
     * classes defined below. Each adapter reads its object from AppComponent on every get, with no
     * caching at this level.
     */
    private Provider<Gson> getGsonProvider;

    private Provider<File> getVoiceMessagesDirProvider;

    private Provider<MediaRecorder> getMediaRecorderProvider;

    private Provider<IVoiceMessageStorage> getVoiceMessageStorageProvider;

    private Provider<IVoiceMessagePlayer> getVoiceMessagePlayerProvider;

    private Provider<NotificationHelper> getNotificationHelperProvider;

    private Provider<AppPreferences> getGlobalPreferencesProvider;

    private Provider<AudioManager> getAudioManagerProvider;

    private Provider<SensorManager> getSensorManagerProvider;

    /**
     * This use case is taken ready-made from AppComponent through an adapter, rather than being
     * built here from executors and a repository like the use cases that follow.
     */
    private Provider<GetLocalProfileUseCase> getGetLocalProfileUseCaseProvider;

    /**
     * The thread executor and post-execution thread are passed to every use-case factory in
     * initialize except the two built from a single repository provider. Changing either one
     * changes scheduling for all of those use cases at once.
     */
    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * Backs the largest group of use cases below, covering requests, messages, chat events,
     * hiding, leaving, reporting, clearing and deleting.
     */
    private Provider<IChatRepository> getChatRepositoryProvider;

    /**
     * From here, the chat use-case providers are all built by factories from the same three
     * inputs: thread executor, post-execution thread and chat repository.
     */
    private Provider<RequestChatUseCase> requestChatUseCaseProvider;

    private Provider<GetChatWithUserUseCase> getChatWithUserUseCaseProvider;

    private Provider<GetChatByIdUseCase> getChatByIdUseCaseProvider;

    private Provider<HideChatUseCase> hideChatUseCaseProvider;

    private Provider<AcceptChatInvitationUseCase> acceptChatInvitationUseCaseProvider;

    private Provider<LeaveChatUseCase> leaveChatUseCaseProvider;

    private Provider<ReportChatUseCase> reportChatUseCaseProvider;

    private Provider<MarkChatReadUseCase> markChatReadUseCaseProvider;

    private Provider<SendMessageUseCase> sendMessageUseCaseProvider;

    private Provider<NotifyWritingMessageUseCase> notifyWritingMessageUseCaseProvider;

    private Provider<GetMessageListUseCase> getMessageListUseCaseProvider;

    /**
     * Typed as IUserRepository. It backs exactly three providers: direct-call status, blocking a
     * user, and direct-call status update events.
     */
    private Provider<IUserRepository> getProfileRepositoryProvider;

    private Provider<GetDirectCallStatusUseCase> getDirectCallStatusUseCaseProvider;

    /**
     * Used by a single provider here, startDirectCallUseCaseProvider.
     */
    private Provider<ITalkRepository> getTalkRepositoryProvider;

    private Provider<StartDirectCallUseCase> startDirectCallUseCaseProvider;

    private Provider<BlockUserUseCase> blockUserUseCaseProvider;

    private Provider<RemoveChatMessageUseCase> removeChatMessageUseCaseProvider;

    private Provider<DeleteChatUseCase> deleteChatUseCaseProvider;

    private Provider<ClearChatUseCase> clearChatUseCaseProvider;

    /**
     * Used only by getLocalTakeoffStatusUseCaseProvider, whose factory receives this repository
     * provider alone, without any executors.
     */
    private Provider<IAuthRepository> getAuthRepositoryProvider;

    private Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

    private Provider<GetChatCleanEventsUseCase> getChatCleanEventsUseCaseProvider;

    private Provider<GetChatRemovedEventsUseCase> getChatRemovedEventsUseCaseProvider;

    private Provider<GetChatUpdatedEventsUseCase> getChatUpdatedEventsUseCaseProvider;

    private Provider<GetMessageCreatedEventsUseCase> getMessageCreatedEventsUseCaseProvider;

    private Provider<GetMarkedAsReadEventsUseCase> getMarkedAsReadEventsUseCaseProvider;

    private Provider<GetChatTypingEventsUseCase> getChatTypingEventsUseCaseProvider;

    private Provider<IFeedRepository> getFeedRepositoryProvider;

    private Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

    private Provider<IEventsRepository> getEventsRepositoryProvider;

    private Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

    /**
     * Shared by three providers: upload image updates, which takes this repository alone, and the
     * image and voice upload use cases, which also take the executor pair.
     */
    private Provider<IAttachmentRepository> getAttachmentRepositoryProvider;

    private Provider<GetUploadImageUpdatesUseCase> getUploadImageUpdatesUseCaseProvider;

    private Provider<GetDirectCallStatusUpdatedEventsUseCase> getDirectCallStatusUpdatedEventsUseCaseProvider;

    private Provider<GetChatMessageRemovedEventsUseCase> getChatMessageRemovedEventsUseCaseProvider;

    /**
     * Shared by the new-gift-counter events provider and the gift-updated events provider.
     */
    private Provider<IPaidFeaturesRepository> getPaidFeaturesRepositoryProvider;

    private Provider<GetNewGiftCounterUpdatedEventsUseCase> getNewGiftCounterUpdatedEventsUseCaseProvider;

    private Provider<UploadImageUseCase> uploadImageUseCaseProvider;

    private Provider<UploadVoiceMessageUseCase> uploadVoiceMessageUseCaseProvider;

    private Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

    private Provider<IAnalyticsRepository> getAnalyticsRepositoryProvider;

    private Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

    private Provider<CloseChatIcebreakersUseCase> closeChatIcebreakersUseCaseProvider;

    private Provider<IToolsRepository> getToolsRepositoryProvider;

    private Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider;

    /**
     * Shared by the like, unlike and reactions use cases. All three take the same executor pair
     * plus this repository.
     */
    private Provider<ILikeRepository> getLikeRepositoryProvider;

    private Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

    private Provider<GetChatMessageUpdatedEventsUseCase> getChatMessageUpdatedEventsUseCaseProvider;

    private Provider<GetReactionsUseCase> getReactionsUseCaseProvider;

    /**
     * These manager-type providers, down to the unsent message stat collector, are adapters too.
     * They are consumed only by the presenter factory, not by any use case.
     */
    private Provider<INavigationManager> getNavigationManagerProvider;

    private Provider<TalkSessionManager> getTalkSessionManagerProvider;

    private Provider<IPaidFeaturesManager> getPaidFeaturesManagerProvider;

    private Provider<ClipboardManager> getClipboardManagerProvider;

    private Provider<UnsentMessageStatCollector> getUnsentMessageStatCollectorProvider;

    private Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

    /**
     * Built last in initialize, because it takes every other provider as input. It is wrapped in
     * DoubleCheck, so it yields one shared presenter for the lifetime of this component.
     */
    private Provider<ChatContract.IChatPresenter> provideChatPresenter$app_releaseProvider;

    /**
     * Both arguments arrive non-null, because Builder.build checks that they were set and each
     * setter rejects null.
     */
    private ChatComponentImpl(ChatModule chatModuleParam, AppComponent appComponentParam) {

      initialize(chatModuleParam, appComponentParam);

    }

    /**
     * Assignment order matters here. Java evaluates each provider field at the moment it is passed
     * to a factory create call, so a dependency must be assigned before it is used. For example,
     * getChatRepositoryProvider is set before requestChatUseCaseProvider. Swapping those two lines
     * would hand the factory a null provider.
     */
    private void initialize(final ChatModule chatModuleParam,
        final AppComponent appComponentParam) {
      // Creating an adapter only stores the AppComponent reference. No AppComponent getter runs
      // until get is called on the adapter.
      this.getGsonProvider = new GetGsonProvider(appComponentParam);
      this.getVoiceMessagesDirProvider = new GetVoiceMessagesDirProvider(appComponentParam);
      this.getMediaRecorderProvider = new GetMediaRecorderProvider(appComponentParam);
      this.getVoiceMessageStorageProvider = new GetVoiceMessageStorageProvider(appComponentParam);
      this.getVoiceMessagePlayerProvider = new GetVoiceMessagePlayerProvider(appComponentParam);
      this.getNotificationHelperProvider = new GetNotificationHelperProvider(appComponentParam);
      this.getGlobalPreferencesProvider = new GetGlobalPreferencesProvider(appComponentParam);
      this.getAudioManagerProvider = new GetAudioManagerProvider(appComponentParam);
      this.getSensorManagerProvider = new GetSensorManagerProvider(appComponentParam);
      this.getGetLocalProfileUseCaseProvider = new GetGetLocalProfileUseCaseProvider(appComponentParam);
      this.getThreadExecutorProvider = new GetThreadExecutorProvider(appComponentParam);
      this.getPostExecutionThreadProvider = new GetPostExecutionThreadProvider(appComponentParam);
      // This must stay above the chat use-case factories that follow, since each of them captures
      // this field's current value.
      this.getChatRepositoryProvider = new GetChatRepositoryProvider(appComponentParam);
      // Each chat use case gets its own factory. When get is called on that factory, it pulls from
      // the three providers it was given, so the use cases share the executor, post-execution
      // thread and chat repository that AppComponent returns.
      this.requestChatUseCaseProvider = RequestChatUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getChatWithUserUseCaseProvider = GetChatWithUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getChatByIdUseCaseProvider = GetChatByIdUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.hideChatUseCaseProvider = HideChatUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.acceptChatInvitationUseCaseProvider = AcceptChatInvitationUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.leaveChatUseCaseProvider = LeaveChatUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.reportChatUseCaseProvider = ReportChatUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.markChatReadUseCaseProvider = MarkChatReadUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.sendMessageUseCaseProvider = SendMessageUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.notifyWritingMessageUseCaseProvider = NotifyWritingMessageUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getMessageListUseCaseProvider = GetMessageListUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      // Assigned just before its first consumer. blockUserUseCaseProvider and
      // getDirectCallStatusUpdatedEventsUseCaseProvider, further down, also depend on it being set
      // by then.
      this.getProfileRepositoryProvider = new GetProfileRepositoryProvider(appComponentParam);
      this.getDirectCallStatusUseCaseProvider = GetDirectCallStatusUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      // Assigned immediately before startDirectCallUseCaseProvider, its only consumer.
      this.getTalkRepositoryProvider = new GetTalkRepositoryProvider(appComponentParam);
      this.startDirectCallUseCaseProvider = StartDirectCallUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getTalkRepositoryProvider);
      this.blockUserUseCaseProvider = BlockUserUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.removeChatMessageUseCaseProvider = RemoveChatMessageUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.deleteChatUseCaseProvider = DeleteChatUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.clearChatUseCaseProvider = ClearChatUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      // Must precede the takeoff-status factory on the next line, which takes only this repository
      // provider.
      this.getAuthRepositoryProvider = new GetAuthRepositoryProvider(appComponentParam);
      this.getLocalTakeoffStatusUseCaseProvider = GetLocalTakeoffStatusUseCase_Factory.create(getAuthRepositoryProvider);
      this.getChatCleanEventsUseCaseProvider = GetChatCleanEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getChatRemovedEventsUseCaseProvider = GetChatRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getChatUpdatedEventsUseCaseProvider = GetChatUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getMessageCreatedEventsUseCaseProvider = GetMessageCreatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getMarkedAsReadEventsUseCaseProvider = GetMarkedAsReadEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getChatTypingEventsUseCaseProvider = GetChatTypingEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      // Feed and events repositories each back one event use case, and each is assigned right
      // before that use case.
      this.getFeedRepositoryProvider = new GetFeedRepositoryProvider(appComponentParam);
      this.getAuthorUpdatedEventsUseCaseProvider = GetAuthorUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getFeedRepositoryProvider);
      this.getEventsRepositoryProvider = new GetEventsRepositoryProvider(appComponentParam);
      this.getConnectionResetEventsUseCaseProvider = GetConnectionResetEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getEventsRepositoryProvider);
      this.getAttachmentRepositoryProvider = new GetAttachmentRepositoryProvider(appComponentParam);
      this.getUploadImageUpdatesUseCaseProvider = GetUploadImageUpdatesUseCase_Factory.create(getAttachmentRepositoryProvider);
      this.getDirectCallStatusUpdatedEventsUseCaseProvider = GetDirectCallStatusUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getProfileRepositoryProvider);
      this.getChatMessageRemovedEventsUseCaseProvider = GetChatMessageRemovedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      // Both gift-related event providers below read this repository, so it has to be in place
      // before either one is created.
      this.getPaidFeaturesRepositoryProvider = new GetPaidFeaturesRepositoryProvider(appComponentParam);
      this.getNewGiftCounterUpdatedEventsUseCaseProvider = GetNewGiftCounterUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      this.uploadImageUseCaseProvider = UploadImageUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAttachmentRepositoryProvider);
      this.uploadVoiceMessageUseCaseProvider = UploadVoiceMessageUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAttachmentRepositoryProvider);
      this.getGiftUpdatedEventsUseCaseProvider = GetGiftUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getPaidFeaturesRepositoryProvider);
      // Feeds only sendAnalyticsUseCaseProvider on the next line.
      this.getAnalyticsRepositoryProvider = new GetAnalyticsRepositoryProvider(appComponentParam);
      this.sendAnalyticsUseCaseProvider = SendAnalyticsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getAnalyticsRepositoryProvider);
      this.closeChatIcebreakersUseCaseProvider = CloseChatIcebreakersUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      // Feeds only sendDevicePermissionsUseCaseProvider on the next line.
      this.getToolsRepositoryProvider = new GetToolsRepositoryProvider(appComponentParam);
      this.sendDevicePermissionsUseCaseProvider = SendDevicePermissionsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getToolsRepositoryProvider);
      // Set before the like, unlike and reactions factories. The reactions factory appears after
      // the message-updated events line but still follows this assignment.
      this.getLikeRepositoryProvider = new GetLikeRepositoryProvider(appComponentParam);
      this.likeEntityUseCaseProvider = LikeEntityUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.unlikeEntityUseCaseProvider = UnlikeEntityUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      this.getChatMessageUpdatedEventsUseCaseProvider = GetChatMessageUpdatedEventsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getChatRepositoryProvider);
      this.getReactionsUseCaseProvider = GetReactionsUseCase_Factory.create(getThreadExecutorProvider, getPostExecutionThreadProvider, getLikeRepositoryProvider);
      // These managers are not used by any use case. They only need to exist before the presenter
      // line, which is why they come right above it.
      this.getNavigationManagerProvider = new GetNavigationManagerProvider(appComponentParam);
      this.getTalkSessionManagerProvider = new GetTalkSessionManagerProvider(appComponentParam);
      this.getPaidFeaturesManagerProvider = new GetPaidFeaturesManagerProvider(appComponentParam);
      this.getClipboardManagerProvider = new GetClipboardManagerProvider(appComponentParam);
      this.getUnsentMessageStatCollectorProvider = new GetUnsentMessageStatCollectorProvider(appComponentParam);
      // The presenter factory receives chatModuleParam followed by the providers in a fixed order,
      // and that order has to match the factory's parameter list. DoubleCheck runs the factory on
      // the first get only and returns the same presenter on every later call, so two getPresenter
      // calls on one component give one object.
      this.provideChatPresenter$app_releaseProvider = DoubleCheck.provider(ChatModule_ProvideChatPresenter$app_releaseFactory.create(chatModuleParam, getGsonProvider, getVoiceMessagesDirProvider, getMediaRecorderProvider, getVoiceMessageStorageProvider, getVoiceMessagePlayerProvider, getNotificationHelperProvider, getGlobalPreferencesProvider, getAudioManagerProvider, getSensorManagerProvider, getGetLocalProfileUseCaseProvider, requestChatUseCaseProvider, getChatWithUserUseCaseProvider, getChatByIdUseCaseProvider, hideChatUseCaseProvider, acceptChatInvitationUseCaseProvider, leaveChatUseCaseProvider, reportChatUseCaseProvider, markChatReadUseCaseProvider, sendMessageUseCaseProvider, notifyWritingMessageUseCaseProvider, getMessageListUseCaseProvider, getDirectCallStatusUseCaseProvider, startDirectCallUseCaseProvider, blockUserUseCaseProvider, removeChatMessageUseCaseProvider, deleteChatUseCaseProvider, clearChatUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getChatCleanEventsUseCaseProvider, getChatRemovedEventsUseCaseProvider, getChatUpdatedEventsUseCaseProvider, getMessageCreatedEventsUseCaseProvider, getMarkedAsReadEventsUseCaseProvider, getChatTypingEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getUploadImageUpdatesUseCaseProvider, getDirectCallStatusUpdatedEventsUseCaseProvider, getChatMessageRemovedEventsUseCaseProvider, getNewGiftCounterUpdatedEventsUseCaseProvider, uploadImageUseCaseProvider, uploadVoiceMessageUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, sendAnalyticsUseCaseProvider, closeChatIcebreakersUseCaseProvider, sendDevicePermissionsUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, getChatMessageUpdatedEventsUseCaseProvider, getReactionsUseCaseProvider, getNavigationManagerProvider, getTalkSessionManagerProvider, getPaidFeaturesManagerProvider, getClipboardManagerProvider, getUnsentMessageStatCollectorProvider));
    }

    /**
     * Implements the ChatComponent contract. This is the only way callers reach anything in the
     * graph.
     */
    @Override
    public ChatContract.IChatPresenter getPresenter() {
      // The first call builds the presenter and pulls every provider's dependencies. Later calls
      // return the cached instance.
      return provideChatPresenter$app_releaseProvider.get();
    }

    /**
     * Each adapter class follows this pattern. It keeps the AppComponent and calls one getter on
     * every get, passing the result through checkNotNullFromComponent, which throws
     * NullPointerException if the getter returned null.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GetGsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        // Nothing is cached here, so repeated gets return whatever AppComponent returns each time.
        return Preconditions.checkNotNullFromComponent(appComponent.getGson());
      }
    }

    /**
     * Supplies the voice message directory as a File. Only the presenter factory consumes it.
     */
    private static final class GetVoiceMessagesDirProvider implements Provider<File> {
      private final AppComponent appComponent;

      GetVoiceMessagesDirProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public File get() {
        // A null directory from AppComponent fails here when the presenter is built, not earlier
        // at component build time.
        return Preconditions.checkNotNullFromComponent(appComponent.getVoiceMessagesDir());
      }
    }

    /**
     * Whether each get yields a fresh recorder or a shared one depends entirely on AppComponent,
     * because this adapter adds no caching of its own.
     */
    private static final class GetMediaRecorderProvider implements Provider<MediaRecorder> {
      private final AppComponent appComponent;

      GetMediaRecorderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public MediaRecorder get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getMediaRecorder());
      }
    }

    /**
     * Supplies voice message storage, which is passed only to the presenter factory.
     */
    private static final class GetVoiceMessageStorageProvider implements Provider<IVoiceMessageStorage> {
      private final AppComponent appComponent;

      GetVoiceMessageStorageProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IVoiceMessageStorage get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVoiceMessageStorage());
      }
    }

    /**
     * Supplies the voice message player. Because the presenter is cached, it is asked for at most
     * once per component.
     */
    private static final class GetVoiceMessagePlayerProvider implements Provider<IVoiceMessagePlayer> {
      private final AppComponent appComponent;

      GetVoiceMessagePlayerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IVoiceMessagePlayer get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVoiceMessagePlayer());
      }
    }

    /**
     * Supplies the notification helper, which is used only by the presenter.
     */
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
     * Exposes AppComponent's getGlobalPreferences as an AppPreferences provider.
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
     * Supplies the audio manager, which is passed straight to the presenter factory.
     */
    private static final class GetAudioManagerProvider implements Provider<AudioManager> {
      private final AppComponent appComponent;

      GetAudioManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AudioManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAudioManager());
      }
    }

    /**
     * Supplies the sensor manager, which is also passed only to the presenter factory.
     */
    private static final class GetSensorManagerProvider implements Provider<SensorManager> {
      private final AppComponent appComponent;

      GetSensorManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SensorManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSensorManager());
      }
    }

    /**
     * Wraps a use case that is already built by AppComponent. No executors are attached here,
     * unlike the factory-built use cases.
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

    /**
     * Shared by nearly every use-case factory. Each factory calls this get when its own get runs.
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
     * Paired with the thread executor in every factory that takes executors. It is never passed
     * without the thread executor.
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
     * Read by the largest number of factories. A null chat repository fails here on the first
     * use-case get.
     */
    private static final class GetChatRepositoryProvider implements Provider<IChatRepository> {
      private final AppComponent appComponent;

      GetChatRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IChatRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getChatRepository());
      }
    }

    /**
     * Calls getProfileRepository but is typed IUserRepository. It feeds three use-case factories.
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
     * Feeds only the direct-call start use case.
     */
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

    /**
     * Feeds the takeoff-status factory, which takes no executors.
     */
    private static final class GetAuthRepositoryProvider implements Provider<IAuthRepository> {
      private final AppComponent appComponent;

      GetAuthRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAuthRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }

    /**
     * Feeds only the author-updated events use case.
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
     * Feeds only the connection-reset events use case.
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
     * Feeds upload-image updates, image upload and voice upload.
     */
    private static final class GetAttachmentRepositoryProvider implements Provider<IAttachmentRepository> {
      private final AppComponent appComponent;

      GetAttachmentRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAttachmentRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAttachmentRepository());
      }
    }

    /**
     * Feeds both gift event use cases.
     */
    private static final class GetPaidFeaturesRepositoryProvider implements Provider<IPaidFeaturesRepository> {
      private final AppComponent appComponent;

      GetPaidFeaturesRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesRepository());
      }
    }

    /**
     * Feeds only the analytics-sending use case.
     */
    private static final class GetAnalyticsRepositoryProvider implements Provider<IAnalyticsRepository> {
      private final AppComponent appComponent;

      GetAnalyticsRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IAnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsRepository());
      }
    }

    /**
     * Feeds only the device-permission sending use case.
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

    /**
     * Feeds like, unlike and reactions.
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
     * Supplies the navigation manager directly to the presenter factory.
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
     * Supplies the talk session manager directly to the presenter factory.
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
     * Supplies the paid-features manager directly to the presenter factory.
     */
    private static final class GetPaidFeaturesManagerProvider implements Provider<IPaidFeaturesManager> {
      private final AppComponent appComponent;

      GetPaidFeaturesManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IPaidFeaturesManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getPaidFeaturesManager());
      }
    }

    /**
     * Supplies the clipboard manager directly to the presenter factory.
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
     * The last adapter in the graph. Its object goes only to the presenter factory.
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
  }

  /**
   * Collects the two inputs the component needs. The setters can be called in any order, and
   * calling one twice keeps the later value.
   */
  public static final class Builder {
    private ChatModule chatModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException immediately, so a missing module is caught at the
     * call site and not later.
     */
    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    /**
     * Also rejects null right away. The AppComponent given here becomes the source of every
     * adapter provider.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both requirements are checked before construction. If either setter was never called,
     * checkBuilderRequirement throws IllegalStateException naming the missing class. Each call
     * creates a new ChatComponentImpl, and so a separate cached presenter.
     */
    public ChatComponent build() {
      Preconditions.checkBuilderRequirement(chatModule, ChatModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChatComponentImpl(chatModule, appComponent);
    }
  }
}
