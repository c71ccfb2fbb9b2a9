/*
 * Implements IUserDataStore on top of local storage, where only reading and saving the profile
 * actually work. Both calls delegate to the injected IDataProvider and return its Observable.
 * Every other member throws UnsupportedOperationException as soon as it is called, so callers must
 * route those operations to another store. Members declared as returning Nothing announce at
 * compile time that they never return normally. Members declared as returning Observable throw the
 * same way before any Observable exists, so an onError handler never sees the failure.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.topic.OnboardingTopic
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.DirectCallStatusResponse
import com.brirelor.wakiex.data.storage.IDataProvider
import com.brirelor.wakiex.domain.model.DarkModeState
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.SignSettings
import com.brirelor.wakiex.domain.model.event.DirectCallStatusUpdatedEvent
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.MentionContentType
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import rx.Observable
import java.io.File

class LocalUserDataStore(
        private val storage: IDataProvider
): IUserDataStore {

    /**
     * The Nothing return type lets the compiler treat any code after a call here as unreachable.
     */
    override fun createUser(signUpUserData: SignUpUserData, referralCode: String?, deviceMeta: DeviceMeta, source: String?): Nothing {
        throw UnsupportedOperationException()
    }

    override fun getProfile(): Observable<Profile> {
        // The cached profile is read straight from IDataProvider, and nothing else is done to it
        // here.
        return storage.getProfile()
    }

    override fun getUser(id: String): Nothing {
        throw UnsupportedOperationException()
    }

    override fun updateProfile(profileBaseFields: ProfileBaseFields): Nothing {
        throw UnsupportedOperationException()
    }

    override fun saveProfile(profile: Profile): Observable<Void> {
        // Writes the given profile to local storage and passes on the Observable that storage
        // returns, which the caller must subscribe to.
        return storage.saveProfile(profile)
    }

    override fun updatePushToken(token: String): Nothing {
        throw UnsupportedOperationException()
    }

    override fun banUser(id: String, period: BanPeriod, isPermanent: Boolean): Nothing {
        throw UnsupportedOperationException()
    }

    override fun blockUser(id: String): Nothing {
        throw UnsupportedOperationException()
    }

    override fun unblockUser(id: String): Nothing {
        throw UnsupportedOperationException()
    }

    override fun getBlockedUsers(cursor: String?, limit: Int, direction: Direction): Nothing {
        throw UnsupportedOperationException()
    }

    override fun uploadAvatar(image: File): Nothing {
        throw UnsupportedOperationException()
    }

    /**
     * Despite the Observable return type, this throws while the call is being made, so wrapping it
     * in a subscribe chain does not catch the exception.
     */
    override fun getDirectCallStatusForUser(userId: String): Observable<DirectCallStatusResponse> {
        throw UnsupportedOperationException()
    }

    override fun getSignSettings(): Observable<SignSettings> {
        throw UnsupportedOperationException()
    }

    override fun complaintToUser(contentType: ModerationContentType, id: String): Nothing {
        throw UnsupportedOperationException()
    }

    override fun deleteProfile(): Observable<Void> {
        throw UnsupportedOperationException()
    }

    override fun restoreProfile(): Observable<Void> {
        throw UnsupportedOperationException()
    }

    override fun updateProfileContact(type: ProfileContactType, value: String?, label: String?, comment: String?, extra: String?): Nothing {
        throw UnsupportedOperationException()
    }

    override fun deleteProfileContact(type: ProfileContactType): Observable<Void> {
        throw UnsupportedOperationException()
    }

    /**
     * The event streams are not backed locally either. Calling this throws at once instead of
     * returning an empty Observable.
     */
    override fun getDirectCallStatusUpdatedEvents(): Observable<DirectCallStatusUpdatedEvent> {
        throw UnsupportedOperationException()
    }

    override fun getProfileUpdatedEvents(): Observable<JsonObject> {
        throw UnsupportedOperationException()
    }

    override fun getUserMentions(): Observable<List<User>> {
        throw UnsupportedOperationException()
    }

    override fun findUserMentions(input: String, excludeUsersIds: List<String>): Observable<List<User>> {
        throw UnsupportedOperationException()
    }

    override fun removeUserMention(contentId: String, contentType: MentionContentType): Observable<Void> {
        throw UnsupportedOperationException()
    }

    override fun sendGeolocation(isEnabled: Boolean, coordinates: DoubleArray?): Observable<Void> {
        throw UnsupportedOperationException()
    }

    /**
     * The two background-color overloads, one with an image file and one without, both throw, as
     * does the reset below.
     */
    override fun changeProfileBackgroundColor(file: File, color: Int): Observable<Profile> {
        throw UnsupportedOperationException()
    }

    override fun changeProfileBackgroundColor(color: Int): Observable<Profile> {
        throw UnsupportedOperationException()
    }

    override fun resetProfileBackground(): Observable<Profile> {
        throw UnsupportedOperationException()
    }

    override fun skipUploadAvatar(): Observable<Void> {
        throw UnsupportedOperationException()
    }

    override fun saveProfileDecor(decorId: String?, decorColor: String?): Observable<Profile> {
        throw UnsupportedOperationException()
    }

    override fun updateDarkModeState(state: DarkModeState): Observable<Void> {
        throw UnsupportedOperationException()
    }

    override fun getUserMentionsOutdatedEvents(): Observable<Void> {
        throw UnsupportedOperationException()
    }

    /**
     * Like every member except getProfile and saveProfile, this throws at once.
     */
    override fun getOnboardingTopic(): Observable<OnboardingTopic> {
        throw UnsupportedOperationException()
    }
}
