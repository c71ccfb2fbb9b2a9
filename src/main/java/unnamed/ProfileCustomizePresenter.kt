/*
 * Drives a profile customization screen where the user picks an avatar photo, a shape, a badge and
 * a background color, previews them, and saves them one request at a time. The presenter keeps the
 * saved profile and the user's pending selections side by side, and the has*Change checks compare
 * the two to decide what the menu shows and what saveProfile sends. onStart does one-time setup:
 * it subscribes to paid features and loads the profile, badges, gifts and shapes. After that
 * setup, every start only pushes the stored state back into the view. Paid-feature data feeds
 * analytics events, a restore promo and the choice between two paywall popups.
 */
package unnamed

import android.graphics.Color
import android.net.Uri
import android.view.View

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.PopupType
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.ProfileBadge
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBadgeItemView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileShapeItemView

import java.io.File
import java.util.Locale
import com.brirelor.wakiex.presentation.foundation.AvatarUtils.AvatarSize
import rx.Subscription as SubscriptionHandle
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Loaded as LoadedProfileState

class ProfileCustomizePresenter(
    val profileInteractor: DataRepository,
    val paidFeaturesInteractor: PaidFeaturesInteractor,
    val badgeInteractor: BadgeInteractor,
    val analyticsTracker: AnalyticsTracker2,
    val paidFeaturesRepository: GiftsInteractor,
    analytics: Analytics,
    val preferences: AppPreferences,
    val openProfileOnExit: Boolean
) : BasePresenter<Any>(), LifecycleAware2 {

    /**
     * Set only by onPaidFeaturesUpdated from the repository stream, and read by
     * trackPremiumTabOpened, updatePromoPopup and openPayPopup, so the stream must deliver before
     * those run or the lateinit read throws.
     */
    lateinit var paidFeatures: PaidFeatures

    /**
     * Cleared on the first onStart so subscriptions and loads happen once per presenter, not on
     * every return to the screen.
     */
    var needsInit = true
    var profileRequested = false

    lateinit var profile: Profile
    var userGifts: UserGiftsInfo? = null
    var paidFeaturesSubscription: SubscriptionHandle? = null

    /**
     * The pending selections; they start as copies of the saved profile values in initProfile and
     * count as changes only when their ids differ from the profile's.
     */
    var selectedShape: ProfileShape? = null
    var selectedBadge: ProfileBadge? = null
    /**
     * Zero means no custom color is chosen; applyColor, applyBackground and the color checks all
     * treat zero as that case.
     */
    var selectedColor: Int = 0
    var avatarFile: File? = null
    var backgroundFile: File? = null

    var pendingAction: SubscriptionAction? = null

    init {
        PresenterInitAction(12).invoke()
    }

    /**
     * Starts as loading; loadShapes resets it to loading before each request, and bindDecorItems
     * only builds item views once it holds loaded data.
     */
    var decorState: DecorState = LoadingDecorState

    /**
     * Guards the open_pre_popup event so it is sent once per presenter, however often
     * updatePromoPopup runs.
     */
    var promoShown = false
    var decorDismissed = false

    lateinit var takeoffStatus: TakeoffStatus

    // Exposed as a field so it doesn't clash with setLoading()
    @JvmField
    var loading = false

    var currentTab: ProfileTab? = null

    /**
     * Sends the event only for users whose profile decor feature is not enabled; lowercasing with
     * Locale.US keeps the tab value the same on every device locale.
     */
    fun trackPremiumTabOpened(tab: ProfileTab) {
        if (paidFeatures.profileDecor.status != PaidFeatureStatus.ENABLED) {
            val params = mapOf("tab" to tab.toString().lowercase(Locale.US))
            DataRequestExecutor.send(analyticsTracker.buildEvent("product_payment", "payment_action", "open_customize_profile_premium_tab", params))
        }
    }

    fun setLoading(loading: Boolean) {
        // Kept on the presenter as well as sent to the view, so onStart can restore the progress
        // state on a new view and saveProfile can refuse to start a second request.
        this.loading = loading

        val view = view as? ProfileDecorFragment
        view?.showProgress(loading)
    }

    fun updatePromoPopup() {
        // The promo gets a copy of the active subscription only when it is cancelled and the
        // feature has not been shown yet, or when under a week remains and the user has not
        // dismissed decor. For example, a cancelled plan with 259200 seconds (three days) left and
        // decor not dismissed qualifies; with ten days left it does not once the feature was
        // shown.
        var subscriptionState: ActiveSub? = null
        val activeSub = paidFeatures.activeSub
        if (activeSub != null) {
            val subscriptionCopy = ActiveSub.copyOf(activeSub)
            val secondsLeft = ((subscriptionCopy.expiresAt.toMillis(false) - System.currentTimeMillis()) / 1000L).toInt()
            // 604800 seconds is one week
            if (subscriptionCopy.isCancelled &&
                    !((secondsLeft >= 604800 || decorDismissed) && preferences.isFeatureShown(FeatureName.PROFILE_DECOR))) {
                subscriptionState = subscriptionCopy
            }
        }
        if (subscriptionState != null && !promoShown) {
            // The trial flag picks the scenario name: restore_trial for a trial, otherwise
            // restore.
            val promoParams = mapOf(
                    "promo_channel" to "client",
                    "promo_scenario" to if (paidFeatures.activeSub?.isTrial == true) {
                        "restore_trial"
                    } else {
                        "restore"
                    }
            )
            val params = mutableMapOf("scenario" to "profile_decor")
            params.putAll(promoParams)
            DataRequestExecutor.send(analyticsTracker.buildEvent("product_payment", "payment_action", "open_pre_popup", params))
            promoShown = true
        }

        val view = view as? ProfileDecorFragment
        if (view != null) {
            view.promoSub = subscriptionState

            // The promo is re-shown only when its view is visible, sitting at rest and not
            // animating, so a running show or hide animation is not interrupted.
            if (view.promoView.visibility == View.VISIBLE && view.promoView.translationY == 0f && view.promoAnimator?.isRunning == false) {
                view.showPromo()
            }
        }
    }

    fun updateMenuVisibility() {
        val view = view as? ProfileDecorFragment
        if (view != null) {
            // Both the stored flag and the live menu item are updated, so the apply item is
            // visible exactly while some selection differs from the saved profile.
            val shouldBeVisible = hasChanges()
            view.menuVisible = shouldBeVisible
            view.applyMenuItem?.isVisible = shouldBeVisible
        }
    }

    override fun onStart() {
        if (needsInit) {
            needsInit = false

            // The subscription handle is kept so onDetach can end it.
            paidFeaturesSubscription = paidFeaturesRepository.paidFeatures.subscribe(this::onPaidFeaturesUpdated)

            DataRequestExecutor.execute(profileInteractor.profileStore.getProfile(), this::initProfile,
                    null, null, false, false, true, 62)

            if (profileRequested) {
                return
            }
            // Reading profile here needs initProfile to have run already, since a lateinit read
            // before that throws; a profile without an avatar closes the screen before anything
            // else loads.
            if (profile.avatar == null) {
                (view as? ProfileDecorFragment)?.activity?.finish()
                return
            }
            DataRequestExecutor.execute(badgeInteractor.load(), ProfileLoadCallback(this, 5),
                    null, null, false, false, true, 62)
            DataRequestExecutor.execute(paidFeaturesInteractor.getUserGifts(profile.id), ProfileLoadCallback(this, 3),
                    ErrorCallback(5), null, false, false, false, 124)
            loadShapes()
        }

        (view as? ProfileDecorFragment)?.profileView?.update(false, false, false, false, false)
        (view as? ProfileDecorFragment)?.setProfileState(LoadedProfileState(profile), true)
        userGifts?.let { (view as? ProfileDecorFragment)?.setUserGifts(it) }

        // applyAvatar runs before bindDecorItems because the shape item views built there take
        // view.avatarUrl, which applyAvatar sets.
        applyAvatar()
        applyBackground()
        applyColor()
        bindDecorItems()
        bindShapeSelection()
        bindBadgeSelection()
        updateMenuVisibility()

        val view = view as? ProfileDecorFragment
        view?.showProgress(loading)

        updatePromoPopup()
    }

    fun applyAvatar() {
        // A locally picked avatar file wins over the profile's remote avatar; either way the same
        // URL goes to the profile view, the preview and every shape item, together with the
        // selected shape id.
        val currentAvatar = avatarFile
        if (currentAvatar == null) {
            (view as? ProfileDecorFragment)?.let {
                val shape = selectedShape
                it.profileView.setAvatar(profile, shape)
                // The 80-size avatar URL is the one stored on the view and reused by shape item
                // views built later.
                val avatarUrl = profile.getAvatarUrl("80")
                it.avatarUrl = avatarUrl
                it.shapeItemViews.forEach { item -> item.setAvatarUrl(avatarUrl) }
                AvatarLoader.loadAvatar(it.avatarPreview, avatarUrl, shape?.id, AvatarSize.SMALL)
            }
        } else {
            (view as? ProfileDecorFragment)?.let {
                val shape = selectedShape
                it.profileView.setAvatarFromFile(currentAvatar, shape)

                val avatarUrl = Uri.fromFile(currentAvatar).toString()
                it.avatarUrl = avatarUrl
                it.shapeItemViews.forEach { item -> item.setAvatarUrl(avatarUrl) }
                AvatarLoader.loadAvatar(it.avatarPreview, avatarUrl, shape?.id, AvatarSize.SMALL)
            }
        }
    }

    fun bindDecorItems() {
        // Builds one item view per badge and per shape when data is loaded, each list led by a
        // null entry, and always re-shows the selected tab even while still loading.
        val view = view as? ProfileDecorFragment ?: return
        val state = decorState
        view.decorState = state
        if (state is LoadedDecorState) {
            val data = state.data

            // The leading null item stands for "no badge"
            val badges = mutableListOf<ProfileBadge?>(null)
            badges.addAll(data.badges)
            // Old item views are removed from both the list and the container first, so repeated
            // binds do not stack duplicates.
            view.badgeItemViews.clear()
            view.badgesContainer.removeAllViews()
            for (badge in badges) {
                val badgeView = view.badgesContainer.inflate(R.layout.list_item_profile_badge) as ProfileBadgeItemView
                badgeView.profileBadge = badge
                badgeView.setOnClickListener { view.onBadgeClick(badge) }
                view.badgeItemViews.add(badgeView)
                view.badgesContainer.addView(badgeView)
            }

            // The leading null item stands for "no shape"
            val shapes = mutableListOf<ProfileShape?>(null)
            shapes.addAll(data.shapes)
            view.shapeItemViews.clear()
            view.shapesContainer.removeAllViews()
            for (shape in shapes) {
                val shapeView = view.badgesContainer.inflate(R.layout.list_item_profile_shape) as ProfileShapeItemView
                shapeView.profileShape = shape
                shapeView.setAvatarUrl(view.avatarUrl)
                shapeView.setOnClickListener { view.onShapeClick(shape) }
                view.shapeItemViews.add(shapeView)
                view.shapesContainer.addView(shapeView)
            }
        }
        view.showTab(view.selectedTab)
    }


    fun applyColor() {
        val view = view as? ProfileDecorFragment ?: return
        val color = selectedColor
        val colorToggle = view.colorToggle
        // A nonzero color is forced fully opaque by setting the alpha byte, so 0x3366CC becomes
        // 0xFF3366CC; zero falls back to the purple resource.
        val mainColor =
                if (color == 0) view.getResources().getColor(R.color.purple)
                else (0xFF000000L or color.toLong()).toInt()
        view.profileView.setMainColor(mainColor)
        if (color != 0) {
            val hsb = floatArrayOf(0f, 0f, 0f)
            // colorToHSV puts the hue in degrees, 0 to 360, at index 0, and that value becomes the
            // seek bar position.
            Color.colorToHSV(color, hsb)
            view.hueSeekBar.progress = hsb[0].toInt()
            view.resetColorButton.isEnabled = true

            colorToggle.value.setActive(true)
        } else {
            view.resetColorButton.isEnabled = false
            // With no custom color, the seek bar is set to a fixed 240 on the same hue scale and
            // the reset button is disabled.
            view.hueSeekBar.progress = 240

            colorToggle.value.setActive(false)
        }
    }

    fun applyBackground() {
        // Background preview order: a picked background file first, then the saved background URL
        // only while a color is selected, otherwise a background built from the avatar (the local
        // file if any, else the 80-size URL).
        val file = backgroundFile
        if (file != null) {
            (view as? ProfileDecorFragment)?.let {
                val backgroundUrl = file.toURI().toString()
                it.profileView.setProfileBackground(backgroundUrl)
            }
        } else {
            if (profile.backgroundUrl != null && selectedColor != 0) {
                val view = view as? ProfileDecorFragment
                if (view != null) {
                    val backgroundUrl = profile.backgroundUrl!!
                    view.profileView.setProfileBackground(backgroundUrl)
                }
            } else {
                val avatar = avatarFile
                if (avatar == null) {
                    val view = view as? ProfileDecorFragment
                    if (view != null) {
                        val avatarUrl = profile.getAvatarUrl("80")
                        view.profileView.setProfileBackgroundFromAvatar(avatarUrl)
                    }
                } else {
                    val view = view as? ProfileDecorFragment
                    if (view != null) {
                        val avatarUrl = Uri.fromFile(avatar).toString()
                        view.profileView.setProfileBackgroundFromAvatar(avatarUrl)
                    }
                }
            }
        }
    }

    fun bindBadgeSelection() {
        val view = view as? ProfileDecorFragment ?: return
        val selectedBadge = selectedBadge
        view.badgeItemViews.forEach {
            // Ids are compared through safe calls, so when no badge is selected the leading null
            // item matches and is the one activated.
            it.isActivated = it.profileBadge?.id == selectedBadge?.id
        }
        view.showBadge(selectedBadge)
        val url = selectedBadge?.getIconUrl("white", "60")
        val imageView = view.badgePreview
        // A null URL clears the preview image when no badge is selected.
        imageView.setImageURI(if (url != null) Uri.parse(url) else null)
    }

    fun bindShapeSelection() {
        val view = view as? ProfileDecorFragment ?: return
        val shape = selectedShape
        view.shapeItemViews.forEach {
            it.isActivated = it.profileShape?.id == shape?.id
        }
    }

    override fun onPause() {
    }

    override fun onDetach() {
        // Ending the subscription stops the repository from calling onPaidFeaturesUpdated after
        // detach.
        paidFeaturesSubscription?.unsubscribe()
        super.onDetach()
    }

    private fun initProfile(profile: Profile) {
        this.profile = profile
        // The selections begin equal to the saved profile, so hasChanges is false right after the
        // profile loads.
        selectedShape = profile.shape
        selectedBadge = profile.badge
        selectedColor = profile.backgroundColor
    }

    private fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures) {
        this.paidFeatures = paidFeatures
    }

    fun onProfileChanged() {
        // Only premium selections are put back to the saved values; non-premium badge or shape
        // choices survive and are saved below.
        selectedBadge?.apply {
            if (isPremium) {
                selectedBadge = profile.badge
                bindBadgeSelection()
            }
        }
        selectedShape?.apply {
            if (isPremium) {
                selectedShape = profile.shape
                bindShapeSelection()
            }
        }
        // The picked background file and the chosen color are always dropped back to the saved
        // profile, since hasPendingPremiumChanges counts every color change as premium.
        backgroundFile = null
        selectedColor = profile.backgroundColor
        applyBackground()
        applyColor()
        saveProfile()
    }

    fun hasChanges(): Boolean {
        // An avatar file counts as a change by itself; the other parts compare pending selections
        // with the saved profile.
        return avatarFile != null || hasShapeChange() || hasBadgeChange() || hasColorChange() || isColorRemoved
    }

    fun hasPendingPremiumChanges(): Boolean {
        // Any color change or removal counts as premium; a shape or badge change counts only when
        // the newly selected item is premium, and an avatar change alone never does.
        if (hasColorChange() || isColorRemoved) {
            return true
        }
        if (hasShapeChange() && selectedShape?.isPremium == true) {
            return true
        }
        if (hasBadgeChange()) {
            if (selectedBadge?.isPremium == true) {
                return true
            }
        }
        return false
    }

    fun hasColorChange(): Boolean {
        // A zero selection is never a color change, so with saved color 0xFF0000 and selection 0
        // this is false and isColorRemoved reports it instead; a background file is a change
        // whatever the color.
        return backgroundFile != null || (profile.backgroundColor != selectedColor && selectedColor != 0)
    }

    val isColorRemoved: Boolean
        get() = profile.backgroundColor != 0 && selectedColor == 0

    fun hasBadgeChange(): Boolean {
        // Compares by id, so selecting the null "no badge" item while the profile has no badge is
        // not a change.
        return profile.badge?.id != selectedBadge?.id
    }

    fun hasShapeChange(): Boolean {
        return profile.shape?.id != selectedShape?.id
    }

    fun loadShapes() {
        // The state is reset and bound before the request so the view shows loading instead of
        // stale items.
        decorState = LoadingDecorState
        bindDecorItems()
        val interactor = paidFeaturesInteractor
        DataRequestExecutor.execute(
                interactor.dataStore.getProfileShapeList().map(ShapeListMapper(interactor, 0)),
                ProfileLoadCallback(this, 10),
                ProfileLoadCallback(this, 11),
                null, false, false, false, 124)
    }

    fun openPayPopup(action: SubscriptionAction) {
        // The action is stored before the view check, so it is kept even when no view is attached.
        pendingAction = action
        val view = (view as? ProfileDecorFragment)
                    ?: return

        // The HTML paywall is used when the paid features enable it and the user is not in the
        // onboarding-only test group; it receives no preview extras, while the native popup gets
        // the shape id, an 84-size white badge icon URL and the picked photo URI.
        val showHtmlPopup = paidFeatures.isHtmlPaywallEnabled &&
                !takeoffStatus.isInAbTestGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY)
        val shapeId = selectedShape?.id
        val badgeUrl = selectedBadge?.getIconUrl("white", "84")
        val selectedPhotoPath = avatarFile?.toURI()?.toString()
        if (showHtmlPopup) {
            val intent = HtmlSubscriptionPayPopupActivity.createIntent(view.requireContext(), PopupType.PROFILE_DECOR,
                    action, null)
            view.startActivityForResult(intent, 111)
            return
        }
        val intent = SubscriptionPayPopupActivity.createIntent(view.requireContext(), PopupType.PROFILE_DECOR,
                action, null)
                .putExtra("ARG_SHAPE_ID", shapeId)
                .putExtra("ARG_BADGE_URL", badgeUrl)
                .putExtra("ARG_AVATAR_URI", selectedPhotoPath)
        view.startActivityForResult(intent, 111)
    }

    fun saveProfile() {
        // At most one save request runs at a time; each call starts a request for only the first
        // pending change in the order avatar, shape or badge, color, color removal.
        if (loading) {
            return
        }
        val avatarFile = avatarFile
        if (avatarFile != null) {
            setLoading(true)
            DataRequestExecutor.execute(profileInteractor.uploadAvatar(avatarFile),
                    ProfileLoadCallback(this, 6),
                    ProfileLoadCallback(this, 7),
                    null, false, false, false, 124)
        } else if (hasShapeChange() || hasBadgeChange()) {
            setLoading(true)
            val shapeId: String? = selectedShape?.id
            val badgeId: String? = selectedBadge?.id

            // Null ids are sent as they are, which is how "no shape" or "no badge" is saved.
            DataRequestExecutor.execute(profileInteractor.profileApi.updateDecor(shapeId, badgeId),
                    ProfileLoadCallback(this, 1),
                    ProfileLoadCallback(this, 2),
                    null, false, false, false, 124)
        } else if (hasColorChange()) {
            setLoading(true)
            val backgroundFile = backgroundFile
            val color = selectedColor

            val repo = profileInteractor.profileApi
            // Without a background file only the color is sent; with one the file is uploaded
            // together with the color.
            val single = if (backgroundFile == null) {
                repo.setBackgroundColor(color)
            } else {
                repo.uploadBackground(backgroundFile, color)
            }
            DataRequestExecutor.execute(
                    single.doOnNext(BackgroundUploadAction(backgroundFile, 1))
                            .doOnNext(profileInteractor::onNewProfile),
                    ProfileLoadCallback(this, 0),
                    ProfileLoadCallback(this, 4),
                    null, false, false, false, 124)
        } else if (isColorRemoved) {
            setLoading(true)
            val repo = profileInteractor.profileApi
            DataRequestExecutor.execute(
                    repo.removeBackground()
                            .doOnNext(profileInteractor::onNewProfile),
                    ProfileLoadCallback(this, 8), ProfileLoadCallback(this, 9), null, false, false, false, 124)
        } else {
            // With nothing left to save the screen closes, first opening the user's profile when
            // the presenter was created with openProfileOnExit.
            if (openProfileOnExit) {
                (view as? ProfileDecorFragment)?.let {
                    UserProfileActivity.start(it.context, profile)
                }
            }
            (view as? ProfileDecorFragment)?.activity?.finish()
        }
    }

}
