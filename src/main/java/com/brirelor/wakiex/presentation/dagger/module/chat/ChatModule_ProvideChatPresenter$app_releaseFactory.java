/*
 * Builds the chat screen's presenter, typed as ChatContract.IChatPresenter, for a dependency graph
 * that works with Factory objects. The constructor, or the static create method that wraps it,
 * stores a ChatModule together with one Provider per dependency and resolves nothing at that
 * point. Each get() call then asks every provider for its value in parameter order and passes the
 * values to the static provideChatPresenter$app_release. That method calls the ChatModule method
 * of the same name and rejects a null result. The factory shares no state beyond these stored
 * references and keeps no presenter between calls.
 */
package com.brirelor.wakiex.presentation.dagger.module.chat;

import com.brirelor.wakiex.presentation.mvp.contract.chat.ChatContract;
import android.content.ClipboardManager;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaRecorder;

import com.google.gson.Gson;
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.GetUploadImageUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.UploadImageUseCase;
import com.brirelor.wakiex.domain.interactor.attachment.UploadVoiceMessageUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.chat.AcceptChatInvitationUseCase;
import com.brirelor.wakiex.domain.interactor.chat.ClearChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.CloseChatIcebreakersUseCase;
import com.brirelor.wakiex.domain.interactor.chat.DeleteChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatByIdUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatCleanEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatMessageUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatTypingEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetChatWithUserUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMarkedAsReadEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.GetMessageListUseCase;
import com.brirelor.wakiex.domain.interactor.chat.HideChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.LeaveChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.MarkChatReadUseCase;
import com.brirelor.wakiex.domain.interactor.chat.NotifyWritingMessageUseCase;
import com.brirelor.wakiex.domain.interactor.chat.RemoveChatMessageUseCase;
import com.brirelor.wakiex.domain.interactor.chat.ReportChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.RequestChatUseCase;
import com.brirelor.wakiex.domain.interactor.chat.SendMessageUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.like.GetReactionsUseCase;
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetNewGiftCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartDirectCallUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.BlockUserUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetDirectCallStatusUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.audio.IVoiceMessagePlayer;
import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, whose get() must not return null; this class meets that
 * through the null check in the static provide method. It adds no scoping of its own, so any reuse
 * of a presenter across calls must come from the module method or from whatever wraps this
 * factory.
 */
public final class ChatModule_ProvideChatPresenter$app_releaseFactory implements Factory<ChatContract.IChatPresenter> {
  /**
   * The receiver on which every get() calls the presenter-building method. It is never replaced
   * after construction, and nothing checks it for null until that instance call runs, where a null
   * module surfaces as a NullPointerException.
   */
  private final ChatModule module;

  /**
   * Supplies the Gson instance. Like every provider field here, it is queried once per get() and
   * never in the constructor, so the factory can be built before the values behind its providers
   * exist.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the File passed on as the voice messages directory. The factory forwards it unchanged
   * and does not check whether it exists or is writable.
   */
  private final Provider<File> voiceMessagesDirProvider;

  /**
   * Supplies the android.media.MediaRecorder. Because it is requested again on each get(), two
   * presenters share one recorder or get separate ones purely according to how this provider's
   * binding is scoped.
   */
  private final Provider<MediaRecorder> mediaRecorderProvider;

  private final Provider<IVoiceMessageStorage> voiceMessageStorageProvider;

  /**
   * Storage and player are both interface types, so the bindings behind the two providers choose
   * their concrete implementations, not this class.
   */
  private final Provider<IVoiceMessagePlayer> voiceMessagePlayerProvider;

  /**
   * Supplies the NotificationHelper. The factory only fetches it and forwards it, so its lifetime
   * is set by its own binding.
   */
  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * AudioManager here and SensorManager below are Android system service types. The factory
   * performs no lookup of its own, so the Context they come from is decided entirely by the
   * providers' bindings.
   */
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<SensorManager> sensorManagerProvider;

