/*
 * Repository for paid features and gifts that mostly forwards calls to the remote paid-features
 * data store and adds local side effects around them. Results that change the user's paid features
 * are first saved through the data provider, then published on a local subject that
 * getPaidFeaturesUpdatedEvents merges with the store's own update stream. Gift wishlist changes
 * and gift counters use their own subjects, and gift messages the store returns are handed to the
 * chat repository. HTML templates are cached in the templates provider by set name, reloaded when
 * the paid features name a different set, and filled in with JS and CSS replacements on request.
 */
package com.brirelor.wakiex.data.repository

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.datastore.IPaidFeaturesDataStore
import com.brirelor.wakiex.data.storage.IDataProvider
import com.brirelor.wakiex.data.storage.IHtmlTemplatesProvider
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.CandidateForGift
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.model.pay.GiftsForSend
import com.brirelor.wakiex.domain.model.pay.HtmlTemplatesData
import com.brirelor.wakiex.domain.model.pay.NewGiftCounterUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.pay.ReceivedUserGifts
import com.brirelor.wakiex.domain.model.pay.SendGiftResult
import com.brirelor.wakiex.domain.model.pay.SubmitPromocodeResult
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.pay.UserIdIndexed
import com.brirelor.wakiex.domain.model.users.ProfileDecorData
import com.brirelor.wakiex.domain.repository.IChatRepository
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import java.util.regex.Pattern
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subjects.Subject

