/*
 * Handles sign-in and session setup. It exchanges a phone or email code, a social token, a user
 * id, a saved token or the device itself for an auth token, and stores that token in the token
 * provider. Every login path stores the token first and then calls takeoff. Takeoff saves the
 * returned status, updates paid features, the saved-users list and the local profile, and
 * publishes the status on a shared subject. When takeoff fails, the error goes to the subject's
 * current subscribers and the subject is replaced. Logout and device unauthorization end in
 * clearUserData.
 */
package com.brirelor.wakiex.data.repository

import android.content.Context
import com.brirelor.wakiex.data.datastore.IAuthDataStore
import com.brirelor.wakiex.data.datastore.IUserDataStore
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.data.foundation.WsSettings
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.data.storage.IDataProvider
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider
import com.brirelor.wakiex.domain.model.AgreementStatus
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.CallTutorial
import com.brirelor.wakiex.domain.model.OneTimeTokenResponse
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.connection.ConnectionState
import com.brirelor.wakiex.domain.model.event.CheckIntegrityEvent
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.repository.IAuthRepository
import com.brirelor.wakiex.domain.repository.IFeedRepository
import com.brirelor.wakiex.domain.repository.IPaidFeaturesRepository
import rx.Observable
import rx.subjects.PublishSubject

/**
 * There are two IUserDataStore instances: the local one receives the profile returned by takeoff,
 * and the cloud one creates the account in signUpRequest.
 */
