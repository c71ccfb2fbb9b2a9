/*
 * Builds the app's Carousel by handing domain use cases to one CarouselImpl constructor, together
 * with a Gson instance, app preferences, the paid-feature and talk-request managers, and the
 * Android clipboard and vibrator services. Those use cases cover topic actions, moderation,
 * featuring, talk requests, boost cards and event streams for feed, topic, profile and poll
 * changes. The module keeps no state of its own. Data flows one way, from the parameters of
 * provideCarousel straight into the new object, and callers see the result only through the
 * Carousel interface.
 */
package com.brirelor.wakiex.presentation.dagger.module

import android.content.ClipboardManager
import android.os.Vibrator

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.attachment.GetPollUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.featuring.NominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.StopFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.featuring.UnnominateFeaturingContentUseCase
import com.brirelor.wakiex.domain.interactor.feed.ChooseCarouselBoostTopicUseCase
import com.brirelor.wakiex.domain.interactor.feed.ComplaintToTopicAndMuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselBoostCardUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetCarouselCardsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetFeedResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetNextCarouselCardUseCase
import com.brirelor.wakiex.domain.interactor.feed.MuteUserUseCase
import com.brirelor.wakiex.domain.interactor.feed.SendCarouselCardSeenUseCase
import com.brirelor.wakiex.domain.interactor.moderation.GetModerationReasonsUseCase
import com.brirelor.wakiex.domain.interactor.moderation.ModerationReactUseCase
import com.brirelor.wakiex.domain.interactor.talk.AttachGiftToTalkRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.CancelGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetShowTalkRequestPromoEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestAutogiftUseCase
import com.brirelor.wakiex.domain.interactor.talk.SendGiverRequestUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.ComplaintToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromPresetOneUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetBoostingTopicForUserUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetUserTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicAsModerUseCase
import com.brirelor.wakiex.domain.interactor.topic.RemoveTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.SubscribeToTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnsubscribeFromTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UpdateTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.BanUserUseCase
import com.brirelor.wakiex.domain.interactor.users.ComplaintToUserUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.presentation.carousel.Carousel
import com.brirelor.wakiex.presentation.carousel.CarouselImpl
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager

/**
 * The class has no constructor parameters and no fields, so every instance behaves the same. Its
 * only member is provideCarousel, which builds a new object on each call and does not cache it.
 */
class CarouselModule {

