/*
 * Apart from the request counter, each method here hands its arguments to the injected
 * ITalkDataStore and returns that store's Observable unchanged, so callers get the store's items,
 * completion and errors as they are. The class keeps one piece of state, a BehaviorSubject of
 * request-counter data seeded with a count of 0 and false. Items reach that subject only while
 * something is subscribed to subscribeToTalkRequestCounterUpdatedEvents, which copies each store
 * item into it. getTalkRequestCounterUpdatedEvents hands out the subject, so its subscribers see
 * the seed until the first copied item arrives.
 */
package com.brirelor.wakiex.data.repository

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.datastore.ITalkDataStore
import com.brirelor.wakiex.domain.model.event.TalkRequestCancelledEvent
import com.brirelor.wakiex.domain.model.event.TalkStartedEvent
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.talk.CallStatData
import com.brirelor.wakiex.domain.model.talk.GiverRequestApprovedEvent
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.SurveyPopupData
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.talk.TalkRequestCounterData
import com.brirelor.wakiex.domain.model.talk.TalkRequestGiverUpdatedEvent
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.domain.model.talk.TopicTalkRequestCounterData
import com.brirelor.wakiex.domain.repository.ITalkRepository
import rx.Observable
import rx.subjects.BehaviorSubject
import com.brirelor.wakiex.domain.model.talk.MiniGame
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseAnswerButtonSelectedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameNextStepEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameQuestionSelectedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestCancelledEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestResponse
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameplay
import com.brirelor.wakiex.domain.model.talk.MiniGameplayIdEvent

/**
 * Implements ITalkRepository over a single ITalkDataStore. Its only extra behaviour is caching the
 * latest request-counter value, so one instance should be shared wherever that cached value is
 * read.
 */
