/*
 * Declares the sign-in and session contract. It covers login through several providers or a saved
 * token, sign-up, phone and email code requests, the takeoff step and its status, logout and data
 * clearing. It also covers connection-state streams and the integrity and agreement checks. Every
 * call returns an rx Observable.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.AgreementStatus
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.CallTutorial
import com.brirelor.wakiex.domain.model.OneTimeTokenResponse
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.connection.ConnectionState
import com.brirelor.wakiex.domain.model.event.CheckIntegrityEvent
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import rx.Observable

interface IAuthRepository {
    fun loginViaSavedToken(token: String): Observable<AuthResponse>
    fun loginViaEmail(email: String, token: String, utm: String?): Observable<AuthResponse>
    fun loginViaFacebook(token: String, utm: String?): Observable<AuthResponse>
    fun loginViaPhone(phoneNumber: String, code: String, utm: String?): Observable<AuthResponse>
    fun loginViaGoogle(token: String, utm: String?, ownerCode: String?): Observable<AuthResponse>
    fun loginViaApple(token: String, ownerCode: String?, nickname: String?): Observable<AuthResponse>
    fun loginViaWeb2Wave(token: String): Observable<AuthResponse>
    /**
     * The two signUp overloads differ only by an added login and password pair; both take an
     * optional ownerCode.
     */
    fun signUp(userData: SignUpUserData, ownerCode: String?): Observable<AuthResponse>
    fun signUp(userData: SignUpUserData, login: String, password: String, ownerCode: String?): Observable<AuthResponse>
    fun gatCallTutorial(): Observable<CallTutorial>
    fun requestCodeByPhone(phoneNumber: String, hasSmsPermission: Boolean, isRepeat: Boolean): Observable<String>
    fun requestCallByPhone(phoneNumber: String): Observable<String>
    fun requestCodeByEmail(email: String, isRepeat: Boolean): Observable<String>
    /**
     * isBackground defaults to false, so Kotlin callers may omit it; token may be null.
     */
    fun takeoff(isConnectionEstablished: Boolean, token: String?, isBackground: Boolean = false): Observable<TakeoffStatus>
    fun getTakeoffUpdates(): Observable<TakeoffStatus>
    fun getTakeoffStatus(): Observable<TakeoffStatus>
    fun getTokenByOneTimeToken(ontTimeToken: String): Observable<OneTimeTokenResponse>
    fun removeSavedAuthToken(authToken: String): Observable<Void>
    fun clearUserData(): Observable<Void>
    fun logout(notify: Boolean): Observable<Void>

    fun getCannySsoToken(): Observable<String>

    fun unAuthAllDevices(isError: Boolean): Observable<Void>

    /**
     * This stream emits Unit values, while the Void Observables in this file can only emit null,
     * because Void has no instance.
     */
    fun getWsConnectionFailures(): Observable<Unit>
    fun getConnectionErrorCodes(): Observable<Int>
    fun getConnectionStateUpdates(): Observable<ConnectionState>

    /**
     * Both token and errorMessage are nullable, so one call can carry a token, an error message or
     * both.
     */
    fun sendIntegrityToken(token: String?, errorMessage: String?): Observable<Void>

    fun getCheckIntegrityEvents(): Observable<CheckIntegrityEvent>

    fun getAuthAgreement(): Observable<AgreementStatus>

    fun updateAuthAgreement(isAccepted: Boolean): Observable<Void>
}
