/*
 * Declares the reactive contract for talks: talk requests and giver responses, direct and topic
 * calls, stage and call-stat reporting, ratings, autogifts and mini games, all through RxJava 1
 * Observables. The parameterless get...Events methods expose streams a caller subscribes to. The
 * other methods are one-shot calls, and many of them only signal completion through
 * Observable<Void>. Every mini game call after the request is addressed by a miniGameplayId
 * string, so a caller needs to keep that id for each later step.
 */
package com.brirelor.wakiex.data.datastore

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

interface ITalkDataStore {

    fun getTalkRequestCreatedEvents(): Observable<TalkRequest>
    /**
     * Updates arrive as a raw Gson JsonObject rather than a TalkRequest, so subscribers must read
     * the changed fields themselves, whereas created events carry a full TalkRequest.
     */
    fun getTalkRequestUpdatedEvents(): Observable<JsonObject>
    /**
     * Removals carry only a String, not a TalkRequest.
     */
    fun getTalkRequestRemovedEvents(): Observable<String>
    fun getTalkRequestCancelledEvents(): Observable<TalkRequestCancelledEvent>
    fun getTalkRequestCounterUpdatedEvents(): Observable<TalkRequestCounterData>
    fun getTopicTalkRequestCounterUpdatedEvents(): Observable<TopicTalkRequestCounterData>
    fun getShowTalkRequestPromoEvents(): Observable<Void>
    fun getTalkRequestGiverUpdatedEvents(): Observable<TalkRequestGiverUpdatedEvent>
    fun getGiverRequestApprovedEvents(): Observable<GiverRequestApprovedEvent>
    fun getTalkStartedEvents(): Observable<TalkStartedEvent>
    /**
     * This stream carries SurveyPopupData, and the three popup calls below address a popup by a
     * plain popupId String.
     */
    fun getShowMiniGamePopupEvents(): Observable<SurveyPopupData>
    fun getTalkRequestNotificationEvents(): Observable<TalkRequestNotification>

    /**
     * type is a nullable String, not an enum, so any value compiles.
     */
    fun getTalkRequestList(type: String?): Observable<List<TalkRequest>>
    /**
     * Subscribe and unsubscribe both return a TalkRequest, so the caller can refresh its copy from
     * the response.
     */
    fun subscribeToTalkRequest(id: String): Observable<TalkRequest>
    fun unsubscribeFromTalkRequest(id: String): Observable<TalkRequest>
    /**
     * isAnonymous and an optional comment go with the request, while cancelGiverRequest takes only
     * the talkId.
     */
    fun sendGiverRequest(talkId: String, isAnonymous: Boolean, comment: String?): Observable<Void>
    fun cancelGiverRequest(talkId: String): Observable<Void>
    /**
     * Needs both the request id and the chosen giver's id.
     */
    fun approveTalkRequest(requestId: String, giverId: String): Observable<StartTalkResponse>
    fun confirmGiverCall(requestId: String): Observable<Void>
    fun declineTalkRequest(talkId: String, userId: String): Observable<Void>
    fun attachGiftToTalkRequest(talkId: String, giftId: String): Observable<Void>
    fun selectMiniGamePopupButton(popupId: String, buttonId: String): Observable<Void>
    fun ignoreMiniGamePopup(popupId: String): Observable<Void>
    fun closeMiniGamePopup(popupId: String): Observable<Void>


    /**
     * acceptDirectCall, startDirectCall and startTalkByTopic return StartTalkResponse just as
     * approveTalkRequest does, so one path can handle the start of a talk from any of them.
     */
    fun acceptDirectCall(userId: String): Observable<StartTalkResponse>
    fun startDirectCall(userId: String): Observable<StartTalkResponse>
    fun startTalkByTopic(postId: String): Observable<StartTalkResponse>
    /**
     * Sets a stage for content identified by contentType and id, and completes without a value.
     */
    fun updateTalkStage(
        contentType: TalkContentType,
        id: String,
        stage: TalkStage
    ): Observable<Void>

    /**
     * Takes the same parameters as updateTalkStage, so callers can switch between the two without
     * reshaping their arguments.
     */
    fun updateTalkStageHttp(
        contentType: TalkContentType,
        id: String,
        stage: TalkStage
    ): Observable<Void>

