/*
 * Shows another user's profile screen as an MVP view: the presenter built in createPresenter calls
 * the ProfileScreenView methods, and most of them are passed straight to the ProfileView in the
 * layout. The fragment itself keeps the toolbar title and subtitle, the bottom action bar, the
 * options menu and a slide-up location popup in step with the profile state it receives.
 * showFaveDialog and setUserBlocked store the user, build the title text and start the badge image
 * load. The scroll callback set in onViewCreated decides whether that title and subtitle are shown
 * at all. Window insets are saved so popups and bottom bars sit above the system bars, and at most
 * one popup animation is tracked at a time in currentAnimator.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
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
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileView
import dagger.internal.DoubleCheck
import kotterknife.bindView
import com.brirelor.wakiex.presentation.dagger.component.AppComponent
import com.brirelor.wakiex.presentation.helper.UserProfileMenuHelper
import com.brirelor.wakiex.presentation.dagger.module.profile.UserProfileModule
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Loaded as LoadedProfileState
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Loading as LoadingProfileState
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Error as ErrorProfileState

/**
 * The first generic argument is the fragment itself, which getMvpView returns. Most click handlers
 * below cast the presenter to FaveSuggestionPresenter and do nothing when it is null.
 */
class UserProfileFragment : BaseMvpFragment<UserProfileFragment, FaveSuggestionPresenter>(), ProfileScreenView {

    /**
     * A lazy value keeps the first ProfileView it reads, even if the view hierarchy is built again
     * later. NONE skips locking, so it must only be read from the main thread.
     */
    private val profileViewDelegate: ProfileScreenView by lazy(LazyThreadSafetyMode.NONE) { profileView }

    /**
     * Each of these views is looked up by id in the fragment's view on first access, so none of
     * them may be touched before onCreateView has returned a layout.
     */
    private val profileView: ProfileView by bindView(R.id.profile)
    private val contentView: View by bindView(R.id.content)
    private val loaderView: View by bindView(R.id.loader)
    private val bottomActionView: View by bindView(R.id.bottom_actions)
    private val bottomActionTitleView: TextView by bindView(R.id.bottom_action_title)
    private val bottomActionNegativeView: TextView by bindView(R.id.bottom_action_negative)
    private val bottomActionPositiveView: TextView by bindView(R.id.bottom_action_positive)
    private val suggestedFaveBottomSheet: SuggestedFaveView by bindView(R.id.suggested_fave_layout)

    /**
     * Saved in onCreateOptionsMenu so that updateMenu can rebuild the menu when the user arrives
     * after the menu was created.
     */
    private var optionsMenu: Menu? = null
    private var menuInflater: MenuInflater? = null
    /**
     * Set only through setPrivateSetting. It picks between the turn-on and turn-off texts in the
     * fake-private bottom bar and takes effect at the next Loaded state.
     */
    private var privateSetting: Boolean = false
    /**
     * Holds the last value given to showFaveDialog or setUserBlocked. It is handed to the menu
     * helper on each menu rebuild.
     */
    private var showFullProfile: Boolean = false
    /**
     * Set only by a Loaded state, so the menu is never built for a user that came only from
     * setUserBlocked.
     */
    private var fullUser: FullUser? = null
    /**
     * Also set by setUserBlocked. Once it is non-null, later Loading states leave the shown
     * profile visible instead of switching to the loader.
     */
    private var currentUser: User? = null
    /**
     * The pending badge image load. It is closed before each new load so the previous request is
     * released.
     */
    private var badgeRequest: DataSource<CloseableReference<CloseableImage>>? = null
    /**
     * Toolbar title text built by UserNameFormatter. The subtitle below holds either the plain
     * badge title or, after the image arrives, the title with the badge icon in front of it.
     */
    private var summaryText: SpannableStringBuilder? = null
    private var showSummary: CharSequence? = null
    /**
     * Toggled by the ProfileView scroll callback. While it is false, updateTitles passes null for
     * both the title and the subtitle.
     */
    private var isTitleVisible: Boolean = false

