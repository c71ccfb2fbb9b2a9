/*
 * Declares the talk contract as RxJava 1 Observables, in two kinds: commands and event streams.
 * Commands cover direct and topic calls, talk requests, giver requests, ratings, mini-game popups
 * and mini-games. Most commands return Observable<Void>, which carries no value, so callers act
 * only on completion or error. A few return response models such as StartTalkResponse or
 * MiniGameRequestResponse. Methods ending in Events expose streams of updates.
 * subscribeToTalkRequest pairs with unsubscribeFromTalkRequest, and the counter subscription pairs
 * with a getter of the same item type.
 */
package com.brirelor.wakiex.domain.repository

import com.google.gson.JsonObject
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
import rx.Observable
import com.brirelor.wakiex.domain.model.talk.MiniGame
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseAnswerButtonSelectedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameNextStepEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameQuestionSelectedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestCancelledEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestResponse
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameplay
import com.brirelor.wakiex.domain.model.talk.MiniGameplayIdEvent

interface ITalkRepository {

    /**
     * Both start paths yield a StartTalkResponse; this one is keyed by user id, and
     * startTalkByTopic is keyed by topic id.
     */
    fun startDirectCall(userId: String): Observable<StartTalkResponse>

    fun startTalkByTopic(topicId: String): Observable<StartTalkResponse>

    /**
     * Shares its exact signature with updateTalkStageHttp below, so a caller can switch between
     * the two without changing arguments.
     */
    fun updateTalkStage(contentType: TalkContentType, id: String, stage: TalkStage): Observable<Void>

    fun updateTalkStageHttp(contentType: TalkContentType, id: String, stage: TalkStage): Observable<Void>

    /**
     * duration is a plain Int whose unit the signature does not fix. stats is passed as a whole
     * list in one call.
     */
    fun sendCallStats(talkId: String, callId: String, partnerId: String,
                      duration: Int, stats: List<CallStatData>): Observable<Void>

    /**
     * talkRequestId is nullable, so the list can be requested without naming a request.
     */
    fun getTalkRequestList(talkRequestId: String?): Observable<List<TalkRequest>>

    /**
     * Returns the TalkRequest itself, as does the matching unsubscribeFromTalkRequest.
     */
    fun subscribeToTalkRequest(talkRequestId: String): Observable<TalkRequest>

    fun unsubscribeFromTalkRequest(talkRequestId: String): Observable<TalkRequest>

    fun attachGiftToTalkRequest(talkRequestId: String, giftId: String): Observable<Void>

    /**
     * topicId may be null, while isAnonymous is always required.
     */
    fun sendGiverRequest(talkRequestId: String, isAnonymous: Boolean, topicId: String?): Observable<Void>

    /**
     * Needs both the request id and a callId. Like acceptDirectCall, it yields a
     * StartTalkResponse, so both accept paths hand back the same model.
     */
    fun approveTalkRequest(talkRequestId: String, callId: String): Observable<StartTalkResponse>

    fun declineTalkRequest(talkRequestId: String, reason: String): Observable<Void>

    fun acceptDirectCall(callId: String): Observable<StartTalkResponse>

    fun cancelGiverRequest(talkRequestId: String): Observable<Void>

    fun confirmGiverCall(talkRequestId: String): Observable<Void>

    /**
     * giftId is nullable; the stored value is read back through getTalkRequestAutogift.
     */
    fun setTalkRequestAutogift(giftId: String?): Observable<Void>

    fun skipTalkRequestNotification(talkRequestId: String): Observable<Void>

    fun getTalkRequestAutogift(): Observable<Gift>

    fun getTalkComplaintReasons(): Observable<List<TalkComplaintReason>>

    /**
     * rating is an unrestricted Int here, so any range check falls to callers or the
     * implementation. comment may be null.
     */
    fun rateTalk(talkId: String, rating: Int, anonymous: Boolean, comment: String?): Observable<Void>

    /**
     * The three popup actions are keyed by mailingId. The popups themselves arrive through
     * getShowMiniGamePopupEvents as SurveyPopupData.
     */
    fun selectMiniGamePopupButton(mailingId: String, buttonTag: String): Observable<Void>

    fun ignoreMiniGamePopup(mailingId: String): Observable<Void>

    fun closeMiniGamePopup(mailingId: String): Observable<Void>

    fun getTopicTalkRequestCounterUpdatedEvents(): Observable<TopicTalkRequestCounterData>

    fun getTalkRequestCreatedEvents(): Observable<TalkRequest>

