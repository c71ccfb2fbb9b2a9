/*
 * Declares the view and presenter pair for the activity list, a list of ActivityItem entries built
 * on the shared entity-list contracts. The presenter also implements ActivityActionsListener, so
 * item widgets can report taps to it directly. It answers with open-screen, dialog and permission
 * calls on the view. Confirmation steps are split across both sides: the view shows a dialog, and
 * the presenter exposes a separate method that performs the action.
 */
package com.brirelor.wakiex.presentation.mvp.contract.activity

import com.brirelor.wakiex.domain.model.activity.ActivityContentViolation
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.activity.SettingsCategory
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubPagerAdapter
import com.brirelor.wakiex.presentation.ui.widget.activity.listeners.ActivityActionsListener
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData

object ActivityContract {

    interface IActivityView : IEntityListView<ActivityItem<*>> {

        fun changeHideReportsState(hide: Boolean?)
        fun showViolationDialog(violation: ActivityContentViolation)
        fun showRemoveAllDialog()

        fun openUserProfileScreen(userId: String)
        /**
         * This overload of the id-only version is for when the User is already loaded, and it also
         * carries the own Profile.
         */
        fun openUserProfileScreen(user: User, ownProfile: Profile)
        fun openClubScreen(clubId: String, defaultTab: ClubPagerAdapter.Tab, sourceName: String?, sameTask: Boolean)
        /**
         * The defaults live in the interface, and Kotlin forbids overrides from redeclaring them.
         * A caller passing only topicId therefore gets null for topic and false for loadChat.
         */
        fun openTopicScreen(topicId: String, topic: String? = null, loadChat: Boolean = false)
        fun openClubCreateScreen()
        fun openTopicCreateScreen()
        fun openSettingsScreen(settingsCategory: SettingsCategory?, isEdit: Boolean)
        fun openUrl(url: String)
        fun openFeedSettingsScreen()
        fun openChatsScreen()
        fun openOwnProfileScreen()
        fun openOwnTopicsScreen(profile: Profile)
        fun openOwnFavesScreen(profile: Profile)
        fun openOwnFavedScreen(profile: Profile)
        fun openClubMembershipRequestsScreen(clubId: String)
        fun onUnsubscribedFromTopic()
        fun openGiftPromoPopup(giftPromoPopupData: GiftPromoPopupData)
        fun openOwnFeedScreen()
        fun openSupportTicket(ticketId: String)
        fun openVisitorsScreen()
        fun requestNotificationPermission()
        fun showAccountRestoredDialog()
        fun showRestoreAccountDialog()
    }

    interface IActivityPresenter : IEntityListPresenter<ActivityItem<*>, IActivityView>, ActivityActionsListener {
        fun onShowGuidelinesClick(violation: ActivityContentViolation)
        fun onAppealClick(violation: ActivityContentViolation)
        fun readAllItems()
        fun onHideReportsClick()
        fun onAddTopicClick()
        fun viewOnScreen(onScreen: Boolean)
        /**
         * This is paired with showRemoveAllDialog on the view and removeAllItems here, so removal
         * can wait for confirmation.
         */
        fun onRemoveAllItemsClick()
        fun removeAllItems()
        fun onNewNotificationsStatus(isNotificationsEnabled: Boolean)
        fun restoreAccount()
    }
}
