package com.brirelor.wakiex.presentation.mvp.contract.settings

import com.brirelor.wakiex.domain.model.users.profile.DefaultTopicType
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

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
    }

    /**
     * Voice and 18+ filter switches take two steps. The ...Click call leads to a confirmation
     * dialog on the view, and the matching ...ClickOk call follows confirmation.
     */
    interface ISettingsPresenter : IMvpPresenter<ISettingsView> {
        fun onResume()
        fun onProfileSettingsClick()
        fun onPrivacySettingsClick()
        fun onLanguageSettingsClick()
        fun onSwitchVoiceSettingsClick()
        fun onSwitchVoiceSettingClickOk()
        fun onFilter18SettingClick()
        fun onFilter18SettingClickOk()
        fun onBlockedUsersClick()
        fun onFaqClick()
        fun onSupportClick()
        fun onCommunityGuidelinesClick()
        fun onLogoutClick()
    }

}
