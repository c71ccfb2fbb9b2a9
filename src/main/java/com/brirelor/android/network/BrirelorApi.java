/*
 * Declares the Retrofit 1 interface for the server API: each method maps to one POST path, sends a
 * typed request object as the body where it has one, and gets back a BrirelorResponse envelope.
 * Callers read the envelope's success flag and errors. Retrofit builds the implementation from a
 * RestAdapter, here the one CustomRetrofitGsonSpiceService creates, and DefaultCallback and
 * DefaultRequestListener consume the outcomes. Each method pins its own Api-Version header, and
 * changing one affects only that endpoint's requests.
 */
package com.brirelor.android.network;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.activity.Settings;
import com.brirelor.android.model.community.Comment;
import com.brirelor.android.model.community.Topic;
import com.brirelor.android.model.profile.Phone;
import com.brirelor.android.model.profile.PhoneResponse;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.model.profile.Stats;
import com.brirelor.android.model.profile.UserFull;
import com.brirelor.android.model.requests.ActivityBadgeRequest;
import com.brirelor.android.model.requests.ActivityBadgeResponse;
import com.brirelor.android.model.requests.ActivityRequest;
import com.brirelor.android.model.requests.ActivityResponse;
import com.brirelor.android.model.requests.AlarmsRequest;
import com.brirelor.android.model.requests.AlarmsResponse;
import com.brirelor.android.model.requests.BlockUserRequest;
import com.brirelor.android.model.requests.CallDataRequest;
import com.brirelor.android.model.requests.CallDataResponse;
import com.brirelor.android.model.requests.CheckCallResponse;
import com.brirelor.android.model.requests.CommentCreateRequest;
import com.brirelor.android.model.requests.CommentsRequest;
import com.brirelor.android.model.requests.CommentsResponse;
import com.brirelor.android.model.requests.ComplainRequest;
import com.brirelor.android.model.requests.ConfirmEmailRequest;
import com.brirelor.android.model.requests.ConfirmPhoneRequest;
import com.brirelor.android.model.requests.CreatePhoneRequest;
import com.brirelor.android.model.requests.DeleteProfileRequest;
import com.brirelor.android.model.requests.ExitWakeModeRequest;
import com.brirelor.android.model.requests.FeedRequest;
import com.brirelor.android.model.requests.FeedResponse;
import com.brirelor.android.model.requests.GetConfirmationCodeRequest;
import com.brirelor.android.model.requests.IdRequest;
import com.brirelor.android.model.requests.IdResponse;
import com.brirelor.android.model.requests.IdStringRequest;
import com.brirelor.android.model.requests.LikeRequest;
import com.brirelor.android.model.requests.LiveSleepiesResponse;
import com.brirelor.android.model.requests.LoginOtherResponse;
import com.brirelor.android.model.requests.LoginWithFacebookRequest;
import com.brirelor.android.model.requests.LoginWithFacebookResponse;
import com.brirelor.android.model.requests.NewTopicsResponse;
import com.brirelor.android.model.requests.PinTopicRequest;
import com.brirelor.android.model.requests.RecordComplainRequest;
import com.brirelor.android.model.requests.RecordRateRequest;
import com.brirelor.android.model.requests.ReportInviteSmsSentRequest;
import com.brirelor.android.model.requests.SaveTokenRequest;
import com.brirelor.android.model.requests.StatsRequest;
import com.brirelor.android.model.requests.TimedRequest;
import com.brirelor.android.model.requests.TopicCreateRequest;
import com.brirelor.android.model.requests.UnsubscribeRequest;
import com.brirelor.android.model.requests.UpdateAlarmRequest;
import com.brirelor.android.model.requests.UpdateProfileRequest;
import com.brirelor.android.model.requests.UpdateSettingsRequest;
import com.brirelor.android.model.requests.UploadAvatarResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

/**
 * Methods that return BrirelorResponse directly are synchronous in Retrofit 1: they block the
 * calling thread and throw RetrofitError on a connection, HTTP or conversion failure. A refusal
 * the server reports inside the envelope shows up as isSuccess() false with its errors, not as an
 * exception. Only checkCall is asynchronous.
 */
