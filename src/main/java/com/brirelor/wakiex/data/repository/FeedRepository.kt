/*
 * Wraps the feed data store behind IFeedRepository, passing most calls straight through and adding
 * three pieces of its own state. Two BehaviorSubjects hold the latest personal-feed and
 * carousel-user counters, and a PublishSubject signals each first-page feed load. Every card list
 * or created card is patched so that carousel promo cards carry the current carousel user count.
 * The subjects get server values only while the matching subscribeTo… stream is subscribed, so
 * callers must subscribe to that stream to keep the getters current.
 */
package com.brirelor.wakiex.data.repository

import com.google.gson.Gson
import com.brirelor.wakiex.data.datastore.IFeedDataStore
import com.brirelor.wakiex.data.datastore.ITopicDataStore
import com.brirelor.wakiex.data.storage.IMemoryCache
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
import com.brirelor.wakiex.domain.model.feed.CarouselPromoContent
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.moderation.ComplaintReason
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.MutedUser
import com.brirelor.wakiex.domain.repository.IFavRepository
import com.brirelor.wakiex.domain.repository.IFeedRepository
import com.brirelor.wakiex.domain.repository.IUserRepository
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import com.brirelor.wakiex.domain.model.feed.FeedSpeed

class FeedRepository(
        private val gson: Gson,
        private val memoryCache: IMemoryCache,
        private val feedDataStore: IFeedDataStore,
        private val userRepository: IUserRepository,
        private val favRepository: IFavRepository,
        private val topicDataStore: ITopicDataStore
) : IFeedRepository {

    /**
     * Seeded with zero so a new subscriber gets a value at once; it replays the latest count, and
     * clearCounter pushes zero again.
     */
    private val personalFeedCounterSubject = BehaviorSubject.create(CounterUpdatedEvent(0))
    /**
     * Read synchronously through value when patching promo cards, so the zero seed means a count
     * exists before any server event arrives.
     */
    private val carouselUserCounterSubject = BehaviorSubject.create(CounterUpdatedEvent(0))
    /**
     * Keeps no value, so a subscriber only sees loads that happen after it subscribes.
     */
    private val feedLoadedSubject = PublishSubject.create<Unit>()

    override fun getFeed(lastId: String?, limit: Int, showProgress: Boolean)
    : Observable<List<Card<*>>> {
        // The patch runs before doOnNext; only a request with a null lastId signals a load, so
        // getFeed(null, 20, true) fires it and getFeed("abc", 20, true) does not.
        return feedDataStore.getFeed(lastId, limit, showProgress)
                .map { updateCarouselUserCounterInCardList(it) }
                .doOnNext { if (lastId == null) { feedLoadedSubject.onNext(Unit) } }
    }

    override fun getUserCards(userId: String, lastId: String?, limit: Int)
    : Observable<List<Card<*>>> {
        return feedDataStore.getUserCards(userId, lastId, limit)
                .map { updateCarouselUserCounterInCardList(it) }
    }

    override fun getPersonalFeed(lastId: String?, limit: Int)
    : Observable<List<Card<*>>> {
        return feedDataStore.getPersonalFeed(lastId, limit)
                .map { updateCarouselUserCounterInCardList(it) }
    }

    override fun getCarouselCards(boostingTopicId: String?): Observable<List<Card<*>>> {
        // With no boosting topic id the carousel comes back as the data store gives it, apart from
        // the counter patch below.
        val observable = if (boostingTopicId == null) {
            feedDataStore.getCarouselCards()
        } else {
            val carouselCards = feedDataStore.getCarouselCards()
            val boostingTopic = topicDataStore.getBoostingTopicForUser(boostingTopicId)
            // Zip pairs the n-th emission of each source, so it emits only as many lists as the
            // shorter stream does.
            Observable.zip(carouselCards, boostingTopic, { cards, topic ->
                if (topic == null)
                    // No boosting topic for this user leaves the cards untouched.
                    return@zip cards

                val list = cards.toMutableList()
                // Drops any card whose Topic content has the boosting topic's id, then inserts the
                // topic at index 0, so cards [A, T5, B] with topic 5 become [topic, A, B].
                list.removeAll { (it.content as? Topic)?.id == topic.id }
                list.add(0, topic)
                list
            })
        }
        // Applied after both branches, so the promo patch also covers the list that gained the
        // boosting topic.
        return observable.map { updateCarouselUserCounterInCardList(it) }
    }

    override fun getNextCarouselCard(contentType: FeedContentType, contentId: String,
                                     reason: CarouselCardRemovedReason)
    : Observable<Void> {
        return feedDataStore.getNextCarouselCard(contentType, contentId, reason)
    }

    override fun sendCarouselCardSeen(contentType: FeedContentType, contentId: String, position: Int,
                                      isRequest: Boolean)
    : Observable<Void> {
        return feedDataStore.sendCarouselCardSeen(contentType, contentId, position, isRequest)
    }

    override fun chooseCarouselBoostTopic(topicId: String?, promoId: String?, chooseMode: Boolean)
    : Observable<ChooseCarouselBoostTopicResult> {
        return feedDataStore.chooseCarouselBoostTopic(topicId, promoId, chooseMode)
    }

    override fun getCarouselBoostCard(): Observable<Card<CarouselBoostContent>> {
        return feedDataStore.getCarouselBoostCard()
    }

    override fun muteUser(userId: String, topicId: String?): Observable<Void> {
        return feedDataStore.muteUser(userId, topicId)
    }

    override fun unmuteUser(userId: String): Observable<Void> {
        return feedDataStore.unmuteUser(userId)
    }

    override fun getMutedUsers(lastId: String?, limit: Int): Observable<List<MutedUser>> {
        return feedDataStore.getMutedUsers(lastId, limit)
    }

    override fun complaintToTopicAndMuteUser(userId: String, topicId: String,
                                             reason: ComplaintReason?)
    : Observable<Void> {
        // The complaint is sent for each item the mute call emits; an error from the mute ends the
        // chain without a complaint.
        return feedDataStore.muteUser(userId, topicId).flatMap {
            topicDataStore.complaintToTopic(topicId, reason)
        }
    }

    override fun getCardCreatedEvents(): Observable<CardCreatedEvent> {
        // The counter patch runs before wrapping, so subscribers get promo cards that already show
        // the count.
        return feedDataStore.getCardCreatedEvents()
                .map { updateCarouselUserCounterInCard(it) }
                .map(::CardCreatedEvent)
    }

    override fun getCardUpdatedEvents(): Observable<CardUpdatedEvent>
            = feedDataStore.getCardUpdatedEvents().map(::CardUpdatedEvent)

    override fun getCardRemovedEvents(): Observable<IdEvent>
            = feedDataStore.getCardRemovedEvents()

    override fun getAuthorUpdatedEvents(): Observable<AuthorUpdatedEvent> {
        // Author changes from three sources share one stream, and an error in any of them ends the
        // merged stream.
        return Observable.merge(
                feedDataStore.getAuthorUpdatedEvents(),
                userRepository.getProfileUpdatedEvents(),
                favRepository.getUserIsInFavesUpdates()
        ).doOnNext { memoryCache.updateUserMention(it, gson) }
                .map(::AuthorUpdatedEvent)
    }

    override fun getFeedReadyEvents(): Observable<FeedReadyEvent>
            = feedDataStore.getFeedReadyEvents()

    override fun getFeedResetEvents(): Observable<FeedResetEvent>
            = feedDataStore.getFeedResetEvents()

    override fun getPersonalFeedCardCreatedEvents(): Observable<CardCreatedEvent>
            = feedDataStore.getPersonalFeedCardCreatedEvents().map(::CardCreatedEvent)

    /**
     * Returns the subject itself, which changes only through
     * subscribeToPersonalFeedCounterUpdatedEvents or clearCounter.
     */
    override fun getPersonalFeedCounterUpdatedEvents(): Observable<CounterUpdatedEvent>
            = personalFeedCounterSubject

    /**
     * Must stay subscribed for personalFeedCounterSubject to follow the server; each server
     * counter is forwarded before it reaches this caller.
     */
    override fun subscribeToPersonalFeedCounterUpdatedEvents(): Observable<CounterUpdatedEvent> {
        return feedDataStore.getPersonalFeedCounterUpdatedEvents()
                .doOnNext { personalFeedCounterSubject.onNext(it) }
    }

    override fun getCarouselCardsCreatedEvents(): Observable<List<Card<*>>>
            = feedDataStore.getCarouselCardsCreatedEvents()
            .map { updateCarouselUserCounterInCardList(it) }

    override fun getCarouselCardRemovedEvents(): Observable<CarouselCardRemovedEvent>
            = feedDataStore.getCarouselCardRemovedEvents()

    /**
     * Same pattern as the personal counter; the count stored here is what
     * updateCarouselUserCounterInCard writes into promo cards.
     */
    override fun subscribeToCarouselUserCounterUpdatedEvents(): Observable<CounterUpdatedEvent> {
        return feedDataStore.getCarouselUserCounterUpdatedEvents()
                .doOnNext { carouselUserCounterSubject.onNext(it) }
    }

    override fun getCarouselUserCounterUpdatedEvents(): Observable<CounterUpdatedEvent>
            = carouselUserCounterSubject

    override fun getFeedLoadedEvents(): Observable<Unit> = feedLoadedSubject

    /**
     * Resets only the personal counter; the carousel user count keeps its last value.
     */
    override fun clearCounter() {
        personalFeedCounterSubject.onNext(CounterUpdatedEvent(0))
    }

    /**
     * Changes the cards in place and returns the same list instance rather than a copy.
     */
    internal fun updateCarouselUserCounterInCardList(list: List<Card<*>>): List<Card<*>> {
        for (card in list) {
            updateCarouselUserCounterInCard(card)
        }
        return list
    }

    internal fun updateCarouselUserCounterInCard(card: Card<*>): Card<*> {
        if (card.contentType == FeedContentType.CAROUSEL_PROMO) {
            // The cast assumes every CAROUSEL_PROMO card holds CarouselPromoContent.
            val content = card.content as CarouselPromoContent
            // Copies the count as it stands at mapping time: if the counter last emitted 12, the
            // card shows 12, and later counter events do not change cards already emitted.
            content.carouselUserCount = carouselUserCounterSubject.value.counter
        }
        return card
    }

    override fun startFeed(speed: FeedSpeed): Observable<Void> {
        return feedDataStore.startFeed(speed)
    }

    override fun stopFeed(): Observable<Void> {
        return feedDataStore.stopFeed()
    }
}