    /**
     * Being internal, this factory can be called only from code compiled into the same Kotlin
     * module. No parameter type is nullable, so Kotlin callers cannot pass null for any
     * dependency, and the Kotlin compiler adds runtime checks on these non-null parameters for
     * callers outside Kotlin. The declared return type is Carousel rather than CarouselImpl, so
     * callers depend only on the interface. The implementation can then be replaced here without
     * changing them. The parameter list mirrors the constructor arguments below one for one, so
     * adding a dependency to the carousel means adding it in both places.
     */
    internal fun provideCarousel(
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getCarouselCardsUseCase: GetCarouselCardsUseCase,
            getNextCarouselCardUseCase: GetNextCarouselCardUseCase,
            removeTopicUseCase: RemoveTopicUseCase,
            removeTopicAsModerUseCase: RemoveTopicAsModerUseCase,
            subscribeToTopicUseCase: SubscribeToTopicUseCase,
            unsubscribeFromTopicUseCase: UnsubscribeFromTopicUseCase,
            complaintToTopicUseCase: ComplaintToTopicUseCase,
            banUserUseCase: BanUserUseCase,
            getModerationReasonsUseCase: GetModerationReasonsUseCase,
            moderationReactUseCase: ModerationReactUseCase,
            nominateFeaturingContentUseCase: NominateFeaturingContentUseCase,
            unnominateFeaturingContentUseCase: UnnominateFeaturingContentUseCase,
            stopFeaturingContentUseCase: StopFeaturingContentUseCase,
            updateTopicUseCase: UpdateTopicUseCase,
            sendGiverRequestUseCase: SendGiverRequestUseCase,
            cancelGiverRequestUseCase: CancelGiverRequestUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            getTopicUpdatedEventsUseCase: GetTopicUpdatedEventsUseCase,
            getUserTopicUpdatedEventsUseCase: GetUserTopicUpdatedEventsUseCase,
            getTopicUpdatesUseCase: GetTopicUpdatesUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            getFeedResetEventsUseCase: GetFeedResetEventsUseCase,
            getCarouselCardsCreatedEventsUseCase: GetCarouselCardsCreatedEventsUseCase,
            getCarouselCardRemovedEventsUseCase: GetCarouselCardRemovedEventsUseCase,
            startTalkByTopicUseCase: StartTalkByTopicUseCase,
            createTopicFromPresetOneUseCase: CreateTopicFromPresetOneUseCase,
            getPollUpdatedEventsUseCase: GetPollUpdatedEventsUseCase,
            sendCarouselCardSeenUseCase: SendCarouselCardSeenUseCase,
            muteUserUseCase: MuteUserUseCase,
            complaintToTopicAndMuteUserUseCase: ComplaintToTopicAndMuteUserUseCase,
            getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
            getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
            getBoostingTopicForUserUseCase: GetBoostingTopicForUserUseCase,
            chooseCarouselBoostTopicUseCase: ChooseCarouselBoostTopicUseCase,
            getCarouselBoostCardUseCase: GetCarouselBoostCardUseCase,
            complaintToUserUseCase: ComplaintToUserUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            attachGiftToTalkRequestUseCase: AttachGiftToTalkRequestUseCase,
            getTalkRequestAutogiftUseCase: GetTalkRequestAutogiftUseCase,
            getShowTalkRequestPromoEventsUseCase: GetShowTalkRequestPromoEventsUseCase,
            gson: Gson,
            appPreferences: AppPreferences,
            clipboardManager: ClipboardManager,
            paidFeaturesManager: IPaidFeaturesManager,
            talkRequestsManager: ITalkRequestNotificationManager,
            vibrator: Vibrator
    ): Carousel {

        // Arguments are passed by position, not by name, so their order must match CarouselImpl's
        // constructor parameter order exactly. If two neighbouring arguments of different types
        // are swapped, the code fails to compile. If the swapped parameters share a type, it
        // compiles and silently hands each dependency to the wrong slot, so keep the sequence
        // aligned when inserting or removing one. Each call creates a fresh CarouselImpl, and
        // nothing here limits how many may exist. Every parameter is forwarded unchanged; none is
        // wrapped, filtered or given a default.
        return CarouselImpl(getLocalTakeoffStatusUseCase, getLocalProfileUseCase, getCarouselCardsUseCase,
                getNextCarouselCardUseCase, removeTopicUseCase, removeTopicAsModerUseCase, subscribeToTopicUseCase,
                unsubscribeFromTopicUseCase, complaintToTopicUseCase, banUserUseCase, getModerationReasonsUseCase,
                moderationReactUseCase, nominateFeaturingContentUseCase, unnominateFeaturingContentUseCase,
                stopFeaturingContentUseCase, updateTopicUseCase, sendGiverRequestUseCase, cancelGiverRequestUseCase,
                getAuthorUpdatedEventsUseCase, getTopicUpdatedEventsUseCase, getUserTopicUpdatedEventsUseCase,
                getTopicUpdatesUseCase, getConnectionResetEventsUseCase, getFeedResetEventsUseCase,
                getCarouselCardsCreatedEventsUseCase, getCarouselCardRemovedEventsUseCase, startTalkByTopicUseCase,
                createTopicFromPresetOneUseCase, getPollUpdatedEventsUseCase, sendCarouselCardSeenUseCase,
                muteUserUseCase, complaintToTopicAndMuteUserUseCase, getProfileUpdatedEventsUseCase,
                getTakeoffUpdatesUseCase, getBoostingTopicForUserUseCase, chooseCarouselBoostTopicUseCase,
                getCarouselBoostCardUseCase, complaintToUserUseCase, sendAnalyticsUseCase, attachGiftToTalkRequestUseCase,
                getTalkRequestAutogiftUseCase, getShowTalkRequestPromoEventsUseCase, gson, appPreferences,
                clipboardManager, paidFeaturesManager, talkRequestsManager, vibrator)
    }
}
