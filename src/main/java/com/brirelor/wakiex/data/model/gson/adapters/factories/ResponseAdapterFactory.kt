/*
 * Decodes socket responses into WsResponse objects whose payload type depends on which request
 * they answer. Gson calls create for each type it needs, and for any WsResponse type it gets back
 * one ResponseTypeAdapter wrapped by nullSafe. On read, the adapter parses the whole message into
 * a JSON tree and derives an ApiAction from the request_id field. It then looks up the full
 * generic WsResponse token for that action in a map built on first use, and lets Gson's next
 * adapter for that token build the object from the tree. Failed responses are decoded as
 * WsResponse<ApiError> whatever their action, and writing goes through the delegate for the
 * wildcard base type.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.AgreementStatus
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.bytesun.BytesunGame
import com.brirelor.wakiex.domain.model.CallTutorial
import com.brirelor.wakiex.domain.model.pay.CandidateForGift
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent
import com.brirelor.wakiex.domain.model.feed.ChooseCarouselBoostTopicResult
import com.brirelor.wakiex.domain.model.chat.ChatWithIcebreakers
import com.brirelor.wakiex.domain.model.air.ClubAir
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubChatMessageNeedModReaction
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.club.ClubSettings
import com.brirelor.wakiex.domain.model.club.ClubUserFaver
import com.brirelor.wakiex.domain.model.club.ClubUserInvite
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.data.model.ConfirmTokenResponse
import com.brirelor.wakiex.data.model.ConfirmedEmailResponse
import com.brirelor.wakiex.data.model.ConfirmedPhoneResponse
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.topic.DiceTopic
import com.brirelor.wakiex.data.model.DirectCallStatusResponse
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.topic.EntityPage
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.users.MutedUser
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData
import com.brirelor.wakiex.domain.model.topic.OnboardingTopic
import com.brirelor.wakiex.domain.model.OneTimeTokenResponse
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.topic.PinnedPresetTopic
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.ProfileBadge
import com.brirelor.wakiex.domain.model.club.ProfileClubItem
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.domain.model.pay.ReceivedUserGifts
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.pay.SendGiftResult
import com.brirelor.wakiex.domain.model.sharing.ShareContent
import com.brirelor.wakiex.domain.model.SignSettings
import com.brirelor.wakiex.domain.model.talk.StartAiTalkResponse
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.pay.SubmitPromocodeResult
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.TokenResponse
import com.brirelor.wakiex.domain.model.topic.TopicCommentNeedModReaction
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.errors.ApiError
import com.brirelor.wakiex.domain.model.talk.MiniGameRequestResponse
import timber.log.Timber
import java.io.IOException

/**
 * Added to a Gson instance as a TypeAdapterFactory, it claims every type whose raw class is
 * WsResponse or a subtype of it. For all other types it returns null, so Gson moves on to its
 * other factories. Its three fields are read only by the inner adapter, which needs both them and
 * the factory instance itself. The factory instance is the skip marker passed to
 * getDelegateAdapter.
 */
class ResponseAdapterFactory : TypeAdapterFactory {

    /**
     * Built on the first read from initSupportedTypeMap, which creates well over two hundred
     * anonymous TypeToken objects. Deferring this keeps the cost out of factory construction.
     * Kotlin's default lazy is synchronized, so if several threads decode their first message at
     * once, the map is still built only once. Nothing changes the map afterwards, and only
     * ResponseTypeAdapter.read looks entries up in it.
     */
    private val supportedTypeMap by lazy { initSupportedTypeMap() }
    /**
     * Used for every response whose ok flag is false, whatever action it answers. Error payloads
     * are therefore decoded as ApiError even for actions whose success payload is a list, a model
     * object or Void. The anonymous subclass is what lets TypeToken keep the generic argument at
     * runtime.
     */
    private val apiErrorType = object : TypeToken<WsResponse<ApiError>>() {}
    /**
     * Fallback token for successful responses that carry no usable action, and the only token used
     * when writing. The out Any projection becomes a wildcard type argument in the captured Java
     * type, so the payload is not bound to any concrete model class.
     */
    private val baseType: TypeToken<WsResponse<out Any>> = object : TypeToken<WsResponse<out Any>>() {}

