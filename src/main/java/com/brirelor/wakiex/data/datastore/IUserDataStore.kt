/*
 * Declares the reactive contract for users and the user's own profile: fetching users and the
 * profile, profile and mention event streams, blocking, direct call status, sign-up, profile and
 * contact edits, background and decor, location, push token, dark mode, bans and restore. Most
 * writes complete with Observable<Void>, while avatar upload, background changes and decor return
 * a Profile, and sign-up returns an AuthTokenResponse.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.topic.OnboardingTopic
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.data.model.DirectCallStatusResponse
import com.brirelor.wakiex.domain.model.DarkModeState
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.SignSettings
import com.brirelor.wakiex.domain.model.event.DirectCallStatusUpdatedEvent
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.MentionContentType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import java.io.File
import rx.Observable

interface IUserDataStore {
    fun getUser(id: String): Observable<FullUser>
    fun getProfile(): Observable<Profile>
    /**
     * Profile updates arrive as a raw Gson JsonObject, whereas getProfile returns a typed Profile.
     */
    fun getProfileUpdatedEvents(): Observable<JsonObject>
    /**
     * Carries Void, so it is only a signal, and the mention list itself comes from
     * getUserMentions.
     */
    fun getUserMentionsOutdatedEvents(): Observable<Void>

    /**
     * cursor is nullable, while limit and direction are required.
     */
    fun getBlockedUsers(
        cursor: String?,
        limit: Int,
        direction: Direction
    ): Observable<List<UserBlock>>

    // Direct call status
    fun getDirectCallStatusForUser(id: String): Observable<DirectCallStatusResponse>
    /**
     * Per-user status comes from getDirectCallStatusForUser as a data-layer
     * DirectCallStatusResponse, whereas this stream emits a domain DirectCallStatusUpdatedEvent.
     */
    fun getDirectCallStatusUpdatedEvents(): Observable<DirectCallStatusUpdatedEvent>

    // Sign etc
    fun createUser(
        userData: SignUpUserData,
        referredBy: String?,
        deviceData: DeviceMeta,
        googleAdvertisingId: String?
    ): Observable<AuthTokenResponse>

    fun getSignSettings(): Observable<SignSettings>
    /**
     * updateProfile sends only ProfileBaseFields, while saveProfile takes a full Profile, and both
     * complete without a value.
     */
    fun updateProfile(profile: ProfileBaseFields): Observable<Void>
    /**
     * Returns a Profile after the upload, whereas skipUploadAvatar completes without one.
     */
    fun uploadAvatar(file: File): Observable<Profile>
    fun saveProfile(profile: Profile): Observable<Void>
    fun deleteProfile(): Observable<Void>
    fun blockUser(id: String): Observable<UserBlock>
    fun unblockUser(id: String): Observable<Void>
    fun skipUploadAvatar(): Observable<Void>

    /**
     * Takes a ModerationContentType and an id and returns a FullUser.
     */
    fun complaintToUser(type: ModerationContentType, id: String): Observable<FullUser>

    /**
     * There are two overloads, one taking a color alone and one taking an image File with a color.
     * Kotlin picks between them by argument list, and both return a Profile.
     */
    fun changeProfileBackgroundColor(color: Int): Observable<Profile>
    fun changeProfileBackgroundColor(file: File, color: Int): Observable<Profile>
    fun resetProfileBackground(): Observable<Profile>
    /**
     * color and pattern are nullable Strings, unlike the Int color used by the background calls.
     */
    fun saveProfileDecor(color: String?, pattern: String?): Observable<Profile>

    fun getUserMentions(): Observable<List<User>>
    fun removeUserMention(userId: String, contentType: MentionContentType): Observable<Void>
    /**
     * userIds is sent along with the query text.
     */
    fun findUserMentions(query: String, userIds: List<String>): Observable<List<User>>

    /**
     * Only contact is required, and value, contactToken, accessToken and authorizationSecret are
     * all nullable.
     */
    fun updateProfileContact(
        contact: ProfileContactType,
        value: String?,
        contactToken: String?,
        accessToken: String?,
        authorizationSecret: String?
    ): Observable<Void>

    fun deleteProfileContact(type: ProfileContactType): Observable<Void>

    /**
     * coord is a nullable DoubleArray whose length the type does not fix, and allowed is sent with
     * it.
     */
    fun sendGeolocation(allowed: Boolean, coord: DoubleArray?): Observable<Void>
    fun updatePushToken(token: String): Observable<Void>

    fun updateDarkModeState(mode: DarkModeState): Observable<Void>

    /**
     * period is a BanPeriod, and notify is a flag sent with the ban.
     */
    fun banUser(id: String, period: BanPeriod, notify: Boolean): Observable<Void>

    fun restoreProfile(): Observable<Void>

    fun getOnboardingTopic(): Observable<OnboardingTopic>
}
