/*
 * Describes feed access over RxJava 1: the main and personal feeds, a user's cards, muted users,
 * carousel cards and the carousel boost card. It also has commands that mute users, report
 * carousel views and start or stop the feed. Its streams cover card, author, counter, carousel,
 * reset and ready events. Reads page by a nullable cursor and a size but take no Direction. Card
 * and author updates come as a raw JsonObject.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.JsonObject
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

interface IFeedDataStore {

    /**
     * The page size is called count rather than limit, and the call takes a force flag that the
     * other feed reads lack.
     */
    fun getFeed(
            cursor: String?,
            count: Int,
            force: Boolean
    ): Observable<List<Card<*>>>

    fun getPersonalFeed(cursor: String?, limit: Int): Observable<List<Card<*>>>

    fun getUserCards(
            userId: String,
            cursor: String?,
            limit: Int
    ): Observable<List<Card<*>>>

    fun getMutedUsers(
            cursor: String?,
            limit: Int
    ): Observable<List<MutedUser>>

    /**
     * Returns Observable<Void>, so no card comes back in the response itself.
     */
    fun getNextCarouselCard(
            contentType: FeedContentType,
            contentId: String,
            carouselCardRemovedReason: CarouselCardRemovedReason
    ): Observable<Void>

    /**
     * Both topicId and cardId may be null, and the call emits a ChooseCarouselBoostTopicResult
     * rather than Void.
     */
    fun chooseCarouselBoostTopic(
            topicId: String?,
            cardId: String?,
            isVisible: Boolean
    ): Observable<ChooseCarouselBoostTopicResult>

    /**
     * Reports a carousel card by content type and id, together with its position and visibility.
     */
    fun sendCarouselCardSeen(
            contentType: FeedContentType,
            contentId: String,
            position: Int,
            isVisible: Boolean
    ): Observable<Void>

    /**
     * muteTypes is a single nullable String rather than a list.
     */
    fun muteUser(
            userId: String,
            muteTypes: String?
    ): Observable<Void>

    fun unmuteUser(userId: String): Observable<Void>

    fun getCarouselCards(): Observable<List<Card<*>>>

    fun getCarouselBoostCard(): Observable<Card<CarouselBoostContent>>

    fun getCardUpdatedEvents(): Observable<JsonObject>

    fun getCardCreatedEvents(): Observable<Card<*>>

    fun getCardRemovedEvents(): Observable<IdEvent>

    fun getAuthorUpdatedEvents(): Observable<JsonObject>

    fun getPersonalFeedCardCreatedEvents(): Observable<Card<*>>

    fun getPersonalFeedCounterUpdatedEvents(): Observable<CounterUpdatedEvent>

    fun getCarouselCardsCreatedEvents(): Observable<List<Card<*>>>

    fun getCarouselCardRemovedEvents(): Observable<CarouselCardRemovedEvent>

    fun getFeedResetEvents(): Observable<FeedResetEvent>

    fun getFeedReadyEvents(): Observable<FeedReadyEvent>

    fun getCarouselUserCounterUpdatedEvents(): Observable<CounterUpdatedEvent>

    /**
     * startFeed takes a FeedSpeed, while stopFeed takes nothing.
     */
    fun startFeed(speed: FeedSpeed): Observable<Void>

    fun stopFeed(): Observable<Void>
}