  /**
   * The use case providers begin here. They are stored, resolved and forwarded in the same order
   * the module method declares its parameters, and get(), create() and the static method all rely
   * on that order.
   */
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<RequestChatUseCase> requestChatUseCaseProvider;

  private final Provider<GetChatWithUserUseCase> getChatWithUserUseCaseProvider;

  private final Provider<GetChatByIdUseCase> getChatByIdUseCaseProvider;

  private final Provider<HideChatUseCase> hideChatUseCaseProvider;

  private final Provider<AcceptChatInvitationUseCase> acceptChatInvitationUseCaseProvider;

  private final Provider<LeaveChatUseCase> leaveChatUseCaseProvider;

  private final Provider<ReportChatUseCase> reportChatUseCaseProvider;

  private final Provider<MarkChatReadUseCase> markChatReadUseCaseProvider;

  /**
   * Supplies the SendMessageUseCase. As with every use case here, a new or shared instance per
   * get() depends on the use case's own binding, since the factory never caches.
   */
  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private final Provider<NotifyWritingMessageUseCase> notifyWritingMessageUseCaseProvider;

  private final Provider<GetMessageListUseCase> getMessageListUseCaseProvider;

  private final Provider<GetDirectCallStatusUseCase> getDirectCallStatusUseCaseProvider;

  private final Provider<StartDirectCallUseCase> startDirectCallUseCaseProvider;

  private final Provider<BlockUserUseCase> blockUserUseCaseProvider;

  private final Provider<RemoveChatMessageUseCase> removeChatMessageUseCaseProvider;

  private final Provider<DeleteChatUseCase> deleteChatUseCaseProvider;

  private final Provider<ClearChatUseCase> clearChatUseCaseProvider;

  /**
   * The parameter position of this provider sits between the chat actions and the event use cases
   * below, and that placement must match the module method's signature exactly.
   */
  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  /**
   * Providers for the event use cases start here. The factory treats them like the action use
   * cases above, only fetching and forwarding them, and never subscribes to any stream itself.
   */
  private final Provider<GetChatCleanEventsUseCase> getChatCleanEventsUseCaseProvider;

  private final Provider<GetChatRemovedEventsUseCase> getChatRemovedEventsUseCaseProvider;

  private final Provider<GetChatUpdatedEventsUseCase> getChatUpdatedEventsUseCaseProvider;

  private final Provider<GetMessageCreatedEventsUseCase> getMessageCreatedEventsUseCaseProvider;

  private final Provider<GetMarkedAsReadEventsUseCase> getMarkedAsReadEventsUseCaseProvider;

  private final Provider<GetChatTypingEventsUseCase> getChatTypingEventsUseCaseProvider;

  private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

  /**
   * Supplies the GetConnectionResetEventsUseCase. It is resolved at the same point in get() as its
   * neighbours, so an exception from its binding stops construction before any later provider is
   * asked.
   */
  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  private final Provider<GetUploadImageUpdatesUseCase> getUploadImageUpdatesUseCaseProvider;

  private final Provider<GetDirectCallStatusUpdatedEventsUseCase> getDirectCallStatusUpdatedEventsUseCaseProvider;

  private final Provider<GetChatMessageRemovedEventsUseCase> getChatMessageRemovedEventsUseCaseProvider;

  private final Provider<GetNewGiftCounterUpdatedEventsUseCase> getNewGiftCounterUpdatedEventsUseCaseProvider;

  /**
   * The upload use cases and the later analytics, permission and reaction providers follow the
   * event ones in the argument list. They are still forwarded positionally, so inserting a new
   * dependency means editing this sequence in all four places that repeat it.
   */
  private final Provider<UploadImageUseCase> uploadImageUseCaseProvider;

  private final Provider<UploadVoiceMessageUseCase> uploadVoiceMessageUseCaseProvider;

