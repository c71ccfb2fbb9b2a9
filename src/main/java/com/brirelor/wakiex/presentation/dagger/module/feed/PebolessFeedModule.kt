/*
 * Builds the feed presenter for the Peboless feed screen inside a Dagger graph. The component
 * creates this module with a screen key. Whenever something asks for the feed presenter contract,
 * Dagger resolves each use case, helper and platform service listed as a parameter of the provider
 * method. It passes them, together with that key, into a new PebolessFeedPresenter. The key is the
 * only state the module holds, and callers receive the contract interface rather than the concrete
 * presenter class.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed

import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicsOfUserRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import android.content.ClipboardManager

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedUseCase
import com.brirelor.wakiex.domain.interactor.feed.StartFeedUseCase
import com.brirelor.wakiex.domain.interactor.feed.StopFeedUseCase
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.navigation.SendTopicsWindowUseCase
import com.brirelor.wakiex.domain.interactor.questions.SendSystemQuestionAnswerUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicCreatedNotificationEvents
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SkipTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.feed.PebolessFeedContract
import com.brirelor.wakiex.presentation.mvp.presenter.feed.PebolessFeedPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import dagger.Module
import dagger.Provides

/**
 * Dagger cannot create this module on its own, because its constructor takes an argument. The
 * component's builder or factory must be given an instance explicitly, carrying the screenKey.
 * That key is the only value the presenter gets from outside the graph. Two feed screens that need
 * different keys therefore need two separate module instances, each passed to its own component.
 */
@Module
class PebolessFeedModule(private val screenKey: String) {

