/*
 * Declares the paid-features contract. It has event streams for gifts, promo popups, paid features
 * and new-gift counters, plus local, onboarding and profile decor data. It also covers gift
 * catalogs and sending, wishes, payments with restore and transfer, promocodes and HTML templates.
 * Most methods return RxJava 1 Observables, but resetNewGiftCounter and updatePaidFeatures return
 * nothing. processPayment, transferSubscription and restorePayments each return PaidFeatures.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.CandidateForGift
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.model.pay.GiftsForSend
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
import rx.Observable

interface IPaidFeaturesRepository {

    fun getGiftUpdatedEvents(): Observable<GiftUpdatedEvent>

    fun getShowGiftPromoPopupEvents(): Observable<GiftPromoPopupData>

    fun getPaidFeaturesUpdatedEvents(): Observable<PaidFeatures>

    /**
     * Returns the same PaidFeatures type as the update stream, so one consumer can take both.
     */
    fun getLocalPaidFeatures(): Observable<PaidFeatures>

    fun getNewbieOnboardingData(): Observable<NewbieOnboardingData>

    fun getProfileDecorData(): Observable<ProfileDecorData>

    /**
     * startTime is passed as a String, not a parsed time value.
     */
    fun setDiscountStartTime(startTime: String): Observable<PaidFeatures>

    fun setPurposeOption(option: String): Observable<Void>

    fun getGiftListForTalkRequest(): Observable<List<Gift>>

    fun getGiftListAfterTalk(): Observable<List<Gift>>

    fun getGift(giftId: String): Observable<Gift>

    fun sendGiftAfterTalk(talkId: String, giftId: String, message: String?): Observable<Message>

    /**
     * pageSize is a nullable Int here, unlike the other paged calls.
     */
    fun getCandidatesForGift(query: String, pageToken: String?, pageSize: Int?): Observable<List<CandidateForGift>>

    /**
     * userId is nullable.
     */
    fun getGiftsForSend(userId: String?): Observable<GiftsForSend>

    fun getNewGiftCounterUpdatedEvents(): Observable<NewGiftCounterUpdatedEvent>

    fun subscribeToNewGiftCounterUpdatedEvents(): Observable<NewGiftCounterUpdatedEvent>

    /**
     * Synchronous and returns nothing, so there is no completion or error to observe.
     */
    fun resetNewGiftCounter()

    fun getOwnUserGiftsUpdatedEvents(): Observable<ReceivedUserGifts>

    fun getUserGiftsInfo(userId: String): Observable<UserGiftsInfo>

    fun wishGift(giftId: String): Observable<Void>

    fun unwishGift(giftId: String): Observable<Void>

    /**
     * Each recipient is a UserIdIndexed, and one SendGiftResult list covers the whole batch.
     * talkId, giftCode, message and source are nullable.
     */
    fun multisendGift(users: List<UserIdIndexed>, talkId: String?, giftId: String, giftCode: String?, message: String?, source: String?): Observable<List<SendGiftResult>>

    fun processPayment(payment: Payment): Observable<PaidFeatures>

    fun transferSubscription(payment: Payment): Observable<PaidFeatures>

    /**
     * Takes a list of Payment and returns a single PaidFeatures.
     */
    fun restorePayments(payments: List<Payment>): Observable<PaidFeatures>

    fun submitPromocode(promocode: String): Observable<SubmitPromocodeResult>

    /**
     * Synchronous with no return value, unlike processPayment, which returns PaidFeatures through
     * an Observable.
     */
    fun updatePaidFeatures(paidFeatures: PaidFeatures)

    /**
     * The emitted String is nullable, so subscribers must handle null.
     */
    fun getHtmlTemplate(templateName: String, language: String): Observable<String?>

    /**
     * scenario is required and text is optional. It returns a Message, as sendGiftAfterTalk does.
     */
    fun sendGift(userId: String, giftId: String, text: String?, scenario: String): Observable<Message>

    fun getGiftList(): Observable<List<Gift>>

    fun getUserGiftList(userId: String): Observable<UserGiftsInfo>
}
