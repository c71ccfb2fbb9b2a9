/*
 * Shows a screen asking the user to enable notifications, with a presenter built through Dagger
 * making the decisions. Button clicks and back navigation go to the presenter, which calls back
 * into the view methods here to read the current status, request permission, toggle the up arrow
 * or finish. On Android 13 and later it asks for the POST_NOTIFICATIONS runtime permission; on
 * earlier versions it opens the app's settings page. Each outcome goes back to the presenter
 * through onNewNotificationsStatus, and finish hands the final result to the hosting activity.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.BuildCompat
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputRequiredNotificationComponent
import com.brirelor.wakiex.presentation.dagger.module.auth.InputRequiredNotificationModule
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.extentions.areNotificationsAllowed
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredFieldsContract.IInputRequiredFieldsView
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredNotificationContract.IInputRequiredNotificationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredNotificationContract.IInputRequiredNotificationView
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.BackPressable
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment
import kotterknife.bindView
import timber.log.Timber

class InputRequiredNotificationFragment :
    BaseFragment<IInputRequiredNotificationView, IInputRequiredNotificationPresenter>(),
    IInputRequiredNotificationView, BackPressable {

    private val positiveButton: Button by bindView(R.id.positiveButton)
    private val negativeButton: View by bindView(R.id.negativeButton)

    private var isPrevMenuItemVisible = false
    /**
     * Elapsed-realtime timestamp of the last permission request, 0 until the first one, used to
     * time how fast a denial comes back: a request at 10000 ms and a denial at 10200 ms gives 200
     * < 500, so settings open instead of reporting a decline.
     */
    private var lastTimeNotificationPermissionRequested = 0L

    companion object {
        private const val ARG_CANCEL_AVAILABLE = "ARG_CANCEL_AVAILABLE"

        /**
         * Lets onRequestPermissionsResult pick out this request; results with any other code go to
         * super.
         */
        private const val POST_NOTIFICATIONS_REQUEST_CODE = 133

        /**
         * The flag is kept in the arguments bundle so it survives fragment recreation, and
         * initializePresenter reads it back from there.
         */
        fun newInstance(cancelAvailable: Boolean): InputRequiredNotificationFragment {
            val fragment = InputRequiredNotificationFragment()
            
            val arguments = Bundle()
            arguments.putBoolean(ARG_CANCEL_AVAILABLE, cancelAvailable)

            fragment.arguments = arguments

            return fragment
        }
    }

    // region Fragment lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_am_white_38p_24dp)

        setHasOptionsMenu(true)
        // Applies the default false, so the up arrow stays hidden until the presenter calls
        // setPrevEnabled.
        changePrevMenuItemVisibility()
    }

    override fun onResume() {
        super.onResume()

        setTitle("")
    }

    override fun onStart() {
        super.onStart()

        presenter?.onStart()
    }

    // endregion

    // region Initialization

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The safe call returns null when no container is given, leaving the fragment without a
        // view.
        return container?.inflateChild(R.layout.fragment_input_required_notification)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        positiveButton.setOnClickListener {
            presenter?.enableNotificationsClicked()
        }

        negativeButton.setOnClickListener {
            presenter?.skipClicked()
        }
    }

    override fun initializePresenter(): IInputRequiredNotificationPresenter {
        val args = this.arguments
        // A missing bundle or key falls back to false.
        val cancelAvailable = args?.getBoolean(ARG_CANCEL_AVAILABLE) ?: false

        return DaggerInputRequiredNotificationComponent.builder()
                .appComponent(appComponent)
                .inputRequiredNotificationModule(InputRequiredNotificationModule(cancelAvailable))
                .build()
                .presenter
    }

    // endregion

    // region Menu

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow takes the same route as a back press, ending in
        // presenter.prevClicked.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private fun changePrevMenuItemVisibility() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(isPrevMenuItemVisible)
        }
    }

    override fun setPrevEnabled(enabled: Boolean) {
        this.isPrevMenuItemVisible = enabled
        changePrevMenuItemVisibility()
    }

    // endregion

    // region IInputRequiredNotification View methods

    override fun checkIfNotificationsEnabled() {
        // The button label is chosen by API level to match which branch enableNotifications will
        // take.
        if (BuildCompat.isAtLeastT()) {
            positiveButton.text = getString(R.string.chat_notification_panel_subtitle)
        } else {
            positiveButton.text = getString(R.string.required_fields_notifications_button_positive_blocked)
        }
        // The current system status is read on every call and passed on, so the presenter decides
        // what happens next.
        val granted = requireContext().areNotificationsAllowed()
        presenter?.onNewNotificationsStatus(granted)
    }

    override fun enableNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Recorded before requesting so the result handler can measure the time to the answer.
            lastTimeNotificationPermissionRequested = SystemClock.elapsedRealtime()
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), POST_NOTIFICATIONS_REQUEST_CODE)
        } else {
            openAppSettings()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == POST_NOTIFICATIONS_REQUEST_CODE) {
            // An empty grantResults array, which happens when the request is interrupted, falls
            // through to the denial branches.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.tag("ReqNotification").e(RuntimeException(), "permission result: granted")
                presenter?.onNewNotificationsStatus(true)
            } else if (SystemClock.elapsedRealtime() - lastTimeNotificationPermissionRequested < 500) {
                // A denial this fast means the system did not show the dialog, so send the user to settings
                Timber.tag("ReqNotification").e(RuntimeException(), "permission result: open settings")
                openAppSettings()
            } else {
                Timber.tag("ReqNotification").e(RuntimeException(), "permission result: declined")
                presenter?.onNewNotificationsStatus(false)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun finish(success: Boolean, changed: Boolean) {
        // If the host activity does not implement IInputRequiredFieldsView, the result is dropped
        // without notice.
        val inputRequiredFields = activity as? IInputRequiredFieldsView ?: return
        inputRequiredFields.editNotificationsFinished(success, changed)
    }

    override fun onBackPressed() {
        presenter?.prevClicked()
    }

    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A package URI makes the settings screen open on this app's details page; context!!
        // throws if the fragment is detached.
        val uri: Uri = Uri.fromParts("package", context!!.packageName, null)
        intent.data = uri

        startActivity(intent)
    }

    /**
     * The fragment itself is the view the presenter talks to.
     */
    override fun provideView(): IInputRequiredNotificationView {
        return this
    }

    // endregion
}
