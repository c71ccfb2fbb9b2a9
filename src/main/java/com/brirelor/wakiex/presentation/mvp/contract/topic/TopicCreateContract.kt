/*
 * Describes the topic composer. The view is initialized with the profile, language options and a
 * privacy flag, and shows recent and preset topics, an optional poll, an alarm and mention
 * suggestions. The presenter receives text, language, poll, mention-search, alarm and back events.
 * It can answer by opening the topic, carousel, poll editor or alarm editor, or by asking the view
 * to confirm discarding changes or a language mismatch.
 */
package com.brirelor.wakiex.presentation.mvp.contract.topic

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface TopicCreateContract {

    interface ITopicCreatePresenter : IMvpPresenter<ITopicCreateView> {
        fun onRecentTopicClicked(topic: Topic)
        fun onMoreRecentTopicsClicked()
        /**
         * Takes a nullable language, so creation can be requested without one chosen.
         */
        fun createTopic(text: CharSequence, language: Language?)
        fun createPresetTopicClicked(topic: PresetTopic)
        fun pollClicked()
        fun pollCreated(question: String, options: List<String>)
        fun pollDeleteClicked()
        fun onLanguageChanged(language: UserLanguage)
        /**
         * The search is nullable. The view receives core mentions separately and found mentions
         * together with the string they answer.
         */
        fun onMentionSearchStringChanged(search: String?)
        fun onBackPressed()
        fun onAlarmActiveChanged(isActive: Boolean)
        fun onAlarmClick()
    }

    interface ITopicCreateView {
        fun init(profile: Profile, languages: List<UserLanguage>, initialLanguage: UserLanguage, isProfilePrivate: Boolean)
        fun onRecentTopicsLoadSuccess(topics: List<Topic>)
        fun onPresetTopicsLoadSuccess(topics: List<PresetTopic>)
        fun showErrorToast(errorMessage: String)
        fun updateAlarm(alarm: Alarm?)
        fun openRecentTopicsScreen()
        fun openTopicScreen(topic: Topic, isProfilePrivate: Boolean)
        fun openCarousel(topicTextEdited: String, selectedLangCode: String?)
        fun openAlarmEditScreen(alarm: Alarm?)
        /**
         * Both arguments are nullable, so the poll editor can open empty or prefilled.
         */
        fun openEditPollScreen(question: String?, options: List<String>?)
        fun pollInfoUpdated(isSet: Boolean, question: String?)
        fun setCreateIsInProgress(isInProgress: Boolean)
        fun setCoreMentions(mentions: List<User>)
        fun setFoundMentions(mentions: List<User>, searchString: String)
        /**
         * Hands the view raw JSON and a Gson instance, which leaves parsing the mentioned user to
         * the view.
         */
        fun updateMentionUser(json: JsonObject, gson: Gson)
        /**
         * The presenter supplies the action to run when the user confirms discarding.
         */
        fun showDiscardChangesDialog(onPositive: () -> Unit)
        fun showWrongLanguageDialog(selectedLanguage: Language, chosenLanguage: Language)
        fun finish(isSuccess: Boolean)
    }
}
