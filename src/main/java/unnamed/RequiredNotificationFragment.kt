/*
 * Screen in the required-fields flow that asks for notification permission and reports the outcome
 * to the host activity's presenter. On every start it sets the positive button's label from
 * `NotificationStatus` and sends the current POST_NOTIFICATIONS permission state to its own
 * presenter. A denied request (code 133) that returns within 500 ms of `lastPermissionRequestTime`
 * opens the app's settings page; any other denial, or a grant, goes to the presenter. Back and the
 * Up arrow both end through `finishWithResult(false, false)`, which makes the host presenter go
 * back. `cancelAvailable` comes from the arguments and controls whether the Up arrow is shown.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.activity.auth.InputRequiredFieldsActivity
import com.brirelor.wakiex.presentation.mvp.presenter.auth.InputRequiredFieldsPresenter

class RequiredNotificationFragment :
    BaseMvpFragment<RequiredNotificationFragment, RequiredNotificationPresenter>(), ToolbarHost {
    /**
     * `elapsedRealtime` timestamp of the last permission request, used to time how quickly a
     * denial came back.
     */
    var lastPermissionRequestTime = 0L
    var cancelAvailable = false

    /**
     * Goes through the presenter's view, so nothing happens while the presenter or its view is
     * null.
     */
    override fun onBackPressed() {
        val presenter = getMvpDelegate().presenter as RequiredNotificationPresenter?
        (presenter?.view as RequiredNotificationFragment?)?.finishWithResult(false, false)
    }

    override fun createPresenter(): RequiredNotificationPresenter {
        // Missing arguments count as `false`.
        val cancelAvailable = arguments?.getBoolean(ARG_CANCEL_AVAILABLE) ?: false
        val component = getAppComponent()
        val module = RequiredNotificationModule(cancelAvailable)
        val dependency = ComponentDependencyProvider(component, 24)
        return (CachingProvider.wrap(SingleDependencyFactory(module, dependency, 12)) as CachingProvider)
            .get() as RequiredNotificationPresenter
    }

    override fun getMvpView(): Any = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_am_white_38p_24dp)

        setHasOptionsMenu(true)
        cancelAvailable = arguments?.getBoolean(ARG_CANCEL_AVAILABLE) ?: false
        // The Up arrow is shown only when cancelling is allowed.
        actionBar?.setDisplayHomeAsUpEnabled(cancelAvailable)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = container?.inflateView(R.layout.fragment_input_required_notification)

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The Up arrow behaves exactly like Back.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 133) {
            when {
                // An empty `grantResults` array counts as a denial.
                grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED -> {
                    // For example, a denial arriving 300 ms after the request opens settings,
                    // while one arriving after 800 ms reports `false` to the presenter.
                    val delay = SystemClock.elapsedRealtime() - lastPermissionRequestTime
                    when (delay < 500) {
                        true -> openAppSettings()
                        false -> (getMvpDelegate().presenter as RequiredNotificationPresenter?)
                            ?.onPermissionStateChanged(false)
                    }
                }
                else -> {
                    (getMvpDelegate().presenter as RequiredNotificationPresenter?)?.onPermissionStateChanged(true)
                }
            }
        } else {
            // Other request codes are passed to `super` unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()

        // Clears the toolbar title each time the screen resumes.
        setToolbarTitle("")
    }

    override fun onStart() {
        super.onStart()

        val presenter = getMvpDelegate().presenter as RequiredNotificationPresenter?
        (presenter?.view as RequiredNotificationFragment?)?.apply {
            // The button's label depends on whether `NotificationStatus` reports notifications as
            // available.
            if (NotificationStatus.isAvailable()) {
                positiveButton.text = getString(R.string.chat_notification_panel_subtitle)
            } else {
                positiveButton.text = getString(R.string.required_fields_notifications_button_positive_blocked)
            }

            (getMvpDelegate().presenter as RequiredNotificationPresenter?)?.onPermissionStateChanged(
                PermissionHelper.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS") ==
                    PackageManager.PERMISSION_GRANTED
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kinds 0 and 1 tell the shared listener which button was pressed.
        positiveButton.setOnClickListener(NotificationButtonsClickListener(this, 0))
        negativeButton.setOnClickListener(NotificationButtonsClickListener(this, 1))
    }

    /**
     * With `allow` true the host presenter advances, passing `sendToServer`; otherwise it goes
     * back and `sendToServer` is ignored. This does nothing if the activity is not an
     * `InputRequiredFieldsActivity`.
     */
    fun finishWithResult(allow: Boolean, sendToServer: Boolean) {
        with(activity as? InputRequiredFieldsActivity) {
            (this?.getPresenterDelegate()?.presenter as InputRequiredFieldsPresenter?)?.let {
                if (allow) {
                    it.advanceStage(sendToServer)
                } else {
                    it.goBack()
                }
            }
        }
    }

    fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Targets this app's details page; `context!!` throws if the fragment is detached.
        intent.data = Uri.fromParts("package", context!!.packageName, null)
        startActivity(intent)
    }

    private val positiveButton by view<Button>(R.id.positiveButton)
    private val negativeButton by view<View>(R.id.negativeButton)

    companion object {
        private const val ARG_CANCEL_AVAILABLE = "ARG_CANCEL_AVAILABLE"

        // The key must match the one read in `createPresenter` and `onCreate`.
        fun newInstance(cancelAvailable: Boolean) = RequiredNotificationFragment()
                .withArguments(ARG_CANCEL_AVAILABLE to cancelAvailable)
    }
}