public interface BrirelorApi {
    /**
     * Social login is the one sign-in route under /auth/social and on Api-Version 3.1; the phone
     * and email logins below use 3.0 and return LoginOtherResponse instead.
     */
    @Headers({"Api-Version: 3.1"})
    @POST("/auth/social/login")
    BrirelorResponse<LoginWithFacebookResponse> loginWithFacebook(@Body LoginWithFacebookRequest request);

    /**
     * Returns no payload: a caller learns only whether the server accepted the request, from the
     * envelope's success flag and errors.
     */
    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/login/code")
    BrirelorResponse<Void> requestConfirmationCode(@Body GetConfirmationCodeRequest request);

    /**
     * Takes the same ConfirmPhoneRequest body as confirmPhone, but that one posts to
     * /auth/phone/confirm and returns a Phone rather than a login result, so one request object
     * fits either call.
     */
    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/login/phone")
    BrirelorResponse<LoginOtherResponse> loginWithPhone(@Body ConfirmPhoneRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/login/email")
    BrirelorResponse<LoginOtherResponse> loginWithEmail(@Body ConfirmEmailRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/budist/enter")
    BrirelorResponse<Void> enterWakeMode();

    /**
     * Declared void with a trailing Callback, so Retrofit runs it on its own executor and hands
     * the outcome to the callback instead of returning it. DefaultCallback, which implements the
     * raw Callback, is assignable here and casts the body back to BrirelorResponse.
     */
    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/budist/check")
    void checkCall(Callback<BrirelorResponse<CheckCallResponse>> callback);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/budist/call")
    BrirelorResponse<CallDataResponse> getCallData(@Body CallDataRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/budist/exit")
    BrirelorResponse<Void> exitWakeMode(@Body ExitWakeModeRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/topic/read")
    BrirelorResponse<Topic> readTopic(@Body IdRequest request);

    /**
     * Feed, new-topic and pin calls are on Api-Version 3.1 while the other topic calls stay on
     * 3.0; getNewTopics reuses the plain IdRequest body.
     */
    @Headers({"Api-Version: 3.1"})
    @POST("/brirelor/topic/feed")
    BrirelorResponse<FeedResponse> getFeed(@Body FeedRequest request);

    @Headers({"Api-Version: 3.1"})
    @POST("/brirelor/topic/new")
    BrirelorResponse<NewTopicsResponse> getNewTopics(@Body IdRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/ban")
    BrirelorResponse<Void> banUser(@Body BlockUserRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/complaint")
    BrirelorResponse<Void> complain(@Body ComplainRequest request);

    /**
     * Privacy settings are read with no argument and updated with an UpdateSettingsRequest; both
     * calls return a Settings object.
     */
    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/privacy/read")
    BrirelorResponse<Settings> getSettings();

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/privacy/update")
    BrirelorResponse<Settings> updateSettings(@Body UpdateSettingsRequest request);

    /**
     * Uses IdStringRequest rather than IdRequest; it is the only endpoint here whose identifier
     * body is the string variant.
     */
    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/push/delivered")
    BrirelorResponse<Void> confirmPushDelivered(@Body IdStringRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/topic/delete")
    BrirelorResponse<Void> deleteTopic(@Body IdRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/topic/create")
    BrirelorResponse<Topic> createTopic(@Body TopicCreateRequest request);

    /**
     * likeTopic and likeComment share LikeRequest and return the updated Topic or Comment, so a
     * caller can replace its copy with the returned object.
     */
    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/topic/like")
    BrirelorResponse<Topic> likeTopic(@Body LikeRequest request);

    @Headers({"Api-Version: 3.1"})
    @POST("/brirelor/topic/pin")
    BrirelorResponse<Topic> pinTopic(@Body PinTopicRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/comment/create")
    BrirelorResponse<Comment> createComment(@Body CommentCreateRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/comment/list")
    BrirelorResponse<CommentsResponse> getComments(@Body CommentsRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/comment/like")
    BrirelorResponse<Comment> likeComment(@Body LikeRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/comment/delete")
    BrirelorResponse<Void> deleteComment(@Body IdRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/activity/badge")
    BrirelorResponse<ActivityBadgeResponse> getActivityBadge(@Body ActivityBadgeRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/activity/list")
    BrirelorResponse<ActivityResponse> getActivityList(@Body ActivityRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/activity/delete")
    BrirelorResponse<Void> deleteActivity(@Body IdRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/activity/reset")
    BrirelorResponse<Void> resetActivity();

    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/activity/unsub")
    BrirelorResponse<Void> unsubscribe(@Body UnsubscribeRequest request);

    /**
     * Shares the TimedRequest body type with getProfile.
     */
    @Headers({"Api-Version: 3.0"})
    @POST("/brirelor/budist/live")
    BrirelorResponse<LiveSleepiesResponse> getLiveSleepies(@Body TimedRequest request);

    /**
     * The two /records endpoints answer with an ActivityEvent rather than Void, and both run on
     * Api-Version 3.1.
     */
    @Headers({"Api-Version: 3.1"})
    @POST("/records/complaint")
    BrirelorResponse<ActivityEvent> recordComplaint(@Body RecordComplainRequest complainRequest);

    @Headers({"Api-Version: 3.1"})
    @POST("/records/record/rate")
    BrirelorResponse<ActivityEvent> recordRate(@Body RecordRateRequest rateRequest);

    @Headers({"Api-Version: 3.0"})
    @POST("/alarm/my")
    BrirelorResponse<AlarmsResponse> getAlarms(@Body AlarmsRequest request);

    /**
     * Create and update share UpdateAlarmRequest and both return an IdResponse, so a caller reads
     * back the alarm id the same way after either.
     */
    @Headers({"Api-Version: 3.0"})
    @POST("/alarm/create")
    BrirelorResponse<IdResponse> createAlarm(@Body UpdateAlarmRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/alarm/update")
    BrirelorResponse<IdResponse> updateAlarm(@Body UpdateAlarmRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/alarm/delete")
    BrirelorResponse<Void> deleteAlarm(@Body IdRequest request);

    /**
     * Sends the device push token; both error handlers react to a token_404 error by resetting the
     * token through GcmHelper and registering again.
     */
    @Headers({"Api-Version: 3.0"})
    @POST("/auth/device/savetoken")
    BrirelorResponse<Void> saveToken(@Body SaveTokenRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/auth/phone/create")
    BrirelorResponse<PhoneResponse> createPhone(@Body CreatePhoneRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/auth/phone/confirm")
    BrirelorResponse<Phone> confirmPhone(@Body ConfirmPhoneRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/auth/profile/read")
    BrirelorResponse<Profile> getProfile(@Body TimedRequest request);

    /**
     * Reads a UserFull by id under /social on Api-Version 3.1, whereas getProfile reads a Profile
     * under /auth with a TimedRequest.
     */
    @Headers({"Api-Version: 3.1"})
    @POST("/social/profile/read")
    BrirelorResponse<UserFull> getUserFull(@Body IdRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/auth/profile/update")
    BrirelorResponse<Void> updateProfile(@Body UpdateProfileRequest request);

    /**
     * Sent as a multipart form rather than a body. The TypedFile becomes the part named image,
     * streamed with the MIME type it was built with, and the path carries its own version suffix
     * alongside the 3.0 header.
     */
    @Headers({"Api-Version: 3.0"})
    @Multipart
    @POST("/auth/avatar/upload3_1")
    BrirelorResponse<UploadAvatarResponse> uploadAvatar(@Part("image") TypedFile imageFile);

    /**
     * The only endpoint pinned to Api-Version 2.0; every other method sends 3.0 or 3.1.
     */
    @Headers({"Api-Version: 2.0"})
    @POST("/auth/profile/delete")
    BrirelorResponse<Void> deleteProfile(@Body DeleteProfileRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/social/stats/get")
    BrirelorResponse<Stats> getStats(@Body StatsRequest request);

    @Headers({"Api-Version: 3.0"})
    @POST("/invites/sms/sent")
    BrirelorResponse<Void> reportInviteSmsSent(@Body ReportInviteSmsSentRequest request);

    /**
     * Takes no argument and returns no payload, so only the envelope's success flag and errors
     * matter.
     */
    @Headers({"Api-Version: 3.0"})
    @POST("/invites/sms/shown")
    BrirelorResponse<Void> markSmsShown();
}
