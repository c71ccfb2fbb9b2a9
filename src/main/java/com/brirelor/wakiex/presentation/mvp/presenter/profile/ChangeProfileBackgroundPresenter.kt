/*
 * Lets the user preview a new profile background and apply it, using either a chosen image file or
 * the stored background, with an overlay color on top. The apply step is gated by a paid feature.
 * Each attach reloads the local profile. On first start it also subscribes to paid-feature
 * updates; on later attaches it replays the cached feature state and gifts to the new view. Each
 * resume reloads the profile and the gift list. Applying runs the change use case, guarded by
 * avatarUploading, and closes the view on success.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.profile

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftListUseCase
import com.brirelor.wakiex.domain.interactor.users.ChangeProfileBackgroundUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.profile.ChangeProfileBackgroundContract.IChangeProfileBackgroundPresenter
import com.brirelor.wakiex.presentation.mvp.contract.profile.ChangeProfileBackgroundContract.IChangeProfileBackgroundView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

import java.io.File

import rx.Subscription

class ChangeProfileBackgroundPresenter(
    private val getLocalProfileUseCase: GetLocalProfileUseCase,
    private val changeProfileBackgroundUseCase: ChangeProfileBackgroundUseCase,
    private val getUserGiftListUseCase: GetUserGiftListUseCase,
    private val paidFeaturesManager: IPaidFeaturesManager,
    navigationManager: INavigationManager,
    private val imageFile: File?
) : MvpPresenter<IChangeProfileBackgroundView>(), IChangeProfileBackgroundPresenter {

    private lateinit var profile: Profile
    /**
     * Set from profile.backgroundColor whenever a newly attached view is initialised, changed by
     * overlayColorChanged, and passed to the change use case.
     */
    private var overlayColor = 0
    private var viewInitialized = false
    private var firstStart = true
    /**
     * Set when the local profile comes back null and never cleared afterwards, so later resumes
     * skip all loading.
     */
    private var isProfileInvalid = false

    private var userGiftsInfo: UserGiftsInfo? = null

    /**
     * True while a background change is running. It blocks repeated applies and restores the
     * progress indicator when a view reattaches.
     */
    private var avatarUploading = false

    private lateinit var paidFeatures: PaidFeatures
    private var paidFeaturesSubscription: Subscription? = null

    init {
        // The generated key is not kept
        StringGenerator(12).nextString()
    }

    override fun onViewAttached() {
        view?.showProgress(avatarUploading)

        // Clearing this makes the next profile delivery call init on the new view and reset
        // overlayColor to the stored color.
        viewInitialized = false

        loadLocalProfile()
        if (isProfileInvalid) {
            return
        }

        if (firstStart) {
            firstStart = false

            val observable = paidFeaturesManager.observePaidFeatures()
            paidFeaturesSubscription = observable.subscribe { paidFeatures -> onPaidFeaturesUpdated(paidFeatures) }
        } else {
            // This relies on onPaidFeaturesUpdated having already stored a value in the lateinit
            // paidFeatures.
            view?.setGiftsEnabled(paidFeatures.personalGifts.status != PaidFeatureStatus.DISABLED)
            userGiftsInfo?.let { view?.setUserGifts(it) }
        }
    }

    override fun onResume() {
        if (isProfileInvalid) {
            return
        }

        loadLocalProfile()
        // loadUserGifts reads profile.id, so it needs a profile that changeProfile has already
        // stored.
        loadUserGifts()
    }

    override fun onDestroy() {
        paidFeaturesSubscription?.unsubscribe()
    }

    override fun overlayColorChanged(overlayColor: Int) {
        this.overlayColor = overlayColor
    }

    override fun cancelClicked() {
        view?.finish()
    }

    override fun applyClicked() {
        if (avatarUploading) return

        // If the custom background feature is not enabled, the pay popup opens instead. After a
        // purchase, subscriptionPurchasedSuccesfully tries the change again.
        if (paidFeatures.customBackground.status == PaidFeatureStatus.ENABLED)
            changeBackground()
        else
            view?.openPayPopupActivity()
    }

    override fun subscriptionPurchasedSuccesfully() {
        if (paidFeatures.customBackground.status == PaidFeatureStatus.ENABLED)
            changeBackground()
    }

    override fun onUserGiftClick(userGift: UserGift) {
        // do nothing
    }

    override fun onFavesClick() {
        // do nothing
    }

    override fun onTopicsClick() {
        // do nothing
    }

    override fun onClubsClick() {
        // do nothing
    }

    override fun onCopyUserIdClick() {
        // do nothing
    }

    override fun onWishedGiftClick(gift: Gift) {
        // do nothing
    }

    override fun onFavedClick() {
        // do nothing
    }

    /**
     * Called with the locally stored profile.
     */
    private fun changeProfile(profile: Profile?) {
        if (profile == null) {
            isProfileInvalid = true
            return
        }

        this.profile = profile

        // Runs once for each attached view, so later profile reloads don't reset the user's chosen
        // overlay color.
        if (!viewInitialized) {
            overlayColor = profile.backgroundColor

            view?.init(profile.roles!!, true, false)
            viewInitialized = true
        }

        view?.setProfile(profile)

        // A chosen image file takes priority over the stored background and is shown through its
        // file URI.
        if (imageFile == null)
            view?.setProfileBackground(profile.backgroundImage!!)
        else
            view?.setProfileBackground(imageFile.toURI().toString())

        view?.setProfileBackgroundColor(overlayColor)
    }

    private fun loadLocalProfile() {
        getLocalProfileUseCase.executeBy({ profile -> changeProfile(profile) })
    }

    private fun loadUserGifts() {
        getUserGiftListUseCase.init(profile.id)
        // Errors are ignored, which keeps the last cached userGiftsInfo for replay on reattach.
        getUserGiftListUseCase.executeBy(
            onNext = {
                userGiftsInfo = it
                view?.setUserGifts(it)
            },
            onError = {}
        )
    }

    private fun changeBackground() {
        // This check also covers subscriptionPurchasedSuccesfully, which calls here without going
        // through applyClicked's guard.
        if (avatarUploading) return

        view?.showProgress(true)
        avatarUploading = true
        changeProfileBackgroundUseCase.init(imageFile, overlayColor)
        // Both outcomes hide the progress indicator and clear the flag. Only success closes the
        // screen, so after a failure the user can apply again.
        changeProfileBackgroundUseCase.executeBy(
            onNext = {
                view?.showProgress(false)
                avatarUploading = false
                view?.finish()
            },
            onError = {
                view?.showProgress(false)
                avatarUploading = false
            }
        )
    }

    private fun onPaidFeaturesUpdated(paidFeatures: PaidFeatures?) {
        // Null updates keep the previously stored features and the view's gift state.
        if (paidFeatures == null) return

        this.paidFeatures = paidFeatures

        view?.setGiftsEnabled(paidFeatures.personalGifts.status != PaidFeatureStatus.DISABLED)
    }
}