    /**
     * Gson calls this for each type it needs an adapter for. The test looks only at the raw class,
     * so WsResponse<Chat>, WsResponse<Void> and a raw WsResponse all get the same dispatching
     * adapter. The generic argument in the requested token is ignored, because the payload type is
     * decided later from the message itself. Any other type gets null, which tells Gson this
     * factory does not handle it.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        @Suppress("UNCHECKED_CAST")
        return if (WsResponse::class.java.isAssignableFrom(type.rawType))
            // nullSafe makes a JSON null token read as null and a null value write as JSON null.
            // Without it, a null token would reach read, be parsed as JsonNull, and asJsonObject
            // would throw IllegalStateException. The unchecked cast is needed because the adapter
            // is declared for WsResponse<*> while Gson asks for TypeAdapter<T>. A new adapter
            // object is created on each call.
            ResponseTypeAdapter(gson).nullSafe() as TypeAdapter<T>
        else null
    }

    /**
     * Maps each supported action to the complete WsResponse type its success payload is decoded
     * as. The anonymous subclasses keep nested generics such as List<UserBlock> or
     * EntityPage<TopicComment> available at runtime. Kotlin nullability does not survive into the
     * Java type, so WsResponse<Void?> and WsResponse<Void> capture the same Type. Kotlin out
     * projections and star projections become Java wildcards, for example List<? extends
     * ClubItemExtended>. mapOf keeps the last pair when a key appears more than once. An action
     * with no entry here gives null at lookup, which read does not replace with a fallback. When
     * adding an action, add its pair here.
     */
    @Suppress("ComplexMethod")
    internal fun initSupportedTypeMap(): Map<ApiAction, TypeToken<out Any>> =
            mapOf(
                    ApiAction.REQUEST_PHONE_CODE to object : TypeToken<WsResponse<ConfirmTokenResponse>>() {},
                    ApiAction.REQUEST_PHONE_CALL to object : TypeToken<WsResponse<ConfirmTokenResponse>>() {},
                    ApiAction.REQUEST_EMAIL_CODE to object : TypeToken<WsResponse<ConfirmTokenResponse>>() {},
                    ApiAction.CONFIRM_PHONE to object : TypeToken<WsResponse<ConfirmedPhoneResponse>>() {},
                    ApiAction.CONFIRM_EMAIL to object : TypeToken<WsResponse<ConfirmedEmailResponse>>() {},
                    ApiAction.AUTH_TOKEN_UDID to object : TypeToken<WsResponse<AuthTokenResponse>>() {},
                    ApiAction.AUTH_TOKEN_PHONE to object : TypeToken<WsResponse<AuthTokenResponse>>() {},
                    ApiAction.AUTH_TOKEN_EMAIL to object : TypeToken<WsResponse<AuthTokenResponse>>() {},
                    ApiAction.AUTH_TOKEN_FACEBOOK to object : TypeToken<WsResponse<AuthTokenResponse>>() {},
                    ApiAction.AUTH_TOKEN_GOOGLE to object : TypeToken<WsResponse<AuthTokenResponse>>() {},
                    ApiAction.AUTH_TOKEN_APPLE to object : TypeToken<WsResponse<AuthTokenResponse>>() {},
                    ApiAction.AUTH_TOKEN_WEB2WAVE to object : TypeToken<WsResponse<AuthTokenResponse>>() {},
                    ApiAction.AUTH_LOGIN to object : TypeToken<WsResponse<TakeoffStatus>>() {},
                    ApiAction.AUTH_LOGOUT to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.UNAUTH_ALL to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.REMOVE_SAVED_TOKEN to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.GET_AUTH_AGREEMENT to object : TypeToken<WsResponse<AgreementStatus>>() {},
                    ApiAction.UPDATE_AUTH_AGREEMENT to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.AUTH_TOKEN_ONETIME to object : TypeToken<WsResponse<OneTimeTokenResponse>>() {},
                    ApiAction.GET_CANNY_SSO_TOKEN to object : TypeToken<WsResponse<TokenResponse>>() {},
                    ApiAction.GET_ONBOARDING_FLAGS to object : TypeToken<WsResponse<JsonElement>>() {},
                    ApiAction.GET_CALLS_TUTORIAL to object : TypeToken<WsResponse<CallTutorial>>() {},
                    ApiAction.SEND_INTEGRITY_TOKEN to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.USER_CREATE to object : TypeToken<WsResponse<AuthTokenResponse>>() {},
                    ApiAction.USER_REMOVE_AVATAR to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.USER_GET_OWN_PROFILE to object : TypeToken<WsResponse<Profile>>() {},
                    ApiAction.USER_GET_PROFILE to object : TypeToken<WsResponse<FullUser>>() {},
                    ApiAction.USER_UPDATE to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.USER_UPDATE_PUSH_TOKEN to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.USER_BAN to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.USER_BLOCK to object : TypeToken<WsResponse<UserBlock>>() {},
                    ApiAction.USER_UNBLOCK to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.USER_GET_BLOCKED_LIST to object : TypeToken<WsResponse<List<UserBlock>>>() {},
                    ApiAction.USER_GET_DIRECT_CALL_STATUS to object : TypeToken<WsResponse<DirectCallStatusResponse>>() {},
                    ApiAction.USER_GET_SIGN_SETTINGS to object : TypeToken<WsResponse<SignSettings>>() {},
                    ApiAction.USER_GET_ONBOARDING_TOPIC to object : TypeToken<WsResponse<OnboardingTopic>>() {},
                    ApiAction.USER_COMPLAINT to object : TypeToken<WsResponse<FullUser>>() {},
                    ApiAction.USER_COMPLAINT to object : TypeToken<WsResponse<FullUser>>() {},
                    ApiAction.DELETE_PROFILE to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.RESTORE_PROFILE to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.UPDATE_PROFILE_CONTACT to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.DELETE_PROFILE_CONTACT to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GET_USER_MENTIONS to object : TypeToken<WsResponse<List<User>>>() {},
                    ApiAction.FIND_USER_MENTIONS to object : TypeToken<WsResponse<List<User>>>() {},
                    ApiAction.REMOVE_USER_MENTION to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SAVE_GEOLOCATION to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.CHANGE_PROFILE_BG_COLOR to object : TypeToken<WsResponse<Profile>>() {},
                    ApiAction.RESET_PROFILE_BG to object : TypeToken<WsResponse<Profile>>() {},
                    ApiAction.SKIP_UPLOAD_AVATAR to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SAVE_PROFILE_DECOR to object : TypeToken<WsResponse<Profile>>() {},
                    ApiAction.UPDATE_DARK_MODE_STATE to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.FAVES_ADD to object : TypeToken<WsResponse<UserFav>>() {},
                    ApiAction.FAVES_REMOVE to object : TypeToken<WsResponse<UserFav>>() {},
                    ApiAction.FAVES_CONFIRM to object : TypeToken<WsResponse<UserFav>>() {},
                    ApiAction.FAVES_DECLINE to object : TypeToken<WsResponse<UserFav>>() {},
                    ApiAction.GET_FAV_LIST to object : TypeToken<WsResponse<List<UserFav>>>() {},
                    ApiAction.GET_FAVED_LIST to object : TypeToken<WsResponse<List<UserFav>>>() {},
                    ApiAction.FIND_OWN_FAVES to object : TypeToken<WsResponse<List<UserFav>>>() {},
                    ApiAction.FIND_OWN_FAVED to object : TypeToken<WsResponse<List<UserFav>>>() {},
                    ApiAction.GET_FEED to object : TypeToken<WsResponse<List<Card<*>>>>() {},
                    ApiAction.GET_FEED_CARD to object : TypeToken<WsResponse<Card<*>>>() {},
                    ApiAction.GET_FEED_USER_CARDS to object : TypeToken<WsResponse<List<Card<*>>>>() {},
                    ApiAction.PIN_FEED_CARD to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.UNPIN_FEED_CARD to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.FEED_SEEN_TOPICS to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.START_FEED to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.STOP_FEED to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GET_PERSONAL_FEED to object : TypeToken<WsResponse<List<Card<*>>>>() {},
                    ApiAction.GET_CAROUSEL_CARDS to object : TypeToken<WsResponse<List<Card<*>>>>() {},
                    ApiAction.GET_NEXT_CAROUSEL_CARD to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SEND_CAROUSEL_CARD_SEEN to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.CHOOSE_CAROUSEL_BOOST_TOPIC to object : TypeToken<WsResponse<ChooseCarouselBoostTopicResult?>>() {},
                    ApiAction.GET_CAROUSEL_BOOST_CARD to object : TypeToken<WsResponse<Card<CarouselBoostContent>>>() {},
                    ApiAction.MUTE_USER to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.UNMUTE_USER to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GET_MUTED_USERS to object : TypeToken<WsResponse<List<MutedUser>>>() {},
                    ApiAction.TOPIC_CREATE to object : TypeToken<WsResponse<Topic>>() {},
                    ApiAction.TOPIC_GET to object : TypeToken<WsResponse<Topic>>() {},
                    ApiAction.TOPIC_REMOVE to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.TOPIC_SUBSCRIBE to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.TOPIC_UNSUBCRIBE to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.TOPIC_LIST_RECENT to object : TypeToken<WsResponse<List<Topic>>>() {},
                    ApiAction.TOPIC_COMPLAINT to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.TOPIC_SKIP to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.TOPIC_LIST_PRESET to object : TypeToken<WsResponse<List<PresetTopic>>>() {},
                    ApiAction.TOPIC_CREATE_PRESET to object : TypeToken<WsResponse<Topic>>() {},
                    ApiAction.TOPIC_GET_RANDOM_DICE to object : TypeToken<WsResponse<DiceTopic>>() {},
                    ApiAction.TOPIC_CREATE_DICE to object : TypeToken<WsResponse<Topic>>() {},
                    ApiAction.TOPIC_UPDATE to object : TypeToken<WsResponse<Topic>>() {},
                    ApiAction.GET_TOPIC_PARTICIPANTS to object : TypeToken<WsResponse<EntityList<TopicParticipant>>>() {},
                    ApiAction.PIN_PRESET_TOPIC to object : TypeToken<WsResponse<PinnedPresetTopic>>() {},
                    ApiAction.UNPIN_PRESET_TOPIC to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GET_PINNED_PRESET_TOPIC to object : TypeToken<WsResponse<PinnedPresetTopic>>() {},
                    ApiAction.IGNITE_ROCKET to object : TypeToken<WsResponse<Topic>>() {},
                    ApiAction.ABORT_ROCKET to object : TypeToken<WsResponse<Topic>>() {},
                    ApiAction.GET_ROCKET_BACKGROUND_LIST to object : TypeToken<WsResponse<List<RocketBackground>>>() {},
                    ApiAction.START_BOOST_TOPIC to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.STOP_BOOST_TOPIC to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GET_BOOSTING_TOPIC_FOR_USER to object : TypeToken<WsResponse<Card<Topic>>>() {},
                    ApiAction.TALK_START_TOPIC to object : TypeToken<WsResponse<StartTalkResponse>>() {},
                    ApiAction.TALK_START_DIRECT_CALL to object : TypeToken<WsResponse<StartTalkResponse>>() {},
                    ApiAction.TALK_ACCEPT_DIRECT_CALL to object : TypeToken<WsResponse<StartTalkResponse>>() {},
                    ApiAction.TALK_RATE to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.UPDATE_TALK_STAGE to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SEND_CALL_STATS to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GET_TALK_COMPLAINT_REASONS to object : TypeToken<WsResponse<List<TalkComplaintReason>>>() {},
                    ApiAction.ACCEPT_TALK_RULES to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SEND_GIVER_REQUEST to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.CANCEL_GIVER_REQUEST to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.APPROVE_TALK_REQUEST to object : TypeToken<WsResponse<StartTalkResponse>>() {},
                    ApiAction.DECLINE_TALK_REQUEST to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.CONFIRM_GIVER_CALL to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GET_TALK_REQUEST_LIST to object : TypeToken<WsResponse<List<TalkRequest>>>() {},
                    ApiAction.SKIP_TALK_REQUEST_NOTIFICATION to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SUBSCRIBE_TO_TALK_REQUEST to object : TypeToken<WsResponse<TalkRequest>>() {},
                    ApiAction.UNSUBSCRIBE_FROM_TALK_REQUEST to object : TypeToken<WsResponse<TalkRequest>>() {},
                    ApiAction.GET_TALK_REQUEST to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GET_TALK_REQUEST_AUTOGIFT to object : TypeToken<WsResponse<Gift>>() {},
                    ApiAction.SET_TALK_REQUEST_AUTOGIFT to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.ATTACH_GIFT_TO_TALK_REQUEST to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.START_AI_TALK to object : TypeToken<WsResponse<StartAiTalkResponse>>() {},
                    ApiAction.GET_AI_BOT_LIST to object : TypeToken<WsResponse<List<ExtendedUser>>>() {},
                    ApiAction.NEXT_MINI_GAME_LONG_GAME_STEP to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SELECT_MINI_GAME_LONG_GAME_QUESTION to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.FINISH_MINI_GAME_LONG_GAME to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SELECT_MINI_GAME_CHOOSE_ANSWER_BUTTON to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SELECT_MINI_GAME_CHOOSE_RIGHT_ANSWER_BUTTON to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.MINI_GAME_POPUP_ANSWER to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.MINI_GAME_POPUP_IGNORE to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.MINI_GAME_POPUP_CLOSE to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.MINI_GAME_REQUEST to object : TypeToken<WsResponse<MiniGameRequestResponse>>() {},
                    ApiAction.MINI_GAME_ACCEPT_REQUEST to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.MINI_GAME_DECLINE_REQUEST to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.MINI_GAME_NEXT_ROUND to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.MINI_GAME_CANCEL_REQUEST to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.MINI_GAME_FINISH to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.MINI_GAME_DROP to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.NAVIGATION_UPDATE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.NAVIGATION_TOPICS_WINDOW to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.NAVIGATION_MINIMIZE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.NAVIGATION_UNMINIMIZE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.TOPIC_COMMENT_CREATE to object : TypeToken<WsResponse<TopicComment?>>() {},
                    ApiAction.TOPIC_COMMENT_REMOVE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.TOPIC_COMMENT_LIST to object : TypeToken<WsResponse<EntityPage<TopicComment>?>>() {},
                    ApiAction.TOPIC_COMMENT_COMPLAINT to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.TOPIC_COMMENT_UNCOMPLAINT to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.TOPIC_COMMENT_LIMIT to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.TOPIC_COMMENT_UNLIMIT to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.TOPIC_COMMENT_NEED_REACTION_LIST to object : TypeToken<WsResponse<List<TopicCommentNeedModReaction>?>>() {},
                    ApiAction.CHAT_REQUEST to object : TypeToken<WsResponse<Chat>>() {},
                    ApiAction.CHAT_WITH_USER to object : TypeToken<WsResponse<ChatWithIcebreakers>>() {},
                    ApiAction.CHAT_GET to object : TypeToken<WsResponse<ChatWithIcebreakers>>() {},
                    ApiAction.CHAT_HIDE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CHAT_ACCEPT to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CHAT_LEAVE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CHAT_REPORT to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CHAT_MARK_READ to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CHAT_MARK_READ_ALL to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CHAT_MESSAGE_SEND to object : TypeToken<WsResponse<Message>>() {},
                    ApiAction.CHAT_MESSAGE_WRITING to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CHAT_LIST to object : TypeToken<WsResponse<List<Chat>>>() {},
                    ApiAction.FIND_OWN_CHATS to object : TypeToken<WsResponse<List<Chat>>>() {},
                    ApiAction.CHAT_MESSAGE_LIST to object : TypeToken<WsResponse<List<Message>>>() {},
                    ApiAction.CHAT_SEND_WELCOME_MESSAGE to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.CHAT_REMOVE_MESSAGE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CLEAR_CHAT to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.DELETE_CHAT to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CLOSE_CHAT_ICEBREAKERS to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.GET_SUGGESTED_CHATS to object : TypeToken<WsResponse<List<SuggestedChat>>>() {},
                    ApiAction.GET_ACTIVITY to object : TypeToken<WsResponse<List<ActivityItem<*>>>>() {},
                    ApiAction.ACTIVITY_MARK_READ to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.ACTIVITY_HIDE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.ACTIVITY_READ_ALL to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.ACTIVITY_REMOVE_ALL to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.GET_ALL_LANGUAGES to object : TypeToken<WsResponse<List<Language>>>() {},
                    ApiAction.GET_PRIORITY_LANGUAGES to object : TypeToken<WsResponse<List<Language>>>() {},
                    ApiAction.GET_ALL_COUNTRIES to object : TypeToken<WsResponse<List<Country>>>() {},
                    ApiAction.SET_LIKE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.UNSET_LIKE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.GET_LIKERS to object : TypeToken<WsResponse<EntityList<out User>>>() {},
                    ApiAction.GET_REACTIONS to object : TypeToken<WsResponse<EntityList<out LikeReaction>>>() {},
                    ApiAction.GET_ALARM to object : TypeToken<WsResponse<Alarm>>() {},
                    ApiAction.UPDATE_ALARM to object : TypeToken<WsResponse<Alarm>>() {},
                    ApiAction.SEND_RATE_STEP_REACTION to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SEND_RATE_REACTION to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.TOOLS_LOG to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SEND_DEVICE_PERMISSIONS to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.UPDATE_ZENDESK_DATA to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SEND_UNSENT_MESSAGE_STAT to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SYSTEM_QUESTION_SET_ANSWER to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GET_MODERATION_REASONS to object : TypeToken<WsResponse<HashMap<ModerationContentType, HashMap<ModerationAction, ArrayList<ModerationReason>>>>>() {},
                    ApiAction.MODERATION_REACT to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.MODERATION_APPEAL to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SEND_ANALYTICS to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SEND_AD_ID to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SEND_APPSFLYER_ID to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SEND_APPSFLYER_DATA to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.FEATURING_NOMINATE_CONTENT to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.FEATURING_UNNOMINATE_CONTENT to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.FEATURING_STOP_NOMINATE_CONTENT to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.CREATE_CLUB to object : TypeToken<WsResponse<Club>>() {},
                    ApiAction.UPDATE_CLUB to object : TypeToken<WsResponse<Club>>() {},
                    ApiAction.UPDATE_CLUB_SETTINGS to object : TypeToken<WsResponse<ClubSettings>>() {},
                    ApiAction.UPLOAD_CLUB_AVATAR to object : TypeToken<WsResponse<Club>>() {},
                    ApiAction.GET_CLUB to object : TypeToken<WsResponse<Club>>() {},
                    ApiAction.GET_CLUB_SETTING to object : TypeToken<WsResponse<ClubSettings>>() {},
                    ApiAction.GET_CLUB_ITEM to object : TypeToken<WsResponse<ClubItem>>() {},
                    ApiAction.GET_USER_CLUBS to object : TypeToken<WsResponse<List<out ClubItemExtended>>>() {},
                    ApiAction.GET_PROFILE_CLUBS to object : TypeToken<WsResponse<List<out ProfileClubItem>>>() {},
                    ApiAction.GET_CLUB_INVITES to object : TypeToken<WsResponse<List<out ClubUserInvite>>>() {},
                    ApiAction.SEND_CLUB_INVITE to object : TypeToken<WsResponse<List<out ClubUserMember>>>() {},
                    ApiAction.CLOSE_CLUB to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GET_CLUB_MEMBERS to object : TypeToken<WsResponse<List<out ClubUserMember>>>() {},
                    ApiAction.FIND_CLUB_MEMBERS to object : TypeToken<WsResponse<List<out ClubUserMember>>>() {},
                    ApiAction.GET_CLUB_REQUESTS to object : TypeToken<WsResponse<List<out ClubUserPotentialMember>>>() {},
                    ApiAction.SEND_CLUB_REQUEST to object : TypeToken<WsResponse<ClubUserPotentialMember>>() {},
                    ApiAction.ACCEPT_CLUB_REQUEST to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.DECLINE_CLUB_REQUEST to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.REMOVE_CLUB_MEMBER to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.BLOCK_CLUB_MEMBER to object : TypeToken<WsResponse<ClubUserMember>>() {},
                    ApiAction.GET_CLUB_FAVERS to object : TypeToken<WsResponse<List<ClubUserFaver>>>() {},
                    ApiAction.FAVE_CLUB to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.UNFAVE_CLUB to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.BLOCK_CLUB_FAVER to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.UPDATE_USER_CLUB to object : TypeToken<WsResponse<UserClub>>() {},
                    ApiAction.GRANT_CLUB_MEMBER_RIGHTS to object : TypeToken<WsResponse<ClubUserMember>>() {},
                    ApiAction.REVOKE_CLUB_MEMBER_RIGHTS to object : TypeToken<WsResponse<ClubUserMember>>() {},
                    ApiAction.TRANSFER_CLUB_LEADERSHIP to object : TypeToken<WsResponse<ClubUserMember>>() {},
                    ApiAction.GET_CLUBS_DISCOVERY to object : TypeToken<WsResponse<List<ClubItemExtended>>>() {},
                    ApiAction.GET_CLUB_AIRS_DISCOVERY to object : TypeToken<WsResponse<List<ClubItemExtended>>>() {},
                    ApiAction.MAKE_CLUB_PRIVATE_AS_MODER to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.GET_CLUB_AIR to object : TypeToken<WsResponse<ClubAir>>() {},
                    ApiAction.GET_AIR_CONNECTION to object : TypeToken<WsResponse<StartTalkResponse>>() {},
                    ApiAction.GET_AIR_SPEAKERS to object : TypeToken<WsResponse<List<UserAir>>>() {},
                    ApiAction.GET_AIR_LISTENERS to object : TypeToken<WsResponse<List<UserAir>>>() {},
                    ApiAction.GET_SPEAK_REQUESTED_AIR_LISTENERS to object : TypeToken<WsResponse<List<UserAir>>>() {},
                    ApiAction.UPDATE_AIR_MIC to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.DISCONNECT_FROM_AIR to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.REQUEST_AIR_MUTE_MIC to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.SEND_AIR_SPEAK_REQUEST to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CANCEL_AIR_SPEAK_REQUEST to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.SEND_AIR_SPEAK_INVITE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CANCEL_AIR_SPEAK_INVITE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.REMOVE_AIR_SPEAKER to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.SET_AIR_MODER to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.UNSET_AIR_MODER to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.GET_CLUB_CHAT_MESSAGES to object : TypeToken<WsResponse<List<ClubChatMessage>>>() {},
                    ApiAction.MARK_CLUB_CHAT_AS_READ to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.SEND_CLUB_CHAT_MESSAGE to object : TypeToken<WsResponse<ClubChatMessage>>() {},
                    ApiAction.REMOVE_CLUB_CHAT_MESSAGE to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CLUB_CHAT_MESSAGE_COMPLAINT to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.CLUB_CHAT_MESSAGE_UNCOMPLAINT to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.GET_CLUB_CHAT_MESSAGE_NEED_REACTION_LIST to object : TypeToken<WsResponse<List<ClubChatMessageNeedModReaction>>>() {},
                    ApiAction.GET_CLUB_FEED to object : TypeToken<WsResponse<List<Card<*>>>>() {},
                    ApiAction.MARK_CLUB_FEED_AS_READ to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.SHARE_REQUEST to object : TypeToken<WsResponse<ShareContent>>() {},
                    ApiAction.SHARE_POST to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.PROCESS_PAYMENT to object : TypeToken<WsResponse<PaidFeatures>>() {},
                    ApiAction.RESTORE_PAYMENTS to object : TypeToken<WsResponse<PaidFeatures>>() {},
                    ApiAction.TRANSFER_SUBSCRIPTION to object : TypeToken<WsResponse<PaidFeatures>>() {},
                    ApiAction.GET_GIFT_LIST to object : TypeToken<WsResponse<List<Gift>>>() {},
                    ApiAction.GET_GIFT_LIST_AFTER_TALK to object : TypeToken<WsResponse<List<Gift>>>() {},
                    ApiAction.GET_USER_GIFT_LIST to object : TypeToken<WsResponse<ReceivedUserGifts>>() {},
                    ApiAction.SEND_GIFT to object : TypeToken<WsResponse<Message>>() {},
                    ApiAction.SEND_GIFT_AFTER_TALK to object : TypeToken<WsResponse<Message>>() {},
                    ApiAction.GET_NEWBIE_ONBOARDING_DATA to object : TypeToken<WsResponse<NewbieOnboardingData>>() {},
                    ApiAction.SET_PURPOSE_OPTION to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.SET_DISCOUNT_START_TIME to object : TypeToken<WsResponse<PaidFeatures>>() {},
                    ApiAction.GET_PROFILE_SHAPE_LIST to object : TypeToken<WsResponse<List<ProfileShape>>>() {},
                    ApiAction.GET_PROFILE_BADGE_LIST to object : TypeToken<WsResponse<List<ProfileBadge>>>() {},
                    ApiAction.GET_CANDIDATES_FOR_GIFT to object : TypeToken<WsResponse<List<CandidateForGift>>>() {},
                    ApiAction.MULTISEND_GIFT to object : TypeToken<WsResponse<List<SendGiftResult>>>() {},
                    ApiAction.SUBMIT_PROMOCODE to object : TypeToken<WsResponse<SubmitPromocodeResult>>() {},
                    ApiAction.GET_GIFT to object : TypeToken<WsResponse<Gift>>() {},
                    ApiAction.GIFT_WISH to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GIFT_UNWISH to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GET_GIFT_WISHLIST to object : TypeToken<WsResponse<List<Gift>>>() {},
                    ApiAction.GET_GIFT_LIST_FOR_TALK_REQUEST to object : TypeToken<WsResponse<List<Gift>>>() {},
                    ApiAction.GET_VISITORS_INFO to object : TypeToken<WsResponse<VisitorsInfo>>() {},
                    ApiAction.GET_VISITOR_LIST to object : TypeToken<WsResponse<EntityList<Visitor>>>() {},
                    ApiAction.OPEN_VISITOR to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.CREATE_POLL_ATTACHMENT to object : TypeToken<WsResponse<Attachment<Poll>>>() {},
                    ApiAction.VOTE_ATTACHED_POLL to object : TypeToken<WsResponse<Poll>>() {},
                    ApiAction.GET_FEATURED_FRIEND_LIST to object : TypeToken<WsResponse<Void?>>() {},
                    ApiAction.GET_EXCLUDED_FEATURED_FRIEND_LIST to object : TypeToken<WsResponse<List<User>>>() {},
                    ApiAction.ADD_EXCLUDED_FEATURED_FRIENDS to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.REMOVE_EXCLUDED_FEATURED_FRIENDS to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.SEARCH_FEATURED_FRIENDS_TO_EXCLUDE to object : TypeToken<WsResponse<List<User>>>() {},
                    ApiAction.GET_BYTESUN_GAME_LIST to object : TypeToken<WsResponse<List<BytesunGame>>>() {},
                    ApiAction.SEND_BYTESUN_GAME_INVITATION to object : TypeToken<WsResponse<String>>() {},
                    ApiAction.ACCEPT_BYTESUN_GAME_INVITATION to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.DECLINE_BYTESUN_GAME_INVITATION to object : TypeToken<WsResponse<Void>>() {},
                    ApiAction.FINISH_BYTESUN_GAME to object : TypeToken<WsResponse<Void>>() {}
            )

