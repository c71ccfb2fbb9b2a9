/*
 * Builds the main feed presenter for a Dagger graph, with each module instance fixed to either the
 * personal feed or the general feed. The flag given to the module's constructor does two things in
 * the provider. It selects which feed-loading use case becomes the presenter's main feed source,
 * and it is also handed to the presenter itself. Dagger supplies every other dependency from the
 * rest of the graph, and the provider passes each one on unchanged, so the presenter gets all its
 * collaborators through its constructor. Dagger cannot create a module that takes a constructor
 * argument on its own, so whoever builds the component must create this module with the chosen
 * flag and pass it in before the presenter can be injected.
 */
package com.brirelor.wakiex.presentation.dagger.module.feed

import android.content.ClipboardManager

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.VotePollUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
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
import com.brirelor.wakiex.domain.interactor.feed.GetFeedReadyEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetMainFeedUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalCardCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetPersonalFeedUseCase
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
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.RemoveUserMentionUseCase
import com.brirelor.wakiex.presentation.helper.NewFeedCardBrakes
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.feed.MainFeedContract.IMainFeedPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.feed.MainFeedPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

/**
 * Holds isPersonalFeed for as long as the module instance lives, so every presenter this instance
 * provides is set up for the same kind of feed. A screen that needs the other kind needs a
 * component built with a separate module instance constructed with the opposite value. The flag is
 * a read-only constructor property and cannot change after construction.
 */
@Module
class MainFeedModule(private val isPersonalFeed: Boolean) {

    /**
     * Dagger resolves each parameter from bindings elsewhere in the graph and calls this method
     * whenever an IMainFeedPresenter is requested. The method has no scope annotation, so each
     * injection point gets a newly constructed presenter rather than a shared one. Both
     * getFeedUseCase and getPersonalFeedUseCase are requested on every call, so the graph must
     * bind both even though only one is passed on; a missing binding for the unused one still
     * fails the component at compile time. The method is internal, which still lets Dagger's
     * generated code in the same compilation module call it. It returns the interface type, so
     * injection sites depend on IMainFeedPresenter rather than on MainFeedPresenter.
     */
    @Provides
    internal fun provideMainFeedPresenter(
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
                                             nominateFeaturingContentUseCase: NominateFeaturingContentUseCase,
                                             unnominateFeaturingContentUseCase: UnnominateFeaturingContentUseCase,
                                             stopFeaturingContentUseCase: StopFeaturingContentUseCase,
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
                                             sendGiverRequestUseCase: SendGiverRequestUseCase,
                                             cancelGiverRequestUseCase: CancelGiverRequestUseCase,
                                             getPersonalCardCreatedEventsUseCase: GetPersonalCardCreatedEventsUseCase,
                                             votePollUseCase: VotePollUseCase,
                                             getPollUpdatedEventsUseCase: GetPollUpdatedEventsUseCase,
                                             getTopicsOfUserRemovedEventsUseCase: GetTopicsOfUserRemovedEventsUseCase,
                                             getLikeUpdatedEventsUseCase: GetLikeUpdatedEventsUseCase,
                                             sendSystemQuestionAnswerUseCase: SendSystemQuestionAnswerUseCase,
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
                                             getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
                                             getFeedResetEventsUseCase: GetFeedResetEventsUseCase,
                                             getFeedReadyEventsUseCase: GetFeedReadyEventsUseCase,
                                             getFeedUseCase: GetFeedUseCase,
                                             getPersonalFeedUseCase: GetPersonalFeedUseCase,
                                             getPersonalFeedCounterUpdatedEventsUseCase: GetPersonalFeedCounterUpdatedEventsUseCase,
                                             newFeedCardBrakes: NewFeedCardBrakes,
                                             getUserProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase)
            : IMainFeedPresenter {
        // Chooses the source for the presenter's feed content. Both candidates are assignable to
        // GetMainFeedUseCase, which lets the presenter use either through one type. Example: with
        // isPersonalFeed = true, getPersonalFeedUseCase is chosen and getFeedUseCase is not used.
        // With false, getFeedUseCase is chosen and getPersonalFeedUseCase is not used. This method
        // does not pass the unchosen instance anywhere.
        val getMainFeedUseCase: GetMainFeedUseCase = if (isPersonalFeed) getPersonalFeedUseCase else getFeedUseCase
        // Arguments are positional, so their order must match MainFeedPresenter's constructor
        // rather than this method's parameter list. For instance, sendSystemQuestionAnswerUseCase
        // is passed before votePollUseCase here although it is declared after it above. Each
        // argument has a different declared type, so a misplaced one would normally be reported by
        // the compiler instead of silently wiring the wrong dependency. The selected
        // getMainFeedUseCase fills the single feed-source slot, taking the place where
        // getFeedUseCase and getPersonalFeedUseCase would otherwise have gone. isPersonalFeed is
        // passed last, so the presenter receives the same flag that chose its feed use case and
        // the two always agree.
        return MainFeedPresenter(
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
                nominateFeaturingContentUseCase,
                unnominateFeaturingContentUseCase,
                stopFeaturingContentUseCase,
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
                getConnectionResetEventsUseCase,
                getFeedResetEventsUseCase,
                getFeedReadyEventsUseCase,
                getMainFeedUseCase,
                getPersonalFeedCounterUpdatedEventsUseCase,
                newFeedCardBrakes,
                getUserProfileUpdatedEventsUseCase,
                isPersonalFeed,
        )
    }

}
