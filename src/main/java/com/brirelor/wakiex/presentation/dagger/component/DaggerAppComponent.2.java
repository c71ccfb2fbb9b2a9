package com.brirelor.wakiex.presentation.dagger.component;
import com.brirelor.wakiex.domain.executor.PostExecutionThread;
import com.brirelor.wakiex.domain.executor.ThreadExecutor;
import com.brirelor.wakiex.domain.interactor.CheckBackendStatusUseCase;
import com.brirelor.wakiex.domain.interactor.GetBackendDomainsUseCase;
import com.brirelor.wakiex.domain.interactor.activity.GetActivityCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAdIdUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAppsflyerDataUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAppsflyerIdUseCase;
import com.brirelor.wakiex.domain.interactor.app_rate.GetShowAppRateEventsUseCase;
import com.brirelor.wakiex.domain.interactor.app_rate.GetShowRateEventsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetCheckIntegrityEventsUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetWsConnectionFailuresUseCase;
import com.brirelor.wakiex.domain.interactor.auth.SendIntegrityTokenUseCase;
import com.brirelor.wakiex.domain.interactor.bytesun.GetBytesunGameCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.chat.ChatCounterUpdatesSubscriberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.ClubRequestCounterUpdatedSubscriberUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.SubscribeToClubWaveUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.ActivityCounterUpdatesSubscriberUseCase;
import com.brirelor.wakiex.domain.interactor.event.ClubCounterUpdatesSubscriberUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetShowOsNotificationEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.SubscribeToCarouselUserCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.SubscribeToPersonalFeedCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationActionDictionaryUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetLocalPaidFeaturesUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetShowGiftPromoPopupEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pay.SubscribeToNewGiftCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.pusher.SendPushDeliveredEventUseCase;
import com.brirelor.wakiex.domain.interactor.share.GetShareShowEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetGiverRequestApprovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestCounterUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase;
import com.brirelor.wakiex.domain.interactor.tools.GetShowAlertEventsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.GetShowGeneralAlertEventsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.GetShowToastEventsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase;
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase;
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicParticipantsUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetCloudUserMentionsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetUserMentionsOutdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.SendGeolocationUseCase;
import com.brirelor.wakiex.domain.interactor.users.UpdateDarkModeStateUseCase;
import com.brirelor.wakiex.domain.interactor.visitor.VisitorCounterUpdatedSubscriberUseCase;
import com.brirelor.wakiex.domain.repository.IActivityRepository;
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository;
import com.brirelor.wakiex.domain.repository.IAppRateRepository;
import com.brirelor.wakiex.domain.repository.IAuthRepository;
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository;
import com.brirelor.wakiex.domain.repository.IChatRepository;
import com.brirelor.wakiex.domain.repository.IClubsRepository;
import com.brirelor.wakiex.domain.repository.IEventsRepository;
import com.brirelor.wakiex.domain.repository.IFeedRepository;
import com.brirelor.wakiex.domain.repository.IModerationRepository;
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository;
import com.brirelor.wakiex.domain.repository.IPusherRepository;
import com.brirelor.wakiex.domain.repository.IShareRepository;
import com.brirelor.wakiex.domain.repository.ITalkRepository;
import com.brirelor.wakiex.domain.repository.IToolsRepository;
import com.brirelor.wakiex.domain.repository.ITopicRepository;
import com.brirelor.wakiex.domain.repository.IUserRepository;
import com.brirelor.wakiex.domain.repository.IVisitorRepository;
import com.brirelor.wakiex.domain.repository.IBrirelorServiceRepository;

import javax.inject.Provider;

/**
 * This outer final class holds the component implementation as a private static nested class. The
 * implementation is reachable only through the AppComponent interface, and the factory methods
 * below are private.
 */
public final class DaggerAppComponent {

