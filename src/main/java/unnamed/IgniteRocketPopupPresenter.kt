/*
 * Presents the rocket-ignition popup. On first attach it reads the profile, decodes the optional
 * Base64 JSON analytics parameters, subscribes to paid-feature and topic updates, loads the rocket
 * background list and fades the content in. On later attaches it redraws the cached cost,
 * previews, state and balance on the new view. igniteRocket sends the ignite request and pushes
 * the returned topic into kind.topicsSubject, while closePopup slides the popup away and finishes
 * the activity. The state field lets loadRocketData and igniteRocket drop repeated calls, and the
 * view's pulseAnimator lets fadeIn and closePopup cancel each other's running animation.
 */
package unnamed

import android.app.Activity
import android.animation.ObjectAnimator
import android.util.Base64
import android.view.Gravity
import android.widget.FrameLayout
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.IgniteRocketParams
import com.brirelor.wakiex.domain.model.event.TopicUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.pay.IgniteRocketPopupActivity
import kotlin.text.Charsets
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import rx.Subscription

class IgniteRocketPopupPresenter(
    private val kind: TopicRemoteSource,
    private val userRepository: DataRepository,
    private val analytics: AnalyticsSender,
    private val eventBus: GiftsInteractor,
    private val gson: ChatSession,
    private val preferences: AppPreferences,
    val topic: Topic,
    var background: RocketBackground?,
    private val encodedParams: String?
) : BasePresenter<IgniteRocketPopupView>(), PresenterHolder {

    /**
     * Sent as the "scenario" parameter of every analytics event built in trackEvent.
     */
    private val scenario = "rockets"

    /**
     * Separates the first attach, which sets up subscriptions and loading, from later attaches,
     * which only redraw the view from fields kept here.
     */
    private var initialLoad: Boolean = true
    private lateinit var profile: Profile
    private lateinit var paidFeatures: PaidFeatures
    /**
     * When non-null on a later attach, these previews are rendered again together with the
     * selected background's cost.
     */
    private var pendingItems: ArrayList<Any>? = null
    /**
     * Any value other than LOADING lets the first loadRocketData call through, since
     * loadRocketData and igniteRocket each return early when the state already matches their own.
     */
    private var state: IgnitionState = IgnitionState.ERROR

    private var closing: Boolean = false // to prevent multiple popup closing animations
    private var dismissed: Boolean = false

    /**
     * Holds the paid-feature updates subscription, which onDestroy releases; the topic-update
     * subscription is handed to SubscriptionUtils.add instead.
     */
    private var subscription: Subscription? = null
    /**
     * Decoded from encodedParams and merged last in trackEvent, so its keys override both the
     * scenario key and any per-event keys.
     */
    private var analyticsParams: Map<String, Any>? = null

    override fun onViewAttached() {
        if (initialLoad) {
            initialLoad = false

            RxUtils.subscribe(userRepository.dataStore.getProfile(), {
                profile = it
            }, null, null, false, false, true, 62)

            // encodedParams holds Base64 text of a UTF-8 JSON object. A decode or parse failure is
            // only printed and leaves analyticsParams null, so events are then sent without the
            // extra keys.
            if (encodedParams != null) {
                try {
                    val params = Base64.decode(encodedParams, Base64.DEFAULT)
                    val str = String(params, Charsets.UTF_8)
                    analyticsParams = gson.populateFromJson(str, object : TypeToken<Map<String, Any>>() {}.type)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            // Each later balance change is stored in paidFeatures and written to the balance text.
            subscription = eventBus.paidFeaturesUpdates.subscribe(::onNewPaidFeatures)

            (view as IgniteRocketPopupActivity?)?.apply {
                val profile = this@IgniteRocketPopupPresenter.profile
                val paidFeatures = this@IgniteRocketPopupPresenter.paidFeatures

                this.profile = profile
                rocket = paidFeatures.rocket
            }
            (view as IgniteRocketPopupActivity?)?.updateCost(topic, background)

            // Every topic update reaches onTopicUpdatedEvent, which passes on only those for this
            // popup's topic.
            SubscriptionUtils.add(
                RxUtils.subscribe(kind.getTopicUpdatedEvents(), ::onTopicUpdatedEvent, null, null, false, false, false, 126)
            )

            // loadRocketData sets LOADING and renders it on the view before the content starts to
            // fade in.
            loadRocketData()
            fadeIn()

        } else {
            (view as IgniteRocketPopupActivity?)?.apply {
                val profile = this@IgniteRocketPopupPresenter.profile
                val paidFeatures = this@IgniteRocketPopupPresenter.paidFeatures

                this.profile = profile
                rocket = paidFeatures.rocket
            }
            (view as IgniteRocketPopupActivity?)?.updateCost(topic, background)

            // Previews are rendered only if items were kept, and the background's cost is
            // refreshed only together with them.
            pendingItems?.let { items ->
                (view as IgniteRocketPopupActivity?)?.renderPreviews(items)
                background?.let {
                    (view as IgniteRocketPopupActivity?)?.updateCost(it)
                }
            }
            (view as IgniteRocketPopupActivity?)?.renderState(state)
            updateCountText()
            fadeIn()

        }
        // Sent on first and later attaches alike, so each reattach is also counted as an open.
        trackEvent("open_pre_popup", mapOf("topic_id" to topic.id))
    }

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures) {
        this.paidFeatures = paidFeatures
        updateCountText()
    }

    /**
     * Events for other topics are ignored. For a match, the view gets the updated topic together
     * with the current background.
     */
    private fun onTopicUpdatedEvent(event: TopicUpdatedEvent) {
        if (event.topic.id == topic.id) {
            (view as IgniteRocketPopupActivity?)?.updateCost(event.topic, background)
        }
    }

    /**
     * Only the paid-feature subscription is released here.
     */
    override fun onDestroy() {
        subscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * @param withResult whether the popup finishes with [Activity.RESULT_OK].
     */
    fun closePopup(withResult: Boolean) {
        // closing is never reset, so after the first call every later call returns at once,
        // whatever withResult it carries.
        if (closing) {
            return
        }
        closing = true

        trackEvent("close_pre_popup", mapOf("topic_id" to topic.id))

        (view as IgniteRocketPopupActivity?)?.apply {
            // Content that never faded in (alpha 0) has nothing to slide away, so the activity
            // finishes immediately.
            if (contentView.alpha == 0f) {
                if (withResult) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            } else {
                val popup = popupView
                val closedY = closedTranslationY
                val finishAction = IgniteRocketFinishAction(this, withResult, 0)

                // Cancels whatever animation pulseAnimator holds, such as a running fade-in,
                // before storing the close animation in its place.
                val previousAnimator = pulseAnimator
                if (previousAnimator != null) {
                    pulseAnimator = null
                    previousAnimator.cancel()
                }
                val params = popup.layoutParams as? FrameLayout.LayoutParams
                // A vertically centered popup slides only half of the remaining height
                val targetY = if (((params?.gravity ?: 0) and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                    // Example: closedY 400 and content height 1000 give 400 + (1000 - 400) / 2 =
                    // 700. Any other vertical gravity, or layout params that are not FrameLayout
                    // ones, uses closedY unchanged.
                    closedY + (contentView.height - closedY) / 2.0f
                } else {
                    closedY
                }
                val closeAnimation = ObjectAnimator.ofFloat(popup, "translationY", targetY)
                closeAnimation.duration = 250L
                closeAnimation.interpolator = closeInterpolator
                // The finish action built from withResult is handed to the animation listener
                // instead of running here.
                closeAnimation.addListener(PopupAnimatorListener(this, popup, finishAction, 8))
                closeAnimation.start()

                // Stored so that a later fadeIn can cancel this close animation.
                pulseAnimator = closeAnimation
            }
        }
    }

    /**
     * Ignites a rocket on the topic with the selected background, unless ignition is already running.
     */
    fun igniteRocket() {
        // Repeated taps while a request is running do nothing.
        if (state == IgnitionState.IGNITING) {
            return
        }
        setState(IgnitionState.IGNITING)


        val topic = topic
        // Whether the topic already had a rocket is read before the request and passed to
        // StateCallback.
        val ignitionVideoAttached = topic.rocket != null

        val topicId = topic.id
        // A background must be selected, since it is dereferenced with !!.
        val backgroundId = background!!.id
        val request = kind.dataStore.apiClient.executeRequest(
            ApiMethod.IGNITE_ROCKET, IgniteRocketParams(topicId, backgroundId), true,
            object : TypeToken<Topic>() {}
        )

        // doOnNext pushes each returned topic into kind.topicsSubject before the downstream
        // callbacks receive it, so other subscribers of that subject see the ignited topic.
        RxUtils.subscribe(
            request.doOnNext(kind.topicsSubject::onNext), StateCallback(ignitionVideoAttached, this, 13), ActionWrapper(
                this,
                3
            ), null, false, false, false, 124
        )
    }

    private fun loadRocketData() {
        // Skips a second load while one is in progress. Setting LOADING first also renders it on
        // the view.
        if (state == IgnitionState.LOADING) {
            return
        }
        setState(IgnitionState.LOADING)

        RxUtils.subscribe(
            kind.getRocketBackgroundList(), ActionWrapper(
                                this,
                                1
                            ), ActionWrapper(
                                this,
                                2
                            ), null, false, false, false, 124
        )
    }

    /**
     * Parameters are put in this order: scenario, then the event params, then analyticsParams, and
     * a later put wins on an equal key. Example: event params {topic_id: 5} and analyticsParams
     * {scenario: "x"} send scenario "x" with topic_id 5.
     */
    private fun trackEvent(action: String, params: Map<String, Any>?) {
        val fullParams = mutableMapOf<String, Any>("scenario" to scenario).also {
            params?.run { it.putAll(this) }
            analyticsParams?.run { it.putAll(this) }
        }
        // Fire-and-forget: the result of the send is not observed.
        RxUtils.subscribeAndForget(analytics.sendAnalytics("product_payment", "payment_action", action, fullParams))
    }

    /**
     * The state is stored even when no view is attached, so onViewAttached can render it on a
     * later attach.
     */
    private fun setState(newState: IgnitionState) {
        state = newState
        (view as IgniteRocketPopupActivity?)?.renderState(state)
    }

    private fun fadeIn() {
        (view as IgniteRocketPopupActivity?)?.apply {
            val content = contentView
            val onShown = TopicCreateCallback(this, 1)

            val previousAnimator = pulseAnimator
            if (previousAnimator != null) {
                pulseAnimator = null
                previousAnimator.cancel()
            }
            // Animates alpha from its current value to 1 over 150 ms. closePopup checks for alpha
            // 0 to decide whether to animate at all.
            val fadeInAnimation = ObjectAnimator.ofFloat(content, "alpha", 1.0f)
            fadeInAnimation.duration = 150L
            fadeInAnimation.interpolator = openInterpolator
            fadeInAnimation.addListener(PopupAnimatorListener(this, content, onShown, 9))
            fadeInAnimation.start()

            pulseAnimator = fadeInAnimation
        }
    }

    /**
     * Shows the current coin balance.
     */
    private fun updateCountText() {
        (view as IgniteRocketPopupActivity?)?.apply {
            val paidFeatures = this@IgniteRocketPopupPresenter.paidFeatures
            // Reading the lateinit paidFeatures before its first assignment throws.
            balanceView.text = paidFeatures.coinBalance.toString()
        }
    }

}
