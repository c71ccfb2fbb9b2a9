/*
 * Hosts a profile decoration editor: a bottom tab bar switches between avatar photo, shapes,
 * badges and background sections, and user actions go to a ProfileCustomizePresenter built in
 * createPresenter. The chosen tab and the photo target (avatar or background) live in fragment
 * fields and are restored from the saved-state bundle, so photoRequest picks crop sizes from
 * whichever target was set just before a picker or camera launch. Activity-result launchers return
 * picked or captured images and permission answers to the presenter. The apply menu item and close
 * requests both check the presenter's paid-feature status and pending changes to decide whether to
 * act at once or show a dialog first.
 */
package unnamed

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.SeekBar
import androidx.core.animation.addListener
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.ui.drawable.HueSeekbarBackgroundDrawable
import com.brirelor.wakiex.presentation.ui.widget.pay.resub.RestoreSubBannerItemView
import com.brirelor.wakiex.presentation.dagger.module.profile.ProfileDecorModule
import kotterknife.bindView

/**
 * Serves as the presenter's view, since provideView returns this; presenter may be null, so every
 * call to it goes through a safe call.
 */
class ProfileDecorFragment : BaseProfileFragment<ProfileDecorFragment, ProfileCustomizePresenter>(), ToolbarHost {

    // region SUBVIEWS
    val editPanelView: View by bindView(R.id.edit_panel)
    /**
     * Visible on the SHAPES, BADGE and BACKGROUND tabs; during the entry slide it copies the edit
     * panel's vertical offset.
     */
    val brirelorPlusHintView: View by bindView(R.id.brirelor_plus_hint)
    val photoSectionView: View by bindView(R.id.photo_section)
    val photoGalleryBtn: View by bindView(R.id.photo_gallery_btn)
    val photoCameraBtn: View by bindView(R.id.photo_camera_btn)
    val shapesSectionView: View by bindView(R.id.shapes_section)
    val shapesContainerView: ViewGroup by bindView(R.id.shapes_container)
    val badgesSectionView: View by bindView(R.id.badges_section)
    val badgesAvatarView: SimpleDraweeView by bindView(R.id.badges_avatar)
    val badgesBadgeView: SimpleDraweeView by bindView(R.id.badges_badge)
    val badgesContainerView: ViewGroup by bindView(R.id.badges_container)
    val backgroundSectionView: View by bindView(R.id.bg_section)
    val backgroundGalleryBtn: View by bindView(R.id.bg_gallery_btn)
    val backgroundCameraBtn: View by bindView(R.id.bg_camera_btn)
    val backgroundResetBtn: View by bindView(R.id.bg_reset_btn)
    /**
     * Only user drags are reported to the presenter; programmatic progress sets (240 at start, 0
     * on reset) move the thumb without notifying it.
     */
    val backgroundColorSeekBar: SeekBar by bindView(R.id.color_seekbar)
    /**
     * Loader and error views are shared by the SHAPES and BADGE tabs, which choose between them
     * from photoSource.
     */
    val loaderView: View by bindView(R.id.loader)
    val errorView: View by bindView(R.id.error)
    val retryBtn: View by bindView(R.id.retry_btn)
    val tabsView: BottomNavigationView by bindView(R.id.tabs)
    /**
     * Hidden when the view is created; updateRestoreBanner shows it only while activeSub is
     * non-null.
     */
    val restoreSubBannerView: RestoreSubBannerItemView by bindView(R.id.restore_sub_banner)
    // endregion

    // region LISTS
    val shapesList = ArrayList<Any?>()
    val badgesList = ArrayList<Any?>()
    // endregion

