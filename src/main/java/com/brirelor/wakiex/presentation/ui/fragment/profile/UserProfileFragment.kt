/*
 * Shows another user's or the viewer's own profile and acts as the MVP view for a presenter that
 * Dagger builds from the fragment arguments. Most view calls are forwarded to a lazily created
 * UserProfileViewImpl, which wraps the ProfileView widget. The fragment itself handles the toolbar
 * title and subtitle, which appear only once the profile is scrolled, as well as the bottom action
 * bar, the options menu, the inline badge icon loaded through Fresco, and a sliding
 * location-permission popup. Arguments must be set through newInstance before onCreate. init must
 * run before the menu is built or an item is clicked, because the menu helper is created there.
 */
package com.brirelor.wakiex.presentation.ui.fragment.profile

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.FaveStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.ProfileBadge
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserRole
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.presentation.dagger.component.profile.DaggerUserProfileComponent
import com.brirelor.wakiex.presentation.dagger.module.profile.UserProfileModule
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.helper.UserProfileMenuHelper
import com.brirelor.wakiex.presentation.mvp.contract.profile.UserProfileContract.IUserProfilePresenter
import com.brirelor.wakiex.presentation.mvp.contract.profile.UserProfileContract.IUserProfileView
import com.brirelor.wakiex.presentation.profile.UserProfileView
import com.brirelor.wakiex.presentation.profile.UserProfileViewImpl
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.fragment.BaseFragment
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileView

import kotterknife.bindView

import timber.log.Timber

/**
 * Implements both the presenter-facing IUserProfileView and UserProfileView, so the same calls can
 * reach either interface; the presenter itself is supplied by BaseFragment through
 * initializePresenter.
 */
class UserProfileFragment : BaseFragment<IUserProfileView, IUserProfilePresenter>(), IUserProfileView, UserProfileView {

    /**
     * Views are bound lazily from the layout inflated in onCreateView, so none of them can be
     * touched before that layout exists.
     */
    private val profileView: ProfileView by bindView(R.id.profile)
    private val contentView by bindView<View>(R.id.content)
    private val loaderView by bindView<View>(R.id.loader)
    private val bottomActionView by bindView<View>(R.id.bottom_actions)
    private val bottomActionTitleView by bindView<TextView>(R.id.bottom_action_title)
    private val bottomActionPositiveView by bindView<TextView>(R.id.bottom_action_positive)
    private val bottomActionNegativeView by bindView<TextView>(R.id.bottom_action_negative)
    private val suggestedFaveBottomSheet by bindView<SuggestedFaveView>(R.id.suggested_fave_layout)

    /**
     * Created on first access, not at construction. It reads isFakePrivate at that moment, so the
     * first access must come after onCreate has read the argument. It also casts presenter to
     * UserProfileViewModel, so the injected presenter must be of that type.
     */
    private val userProfileView: UserProfileView by fastLazy { UserProfileViewImpl(this, profileView, presenter as UserProfileViewModel, false, isFakePrivate) }

    /**
     * Saved by onCreateOptionsMenu so that populateMenu can rebuild the menu later, when the full
     * profile arrives after the menu was created.
     */
    private var menuInflater: MenuInflater? = null
    private var optionsMenu: Menu? = null
    /**
     * Assigned only in init(); populateMenu and onOptionsItemSelected both use it, so init has to
     * come before either of them.
     */
    private lateinit var userProfileMenuHelper: UserProfileMenuHelper

    /**
     * Holds the basic user from setUser until a loaded full profile replaces it; a null value
     * means nothing is on screen yet, which setFullProfileState uses to decide whether to show the
     * loader.
     */
    private var user: User? = null
    private var fullUser: FullUser? = null

    /**
     * Cached texts that are pushed to the toolbar only while isProfileScrolled is true; otherwise
     * the toolbar gets null.
     */
    private var screenTitle: CharSequence? = null
    private var screenSubtitle: CharSequence? = null
    private var isProfileScrolled: Boolean = false
    private var isOwnProfile: Boolean = false
    /**
     * Set by the presenter and read only when the privacy bottom action is built, so it must
     * already be set when the Loaded state arrives for its texts to match.
     */
    private var privateSetting: Boolean = false
    private var isFakePrivate: Boolean = false

