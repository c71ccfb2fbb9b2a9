/*
 * Backs a poll editing screen: it fills EditPollActivity with the title and options, enforces the
 * length and count limits, and enables saving only for a valid poll. On bind it registers a
 * section under a random 12-character pollId, requests takeoff status and subscribes to paid
 * feature updates. onDestroy undoes these. The lateinit paidFeatures must be set before bindView
 * reaches its final calls, and takeoffStatus before showSubscriptionPopup, or Kotlin throws
 * UninitializedPropertyAccessException. The presenter's options strings and the view's option
 * views are kept paired index by index.
 */
package unnamed

import rx.Subscription
import android.view.View
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.attachments.EditPollActivity
import kotterknife.bindView

class PollEditorPresenter(
    private val eventTracker: AnalyticsSender,
    private val paidFeaturesSource: AuthRepository,
    val preferences: AppPreferences,
    private val eventLogger: FilterListController,
    private val paidFeaturesHolder: BillingRepository,
    title: String,
    options: ArrayList<String>
) : BasePresenter<EditPollActivity>() {

    val options: ArrayList<String> = options
    private val isCreating: Boolean = true
    private var hasPaidFeatures: Boolean = false
    private val pollId: String = RandomStrings.generate(12)

    private var paidFeaturesSubscription: Subscription? = null
    private var profileSubscription: Subscription? = null
    lateinit var paidFeatures: PaidFeatures
    lateinit var takeoffStatus: TakeoffStatus
    private var promoShown: Boolean = false
    var title: String = title
    val initialTitle: String = title
    /**
     * A copy taken at construction, so later edits to options leave it unchanged.
     */
    val initialOptions: List<String> = options.toList()

    override fun bindView() {
        if (isCreating) {
            // The section is keyed by pollId and removed again in onDestroy.
            eventLogger.addSingleItem(pollId, pollId, "poll_editor")
            RequestExecutor.execute(
                paidFeaturesSource.takeoffStatus(),
                EditPollOptionPoller(this, 0),
                null,
                null,
                false,
                false,
                true,
                62
            )
            // Dropping any earlier subscription first keeps a repeated bindView from leaving two
            // listeners on paidFeaturesUpdates.
            paidFeaturesSubscription?.unsubscribe()
            paidFeaturesSubscription = paidFeaturesHolder.paidFeaturesUpdates.subscribe(
                CallbackWrapper(10, this::onNewPaidFeatures)
            )
        }
        (view as? EditPollActivity)?.apply {
            val pollTitle = this@PollEditorPresenter.title
            val pollOptions = this@PollEditorPresenter.options
            // Limits: title length, option length and number of options
            maxTitleLength = 255
            // These values match the checks in updateSaveEnabled (255 and 100) and the cap in
            // addOption (10).
            maxOptionLength = 100
            maxOptionsCount = 10
            titleInput.setText(pollTitle)
            updateTitleCounter()
            // Clearing the view's list and container before rebuilding keeps a second bind from
            // duplicating option views.
            options.clear()
            optionsContainerView.removeAllViews()
            for (option in pollOptions) {
                val optionView = createOptionView(option)
                options.add(optionView)
                optionsContainerView.addView(optionView)
            }
            updateOptionsHint()
        }
        // All three read paidFeatures, either directly or through the view.
        updateSaveEnabled()
        updateHintVisibility()
        showPromoBanner()
    }

    override fun onDestroy() {
        eventLogger.removeSection(pollId)
        paidFeaturesSubscription?.unsubscribe()
        profileSubscription?.unsubscribe()
        super.onDestroy()
    }

    fun addOption() {
        // Only below 10 options; the string list and the view list each grow by one, so their
        // indices stay paired.
        if (this.options.size < 10) {
            this.options.add("")
            (view as? EditPollActivity)?.apply {
                lv0.e(this@PollEditorPresenter.options)
                val view = createOptionView("")
                this.options.add(view)
                optionsContainerView.addView(view)
                view.focusInputEnd()
                updateOptionsHint()
            }
        }
    }

    fun showSubscriptionPopup(action: SubscriptionAction) {
        (view as? EditPollActivity)?.apply {
            // Onboarding mode needs a template in paidFeatures and no HTML_POS_ONBOARDING_ONLY
            // group in takeoffStatus.
            val isOnboarding = paidFeatures.hasTemplate() &&
                    takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY).not()
            openSubscriptionPayPopup(isOnboarding, action)
        }
    }

    fun updateHintVisibility() {
        (view as? EditPollActivity)?.apply {
            paidFeatures.activeSub.let {
                // The hint shows only for an active subscription that is not cancelled and whose
                // POLLS hint has not been marked shown.
                featureHintView.visibility = if (
                    it != null &&
                    it.isCancelled.not() &&
                    preferences.isFeatureHintShown(FeatureName.POLLS).not()
                ) View.VISIBLE
                else View.GONE
            }
        }
    }

    fun showPromoBanner() {
        val activeSubCloned = paidFeatures.activeSub?.copy()?.takeIf {
            // Seconds until expiry: an expiry 3 days ahead gives 259200, below the 7-day 604800,
            // so a cancelled sub keeps the banner even if it was closed; an expired one gives a
            // negative value and also passes.
            val timeLeft = ((it.expire.toMillis(false) - System.currentTimeMillis()) / 1_000).toInt()
            it.isCancelled && (
                    timeLeft < 60 * 60 * 24 * 7 || preferences.isRestoreBannerClosed(FeatureName.POLLS).not()
                    )
        }
        // promoShown sends the analytics event once per presenter, while the banner's visibility
        // is still refreshed on every call.
        if (activeSubCloned != null && !promoShown) {
            val promoMap = mapOf<String, Any>(
                "promo_channel" to "client",
                "promo_scenario" to (
                        if (paidFeatures.activeSub?.isTrial == true) "restore_trial"
                        else "restore")
            )
            // The linked map keeps "scenario" first, followed by the two promo keys.
            val map = linkedMapOf<String, Any>(
                "scenario" to "polls"
            )
            map.putAll(promoMap)
            val job1 = eventTracker.sendAnalytics(
                "product_payment",
                "payment_action",
                "open_pre_popup",
                map
            )
            RequestExecutor.executeSilently(job1)
            promoShown = true
        }
        (view as? EditPollActivity)?.apply {
            if (activeSubCloned == null) {
                restoreSubBannerView.visibility = View.GONE
            } else {
                restoreSubBannerView.visibility = View.VISIBLE
                restoreSubBannerView.bind(FeatureName.POLLS, activeSubCloned)
            }
        }
    }

    fun updateSaveEnabled(): Boolean {
        val isTitleValid = title.isNotBlank() && title.length <= 255
        val isOptionsValid = options.count(String::isNotBlank)
        // Needs two or more non-blank options, none over 100 chars: ["Yes", "", "No"] counts 2 and
        // passes, given a valid title.
        val isSaveEnabled = isTitleValid && isOptionsValid > 1 && options.none { it.length > 100 }
        (view as? EditPollActivity)?.apply {
            this.doneEnabled = isSaveEnabled
            doneMenuItem?.isEnabled = isSaveEnabled
        }
        return isSaveEnabled
    }
}