    // region UI PARAMETERS
    val thumbDrawable by lazy(LazyThreadSafetyMode.NONE) { HueThumbDrawable(resources) }
    /**
     * Built on first access in onViewCreated; NONE mode skips locking, so it relies on access from
     * a single thread, and requireContext throws if the fragment is detached.
     */
    val backgroundDrawable by lazy(LazyThreadSafetyMode.NONE) { HueSeekbarBackgroundDrawable(requireContext()) }
    override val layoutId = R.layout.fragment_profile_decor
    /**
     * Chooses crop sizes in photoRequest and goes to the presenter on permission grant; each photo
     * button sets it before launching, and it is saved under STATE_PHOTO_ACTION.
     */
    var photoAction: PhotoAction = PhotoAction.AVATAR
    /**
     * Starts as Loading; applyTab reads it only when a tab is applied, so a change shows only
     * after the next applyTab call.
     */
    var photoSource: AvatarSource = AvatarSource.Loading
    /**
     * Both dialogs are dismissed in onDestroyView so none outlives the view.
     */
    var discardDialog: AppDialog? = null
    var saveDialog: AppDialog? = null
    /**
     * Null means no tab: the nav bar uses inactive colours and applyTab hides every section.
     */
    var currentTab: ProfileTab? = null
    /**
     * Passed with photoAction to the presenter when a permission is granted.
     */
    var photoSelectedPath: String? = null
    var applyMenuItem: MenuItem? = null
    /**
     * Read when the options menu is created to set the apply item's visibility.
     */
    var applyEnabled = false
    /**
     * Cancelled, with its listeners removed, before each new run and in onDestroyView, so
     * callbacks do not touch views of a destroyed layout.
     */
    var slideAnimator: ObjectAnimator? = null
    var activeSub: ActiveSub? = null
    // endregion

    // region GESTURES
    val translationOffset by lazy(LazyThreadSafetyMode.NONE) { resources.getDimensionPixelSize(R.dimen.common_large_offset) }
    /**
     * Makes the edit panel overshoot past 0 before settling; the hint view follows that overshoot.
     */
    val overshootInterpolator = OvershootInterpolator()
    /**
     * Base bottom margin for the edit panel; onProgressChanged adds the bottom system inset to it.
     */
    val bottomMarginOffset by lazy(LazyThreadSafetyMode.NONE) { requireActivity().resources.getDimensionPixelSize(R.dimen.profile_decor_fragment_edit_panel_margin_bottom) }
    // endregion

    // region LISTENERS
    val photoPickLauncher = registerForActivityResult(PickerContract(), ::onPhotoSelected)
    /**
     * All three launchers are registered as field initializers, during construction, which the
     * activity result API requires before the fragment is created.
     */
    val photoCaptureLauncher = registerForActivityResult(CaptureContract(), ::onPhotoCaptured)
    val permissionLauncher = registerForActivityResult(PermissionContract(), ::onPermissionResult)
    // endregion

    // region PHOTO ACTIONS
    val photoRequest: ImageLoadOptions
        get() = ImageCropper.createDefaultOptions(context).apply {
            // The crop aspect is locked for both targets.
            fixAspectRatio = true
            when (photoAction) {
                PhotoAction.AVATAR -> {
                    // Avatar: square 1280×1280 output with a 1:1 crop frame.
                    this.outputWidth = 1280
                    this.outputHeight = 1280
                    this.aspectRatioX = 1
                    this.aspectRatioY = 1
                }
                PhotoAction.BACKGROUND -> {
                    // Background: 2688×2688 output while the crop frame follows the screen, e.g. a
                    // 1080×2400 px display gives a 1080:2400 frame.
                    this.outputWidth = 2688
                    this.outputHeight = 2688
                    this.aspectRatioX = resources.displayMetrics.widthPixels
                    this.aspectRatioY = resources.displayMetrics.heightPixels
                }
            }
        }
    // endregion

    override fun createPresenter(): ProfileCustomizePresenter {
        val component = viewModelComponent
        // True only when arguments hold ARG_OPENED_FROM_LINK = true; missing arguments or a
        // missing key give false.
        val module = ProfileDecorModule(arguments?.getBoolean("ARG_OPENED_FROM_LINK") ?: false)
        // Passes seven ComponentProvider instances in the fixed index order 6, 5, 1, 0, 4, 3, 2,
        // plus a final 6, to PresenterFactory, wraps it with CachedProvider and casts get() to the
        // presenter type.
        return CachedProvider.wrap(
                PresenterFactory(
                        module,
                        ComponentProvider(component, 6),
                        ComponentProvider(component, 5),
                        ComponentProvider(component, 1),
                        ComponentProvider(component, 0),
                        ComponentProvider(component, 4),
                        ComponentProvider(component, 3),
                        ComponentProvider(component, 2),
                        6,
                )
        ).get() as ProfileCustomizePresenter
    }