    /**
     * Every factory method below reads these provider fields when it is called, so all of them
     * must be assigned before the first use case is requested. A field still null at that point
     * throws a NullPointerException from the first call that touches it, not when the component is
     * built.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Each field is a javax.inject.Provider, so get() may return a new object or a shared one
         * depending on the binding's scope. Code here must not assume either. The field names are
         * kept exactly as they are, suffix included.
         */
        private Provider<IActivityRepository> provideActivityRepository$app_releaseProvider;
        private Provider<IAnalyticsRepository> provideAnalyticsRepository$app_releaseProvider;
        private Provider<IAppRateRepository> provideAppRateRepository$app_releaseProvider;
        /**
         * Takeoff updates, websocket connection failures, integrity check events, integrity token
         * sending and local takeoff status all depend on this provider.
         */
        private Provider<IAuthRepository> provideAuthRepository$app_releaseProvider;
        private Provider<IBytesunGamesRepository> provideBytesunGamesRepository$app_releaseProvider;
        private Provider<IChatRepository> provideChatRepository$app_releaseProvider;
        private Provider<IClubsRepository> provideClubsRepository$app_releaseProvider;
        /**
         * Three factories read this one provider: activity counter, club counter and OS
         * notification events. A scoped binding would give all three the same repository.
         */
        private Provider<IEventsRepository> provideEventsRepository$app_releaseProvider;
        /**
         * Both the personal feed counter and carousel user counter use cases are built from this
         * provider.
         */
        private Provider<IFeedRepository> provideFeedRepository$app_releaseProvider;
        private Provider<IModerationRepository> provideModerationRepository$app_releaseProvider;
        /**
         * The gift promo popup, new gift counter and local paid features use cases read this
         * provider.
         */
        private Provider<IPaidFeaturesRepository> providePaidFeaturesRepository$app_releaseProvider;
        /**
         * Every threaded use case takes this post-execution thread as its second constructor
         * argument. The parameter types differ from the executor and the repository, so a swapped
         * argument fails to compile instead of misbehaving at runtime.
         */
        private Provider<PostExecutionThread> providePostExecutionThread$app_releaseProvider;
        /**
         * The name says profile but the type is IUserRepository. The mentions, geolocation, dark
         * mode and profile update use cases all draw their repository from this one provider.
         */
        private Provider<IUserRepository> provideProfileRepository$app_releaseProvider;
        private Provider<IPusherRepository> providePusherRepository$app_releaseProvider;
        private Provider<IShareRepository> provideShareRepository$app_releaseProvider;
        /**
         * Giver request approval, giver request cancellation, talk request counter and talk stage
         * update all read this provider.
         */
        private Provider<ITalkRepository> provideTalkRepository$app_releaseProvider;
        /**
         * Every threaded use case takes this executor as its first constructor argument. Changing
         * what this provider returns changes the executor for all of them at once.
         */
        private Provider<ThreadExecutor> provideThreadExecutor$app_releaseProvider;
        /**
         * Device permissions, alert, toast, general alert and support data use cases all draw from
         * this provider.
         */
        private Provider<IToolsRepository> provideToolsRepository$app_releaseProvider;
        private Provider<ITopicRepository> provideTopicRepository$app_releaseProvider;
        private Provider<IVisitorRepository> provideVisitorRepository$app_releaseProvider;
        /**
         * Backend status and backend domains both come from this provider.
         */
        private Provider<IBrirelorServiceRepository> provideBrirelorServiceRepository$app_releaseProvider;

