/*
 * Dagger module that builds the alarm-editing presenter. It joins two use cases resolved from the
 * graph with an Alarm fixed at construction, so each module instance serves one alarm.
 */
package com.brirelor.wakiex.presentation.dagger.module.alarm

import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.presentation.mvp.contract.alarm.AlarmEditContract
import com.brirelor.wakiex.presentation.mvp.presenter.alarm.AlarmEditPresenter
import dagger.Module
import dagger.Provides

@Module
class AlarmEditModule(private val initAlarm: Alarm) {

    @Provides
    internal fun provideAlarmEditPresenter(
            getLocalProfileUseCase: GetLocalProfileUseCase,
            updateAlarmUseCase: UpdateAlarmUseCase
    ): AlarmEditContract.IAlarmEditPresenter {
        // The alarm given to the constructor is passed last, unchanged.
        return AlarmEditPresenter(getLocalProfileUseCase, updateAlarmUseCase, initAlarm)
    }

}
