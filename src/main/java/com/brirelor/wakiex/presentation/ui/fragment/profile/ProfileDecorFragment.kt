/*
 * Runs the screen where a user edits their profile look: the avatar photo, a shape frame, a badge
 * and a background colour or image, each on its own bottom tab. The fragment is the passive view
 * of a Dagger-built presenter; clicks, tab choices and picked images go to the presenter, which
 * calls back to set data state, selection, dialogs and the apply button. A photo pick runs as a
 * chain: a button records `photoAction`, storage permission is checked, the camera or gallery
 * opens, and the chooser result is sent to a square or screen-shaped crop before the cropped file
 * goes to the presenter. On creation the edit panel slides up, and the restore-subscription banner
 * is shown only after that animation ends, using the last `ActiveSub` the presenter sent.
 * `photoAction` and `currentTab` survive recreation through the saved-state bundle.
 */
package com.brirelor.wakiex.presentation.ui.fragment.profile

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.users.ProfileBadge
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.dagger.component.profile.DaggerProfileDecorComponent
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileDecorModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.ImagePickerUtils
import com.brirelor.wakiex.presentation.foundation.PermissionDialogs
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.clubs.create.BackPressable
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileDecorContract
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileDecorContract.IProfileDecorPresenter
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileDecorContract.IProfileDecorView
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.drawable.HueSeekbarBackgroundDrawable
import com.brirelor.wakiex.presentation.ui.drawable.HueSeekbarThumbDrawable
import com.brirelor.wakiex.presentation.ui.widget.pay.resub.RestoreSubBannerItemView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBadgeItemView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileShapeItemView

import java.io.File
import java.util.Locale

import kotterknife.bindView

import me.drakeet.support.toast.ToastCompat

import timber.log.Timber

/**
 * Also handles the back key through `BackPressable`, so the presenter decides whether leaving
 * needs a discard dialog.
 */
class ProfileDecorFragment : BaseProfileFragment<IProfileDecorView, IProfileDecorPresenter>(), IProfileDecorView, BackPressable {

    // Data
    override val layoutResId: Int = R.layout.fragment_profile_decor
    /**
     * Remembers which button started the pick chain, because the later permission and activity
     * callbacks carry no such context. `pickImage` reads it to choose camera or gallery, and
     * `onActivityResult` reads it to choose avatar or background cropping. It is saved in state
     * because the process can be recreated while the external picker is open.
     */
    private var photoAction: PhotoAction = PhotoAction.AVATAR_CAMERA
    /**
     * Starts as Loading. `changeTab` reads it for the Shapes and Badges tabs to pick between the
     * loader, the error view and the loaded section.
     */
    private var decorDataState: ProfileDecorContract.ProfileDecorDataState = ProfileDecorContract.ProfileDecorDataState.Loading
    /**
     * Kept apart from the menu item because the presenter can call `changeApplyAvailability`
     * before the options menu exists. `onCreateOptionsMenu` then applies the stored value.
     */
    private var isApplyMenuItemVisible: Boolean = false
    private var applyMenuItem: MenuItem? = null
    /**
     * Held only so `onDestroyView` can dismiss it.
     */
    private var storageDialog: AlertDialog? = null
    /**
     * Set by `setAvatarFromUser` or `setAvatarFromFile` and read when shape items are built. If a
     * Loaded state arrives before either call, reading it throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var avatarUrl: String
    /**
     * Null means no tab is open and every edit section is hidden.
     */
    private var currentTab: Tab? = null
    /**
     * Holds only the most recent dialog, so `onDestroyView` dismisses just that one.
     */
    private var alert: Dialog? = null
    /**
     * Cached so the banner can be shown when the panel animation ends, even if the presenter sent
     * it earlier.
     */
    private var activeSub: ActiveSub? = null
    /**
     * Kept so `showRestoreSubBanner` can tell whether the slide-in is still running.
     */
    private var editPanelAnimator: Animator? = null
    private val overshootInterpolator = OvershootInterpolator()
    /**
     * Measured once, on first use in `expandView`, so the panel's height is fixed for the life of
     * the fragment.
     */
    private val editPanelHeight by fastLazy { calculateViewHeight(editPanelView) }

    /**
     * Its colour follows the seek bar position; see `changeSeekBarThumbColor`.
     */
    private val hueSeekbarThumbDrawable: HueSeekbarThumbDrawable by fastLazy { HueSeekbarThumbDrawable(context) }
    /**
     * Enabled when a custom colour is in use and disabled when the background is reset.
     */
    private val hueSeekbarBackgroundDrawable: HueSeekbarBackgroundDrawable by fastLazy { HueSeekbarBackgroundDrawable(context) }