class AuthRepository(
    private val context: Context,
    private val authTokenProvider: @JvmSuppressWildcards AuthTokenProvider,
    private val localUserDataStore: @JvmSuppressWildcards IUserDataStore,
    private val authDataStore: @JvmSuppressWildcards IAuthDataStore,
    private val cloudUserDataStore: @JvmSuppressWildcards IUserDataStore,
    private val dataProvider: @JvmSuppressWildcards IDataProvider,
    private val wsSettings: @JvmSuppressWildcards WsSettings,
    private val feedRepository: @JvmSuppressWildcards IFeedRepository,
    private val paidFeaturesRepository: @JvmSuppressWildcards IPaidFeaturesRepository,
    private val savedUserTokensProvider: ISavedUserTokensProvider,
    private val deviceMeta: @JvmSuppressWildcards DeviceMeta

) : IAuthRepository {

    /**
     * A PublishSubject delivers statuses only to observers subscribed at the time of emission and
     * replays nothing. pushTakeoffError reassigns this field, so a reference taken before a
     * takeoff error stops receiving statuses afterwards.
     */
    private var takeoffSubject = PublishSubject.create<TakeoffStatus>()

    /**
     * Only the confirm token is kept from the response; the caller later passes it back as the
     * token argument of loginViaEmail, together with the emailed code.
     */
    override fun requestCodeByEmail(email: String, isRegistration: Boolean): Observable<String> {
        return authDataStore.requestCodeByEmail(email, isRegistration).map { it.confirmToken }
    }

    /**
     * Emits just the confirm token, which loginViaPhone or the code-checked signUp later needs
     * alongside the received code.
     */
    override fun requestCodeByPhone(phone: String, isRegistration: Boolean, isVoice: Boolean): Observable<String> {
        return authDataStore.requestCodeByPhone(phone, isRegistration, isVoice).map { it.confirmToken }
    }

    override fun requestCallByPhone(phone: String): Observable<String> {
        return authDataStore.requestCallByPhone(phone).map { it.confirmToken }
    }

    /**
     * Plus signs are stripped from the confirmed phone, so "+15551234" is sent as "15551234". The
     * token is saved in doOnNext before the flatMap, so takeoff sees a logged-in state and uses
     * this token instead of fetching a device token. justRegistered comes from the token response,
     * not from takeoff.
     */
    override fun loginViaPhone(token: String, code: String, registrationUrl: String?): Observable<AuthResponse> {
        return authDataStore.checkPhoneCode(token, code)
                .map { it.phone.replace("+", "") }
                .flatMap { authDataStore.getAuthTokenByPhone(it, token) }
                .doOnNext { saveAuthToken(it.authToken) }
                .flatMap { response ->
                    takeoff(false, registrationUrl).map { status ->
                        AuthResponse(takeoffStatus = status, justRegistered = response.justRegistered)
                    }
                }
    }

    /**
     * Same sequence as loginViaPhone, except the confirmed email is passed on unchanged.
     */
    override fun loginViaEmail(token: String, code: String, registrationUrl: String?): Observable<AuthResponse> {
        return authDataStore.checkEmailCode(token, code)
                .map { it.email }
                .flatMap { authDataStore.getAuthTokenByEmail(it, token) }
                .doOnNext { saveAuthToken(it.authToken) }
                .flatMap { response ->
                    takeoff(false, registrationUrl).map { status ->
                        AuthResponse(takeoffStatus = status, justRegistered = response.justRegistered)
                    }
                }
    }

    /**
     * The social token is exchanged directly for an auth token; no code check comes first.
     */
    override fun loginViaFacebook(socialToken: String, registrationUrl: String?): Observable<AuthResponse> {
        return authDataStore.getAuthTokenByFbToken(socialToken)
                .doOnNext { saveAuthToken(it.authToken) }
                .flatMap { response ->
                    takeoff(false, registrationUrl).map { status ->
                        AuthResponse(takeoffStatus = status, justRegistered = response.justRegistered)
                    }
                }
    }

    override fun loginViaGoogle(socialToken: String, userId: String?, registrationUrl: String?): Observable<AuthResponse> {
        return authDataStore.getAuthTokenByGoogleToken(socialToken, userId)
                .doOnNext { saveAuthToken(it.authToken) }
                .flatMap { response ->
                    takeoff(false, registrationUrl).map { status ->
                        AuthResponse(takeoffStatus = status, justRegistered = response.justRegistered)
                    }
                }
    }

    override fun loginViaApple(socialToken: String, userId: String?, registrationUrl: String?): Observable<AuthResponse> {
        return authDataStore.getAuthTokenByAppleToken(socialToken, userId)
            .doOnNext { saveAuthToken(it.authToken) }
            .flatMap { response ->
                takeoff(false, registrationUrl).map { status ->
                    AuthResponse(takeoffStatus = status, justRegistered = response.justRegistered)
                }
            }
    }

    /**
     * Sends the device metadata with the user id and always calls takeoff without a registration
     * URL.
     */
    override fun loginViaWeb2Wave(userId: String): Observable<AuthResponse> {
        return authDataStore.getAuthTokenByWeb2WaveUserId(userId, deviceMeta)
                .doOnNext { saveAuthToken(it.authToken) }
                .flatMap { response ->
                    takeoff(false, null).map { status ->
                        AuthResponse(takeoffStatus = status, justRegistered = response.justRegistered)
                    }
                }
    }

    /**
     * The token is stored as soon as this method is called, before anyone subscribes. Takeoff then
     * runs as a saved-token session without forced refresh, and justRegistered is always false.
     */
    override fun loginViaSavedToken(token: String): Observable<AuthResponse> {
        saveAuthToken(token)

        return takeoff(true, null, false).map { status ->
            AuthResponse(takeoffStatus = status, justRegistered = false)
        }
    }

    override fun takeoff(isSavedToken: Boolean, registrationUrl: String?, forceRefresh: Boolean): Observable<TakeoffStatus> {
        // Logged-in branch: the stored token is sent with the SIM country and device metadata.
        if (authTokenProvider.isLoggedIn()) {
            val hasProfile = false // flag for crashlytics event
            // The status is first persisted by dataProvider, and the rest of the chain works on
            // the status that saveTakeoffStatus emits.
            return authDataStore.takeoff(authTokenProvider.get()!!, isSavedToken, wsSettings.simCountry, true, forceRefresh, deviceMeta, registrationUrl)
                    .flatMap { dataProvider.saveTakeoffStatus(it) }
                    .flatMap { status ->
                        if (!hasProfile) CrashlyticsUtils.logTakeoffProfileValid(status.profile != null)

                        // Paid features are updated only when the status carries them.
                        status.paidfeatures?.let { paidFeaturesRepository.updatePaidFeatures(it) }

                        // With a profile present, the user is refreshed in the saved-users list
                        // and written to the local store.
                        if (status.profile != null) {
                            savedUserTokensProvider.updateUser(status.profile!!)
                            // Mapping back to the status keeps the stream's type as TakeoffStatus
                            // after the profile save.
                            localUserDataStore.saveProfile(status.profile!!).map { status }
                        } else {
                            Observable.just(status)
                        }
                    }
                    .doOnNext(takeoffSubject::onNext)
                    .compose(pushTakeoffError())
                    .doOnNext {status ->
                        status.profile?.let { saveUserToken(it, authTokenProvider.get()!!) }
                    }
        } else {
            // Not logged in: a token is fetched for the device, stored, and takeoff is called
            // again without forceRefresh. The second call now takes the logged-in branch. A
            // failure fetching the device token is pushed to the subject too.
            return authDataStore.getAuthTokenByUdid(deviceMeta)
                    .compose(pushTakeoffError())
                    .doOnNext { saveAuthToken(it.authToken) }
                    .flatMap { takeoff(isSavedToken, registrationUrl) }
                    .doOnNext {status ->
                        status.profile?.let { saveUserToken(it, authTokenProvider.get()!!) }
                    }
        }
    }

    override fun getAuthAgreement(): Observable<AgreementStatus> {
        return authDataStore.getAuthAgreement()
    }

    override fun updateAuthAgreement(isAgreed: Boolean): Observable<Void> {
        return authDataStore.updateAuthAgreement(isAgreed)
    }

    /**
     * The phone from the code check is discarded; only the check's success matters. Afterwards the
     * user is saved under the current token, which requires takeoff to return a profile. A null
     * profile makes the !! throw and the stream errors.
     */
    override fun signUp(signUpUserData: SignUpUserData, confirmToken: String, code: String, registrationUrl: String?): Observable<AuthResponse> {
        return authDataStore.checkPhoneCode(confirmToken, code)
                .map { it.phone }
                .flatMap { signUpRequest(signUpUserData, confirmToken, registrationUrl) }
                .doOnNext {response ->
                    saveUserToken(response.takeoffStatus.profile!!, authTokenProvider.get()!!)
                }
    }

    /**
     * No code check happens and no confirm token is sent. The saved-users list is updated only
     * through takeoff, when a profile is present.
     */
    override fun signUp(signUpUserData: SignUpUserData, registrationUrl: String?): Observable<AuthResponse> {
        return signUpRequest(signUpUserData, null, registrationUrl)
    }

    override fun getTokenByOneTimeToken(onetimeToken: String): Observable<OneTimeTokenResponse> {
        return authDataStore.getTokenByOneTimeToken(onetimeToken)
    }

    override fun getCannySsoToken(): Observable<String> {
        return authDataStore.getCannySsoToken().map { it.token }
    }

    override fun gatCallTutorial(): Observable<CallTutorial> {
        return authDataStore.gatCallTutorial()
    }

    override fun sendIntegrityToken(integrityToken: String?, requestId: String?): Observable<Void> {
        return authDataStore.sendIntegrityToken(integrityToken, requestId)
    }

    override fun getCheckIntegrityEvents(): Observable<CheckIntegrityEvent> {
        return authDataStore.getCheckIntegrityEvents()
    }

    /**
     * Returns whichever subject is current at call time; after a takeoff error, callers must call
     * this again to follow later statuses.
     */
    override fun getTakeoffUpdates(): Observable<TakeoffStatus> {
        return takeoffSubject
    }

    override fun getConnectionStateUpdates(): Observable<ConnectionState> {
        return authDataStore.getConnectionStateUpdates()
    }

    override fun getConnectionErrorCodes(): Observable<Int> {
        return authDataStore.getConnectionErrorCodes()
    }

    override fun getWsConnectionFailures(): Observable<Unit> {
        return authDataStore.getWsConnectionFailures()
    }

    /**
     * The server logout runs first. The saved token is removed before clearUserData because that
     * call clears authTokenProvider, and the token must be read before then.
     */
    override fun logout(isRemoveSavedToken: Boolean): Observable<Void> {
        return authDataStore.logout(isRemoveSavedToken)
                .flatMap {
                    if (isRemoveSavedToken) {
                        savedUserTokensProvider.removeToken(authTokenProvider.get()!!)
                    }
                    clearUserData()
                }
    }

    /**
     * When includeCurrent is true, the saved tokens are cleared and user data is wiped after the
     * server call emits. Otherwise the server response is returned as is.
     */
    override fun unAuthAllDevices(includeCurrent: Boolean): Observable<Void> {
        return authDataStore.unAuthAllDevices(includeCurrent)
                .let {
                    if (includeCurrent) {
                        savedUserTokensProvider.clear()
                        it.flatMap { clearUserData() }
                    } else {
                        it
                    }
                }
    }

    override fun removeSavedAuthToken(token: String): Observable<Void> {
        return authDataStore.removeSavedAuthToken(token)
    }

    /**
     * Starting from just(null) delays dataProvider.clear() until subscription. The doOnNext steps
     * run only when that clear emits an item, so if it completes empty, the token and counters are
     * left untouched.
     */
    override fun clearUserData(): Observable<Void> {
        return Observable.just<Void?>(null)
                .flatMap { dataProvider.clear() }
                .doOnNext { authTokenProvider.clear() }
                .doOnNext { feedRepository.clearCounter() }
                .doOnNext { paidFeaturesRepository.resetNewGiftCounter() }
                .doOnNext { paidFeaturesRepository.resetNewGiftCounter() }
    }

    override fun getTakeoffStatus(): Observable<TakeoffStatus> {
        return dataProvider.getTakeoffStatus()
    }

    private fun saveAuthToken(token: String) {
        authTokenProvider.set(token)
    }

    /**
     * Records the user together with its token in the saved-users list that loginViaSavedToken
     * relies on.
     */
    private fun saveUserToken(user: User, token: String) {
        savedUserTokensProvider.add(user, token)
    }

    /**
     * Passes items through unchanged and acts only on errors. A PublishSubject that has received
     * onError can never emit again, so a fresh subject is installed first to let later takeoffs
     * keep publishing.
     */
    private fun <T> pushTakeoffError(): Observable.Transformer<T, T> {
        return Observable.Transformer<T, T> {
            it.doOnError { e ->
                val subject = takeoffSubject

                // recreate takeoff subject
                takeoffSubject = PublishSubject.create()

                // Observers of the old subject receive the takeoff error; the field already points
                // to the new subject.
                subject.onError(e)
            }
        }
    }

    /**
     * Creates the user through the cloud store with an optional confirm token, stores the returned
     * auth token, then runs takeoff so the response carries the new session status.
     */
    private fun signUpRequest(data: SignUpUserData, confirmToken: String?, registrationUrl: String?): Observable<AuthResponse> {
        return cloudUserDataStore.createUser(data, wsSettings.simCountry, deviceMeta, confirmToken)
                .doOnNext { saveAuthToken(it.authToken) }
                .flatMap { response ->
                    takeoff(false, registrationUrl).map { status ->
                        AuthResponse(takeoffStatus = status, justRegistered = response.justRegistered)
                    }
                }
    }
}
