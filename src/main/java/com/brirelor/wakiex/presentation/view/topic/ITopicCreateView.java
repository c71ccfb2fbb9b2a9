/*
 * Contract for the topic creation screen. It covers setup from languages, preset and recent
 * topics, profile and alarm, plus a create progress flag, a mic permission check, a wrong-language
 * dialog, and closing, cancelled or not.
 */
package com.brirelor.wakiex.presentation.view.topic;

import com.brirelor.wakiex.domain.model.Alarm;
import com.brirelor.wakiex.domain.model.Language;
import com.brirelor.wakiex.domain.model.topic.PresetTopic;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.domain.model.users.profile.Profile;

import java.util.List;

public interface ITopicCreateView {

    /**
     * The flag says whether the screen closes as a cancellation.
     */
    void finish(boolean cancel);

    void initLanguages(List<UserLanguage> userLanguages);

    void onPresetTopicsLoadSuccess(List<PresetTopic> presetTopics);

    void onRecentTopicsLoadSuccess(List<Topic> topics);

    void setCreateIsInProgress(boolean inProgress);

    void canCreateTopic();

    void updateAlarm(Alarm alarm);

    void openSplashScreen();

    void setLanguage(UserLanguage language);

    void checkMicPermissions();

    void setProfile(Profile profile);

    void defaultTopicIsVoice(boolean isVoice);

    void showWrongLanguageDialog(Language current, Language required);

}
