/*
 * Shows club airs in a two-column grid on a list screen and lets the user act on an air. Joining
 * an air requires microphone permission. A presenter built by a Dagger component drives the screen
 * through view callbacks: airStateChanged pushes state into the adapter, openClubScreen launches
 * ClubActivity, and checkMicPermissions stores a one-shot action that calls presenter.connectToAir
 * once RECORD_AUDIO is granted. The permission flow runs that action at once, asks for the
 * permission (first showing a rationale dialog when the platform wants one), or, after a lasting
 * denial, offers the app's settings page. The last dialog shown is kept in alert so onDestroy can
 * dismiss it.
 */
package com.brirelor.wakiex.presentation.ui.activity.clubs

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubAirsDiscoveryComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubAirsDiscoveryModule
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.model.DiscoveryAirState
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirsDiscoveryContract.IClubAirsDiscoveryPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirsDiscoveryContract.IClubAirsDiscoveryView
import com.brirelor.wakiex.presentation.ui.activity.EntityListActivity
import com.brirelor.wakiex.presentation.ui.adapter.clubs.SuggestedClubAirsGridAdapter
import com.brirelor.wakiex.presentation.ui.decorator.SpaceGridItemDecoration

import kotterknife.bindView

import timber.log.Timber

class ClubAirsDiscoveryActivity : EntityListActivity<ClubItemExtended, IClubAirsDiscoveryView, IClubAirsDiscoveryPresenter>(),
        IClubAirsDiscoveryView {

    override fun provideView(): IClubAirsDiscoveryView = this

    // <editor-fold desc="static">

    companion object {

        fun start(context: Context) {
            context.startActivity(getStarterIntent(context))
        }

        /**
         * Builds a plain intent with no extras, so everything the screen shows comes from its
         * presenter.
         */
        private fun getStarterIntent(context: Context) = Intent(context, ClubAirsDiscoveryActivity::class.java)

    }

    // </editor-fold>

    // <editor-fold desc="ui">

    private val spaceItemDecoration by lazy {
        // Uses equal large spacing on both axes; the trailing 2 matches the grid's span count of 2
        // in createLayoutManager, so change them together.
        SpaceGridItemDecoration(
                resources.getDimensionPixelSize(R.dimen.spacing_large),
                resources.getDimensionPixelSize(R.dimen.spacing_large),
                2)
    }

    private val retryText: TextView by bindView(R.id.retry_text)

    override fun getLayoutResId(): Int = R.layout.activity_club_airs_discovery

    // </editor-fold>

    private var alert: Dialog? = null

    /**
     * Holds at most one pending action for the club whose join is waiting on permission; the
     * action clears itself after it runs, so a later grant with no new request does nothing.
     */
    private var onPermissionGrantedAction: (() -> Unit)? = null

    // <editor-fold desc="lifecycle">

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.club_airs_discovery_screen_title)
        // U+1F634 emoji
        retryText.text = getString(R.string.placeholder_error_content, String(Character.toChars(128564)))
        // Added once per onCreate; adding the decoration again would stack the spacing.
        recyclerView.addItemDecoration(spaceItemDecoration)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses whichever dialog was shown last, so it does not outlive the activity window.
        alert?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // </editor-fold>

    // <editor-fold desc="ui">

    override fun createAdapter() = SuggestedClubAirsGridAdapter(recyclerView) {
        // The click is dropped when there is no presenter.
        presenter?.airActionButtonClicked(it)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Loader rows take both of the 2 spans, while air cards take 1. For items
                    // [air, air, loader], the two cards sit side by side and the loader gets a
                    // full-width row of its own.
                    return if (adapter.getItemViewType(position) == R.layout.list_item_loader) 2 else 1
                }
            }
        }
    }

    override fun airStateChanged(airState: DiscoveryAirState) {
        (adapter as SuggestedClubAirsGridAdapter).airState = airState
    }

    override fun openClubScreen(club: ClubItem) {
        ClubActivity.start(this, club.id, club, connectToAir = true)
    }

    override fun showAlreadyIsInCallDialog() {
        // Stored in alert so onDestroy can dismiss it.
        alert = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.dialog_already_in_call_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    override fun checkMicPermissions(club: ClubItem) {
        // Replaces any earlier pending action, so only the most recently requested club is joined.
        onPermissionGrantedAction = {
            presenter?.connectToAir(club)
            onPermissionGrantedAction = null
        }
        checkMicPermissions()
    }

    override fun postCheckMicPermissions(club: ClubItem) {
        // Posts the check to the root view's queue, so it runs on the main thread after the
        // current work finishes, not inside the caller.
        activityRootView.post {
            checkMicPermissions(club)
        }
    }

    // </editor-fold>

    // <editor-fold desc="mvp">

    override fun initializePresenter(): IClubAirsDiscoveryPresenter {
        // Each call builds a new component from the app component and returns its presenter.
        return DaggerClubAirsDiscoveryComponent.builder()
                .appComponent(appComponent)
                .clubAirsDiscoveryModule(ClubAirsDiscoveryModule())
                .build()
                .presenter
    }

    // </editor-fold>

    // <editor-fold desc="permission">

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // 23 is the same request code that checkMicPermissions passes to requestPermissions;
            // any other code goes to super.
            23 -> {
                Timber.d("PERMISSION RESULT")
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) { // DENIED

                    // When the platform no longer asks for a rationale after a denial, the user
                    // has blocked further prompts, so the dialog's button sends them to settings
                    // instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                        // OPTIONAL short explanation message
                    } else {
                        // never askAgain
                        alert = PermissionDialogs.showMicrophoneDialog(this) { _, _ ->
                            val intent = Intent().apply {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                // Targets this app's own details page in system settings, where
                                // the microphone can be granted by hand.
                                data = Uri.fromParts("package", packageName, null)
                            }
                            startActivity(intent)
                        }
                    }
                } else { // GRANTED
                    Timber.d("PERMISSION GRANTED")
                    // Runs the pending connect action, if one is set.
                    onPermissionGranted()
                }
                // Returning here keeps the handled result from also reaching super.
                return
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun checkMicPermissions() {
        // There are three outcomes: already granted runs the action at once; rationale needed
        // shows a dialog whose button requests the permission; otherwise the permission is
        // requested directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {

                // 2nd Check show message
                alert = PermissionDialogs.showMicrophoneDialog(this) { _, _ ->
                    requestPermissions(
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            23
                    )
                }

            } else {

                // 1st Check show permission
                requestPermissions(
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        23
                )
            }

        } else {
            // Here the connect action runs synchronously, inside the caller's
            // checkMicPermissions(club) call.
            onPermissionGranted()
        }
    }

    private fun onPermissionGranted() {
        // Does nothing when no club is pending.
        onPermissionGrantedAction?.invoke()
    }

    // </editor-fold>

}
