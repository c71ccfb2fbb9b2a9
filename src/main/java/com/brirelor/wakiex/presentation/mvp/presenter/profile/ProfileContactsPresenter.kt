/*
 * Drives the linked-accounts settings screen: on the first attach it loads the locally stored
 * profile, subscribes to profile update events and registers the screen with navigation, then
 * hands the profile to the view on every attach and every update. Clicks mostly open view dialogs
 * or screens, and confirmed actions run use cases to request a phone code, delete a contact, link
 * a social account or sign devices out. When a contact is deleted, or when linking a social
 * account fails, the matching Facebook or Google session is also logged out locally. onDestroy
 * undoes the subscription and the screen registration made on the first attach.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.profile

import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.foundation.StringGenerator
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.UnAuthAllDevicesUseCase
import com.brirelor.wakiex.domain.interactor.users.DeleteProfileContactUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.UpdateProfileSocialContactUseCase
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType.APPLE
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType.EMAIL
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType.FACEBOOK
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType.GOOGLE
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType.PHONE
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileContactsContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

class ProfileContactsPresenter(
        private val gson: Gson,
        private val navigationManager: INavigationManager,
        private val wsMessageHandler: WsMessageHandler,
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val updateProfileSocialContactUseCase: UpdateProfileSocialContactUseCase,
        private val deleteProfileContactUseCase: DeleteProfileContactUseCase,
        private val requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
        private val unAuthAllDevicesUseCase: UnAuthAllDevicesUseCase,
        private val getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase
) : MvpPresenter<ProfileContactsContract.IProfileContactsView>(), ProfileContactsContract.IProfileContactsPresenter {

    /**
     * Set only inside getLocalProfileUseCase's callback; reading it before that callback has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var profile: Profile

    /**
     * Generated once per presenter; passed as both key arguments to addScreen and later to
     * removeScreen, so both calls refer to the same entry.
     */
    private val screenKey = StringGenerator(12).nextString()
    /**
     * Keeps loading, subscribing and screen registration to the first attach; later attaches only
     * redraw.
     */
    private var firstStart = true

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            // The callback's nullable result is forced non-null, so a missing local profile throws
            // here.
            getLocalProfileUseCase.executeBy { profile = it!! }
            getProfileUpdatedEventsUseCase.executeBy(::onProfileUpdatedEvent)
            navigationManager.addScreen(screenKey, screenKey, "settings_linked_accounts")
        }
        // Runs on every attach, so a recreated view receives the current contacts again.
        view?.contactsChanged(profile)
    }

    override fun onDestroy() {
        getProfileUpdatedEventsUseCase.unsubscribe()
        navigationManager.removeScreen(screenKey)
    }

    override fun confirmPhoneClicked() {
        view?.showPhoneConfirmationDialog()
    }

    override fun editPhoneClicked() {
        view?.openEditPhoneScreen()
    }

    override fun editEmailClicked() {
        view?.openEditEmailScreen()
    }

    /**
     * Phone and email open add screens; the social types start the view's connect flow, and tokens
     * later passed to the *TokenReceived methods are linked through updateSocialContact.
     */
    override fun addContactClicked(contactType: ProfileContactType) {
        when (contactType) {
            PHONE -> view?.openAddPhoneScreen()
            EMAIL -> view?.openAddEmailScreen()
            FACEBOOK -> view?.connectFacebook()
            GOOGLE -> view?.connectGoogle()
            APPLE -> view?.connectApple()
        }
    }

    override fun deleteContactClicked(contactType: ProfileContactType) {
        view?.showDeleteContactDialog(contactType)
    }

    override fun phoneConfirmationOkClicked() {
        // Requires the profile to hold a phone contact, or the !! throws; the same phone value
        // goes into the code request and, on success, to the confirmation screen along with the
        // result.
        val phone = profile.findContact(PHONE)!!.value
        requestCodeByPhoneUseCase.init(phone, true, false)
        requestCodeByPhoneUseCase.executeBy({
            view?.openPhoneConfirmationScreen(phone, it)
        }, { })
    }

    override fun deleteContact(contactType: ProfileContactType) {
        deleteProfileContactUseCase.init(contactType)
        // After a successful delete, logoutSocial clears any local provider session for that type;
        // errors are ignored.
        deleteProfileContactUseCase.executeBy({ logoutSocial(contactType) }, { })
    }

    override fun fbTokenReceived(token: String) {
        updateSocialContact(FACEBOOK, token)
    }

    override fun googleTokenReceived(token: String) {
        updateSocialContact(GOOGLE, token)
    }

    override fun appleTokenReceived(token: String) {
        updateSocialContact(APPLE, token)
    }

    override fun socialAuthError(message: String?) {
        view?.showSocialAuthError(message)
    }

    override fun unAuthClicked() {
        view?.showUnAuthAllDevicesDialog()
    }

    override fun unAuthAllClicked() {
        unAuthAllDevicesUseCase.init(isIncludeCurrent = true)
        // On success the pending websocket request queue is cleared before the view restarts its
        // connection and opens the auth screen.
        unAuthAllDevicesUseCase.executeBy({
            wsMessageHandler.clearRequestsQueue()
            view?.restartWsConnection()

            view?.openAuthScreen()
        }, { })
    }

    override fun unAuthExceptCurrentClicked() {
        unAuthAllDevicesUseCase.init(isIncludeCurrent = false)
        // Excludes the current device; success and error are both ignored, so this screen stays as
        // it is.
        unAuthAllDevicesUseCase.executeBy({ }, { })
    }

    /**
     * Merges the event JSON into the existing profile object in place, then redraws from it.
     */
    private fun onProfileUpdatedEvent(event: JsonObject) {
        profile.populateFromJson(event, gson)
        view?.contactsChanged(profile)
    }

    private fun updateSocialContact(contactType: ProfileContactType, token: String, code: String? = null) {
        with(updateProfileSocialContactUseCase) {
            // code defaults to null and is passed as accessToken, since all three callers omit it.
            init(type = contactType, serviceToken = token, accessToken = code)
            // Success does nothing here; on failure the provider session is logged out.
            executeBy({ }, { logoutSocial(contactType) })
        }
    }

    /**
     * Facebook is logged out through LoginManager and its current AccessToken is cleared; Google
     * is delegated to the view; other types need nothing.
     */
    private fun logoutSocial(contactType: ProfileContactType) {
        when (contactType) {
            FACEBOOK -> {
                LoginManager.getInstance().logOut()
                AccessToken.setCurrentAccessToken(null)
            }
            GOOGLE -> {
                view?.logoutGoogle()
            }
            else -> {
            }
        }
    }

}