    // Views
    private val editPanelView : View by bindView(R.id.edit_panel)
    /**
     * Shown only on premium tabs. It is also moved by the panel's slide-in animation.
     */
    private val brirelorPlusHintView : View by bindView(R.id.brirelor_plus_hint)
    private val photoSectionView : View by bindView(R.id.photo_section)
    private val photoGalleryBtn : View by bindView(R.id.photo_gallery_btn)
    private val photoCameraBtn : View by bindView(R.id.photo_camera_btn)
    private val shapesSectionView : View by bindView(R.id.shapes_section)
    private val shapesContainerView : ViewGroup by bindView(R.id.shapes_container)
    private val badgesSectionView : View by bindView(R.id.badges_section)
    private val badgesAvatarView : SimpleDraweeView by bindView(R.id.badges_avatar)
    private val badgesBadgeView : SimpleDraweeView by bindView(R.id.badges_badge)
    private val badgesContainerView : ViewGroup by bindView(R.id.badges_container)
    private val backgroundSectionView : View by bindView(R.id.bg_section)
    private val backgroundGalleryBtn : View by bindView(R.id.bg_gallery_btn)
    private val backgroundCameraBtn : View by bindView(R.id.bg_camera_btn)
    private val backgroundResetBtn : View by bindView(R.id.bg_reset_btn)
    private val backgroundColorSeekBar : SeekBar by bindView(R.id.color_seekbar)
    private val loaderView : View by bindView(R.id.loader)
    private val errorView : View by bindView(R.id.error)
    private val retryBtn : View by bindView(R.id.retry_btn)
    private val tabsView : BottomNavigationView by bindView(R.id.tabs)
    private val restoreSubBannerView : RestoreSubBannerItemView by bindView(R.id.restore_sub_banner)

    /**
     * Kept in the same order as the children of `badgesContainerView`, so selection can be updated
     * without reading views back from the container.
     */
    private val profileBadgeItemViews = mutableListOf<ProfileBadgeItemView>()
    /**
     * Kept in the same order as the children of `shapesContainerView`. It is also used to push a
     * new avatar into every shape preview.
     */
    private val profileShapeItemViews = mutableListOf<ProfileShapeItemView>()

    /**
     * Packs both the target (avatar or background) and the source (gallery or camera) into one
     * value, so a single saved field restores the whole pick context.
     */
    private enum class PhotoAction {
        AVATAR_GALLERY, AVATAR_CAMERA, BACKGROUND_GALLERY, BACKGROUND_CAMERA
    }

    /**
     * `id` must match a menu item id in the bottom bar, because `fromId` maps taps back to tabs.
     * Choosing a tab with `isPremium` set notifies the presenter.
     */
    enum class Tab(
        val id: Int,
        val title: String,
        val isPremium: Boolean,
    ) {
        AVATAR(R.id.tab_photo, "avatar", false),
        SHAPES(R.id.tab_shapes, "shapes", true),
        BADGES(R.id.tab_badges, "badges", true),
        BACKGROUND(R.id.tab_background, "background", true);

        companion object {

            /**
             * Matches without regard to case, using Locale.US, so "BADGES" gives BADGES. A null or
             * unknown string gives null, which means no tab is open.
             */
            fun fromString(string: String?): Tab? {
                return values().firstOrNull { it.title == string?.lowercase(Locale.US) }
            }

            /**
             * Returns null for a menu id that no tab uses.
             */
            fun fromId(id: Int): Tab? {
                return values().firstOrNull { it.id == id }
            }
        }
    }

    companion object {

        /**
         * Argument and state keys; each key is written and read only within this class.
         */
        private const val ARG_TAB = "ARG_TAB"
        private const val ARG_OPENED_FROM_LINK = "ARG_OPENED_FROM_LINK"
        private const val STATE_PHOTO_ACTION = "STATE_PHOTO_ACTION"
        private const val STATE_TAB = "STATE_TAB"

        /**
         * A null tab opens the screen with no section shown. `openedFromLink` is not used by the
         * view; it is read only when the presenter module is built.
         */
        fun newInstance(tab: Tab?, openedFromLink: Boolean): ProfileDecorFragment {
            val fragment = ProfileDecorFragment()
            val args = Bundle()
            args.putSerializable(ARG_TAB, tab)
            args.putBoolean(ARG_OPENED_FROM_LINK, openedFromLink)
            fragment.arguments = args

            return fragment
        }

        /**
         * These codes share one `when` in `onActivityResult` with the cropper's chooser code, so
         * any of them equal to that code would send a result to the wrong branch.
         */
        private const val REQUEST_CODE_CROP_AVATAR = 123
        private const val REQUEST_CODE_PAY = 111
        private const val REQUEST_CODE_CROP_BACKGROUND = 321
        private const val REQUEST_CODE_PERMISSION_READ_EXTERNAL_STORAGE = 13
    }

