/*
 * Declares the authentication contract. It covers streams for socket failures, connection state,
 * error codes and integrity checks. It also covers requests that obtain an auth token by device,
 * phone, email, social or one-time tokens, check codes, start a session with takeoff, and log out.
 * Most token getters yield AuthTokenResponse, while code requests yield ConfirmTokenResponse.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.data.model.ConfirmTokenResponse
import com.brirelor.wakiex.data.model.ConfirmedEmailResponse
import com.brirelor.wakiex.data.model.ConfirmedPhoneResponse
import com.brirelor.wakiex.domain.model.AgreementStatus
import com.brirelor.wakiex.domain.model.CallTutorial
import com.brirelor.wakiex.domain.model.OneTimeTokenResponse
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.TokenResponse
import com.brirelor.wakiex.domain.model.connection.ConnectionState
import com.brirelor.wakiex.domain.model.event.CheckIntegrityEvent
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta
import kotlin.Unit
import rx.Observable

interface IAuthDataStore {
    /**
     * Failures carry only kotlin.Unit, so a subscriber learns that a failure happened but not why;
     * numeric codes come from getConnectionErrorCodes.
     */
    fun getWsConnectionFailures(): Observable<Unit>

    fun getConnectionStateUpdates(): Observable<ConnectionState>

    fun getConnectionErrorCodes(): Observable<Int>

    fun getCheckIntegrityEvents(): Observable<CheckIntegrityEvent>

    fun getAuthTokenByUdid(deviceMeta: DeviceMeta): Observable<AuthTokenResponse>

    fun getTokenByOneTimeToken(token: String): Observable<OneTimeTokenResponse>

    fun getAuthTokenByWeb2WaveUserId(userId: String, deviceMeta: DeviceMeta): Observable<AuthTokenResponse>

    fun getAuthTokenByPhone(phone: String, code: String): Observable<AuthTokenResponse>

    fun getAuthTokenByEmail(email: String, password: String): Observable<AuthTokenResponse>

    /**
     * checkPhoneCode and checkEmailCode take a phone or email plus a code and return confirmation
     * responses rather than an auth token.
     */
    fun checkPhoneCode(phone: String, code: String): Observable<ConfirmedPhoneResponse>

    fun checkEmailCode(email: String, code: String): Observable<ConfirmedEmailResponse>

    fun getAuthTokenByFbToken(token: String): Observable<AuthTokenResponse>

    fun getAuthTokenByGoogleToken(token: String, referralCode: String?): Observable<AuthTokenResponse>

    fun getAuthTokenByAppleToken(appleToken: String, authCode: String?): Observable<AuthTokenResponse>

    /**
     * takeoff takes an auth token and a DeviceMeta and yields a TakeoffStatus; mccCountry and
     * registrationUrl may be null, while the three flags are required.
     */
    fun takeoff(authToken: String, isSavedToken: Boolean, mccCountry: String?, isReturnProfile: Boolean, isInvisible: Boolean, deviceMeta: DeviceMeta, registrationUrl: String?): Observable<TakeoffStatus>

    fun logout(sendRequest: Boolean): Observable<Void>

    fun unAuthAllDevices(removeFcm: Boolean): Observable<Void>

    fun requestCodeByPhone(phone: String, call: Boolean, restore: Boolean): Observable<ConfirmTokenResponse>

    fun requestCallByPhone(phone: String): Observable<ConfirmTokenResponse>

    fun gatCallTutorial(): Observable<CallTutorial>

    fun requestCodeByEmail(email: String, restore: Boolean): Observable<ConfirmTokenResponse>

    fun getCannySsoToken(): Observable<TokenResponse>

    fun getAuthAgreement(): Observable<AgreementStatus>

    fun updateAuthAgreement(agreementAccepted: Boolean): Observable<Void>

    fun removeSavedAuthToken(token: String): Observable<Void>

    /**
     * Both the integrity token and its source are nullable.
     */
    fun sendIntegrityToken(integrityToken: String?, source: String?): Observable<Void>
}