    fun getTalkRequestCancelledEvents(): Observable<TalkRequestCancelledEvent>

    /**
     * Emits raw Gson JsonObject rather than a typed model, so subscribers must read the fields
     * themselves.
     */
    fun getTalkRequestUpdatedEvents(): Observable<JsonObject>

    /**
     * Emits plain Strings rather than event objects.
     */
    fun getTalkRequestRemovedEvents(): Observable<String>

    fun getTalkRequestCounterUpdatedEvents(): Observable<TalkRequestCounterData>

    /**
     * Emits the same TalkRequestCounterData type as getTalkRequestCounterUpdatedEvents, so the two
     * can feed one consumer.
     */
    fun subscribeToTalkRequestCounterUpdatedEvents(): Observable<TalkRequestCounterData>

    fun getTalkRequestNotificationEvents(): Observable<TalkRequestNotification>

    /**
     * Items of type Void carry no data; only the arrival of a signal matters.
     */
    fun getShowTalkRequestPromoEvents(): Observable<Void>

    fun getTalkRequestGiverUpdatedEvents(): Observable<TalkRequestGiverUpdatedEvent>

    fun getGiverRequestApprovedEvents(): Observable<GiverRequestApprovedEvent>

    fun getShowMiniGamePopupEvents(): Observable<SurveyPopupData>

    fun getTalkStartedEvents(): Observable<TalkStartedEvent>

    /**
     * The mini-game commands from here on take a miniGameplayId string. The exception is
     * requestMiniGame, which creates a gameplay from a type and a content reference.
     */
    fun acceptMiniGameRequest(miniGameplayId: String): Observable<Void>

    fun cancelMiniGameRequest(miniGameplayId: String): Observable<Void>

    fun declineMiniGameRequest(miniGameplayId: String): Observable<Void>

    fun dropMiniGame(miniGameplayId: String): Observable<Void>

    fun finishMiniGameLongGame(miniGameplayId: String): Observable<Void>

    /**
     * round and stepNumber are plain Ints with no range fixed by the signature.
     */
    fun miniGameNextRound(miniGameplayId: String, round: Int): Observable<Void>

    fun nextMiniGameLongGameStep(miniGameplayId: String, stepNumber: Int): Observable<Void>

    /**
     * This is the only mini-game command that returns a value, a MiniGameRequestResponse; the
     * others complete with Void.
     */
    fun requestMiniGame(miniGameplayType: MiniGameplay.Type, contentType: TalkContentType, contentId: String): Observable<MiniGameRequestResponse>

    /**
     * Has the same parameters as selectMiniGameChooseRightAnswerButton. Both of their event
     * streams emit MiniGameChooseAnswerButtonSelectedEvent, so subscribers tell them apart only by
     * which stream fired.
     */
    fun selectMiniGameChooseAnswerButton(miniGameplayId: String, questionId: String, buttonId: String, gameName: String): Observable<Void>

    fun selectMiniGameChooseRightAnswerButton(miniGameplayId: String, questionId: String, buttonId: String, gameName: String): Observable<Void>

    fun selectMiniGameLongGameQuestion(miniGameplayId: String, questionId: String): Observable<Void>

    fun acceptTalkRules(): Observable<Void>

    fun getMiniGameChooseAnswerButtonSelectedEvents(): Observable<MiniGameChooseAnswerButtonSelectedEvent>

    fun getMiniGameChooseRightAnswerButtonSelectedEvents(): Observable<MiniGameChooseAnswerButtonSelectedEvent>

    /**
     * Emits Void items, so a drop signal names no gameplay. By contrast,
     * getMiniGameLongGameFinishedEvents carries a MiniGameplayIdEvent.
     */
    fun getMiniGameDroppedEvents(): Observable<Void>

    fun getMiniGameLongGameFinishedEvents(): Observable<MiniGameplayIdEvent>

    fun getMiniGameLongGameNextStepEvents(): Observable<MiniGameLongGameNextStepEvent>

    fun getMiniGameLongGameQuestionSelectedEvents(): Observable<MiniGameLongGameQuestionSelectedEvent>

    fun getMiniGameRequestCancelledEvents(): Observable<MiniGameRequestCancelledEvent>

    fun getMiniGameRequestedEvents(): Observable<MiniGameRequestedEvent>

    fun getMiniGameStartedEvents(): Observable<MiniGame>

    /**
     * Separate from finishMiniGameLongGame; both take only the gameplay id.
     */
    fun finishMiniGame(miniGameplayId: String): Observable<Void>
}
