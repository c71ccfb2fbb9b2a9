/*
 * Turns each authentication, session and integrity call into one request on a shared
 * WsMessageHandler, pairing an ApiAction with a params object and handing back the handler's
 * Observable unchanged except where noted. The code requests return a ConfirmTokenResponse, and
 * the confirm calls then take a token together with the code the user entered. Takeoff is the only
 * method that writes state: its outcome flips the canExecuteCommonRequests flag, which lives on
 * the handler, so anything sharing that handler sees it. Connection state, error codes, failures
 * and integrity checks are read straight from the handler's streams.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.AuthTokenByAppleTokenParams
import com.brirelor.wakiex.data.model.AuthTokenByEmailParams
import com.brirelor.wakiex.data.model.AuthTokenByPhoneParams
import com.brirelor.wakiex.data.model.AuthTokenBySocialTokenParams
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.data.model.ConfirmTokenCodeParams
import com.brirelor.wakiex.data.model.ConfirmTokenResponse
import com.brirelor.wakiex.data.model.ConfirmedEmailResponse
import com.brirelor.wakiex.data.model.ConfirmedPhoneResponse
import com.brirelor.wakiex.data.model.DeviceMetaParams
import com.brirelor.wakiex.data.model.EmailParams
import com.brirelor.wakiex.data.model.LogoutParams
import com.brirelor.wakiex.data.model.OneTimeTokenParams
import com.brirelor.wakiex.data.model.PhoneParams
import com.brirelor.wakiex.data.model.RequestCodeByPhoneParams
import com.brirelor.wakiex.data.model.SendIntegrityTokenParams
import com.brirelor.wakiex.data.model.TakeoffParams
import com.brirelor.wakiex.data.model.TokenParams
import com.brirelor.wakiex.data.model.UnAuthAllDevicesParams
import com.brirelor.wakiex.data.model.UpdateAgreementParams
import com.brirelor.wakiex.data.model.UserIdParams
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.model.AgreementStatus
import com.brirelor.wakiex.domain.model.CallTutorial
import com.brirelor.wakiex.domain.model.OneTimeTokenResponse
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.TokenResponse
import com.brirelor.wakiex.domain.model.connection.ConnectionState
import com.brirelor.wakiex.domain.model.event.CheckIntegrityEvent
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta
import rx.Observable

/**
 * Holds no state of its own; everything it tracks sits on the injected handler.
 */
