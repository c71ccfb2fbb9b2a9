/*
 * Drives a user's profile screen. Each attach hands the view to the delegated view model. The
 * first attach also loads the local profile: with none, it opens the splash screen and closes this
 * one; otherwise it shows suggested-fave events and registers the screen with the navigation
 * manager. The privacy and fav-request handlers each set an in-progress flag and ignore taps until
 * their use case reports back. Detach and destroy release the view model, and destroy also
 * releases the navigation entry.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.profile

import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.fav.AddFavUseCase
import com.brirelor.wakiex.domain.interactor.fav.ConfirmFavRequestUseCase
import com.brirelor.wakiex.domain.interactor.fav.DeclineFavRequestUseCase
import com.brirelor.wakiex.domain.interactor.fav.GetFaveSuggestedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.profile.UserProfileContract.IUserProfilePresenter
import com.brirelor.wakiex.presentation.mvp.contract.profile.UserProfileContract.IUserProfileView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.profile.UserProfileView
import com.brirelor.wakiex.presentation.profile.UserProfileViewModel

/**
 * Presenter of a user's profile screen; the profile content itself is handled by the
 * delegated [UserProfileViewModel].
 */
class UserProfilePresenter(
    private val getLocalProfileUseCase: GetLocalProfileUseCase,
    private val saveProfileUseCase: SaveProfileUseCase,
    private val confirmFavRequestUseCase: ConfirmFavRequestUseCase,
    private val declineFavRequestUseCase: DeclineFavRequestUseCase,
    private val addFavUseCase: AddFavUseCase,
    private val getFaveSuggestedEventsUseCase: GetFaveSuggestedEventsUseCase,
    private val navigationManager: INavigationManager,
    private val userProfileViewModel: UserProfileViewModel,
    private val userId: String,
    user: User?,
    private val suggestedFaveTrigger: String?
) : MvpPresenter<IUserProfileView>(), IUserProfilePresenter, UserProfileViewModel by userProfileViewModel {

    /**
     * Assigned only in the local-profile callback, so reading it before that callback runs, as
     * onChangeProfilePrivacyClick does, throws like any unset lateinit property.
     */
    private lateinit var profile: Profile

    /**
     * Made once per presenter and passed twice to addScreen, then used in onDestroy to remove the
     * same entry.
     */
    private val screenKey = StringGenerator(12).nextString()

    private var user = user

    /**
     * Keeps the profile load, the suggestions subscription and the screen registration to the
     * first attach, so a reattached view does not repeat them.
     */
    private var firstStart = true

    /**
     * Set inside the onNext callback; the check below sees it only if that callback has already
     * run when executeBy returns.
     */
    private var isProfileInvalid: Boolean = false

    private var changeProfilePrivacyInProgress = false
    /**
     * Shared by decline and confirm, so a tap on one is ignored while the other is still running.
     */
    private var favRequestActionInProgress = false

    override fun onViewAttached() {
        // Throws if called while no view is attached.
        val userProfileView = view!!
        // The screen's view is also the UserProfileView the view model drives.
        userProfileViewModel.onAttach(userProfileView as UserProfileView, userId, user, suggestedFaveTrigger)

        if (firstStart) {
            firstStart = false

            getLocalProfileUseCase.executeBy(
                onNext = { localProfile: Profile? ->
                    if (localProfile == null) {
                        view?.openSplashScreen()
                        view?.finish()
                        isProfileInvalid = true
                    } else {
                        profile = localProfile
                    }
                }
            )

            // continue initialization if profile is valid
            if (!isProfileInvalid) {
                getFaveSuggestedEventsUseCase.executeBy(
                    onNext = { faveSuggestedEvent ->
                        view?.showSuggestedFaveView(faveSuggestedEvent)
                    }
                )
                // The third argument combines a fixed prefix with the viewed user's id, e.g.
                // "profile.42" for id 42.
                navigationManager.addScreen(screenKey, screenKey, "profile.${userId}")
            }
        }
    }

    override fun onViewDetached() {
        super.onViewDetached()

        // Runs after the base detach; the view model is re-attached on the next onViewAttached.
        userProfileViewModel.onDetach()
    }

    override fun onDestroy() {
        navigationManager.removeScreen(screenKey)
        getFaveSuggestedEventsUseCase.unsubscribe()

        userProfileViewModel.onDestroy()
    }

    override fun onFaveClick(event: FaveSuggestedEvent) {
        // Errors are dropped, so a failed add shows no toast and no message.
        addFavUseCase.init(event.user.id, event.trigger)
        addFavUseCase.executeBy(
            onNext = { userFav ->
                view?.showAddedToFavesToast(userFav.isRequest)
            },
            onError = {
                // Just drop it
            }
        )
    }

    override fun onUserClick(event: FaveSuggestedEvent) {
        view?.openUserProfileScreen(event)
    }

    override fun onPrivacyCancelClick() {
        view?.finish()
    }

    override fun onChangeProfilePrivacyClick() {
        // Guards against overlapping saves; the flag is cleared in both the success and error
        // callbacks.
        if (changeProfilePrivacyInProgress) return
        changeProfilePrivacyInProgress = true

        // Toggles privacy, with missing settings treated as public: isPrivate true gives false,
        // while isPrivate false or null settings give true. With null settings the copy below is
        // also null, so null settings are sent.
        val isProfilePrivate = !(profile.settings?.isPrivate ?: false)
        val settings = profile.settings?.copy(isPrivate = isProfilePrivate)
        val baseFields = ProfileBaseFields(
            settings = settings
        )
        saveProfileUseCase.init(baseFields)
        saveProfileUseCase.executeBy(
            onNext = {
                changeProfilePrivacyInProgress = false
                profile.settings?.isPrivate = isProfilePrivate
                view?.finish()
            },
            onError = {
                changeProfilePrivacyInProgress = false
            }
        )
    }

    override fun onFavDeclineClick() {
        if (favRequestActionInProgress) return
        favRequestActionInProgress = true

        declineFavRequestUseCase.init(userId)
        // A successful decline passes the new UserFav to the view model; an error passes null.
        declineFavRequestUseCase.executeBy(
            onNext = { userFav: UserFav ->
                favRequestActionInProgress = false
                userProfileViewModel.userFavChanged(userFav)
            },
            onError = {
                favRequestActionInProgress = false
                userProfileViewModel.userFavChanged(null)
            }
        )
    }

    override fun onFavConfirmClick() {
        if (favRequestActionInProgress) return
        favRequestActionInProgress = true

        confirmFavRequestUseCase.init(userId)
        // Mirrors onFavDeclineClick: the confirmed UserFav goes to the view model on success, and
        // null goes to it on error.
        confirmFavRequestUseCase.executeBy(
            onNext = { userFav ->
                favRequestActionInProgress = false
                userProfileViewModel.userFavChanged(userFav)
            },
            onError = {
                favRequestActionInProgress = false
                userProfileViewModel.userFavChanged(null)
            }
        )
    }
}
