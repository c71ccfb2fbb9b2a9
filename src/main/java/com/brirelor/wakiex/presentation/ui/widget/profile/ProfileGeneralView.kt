/*
 * A profile header view that binds its child views by id and exposes nullable click callbacks for
 * the host to assign. Several callbacks and flags are also copied into the nested
 * ProfileActionsView. Avatars are loaded through AvatarUtils, and the last URL and shape loaded
 * are kept and passed back as the previous values on the next load. Tapping the view fades a
 * rating description in or out, and a delayed task on the main handler fades it out again after
 * three seconds.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.ui.widget.MaxHeightRelativeLayout
import com.brirelor.wakiex.presentation.ui.widget.SquareSimpleDraweeView

import java.io.File

import kotterknife.bindView

class ProfileGeneralView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onPreviewAvatarClick: (() -> Unit)? = null
    var onChangeAvatarClick: (() -> Unit)? = null
    var onChangeBackgroundClick: (() -> Unit)? = null
    var onAvatarLongClick: (() -> Unit)? = null
    var onTopicsClick: (() -> Unit)? = null
    var onClubsClick: (() -> Unit)? = null
    var onFavesClick: (() -> Unit)? = null
    var onFavedClick: (() -> Unit)? = null
    var onDistanceClick: (() -> Unit)? = null
    var onAboutClick: (() -> Unit)? = null
    var onEditAboutClick: (() -> Unit)? = null
    /**
     * The setter pushes the callback into the bound actions child, so assigning it touches that
     * view and needs the layout to be inflated first; the same holds for the other forwarding
     * setters below.
     */
    var onMessageClick: (() -> Unit)? = null
    set(value) {
        field = value
        actionsContainerView.onMessageClick = value
    }
    var onSendGiftClick: (() -> Unit)? = null
    set(value) {
        field = value
        actionsContainerView.onSendGiftClick = value
    }
    var onUnblockClick: (() -> Unit)? = null
    set(value) {
        field = value
        actionsContainerView.onUnblockClick = value
    }
    var onShareProfileClick: (() -> Unit)? = null
    var onUserGiftClick: ((UserGift) -> Unit)? = null
    var onFavStateChanged: ((FaveStatus) -> Unit)? = null
    set(value) {
        field = value
        actionsContainerView.onFavStateChanged = value
    }

    private val ratingBar by bindView<RatingBar>(R.id.rating_bar)
    private val ratingDescrView by bindView<TextView>(R.id.rating_descr)
    private val ratingValueView by bindView<TextView>(R.id.rating_value)
    private val avatarWrapperView by bindView<MaxHeightRelativeLayout>(R.id.avatar_wrapper)
    private val avatarView by bindView<SquareSimpleDraweeView>(R.id.avatar_image)
    private val changePhotoBtn by bindView<View>(R.id.btn_change_photo)
    private val changeBackgroundBtn by bindView<View>(R.id.btn_change_bg)
    private val countryFlagView by bindView<ImageView>(R.id.country_flag)
    private val countryNameView by bindView<TextView>(R.id.country_name)
    private val distanceView by bindView<TextView>(R.id.distance)
    private val aboutView by bindView<TextView>(R.id.about)
    private val statsView by bindView<View>(R.id.stats)
    private val statsPlaceholderView by bindView<View>(R.id.stats_placeholder)
    private val privateExplanationView by bindView<TextView>(R.id.private_explanation)

    private val statsContainerView by bindView<View>(R.id.statsContainer)
    private val statFavesBtn by bindView<View>(R.id.faves_button)
    private val statFavedBtn by bindView<View>(R.id.faved_button)
    private val statTopicsBtn by bindView<View>(R.id.topics_button)
    private val statTopicsView by bindView<TextView>(R.id.topics_count)
    private val statClubsBtn by bindView<View>(R.id.clubs_button)
    private val statClubsView by bindView<TextView>(R.id.clubs_count)
    private val statFavesView by bindView<TextView>(R.id.faves_count)
    private val statFavedView by bindView<TextView>(R.id.faved_count)
    private val statFavedTitleView by bindView<TextView>(R.id.stats_faved_title)

    private val actionsContainerView by bindView<ProfileActionsView>(R.id.actions_container_buttons)

    private val accelerateInterpolator = AccelerateInterpolator(1.5f)
    private val decelerateInterpolator = DecelerateInterpolator(1.5f)

    /**
     * The no-argument Handler uses the looper of the thread that builds the view, so the hide task
     * runs on that thread.
     */
    private val mainHandler = Handler()
    /**
     * One shared instance, so removeCallbacks can cancel exactly the pending hide that was posted
     * earlier.
     */
    private val hideRatingDescrTask = HideRatingDescrTask()

    private var fullUser: FullUser? = null

    private var ratingDescrAnimator: Animator? = null
    private var ratingDescrShown = false

    /**
     * Checked once when the view is constructed, so a permission granted later is not reflected in
     * this value.
     */
    private val isLocationPermissionGranted: Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Remembered after each avatar load and handed to AvatarUtils on the next call as the previous
     * avatar and shape.
     */
    private var lastLoadedAvatar: String? = null
    private var lastLoadedShape: ProfileShape? = null

    private val showAsPrivate: Boolean
        get() = isPrivate || fakePrivate

    /**
     * With no user set yet, the profile counts as not private.
     */
    private val isPrivate: Boolean
        get() = fullUser?.isPrivate ?: false

    // Fake private mode only applies to the own profile
    var fakePrivate = false
        get() {
            // The stored flag is kept but reads as false unless isOwnProfile is true, so it takes
            // effect again once the profile is marked as own. The setter forwards the raw value to
            // the actions view, not this gated one.
            return field && isOwnProfile
        }
        set(value) {
            field = value
            actionsContainerView.fakePrivate = value
        }

    /**
     * Starts true, but the stats container visibility only changes once this is assigned.
     */
    var isExpandedInfo = true
        set(value) {
            field = value
            statsContainerView.visibility = if (isExpandedInfo) View.VISIBLE else View.GONE
        }

    var canModerate = false
    var isEditable = false

    var isOwnProfile = false
    set(value) {
        field = value
        actionsContainerView.ownProfile = isOwnProfile
    }

    var isGiftsEnabled = false
    set(value) {
        field = value
        // Reassigning this re-runs the actions container visibility check, which depends on
        // isOwnProfile and fakePrivate.
        showActualActionsContainer()
    }

    var isProfileDecorEnabled = false
    set(value) {
        field = value
        // Re-runs the background button check so it follows the decor flag.
        updateChangeBackgroundButtonVisibility()
    }

    var shouldAnimateFaveBg: Boolean = false
    set(value) {
        field = value
        actionsContainerView.shouldAnimateFaveBg = value
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor the click handling and the Fresco hierarchy are skipped.
        if (isInEditMode) {
            return
        }

        setOnClickListener {
            // Any pending auto-hide is removed first. For example, a tap at 0 s shows the text and
            // schedules a hide for 3 s; a second tap at 2 s hides it at once and drops that
            // pending hide, so no stale timer fires later.
            removeScheduledHideRatingDescrTask()

            ratingDescrShown = !ratingDescrShown
            if (ratingDescrShown) {
                showRatingDescrInfo()
                scheduleHideRatingDescrTask()
            } else {
                hideRatingDescrInfo()
            }
        }

        // Circular rounding with a 250 ms fade, and centre-crop for both the placeholder and the
        // real image.
        val hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setFadeDuration(250)
                .setRoundingParams(RoundingParams.asCircle())
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build()

        avatarView.hierarchy = hierarchy
    }

    /**
     * After AvatarUtils gets the old avatar and shape, they are replaced with this user's large
     * avatar and shape, ready for the next call.
     */
    fun setAvatarFromUser(user: User, shape: ProfileShape?) {
        AvatarUtils.setAvatarLarge(
                avatarView,
                user,
                shape,
                lastLoadedAvatar,
                lastLoadedShape
        )

        lastLoadedAvatar = user.avatarLarge
        lastLoadedShape = shape
    }

    /**
     * Clears the progress and placeholder images before loading the local file URI with the shape
     * id. lastLoadedAvatar and lastLoadedShape are not updated here.
     */
    fun setAvatarFromFile(file: File, shape: ProfileShape?) {
        avatarView.hierarchy.setProgressBarImage(null)
        avatarView.hierarchy.setPlaceholderImage(null)

        AvatarUtils.setSimpleAvatar(avatarView, Uri.fromFile(file).toString(), shape?.id, AvatarUtils.AvatarSize.LARGE)
    }

    fun setAvatarWithUploading(user: User, file: File?,) {
        // With a file, the large image is the file URI and the small one is null; without a file,
        // both come from the user. For example, file=null gives the user's avatarLarge and
        // avatarSmall.
        val avatarLarge = file?.let { Uri.fromFile(file).toString() } ?: user.avatarLarge
        val avatarSmall = user.avatarSmall.takeIf { file == null }
        val shape = user.shape

        AvatarUtils.setAvatarLarge(
            avatarView,
            avatarLarge,
            avatarSmall,
            null,
            user.gender,
            shape,
            shape,
            lastLoadedAvatar,
            lastLoadedShape,
        )

        lastLoadedAvatar = avatarLarge
        lastLoadedShape = shape
    }

    private fun showActualActionsContainer() {
        // Hidden only for an own profile that is not in fake private mode; other users' profiles,
        // and an own profile shown as fake private, display the actions.
        if (isOwnProfile && !fakePrivate) {
            actionsContainerView.visibility = View.GONE
        } else {
            actionsContainerView.visibility = View.VISIBLE
        }
    }

    private fun scheduleHideRatingDescrTask() {
        // The description auto-hides 3000 ms after being shown.
        mainHandler.postDelayed(hideRatingDescrTask, 3000)
    }

    private fun removeScheduledHideRatingDescrTask() {
        mainHandler.removeCallbacks(hideRatingDescrTask)
    }

    private fun cancelAnimation() {
        ratingDescrAnimator?.cancel()
    }

    private fun showRatingDescrInfo() {
        // Any running fade is cancelled first so two animators never drive alpha at once. The new
        // one starts from the current alpha, so a fade interrupted halfway continues from there.
        cancelAnimation()
        ratingDescrAnimator = ObjectAnimator.ofFloat(ratingDescrView, "alpha", 1.0f).apply {
            duration = 250
            interpolator = accelerateInterpolator
            start()
        }
    }

    private fun hideRatingDescrInfo() {
        cancelAnimation()
        ratingDescrAnimator = ObjectAnimator.ofFloat(ratingDescrView, "alpha", 0.0f).apply {
            duration = 250
            interpolator = decelerateInterpolator
            start()
        }
    }

    /**
     * Own profile and other users use different plural resources for the talks still needed.
     */
    private fun getNotEnoughTalksForRatingTextResId(): Int {
        return when {
            isOwnProfile -> R.plurals.profile_own_left_talks
            else -> R.plurals.profile_user_left_talks
        }
    }

    private fun getStillNotEnoughTalksForRatingTextResId(): Int {
        return when {
            isOwnProfile -> R.string.profile_own_still_not_enough_talks
            else -> R.string.profile_other_still_not_enough_talks
        }
    }

    private fun updateChangeBackgroundButtonVisibility() {
        val hasAvatar = fullUser?.avatar != null
        // The button appears only when the profile is editable and the user's own, has an avatar,
        // and decor is enabled; every other case hides it. The listener is reattached on each
        // check.
        if (isEditable && isOwnProfile && hasAvatar) {
            changeBackgroundBtn.visibility = if (isProfileDecorEnabled) View.VISIBLE else View.GONE

            changeBackgroundBtn.setOnClickListener {
                onChangeBackgroundClick?.invoke()
            }
        } else {
            changeBackgroundBtn.visibility = View.GONE
        }
    }

    private inner class HideRatingDescrTask : Runnable {
        override fun run() {
            // Resets the toggle so the next tap shows the description again instead of hiding it.
            ratingDescrShown = false
            hideRatingDescrInfo()
        }
    }

    companion object

}
