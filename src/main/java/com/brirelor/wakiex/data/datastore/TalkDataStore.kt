/*
 * Sends talk, talk request, giver request and mini game commands to the server, and exposes the
 * matching server events as typed streams. Each command method wraps its arguments in a params
 * object and passes it, with an ApiAction, to wsMessageHandler.executeRequest. The Observable that
 * comes back carries the reply typed as the method declares. Each event method takes the shared
 * wsMessageHandler.eventUpdates stream, keeps the items whose action matches, and casts their
 * content to the expected type. Only updateTalkStageHttp goes through restApiService and gson
 * instead of the websocket; the class keeps no state beyond the three injected collaborators.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.AttachGiftToTalkRequestParams
import com.brirelor.wakiex.data.model.CallStatParams
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.data.model.MessageIdParams
import com.brirelor.wakiex.data.model.OptionalIdParams
import com.brirelor.wakiex.data.model.RateTalkParams
import com.brirelor.wakiex.data.model.RequestIdParams
import com.brirelor.wakiex.data.model.SelectMiniGamePopupButtonParams
import com.brirelor.wakiex.data.model.SendGiverRequestParams
import com.brirelor.wakiex.data.model.TalkRequestAnswerParams
import com.brirelor.wakiex.data.model.TopicIdParams
import com.brirelor.wakiex.data.model.UpdateTalkStageParams
import com.brirelor.wakiex.data.model.UserIdParams
import com.brirelor.wakiex.data.model.onErrorMapToApiError
import com.brirelor.wakiex.data.service.RestApiService
import com.brirelor.wakiex.data.socket.WsMessageHandler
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
import java.util.Locale
import com.brirelor.wakiex.domain.model.talk.MiniGame
import com.brirelor.wakiex.domain.model.talk.MiniGameChooseAnswerButtonSelectedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameNextStepEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameLongGameQuestionSelectedEvent
import com.brirelor.wakiex.data.model.MiniGameNextRoundParams
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestCancelledEvent
import com.brirelor.wakiex.data.model.MiniGameRequestParams
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestResponse
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestedEvent
import com.brirelor.wakiex.domain.model.talk.MiniGameplay
import com.brirelor.wakiex.domain.model.talk.MiniGameplayIdEvent
import com.brirelor.wakiex.data.model.MiniGameplayIdParams
import com.brirelor.wakiex.data.model.NextMiniGameLongGameStepParams
import com.brirelor.wakiex.data.model.SelectMiniGameChooseAnswerButtonParams
import com.brirelor.wakiex.data.model.SelectMiniGameLongGameQuestionParams

/**
 * Implements ITalkDataStore by delegating to wsMessageHandler, or to restApiService for one call.
 * No call here caches, retries or orders requests; each method returns a fresh Observable, and its
 * work depends on how the caller subscribes.
 */
