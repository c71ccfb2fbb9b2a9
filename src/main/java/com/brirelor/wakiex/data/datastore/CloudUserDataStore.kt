/*
 * Implements the user data store against the server. Most methods wrap their arguments in a params
 * object and send it through the WebSocket message handler under a fixed ApiAction, returning the
 * handler's Observable of the typed reply. Avatar upload and background image upload go through
 * the attachment service instead: they send a file body and unwrap the REST response content.
 * Three methods expose server-pushed events by filtering the handler's shared eventUpdates stream
 * on action and casting the content. No state is kept beyond the three injected collaborators, so
 * calls need no particular order.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.topic.OnboardingTopic
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.data.model.BanUserParams
import com.brirelor.wakiex.data.model.ColorParams
import com.brirelor.wakiex.data.model.ComplaintToUserParams
import com.brirelor.wakiex.data.model.DeleteProfileContactParams
import com.brirelor.wakiex.data.model.DirectCallStatusResponse
import com.brirelor.wakiex.data.model.FindUserMentionsParams
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.data.model.PaginationParams
import com.brirelor.wakiex.data.model.RemoveMentionParams
import com.brirelor.wakiex.data.model.SaveGeolocationParams
import com.brirelor.wakiex.data.model.SaveProfileDecorParams
import com.brirelor.wakiex.data.model.SignUpParams
import com.brirelor.wakiex.data.model.TokenParams
import com.brirelor.wakiex.data.model.UpdateDarkModeStateParams
import com.brirelor.wakiex.data.model.UpdateProfileContactParams
import com.brirelor.wakiex.data.model.UpdateProfileParams
import com.brirelor.wakiex.data.model.UserIdParams
import com.brirelor.wakiex.data.model.onErrorMapToApiError
import com.brirelor.wakiex.data.model.retrofit.RestResponse
import com.brirelor.wakiex.data.service.AttachmentService
import com.brirelor.wakiex.data.socket.WsMessageHandler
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
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import rx.Observable
import java.io.File

class CloudUserDataStore(
        private val gson: Gson,
        private val wsMessageHandler: WsMessageHandler,
        private val attachmentService: AttachmentService
) : IUserDataStore {

    override fun createUser(
            signUpUserData: SignUpUserData,
            inviteCode: String?,
            deviceMeta: DeviceMeta,
            referrer: String?
    ): Observable<AuthTokenResponse> {
        // This call and getSignSettings are the only two that pass true as a third argument to
        // executeRequest. Every other request uses the two-argument form.
        return wsMessageHandler.executeRequest(
                ApiAction.USER_CREATE,
                SignUpParams(signUpUserData, inviteCode, deviceMeta, referrer),
                true
        )
    }

    override fun getProfile(): Observable<Profile> {
        // Any() is sent as the payload because this request has no fields. The same pattern recurs
        // in deleteProfile, restoreProfile, getUserMentions, resetProfileBackground,
        // skipUploadAvatar and getOnboardingTopic.
        return wsMessageHandler.executeRequest(
                ApiAction.USER_GET_OWN_PROFILE,
                Any()
        )
    }

    override fun getUser(id: String): Observable<FullUser> {
        // The reply type, FullUser here, is inferred from the declared return type as
        // executeRequest's type argument. Changing a method's return type therefore changes what
        // the handler is asked to decode.
        return wsMessageHandler.executeRequest(
                ApiAction.USER_GET_PROFILE,
                IdParams(id)
        )
    }

    override fun updateProfile(profileBaseFields: ProfileBaseFields): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.USER_UPDATE,
                UpdateProfileParams(profileBaseFields)
        )
    }

    /**
     * This store does not save whole profiles. The exception is thrown as soon as the method is
     * called, before any Observable exists, so it cannot be caught through a subscription's
     * onError.
     */
    override fun saveProfile(profile: Profile): Observable<Void> {
        throw UnsupportedOperationException()
    }

    override fun updatePushToken(token: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.USER_UPDATE_PUSH_TOKEN,
                TokenParams(token)
        )
    }

    override fun banUser(id: String, period: BanPeriod, isHiddenProfile: Boolean): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.USER_BAN,
                BanUserParams(id, period, isHiddenProfile)
        )
    }

    override fun blockUser(id: String): Observable<UserBlock> {
        return wsMessageHandler.executeRequest(
                ApiAction.USER_BLOCK,
                IdParams(id)
        )
    }

    override fun unblockUser(id: String): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.USER_UNBLOCK,
                IdParams(id)
        )
    }

    /**
     * Paging is keyed on the last seen id rather than an offset. A null lastId, limit and
     * direction all go into PaginationParams unchanged, with no range check on limit here.
     */
    override fun getBlockedUsers(lastId: String?, limit: Int, direction: Direction): Observable<List<UserBlock>> {
        return wsMessageHandler.executeRequest(
                ApiAction.USER_GET_BLOCKED_LIST,
                PaginationParams(lastId, limit, direction)
        )
    }

    /**
     * The file is sent whole as application/octet-stream, whatever its real image type. The map
     * step unwraps the REST envelope. If content is null, the !! throws inside map, which RxJava
     * delivers as onError. That error, along with any transport failure, then passes through
     * onErrorMapToApiError with gson.
     */
    override fun uploadAvatar(image: File): Observable<Profile> {
        return attachmentService.uploadProfileAvatar(
                image.asRequestBody("application/octet-stream".toMediaType())
        )
                .map { response -> response.content!! }
                .onErrorMapToApiError(gson)
    }

    override fun getDirectCallStatusForUser(userId: String): Observable<DirectCallStatusResponse> {
        return wsMessageHandler.executeRequest(
                ApiAction.USER_GET_DIRECT_CALL_STATUS,
                UserIdParams(userId)
        )
    }

    override fun getSignSettings(): Observable<SignSettings> {
        return wsMessageHandler.executeRequest(
                ApiAction.USER_GET_SIGN_SETTINGS,
                Any(),
                true
        )
    }

    override fun complaintToUser(contentType: ModerationContentType, id: String): Observable<FullUser> {
        return wsMessageHandler.executeRequest(
                ApiAction.USER_COMPLAINT,
                ComplaintToUserParams(contentType, id)
        )
    }

    override fun deleteProfile(): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.DELETE_PROFILE,
                Any()
        )
    }

    override fun restoreProfile(): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.RESTORE_PROFILE,
                Any()
        )
    }

    /**
     * Every value after the contact type is nullable and is passed through as given. Which of them
     * a given contact type needs is not checked here.
     */
    override fun updateProfileContact(
        contact: ProfileContactType,
        value: String?,
        contactToken: String?,
        accessToken: String?,
        authorizationSecret: String?
    ): Observable<Void> {
        return wsMessageHandler.executeRequest(
            ApiAction.UPDATE_PROFILE_CONTACT,
            UpdateProfileContactParams(contact, value, contactToken, accessToken, authorizationSecret)
        )
    }

    override fun deleteProfileContact(type: ProfileContactType): Observable<Void> {
        return wsMessageHandler.executeRequest(
            ApiAction.DELETE_PROFILE_CONTACT,
            DeleteProfileContactParams(type)
        )
    }

    override fun getUserMentions(): Observable<List<User>> {
        return wsMessageHandler.executeRequest(
            ApiAction.GET_USER_MENTIONS,
            Any()
        )
    }

    override fun findUserMentions(input: String, excludeUsersIds: List<String>): Observable<List<User>> {
        // The search text and the list of user ids to exclude are sent unchanged. An empty
        // exclusion list is sent as an empty list.
        return wsMessageHandler.executeRequest(
            ApiAction.FIND_USER_MENTIONS,
            FindUserMentionsParams(input, excludeUsersIds)
        )
    }

    override fun removeUserMention(contentId: String, contentType: MentionContentType): Observable<Void> {
        return wsMessageHandler.executeRequest(
            ApiAction.REMOVE_USER_MENTION,
            RemoveMentionParams(contentId, contentType)
        )
    }

    /**
     * The denied flag and the coordinate array are sent as given. The array may be null, and its
     * length is not checked here.
     */
    override fun sendGeolocation(denied: Boolean, geolocation: DoubleArray?): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.SAVE_GEOLOCATION,
                SaveGeolocationParams(denied, geolocation)
        )
    }

    /**
     * This overload uploads an image together with the color through the attachment service. It
     * uses the same octet-stream body, null-content handling and error mapping as uploadAvatar.
     * The color-only overload below goes over the WebSocket instead.
     */
    override fun changeProfileBackgroundColor(file: File, color: Int): Observable<Profile> {
        return attachmentService.uploadProfileBackgroundImage(
                file.asRequestBody("application/octet-stream".toMediaType()),
                color
        )
                .map { response -> response.content!! }
                .onErrorMapToApiError(gson)
    }

    override fun changeProfileBackgroundColor(color: Int): Observable<Profile> {
        return wsMessageHandler.executeRequest(
                ApiAction.CHANGE_PROFILE_BG_COLOR,
                ColorParams(color),
        )
    }

    override fun resetProfileBackground(): Observable<Profile> {
        return wsMessageHandler.executeRequest(
                ApiAction.RESET_PROFILE_BG,
                Any()
        )
    }

    override fun skipUploadAvatar(): Observable<Void> {
        return wsMessageHandler.executeRequest(
                ApiAction.SKIP_UPLOAD_AVATAR,
                Any()
        )
    }

    /**
     * Both values may be null and are sent as given. Nothing here requires them to be set
     * together.
     */
    override fun saveProfileDecor(decorId: String?, decorStyle: String?): Observable<Profile> {
        return wsMessageHandler.executeRequest(
            ApiAction.SAVE_PROFILE_DECOR,
            SaveProfileDecorParams(decorId, decorStyle)
        )
    }

    override fun updateDarkModeState(state: DarkModeState): Observable<Void> {
        return wsMessageHandler.executeRequest(
            ApiAction.UPDATE_DARK_MODE_STATE,
            UpdateDarkModeStateParams(state)
        )
    }

    override fun getDirectCallStatusUpdatedEvents(): Observable<DirectCallStatusUpdatedEvent> {
        // Subscribes to the handler's shared event stream and keeps only direct-call status
        // updates. The cast relies on the handler having already turned this action's content into
        // a DirectCallStatusUpdatedEvent. Any other type throws ClassCastException inside map,
        // which ends this stream with onError.
        return wsMessageHandler.eventUpdates
                .filter { it.action == ApiAction.USER_DIRECT_CALL_STATUS_UPDATED }
                .map { it.content as DirectCallStatusUpdatedEvent }
    }

    override fun getProfileUpdatedEvents(): Observable<JsonObject> {
        // The content is passed on as a raw JsonObject for the subscriber to read. Content of
        // another type ends the stream the same way as the call-status events.
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.PROFILE_UPDATED }
            .map { it.content as JsonObject }
    }

    override fun getUserMentionsOutdatedEvents(): Observable<Void> {
        // Only the arrival of the event matters. Casting to Void? lets null content through as a
        // null item, while any non-null content throws ClassCastException and terminates the
        // stream.
        return wsMessageHandler.eventUpdates
            .filter { it.action == ApiAction.USER_MENTIONS_OUTDATED }
            .map { it.content as Void? }
    }

    override fun getOnboardingTopic(): Observable<OnboardingTopic> {
        // Follows the same parameterless pattern, with OnboardingTopic inferred as the reply type
        // from the return type.
        return wsMessageHandler.executeRequest(ApiAction.USER_GET_ONBOARDING_TOPIC, Any())
    }
}
