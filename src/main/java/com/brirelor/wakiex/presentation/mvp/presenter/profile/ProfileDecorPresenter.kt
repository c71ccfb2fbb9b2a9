/*
 * Drives a profile customization screen. It keeps the user's pending edits (avatar file,
 * background image, overlay color, shape and badge) against the loaded Profile and pushes each one
 * to the view. On the first attach it subscribes to paid-feature updates, reads the local profile
 * and takeoff status, and starts loading gifts and decor data; each later attach replays the
 * current state onto the view. The should* properties compare the pending edits with the profile
 * to decide what is unsaved. Applying runs saveNextChangeOrFinish, which does one save at a time
 * and calls itself again from each success callback until nothing is left; premium edits without
 * an enabled subscription go through a pay popup or are dropped.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.profile

import android.graphics.Color
import android.net.Uri
import android.util.Base64
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetProfileDecorDataUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase
import com.brirelor.wakiex.domain.interactor.users.ChangeProfileBackgroundUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.ResetProfileBackgroundUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileDecorUseCase
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.users.ProfileBadge
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileDecorContract.IProfileDecorPresenter
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileDecorContract.IProfileDecorView
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileDecorContract.ProfileDecorDataState
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.fragment.profile.ProfileDecorFragment
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState
import java.io.File
import java.util.Locale
import rx.Subscription

/**
 * When isOpenedFromLink is true, the final step of a finished save opens the user's profile screen
 * before closing this one.
 */
