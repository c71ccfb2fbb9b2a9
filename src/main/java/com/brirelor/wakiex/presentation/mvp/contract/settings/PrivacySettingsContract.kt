/*
 * Pairs a view and a presenter for privacy settings. Most settings follow the same shape: the
 * presenter receives a ...Changed call with the user's new value, and the view has a matching
 * change... method that displays a value. Excepted countries are edited on a separate screen.
 * startEditingCounties opens it with the current list, and exceptedCountriesChanged carries the
 * result back. Online status settings likewise open through onlineStatusClicked and
 * openOnlineStatusSettingsScreen.
 */
package com.brirelor.wakiex.presentation.mvp.contract.settings

import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.ChatPrivacy
import com.brirelor.wakiex.domain.model.users.profile.DirectCallSetting
import com.brirelor.wakiex.domain.model.users.profile.TopicCountriesSettings
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode
import com.brirelor.wakiex.domain.model.users.profile.MentionSetting

object PrivacySettingsContract {

    interface IPrivacySettingsView {
        /**
         * Takes an ArrayList rather than the List used elsewhere in this contract, so a caller
         * holding a read-only List must copy it into an ArrayList first.
         */
        fun startEditingCounties(exceptedCountries: ArrayList<Country>)
        fun changeCurrentCountry(country: Country)
        fun changeDirectCalls(directCallSetting: DirectCallSetting)
        fun changeChatPrivacy(chatPrivacyList: List<ChatPrivacy>)
        fun changeTopicCountries(topicCountriesSettings: TopicCountriesSettings)
        fun changeAntispam(antispamSetting: Boolean)
        fun changeMentions(mentionSetting: MentionSetting)
        fun changeTalkRequestsSetting(voiceMode: TopicVoiceMode)
        fun openOnlineStatusSettingsScreen()
        /**
         * Two availability switches. One covers only the mini-games privacy option. The other
         * enables or disables the screen's actions as a whole.
         */
        fun changeMiniGamesPrivacySettingAvailability(isAvailable: Boolean)
        fun changeActionsAvailability(isEnabled: Boolean)
    }

    interface IPrivacySettingsPresenter : IMvpPresenter<IPrivacySettingsView> {
        fun editExceptedCountries()
        fun exceptedCountriesChanged(exceptedCountries: List<Country>)
        fun directCallSettingChanged(directCallSetting: DirectCallSetting)
        fun chatPrivacyChanged(chatPrivacyList: List<ChatPrivacy>)
        fun topicCountriesChanged(topicCountriesSettings: TopicCountriesSettings)
        fun antispamChanged(antispamSetting: Boolean)
        fun onlineStatusClicked()
        /**
         * This setting is named talkRequests here, but its value type is TopicVoiceMode, the same
         * type the view receives in changeTalkRequestsSetting.
         */
        fun talkRequestsSettingChanged(talkRequestsSetting: TopicVoiceMode)
        fun mentionSettingChanged(mentionSetting: MentionSetting)
    }

}
