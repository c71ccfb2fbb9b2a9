/*
 * Drives the screen for creating a carousel card topic by loading the local profile, recent
 * topics, preset topics and the alarm through use cases, and passing each result to the attached
 * view. On the first attach it registers the screen with the navigation manager, starts every load
 * and subscribes to alarm update events. On later attaches it sends the cached lists and alarm
 * again instead. The topic language comes from the stored voice-language preference, and changing
 * it saves the preference and reloads preset topics. Taps on recent, preset or typed topics open
 * the publish screen, and onDestroy removes the screen and unsubscribes the use cases.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUseCase
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetPresetTopicsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.model.topic.PresetTopicType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.topic.CarouselCardCreateContract.ICarouselCardCreatePresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.CarouselCardCreateContract.ICarouselCardCreateView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter

class CarouselCardCreatePresenter(
        private val getRecentTopicsUseCase: GetRecentTopicsUseCase,
        private val getPresetTopicsUseCase: GetPresetTopicsUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getAlarmUseCase: GetAlarmUseCase,
        private val updateAlarmUseCase: UpdateAlarmUseCase,
        private val getAlarmUpdatedEventsUseCase: GetAlarmUpdatedEventsUseCase,
        private val appPreferences: AppPreferences,
        private val navigationManager: INavigationManager
) : MvpPresenter<ICarouselCardCreateView>(), ICarouselCardCreatePresenter {

    private lateinit var profile: Profile
    private lateinit var topicLanguage: UserLanguage

    private var presetTopics: List<PresetTopic> = emptyList()
    private var recentTopics: List<Topic> = emptyList()

    /**
     * Random 12-character key, passed as both the screen id and the key when registering with the
     * navigation manager, so onDestroy removes that same entry.
     */
    private val screenKey = StringGenerator(12).nextString()
    /**
     * Separates the first attach, which starts loading, from later re-attaches, which only replay
     * cached state.
     */
    private var firstStart = true

    // region Presenter

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            navigationManager.addScreen(screenKey, screenKey, "new_topic")

            getLocalProfile()
            loadRecentTopics()
            // topicLanguage is lateinit and is assigned only in initLanguages, which runs from the
            // profile callback; reading it before that callback has run throws.
            loadPresetTopics(topicLanguage.code)
            loadAlarm()
            getAlarmUpdatedEventsUseCase.executeBy(this::onAlarmUpdated)
        } else {
            presetTopics.let { topics -> view?.onPresetTopicsLoadSuccess(topics) } // Re-deliver cached data instead of loading again
            recentTopics.let { topics -> view?.onRecentTopicsLoadSuccess(topics) } // Re-deliver cached data instead of loading again

            // Only an alarm fetched by a successful loadAlarm is replayed, and even then the
            // delivered alarm may be null.
            if (alarmLoaded) {
                onAlarmUpdated(alarm)
            }
        }

        // Runs on every attach, so profile and topicLanguage must already be set; the profile's
        // languages list is asserted non-null.
        view?.init(profile, profile.languages!!, topicLanguage)
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)

        getRecentTopicsUseCase.unsubscribe()
        getPresetTopicsUseCase.unsubscribe()
        getAlarmUpdatedEventsUseCase.unsubscribe()
        getAlarmUseCase.unsubscribe()
    }

    override fun onRecentTopicClicked(topic: Topic) {
        recentTopicChosen(topic)
    }

    override fun onMoreRecentTopicsClicked() {
        view?.openRecentTopicsScreen()
    }

    override fun onCreateTopicClicked(title: CharSequence) {
        // Links in the typed title are encoded with LinkTextFormatter before the title goes to the
        // publish screen with the current topic language.
        view?.openPublishCarouselCardScreen(encodedCharSequence = LinkTextFormatter.encodeLinks(title), language = topicLanguage)
    }

    override fun onLanguageChanged(language: UserLanguage) {
        // Saving the code makes initLanguages pick this language for the next instance of the
        // screen.
        appPreferences.preferVoiceLanguage = language.code
        topicLanguage = language
        loadPresetTopics(language.code)
    }

    // endregion Presenter

    // region Interface

    override fun recentTopicChosen(topic: Topic) {
        view?.openPublishCarouselCardScreen(topic)
    }

    override fun createPresetTopicClicked(presetTopic: PresetTopic) {
        view?.openPublishCarouselCardScreen(presetTopic, topicLanguage)
    }

    override fun topicPublishedSuccessfully() {
        view?.finish(success = true)
    }

    override fun onAlarmActiveChanged(active: Boolean) {
        updateAlarm(active)
    }

    override fun onAlarmClick() {
        // If the alarm has not been loaded yet, a click retries the load instead of opening the
        // editor.
        if (alarmLoaded) {
            view?.openAlarmEditScreen(alarm)
        } else {
            loadAlarm()
        }
    }

    override fun onBackPressed() {
        view?.finish(success = false)
    }

    // endregion Interface

    private fun initLanguages() {
        val preferredVoiceLanguage = appPreferences.preferVoiceLanguage
        // Looks up the saved preference code among the profile's languages; a code the profile
        // lacks makes the non-null assertion throw.
        topicLanguage = profile.findLanguage(preferredVoiceLanguage)!!
    }

    private fun getLocalProfile() {
        getLocalProfileUseCase.executeBy { profileLoaded ->
            profile = profileLoaded!!
            initLanguages()
        }
    }

    private fun loadRecentTopics() {
        // The use case is configured with init before each execute, here with the argument 4.
        getRecentTopicsUseCase.init(4)
        getRecentTopicsUseCase.executeBy({ topics ->
            recentTopics = topics
            view?.onRecentTopicsLoadSuccess(topics)
        }, {
            // On failure the view gets the last cached list, which is empty before any successful
            // load, so it still receives a list to show.
            view?.onRecentTopicsLoadSuccess(recentTopics)
        })
    }

    private fun loadPresetTopics(languageCode: String) {
        getPresetTopicsUseCase.init(languageCode)
        getPresetTopicsUseCase.executeBy({ topics ->
            presetTopics = topics.filterNot { it.type in PresetTopicType.nonCarouselCardTypes }
            view?.onPresetTopicsLoadSuccess(presetTopics)

        }, {
            view?.onPresetTopicsLoadSuccess(presetTopics)
        })
    }

    // region Alarm

    private var alarm: Alarm? = null
    private var alarmLoadingInProgress: Boolean = false
    private var alarmLoaded: Boolean = false

    private fun loadAlarm() {
        // Calls made while a request is pending are ignored, so repeated clicks or attaches start
        // at most one load.
        if (alarmLoadingInProgress) return
        alarmLoadingInProgress = true

        getAlarmUseCase.executeBy({
            // Both callbacks clear the in-progress flag so a later click can retry; only success
            // marks the alarm as loaded.
            alarmLoadingInProgress = false
            alarmLoaded = true
            onAlarmUpdated(it)
        }, {
            alarmLoadingInProgress = false
        })
    }

    private fun updateAlarm(active: Boolean) {
        // Does nothing until an alarm has been delivered; otherwise it builds a new Alarm that
        // copies id, time and repeat and changes only the active flag.
        alarm?.let { codeAlarm ->
            val updatedAlarm = Alarm(
                    id = codeAlarm.id,
                    time = codeAlarm.time,
                    repeat = codeAlarm.repeat,
                    isActive = active
            )
            updateAlarmUseCase.init(updatedAlarm)
            // The result is not observed here, and this call leaves the presenter's cached alarm
            // unchanged.
            updateAlarmUseCase.executeSilently()
        }
    }

    private fun onAlarmUpdated(alarm: Alarm?) {
        // Caches the alarm for re-attaches and toggling, then pushes it to the view; the same
        // handler serves alarm update events.
        this.alarm = alarm
        view?.updateAlarm(alarm)
    }

    // endregion Alarm
}