    /**
     * Turns on the options menu that holds the apply item. `photoAction` is always written by
     * `onSaveInstanceState`, so the non-null cast holds for bundles this class saved.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        savedInstanceState?.let {
            photoAction = it.getSerializable(STATE_PHOTO_ACTION) as PhotoAction
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On first creation the tab comes from the arguments. After recreation it comes from saved
        // state, so the user's last choice wins, including a null "nothing open".
        val tab: Tab? = if (savedInstanceState == null) {
            arguments?.run { getSerializable(ARG_TAB) as Tab? }
        } else {
            savedInstanceState.getSerializable(STATE_TAB) as Tab?
        }
        currentTab = tab
        // Selects and shows the first tab before any listener runs. If that tab is premium, this
        // first `changeTab` also notifies the presenter.
        setUpTabsView(tab)
        setUpColorSeekBar()

        // Each of the four pick buttons records its target and source first, because everything
        // after `checkPhotoPermissions` reads only `photoAction`.
        photoGalleryBtn.setOnClickListener {
            photoAction = PhotoAction.AVATAR_GALLERY
            checkPhotoPermissions()
        }
        photoCameraBtn.setOnClickListener {
            photoAction = PhotoAction.AVATAR_CAMERA
            checkPhotoPermissions()
        }
        backgroundGalleryBtn.setOnClickListener {
            photoAction = PhotoAction.BACKGROUND_GALLERY
            checkPhotoPermissions()
        }
        backgroundCameraBtn.setOnClickListener {
            photoAction = PhotoAction.BACKGROUND_CAMERA
            checkPhotoPermissions()
        }
        // Reset only asks the presenter. The presenter can then show `showResetBackgroundDialog`.
        backgroundResetBtn.setOnClickListener {
            presenter?.backgroundResetClicked()
        }
        retryBtn.setOnClickListener {
            presenter?.retryLoadDecorDataClicked()
        }
        // Starts the slide-in right away; the banner waits until it ends.
        expandView()

        // Hidden until the slide-in finishes; see `showRestoreSubBanner` and
        // `showOrHideSubBanner`.
        restoreSubBannerView.isVisible = false
        restoreSubBannerView.changePlanClicked = {
            presenter?.changePlanClicked()
        }
        restoreSubBannerView.resubClicked = {
            presenter?.restoreSubClicked()
        }
        restoreSubBannerView.closeClicked = {
            presenter?.bannerCloseClicked()
        }
    }

    /**
     * Saves `currentTab` as the tab actually open, which may be null after the user closes a tab
     * by tapping it again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_PHOTO_ACTION, photoAction)
        outState.putSerializable(STATE_TAB, currentTab)
    }

    /**
     * Cancelling first also removes the end listener, so the banner is not touched on a destroyed
     * view. Open dialogs are dismissed with the view they were shown from.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelAnimation()
        storageDialog?.dismiss()
        alert?.dismiss()
    }

    /**
     * Stores the item and applies any visibility the presenter set before the menu existed.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_apply, menu)
        applyMenuItem = menu.findItem(R.id.action_apply)
        changeApplyMenuItemVisibility()

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only the apply item is handled here; the presenter decides whether to apply or show
     * `showApplyChangesDialog`.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_apply) {
            presenter?.applyClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads the position as a hue in degrees at full saturation and brightness. For example, 240
     * gives opaque pure blue (0xFF0000FF).
     */
    private fun changeSeekBarThumbColor(progress: Int) {
        val color = Color.HSVToColor(255, floatArrayOf(progress.toFloat(), 1f, 1f))
        hueSeekbarThumbDrawable.color = color
    }

    // IProfileDecorView
    override fun initializePresenter(): IProfileDecorPresenter {
        // Builds a fresh component per presenter and passes the opened-from-link flag, which
        // defaults to false when arguments are missing.
        return DaggerProfileDecorComponent.builder()
            .appComponent(appComponent)
            .profileDecorModule(ProfileDecorModule(arguments?.getBoolean(ARG_OPENED_FROM_LINK) ?: false))
            .build()
            .presenter
    }

    public override fun init() {
        // Passes false for all five flags of `initializeProfile`.
        profileView.initializeProfile(false, false, false, false, false)
    }

