/*
 * Pairs the alarm editor presenter and view: the presenter takes edits and save requests, while
 * the view shows progress, checks microphone permission and finishes with a saved flag.
 */
package com.brirelor.wakiex.presentation.mvp.contract.alarm

import com.brirelor.wakiex.domain.model.datetime.WTime
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object AlarmEditContract {

    interface IAlarmEditPresenter : IMvpPresenter<IAlarmEditView> {

        fun alarmChanged(time: WTime, days: List<Int>?)
        fun saveAlarmClicked()

        fun saveAlarm()
    }

    interface IAlarmEditView {

        fun init(time: WTime, days: List<Int>?, languages: List<UserLanguage>)
        fun setIsInProgress(isInProgress: Boolean)

        fun checkMicPermissions()
        fun finish(saved: Boolean)
    }
}
