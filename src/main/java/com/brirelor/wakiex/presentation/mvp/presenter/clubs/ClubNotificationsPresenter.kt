/*
 * Shows a club's notification toggles and keeps them in sync with the server. On attach, the view
 * gets the club title and each toggle's current state. Turning a toggle on is sent at once, while
 * turning one off waits for the view to confirm. Each change edits the shared settings object
 * first and then sends a copy of it through the update use case. On success that copy becomes
 * savedSettings; on failure every toggle is reset to savedSettings, both locally and in the view.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import com.brirelor.wakiex.domain.interactor.clubs.UpdateUserClubUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.UserClubSettings
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.getNotifivationSetting
import com.brirelor.wakiex.presentation.foundation.extentions.setNotificationSetting
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubNotificationsContract.ClubNotificationType
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubNotificationsContract.IClubNotificationsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubNotificationsContract.IClubNotificationsView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class ClubNotificationsPresenter(
    private val updateUserClubUseCase: UpdateUserClubUseCase,
    private val club: ClubItem
) : MvpPresenter<IClubNotificationsView>(), IClubNotificationsPresenter {

    /**
     * Throws IllegalStateException while the presenter is being built if the club has no userClub.
     */
    private val settings: UserClubSettings = club.userClub?.settings ?: throw IllegalStateException()

    // Last settings the server accepted; restored when an update fails.
    private var savedSettings: UserClubSettings = settings.copy()

    override fun onViewAttached() {
        view?.init(club.title)
        ClubNotificationType.values().forEach {
            view?.changeSettingState(it, settings.getNotifivationSetting(it))
        }
    }

    override fun onDestroy() {
    }

    override fun changeSetting(notificationType: ClubNotificationType) {
        val isChecked = settings.getNotifivationSetting(notificationType)

        // Turning a notification off needs confirmation; turning it on applies at once
        if (isChecked) {
            view?.showTurnOffDialog(notificationType)
        } else {
            // Here isChecked is false, so this always asks for true.
            changeSetting(notificationType, !isChecked)
        }
    }

    override fun turnOffConfirmed(notificationType: ClubNotificationType) {
        changeSetting(notificationType, false)
    }

    override fun turnOffDeclined(notificationType: ClubNotificationType) {
        // Nothing has changed, so this sends the stored value (still true) back, and the view
        // shows the toggle as on again.
        view?.changeSettingState(notificationType, settings.getNotifivationSetting(notificationType))
    }

    private fun changeSetting(type: ClubNotificationType, value: Boolean) {
        // The local value changes before the request and is restored if the request fails.
        settings.setNotificationSetting(type, value)

        updateUserClub()
    }

    private fun updateUserClub() {
        // A copy is sent, so edits made while the request is still running are not recorded as
        // saved when onNext runs.
        val sent = settings.copy()
        updateUserClubUseCase.init(club.id, sent)
        updateUserClubUseCase.executeBy(
            onNext = { savedSettings = sent },
            onError = {
                ClubNotificationType.values().forEach { type ->
                    val saved = savedSettings.getNotifivationSetting(type)
                    // A failure puts back every type, not just the one that changed.
                    settings.setNotificationSetting(type, saved)
                    view?.changeSettingState(type, saved)
                }
            }
        )
    }

}
