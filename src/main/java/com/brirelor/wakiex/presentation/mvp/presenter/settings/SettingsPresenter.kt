/*
 * Drives the settings screen. It loads the locally stored profile, keeps an editable copy of its
 * settings and pushes the values to the view. Clicks either open other screens or change a
 * setting, which is shown at once and then saved. It also restores store purchases: it collects
 * them from the billing manager, sends them to the server and may offer a subscription transfer.
 * One-time setup runs on the first onViewAttached and is undone in onDestroy. Handlers read the
 * lateinit profile, settings and paidFeatures fields, so these must have been assigned by
 * loadLocalProfile and the paid-features observer before any click arrives.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.settings

import android.content.ClipData
import android.content.ClipboardManager

import com.android.billingclient.api.Purchase
import com.brirelor.android.R
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.LogoutUseCase
import com.brirelor.wakiex.domain.interactor.pay.RestorePaymentsUseCase
import com.brirelor.wakiex.domain.interactor.pay.TransferSubscriptionUseCase
import com.brirelor.wakiex.domain.interactor.tools.UpdateZendeskDataUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileSettings
import com.brirelor.wakiex.domain.model.users.profile.StartupScreenSetting
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.BrirelorDeepLinks
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.helper.pay.sku
import com.brirelor.wakiex.presentation.mvp.contract.settings.SettingsContract.ISettingsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.SettingsContract.ISettingsView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.talk.TalkSessionManager

import rx.Subscription

import timber.log.Timber

class SettingsPresenter constructor(
    private val getLocalProfileUseCase: GetLocalProfileUseCase,
    private val saveProfileUseCase: SaveProfileUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val restorePaymentsUseCase: RestorePaymentsUseCase,
    private val transferSubscriptionUseCase: TransferSubscriptionUseCase,
    private val sendAnalyticsUseCase: SendAnalyticsUseCase,
    private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
    private val updateZendeskDataUseCase: UpdateZendeskDataUseCase,
    private val wsMessageHandler: WsMessageHandler,
    private val appPreferences: AppPreferences,
    private val navigationManager: INavigationManager,
    private val billingManager: IBillingManager,
    private val paidFeaturesManager: IPaidFeaturesManager,
    private val clipboardManager: ClipboardManager,
    private val talkSessionManager: TalkSessionManager
) : MvpPresenter<ISettingsView>(), ISettingsPresenter {

    /**
     * Used as both the screen id and the tag when registering with navigationManager, and again to
     * remove the screen in onDestroy.
     */
    private val screenKey = StringGenerator(12).nextString()
    /**
     * Separates the one-time setup on the first attach from later attaches, which only refresh
     * what is shown.
     */
    private var firstStart = true

    /**
     * ownProfile and settings are assigned only in loadLocalProfile, and paidFeatures only by the
     * paid-features observer; reading any of them earlier throws.
     */
    private lateinit var ownProfile: Profile
    private lateinit var settings: ProfileSettings
    private var paidFeaturesSubscription: Subscription? = null
    private lateinit var paidFeatures: PaidFeatures
    private lateinit var guidelinesUrl: String
    private lateinit var faqUrl: String
    /**
     * Null hides the mastermind guidelines entry, and onMastermindGuidelinesClick then does
     * nothing.
     */
    private var mastermindGuidelinesUrl: String? = null
    private var leaveFeedbackEnabled = false
    private var modApplicationEnabled = false
    private var startupScreenEnabled = true
    /**
     * Shared guard for restore and transfer, so a second tap is ignored until the current flow
     * clears it.
     */
    private var restoringPurchases = false
    /**
     * Set when no local profile exists; it is never reset to false.
     */
    private var isProfileInvalid = false

    // LIFECYCLE ---------------------------------------------------------------------------------

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            navigationManager.addScreen(screenKey, screenKey, "settings")

            // Null emissions are skipped, so paidFeatures keeps the last non-null value.
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe { paidFeatures ->
                if (paidFeatures != null) {
                    this.paidFeatures = paidFeatures
                    view?.onPremiumUpdated(paidFeatures.isPremium)
                }
            }

            loadLocalProfile()
            // Skips the takeoff-status and billing setup once loadLocalProfile has flagged the
            // profile as missing.
            if (isProfileInvalid) return

            getLocalTakeoffStatusUseCase.executeBy({
                // A null status leaves feedback and moderation disabled and startup enabled. The
                // moderation entry needs both the AB group and a modApplicationUrl on the profile.
                leaveFeedbackEnabled = it?.containsAbGroup(AbTestGroup.FEEDBACK_BUTTON) == true
                startupScreenEnabled = !(it?.containsAbGroup(AbTestGroup.MINIGAME_SHOW_ONBOARDING_3_TABS) == true)
                modApplicationEnabled = it?.containsAbGroup(AbTestGroup.SHOW_MODERATION_INVITE) == true &&
                        ownProfile.params?.modApplicationUrl != null
            })

            // Tagged with this presenter's toString(), which must match the tag passed to
            // disconnect in onDestroy.
            billingManager.connect(toString())

        } else {
            // On later attaches the premium flag comes from carouselRevert being ENABLED, not from
            // isPremium as on the first attach.
            view?.onPremiumUpdated(paidFeatures.carouselRevert.status == PaidFeatureStatus.ENABLED)
        }

        // Runs on every attach and shows whatever the AB-group flags hold when this line is
        // reached.
        view?.showLeaveFeedbackSection(leaveFeedbackEnabled, modApplicationEnabled)
        view?.showStartupScreenSection(startupScreenEnabled)
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
        billingManager.disconnect(toString())
        paidFeaturesSubscription?.unsubscribe()
    }

    override fun onResume() {
        // Reloads on each resume, replacing ownProfile and settings with fresh copies and
        // refreshing every profile-derived value on screen.
        loadLocalProfile()
    }

    // HANDLERS ----------------------------------------------------------------------------------

    override fun onPrivacySettingsClick() {
        view?.openPrivacySettingsScreen()
    }

    override fun onProfileSettingsClick() {
        view?.openProfileSettingsScreen()
    }

    override fun onCopyOwnProfileLinkClick() {
        // Copies a share link built from the user's id, labelled "USER ID".
        val clip = ClipData.newPlainText("USER ID", BrirelorDeepLinks.buildUserShareLink(ownProfile.id))
        clipboardManager.setPrimaryClip(clip)
        view?.ownProfileLinkCopied()
    }

    override fun onLanguageSettingsClick() {
        view?.openLanguagesEditScreen()
    }

    override fun onFilter18SettingClick() {
        // content18pEnabled is the inverse of the filter shown to the user (see updateSettings),
        // so enabled content means the enable-filter dialog is offered.
        if (settings.content18pEnabled) {
            view?.showEnableFilter18Dialog()
        } else {
            view?.showDisableFilter18Dialog()
        }
    }

    override fun onFilter18SettingClickOk() {
        settings.content18pEnabled = !settings.content18pEnabled
        // Derived after the toggle: if the value was true it is now false, and previousValue is
        // true.
        val previousValue = !settings.content18pEnabled
        // The new value is shown before the save finishes.
        updateSettings(settings)
        // A copy is sent so later local edits don't alter the object being saved. If the save
        // fails, the previous value is restored and shown again.
        saveProfileUseCase.init(ProfileBaseFields(settings = settings.copy()))
        saveProfileUseCase.executeBy({ }, { error ->
            Timber.e(error, "Error when saving content filter setting")
            settings.content18pEnabled = previousValue
            updateSettings(settings)
        })
    }

    override fun onSwitchStartupScreenSettingsClick() {
        if (settings.startupScreenSetting === StartupScreenSetting.FEED) {
            view?.showSwitchToStartupCarouselSettingDialog()
        } else {
            view?.showSwitchToStartupFeedSettingDialog()
        }
    }

    override fun onSwitchStartupScreenSettingsClickOk() {
        val startupScreenSetting = settings.startupScreenSetting
        // Any value other than FEED becomes FEED.
        settings.startupScreenSetting = if (startupScreenSetting === StartupScreenSetting.FEED) StartupScreenSetting.CAROUSEL else StartupScreenSetting.FEED
        updateSettings(settings)
        saveProfileUseCase.init(ProfileBaseFields(settings = settings.copy()))
        // Save errors are ignored here, with no rollback, unlike the content filter toggle.
        saveProfileUseCase.executeBy({ }, { error -> })
    }

    override fun onLogoutClick() {
        // With fast login saved, logout runs at once without clearing data, and no dialog is
        // shown.
        if (appPreferences.isShouldSaveFastLogin()) {
            logout(false)
        } else {
            view?.showLogoutDialog()
        }
    }

    override fun onCommunityGuidelinesClick() {
        view?.openUrl(guidelinesUrl)
    }

    override fun onFaqClick() {
        view?.openUrl(faqUrl)
    }

    override fun onSupportClick() {
        // Starts the Zendesk data update without waiting for it, then opens support.
        updateZendeskDataUseCase.executeSilently()
        view?.openSupportScreen()
    }

    override fun onTermsClick() {
        view?.openUrl(paidFeatures.termsUrl)
    }

    override fun onPrivacyPolicyClick() {
        // Read from app resources, not from the profile or paid features.
        view?.openUrl(App.get().getString(R.string.url_privacy_policy))
    }

    override fun onMastermindGuidelinesClick() {
        mastermindGuidelinesUrl?.let { view?.openUrl(it) }
    }

    override fun onRestorePurchasesClick() {
        if (restoringPurchases) return
        restoringPurchases = true
        view?.showLoader(true)
        sendPaymentAnalytics("payment_restore", null)
        // Collects results across the nested billing callbacks.
        val boughtSubs = mutableListOf<Purchase>()
        billingManager.updateSubscriptions { subsBought ->
            if (subsBought == null) {
                Timber.tag("Maseratization").d("Error loading subscription list")
                restoringPurchases = false
                return@updateSubscriptions
            }
            boughtSubs.addAll(subsBought)
            // The result of the first in-app update is ignored; the second one is processed
            billingManager.updateInapps {
                billingManager.updateInapps { purchasesBought ->
                    if (purchasesBought == null) {
                        Timber.tag("Maseratization").d("Error loading purchase list")
                        restoringPurchases = false
                        return@updateInapps
                    }
                    // Only in-app purchases listed as lifetime products are kept. For example,
                    // purchases [a, b] with lifetime ids {b} add only b.
                    boughtSubs.addAll(purchasesBought
                        .filter { paidFeatures.lifetimeSubscriptionProductIds.contains(it.sku) }
                    )
                    // Each purchase becomes a Payment of its sku and purchase token.
                    val payments = boughtSubs.map { Payment(it.sku, it.purchaseToken) }
                    // Nothing to restore, so the flow ends and the guard and loader are cleared.
                    if (payments.isEmpty()) {
                        Timber.tag("Maseratization").d("Subscription list is empty")
                        view?.showNoPurchasesError()
                        restoringPurchases = false
                        view?.showLoader(false)
                        return@updateInapps
                    }
                    Timber.tag("Maseratization").d("Sending subscriptions to server: $payments")
                    restorePaymentsUseCase.init(payments)
                    restorePaymentsUseCase.executeBy({
                        Timber.tag("Maseratization").d("Subscriptions restored successfully")
                        view?.showPurchasesRestoredToast()
                        restoringPurchases = false
                        view?.showLoader(false)

                    }, { error ->
                        Timber.tag("Maseratization").e(error, "Error when restoring subs: ${error.message}")
                        // Offers a transfer when the server reports the payment as already held.
                        // Only the first payment is passed on: with [s1, s2], the dialog carries
                        // s1.
                        if ((error as? ApiErrorException)?.apiError?.error == "payment_already_have") {
                            view?.showSubTransferDialog(error.message ?: "", payments[0])
                        } else {
                            // A message is shown as given; a missing message is treated as a
                            // network error.
                            error.message?.let { message ->
                                view?.showRestorePurchasesError(message)
                            } ?: run {
                                view?.showRestorePurchasesNetworkError()
                            }
                        }
                        // Runs on every failure path, so a new restore can start.
                        restoringPurchases = false
                        view?.showLoader(false)
                    }, null, null, false)
                }
            }
        }
    }

    /**
     * Called from the transfer dialog and uses the same guard, so a restore and a transfer cannot
     * overlap.
     */
    override fun transferSubscription(payment: Payment) {
        if (restoringPurchases) return
        restoringPurchases = true
        view?.showLoader(true)
        Timber.tag("Maseratization").d("Trying to transfer subscription: $payment")
        transferSubscriptionUseCase.init(payment)
        transferSubscriptionUseCase.executeBy({
            Timber.tag("Maseratization").d("Sub transferred successfully: $payment")
            view?.showSubTransferSuccessToast()
            restoringPurchases = false
            view?.showLoader(false)
        }, { error ->
            Timber.tag("Maseratization").e(error, "Error when transferring subscription")
            // Same message-or-network split as the restore error path.
            if (error.message != null) {
                view?.showRestorePurchasesError(error.message!!)
            } else {
                view?.showRestorePurchasesNetworkError()
            }
            restoringPurchases = false
            view?.showLoader(false)
        }, null, null, false)
    }

    override fun onEnterPromocodeClick() {
        view?.openEnterPromocodeScreen()
    }

    override fun onProfileContactsClick() {
        view?.openProfileContactsScreen()
    }

    override fun onModApplicationClick() {
        ownProfile.params?.modApplicationUrl?.let { view?.openUrl(it) }
    }

    override fun onLeaveFeedbackClick() {
        // The rules dialog appears until accepted once; acceptance is stored in
        // onLeaveFeedbackRulesAccept.
        if (!appPreferences.leaveFeedbackRulesAccepted()) {
            view?.showLeaveFeedbackRulesDialog()
        } else {
            view?.openLeaveFeedbackScreen()
        }
    }

    override fun onLeaveFeedbackRulesAccept() {
        appPreferences.setLeaveFeedbackRulesAccepted()
        view?.openLeaveFeedbackScreen()
    }

    override fun onBlockedUsersClick() {
        view?.openBlockedUsersScreen()
    }

    override fun onMutedUsersClick() {
        view?.openMutedUsersScreen()
    }

    override fun onColorThemeClick() {
        view?.openDarkModeSettingsScreen()
    }

    override fun logout(clearData: Boolean) {
        // Keeping data sets the fast-login flag, so the next onLogoutClick logs out without the
        // dialog.
        if (!clearData) appPreferences.setShouldSaveFastLogin(true)

        logoutUseCase.init(clearData)
        logoutUseCase.executeBy({ _: Void? ->
            wsMessageHandler.clearRequestsQueue()
            talkSessionManager.onLogOut()
            view?.restartWsConnection()
            view?.openAuthScreen()
        }, { _ -> })
    }

    // HELPERS -----------------------------------------------------------------------------------

    private fun loadLocalProfile() {
        getLocalProfileUseCase.executeBy({
            // A missing profile sends the user to the splash screen and marks the profile invalid.
            if (it == null) {
                view?.openSplashScreen()
                isProfileInvalid = true

            } else {
                ownProfile = it
                // Works on a copy so toggles do not change the loaded profile object. Both
                // settings and params must be present, or the !! operators throw.
                settings = it.settings!!.copy()
                updateSettings(settings)
                view?.updateBlockedUsersCount(it.params!!.blockedUsersCount)
                view?.updateMutedUsersCount(it.params!!.mutedUserCount)
                guidelinesUrl = it.params!!.communityGuidelinesUrl
                faqUrl = it.params!!.faqUrl
                mastermindGuidelinesUrl = it.params?.mastermindGuidelinesUrl
                view?.showMastermindGuidelines(mastermindGuidelinesUrl != null)
                // The contacts entry is shown only when the profile has at least one contact.
                view?.showProfileContacts(!it.contacts.isNullOrEmpty())
            }
        })
    }

    /**
     * Stores the settings and pushes three values. The filter is shown inverted: content18pEnabled
     * true means the filter appears off.
     */
    private fun updateSettings(settings: ProfileSettings) {
        this.settings = settings
        view?.changeFilterValue(!settings.content18pEnabled)
        view?.changeVoiceSettingsValue(settings.defaultTopicType)
        view?.changeStartupScreenSettingsValue(settings.startupScreenSetting)
    }

    private fun sendPaymentAnalytics(action: String, map: Map<String, String?>?) {
        // Every payment event shares the "product_payment" and "payment_action" labels; only the
        // action and the optional map differ.
        sendAnalyticsUseCase.init("product_payment", "payment_action", action, map)
        sendAnalyticsUseCase.executeSilently()
    }
}