  private final Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  private final Provider<CloseChatIcebreakersUseCase> closeChatIcebreakersUseCaseProvider;

  private final Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider;

  private final Provider<LikeEntityUseCase> likeEntityUseCaseProvider;

  private final Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider;

  private final Provider<GetChatMessageUpdatedEventsUseCase> getChatMessageUpdatedEventsUseCaseProvider;

  private final Provider<GetReactionsUseCase> getReactionsUseCaseProvider;

  /**
   * The last providers cover navigation, the talk session, paid features, the Android
   * ClipboardManager and the UnsentMessageStatCollector. They are the final arguments of the
   * module method and must stay at the end of every argument list in this class.
   */
  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<TalkSessionManager> talkSessionManagerProvider;

  private final Provider<IPaidFeaturesManager> paidFeaturesManagerProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<UnsentMessageStatCollector> unsentMessageStatCollectorProvider;

  /**
   * Only stores references: no provider is called here and no argument is checked for null, so a
   * null provider shows up later as a NullPointerException at the first get(). Parameter order
   * matches the field order, the create() order and the module method's order. No two parameters
   * share a type, so a misordered call fails to compile instead of silently swapping dependencies.
   */
  public ChatModule_ProvideChatPresenter$app_releaseFactory(ChatModule module,
      Provider<Gson> gsonProvider, Provider<File> voiceMessagesDirProvider,
      Provider<MediaRecorder> mediaRecorderProvider,
      Provider<IVoiceMessageStorage> voiceMessageStorageProvider,
      Provider<IVoiceMessagePlayer> voiceMessagePlayerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<AudioManager> audioManagerProvider,
      Provider<SensorManager> sensorManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<RequestChatUseCase> requestChatUseCaseProvider,
      Provider<GetChatWithUserUseCase> getChatWithUserUseCaseProvider,
      Provider<GetChatByIdUseCase> getChatByIdUseCaseProvider,
      Provider<HideChatUseCase> hideChatUseCaseProvider,
      Provider<AcceptChatInvitationUseCase> acceptChatInvitationUseCaseProvider,
      Provider<LeaveChatUseCase> leaveChatUseCaseProvider,
      Provider<ReportChatUseCase> reportChatUseCaseProvider,
      Provider<MarkChatReadUseCase> markChatReadUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<NotifyWritingMessageUseCase> notifyWritingMessageUseCaseProvider,
      Provider<GetMessageListUseCase> getMessageListUseCaseProvider,
      Provider<GetDirectCallStatusUseCase> getDirectCallStatusUseCaseProvider,
      Provider<StartDirectCallUseCase> startDirectCallUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<RemoveChatMessageUseCase> removeChatMessageUseCaseProvider,
      Provider<DeleteChatUseCase> deleteChatUseCaseProvider,
      Provider<ClearChatUseCase> clearChatUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetChatCleanEventsUseCase> getChatCleanEventsUseCaseProvider,
      Provider<GetChatRemovedEventsUseCase> getChatRemovedEventsUseCaseProvider,
      Provider<GetChatUpdatedEventsUseCase> getChatUpdatedEventsUseCaseProvider,
      Provider<GetMessageCreatedEventsUseCase> getMessageCreatedEventsUseCaseProvider,
      Provider<GetMarkedAsReadEventsUseCase> getMarkedAsReadEventsUseCaseProvider,
      Provider<GetChatTypingEventsUseCase> getChatTypingEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetUploadImageUpdatesUseCase> getUploadImageUpdatesUseCaseProvider,
      Provider<GetDirectCallStatusUpdatedEventsUseCase> getDirectCallStatusUpdatedEventsUseCaseProvider,
      Provider<GetChatMessageRemovedEventsUseCase> getChatMessageRemovedEventsUseCaseProvider,
      Provider<GetNewGiftCounterUpdatedEventsUseCase> getNewGiftCounterUpdatedEventsUseCaseProvider,
      Provider<UploadImageUseCase> uploadImageUseCaseProvider,
      Provider<UploadVoiceMessageUseCase> uploadVoiceMessageUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<CloseChatIcebreakersUseCase> closeChatIcebreakersUseCaseProvider,
      Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider,
      Provider<LikeEntityUseCase> likeEntityUseCaseProvider,
      Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider,
      Provider<GetChatMessageUpdatedEventsUseCase> getChatMessageUpdatedEventsUseCaseProvider,
      Provider<GetReactionsUseCase> getReactionsUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<UnsentMessageStatCollector> unsentMessageStatCollectorProvider) {
    // Each assignment is a plain reference copy into a final field, so the factory holds no
    // mutable state of its own. Concurrent get() calls only read these fields, and what they
    // receive depends on the providers' own behaviour.
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.voiceMessagesDirProvider = voiceMessagesDirProvider;
    this.mediaRecorderProvider = mediaRecorderProvider;
    this.voiceMessageStorageProvider = voiceMessageStorageProvider;
    this.voiceMessagePlayerProvider = voiceMessagePlayerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.sensorManagerProvider = sensorManagerProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.requestChatUseCaseProvider = requestChatUseCaseProvider;
    this.getChatWithUserUseCaseProvider = getChatWithUserUseCaseProvider;
    this.getChatByIdUseCaseProvider = getChatByIdUseCaseProvider;
    this.hideChatUseCaseProvider = hideChatUseCaseProvider;
    this.acceptChatInvitationUseCaseProvider = acceptChatInvitationUseCaseProvider;
    this.leaveChatUseCaseProvider = leaveChatUseCaseProvider;
    this.reportChatUseCaseProvider = reportChatUseCaseProvider;
    this.markChatReadUseCaseProvider = markChatReadUseCaseProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.notifyWritingMessageUseCaseProvider = notifyWritingMessageUseCaseProvider;
    this.getMessageListUseCaseProvider = getMessageListUseCaseProvider;
    this.getDirectCallStatusUseCaseProvider = getDirectCallStatusUseCaseProvider;
    this.startDirectCallUseCaseProvider = startDirectCallUseCaseProvider;
    this.blockUserUseCaseProvider = blockUserUseCaseProvider;
    this.removeChatMessageUseCaseProvider = removeChatMessageUseCaseProvider;
    this.deleteChatUseCaseProvider = deleteChatUseCaseProvider;
    this.clearChatUseCaseProvider = clearChatUseCaseProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getChatCleanEventsUseCaseProvider = getChatCleanEventsUseCaseProvider;
    this.getChatRemovedEventsUseCaseProvider = getChatRemovedEventsUseCaseProvider;
    this.getChatUpdatedEventsUseCaseProvider = getChatUpdatedEventsUseCaseProvider;
    this.getMessageCreatedEventsUseCaseProvider = getMessageCreatedEventsUseCaseProvider;
    this.getMarkedAsReadEventsUseCaseProvider = getMarkedAsReadEventsUseCaseProvider;
    this.getChatTypingEventsUseCaseProvider = getChatTypingEventsUseCaseProvider;
    this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    this.getUploadImageUpdatesUseCaseProvider = getUploadImageUpdatesUseCaseProvider;
    this.getDirectCallStatusUpdatedEventsUseCaseProvider =
        getDirectCallStatusUpdatedEventsUseCaseProvider;
    this.getChatMessageRemovedEventsUseCaseProvider = getChatMessageRemovedEventsUseCaseProvider;
    this.getNewGiftCounterUpdatedEventsUseCaseProvider = getNewGiftCounterUpdatedEventsUseCaseProvider;
    this.uploadImageUseCaseProvider = uploadImageUseCaseProvider;
    this.uploadVoiceMessageUseCaseProvider = uploadVoiceMessageUseCaseProvider;
    this.getGiftUpdatedEventsUseCaseProvider = getGiftUpdatedEventsUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.closeChatIcebreakersUseCaseProvider = closeChatIcebreakersUseCaseProvider;
    this.sendDevicePermissionsUseCaseProvider = sendDevicePermissionsUseCaseProvider;
    this.likeEntityUseCaseProvider = likeEntityUseCaseProvider;
    this.unlikeEntityUseCaseProvider = unlikeEntityUseCaseProvider;
    this.getChatMessageUpdatedEventsUseCaseProvider = getChatMessageUpdatedEventsUseCaseProvider;
    this.getReactionsUseCaseProvider = getReactionsUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.talkSessionManagerProvider = talkSessionManagerProvider;
    this.paidFeaturesManagerProvider = paidFeaturesManagerProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.unsentMessageStatCollectorProvider = unsentMessageStatCollectorProvider;
  }

