/*
 * Pairs a view and a presenter for the main settings screen. Most presenter calls are click
 * handlers, and the view answers them with navigation, dialogs, toasts or value updates. Several
 * flows span more than one call. Restoring purchases can end in a success toast, a no-purchases
 * error, an error with a message, or a network error. A subscription transfer passes a Payment to
 * the view's dialog and then back to transferSubscription. Leave-feedback rules are shown in a
 * dialog and then accepted through onLeaveFeedbackRulesAccept.
 */
package com.brirelor.wakiex.presentation.mvp.contract.settings

import com.brirelor.wakiex.domain.model.users.profile.DefaultTopicType
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.users.profile.StartupScreenSetting

object SettingsContract {

    interface ISettingsView {
        fun openProfileSettingsScreen()
        fun openPrivacySettingsScreen()
        fun openLanguagesEditScreen()
        fun openUrl(url: String)
        fun openAuthScreen()
        fun openIntercomChat()

        fun changeVoiceSettingsValue(settingsValue: DefaultTopicType)
        fun openBlockedUsersScreen()
        fun updateBlockedUsersCount(count: Int)

        fun changeFilterValue(enabled: Boolean)
        fun showEnableFilter18Dialog()
        fun showDisableFilter18Dialog()

        fun showSwitchToVoiceSettingDialog()
        fun showSwitchToTextSettingDialog()
        fun changeStartupScreenSettingsValue(setting: StartupScreenSetting)
        fun onPremiumUpdated(isPremium: Boolean)
        fun openDarkModeSettingsScreen()
        fun openEnterPromocodeScreen()
        fun openLeaveFeedbackScreen()
        fun openMutedUsersScreen()
        fun openProfileContactsScreen()
        fun openSplashScreen()
        fun openSupportScreen()
        fun ownProfileLinkCopied()
        fun restartWsConnection()
        fun showLeaveFeedbackRulesDialog()
        /**
         * Takes two separate flags, so the leave-feedback entry and the mod application entry can
         * be shown independently.
         */
        fun showLeaveFeedbackSection(leaveFeedbackEnabled: Boolean, modApplicationEnabled: Boolean)
        fun showLoader(show: Boolean)
        fun showLogoutDialog()
        fun showMastermindGuidelines(show: Boolean)
        fun showNoPurchasesError()
        fun showProfileContacts(show: Boolean)
        fun showPurchasesRestoredToast()
        fun showRestorePurchasesError(message: String)
        fun showRestorePurchasesNetworkError()
        fun showStartupScreenSection(show: Boolean)
        /**
         * The Payment given here is the type that transferSubscription takes on the presenter.
         */
        fun showSubTransferDialog(message: String, payment: Payment)
        fun showSubTransferSuccessToast()
        fun showSwitchToStartupCarouselSettingDialog()
        fun showSwitchToStartupFeedSettingDialog()
        fun updateMutedUsersCount(count: Int)
    }

    /**
     * Startup-screen and 18+ filter switches take two steps. The ...Click call leads to a confirmation
     * dialog on the view, and the matching ...ClickOk call follows confirmation.
     */
    interface ISettingsPresenter : IMvpPresenter<ISettingsView> {
        fun onResume()
        fun onProfileSettingsClick()
        fun onPrivacySettingsClick()
        fun onLanguageSettingsClick()
        fun onFilter18SettingClick()
        fun onFilter18SettingClickOk()
        fun onBlockedUsersClick()
        fun onFaqClick()
        fun onSupportClick()
        fun onCommunityGuidelinesClick()
        fun onLogoutClick()
        fun onCopyOwnProfileLinkClick()
        fun onSwitchStartupScreenSettingsClick()
        fun onSwitchStartupScreenSettingsClickOk()
        fun onTermsClick()
        fun onPrivacyPolicyClick()
        fun onMastermindGuidelinesClick()
        /**
         * The outcome reaches the view through one of four calls: showPurchasesRestoredToast,
         * showNoPurchasesError, showRestorePurchasesError or showRestorePurchasesNetworkError.
         */
        fun onRestorePurchasesClick()
        fun transferSubscription(payment: Payment)
        fun onEnterPromocodeClick()
        fun onProfileContactsClick()
        fun onModApplicationClick()
        fun onLeaveFeedbackClick()
        fun onLeaveFeedbackRulesAccept()
        fun onMutedUsersClick()
        fun onColorThemeClick()
        /**
         * Takes a clearData flag, so one logout call can either keep or clear data. The view has a
         * showLogoutDialog command, and onLogoutClick sits alongside it.
         */
        fun logout(clearData: Boolean)
    }

}
