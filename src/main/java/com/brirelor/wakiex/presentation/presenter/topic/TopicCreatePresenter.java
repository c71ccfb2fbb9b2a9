/*
 * Runs the new-topic screen. init reads the local profile and, if there is one, registers the
 * screen, loads three recent topics and the alarm, listens for alarm updates and sets the voice or
 * text default from the profile settings. The profile callback also picks the topic language and
 * loads preset topics, which are reloaded when the language changes. Topics created from a preset
 * or a typed title share CreateTopicSubscriber, which clears the createIsInProgress guard and
 * opens the new topic. onDestroy sets viewDestroyed, unregisters the screen, unsubscribes four use
 * cases and drops the view and context.
 */
package com.brirelor.wakiex.presentation.presenter.topic;

import android.content.Context;

import com.brirelor.wakiex.domain.foundation.StringGenerator;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.GetAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.topic.CreateCustomTopicUseCase;
import com.brirelor.wakiex.domain.interactor.topic.CreateTopicFromPresetOneUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetPresetTopicsUseCase;
import com.brirelor.wakiex.domain.interactor.topic.GetRecentTopicsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.model.Alarm;
import com.brirelor.wakiex.domain.model.Language;
import com.brirelor.wakiex.domain.model.errors.ApiErrorException;
import com.brirelor.wakiex.domain.model.topic.PresetTopic;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.domain.model.users.profile.DefaultTopicType;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.activity.alarm.AlarmEditActivity;
import com.brirelor.wakiex.presentation.activity.topic.RecentTopicsActivity;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;
import com.brirelor.wakiex.presentation.view.topic.ITopicCreateView;

import java.util.List;

public class TopicCreatePresenter implements ITopicCreatePresenter {

    private final String screenKey = new StringGenerator(12).nextString();
    private ITopicCreateView view;
    private Context context;

    /**
     * Within this class, only CreateTopicSubscriber reads this flag before using the view that
     * onDestroy nulls.
     */
    private boolean viewDestroyed;
    private Alarm alarm;
    /**
     * alarmLoadingInProgress is true while a load runs, and alarmLoaded becomes true after the
     * first successful load; onAlarmClick uses both to decide between opening the editor, waiting
     * and retrying.
     */
    private boolean alarmLoadingInProgress;
    private boolean alarmLoaded;
    /**
     * Blocks a second create, or navigation away, while a create request is pending; it is changed
     * only through setCreateIsInProgress so the view stays in step.
     */
    private boolean createIsInProgress;
    /**
     * Set by the profile callback when no local profile exists; init reads it to stop before any
     * further setup.
     */
    private boolean profileNotLoaded;
    private Profile profile;
    /**
     * Chosen in initLanguages and replaced by onLanguageChanged. It is used for preset creation,
     * as the fallback language for custom topics, and in the wrong-language dialog.
     */
    private UserLanguage topicLanguage;
    private boolean isAnonymous;
    /**
     * Starts from the profile's default topic type and is flipped by onDefaultTopicSettingClick;
     * it decides both the microphone-permission path and whether a new custom topic is called at
     * once.
     */
    private boolean createTopicAsVoice;

    private final GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase;
    private final GetRecentTopicsUseCase getRecentTopicsUseCase;
    private final GetPresetTopicsUseCase getPresetTopicsUseCase;
    private final CreateCustomTopicUseCase createCustomTopicUseCase;
    private final CreateTopicFromPresetOneUseCase createTopicFromPresetOneUseCase;
    private final GetAlarmUseCase getAlarmUseCase;
    private final UpdateAlarmUseCase updateAlarmUseCase;
    private final GetAlarmUpdatedEventsUseCase getAlarmUpdatedEventsUseCase;
    private final GetLocalProfileUseCase getLocalProfileUseCase;
    private final AppPreferences appPreferences;
    private final INavigationManager navigationManager;

    public TopicCreatePresenter(GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase,
                                GetRecentTopicsUseCase getRecentTopicsUseCase,
                                GetPresetTopicsUseCase getPresetTopicsUseCase,
                                CreateCustomTopicUseCase createCustomTopicUseCase,
                                CreateTopicFromPresetOneUseCase createTopicFromPresetOneUseCase,
                                GetAlarmUseCase getAlarmUseCase,
                                UpdateAlarmUseCase updateAlarmUseCase,
                                GetAlarmUpdatedEventsUseCase getAlarmUpdatedEventsUseCase,
                                GetLocalProfileUseCase getLocalProfileUseCase,
                                AppPreferences appPreferences,
                                INavigationManager navigationManager) {

        this.getLocalTakeoffStatusUseCase = getLocalTakeoffStatusUseCase;
        this.getRecentTopicsUseCase = getRecentTopicsUseCase;
        this.getPresetTopicsUseCase = getPresetTopicsUseCase;
        this.createCustomTopicUseCase = createCustomTopicUseCase;
        this.createTopicFromPresetOneUseCase = createTopicFromPresetOneUseCase;
        this.getAlarmUseCase = getAlarmUseCase;
        this.updateAlarmUseCase = updateAlarmUseCase;
        this.getAlarmUpdatedEventsUseCase = getAlarmUpdatedEventsUseCase;
        this.getLocalProfileUseCase = getLocalProfileUseCase;
        this.appPreferences = appPreferences;
        this.navigationManager = navigationManager;
    }