    /**
     * Uses the small avatar, and the `!!` throws if the user has none. The URL is then pushed to
     * every existing shape preview and to the badge preview, so all three show the same picture.
     */
    override fun setAvatarFromUser(user: User, shape: ProfileShape?) {
        profileView.setAvatarUser(user, shape)
        avatarUrl = user.avatarSmall!!

        // Avatar in custom shape item
        profileShapeItemViews.forEach { profileShapeItemView ->
            profileShapeItemView.bindAvatar(avatarUrl)
        }

        // Avatar in badges section
        AvatarUtils.setAvatarSmall(badgesAvatarView, avatarUrl, shape)
    }

    /**
     * Shows a picked local file before it is uploaded. Its `file:` URI string stands in for the
     * avatar URL, so shape previews built later also show the new photo.
     */
    override fun setAvatarFromFile(file: File, shape: ProfileShape?) {
        profileView.setAvatarFile(file, shape)
        avatarUrl = file.toUri().toString()

        // Avatar in custom shape item
        profileShapeItemViews.forEach { profileShapeItemView ->
            profileShapeItemView.bindAvatar(avatarUrl)
        }

        // Avatar in badges section
        AvatarUtils.setAvatarSmall(badgesAvatarView, avatarUrl, shape)
    }

    /**
     * Stores the state first, because `changeTab(currentTab)` reads it to swap the loader, error
     * view or section on the open tab. That call also notifies the presenter again when the open
     * tab is premium.
     */
    override fun changeDecorDataState(state: ProfileDecorContract.ProfileDecorDataState) {
        decorDataState = state
        if (state is ProfileDecorContract.ProfileDecorDataState.Loaded) {
            // The leading null becomes a "none" item; tapping it sends null to the presenter,
            // which clears the badge. Shapes get the same entry below.
            val badges = mutableListOf<ProfileBadge?>(null)
            badges.addAll(state.data.badges)
            setupBadges(badges)

            val shapes = mutableListOf<ProfileShape?>(null)
            shapes.addAll(state.data.shapes)
            setupShapes(shapes)
        }
        changeTab(currentTab)
    }

    /**
     * Matches by id, so a null shape lights up the leading "none" item, since null equals null.
     */
    override fun setSelectedShape(shape: ProfileShape?) {
        profileShapeItemViews.forEach { profileShapeItemView ->
            profileShapeItemView.isActivated = profileShapeItemView.profileShape?.id == shape?.id
        }
    }

    /**
     * A null badge also clears the preview badge, because `setImageURI` receives null.
     */
    override fun setSelectedBadge(badge: ProfileBadge?) {
        profileBadgeItemViews.forEach { profileBadgeItemView ->
            profileBadgeItemView.isActivated = profileBadgeItemView.profileBadge?.id == badge?.id
        }
        setUserStatusText(badge)
        badgesBadgeView.setImageURI(badge?.getSmallBadgeUrl(false)?.toUri())
    }