    /**
     * contentType is a String here, unlike the TalkContentType enum used by updateTalkStage, so
     * callers must convert it. status is a raw Int whose meaning this signature does not fix.
     */
    fun sendCallStats(
        contentType: String, id: String, callId: String,
        status: Int, callStats: List<CallStatData>
    ): Observable<Void>

    /**
     * rating is an Int with no bound at this level, and complaintCode is nullable, so a rating can
     * be sent without a complaint.
     */
    fun rateTalk(
        talkId: String,
        rating: Int,
        isAnonymous: Boolean,
        complaintCode: String?
    ): Observable<Void>

    fun getTalkComplaintReasons(): Observable<List<TalkComplaintReason>>
    /**
     * getTalkRequestAutogift returns a full Gift, but the setter below takes only a nullable
     * giftId.
     */
    fun getTalkRequestAutogift(): Observable<Gift>
    fun setTalkRequestAutogift(giftId: String?): Observable<Void>
    fun skipTalkRequestNotification(talkRequestId: String): Observable<Void>

    /**
     * From here on, each mini game call addresses one gameplay by its miniGameplayId string, and
     * most complete without a value.
     */
    fun acceptMiniGameRequest(miniGameplayId: String): Observable<Void>

    fun cancelMiniGameRequest(miniGameplayId: String): Observable<Void>

    fun declineMiniGameRequest(miniGameplayId: String): Observable<Void>

    fun dropMiniGame(miniGameplayId: String): Observable<Void>

    fun finishMiniGameLongGame(miniGameplayId: String): Observable<Void>

    /**
     * round and stepNumber are plain Ints that nothing at this level bounds.
     */
    fun miniGameNextRound(miniGameplayId: String, round: Int): Observable<Void>

    fun nextMiniGameLongGameStep(miniGameplayId: String, stepNumber: Int): Observable<Void>

    /**
     * Starts a mini game of the given type for content identified by contentType and contentId,
     * and unlike the other mini game calls it returns a MiniGameRequestResponse.
     */
    fun requestMiniGame(miniGameplayType: MiniGameplay.Type, contentType: TalkContentType, contentId: String): Observable<MiniGameRequestResponse>

    /**
     * Both choose-answer calls take the same four strings, including gameName.
     */
    fun selectMiniGameChooseAnswerButton(miniGameplayId: String, questionId: String, buttonId: String, gameName: String): Observable<Void>

    fun selectMiniGameChooseRightAnswerButton(miniGameplayId: String, questionId: String, buttonId: String, gameName: String): Observable<Void>

    fun selectMiniGameLongGameQuestion(miniGameplayId: String, questionId: String): Observable<Void>

    fun acceptTalkRules(): Observable<Void>

    /**
     * The choose-answer and choose-right-answer streams share the
     * MiniGameChooseAnswerButtonSelectedEvent type, so a subscriber can tell them apart only by
     * which stream it listens to.
     */
    fun getMiniGameChooseAnswerButtonSelectedEvents(): Observable<MiniGameChooseAnswerButtonSelectedEvent>

    fun getMiniGameChooseRightAnswerButtonSelectedEvents(): Observable<MiniGameChooseAnswerButtonSelectedEvent>

    /**
     * Emits Void, so a subscriber learns that a game was dropped but gets no miniGameplayId from
     * the event.
     */
    fun getMiniGameDroppedEvents(): Observable<Void>

    fun getMiniGameLongGameFinishedEvents(): Observable<MiniGameplayIdEvent>

    fun getMiniGameLongGameNextStepEvents(): Observable<MiniGameLongGameNextStepEvent>

    fun getMiniGameLongGameQuestionSelectedEvents(): Observable<MiniGameLongGameQuestionSelectedEvent>

    fun getMiniGameRequestCancelledEvents(): Observable<MiniGameRequestCancelledEvent>

    fun getMiniGameRequestedEvents(): Observable<MiniGameRequestedEvent>

    /**
     * Started events carry a full MiniGame, whereas the finish events above carry only a
     * MiniGameplayIdEvent.
     */
    fun getMiniGameStartedEvents(): Observable<MiniGame>

    /**
     * This call is separate from finishMiniGameLongGame, and both take only the miniGameplayId.
     */
    fun finishMiniGame(miniGameplayId: String): Observable<Void>
}