    @Override
    public void init(Context context, ITopicCreateView view) {
        this.context = context;
        this.view = view;

        // profileNotLoaded and profile are read right after getLocalProfile returns, so the steps
        // below see only what the profile callback has already set.
        getLocalProfile();
        if (profileNotLoaded) return;

        navigationManager.addScreen(screenKey, screenKey, "new_topic");

        getLocalTakeoffStatusUseCase.execute(takeoffStatus -> {});

        loadRecentTopics();
        loadAlarm();
        // Alarm updates from this stream take the same onAlarmUpdated path as the initial load, so
        // later updates replace the alarm the view shows.
        getAlarmUpdatedEventsUseCase.execute(this::onAlarmUpdated);

        // VOICE in the profile settings makes voice the default; any other type starts in text
        // mode.
        createTopicAsVoice = profile.getSettings().getDefaultTopicType() == DefaultTopicType.VOICE;
        view.defaultTopicIsVoice(createTopicAsVoice);
    }

    @Override
    public void onDestroy() {
        viewDestroyed = true;
        navigationManager.removeScreen(screenKey);
        getRecentTopicsUseCase.unsubscribe();
        getPresetTopicsUseCase.unsubscribe();
        getAlarmUpdatedEventsUseCase.unsubscribe();
        getAlarmUseCase.unsubscribe();
        this.context = null;
        this.view = null;
    }

    @Override
    public void onRecentTopicClicked(Topic topic) {
        if (createIsInProgress) return;

        TopicActivity.Companion.start(context, topic, null, false, false);
    }

    @Override
    public void onMoreRecentTopicsClicked() {
        if (createIsInProgress) return;

        RecentTopicsActivity.start(context);
    }

    @Override
    public void createPresetTopic(PresetTopic presetTopic) {
        if (createIsInProgress) return;
        setCreateIsInProgress(true);

        // topicLanguage is set in initLanguages, so this needs the profile to have loaded first.
        createTopicFromPresetOneUseCase.init(topicLanguage.getCode(), presetTopic.getId());
        createTopicFromPresetOneUseCase.execute(new CreateTopicSubscriber(context));
    }

    @Override
    public void onCreateTopicClick(String topicTitle) {
        // voice topics must be single-line and at most 120 characters
        if (createTopicAsVoice && topicTitle.length() <= 120 && !topicTitle.contains("\n")) {
            // In voice mode, the view checks microphone permission before the topic is created.
            view.checkMicPermissions();
        } else {
            // Reached in text mode, or when a voice title fails the length or line check, for
            // example a 121-character title or one containing a line break.
            view.canCreateTopic();
        }
    }

    @Override
    public void setAnonymous(boolean isAnonymous) {
        // Read only when a custom topic is created; the preset path does not use it.
        this.isAnonymous = isAnonymous;
    }

    @Override
    public void createTopic(String topicTitle, Language language) {
        if (createIsInProgress) return;

        // A null language means none was given, so the current topicLanguage is sent with
        // forceDetectLanguage true. A non-null language is sent as given, with detection off.
        createCustomTopic(topicTitle, language == null ? topicLanguage : language, language == null);
    }

    @Override
    public void onLanguageChanged(UserLanguage topicLanguage) {
        // The choice is persisted so that initLanguages starts from it the next time the screen
        // opens.
        appPreferences.setPreferVoiceLanguage(topicLanguage.getCode());
        this.topicLanguage = topicLanguage;
        loadPresetTopics(this.topicLanguage.getCode());
    }

    @Override
    public void onAlarmActiveChanged(boolean isActive) {
        if (alarm == null) return;
        updateAlarm(isActive);
    }

    @Override
    public void onAlarmClick() {
        // A loaded alarm opens the editor. A running load ignores the click. A failed or
        // never-started load is retried.
        if (alarmLoaded) {
            AlarmEditActivity.start(context, alarm);
        } else if (!alarmLoadingInProgress) {
            loadAlarm();
        }
    }

    private void initLanguages() {
        String preferVoiceLanguageCode = appPreferences.getPreferVoiceLanguage();
        // The profile maps the stored preferred code to one of its languages; the result must be
        // non-null, since getCode is called on it below.
        this.topicLanguage = profile.getVoiceLanguage(preferVoiceLanguageCode);

        view.initLanguages(profile.getLanguages());
        view.setLanguage(topicLanguage);

        loadPresetTopics(this.topicLanguage.getCode());
    }

    private void createCustomTopic(String topicTitle, Language language, boolean forceDetectLanguage) {
        setCreateIsInProgress(true);

        createCustomTopicUseCase.init(topicTitle, language.getCode(), isAnonymous, forceDetectLanguage, null);
        createCustomTopicUseCase.execute(new CreateTopicSubscriber(context));
    }

