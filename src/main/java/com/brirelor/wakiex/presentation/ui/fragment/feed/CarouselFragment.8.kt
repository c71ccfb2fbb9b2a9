package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import com.brirelor.wakiex.presentation.ui.adapter.feed.CarouselPagerAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment
import com.brirelor.wakiex.presentation.ui.fragment.gift.ChooseGiftForRequestFragment
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.CarouselCardDimensions
import com.brirelor.wakiex.presentation.ui.widget.profile.ExpandedCarouselProfileCardView
import me.drakeet.support.toast.ToastCompat

class CarouselFragment : EntityListBottomSheetDialogFragment(), CarouselContract.ICarouselView,
        View.OnTouchListener {

    companion object {

        /**
         * Request code for the location request started from the RATIONALE popup.
         */
        private const val REQUEST_PERMISSION_ACCESS_FINE_LOCATION = 121
    }

    /**
     * Chooses the popup text and button action: ask for location, open app settings, or enable
     * distances in the profile.
     */
    private enum class PermissionDialogType {
        RATIONALE, APP_DISABLED, PROFILE_DISABLED
    }

    /**
     * Holds only the most recently shown dialog. Each show overwrites it.
     */
    private var alert: Dialog? = null
    private lateinit var carouselPagerAdapter: CarouselPagerAdapter
    private var lastTimeNotificationPermissionRequested: Long = 0L
    private var onPermissionGrantedAction: (() -> Unit)? = null
    private var ownProfile: Profile? = null
    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    override fun showAlreadyIsInCallDialog() {
        alert = MaterialAlertDialogBuilder(context)
                .setMessage(R.string.dialog_already_in_call_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    override fun openDialerScreen(privateTalkData: PrivateTalkData) {
        DialerActivity.start(context, privateTalkData)
    }

    override fun showAcceptingRequestProgress(visible: Boolean) {
        setActionBarProgressBarVisibility(visible)
    }

    override fun checkMicPermissions(callback: () -> Unit) {
        // The callback is stored before any check so it can run once permission is granted. It is
        // overwritten by each call, so only the latest caller is kept.
        onPermissionGrantedAction = callback
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The explanatory dialog appears only when the system asks for a rationale. Both paths
            // use request code 23.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
                alert = PermissionDialogs.showMicrophoneDialog(context) { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 23)
                }
            } else {
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 23)
            }
        } else {
            onPermissionsGranted()
        }
    }

    override fun showUserDeclinedRequestError() {
        ToastCompat.makeText(context, R.string.toast_user_declined_request, Toast.LENGTH_SHORT).show()
    }

    override fun expandRequestList() {
        requestsBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun showSuggestedFaveView(event: FaveSuggestedEvent) {
        suggestedFaveBottomSheet.show(event)
    }

    override fun collapseRequestList() {
        requestsBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun showAddedToFavesToast(requested: Boolean) {
        ToastCompat.makeText(requireContext(), if (requested) R.string.toast_suggested_fave_requested else R.string.toast_suggested_fave_added, Toast.LENGTH_SHORT).show()
    }

    override fun showSubscribeToTalkRequestDialog(talkRequest: TalkRequest) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.detailed_talk_request_subscribe_dialog_message, talkRequest.author.name))
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show()
    }

    override fun showUnsubscribeFromTalkRequestDialog(talkRequest: TalkRequest) {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.detailed_talk_request_unsubscribe_dialog_message, talkRequest.author.name))
                .setNegativeButton(R.string.detailed_talk_request_unsubscribe_dialog_button) { _, _ -> presenter?.unsubscribeFromTalkRequest(talkRequest) }
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show()
    }

    override fun checkIfNotificationsEnabled() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // Permission already granted, so the presenter is informed directly without prompting.
            presenter?.onNewNotificationsStatus(true, false)
        } else {
            requestNotificationPermission()
        }
    }

    override fun showTalkRequestUnavailableDialog(talkRequest: TalkRequest) {
        // Any gender other than MALE or FEMALE, including a new enum value, falls through to the
        // neutral message.
        val message = when (talkRequest.author.gender) {
            Gender.MALE -> getString(R.string.detailed_talk_request_user_unavailable_dialog_message_male, talkRequest.author.name)
            Gender.FEMALE -> getString(R.string.detailed_talk_request_user_unavailable_dialog_message_female, talkRequest.author.name)
            else -> getString(R.string.detailed_talk_request_user_unavailable_dialog_message_other, talkRequest.author.name)
        }
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(message)
                .setNegativeButton(R.string.detailed_talk_request_user_unavailable_dialog_button_yes) { _, _ ->
                    presenter?.talkRequestUnavailableSubscribeClicked(talkRequest)
                }
                .setPositiveButton(R.string.detailed_talk_request_user_unavailable_dialog_button_no, null)
                .setCancelable(true)
                .show()
    }

    override fun showReportPhotoDialog() {
        expandedProfileView.showReportPhotoDialog()
    }

    override fun showReportBackgroundDialog() {
        expandedProfileView.showReportBackgroundDialog()
    }

    override fun showReportNameDialog() {
        expandedProfileView.showReportNameDialog()
    }

    override fun showExpandedProfileCard(card: Card<Topic>, dimensions: CarouselCardDimensions) {
        // The card receives the adapter's current gift-request state, so it matches the pager.
        expandedProfileView.setCard(card, carouselPagerAdapter.isGiftRequestsEnabled, carouselPagerAdapter.savedGift, carouselPagerAdapter.giftRequestPromoTopicId)
        // Throws if ownProfile or its roles have not been set yet.
        expandedProfileView.init(ownProfile!!.roles!!)
        expandedProfileView.show(dimensions)
    }

    override fun openGiftChooserForRequest(user: User) {
        ChooseGiftForRequestFragment.show(parentFragmentManager, user)
    }

    override fun giftRequestPromoTopicIdChanged(promoTopicId: String?) {
        carouselPagerAdapter.giftRequestPromoTopicId = promoTopicId
    }

    override fun giftRequestSavedGiftChanged(savedGift: Gift?) {
        carouselPagerAdapter.savedGift = savedGift
    }

    override fun setGiftRequestsEnabled(enabled: Boolean) {
        carouselPagerAdapter.isGiftRequestsEnabled = enabled
    }

    internal fun hideExpandedProfileCard(entity: Card<Topic>?, approved: Boolean) {
        // The presenter is told only when there is an entity, but the view is hidden either way.
        if (entity != null) {
            presenter?.profileCardCollapsed(entity, approved)
        }
        expandedProfileView.hide(approved)
    }


    // --- Permissions dialog ---

    private var animator: ObjectAnimator? = null

    /**
     * Overlays a themed popup on the dialog window's content view, configured per type. Throws if
     * the dialog or its window is null.
     */
    private fun showPermissionsDialog(type: PermissionDialogType) {
        val window: Window = dialog!!.window!!
        val root = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_BrirelorX_Dark))
        // Inflating against root without attaching lets root supply the layout params. The view is
        // then added by hand on the next line.
        val layout = inflater.inflate(R.layout.popup_geolocation, root, false)
        root.addView(layout)
        val popup = layout.findViewById<View>(R.id.geo_popup)
        val message = layout.findViewById<TextView>(R.id.geo_message)
        val button = layout.findViewById<TextView>(R.id.geo_button)
        when (type) {
            PermissionDialogType.RATIONALE -> {
                message.setText(R.string.dialog_geolocation_permission_message)
                button.setText(R.string.dialog_geolocation_permission_button)
                button.setOnClickListener {
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION_ACCESS_FINE_LOCATION)
                    hidePermissionsDialog(layout)
                }
            }
            PermissionDialogType.APP_DISABLED -> {
                message.setText(R.string.dialog_geolocation_permission_message_goto_app_settings)
                button.setText(R.string.dialog_geolocation_permission_button_goto_app_settings)
                button.setOnClickListener {
                    Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The "package" scheme URI points the settings screen at this app's own
                        // details page.
                        data = Uri.fromParts("package", context!!.packageName, null)
                        startActivity(this)
                    }
                    hidePermissionsDialog(layout)
                }
            }
            PermissionDialogType.PROFILE_DISABLED -> {
                message.setText(R.string.dialog_geolocation_permission_message_goto_profile_settings)
                button.setText(R.string.dialog_geolocation_permission_button_goto_profile_settings)
                button.setOnClickListener {
                    presenter?.enableProfileDistances()
                    hidePermissionsDialog(layout)
                }
            }
        }
        // A tap anywhere on the overlay outside the button also dismisses it.
        layout.setOnClickListener {
            hidePermissionsDialog(layout)
        }
        popup.visibility = View.VISIBLE
        // The popup starts offset by its own height plus margins so it sits just out of place,
        // then slides up to translationY 0.
        popup.translationY = calculatePopupHeight(popup)
        animator = ObjectAnimator.ofFloat(popup, "translationY", 0f).apply {
            duration = 250
            interpolator = decelerateInterpolator
            start()
        }
    }

    private fun hidePermissionsDialog(layout: View) {
        cancelAnimation(layout)
        val popup = layout.findViewById<View>(R.id.geo_popup)
        // The slide-out offset is popup.height only, without margins, so it mirrors the slide-in
        // offset only when the vertical margins are zero.
        animator = ObjectAnimator.ofFloat(popup, "translationY", popup.height.toFloat()).apply {
            duration = 250
            interpolator = accelerateInterpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The layout is removed only if this animation is still the current one. If a
                    // newer animator replaced it, or it was cancelled through cancelAnimation, the
                    // layout stays attached.
                    if (animator == animation) {
                        // Here dialog.getWindow() can equal null
                        dialog?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)?.removeView(layout)
                    }
                }
            })
            start()
        }
    }

    /**
     * A null target cancels whatever animation is running, while a non-null target cancels only
     * when it is the running animator's own target. The field is cleared before cancel(), so the
     * end listener's identity check fails and the cancelled run never removes its layout.
     */
    private fun cancelAnimation(target: View?) {
        if (target != null && animator?.target != target) return
        animator?.also {
            animator = null
            it.cancel()
        }
    }

    /**
     * Returns the popup's full height including vertical margins. Width is fixed to the screen
     * width minus the side margins, and height is capped at the fragment view's height. For
     * example, a measured 300 px plus margins of 16 and 8 gives 324.
     */
    private fun calculatePopupHeight(popupView: View): Float {
        val params = popupView.layoutParams as ViewGroup.MarginLayoutParams
        popupView.measure(
                View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels - params.leftMargin - params.rightMargin, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(requireView().height, View.MeasureSpec.AT_MOST)
        )
        return popupView.measuredHeight + params.topMargin.toFloat() + params.bottomMargin
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Older versions
        // have no prompt, so the settings dialog is shown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // elapsedRealtime is monotonic, so the stored time is unaffected by wall-clock
            // changes. It is recorded before the request is made.
            lastTimeNotificationPermissionRequested = SystemClock.elapsedRealtime()
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 2222)
        } else {
            showAppSettingsDialog()
        }
    }

    override fun destroy() {
        expandedProfileView.destroy()
    }

}