    /**
     * The pending or finished Fresco fetch for the badge icon; it is closed before each new fetch
     * so that an older badge cannot overwrite the subtitle later.
     */
    private var inlineBadgeDataSource: DataSource<*>? = null

    /**
     * Chooses the message, button text and click action of the location popup in
     * showPermissionsDialog.
     */
    private enum class PermissionDialogType { RATIONALE, APP_DISABLED, PROFILE_DISABLED }

    /**
     * The single popup slide animation being tracked; the slide-out end listener compares against
     * it to decide whether to remove the popup.
     */
    private var animator: ObjectAnimator? = null
    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Arguments are mandatory, so the fragment has to be created through one of the
        // newInstance factories.
        val args = arguments ?: throw IllegalArgumentException()
        isFakePrivate = args.getBoolean(ARG_FAKE_PRIVATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Wraps the inflater in the dark theme, so this layout is styled dark whatever theme the
        // host activity uses.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(context, R.style.Theme_BrirelorX_Dark))
        return themedInflater.inflate(R.layout.fragment_user_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a change in scroll state updates the toolbar; repeated events with the same value
        // are ignored.
        profileView.onScrollChanged = { isScrolled ->
            if (isScrolled != isProfileScrolled) {
                isProfileScrolled = isScrolled
                showOrHideScreenTitleAndSubtitle()
            }
        }
        // Actions in the suggested-fave sheet go straight to the presenter without passing through
        // this fragment.
        suggestedFaveBottomSheet.suggestedFaveActionsListener = presenter
    }

    override fun onDestroyView() {
        // Tears down the wrapped profile view while the bound views still exist, before the base
        // class drops the view.
        userProfileView.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called without a view, so whatever popup animation is still running is cancelled.
        cancelAnimation()
    }

    override fun initializePresenter(): IUserProfilePresenter {
        val args = arguments
        val user = args?.getParcelable<User>(ARG_USER)
        // An explicit id wins, then the id of the parcelled User, and otherwise creation fails.
        // With newInstance(user, …), ARG_USER_ID holds null, so the id comes from user.id.
        val userId = args?.getString(ARG_USER_ID) ?: user?.id ?: throw IllegalArgumentException()
        val faveTrigger = args?.getString(ARG_FAVE_TRIGGER)

        return DaggerUserProfileComponent.builder()
                .appComponent(appComponent)
                .userProfileModule(UserProfileModule(userId, user, faveTrigger))
                .build()
                .presenter
    }

    override fun provideView(): IUserProfileView = this

    /**
     * Calling this on the fragment always throws; teardown of the wrapped view happens in
     * onDestroyView instead.
     */
    override fun destroy() { throw IllegalStateException() }

    override fun finish() {
        activity?.finish()
    }

    override fun openSplashScreen() {
        SplashActivity.start(context)
    }

    override fun init(ownRoles: List<UserRole>) {
        // The helper builds menus based on the viewer's own roles, and the wrapped view receives
        // the same roles.
        userProfileMenuHelper = UserProfileMenuHelper(context, ownRoles)
        userProfileView.init(ownRoles)
    }

    override fun setUser(user: User, isOwnProfile: Boolean) {
        this.isOwnProfile = isOwnProfile
        this.user = user

        userProfileView.setUser(user, isOwnProfile)

        // This title always includes the age. setFullProfileState rebuilds it later and may drop
        // the age on the user's own profile.
        screenTitle = user.getFormattedName(context, R.string.profile_username_hidden,
                true, true, true, true, TextOn.PRIMARY)
        showOrHideScreenTitleAndSubtitle()

        // Updates the subtitle text right away and starts loading the badge icon in the
        // background.
        setUserStatusText(user.badge)

        // A basic user is enough to show content, so the loader is hidden before the full profile
        // arrives.
        contentView.visibility = View.VISIBLE
        loaderView.visibility = View.GONE
    }

    /**
     * Updates cached data and the toolbar first, then passes the state to the wrapped view, then
     * adjusts visibility, the bottom bar and the menu.
     */
    override fun setFullProfileState(fullProfileState: FullProfileState, isOwnProfile: Boolean) {
        this.isOwnProfile = isOwnProfile
        if (fullProfileState is FullProfileState.Loaded) {
            fullUser = fullProfileState.fullUser
            // From here on the basic user reference points at the full profile, so later checks of
            // user see it as non-null.
            user = fullUser

            // On the own profile the age is shown only if it is among the public fields
            val shouldShowAge: Boolean
            if (isOwnProfile) {
                // The public fields come from the profile settings. If the settings or the list
                // are missing, the age stays hidden. For example, [AGE_ONLY] shows the age, while
                // an empty list hides it.
                val publicProfileFields = (fullUser as Profile?)?.settings?.publicProfileFields
                shouldShowAge = publicProfileFields != null
                        && (publicProfileFields.contains(ProfileField.AGE) || publicProfileFields.contains(ProfileField.AGE_ONLY))
            } else {
                shouldShowAge = true
            }

            screenTitle = fullUser!!.getFormattedName(context, R.string.profile_username_hidden,
                    true, true, shouldShowAge, true, TextOn.PRIMARY)
            showOrHideScreenTitleAndSubtitle()

            setUserStatusText(fullUser!!.badge)
        }

        userProfileView.setFullProfileState(fullProfileState, isOwnProfile)

        // Loading shows the spinner only when nothing has been shown yet; if setUser already ran,
        // the basic profile stays visible while the full one loads.
        if (fullProfileState is FullProfileState.Loading) {
            if (user == null) {
                contentView.visibility = View.GONE
                loaderView.visibility = View.VISIBLE
            }
        } else if (fullProfileState is FullProfileState.Loaded) {
            contentView.visibility = View.VISIBLE
            loaderView.visibility = View.GONE

            // The fake-private prompt takes precedence over a pending fave request; if neither
            // applies, the bar is hidden.
            if (isFakePrivate) {
                showProfilePrivacyBottomAction()
            } else if (fullProfileState.fullUser.hasFavRequest) {
                showFavRequestBottomAction()
            } else {
                hideBottomActionView()
            }
            // The menu depends on the full profile, so it is rebuilt here in case
            // onCreateOptionsMenu ran earlier.
            populateMenu()
        }
    }

    override fun setUserGifts(userGiftsInfo: UserGiftsInfo) {
        userProfileView.setUserGifts(userGiftsInfo)
    }

    override fun setProfileBackground(backgroundUrl: String) {
        userProfileView.setProfileBackground(backgroundUrl)
    }

    override fun setProfileBackgroundFromAvatar(backgroundUrl: String?) {
        userProfileView.setProfileBackgroundFromAvatar(backgroundUrl)
    }

    override fun setProfileBackgroundColor(color: Int) {
        userProfileView.setProfileBackgroundColor(color)
    }

    override fun openUserFeedScreen(fullUser: FullUser) {
        userProfileView.openUserFeedScreen(fullUser)
    }

    override fun openUserFavesScreen(fullUser: FullUser) {
        userProfileView.openUserFavesScreen(fullUser)
    }

    override fun openUserFavedScreen(fullUser: FullUser) {
        userProfileView.openUserFavedScreen(fullUser)
    }

    override fun openUserProfileScreen(user: User) {
        userProfileView.openUserProfileScreen(user)
    }

    override fun openUserClubsScreen(fullUser: FullUser) {
        userProfileView.openUserClubsScreen(fullUser)
    }

    /**
     * Only stored here; it affects the privacy bar texts the next time a Loaded state builds that
     * bar.
     */
    override fun setPrivateSetting(privateSetting: Boolean) {
        this.privateSetting = privateSetting
    }

    override fun showBlockDialog(user: User) {
        userProfileView.showBlockDialog(user)
    }

    override fun showBlockDeletedDialog() {
        userProfileView.showBlockDeletedDialog()
    }

    override fun showBanDialog(banPeriod: BanPeriod) {
        userProfileView.showBanDialog(banPeriod)
    }

    override fun showRemoveFavDialog(user: User, gender: Gender?) {
        userProfileView.showRemoveFavDialog(user, gender)
    }

    override fun showMuteDialog(user: User) {
        userProfileView.showMuteDialog(user)
    }

    override fun showReportPhotoDialog() {
        userProfileView.showReportPhotoDialog()
    }

    override fun showViolatePhotoDialog(reasons: List<ModerationReason>) {
        userProfileView.showViolatePhotoDialog(reasons)
    }

    override fun showReportBackgroundDialog() {
        userProfileView.showReportBackgroundDialog()
    }

    override fun showViolateBackgroundDialog(reasons: List<ModerationReason>) {
        userProfileView.showViolateBackgroundDialog(reasons)
    }

    override fun showReportNameDialog() {
        userProfileView.showReportNameDialog()
    }

    override fun showViolateNameDialog(reasons: List<ModerationReason>) {
        userProfileView.showViolateNameDialog(reasons)
    }

    override fun showReportBioDialog() {
        userProfileView.showReportBioDialog()
    }

    override fun showViolateBioDialog(reasons: List<ModerationReason>) {
        userProfileView.showViolateBioDialog(reasons)
    }

    override fun showClarifyDialog(moderationContentType: ModerationContentType, moderationReason: ModerationReason) {
        userProfileView.showClarifyDialog(moderationContentType, moderationReason)
    }

    override fun showChatUnavailableError() {
        userProfileView.showChatUnavailableError()
    }

    override fun showGiftSentToast() {
        userProfileView.showGiftSentToast()
    }

    override fun showTutor() {
        userProfileView.showTutor()
    }

    override fun openChatScreen(user: User) {
        userProfileView.openChatScreen(user)
    }

    override fun openSendGiftScreen(user: User, shouldRefundIfChatDisabled: Boolean) {
        userProfileView.openSendGiftScreen(user, shouldRefundIfChatDisabled)
    }

    override fun startGiftSlideshow(giftUrls: List<String>) {
        userProfileView.startGiftSlideshow(giftUrls)
    }

    override fun openUserProfileScreen(event: FaveSuggestedEvent) {
        userProfileView.openUserProfileScreen(event)
    }

    override fun openGiftSenderScreen(gift: Gift, canSendPrivateGifts: Boolean, user: User?) {
        userProfileView.openGiftSenderScreen(gift, canSendPrivateGifts, user)
    }

    override fun userIdCopied() {
        userProfileView.userIdCopied()
    }

    override fun setShouldAnimateFave(shouldAnimate: Boolean) {
        userProfileView.setShouldAnimateFave(shouldAnimate)
    }

    /**
     * Each of these three outcomes first lets the wrapped view react and then closes the hosting
     * screen.
     */
    override fun userBanned() {
        userProfileView.userBanned()
        activity?.finish()
    }

    override fun userBlocked(user: User) {
        userProfileView.userBlocked(user)
        activity?.finish()
    }

    override fun userDeletedBlocked() {
        userProfileView.userDeletedBlocked()
        activity?.finish()
    }

    override fun userProfileLinkCopied() {
        userProfileView.userProfileLinkCopied()
    }

    override fun userMuted(user: User) {
        userProfileView.userMuted(user)
    }

    override fun userUnmuted(user: User) {
        userProfileView.userUnmuted(user)
    }

    override fun thankForReport() {
        userProfileView.thankForReport()
    }

    override fun thankModer() {
        userProfileView.thankModer()
    }

    override fun onUnsureSuccess() {
        userProfileView.onUnsureSuccess()
    }

    /**
     * Loader and content are mutually exclusive; showContent below is the reverse of this.
     */
    override fun showLoader() {
        contentView.visibility = View.GONE
        loaderView.visibility = View.VISIBLE
    }

    override fun showError() {
        // The profile view shows the error row of its own state, so only the loader is hidden.
        showContent()
    }

    override fun showContent() {
        contentView.visibility = View.VISIBLE
        loaderView.visibility = View.GONE
    }

    /**
     * Photo report confirmations reuse the generic thank-you message of the wrapped view.
     */
    override fun photoReported() {
        userProfileView.thankForReport()
    }

    override fun onSuccessPhotoUnsure() {
        userProfileView.onUnsureSuccess()
    }

    override fun changeFavButtonState(status: FaveStatus?, animated: Boolean) {
        userProfileView.changeFavButtonState(status, animated)
    }

    /**
     * When permission is missing, the in-app rationale popup is shown first; the system request is
     * made only when its button is tapped.
     */
    override fun checkLocationPermissions() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showPermissionsDialog(PermissionDialogType.RATIONALE)
        } else {
            presenter?.onLocationPermissionsGranted()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_ACCESS_FINE_LOCATION -> {
                Timber.d("PERMISSION RESULT")
                // An empty result array counts as not granted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Timber.d("PERMISSION GRANTED")
                    presenter?.onLocationPermissionsGranted()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showPermissionsDialog(PermissionDialogType.APP_DISABLED)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun showProfileGeoDisabledDialog() {
        showPermissionsDialog(PermissionDialogType.PROFILE_DISABLED)
    }

    override fun showSuggestedFaveView(event: FaveSuggestedEvent) {
        suggestedFaveBottomSheet.bind(event)
    }

    override fun showAddedToFavesToast(isAdded: Boolean) {
        userProfileView.showAddedToFavesToast(isAdded)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only RESULT_OK tells the presenter that a gift was sent; a cancelled or failed
            // result is ignored.
            REQUEST_CODE_SEND_GIFT -> {
                if (resultCode == Activity.RESULT_OK) presenter?.onGiftSentSuccessfully()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The title reaches the toolbar only when the host is UserProfileActivity; under any other
     * activity it is dropped.
     */
    override fun setTitleTextInUi(sequence: CharSequence?) {
        (activity as? UserProfileActivity)?.sedToolbarTitle(sequence)
    }

    override fun setSubtitleTextInUi(sequence: CharSequence?) {
        (activity as? UserProfileActivity)?.sedToolbarSubtitle(sequence)
    }

    /**
     * Shows the badge title as the subtitle at once, then fetches the badge image and, when it
     * arrives, replaces the subtitle with the same text prefixed by the icon. A null badge clears
     * the subtitle and starts no fetch.
     */
    protected fun setUserStatusText(badge: ProfileBadge?) {
        // Closing the previous source stops an older badge request from delivering its icon after
        // a newer badge was set.
        inlineBadgeDataSource?.close()

        val subtitle = badge?.title
        screenSubtitle = subtitle
        showOrHideScreenTitleAndSubtitle()

        if (badge != null) {
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(badge.inlineBadgeUrl))
                    .setResizingAllowedOverride(false)
                    .build()

            val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context)
            dataSource.subscribe(object : BaseBitmapDataSubscriber() {
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    // If the fragment is no longer attached to an activity, the result is dropped.
                    val iconSize = activity?.resources?.getDimensionPixelSize(R.dimen.spacing_large) ?: return
                    if (bitmap != null) {
                        // The bitmap handed to this subscriber is valid only during the callback,
                        // so a copy is kept. The icon is drawn as a square of the spacing_large
                        // size.
                        val iconDrawable = BitmapDrawable(context!!.resources, bitmap.copy(bitmap.config, false))
                        iconDrawable.setBounds(0, 0, iconSize, iconSize)

                        // Uses the subtitle captured when the fetch started, with the icon placed
                        // at position 0.
                        screenSubtitle = TextUtils.addIconToStart(subtitle!!, iconDrawable, 0)
                        showOrHideScreenTitleAndSubtitle()
                    }
                }

                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    // Do nothing
                }
            }, UiThreadImmediateExecutorService.getInstance())
            inlineBadgeDataSource = dataSource
        }
    }

