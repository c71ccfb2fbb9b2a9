/*
 * Connects the paid-features and gifts interface to the backend. Most calls are sent as a named
 * ApiAction request through the websocket handler, and the reply comes back as an rx Observable
 * typed by the caller's return type. HTML template sets are the one exception: they come from the
 * HTTP file service, and their errors pass through onErrorMapToApiError with the injected Gson.
 * Push events are read from the handler's shared eventUpdates stream, where each event method
 * keeps one action and casts its payload. The class holds no state beyond its three injected
 * collaborators.
 */
package com.brirelor.wakiex.data.datastore

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.GetCandidatesForGiftParams
import com.brirelor.wakiex.data.model.GiftIdParams
import com.brirelor.wakiex.data.model.MultisendGiftParams
import com.brirelor.wakiex.data.model.SendGiftAfterTalkParams
import com.brirelor.wakiex.data.model.SetDiscountStartTimeParams
import com.brirelor.wakiex.data.model.SetPurposeOptionParams
import com.brirelor.wakiex.data.model.SubmitPromocodeParams
import com.brirelor.wakiex.data.model.UserIdParams
import com.brirelor.wakiex.data.model.onErrorMapToApiError
import com.brirelor.wakiex.data.model.retrofit.RestResponse
import com.brirelor.wakiex.data.service.RemoteFilesService
import com.brirelor.wakiex.data.socket.WsMessageHandler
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
import com.brirelor.wakiex.data.model.SendGiftParams

/**
 * Each request method is a thin mapping from arguments to a params object plus an ApiAction. The
 * generic executeRequest takes its result type from the declared return type, so a return type
 * that does not match what the server sends for that action would not be caught here.
 */
