/*
 * Drives a one-shot gift promo popup. On the first view attachment it logs an "open_pre_popup"
 * analytics event with the author id and scenario, then shows the popup with the injected data;
 * later attachments do nothing. Close requests hide the popup at most once. The action button
 * passes the popup's author and gift to the gift sender screen under the "gifts_by_popup"
 * scenario, and a successful send is reported as a toast.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.gifts

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftPromoPopupContract.IGiftPromoPopupPresenter
import com.brirelor.wakiex.presentation.mvp.contract.gifts.GiftPromoPopupContract.IGiftPromoPopupView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

/**
 * Presenter for gift promo popup
 */
class GiftPromoPopupPresenter(
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val popupData: GiftPromoPopupData
) : MvpPresenter<IGiftPromoPopupView>(), IGiftPromoPopupPresenter {

    companion object

    /**
     * Set by hidePopup so that repeated close clicks do not ask the view to hide again.
     */
    private var hiding = false
    /**
     * Makes the analytics event and showPopup run once per presenter instance, even if the view
     * attaches again.
     */
    private var firstStart = true

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            sendPaymentAnalytics("open_pre_popup", mapOf(
                    "user_id" to popupData.author.id,
                    "scenario" to popupData.scenario
            ))

            view?.showPopup(popupData)
        }
    }

    override fun onDestroy() {
    }

    override fun closeClicked() {
        if (hiding) return
        hidePopup()
    }

    override fun buttonClicked() {
        view?.openGiftSenderScreen(popupData.author, popupData.gift, "gifts_by_popup")
    }

    override fun onGiftSentSuccessfully() {
        view?.showGiftSentSuccesfullyToast()
    }

    private fun hidePopup() {
        hiding = true
        view?.hidePopup()
    }

    private fun sendPaymentAnalytics(eventName: String, values: Map<String, String>) {
        // The use case is configured by init and then run, so init must stay before
        // executeSilently for this event's name and values to be the ones sent.
        sendAnalyticsUseCase.init(
                "product_payment",
                "payment_action",
                eventName,
                values
        )
        sendAnalyticsUseCase.executeSilently()
    }

}
