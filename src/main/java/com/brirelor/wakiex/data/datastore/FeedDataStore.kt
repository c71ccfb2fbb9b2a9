/*
 * Exposes feed, personal-feed, carousel and mute operations as Rx Observables on top of one shared
 * WsMessageHandler. Request methods build a params object and pass it, together with an ApiAction,
 * to executeRequest, returning that call's Observable unchanged. Event methods take the handler's
 * eventUpdates stream, keep only messages with one action, and cast each message's content to the
 * type the caller expects. The class keeps no state besides the handler, and it enforces no order
 * of calls; for example, startFeed is not required before stopFeed.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.GetFeedParams
import com.brirelor.wakiex.data.model.GetNextCarouselCardParams
import com.brirelor.wakiex.data.model.MuteUserParams
import com.brirelor.wakiex.data.model.PaginationParams
import com.brirelor.wakiex.data.model.SendCarouselCardSeenParams
import com.brirelor.wakiex.data.model.SendRequiredQuestionItemParams
import com.brirelor.wakiex.data.model.UserIdPaginationParams
import com.brirelor.wakiex.data.model.UserIdParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.event.CarouselCardRemovedEvent
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.event.FeedReadyEvent
import com.brirelor.wakiex.domain.model.event.FeedResetEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent
import com.brirelor.wakiex.domain.model.feed.CarouselCardRemovedReason
import com.brirelor.wakiex.domain.model.feed.ChooseCarouselBoostTopicResult
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.users.MutedUser
import rx.Observable
import com.brirelor.wakiex.domain.model.feed.FeedSpeed
import com.brirelor.wakiex.data.model.StartFeedParams

/**
 * Every request and event stream goes through the single handler passed in here, so each
 * Observable returned by this class depends on that handler's connection and dispatch.
 */
class FeedDataStore(private val wsMessageHandler: WsMessageHandler) : IFeedDataStore {

    override fun getFeed(countryCode: String?, timestamp: Int, randomize: Boolean): Observable<List<Card<*>>> {
        // All paginated requests in this class send Direction.DESC with the caller's timestamp, so
        // callers can only choose where paging starts, never its direction.
        val params = GetFeedParams(randomize, countryCode, timestamp, Direction.DESC)
        return wsMessageHandler.executeRequest(ApiAction.GET_FEED, params)
    }

    override fun getUserCards(userId: String, sectionType: String?, timestamp: Int): Observable<List<Card<*>>> {
        val params = UserIdPaginationParams(userId, sectionType, timestamp, Direction.DESC)
        return wsMessageHandler.executeRequest(ApiAction.GET_FEED_USER_CARDS, params)
    }

    override fun getPersonalFeed(sectionType: String?, timestamp: Int): Observable<List<Card<*>>> {
        val params = PaginationParams(sectionType, timestamp, Direction.DESC)
        return wsMessageHandler.executeRequest(ApiAction.GET_PERSONAL_FEED, params)
    }

    override fun getCarouselCards(): Observable<List<Card<*>>> {
        // Requests that take no arguments pass a new empty Any() instance as their params.
        return wsMessageHandler.executeRequest(ApiAction.GET_CAROUSEL_CARDS, Any())
    }

    /**
     * The Observable<Void> result carries no payload, so subscribers can learn only whether the
     * call completed or failed.
     */
    override fun getNextCarouselCard(contentType: FeedContentType, contentId: String, reason: CarouselCardRemovedReason): Observable<Void> {
        val params = GetNextCarouselCardParams(contentType, contentId, reason)
        return wsMessageHandler.executeRequest(ApiAction.GET_NEXT_CAROUSEL_CARD, params)
    }

    override fun sendCarouselCardSeen(contentType: FeedContentType, contentId: String, viewsCountAfterSeen: Int, userSeen: Boolean): Observable<Void> {
        val params = SendCarouselCardSeenParams(contentType, contentId, viewsCountAfterSeen, userSeen)
        return wsMessageHandler.executeRequest(ApiAction.SEND_CAROUSEL_CARD_SEEN, params)
    }

    override fun chooseCarouselBoostTopic(boostId: String?, topicCode: String?, isExtraAnswer: Boolean): Observable<ChooseCarouselBoostTopicResult> {
        // Carousel boost topics are sent with SendRequiredQuestionItemParams, and the nullable
        // boostId and topicCode are forwarded unchanged.
        val params = SendRequiredQuestionItemParams(boostId, topicCode, isExtraAnswer)
        return wsMessageHandler.executeRequest(ApiAction.CHOOSE_CAROUSEL_BOOST_TOPIC, params)
    }