class PaidFeaturesDataStore(
    private val wsMessageHandler: WsMessageHandler,
    private val remoteFilesService: RemoteFilesService,
    private val gson: Gson,
) : IPaidFeaturesDataStore {

    /**
     * Processing, restoring and transferring payments all reply with the updated PaidFeatures.
     * Restore sends the whole payment list as the request body in one request.
     */
    override fun processPayment(payment: Payment): Observable<PaidFeatures> =
        wsMessageHandler.executeRequest(ApiAction.PROCESS_PAYMENT, payment)

    override fun restorePayments(payments: List<Payment>): Observable<PaidFeatures> =
        wsMessageHandler.executeRequest(ApiAction.RESTORE_PAYMENTS, payments)

    override fun transferSubscription(payment: Payment): Observable<PaidFeatures> =
        wsMessageHandler.executeRequest(ApiAction.TRANSFER_SUBSCRIPTION, payment)

    /**
     * An empty Any() is passed as the body for actions that take no parameters. The same pattern
     * appears in the other parameterless list and onboarding requests.
     */
    override fun getGiftList(): Observable<List<Gift>> =
        wsMessageHandler.executeRequest(ApiAction.GET_GIFT_LIST, Any())

    override fun getGiftListAfterTalk(): Observable<List<Gift>> =
        wsMessageHandler.executeRequest(ApiAction.GET_GIFT_LIST_AFTER_TALK, Any())

    override fun getUserGiftList(userId: String): Observable<ReceivedUserGifts> =
        wsMessageHandler.executeRequest(ApiAction.GET_USER_GIFT_LIST, UserIdParams(userId))

    override fun sendGiftAfterTalk(talkId: String, giftId: String, text: String?): Observable<Message> =
        wsMessageHandler.executeRequest(ApiAction.SEND_GIFT_AFTER_TALK, SendGiftAfterTalkParams(talkId, giftId, text))

    override fun getNewbieOnboardingData(): Observable<NewbieOnboardingData> =
        wsMessageHandler.executeRequest(ApiAction.GET_NEWBIE_ONBOARDING_DATA, Any())

    /**
     * Void-typed requests are used only for their completion or error signal, since there is no
     * useful reply item to read.
     */
    override fun setPurposeOption(purposeOptionId: String): Observable<Void> =
        wsMessageHandler.executeRequest(ApiAction.SET_PURPOSE_OPTION, SetPurposeOptionParams(purposeOptionId))

    override fun setDiscountStartTime(discountPromoId: String): Observable<PaidFeatures> =
        wsMessageHandler.executeRequest(ApiAction.SET_DISCOUNT_START_TIME, SetDiscountStartTimeParams(discountPromoId))

    override fun getProfileShapeList(): Observable<List<ProfileShape>> =
        wsMessageHandler.executeRequest(ApiAction.GET_PROFILE_SHAPE_LIST, Any())

    override fun getProfileBadgeList(): Observable<List<ProfileBadge>> =
        wsMessageHandler.executeRequest(ApiAction.GET_PROFILE_BADGE_LIST, Any())

    override fun getHtmlTemplateDataSet(templateSetName: String): Observable<HtmlTemplatesData> {
        // A response whose content is null makes the map throw. That error then reaches
        // subscribers as an error event rather than as a null item.
        val observable = remoteFilesService.getHtmlTemplateSet(templateSetName)
            .map { response -> response.content!! }

        // The error mapping is applied after the map, so it covers failures from both the HTTP
        // call and the null-content check.
        return observable.onErrorMapToApiError(gson)
    }

    /**
     * The nullable query and count are passed on unchanged inside the params object. A null value
     * leaves filtering or paging to whatever default the server applies.
     */
    override fun getCandidatesForGift(giftId: String, query: String?, count: Int?): Observable<List<CandidateForGift>> {
        return wsMessageHandler.executeRequest(
            ApiAction.GET_CANDIDATES_FOR_GIFT,
            GetCandidatesForGiftParams(giftId, query, count)
        )
    }

    /**
     * Sends one gift to several indexed users in a single request. The reply is a list of
     * SendGiftResult.
     */
    override fun multisendGift(
        users: List<UserIdIndexed>,
        comment: String?,
        giftId: String,
        extraOne: String?,
        extraTwo: String?,
        extraThree: String?
    ): Observable<List<SendGiftResult>> {
        return wsMessageHandler.executeRequest(
            ApiAction.MULTISEND_GIFT,
            MultisendGiftParams(users, comment, giftId, extraOne, extraTwo, extraThree)
        )
    }

    override fun submitPromocode(promocode: String): Observable<SubmitPromocodeResult> {
        return wsMessageHandler.executeRequest(ApiAction.SUBMIT_PROMOCODE, SubmitPromocodeParams(promocode))
    }

    override fun getGift(giftId: String): Observable<Gift> {
        return wsMessageHandler.executeRequest(ApiAction.GET_GIFT, GiftIdParams(giftId))
    }

    /**
     * Wish and unwish send the same GiftIdParams body and differ only in the action they use.
     */
    override fun wishGift(giftId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.GIFT_WISH, GiftIdParams(giftId))
    }

    override fun unwishGift(giftId: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.GIFT_UNWISH, GiftIdParams(giftId))
    }

    override fun getGiftWishlist(userId: String): Observable<List<Gift>> {
        return wsMessageHandler.executeRequest(ApiAction.GET_GIFT_WISHLIST, UserIdParams(userId))
    }

    override fun getGiftListForTalkRequest(): Observable<List<Gift>> =
        wsMessageHandler.executeRequest(ApiAction.GET_GIFT_LIST_FOR_TALK_REQUEST, Any())

    /**
     * Every subscription attaches its own filter to the shared eventUpdates stream. If a matching
     * event carries content of another type, the cast throws, and that error ends this
     * subscriber's stream.
     */
    override fun getPaidFeaturesUpdatedEvents(): Observable<PaidFeatures> =
        wsMessageHandler.eventUpdates.filter { request ->
            request.action == ApiAction.PAID_FEATURES_UPDATED
        }.map { request ->
            request.content as PaidFeatures
        }

    override fun getOwnUserGiftsUpdatedEvents(): Observable<ReceivedUserGifts> =
        wsMessageHandler.eventUpdates.filter { request ->
            request.action == ApiAction.USER_GIFTS_UPDATED
        }.map { request ->
            request.content as ReceivedUserGifts
        }

    override fun getShowGiftPromoPopupEvents(): Observable<GiftPromoPopupData> =
        wsMessageHandler.eventUpdates.filter { request ->
            request.action == ApiAction.GIFTS_POPUP
        }.map { request ->
            request.content as GiftPromoPopupData
        }

    /**
     * Unlike the other event streams, this payload is taken as a raw JsonObject, and the
     * GiftUpdatedEvent is then built from that JSON rather than cast directly.
     */
    override fun getGiftUpdatedEvents(): Observable<GiftUpdatedEvent> {
        return wsMessageHandler.eventUpdates
            .filter { request ->
                request.action == ApiAction.GIFT_UPDATED
            }
            .map { request ->
                request.content as JsonObject
            }
            .map { json ->
                GiftUpdatedEvent(json)
            }
    }

    override fun getNewGiftCounterUpdatedEvents(): Observable<NewGiftCounterUpdatedEvent> =
        wsMessageHandler.eventUpdates.filter { request ->
            request.action == ApiAction.NEW_GIFT_COUNTER_UPDATED
        }.map { request ->
            request.content as NewGiftCounterUpdatedEvent
        }

    /**
     * Sends a gift to a user rather than to a talk. The caller-supplied scenario string is passed
     * along with the optional text.
     */
    override fun sendGift(userId: String, giftId: String, text: String?, scenario: String): Observable<Message> {
        return wsMessageHandler.executeRequest(ApiAction.SEND_GIFT, SendGiftParams(userId, giftId, text, scenario))
    }
}
