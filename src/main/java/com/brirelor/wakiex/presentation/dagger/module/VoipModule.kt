/*
 * Wires the voice-calling stack for Dagger: one shared AudioSwitch and one SipEndpointProvider
 * feed the call factory, and that factory feeds a single VoipCallManager. The private, club and AI
 * bot session factories all share that manager. Those three factories then build the one
 * TalkSessionManager, which the club air provider and the minimize state sender both depend on.
 * Every binding except the call factory is scoped, so each consumer of a scoped type gets the same
 * instance for the component's lifetime. Dagger resolves the graph from parameter types alone, so
 * method order here does not matter, but the graph must contain no cycle.
 */
package com.brirelor.wakiex.presentation.dagger.module

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.telephony.TelephonyManager

import com.google.gson.Gson
import com.twilio.audioswitch.AudioSwitch
import com.brirelor.wakiex.domain.interactor.air.DisconnectFromAirUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirConnectionUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakersUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetClubAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetClubAirUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirConnectedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirDisconnectedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.UpdateAirMicStatusUseCase
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.navigation.SendDialerMinimizeUseCase
import com.brirelor.wakiex.domain.interactor.navigation.SendDialerUnminimizeUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCancelledEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkStartedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageHttpUseCase
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import com.brirelor.wakiex.domain.repository.ITalkRepository
import com.brirelor.wakiex.presentation.clubair.ClubAirManager
import com.brirelor.wakiex.presentation.clubair.ClubAirManagerFactory
import com.brirelor.wakiex.presentation.clubair.ClubAirManagerProvider
import com.brirelor.wakiex.presentation.helper.AppInBackgroundObserver
import com.brirelor.wakiex.presentation.helper.CallLogSender
import com.brirelor.wakiex.presentation.helper.CallStatsSender
import com.brirelor.wakiex.presentation.helper.ProximityManager
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.MinimizeStateSender
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import com.brirelor.wakiex.presentation.talk.session.ClubTalkSession
import com.brirelor.wakiex.presentation.talk.session.ClubTalkSessionFactory
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSessionFactory
import com.brirelor.wakiex.presentation.talk.session.AiBotTalkSessionFactory
import com.brirelor.wakiex.presentation.talk.voip.SipEndpointProvider
import com.brirelor.wakiex.presentation.talk.voip.VoipCall
import com.brirelor.wakiex.presentation.talk.voip.VoipCallFactory
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManagerImpl

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Singleton

/**
 * Holds no state of its own. Dagger calls a provider method when a dependent first needs its type
 * and caches the result for scoped bindings. So the component that installs this module must
 * itself carry the Singleton scope, or these scoped bindings will not compile.
 */
@Module
class VoipModule {

    /**
     * Scoped so that every VoipCallFactory built from this module receives the same AudioSwitch
     * instance instead of each getting a fresh one.
     */
    @Provides
    @Singleton
    internal fun provideAudioSwitch(context: Context): AudioSwitch {
        return AudioSwitch(context, null, true)
    }

    /**
     * Left unscoped, so Dagger creates a new VoipCallFactory for each injection point. Within this
     * module its only consumer is the scoped VoipCallManager, so one factory is built per
     * component here. The four system services are not provided by this module and must be bound
     * by another module in the same component.
     */
    @Provides
    internal fun provideVoipCallFactory(
            connectivityManager: ConnectivityManager,
            telephonyManager: TelephonyManager,
            wifiManager: WifiManager,
            powerManager: PowerManager,
            audioSwitch: AudioSwitch,
            sipEndpointProvider: SipEndpointProvider
    ): VoipCall.Factory {
        // Returned as the VoipCall.Factory interface, so consumers depend only on the abstraction
        // and the implementation can be changed at this one line.
        return VoipCallFactory(
                connectivityManager,
                telephonyManager,
                wifiManager,
                powerManager,
                audioSwitch,
                sipEndpointProvider
        )
    }

    /**
     * Scoped, so the endpoint provider is built once and every call factory receives the same
     * instance. The integer argument is fixed here and is not read from configuration.
     */
    @Provides
    @Singleton
    internal fun provideSipEndpointProvider(audioManager: AudioManager): SipEndpointProvider {
        return SipEndpointProvider(48000)
    }

