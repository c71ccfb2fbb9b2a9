/*
 * Drives a gift-picking list screen. It shows the gift list, loads the profile and the current
 * talk-request autogift from the server, follows the paid-feature and gift-update streams, and
 * lets the user pick a gift and toggle a check state. loadData does the one-time wiring on its
 * first call, guarded by firstLoad, and on later calls only pushes cached state back to the view.
 * The autogift is read through loadAutogift, whose requested flag blocks overlapping reads, and
 * written through saveAutogift. Every view call goes through a nullable cast, so the presenter
 * keeps running while no view is attached.
 */
package unnamed

import com.brirelor.wakiex.data.datastore.`TalkDataStoreImpl$getTalkRequestAutogift$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.datastore.`TalkDataStoreImpl$setTalkRequestAutogift$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.OptionalIdParams
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import com.brirelor.wakiex.data.repository.TalkRepository
import rx.Subscription as SubscriptionHandle

class GiftRequestPresenter(
    private val talkRepository: TalkRepository,
    private val profileManager: ProfileManager,
    private val giftManager: GiftManager,
    private val analyticsSender: AnalyticsSender,
    private val analyticsTracker: AnalyticsTracker,
    private val billingRepository: BillingRepository,
    private val user: User,
) : BaseLoadableState<GiftsView>(), ListScreen {

    var savedGift: Gift? = null
    var firstLoad: Boolean = true
    /**
     * Starts CHECKED; toggleCheckState moves it by ordinal, and loadData applies it again to a
     * view that comes back.
     */
    var checkState: CheckState = CheckState.CHECKED
    /**
     * Holds the paid-features subscription made on first load, so that onDestroy can unsubscribe
     * it.
     */
    var profileSubscription: SubscriptionHandle? = null
    /**
     * Read on every loadData call while a view is attached, so it must be assigned by then or the
     * lateinit read throws.
     */
    lateinit var profile: Profile
    var selectedGift: Gift? = null
    /**
     * Read only on the later-call path of loadData, so it must be assigned before the second call
     * or the lateinit read throws.
     */
    lateinit var paidFeatures: PaidFeatures
    private val giftList: ArrayList<Any?> = ArrayList()
    var hasAutogift: Boolean = false
    var requested: Boolean = false
    var flagUnused: Boolean = false

    override fun loadNextPage() {
    }

    override fun loadData() {
        (view as GiftsView?)?.showItems(giftList, false)
        // The first call does the one-time setup and flips firstLoad first, so the setup runs
        // once; later calls only restore checkState and the gift feature on the view.
        if (firstLoad) {
            firstLoad = false
            RequestExecutor.execute(
                profileManager.profileStore.getProfile(),
                GiftRequestCallback(this, 0), null, null, false, false, true, 62)

            val paidFeaturesUpdates = billingRepository.paidFeaturesUpdates
            val onNewPaidFeatures = FunctionRefHandler(1, this, GiftRequestPresenter::class.java, "onNewPaidFeatures",
                "onNewPaidFeatures(Lcom/brirelor/wakiex/domain/model/pay/PaidFeatures;)V", 0, 13)
            // Paid-feature updates reach onNewPaidFeatures through a method reference; the stored
            // handle is what onDestroy stops.
            profileSubscription = paidFeaturesUpdates.subscribe(BillingHandler(6, onNewPaidFeatures))
            val subscriptions = arrayOf(RequestExecutor.execute(
                giftManager.giftUpdates(),
                FunctionRefHandler(1, this, GiftRequestPresenter::class.java, "onGiftUpdatedEvent",
                    "onGiftUpdatedEvent(Lcom/brirelor/wakiex/domain/model/event/GiftUpdatedEvent;)V", 0, 14),
                null, null, false, false, false, 126))
            // The gift-update stream goes through Subscription2.addAll and not into
            // profileSubscription, so the unsubscribe in onDestroy's own body does not cover it.
            Subscription2.addAll(*subscriptions)
            loadAutogift()
            val params = mapOf("scenario" to "gift_request")
            RequestExecutor.submit(analyticsSender.trackEvent("product_payment", "payment_action", "gifts_list", params))
        } else {
            (view as GiftsView?)?.setCheckState(checkState)
            (view as GiftsView?)?.setGiftFeature(paidFeatures.giftFeature)
        }

        val gv = view as GiftsView?
        if (gv != null) {
            AvatarUtils.loadAvatar(gv.avatarView, profile)
        }

        // showResult is chosen only when hasAutogift is true and the first condition fails;
        // loadAutogift sets hasAutogift to false each time it starts a read.
        if (requested && i1.isEmpty()) {
            (view as GiftsView?)?.showState(false)
        } else if (hasAutogift) {
            (view as GiftsView?)?.showResult()
        } else {
            (view as GiftsView?)?.showState(true)
        }
    }

    override fun reload() {
        // Delegates to loadAutogift, so a reload does nothing while requested is still true.
        loadAutogift()
    }

    override fun onDestroy() {
        profileSubscription?.unsubscribe()
        super.onDestroy()
    }

    override fun onItemClick(item: Any) {
        // Items must be Gift instances, since anything else fails the cast; the choice is only
        // stored and shown, not sent to the server.
        val gift = item as Gift
        selectedGift = gift
        val gv = view as GiftsView?
        gv?.setSelectedGift(gift)
    }

    fun toggleCheckState() {
        val cl: CheckState
        // Ordinal 0 becomes UNCHECKED and 1 becomes CHECKED. For example, a toggle at ordinal 2
        // clears savedGift, sends a null id to remove the server autogift, clears it on the view,
        // then lands on UNCHECKED.
        when (checkState.ordinal) {
            0 -> {
                cl = CheckState.UNCHECKED
            }
            1 -> {
                cl = CheckState.CHECKED
            }
            2 -> {
                savedGift = null
                saveAutogift(null)
                val gv = view as GiftsView?
                gv?.clearAutogift()
                cl = CheckState.UNCHECKED
            }
            else -> {
                // Any other ordinal is reported through DebugLog and returns before checkState or
                // the view change.
                DebugLog.throwUnexpected()
                return
            }
        }

        checkState = cl
        val gv = view as GiftsView?
        gv?.setCheckState(cl)
    }

    fun loadAutogift() {
        // While requested is true, a second call returns without sending another request.
        if (requested) {
            return
        }

        requested = true
        // Drops the previous result and calls showState(false) before the request goes out.
        hasAutogift = false
        val gv = view as GiftsView?
        gv?.showState(false)
        val request = talkRepository.dataStore.apiClient.executeRequest(ApiMethod.GET_TALK_REQUEST_AUTOGIFT, Any(), true, `TalkDataStoreImpl$getTalkRequestAutogift$$inlined$executeRequest$default$1`())
        RequestExecutor.execute(request, GiftRequestCallback(this, 1), GiftRequestCallback(this, 2), null, false, false, false, 124)
    }

    fun saveAutogift(gift: Gift?) {
        // A null gift gives a null id in OptionalIdParams; toggleCheckState relies on this to
        // remove the autogift.
        val id = gift?.id
        val request = talkRepository.dataStore.apiClient.executeRequest(ApiMethod.SET_TALK_REQUEST_AUTOGIFT, OptionalIdParams(id), true, `TalkDataStoreImpl$setTalkRequestAutogift$$inlined$executeRequest$default$1`())
        // The write's outcome goes only to ErrorHandler instances, so no field of this presenter
        // is updated from the response.
        RequestExecutor.execute(request, ErrorHandler(23), ErrorHandler(24), null, false, false, false, 124)
    }
}