    override fun getCarouselBoostCard(): Observable<Card<CarouselBoostContent>> {
        return wsMessageHandler.executeRequest(ApiAction.GET_CAROUSEL_BOOST_CARD, Any())
    }

    override fun muteUser(userId: String, muteSessionId: String?): Observable<Void> {
        val params = MuteUserParams(userId, muteSessionId)
        return wsMessageHandler.executeRequest(ApiAction.MUTE_USER, params)
    }

    override fun unmuteUser(userId: String): Observable<Void> {
        val params = UserIdParams(userId)
        return wsMessageHandler.executeRequest(ApiAction.UNMUTE_USER, params)
    }

    override fun getMutedUsers(timeModifier: String?, timestamp: Int): Observable<List<MutedUser>> {
        // timeModifier fills the same PaginationParams slot that getPersonalFeed fills with
        // sectionType.
        val params = PaginationParams(timeModifier, timestamp, Direction.DESC)
        return wsMessageHandler.executeRequest(ApiAction.GET_MUTED_USERS, params)
    }

    override fun getCardCreatedEvents(): Observable<Card<*>> {
        // Each call builds a new filtered view of eventUpdates, and messages with any other action
        // are dropped. The cast throws if a FEED_CARD_CREATED message's content is not a Card, and
        // that error ends this subscriber's stream.
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.FEED_CARD_CREATED }
                .map { it.content as Card<*> }
    }

    /**
     * Card updates arrive as a raw JsonObject instead of a typed model, so subscribers must read
     * the changed fields themselves.
     */
    override fun getCardUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.FEED_CARD_UPDATED }
                .map { it.content as JsonObject }
    }

    override fun getCardRemovedEvents(): Observable<IdEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.FEED_CARD_REMOVED }
                .map { it.content as IdEvent }
    }

    /**
     * Author updates are also passed through as an untyped JsonObject.
     */
    override fun getAuthorUpdatedEvents(): Observable<JsonObject> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.AUTHOR_UPDATED }
                .map { it.content as JsonObject }
    }

    override fun getFeedReadyEvents(): Observable<FeedReadyEvent> {
        // Unlike the other mappers, this one uses a nullable cast. Null content therefore passes
        // without an exception, while a non-null value of another type still throws.
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.FEED_READY }
                .map { it.content as FeedReadyEvent? }
    }

    override fun getFeedResetEvents(): Observable<FeedResetEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.FEED_RESET }
                .map { it.content as FeedResetEvent }
    }

    override fun getPersonalFeedCardCreatedEvents(): Observable<Card<*>> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.PERSONAL_FEED_CARD_CREATED }
                .map { it.content as Card<*> }
    }

    override fun getPersonalFeedCounterUpdatedEvents(): Observable<CounterUpdatedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.PERSONAL_FEED_COUNTER_UPDATED }
                .map { it.content as CounterUpdatedEvent }
    }

    override fun getCarouselCardsCreatedEvents(): Observable<List<Card<*>>> {
        // Because of generic erasure, this cast checks only that the content is a List. A wrong
        // element type goes unnoticed here and fails later, when a subscriber reads that element
        // as a Card.
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CAROUSEL_CARDS_CREATED }
                .map { it.content as List<Card<*>> }
    }

    /**
     * Removal events carry their own CarouselCardRemovedEvent payload.
     */
    override fun getCarouselCardRemovedEvents(): Observable<CarouselCardRemovedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CAROUSEL_CARD_REMOVED }
                .map { it.content as CarouselCardRemovedEvent }
    }

    /**
     * This stream shares CounterUpdatedEvent with the personal-feed counter stream, so the action
     * filter is the only thing that tells the two counters apart.
     */
    override fun getCarouselUserCounterUpdatedEvents(): Observable<CounterUpdatedEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CAROUSEL_USER_COUNTER_UPDATED }
                .map { it.content as CounterUpdatedEvent }
    }

    override fun startFeed(speed: FeedSpeed): Observable<Void> {
        // The requested speed is wrapped in StartFeedParams, while stopFeed sends an empty body.
        return wsMessageHandler.executeRequest(ApiAction.START_FEED, StartFeedParams(speed))
    }

    override fun stopFeed(): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.STOP_FEED, Any())
    }
}
