/*
 * Turns each user-related data-store call into an Observable from one of three sources.
 * requestExecutor.executeRequest handles one-shot actions, requestExecutor.requestMessages handles
 * the three observe methods, and api handles the two file uploads. Each request builds a fresh
 * params object and response type instance per call. The class keeps no state beyond its three
 * final fields. createUser and getSignSettings pass false as executeRequest's third argument,
 * where every other request passes true. saveProfile reaches none of these and always throws.
 */
package unnamed;

import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$banUser$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$blockUser$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$changeProfileBackgroundColor$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$complaintToUser$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$createUser$$inlined$executeRequest$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$deleteProfile$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$deleteProfileContact$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$findUserMentions$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$getBlockedUsers$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$getDirectCallStatusForUser$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$getProfile$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$getSignSettings$$inlined$executeRequest$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$getUser$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$getUserMentions$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$removeAvatar$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$removeUserMention$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$resetProfileBackground$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$restoreProfile$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$saveProfileDecor$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$sendGeolocation$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$skipUploadAvatar$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$unblockUser$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$updateDarkModeState$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$updateProfile$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$updateProfileContact$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.datastore.CloudUserDataStoreImpl$updatePushToken$$inlined$executeRequest$default$1;
import com.brirelor.wakiex.data.model.BanUserParams;
import com.brirelor.wakiex.data.model.ColorParams;
import com.brirelor.wakiex.data.model.ComplaintToUserParams;
import com.brirelor.wakiex.data.model.DeleteProfileContactParams;
import com.brirelor.wakiex.data.model.FindUserMentionsParams;
import com.brirelor.wakiex.data.model.IdParams;
import com.brirelor.wakiex.data.model.OservablesKt;
import com.brirelor.wakiex.data.model.PaginationParams;
import com.brirelor.wakiex.data.model.RemoveMentionParams;
import com.brirelor.wakiex.data.model.SaveGeolocationParams;
import com.brirelor.wakiex.data.model.SaveProfileDecorParams;
import com.brirelor.wakiex.data.model.SignUpParams;
import com.brirelor.wakiex.data.model.TokenParams;
import com.brirelor.wakiex.data.model.UpdateDarkModeStateParams;
import com.brirelor.wakiex.data.model.UpdateProfileContactParams;
import com.brirelor.wakiex.data.model.UpdateProfileParams;
import com.brirelor.wakiex.data.model.UserIdParams;
import com.brirelor.wakiex.data.model.retrofit.RestResponse;
import com.brirelor.wakiex.domain.model.DarkModeState;
import com.brirelor.wakiex.domain.model.Direction;
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta;
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData;
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType;
import com.brirelor.wakiex.domain.model.users.BanPeriod;
import com.brirelor.wakiex.domain.model.users.MentionContentType;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields;
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.brirelor.wakiex.data.model.ApiAction;
import rx.Observable;

/**
 * Data store for user calls. Every method except the two uploads pairs one ApiAction with a
 * params object and a response type instance of its own, then hands them to requestExecutor. The
 * uploads go straight to api and are the only users of resultMapper.
 */
public final class CloudUserRequests implements UserDataStore {
    /**
     * Read only by uploadAvatar and uploadAvatarIndexed, as the second argument to
     * onErrorMapToApiError; the executeRequest and requestMessages paths never touch it.
     */
    public final AnalyticsTracker resultMapper;
    /**
     * Carries every call except the two uploads and saveProfile: executeRequest for actions that
     * answer once, requestMessages for the observe streams.
     */
    public final MessageRequestFactory requestExecutor;
    /**
     * Used only by the two upload methods, which send a raw file body instead of an ApiAction with
     * params.
     */
    public final UploadApi api;

    /**
     * Constructor parameters come in the order api, mapper, executor, unlike the field
     * declarations, so positional callers must follow this order.
     */
    public CloudUserRequests(UploadApi api, AnalyticsTracker anyResultMapper, MessageRequestFactory requestExecutor) {
        this.resultMapper = anyResultMapper;
        this.requestExecutor = requestExecutor;
        this.api = api;
    }