    override fun provideView(): ProfileDecorFragment = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, which adds the apply item.
        setHasOptionsMenu(true)
        // Only photoAction is restored here; the tab is restored in onViewCreated because applying
        // it changes views that do not exist yet.
        savedInstanceState?.also { state ->
            photoAction = state.getSerializable(STATE_PHOTO_ACTION) as PhotoAction
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First creation reads ARG_TAB from arguments; a recreated fragment uses the saved
        // STATE_TAB, and either may be null.
        val tab = if (savedInstanceState == null) {
            arguments?.getSerializable("ARG_TAB") as ProfileTab?
        } else {
            savedInstanceState.getSerializable(STATE_TAB) as ProfileTab?
        }
        currentTab = tab
        // The item is selected before the listener below is attached, so this does not run
        // applyTab a second time; tint and sections are applied by hand instead.
        tab?.also { tabsView.selectedItemId = tab.menuId }
        applyNavTint(isInactive = tab == null)
        applyTab(tab)

        tabsView.setOnNavigationItemSelectedListener { item: MenuItem ->
            val selectedTab = ProfileTab.values().firstOrNull { it.menuId == item.itemId }
            applyNavTint(isInactive = selectedTab == null)
            applyTab(selectedTab)
            // Returning true lets the bar mark the item as selected.
            true
        }

        // color seekbar
        backgroundColorSeekBar.background = backgroundDrawable
        backgroundColorSeekBar.thumb = thumbDrawable
        // The hue drawable is the track, so the progress drawable is cleared and only the custom
        // thumb draws over it.
        backgroundColorSeekBar.setProgressDrawable(null)
        backgroundColorSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) presenter?.onBackgroundColorChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                return
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                return
            }
        })
        backgroundColorSeekBar.progress = 240

        photoGalleryBtn.setOnClickListener {
            // photoAction must be set before photoRequest is read, because the getter picks crop
            // sizes from it.
            photoAction = PhotoAction.AVATAR
            photoPickLauncher.launch(photoRequest)
        }

        photoCameraBtn.setOnClickListener {
            photoAction = PhotoAction.AVATAR
            photoCaptureLauncher.launch(photoRequest)
        }

        backgroundGalleryBtn.setOnClickListener {
            // Clicks are ignored while the button is in the selected state.
            if (!it.isSelected) {
                photoAction = PhotoAction.BACKGROUND
                photoPickLauncher.launch(photoRequest)
            }
        }

        backgroundCameraBtn.setOnClickListener {
            if (!it.isSelected) {
                photoAction = PhotoAction.BACKGROUND
                photoCaptureLauncher.launch(photoRequest)
            }
        }

        backgroundResetBtn.setOnClickListener {
            // Moves the thumb to 0 without notifying the presenter, then asks the presenter to
            // reset the background itself.
            backgroundColorSeekBar.progress = 0
            presenter?.resetBackground()
        }

        retryBtn.setOnClickListener {
            presenter?.onRetryClicked()
        }

        // start edit pane animation
        slideAnimator?.removeAllListeners()
        // Listeners are removed before cancel because cancelling fires onEnd, which would snap the
        // hint view to 0 during the new run.
        slideAnimator?.cancel()
        // The panel starts translationOffset pixels below its layout place and slides up to 0.
        editPanelView.translationY = translationOffset.toFloat()
        editPanelView.visibility = View.VISIBLE
        // Pushes the hint view far off-screen until the update listener starts moving it with the
        // panel.
        brirelorPlusHintView.translationY = 10000f
        slideAnimator = ObjectAnimator.ofFloat(editPanelView, "translationY", 0f).apply {
            duration = 250L
            interpolator = overshootInterpolator
            // Waits 500 ms, then slides for 250 ms with overshoot.
            startDelay = 500L
            addUpdateListener { brirelorPlusHintView.translationY = editPanelView.translationY }
            // Sets the hint to exactly 0 at the end so it rests at its layout position.
            addListener(onEnd = { brirelorPlusHintView.translationY = 0f })
            start()
        }

        restoreSubBannerView.visibility = View.GONE
        restoreSubBannerView.changePlanClicked = { presenter?.showPaymentHandshakeForResult() }
        restoreSubBannerView.resubClicked = { presenter?.onResubClicked() }
        restoreSubBannerView.closeClicked = { presenter?.onBannerDismissed() }
        // Removes the nav bar's own inset handling and padding; onProgressChanged applies insets
        // to the edit panel margin and the profile padding instead.
        tabsView.setOnApplyWindowInsetsListener(null)
        tabsView.setPadding(0, 0, 0, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(STATE_PHOTO_ACTION, photoAction)
        // currentTab may be null and is stored that way, so a recreated fragment keeps the no-tab
        // state.
        outState.putSerializable(STATE_TAB, currentTab)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_apply, menu)
        // Keeps the item so it can be toggled later; its first visibility comes from applyEnabled.
        applyMenuItem = menu.findItem(R.id.action_apply)
        applyMenuItem?.isVisible = applyEnabled
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Saves directly unless there are pending premium changes while profile decoration is not
        // ENABLED; in that case a dialog offers apply-all, cancel and, when a label applies, a
        // partial save.
        if (item.itemId == R.id.action_apply) {
            presenter?.also { p ->
                when {
                    p.hasPendingPremiumChanges() && p.paidFeatures.profileDecor.status != PaidFeatureStatus.ENABLED -> {
                        // ask user to apply downgradeable changes
                        (p.view as ProfileDecorFragment?)?.run {
                            // An avatar change counts whenever avatarFile is set; a badge change
                            // counts only if the selected badge is not premium, and a null badge
                            // counts too.
                            val hasDowngradeableAvatarChange = p.avatarFile != null
                            val hasDowngradeableBadgeChange = p.hasBadgeChange() && p.selectedBadge?.isPremium != true
                            // E.g. avatarFile set plus a non-premium badge change gives the
                            // combined label; with neither, 0 means no neutral button is added.
                            val hintStringId = when {
                                hasDowngradeableAvatarChange && hasDowngradeableBadgeChange ->
                                    R.string.dialog_save_profile_decor_button_apply_avatar_n_badge
                                hasDowngradeableAvatarChange -> R.string.dialog_save_profile_decor_button_apply_avatar
                                hasDowngradeableBadgeChange -> R.string.dialog_save_profile_decor_button_apply_badge
                                else -> 0
                            }
                            saveDialog = AppDialogBuilder(context)
                                .setMessage(R.string.dialog_save_profile_decor_message)
                                .setPositiveButton(R.string.dialog_save_profile_decor_button_apply_all) { _, _ -> p.saveProfile() }
                                .setNegativeButton(android.R.string.cancel, null)
                                .apply {
                                    if (hintStringId != 0) setNeutralButton(hintStringId) { _, _ -> p.saveProfile(ignorePremiumAvatarChanges = true) }
                                }
                                .setCancelable(true)
                                .show()
                        }
                    }
                    else -> p.saveProfile() // proceed as is
                }
            }
            // Consumed here so the apply item never reaches the superclass handler.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * With no changes the activity finishes; otherwise a discard dialog opens whose wording
     * depends on the paid-feature status and pending premium changes.
     */
    override fun onCloseRequested() {
        presenter?.also { p ->
            when {
                p.hasChanges() -> {
                    // ask user to cancel changes
                    (p.view as ProfileDecorFragment?)?.run {
                        // apply or all picks the "all" message and button; with both false the
                        // photo-only wording is used.
                        val apply = p.paidFeatures.profileDecor.status == PaidFeatureStatus.ENABLED
                        val all = p.hasPendingPremiumChanges()
                        val hasAvatar = p.avatarFile != null
                        saveDialog = AppDialogBuilder(context)
                            .setMessage(if (apply || all) R.string.dialog_discard_profile_decor_message_all else R.string.dialog_discard_profile_decor_message_photo)
                            .setPositiveButton(
                                if (apply || all) R.string.dialog_discard_profile_decor_button_all else R.string.dialog_discard_profile_decor_button_photo,
                            ) { _, _ -> presenter?.openProfile() }
                            .setNegativeButton(android.R.string.cancel, null)
                            .apply {
                                // Offered only when the feature is not enabled, premium changes
                                // are pending and an avatar file exists; it saves while ignoring
                                // premium badge changes.
                                if (!apply && all && hasAvatar) setNeutralButton(R.string.dialog_save_profile_decor_button_apply_avatar) { _, _ -> presenter?.saveProfile(ignorePremiumBadgeChanges = true) }
                            }
                            .setCancelable(true)
                            .show()
                    }
                }
                else -> (p.view as ProfileDecorFragment?)?.activity?.finish()
            }
        }
    }

    /**
     * AVATAR shows the photo section, SHAPES and BADGE show loader, error or content from
     * photoSource, BACKGROUND shows its section, and null hides all; the hint is visible on every
     * tab but AVATAR and null.
     */
    fun applyTab(tab: ProfileTab?) {
        currentTab = tab
        // Only premium tabs are tracked; if trackPremiumTabOpened throws, the error is swallowed
        // and the presenter's currentTab is set to the tab instead.
        tab?.takeIf { it.isPremium }?.also { pt -> presenter?.also { p -> runCatching { p.trackPremiumTabOpened(pt) }.onFailure { p.currentTab = pt } } }

        when (tab) {
            ProfileTab.AVATAR -> {
                photoSectionView.visibility = View.VISIBLE
                shapesSectionView.visibility = View.GONE
                badgesSectionView.visibility = View.GONE
                backgroundSectionView.visibility = View.GONE
                loaderView.visibility = View.GONE
                errorView.visibility = View.GONE
                brirelorPlusHintView.visibility = View.GONE
            }
            ProfileTab.SHAPES -> {
                photoSectionView.visibility = View.GONE
                // Loading, Error and Loaded each show exactly one of loader, error view and shapes
                // section; BADGE below uses the same rule.
                when (photoSource) {
                    is AvatarSource.Loading -> {
                        loaderView.visibility = View.VISIBLE
                        errorView.visibility = View.GONE
                        shapesSectionView.visibility = View.GONE
                    }
                    is AvatarSource.Error -> {
                        loaderView.visibility = View.GONE
                        errorView.visibility = View.VISIBLE
                        shapesSectionView.visibility = View.GONE
                    }
                    is AvatarSource.Loaded -> {
                        loaderView.visibility = View.GONE
                        errorView.visibility = View.GONE
                        shapesSectionView.visibility = View.VISIBLE
                    }
                }
                badgesSectionView.visibility = View.GONE
                backgroundSectionView.visibility = View.GONE
                brirelorPlusHintView.visibility = View.VISIBLE
            }
            ProfileTab.BADGE -> {
                photoSectionView.visibility = View.GONE
                shapesSectionView.visibility = View.GONE
                when (photoSource) {
                    is AvatarSource.Loading -> {
                        loaderView.visibility = View.VISIBLE
                        errorView.visibility = View.GONE
                        badgesSectionView.visibility = View.GONE
                    }
                    is AvatarSource.Error -> {
                        loaderView.visibility = View.GONE
                        errorView.visibility = View.VISIBLE
                        badgesSectionView.visibility = View.GONE
                    }
                    is AvatarSource.Loaded -> {
                        loaderView.visibility = View.GONE
                        errorView.visibility = View.GONE
                        badgesSectionView.visibility = View.VISIBLE
                    }
                }
                backgroundSectionView.visibility = View.GONE
                brirelorPlusHintView.visibility = View.VISIBLE
            }
            ProfileTab.BACKGROUND -> {
                photoSectionView.visibility = View.GONE
                shapesSectionView.visibility = View.GONE
                badgesSectionView.visibility = View.GONE
                backgroundSectionView.visibility = View.VISIBLE
                loaderView.visibility = View.GONE
                errorView.visibility = View.GONE
                brirelorPlusHintView.visibility = View.VISIBLE
            }
            else -> {
                // Null tab: every section, the loader, the error view and the hint are hidden.
                photoSectionView.visibility = View.GONE
                shapesSectionView.visibility = View.GONE
                badgesSectionView.visibility = View.GONE
                backgroundSectionView.visibility = View.GONE
                loaderView.visibility = View.GONE
                errorView.visibility = View.GONE
                brirelorPlusHintView.visibility = View.GONE
            }
        }
    }

    fun updateRestoreBanner() {
        // A local copy of the var lets the null check smart-cast for bindSub.
        val activeSub = activeSub
        if (activeSub == null) restoreSubBannerView.visibility = View.GONE
        else {
            restoreSubBannerView.visibility = View.VISIBLE
            restoreSubBannerView.bindSub(FeatureName.PROFILE_DECOR, activeSub)
        }
    }

    /**
     * Text and icons share one colour state list: the inactive one when no tab is selected, the
     * regular tint otherwise.
     */
    fun applyNavTint(isInactive: Boolean) {
        when (isInactive) {
            true -> {
                tabsView.itemTextColor = getColorStateList(resources, R.color.bottom_navigation_item_inactive, null)
                tabsView.itemIconTintList = getColorStateList(resources, R.color.bottom_navigation_item_inactive, null)
            }
            false -> {
                tabsView.itemTextColor = getColorStateList(resources, R.color.bottom_navigation_item_tint, null)
                tabsView.itemIconTintList = getColorStateList(resources, R.color.bottom_navigation_item_tint, null)
            }
        }
    }

    // region HELPERS
    private fun onPhotoSelected(uri: Uri?) {
        // A null uri is forwarded unchanged, unlike onPhotoCaptured.
        presenter?.processPhoto(uri)
    }

    private fun onPhotoCaptured(uri: Uri?) {
        // With no uri in the camera result, the presenter instead processes the captured photo
        // with the current crop request.
        if (uri != null) presenter?.processPhoto(uri)
        else presenter?.processCapturedPhoto(photoRequest)
    }

    private fun onPermissionResult(granted: Boolean) {
        // A denial is ignored; on grant the presenter gets the current target and any stored path.
        if (granted) presenter?.processPermissionResult(photoAction, photoSelectedPath)
    }

    /**
     * Takes top and bottom from the insets returned for 519, pads the profile list by them and
     * lifts the edit panel, e.g. offset 32 px plus bottom inset 48 px gives an 80 px margin.
     */
    override fun onProgressChanged(insets: SystemWindowInsets, fraction: Float?) {
        val systemInsets = insets.impl.getInsets(519)
        val top = systemInsets.top
        val bottom = systemInsets.bottom
        profileView.setRecyclerPadding(top, bottom)
        val lp = editPanelView.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = bottomMarginOffset + bottom
        // Reassigning layoutParams triggers a new layout so the margin takes effect.
        editPanelView.layoutParams = lp
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request 111 with RESULT_OK saves only if the feature is now ENABLED and the pending
            // action is SUBSCRIBE; other results for 111 are dropped and other codes go to super.
            111 -> when (resultCode) {
                Activity.RESULT_OK -> presenter?.also {
                    if (it.paidFeatures.profileDecor.status == PaidFeatureStatus.ENABLED && it.pendingAction == SubscriptionAction.SUBSCRIBE) {
                        it.saveProfile()
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Stops the animator without its listeners and dismisses both dialogs so none refers to the
     * destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        slideAnimator?.removeAllListeners()
        slideAnimator?.cancel()
        discardDialog?.dismiss()
        saveDialog?.dismiss()
    }
    // endregion

    companion object {

        /**
         * Bundle keys used by onSaveInstanceState and read back in onCreate and onViewCreated.
         */
        @Suppress("ConstPropertyName")
        private const val STATE_PHOTO_ACTION = "STATE_PHOTO_ACTION"

        @Suppress("ConstPropertyName")
        private const val STATE_TAB = "STATE_TAB"
    }
}
