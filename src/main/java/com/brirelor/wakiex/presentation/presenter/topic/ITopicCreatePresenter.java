/*
 * Declares the presenter contract for creating a topic: open a recent one, create from a preset or
 * a typed title, set anonymity, voice or text default, topic language and the alarm.
 */
package com.brirelor.wakiex.presentation.presenter.topic;

import android.content.Context;

import com.brirelor.wakiex.domain.model.Language;
import com.brirelor.wakiex.domain.model.topic.PresetTopic;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.presentation.view.topic.ITopicCreateView;

public interface ITopicCreatePresenter {
    void init(Context appContext, ITopicCreateView view);
    void onDestroy();

    void onRecentTopicClicked(Topic topic);
    void onMoreRecentTopicsClicked();
    void createPresetTopic(PresetTopic presetTopic);

    void createTopic(String topicTitle, Language topicLanguage);
    void onCreateTopicClick(String topicTitle);
    void setAnonymous(boolean isAnonymous);

    void onLanguageChanged(UserLanguage topicLanguage);

    void onAlarmActiveChanged(boolean isActive);
    void onAlarmClick();

    void onDefaultTopicSettingClick(boolean isText);
}