    /**
     * One VoipCallManager exists per component, and it is injected into the private, club and AI
     * bot session factories, so every kind of talk session reaches calls through the same manager.
     * The File parameter is an unqualified binding, so the component may hold only one File
     * binding. Adding another unqualified File provider anywhere in the component would be a
     * duplicate-binding error at compile time.
     */
    @Provides
    @Singleton
    internal fun provideVoipCallManager(
            voipCallFactory: VoipCall.Factory,
            internalFilesDir: File,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase
    ): VoipCallManager {
        return VoipCallManagerImpl(
                voipCallFactory,
                internalFilesDir,
                getLocalTakeoffStatusUseCase,
                getTakeoffUpdatesUseCase
        )
    }

    /**
     * Scoped, so every private session is built by one factory holding the same use cases and
     * helpers. It receives the same internal files directory and the same scoped VoipCallManager
     * as provideVoipCallManager.
     */
    @Provides
    @Singleton
    internal fun providePrivateTalkSessionFactory(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            updateTalkStageUseCase: UpdateTalkStageUseCase,
            updateTalkStageHttpUseCase: UpdateTalkStageHttpUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            getTalkStartedEventsUseCase: GetTalkStartedEventsUseCase,
            getTalkRequestCancelledEventsUseCase: GetTalkRequestCancelledEventsUseCase,
            notificationHelper: NotificationHelper,
            appInBackgroundObserver: AppInBackgroundObserver,
            proximityManager: ProximityManager,
            callLogSender: CallLogSender,
            callStatsSender: CallStatsSender,
            internalFilesDir: File,
            voipCallManager: VoipCallManager
    ): PrivateTalkSession.Factory {
        return PrivateTalkSessionFactory(
                getLocalProfileUseCase,
                updateTalkStageUseCase,
                updateTalkStageHttpUseCase,
                sendAnalyticsUseCase,
                getTalkStartedEventsUseCase,
                getTalkRequestCancelledEventsUseCase,
                notificationHelper,
                appInBackgroundObserver,
                proximityManager,
                callLogSender,
                callStatsSender,
                internalFilesDir,
                voipCallManager
        )
    }

    /**
     * Depends on all three session factories, so requesting TalkSessionManager makes Dagger first
     * build the call stack, the club air manager factory and all of their dependencies.
     * ClubAirManagerProvider and MinimizeStateSender both take this manager, so it must never take
     * either of them as a dependency, or Dagger would reject the resulting cycle.
     */
    @Provides
    @Singleton
    internal fun provideTalkSessionManager(
            context: Context,
            privateTalkSessionFactory: PrivateTalkSession.Factory,
            clubTalkSessionFactory: ClubTalkSession.Factory,
            aiBotTalkSessionFactory: AiBotTalkSessionFactory
    ): TalkSessionManager {
        return TalkSessionManager(
                context,
                privateTalkSessionFactory,
                clubTalkSessionFactory,
                aiBotTalkSessionFactory
        )
    }

    /**
     * Unlike the private and club factories, the AI bot factory is bound by its concrete type
     * rather than by a nested Factory interface, so TalkSessionManager depends on
     * AiBotTalkSessionFactory directly. It also receives the same scoped VoipCallManager,
     * NotificationHelper and ProximityManager that the private factory gets.
     */
    @Provides
    @Singleton
    internal fun provideAiBotTalkSessionFactory(
            context: Context,
            talkRepository: ITalkRepository,
            notificationHelper: NotificationHelper,
            appInBackgroundObserver: AppInBackgroundObserver,
            proximityManager: ProximityManager,
            voipCallManager: VoipCallManager,
            paidFeaturesRepository: IPaidFeaturesRepository
    ): AiBotTalkSessionFactory {
        return AiBotTalkSessionFactory(
                context,
                talkRepository,
                notificationHelper,
                appInBackgroundObserver,
                proximityManager,
                voipCallManager,
                paidFeaturesRepository
        )
    }

    /**
     * Receives the scoped ClubAirManager.Factory, the same instance that
     * provideClubAirManagerProvider gets, so club sessions and the provider create air managers
     * from identical dependencies.
     */
    @Provides
    @Singleton
    internal fun provideClubTalkSessionFactory(
            clubAirManagerFactory: ClubAirManager.Factory,
            voipCallManager: VoipCallManager,
            notificationHelper: NotificationHelper
    ): ClubTalkSession.Factory {
        return ClubTalkSessionFactory(
                clubAirManagerFactory,
                voipCallManager,
                notificationHelper
        )
    }

