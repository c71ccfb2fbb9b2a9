/*
 * Wires the user feed screen's presenter into a Dagger graph. One instance of the module carries
 * the single user the feed is built for. Its only provider hands that value, together with every
 * collaborator Dagger resolves from the component, to the presenter's constructor. Because the
 * module has a constructor argument, Dagger cannot create it. The code that builds the component
 * must create a module instance and pass it in. Every presenter produced from that component
 * therefore shares the same forUser. To show a different user's feed, you need a new module
 * instance, and so a new component.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed

import android.content.ClipboardManager

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCardUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselUserCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetUserCardsUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.like.GetLikeUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.like.LikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.like.UnlikeEntityUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.navigation.SendTopicsWindowUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.UnwishGiftUseCase
import com.brirelor.wakiex.domain.interactor.pay.WishGiftUseCase
import com.brirelor.wakiex.domain.interactor.questions.SendSystemQuestionAnswerUseCase
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicsOfUserRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SkipTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.feed.UserFeedContract
import com.brirelor.wakiex.presentation.mvp.presenter.feed.UserFeedPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import dagger.Module
import dagger.Provides

/**
 * Holds forUser as the only state in the module, fixed at construction and read each time the
 * provider runs. The type is nullable, and nothing here checks or replaces a null. A null is
 * handed to the presenter unchanged, so the presenter alone decides what an absent user means for
 * the feed. Since Dagger never constructs this class itself, building the component without
 * supplying an instance is rejected by Dagger. A default value for forUser would not change that
 * unless the module is also made constructible by Dagger.
 */
@Module
class UserFeedModule(
        private val forUser: User?
) {

    @Provides
    fun provideUserFeedPresenter(
            gson: Gson,
            appPreferences: AppPreferences,
            navigationManager: INavigationManager,
            paidFeaturesManager: IPaidFeaturesManager,
            clipboardManager: ClipboardManager,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            removeTopicUseCase: RemoveTopicUseCase,
            removeTopicAsModerUseCase: RemoveTopicAsModerUseCase,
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
            moderationReactUseCase: ModerationReactUseCase,
            nominateFeaturingContentUseCase: NominateFeaturingContentUseCase,
            unnominateFeaturingContentUseCase: UnnominateFeaturingContentUseCase,
            stopFeaturingContentUseCase: StopFeaturingContentUseCase,
            getCardCreatedEventsUseCase: GetCardCreatedEventsUseCase,
            getCardUpdatedEventsUseCase: GetCardUpdatedEventsUseCase,
            getCardRemovedEventsUseCase: GetCardRemovedEventsUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            getTopicUpdatedEventsUseCase: GetTopicUpdatedEventsUseCase,
            getUserTopicUpdatedEventsUseCase: GetUserTopicUpdatedEventsUseCase,
            getTopicRemovedEventsUseCase: GetTopicRemovedEventsUseCase,
            getTopicUpdatesUseCase: GetTopicUpdatesUseCase,
            updateTopicUseCase: UpdateTopicUseCase,
            sendGiverRequestUseCase: SendGiverRequestUseCase,
            cancelGiverRequestUseCase: CancelGiverRequestUseCase,
            getPersonalCardCreatedEventsUseCase: GetPersonalCardCreatedEventsUseCase,
            sendSystemQuestionAnswerUseCase: SendSystemQuestionAnswerUseCase,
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
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            removeUserMentionUseCase: RemoveUserMentionUseCase,
            getUserCardsUseCase: GetUserCardsUseCase,
            addFavUseCase: AddFavUseCase,
            getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase
    ): UserFeedContract.IUserFeedPresenter = UserFeedPresenter(
            gson,
            appPreferences,
            navigationManager,
            paidFeaturesManager,
            clipboardManager,
            getLocalProfileUseCase,
            removeTopicUseCase,
            removeTopicAsModerUseCase,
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
            moderationReactUseCase,
            nominateFeaturingContentUseCase,
            unnominateFeaturingContentUseCase,
            stopFeaturingContentUseCase,
            getCardCreatedEventsUseCase,
            getCardUpdatedEventsUseCase,
            getCardRemovedEventsUseCase,
            getAuthorUpdatedEventsUseCase,
            getTopicUpdatedEventsUseCase,
            getUserTopicUpdatedEventsUseCase,
            getTopicRemovedEventsUseCase,
            getTopicUpdatesUseCase,
            updateTopicUseCase,
            sendGiverRequestUseCase,
            cancelGiverRequestUseCase,
            getPersonalCardCreatedEventsUseCase,
            sendSystemQuestionAnswerUseCase,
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
            sendAnalyticsUseCase,
            removeUserMentionUseCase,
            getUserCardsUseCase,
            addFavUseCase,
            getFaveSuggestedEventsUseCase,
            forUser,
    )

}
