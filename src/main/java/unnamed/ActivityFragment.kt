/*
 * Shows the activity feed as a scrollable list and wires its menu, dialogs, permission results and
 * navigation to the presenter. Scroll hooks bring the list back to the top when items are inserted
 * at index 0. The three-state pendingVisibility drives the reports switch on the host
 * MainActivity: it starts false, becomes true in onViewCreated, and a null value hides the switch.
 * Visibility changes from setUserVisibleHint pass through userVisible into the presenter through
 * syncVisibilityToPresenter, which also tracks the screen. activeDialog holds the remove-all
 * confirmation so onDestroy can dismiss it.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.widget.activity.listeners.ActivityActionsListener
import dagger.internal.DoubleCheck
import kotterknife.bindView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter

class ActivityFragment :
    AbstractListFragment<ActivityItem<*>,
            ActivityView,
            ActivityPresenter2>(),
    ActivityView,
    ScrollableList {

    private val rootContainer: View by bindView(R.id.root)

    private val emptyTextView: TextView by bindView(R.id.empty_text)

    private val retryTextView: TextView by bindView(R.id.retry_text)

    private val addTopicView: View by bindView(R.id.btn_add_topic)

    /**
     * Null hides the reports switch, while true or false sets its checked state and label; see
     * updateReportsToggle.
     */
    var pendingVisibility: Boolean? = false
    /**
     * Last value passed to setUserVisibleHint, copied into the presenter by
     * syncVisibilityToPresenter.
     */
    var userVisible = false
    var activeDialog: AlertDialog? = null
    /**
     * Base time, in the elapsedRealtime clock, for the 500 ms check in onRequestPermissionsResult;
     * it starts at 0.
     */
    var lastPermissionRequestTime = 0L

    override val layoutResId = R.layout.fragment_activity

    override fun onProgressChanged(event: WindowInsetsCompat, progress: Float?) {
        // system bar insets
        val insets = event.getInsets(519)
        // Only the top padding is replaced with the inset; the other sides are reused, so repeated
        // calls do not add up.
        rootContainer.setPadding(
            rootContainer.paddingLeft,
            insets.top,
            rootContainer.paddingRight,
            rootContainer.paddingBottom
        )
    }

    override fun removeItemRange(startIndex: Int, itemCount: Int) {
        super.removeItemRange(startIndex, itemCount)

        // After a removal, the list jumps to position 0 only when itemCount is zero and the list
        // is already at the top.
        if (itemCount == 0 && isListAtTop()) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun addItemRange(addedIndex: Int, items: Int, notify: Boolean) {
        super.addItemRange(addedIndex, items, notify)

        // Items inserted at index 0 scroll the list to the start so they come into view; an
        // insertion at index 5 leaves the scroll where it is.
        if (addedIndex == 0) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // At attach time updateReportsToggle returns early unless the fragment is visible to the
        // user and has an activity.
        updateReportsToggle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resources.getDimensionPixelSize(R.dimen.spacing_large)

        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_activity, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        activeDialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_read_all -> {
                // Read-all runs only when the presenter holds items; a successful readAll calls
                // onAllActivitiesRead, and the empty lambda ignores errors.
                val activityPresenter = presenter as ActivityPresenter?
                if (activityPresenter != null && activityPresenter.items.isNotEmpty()) {
                    subscribeRequest(
                        activityPresenter.activityRepository.activityDataStore.readAll(),
                        { activityPresenter.onAllActivitiesRead() },
                        { }
                    )
                }
            }
            R.id.action_remove_all -> {
                val activityView = (presenter as ActivityPresenter?)?.view
                if (activityView != null) {
                    // The presenter's view is cast back to this fragment type, and the dialog is
                    // built on that fragment's context.
                    val fragment = activityView as ActivityFragment
                    val buildr = AlertDialogBuilder(fragment.requireContext())
                    buildr.setMessage(R.string.dialog_clear_activity_message)
                    buildr.setPositiveButton(R.string.dialog_clear_activity_button_delete) { _, _ ->
                        fragment.presenter?.onRemoveActivitiesClicked()
                    }
                    // A null listener leaves cancel to only dismiss the dialog.
                    buildr.setNegativeButton(android.R.string.cancel, null)

                    // The dialog is stored before it is shown so onDestroy can dismiss it if the
                    // fragment goes away first.
                    fragment.activeDialog = buildr.create()
                    fragment.activeDialog?.show()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled menu ids report true; any other id is delegated to super.
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // notification permission request
            2222 -> {
                // An empty grantResults array counts as a denial.
                val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED

                if (!granted) {
                    // A denial that arrives less than 500 ms after lastPermissionRequestTime opens
                    // the app settings, while a later one only clears the flag. For example, a
                    // base of 10000 and a result at 10300 gives 300 < 500, so settings open.
                    if (SystemClock.elapsedRealtime() - lastPermissionRequestTime < 500) {
                        openAppSettings()
                    } else {
                        presenter?.notificationPermissionAsked = false
                    }

                } else {
                    presenter?.notificationPermissionAsked = true
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()

        title = getString(R.string.tab_activity)
        subtitle = null

        notifyTabOnScreen()

        // The POST_NOTIFICATIONS grant is read again on each resume, so a change made in the
        // system settings reaches the presenter.
        presenter?.notificationPermissionAsked =
            ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before pendingVisibility is set to true below, and does nothing if the presenter is
        // still null.
        syncVisibilityToPresenter()

        // Character.toChars turns the supplementary code point into a surrogate pair, which is
        // passed as the format argument.
        retryTextView.text = getString(R.string.placeholder_error_acts, String(Character.toChars(0x1F634)))
        emptyTextView.text = getString(R.string.activity_empty_text, String(Character.toChars(0x1F634)))

        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = jf1()

        addTopicView.setOnClickListener { presenter?.onAddTopicClicked() }

        // From here on, updateReportsToggle shows the switch instead of leaving it at its initial
        // state.
        pendingVisibility = true
        updateReportsToggle()
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)

        notifyTabOnScreen()

        // The switch is refreshed only when the fragment becomes visible; userVisible is updated
        // afterwards and then pushed to the presenter.
        if (visible) updateReportsToggle()

        userVisible = visible
        syncVisibilityToPresenter()
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Only page 0 resets the scroll, and only if the list is already at the top.
        if (position == 0 && isListAtTop()) {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

    override fun scrollListToStart() {
        // recyclerView is bound to the fragment view, so this is skipped when there is no view.
        if (view == null) return
        recyclerView.scrollToPosition(0)
    }

    /**
     * The presenter doubles as the item action listener; the !! throws if the presenter has not
     * been created yet.
     */
    override fun createAdapter(): EndlessRecyclerAdapter<ActivityItem<*>, *> = MultiTypeAdapter(recyclerView, presenter!! as ActivityActionsListener) as EndlessRecyclerAdapter<ActivityItem<*>, *>

    override fun getPresenterView(): ActivityView = this

    fun openClubPage(clubId: String, destination: ClubDestination?, source: String?, sendScreenViewEvent: Boolean) {
        startActivity(NavigationHelper.getClubActivityIntent(
            ClubActivity.sharedConfig,
            context,
            clubId,
            destination = destination,
            source = source,
            sendScreenViewEvent = sendScreenViewEvent
        ))
    }

    fun openUrl(url: String) {
        try {
            val webpage = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW).setData(webpage)

            context!!.startActivity(intent)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun showProfileOptions(success: User, currentUser: Profile) {
        val context: Context? = context

        // Only the current user's own boosted profile offers the options dialog; any other user's
        // profile opens directly.
        if (success.id == currentUser.id && currentUser.isBoosted) {
            AlertDialogBuilder(requireContext()).apply {
                setItems(R.array.profile_opener_dialog_items, { _, which -> onProfileOpenerItemClicked(context, success, which) })
                setCancelable(true)
            }.create().show()

        } else {
            ActivityNavigator.openProfile(UserProfileActivity.companion, context, success)
        }
    }

    fun updateReportsToggle() {
        // Nothing changes unless the fragment is visible to the user and attached to an activity.
        if (!userVisibleHint || activity == null) return

        val show = pendingVisibility
        if (show == null) {
            (activity as MainActivity).reportsSwitch.visibility = View.GONE
            return
        }

        val mainActivity = activity as MainActivity
        // The switch is left untouched until MainActivity reports it is initialized.
        if (mainActivity.initialized) {
            mainActivity.reportsSwitch.visibility = View.VISIBLE
            mainActivity.reportsSwitch.isChecked = show
            mainActivity.reportsSwitch.setText(if (show) R.string.menu_activity_show_reports else R.string.menu_activity_hide_reports)
        }
    }

    fun syncVisibilityToPresenter() {
        presenter?.let {
            val activityPresenter = it as ActivityPresenter
            val visible = userVisible
            activityPresenter.isVisibleToUser = visible
            // The screen is tracked only when the fragment is visible and the presenter has its
            // view attached.
            if (visible && activityPresenter.isViewAttached) {
                activityPresenter.tracker.trackScreen(activityPresenter.screenKey, activityPresenter.screenParams)
            }
        }
    }

    fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a package: URI from this app's package name, which the details-settings action
        // uses to pick the app.
        val uri = Uri.fromParts("package", context!!.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    fun notifyTabOnScreen() {
        activity ?: return

        // The tab-on-screen broadcast is sent only while the fragment is visible to the user.
        if (userVisibleHint) {
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(Intent("INTENT_TAB_ON_SCREEN").putExtra("INTENT_ARG_TAB", "ACTIVITY"))
        }
    }

    override fun createPresenter(): ActivityPresenter2 {
        // The !! throws if the arguments or the ARG_SCREEN_KEY entry are missing.
        val screenKey = arguments?.getString("ARG_SCREEN_KEY")!!
        val component = appComponent

        // presenter built from the screen key and the app component's providers
        return DoubleCheck.provider(
            ActivityPresenterFactory(
                ScreenKeyProvider(screenKey, 0),
                AppComponentProvider(component, 3),
                AppComponentProvider(component, 5),
                AppComponentProvider(component, 6),
                AppComponentProvider(component, 0),
                AppComponentProvider(component, 2),
                AppComponentProvider(component, 9),
                AppComponentProvider(component, 7),
                AppComponentProvider(component, 4),
                AppComponentProvider(component, 8),
                AppComponentProvider(component, 1),
                0
            )
        ).get() as ActivityPresenter2
    }
}