    /**
     * Reports the error to crash logging before showing it. The toast shows the throwable's
     * message, which can be null.
     */
    override fun showPickImageError(throwable: Throwable) {
        CrashlyticsUtils.logException(throwable)
        ToastCompat.makeText(context, throwable.message, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress(updating: Boolean) {
        setUpdating(updating)
    }

    /**
     * Safe to call before the menu exists; the value is applied in `onCreateOptionsMenu`.
     */
    override fun changeApplyAvailability(isAvailable: Boolean) {
        isApplyMenuItemVisible = isAvailable
        changeApplyMenuItemVisibility()
    }

    override fun finish() {
        activity?.finish()
    }

    /**
     * Both variants return under `REQUEST_CODE_PAY`, so `onActivityResult` reports a purchase
     * either way. Only the non-HTML popup receives `targetId`, `source` and `extra`.
     */
    override fun openPayPopupActivity(
        isHtmlPayActive: Boolean,
        subscriptionAction: SubscriptionAction,
        targetId: String?,
        source: String?,
        extra: String?,
    ) {
        if (isHtmlPayActive) {
            HtmlSubscriptionPayPopupActivity.startForResultProfileDecor(this, REQUEST_CODE_PAY, subscriptionAction)
        } else {
            SubscriptionPayPopupActivity.startForResultProfileDecor(
                this,
                REQUEST_CODE_PAY,
                subscriptionAction,
                targetId,
                source,
                extra
            )
        }
    }

    override fun openUserProfileScreen(user: User) {
        UserProfileActivity.start(context, user)
    }

    /**
     * The positive button applies everything. The negative button appears only when the avatar or
     * badge changed and applies only the free changes; its label names what changed. For example,
     * avatarChanged true and badgeChanged false gives the apply-avatar label, and both false
     * leaves `negativeButton` at 0, so no such button is added.
     */
    override fun showApplyChangesDialog(avatarChanged: Boolean, badgeChanged: Boolean) {
        val dialogBuilder = MaterialAlertDialogBuilder(context)
            .setMessage(R.string.dialog_save_profile_decor_message)
            .setPositiveButton(R.string.dialog_save_profile_decor_button_apply_all) { _, _ ->
                presenter?.applyAllChangesClicked()
            }
            .setNeutralButton(android.R.string.cancel, null)

        val negativeButton: Int = if (avatarChanged && badgeChanged) {
            R.string.dialog_save_profile_decor_button_apply_avatar_n_badge
        } else if (avatarChanged) {
            R.string.dialog_save_profile_decor_button_apply_avatar
        } else if (badgeChanged) {
            R.string.dialog_save_profile_decor_button_apply_badge
        } else {
            0
        }
        if (negativeButton != 0) {
            dialogBuilder.setNegativeButton(negativeButton) { _, _ ->
                presenter?.applyFreeChangesClicked()
            }
        }

        alert = dialogBuilder
            .setCancelable(true)
            .show()
    }

    /**
     * The positive button closes the screen without applying anything. Cancel only dismisses the
     * dialog.
     */
    override fun showDiscardChangesDialog(photoChanged: Boolean, badgeChanged: Boolean, backgroundChanged: Boolean) {
        val dialogBuilder = MaterialAlertDialogBuilder(context)
            .setMessage(
                if (!photoChanged && !badgeChanged) {
                    R.string.dialog_discard_profile_decor_message_photo
                } else {
                    R.string.dialog_discard_profile_decor_message_all
                }
            )
            .setPositiveButton(
                if (!photoChanged && !badgeChanged) {
                    R.string.dialog_discard_profile_decor_button_photo
                } else {
                    R.string.dialog_discard_profile_decor_button_all
                }
            ) { _, _ ->
                finish()
            }
            .setNeutralButton(android.R.string.cancel, null)

        if (!photoChanged && badgeChanged && backgroundChanged) {
            dialogBuilder.setNegativeButton(R.string.dialog_save_profile_decor_button_apply_avatar) { _, _ ->
                presenter?.applyFreeChangesClicked()
            }
        }

        alert = dialogBuilder
            .setCancelable(true)
            .show()
    }

    /**
     * Confirming hands the reset to the presenter, which is expected to call back
     * `setProfileBackgroundColor`.
     */
    override fun showResetBackgroundDialog() {
        alert = MaterialAlertDialogBuilder(context)
            .setMessage(R.string.dialog_reset_profile_background_message)
            .setPositiveButton(R.string.dialog_reset_profile_background_button) { _, _ -> presenter?.backgroundResetOkClicked() }
            .setNegativeButton(android.R.string.cancel, null)
            .setCancelable(true)
            .show()
    }

    /**
     * Caches the value first. It is shown right away only when the panel is visible, at rest at 0
     * and its animator has finished. Otherwise the animator's end listener in `expandView` shows
     * it. The `isRunning` check covers the overshoot, which briefly passes through 0.
     */
    override fun showRestoreSubBanner(activeSub: ActiveSub?) {
        this.activeSub = activeSub
        if (editPanelView.isVisible && editPanelView.translationY == 0f) {
            val editPanelAnimator = this.editPanelAnimator
            if (editPanelAnimator != null && !editPanelAnimator.isRunning) {
                showOrHideSubBanner()
            }
        }
    }

    /**
     * A null subscription hides the banner, so the presenter can remove it by sending null.
     */
    private fun showOrHideSubBanner() {
        val activeSub = this.activeSub
        if (activeSub != null) {
            restoreSubBannerView.isVisible = true
            restoreSubBannerView.bindSub(FeatureName.PROFILE_DECOR, activeSub)
        } else {
            restoreSubBannerView.isVisible = false
        }
    }

    /**
     * The presenter decides whether to show `showDiscardChangesDialog` or finish.
     */
    override fun onBackPressed() {
        presenter?.backPressed()
    }

    /**
     * Zero means no custom colour: the overlay falls back to purple, the bar returns to 240 and
     * reset is disabled. Any other colour is made fully opaque. For example, 0x00336699 becomes
     * 0xFF336699, whose hue of 210 becomes the bar position. Setting progress from code calls the
     * listener with fromUser false, so only the thumb colour changes and the presenter is not
     * called back.
     */
    override fun setProfileBackgroundColor(color: Int) {
        changeOverlayColor(if (color == 0) resources.getColor(R.color.purple) else color or 0xFF000000.toInt())
        if (color != 0) {
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            backgroundColorSeekBar.progress = hsv[0].toInt()
            backgroundResetBtn.isEnabled = true
            hueSeekbarBackgroundDrawable.setEnabled(true)
        } else {
            backgroundResetBtn.isEnabled = false
            backgroundColorSeekBar.progress = 240
            hueSeekbarBackgroundDrawable.setEnabled(false)
        }
    }

    /**
     * The base class registers this fragment as the presenter's view.
     */
    override fun provideView(): IProfileDecorView {
        return this
    }

    // Private
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the codes this fragment starts are handled here; others go to the superclass.
        // Cancelled results are ignored in every branch.
        when (requestCode) {
            REQUEST_CODE_PAY -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter?.subscriptionPurchasedSuccesfully()
                }
            }

            // The chooser only returns the source image. `photoAction` decides the crop. Avatars
            // are cropped square, at most 1280×1280. Backgrounds are locked to the screen's shape,
            // so a 1080×2340 display gives a 1080:2340 frame, up to 2688 on a side. The crop
            // result returns under its own request code.
            CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val imageUri = CropImage.getPickImageResultUriContent(context, data)
                    if (photoAction in arrayOf(PhotoAction.AVATAR_GALLERY, PhotoAction.AVATAR_CAMERA)) {
                        startActivityForResult(CropImage.activity(imageUri)
                            .setInitialCropWindowPaddingRatio(0f)
                            .setAspectRatio(1, 1)
                            .setRequestedSize(1280, 1280)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setFixAspectRatio(true)
                            .getIntent(context), REQUEST_CODE_CROP_AVATAR)
                    } else {
                        startActivityForResult(CropImage.activity(imageUri)
                            .setInitialCropWindowPaddingRatio(0f)
                            .setAspectRatio(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
                            .setRequestedSize(2688, 2688)
                            .setFixAspectRatio(true)
                            .getIntent(context), REQUEST_CODE_CROP_BACKGROUND)
                    }
                }
            }