  /**
   * Builds a fresh call chain every time: every provider is resolved again and the module method
   * is invoked again, with no memoisation in this class.
   */
  @Override
  public ChatContract.IChatPresenter get() {
    // Java evaluates these arguments left to right, so providers are asked in order from
    // gsonProvider through unsentMessageStatCollectorProvider. If any provider throws, the later
    // ones are never called and no presenter is built. Example: with unscoped bindings, two get()
    // calls produce two separate sets of use cases and two module calls. If Gson were bound as a
    // singleton, both calls would receive the same Gson object while every unscoped dependency
    // would differ.
    return provideChatPresenter$app_release(module, gsonProvider.get(), voiceMessagesDirProvider.get(), mediaRecorderProvider.get(), voiceMessageStorageProvider.get(), voiceMessagePlayerProvider.get(), notificationHelperProvider.get(), appPreferencesProvider.get(), audioManagerProvider.get(), sensorManagerProvider.get(), getLocalProfileUseCaseProvider.get(), requestChatUseCaseProvider.get(), getChatWithUserUseCaseProvider.get(), getChatByIdUseCaseProvider.get(), hideChatUseCaseProvider.get(), acceptChatInvitationUseCaseProvider.get(), leaveChatUseCaseProvider.get(), reportChatUseCaseProvider.get(), markChatReadUseCaseProvider.get(), sendMessageUseCaseProvider.get(), notifyWritingMessageUseCaseProvider.get(), getMessageListUseCaseProvider.get(), getDirectCallStatusUseCaseProvider.get(), startDirectCallUseCaseProvider.get(), blockUserUseCaseProvider.get(), removeChatMessageUseCaseProvider.get(), deleteChatUseCaseProvider.get(), clearChatUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), getChatCleanEventsUseCaseProvider.get(), getChatRemovedEventsUseCaseProvider.get(), getChatUpdatedEventsUseCaseProvider.get(), getMessageCreatedEventsUseCaseProvider.get(), getMarkedAsReadEventsUseCaseProvider.get(), getChatTypingEventsUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getUploadImageUpdatesUseCaseProvider.get(), getDirectCallStatusUpdatedEventsUseCaseProvider.get(), getChatMessageRemovedEventsUseCaseProvider.get(), getNewGiftCounterUpdatedEventsUseCaseProvider.get(), uploadImageUseCaseProvider.get(), uploadVoiceMessageUseCaseProvider.get(), getGiftUpdatedEventsUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), closeChatIcebreakersUseCaseProvider.get(), sendDevicePermissionsUseCaseProvider.get(), likeEntityUseCaseProvider.get(), unlikeEntityUseCaseProvider.get(), getChatMessageUpdatedEventsUseCaseProvider.get(), getReactionsUseCaseProvider.get(), navigationManagerProvider.get(), talkSessionManagerProvider.get(), paidFeaturesManagerProvider.get(), clipboardManagerProvider.get(), unsentMessageStatCollectorProvider.get());
  }

  /**
   * Static entry point that maps one to one onto the constructor and adds no checks or caching.
   * Calling it twice yields two independent factories that still hold the very same provider
   * objects, so they share whatever those providers share.
   */
  public static ChatModule_ProvideChatPresenter$app_releaseFactory create(ChatModule module,
      Provider<Gson> gsonProvider, Provider<File> voiceMessagesDirProvider,
      Provider<MediaRecorder> mediaRecorderProvider,
      Provider<IVoiceMessageStorage> voiceMessageStorageProvider,
      Provider<IVoiceMessagePlayer> voiceMessagePlayerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<AudioManager> audioManagerProvider,
      Provider<SensorManager> sensorManagerProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<RequestChatUseCase> requestChatUseCaseProvider,
      Provider<GetChatWithUserUseCase> getChatWithUserUseCaseProvider,
      Provider<GetChatByIdUseCase> getChatByIdUseCaseProvider,
      Provider<HideChatUseCase> hideChatUseCaseProvider,
      Provider<AcceptChatInvitationUseCase> acceptChatInvitationUseCaseProvider,
      Provider<LeaveChatUseCase> leaveChatUseCaseProvider,
      Provider<ReportChatUseCase> reportChatUseCaseProvider,
      Provider<MarkChatReadUseCase> markChatReadUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<NotifyWritingMessageUseCase> notifyWritingMessageUseCaseProvider,
      Provider<GetMessageListUseCase> getMessageListUseCaseProvider,
      Provider<GetDirectCallStatusUseCase> getDirectCallStatusUseCaseProvider,
      Provider<StartDirectCallUseCase> startDirectCallUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<RemoveChatMessageUseCase> removeChatMessageUseCaseProvider,
      Provider<DeleteChatUseCase> deleteChatUseCaseProvider,
      Provider<ClearChatUseCase> clearChatUseCaseProvider,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetChatCleanEventsUseCase> getChatCleanEventsUseCaseProvider,
      Provider<GetChatRemovedEventsUseCase> getChatRemovedEventsUseCaseProvider,
      Provider<GetChatUpdatedEventsUseCase> getChatUpdatedEventsUseCaseProvider,
      Provider<GetMessageCreatedEventsUseCase> getMessageCreatedEventsUseCaseProvider,
      Provider<GetMarkedAsReadEventsUseCase> getMarkedAsReadEventsUseCaseProvider,
      Provider<GetChatTypingEventsUseCase> getChatTypingEventsUseCaseProvider,
      Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<GetUploadImageUpdatesUseCase> getUploadImageUpdatesUseCaseProvider,
      Provider<GetDirectCallStatusUpdatedEventsUseCase> getDirectCallStatusUpdatedEventsUseCaseProvider,
      Provider<GetChatMessageRemovedEventsUseCase> getChatMessageRemovedEventsUseCaseProvider,
      Provider<GetNewGiftCounterUpdatedEventsUseCase> getNewGiftCounterUpdatedEventsUseCaseProvider,
      Provider<UploadImageUseCase> uploadImageUseCaseProvider,
      Provider<UploadVoiceMessageUseCase> uploadVoiceMessageUseCaseProvider,
      Provider<GetGiftUpdatedEventsUseCase> getGiftUpdatedEventsUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<CloseChatIcebreakersUseCase> closeChatIcebreakersUseCaseProvider,
      Provider<SendDevicePermissionsUseCase> sendDevicePermissionsUseCaseProvider,
      Provider<LikeEntityUseCase> likeEntityUseCaseProvider,
      Provider<UnlikeEntityUseCase> unlikeEntityUseCaseProvider,
      Provider<GetChatMessageUpdatedEventsUseCase> getChatMessageUpdatedEventsUseCaseProvider,
      Provider<GetReactionsUseCase> getReactionsUseCaseProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<IPaidFeaturesManager> paidFeaturesManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<UnsentMessageStatCollector> unsentMessageStatCollectorProvider) {
    // Forwards every argument in the identical order. The factory returned has not yet touched any
    // provider, so this call cannot fail because of a missing dependency value.
    return new ChatModule_ProvideChatPresenter$app_releaseFactory(module, gsonProvider, voiceMessagesDirProvider, mediaRecorderProvider, voiceMessageStorageProvider, voiceMessagePlayerProvider, notificationHelperProvider, appPreferencesProvider, audioManagerProvider, sensorManagerProvider, getLocalProfileUseCaseProvider, requestChatUseCaseProvider, getChatWithUserUseCaseProvider, getChatByIdUseCaseProvider, hideChatUseCaseProvider, acceptChatInvitationUseCaseProvider, leaveChatUseCaseProvider, reportChatUseCaseProvider, markChatReadUseCaseProvider, sendMessageUseCaseProvider, notifyWritingMessageUseCaseProvider, getMessageListUseCaseProvider, getDirectCallStatusUseCaseProvider, startDirectCallUseCaseProvider, blockUserUseCaseProvider, removeChatMessageUseCaseProvider, deleteChatUseCaseProvider, clearChatUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getChatCleanEventsUseCaseProvider, getChatRemovedEventsUseCaseProvider, getChatUpdatedEventsUseCaseProvider, getMessageCreatedEventsUseCaseProvider, getMarkedAsReadEventsUseCaseProvider, getChatTypingEventsUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getUploadImageUpdatesUseCaseProvider, getDirectCallStatusUpdatedEventsUseCaseProvider, getChatMessageRemovedEventsUseCaseProvider, getNewGiftCounterUpdatedEventsUseCaseProvider, uploadImageUseCaseProvider, uploadVoiceMessageUseCaseProvider, getGiftUpdatedEventsUseCaseProvider, sendAnalyticsUseCaseProvider, closeChatIcebreakersUseCaseProvider, sendDevicePermissionsUseCaseProvider, likeEntityUseCaseProvider, unlikeEntityUseCaseProvider, getChatMessageUpdatedEventsUseCaseProvider, getReactionsUseCaseProvider, navigationManagerProvider, talkSessionManagerProvider, paidFeaturesManagerProvider, clipboardManagerProvider, unsentMessageStatCollectorProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build a presenter without going through
   * providers. get() uses this same path, so the null check below applies to both routes. instance
   * is the ChatModule receiver, and every other argument is forwarded unchanged and in declaration
   * order.
   */
  public static ChatContract.IChatPresenter provideChatPresenter$app_release(ChatModule instance,
      Gson gson, File voiceMessagesDir, MediaRecorder mediaRecorder,
      IVoiceMessageStorage voiceMessageStorage, IVoiceMessagePlayer voiceMessagePlayer,
      NotificationHelper notificationHelper, AppPreferences appPreferences,
      AudioManager audioManager, SensorManager sensorManager,
      GetLocalProfileUseCase getLocalProfileUseCase, RequestChatUseCase requestChatUseCase,
      GetChatWithUserUseCase getChatWithUserUseCase, GetChatByIdUseCase getChatByIdUseCase,
      HideChatUseCase hideChatUseCase, AcceptChatInvitationUseCase acceptChatInvitationUseCase,
      LeaveChatUseCase leaveChatUseCase, ReportChatUseCase reportChatUseCase,
      MarkChatReadUseCase markChatReadUseCase, SendMessageUseCase sendMessageUseCase,
      NotifyWritingMessageUseCase notifyWritingMessageUseCase,
      GetMessageListUseCase getMessageListUseCase,
      GetDirectCallStatusUseCase getDirectCallStatusUseCase,
      StartDirectCallUseCase startDirectCallUseCase, BlockUserUseCase blockUserUseCase,
      RemoveChatMessageUseCase removeChatMessageUseCase, DeleteChatUseCase deleteChatUseCase,
      ClearChatUseCase clearChatUseCase, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetChatCleanEventsUseCase getChatCleanEventsUseCase,
      GetChatRemovedEventsUseCase getChatRemovedEventsUseCase,
      GetChatUpdatedEventsUseCase getChatUpdatedEventsUseCase,
      GetMessageCreatedEventsUseCase getMessageCreatedEventsUseCase,
      GetMarkedAsReadEventsUseCase getMarkedAsReadEventsUseCase,
      GetChatTypingEventsUseCase getChatTypingEventsUseCase,
      GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase,
      GetUploadImageUpdatesUseCase getUploadImageUpdatesUseCase,
      GetDirectCallStatusUpdatedEventsUseCase getDirectCallStatusUpdatedEventsUseCase,
      GetChatMessageRemovedEventsUseCase getChatMessageRemovedEventsUseCase,
      GetNewGiftCounterUpdatedEventsUseCase getNewGiftCounterUpdatedEventsUseCase,
      UploadImageUseCase uploadImageUseCase, UploadVoiceMessageUseCase uploadVoiceMessageUseCase,
      GetGiftUpdatedEventsUseCase getGiftUpdatedEventsUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase,
      CloseChatIcebreakersUseCase closeChatIcebreakersUseCase,
      SendDevicePermissionsUseCase sendDevicePermissionsUseCase,
      LikeEntityUseCase likeEntityUseCase, UnlikeEntityUseCase unlikeEntityUseCase,
      GetChatMessageUpdatedEventsUseCase getChatMessageUpdatedEventsUseCase,
      GetReactionsUseCase getReactionsUseCase, INavigationManager navigationManager,
      TalkSessionManager talkSessionManager, IPaidFeaturesManager paidFeaturesManager,
      ClipboardManager clipboardManager, UnsentMessageStatCollector unsentMessageStatCollector) {
    // checkNotNullFromProvides returns its argument when it is non-null and throws
    // NullPointerException otherwise. A module method that returns null therefore fails right
    // here, during construction, instead of handing a null presenter to the screen. Any exception
    // thrown inside the module method itself propagates unchanged from this call, before the check
    // runs.
    return Preconditions.checkNotNullFromProvides(instance.provideChatPresenter$app_release(gson, voiceMessagesDir, mediaRecorder, voiceMessageStorage, voiceMessagePlayer, notificationHelper, appPreferences, audioManager, sensorManager, getLocalProfileUseCase, requestChatUseCase, getChatWithUserUseCase, getChatByIdUseCase, hideChatUseCase, acceptChatInvitationUseCase, leaveChatUseCase, reportChatUseCase, markChatReadUseCase, sendMessageUseCase, notifyWritingMessageUseCase, getMessageListUseCase, getDirectCallStatusUseCase, startDirectCallUseCase, blockUserUseCase, removeChatMessageUseCase, deleteChatUseCase, clearChatUseCase, getLocalTakeoffStatusUseCase, getChatCleanEventsUseCase, getChatRemovedEventsUseCase, getChatUpdatedEventsUseCase, getMessageCreatedEventsUseCase, getMarkedAsReadEventsUseCase, getChatTypingEventsUseCase, getAuthorUpdatedEventsUseCase, getConnectionResetEventsUseCase, getUploadImageUpdatesUseCase, getDirectCallStatusUpdatedEventsUseCase, getChatMessageRemovedEventsUseCase, getNewGiftCounterUpdatedEventsUseCase, uploadImageUseCase, uploadVoiceMessageUseCase, getGiftUpdatedEventsUseCase, sendAnalyticsUseCase, closeChatIcebreakersUseCase, sendDevicePermissionsUseCase, likeEntityUseCase, unlikeEntityUseCase, getChatMessageUpdatedEventsUseCase, getReactionsUseCase, navigationManager, talkSessionManager, paidFeaturesManager, clipboardManager, unsentMessageStatCollector));
  }
}