    /**
     * At the top of the profile both texts are cleared, and once it is scrolled the cached values
     * are shown.
     */
    private fun showOrHideScreenTitleAndSubtitle() {
        setTitle(if (isProfileScrolled) screenTitle else null)
        setSubtitle(if (isProfileScrolled) screenSubtitle else null)
    }

    private fun showPermissionsDialog(type: PermissionDialogType) {
        // A new popup layout is inflated and added to the fragment's root view on every call; it
        // is removed again when its slide-out animation finishes.
        val popupLayout = (view as ViewGroup).inflateChild<View>(R.layout.popup_geolocation)
        (view as ViewGroup).addView(popupLayout)

        val geoPopup = popupLayout.findViewById<View>(R.id.geo_popup)
        val messageView = popupLayout.findViewById<TextView>(R.id.geo_message)
        val buttonView = popupLayout.findViewById<TextView>(R.id.geo_button)

        when (type) {
            PermissionDialogType.RATIONALE -> {
                messageView.setText(R.string.dialog_geolocation_permission_message)
                buttonView.setText(R.string.dialog_geolocation_permission_button)
                buttonView.setOnClickListener {
                    // The system request is made and the popup is dismissed straight away; the
                    // answer arrives later in onRequestPermissionsResult.
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            PERMISSION_REQUEST_ACCESS_FINE_LOCATION)
                    hidePermissionsDialog(popupLayout)
                }
            }
            PermissionDialogType.APP_DISABLED -> {
                messageView.setText(R.string.dialog_geolocation_permission_message_goto_app_settings)
                buttonView.setText(R.string.dialog_geolocation_permission_button_goto_app_settings)
                buttonView.setOnClickListener {
                    val intent = Intent()
                    // Opens the system details screen for this app's package, where the user can
                    // grant the permission by hand.
                    intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", context!!.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                    hidePermissionsDialog(popupLayout)
                }
            }
            PermissionDialogType.PROFILE_DISABLED -> {
                messageView.setText(R.string.dialog_geolocation_permission_message_goto_profile_settings)
                buttonView.setText(R.string.dialog_geolocation_permission_button_goto_profile_settings)
                buttonView.setOnClickListener {
                    // The presenter handles turning distances back on in the user's own profile
                    // settings.
                    presenter?.enableProfileDistances()
                    hidePermissionsDialog(popupLayout)
                }
            }
        }

