/*
 * Builds the club feed presenter for dependency injection. A module instance is created with one
 * club item and a screen key, and its single provider method combines those two values with the
 * collaborators that the component graph supplies. Dagger resolves every parameter of the provider
 * from other bindings, so each listed use case, manager or helper must be bound somewhere in the
 * component that installs this module. The presenter is exposed only through its contract
 * interface. Because the provider carries no scope annotation, each injection request yields a new
 * presenter built around the same club and key.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import android.content.ClipboardManager

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.feed.GetClubFeedUseCase
import com.brirelor.wakiex.domain.interactor.clubs.feed.MarkClubFeedAsReadUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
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
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubFeedContract.IClubFeedPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubFeedPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import dagger.Module
import dagger.Provides

/**
 * Holds per-screen values that Dagger cannot supply from the graph. Because the club item and
 * screen key are constructor values, the module must be created by hand with them and handed to
 * the component before anything asks for the presenter. Both are read-only and are forwarded
 * unchanged as the last two presenter arguments. A fresh module instance is needed for each
 * different club or key, and one module instance gives the same club and key to every presenter it
 * yields.
 */
@Module
class ClubFeedModule(private val club: ClubItem, private val screenKey: String) {

    /**
     * Dagger matches each parameter by type against the component's bindings, so a parameter whose
     * type has no binding stops code generation instead of failing at runtime. The parameter list
     * is only the set of inputs, and its order has no effect on injection and need not match the
     * presenter constructor. The event-stream use cases cover card, topic, like, gift, poll, club
     * and connection events. This method only hands them over as objects and subscribes to nothing
     * itself.
     */
    @Provides
    fun provideClubFeedPresenter(gson: Gson,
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
                                 markClubFeedAsReadUseCase: MarkClubFeedAsReadUseCase,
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
                                 getClubFeedUseCase: GetClubFeedUseCase,
                                 getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
                                 getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
                                 getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
                                 getClubFeedCounterUpdatedEventsUseCase: GetClubFeedCounterUpdatedEventsUseCase,
                                 getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
                                 getClubFeedCardCreatedEventsUseCase: GetClubFeedCardCreatedEventsUseCase): IClubFeedPresenter {

        // Arguments are positional, so their order follows the presenter constructor and not this
        // method's parameter list. For example, markClubFeedAsReadUseCase is declared right after
        // stopFeaturingContentUseCase above but is passed after getClubFeedUseCase here. When
        // adding or moving a dependency, place it according to the constructor signature. Putting
        // an argument where a different type is expected fails to compile, but swapping two
        // arguments that share a type would compile without complaint. The module's club and
        // screenKey close the call as the final two arguments.
        return ClubFeedPresenter(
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
                getClubFeedUseCase,
                markClubFeedAsReadUseCase,
                getClubItemUpdatedEventsUseCase,
                getUserClubCreatedEventsUseCase,
                getUserClubUpdatedEventsUseCase,
                getClubFeedCounterUpdatedEventsUseCase,
                getConnectionResetEventsUseCase,
                getClubFeedCardCreatedEventsUseCase,
                club,
                screenKey
        )
    }

}
