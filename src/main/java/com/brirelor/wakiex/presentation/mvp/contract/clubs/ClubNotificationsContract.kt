/*
 * Pairs the view and presenter for a club's notification settings. The presenter receives setting
 * taps and turn-off dialog answers, each tagged with a ClubNotificationType, and the view shows
 * each type's enabled state and the turn-off dialog for that type.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object ClubNotificationsContract {

    interface IClubNotificationsView {
        fun init(title: String)
        fun changeSettingState(type: ClubNotificationType, enabled: Boolean)
        fun showTurnOffDialog(type: ClubNotificationType)
    }

    interface IClubNotificationsPresenter : IMvpPresenter<IClubNotificationsView> {
        /**
         * Carries only the type, not a target value, so the presenter has to work out the new
         * state before it calls changeSettingState.
         */
        fun changeSetting(type: ClubNotificationType)
        fun turnOffConfirmed(type: ClubNotificationType)
        fun turnOffDeclined(type: ClubNotificationType)
    }

    enum class ClubNotificationType {
        CHAT, FEED, AIR
    }

}