    /**
     * Read once from the arguments in onCreate. When it is true, a Loaded state shows the privacy
     * bar instead of the favorite-request bar.
     */
    private var isFakePrivate: Boolean = false
    /**
     * The drawable's intrinsic width serves as the base bottom margin of the action bar, and the
     * system bar inset is added to it. The !! throws if the drawable cannot be loaded.
     */
    private val bottomActionMargin: Int by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(requireContext(), R.drawable.layer_profile_bottom_actions_layer_right)!!.intrinsicWidth
    }

    /**
     * Tracks the latest show or hide popup animation so that hideGeoPopup and onDestroy can cancel
     * it.
     */
    private var currentAnimator: ObjectAnimator? = null

    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()

    /**
     * Bottom system bar inset from the latest onWindowInsetsChanged call. It stays 0 until insets
     * first arrive.
     */
    private var bottomPadding: Int = 0
    /**
     * Created in showFaves. Reading it first through updateMenu, with both a user and a menu
     * present, throws UninitializedPropertyAccessException.
     */
    private lateinit var userProfileMenuHelper: UserProfileMenuHelper

    /**
     * Needs both a loaded user and a created menu, so whichever of showFaveDialog or
     * onCreateOptionsMenu runs second triggers the build. Clearing first keeps items from being
     * added twice on later rebuilds.
     */
    private fun updateMenu() {
        val user = fullUser ?: return
        val menu = optionsMenu ?: return
        menu.clear()
        userProfileMenuHelper.inflateUserMenu(menu, menuInflater!!, user, showFullProfile, false)
    }

    /**
     * Builds a new helper from each faves list before the list is forwarded, so the next menu
     * build uses the latest list.
     */
    override fun showFaves(faves: List<*>?) {
        userProfileMenuHelper = UserProfileMenuHelper(context, faves)
        profileViewDelegate.showFaves(faves)
    }

    /**
     * Sets the subtitle in two steps: first the plain badge title right away, then, if the image
     * loads, the same title with the icon in front. A null badge clears the subtitle and starts no
     * new request.
     */
    private fun loadProfileBadge(badge: ProfileBadge?) {
        badgeRequest?.close()
        val title = badge?.title
        showSummary = title
        updateTitles()
        if (badge != null) {
            val url = badge.formatUrl("transparent", "48")
            val builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            builder.l = false
            val request = builder.build()
            // The subscriber below runs on the UI thread executor, so it can update the toolbar
            // directly.
            val imageRequest = Fresco.getImagePipeline().fetchDecodedImage(request, context, null, null, null)
            imageRequest.subscribe(object : BaseBitmapDataSubscriber() {
                override fun onNewResultImpl(bitmap: Bitmap?) {
                    if (bitmap == null) return
                    // The result is dropped if the fragment no longer has a context, for example
                    // after it is detached.
                    val context = context ?: return
                    // Prefix the badge title with its icon
                    val subtitle = SpannableStringBuilder(" ").append(badge.title)
                    // The pipeline's bitmap may only be used during this callback, so a copy is
                    // kept in the span. The span covers only the leading space, which the icon
                    // replaces.
                    subtitle.setSpan(ImageSpan(context, bitmap.copy(Bitmap.Config.ARGB_8888, false)), 0, 1, 0)
                    showSummary = subtitle
                    updateTitles()
                }

                // A failed load leaves the plain badge title set earlier as the subtitle.
                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {}
            }, UiThreadImmediateExecutorService.getInstance())
            badgeRequest = imageRequest
        }
    }

    private fun updateTitles() {
        setToolbarTitle(if (isTitleVisible) summaryText else null)
        setToolbarSubtitle(if (isTitleVisible) showSummary else null)
    }

    /**
     * Each call adds a new popup layout to the fragment's root view, fills in its text and button
     * action for the given type, and slides the card up from below. The root view must exist and
     * be a ViewGroup, or the cast fails.
     */
    private fun showGeoPopup(type: GeoPopupType) {
        val popup = (view!! as ViewGroup).inflateView(R.layout.popup_geolocation)
        // Bottom padding lifts the card above the navigation bar using the last known inset.
        popup.setPadding(popup.paddingLeft, popup.paddingTop, popup.paddingRight, bottomPadding)
        (view!! as ViewGroup).addView(popup)
        val contentView = popup.findViewById<View>(R.id.geo_popup)
        val messageView = popup.findViewById<TextView>(R.id.geo_message)
        val buttonView = popup.findViewById<TextView>(R.id.geo_button)
        when (type) {
            GeoPopupType.RATIONALE -> {
                messageView.setText(R.string.dialog_geolocation_permission_message)
                buttonView.setText(R.string.dialog_geolocation_permission_button)
                buttonView.setOnClickListener {
                    // The request code 121 is matched again in onRequestPermissionsResult.
                    requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 121)
                    hideGeoPopup(popup)
                }
            }
            GeoPopupType.APP_DISABLED -> {
                messageView.setText(R.string.dialog_geolocation_permission_message_goto_app_settings)
                buttonView.setText(R.string.dialog_geolocation_permission_button_goto_app_settings)
                buttonView.setOnClickListener {
                    // Opens the system details page for this app's own package, where the
                    // permission can be granted by hand.
                    startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
                    hideGeoPopup(popup)
                }
            }
            GeoPopupType.PROFILE_DISABLED -> {
                messageView.setText(R.string.dialog_geolocation_permission_message_goto_profile_settings)
                buttonView.setText(R.string.dialog_geolocation_permission_button_goto_profile_settings)
                buttonView.setOnClickListener {
                    (mvpDelegate().presenter as FaveSuggestionPresenter?)?.enableProfileDistances()
                    hideGeoPopup(popup)
                }
            }
        }
        // A tap on the popup's root view also hides it, through the same slide-down path as the
        // buttons.
        popup.setOnClickListener { hideGeoPopup(popup) }
        contentView.visibility = View.VISIBLE
        // The card has not been laid out yet, so it is measured by hand to learn its height. Its
        // width is the screen width minus its side margins.
        val params = contentView.layoutParams as ViewGroup.MarginLayoutParams
        val available = resources.displayMetrics.widthPixels - params.leftMargin - params.rightMargin
        val widthSpec = View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY)
        // This is the fragment's content view, not the card. Its current height caps how tall the
        // card can be measured.
        val maxHeight = this.contentView.height
        val heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        contentView.measure(widthSpec, heightSpec)
        // Start below the screen edge and slide up into place
        contentView.translationY = (contentView.measuredHeight + params.topMargin).toFloat() + params.bottomMargin
        val anim = ObjectAnimator.ofFloat(contentView, "translationY", 0.0f)
        anim.duration = 250L
        anim.interpolator = decelerateInterpolator
        anim.start()
        currentAnimator = anim
    }

    /**
     * Cancels the tracked animation only when none is tracked or when it targets this same card,
     * so another card's animation is left running. It then slides this card down by its own height
     * and removes the whole popup.
     */
    private fun hideGeoPopup(popup: View) {
        val contentView = popup.findViewById<View>(R.id.geo_popup)
        val current = currentAnimator
        if (current == null || current.target == contentView) {
            val anim = currentAnimator?.apply { currentAnimator = null }
            anim?.cancel()
        }
        val anim = ObjectAnimator.ofFloat(contentView, "translationY", contentView.height.toFloat())
        anim.duration = 250L
        anim.interpolator = accelerateInterpolator
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                (view as? ViewGroup)?.removeView(popup)
            }
        })
        anim.start()
        // Replaces the tracked animator. Any animator it pointed to before keeps running but is no
        // longer tracked.
        currentAnimator = anim
    }

    /**
     * The methods from here on that only call the same method on the ProfileView pass their
     * arguments through unchanged.
     */
    override fun showUserInfo(user: FullUser) {
        profileViewDelegate.showUserInfo(user)
    }

    override fun showBanPeriod(period: BanPeriod) {
        profileViewDelegate.showBanPeriod(period)
    }

    override fun showFullUser(user: FullUser) {
        profileViewDelegate.showFullUser(user)
    }

    override fun hideLoading() {
        profileViewDelegate.hideLoading()
    }

    override fun showUsers(users: List<*>) {
        profileViewDelegate.showUsers(users)
    }

    override fun showSuggestedUsers(users: List<*>) {
        profileViewDelegate.showSuggestedUsers(users)
    }

    override fun updateUserFave(user: User, fave: Boolean) {
        profileViewDelegate.updateUserFave(user, fave)
    }

    override fun hideProgress() {
        profileViewDelegate.hideProgress()
    }

    override fun showEmptyState() {
        profileViewDelegate.showEmptyState()
    }

    override fun showError() {
        profileViewDelegate.showError()
    }

    override fun showRetry() {
        profileViewDelegate.showRetry()
    }

    /**
     * Opens the location popup in its profile-disabled form. Its button asks the presenter to
     * enable profile distances.
     */
    override fun hideEmptyState() {
        showGeoPopup(GeoPopupType.PROFILE_DISABLED)
    }

    override fun showFriends(users: List<*>) {
        profileViewDelegate.showFriends(users)
    }

    override fun scrollToTop() {
        profileViewDelegate.scrollToTop()
    }

    override fun showPhotos(photos: List<*>) {
        profileViewDelegate.showPhotos(photos)
    }

    override fun showModerationDecision(decision: ModerationDecision?) {
        profileViewDelegate.showModerationDecision(decision)
    }

    override fun showGender(user: User, gender: Gender?) {
        profileViewDelegate.showGender(user, gender)
    }

    override fun showUserAvatar(user: User) {
        profileViewDelegate.showUserAvatar(user)
    }

    override fun showProfileDetails(user: FullUser) {
        profileViewDelegate.showProfileDetails(user)
    }

    override fun showGifts(gifts: List<*>) {
        profileViewDelegate.showGifts(gifts)
    }

    override fun setSwipeEnabled(enable: Boolean) {
        profileViewDelegate.setSwipeEnabled(enable)
    }

    /**
     * Without fine location permission, shows the rationale popup, whose button requests the
     * permission. With the permission already granted, it makes the same presenter call that
     * follows a granted request.
     */
    override fun hideKeyboard() {
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            showGeoPopup(GeoPopupType.RATIONALE)
            return
        }
        (mvpDelegate().presenter as FaveSuggestionPresenter?)?.onLocationPermissionGranted()
    }

    override fun addUser(user: User) {
        profileViewDelegate.addUser(user)
    }

    override fun removeUser(user: User) {
        profileViewDelegate.removeUser(user)
        activity?.finish()
    }

    override fun hideDialog() {
        profileViewDelegate.hideDialog()
    }

    override fun showLoading() {
        profileViewDelegate.showLoading()
        activity?.finish()
    }

    /**
     * Stores the user, builds the title and starts the badge load only for a Loaded state. The
     * ProfileView is then updated for every state, and the visibility changes below depend on the
     * state. An Error state changes nothing here.
     */
    override fun showFaveDialog(state: FullProfileState?, showFullProfile: Boolean) {
        this.showFullProfile = showFullProfile
        if (state is LoadedProfileState) {
            val loadedState = state
            // Both fields get the same user, so a later Loading state keeps this profile on
            // screen.
            fullUser = loadedState.fullUser.also { currentUser = it }
            // For a full profile, age is shown only when the public fields include AGE or
            // AGE_ONLY; with null fields it is hidden. Any profile that is not full always shows
            // age.
            val showAge = if (showFullProfile) {
                val fields = (loadedState.fullUser as Profile?)?.settings?.publicProfileFields
                fields != null && (fields.contains(ProfileField.AGE) || fields.contains(ProfileField.AGE_ONLY))
            } else {
                true
            }
            summaryText = UserNameFormatter.format(loadedState.fullUser, context, true, true, showAge, true, ThemeColorRole.PRIMARY)
            updateTitles()
            loadProfileBadge(loadedState.fullUser.badge)
        }
        profileViewDelegate.showFaveDialog(state, showFullProfile)
        if (state is LoadingProfileState) {
            // The loader replaces the content only before any user has been shown, so a reload
            // keeps the old profile visible.
            if (currentUser == null) {
                contentView.visibility = View.GONE
                loaderView.visibility = View.VISIBLE
            }
        } else if (state !is ErrorProfileState) {
            if (state is LoadedProfileState) {
                contentView.visibility = View.VISIBLE
                loaderView.visibility = View.GONE
                // The fake-private bar takes priority. A favorite request is shown only when this
                // fragment was not opened as fake-private.
                if (isFakePrivate) {
                    bottomActionView.visibility = View.VISIBLE
                    bottomActionTitleView.setText(
                        if (privateSetting) R.string.profile_bottom_action_private_profile_title_off
                        else R.string.profile_bottom_action_private_profile_title_on
                    )
                    bottomActionNegativeView.setText(R.string.profile_bottom_action_private_profile_cancel)
                    bottomActionPositiveView.setText(
                        if (privateSetting) R.string.profile_bottom_action_private_profile_turn_off
                        else R.string.profile_bottom_action_private_profile_turn_on
                    )
                    bottomActionNegativeView.setOnClickListener { (mvpDelegate().presenter as FaveSuggestionPresenter?)?.onPrivacyCancelClick() }
                    bottomActionPositiveView.setOnClickListener { (mvpDelegate().presenter as FaveSuggestionPresenter?)?.onChangeProfilePrivacyClick() }
                } else if (state.fullUser.hasFavRequest) {
                    bottomActionView.visibility = View.VISIBLE
                    // fullUser was set from this same state earlier in this call, so the !! holds
                    // here.
                    bottomActionTitleView.text = UserNameFormatter.formatTitle(fullUser!!, context, R.string.profile_bottom_action_fav_request_title, ThemeColorRole.SURFACE)
                    bottomActionNegativeView.setText(R.string.profile_bottom_action_fav_request_decline)
                    bottomActionPositiveView.setText(R.string.profile_bottom_action_fav_request_confirm)
                    bottomActionNegativeView.setOnClickListener { (mvpDelegate().presenter as FaveSuggestionPresenter?)?.onFavDeclineClick() }
                    bottomActionPositiveView.setOnClickListener { (mvpDelegate().presenter as FaveSuggestionPresenter?)?.onFavConfirmClick() }
                } else {
                    bottomActionView.visibility = View.GONE
                }
                // The menu is rebuilt only after a Loaded state, which is also when fullUser
                // becomes available.
                updateMenu()
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun dismiss() {
        profileViewDelegate.dismiss()
    }

    override fun destroy() {
        throw IllegalStateException()
    }

    override fun showUserMenu(user: User) {
        profileViewDelegate.showUserMenu(user)
    }

    override fun showReportSent(contentType: ModerationContentType, reason: ModerationReason) {
        profileViewDelegate.showReportSent(contentType, reason)
    }

    override fun showContent() {
        profileViewDelegate.showContent()
    }

    override fun setFaveStatus(status: FaveStatus?, animate: Boolean) {
        profileViewDelegate.setFaveStatus(status, false)
    }

    override fun showFaveSuggestion(event: FaveSuggestedEvent) {
        profileViewDelegate.showFaveSuggestion(event)
    }

    override fun finishScreen() {
        profileViewDelegate.finishScreen()
    }

    /**
     * Takes the user id from ARG_USER_ID and falls back to the id of the parcelled ARG_USER. One
     * of the two must be present or the !! throws. Each call builds a new presenter graph from the
     * app component.
     */
    override fun createPresenter(): FaveSuggestionPresenter {
        val user = arguments?.getParcelable<User>("ARG_USER")
        val userId = arguments?.getString("ARG_USER_ID") ?: user!!.id
        val faveTrigger = arguments?.getString("ARG_FAVE_TRIGGER")
        val component: AppComponent = appComponent()
        val module = UserProfileModule(userId, user, faveTrigger)
        val moduleProvider = ModuleProvider(16)
        val provider27 = ComponentProvider(component, 27)
        val provider18 = ComponentProvider(component, 18)
        val provider24 = ComponentProvider(component, 24)
        val provider20 = ComponentProvider(component, 20)
        val provider19 = ComponentProvider(component, 19)
        val provider23 = ComponentProvider(component, 23)
        val provider15 = ComponentProvider(component, 15)
        val provider26 = ComponentProvider(component, 26)
        val provider16 = ComponentProvider(component, 16)
        val provider17 = ComponentProvider(component, 17)
        val provider21 = ComponentProvider(component, 21)
        val provider22 = ComponentProvider(component, 22)
        val provider25 = ComponentProvider(component, 25)
        // DoubleCheck makes the interactor provider return one shared instance to everything built
        // from this presenter graph.
        val interactorProvider = DoubleCheck.provider(
            ProfileInteractorFactory(
                moduleProvider, provider20, provider27, provider19, provider23, provider18, provider15,
                provider26, provider16, provider17, provider21, provider22, provider25
            )
        )
        return DoubleCheck.provider(
            PresenterFactory(module, provider27, provider18, provider24, interactorProvider, 8)
        ).get() as FaveSuggestionPresenter
    }

    override fun getMvpView(): UserProfileFragment = this

    /**
     * Stores the bottom inset for popups created later and passes the top and bottom insets to the
     * ProfileView. A popup that is already shown keeps its old padding.
     */
    override fun onWindowInsetsChanged(insets: WindowInsetsCompat, fraction: Float?) {
        // 519 is the system bars type mask
        val systemBars = insets.getInsets(519)
        bottomPadding = systemBars.bottom
        profileView.applyInsets(systemBars.top, bottomPadding)
        val view = bottomActionView
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a drawable width of 24 and a bottom inset of 48 give a bottom margin of 72.
        params.bottomMargin = bottomActionMargin + bottomPadding
        view.layoutParams = params
        val sheet: View = suggestedFaveBottomSheet
        sheet.setPadding(sheet.paddingLeft, sheet.paddingTop, sheet.paddingRight, bottomPadding)
    }

    override fun showMore() {
        profileViewDelegate.showMore()
    }

    override fun openChat(user: User) {
        profileViewDelegate.openChat(user)
    }

    /**
     * Only request code 123 is handled here. RESULT_OK (-1) tells the presenter the settings
     * changed, and any other result is dropped. Every other request code goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 123) {
            if (resultCode == -1) {
                (mvpDelegate().presenter as FaveSuggestionPresenter?)?.onSettingsChanged()
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never called, so the menu is never filled.
        setHasOptionsMenu(true)
        // The fragment must be created with arguments or the !! throws. A missing ARG_FAKE_PRIVATE
        // reads as false.
        isFakePrivate = arguments!!.getBoolean("ARG_FAKE_PRIVATE")
    }

    /**
     * Stores the menu and inflater, then builds the items at once if a user has already loaded.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        optionsMenu = menu
        menuInflater = inflater
        updateMenu()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The inflater is cloned with a dark theme wrapper, so the layout is dark whatever theme the
     * host activity uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.cloneInContext(ContextThemeWrapper(context, R.style.Theme_BrirelorX_Dark))
            .inflate(R.layout.fragment_user_profile, container, false)
    }

    /**
     * Cancelling a running hide animation still runs its end listener, which removes the popup if
     * a root view remains.
     */
    override fun onDestroy() {
        super.onDestroy()
        val anim = currentAnimator?.apply { currentAnimator = null }
        anim?.cancel()
    }

    /**
     * The ProfileView is torn down before super, while the view hierarchy still exists.
     */
    override fun onDestroyView() {
        profileViewDelegate.destroy()
        super.onDestroyView()
    }

    /**
     * Each item goes to a new UserMenuItemClickListener built on the presenter's UserMenuActions.
     * Returning true for every item means none of them reaches the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Fails if the menu helper has not been set up yet
        userProfileMenuHelper
        val menuActions = mvpDelegate().presenter as UserMenuActions?
        UserMenuItemClickListener(1, menuActions).onMenuItemClick(item)
        return true
    }

    /**
     * If the permission is granted, the presenter continues. If it is denied and no rationale
     * should be shown, or the result array is empty, the popup that opens app settings is shown. A
     * plain denial shows nothing, so the next hideKeyboard call shows the rationale again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 121) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                (mvpDelegate().presenter as FaveSuggestionPresenter?)?.onLocationPermissionGranted()
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
                showGeoPopup(GeoPopupType.APP_DISABLED)
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        // The presenter is told about every resume, including the one after returning from system
        // settings.
        super.onResume()
        (mvpDelegate().presenter as FaveSuggestionPresenter?)?.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ProfileView reports whether the title should now be visible, and both toolbar lines
        // are refreshed right away.
        profileView.onScrollChanged = { titleVisible ->
            isTitleVisible = titleVisible
            updateTitles()
        }
        // A non-null presenter that does not implement SuggestedFaveActionsListener makes this
        // cast throw.
        suggestedFaveBottomSheet.suggestedFaveActionsListener = mvpDelegate().presenter as SuggestedFaveActionsListener?
    }

    override fun openProfile(user: User) {
        profileViewDelegate.openProfile(user)
    }

    /**
     * Shows the content at once, whatever the load state, and always includes age in the title.
     * fullUser is not changed, so the menu is not rebuilt.
     */
    override fun setUserBlocked(user: User, showFullProfile: Boolean) {
        this.showFullProfile = showFullProfile
        currentUser = user
        profileViewDelegate.setUserBlocked(user, showFullProfile)
        summaryText = UserNameFormatter.format(user, context, true, true, true, true, ThemeColorRole.PRIMARY)
        updateTitles()
        loadProfileBadge(user.badge)
        contentView.visibility = View.VISIBLE
        loaderView.visibility = View.GONE
    }

    override fun showGiftSent(gift: Gift, isFastGift: Boolean, user: User?) {
        profileViewDelegate.showGiftSent(gift, isFastGift, user)
    }

    override fun showUserDialog(user: User) {
        profileViewDelegate.showUserDialog(user)
    }

    override fun setAiBotList(bot: List<*>?) {
        profileViewDelegate.setAiBotList(bot)
    }

    override fun setPrivateSetting(isPrivate: Boolean) {
        privateSetting = isPrivate
    }

    override fun setProfileBackground(url: String?) {
        profileViewDelegate.setProfileBackground(url)
    }

    override fun setProfileBackgroundColor(colorRes: Int) {
        profileViewDelegate.setProfileBackgroundColor(colorRes)
    }

    override fun setProfileBackgroundFromAvatar(url: String?) {
        profileViewDelegate.setProfileBackgroundFromAvatar(url)
    }

    override fun setShouldAnimateFave(animate: Boolean) {
        profileViewDelegate.setShouldAnimateFave(animate)
    }

    override fun setUserGifts(userGifts: UserGiftsInfo) {
        profileViewDelegate.setUserGifts(userGifts)
    }

    override fun updateProfile(user: FullUser) {
        profileViewDelegate.updateProfile(user)
    }

    override fun showNoInternet() {
        profileViewDelegate.showNoInternet()
    }

    /**
     * Only a UserProfileActivity host is updated. A null or empty subtitle hides the subtitle
     * view.
     */
    override fun setSubtitle(subtitle: CharSequence?) {
        val profileActivity = activity
        if (profileActivity is UserProfileActivity) {
            val subtitleView = profileActivity.subtitleView
            subtitleView.text = subtitle
            subtitleView.visibility = if (subtitle != null && subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun hideNoInternet() {
        profileViewDelegate.hideNoInternet()
        activity?.finish()
    }

    /**
     * Only the title view of a UserProfileActivity host is set. Any other host ignores the call.
     */
    override fun setTitle(fullName: CharSequence?) {
        val profileActivity = activity as? UserProfileActivity
        if (profileActivity != null) {
            profileActivity.titleView.text = fullName
        }
    }
}
