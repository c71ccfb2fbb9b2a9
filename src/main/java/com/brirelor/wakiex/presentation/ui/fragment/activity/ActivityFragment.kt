/*
 * Shows the user's activity list and acts as its MVP view: the presenter built in
 * initializePresenter decides what to show and calls back the open*, show* and item* methods,
 * while this fragment forwards menu picks, the add-topic button, dialog buttons and permission
 * results to it. Navigation calls either start a separate screen or ask the host MainActivity to
 * switch tabs. The fragment keeps a little state of its own: whether it is on screen, which it
 * reports to the presenter and broadcasts locally; a hide-reports state that it pushes to
 * MainActivity only while visible; and the last dialog, so it can be dismissed on destroy.
 */
package com.brirelor.wakiex.presentation.ui.fragment.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.activity.ActivityContentViolation
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.activity.SettingsCategory
import com.brirelor.wakiex.domain.model.pay.GiftPromoPopupData
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.dagger.component.DaggerActivityComponent
import com.brirelor.wakiex.presentation.dagger.module.ActivityModule
import com.brirelor.wakiex.presentation.foundation.ProfileOpener
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.extentions.fastAndSmoothScrollToTop
import com.brirelor.wakiex.presentation.foundation.extentions.areNotificationsAllowed
import com.brirelor.wakiex.presentation.helper.SupportHelper
import com.brirelor.wakiex.presentation.mvp.contract.activity.ActivityContract.IActivityPresenter
import com.brirelor.wakiex.presentation.mvp.contract.activity.ActivityContract.IActivityView
import com.brirelor.wakiex.presentation.ui.Refreshable
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembershipRequestsActivity
import com.brirelor.wakiex.presentation.ui.activity.feed.FeedSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.feed.UserFeedActivity
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftPromoPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserFavedActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserFavesActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.BlockedUsersActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.DarkModeSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.OnlineStatusSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.PrivacySettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.ProfileSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.SettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.visitors.VisitorsActivity
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import com.brirelor.wakiex.presentation.ui.adapter.activity.ActivityAdapter
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubPagerAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListFragment
import com.brirelor.wakiex.presentation.ui.widget.activity.listeners.ActivityActionsListener
import kotterknife.bindView
import me.drakeet.support.toast.ToastCompat

class ActivityFragment : EntityListFragment<ActivityItem<*>, IActivityView, IActivityPresenter>(), IActivityView, Refreshable {

    /**
     * These views are resolved lazily from the fragment's view, so they are only usable once
     * onViewCreated has run.
     */
    private val emptyTextView by bindView<TextView>(R.id.empty_text)
    private val retryTextView by bindView<TextView>(R.id.retry_text)
    private val addTopicView by bindView<View>(R.id.btn_add_topic)

    /**
     * Mirrors the last value given to setUserVisibleHint and is reported to the presenter by
     * notifyIsOnScreen.
     */
    private var isOnScreen: Boolean = false
    /**
     * Pixel tolerance used by isFirstActivityOnTop; it stays 0 until onCreate reads it from
     * resources.
     */
    private var maxFirstItemShiftToScroll: Int = 0

    /**
     * Holds only the most recent dialog, because each show* call overwrites it, so onDestroy
     * dismisses just that one.
     */
    private var alert: Dialog? = null
    /**
     * Time from SystemClock.elapsedRealtime() of the last notification permission request; it is 0
     * until the first request on API 33 and above.
     */
    private var lastTimeNotificationPermissionRequested: Long = 0

    /**
     * Three-valued: true or false is passed to MainActivity.showHideReportsView, while null hides
     * that view entirely.
     */
    private var hideReportsState: Boolean? = false

    /**
     * Every change is pushed to MainActivity at once, but only while this fragment is the visible
     * tab.
     */
    private fun setHideReportsState(hideReportsState: Boolean?) {
        this.hideReportsState = hideReportsState
        changeHideReportsVisibility()
    }

    override fun provideView(): IActivityView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading a dimension needs an attached context, so this is done here rather than in a
        // field initializer.
        maxFirstItemShiftToScroll = resources.getDimensionPixelSize(R.dimen.spacing_large)

        // Without this call onCreateOptionsMenu is never invoked and the read-all and remove-all
        // actions do not appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the current isOnScreen value, which stays false until setUserVisibleHint(true),
        // once the view exists.
        notifyIsOnScreen()