            // The cropped image is written to a file path that is sent to the presenter. The
            // cropper's error code forwards its exception to `imagePickFailed`, which leads to
            // `showPickImageError`.
            REQUEST_CODE_CROP_AVATAR -> {
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    presenter?.imagePickedForAvatar(File(result!!.getUriFilePath(context, true)!!))
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    presenter?.imagePickFailed(result!!.error!!)
                }
            }

            REQUEST_CODE_CROP_BACKGROUND -> {
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    presenter?.imagePickedForBackground(File(result!!.getUriFilePath(context, true)!!))
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    presenter?.imagePickFailed(result!!.error!!)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Pre-selects the initial tab when there is one. With none, the bar switches to the inactive
     * colour list. Tapping the open tab again closes it: all sections hide, `currentTab` becomes
     * null, and the listener returns false to refuse the selection. Tapping another tab switches
     * to the tint colours and opens it.
     */
    private fun setUpTabsView(defaultTab: Tab?) {
        if (defaultTab != null) {
            tabsView.selectedItemId = defaultTab.id
        }
        changeTabsTextColor(defaultTab == null)
        changeTab(defaultTab)
        tabsView.setOnNavigationItemSelectedListener { item ->
            val tab = Tab.fromId(item.itemId)
            if (currentTab == tab) {
                changeTabsTextColor(true)
                changeTab(null)
                return@setOnNavigationItemSelectedListener false
            } else {
                changeTabsTextColor(false)
                changeTab(tab)
                return@setOnNavigationItemSelectedListener true
            }
        }
    }

    /**
     * Premium tabs notify the presenter on every call, including the refreshes from
     * `changeDecorDataState`. Shapes and Badges depend on the loaded data, so they show the
     * loader, the error view or the section from `decorDataState`. Avatar and Background never
     * wait for data. A null tab hides every section and the premium hint.
     */
    private fun changeTab(tab: Tab?) {
        currentTab = tab

        if (tab != null && tab.isPremium) {
            presenter?.premiumTabSelected(tab)
        }

        when (tab) {
            Tab.AVATAR -> {
                photoSectionView.isVisible = true
                shapesSectionView.isVisible = false
                badgesSectionView.isVisible = false
                backgroundSectionView.isVisible = false
                loaderView.isVisible = false
                errorView.isVisible = false
                brirelorPlusHintView.isVisible = false
            }

            Tab.SHAPES -> {
                photoSectionView.isVisible = false
                shapesSectionView.isVisible = decorDataState is ProfileDecorContract.ProfileDecorDataState.Loaded
                badgesSectionView.isVisible = false
                backgroundSectionView.isVisible = false
                loaderView.isVisible = decorDataState is ProfileDecorContract.ProfileDecorDataState.Loading
                errorView.isVisible = decorDataState is ProfileDecorContract.ProfileDecorDataState.Error
                brirelorPlusHintView.isVisible = true
            }

            Tab.BADGES -> {
                photoSectionView.isVisible = false
                shapesSectionView.isVisible = false
                badgesSectionView.isVisible = decorDataState is ProfileDecorContract.ProfileDecorDataState.Loaded
                backgroundSectionView.isVisible = false
                loaderView.isVisible = decorDataState is ProfileDecorContract.ProfileDecorDataState.Loading
                errorView.isVisible = decorDataState is ProfileDecorContract.ProfileDecorDataState.Error
                brirelorPlusHintView.isVisible = true
            }

            Tab.BACKGROUND -> {
                photoSectionView.isVisible = false
                shapesSectionView.isVisible = false
                badgesSectionView.isVisible = false
                backgroundSectionView.isVisible = true
                loaderView.isVisible = false
                errorView.isVisible = false
                brirelorPlusHintView.isVisible = true
           }

            else -> {
                photoSectionView.isVisible = false
                shapesSectionView.isVisible = false
                badgesSectionView.isVisible = false
                backgroundSectionView.isVisible = false
                loaderView.isVisible = false
                errorView.isVisible = false
                brirelorPlusHintView.isVisible = false
            }
        }
    }

    /**
     * Replaces the normal progress track with the hue gradient and custom thumb, so the position
     * reads as a hue. User drags send a darker tone (brightness 0.3) to the presenter and the
     * overlay, while the thumb keeps full brightness. For example, 120 gives a dark green.
     */
    private fun setUpColorSeekBar() {
        backgroundColorSeekBar.background = hueSeekbarBackgroundDrawable
        backgroundColorSeekBar.thumb = hueSeekbarThumbDrawable
        backgroundColorSeekBar.progressDrawable = null
        backgroundColorSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                changeSeekBarThumbColor(progress)
                if (fromUser) {
                    val color = Color.HSVToColor(255, floatArrayOf(progress.toFloat(), 1f, 0.3f))
                    presenter?.overlayColorChanged(color)
                    changeOverlayColor(color or 0xFF000000.toInt())
                }
            }

            // Any touch counts as choosing a custom colour, so reset becomes available before the
            // value changes.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                backgroundResetBtn.isEnabled = true
                hueSeekbarBackgroundDrawable.setEnabled(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Set after the listener is attached so the thumb takes its colour. fromUser is false, so
        // the presenter is not notified.
        backgroundColorSeekBar.progress = 240
    }

    /**
     * Clears the list and the container together so the list stays in step with the children. It
     * runs again on every Loaded state.
     */
    private fun setupShapes(shapes: List<ProfileShape?>) {
        profileShapeItemViews.clear()
        shapesContainerView.removeAllViews()
        shapes.forEach { profileShape ->
            val profileShapeItemView = instantiateProfileShapeItemView(profileShape)
            profileShapeItemViews.add(profileShapeItemView)
            shapesContainerView.addView(profileShapeItemView)
        }
    }

    /**
     * Same rebuild as for shapes, which keeps list order and container order equal for
     * `setSelectedBadge`.
     */
    private fun setupBadges(badges: List<ProfileBadge?>) {
        profileBadgeItemViews.clear()
        badgesContainerView.removeAllViews()
        badges.forEach { profileBadge ->
            val profileBadgeItemView = instantiateProfileBadgeItemView(profileBadge)
            profileBadgeItemViews.add(profileBadgeItemView)
            badgesContainerView.addView(profileBadgeItemView)
        }
    }

    /**
     * The click sends the item's own badge, which is null for the "none" entry.
     */
    private fun instantiateProfileBadgeItemView(profileBadge: ProfileBadge?) : ProfileBadgeItemView {
        val itemView = badgesContainerView.inflateChild(R.layout.list_item_profile_badge) as ProfileBadgeItemView
        itemView.profileBadge = profileBadge
        itemView.setOnClickListener {
            presenter?.badgeClicked(profileBadge)
        }

        return itemView
    }

    /**
     * Reads `avatarUrl`, so an avatar must be set before shapes are built. The click sends this
     * item's shape, or null for "none".
     */
    private fun instantiateProfileShapeItemView(profileShape: ProfileShape?) : ProfileShapeItemView {
        val itemView = badgesContainerView.inflateChild(R.layout.list_item_profile_shape) as ProfileShapeItemView
        itemView.profileShape = profileShape
        itemView.bindAvatar(avatarUrl)
        itemView.setOnClickListener {
            presenter?.shapeClicked(profileShape)
        }

        return itemView
    }

    /**
     * On Android 12 (API 31) and above the storage check is skipped and the picker opens at once.
     * Below that, a granted permission picks directly. When the system says a rationale is due,
     * the explanation dialog asks first. Otherwise the permission is requested directly, and the
     * answer arrives in `onRequestPermissionsResult`.
     */
    private fun checkPhotoPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            || ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            pickImage()
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                storageDialog = PermissionDialogs.showStorageDialog(context) { _, _ ->
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        REQUEST_CODE_PERMISSION_READ_EXTERNAL_STORAGE)
                }
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_CODE_PERMISSION_READ_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * On a grant the pick resumes with the saved `photoAction`. On a denial where no rationale is
     * due, the app treats it as permanently refused and offers a dialog that opens this app's
     * system settings page. A denial where a rationale is still due shows nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE_PERMISSION_READ_EXTERNAL_STORAGE -> {
                Timber.d("PERMISSION RESULT")
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED")
                    pickImage()
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    ) {
                        // Disabled check box is selected
                        storageDialog = PermissionDialogs.showStorageDialog(context) { _, _ ->
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts("package", context!!.packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Picks only the source here; avatar or background handling is decided when the chooser result
     * returns.
     */
    private fun pickImage() {
        when(photoAction) {
            PhotoAction.AVATAR_CAMERA, PhotoAction.BACKGROUND_CAMERA -> {
                ImagePickerUtils.pickImageFromCamera(this, true)
            }
            PhotoAction.AVATAR_GALLERY, PhotoAction.BACKGROUND_GALLERY -> {
                ImagePickerUtils.pickImageFromLibrary(this)
            }
        }
    }

    private fun changeApplyMenuItemVisibility() {
        applyMenuItem?.isVisible = isApplyMenuItemVisible
    }

    /**
     * The inactive list is used when no tab is open; the tint list is used once a tab is chosen.
     */
    private fun changeTabsTextColor(isInit: Boolean) {
        if (isInit) {
            tabsView.itemTextColor = ResourcesCompat.getColorStateList(resources, R.color.bottom_navigation_item_inactive, null)
            tabsView.itemIconTintList = ResourcesCompat.getColorStateList(resources, R.color.bottom_navigation_item_inactive, null)
        } else {
            tabsView.itemTextColor = ResourcesCompat.getColorStateList(resources, R.color.bottom_navigation_item_tint, null)
            tabsView.itemIconTintList = ResourcesCompat.getColorStateList(resources, R.color.bottom_navigation_item_tint, null)
        }
    }

    /**
     * Any earlier slide-in is cancelled first. The panel is placed its own height below its rest
     * position and the hint is pushed 10000px away. After 500 ms the panel rises to 0 over 250 ms
     * with an overshoot, and the hint takes the same animated value on each frame, so the two move
     * together. The end listener then shows or hides the banner from the cached subscription.
     */
    private fun expandView() {
        val myEditor: ObjectAnimator

        cancelAnimation()
        editPanelView.isVisible = true
        editPanelView.translationY = editPanelHeight
        brirelorPlusHintView.translationY = 10000f
        myEditor = ObjectAnimator.ofFloat(editPanelView, "translationY", 0f).apply {
            duration = 250
            interpolator = overshootInterpolator
            startDelay = 500
            addUpdateListener {
                brirelorPlusHintView.translationY = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) { }
                override fun onAnimationEnd(animation: Animator) { showOrHideSubBanner() }
                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationStart(animation: Animator) { }
            })
            start()
        }

        editPanelAnimator = myEditor
    }

    /**
     * Measures before layout: the width is exactly the screen width minus the side margins, and
     * the height may be at most the screen height. Vertical margins are added, so a measured 400
     * with margins of 16 and 8 gives 424.
     */
    private fun calculateViewHeight(view: View): Float {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        view.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels - layoutParams.leftMargin - layoutParams.rightMargin, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
        )
        return view.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin.toFloat()
    }

    /**
     * Listeners are removed before cancelling because `cancel` also fires `onAnimationEnd`, which
     * would otherwise show or hide the banner.
     */
    private fun cancelAnimation() {
        editPanelAnimator?.removeAllListeners()
        editPanelAnimator?.cancel()
    }
}