    /**
     * Dispatching adapter holding the Gson instance so it can ask for delegate adapters. Being
     * inner, it reads the factory's tokens and map directly. Every delegate request passes the
     * enclosing factory as the skip argument, which makes Gson search only the factories
     * registered after it. The adapter returned is therefore the next one able to handle that
     * WsResponse type, not another ResponseTypeAdapter. Without the skip, each lookup would land
     * back in this factory and recurse without end.
     */
    private inner class ResponseTypeAdapter(private val gson: Gson) : TypeAdapter<WsResponse<*>>() {

        // Serialization never consults the action map or request_id. Every value is written
        // through the delegate for the base wildcard token, whatever the concrete payload type, so
        // the shape of the output depends on how that delegate handles a wildcard-typed payload.
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: WsResponse<*>) {
            // The cast only changes the star projection to out Any so the value matches the
            // delegate's declared type; it does not convert the object.
            gson.getDelegateAdapter(this@ResponseAdapterFactory, baseType).write(out, value as WsResponse<out Any>)
        }

        // The payload type is known only after request_id and ok have been inspected, so the
        // stream is first turned into a tree and only then decoded into the chosen type. That
        // order cannot be reversed, because a JsonReader can be read only once. The result is
        // never null, since nullSafe handles JSON null before this method is reached.
        @Throws(IOException::class)
        override fun read(`in`: JsonReader): WsResponse<*> {
            // Consumes the entire top-level JSON value from the reader. asJsonObject throws
            // IllegalStateException if that value is an array or a primitive, and read does not
            // catch it.
            val jsonObject = gson.getAdapter(JsonElement::class.java)
                    .read(`in`).asJsonObject

            // Only an absent key gives null here, through the safe call. An explicit JSON null
            // comes back as JsonNull, whose asString throws UnsupportedOperationException. A
            // numeric id is turned into its string form by JsonPrimitive.
            val requestId = jsonObject["request_id"]?.asString
            // The ok key is required. If it is absent, get returns null and calling asBoolean
            // throws NullPointerException. A JSON boolean is used as is. A string goes through
            // Boolean.parseBoolean, so "true" (in any case) gives true and "1" gives false. A
            // number 1 is read through its string form "1" and gives false.
            val ok = jsonObject["ok"].asBoolean
            // the action name is the request id without its last 13 characters
            val requestAction = if (requestId != null)
                // Worked example: for a 20-character request_id, the first 7 characters are passed
                // to fromValue and the last 13 are dropped. An id shorter than 13 characters gives
                // a negative end index, and substring then throws StringIndexOutOfBoundsException
                // out of read.
                ApiAction.fromValue(requestId.substring(0, requestId.length - 13))
            else
                null
            // A null action is reported but does not stop decoding. A successful message then
            // falls through to baseType, and a failed one still goes to apiErrorType. An action
            // that resolves to ApiAction.UNKNOWN is not reported by this block, because only null
            // is tested.
            if (requestAction == null) {
                // The message carries both the raw request_id and the full JSON tree, so the log
                // line and the crash report show exactly what arrived.
                val errorMessage = "Unsupported response type: `$requestId`, jsonObject: `$jsonObject`"
                Timber.w(errorMessage)
                // The RuntimeException is created only to be recorded as a non-fatal report
                // through CrashlyticsUtils. It is not thrown, so read goes on to pick an adapter.
                CrashlyticsUtils.logException(RuntimeException(errorMessage))
            }
            // Nullable because a known action that has no map entry yields no adapter.
            val typeAdapter: TypeAdapter<out Any>?
            typeAdapter = when {
                // The ok flag is checked first, so every failed response goes to the ApiError
                // branch. For example, ok true with CHAT_GET picks
                // WsResponse<ChatWithIcebreakers>, ok true with a null or UNKNOWN action picks
                // baseType, and ok false picks apiErrorType even when the action is CHAT_GET.
                ok -> when {
                    // Both null and UNKNOWN skip the map and use the wildcard base token, so such
                    // payloads are still decoded, just without a concrete model type.
                    requestAction != null && requestAction != ApiAction.UNKNOWN -> {
                        // A known action missing from the map leaves null here. The non-null
                        // assertion at the end of read then throws NullPointerException rather
                        // than falling back to baseType.
                        val supportedClassType = supportedTypeMap[requestAction]
                        if (supportedClassType != null)
                            // The token carries the full generic payload type, such as List<Chat>,
                            // so the delegate sees the element type and not only the raw
                            // WsResponse class.
                            gson.getDelegateAdapter(this@ResponseAdapterFactory, supportedClassType)
                        else
                            null
                    }
                    else -> gson.getDelegateAdapter(this@ResponseAdapterFactory, baseType)
                }
                else -> gson.getDelegateAdapter(this@ResponseAdapterFactory, apiErrorType)
            }

            // fromJsonTree decodes from the tree parsed at the top of read, because the reader has
            // already been consumed. The result is cast back to WsResponse<*> because each
            // delegate is typed by its own token.
            return typeAdapter!!.fromJsonTree(jsonObject) as WsResponse<*>
        }
    }
}
