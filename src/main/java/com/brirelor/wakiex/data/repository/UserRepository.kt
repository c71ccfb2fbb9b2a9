/*
 * Keeps the signed-in user's profile in step across a remote data store, a local data store, an
 * auth store, a memory cache and a saved-user provider. Most calls go straight to
 * cloudProfileDataStore. Calls that change the profile either get back a Profile or fetch it again
 * with getCloudProfile, save it with localProfileDataStore, and in some paths refresh
 * savedUserTokensProvider and push the profile as JSON to listeners. Three PublishSubjects and one
 * BehaviorSubject hold the shared event state for profile, block, unblock and avatar-upload
 * listeners.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.domain.model.topic.OnboardingTopic
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.datastore.IAuthDataStore
import com.brirelor.wakiex.data.datastore.IUserDataStore
import com.brirelor.wakiex.data.model.ConfirmedEmailResponse
import com.brirelor.wakiex.data.model.ConfirmedPhoneResponse
import com.brirelor.wakiex.data.model.DirectCallStatusResponse
import com.brirelor.wakiex.data.storage.IMemoryCache
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider
import com.brirelor.wakiex.domain.model.DarkModeState
import com.brirelor.wakiex.domain.model.Direction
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
import com.brirelor.wakiex.domain.repository.IUserRepository
import java.io.File
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * Both profile stores have the type IUserDataStore, so which one is local and which is remote
 * depends only on the instance passed into each parameter.
 */
