/*
 * Tells Dagger how to build each data-store interface by calling the matching concrete constructor
 * with collaborators drawn from the graph. Most providers pass only the WsMessageHandler. The rest
 * also or instead take Gson, RestApiService, AttachmentService, RemoteFilesService, PusherService,
 * the maintenance and domains services, or IDataProvider. No provider keeps state of its own, so
 * the only order is Dagger resolving each parameter before it calls the method. Two IUserDataStore
 * bindings exist side by side, told apart by the "local" and "cloud" names.
 */
package com.brirelor.wakiex.presentation.dagger.module

import com.google.gson.Gson
import com.brirelor.wakiex.data.datastore.ActivityDataStore
import com.brirelor.wakiex.data.datastore.AirDataStore
import com.brirelor.wakiex.data.datastore.AnalyticsDataStore
import com.brirelor.wakiex.data.datastore.AiBotDataStore
import com.brirelor.wakiex.data.datastore.AppRateDataStore
import com.brirelor.wakiex.data.datastore.AttachmentDataStore
import com.brirelor.wakiex.data.datastore.AuthDataStore
import com.brirelor.wakiex.data.datastore.BytesunGamesDataStore
import com.brirelor.wakiex.data.datastore.ChatDataStore
import com.brirelor.wakiex.data.datastore.CloudAlarmsDataStore
import com.brirelor.wakiex.data.datastore.CloudUserDataStore
import com.brirelor.wakiex.data.datastore.ClubChatDataStore
import com.brirelor.wakiex.data.datastore.ClubFeedDataStore
import com.brirelor.wakiex.data.datastore.ClubsDataStore
import com.brirelor.wakiex.data.datastore.EventsDataStore
import com.brirelor.wakiex.data.datastore.FavDataStore
import com.brirelor.wakiex.data.datastore.FeaturedFriendDataStore
import com.brirelor.wakiex.data.datastore.FeaturingDataStore
import com.brirelor.wakiex.data.datastore.FeedDataStore
import com.brirelor.wakiex.data.datastore.IActivityDataStore
import com.brirelor.wakiex.data.datastore.IAirDataStore
import com.brirelor.wakiex.data.datastore.IAlarmsDataStore
import com.brirelor.wakiex.data.datastore.IAnalyticsDataStore
import com.brirelor.wakiex.data.datastore.IAiBotDataStore
import com.brirelor.wakiex.data.datastore.IAppRateDataStore
import com.brirelor.wakiex.data.datastore.IAttachmentDataStore
import com.brirelor.wakiex.data.datastore.IAuthDataStore
import com.brirelor.wakiex.data.datastore.IBytesunGamesDataStore
import com.brirelor.wakiex.data.datastore.IChatDataStore
import com.brirelor.wakiex.data.datastore.IClubChatDataStore
import com.brirelor.wakiex.data.datastore.IClubFeedDataStore
import com.brirelor.wakiex.data.datastore.IClubsDataStore
import com.brirelor.wakiex.data.datastore.IEventsDataStore
import com.brirelor.wakiex.data.datastore.IFavDataStore
import com.brirelor.wakiex.data.datastore.IFeaturedFriendDataStore
import com.brirelor.wakiex.data.datastore.IFeaturingDataStore
import com.brirelor.wakiex.data.datastore.IFeedDataStore
import com.brirelor.wakiex.data.datastore.ILanguagesDataStore
import com.brirelor.wakiex.data.datastore.ILikeDataStore
import com.brirelor.wakiex.data.datastore.IModerationDataStore
import com.brirelor.wakiex.data.datastore.INavigationDataStore
import com.brirelor.wakiex.data.datastore.INotificationDataStore
import com.brirelor.wakiex.data.datastore.IPaidFeaturesDataStore
import com.brirelor.wakiex.data.datastore.IPusherDataStore
import com.brirelor.wakiex.data.datastore.IRemoteFilesDataStore
import com.brirelor.wakiex.data.datastore.IShareDataStore
import com.brirelor.wakiex.data.datastore.ISystemQuestionDataStore
import com.brirelor.wakiex.data.datastore.ITalkDataStore
import com.brirelor.wakiex.data.datastore.IToolsDataStore
import com.brirelor.wakiex.data.datastore.ITopicCommentDataStore
import com.brirelor.wakiex.data.datastore.ITopicDataStore
import com.brirelor.wakiex.data.datastore.IUserDataStore
import com.brirelor.wakiex.data.datastore.IVisitorDataStore
import com.brirelor.wakiex.data.datastore.IBrirelorServiceDataStore
import com.brirelor.wakiex.data.datastore.LanguagesDataStore
import com.brirelor.wakiex.data.datastore.LikeDataStore
import com.brirelor.wakiex.data.datastore.LocalUserDataStore
import com.brirelor.wakiex.data.datastore.ModerationDataStore
import com.brirelor.wakiex.data.datastore.NavigationDataStore
import com.brirelor.wakiex.data.datastore.NotificationsDataStore
import com.brirelor.wakiex.data.datastore.PaidFeaturesDataStore
import com.brirelor.wakiex.data.datastore.PusherDataStore
import com.brirelor.wakiex.data.datastore.RemoteFilesDataStore
import com.brirelor.wakiex.data.datastore.ShareDataStore
import com.brirelor.wakiex.data.datastore.SystemQuestionDataStore
import com.brirelor.wakiex.data.datastore.TalkDataStore
import com.brirelor.wakiex.data.datastore.ToolsDataStore
import com.brirelor.wakiex.data.datastore.TopicCommentDataStore
import com.brirelor.wakiex.data.datastore.TopicDataStore
import com.brirelor.wakiex.data.datastore.VisitorDataStore
import com.brirelor.wakiex.data.datastore.BrirelorServiceDataStore
import com.brirelor.wakiex.data.service.AttachmentService
import com.brirelor.wakiex.data.service.DomainsService
import com.brirelor.wakiex.data.service.MaintenanceService
import com.brirelor.wakiex.data.service.PusherService
import com.brirelor.wakiex.data.service.RemoteFilesService
import com.brirelor.wakiex.data.service.RestApiService
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.data.storage.IDataProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The module has no constructor arguments, so Dagger can create it by itself. No provider carries
 * a scope annotation, so each injection of an interface runs its method again and gets a fresh
 * store. Whether the WsMessageHandler passed in is shared depends on how its own binding is
 * scoped.
 */