        // The code point is turned into a String with Character.toChars so it can fill the format
        // argument of both placeholder texts.
        retryTextView.text = getString(R.string.placeholder_error_acts, String(Character.toChars(0x1F634)))
        emptyTextView.text = getString(R.string.activity_empty_text, String(Character.toChars(0x1F634)))

        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()

        addTopicView.setOnClickListener {
            presenter?.onAddTopicClick()
        }

        // Starts the hide-reports control as true until the presenter sends its own value through
        // changeHideReportsState.
        setHideReportsState(true)
    }

    override fun onResume() {
        super.onResume()
        setTitle(R.string.tab_activity)
        setSubtitle(null)
        sendIsOnScreenBroadcastIfNeeded()
        // The permission can change while the app is in the background, for example after
        // openAppSettings, so the presenter gets a fresh status on every resume.
        presenter?.onNewNotificationsStatus(requireContext().areNotificationsAllowed())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the last shown dialog from outliving the fragment.
        alert?.dismiss()
    }

    /**
     * Runs when the pager shows or hides this tab; super has already updated userVisibleHint,
     * which the broadcast check and changeHideReportsVisibility read, before isOnScreen is updated
     * and reported.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        sendIsOnScreenBroadcastIfNeeded()

        if (isVisibleToUser) {
            changeHideReportsVisibility()
        }

        isOnScreen = isVisibleToUser
        notifyIsOnScreen()
    }

    /**
     * Sends the broadcast only when the fragment is attached and is the visible tab; it goes
     * through the application context from App.get().
     */
    private fun sendIsOnScreenBroadcastIfNeeded() {
        if (activity != null && userVisibleHint) {
            val intent = Intent("INTENT_TAB_ON_SCREEN").putExtra("INTENT_ARG_TAB", MainPager.Tab.ACTIVITY)
            LocalBroadcastManager.getInstance(App.get()).sendBroadcast(intent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Re-applies the hide-reports state on attach, which has an effect only if the fragment is
        // already marked visible.
        changeHideReportsVisibility()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_activity, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_read_all -> {
                presenter?.readAllItems()
                return true
            }
            R.id.action_remove_all -> {
                presenter?.onRemoveAllItemsClick()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The host must be a MainActivity for these casts; when the fragment is hidden or detached the
     * call does nothing.
     */
    private fun changeHideReportsVisibility() {
        if (userVisibleHint && activity != null) {
            if (hideReportsState == null) {
                (activity as MainActivity).hideHideReportsView()
            } else {
                (activity as MainActivity).showHideReportsView(hideReportsState!!)
            }
        }
    }

    /**
     * The presenter is built through Dagger from the "ARG_SCREEN_KEY" argument; missing arguments
     * or a missing key throw IllegalArgumentException, so the fragment must be created with that
     * key.
     */
    override fun initializePresenter(): IActivityPresenter {
        arguments?.let { args ->
            val screenKey = args.getString("ARG_SCREEN_KEY")
            if (screenKey != null) {
                return DaggerActivityComponent.builder()
                        .appComponent(appComponent)
                        .activityModule(ActivityModule(screenKey))
                        .build()
                        .getPresenter()
            }
        }
        throw IllegalArgumentException()
    }

    override fun openTopicScreen(topicId: String, sourceName: String?, cleanTask: Boolean) {
        TopicActivity.start(context, topicId, sourceName, cleanTask)
    }

    override fun onUnsubscribedFromTopic() {
        ToastCompat.makeText(context, R.string.toast_topic_unsubscribed, Toast.LENGTH_SHORT).show()
    }

    override fun openUserProfileScreen(userId: String) {
        UserProfileActivity.start(context, userId)
    }

    override fun openUserProfileScreen(user: User, ownProfile: Profile) {
        ProfileOpener.openUserProfile(context, user, ownProfile)
    }

    /**
     * Any failure, such as no app able to open the link or a null context, is caught and only
     * printed.
     */
    override fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            context!!.startActivity(intent)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun openChatsScreen() {
        (activity as MainActivity).changeTab(MainPager.Tab.CHATS)
    }

    override fun openOwnFeedScreen() {
        (activity as MainActivity).goToOwnFeed()
    }

    override fun openOwnProfileScreen() {
        (activity as MainActivity).changeTab(MainPager.Tab.MORE)
    }

    override fun openFeedSettingsScreen() {
        FeedSettingsActivity.start(context)
    }

    override fun openTopicCreateScreen() {
        TopicCreateActivity.start(context)
    }

    override fun openSupportTicket(ticketId: String) {
        SupportHelper.openTicket(context, ticketId)
    }

    override fun openOwnTopicsScreen(ownProfile: Profile) {
        UserFeedActivity.start(context, ownProfile)
    }

    override fun openOwnFavesScreen(ownProfile: Profile) {
        UserFavesActivity.start(context, ownProfile)
    }

    override fun openOwnFavedScreen(ownProfile: Profile) {
        UserFavedActivity.start(context, ownProfile)
    }

    /**
     * For every category except CONTACTS_EMAIL, SettingsActivity starts first and the specific
     * screen is stacked on top, so PRIVACY opens SettingsActivity and then
     * PrivacySettingsActivity. A null category opens only SettingsActivity, and CONTACTS_EMAIL
     * opens only the edit or add email screen, depending on isEdit.
     */
    override fun openSettingsScreen(settingsCategory: SettingsCategory?, isEdit: Boolean) {
        if (settingsCategory != SettingsCategory.CONTACTS_EMAIL) {
            SettingsActivity.start(context)
        }

        when (settingsCategory) {
            SettingsCategory.PROFILE -> ProfileSettingsActivity.start(context)
            SettingsCategory.PRIVACY -> PrivacySettingsActivity.start(context)
            SettingsCategory.BLOCKED_USERS -> BlockedUsersActivity.start(context)
            // These result-based starts need the context to be an Activity.
            SettingsCategory.LANGUAGE -> InputUserInfoActivity.startEditLanguages(context as Activity, 123)
            SettingsCategory.CONTACTS_EMAIL -> if (isEdit)
                InputUserInfoActivity.startEditContactEmailForResult(context as Activity, 123, true)
            else
                InputUserInfoActivity.startAddContactEmailForResult(context as Activity, 123)
            SettingsCategory.AUTHORIZATION -> ProfileContactsActivity.start(context)
            SettingsCategory.CONTACT_SUPPORTS -> SupportHelper.openTicketList(context)
            SettingsCategory.DARK_MODE -> DarkModeSettingsActivity.start(context)
            SettingsCategory.ONLINE_STATUS -> OnlineStatusSettingsActivity.start(context)
            else -> { /* do nothing */
            }
        }
    }

    override fun openClubScreen(clubId: String, defaultTab: ClubPagerAdapter.Tab, sourceName: String?, sameTask: Boolean) {
        ClubActivity.start(context, clubId, null, defaultTab, sourceName, sameTask)
    }

    override fun openClubCreateScreen() {
        ClubCreateActivity.start(context)
    }

    override fun openClubMembershipRequestsScreen(clubId: String) {
        ClubMembershipRequestsActivity.start(context, clubId)
    }

    override fun openVisitorsScreen() {
        VisitorsActivity.start(context)
    }

    override fun openGiftPromoPopup(giftPromoPopupData: GiftPromoPopupData) {
        GiftPromoPopupActivity.start(context, giftPromoPopupData)
    }

    override val layoutResId = R.layout.fragment_activity

    /**
     * The presenter must also implement ActivityActionsListener, since the adapter receives it
     * through this cast.
     */
    override fun createAdapter(): EndlessRecyclerAdapter<ActivityItem<*>, *> {
        return ActivityAdapter(recyclerView, presenter as ActivityActionsListener)
    }

    override fun createLayoutManager() = LinearLayoutManager(activity)

    /**
     * A single insert at the top scrolls to it only when the user is already at the top, so
     * someone reading further down keeps their position.
     */
    override fun itemInserted(position: Int) {
        super.itemInserted(position)
        if (position == 0 && isFirstActivityOnTop) {
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Unlike a single insert, a range inserted at position 0 always scrolls to the top, whatever
     * the current scroll position is.
     */
    override fun itemRangeInserted(positionStart: Int, itemCount: Int, isAppended: Boolean) {
        super.itemRangeInserted(positionStart, itemCount, isAppended)
        if (positionStart == 0) {
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Same rule as itemInserted: a move to the top scrolls only when the list is already at the
     * top.
     */
    override fun itemMoved(fromPosition: Int, toPosition: Int) {
        super.itemMoved(fromPosition, toPosition)
        if (toPosition == 0 && isFirstActivityOnTop) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun showViolationDialog(contentViolation: ActivityContentViolation) {
        val formattedText = TextUtils.formatTextWithColor(contentViolation.appealText, requireContext().resources.getColor(R.color.text_secondary))
        val builder = MaterialAlertDialogBuilder(requireContext())
                .setMessage(formattedText)
                .setPositiveButton(R.string.dialog_button_guidelines) { _, _ ->
                    presenter?.onShowGuidelinesClick(contentViolation)
                }
                .setNeutralButton(android.R.string.cancel, null)
        // The appeal button is added only when the violation allows an appeal; otherwise the
        // dialog offers just the guidelines and cancel.
        if (contentViolation.isCanAppeal) {
            builder.setNegativeButton(R.string.dialog_button_appeal) { _, _ ->
                presenter?.onAppealClick(contentViolation)
            }
        }
        alert = builder.show()
    }

    override fun showRemoveAllDialog() {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_clear_activity_message)
                .setPositiveButton(R.string.dialog_clear_activity_button_delete) { _, _ -> presenter?.removeAllItems() }
                .setNeutralButton(android.R.string.cancel, null)
                .show()

    }

    override fun showRestoreAccountDialog() {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_restore_account_title)
                .setMessage(R.string.dialog_restore_account_message)
                .setPositiveButton(R.string.dialog_restore_account_button_positive) { _, _ -> presenter?.restoreAccount() }
                .setNegativeButton(R.string.dialog_restore_account_button_negative, null)
                .show()
    }

    override fun showAccountRestoredDialog() {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_account_restored_title)
                .setMessage(R.string.dialog_account_restored_message)
                .setPositiveButton(R.string.dialog_account_restored_button, null)
                .show()
    }

    /**
     * POST_NOTIFICATIONS is requested at runtime only on API 33 and above; older versions go
     * straight to the app's system settings page.
     */
    override fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The timestamp is taken just before the request so onRequestPermissionsResult can
            // measure how fast the answer arrived.
            lastTimeNotificationPermissionRequested = SystemClock.elapsedRealtime()
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATION_PERMISSION_REQUEST_CODE)
        } else {
            openAppSettings()
        }
    }

    override fun changeHideReportsState(reportImagesHidden: Boolean?) {
        setHideReportsState(reportImagesHidden)
    }

    override fun refresh() {
        // recyclerView is bound to the fragment's view, so refreshing without a view would fail.
        if (view == null) return
        recyclerView.fastAndSmoothScrollToTop()
    }

    fun onHideReportClick() {
        presenter?.onHideReportsClick()
    }

    /**
     * Nothing is reported while the presenter is still null.
     */
    private fun notifyIsOnScreen() {
        presenter?.viewOnScreen(isOnScreen)
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // For example, a request at 10000 ms answered with a denial at 10300 ms is 300 ms
            // apart, under 500, so settings open; a denial at 12000 ms instead tells the presenter
            // false.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter?.onNewNotificationsStatus(true)
            } else if (SystemClock.elapsedRealtime() - lastTimeNotificationPermissionRequested < 500) {
                // A denial this fast means the system didn't show the dialog, so send the user to the settings
                openAppSettings()
            } else {
                presenter?.onNewNotificationsStatus(false)
            }
        } else {
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun openAppSettings() {
        startActivity(Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI makes the details screen open for this app.
            data = Uri.fromParts("package", requireContext().packageName, null)
        })
    }

    /**
     * True only when item 0 is the first visible item and its top edge is no lower than paddingTop
     * plus maxFirstItemShiftToScroll. With paddingTop 16 and a shift of 24, a top of 16 or a
     * negative top counts as on top, but a top of 50 does not.
     */
    private val isFirstActivityOnTop: Boolean
        get() {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisiblePosition != 0) return false

            // No laid-out child, for example an empty list, counts as not on top.
            val itemView = recyclerView.getChildAt(0) ?: return false
            return (itemView.top <= recyclerView.paddingTop + maxFirstItemShiftToScroll)
        }

    companion object {

        /**
         * Lets onRequestPermissionsResult tell this fragment's notification request apart from
         * other requests.
         */
        private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 2222
    }
}
