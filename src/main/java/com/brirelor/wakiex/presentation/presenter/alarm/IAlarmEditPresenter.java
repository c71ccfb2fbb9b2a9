/*
 * Contract for the alarm edit presenter: init binds the context, view and alarm, saveAlarm submits
 * an edited alarm, and onDestroy detaches the view.
 */
package com.brirelor.wakiex.presentation.presenter.alarm;

import android.content.Context;

import com.brirelor.wakiex.domain.model.Alarm;
import com.brirelor.wakiex.presentation.view.alarm.IAlarmEditView;

public interface IAlarmEditPresenter {

    void init(final Context context, final IAlarmEditView view,
              final Alarm alarm);

    void onDestroy();

    void saveAlarm(final Alarm alarm, boolean shouldGetGiftsSong);

}