        // A tap on the surrounding overlay dismisses the popup in the same way as the button.
        popupLayout.setOnClickListener {
            hidePermissionsDialog(popupLayout)
        }

        // The popup is made visible before it is measured, then placed below its final spot by its
        // full height and slid up to 0 in 250 ms. For example, a measured height of 300 with
        // margins of 16 and 16 gives a starting offset of 332.
        geoPopup.visibility = View.VISIBLE
        val geoPopupHeight = calculatePopupHeight(geoPopup)
        geoPopup.translationY = geoPopupHeight
        animator = ObjectAnimator.ofFloat(geoPopup, "translationY", 0f).setDuration(250).apply {
            interpolator = decelerateInterpolator
            start()
        }
    }

    private fun hidePermissionsDialog(popupLayout: View) {
        val geoPopup = popupLayout.findViewById<View>(R.id.geo_popup)
        // Stops a slide-in that is still running on this same popup; an animation on a different
        // view is left alone.
        cancelAnimation(geoPopup)
        // Slides down by the popup's laid-out height, without margins, in 250 ms, speeding up
        // toward the end.
        animator = ObjectAnimator.ofFloat(geoPopup, "translationY", geoPopup.height.toFloat()).setDuration(250).apply {
            interpolator = accelerateInterpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // cancelAnimation clears animator before calling cancel(). A cancelled
                    // slide-out still reports onAnimationEnd, but it fails this check and leaves
                    // the layout in place.
                    if (animator == animation) {
                        (view as? ViewGroup)?.removeView(popupLayout)
                    }
                }
            })
            start()
        }
    }

    /**
     * With a view given, only an animation targeting that view is cancelled; without one, any
     * animation is. The field is cleared before cancel() so that end listeners see the mismatch.
     */
    private fun cancelAnimation(view: View? = null) {
        if (view != null && animator?.target != view) return

        animator?.apply {
            animator = null
            cancel()
        }
    }

    /**
     * Measures the popup at exactly the screen width minus its side margins, and at most the
     * content height, then adds the vertical margins. For example, width 1080 with margins of 24
     * each gives a measure width of 1032, and a measured height of 400 plus 24 and 24 returns 448.
     */
    private fun calculatePopupHeight(view: View): Float {
        val layoutParams = view.layoutParams as MarginLayoutParams
        view.measure(
            MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels - layoutParams.leftMargin - layoutParams.rightMargin, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(contentView.height, MeasureSpec.AT_MOST)
        )
        return (view.measuredHeight + layoutParams.topMargin).toFloat() + layoutParams.bottomMargin
    }

    private fun showProfilePrivacyBottomAction() {
        bottomActionView.visibility = View.VISIBLE

        // When privateSetting is true, the title and positive button offer to turn privacy off;
        // otherwise they offer to turn it on.
        bottomActionTitleView.setText(if (privateSetting) {
            R.string.profile_bottom_action_private_profile_title_off
        } else {
            R.string.profile_bottom_action_private_profile_title_on
        })

        bottomActionNegativeView.setText(R.string.profile_bottom_action_private_profile_cancel)
        bottomActionPositiveView.setText(if (privateSetting) {
            R.string.profile_bottom_action_private_profile_turn_off
        } else {
            R.string.profile_bottom_action_private_profile_turn_on
        })

        bottomActionNegativeView.setOnClickListener {
            presenter?.onPrivacyCancelClick()
        }
        bottomActionPositiveView.setOnClickListener {
            presenter?.onChangeProfilePrivacyClick()
        }
    }

    private fun showFavRequestBottomAction() {
        bottomActionView.visibility = View.VISIBLE

        // fullUser is set by the Loaded branch before this runs, so the title can use the full
        // profile's formatted name.
        bottomActionTitleView.text = fullUser!!.expandTemplateWithFormattedName(
                context, R.string.profile_bottom_action_fav_request_title)

        bottomActionNegativeView.setText(R.string.profile_bottom_action_fav_request_decline)
        bottomActionPositiveView.setText(R.string.profile_bottom_action_fav_request_confirm)

        // Click listeners are replaced on every call, so only the last bottom action built
        // responds.
        bottomActionNegativeView.setOnClickListener { presenter?.onFavDeclineClick() }
        bottomActionPositiveView.setOnClickListener { presenter?.onFavConfirmClick() }
    }

    private fun hideBottomActionView() {
        bottomActionView.visibility = View.GONE
    }

    private fun populateMenu() {
        // Both the full profile and the menu are needed. Since this runs from both
        // setFullProfileState and onCreateOptionsMenu, whichever happens last actually builds the
        // menu.
        if (fullUser == null || optionsMenu == null) return

        optionsMenu?.apply {
            // Clearing first means that rebuilding after a new profile state does not duplicate
            // the items.
            clear()
            userProfileMenuHelper.buildMenu(this, menuInflater!!, fullUser!!, isOwnProfile, false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        optionsMenu = menu
        menuInflater = inflater
        populateMenu()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A listener is built for every click with the presenter as the view model, and its return
        // value tells the framework whether the item was handled.
        return userProfileMenuHelper.getOnUserProfileMenuItemClickListener(presenter as UserProfileViewModel?).onMenuItemClick(item)
    }

    companion object {
        /**
         * Argument keys; the bundle built below and the reads in onCreate and initializePresenter
         * must use the same keys.
         */
        private const val ARG_USER_ID = "ARG_USER_ID"
        private const val ARG_USER = "ARG_USER"
        private const val ARG_FAKE_PRIVATE = "ARG_FAKE_PRIVATE"
        private const val ARG_FAVE_TRIGGER = "ARG_FAVE_TRIGGER"

        /**
         * Request codes that the results handled above are matched against.
         */
        private const val PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 121
        private const val REQUEST_CODE_SEND_GIFT = 123

        /**
         * Stores the parcelled user with a null id, so initializePresenter takes the id from the
         * user.
         */
        fun newInstance(user: User, faveTrigger: String?, isFakePrivate: Boolean): UserProfileFragment {
            val fragment = UserProfileFragment()
            fragment.arguments = buildBundle(user = user, faveTrigger = faveTrigger, isFakePrivate = isFakePrivate)
            return fragment
        }

        /**
         * Stores only the id with a null user, so the presenter receives no preloaded user.
         */
        fun newInstance(userId: String, faveTrigger: String?, isFakePrivate: Boolean): UserProfileFragment {
            val fragment = UserProfileFragment()
            fragment.arguments = buildBundle(userId = userId, faveTrigger = faveTrigger, isFakePrivate = isFakePrivate)
            return fragment
        }

        /**
         * Every key is written, even those left null, and a key stored as null is read back as
         * null.
         */
        private fun buildBundle(user: User? = null, userId: String? = null, faveTrigger: String? = null, isFakePrivate: Boolean = false): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_USER, user)
            bundle.putString(ARG_USER_ID, userId)
            bundle.putBoolean(ARG_FAKE_PRIVATE, isFakePrivate)
            bundle.putString(ARG_FAVE_TRIGGER, faveTrigger)
            return bundle
        }
    }
}
