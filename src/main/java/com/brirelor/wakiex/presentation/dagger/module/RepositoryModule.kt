/*
 * Maps every domain repository interface to its data-layer implementation so repositories can be
 * injected by interface. Each provider is @Singleton, so the installing component must carry that
 * scope, and each repository is built once per component and shared by all its consumers. Most
 * repositories wrap one data store. A few also take other repositories, and Dagger derives the
 * build order from those parameters: user and fav before feed, user before chat, chat before paid
 * features, and feed plus paid features before auth. A repository needing itself through such
 * parameters would be a cycle, which Dagger rejects at compile time.
 */
package com.brirelor.wakiex.presentation.dagger.module

import android.content.Context

import com.google.gson.Gson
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
import com.brirelor.wakiex.data.foundation.WsSettings
import com.brirelor.wakiex.data.repository.ActivityRepository
import com.brirelor.wakiex.data.repository.AirRepository
import com.brirelor.wakiex.data.repository.AlarmsRepository
import com.brirelor.wakiex.data.repository.AnalyticsRepository
import com.brirelor.wakiex.data.repository.AiBotRepository
import com.brirelor.wakiex.data.repository.AppRateRepository
import com.brirelor.wakiex.data.repository.AttachmentRepository
import com.brirelor.wakiex.data.repository.AuthRepository
import com.brirelor.wakiex.data.repository.BytesunGamesRepository
import com.brirelor.wakiex.data.repository.ChatRepository
import com.brirelor.wakiex.data.repository.ClubChatRepository
import com.brirelor.wakiex.data.repository.ClubFeedRepository
import com.brirelor.wakiex.data.repository.ClubsRepository
import com.brirelor.wakiex.data.repository.EventsRepository
import com.brirelor.wakiex.data.repository.FavRepository
import com.brirelor.wakiex.data.repository.FeaturedFriendRepository
import com.brirelor.wakiex.data.repository.FeaturingRepository
import com.brirelor.wakiex.data.repository.FeedRepository
import com.brirelor.wakiex.data.repository.LanguagesRepository
import com.brirelor.wakiex.data.repository.LikeRepository
import com.brirelor.wakiex.data.repository.ModerationRepository
import com.brirelor.wakiex.data.repository.NavigationRepository
import com.brirelor.wakiex.data.repository.PaidFeaturesRepository
import com.brirelor.wakiex.data.repository.PusherRepository
import com.brirelor.wakiex.data.repository.RemoteFilesRepository
import com.brirelor.wakiex.data.repository.ShareRepository
import com.brirelor.wakiex.data.repository.SystemQuestionRepository
import com.brirelor.wakiex.data.repository.TalkRepository
import com.brirelor.wakiex.data.repository.ToolsRepository
import com.brirelor.wakiex.data.repository.TopicCommentRepository
import com.brirelor.wakiex.data.repository.TopicRepository
import com.brirelor.wakiex.data.repository.UserRepository
import com.brirelor.wakiex.data.repository.VisitorRepository
import com.brirelor.wakiex.data.repository.BrirelorServiceRepository
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.data.storage.IDataProvider
import com.brirelor.wakiex.data.storage.IHtmlTemplatesProvider
import com.brirelor.wakiex.data.storage.IMemoryCache
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta
import com.brirelor.wakiex.domain.repository.IActivityRepository
import com.brirelor.wakiex.domain.repository.IAirRepository
import com.brirelor.wakiex.domain.repository.IAlarmsRepository
import com.brirelor.wakiex.domain.repository.IAnalyticsRepository
import com.brirelor.wakiex.domain.repository.IAiBotRepository
import com.brirelor.wakiex.domain.repository.IAppRateRepository
import com.brirelor.wakiex.domain.repository.IAttachmentRepository
import com.brirelor.wakiex.domain.repository.IAuthRepository
import com.brirelor.wakiex.domain.repository.IBytesunGamesRepository
import com.brirelor.wakiex.domain.repository.IChatRepository
import com.brirelor.wakiex.domain.repository.IClubChatRepository
import com.brirelor.wakiex.domain.repository.IClubFeedRepository
import com.brirelor.wakiex.domain.repository.IClubsRepository
import com.brirelor.wakiex.domain.repository.IEventsRepository
import com.brirelor.wakiex.domain.repository.IFavRepository
import com.brirelor.wakiex.domain.repository.IFeaturedFriendRepository
import com.brirelor.wakiex.domain.repository.IFeaturingRepository
import com.brirelor.wakiex.domain.repository.IFeedRepository
import com.brirelor.wakiex.domain.repository.ILanguagesRepository
import com.brirelor.wakiex.domain.repository.ILikeRepository
import com.brirelor.wakiex.domain.repository.IModerationRepository
import com.brirelor.wakiex.domain.repository.INavigationRepository
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import com.brirelor.wakiex.domain.repository.IPusherRepository
import com.brirelor.wakiex.domain.repository.IRemoteFilesRepository
import com.brirelor.wakiex.domain.repository.IShareRepository
import com.brirelor.wakiex.domain.repository.ISystemQuestionRepository
import com.brirelor.wakiex.domain.repository.ITalkRepository
import com.brirelor.wakiex.domain.repository.IToolsRepository
import com.brirelor.wakiex.domain.repository.ITopicCommentRepository
import com.brirelor.wakiex.domain.repository.ITopicRepository
import com.brirelor.wakiex.domain.repository.IUserRepository
import com.brirelor.wakiex.domain.repository.IVisitorRepository
import com.brirelor.wakiex.domain.repository.IBrirelorServiceRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class RepositoryModule {

    @Provides
    @Singleton
    internal fun provideAuthRepository(
            context: Context,
            authTokenProvider: AuthTokenProvider,
            @Named("local") localUserDataStore: IUserDataStore,
            authDataStore: IAuthDataStore,
            @Named("cloud") cloudUserDataStore: IUserDataStore,
            dataProvider: IDataProvider,
            wsSettings: WsSettings,
            feedRepository: IFeedRepository,
            paidFeaturesRepository: IPaidFeaturesRepository,
            savedUserTokensProvider: ISavedUserTokensProvider,
            deviceMeta: DeviceMeta
    ): IAuthRepository {
        return AuthRepository(
                context,
                authTokenProvider,
                localUserDataStore,
                authDataStore,
                cloudUserDataStore,
                dataProvider,
                wsSettings,
                feedRepository,
                paidFeaturesRepository,
                savedUserTokensProvider,
                deviceMeta
        )
    }

    @Singleton
    @Provides
    internal fun provideProfileRepository(
            gson: Gson,
            @Named("local") localProfileDataStore: IUserDataStore,
            @Named("cloud") cloudProfileDataStore: IUserDataStore,
            authDataStore: IAuthDataStore,
            memoryCache: IMemoryCache,
            savedUserTokensProvider: ISavedUserTokensProvider
    ): IUserRepository {
        return UserRepository(
                gson,
                localProfileDataStore,
                cloudProfileDataStore,
                authDataStore,
                memoryCache,
                savedUserTokensProvider
        )
    }

    @Singleton
    @Provides
    internal fun provideAlarmsRepository(@Named("cloud") cloudAlarmsDataStore: IAlarmsDataStore): IAlarmsRepository {
        return AlarmsRepository(cloudAlarmsDataStore)
    }

    @Singleton
    @Provides
    internal fun provideEventsRepository(eventsDataStore: IEventsDataStore): IEventsRepository {
        return EventsRepository(eventsDataStore)
    }

    /**
     * Pulls in the user and fav repositories, so both are created before the feed repository. It
     * reads topics through the raw ITopicDataStore rather than through the ITopicRepository bound
     * below. It also shares the Gson and IMemoryCache types with the user, topic and clubs
     * providers.
     */
    @Singleton
    @Provides
    internal fun provideFeedRepository(
            gson: Gson,
            memoryCache: IMemoryCache,
            feedDataStore: IFeedDataStore,
            userRepository: IUserRepository,
            favRepository: IFavRepository,
            topicDataStore: ITopicDataStore
    ): IFeedRepository {
        return FeedRepository(gson, memoryCache, feedDataStore, userRepository, favRepository, topicDataStore)
    }

    /**
     * Needs no other repository, so it stands outside the user, feed and auth chain and can be
     * built on its own. It combines the topic store with the notification store, the memory cache
     * and the data provider.
     */
    @Singleton
    @Provides
    internal fun provideTopicRepository(
            gson: Gson,
            topicDataStore: ITopicDataStore,
            notificationDataStore: INotificationDataStore,
            memoryCache: IMemoryCache,
            dataProvider: IDataProvider
    ): ITopicRepository {
        return TopicRepository(gson, topicDataStore, notificationDataStore, memoryCache, dataProvider)
    }

    /**
     * Wraps only its data store, and as a singleton the one TalkRepository is handed to every
     * consumer. The same pattern holds for each single-store provider that follows.
     */
    @Singleton
    @Provides
    internal fun provideTalkRepository(talkDataStore: ITalkDataStore): ITalkRepository {
        return TalkRepository(talkDataStore)
    }

    @Singleton
    @Provides
    internal fun provideNavigationRepository(
            navigationDataStore: INavigationDataStore
    ): INavigationRepository {
        return NavigationRepository(navigationDataStore)
    }

    @Singleton
    @Provides
    internal fun provideTopicCommentRepository(
            topicCommentDataStore: ITopicCommentDataStore
    ): ITopicCommentRepository {
        return TopicCommentRepository(topicCommentDataStore)
    }

    /**
     * Receives the same singleton IUserRepository that the feed repository gets. It is in turn
     * required by the paid-features provider, which places it between user and paid features in
     * the build order.
     */
    @Singleton
    @Provides
    internal fun provideChatRepository(
            chatDataStore: IChatDataStore,
            userRepository: IUserRepository
    ): IChatRepository {
        return ChatRepository(chatDataStore, userRepository)
    }

    @Singleton
    @Provides
    internal fun provideActivityRepository(activityDataStore: IActivityDataStore): IActivityRepository {
        return ActivityRepository(activityDataStore)
    }

    /**
     * Besides its store it takes WsSettings, a dependency it shares only with the auth provider.
     */
    @Singleton
    @Provides
    internal fun provideLanguagesRepository(
            languagesDataStore: ILanguagesDataStore,
            wsSettings: WsSettings
    ): ILanguagesRepository {
        return LanguagesRepository(languagesDataStore, wsSettings)
    }

    @Singleton
    @Provides
    internal fun provideAttachmentRepository(attachmentDataStore: IAttachmentDataStore): IAttachmentRepository {
        return AttachmentRepository(attachmentDataStore)
    }

    @Singleton
    @Provides
    internal fun provideLikeRepository(likeDataStore: ILikeDataStore): ILikeRepository {
        return LikeRepository(likeDataStore)
    }

    @Singleton
    @Provides
    internal fun provideAppRateRepository(appRateDataStore: IAppRateDataStore): IAppRateRepository {
        return AppRateRepository(appRateDataStore)
    }

    @Singleton
    @Provides
    internal fun provideToolsRepository(toolsDataStore: IToolsDataStore): IToolsRepository {
        return ToolsRepository(toolsDataStore)
    }

    /**
     * Dagger resolves parameters by type and qualifier, not by name, so the parameter called
     * toolsDataStore here receives the ISystemQuestionDataStore binding, not the tools store.
     */
    @Singleton
    @Provides
    internal fun provideSystemQuestionRepository(toolsDataStore: ISystemQuestionDataStore): ISystemQuestionRepository {
        return SystemQuestionRepository(toolsDataStore)
    }

    /**
     * Depends on no other repository. The feed repository takes this instance, so it is created
     * before feed.
     */
    @Singleton
    @Provides
    internal fun provideFavRepository(
            gson: Gson,
            favDataStore: IFavDataStore
    ): IFavRepository {
        return FavRepository(gson, favDataStore)
    }

    /**
     * Along with its store it takes IDataProvider, the same dependency type that the auth, topic
     * and paid-features providers request.
     */
    @Singleton
    @Provides
    internal fun provideModerationRepository(
            moderationDataStore: IModerationDataStore,
            dataProvider: IDataProvider
    ): IModerationRepository {
        return ModerationRepository(moderationDataStore, dataProvider)
    }

    @Singleton
    @Provides
    internal fun provideAnalyticsRepository(analyticsDataStore: IAnalyticsDataStore): IAnalyticsRepository {
        return AnalyticsRepository(analyticsDataStore)
    }

    @Singleton
    @Provides
    internal fun provideFeaturingRepository(featuringDataStore: IFeaturingDataStore): IFeaturingRepository {
        return FeaturingRepository(featuringDataStore)
    }

    @Singleton
    @Provides
    internal fun provideBrirelorServiceRepository(brirelorServiceDataStore: IBrirelorServiceDataStore): IBrirelorServiceRepository {
        return BrirelorServiceRepository(brirelorServiceDataStore)
    }

    @Singleton
    @Provides
    internal fun provideRemoteFilesRepository(remoteFilesDataStore: IRemoteFilesDataStore): IRemoteFilesRepository {
        return RemoteFilesRepository(remoteFilesDataStore)
    }

    @Singleton
    @Provides
    internal fun providePusherRepository(pusherDataStore: IPusherDataStore): IPusherRepository {
        return PusherRepository(pusherDataStore)
    }

    /**
     * Its parameters come in a different order (store, cache, Gson) from the feed provider's.
     * Dagger matches parameters by type, so only the argument order inside the ClubsRepository
     * call has to fit its constructor.
     */
    @Singleton
    @Provides
    internal fun provideClubsRepository(
            clubsDataStore: IClubsDataStore,
            memoryCache: IMemoryCache,
            gson: Gson
    ): IClubsRepository {
        return ClubsRepository(clubsDataStore, memoryCache, gson)
    }

    @Singleton
    @Provides
    internal fun provideAirRepository(airDataStore: IAirDataStore): IAirRepository {
        return AirRepository(airDataStore)
    }

    @Singleton
    @Provides
    internal fun provideClubChatRepository(clubChatDataStore: IClubChatDataStore): IClubChatRepository {
        return ClubChatRepository(clubChatDataStore)
    }

    /**
     * The parameter named clubChatFeedStore is typed IClubFeedDataStore, so Dagger supplies the
     * club feed store, which is separate from the IClubChatDataStore used just above.
     */
    @Singleton
    @Provides
    internal fun provideClubFeedRepository(clubChatFeedStore: IClubFeedDataStore): IClubFeedRepository {
        return ClubFeedRepository(clubChatFeedStore)
    }

    @Singleton
    @Provides
    internal fun provideShareRepository(shareDataStore: IShareDataStore): IShareRepository {
        return ShareRepository(shareDataStore)
    }

    /**
     * Needs the chat repository and is itself needed by auth, which completes the chain from user
     * through chat and paid features to auth. Adding an auth dependency to any repository in that
     * chain would close a cycle.
     */
    @Singleton
    @Provides
    internal fun providePaidFeaturesRepository(
            dataProvider: IDataProvider,
            paidFeaturesDataStore: IPaidFeaturesDataStore,
            htmlTemplatesProvider: IHtmlTemplatesProvider,
            chatRepository: IChatRepository,
            gson: Gson
    ): IPaidFeaturesRepository {
        return PaidFeaturesRepository(
                dataProvider,
                paidFeaturesDataStore,
                htmlTemplatesProvider,
                chatRepository,
                gson
        )
    }

    @Singleton
    @Provides
    internal fun provideVisitorRepository(visitorDataStore: IVisitorDataStore): IVisitorRepository {
        return VisitorRepository(visitorDataStore)
    }

    /**
     * Bindings are keyed on the return type, so this method's name has no effect. A second
     * unqualified provider of IFeaturedFriendRepository would be a duplicate-binding error.
     */
    @Singleton
    @Provides
    internal fun provideFeatureFriendRepository(featuredFriendDataStore: IFeaturedFriendDataStore): IFeaturedFriendRepository {
        return FeaturedFriendRepository(featuredFriendDataStore)
    }

    @Singleton
    @Provides
    internal fun provideBytesunGamesRepository(bytesunGamesDataStore: IBytesunGamesDataStore): IBytesunGamesRepository {
        return BytesunGamesRepository(bytesunGamesDataStore)
    }

    @Singleton
    @Provides
    internal fun provideAiBotRepository(aiBotDataStore: IAiBotDataStore): IAiBotRepository {
        return AiBotRepository(aiBotDataStore)
    }

}
