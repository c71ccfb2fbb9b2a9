/*
 * Declares the feed contract. It has event streams for cards, authors, personal-feed and carousel
 * counters, carousel cards, and feed readiness, reset and load. It covers paged loading of the
 * main feed, the personal feed and one user's cards. It also handles carousel boost topics and
 * card rotation, complaints, muting, and starting or stopping the feed at a given FeedSpeed.
 * Results arrive through RxJava 1 Observables, with Observable<Void> where only success or failure
 * is reported.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.CardCreatedEvent
import com.brirelor.wakiex.domain.model.event.CardUpdatedEvent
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
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.users.MutedUser
import rx.Observable
import com.brirelor.wakiex.domain.model.feed.FeedSpeed

interface IFeedRepository {

    fun getCardCreatedEvents(): Observable<CardCreatedEvent>
    fun getCardUpdatedEvents(): Observable<CardUpdatedEvent>
    fun getCardRemovedEvents(): Observable<IdEvent>
    fun getAuthorUpdatedEvents(): Observable<AuthorUpdatedEvent>
    fun getPersonalFeedCardCreatedEvents(): Observable<CardCreatedEvent>
    fun getPersonalFeedCounterUpdatedEvents(): Observable<CounterUpdatedEvent>
    fun subscribeToPersonalFeedCounterUpdatedEvents(): Observable<CounterUpdatedEvent>
    fun getCarouselUserCounterUpdatedEvents(): Observable<CounterUpdatedEvent>
    fun subscribeToCarouselUserCounterUpdatedEvents(): Observable<CounterUpdatedEvent>
    fun getCarouselCardsCreatedEvents(): Observable<List<Card<*>>>
    fun getCarouselCardRemovedEvents(): Observable<CarouselCardRemovedEvent>
    fun getFeedReadyEvents(): Observable<FeedReadyEvent>
    fun getFeedResetEvents(): Observable<FeedResetEvent>
    /**
     * Emits Unit, so subscribers learn only that a load happened, not what it contained.
     */
    fun getFeedLoadedEvents(): Observable<Unit>

    /**
     * isRefreshState is passed beside the paging values, so the implementation receives whether
     * the call is a refresh.
     */
    fun getFeed(pageToken: String?, pageSize: Int, isRefreshState: Boolean): Observable<List<Card<*>>>

    fun getPersonalFeed(pageToken: String?, pageSize: Int): Observable<List<Card<*>>>

    fun getUserCards(userId: String, pageToken: String?, pageSize: Int): Observable<List<Card<*>>>

    /**
     * Synchronous and returns nothing, unlike the Observable methods around it, so callers get no
     * completion or error signal.
     */
    fun clearCounter()

    /**
     * topicId and contentType are nullable, and choose is a Boolean flag sent with them.
     */
    fun chooseCarouselBoostTopic(topicId: String?, contentType: String?, choose: Boolean): Observable<ChooseCarouselBoostTopicResult>

    fun complaintToTopicAndMuteUser(userId: String, postId: String, reason: ComplaintReason?): Observable<Void>

    fun getCarouselBoostCard(): Observable<Card<CarouselBoostContent>>
    /**
     * Takes only a pageToken, with no pageSize, unlike the other paged feed calls.
     */
    fun getCarouselCards(pageToken: String?): Observable<List<Card<*>>>
    /**
     * Takes the removed card's type, id and CarouselCardRemovedReason, and returns only
     * completion.
     */
    fun getNextCarouselCard(contentType: FeedContentType, postId: String, removedReason: CarouselCardRemovedReason): Observable<Void>
    /**
     * index and hasQueuedUpdate are sent along with the card's type and id.
     */
    fun sendCarouselCardSeen(contentType: FeedContentType, id: String, index: Int, hasQueuedUpdate: Boolean): Observable<Void>

    fun getMutedUsers(pageToken: String?, pageSize: Int): Observable<List<MutedUser>>
    /**
     * muteConversation is a nullable String, not a Boolean.
     */
    fun muteUser(userId: String, muteConversation: String?): Observable<Void>
    fun unmuteUser(userId: String): Observable<Void>

    fun startFeed(speed: FeedSpeed): Observable<Void>

    fun stopFeed(): Observable<Void>
}
