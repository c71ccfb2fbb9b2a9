/*
 * Declares one getter that returns the IAlarmEditPresenter defined by AlarmEditContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.alarm;

import com.brirelor.wakiex.presentation.mvp.contract.alarm.AlarmEditContract;

public interface AlarmEditComponent {
  AlarmEditContract.IAlarmEditPresenter getPresenter();
}
