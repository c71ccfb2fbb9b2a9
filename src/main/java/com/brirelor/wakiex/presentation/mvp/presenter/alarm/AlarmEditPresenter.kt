/*
 * Holds an editable copy of an alarm's time and repeat days, loads the local profile's spoken
 * languages once, and passes all three to the view each time it attaches. The view reports edits
 * through alarmChanged. A save click first asks the view to check microphone permissions, and
 * saveAlarm then builds a new Alarm and runs the update use case. An in-progress flag blocks
 * repeat saves until the update either succeeds, which closes the view with true, or fails.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.alarm

import com.brirelor.wakiex.domain.interactor.alarm.UpdateAlarmUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.datetime.WTime
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.alarm.AlarmEditContract.IAlarmEditPresenter
import com.brirelor.wakiex.presentation.mvp.contract.alarm.AlarmEditContract.IAlarmEditView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class AlarmEditPresenter(private val getLocalProfileUseCase: GetLocalProfileUseCase,
                         private val updateAlarmUseCase: UpdateAlarmUseCase,
                         initAlarm: Alarm)
    : MvpPresenter<IAlarmEditView>(), IAlarmEditPresenter {

    private var alarmTime = initAlarm.time
    /**
     * toList gives the presenter its own list of repeat days; a null repeat stays null.
     */
    private var alarmRepeatDays = initAlarm.repeat?.toList()
    private var updateIsInProgress = false
    private lateinit var profileLanguages: List<UserLanguage>

    /**
     * Limits the profile load to the first attach, so later attaches reuse the stored languages.
     */
    private var firstStart = true

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            getLocalProfileUseCase.executeBy { profile ->
                profileLanguages = profile!!.speakLanguages!!
            }
        }

        view?.init(alarmTime, alarmRepeatDays, profileLanguages)
    }

    private fun setUpdateIsInProgress(updateIsInProgress: Boolean) {
        this.updateIsInProgress = updateIsInProgress

        view?.setIsInProgress(updateIsInProgress)
    }

    override fun alarmChanged(time: WTime, alarmRepeatDays: List<Int>?) {
        this.alarmTime = time
        this.alarmRepeatDays = alarmRepeatDays
    }

    override fun saveAlarmClicked() {
        view?.checkMicPermissions()
    }

    override fun saveAlarm() {
        // A second save that arrives while an update runs is dropped here, because the flag is set
        // before the use case starts.
        if (updateIsInProgress) return

        setUpdateIsInProgress(true)

        updateAlarmUseCase.init(Alarm(alarmTime, alarmRepeatDays, true))
        updateAlarmUseCase.executeBy(
                { setUpdateIsInProgress(false)
                    view?.finish(true) },
                { setUpdateIsInProgress(false) })
    }

    override fun onDestroy() {

    }
}