@Module
class DataStoreModule {

    /**
     * The alarm store is bound to IAlarmsDataStore with no qualifier, so every unqualified
     * IAlarmsDataStore request here gets CloudAlarmsDataStore; this module has no local alarm
     * store.
     */
    @Provides
    internal fun provideCloudAlarmsDataStore(wsMessageHandler: WsMessageHandler): IAlarmsDataStore {
        return CloudAlarmsDataStore(wsMessageHandler)
    }

    @Provides
    @Named("local")
    internal fun provideLocalUserDataStore(dataProvider: IDataProvider): IUserDataStore {
        return LocalUserDataStore(dataProvider)
    }

    @Provides
    @Named("cloud")
    internal fun provideCloudUserDataStore(gson: Gson, wsMessageHandler: WsMessageHandler, service: AttachmentService): IUserDataStore {
        return CloudUserDataStore(gson, wsMessageHandler, service)
    }

    /**
     * This provider and the others with a single WsMessageHandler parameter follow one pattern.
     * Injection sites depend only on the interface type, so a change to a store's constructor
     * needs a change only in its provider here.
     */
    @Provides
    internal fun provideAuthDataStore(wsMessageHandler: WsMessageHandler): IAuthDataStore {
        return AuthDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideEventsDataStore(wsMessageHandler: WsMessageHandler): IEventsDataStore {
        return EventsDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideFeedDataStore(wsMessageHandler: WsMessageHandler): IFeedDataStore {
        return FeedDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideTopicDataStore(wsMessageHandler: WsMessageHandler): ITopicDataStore {
        return TopicDataStore(wsMessageHandler)
    }

    /**
     * The interface is INotificationDataStore but the class is NotificationsDataStore, so a search
     * for the implementation needs the plural name.
     */
    @Provides
    internal fun provideNotificationDataStore(wsMessageHandler: WsMessageHandler): INotificationDataStore {
        return NotificationsDataStore(wsMessageHandler)
    }

    /**
     * TalkDataStore is the only store here that gets both the WsMessageHandler and RestApiService,
     * along with Gson. The arguments are passed by position, so their order must match
     * TalkDataStore's constructor.
     */
    @Provides
    internal fun provideTalkDataStore(wsMessageHandler: WsMessageHandler, restApiService: RestApiService, gson: Gson): ITalkDataStore {
        return TalkDataStore(wsMessageHandler, restApiService, gson)
    }

    @Provides
    internal fun provideNavigationDataStore(wsMessageHandler: WsMessageHandler): INavigationDataStore {
        return NavigationDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideTopicCommentDataStore(wsMessageHandler: WsMessageHandler): ITopicCommentDataStore {
        return TopicCommentDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideChatDataStore(wsMessageHandler: WsMessageHandler): IChatDataStore {
        return ChatDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideActivityDataStore(wsMessageHandler: WsMessageHandler): IActivityDataStore {
        return ActivityDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideLanguagesDataStore(wsMessageHandler: WsMessageHandler): ILanguagesDataStore {
        return LanguagesDataStore(wsMessageHandler)
    }

    /**
     * The parameter order here (Gson, service, handler) differs from CloudUserDataStore's (Gson,
     * handler, service). Each call mirrors its own class's constructor, and because the three
     * types differ, a swapped order fails to compile rather than passing the wrong object.
     */
    @Provides
    internal fun provideAttachmentDataStore(gson: Gson, service: AttachmentService, wsMessageHandler: WsMessageHandler): IAttachmentDataStore {
        return AttachmentDataStore(gson, service, wsMessageHandler)
    }

    @Provides
    internal fun provideLikeDataStore(wsMessageHandler: WsMessageHandler): ILikeDataStore {
        return LikeDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideAppRateDataStore(wsMessageHandler: WsMessageHandler): IAppRateDataStore {
        return AppRateDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideToolsDataStore(wsMessageHandler: WsMessageHandler): IToolsDataStore {
        return ToolsDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideSystemQuestionDataStore(wsMessageHandler: WsMessageHandler): ISystemQuestionDataStore {
        return SystemQuestionDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideFavDataStore(wsMessageHandler: WsMessageHandler): IFavDataStore {
        return FavDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideModerationDataStore(wsMessageHandler: WsMessageHandler): IModerationDataStore {
        return ModerationDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideAnalyticsDataStore(wsMessageHandler: WsMessageHandler): IAnalyticsDataStore {
        return AnalyticsDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideFeaturingDataStore(wsMessageHandler: WsMessageHandler): IFeaturingDataStore {
        return FeaturingDataStore(wsMessageHandler)
    }

    /**
     * This store takes no WsMessageHandler. Its only dependencies are MaintenanceService and
     * DomainsService, passed in that order.
     */
    @Provides
    internal fun provideBrirelorServiceDataStore(maintenanceService: MaintenanceService,
                                              domainsService: DomainsService): IBrirelorServiceDataStore {
        return BrirelorServiceDataStore(maintenanceService, domainsService)
    }

    /**
     * RemoteFilesService is also handed to PaidFeaturesDataStore further down. Each store gets
     * whatever instance the graph supplies for that service.
     */
    @Provides
    internal fun provideRemoteFilesDataStore(remoteFilesService: RemoteFilesService): IRemoteFilesDataStore {
        return RemoteFilesDataStore(remoteFilesService)
    }

    /**
     * Pusher data goes through PusherService and Gson rather than the WsMessageHandler used by
     * most other stores.
     */
    @Provides
    internal fun providePusherDataStore(pusherService: PusherService, gson: Gson): IPusherDataStore {
        return PusherDataStore(pusherService, gson)
    }

    /**
     * The clubs, air, club chat, club feed and share providers return to the single-handler
     * pattern.
     */
    @Provides
    internal fun provideClubsDataStore(wsMessageHandler: WsMessageHandler): IClubsDataStore {
        return ClubsDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideAirDataStore(wsMessageHandler: WsMessageHandler): IAirDataStore {
        return AirDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideClubChatDataStore(wsMessageHandler: WsMessageHandler): IClubChatDataStore {
        return ClubChatDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideClubFeedDataStore(wsMessageHandler: WsMessageHandler): IClubFeedDataStore {
        return ClubFeedDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideShareDataStore(wsMessageHandler: WsMessageHandler): IShareDataStore {
        return ShareDataStore(wsMessageHandler)
    }

    /**
     * Paid features draw on three collaborators: the handler, RemoteFilesService and Gson, in that
     * constructor order.
     */
    @Provides
    internal fun providePaidFeaturesDataStore(wsMessageHandler: WsMessageHandler,
                                              remoteFilesService: RemoteFilesService,
                                              gson: Gson): IPaidFeaturesDataStore {
        return PaidFeaturesDataStore(wsMessageHandler, remoteFilesService, gson)
    }

    @Provides
    internal fun provideVisitorDataStore(wsMessageHandler: WsMessageHandler): IVisitorDataStore {
        return VisitorDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideFeaturedFriendDataStore(wsMessageHandler: WsMessageHandler): IFeaturedFriendDataStore {
        return FeaturedFriendDataStore(wsMessageHandler)
    }

    /**
     * The last two providers, for BytesunGames and AiBot, again need only the WsMessageHandler. A
     * new store is added with a provider of the same shape, whose return type is the interface
     * Dagger should bind.
     */
    @Provides
    internal fun provideBytesunGamesDataStore(wsMessageHandler: WsMessageHandler): IBytesunGamesDataStore {
        return BytesunGamesDataStore(wsMessageHandler)
    }

    @Provides
    internal fun provideAiBotDataStore(wsMessageHandler: WsMessageHandler): IAiBotDataStore {
        return AiBotDataStore(wsMessageHandler)
    }
}
