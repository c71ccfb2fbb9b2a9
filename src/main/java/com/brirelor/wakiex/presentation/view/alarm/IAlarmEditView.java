/*
 * Callbacks a presenter uses to fill the alarm edit screen and to report a save as in progress,
 * succeeded or failed.
 */
package com.brirelor.wakiex.presentation.view.alarm;

import com.brirelor.wakiex.domain.model.Alarm;
import com.brirelor.wakiex.domain.model.users.UserLanguage;

import java.util.List;

public interface IAlarmEditView {

    void setAlarm(final Alarm alarm);

    void setLanguages(final List<UserLanguage> languages);

    void onAlarmActionInProgress();

    void onAlarmEditSuccess();

    void onAlarmActionError();

}