class TalkDataStore(
    private val wsMessageHandler: WsMessageHandler,
    private val restApiService: RestApiService,
    private val gson: Gson
) : ITalkDataStore {

    /**
     * The topic id is sent wrapped in IdParams, not TopicIdParams. The server sees the field name
     * that IdParams serializes, which may differ from the one cancelGiverRequest and
     * confirmGiverCall send.
     */
    override fun startTalkByTopic(topicId: String): Observable<StartTalkResponse> {
        return wsMessageHandler.executeRequest(ApiAction.TALK_START_TOPIC, IdParams(topicId))
    }

    /**
     * startDirectCall and acceptDirectCall send identical UserIdParams and differ only in the
     * ApiAction. Both resolve to a StartTalkResponse.
     */
    override fun startDirectCall(userId: String): Observable<StartTalkResponse> {
        return wsMessageHandler.executeRequest(ApiAction.TALK_START_DIRECT_CALL, UserIdParams(userId))
    }

    override fun acceptDirectCall(userId: String): Observable<StartTalkResponse> {
        return wsMessageHandler.executeRequest(ApiAction.TALK_ACCEPT_DIRECT_CALL, UserIdParams(userId))
    }

    /**
     * A bare Any() stands in for "no arguments" on actions that take none; the same pattern
     * appears in getTalkRequestAutogift and acceptTalkRules.
     */
    override fun getTalkComplaintReasons(): Observable<List<TalkComplaintReason>> {
        return wsMessageHandler.executeRequest(ApiAction.GET_TALK_COMPLAINT_REASONS, Any())
    }

    /**
     * reason is nullable and is forwarded unchanged, so a rating without a complaint can pass null
     * alongside isComplaint = false.
     */
    override fun rateTalk(talkId: String, rating: Int, isComplaint: Boolean, reason: String?): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.TALK_RATE,
                RateTalkParams(talkId, rating, isComplaint, reason)
        )
    }

    /**
     * This is the websocket form of the stage update; updateTalkStageHttp below sends the same
     * three values over HTTP, with the enums converted to strings.
     */
    override fun updateTalkStage(contentType: TalkContentType, contentId: String, stage: TalkStage): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.UPDATE_TALK_STAGE,
                UpdateTalkStageParams(contentType, contentId, stage)
        )
    }

    /**
     * The REST service takes plain strings, so the content type and stage are turned into
     * lowercase text before the call. Any error from the call is rewritten by
     * onErrorMapToApiError, which is given gson.
     */
    override fun updateTalkStageHttp(contentType: TalkContentType, contentId: String, stage: TalkStage): Observable<Void> {
        // The text is lowercased with Locale.US so the device locale cannot change the letters; a
        // value whose toString() is "ABC" becomes "abc" on every device. Under a locale such as
        // Turkish, a default-locale lowercase would alter the letter I.
        val typeStr = contentType.toString().lowercase(Locale.US)
        val stageStr = stage.toString().lowercase(Locale.US)
        // The cast to Observable<Void> is unchecked because of type erasure. The items emitted are
        // whatever `content` holds, and nothing checks them at runtime against Void.
        @Suppress("UNCHECKED_CAST")
        return restApiService.updateTalkStage(typeStr, contentId, stageStr)
                .map { it.content }
                .onErrorMapToApiError(gson) as Observable<Void>
    }

    /**
     * The third CallStatParams argument is always null here. The other values, including
     * talkDuration and the stats list, are forwarded exactly as the caller passes them.
     */
    override fun sendCallStats(userId: String, talkId: String, voipToken: String, talkDuration: Int, stats: List<CallStatData>): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.SEND_CALL_STATS,
                CallStatParams(userId, talkId, null, voipToken, talkDuration, stats)
        )
    }

    /**
     * message is nullable and passes through as given, next to the anonymity flag, in
     * SendGiverRequestParams.
     */
    override fun sendGiverRequest(topicId: String, isAnonymous: Boolean, message: String?): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.SEND_GIVER_REQUEST,
                SendGiverRequestParams(topicId, isAnonymous, message)
        )
    }

    /**
     * The id parameter is wrapped as a topic id. Callers must pass the topic the giver request was
     * sent for, not an id of the request itself.
     */
    override fun cancelGiverRequest(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.CANCEL_GIVER_REQUEST, TopicIdParams(id))
    }

    /**
     * approveTalkRequest and declineTalkRequest send the same TalkRequestAnswerParams. Only
     * approval resolves to a StartTalkResponse, since it leads into a talk.
     */
    override fun approveTalkRequest(id: String, giverId: String): Observable<StartTalkResponse> {
        return wsMessageHandler.executeRequest(
                ApiAction.APPROVE_TALK_REQUEST,
                TalkRequestAnswerParams(id, giverId)
        )
    }

    override fun declineTalkRequest(id: String, giverId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.DECLINE_TALK_REQUEST,
                TalkRequestAnswerParams(id, giverId)
        )
    }

    /**
     * The call is identified by topic id, the same key sendGiverRequest and cancelGiverRequest
     * use.
     */
    override fun confirmGiverCall(topicId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.CONFIRM_GIVER_CALL, TopicIdParams(topicId))
    }

    /**
     * A null topicId sends empty params; otherwise the id is wrapped. For example,
     * getTalkRequestList(null) sends Any(), and getTalkRequestList("t1") sends
     * TopicIdParams("t1").
     */
    override fun getTalkRequestList(topicId: String?): Observable<List<TalkRequest>> {
        val params: Any = topicId?.let { TopicIdParams(it) } ?: Any()
        return wsMessageHandler.executeRequest(ApiAction.GET_TALK_REQUEST_LIST, params)
    }

    /**
     * The popup is addressed by the id of the message that carried it. ignoreMiniGamePopup and
     * closeMiniGamePopup use the same key with different actions.
     */
    override fun selectMiniGamePopupButton(messageId: String, buttonId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.MINI_GAME_POPUP_ANSWER,
                SelectMiniGamePopupButtonParams(messageId, buttonId)
        )
    }

    override fun ignoreMiniGamePopup(messageId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.MINI_GAME_POPUP_IGNORE, MessageIdParams(messageId))
    }

    override fun closeMiniGamePopup(messageId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.MINI_GAME_POPUP_CLOSE, MessageIdParams(messageId))
    }

    /**
     * The talk request methods below are keyed by RequestIdParams rather than topic ids.
     */
    override fun skipTalkRequestNotification(requestId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.SKIP_TALK_REQUEST_NOTIFICATION, RequestIdParams(requestId))
    }

    /**
     * Subscribe and unsubscribe both resolve to a TalkRequest, the object the server sends back
     * for the given request id.
     */
    override fun subscribeToTalkRequest(requestId: String): Observable<TalkRequest> {
        return wsMessageHandler.executeRequest(ApiAction.SUBSCRIBE_TO_TALK_REQUEST, RequestIdParams(requestId))
    }

    override fun unsubscribeFromTalkRequest(requestId: String): Observable<TalkRequest> {
        return wsMessageHandler.executeRequest(ApiAction.UNSUBSCRIBE_FROM_TALK_REQUEST, RequestIdParams(requestId))
    }

    override fun getTalkRequestAutogift(): Observable<Gift> {
        return wsMessageHandler.executeRequest(ApiAction.GET_TALK_REQUEST_AUTOGIFT, Any())
    }

    /**
     * A null giftId is sent inside OptionalIdParams instead of being replaced with empty params,
     * so the field itself carries the null.
     */
    override fun setTalkRequestAutogift(giftId: String?): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.SET_TALK_REQUEST_AUTOGIFT, OptionalIdParams(giftId))
    }

    override fun attachGiftToTalkRequest(topicId: String, giftId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.ATTACH_GIFT_TO_TALK_REQUEST,
                AttachGiftToTalkRequestParams(topicId, giftId)
        )
    }

    /**
     * Every event getter follows this pattern. It filters the shared stream by action, then casts
     * the content. If the content for that action has another type, the cast throws
     * ClassCastException inside map, and RxJava ends that subscriber's stream with onError.
     */
    override fun getTalkStartedEvents(): Observable<TalkStartedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TALK_STARTED }
                .map { it.content as TalkStartedEvent }
    }

    override fun getTalkRequestCancelledEvents(): Observable<TalkRequestCancelledEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TALK_REQUEST_CANCELLED }
                .map { it.content as TalkRequestCancelledEvent }
    }

    override fun getGiverRequestApprovedEvents(): Observable<GiverRequestApprovedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.GIVER_REQUEST_APPROVED }
                .map { it.content as GiverRequestApprovedEvent }
    }

    override fun getTalkRequestCreatedEvents(): Observable<TalkRequest> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TALK_REQUEST_CREATED }
                .map { it.content as TalkRequest }
    }

    /**
     * The updated request is emitted as the raw JsonObject, not a parsed model, so callers read
     * the fields they need themselves.
     */
    override fun getTalkRequestUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TALK_REQUEST_UPDATED }
                .map { it.content as JsonObject }
    }

    /**
     * The content is cast to IdParams, and only its id string is emitted; the rest of the payload
     * is dropped.
     */
    override fun getTalkRequestRemovedEvents(): Observable<String> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TALK_REQUEST_REMOVED }
                .map { (it.content as IdParams).id }
    }

    override fun getTalkRequestGiverUpdatedEvents(): Observable<TalkRequestGiverUpdatedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TALK_REQUEST_GIVER_UPDATED }
                .map { it.content as TalkRequestGiverUpdatedEvent }
    }

    override fun getTalkRequestCounterUpdatedEvents(): Observable<TalkRequestCounterData> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TALK_REQUEST_COUNTER_UPDATED }
                .map { it.content as TalkRequestCounterData }
    }

    override fun getTopicTalkRequestCounterUpdatedEvents(): Observable<TopicTalkRequestCounterData> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TOPIC_TALK_REQUEST_COUNTER_UPDATED }
                .map { it.content as TopicTalkRequestCounterData }
    }

    override fun getShowMiniGamePopupEvents(): Observable<SurveyPopupData> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.SHOW_MINI_GAME_POPUP }
                .map { it.content as SurveyPopupData }
    }

    override fun getTalkRequestNotificationEvents(): Observable<TalkRequestNotification> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.TALK_REQUEST_NOTIFICATION }
                .map { it.content as TalkRequestNotification }
    }

    /**
     * The cast to Void? succeeds only when content is null, so each matching event comes through
     * as a null item. Non-null content for this action throws and ends the stream with an error.
     */
    override fun getShowTalkRequestPromoEvents(): Observable<Void> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.SHOW_TALK_REQUEST_PROMO }
                .map { it.content as Void? }
    }

    /**
     * The mini game actions from here on are keyed by the gameplay id, wrapped in
     * MiniGameplayIdParams.
     */
    override fun acceptMiniGameRequest(miniGameplayId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.MINI_GAME_ACCEPT_REQUEST, MiniGameplayIdParams(miniGameplayId))
    }

    override fun cancelMiniGameRequest(miniGameplayId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.MINI_GAME_CANCEL_REQUEST, MiniGameplayIdParams(miniGameplayId))
    }

    override fun declineMiniGameRequest(miniGameplayId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.MINI_GAME_DECLINE_REQUEST, MiniGameplayIdParams(miniGameplayId))
    }

    override fun dropMiniGame(miniGameplayId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.MINI_GAME_DROP, MiniGameplayIdParams(miniGameplayId))
    }

    override fun finishMiniGameLongGame(miniGameplayId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.FINISH_MINI_GAME_LONG_GAME, MiniGameplayIdParams(miniGameplayId))
    }

    /**
     * round is forwarded as given; this method does not check it against the current round.
     */
    override fun miniGameNextRound(miniGameplayId: String, round: Int): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.MINI_GAME_NEXT_ROUND, MiniGameNextRoundParams(miniGameplayId, round))
    }

    /**
     * stepNumber is passed through unchanged, like round in miniGameNextRound.
     */
    override fun nextMiniGameLongGameStep(miniGameplayId: String, stepNumber: Int): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.NEXT_MINI_GAME_LONG_GAME_STEP, NextMiniGameLongGameStepParams(miniGameplayId, stepNumber))
    }

    /**
     * This is the only mini game command here that resolves to data: the response to a request for
     * the given gameplay type, in the talk content that contentType and contentId identify.
     */
    override fun requestMiniGame(miniGameplayType: MiniGameplay.Type, contentType: TalkContentType, contentId: String): Observable<MiniGameRequestResponse> {
        return wsMessageHandler.executeRequest(ApiAction.MINI_GAME_REQUEST, MiniGameRequestParams(miniGameplayType, contentType, contentId))
    }

    /**
     * The two choose-answer methods build identical SelectMiniGameChooseAnswerButtonParams and
     * differ only in the ApiAction. That action is what lets the server tell the two kinds of
     * selection apart.
     */
    override fun selectMiniGameChooseAnswerButton(miniGameplayId: String, questionId: String, buttonId: String, gameName: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.SELECT_MINI_GAME_CHOOSE_ANSWER_BUTTON, SelectMiniGameChooseAnswerButtonParams(miniGameplayId, questionId, buttonId, gameName))
    }

    override fun selectMiniGameChooseRightAnswerButton(miniGameplayId: String, questionId: String, buttonId: String, gameName: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.SELECT_MINI_GAME_CHOOSE_RIGHT_ANSWER_BUTTON, SelectMiniGameChooseAnswerButtonParams(miniGameplayId, questionId, buttonId, gameName))
    }

    override fun selectMiniGameLongGameQuestion(miniGameplayId: String, questionId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.SELECT_MINI_GAME_LONG_GAME_QUESTION, SelectMiniGameLongGameQuestionParams(miniGameplayId, questionId))
    }

    /**
     * This takes no arguments and sends empty params, as getTalkComplaintReasons does.
     */
    override fun acceptTalkRules(): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.ACCEPT_TALK_RULES, Any())
    }

    /**
     * The two choose-answer selection streams share one event type and are told apart only by the
     * action filtered on, matching the two select methods above.
     */
    override fun getMiniGameChooseAnswerButtonSelectedEvents(): Observable<MiniGameChooseAnswerButtonSelectedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.MINI_GAME_CHOOSE_ANSWER_BUTTON_SELECTED }
                .map { it.content as MiniGameChooseAnswerButtonSelectedEvent }
    }

    override fun getMiniGameChooseRightAnswerButtonSelectedEvents(): Observable<MiniGameChooseAnswerButtonSelectedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.MINI_GAME_CHOOSE_RIGHT_ANSWER_BUTTON_SELECTED }
                .map { it.content as MiniGameChooseAnswerButtonSelectedEvent }
    }

    /**
     * As with the promo events, the content is expected to be null. Each drop arrives as a null
     * item, and non-null content fails the stream.
     */
    override fun getMiniGameDroppedEvents(): Observable<Void> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.MINI_GAME_DROPPED }
                .map { it.content as Void? }
    }

    /**
     * The event carries only a gameplay id, cast to MiniGameplayIdEvent.
     */
    override fun getMiniGameLongGameFinishedEvents(): Observable<MiniGameplayIdEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.MINI_GAME_LONG_GAME_FINISHED }
                .map { it.content as MiniGameplayIdEvent }
    }

    override fun getMiniGameLongGameNextStepEvents(): Observable<MiniGameLongGameNextStepEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.MINI_GAME_LONG_GAME_NEXT_STEP }
                .map { it.content as MiniGameLongGameNextStepEvent }
    }

    override fun getMiniGameLongGameQuestionSelectedEvents(): Observable<MiniGameLongGameQuestionSelectedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.MINI_GAME_LONG_GAME_QUESTION_SELECTED }
                .map { it.content as MiniGameLongGameQuestionSelectedEvent }
    }

    override fun getMiniGameRequestCancelledEvents(): Observable<MiniGameRequestCancelledEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.MINI_GAME_REQUEST_CANCELLED }
                .map { it.content as MiniGameRequestCancelledEvent }
    }

    override fun getMiniGameRequestedEvents(): Observable<MiniGameRequestedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.MINI_GAME_REQUESTED }
                .map { it.content as MiniGameRequestedEvent }
    }

    /**
     * The started event carries a full MiniGame object, not just an id.
     */
    override fun getMiniGameStartedEvents(): Observable<MiniGame> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.MINI_GAME_STARTED }
                .map { it.content as MiniGame }
    }

    /**
     * This sends MINI_GAME_FINISH, a different action from FINISH_MINI_GAME_LONG_GAME sent by
     * finishMiniGameLongGame, though both take only the gameplay id.
     */
    override fun finishMiniGame(miniGameplayId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.MINI_GAME_FINISH, MiniGameplayIdParams(miniGameplayId))
    }
}
