/*
 * Builds a FeedPresenter from a long list of collaborators and returns it as
 * FeedContract.IFeedPresenter. The single factory method takes those collaborators as parameters
 * and passes them straight into the presenter's constructor, together with the screenKey supplied
 * when the module is created. Nothing is transformed on the way: data flows only from the
 * parameters and that one stored value into the constructor call. screenKey is the only state the
 * module keeps, and every presenter the module builds reuses it.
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
import com.brirelor.wakiex.presentation.mvp.contract.feed.FeedContract
import com.brirelor.wakiex.presentation.mvp.presenter.feed.FeedPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

/**
 * screenKey is a private constructor value and not a parameter of provideFeedPresenter, so it is
 * fixed for the module's lifetime. Every presenter built by one FeedModule instance gets the same
 * key, and a presenter that needs a different key requires a new FeedModule.
 */
class FeedModule(private val screenKey: String) {

    /**
     * Each call constructs a new FeedPresenter, and nothing is cached. Two calls give two
     * independent presenters that share only the objects passed to them. The internal modifier
     * limits callers to the same Kotlin module. Callers see only the interface type, so they
     * depend on FeedContract.IFeedPresenter rather than on FeedPresenter. The parameters are
     * declared in the same order as the constructor arguments below, with screenKey inserted after
     * saveProfileUseCase, so the two lists can be checked side by side. A new presenter dependency
     * needs both a parameter here and an argument in its matching constructor position.
     */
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
            analyticsUseCase: SendAnalyticsUseCase,
            saveProfileUseCase: SaveProfileUseCase,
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
    ): FeedContract.IFeedPresenter {
        // Arguments go to FeedPresenter by position, so their order must follow its constructor.
        // The compiler catches most misorderings because nearly every argument has its own type.
        // The two SendAnalyticsUseCase values, sendAnalyticsUseCase and analyticsUseCase, share a
        // type, so swapping them still compiles and silently hands each to the other slot.
        // screenKey follows the presenter's own use cases; the base feed's dependencies come after it.
        return FeedPresenter(
                gson,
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
                analyticsUseCase,
                saveProfileUseCase,
                screenKey
        ,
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
