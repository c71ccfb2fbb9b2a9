/*
 * Defines how a carousel card is started. The view is initialized with the profile, the user's
 * languages and a starting language, and shows recent and preset topics plus an optional alarm.
 * The presenter turns a recent topic, typed text or a preset into one of three publish-screen
 * openings.
 */
package com.brirelor.wakiex.presentation.mvp.contract.topic

import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface CarouselCardCreateContract {

    interface ICarouselCardCreatePresenter : IMvpPresenter<ICarouselCardCreateView> {
        fun onRecentTopicClicked(topic: Topic)
        fun recentTopicChosen(topic: Topic)
        fun onMoreRecentTopicsClicked()
        fun onCreateTopicClicked(text: CharSequence)
        fun createPresetTopicClicked(topic: PresetTopic)
        fun onLanguageChanged(language: UserLanguage)
        fun onBackPressed()
        fun onAlarmActiveChanged(isActive: Boolean)
        fun onAlarmClick()
        fun topicPublishedSuccessfully()
    }

    interface ICarouselCardCreateView {
        fun init(profile: Profile, languages: List<UserLanguage>, initialLanguage: UserLanguage)
        fun onRecentTopicsLoadSuccess(topics: List<Topic>)
        fun onPresetTopicsLoadSuccess(topics: List<PresetTopic>)
        fun updateAlarm(alarm: Alarm?)
        fun openRecentTopicsScreen()
        /**
         * The three overloads match the three starting points: an existing topic, raw text with a
         * language, or a preset with the input language.
         */
        fun openPublishCarouselCardScreen(topic: Topic)
        fun openPublishCarouselCardScreen(encodedCharSequence: CharSequence, language: Language)
        fun openPublishCarouselCardScreen(presetTopic: PresetTopic, inputLanguage: Language)
        fun openAlarmEditScreen(alarm: Alarm?)
        /**
         * The success flag reports the outcome to whoever opened the screen, and
         * topicPublishedSuccessfully on the presenter is its counterpart.
         */
        fun finish(success: Boolean)
    }
}