class PaidFeaturesRepository(private val dataProvider: IDataProvider,
                             private val paidFeaturesDataStore: IPaidFeaturesDataStore,
                             private val htmlTemplatesProvider: IHtmlTemplatesProvider,
                             private val chatRepository: IChatRepository,
                             private val gson: Gson
) : IPaidFeaturesRepository {

    /**
     * PublishSubject: a subscriber gets only the paid features published after it subscribes, with
     * no replay of the last value.
     */
    private val paidFeaturesSubject: Subject<PaidFeatures, PaidFeatures> = PublishSubject.create()

    private val giftUpdatedSubject: Subject<GiftUpdatedEvent, GiftUpdatedEvent> = PublishSubject.create()

    /**
     * BehaviorSubject seeded with a zero count, so each new subscriber of
     * getNewGiftCounterUpdatedEvents gets the latest count at once. It takes in remote values only
     * while subscribeToNewGiftCounterUpdatedEvents is subscribed, and resetNewGiftCounter sets it
     * back to zero.
     */
    private val newGiftCounterUpdatedSubject: Subject<NewGiftCounterUpdatedEvent,
            NewGiftCounterUpdatedEvent> = BehaviorSubject.create(NewGiftCounterUpdatedEvent(0))


    //@formatter:off
    override fun getLocalPaidFeatures(): Observable<PaidFeatures> =
            dataProvider.getPaidFeatures()

    /**
     * The store's result is saved first, and the value emitted by savePaidFeatures is what gets
     * published, so subscribers of getPaidFeaturesUpdatedEvents see it only after the save.
     * restorePayments, transferSubscription and setDiscountStartTime follow the same chain.
     */
    override fun processPayment(payment: Payment): Observable<PaidFeatures> =
            paidFeaturesDataStore.processPayment(payment)
                    .flatMap { paidFeatures -> dataProvider.savePaidFeatures(paidFeatures) }
                    .doOnNext { paidFeatures -> paidFeaturesSubject.onNext(paidFeatures) }

    override fun restorePayments(payments: List<Payment>): Observable<PaidFeatures> =
            paidFeaturesDataStore.restorePayments(payments)
                    .flatMap { paidFeatures -> dataProvider.savePaidFeatures(paidFeatures) }
                    .doOnNext { paidFeatures -> paidFeaturesSubject.onNext(paidFeatures) }

    override fun transferSubscription(payment: Payment): Observable<PaidFeatures> =
            paidFeaturesDataStore.transferSubscription(payment)
                    .flatMap { paidFeatures -> dataProvider.savePaidFeatures(paidFeatures) }
                    .doOnNext { paidFeatures -> paidFeaturesSubject.onNext(paidFeatures) }

    override fun getGiftsForSend(userId: String?): Observable<GiftsForSend> {
        // A null userId fetches only the catalogue and leaves the wishlist part null. Otherwise
        // both requests run, and combineLatest emits a new pair whenever either emits after both
        // have emitted once.
        return if (userId == null) {
            paidFeaturesDataStore.getGiftList()
                    .map { GiftsForSend(it, null) }
        } else {
            Observable.combineLatest(
                    paidFeaturesDataStore.getGiftList(),
                    paidFeaturesDataStore.getGiftWishlist(userId),
                    { list, wishlist -> GiftsForSend(list, wishlist) }
            )
        }
    }

    /**
     * combineLatest, unlike the zip in getUserGiftList, re-emits with the other side's latest
     * value whenever either list emits again.
     */
    override fun getUserGiftsInfo(userId: String): Observable<UserGiftsInfo> =
            Observable.combineLatest(
                    paidFeaturesDataStore.getUserGiftList(userId),
                    paidFeaturesDataStore.getGiftWishlist(userId),
                    { userGiftList, userGiftWishlist -> UserGiftsInfo(userGiftList, userGiftWishlist) }
            )

    override fun getGiftListAfterTalk(): Observable<List<Gift>> =
            paidFeaturesDataStore.getGiftListAfterTalk()

    /**
     * Each returned message is passed to the chat repository before it reaches the caller.
     */
    override fun sendGiftAfterTalk(talkId: String, giftId: String, text: String?): Observable<Message> =
            paidFeaturesDataStore.sendGiftAfterTalk(talkId, giftId, text)
                    .doOnNext { message -> chatRepository.giftMessageCreated(message) }

    override fun getNewbieOnboardingData(): Observable<NewbieOnboardingData> =
            paidFeaturesDataStore.getNewbieOnboardingData()

    override fun setPurposeOption(purposeOptionId: String): Observable<Void> =
            paidFeaturesDataStore.setPurposeOption(purposeOptionId)

    override fun setDiscountStartTime(discountPromoId: String): Observable<PaidFeatures> =
            paidFeaturesDataStore.setDiscountStartTime(discountPromoId)
                    .flatMap { paidFeatures -> dataProvider.savePaidFeatures(paidFeatures) }
                    .doOnNext { paidFeatures -> paidFeaturesSubject.onNext(paidFeatures) }

    /**
     * The requests run one after the other: the badge list is requested once for each shape list
     * emitted, and each badges result is paired with that shape list.
     */
    override fun getProfileDecorData(): Observable<ProfileDecorData> =
            paidFeaturesDataStore.getProfileShapeList()
                    .flatMap { shapes ->
                        paidFeaturesDataStore.getProfileBadgeList()
                                .map { badges ->
                                    ProfileDecorData(
                                            badges = badges,
                                            shapes = shapes
                                    )
                                }
                    }

    override fun getHtmlTemplate(templateSetName: String, paidFeatureName: String): Observable<String?> {
        // If the provider already holds this set, its cached data is used as is, which may be
        // null; any other name triggers a load that replaces the cache.
        val htmlTemplatesObservable: Observable<HtmlTemplatesData?> = if (htmlTemplatesProvider.getName() == templateSetName) {
            Observable.just(htmlTemplatesProvider.getHtmlTemplatesData())
        } else {
            // The provider is cleared as soon as this line runs, before the returned observable is
            // subscribed.
            loadActualHtmlTemplate(templateSetName)
        }

        return htmlTemplatesObservable
                .map map@ { htmlTemplates ->
                    if (htmlTemplates == null) return@map null

                    // Missing templates data or no entry for this paid feature yields a null item,
                    // not an error.
                    val template: String? = htmlTemplates.parametrizedTemplates?.get(paidFeatureName)
                    if (template == null) return@map null

                    val result = StringBuilder(template)
                    // All JS replacements run before the CSS ones, each in its map's iteration
                    // order, so a later key is also replaced inside text that an earlier
                    // replacement inserted.
                    for ((key, value) in htmlTemplates.jsReplacements) {
                        result.replace(key, value)
                    }
                    for ((key, value) in htmlTemplates.cssReplacements) {
                        result.replace(key, value)
                    }
                    result.toString()
                }
    }

    /**
     * Replaces every literal occurrence of pattern, and Pattern.LITERAL makes regex metacharacters
     * count as plain text. Example: builder "a{x}b{x}", pattern "{x}", replacement "12345". The
     * first match at 1..4 is replaced and lengthChange becomes 2, so the second snapshot match at
     * 5..8 is replaced at 7..10, giving "a12345b12345". Returns the same builder.
     */
    internal fun StringBuilder.replace(pattern: String, replacement: String) = apply {
        // matches run over a snapshot; lengthChange maps its offsets onto the edited builder
        val matcher = Pattern.compile(pattern, Pattern.LITERAL).matcher(toString())
        var lengthChange = 0
        while (matcher.find()) {
            val start = matcher.start()
            replace(start + lengthChange, matcher.end() + lengthChange, replacement)
            // Adds this match's growth or shrinkage; a replacement shorter than the match makes
            // the value negative.
            lengthChange += replacement.length - matcher.group().length
        }
    }

    override fun getCandidatesForGift(giftId: String, query: String?, limit: Int?): Observable<List<CandidateForGift>> =
            paidFeaturesDataStore.getCandidatesForGift(giftId, query, limit)

    /**
     * Results without a message are dropped; each remaining message goes to the chat repository in
     * list order before the list reaches the caller.
     */
    override fun multisendGift(users: List<UserIdIndexed>, message: String?, giftId: String, comment: String?,
                               source: String?, campaign: String?): Observable<List<SendGiftResult>> =
            paidFeaturesDataStore.multisendGift(users, message, giftId, comment, source, campaign)
                    .doOnNext map@ { sendGiftResultList ->
                        val messages = sendGiftResultList
                                .mapNotNull { it.message }

                        messages.forEach { message ->
                            chatRepository.giftMessageCreated(message)
                        }
                    }

    override fun submitPromocode(promocode: String): Observable<SubmitPromocodeResult> =
            paidFeaturesDataStore.submitPromocode(promocode)

    override fun getGift(giftId: String): Observable<Gift> =
            paidFeaturesDataStore.getGift(giftId)

    /**
     * The local wishlist event fires only if the store emits an item; a completion without onNext
     * sends nothing. unwishGift behaves the same way.
     */
    override fun wishGift(giftId: String): Observable<Void> =
            paidFeaturesDataStore.wishGift(giftId)
                    .doOnNext { sendLocalGiftUpdatedEvent(giftId = giftId, isInWishlist = true) }

    override fun unwishGift(giftId: String): Observable<Void> =
            paidFeaturesDataStore.unwishGift(giftId)
                    .doOnNext { sendLocalGiftUpdatedEvent(giftId = giftId, isInWishlist = false) }

    override fun getGiftListForTalkRequest(): Observable<List<Gift>> =
            paidFeaturesDataStore.getGiftListForTalkRequest()

    /**
     * Remote updates are saved before they are emitted and are not pushed into
     * paidFeaturesSubject. Local values come from the subject after the producing method has saved
     * them.
     */
    override fun getPaidFeaturesUpdatedEvents(): Observable<PaidFeatures> =
            Observable.merge(
                    paidFeaturesDataStore.getPaidFeaturesUpdatedEvents()
                            .flatMap { paidFeatures -> dataProvider.savePaidFeatures(paidFeatures) },
                    paidFeaturesSubject
            )

    override fun getOwnUserGiftsUpdatedEvents(): Observable<ReceivedUserGifts> =
            paidFeaturesDataStore.getOwnUserGiftsUpdatedEvents()

    override fun getShowGiftPromoPopupEvents(): Observable<GiftPromoPopupData> =
            paidFeaturesDataStore.getShowGiftPromoPopupEvents()

    /**
     * Local wishlist events from wishGift and unwishGift are merged with the store's gift update
     * events.
     */
    override fun getGiftUpdatedEvents(): Observable<GiftUpdatedEvent> =
            Observable.merge(
                    giftUpdatedSubject,
                    paidFeaturesDataStore.getGiftUpdatedEvents()
            )

    override fun getNewGiftCounterUpdatedEvents() = newGiftCounterUpdatedSubject as Observable<NewGiftCounterUpdatedEvent>

    /**
     * Remote counter values reach the subject behind getNewGiftCounterUpdatedEvents only while
     * this observable is subscribed.
     */
    override fun subscribeToNewGiftCounterUpdatedEvents(): Observable<NewGiftCounterUpdatedEvent> =
            paidFeaturesDataStore.getNewGiftCounterUpdatedEvents()
                    .doOnNext { newGiftCounterUpdatedSubject.onNext(it) }

    override fun updatePaidFeatures(paidFeatures: PaidFeatures) {
        dataProvider.savePaidFeatures(paidFeatures)
        paidFeaturesSubject.onNext(paidFeatures)
        // Keeps the cached template set in line with the set named by the new paid features.
        updateActualHtmlTemplateIfNeeded(paidFeatures.template)
    }

    override fun resetNewGiftCounter() {
        newGiftCounterUpdatedSubject.onNext(NewGiftCounterUpdatedEvent(0))
    }
    //@formatter:on

    private fun updateActualHtmlTemplateIfNeeded(templateSetName: String?) {
        // clear html templates data if template set is null
        if (templateSetName == null) {
            htmlTemplatesProvider.clear()
            return
        }

        // The same set is already cached, so no reload is done.
        if (htmlTemplatesProvider.getName() == templateSetName) return

        // Fire-and-forget load on the io scheduler. An error becomes a null item, so no failure
        // reaches the caller and the cache stays cleared.
        loadActualHtmlTemplate(templateSetName)
                .subscribeOn(Schedulers.io())
                .onErrorReturn { null }
                .subscribe()
    }

    private fun loadActualHtmlTemplate(templateSetName: String): Observable<HtmlTemplatesData?> {
        htmlTemplatesProvider.clear()

        // Each emitted data set is stored under its set name, which is how getHtmlTemplate later
        // finds it by name.
        return paidFeaturesDataStore.getHtmlTemplateDataSet(templateSetName)
                .doOnNext { templates -> htmlTemplatesProvider.setHtmlTemplatesData(templateSetName, templates) }
    }

    private fun sendLocalGiftUpdatedEvent(giftId: String, isInWishlist: Boolean) {
        // Gson turns the object into a tree with keys id and isInWishlist; the cast holds because
        // an instance of a class with fields serializes to a JSON object.
        giftUpdatedSubject.onNext(GiftUpdatedEvent(gson.toJsonTree(GiftUpdated(
                id = giftId,
                isInWishlist = isInWishlist
        )) as JsonObject))
    }

    @Keep
    private class GiftUpdated(val id: String,
                              val isInWishlist: Boolean)

    override fun sendGift(userId: String, giftId: String, text: String?, scenario: String): Observable<Message> {
        /**
         * Passed straight to the store; no message is handed to the chat repository here.
         */
        return paidFeaturesDataStore.sendGift(userId, giftId, text, scenario)
    }

    override fun getGiftList(): Observable<List<Gift>> {
        return paidFeaturesDataStore.getGiftList()
    }

    /**
     * The user's received gifts and wishlist, asked for together.
     */
    override fun getUserGiftList(userId: String): Observable<UserGiftsInfo> {
        // zip pairs the n-th received list with the n-th wishlist and stops once either source
        // completes.
        return Observable.zip(
                paidFeaturesDataStore.getUserGiftList(userId),
                paidFeaturesDataStore.getGiftWishlist(userId)
        ) { receivedUserGifts, giftWishlist -> UserGiftsInfo(receivedUserGifts, giftWishlist) }
    }
}
