/*
 * Declares the user and profile contract as RxJava 1 Observables. It covers geolocation, local and
 * cloud profile reads, profile edits, avatars and backgrounds, mentions, contacts, account
 * deletion and restore, and dark mode. It also covers user lookup, blocking, direct-call status,
 * complaints, bans, push tokens, sign settings and the onboarding topic. Event streams report
 * blocks, unblocks, call-status changes, profile updates, avatar uploads and outdated mentions.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.topic.OnboardingTopic
import com.google.gson.JsonObject
import com.brirelor.wakiex.domain.model.DarkModeState
import com.brirelor.wakiex.domain.model.SignSettings
import com.brirelor.wakiex.domain.model.event.DirectCallStatusUpdatedEvent
import com.brirelor.wakiex.domain.model.event.IdEvent
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.DirectCallStatus
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.MentionContentType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import java.io.File
import rx.Observable

interface IUserRepository {

    /**
     * location is nullable and its array length is not fixed by the signature.
     */
    fun sendGeolocation(isEnabled: Boolean, location: DoubleArray?): Observable<Void>

    /**
     * Local and cloud reads both emit Profile, so the same consumer can take either source.
     */
    fun getLocalProfile(): Observable<Profile>

    fun updateProfile(fields: ProfileBaseFields): Observable<Void>

    fun uploadAvatar(file: File): Observable<Profile>

    /**
     * file may be null. The background id is an Int here, while saveProfileDecor takes String ids.
     */
    fun changeProfileBackground(file: File?, rocketBackgroundId: Int): Observable<Profile>

    fun getCloudProfile(): Observable<Profile>

    fun resetProfileBackground(): Observable<Profile>

    fun saveProfileDecor(rocketBackgroundId: String?, cardBackgroundId: String?): Observable<Profile>

    /**
     * Mentions also have local and cloud variants with the same List<User> result.
     */
    fun getLocalUserMentions(): Observable<List<User>>

    fun getCloudUserMentions(): Observable<List<User>>

    /**
     * ignoreIds lists users to leave out of the search results.
     */
    fun findUserMentions(query: String, ignoreIds: List<String>): Observable<List<User>>

    fun removeUserMention(userId: String, service: MentionContentType): Observable<Void>

    fun getUserMentionsOutdatedEvents(): Observable<Void>

    /**
     * Email and phone updates each need a code alongside the new value.
     */
    fun updateProfileEmailContact(email: String, code: String): Observable<Void>

    fun updateProfilePhoneContact(phone: String, code: String): Observable<Void>

    /**
     * secret is nullable; token is always required.
     */
    fun updateProfileSocialContact(type: ProfileContactType, token: String, secret: String?):
            Observable<Void>

    fun deleteProfileContact(type: ProfileContactType): Observable<Void>

    fun deleteProfile(): Observable<Void>

    fun restoreProfile(): Observable<Void>

    fun updateDarkModeState(darkModeState: DarkModeState): Observable<Void>

    fun getUser(userId: String): Observable<FullUser>

    fun getUserBlockedEvents(): Observable<UserBlock>

    fun getUserUnblockedEvents(): Observable<IdEvent>

    fun getDirectCallStatusUpdatedEvents(): Observable<DirectCallStatusUpdatedEvent>

    fun getDirectCallStatusForUser(userId: String): Observable<DirectCallStatus>

    /**
     * Emits raw Gson JsonObject, so subscribers read the changed fields themselves.
     */
    fun getProfileUpdatedEvents(): Observable<JsonObject>

    /**
     * Emits nullable File items, so a null must be handled by subscribers.
     */
    fun getUploadingAvatarEvents(): Observable<File?>

    /**
     * userId is nullable and limit caps the count.
     */
    fun getBlockedUsers(userId: String?, limit: Int): Observable<List<UserBlock>>

    /**
     * Returns the resulting UserBlock, while unblockUser returns Void.
     */
    fun blockUser(userId: String): Observable<UserBlock>

    fun unblockUser(userId: String): Observable<Void>

    fun skipUploadAvatar(): Observable<Void>

    /**
     * Returns a FullUser rather than Void.
     */
    fun complaintToUser(contentType: ModerationContentType, contentId: String): Observable<FullUser>

    /**
     * Takes both a BanPeriod and a permanent flag; how they combine is left to the implementation.
     */
    fun banUser(userId: String, period: BanPeriod, permanent: Boolean): Observable<Void>

    fun updatePushToken(pushToken: String): Observable<Void>

    fun getSignSettings(): Observable<SignSettings>

    fun getOnboardingTopic(): Observable<OnboardingTopic>
}