class TalkRepository(
        private val talkDataStore: ITalkDataStore
) : ITalkRepository {

    /**
     * Replays its latest value to each new subscriber, so readers always get a value at once.
     * Before any store item has been copied in, that value is TalkRequestCounterData(0, false).
     * Only onNext is called on it here, so it never completes or errors from this class.
     */
    private val requestCounterUpdatedEventsSubject: BehaviorSubject<TalkRequestCounterData> = BehaviorSubject.create(TalkRequestCounterData(0, false))

    override fun startTalkByTopic(topicId: String): Observable<StartTalkResponse> = talkDataStore.startTalkByTopic(topicId)

    override fun startDirectCall(userId: String): Observable<StartTalkResponse> = talkDataStore.startDirectCall(userId)

    override fun acceptDirectCall(userId: String): Observable<StartTalkResponse> = talkDataStore.acceptDirectCall(userId)

    override fun getTalkComplaintReasons(): Observable<List<TalkComplaintReason>> = talkDataStore.getTalkComplaintReasons()

    /**
     * message is nullable and passed through as given; no default text is filled in here.
     */
    override fun rateTalk(talkId: String, rating: Int, reportProblem: Boolean, message: String?): Observable<Void> = talkDataStore.rateTalk(talkId, rating, reportProblem, message)

    /**
     * Both this and updateTalkStageHttp take the same arguments, but each one calls its own store
     * method. Switching a caller from one to the other changes which store call runs.
     */
    override fun updateTalkStage(contentType: TalkContentType, contentId: String, stage: TalkStage): Observable<Void> {
        return talkDataStore.updateTalkStage(contentType, contentId, stage)
    }

    override fun updateTalkStageHttp(contentType: TalkContentType, contentId: String, stage: TalkStage): Observable<Void> = talkDataStore.updateTalkStageHttp(contentType, contentId, stage)

    override fun sendCallStats(userId: String, talkId: String, voipToken: String, count: Int, stats: List<CallStatData>): Observable<Void> {
        return talkDataStore.sendCallStats(userId, talkId, voipToken, count, stats)
    }

    /**
     * roomName may be null and is forwarded untouched.
     */
    override fun sendGiverRequest(topicId: String, requestAudio: Boolean, roomName: String?): Observable<Void> = talkDataStore.sendGiverRequest(topicId, requestAudio, roomName)

    override fun cancelGiverRequest(id: String): Observable<Void> = talkDataStore.cancelGiverRequest(id)

    override fun approveTalkRequest(id: String, giverId: String): Observable<StartTalkResponse> = talkDataStore.approveTalkRequest(id, giverId)

    override fun declineTalkRequest(id: String, giverId: String): Observable<Void> = talkDataStore.declineTalkRequest(id, giverId)

    override fun confirmGiverCall(topicId: String): Observable<Void> = talkDataStore.confirmGiverCall(topicId)

    /**
     * direction may be null; any filtering it implies is left to the data store.
     */
    override fun getTalkRequestList(direction: String?): Observable<List<TalkRequest>> = talkDataStore.getTalkRequestList(direction)

    override fun selectMiniGamePopupButton(messageId: String, buttonId: String): Observable<Void> = talkDataStore.selectMiniGamePopupButton(messageId, buttonId)

    override fun ignoreMiniGamePopup(messageId: String): Observable<Void> = talkDataStore.ignoreMiniGamePopup(messageId)

    override fun closeMiniGamePopup(messageId: String): Observable<Void> = talkDataStore.closeMiniGamePopup(messageId)

    override fun skipTalkRequestNotification(requestId: String): Observable<Void> {
        return talkDataStore.skipTalkRequestNotification(requestId)
    }

    override fun subscribeToTalkRequest(requestId: String): Observable<TalkRequest> {
        return talkDataStore.subscribeToTalkRequest(requestId)
    }

    /**
     * Returns an Observable of TalkRequest, just as subscribe does, so callers may receive request
     * data from the store even when unsubscribing.
     */
    override fun unsubscribeFromTalkRequest(requestId: String): Observable<TalkRequest> {
        return talkDataStore.unsubscribeFromTalkRequest(requestId)
    }

    override fun getTalkRequestAutogift(): Observable<Gift> {
        return talkDataStore.getTalkRequestAutogift()
    }

    override fun setTalkRequestAutogift(id: String?): Observable<Void> {
        return talkDataStore.setTalkRequestAutogift(id)
    }

    override fun attachGiftToTalkRequest(topicId: String, giftId: String): Observable<Void> {
        return talkDataStore.attachGiftToTalkRequest(topicId, giftId)
    }

    override fun getTalkStartedEvents(): Observable<TalkStartedEvent> {
        return talkDataStore.getTalkStartedEvents()
    }

    override fun getTalkRequestCancelledEvents(): Observable<TalkRequestCancelledEvent> {
        return talkDataStore.getTalkRequestCancelledEvents()
    }

    override fun getGiverRequestApprovedEvents(): Observable<GiverRequestApprovedEvent> {
        return talkDataStore.getGiverRequestApprovedEvents()
    }

    override fun getTalkRequestCreatedEvents(): Observable<TalkRequest> {
        return talkDataStore.getTalkRequestCreatedEvents()
    }

    /**
     * Update events come as raw JsonObject with no mapping to TalkRequest here. Subscribers must
     * read the fields they need themselves.
     */
    override fun getTalkRequestUpdatedEvents(): Observable<JsonObject> {
        return talkDataStore.getTalkRequestUpdatedEvents()
    }

    /**
     * Removal events carry only a String, not a full TalkRequest.
     */
    override fun getTalkRequestRemovedEvents(): Observable<String> {
        return talkDataStore.getTalkRequestRemovedEvents()
    }

    override fun getTalkRequestGiverUpdatedEvents(): Observable<TalkRequestGiverUpdatedEvent> {
        return talkDataStore.getTalkRequestGiverUpdatedEvents()
    }

    /**
     * The store stream is returned with a side effect that copies each item into the cached
     * subject before the caller receives it. For example, once the store emits a counter item, a
     * later getTalkRequestCounterUpdatedEvents subscriber receives that item right away instead of
     * the (0, false) seed. Each subscription runs the side effect on its own, so two active
     * subscriptions push every shared item into the subject twice. Errors are not copied, and
     * after unsubscribing the subject keeps its last value.
     */
    override fun subscribeToTalkRequestCounterUpdatedEvents(): Observable<TalkRequestCounterData> {
        return talkDataStore.getTalkRequestCounterUpdatedEvents()
                .doOnNext { requestCounterUpdatedEventsSubject.onNext(it) }
    }

    /**
     * Returns the subject itself rather than the store stream. Values here change only while
     * subscribeToTalkRequestCounterUpdatedEvents is subscribed; if it never is, subscribers only
     * ever see the seed.
     */
    override fun getTalkRequestCounterUpdatedEvents(): Observable<TalkRequestCounterData> {
        return requestCounterUpdatedEventsSubject
    }

    override fun getTopicTalkRequestCounterUpdatedEvents(): Observable<TopicTalkRequestCounterData> {
        return talkDataStore.getTopicTalkRequestCounterUpdatedEvents()
    }

    override fun getShowMiniGamePopupEvents(): Observable<SurveyPopupData> {
        return talkDataStore.getShowMiniGamePopupEvents()
    }

    override fun getTalkRequestNotificationEvents(): Observable<TalkRequestNotification> {
        return talkDataStore.getTalkRequestNotificationEvents()
    }

    override fun getShowTalkRequestPromoEvents(): Observable<Void> {
        return talkDataStore.getShowTalkRequestPromoEvents()
    }

    override fun acceptMiniGameRequest(miniGameplayId: String): Observable<Void> {
        return talkDataStore.acceptMiniGameRequest(miniGameplayId)
    }

    override fun cancelMiniGameRequest(miniGameplayId: String): Observable<Void> {
        return talkDataStore.cancelMiniGameRequest(miniGameplayId)
    }

    override fun declineMiniGameRequest(miniGameplayId: String): Observable<Void> {
        return talkDataStore.declineMiniGameRequest(miniGameplayId)
    }

    override fun dropMiniGame(miniGameplayId: String): Observable<Void> {
        return talkDataStore.dropMiniGame(miniGameplayId)
    }

    override fun finishMiniGameLongGame(miniGameplayId: String): Observable<Void> {
        return talkDataStore.finishMiniGameLongGame(miniGameplayId)
    }

    override fun miniGameNextRound(miniGameplayId: String, round: Int): Observable<Void> {
        return talkDataStore.miniGameNextRound(miniGameplayId, round)
    }

    override fun nextMiniGameLongGameStep(miniGameplayId: String, stepNumber: Int): Observable<Void> {
        return talkDataStore.nextMiniGameLongGameStep(miniGameplayId, stepNumber)
    }

    /**
     * This is the only mini-game call here that returns a typed response, MiniGameRequestResponse.
     * The other mini-game commands return Void streams.
     */
    override fun requestMiniGame(miniGameplayType: MiniGameplay.Type, contentType: TalkContentType, contentId: String): Observable<MiniGameRequestResponse> {
        return talkDataStore.requestMiniGame(miniGameplayType, contentType, contentId)
    }

    override fun selectMiniGameChooseAnswerButton(miniGameplayId: String, questionId: String, buttonId: String, gameName: String): Observable<Void> {
        return talkDataStore.selectMiniGameChooseAnswerButton(miniGameplayId, questionId, buttonId, gameName)
    }

    /**
     * Takes the same arguments as selectMiniGameChooseAnswerButton but calls a separate store
     * method.
     */
    override fun selectMiniGameChooseRightAnswerButton(miniGameplayId: String, questionId: String, buttonId: String, gameName: String): Observable<Void> {
        return talkDataStore.selectMiniGameChooseRightAnswerButton(miniGameplayId, questionId, buttonId, gameName)
    }

    override fun selectMiniGameLongGameQuestion(miniGameplayId: String, questionId: String): Observable<Void> {
        return talkDataStore.selectMiniGameLongGameQuestion(miniGameplayId, questionId)
    }

    override fun acceptTalkRules(): Observable<Void> {
        return talkDataStore.acceptTalkRules()
    }

    override fun getMiniGameChooseAnswerButtonSelectedEvents(): Observable<MiniGameChooseAnswerButtonSelectedEvent> {
        return talkDataStore.getMiniGameChooseAnswerButtonSelectedEvents()
    }

    /**
     * Uses the same event class as the choose-answer stream. Consumers can tell the two kinds
     * apart only by which method they subscribed through.
     */
    override fun getMiniGameChooseRightAnswerButtonSelectedEvents(): Observable<MiniGameChooseAnswerButtonSelectedEvent> {
        return talkDataStore.getMiniGameChooseRightAnswerButtonSelectedEvents()
    }

    /**
     * Dropped events carry no payload, so they do not say which gameplay was dropped.
     */
    override fun getMiniGameDroppedEvents(): Observable<Void> {
        return talkDataStore.getMiniGameDroppedEvents()
    }

    override fun getMiniGameLongGameFinishedEvents(): Observable<MiniGameplayIdEvent> {
        return talkDataStore.getMiniGameLongGameFinishedEvents()
    }

    override fun getMiniGameLongGameNextStepEvents(): Observable<MiniGameLongGameNextStepEvent> {
        return talkDataStore.getMiniGameLongGameNextStepEvents()
    }

    override fun getMiniGameLongGameQuestionSelectedEvents(): Observable<MiniGameLongGameQuestionSelectedEvent> {
        return talkDataStore.getMiniGameLongGameQuestionSelectedEvents()
    }

    override fun getMiniGameRequestCancelledEvents(): Observable<MiniGameRequestCancelledEvent> {
        return talkDataStore.getMiniGameRequestCancelledEvents()
    }

    override fun getMiniGameRequestedEvents(): Observable<MiniGameRequestedEvent> {
        return talkDataStore.getMiniGameRequestedEvents()
    }

    override fun getMiniGameStartedEvents(): Observable<MiniGame> {
        return talkDataStore.getMiniGameStartedEvents()
    }

    override fun finishMiniGame(miniGameplayId: String): Observable<Void> {
        return talkDataStore.finishMiniGame(miniGameplayId)
    }
}
