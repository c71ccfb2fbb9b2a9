/*
 * Runs the popup that spends coins to ignite, or prolong, a rocket on one topic with a chosen
 * background. On first attach it reads the local profile, subscribes to paid features and to topic
 * update events, loads the background list and shows the popup. Later attaches replay the cached
 * profile, topic, list, selection, state and balance to the new view. The main button ignites when
 * the coin balance covers the selected background's cost; otherwise it opens the top-up screen and
 * remembers to ignite once the top-up succeeds. Every change to currentState is pushed to the
 * view, and open and close analytics carry params decoded from promoJson.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.pay

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRocketBackgroundListUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetTopicUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.topic.IgniteRocketUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.foundation.extentions.getId
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.model.hasDesignFor
import com.brirelor.wakiex.presentation.mvp.contract.pay.IgniteRocketPopupContract.IIgniteRocketPopupPresenter
import com.brirelor.wakiex.presentation.mvp.contract.pay.IgniteRocketPopupContract.IIgniteRocketPopupView
import com.brirelor.wakiex.presentation.mvp.contract.pay.IgniteRocketPopupContract.State
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import rx.Subscription

class IgniteRocketPopupPresenter(
        private val igniteRocketUseCase: IgniteRocketUseCase,
        private val getRocketBackgroundListUseCase: GetRocketBackgroundListUseCase,
        private val getTopicUpdatedEventsUseCase: GetTopicUpdatedEventsUseCase,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val gson: Gson,
        private val appPreferences: AppPreferences,
        private var topic: Topic,
        private var selectedRocketBackground: RocketBackground?,
        private val promoJson: String?
) : MvpPresenter<IIgniteRocketPopupView>(), IIgniteRocketPopupPresenter {

    /**
     * Separates the one-time setup in onViewAttached from the replay done on each later attach.
     */
    private var firstStart: Boolean = true

    private lateinit var profile: Profile
    private lateinit var paidFeatures: PaidFeatures
    private var paidFeaturesSubscription: Subscription? = null

    private var rocketBackgroundList: List<RocketBackground>? = null
    /**
     * Set only by buttonClicked and cleared by topupClicked or by a top-up callback, so only a
     * top-up started from the main button leads to an automatic ignite.
     */
    private var shouldIgniteAfterToppingUp = false
    private val analyticsScenario: String = "rockets"

    private var additionalAnalyticsParams: Map<String, String>? = null
    /**
     * Makes hidePopup run once, so the close analytics and the view hide are not repeated when
     * close and a successful ignite both happen.
     */
    private var hiding = false

    /**
     * The setter forwards each assignment to the view, but a newly attached view gets the value
     * only through the explicit changeState call on re-attach.
     */
    private var currentState: State = State.ERROR
        set(currentState) {
            field = currentState
            view?.changeState(currentState)

        }

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            // profile and paidFeatures are lateinit and are read a few lines below, so both the
            // profile use case and the paid-features stream must deliver their values before
            // view.init runs, or that access throws.
            getLocalProfileUseCase.executeBy({ this.profile = it!! })
            initAdditionalAnalyticsParams()

            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe { onNewPaidFeatures(it) }
            view?.init(profile, paidFeatures.getFirstRocket())
            view?.updateTopic(topic, selectedRocketBackground)

            getTopicUpdatedEventsUseCase.executeBy({ onTopicUpdatedEvent(it) })

            loadRocketBackgroundList()
            showPopup()
        } else {
            view?.init(profile, paidFeatures.getFirstRocket())
            view?.updateTopic(topic, selectedRocketBackground)
            rocketBackgroundList?.let {
                view?.setRocketBackgroundList(it)
                selectedRocketBackground?.let { view?.setRocketBackgroundSelected(it) }
            }
            view?.changeState(currentState)
            updateCoinBalance()
            showPopup()
        }

        sendPaymentAnalytics("open_pre_popup", mapOf("topic_id" to topic.id))
    }

    /**
     * Events without an id, or for another topic, are ignored; a matching one updates the shared
     * topic object in place and redraws it with the current background.
     */
    private fun onTopicUpdatedEvent(event: TopicUpdatedEvent) {
        val updatedJson = event.jsonObject
        val updatedTopicId = updatedJson.getId() ?: return

        if (topic.id == updatedTopicId) {
            topic.populateFromJson(updatedJson, gson)
            view?.updateTopic(topic, selectedRocketBackground)
            view?.changeState(currentState)
        }
    }

    override fun onDestroy() {
        // Both subscriptions are released here; the topic events use case is unsubscribed through
        // the use case itself.
        paidFeaturesSubscription?.unsubscribe()
        getTopicUpdatedEventsUseCase.unsubscribe()
    }

    override fun closeClicked() {
        hidePopup(false)
    }

    override fun topupClicked() {
        shouldIgniteAfterToppingUp = false
        appPreferences.setDeepLinkAnalyticsParams(promoJson)
        // With nothing selected the top-up screen is opened with a cost of 0.
        view?.openInappRocketScreen(selectedRocketBackground?.cost ?: 0)
    }

    override fun retryClicked(): Unit = loadRocketBackgroundList()

    override fun backgroundClicked(rocketBackground: RocketBackground) {
        // Clicking the background that is already selected, matched by id, changes nothing.
        if (selectedRocketBackground?.id != rocketBackground.id) {
            selectedRocketBackground = rocketBackground

            view?.updateTopic(topic, rocketBackground)
            view?.setRocketBackgroundSelected(rocketBackground)
        }
    }

    override fun buttonClicked() {
        shouldIgniteAfterToppingUp = true

        // For example, a balance of 50 and a cost of 30 ignites at once, while a balance of 20
        // opens the top-up screen asking for 30.
        if (paidFeatures.coinBalance >= selectedRocketBackground!!.cost) {
            igniteRocket()
        } else {
            appPreferences.setDeepLinkAnalyticsParams(promoJson)
            view?.openInappRocketScreen(selectedRocketBackground!!.cost)
        }
    }

    override fun balanceToppedUpSuccessfully() {
        if (shouldIgniteAfterToppingUp) {
            shouldIgniteAfterToppingUp = false
            // The balance is checked again; if it is still short, the flag is already cleared, so
            // nothing happens until the button is pressed again.
            if (paidFeatures.coinBalance >= selectedRocketBackground!!.cost) {
                igniteRocket()
            }
        }
    }

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        // Null emissions keep the previously stored paid features.
        paidFeatures ?: return

        this.paidFeatures = paidFeatures

        updateCoinBalance()
    }

    private fun updateCoinBalance() {
        view?.updateCoinBalance(paidFeatures.coinBalance)
    }

    private fun showPopup() {
        view?.showPopup()
    }

    private fun hidePopup(animated: Boolean) {
        if (!hiding) {
            hiding = true
            sendPaymentAnalytics("close_pre_popup", mapOf("topic_id" to topic.id))
            view?.hidePopup(animated)
        }
    }

    private fun loadRocketBackgroundList() {
        // Prevents a second request, for example from retryClicked, while one is in flight.
        if (currentState == State.LOADING) return
        currentState = State.LOADING

        getRocketBackgroundListUseCase.executeBy({ list ->
            val validList = list.filter { hasDesignFor(it) }
            rocketBackgroundList = validList

            // A background passed into the constructor stays selected even if it is not in the
            // filtered list.
            if (selectedRocketBackground == null) {
                // Needs at least one valid background; an empty list after filtering is shown as an
                // error.
                selectedRocketBackground = validList.firstOrNull() ?: run {
                    currentState = State.ERROR
                    return@executeBy
                }
                view?.updateTopic(topic, selectedRocketBackground)
            }

            view?.setRocketBackgroundList(validList)
            view?.setRocketBackgroundSelected(selectedRocketBackground!!)

            currentState = State.CONTENT
        }, {
            currentState = State.ERROR
        })
    }

    private fun igniteRocket() {
        // Guards against a repeated tap starting a second request; on failure the state returns to
        // CONTENT so the button can be used again.
        if (currentState === State.IGNITING) return
        currentState = State.IGNITING

        // A topic that already has a rocket gets it prolonged
        val wasProlonged = topic.rocket != null

        igniteRocketUseCase.init(topic.id, selectedRocketBackground!!.id)
        igniteRocketUseCase.executeBy({
            if (wasProlonged) {
                view?.showRocketProlongedToast()
            }
            // Success closes the popup animated; the state stays IGNITING, so no further ignite
            // can start.
            hidePopup(true)
        }, {
            currentState = State.CONTENT
        })
    }

    private fun sendPaymentAnalytics(action: String, params: Map<String, String>?) {
        // Later puts overwrite earlier keys, so the caller's params override scenario and the
        // promo params override both; a promo map holding topic_id replaces the real topic id.
        val fullParams = mutableMapOf("scenario" to analyticsScenario)
        params?.let { fullParams.putAll(it) }
        additionalAnalyticsParams?.let { fullParams.putAll(it) }

        sendAnalyticsUseCase.init("product_payment", "payment_action", action, fullParams)
        sendAnalyticsUseCase.executeSilently()
    }

    private fun initAdditionalAnalyticsParams() {
        // promoJson is Base64-encoded JSON of string pairs; any failure to decode or parse is only
        // printed and leaves the extra params null, so analytics are sent without them.
        promoJson ?: return

        try {
            val decodedParams = Base64.decode(promoJson, Base64.DEFAULT)
            val jsonParams = String(decodedParams)
            val mapType = object : TypeToken<Map<String, String>>() {}.type
            additionalAnalyticsParams = gson.fromJson(jsonParams, mapType)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }


}
