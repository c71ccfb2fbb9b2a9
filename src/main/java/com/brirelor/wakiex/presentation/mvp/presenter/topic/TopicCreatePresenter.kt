/*
 * Presenter for a topic-creation screen. On the first attach it registers the screen with
 * navigation and loads takeoff status, the local profile, preset and recent topics, the alarm and
 * local mentions. It also subscribes to alarm, author, mention-search and paid-feature streams;
 * later attaches only replay cached results to the new view. A topic is created either from a
 * preset or from a custom title, optionally after first creating a poll attachment whose id is
 * passed along. createIsInProgress blocks overlapping creates, and results end in onTopicCreated
 * or onTopicCreateError. onDestroy removes the screen and unsubscribes the use cases and
 * subscriptions it holds.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.topic

import com.google.gson.Gson
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUseCase
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase
import com.brirelor.wakiex.domain.interactor.attachment.CreatePollAttachmentUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.CreateCustomTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromPresetOneUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetPresetTopicsUseCase
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase
import com.brirelor.wakiex.domain.interactor.topic.PinPresetTopicUseCase
import com.brirelor.wakiex.domain.interactor.topic.UnpinPresetTopicUseCase
import com.brirelor.wakiex.domain.interactor.users.FindUserMentionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalUserMentionsUseCase
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.model.topic.PresetTopicType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.analytics.BrirelorAnalytics
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicCreateContract.ITopicCreatePresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicCreateContract.ITopicCreateView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subscriptions.Subscriptions
import java.util.concurrent.TimeUnit

class TopicCreatePresenter(
        private val getRecentTopicsUseCase: GetRecentTopicsUseCase,
        private val getPresetTopicsUseCase: GetPresetTopicsUseCase,
        private val createCustomTopicUseCase: CreateCustomTopicUseCase,
        private val createTopicFromPresetOneUseCase: CreateTopicFromPresetOneUseCase,
        private val getAlarmUseCase: GetAlarmUseCase,
        private val updateAlarmUseCase: UpdateAlarmUseCase,
        private val getAlarmUpdatedEventsUseCase: GetAlarmUpdatedEventsUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val getLocalUserMentionsUseCase: GetLocalUserMentionsUseCase,
        private val findUserMentionsUseCase: FindUserMentionsUseCase,
        private val getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
        private val pinPresetTopicUseCase: PinPresetTopicUseCase,
        private val unpinPresetTopicUseCase: UnpinPresetTopicUseCase,
        private val startTalkByTopicUseCase: StartTalkByTopicUseCase,
        private val createPollAttachmentUseCase: CreatePollAttachmentUseCase,
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val gson: Gson,
        private val appPreferences: AppPreferences,
        private val navigationManager: INavigationManager,
        private val paidFeaturesManager: IPaidFeaturesManager
) : MvpPresenter<ITopicCreateView>(), ITopicCreatePresenter {

    /**
     * Random 12-character key generated per presenter instance, so removeScreen in onDestroy
     * removes only the entry this instance added.
     */
    private val screenKey: String = StringGenerator(12).nextString()

    /**
     * Set true when a create starts and reset by the success or error handlers; while true,
     * recent-topic clicks, further creates and preset creates are ignored.
     */
    private var createIsInProgress: Boolean = false
    /**
     * Null until the first successful load; kept so a re-attached view can be refilled without
     * reloading.
     */
    private var presetTopics: List<PresetTopic>? = null
    private var recentTopics: List<Topic>? = null
    private var alarm: Alarm? = null
    /**
     * Separates "alarm loaded and is null" from "not loaded yet", because alarm itself may
     * legitimately be null after a load.
     */
    private var alarmLoaded: Boolean = false
    private var alarmLoadingInProgress: Boolean = false
    /**
     * These three are assigned inside executeBy callbacks in onViewAttached and read right
     * afterwards (topicLanguage.code, view.init), so they must be set by then or
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var profile: Profile
    private lateinit var topicLanguage: UserLanguage
    private lateinit var takeoffStatus: TakeoffStatus

    /**
     * Receives raw mention queries; the debounced subscription set up on first attach turns them
     * into searches.
     */
    private val mentionsSearchStringPublishSubject = PublishSubject.create<String?>()
    private var mentionsSearchStringSubscription = Subscriptions.empty()
    /**
     * Ids of these users are sent with every mention search query.
     */
    private var localUserMentions: List<User> = mutableListOf()

    private var firstStart = true

    /**
     * A non-null question means a poll draft exists; pollCreated sets both fields together and
     * pollDeleteClicked clears both together.
     */
    private var pollQuestion: String? = null
    private var pollOptions: List<String>? = null

    /**
     * Assigned only from non-null paid-feature emissions; createTopic and the re-attach branch
     * read it and throw if nothing has been emitted yet.
     */
    private lateinit var paidFeatures: PaidFeatures
    private var paidFeaturesSubscription: Subscription? = null

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            navigationManager.addScreen(screenKey, screenKey, "new_topic")

            // getLocalProfile also sets topicLanguage through initLanguages, which
            // loadPresetTopics needs on the next line.
            getLocalTakeoffStatusUseCase.executeBy({ takeoffStatus = it })
            getLocalProfile()
            loadPresetTopics(topicLanguage.code)
            loadRecentTopics()
            loadAlarm()
            loadLocalMentions()

            getAlarmUpdatedEventsUseCase.executeBy(this::onAlarmUpdated)
            getAuthorUpdatedEventsUseCase.executeBy(this::onAuthorUpdated)
            // With a 500 ms debounce, typing "a", "an", "ann" within half a second triggers a
            // single search for "ann"; the running search is cancelled first so stale results
            // cannot follow newer ones.
            mentionsSearchStringSubscription = mentionsSearchStringPublishSubject
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .subscribe { query: String? ->
                        findUserMentionsUseCase.unsubscribe()
                        // A null query only cancels the pending search and sends nothing to the
                        // view.
                        if (query != null) {
                            val mentionedUserIds = localUserMentions
                                    .map { mention -> mention.id }

                            findUserMentionsUseCase.init(query, mentionedUserIds)
                            findUserMentionsUseCase.executeBy({ result ->
                                view?.setFoundMentions(result, query)
                            }, {
                                // On a failed search the view gets an empty list for the same
                                // query instead of an error.
                                view?.setFoundMentions(mutableListOf<User>(), query)
                            })
                        }
                    }

            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures()
                    .subscribe { paidFeatures: PaidFeatures? ->
                        onNewPaidFeatures(paidFeatures)
                    }
        } else {
            // Re-attach path: push the cached presets, recent topics, alarm and poll state to the
            // new view instance.
            presetTopics?.let { view?.onPresetTopicsLoadSuccess(it) }
            recentTopics?.let { view?.onRecentTopicsLoadSuccess(it) }
            if (alarmLoaded) {
                onAlarmUpdated(alarm)
            }
            // Polls count as available for any status except DISABLED, while createTopic only
            // attaches a poll when the status is ENABLED.
            view?.pollInfoUpdated(
                    paidFeatures.polls.status != PaidFeatureStatus.DISABLED,
                    pollQuestion
            )
        }

        // Runs on every attach; profile.languages!! throws if the profile has no language list.
        view?.init(
                profile,
                profile.languages!!,
                topicLanguage,
                takeoffStatus.containsAbGroup(AbTestGroup.SHOW_TOPICS_BUTTON)
        )
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)

        getRecentTopicsUseCase.unsubscribe()
        getPresetTopicsUseCase.unsubscribe()
        createCustomTopicUseCase.unsubscribe()
        createTopicFromPresetOneUseCase.unsubscribe()
        createPollAttachmentUseCase.unsubscribe()
        getAlarmUpdatedEventsUseCase.unsubscribe()
        getAlarmUseCase.unsubscribe()
        mentionsSearchStringSubscription.unsubscribe()
        getAuthorUpdatedEventsUseCase.unsubscribe()
        findUserMentionsUseCase.unsubscribe()
        paidFeaturesSubscription?.unsubscribe()
    }

    override fun onRecentTopicClicked(topic: Topic) {
        // Navigation is blocked while a create request is pending.
        if (createIsInProgress) return

        view?.openTopicScreen(topic, false)
    }

    override fun onMoreRecentTopicsClicked() {
        if (createIsInProgress) return

        view?.openRecentTopicsScreen()
    }

    override fun createPresetTopicClicked(presetTopic: PresetTopic) {
        createPresetTopic(presetTopic)
    }

    override fun pollClicked() {
        view?.openEditPollScreen(pollQuestion, pollOptions)
    }

    override fun pollDeleteClicked() {

        // The draft is cleared only after the user confirms the discard dialog.
        view?.showDiscardChangesDialog {
            pollQuestion = null
            pollOptions = null
            // Availability is sent as true here regardless of the current paid-feature status.
            view?.pollInfoUpdated(
                    true,
                    pollQuestion
            )
        }
    }

    override fun pollCreated(question: String, options: List<String>) {
        pollQuestion = question
        pollOptions = options
        view?.pollInfoUpdated(
                true,
                pollQuestion
        )
    }

    override fun createTopic(title: CharSequence, language: Language?) {
        if (createIsInProgress) return

        // With polls ENABLED and a draft present, the poll attachment is created first and its id
        // goes into the custom topic; a failed attachment ends in onTopicCreateError and no topic
        // is created.
        if (paidFeatures.polls.status == PaidFeatureStatus.ENABLED
                && pollQuestion != null) {
            setCreateIsInProgress(true)
            // The options are non-null whenever the question is, because both are always set or
            // cleared together.
            createPollAttachmentUseCase.init(pollQuestion!!, pollOptions!!)
            createPollAttachmentUseCase.executeBy({ attachment ->
                createCustomTopic(
                        title,
                        language ?: topicLanguage,
                        language == null,
                        listOf(attachment.id)
                )
            }, this::onTopicCreateError)
        } else {
            createCustomTopic(
                    title,
                    language ?: topicLanguage,
                    language == null,
                    null
            )
        }
    }

    override fun onLanguageChanged(language: UserLanguage) {
        // Persisting the code makes initLanguages pick this language on the next screen start;
        // preset topics are then reloaded for it.
        appPreferences.preferVoiceLanguage = language.code
        topicLanguage = language
        loadPresetTopics(language.code)
    }

    override fun onAlarmActiveChanged(active: Boolean) {
        updateAlarm(active)
    }

    override fun onAlarmClick() {
        // Before a successful load the click retries loading instead of opening the editor, so an
        // earlier failure can be recovered.
        if (alarmLoaded) {
            view?.openAlarmEditScreen(alarm)
        } else {
            loadAlarm()
        }
    }

    override fun onMentionSearchStringChanged(s: String?) {
        // Forwarded without filtering; debouncing and null handling happen in the subscription.
        mentionsSearchStringPublishSubject.onNext(s)
    }

    override fun onBackPressed() {
        // With a poll draft present, leaving the screen requires confirming the discard dialog.
        if (pollQuestion != null) {
            view?.showDiscardChangesDialog {
                view?.finish(false)
            }
        } else {
            view?.finish(false)
        }
    }

    private fun createPresetTopic(topic: PresetTopic) {
        if (createIsInProgress) return
        setCreateIsInProgress(true)

        BrirelorAnalytics.logTopicCreatedEvent(true)

        // Presets are created in the current topicLanguage, not a language passed by the caller.
        createTopicFromPresetOneUseCase.init(topicLanguage.code, topic.id)
        createTopicFromPresetOneUseCase.executeBy(this::onTopicCreated, this::onTopicCreateError)
    }

    private fun initLanguages() {
        val defaultLanguage = appPreferences.preferVoiceLanguage
        // Throws if the stored preferred language is not among the profile's languages.
        val language = profile.findLanguage(defaultLanguage)!!
        topicLanguage = language
    }

    private fun createCustomTopic(
            title: CharSequence,
            language: Language,
            isDefaultLanguage: Boolean,
            attachmentIds: List<String>?
    ) {
        // Set here as well as in createTopic, because the path without a poll reaches this method
        // directly.
        setCreateIsInProgress(true)

        BrirelorAnalytics.logTopicCreatedEvent(false)

        // Link spans in the title are encoded into text before it is sent.
        val formattedTitle = LinkTextFormatter.encodeLinks(title)

        createCustomTopicUseCase.init(
                formattedTitle,
                language.code,
                false,
                isDefaultLanguage,
                null,
                profile.settings!!.defaultTopicVoiceMode,
                attachmentIds
        )
        createCustomTopicUseCase.executeBy(
                this::onTopicCreated,
                this::onTopicCreateError,
                null,
                null,
                false
        )
    }

    private fun setCreateIsInProgress(isInProgress: Boolean) {
        createIsInProgress = isInProgress
        view?.setCreateIsInProgress(isInProgress)
    }

    private fun getLocalProfile() {
        getLocalProfileUseCase.executeBy({
            profile = it
            initLanguages()
        })
    }

    private fun loadRecentTopics() {
        // Only four recent topics are requested for this screen.
        getRecentTopicsUseCase.init(4)
        getRecentTopicsUseCase.executeBy({
            recentTopics = it
            view?.onRecentTopicsLoadSuccess(it)
        }, { })
    }

    private fun loadPresetTopics(language: String) {
        getPresetTopicsUseCase.init(language)
        getPresetTopicsUseCase.executeBy({
            presetTopics = it
            view?.onPresetTopicsLoadSuccess(it)
        }, { })
    }

    private fun updateAlarm(active: Boolean) {
        // Without a loaded alarm the toggle is ignored; otherwise a copy with only the active flag
        // changed is saved and any error is swallowed.
        alarm?.let {
            val newAlarm = Alarm(
                    it.id,
                    it.time,
                    it.repeat,
                    active
            )

            updateAlarmUseCase.init(newAlarm)
            updateAlarmUseCase.executeSilently()
        }
    }

    private fun loadAlarm() {
        // Prevents parallel loads; on error the flag is cleared but alarmLoaded stays false, so a
        // later onAlarmClick retries.
        if (alarmLoadingInProgress) return
        alarmLoadingInProgress = true
        getAlarmUseCase.executeBy({
            alarmLoadingInProgress = false
            alarmLoaded = true
            onAlarmUpdated(it)
        }, {
            alarmLoadingInProgress = false
        })
    }

    internal fun onAlarmUpdated(alarm: Alarm?) {
        // Also called from the alarm-updated event stream, so the cached alarm follows outside
        // changes.
        this.alarm = alarm
        view?.updateAlarm(alarm)
    }

    internal fun onAuthorUpdated(authorUpdatedEvent: AuthorUpdatedEvent) {
        // The raw event JSON and the shared Gson are passed for the view to parse.
        view?.updateMentionUser(authorUpdatedEvent.jsonObject, gson)
    }

    private fun loadLocalMentions() {
        getLocalUserMentionsUseCase.executeBy({
            localUserMentions = it
            // Stored so later mention searches can send these users' ids.
            view?.setCoreMentions(it)
        })
    }

    internal fun onTopicCreated(topic: Topic) {
        // A custom topic closes this screen with a true result and opens the new topic; a preset
        // topic other than INSTANT_CALL keeps the screen and opens the carousel; for INSTANT_CALL
        // neither branch runs.
        if (topic.presetTopic == null) {
            setCreateIsInProgress(false)
            view?.finish(true)
            view?.openTopicScreen(topic, true)
        } else if (topic.presetTopic?.type != PresetTopicType.INSTANT_CALL) {
            setCreateIsInProgress(false)
            view?.openCarousel("topic", topic.id)
        }
    }

    internal fun onTopicCreateError(error: Throwable) {
        setCreateIsInProgress(false)
        // Only API errors reach the user: the language-analyzer error shows a dialog with the
        // detected language and the current topic language, any other one shows its message if
        // present; other throwables just end the progress state.
        if (error is ApiErrorException) {
            if (error.apiError.error == "language_code_analyzer") {
                view?.showWrongLanguageDialog(error.apiError.language!!, topicLanguage)
            } else error.apiError.message?.let { view?.showErrorToast(it) }
        }
    }

    internal fun onNewPaidFeatures(paidFeatures: PaidFeatures?) {
        // Null emissions are ignored, so the last known features stay in effect.
        if (paidFeatures != null) {
            this.paidFeatures = paidFeatures
            view?.pollInfoUpdated(
                    paidFeatures.polls.status != PaidFeatureStatus.DISABLED,
                    pollQuestion
            )
        }
    }
}