        /**
         * Each factory method builds a fresh use case on every call and keeps no reference to it,
         * so two callers never share an instance through this class. Whether the executor,
         * post-execution thread and repository inside it are shared depends on how each Provider's
         * get() is bound. Java evaluates the constructor arguments left to right, so the executor
         * is resolved first, then the post-execution thread, then the repository. That order only
         * matters if a provider does work on first get().
         */
        private VisitorCounterUpdatedSubscriberUseCase visitorCounterUpdatedSubscriberUseCase() {
            return new VisitorCounterUpdatedSubscriberUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideVisitorRepository$app_releaseProvider.get());
        }

        private ActivityCounterUpdatesSubscriberUseCase activityCounterUpdatesSubscriberUseCase() {
            return new ActivityCounterUpdatesSubscriberUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideEventsRepository$app_releaseProvider.get());
        }

        private ClubCounterUpdatesSubscriberUseCase clubCounterUpdatesSubscriberUseCase() {
            return new ClubCounterUpdatesSubscriberUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideEventsRepository$app_releaseProvider.get());
        }

        private ChatCounterUpdatesSubscriberUseCase chatCounterUpdatesSubscriberUseCase() {
            return new ChatCounterUpdatesSubscriberUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideChatRepository$app_releaseProvider.get());
        }

        private SubscribeToPersonalFeedCounterUpdatedEventsUseCase subscribeToPersonalFeedCounterUpdatedEventsUseCase() {
            return new SubscribeToPersonalFeedCounterUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideFeedRepository$app_releaseProvider.get());
        }

        private SubscribeToTalkRequestCounterUpdatedEventsUseCase subscribeToTalkRequestCounterUpdatedEventsUseCase() {
            return new SubscribeToTalkRequestCounterUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideTalkRepository$app_releaseProvider.get());
        }

        private SubscribeToClubWaveUpdatedEventsUseCase subscribeToClubWaveUpdatedEventsUseCase() {
            return new SubscribeToClubWaveUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideClubsRepository$app_releaseProvider.get());
        }

        private SubscribeToCarouselUserCounterUpdatedEventsUseCase subscribeToCarouselUserCounterUpdatedEventsUseCase() {
            return new SubscribeToCarouselUserCounterUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideFeedRepository$app_releaseProvider.get());
        }

        /**
         * This factory and the app rate one below use the same repository provider but build two
         * different use case types. Removing either one does not affect the other.
         */
        private GetShowRateEventsUseCase getShowRateEventsUseCase() {
            return new GetShowRateEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAppRateRepository$app_releaseProvider.get());
        }

        private GetShowAppRateEventsUseCase getShowAppRateEventsUseCase() {
            return new GetShowAppRateEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAppRateRepository$app_releaseProvider.get());
        }

        private GetShowGiftPromoPopupEventsUseCase getShowGiftPromoPopupEventsUseCase() {
            return new GetShowGiftPromoPopupEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.providePaidFeaturesRepository$app_releaseProvider.get());
        }

        /**
         * Each call produces an independent subscription use case. A caller that needs one
         * continuous stream should keep the returned object rather than call this again.
         */
        private GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase() {
            return new GetTakeoffUpdatesUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAuthRepository$app_releaseProvider.get());
        }

        private GetModerationActionDictionaryUseCase getModerationActionDictionaryUseCase() {
            return new GetModerationActionDictionaryUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideModerationRepository$app_releaseProvider.get());
        }

        private CheckBackendStatusUseCase checkBackendStatusUseCase() {
            return new CheckBackendStatusUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideBrirelorServiceRepository$app_releaseProvider.get());
        }

        private SendPushDeliveredEventUseCase sendPushDeliveredEventUseCase() {
            return new SendPushDeliveredEventUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.providePusherRepository$app_releaseProvider.get());
        }

        /**
         * Club request counter updates and club wave updates both read the clubs repository
         * provider.
         */
        private ClubRequestCounterUpdatedSubscriberUseCase clubRequestCounterUpdatedSubscriberUseCase() {
            return new ClubRequestCounterUpdatedSubscriberUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideClubsRepository$app_releaseProvider.get());
        }

        private GetActivityCreatedEventsUseCase getActivityCreatedEventsUseCase() {
            return new GetActivityCreatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideActivityRepository$app_releaseProvider.get());
        }

        private SendDevicePermissionsUseCase sendDevicePermissionsUseCase() {
            return new SendDevicePermissionsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideToolsRepository$app_releaseProvider.get());
        }

        private SubscribeToTopicParticipantsUpdatedEventsUseCase subscribeToTopicParticipantsUpdatedEventsUseCase() {
            return new SubscribeToTopicParticipantsUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideTopicRepository$app_releaseProvider.get());
        }

        private SubscribeToNewGiftCounterUpdatedEventsUseCase subscribeToNewGiftCounterUpdatedEventsUseCase() {
            return new SubscribeToNewGiftCounterUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.providePaidFeaturesRepository$app_releaseProvider.get());
        }

        private GetShowOsNotificationEventsUseCase getShowOsNotificationEventsUseCase() {
            return new GetShowOsNotificationEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideEventsRepository$app_releaseProvider.get());
        }

        /**
         * Cloud user mentions and the mentions-outdated events are built from the same user
         * repository provider as profile updates.
         */
        private GetCloudUserMentionsUseCase getCloudUserMentionsUseCase() {
            return new GetCloudUserMentionsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideProfileRepository$app_releaseProvider.get());
        }

        private GetUserMentionsOutdatedEventsUseCase getUserMentionsOutdatedEventsUseCase() {
            return new GetUserMentionsOutdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideProfileRepository$app_releaseProvider.get());
        }

        private GetShareShowEventsUseCase getShareShowEventsUseCase() {
            return new GetShareShowEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideShareRepository$app_releaseProvider.get());
        }

        private GetShowAlertEventsUseCase getShowAlertEventsUseCase() {
            return new GetShowAlertEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideToolsRepository$app_releaseProvider.get());
        }

        private GetShowToastEventsUseCase getShowToastEventsUseCase() {
            return new GetShowToastEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideToolsRepository$app_releaseProvider.get());
        }

        private GetShowGeneralAlertEventsUseCase getShowGeneralAlertEventsUseCase() {
            return new GetShowGeneralAlertEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideToolsRepository$app_releaseProvider.get());
        }

        private SendGeolocationUseCase sendGeolocationUseCase() {
            return new SendGeolocationUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideProfileRepository$app_releaseProvider.get());
        }

        private GetGiverRequestApprovedEventsUseCase getGiverRequestApprovedEventsUseCase() {
            return new GetGiverRequestApprovedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideTalkRepository$app_releaseProvider.get());
        }

        /**
         * All four analytics senders (events, ad id, Appsflyer id and Appsflyer data) share this
         * provider. Each call still returns a distinct use case object.
         */
        private SendAnalyticsUseCase sendAnalyticsUseCase() {
            return new SendAnalyticsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAnalyticsRepository$app_releaseProvider.get());
        }

        private SendAdIdUseCase sendAdIdUseCase() {
            return new SendAdIdUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAnalyticsRepository$app_releaseProvider.get());
        }

        private SendAppsflyerIdUseCase sendAppsflyerIdUseCase() {
            return new SendAppsflyerIdUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAnalyticsRepository$app_releaseProvider.get());
        }

        private SendAppsflyerDataUseCase sendAppsflyerDataUseCase() {
            return new SendAppsflyerDataUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAnalyticsRepository$app_releaseProvider.get());
        }

        private UpdateDarkModeStateUseCase updateDarkModeStateUseCase() {
            return new UpdateDarkModeStateUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideProfileRepository$app_releaseProvider.get());
        }

        private CancelGiverRequestUseCase cancelGiverRequestUseCase() {
            return new CancelGiverRequestUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideTalkRepository$app_releaseProvider.get());
        }

        private GetProfileUpdatedEventsUseCase getProfileUpdatedEventsUseCase() {
            return new GetProfileUpdatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideProfileRepository$app_releaseProvider.get());
        }

        private GetWsConnectionFailuresUseCase getWsConnectionFailuresUseCase() {
            return new GetWsConnectionFailuresUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAuthRepository$app_releaseProvider.get());
        }

        private GetBackendDomainsUseCase getBackendDomainsUseCase() {
            return new GetBackendDomainsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideBrirelorServiceRepository$app_releaseProvider.get());
        }

        private GetBytesunGameCreatedEventsUseCase getBytesunGameCreatedEventsUseCase() {
            return new GetBytesunGameCreatedEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideBytesunGamesRepository$app_releaseProvider.get());
        }

        private GetCheckIntegrityEventsUseCase getCheckIntegrityEventsUseCase() {
            return new GetCheckIntegrityEventsUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAuthRepository$app_releaseProvider.get());
        }

        private SendIntegrityTokenUseCase sendIntegrityTokenUseCase() {
            return new SendIntegrityTokenUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideAuthRepository$app_releaseProvider.get());
        }

        private UpdateTalkStageHttpUseCase updateTalkStageHttpUseCase() {
            return new UpdateTalkStageHttpUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideTalkRepository$app_releaseProvider.get());
        }

        private UpdateZendeskDataUseCase updateZendeskDataUseCase() {
            return new UpdateZendeskDataUseCase(this.provideThreadExecutor$app_releaseProvider.get(), this.providePostExecutionThread$app_releaseProvider.get(), this.provideToolsRepository$app_releaseProvider.get());
        }

        /**
         * Unlike every other factory here, this one passes only the repository and no executor or
         * post-execution thread. Adding either would also require the constructor to accept it.
         */
        private GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase() {
            return new GetLocalTakeoffStatusUseCase(this.provideAuthRepository$app_releaseProvider.get());
        }

        /**
         * Like the local takeoff status factory above, this passes only the repository, with no
         * thread executor or post-execution thread.
         */
        private GetLocalPaidFeaturesUseCase getLocalPaidFeaturesUseCase() {
            return new GetLocalPaidFeaturesUseCase(this.providePaidFeaturesRepository$app_releaseProvider.get());
        }
    }
}