class UserRepository(

        private val gson: Gson,

        /* ローカルデータストア */
        private val localProfileDataStore: IUserDataStore,

        /* Http API データストア */
        private val cloudProfileDataStore: IUserDataStore,

        /* 認証データストア */
        private val authDataStore: IAuthDataStore,

        private val memoryCache: IMemoryCache,

        private val savedUserTokensProvider: ISavedUserTokensProvider

) : IUserRepository {

    /**
     * A PublishSubject only reaches subscribers that are already attached, so a profile pushed
     * before a listener subscribes is lost to that listener; getProfileUpdatedEvents merges it
     * with server-pushed updates.
     */
    private val ownProfileUpdatedSubject: PublishSubject<JsonObject> = PublishSubject.create()
    private val userBlockedEventsSubject = PublishSubject.create<UserBlock>()
    /**
     * Carries IdEvent values built from the id given to unblockUser, because the server call
     * itself returns Void.
     */
    private val userUnblockedEventsSubject = PublishSubject.create<IdEvent>()
    /**
     * Starts at null and, being a BehaviorSubject, replays the latest value to new subscribers, so
     * a late screen still sees the file being uploaded or null when idle.
     */
    private val uploadingAvatarSubject = BehaviorSubject.create<File?>(null as File?)

    /**
     * 本人のプロファイルを取得する。
     */
    override fun getCloudProfile(): Observable<Profile> {
        // The order matters: the saved user and listeners are updated before the local save
        // finishes, and the caller gets the same profile only once saveProfile emits. The profile
        // must serialize to a JSON object, or the cast throws.
        return cloudProfileDataStore.getProfile()
                .doOnNext { user ->
                    savedUserTokensProvider.updateUser(user)
                }
                .doOnNext { profile ->
                    ownProfileUpdatedSubject.onNext(gson.toJsonTree(profile) as JsonObject)
                }
                .flatMap { profile ->
                    localProfileDataStore.saveProfile(profile)
                            .map { profile }
                }
    }

    /**
     * アプリ上に保存されているユーザの情報を返す。
     */
    override fun getLocalProfile(): Observable<Profile> {
        return localProfileDataStore.getProfile()
    }

    /**
     * 自分自身のユーザーの指定された項目のみを更新する
     * サーバーから、自動的に最新のユーザー情報を取得し、ローカルに保存する。
     */
    override fun updateProfile(profileBaseFields: ProfileBaseFields): Observable<Void> {
        // compose only wraps a flatMap here; each profile fetched after the update becomes one
        // null for the Void result, and getCloudProfile has already updated the saved user and
        // listeners.
        return cloudProfileDataStore.updateProfile(profileBaseFields)
                .compose{ observable ->
                    observable
                            .flatMap { getCloudProfile() }
                            .doOnNext { user ->
                                this.savedUserTokensProvider.updateUser(user)
                            }
                }
                .map { null }
    }

    /**
     * ユーザーのアバター画像をアップロードする
     * @param image アバター画像
     */
    override fun uploadAvatar(image: File): Observable<Profile> {
        // doOnSubscribe marks the image as uploading, and both completion and error reset the
        // subject to null so the upload state is cleared. Unlike getCloudProfile, listeners get
        // the JSON only after the local save.
        return cloudProfileDataStore.uploadAvatar(image)
                .doOnSubscribe { uploadingAvatarSubject.onNext(image) }
                .doOnCompleted { uploadingAvatarSubject.onNext(null) }
                .doOnError { uploadingAvatarSubject.onNext(null) }
                .doOnNext { profile ->
                    savedUserTokensProvider.updateUser(profile)
                }
                .flatMap { profile ->
                    localProfileDataStore.saveProfile(profile)
                            .map { profile }
                }
                .doOnNext { profile ->
                    ownProfileUpdatedSubject.onNext(gson.toJsonTree(profile) as JsonObject)
                }
    }

    override fun getUser(id: String): Observable<FullUser> {
        return cloudProfileDataStore.getUser(id)
    }

    override fun updatePushToken(token: String): Observable<Void> {
        return cloudProfileDataStore.updatePushToken(token)
    }

    override fun banUser(id: String, period: BanPeriod, isForever: Boolean): Observable<Void> {
        return cloudProfileDataStore.banUser(id, period, isForever)
    }

    override fun blockUser(id: String): Observable<UserBlock> {
        // The block event is emitted only after the server returns the UserBlock, so a failed
        // request notifies no one.
        return cloudProfileDataStore.blockUser(id)
                .doOnNext { block -> userBlockedEventsSubject.onNext(block) }
    }

    override fun unblockUser(id: String): Observable<Void> {
        // doOnNext runs once per emitted item, so if the Void stream completes without an item, no
        // unblock event goes out.
        return cloudProfileDataStore.unblockUser(id)
                .doOnNext { userUnblockedEventsSubject.onNext(IdEvent(id)) }
    }

    override fun getBlockedUsers(cursor: String?, limit: Int): Observable<List<UserBlock>> {
        // The direction is always DESC; callers can only choose the cursor and limit.
        return cloudProfileDataStore.getBlockedUsers(cursor, limit, Direction.DESC)
    }

    override fun getDirectCallStatusForUser(userId: String): Observable<DirectCallStatus> {
        // Unwraps the response so callers see only its status field.
        return cloudProfileDataStore.getDirectCallStatusForUser(userId)
                .map(DirectCallStatusResponse::status)
    }

    override fun getSignSettings(): Observable<SignSettings> {
        return cloudProfileDataStore.getSignSettings()
    }

    override fun complaintToUser(contentType: ModerationContentType, id: String): Observable<FullUser> {
        return cloudProfileDataStore.complaintToUser(contentType, id)
    }

    override fun deleteProfile(): Observable<Void> {
        // After deletion the profile is fetched again, so local storage and listeners reflect
        // whatever state the server now reports.
        return cloudProfileDataStore.deleteProfile()
                .flatMap { getCloudProfile() }
                .map { null }
    }

    override fun restoreProfile(): Observable<Void> {
        // Uses the same refetch as deleteProfile so the restored state reaches local storage and
        // listeners.
        return cloudProfileDataStore.restoreProfile()
                .flatMap { getCloudProfile() }
                .map { null }
    }

    /**
     * ソーシャルサービス連携のプロフィール連絡先を更新する
     */
    override fun updateProfileSocialContact(type: ProfileContactType,
                                            serviceToken: String,
                                            authorizationSecret: String?): Observable<Void> {
        // For social services only the service token and optional secret are sent; value and
        // contactToken are null because the server derives the contact itself.
        return cloudProfileDataStore.updateProfileContact(
                contact = type,
                value = null,
                contactToken = null,
                accessToken = serviceToken,
                authorizationSecret = authorizationSecret)
                .flatMap { getCloudProfile() }
                .map { null }
    }

    /**
     * 連絡先EMAILをプロフィールに更新する
     */
    override fun updateProfileEmailContact(token: String, code: String): Observable<Void> {
        // The code is checked first, and the email stored is the one the auth store confirms
        // rather than caller input; the same token is then passed as contactToken. A failed check
        // ends the chain before any profile change.
        return authDataStore.checkEmailCode(token, code)
                .map(ConfirmedEmailResponse::email)
                .flatMap { email ->
                    cloudProfileDataStore.updateProfileContact(
                            contact = ProfileContactType.EMAIL,
                            value = email,
                            contactToken = token,
                            accessToken = null,
                            authorizationSecret = null)
                }
                .flatMap { getCloudProfile() }
                .map { null }
    }

    /**
     * 連絡先電話番号をプロフィールに更新する
     */
    override fun updateProfilePhoneContact(token: String, code: String): Observable<Void> {
        // Mirrors the email flow: the confirmed phone from checkPhoneCode is stored, with the
        // verification token reused as contactToken.
        return authDataStore.checkPhoneCode(token, code)
                .map(ConfirmedPhoneResponse::phone)
                .flatMap { phone ->
                    cloudProfileDataStore.updateProfileContact(
                            contact = ProfileContactType.PHONE,
                            value = phone,
                            contactToken = token,
                            accessToken = null,
                            authorizationSecret = null)
                }
                .flatMap { getCloudProfile() }
                .map { null }
    }

    /**
     * プロフィールから連絡先を削除する
     */
    override fun deleteProfileContact(type: ProfileContactType): Observable<Void> {
        // As with the other contact changes, the profile is refetched after removal so local data
        // and listeners match the server.
        return cloudProfileDataStore.deleteProfileContact(type)
                .compose{ observable ->
                    observable
                            .flatMap { getCloudProfile() }
                }
                .map { null }
    }

    override fun getCloudUserMentions(): Observable<List<User>> {
        // Each fetched list replaces the memory cache entry that getLocalUserMentions reads.
        return cloudProfileDataStore.getUserMentions()
                .doOnNext { mentions -> memoryCache.saveUserMentions(mentions) }
    }

    override fun getLocalUserMentions(): Observable<List<User>> {
        return memoryCache.getUserMentions()
    }

    override fun findUserMentions(input: String, excludeUsersIds: List<String>): Observable<List<User>> {
        return cloudProfileDataStore.findUserMentions(input, excludeUsersIds)
    }

    override fun removeUserMention(contentId: String, contentType: MentionContentType): Observable<Void> {
        return cloudProfileDataStore.removeUserMention(contentId, contentType)
    }

    override fun sendGeolocation(isPublic: Boolean, lngLat: DoubleArray?): Observable<Void> {
        return cloudProfileDataStore.sendGeolocation(isPublic, lngLat)
    }

    override fun changeProfileBackground(image: File?, color: Int): Observable<Profile> {
        // The overload is chosen by whether an image is given: for example, image null and color 5
        // calls the color-only form, while a file with color 5 sends both. The result is saved
        // locally but not pushed to profile listeners or the saved user.
        return (if (image == null) {
            cloudProfileDataStore.changeProfileBackgroundColor(color)
        } else {
            cloudProfileDataStore.changeProfileBackgroundColor(image, color)
        }).flatMap { profile ->
            localProfileDataStore.saveProfile(profile)
                    .map { profile }
        }
    }

    override fun resetProfileBackground(): Observable<Profile> {
        // Like changeProfileBackground, the reset profile is stored locally before it reaches the
        // caller.
        return cloudProfileDataStore.resetProfileBackground()
                .flatMap { profile ->
                    localProfileDataStore.saveProfile(profile)
                            .map { profile }
                }
    }

    override fun skipUploadAvatar(): Observable<Void> {
        return cloudProfileDataStore.skipUploadAvatar()
    }

    override fun saveProfileDecor(avatarBorder: String?, nameBadge: String?): Observable<Profile> {
        // The returned profile goes to the caller as it is, without a local save.
        return cloudProfileDataStore.saveProfileDecor(avatarBorder, nameBadge)
    }

    override fun updateDarkModeState(state: DarkModeState): Observable<Void> {
        return cloudProfileDataStore.updateDarkModeState(state)
    }

    override fun getProfileUpdatedEvents(): Observable<JsonObject> {
        // For each server-pushed JSON patch, the stored profile is loaded, patched in place with
        // populateFromJson, saved, and handed to savedUserTokensProvider, and then the original
        // JSON is passed on. If no local profile exists, the filter drops it and the patch never
        // reaches subscribers.
        val cloudUpdatedProfiles = cloudProfileDataStore.getProfileUpdatedEvents()
                .flatMap { json ->
                    localProfileDataStore.getProfile()
                            .filter { it != null }
                            .doOnNext { profile ->
                                profile?.populateFromJson(json, gson)
                            }
                            .flatMap { profile ->
                                localProfileDataStore.saveProfile(profile!!)
                                        .map { profile }
                            }
                            .doOnNext { user ->
                                savedUserTokensProvider.updateUser(user)
                            }
                            .map { json }
                }
        val ownUpdatedProfiles = ownProfileUpdatedSubject
        // Subscribers get both partial server patches and full JSON of the user's own refreshes on
        // one stream; an error from the server stream ends the merged stream.
        return Observable.merge(cloudUpdatedProfiles, ownUpdatedProfiles)
    }

    override fun getDirectCallStatusUpdatedEvents(): Observable<DirectCallStatusUpdatedEvent> {
        return cloudProfileDataStore.getDirectCallStatusUpdatedEvents()
    }

    override fun getUserBlockedEvents(): Observable<UserBlock> {
        // The subject is returned as it is, so subscribers only get blocks that happen after they
        // subscribe.
        return userBlockedEventsSubject
    }

    override fun getUserUnblockedEvents(): Observable<IdEvent> {
        return userUnblockedEventsSubject
    }

    override fun getUserMentionsOutdatedEvents(): Observable<Void> {
        return cloudProfileDataStore.getUserMentionsOutdatedEvents()
    }

    override fun getUploadingAvatarEvents(): Observable<File?> {
        // New subscribers at once get the current upload file, or null when no upload is running.
        return uploadingAvatarSubject
    }

    override fun getOnboardingTopic(): Observable<OnboardingTopic> {
        return cloudProfileDataStore.getOnboardingTopic()
    }
}