    /**
     * Passes twenty-five dependencies straight through to the factory: event streams for clubs,
     * airs, speakers and user connections, the air queries and commands, and Gson. Every argument
     * has a distinct type, so putting two of them in the wrong order in the constructor call fails
     * to compile rather than silently swapping two event streams.
     */
    @Provides
    @Singleton
    internal fun provideClubAirManagerFactory(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            disconnectFromAirUseCase: DisconnectFromAirUseCase,
            getAirConnectionUseCase: GetAirConnectionUseCase,
            getAirSpeakersUseCase: GetAirSpeakersUseCase,
            getClubAirUseCase: GetClubAirUseCase,
            updateAirMicStatusUseCase: UpdateAirMicStatusUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
            getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
            getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
            getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
            getAirCreatedEventsUseCase: GetAirCreatedEventsUseCase,
            getAirUpdatedEventsUseCase: GetAirUpdatedEventsUseCase,
            getAirRemovedEventsUseCase: GetAirRemovedEventsUseCase,
            getUserAirCreatedEventsUseCase: GetUserAirCreatedEventsUseCase,
            getUserAirUpdatedEventsUseCase: GetUserAirUpdatedEventsUseCase,
            getUserAirRemovedEventsUseCase: GetUserAirRemovedEventsUseCase,
            getAirSpeakerCreatedEventsUseCase: GetAirSpeakerCreatedEventsUseCase,
            getAirSpeakerUpdatedEventsUseCase: GetAirSpeakerUpdatedEventsUseCase,
            getAirSpeakerRemovedEventsUseCase: GetAirSpeakerRemovedEventsUseCase,
            getClubAirUpdatedEventsUseCase: GetClubAirUpdatedEventsUseCase,
            getUserAirConnectedEventsUseCase: GetUserAirConnectedEventsUseCase,
            getUserAirDisconnectedEventsUseCase: GetUserAirDisconnectedEventsUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            gson: Gson
    ): ClubAirManager.Factory {
        // None of these dependencies is provided by this module, so each use case and Gson must be
        // bound elsewhere in the component, or the build fails.
        return ClubAirManagerFactory(
                getLocalProfileUseCase,
                disconnectFromAirUseCase,
                getAirConnectionUseCase,
                getAirSpeakersUseCase,
                getClubAirUseCase,
                updateAirMicStatusUseCase,
                sendAnalyticsUseCase,
                getClubItemUpdatedEventsUseCase,
                getUserClubCreatedEventsUseCase,
                getUserClubUpdatedEventsUseCase,
                getUserClubRemovedEventsUseCase,
                getAirCreatedEventsUseCase,
                getAirUpdatedEventsUseCase,
                getAirRemovedEventsUseCase,
                getUserAirCreatedEventsUseCase,
                getUserAirUpdatedEventsUseCase,
                getUserAirRemovedEventsUseCase,
                getAirSpeakerCreatedEventsUseCase,
                getAirSpeakerUpdatedEventsUseCase,
                getAirSpeakerRemovedEventsUseCase,
                getClubAirUpdatedEventsUseCase,
                getUserAirConnectedEventsUseCase,
                getUserAirDisconnectedEventsUseCase,
                getConnectionResetEventsUseCase,
                gson
        )
    }

    /**
     * Scoped to one instance. It pairs the shared TalkSessionManager with the same
     * ClubAirManager.Factory used by club sessions, so air managers built here and in club
     * sessions come from one factory.
     */
    @Provides
    @Singleton
    internal fun provideClubAirManagerProvider(
            talkSessionManager: TalkSessionManager,
            clubAirManagerFactory: ClubAirManager.Factory
    ): ClubAirManagerProvider {
        return ClubAirManagerProvider(
                talkSessionManager,
                clubAirManagerFactory
        )
    }

    /**
     * Combines the dialer minimize and unminimize use cases with the shared TalkSessionManager.
     * Like the provider above, it depends on the manager and not the other way round, which keeps
     * the graph free of cycles.
     */
    @Provides
    @Singleton
    internal fun provideMinimizeStateSender(
            sendDialerMinimizeUseCase: SendDialerMinimizeUseCase,
            sendDialerUnminimizeUseCase: SendDialerUnminimizeUseCase,
            talkSessionManager: TalkSessionManager
    ): MinimizeStateSender {
        return MinimizeStateSender(
                sendDialerMinimizeUseCase,
                sendDialerUnminimizeUseCase,
                talkSessionManager
        )
    }
}