class AuthDataStore(
        private val wsMessageHandler: WsMessageHandler
) : IAuthDataStore {

    /**
     * The email and needOnline are sent unmodified inside EmailParams, unlike phone numbers, which
     * are rewritten below.
     */
    override fun requestCodeByEmail(email: String, needOnline: Boolean): Observable<ConfirmTokenResponse> {
        return wsMessageHandler.executeRequest(ApiAction.REQUEST_EMAIL_CODE, EmailParams(email, needOnline), true)
    }

    /**
     * Every plus sign is stripped before sending, so "+44123" and "44123" produce the same
     * request; no other formatting, such as spaces or dashes, is removed.
     */
    override fun requestCodeByPhone(phone: String, needOnline: Boolean, useRightsAccess: Boolean): Observable<ConfirmTokenResponse> {
        return wsMessageHandler.executeRequest(ApiAction.REQUEST_PHONE_CODE, RequestCodeByPhoneParams(phone.replace("+", ""), needOnline, useRightsAccess), true)
    }

    override fun requestCallByPhone(phone: String): Observable<ConfirmTokenResponse> {
        return wsMessageHandler.executeRequest(ApiAction.REQUEST_PHONE_CALL, PhoneParams(phone.replace("+", "")), true)
    }

    /**
     * Email and phone confirmation share ConfirmTokenCodeParams and differ only in the action and
     * in the response type the caller receives.
     */
    override fun checkPhoneCode(token: String, code: String): Observable<ConfirmedPhoneResponse> {
        return wsMessageHandler.executeRequest(ApiAction.CONFIRM_PHONE, ConfirmTokenCodeParams(token, code), true)
    }

    override fun checkEmailCode(token: String, code: String): Observable<ConfirmedEmailResponse> {
        return wsMessageHandler.executeRequest(ApiAction.CONFIRM_EMAIL, ConfirmTokenCodeParams(token, code), true)
    }

    override fun getAuthTokenByUdid(deviceMeta: DeviceMeta): Observable<AuthTokenResponse> {
        return wsMessageHandler.executeRequest(ApiAction.AUTH_TOKEN_UDID, DeviceMetaParams(deviceMeta), true)
    }

    override fun getAuthTokenByEmail(email: String, token: String): Observable<AuthTokenResponse> {
        return wsMessageHandler.executeRequest(ApiAction.AUTH_TOKEN_EMAIL, AuthTokenByEmailParams(email, token), true)
    }

    /**
     * The phone gets the same plus stripping as when its code was requested, so both calls carry
     * the same digits for one number.
     */
    override fun getAuthTokenByPhone(phone: String, token: String): Observable<AuthTokenResponse> {
        return wsMessageHandler.executeRequest(ApiAction.AUTH_TOKEN_PHONE, AuthTokenByPhoneParams(phone.replace("+", ""), token), true)
    }

    /**
     * Facebook sign-in always sends a null previous token, while the Google and Apple variants
     * below pass the caller's prevAuthToken through, null included.
     */
    override fun getAuthTokenByFbToken(socialToken: String): Observable<AuthTokenResponse> {
        return wsMessageHandler.executeRequest(ApiAction.AUTH_TOKEN_FACEBOOK, AuthTokenBySocialTokenParams(socialToken, null), true)
    }

    override fun getAuthTokenByGoogleToken(socialToken: String, prevAuthToken: String?): Observable<AuthTokenResponse> {
        return wsMessageHandler.executeRequest(ApiAction.AUTH_TOKEN_GOOGLE, AuthTokenBySocialTokenParams(socialToken, prevAuthToken), true)
    }

    override fun getAuthTokenByAppleToken(socialToken: String, prevAuthToken: String?): Observable<AuthTokenResponse> {
        return wsMessageHandler.executeRequest(ApiAction.AUTH_TOKEN_APPLE, AuthTokenByAppleTokenParams(socialToken, prevAuthToken), true)
    }

    override fun getAuthTokenByWeb2WaveUserId(userId: String, deviceMeta: DeviceMeta): Observable<AuthTokenResponse> {
        return wsMessageHandler.executeRequest(ApiAction.AUTH_TOKEN_WEB2WAVE, UserIdParams(userId), true)
    }

    // Common requests are allowed only after a successful takeoff
    override fun takeoff(
            authToken: String,
            isSavedToken: Boolean,
            mccCountry: String?,
            isReturnProfile: Boolean,
            isInvisible: Boolean,
            deviceMeta: DeviceMeta,
            registrationUrl: String?
    ): Observable<TakeoffStatus> {
        // The explicit type arguments pin the handler's generic call here, since the chained
        // operators keep the expected return type from reaching it. Each emitted status sets the
        // common-request flag to true and an error sets it to false. A stream that completes
        // without an item leaves the flag unchanged.
        return wsMessageHandler.executeRequest<TakeoffParams, TakeoffStatus>(ApiAction.AUTH_LOGIN, TakeoffParams(
                authToken, isSavedToken, mccCountry, isReturnProfile, true, isInvisible, deviceMeta, registrationUrl
        ), true)
                .doOnError { setCanExecuteCommonRequests(false) }
                .doOnNext { setCanExecuteCommonRequests(true) }
    }

    override fun getAuthAgreement(): Observable<AgreementStatus> {
        // An empty Object is sent as the params body for requests that carry no fields.
        return wsMessageHandler.executeRequest(ApiAction.GET_AUTH_AGREEMENT, Object(), true)
    }

    override fun updateAuthAgreement(isAccepted: Boolean): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.UPDATE_AUTH_AGREEMENT, UpdateAgreementParams(isAccepted), true)
    }

    override fun getTokenByOneTimeToken(onetimeToken: String): Observable<OneTimeTokenResponse> {
        return wsMessageHandler.executeRequest(ApiAction.AUTH_TOKEN_ONETIME, OneTimeTokenParams(onetimeToken), true)
    }

    override fun getCannySsoToken(): Observable<TokenResponse> {
        // Unlike most calls here, this one omits the third argument to executeRequest, so whatever
        // the handler uses when that argument is left out applies. The call-tutorial, logout and
        // unAuthAllDevices requests do the same.
        return wsMessageHandler.executeRequest(ApiAction.GET_CANNY_SSO_TOKEN, Object())
    }

    override fun gatCallTutorial(): Observable<CallTutorial> {
        return wsMessageHandler.executeRequest(ApiAction.GET_CALLS_TUTORIAL, Object())
    }

    override fun sendIntegrityToken(token: String?, error: String?): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.SEND_INTEGRITY_TOKEN, SendIntegrityTokenParams(token, error), true)
    }

    override fun logout(shouldDropGoogle: Boolean): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.AUTH_LOGOUT, LogoutParams(shouldDropGoogle))
    }

    override fun unAuthAllDevices(shouldNotDropCurrent: Boolean): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.UNAUTH_ALL, UnAuthAllDevicesParams(shouldNotDropCurrent))
    }

    override fun removeSavedAuthToken(token: String): Observable<Void> {
        return wsMessageHandler.executeRequest(ApiAction.REMOVE_SAVED_TOKEN, TokenParams(token), true)
    }

    /**
     * This has no override, so it is not part of IAuthDataStore. Takeoff calls it, and outside
     * callers holding the concrete class can also set the shared flag directly.
     */
    fun setCanExecuteCommonRequests(canExecuteCommonRequests: Boolean) {
        wsMessageHandler.canExecuteCommonRequests = canExecuteCommonRequests
    }

    /**
     * These three getters return the handler's streams as they are, so subscribers get whatever
     * replay or sharing behaviour the handler provides.
     */
    override fun getConnectionStateUpdates(): Observable<ConnectionState> {
        return wsMessageHandler.connectionStatusUpdates
    }

    override fun getConnectionErrorCodes(): Observable<Int> {
        return wsMessageHandler.connectionErrorCodes
    }

    override fun getWsConnectionFailures(): Observable<Unit> {
        return wsMessageHandler.observeConnectionFailures()
    }

    /**
     * Only events whose action is CHECK_INTEGRITY pass the filter, and their content is then cast.
     * Content of any other type would throw inside map and end the stream with that error.
     */
    override fun getCheckIntegrityEvents(): Observable<CheckIntegrityEvent> {
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.CHECK_INTEGRITY }
                .map { it.content as CheckIntegrityEvent }
    }
}
