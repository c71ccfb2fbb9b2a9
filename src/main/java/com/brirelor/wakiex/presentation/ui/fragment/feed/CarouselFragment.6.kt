package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.feed.CarouselContract
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicEditActivity
import com.brirelor.wakiex.presentation.ui.adapter.feed.CarouselPagerAdapter
import com.brirelor.wakiex.presentation.ui.fragment.EntityListBottomSheetDialogFragment
import com.brirelor.wakiex.presentation.ui.widget.NonSwipeableViewPager
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView
import me.drakeet.support.toast.ToastCompat
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class CarouselFragment : // region View
    EntityListBottomSheetDialogFragment<CarouselContract.ICarouselPresenter, CarouselContract.ICarouselView>(),
    CarouselContract.ICarouselView, View.OnTouchListener { // endregion

    // region Constants and variables
    

    private enum class PermissionDialogType {
        RATIONALE,
        APP_DISABLED,
        PROFILE_DISABLED
    }

    private lateinit var carouselPagerAdapter: CarouselPagerAdapter
    /**
     * Set by the presenter through setCanSwipeTopicsBack. It starts as true.
     */
    private var canSwipeTopicsBack = true
    private var alert: Dialog? = null

    /**
     * Pending work to run once the microphone permission arrives. It is null when nothing is
     * waiting.
     */
    private var onPermissionGrantedAction: (() -> Unit)? = null

    private var ownProfile: Profile? = null
    // endregion

    // region Dialogs

    override fun showCancelTopicCallRequestDialog(topic: Topic) {
        this.alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_cancel_request_message)
                .setPositiveButton(R.string.dialog_cancel_request_button) { _: DialogInterface, _: Int ->
                    presenter?.cancelTopicCallRequest(topic)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }
    // endregion

    // region Toasts

    override fun showCommentRestrictionsChangedToast() {
        ToastCompat.makeText(requireContext(), R.string.toast_topic_comment_restrictions_updated, Toast.LENGTH_SHORT).show()
    }

    override fun showCarouselReportsDisabledToast() {
        ToastCompat.makeText(requireContext(), R.string.toast_carousel_report_disabled, Toast.LENGTH_SHORT).show()
    }

    override fun showCarouselTargetUserUnavailableToast() {
        ToastCompat.makeText(requireContext(), R.string.carousel_target_user_unavailable_toast, Toast.LENGTH_SHORT).show()
    }

    override fun showTopicVoiceModeChangedToast(enabled: Boolean) {
        ToastCompat.makeText(
            requireContext(),
            if (enabled) R.string.toast_voice_mode_enabled else R.string.toast_voice_mode_disabled,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showTopicEditNotAllowedDialog() {
        alert = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.dialog_topic_edit_unavailable)
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show()
    }
    // endregion

    // region Permissions

    override fun checkMicPermissions(topic: Topic, shouldChooseGift: Boolean) {
        // The action clears itself after it runs, so one grant triggers the presenter at most
        // once. A later grant with no new check does nothing.
        onPermissionGrantedAction = {
            presenter?.onPermissionsGranted(topic, shouldChooseGift)
            onPermissionGrantedAction = null
        }

        checkMicPermissionsInternal()
    }

    // endregion

    // region Callbacks
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        // 23 is the microphone request, 121 is location and 2222 is notifications. Any other code
        // goes to the base class.
        when (requestCode) {
            23 -> {
                Timber.d("PERMISSION RESULT")
                
                // An interrupted permission request delivers empty arrays, so emptiness counts as
                // a denial. Only the first result is checked.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED")
                    onPermissionsGranted()
                } else {
                    // Once rationale is no longer offered after a denial, asking again shows
                    // nothing. The only way left is the app's details page in system settings,
                    // opened from the dialog's button.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
                        // the permission is disabled otherwise
                        val context = requireContext()
                        // The dialog is kept in alert like the other dialogs this fragment shows.
                        this.alert = PermissionDialogs.showMicrophoneDialog(context) { _: DialogInterface, _: Int ->
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.data = Uri.fromParts("package", requireContext().packageName, null)
                            startActivity(intent)
                        }
                    }
                }
            }

            121 -> {
                Timber.d("PERMISSION RESULT")
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED")
                    presenter?.onLocationPermissionsGranted()
                } else {
                    // A denial that can still be asked again is dropped silently. Only a permanent
                    // one shows the app-disabled dialog.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showPermissionsDialog(PermissionDialogType.APP_DISABLED)
                    }
                }
            }

            2222 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Grant and refusal send matching flag pairs, (true, true) and (false, false).
                    presenter?.onNewNotificationsStatus(true, true)
                } else {
                    // A denial that arrives less than 500 ms after the request is taken as one the
                    // user never got to answer, so the settings dialog is shown instead of
                    // reporting the permission as off. A slower denial is treated as the user's
                    // own choice.
                    if (SystemClock.elapsedRealtime() - lastTimeNotificationPermissionRequested < 500) {
                        showAppSettingsDialog()
                    } else {
                        presenter?.onNewNotificationsStatus(false, false)
                    }
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onContentReported() {
        ToastCompat.makeText(requireContext(), R.string.toast_topic_reported, Toast.LENGTH_SHORT).show()
    }

    override fun onContentReportedAndAuthorMuted(author: User) {
        val context = requireContext()
        // The combined report-and-mute message uses a long toast. The other toasts are short.
        ToastCompat.makeText(
            context,
            author.expandTemplateWithFormattedName(context, R.string.toast_topic_reported_n_user_muted, TextOn.UNKNOWN),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onAuthorMuted(author: User) {
        val context = requireContext()
        ToastCompat.makeText(
            context,
            author.expandTemplateWithFormattedName(context, R.string.toast_user_muted, TextOn.UNKNOWN),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onAuthorMutedAndContentReported(author: User) {
        val context = requireContext()
        ToastCompat.makeText(
            context,
            author.expandTemplateWithFormattedName(context, R.string.toast_user_muted_n_topic_reported, TextOn.UNKNOWN),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onSubscribedToTopic() {
        ToastCompat.makeText(requireContext(), R.string.toast_topic_subscribed, Toast.LENGTH_SHORT).show()
    }

    override fun onUnsubscribeFromTopic() {
        ToastCompat.makeText(requireContext(), R.string.toast_topic_unsubscribed, Toast.LENGTH_SHORT).show()
    }

    override fun onUserLinkCopied() {
        ToastCompat.makeText(requireContext(), R.string.toast_link_copied_to_cb, Toast.LENGTH_SHORT).show()
    }

    override fun openTopic(topic: Topic) {
        TopicActivity.start(requireContext(), topic)
    }

    override fun openClubScreen(club: ClubItem) {
        ClubActivity.start(requireContext(), club.id, club)
    }

    override fun openUserProfile(user: User) {
        UserProfileActivity.start(requireContext(), user)
    }

    override fun openUserProfile(event: FaveSuggestedEvent) {
        UserProfileActivity.start(requireContext(), event.user, event.trigger)
    }

    override fun openUrl(url: String) {
        try {
            // Any failure to open the link, for example when no app handles the URI, is only
            // printed and the screen stays as it is.
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

    override fun openTopicEditScreen(topic: Topic) {
        TopicEditActivity.start(requireContext(), topic)
    }

    override fun openMyCardScreen() {
        // Started from the activity, so the result for code 123 goes to the activity rather than
        // to this fragment.
        MyCardActivity.startForResult(requireActivity(), 123)
    }

    override fun thankModer(oldContent: Boolean) {
        ToastCompat.makeText(
            requireContext(),
            if (oldContent) R.string.moder_thanks_old_content else R.string.moder_thanks,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun thankModer() {
        expandedProfileView.thankModer()
    }

    override fun onSuccessUnsure() {
        ToastCompat.makeText(requireContext(), R.string.moder_success_unsure_new, Toast.LENGTH_SHORT).show()
    }

    override fun setCarouselSwipesEnabled(enabled: Boolean) {
        // Turning swipes off also turns off touches on carousel items. That call is made on the
        // item class rather than on a single item.
        carouselViewPager.allowedSwipeDirection =
                if (enabled) NonSwipeableViewPager.SwipeDirection.ALL else NonSwipeableViewPager.SwipeDirection.NONE
        TopicCarouselItemView.setTouchesEnabled(enabled)
    }

    private var frontSwipeErrorText : String? = null

    override fun setCarouselFrontSwipeErrorText(text: String?) {
        frontSwipeErrorText = text
    }

    override fun scrollCarouselToPosition(position: Int) {
        // Positions outside the adapter are ignored. With an empty adapter, count is 0 and every
        // position is skipped.
        if (position >= 0 && position < carouselPagerAdapter.count) {
            carouselViewPager.setCurrentItem(position, true)
        }
    }

    override fun showCarouselRevertPopup(isHtml: Boolean, user: User, topicId: String) {
        if (isHtml) {
            // All three subscription popups share request code 45067, so the result code alone
            // does not tell which popup returned.
            HtmlSubscriptionPayPopupActivity.startForResultCarouselRevert(this, 45067, SubscriptionAction.SUBSCRIBE, user, topicId)
        } else {
            SubscriptionPayPopupActivity.startForResultCarouselRevert(this, 45067, SubscriptionAction.SUBSCRIBE, user, topicId)
        }
    }

    override fun showCarouselSwipePopup(isHtml: Boolean, user: User, topicId: String) {
        if (isHtml) {
            HtmlSubscriptionPayPopupActivity.startForResultCarouselSwipe(this, 45067, SubscriptionAction.SUBSCRIBE, user, topicId)
        } else {
            SubscriptionPayPopupActivity.startForResultCarouselSwipe(this, 45067, SubscriptionAction.SUBSCRIBE, user, topicId)
        }
    }

    override fun showTalkRequestPopup(isHtml: Boolean, user: User, topicId: String) {
        if (isHtml) {
            HtmlSubscriptionPayPopupActivity.startForResultTalkRequest(this, 45067, SubscriptionAction.SUBSCRIBE, user, topicId)
        } else {
            SubscriptionPayPopupActivity.startForResultTalkRequest(this, 45067, SubscriptionAction.SUBSCRIBE, user, topicId)
        }
    }

    override fun openGiftsPayPopup(cancelType: Int, headerText: String?, text: String?) {
        // Gift payment uses its own request code, 12345, so its result is kept apart from the
        // subscription popups.
        InappPayPopupActivity.startForResultGifts(this, 12345, cancelType, headerText, text)
    }

    // endregion

    // region Interface
    override fun setCanSwipeTopicsBack(can: Boolean) {
        canSwipeTopicsBack = can
    }

    override fun updateProfile(profile: Profile) {
        ownProfile = profile
        // Both branches set all five views, so switching between boosted and not boosted leaves no
        // stale visibility behind.
        if (profile.isBoosted) {
            avatarBoostedView.visibility = View.VISIBLE
            nimbusView.visibility = View.VISIBLE
            // The boosted ring is drawn as a circle only when the profile has a shape.
            boostedDrawable.setCircle(profile.shape != null)
            avatarHiddenOverlay.visibility = View.GONE
            emptyPlaceholder.visibility = View.GONE
            emptyBoostingPlaceholder.visibility = View.VISIBLE
        } else {
            avatarBoostedView.visibility = View.GONE
            nimbusView.visibility = View.GONE
            avatarHiddenOverlay.visibility = View.VISIBLE
            emptyPlaceholder.visibility = View.VISIBLE
            emptyBoostingPlaceholder.visibility = View.GONE
        }
        AvatarUtils.setAvatarSmall(avatarView, profile, true)
        AvatarUtils.setAvatarMedium(placeholderAvatarView, profile,  true)
        // The requests title depends on the profile just stored, so it is refreshed last.
        changeRequestsTitle()
    }

    override fun clearTutorCards() {
        carouselPagerAdapter.clearTutorCards()
    }

    private var requestHintSubscription: Subscription? = null
    override fun showRequestTutorHint() {
        // On short screens the hint appears as a long toast instead of the inline view, and no
        // timer is started.
        if (isSmallScreenHeight) {
            ToastCompat.makeText(context, R.string.carousel_topic_card_request_hint_toast, Toast.LENGTH_LONG).show()
        } else {
            sentRequestHintView.visibility = View.VISIBLE
            // Emits once after 5 s on the computation scheduler, then switches to the main thread
            // because the hint view is changed there.
            val observable = Observable.interval(5000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
            requestHintSubscription = observable.subscribe { sentRequestHintView.visibility = View.GONE }
        }
    }

    private var lastTimeNotificationPermissionRequested = 0L
    // endregion
}