    /**
     * This method has no scope annotation, so Dagger calls it again for every injection request
     * and each caller gets a fresh presenter. Every parameter needs a binding somewhere in the
     * component, or code generation for the component fails. The return type is the contract
     * interface, so injection sites must ask for that interface rather than for
     * PebolessFeedPresenter. Both sendAnalyticsUseCase and analyticsUseCase have the type
     * SendAnalyticsUseCase, so both come from the same binding; they are the same object only if
     * that binding is scoped.
     */
    @Provides
    internal fun provideFeedPresenter(
            gson: Gson,
            appPreferences: AppPreferences,
            navigationManager: INavigationManager,
            clipboardManager: ClipboardManager,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            removeTopicUseCase: RemoveTopicUseCase,
            subscribeToTopicUseCase: SubscribeToTopicUseCase,
            unsubscribeFromTopicUseCase: UnsubscribeFromTopicUseCase,
            complaintToTopicUseCase: ComplaintToTopicUseCase,
            banUserUseCase: BanUserUseCase,
            skipTopicUseCase: SkipTopicUseCase,
            startTalkByTopicUseCase: StartTalkByTopicUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            likeEntityUseCase: LikeEntityUseCase,
            unlikeEntityUseCase: UnlikeEntityUseCase,
            sendTopicsWindowUseCase: SendTopicsWindowUseCase,
            getModerationReasonsUseCase: GetModerationReasonsUseCase,
            nominateFeaturingContentUseCase: NominateFeaturingContentUseCase,
            unnominateFeaturingContentUseCase: UnnominateFeaturingContentUseCase,
            moderationReactUseCase: ModerationReactUseCase,
            getCardCreatedEventsUseCase: GetCardCreatedEventsUseCase,
            getCardUpdatedEventsUseCase: GetCardUpdatedEventsUseCase,
            getCardRemovedEventsUseCase: GetCardRemovedEventsUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            getTopicUpdatedEventsUseCase: GetTopicUpdatedEventsUseCase,
            getUserTopicUpdatedEventsUseCase: GetUserTopicUpdatedEventsUseCase,
            getTopicRemovedEventsUseCase: GetTopicRemovedEventsUseCase,
            getTopicUpdatesUseCase: GetTopicUpdatesUseCase,
            updateTopicUseCase: UpdateTopicUseCase,
            getFeedUseCase: GetFeedUseCase,
            sendSystemQuestionAnswerUseCase: SendSystemQuestionAnswerUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            getFeedResetEventsUseCase: GetFeedResetEventsUseCase,
            getFeedReadyEventsUseCase: GetFeedReadyEventsUseCase,
            getTopicCreatedNotificationEvents: GetTopicCreatedNotificationEvents,
            startFeedUseCase: StartFeedUseCase,
            stopFeedUseCase: StopFeedUseCase,
            analyticsUseCase: SendAnalyticsUseCase,
            saveProfileUseCase: SaveProfileUseCase,
            getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
            paidFeaturesManager: IPaidFeaturesManager,
            removeTopicAsModerUseCase: RemoveTopicAsModerUseCase,
            stopFeaturingContentUseCase: StopFeaturingContentUseCase,
            sendGiverRequestUseCase: SendGiverRequestUseCase,
            cancelGiverRequestUseCase: CancelGiverRequestUseCase,
            getPersonalCardCreatedEventsUseCase: GetPersonalCardCreatedEventsUseCase,
            votePollUseCase: VotePollUseCase,
            getPollUpdatedEventsUseCase: GetPollUpdatedEventsUseCase,
            getTopicsOfUserRemovedEventsUseCase: GetTopicsOfUserRemovedEventsUseCase,
            getLikeUpdatedEventsUseCase: GetLikeUpdatedEventsUseCase,
            wishGiftUseCase: WishGiftUseCase,
            unwishGiftUseCase: UnwishGiftUseCase,
            getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
            getRocketBackgroundListUseCase: GetRocketBackgroundListUseCase,
            muteUserUseCase: MuteUserUseCase,
            complaintToTopicAndMuteUserUseCase: ComplaintToTopicAndMuteUserUseCase,
            removeClubMemberUseCase: RemoveClubMemberUseCase,
            getCarouselUserCounterUpdatedEventsUseCase: GetCarouselUserCounterUpdatedEventsUseCase,
            removeUserMentionUseCase: RemoveUserMentionUseCase
    )
            : PebolessFeedContract.IPebolessFeedPresenter
    {
        // Arguments are positional, so their order must follow the PebolessFeedPresenter
        // constructor, not this method's parameter list. Here getTakeoffUpdatesUseCase comes
        // before analyticsUseCase and saveProfileUseCase, which differs from the order of the
        // parameters above. Swapping two arguments of the same type would still compile but hand
        // the presenter the wrong dependency. screenKey comes from the module instance, not from
        // the graph; the base feed's dependencies follow it.
        return PebolessFeedPresenter(gson,
                appPreferences,
                navigationManager,
                clipboardManager,
                getLocalProfileUseCase,
                removeTopicUseCase,
                subscribeToTopicUseCase,
                unsubscribeFromTopicUseCase,
                complaintToTopicUseCase,
                banUserUseCase,
                skipTopicUseCase,
                startTalkByTopicUseCase,
                getLocalTakeoffStatusUseCase,
                likeEntityUseCase,
                unlikeEntityUseCase,
                sendTopicsWindowUseCase,
                getModerationReasonsUseCase,
                nominateFeaturingContentUseCase,
                unnominateFeaturingContentUseCase,
                moderationReactUseCase,
                getCardCreatedEventsUseCase,
                getCardUpdatedEventsUseCase,
                getCardRemovedEventsUseCase,
                getAuthorUpdatedEventsUseCase,
                getTopicUpdatedEventsUseCase,
                getUserTopicUpdatedEventsUseCase,
                getTopicRemovedEventsUseCase,
                getTopicUpdatesUseCase,
                updateTopicUseCase,
                getFeedUseCase,
                sendSystemQuestionAnswerUseCase,
                sendAnalyticsUseCase,
                getConnectionResetEventsUseCase,
                getFeedResetEventsUseCase,
                getFeedReadyEventsUseCase,
                getTopicCreatedNotificationEvents,
                startFeedUseCase,
                stopFeedUseCase,
                getTakeoffUpdatesUseCase,
                analyticsUseCase,
                saveProfileUseCase,
                screenKey,
                paidFeaturesManager,
                removeTopicAsModerUseCase,
                stopFeaturingContentUseCase,
                sendGiverRequestUseCase,
                cancelGiverRequestUseCase,
                getPersonalCardCreatedEventsUseCase,
                votePollUseCase,
                getPollUpdatedEventsUseCase,
                getTopicsOfUserRemovedEventsUseCase,
                getLikeUpdatedEventsUseCase,
                wishGiftUseCase,
                unwishGiftUseCase,
                getGiftUpdatedEventsUseCase,
                getRocketBackgroundListUseCase,
                muteUserUseCase,
                complaintToTopicAndMuteUserUseCase,
                removeClubMemberUseCase,
                getCarouselUserCounterUpdatedEventsUseCase,
                removeUserMentionUseCase)
    }
}