class ProfileDecorPresenter(
        private val getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
        private val getProfileDecorDataUseCase: GetProfileDecorDataUseCase,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val changeProfileBackgroundUseCase: ChangeProfileBackgroundUseCase,
        private val resetProfileBackgroundUseCase: ResetProfileBackgroundUseCase,
        private val uploadAvatarUseCase: UploadAvatarUseCase,
        private val saveProfileDecorUseCase: SaveProfileDecorUseCase,
        private val getUserGiftsInfoUseCase: GetUserGiftsInfoUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val paidFeaturesManager: IPaidFeaturesManager,
        private val navigationManager: INavigationManager,
        private val appPreferences: AppPreferences,
        private val isOpenedFromLink: Boolean
) : MvpPresenter<IProfileDecorView>(), IProfileDecorPresenter {

    /**
     * Holds the saved state. Every should* getter compares against it, and each successful save
     * replaces it with the profile the use case returns.
     */
    private lateinit var profile: Profile
    /**
     * Pending choices, seeded from the profile by initProfile, so a fresh screen reports no shape
     * or badge change; null means none selected.
     */
    private var selectedShape: ProfileShape? = null
    private var selectedBadge: ProfileBadge? = null
    /**
     * Non-null means an avatar upload is pending (shouldUploadAvatar).
     */
    private var avatarImageFile: File? = null
    private var backgroundImageFile: File? = null
    /**
     * TRANSPARENT stands for "no overlay"; together with backgroundImageFile it decides between
     * shouldChangeBackground and shouldResetBackground.
     */
    private var backgroundOverlayColor = Color.TRANSPARENT
    private lateinit var takeoffStatus: TakeoffStatus
    private lateinit var paidFeatures: PaidFeatures
    /**
     * Lets saveNextChangeOrFinish ignore repeated calls while a save is running, for example a
     * second tap on apply.
     */
    private var isSavingChangesInProgress = false
    /**
     * Set by initProfile when no local profile exists; every attach then closes the screen.
     */
    private var isProfileInvalid = false
    private var userGiftsInfo: UserGiftsInfo? = null
    private var decorDataState: ProfileDecorDataState = ProfileDecorDataState.Loading
    private var paidFeaturesSubscription: Subscription? = null
    /**
     * Records which pay popup was opened last; only SUBSCRIBE resumes saving after a purchase.
     */
    private var lastSubscriptionAction: SubscriptionAction? = null
    /**
     * A premium tab chosen before paidFeatures arrived; its analytics event is sent on the next
     * paid-feature update.
     */
    private var selectedPremiumTab: ProfileDecorFragment.Tab? = null
    /**
     * Ensures the open_pre_popup event is sent at most once per presenter.
     */
    private var restoreBannerShown = false
    /**
     * In-memory close flag for this presenter; the persisted flag lives in appPreferences.
     */
    private var restoreBannerClosed = false
    private var firstStart = true

    private val screenKey = StringGenerator(12).nextString()

    /**
     * Keeps the flag and the view's progress indicator in step; onViewAttached shows the flag
     * again on a re-attached view.
     */
    private fun setSavingChangesInProgress(isSavingChangesInProgress: Boolean) {
        this.isSavingChangesInProgress = isSavingChangesInProgress
        view?.showProgress(this.isSavingChangesInProgress)
    }

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false

            // Kept so onDestroy can unsubscribe.
            paidFeaturesSubscription = paidFeaturesManager.observePaidFeatures().subscribe {
                onPaidFeaturesUpdated(it)
            }

            // The check below reads isProfileInvalid and the lateinit profile set by initProfile,
            // so it expects this callback to have run before executeBy returns; otherwise reading
            // profile throws.
            getLocalProfileUseCase.executeBy { initProfile(it) }
            // An invalid profile, or one without an avatar, closes the screen before any data is
            // loaded.
            if (isProfileInvalid || profile.avatar == null) {
                finish()
                return
            }
            // takeoffStatus is read later by openPayPopup.
            getLocalTakeoffStatusUseCase.executeBy { takeoffStatus = it!! }
            loadUserGifts()
            // Gifts and decor data load in the background; their callbacks push results to the
            // view when they arrive.
            loadProfileDecorData()
        }
        if (isProfileInvalid) {
            finish()
            return
        }
        // The view may be a new instance after recreation, so all cached state is pushed again
        // here.
        view?.init()
        view?.setFullProfileState(FullProfileState.Loaded(profile), true)
        userGiftsInfo?.let { view?.setUserGifts(it) }
        updateAvatar()
        updateProfileBackground()
        updateOverlayColor()
        updateDecorDataState()
        updateSelectedShape()
        updateSelectedBadge()
        updateApplyState()
        view?.showProgress(isSavingChangesInProgress)
        showOrHideRestoreSubBanner()
    }

    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
    }

    /**
     * A null profile only marks the screen invalid. Otherwise the overlay color, shape and badge
     * are copied from it, so hasChanges starts out false.
     */
    internal fun initProfile(profile: Profile?) {
        if (profile == null) {
            isProfileInvalid = true
        } else {
            this.profile = profile
            backgroundOverlayColor = profile.backgroundColor
            selectedShape = profile.shape
            selectedBadge = profile.badge
        }
    }

    /**
     * Failures are ignored through the empty error lambda. The result is cached so onViewAttached
     * can replay it.
     */
    private fun loadUserGifts() {
        getUserGiftsInfoUseCase.init(profile.id)
        getUserGiftsInfoUseCase.executeBy({
            userGiftsInfo = it
            view?.setUserGifts(it)
        }, {})
    }

    /**
     * The background is refreshed too, because updateProfileBackground falls back to the avatar
     * when no background image is shown.
     */
    override fun imagePickedForAvatar(imageFile: File) {
        avatarImageFile = imageFile
        updateAvatar()
        updateProfileBackground()
        updateApplyState()
    }

    override fun imagePickedForBackground(imageFile: File) {
        backgroundImageFile = imageFile
        // An overlay the user already chose is kept; only a TRANSPARENT one gets replaced.
        if (backgroundOverlayColor == Color.TRANSPARENT) {
            // Default overlay: hue of the base color with full saturation and low brightness.
            val hsv = FloatArray(3)
            Color.colorToHSV(-12961194, hsv)
            hsv[1] = 1.0f
            hsv[2] = 0.3f
            // OR-ing in 0xff000000 forces full alpha, so the result cannot equal TRANSPARENT and
            // shouldChangeBackground becomes true.
            backgroundOverlayColor = Color.HSVToColor(255, hsv) or 0xff000000.toInt()
        }
        updateProfileBackground()
        updateOverlayColor()
        updateApplyState()
    }

    override fun imagePickFailed(ex: Throwable) {
        view?.showPickImageError(ex)
    }

    /**
     * Only the apply state is refreshed here; the overlay itself is not pushed back to the view.
     */
    override fun overlayColorChanged(backgroundOverlayColor: Int) {
        this.backgroundOverlayColor = backgroundOverlayColor
        updateApplyState()
    }

    override fun backgroundResetClicked() {
        view?.showResetBackgroundDialog()
    }

    /**
     * With a non-transparent saved color this makes shouldResetBackground true; if the saved color
     * was already TRANSPARENT and no image was picked, no change is counted.
     */
    override fun backgroundResetOkClicked() {
        backgroundImageFile = null
        backgroundOverlayColor = Color.TRANSPARENT
        updateProfileBackground()
        updateOverlayColor()
        updateApplyState()
    }

    /**
     * The avatar is redrawn because the selected shape is passed to both avatar setters.
     */
    override fun shapeClicked(selectedShape: ProfileShape?) {
        this.selectedShape = selectedShape
        updateSelectedShape()
        updateAvatar()
        updateApplyState()
    }

    override fun badgeClicked(selectedBadge: ProfileBadge?) {
        this.selectedBadge = selectedBadge
        updateSelectedBadge()
        updateApplyState()
    }

    override fun retryLoadDecorDataClicked() {
        loadProfileDecorData()
    }

    /**
     * The discard dialog is told whether profile decor is ENABLED, whether premium edits exist and
     * whether an avatar upload is pending.
     */
    override fun backPressed() {
        if (hasChanges) {
            view?.showDiscardChangesDialog(
                    paidFeatures.profileDecor.status === PaidFeatureStatus.ENABLED,
                    hasPremiumChanges,
                    shouldUploadAvatar)
        } else {
            finish()
        }
    }

    /**
     * Example: a premium badge is selected and profile decor is not ENABLED, so hasPremiumChanges
     * is true and the dialog offers a subscription or free-only saving; when decor is ENABLED,
     * saving starts directly.
     */
    override fun applyClicked() {
        if (hasPremiumChanges && paidFeatures.profileDecor.status !== PaidFeatureStatus.ENABLED) {
            view?.showApplyChangesDialog(shouldUploadAvatar, hasFreeBadgeChanges)
        } else {
            saveNextChangeOrFinish()
        }
    }

    override fun applyAllChangesClicked() {
        openPayPopup(SubscriptionAction.SUBSCRIBE)
    }

    /**
     * Premium edits are reverted first, so the save chain only sees the avatar and free shape or
     * badge changes.
     */
    override fun applyFreeChangesClicked() {
        resetPremiumChanges()
        saveNextChangeOrFinish()
    }

    /**
     * Saving resumes only when decor is now ENABLED and the popup came from
     * applyAllChangesClicked; RESUBSCRIBE and CHANGE_PLAN do nothing here.
     */
    override fun subscriptionPurchasedSuccesfully() {
        if (paidFeatures.profileDecor.status === PaidFeatureStatus.ENABLED) {
            when (lastSubscriptionAction) {
                SubscriptionAction.SUBSCRIBE -> saveNextChangeOrFinish()
                else -> { }
            }
        }
    }

    override fun premiumTabSelected(tab: ProfileDecorFragment.Tab) {
        try {
            sendOpenPremiumTabAnalytics(tab)
        } catch (ex: Throwable) {
            // Paid features might not be loaded yet.
            selectedPremiumTab = tab
        }
    }

    /**
     * The close is stored both in memory and in preferences, and the banner is then evaluated
     * again.
     */
    override fun bannerCloseClicked() {
        restoreBannerClosed = true
        appPreferences.setRestoreBannerClosed(FeatureName.PROFILE_DECOR)
        showOrHideRestoreSubBanner()
    }

    /**
     * The analytics params are Base64-encoded into preferences before the popup opens; a trial
     * subscription uses the restore_trial scenario.
     */
    override fun restoreSubClicked() {
        val promoScenario = if (paidFeatures.activeSub?.isTrial == true) "restore_trial" else "restore"
        val params = "{\"promo_channel\": \"client\", \"promo_scenario\": \"$promoScenario\"}"
        appPreferences.setDeepLinkAnalyticsParams(String(Base64.encode(params.toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8))
        openPayPopup(SubscriptionAction.RESUBSCRIBE)
    }

    override fun changePlanClicked() {
        val params = "{\"promo_channel\": \"client\", \"promo_scenario\": \"restore\"}"
        appPreferences.setDeepLinkAnalyticsParams(String(Base64.encode(params.toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8))
        openPayPopup(SubscriptionAction.CHANGE_PLAN)
    }

    private fun finish() {
        view?.finish()
    }

    /**
     * Order: avatar, then shape and badge together, then background change, then background reset.
     * Each step's success callback calls back here, so an avatar plus a new badge means upload,
     * then saveProfileDecor, then finish. A failure stops the chain but leaves the edits in place,
     * so apply can retry.
     */
    private fun saveNextChangeOrFinish() {
        if (isSavingChangesInProgress) {
            return
        }
        when {
            shouldUploadAvatar -> uploadAvatar()
            shouldSaveShape || shouldSaveBadge -> saveProfileDecor()
            shouldChangeBackground -> changeBackground()
            shouldResetBackground -> resetBackground()
            else -> {
                if (isOpenedFromLink) {
                    view?.openUserProfileScreen(profile)
                }
                finish()
            }
        }
    }

    /**
     * avatarImageFile is non-null here because this runs only when shouldUploadAvatar is true.
     */
    private fun uploadAvatar() {
        setSavingChangesInProgress(true)
        uploadAvatarUseCase.setImage(avatarImageFile!!)
        uploadAvatarUseCase.executeBy({
            setSavingChangesInProgress(false)
            profile = it
            avatarImageFile = null
            saveNextChangeOrFinish()
        }, {
            setSavingChangesInProgress(false)
        })
    }

    /**
     * Shape and badge are sent in one call; null ids are passed when nothing is selected.
     */
    private fun saveProfileDecor() {
        setSavingChangesInProgress(true)
        saveProfileDecorUseCase.init(selectedShape?.id, selectedBadge?.id)
        saveProfileDecorUseCase.executeBy({
            setSavingChangesInProgress(false)
            profile = it
            avatarImageFile = null
            saveNextChangeOrFinish()
        }, {
            setSavingChangesInProgress(false)
        })
    }

    /**
     * On success the overlay takes the saved color and the file is cleared, so
     * shouldChangeBackground turns false and the chain moves on instead of repeating.
     */
    private fun changeBackground() {
        setSavingChangesInProgress(true)
        changeProfileBackgroundUseCase.init(backgroundImageFile, backgroundOverlayColor)
        changeProfileBackgroundUseCase.executeBy({
            setSavingChangesInProgress(false)
            profile = it
            backgroundImageFile = null
            backgroundOverlayColor = profile.backgroundColor
            updateProfileBackground()
            updateOverlayColor()
            saveNextChangeOrFinish()
        }, {
            setSavingChangesInProgress(false)
        })
    }

    /**
     * On success the local background state is cleared to match a reset, and the view shows the
     * avatar-based background again.
     */
    private fun resetBackground() {
        setSavingChangesInProgress(true)
        resetProfileBackgroundUseCase.executeBy({
            setSavingChangesInProgress(false)
            profile = it
            backgroundImageFile = null
            backgroundOverlayColor = Color.TRANSPARENT
            updateProfileBackground()
            updateOverlayColor()
            saveNextChangeOrFinish()
        }, {
            setSavingChangesInProgress(false)
        })
    }

    /**
     * Null updates are ignored. DISABLED profile decor closes the screen. Otherwise the features
     * are stored, any deferred tab event is sent, and the banner is evaluated again.
     */
    internal fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures?) {
        if (paidFeatures == null) return

        if (paidFeatures.profileDecor.status === PaidFeatureStatus.DISABLED) {
            finish()
        } else {
            this.paidFeatures = paidFeatures
            selectedPremiumTab?.let { sendOpenPremiumTabAnalytics(it) }
            selectedPremiumTab = null
            showOrHideRestoreSubBanner()
        }
    }

    /**
     * Each load, retries included, first shows Loading; on success the selected shape and badge
     * are pushed again together with the loaded data.
     */
    private fun loadProfileDecorData() {
        decorDataState = ProfileDecorDataState.Loading
        updateDecorDataState()
        getProfileDecorDataUseCase.executeBy({
            decorDataState = ProfileDecorDataState.Loaded(it)
            updateDecorDataState()
            updateSelectedShape()
            updateSelectedBadge()
        }, {
            decorDataState = ProfileDecorDataState.Error
            updateDecorDataState()
        })
    }

    private fun sendPaymentAnalytics(action: String, params: Map<String, String>) {
        sendAnalyticsUseCase.init("product_payment", "payment_action", action, params)
        sendAnalyticsUseCase.executeSilently()
    }

    /**
     * Sends nothing when decor is ENABLED. The tab name is lowercased with Locale.US, so a tab
     * named BADGES is sent as "badges" on any device locale.
     */
    private fun sendOpenPremiumTabAnalytics(tab: ProfileDecorFragment.Tab) {
        if (paidFeatures.profileDecor.status !== PaidFeatureStatus.ENABLED) {
            val tabString = tab.toString().lowercase(Locale.US)
            sendPaymentAnalytics("open_customize_profile_premium_tab",
                    mapOf(Pair("tab", tabString)))
        }
    }

    /**
     * Premium shape or badge selections go back to the saved ones and free ones stay. Background
     * edits are always reverted, since hasPremiumChanges counts every background change as
     * premium.
     */
    private fun resetPremiumChanges() {
        if (selectedBadge?.isPremium == true) {
            selectedBadge = profile.badge
            updateSelectedBadge()
        }
        if (selectedShape?.isPremium == true) {
            selectedShape = profile.shape
            updateSelectedShape()
        }
        backgroundImageFile = null
        backgroundOverlayColor = profile.backgroundColor
        updateProfileBackground()
        updateOverlayColor()
    }

    /**
     * Priority: a picked background file; then, if there is no saved image or the overlay is
     * TRANSPARENT, the avatar (a picked file before the profile's small avatar); otherwise the
     * saved background image.
     */
    private fun updateProfileBackground() {
        when {
            backgroundImageFile != null -> view?.setProfileBackground(backgroundImageFile!!.toURI().toString())
            profile.backgroundImage == null || backgroundOverlayColor == Color.TRANSPARENT -> {
                if (avatarImageFile == null) {
                    view?.setProfileBackgroundFromAvatar(profile.avatarSmall)
                } else {
                    view?.setProfileBackgroundFromAvatar(Uri.fromFile(avatarImageFile).toString())
                }
            }
            else -> view?.setProfileBackground(profile.backgroundImage!!)
        }
    }

    private fun updateOverlayColor() {
        view?.setProfileBackgroundColor(backgroundOverlayColor)
    }

    /**
     * A picked avatar file is previewed before upload; otherwise the profile's avatar is used.
     * Both are drawn with the pending shape.
     */
    private fun updateAvatar() {
        if (avatarImageFile == null) {
            view?.setAvatarFromUser(profile, selectedShape)
        } else {
            view?.setAvatarFromFile(avatarImageFile!!, selectedShape)
        }
    }

    /**
     * The HTML popup is used only when paidFeatures asks for it and the takeoff status lacks
     * HTML_POS_ONBOARDING_ONLY. The pending shape, badge and avatar are passed for preview.
     */
    private fun openPayPopup(action: SubscriptionAction) {
        lastSubscriptionAction = action
        view?.openPayPopupActivity(
                paidFeatures.isHtmlPopup && !takeoffStatus.containsAbGroup(AbTestGroup.HTML_POS_ONBOARDING_ONLY),
                action,
                selectedShape?.id,
                selectedBadge?.getLargeBadgeUrl(false),
                avatarImageFile?.toURI()?.toString())
    }

    /**
     * A non-null model shows the banner and null hides it. The view gets a copy of the active
     * subscription, and only when that subscription is cancelled.
     */
    private fun showOrHideRestoreSubBanner() {
        val model = paidFeatures.activeSub?.run { copy() }
                ?.takeIf {
                    // Seconds until expiry; this is negative once the subscription has expired,
                    // which also counts as under seven days.
                    val closingTimeNow = ((it.expire.toMillis(false) - System.currentTimeMillis()) / 1000).toInt()

                    // && binds tighter than ||. Example: expiry is 3 days away (259200 s < 604800)
                    // and the banner was not closed in this session, so it shows even if it was
                    // closed before; after a close in this session both terms are false.
                    return@takeIf it.isCancelled
                            && (closingTimeNow < 7 * 24 * 60 * 60 && !restoreBannerClosed
                                || !appPreferences.isRestoreBannerClosed(FeatureName.PROFILE_DECOR))
                }

        if (model != null && !restoreBannerShown) {
            val promoScenario = if (paidFeatures.activeSub?.isTrial == true) "restore_trial" else "restore"
            sendRestoreSubAnalytics("open_pre_popup",
                    mapOf("promo_channel" to "client", "promo_scenario" to promoScenario))
            restoreBannerShown = true
        }
        view?.showRestoreSubBanner(model)
    }

    /**
     * Every event carries scenario=profile_decor; a caller key with the same name overwrites it.
     */
    private fun sendRestoreSubAnalytics(action: String, params: Map<String, String>?) {
        val allParams: MutableMap<String, String> = mutableMapOf("scenario" to "profile_decor")
        if (params != null) allParams.putAll(params)
        sendAnalyticsUseCase.init("product_payment", "payment_action", action, allParams)
        sendAnalyticsUseCase.executeSilently()
    }

    private fun updateSelectedShape() = view?.setSelectedShape(selectedShape)

    private fun updateSelectedBadge() = view?.setSelectedBadge(selectedBadge)

    private fun updateDecorDataState() = view?.changeDecorDataState(decorDataState)

    private fun updateApplyState() = view?.changeApplyAvailability(hasChanges)

    private val shouldUploadAvatar: Boolean
        get() = avatarImageFile != null

    private val shouldSaveShape: Boolean
        get() = profile.shape?.id != selectedShape?.id

    private val shouldSaveBadge: Boolean
        get() = profile.badge?.id != selectedBadge?.id

    /**
     * True when a background image was picked, or when the overlay differs from the saved color
     * and is not TRANSPARENT.
     */
    private val shouldChangeBackground: Boolean
        get() = backgroundImageFile != null
                || profile.backgroundColor != backgroundOverlayColor
                    && backgroundOverlayColor != Color.TRANSPARENT

    /**
     * A reset is pending when the saved color is non-transparent and the pending overlay is
     * TRANSPARENT.
     */
    private val shouldResetBackground: Boolean
        get() = profile.backgroundColor != Color.TRANSPARENT
                && backgroundOverlayColor == Color.TRANSPARENT

    private val hasChanges: Boolean
        get() = shouldUploadAvatar || shouldSaveShape || shouldSaveBadge ||
                shouldChangeBackground || shouldResetBackground

    /**
     * Any background change is premium; shape and badge changes count only when they are changed
     * and the new choice is premium.
     */
    private val hasPremiumChanges: Boolean
        get() = shouldChangeBackground || shouldResetBackground
                || shouldSaveShape && selectedShape?.isPremium == true
                || shouldSaveBadge && selectedBadge?.isPremium == true

    /**
     * Passed to the apply dialog; true for a change to a free badge or to no badge.
     */
    private val hasFreeBadgeChanges: Boolean
        get() = shouldSaveBadge && selectedBadge?.isPremium != true

    override fun onResume() {}

    // The profile shown here is a preview of the decor; its grid taps open nothing.
    override fun onClubsClick() {}
    override fun onFavedClick() {}
    override fun onFavesClick() {}
    override fun onCopyUserIdClick() {}
    override fun onTopicsClick() {}
    override fun onWishedGiftClick(gift: Gift) {}
    override fun onUserGiftClick(userGift: UserGift) {}

    companion object
}
