/*
 * Declares the reactive contract for paid features: gift catalogs and sending, wishlists,
 * promocodes, payments, badges, shapes and onboarding data, each exposed as an RxJava 1
 * Observable. The parameterless get...Events methods return streams a caller subscribes to, and
 * the other methods return per-request Observables. Several calls that change purchase state
 * return PaidFeatures, the same type the update stream carries, so one handler can consume both.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.CandidateForGift
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.model.pay.HtmlTemplatesData
import com.brirelor.wakiex.domain.model.pay.NewGiftCounterUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.pay.ReceivedUserGifts
import com.brirelor.wakiex.domain.model.pay.SendGiftResult
import com.brirelor.wakiex.domain.model.pay.SubmitPromocodeResult
import com.brirelor.wakiex.domain.model.pay.UserIdIndexed
import com.brirelor.wakiex.domain.model.users.ProfileBadge
import com.brirelor.wakiex.domain.model.users.ProfileShape
import rx.Observable

interface IPaidFeaturesDataStore {

    /**
     * These five event streams take no arguments, so they are not scoped to one user or gift, and
     * any filtering is left to the subscriber.
     */
    fun getPaidFeaturesUpdatedEvents(): Observable<PaidFeatures>
    fun getGiftUpdatedEvents(): Observable<GiftUpdatedEvent>
    fun getNewGiftCounterUpdatedEvents(): Observable<NewGiftCounterUpdatedEvent>
    fun getOwnUserGiftsUpdatedEvents(): Observable<ReceivedUserGifts>
    fun getShowGiftPromoPopupEvents(): Observable<GiftPromoPopupData>

    fun getHtmlTemplateDataSet(name: String): Observable<HtmlTemplatesData>
    fun getProfileBadgeList(): Observable<List<ProfileBadge>>
    fun getProfileShapeList(): Observable<List<ProfileShape>>
    fun getGiftList(): Observable<List<Gift>>
    fun getGiftListForTalkRequest(): Observable<List<Gift>>
    fun getGiftListAfterTalk(): Observable<List<Gift>>

    /**
     * Observable<Void> carries no usable value because Void cannot be instantiated, so callers can
     * act only on completion or error.
     */
    fun setPurposeOption(option: String): Observable<Void>
    fun getUserGiftList(userId: String): Observable<ReceivedUserGifts>

    /**
     * comment is nullable, so a gift can be sent without text, and the call resolves to a chat
     * Message.
     */
    fun sendGiftAfterTalk(talkId: String, giftId: String, comment: String?): Observable<Message>
    /**
     * Sends one gift to several recipients in a single call and returns a list of SendGiftResult,
     * so a caller checks the results item by item instead of relying on one success signal.
     */
    fun multisendGift(
        users: List<UserIdIndexed>,
        comment: String?,
        giftId: String,
        extraOne: String?,
        extraTwo: String?,
        extraThree: String?
    ): Observable<List<SendGiftResult>>

    /**
     * offset and limit are both nullable, and offset is a String rather than a number.
     */
    fun getCandidatesForGift(giftId: String, offset: String?, limit: Int?): Observable<List<CandidateForGift>>

    fun getGiftWishlist(userId: String): Observable<List<Gift>>
    fun getGift(id: String): Observable<Gift>
    fun wishGift(giftId: String): Observable<Void>
    fun unwishGift(giftId: String): Observable<Void>
    fun submitPromocode(promocode: String): Observable<SubmitPromocodeResult>
    /**
     * processPayment, transferSubscription and restorePayments all resolve to PaidFeatures, and
     * restorePayments takes a whole list of Payment in one call.
     */
    fun processPayment(payment: Payment): Observable<PaidFeatures>
    fun transferSubscription(payment: Payment): Observable<PaidFeatures>
    fun restorePayments(payments: List<Payment>): Observable<PaidFeatures>

    /**
     * time is a plain String, and this signature does not fix its format.
     */
    fun setDiscountStartTime(time: String): Observable<PaidFeatures>

    fun getNewbieOnboardingData(): Observable<NewbieOnboardingData>

    /**
     * Unlike sendGiftAfterTalk, this call targets a user id directly and needs a non-null scenario
     * string, while text stays optional.
     */
    fun sendGift(userId: String, giftId: String, text: String?, scenario: String): Observable<Message>
}