    /**
     * Sign-up is the only request built from four caller values, all forwarded unchecked into
     * SignUpParams.
     */
    @Override
    public final Observable createUser(SignUpUserData userData, String appName, DeviceMeta deviceMeta, String captchaToken) {
        ApiAction requestType = ApiAction.USER_CREATE;
        SignUpParams params = new SignUpParams(userData, appName, deviceMeta, captchaToken);
        CloudUserDataStoreImpl$createUser$$inlined$executeRequest$1 responseType = new CloudUserDataStoreImpl$createUser$$inlined$executeRequest$1();
        // Passes false here, as getSignSettings does; all other executeRequest calls in this class
        // pass true.
        return requestExecutor.executeRequest(requestType, params, false, responseType);
    }

    /**
     * The caller's ProfileBaseFields is wrapped as-is; no field is read or validated before
     * sending.
     */
    @Override
    public final Observable updateProfile(ProfileBaseFields profileFields) {
        ApiAction requestType = ApiAction.USER_UPDATE;
        UpdateProfileParams params = new UpdateProfileParams(profileFields);
        CloudUserDataStoreImpl$updateProfile$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$updateProfile$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Every call throws UnsupportedOperationException synchronously, before any Observable exists,
     * so callers get a thrown exception rather than an error emission.
     */
    @Override
    public final Observable saveProfile(Profile profile) {
        throw new UnsupportedOperationException();
    }

    /**
     * The contact type and three strings are forwarded without null or empty checks.
     */
    @Override
    public final Observable updateProfileContact(ProfileContactType contactType, String title, String description, String value) {
        ApiAction requestType = ApiAction.UPDATE_PROFILE_CONTACT;
        // The fifth UpdateProfileContactParams argument is always null from this method, whatever
        // the caller passes.
        UpdateProfileContactParams params = new UpdateProfileContactParams(contactType, title, description, value, null);
        CloudUserDataStoreImpl$updateProfileContact$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$updateProfileContact$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Sends only the contact type; no title, description or value goes with a delete.
     */
    @Override
    public final Observable deleteProfileContact(ProfileContactType contactType) {
        ApiAction requestType = ApiAction.DELETE_PROFILE_CONTACT;
        DeleteProfileContactParams params = new DeleteProfileContactParams(contactType);
        CloudUserDataStoreImpl$deleteProfileContact$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$deleteProfileContact$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Takes no argument, unlike getUser, which names the profile to fetch by id.
     */
    @Override
    public final Observable getProfile() {
        ApiAction requestType = ApiAction.USER_GET_OWN_PROFILE;
        // requests without parameters send an empty object
        Object params = new Object();
        CloudUserDataStoreImpl$getProfile$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$getProfile$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Parameterless like getProfile, so it also sends a bare Object.
     */
    @Override
    public final Observable restoreProfile() {
        ApiAction requestType = ApiAction.RESTORE_PROFILE;
        Object params = new Object();
        CloudUserDataStoreImpl$restoreProfile$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$restoreProfile$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Builds no params or response type and sends nothing; it returns whatever stream
     * requestMessages yields for PROFILE_UPDATED.
     */
    @Override
    public final Observable observeProfileUpdated() {
        return requestExecutor.requestMessages(ApiAction.PROFILE_UPDATED);
    }

    /**
     * Both ids pass straight into SaveProfileDecorParams; this method checks neither for null.
     */
    @Override
    public final Observable saveProfileDecor(String backgroundId, String frameId) {
        ApiAction requestType = ApiAction.SAVE_PROFILE_DECOR;
        SaveProfileDecorParams params = new SaveProfileDecorParams(backgroundId, frameId);
        CloudUserDataStoreImpl$saveProfileDecor$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$saveProfileDecor$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Parameterless reset, sent with the same bare Object as the other argument-free requests.
     */
    @Override
    public final Observable resetProfileBackground() {
        ApiAction requestType = ApiAction.RESET_PROFILE_BG;
        Object params = new Object();
        CloudUserDataStoreImpl$resetProfileBackground$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$resetProfileBackground$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * colorIndex is not range-checked here, so negative or large values reach the request
     * unchanged.
     */
    @Override
    public final Observable changeProfileBackgroundColor(int colorIndex) {
        ApiAction requestType = ApiAction.CHANGE_PROFILE_BG_COLOR;
        ColorParams params = new ColorParams(colorIndex);
        CloudUserDataStoreImpl$changeProfileBackgroundColor$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$changeProfileBackgroundColor$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Returns the current mentions in one response; observeUserMentionsOutdated is the separate
     * stream for the matching update action.
     */
    @Override
    public final Observable getUserMentions() {
        ApiAction requestType = ApiAction.GET_USER_MENTIONS;
        Object params = new Object();
        CloudUserDataStoreImpl$getUserMentions$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$getUserMentions$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * The query and the list of already mentioned names travel together; this method makes no copy
     * of the list before handing it over.
     */
    @Override
    public final Observable findUserMentions(String query, ArrayList mentionedNames) {
        ApiAction requestType = ApiAction.FIND_USER_MENTIONS;
        FindUserMentionsParams params = new FindUserMentionsParams(query, mentionedNames);
        CloudUserDataStoreImpl$findUserMentions$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$findUserMentions$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Sends the mention id together with its MentionContentType in one params object.
     */
    @Override
    public final Observable removeUserMention(String mentionId, MentionContentType contentType) {
        ApiAction requestType = ApiAction.REMOVE_USER_MENTION;
        RemoveMentionParams params = new RemoveMentionParams(mentionId, contentType);
        CloudUserDataStoreImpl$removeUserMention$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$removeUserMention$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Same shape as observeProfileUpdated, listening on USER_MENTIONS_OUTDATED instead.
     */
    @Override
    public final Observable observeUserMentionsOutdated() {
        return requestExecutor.requestMessages(ApiAction.USER_MENTIONS_OUTDATED);
    }

    /**
     * Wraps the id in UserIdParams, while getUser, blockUser and unblockUser use IdParams.
     */
    @Override
    public final Observable getDirectCallStatusForUser(String userId) {
        ApiAction requestType = ApiAction.USER_GET_DIRECT_CALL_STATUS;
        UserIdParams params = new UserIdParams(userId);
        CloudUserDataStoreImpl$getDirectCallStatusForUser$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$getDirectCallStatusForUser$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Stream for USER_DIRECT_CALL_STATUS_UPDATED, alongside the one-shot
     * getDirectCallStatusForUser.
     */
    @Override
    public final Observable observeDirectCallStatusUpdated() {
        return requestExecutor.requestMessages(ApiAction.USER_DIRECT_CALL_STATUS_UPDATED);
    }

    /**
     * Carries no user id: the params hold only a ModerationContentType and a free-text reason.
     */
    @Override
    public final Observable complaintToUser(ModerationContentType contentType, String reason) {
        ApiAction requestType = ApiAction.USER_COMPLAINT;
        ComplaintToUserParams params = new ComplaintToUserParams(contentType, reason);
        CloudUserDataStoreImpl$complaintToUser$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$complaintToUser$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Fetches another user's profile by id through IdParams.
     */
    @Override
    public final Observable getUser(String userId) {
        ApiAction requestType = ApiAction.USER_GET_PROFILE;
        IdParams params = new IdParams(userId);
        CloudUserDataStoreImpl$getUser$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$getUser$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Same IdParams shape as getUser and unblockUser; only the action and response type differ.
     */
    @Override
    public final Observable blockUser(String userId) {
        ApiAction requestType = ApiAction.USER_BLOCK;
        IdParams params = new IdParams(userId);
        CloudUserDataStoreImpl$blockUser$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$blockUser$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Mirror of blockUser with USER_UNBLOCK.
     */
    @Override
    public final Observable unblockUser(String userId) {
        ApiAction requestType = ApiAction.USER_UNBLOCK;
        IdParams params = new IdParams(userId);
        CloudUserDataStoreImpl$unblockUser$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$unblockUser$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Forwards the ban period and the isReversible flag unchanged into BanUserParams.
     */
    @Override
    public final Observable banUser(String userId, BanPeriod period, boolean isReversible) {
        ApiAction requestType = ApiAction.USER_BAN;
        BanUserParams params = new BanUserParams(userId, period, isReversible);
        CloudUserDataStoreImpl$banUser$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$banUser$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * startAfter and direction come from the caller, but the middle PaginationParams argument is
     * fixed at 20 for every call.
     */
    @Override
    public final Observable getBlockedUsers(String startAfter, Direction direction) {
        ApiAction requestType = ApiAction.USER_GET_BLOCKED_LIST;
        PaginationParams params = new PaginationParams(startAfter, 20, direction);
        CloudUserDataStoreImpl$getBlockedUsers$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$getBlockedUsers$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Parameterless like getProfile, yet passes false as the third executeRequest argument,
     * matching createUser.
     */
    @Override
    public final Observable getSignSettings() {
        ApiAction requestType = ApiAction.USER_GET_SIGN_SETTINGS;
        Object params = new Object();
        CloudUserDataStoreImpl$getSignSettings$$inlined$executeRequest$1 responseType = new CloudUserDataStoreImpl$getSignSettings$$inlined$executeRequest$1();
        return requestExecutor.executeRequest(requestType, params, false, responseType);
    }

    /**
     * Clears the avatar through an ApiAction, whereas setting one goes through uploadAvatar's
     * direct api call.
     */
    @Override
    public final Observable removeAvatar() {
        ApiAction requestType = ApiAction.USER_REMOVE_AVATAR;
        Object params = new Object();
        CloudUserDataStoreImpl$removeAvatar$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$removeAvatar$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * The token string is forwarded unchecked in TokenParams.
     */
    @Override
    public final Observable updatePushToken(String token) {
        ApiAction requestType = ApiAction.USER_UPDATE_PUSH_TOKEN;
        TokenParams params = new TokenParams(token);
        CloudUserDataStoreImpl$updatePushToken$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$updatePushToken$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Wraps the DarkModeState value unchanged in UpdateDarkModeStateParams.
     */
    @Override
    public final Observable updateDarkModeState(DarkModeState state) {
        ApiAction requestType = ApiAction.UPDATE_DARK_MODE_STATE;
        UpdateDarkModeStateParams params = new UpdateDarkModeStateParams(state);
        CloudUserDataStoreImpl$updateDarkModeState$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$updateDarkModeState$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * The shouldSave flag and the coordinate array go into SaveGeolocationParams as given; neither
     * the array's length nor its values are checked here.
     */
    @Override
    public final Observable sendGeolocation(boolean shouldSave, double[] geolocation) {
        ApiAction requestType = ApiAction.SAVE_GEOLOCATION;
        SaveGeolocationParams params = new SaveGeolocationParams(shouldSave, geolocation);
        CloudUserDataStoreImpl$sendGeolocation$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$sendGeolocation$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Builds an application/octet-stream body from the File; OkHttp reads the file when the
     * request body is written, not at this point.
     */
    @Override
    public final Observable uploadAvatar(File file) {
        RequestBody body = RequestBody.Companion.create(file, MediaType.Companion.get("application/octet-stream"));
        // Goes straight to api rather than requestExecutor, so no ApiAction or params object is
        // involved.
        Observable<RestResponse<Profile>> response = this.api.uploadAvatar(body);
        RestResponseContentProperty content = RestResponseContentProperty.CONTENT;
        // maps the response to its content and API errors through the result mapper
        return OservablesKt.onErrorMapToApiError(response.map(new IndexedMapper(13)), resultMapper);
    }

    /**
     * Same octet-stream upload as uploadAvatar, but sent through api.uploadBackground with the
     * caller's position and mapped by IndexedMapper(12) instead of 13.
     */
    @Override
    public final Observable uploadAvatarIndexed(File file, int position) {
        RequestBody body = RequestBody.Companion.create(file, MediaType.Companion.get("application/octet-stream"));
        Observable<RestResponse<Profile>> response = this.api.uploadBackground(body, position);
        BackgroundResponseContentProperty content = BackgroundResponseContentProperty.CONTENT;
        return OservablesKt.onErrorMapToApiError(response.map(new IndexedMapper(12)), resultMapper);
    }

    /**
     * Parameterless delete sent with a bare Object; restoreProfile is the matching parameterless
     * request.
     */
    @Override
    public final Observable deleteProfile() {
        ApiAction requestType = ApiAction.DELETE_PROFILE;
        Object params = new Object();
        CloudUserDataStoreImpl$deleteProfile$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$deleteProfile$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }

    /**
     * Parameterless request sent with a bare Object, the alternative to calling uploadAvatar.
     */
    @Override
    public final Observable skipUploadAvatar() {
        ApiAction requestType = ApiAction.SKIP_UPLOAD_AVATAR;
        Object params = new Object();
        CloudUserDataStoreImpl$skipUploadAvatar$$inlined$executeRequest$default$1 responseType = new CloudUserDataStoreImpl$skipUploadAvatar$$inlined$executeRequest$default$1();
        return requestExecutor.executeRequest(requestType, params, true, responseType);
    }
}
