/*
 * Drives the topic-creation screen. On the first onStart it starts loads for the user, profile,
 * preset topics, suggested topics, alarm and profile changes, each handed to a TopicCreateCallback
 * with its own numeric argument. It also subscribes to alarm, author, debounced-input and
 * paid-feature streams. Later starts make no new requests and only replay cached presets,
 * suggestions, a pending alarm and the title onto the view. Input goes from analyzeTopicInput
 * either to a suggestions request or to createTopic, whose handlers finish the screen, open a
 * fragment, or show a dialog or toast.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.widget.Toast

import com.appsflyer.AppsFlyerLib
import com.brirelor.android.R
import com.brirelor.utils.model.Language
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.model.topic.PresetTopicType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity

import java.util.ArrayList
import rx.Subscription as SubscriptionHandle
import com.brirelor.wakiex.domain.model.errors.ApiErrorException as ApiException

class TopicCreatePresenter constructor(
        val topicRepository: TopicRemoteSource,
        val eventBus: AuthorEventSource,
        val suggestionRepository: DataStoreAttachment,
        val profileRepository: DataRepository,
        val alarmStore: AlarmStore,
        val userStore: AuthRepository,
        val settingsStore: AnalyticsTracker,
        val preferences: AppPreferences,
        val analytics: FilterListController,
        val paidFeaturesStore: BillingRepository
) : BasePresenter<TopicCreateActivity>(), ITopicCreatePresenter {

    /**
     * When non-null and topic suggestions are ENABLED, analyzeTopicInput requests suggestions
     * instead of creating the topic.
     */
    var title: String? = null
    /**
     * That suggestions path dereferences this with !!, so it must be set whenever title is.
     */
    var tags: ArrayList<String>? = null
    /**
     * These lateinit fields are read unconditionally in onStart, so they must hold values before
     * it runs or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var topicLanguage: UserLanguage
    lateinit var profile: Profile
    lateinit var takeoffStatus: TakeoffStatus
    /**
     * While true, analyzeTopicInput ignores input; change it only through setLoading so the view's
     * spinner stays in step.
     */
    var isLoading: Boolean = false

    var alarm: Alarm? = null
    /**
     * Makes loadAlarm issue at most one request for the presenter's lifetime.
     */
    var alarmRequested: Boolean = false
    /**
     * When true, a later onStart re-applies the stored alarm to the view.
     */
    var pendingAlarmUpdate: Boolean = false
    var alarmJob: SubscriptionHandle? = null
    var pendingTopics: List<PresetTopic>? = null
    var suggestions: List<Topic>? = null
    /**
     * Twelve random characters shared by the screen-shown and screen-closed analytics calls, so
     * both events carry the same id.
     */
    val sessionId: String = StringUtils.randomString(12)
    var firstRun: Boolean = true
    /**
     * Its output is subscribed in onStart behind a 500 ms debounce.
     */
    val debouncer = ChatRepository.create();
    var items: List<Any?> = ArrayList()
    var debounceSubscription: SubscriptionHandle? = null
    /**
     * Replaced on every paid-features emission and read both on restart and before each
     * submission.
     */
    lateinit var paidFeatures: PaidFeatures
    var paidFeaturesSubscription: SubscriptionHandle? = null

    override fun onStart() {
        if (firstRun) {
            firstRun = false

            analytics.trackScreenShown(sessionId, sessionId, "new_topic")
            RequestExecutor.execute(userStore.load(), TopicCreateCallback(this, 5))
            RequestExecutor.execute(profileRepository.dataStore.getProfile(), TopicCreateCallback(this, 0))
            // Reads topicLanguage, which must already be set before the first onStart.
            RequestExecutor.execute(topicRepository.getPresetTopics(topicLanguage.code), TopicCreateCallback(this, 4),
                    TopicErrorCallback(3))
            RequestExecutor.execute(topicRepository.getTopics(4), TopicCreateCallback(this, 1),
                    TopicErrorCallback(2))
            loadAlarm()
            RequestExecutor.execute(profileRepository.observeChanges(), TopicCreateCallback(this, 7))

            SubscriptionUtils.addAll(
                RequestExecutor.execute(alarmStore.alarmUpdates, this::onAlarmUpdated),
                RequestExecutor.execute(eventBus.authorUpdates(), this::onAuthorUpdated)
            )

            // The handle is kept so onDestroy can unsubscribe it.
            debounceSubscription = debouncer.debounce(500L)
                    .subscribe(MultiplexedCallback(16, TopicCreateCallback(this, 6)))
            paidFeaturesSubscription = paidFeaturesStore.paidFeaturesStream
                    .subscribe(MultiplexedCallback(17, this::onNewPaidFeatures))
        } else {
            // On a restart the view may be new, so cached results are pushed again rather than
            // refetched.
            pendingTopics?.let {
                view?.showPresetTopics(it)
            }

            suggestions?.let {
                view?.showSuggestedTopics(it)
            }

            if (pendingAlarmUpdate) {
                showAlarm(alarm)
            }

            // The flag is true for any suggestions status other than DISABLED.
            view?.showTopicTitle(title, paidFeatures.topicSuggestions.status != PaidFeatureStatus.DISABLED)
        }

        // Runs on every start, first or not, to bind profile, language and hint onto the activity.
        view?.let { activity ->
            val profile = profile
            val languages = profile.languages
            val topicLanguage = topicLanguage
            val showTopicsButton = takeoffStatus.isInGroup(AbTestGroup.SHOW_TOPICS_BUTTON)
            activity.profile = profile
            AvatarHelper.bindAvatar(activity.avatarView, activity.avatarFrameView, activity.avatarBadgeView,
                    activity.profile!!, false)
            activity.nameView.text = ProfileFormatter.formatName(activity.profile!!, activity, false, false, false, false)
            activity.languages = languages
            // With one language or none, the language view loses its background and padding.
            if (languages.size <= 1) {
                activity.languageView.background = null
                activity.languageView.setPadding(0, 0, 0, 0)
            }
            activity.topicLanguage = topicLanguage
            activity.languageView.text = topicLanguage.displayName
            // The hint text depends on whether the takeoff status is in the SHOW_TOPICS_BUTTON
            // test group.
            activity.inputView.hint = activity.getString(
                    if (showTopicsButton) R.string.hint_topic_create_input_new else R.string.hint_topic_create_input)
        }
    }

    /**
     * Unsubscribes the three stored handles before the base teardown.
     */
    override fun onDestroy() {
        analytics.trackScreenClosed(sessionId)
        debounceSubscription?.unsubscribe()
        alarmJob?.unsubscribe()
        paidFeaturesSubscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * Without a preset topic the screen returns RESULT_OK, finishes and opens TopicActivity. An
     * INSTANT_CALL preset changes nothing, so loading stays on. Any other preset clears loading
     * and shows a fragment tagged "topic" with the topic id.
     */
    fun onTopicCreated(topic: Topic) {
        if (topic.presetTopic == null) {
            setLoading(false)
            view?.setResult(Activity.RESULT_OK)
            view?.finish()
            view?.let { TopicActivity.start(it, topic, false, false, true) }
        } else if (topic.presetTopic?.type == PresetTopicType.INSTANT_CALL) {
            // do nothing
        } else {
            setLoading(false)
            view?.let {
                BaseFragment.show(it, it.supportFragmentManager, "topic", topic.id)
            }
        }
    }

    /**
     * Loading is always cleared. Non-API errors get no further feedback.
     */
    fun onTopicCreateError(throwable: Throwable) {
        setLoading(false)

        if (throwable is ApiException) {
            // On a language mismatch the dialog offers the server's language (positive) or the
            // user's topic language (negative). The neutral edit button has no listener. The shown
            // dialog is stored on the view.
            if (throwable.apiError.error == "language_code_analyzer") {
                val view = view

                if (view != null) {
                    val serverLang = throwable.apiError.language
                    val userLang = topicLanguage
                    val builder = AlertDialogBuilder(view)
                    val params = builder.params
                    params.title = view.getString(R.string.dialog_language_analyzer_title, serverLang.title)
                    builder.setMessage(R.string.dialog_language_analyzer_message_new)
                    params.positiveButtonText = view.getString(R.string.dialog_language_analyzer_server_lang, serverLang.title)
                    params.positiveButtonListener = MessageBuilder(view, serverLang, 0)
                    params.negativeButtonText = view.getString(R.string.dialog_language_analyzer_user_lang, userLang.title)
                    params.negativeButtonListener = MessageBuilder(view, userLang, 1)
                    builder.setNeutralButton(R.string.dialog_language_analyzer_edit, null)
                    view.discardPollDialog = builder.show()
                }
            } else {
                // Any other API error with a message becomes a short toast, provided a view is
                // attached.
                throwable.apiError.message?.apply {
                    val view = view
                    view?.let { Toast.makeText(it, this, Toast.LENGTH_SHORT).show() }
                }
            }
        }
    }

    private fun onAlarmUpdated(alarm: Alarm) {
        showAlarm(alarm)
    }

    private fun onAuthorUpdated(event: AuthorUpdatedEvent) {
    }

    private fun onNewPaidFeatures(paidFeatures: PaidFeatures) {
        this.paidFeatures = paidFeatures
    }

    /**
     * Turns loading on, logs a "custom" topic creation to Firebase and AppsFlyer, then submits the
     * normalized text. The voice mode comes from profile.settings, which must be non-null.
     */
    fun createTopic(text: CharSequence, language: Language, isAutoLanguage: Boolean, tags: List<String>?) {
        setLoading(true)

        val firebaseTracker = AnalyticsHolder.firebaseTracker
        val bundle = Bundle()
        bundle.putString("topic_type", "custom")
        firebaseTracker.logEvent("create_topic", bundle)
        AppsFlyerLib.getInstance().logEvent(
                AnalyticsHolder.appContext,
                "af_create_topic",
                MapUtils.mapOf("af_topic_type" to "custom")
        )

        val slicedText = TextHighlighter.normalize(text)
        RequestExecutor.execute(topicRepository.createTopic(slicedText, language.code, isAutoLanguage, null,
                profile.settings!!.topicVoiceMode, tags), ::onTopicCreated, ::onTopicCreateError)
    }

    /**
     * For example, with suggestions ENABLED and title "x", a suggestions request is made and the
     * method returns. Otherwise the topic is created directly. A null language falls back to
     * topicLanguage and sets isAutoLanguage to true.
     */
    fun analyzeTopicInput(text: Editable, language: Language?) {
        if (isLoading) return

        if (paidFeatures.topicSuggestions.status == PaidFeatureStatus.ENABLED) {
            val title = this.title
            if (title != null) {
                RequestExecutor.execute(
                    (suggestionRepository as DataStoreAttachmentImpl).getTopicSuggestions(title, this.tags!!),
                    SuggestionsCallback(this, text, language, 14),
                    this::onTopicCreateError)
                return
            }
        }
        createTopic(text, language ?: topicLanguage, language == null, null)
    }

    /**
     * Both success and failure go to TopicCreateCallback instances, with arguments 2 and 3.
     */
    fun loadAlarm() {
        if (alarmRequested) {
            return
        }
        alarmRequested = true
        RequestExecutor.execute(alarmStore.cloudAlarmsDataStore.getAlarm(), TopicCreateCallback(this, 2),
                TopicCreateCallback(this, 3))
    }

    /**
     * Does nothing until an alarm has been loaded. Otherwise it sends a copy with only the enabled
     * flag changed and ignores the result.
     */
    fun setAlarmEnabled(enabled: Boolean) {
        val alarm = this.alarm

        if (alarm != null) {
            val updatedAlarm = Alarm(alarm.id, alarm.time, alarm.repeat, enabled)
            RequestExecutor.executeIgnoringResult(alarmStore.updateAlarm(updatedAlarm))
        }
    }

    /**
     * Stores the alarm on both presenter and view. If the view's alarmView does not exist yet,
     * needToSetAlarm is raised instead.
     */
    fun showAlarm(alarm: Alarm?) {
        this.alarm = alarm
        view?.apply {
            this.alarm = alarm
            alarmView?.setAlarm(alarm) ?: run { needToSetAlarm = true }
        }
    }

    /**
     * Keeps the presenter flag and the view's loading indicator in step.
     */
    fun setLoading(loading: Boolean) {
        isLoading = loading
        view?.showLoading(loading)
    }

}