    /**
     * Shared result handler for both create paths, built with the context that is current when the
     * request starts.
     */
    private class CreateTopicSubscriber extends DefaultSubscriber<Topic> {
        public CreateTopicSubscriber(Context context) {
            super(context);
        }

        @Override
        public void onError(Throwable e) {
            // After destroy the error is dropped entirely, including the default handling in
            // super.onError.
            if (viewDestroyed) return;

            setCreateIsInProgress(false);
            if (e instanceof ApiErrorException) {
                ApiErrorException exception = (ApiErrorException) e;
                // The API error code language_code_analyzer is shown as the wrong-language dialog,
                // with the language from the error and the current topicLanguage, and default
                // error handling is skipped.
                if (exception.getApiError().getError().equals("language_code_analyzer")) {
                    view.showWrongLanguageDialog(exception.getApiError().getLanguage(), topicLanguage);
                    return;
                }
            }
            super.onError(e);
        }

        @Override
        public void onNext(Topic newTopic) {
            // Default handling runs first, even if the view is already gone.
            super.onNext(newTopic);

            if (viewDestroyed) {
                return;
            }

            setCreateIsInProgress(false);
            // This screen is closed with true before the topic screen starts; the outer context is
            // still set because viewDestroyed was false.
            view.finish(true);
            // && binds tighter than ||, so a preset topic always starts a call, and a custom topic
            // does so only in voice mode with a valid title; for example, text mode with a short
            // title just opens the topic.
            if (createTopicAsVoice && newTopic.getTitle().length() <= 120
                    && !newTopic.getTitle().contains("\n") || newTopic.getPresetTopic() != null) {
                // call immediately to new voice or preset topic
                TopicActivity.Companion.startAndCall(TopicCreatePresenter.this.context, newTopic);
            } else {
                TopicActivity.Companion.start(TopicCreatePresenter.this.context, newTopic, null, false, false);
            }
        }
    }

    /**
     * Keeps the guard flag and the view's progress state in step, so it needs a live view.
     */
    private void setCreateIsInProgress(boolean isInProgress) {
        this.createIsInProgress = isInProgress;
        view.setCreateIsInProgress(isInProgress);
    }

    private void getLocalProfile() {
        getLocalProfileUseCase.execute(profile -> {
            // Without a local profile, the splash screen opens and this screen closes with false,
            // and init stops because profileNotLoaded is set.
            if (profile == null) {
                this.profileNotLoaded = true;
                view.openSplashScreen();
                view.finish(false);
                return;
            }

            this.profile = profile;

            view.setProfile(profile);

            // languages
            initLanguages();
        });
    }

    private void loadRecentTopics() {
        // Three recent topics are requested for the preview on this screen.
        getRecentTopicsUseCase.init(3);
        getRecentTopicsUseCase.execute(new DefaultSubscriber<List<Topic>>(context) {
            @Override
            public void onNext(List<Topic> topics) {
                super.onNext(topics);
                view.onRecentTopicsLoadSuccess(topics);
            }
        });
    }

    private void loadPresetTopics(String languageCode) {
        // Re-initialized with each new language code, from initLanguages or onLanguageChanged.
        getPresetTopicsUseCase.init(languageCode);
        getPresetTopicsUseCase.execute(new DefaultSubscriber<List<PresetTopic>>(context) {
            @Override
            public void onNext(List<PresetTopic> presetTopics) {
                super.onNext(presetTopics);
                view.onPresetTopicsLoadSuccess(presetTopics);
            }
        });
    }

    @Override
    public void onDefaultTopicSettingClick(boolean isText) {
        // isText true selects text and false selects voice; this method does not write the profile
        // setting.
        createTopicAsVoice = !isText;
        view.defaultTopicIsVoice(createTopicAsVoice);
    }

    private void updateAlarm(boolean isActive) {
        // A new Alarm copies id, time and repeat and changes only the active flag; the alarm field
        // stays unchanged until onAlarmUpdated receives a new value.
        Alarm updatedAlarm = new Alarm(alarm.getId(), alarm.getTime(), alarm.getRepeat(), isActive);

        updateAlarmUseCase.init(updatedAlarm);
        updateAlarmUseCase.execute(new DefaultSubscriber<Alarm>(context) {});
    }

    private void loadAlarm() {
        // Cleared in both onError and onNext so that onAlarmClick can retry after a failure.
        alarmLoadingInProgress = true;
        getAlarmUseCase.execute(new DefaultSubscriber<Alarm>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                alarmLoadingInProgress = false;
            }

            @Override
            public void onNext(Alarm updatedAlarm) {
                super.onNext(updatedAlarm);

                alarmLoadingInProgress = false;
                alarmLoaded = true;
                onAlarmUpdated(updatedAlarm);
            }
        });
    }

    private void onAlarmUpdated(Alarm updatedAlarm) {
        // The only place alarm is replaced, used by the initial load and the updated-events
        // stream.
        this.alarm = updatedAlarm;
        view.updateAlarm(alarm);
    }
}
