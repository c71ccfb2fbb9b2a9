/*
 * Builds the dialer presenter for dependency injection. The factory holds the DialerModule and
 * thirteen Providers. get resolves all thirteen in declaration order and passes the values to the
 * static provideDialerPresenter, which calls the module's provideDialerPresenter and rejects a
 * null result. The factory caches nothing, so each get call resolves every Provider again and asks
 * the module for a presenter again; whether that yields a new object or a shared one is decided by
 * the module and the Providers, not here. create and the constructor are interchangeable ways to
 * build the factory.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.DialerContract;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameListUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.SendBytesunGameInvitationUseCase;
import com.brirelor.wakiex.domain.interactor.talk.AcceptDirectCallUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCancelledEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.bytesun.BytesunGameStatusManager;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.push.NotificationHelper;
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DialerModule_ProvideDialerPresenterFactory implements Factory<DialerContract.IDialerPresenter> {
  /**
   * Receiver of provideDialerPresenter; kept as given and never null-checked in this class, so a
   * null module only fails when get runs.
   */
  private final DialerModule module;

  /**
   * Each Provider field is final and is queried only inside get, never at construction, so
   * building the factory does not resolve any dependency.
   */
  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider;

  private final Provider<GetTalkRequestCancelledEventsUseCase> getTalkRequestCancelledEventsUseCaseProvider;

  private final Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

  private final Provider<AcceptDirectCallUseCase> acceptDirectCallUseCaseProvider;

  private final Provider<GetBytesunGameListUseCase> getBytesunGameListUseCaseProvider;

  private final Provider<SendBytesunGameInvitationUseCase> sendBytesunGameInvitationUseCaseProvider;

  /**
   * These Providers are resolved on each get call like the use-case Providers; if they hand back
   * shared instances, every presenter from this factory works against the same objects.
   */
  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<TalkSessionManager> talkSessionManagerProvider;

  private final Provider<INavigationManager> navigationManagerProvider;

  private final Provider<MinimizeStateSender> minimizeStateSenderProvider;

  private final Provider<BytesunGameStatusManager> bytesunGameStatusManagerProvider;

  /**
   * Parameter order must match the field assignments below and the argument order in get; every
   * parameter has a distinct type, so a swapped pair of arguments fails to compile instead of
   * wiring the wrong dependency.
   */
  public DialerModule_ProvideDialerPresenterFactory(DialerModule module,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider,
      Provider<GetTalkRequestCancelledEventsUseCase> getTalkRequestCancelledEventsUseCaseProvider,
      Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider,
      Provider<AcceptDirectCallUseCase> acceptDirectCallUseCaseProvider,
      Provider<GetBytesunGameListUseCase> getBytesunGameListUseCaseProvider,
      Provider<SendBytesunGameInvitationUseCase> sendBytesunGameInvitationUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<MinimizeStateSender> minimizeStateSenderProvider,
      Provider<BytesunGameStatusManager> bytesunGameStatusManagerProvider) {
    // Fields are assigned one to one from the parameters with no validation, so a null Provider is
    // only detected when get calls it.
    this.module = module;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.updateTalkStageHttpUseCaseProvider = updateTalkStageHttpUseCaseProvider;
    this.getTalkRequestCancelledEventsUseCaseProvider = getTalkRequestCancelledEventsUseCaseProvider;
    this.startTalkByTopicUseCaseProvider = startTalkByTopicUseCaseProvider;
    this.acceptDirectCallUseCaseProvider = acceptDirectCallUseCaseProvider;
    this.getBytesunGameListUseCaseProvider = getBytesunGameListUseCaseProvider;
    this.sendBytesunGameInvitationUseCaseProvider = sendBytesunGameInvitationUseCaseProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.talkSessionManagerProvider = talkSessionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.minimizeStateSenderProvider = minimizeStateSenderProvider;
    this.bytesunGameStatusManagerProvider = bytesunGameStatusManagerProvider;
  }

  @Override
  public DialerContract.IDialerPresenter get() {
    // Arguments are evaluated left to right, so getLocalTakeoffStatusUseCaseProvider is asked
    // first and bytesunGameStatusManagerProvider last; if, say, the fifth Provider throws, the
    // remaining eight are never queried and the module is not called.
    return provideDialerPresenter(module, getLocalTakeoffStatusUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), updateTalkStageHttpUseCaseProvider.get(), getTalkRequestCancelledEventsUseCaseProvider.get(), startTalkByTopicUseCaseProvider.get(), acceptDirectCallUseCaseProvider.get(), getBytesunGameListUseCaseProvider.get(), sendBytesunGameInvitationUseCaseProvider.get(), notificationHelperProvider.get(), talkSessionManagerProvider.get(), navigationManagerProvider.get(), minimizeStateSenderProvider.get(), bytesunGameStatusManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same fourteen arguments in the same order.
   */
  public static DialerModule_ProvideDialerPresenterFactory create(DialerModule module,
      Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<UpdateTalkStageHttpUseCase> updateTalkStageHttpUseCaseProvider,
      Provider<GetTalkRequestCancelledEventsUseCase> getTalkRequestCancelledEventsUseCaseProvider,
      Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider,
      Provider<AcceptDirectCallUseCase> acceptDirectCallUseCaseProvider,
      Provider<GetBytesunGameListUseCase> getBytesunGameListUseCaseProvider,
      Provider<SendBytesunGameInvitationUseCase> sendBytesunGameInvitationUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<TalkSessionManager> talkSessionManagerProvider,
      Provider<INavigationManager> navigationManagerProvider,
      Provider<MinimizeStateSender> minimizeStateSenderProvider,
      Provider<BytesunGameStatusManager> bytesunGameStatusManagerProvider) {
    // Returns a new factory on each call; nothing is shared between factories created here.
    return new DialerModule_ProvideDialerPresenterFactory(module, getLocalTakeoffStatusUseCaseProvider, getLocalProfileUseCaseProvider, updateTalkStageHttpUseCaseProvider, getTalkRequestCancelledEventsUseCaseProvider, startTalkByTopicUseCaseProvider, acceptDirectCallUseCaseProvider, getBytesunGameListUseCaseProvider, sendBytesunGameInvitationUseCaseProvider, notificationHelperProvider, talkSessionManagerProvider, navigationManagerProvider, minimizeStateSenderProvider, bytesunGameStatusManagerProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies obtain the presenter without a factory
   * instance or any Provider.
   */
  public static DialerContract.IDialerPresenter provideDialerPresenter(DialerModule instance,
      GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
      GetLocalProfileUseCase getLocalProfileUseCase,
      UpdateTalkStageHttpUseCase updateTalkStageHttpUseCase,
      GetTalkRequestCancelledEventsUseCase getTalkRequestCancelledEventsUseCase,
      StartTalkByTopicUseCase startTalkByTopicUseCase,
      AcceptDirectCallUseCase acceptDirectCallUseCase,
      GetBytesunGameListUseCase getBytesunGameListUseCase,
      SendBytesunGameInvitationUseCase sendBytesunGameInvitationUseCase,
      NotificationHelper notificationHelper, TalkSessionManager talkSessionManager,
      INavigationManager navigationManager, MinimizeStateSender minimizeStateSender,
      BytesunGameStatusManager bytesunGameStatusManager) {
    // checkNotNullFromProvides passes a non-null presenter through unchanged and throws a
    // NullPointerException if the module returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideDialerPresenter(getLocalTakeoffStatusUseCase, getLocalProfileUseCase, updateTalkStageHttpUseCase, getTalkRequestCancelledEventsUseCase, startTalkByTopicUseCase, acceptDirectCallUseCase, getBytesunGameListUseCase, sendBytesunGameInvitationUseCase, notificationHelper, talkSessionManager, navigationManager, minimizeStateSender, bytesunGameStatusManager));
  }
}
