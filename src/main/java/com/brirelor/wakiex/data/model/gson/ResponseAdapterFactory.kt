/*
 * Decodes server socket responses of type WsResponse by picking, for each response, an adapter for
 * the payload type of the request that produced it. The first create call for any WsResponse type
 * fills a table from ApiAction to a delegate adapter, and also sets a generic adapter, an error
 * adapter and a JsonElement adapter; every adapter handed out later shares these. Reading parses
 * the whole object into a tree and takes the action from the request_id prefix and the ok flag. It
 * then decodes that same tree with the error adapter when ok is false, with the table entry when
 * the action is known, or with the generic adapter otherwise. Writing always goes through the
 * generic adapter.
 */
package com.brirelor.wakiex.data.model.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import com.brirelor.wakiex.data.model.ApiAction
import com.brirelor.wakiex.data.model.ApiAction.*
import com.brirelor.wakiex.data.model.socket.WsResponse
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.EntityList
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.Page
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.Poll
import com.brirelor.wakiex.domain.model.AgreementStatus
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.data.model.ConfirmTokenResponse
import com.brirelor.wakiex.data.model.ConfirmedEmailResponse
import com.brirelor.wakiex.data.model.ConfirmedPhoneResponse
import com.brirelor.wakiex.domain.model.OneTimeTokenResponse
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.chat.Chat
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.air.ClubAir
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.club.ClubSettings
import com.brirelor.wakiex.domain.model.club.ClubUserFaver
import com.brirelor.wakiex.domain.model.club.ClubUserInvite
import com.brirelor.wakiex.domain.model.club.ClubUserMember
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.domain.model.club.ProfileClubItem
import com.brirelor.wakiex.domain.model.club.UserClub
import com.brirelor.wakiex.domain.model.comment.CommentNeedModReaction
import com.brirelor.wakiex.domain.model.topic.TopicComment
import com.brirelor.wakiex.domain.model.errors.ApiError
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.pay.NewbieOnboardingData
import com.brirelor.wakiex.domain.model.sharing.ShareContent
import com.brirelor.wakiex.domain.model.talk.GameQuizQuestion
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.topic.DiceTopic
import com.brirelor.wakiex.domain.model.topic.OnboardingTopic
import com.brirelor.wakiex.domain.model.topic.PinnedPresetTopic
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.domain.model.TutorPageContent
import com.brirelor.wakiex.data.model.DirectCallStatusResponse
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.SignSettings
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import timber.log.Timber

/**
 * Registered with Gson as a factory. It answers only for WsResponse and its subtypes and returns
 * null for every other type, so Gson moves on to its other factories for those.
 */
class ResponseAdapterFactory : TypeAdapterFactory {

    /**
     * Becomes true once the first WsResponse lookup has filled the adapter table and the three
     * lateinit fields. After that the fill does not run again for this factory instance, and the
     * Gson passed to that first call is the one whose delegates stay in use.
     */
    private var initialized: Boolean = false

    /**
     * Maps each supported action to the adapter that decodes a successful response carrying that
     * action's payload type. A lookup in read for an action with no entry gives null.
     */
    private val ADAPTERS = HashMap<ApiAction, TypeAdapter<*>>()
    /**
     * Decodes every response whose ok flag is false, whatever its action, with the payload typed
     * as ApiError.
     */
    private lateinit var apiErrorTypeAdapter: TypeAdapter<WsResponse<ApiError>>
    /**
     * Decodes responses whose action is unknown and encodes every outgoing WsResponse. Its payload
     * type is a star projection, so it has no concrete payload class to build.
     */
    private lateinit var baseTypeAdapter: TypeAdapter<WsResponse<*>>
    /**
     * Parses raw input into a tree, so read can inspect fields before it chooses the real decoder.
     */
    private lateinit var elementAdapter: TypeAdapter<JsonElement>

    /**
     * Returns a fresh ResponseTypeAdapter for any requested WsResponse type and ignores the type
     * arguments of the request. The payload class that comes out is decided by the JSON, not by T.
     * For other types it returns null.
     */
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // rawType strips generics, so WsResponse<Topic> and WsResponse<*> both give the WsResponse
        // class here.
        val rawType = type.rawType

        // isAssignableFrom also lets subclasses of WsResponse through, and they receive the same
        // adapter.
        if (!WsResponse::class.java.isAssignableFrom(rawType)) {
            return null
        }

        // getDelegateAdapter is used here rather than getAdapter because it skips this factory, so
        // Gson builds its own adapter for each parameterized type. getAdapter would route these
        // WsResponse types back into create and return this factory's adapter instead of a typed
        // decoder. Each anonymous TypeToken subclass captures its full generic argument, which a
        // plain class literal cannot carry.
        if (!initialized) {
            // All three code-request actions, phone code, phone call and email code, decode into
            // ConfirmTokenResponse.
            ADAPTERS[REQUEST_PHONE_CODE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ConfirmTokenResponse>>() {

            })
            ADAPTERS[REQUEST_PHONE_CALL] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ConfirmTokenResponse>>() {

            })
            ADAPTERS[REQUEST_EMAIL_CODE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ConfirmTokenResponse>>() {

            })
            // Phone and email confirmation each decode into their own response type, unlike the
            // code requests above, which share one.
            ADAPTERS[CONFIRM_PHONE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ConfirmedPhoneResponse>>() {

            })
            ADAPTERS[CONFIRM_EMAIL] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ConfirmedEmailResponse>>() {

            })
            // Every AUTH_TOKEN_ variant, and USER_CREATE further down, decodes into
            // AuthTokenResponse, so the same token shape is read whichever sign-in route is taken.
            ADAPTERS[AUTH_TOKEN_UDID] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<AuthTokenResponse>>() {

            })
            ADAPTERS[AUTH_TOKEN_PHONE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<AuthTokenResponse>>() {

            })
            ADAPTERS[AUTH_TOKEN_EMAIL] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<AuthTokenResponse>>() {

            })
            ADAPTERS[AUTH_TOKEN_FACEBOOK] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<AuthTokenResponse>>() {

            })
            ADAPTERS[AUTH_TOKEN_GOOGLE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<AuthTokenResponse>>() {

            })
            ADAPTERS[AUTH_TOKEN_TWITTER] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<AuthTokenResponse>>() {

            })
            // AUTH_LOGIN decodes into TakeoffStatus, not into a token response like the actions
            // around it.
            ADAPTERS[AUTH_LOGIN] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<TakeoffStatus>>() {

            })
            ADAPTERS[GET_AUTH_AGREEMENT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<AgreementStatus>>() {

            })
            // In entries typed WsResponse<Void?>, the Kotlin ? is not part of the Java type Gson
            // receives. Gson therefore builds the same WsResponse<Void> shape for each of them,
            // and the payload type has no usable value other than null.
            ADAPTERS[UPDATE_AUTH_AGREEMENT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[AUTH_TOKEN_ONETIME] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<OneTimeTokenResponse>>() {

            })
            ADAPTERS[USER_CREATE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<AuthTokenResponse>>() {

            })
            ADAPTERS[USER_REMOVE_AVATAR] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // The own-profile lookup decodes into Profile, while USER_GET_PROFILE below uses
            // FullUser, so the two results are different types.
            ADAPTERS[USER_GET_OWN_PROFILE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Profile>>() {

            })
            ADAPTERS[USER_GET_PROFILE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<FullUser>>() {

            })
            ADAPTERS[USER_UPDATE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[USER_UPDATE_PUSH_TOKEN] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[USER_BAN] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[USER_BLOCK] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<UserBlock>>() {

            })
            ADAPTERS[USER_UNBLOCK] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // List payloads keep their element type through the TypeToken, so each element is
            // built as a UserBlock.
            ADAPTERS[USER_GET_BLOCKED_LIST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<UserBlock>>>() {

            })
            ADAPTERS[USER_GET_DIRECT_CALL_STATUS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<DirectCallStatusResponse>>() {

            })
            ADAPTERS[USER_GET_TUTOR_CONTENT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<TutorPageContent>>>() {

            })
            ADAPTERS[USER_GET_SIGN_SETTINGS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<SignSettings>>() {

            })
            ADAPTERS[USER_GET_ONBOARDING_TOPIC] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<OnboardingTopic>>() {

            })
            ADAPTERS[USER_COMPLAINT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<FullUser>>() {

            })
            ADAPTERS[USER_COMPLAINT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<FullUser>>() {

            })
            ADAPTERS[DELETE_PROFILE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[RESTORE_PROFILE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[UPDATE_PROFILE_CONTACT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[DELETE_PROFILE_CONTACT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // Fetching mentions and searching for mentions both decode into plain User lists.
            ADAPTERS[GET_USER_MENTIONS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<User>>>() {

            })
            ADAPTERS[FIND_USER_MENTIONS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<User>>>() {

            })
            ADAPTERS[SAVE_GEOLOCATION] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[CHANGE_PROFILE_BG_COLOR] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Profile>>() {

            })
            ADAPTERS[RESET_PROFILE_BG] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Profile>>() {

            })
            // All four fave state changes decode into the affected UserFav, and the four list
            // lookups that follow decode into lists of it.
            ADAPTERS[FAVES_ADD] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<UserFav>>() {

            })
            ADAPTERS[FAVES_REMOVE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<UserFav>>() {

            })
            ADAPTERS[FAVES_CONFIRM] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<UserFav>>() {

            })
            ADAPTERS[FAVES_DECLINE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<UserFav>>() {

            })
            ADAPTERS[GET_FAV_LIST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<UserFav>>>() {

            })
            ADAPTERS[GET_FAVED_LIST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<UserFav>>>() {

            })
            ADAPTERS[FIND_OWN_FAVES] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<UserFav>>>() {

            })
            ADAPTERS[FIND_OWN_FAVED] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<UserFav>>>() {

            })
            // Card<*> is a star projection, so the token fixes Card as the element type but leaves
            // the card's own type argument unresolved. The other feed lists, and the club feed
            // further down, use the same token.
            ADAPTERS[GET_FEED] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Card<*>>>>() {

            })
            ADAPTERS[GET_FEED_CARD] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Card<*>>>() {

            })
            ADAPTERS[GET_FEED_USER_CARDS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Card<*>>>>() {

            })
            ADAPTERS[PIN_FEED_CARD] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[UNPIN_FEED_CARD] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[FEED_SEEN_TOPICS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[START_FEED] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[STOP_FEED] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // Personal feed and carousel listings share the List<Card<*>> payload, while the
            // single next-carousel-card action uses Card<*>.
            ADAPTERS[GET_PERSONAL_FEED] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Card<*>>>>() {

            })
            ADAPTERS[GET_CAROUSEL_CARDS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Card<*>>>>() {

            })
            ADAPTERS[GET_NEXT_CAROUSEL_CARD] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Card<*>>>() {

            })
            // Creating a topic from scratch, from a preset or from dice, updating it, and igniting
            // or aborting a rocket all decode into the same Topic payload.
            ADAPTERS[TOPIC_CREATE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Topic>>() {

            })
            ADAPTERS[TOPIC_GET] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Topic>>() {

            })
            ADAPTERS[TOPIC_REMOVE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[TOPIC_SUBSCRIBE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[TOPIC_UNSUBCRIBE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[TOPIC_LIST_RECENT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Topic>>>() {

            })
            ADAPTERS[TOPIC_COMPLAINT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[TOPIC_SKIP] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[TOPIC_LIST_PRESET] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<PresetTopic>>>() {

            })
            ADAPTERS[TOPIC_CREATE_PRESET] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Topic>>() {

            })
            ADAPTERS[TOPIC_GET_RANDOM_DICE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<DiceTopic>>() {

            })
            ADAPTERS[TOPIC_CREATE_DICE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Topic>>() {

            })
            ADAPTERS[TOPIC_UPDATE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Topic>>() {

            })
            // Participant listings use their own TopicParticipant type rather than User.
            ADAPTERS[GET_TOPIC_PARTICIPANTS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<TopicParticipant>>>() {

            })
            ADAPTERS[PIN_PRESET_TOPIC] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<PinnedPresetTopic>>() {

            })
            ADAPTERS[UNPIN_PRESET_TOPIC] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[GET_PINNED_PRESET_TOPIC] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<PinnedPresetTopic>>() {

            })
            ADAPTERS[IGNITE_ROCKET] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Topic>>() {

            })
            ADAPTERS[ABORT_ROCKET] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Topic>>() {

            })
            // Actions that start, accept or approve a conversation decode into StartTalkResponse.
            // GET_AIR_CONNECTION further down uses the same type.
            ADAPTERS[TALK_START_TOPIC] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<StartTalkResponse>>() {

            })
            ADAPTERS[TALK_START_DIRECT_CALL] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<StartTalkResponse>>() {

            })
            ADAPTERS[TALK_ACCEPT_DIRECT_CALL] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<StartTalkResponse>>() {

            })
            ADAPTERS[TALK_RATE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[UPDATE_TALK_STAGE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[SEND_CALL_STATS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // Complaint reasons arrive as a list of TalkComplaintReason.
            ADAPTERS[GET_TALK_COMPLAINT_REASONS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<TalkComplaintReason>>>() {

            })
            ADAPTERS[ACCEPT_TALK_RULES] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[SEND_GIVER_REQUEST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[CANCEL_GIVER_REQUEST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[APPROVE_TALK_REQUEST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<StartTalkResponse>>() {

            })
            ADAPTERS[DECLINE_TALK_REQUEST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // As with Void?, Gson does not see the ? on GameQuizQuestion. A JSON null payload is
            // still read as null by Gson's reflective handling.
            ADAPTERS[GAME_QUIZ_NEXT_QUESTION] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<GameQuizQuestion?>>() {

            })
            ADAPTERS[CONFIRM_GIVER_CALL] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[GET_TALK_REQUEST_LIST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<TalkRequest>>>() {

            })
            ADAPTERS[NAVIGATION_UPDATE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[NAVIGATION_TOPICS_WINDOW] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[TOPIC_COMMENT_CREATE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<TopicComment>>() {

            })
            ADAPTERS[TOPIC_COMMENT_REMOVE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // Topic comment listings decode into Page<TopicComment>, whereas CHAT_MESSAGE_LIST
            // below uses a plain List.
            ADAPTERS[TOPIC_COMMENT_LIST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Page<TopicComment>>>() {

            })
            ADAPTERS[TOPIC_COMMENT_COMPLAINT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[TOPIC_COMMENT_UNCOMPLAINT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[TOPIC_COMMENT_LIMIT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[TOPIC_COMMENT_UNLIMIT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[TOPIC_COMMENT_NEED_REACTION_LIST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<CommentNeedModReaction>>>() {

            })
            // Requesting a chat, opening a chat with a user and fetching a chat all decode into
            // Chat.
            ADAPTERS[CHAT_REQUEST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Chat>>() {

            })
            ADAPTERS[CHAT_WITH_USER] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Chat>>() {

            })
            ADAPTERS[CHAT_GET] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Chat>>() {

            })
            ADAPTERS[CHAT_HIDE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[CHAT_ACCEPT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[CHAT_LEAVE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[CHAT_MARK_READ] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[CHAT_MARK_READ_ALL] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[CHAT_MESSAGE_SEND] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Message>>() {

            })
            ADAPTERS[CHAT_MESSAGE_WRITING] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[CHAT_LIST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Chat>>>() {

            })
            ADAPTERS[FIND_OWN_CHATS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Chat>>>() {

            })
            ADAPTERS[CHAT_MESSAGE_LIST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Message>>>() {

            })
            ADAPTERS[CHAT_SEND_WELCOME_MESSAGE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[CHAT_REMOVE_MESSAGE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // EntityList wraps the user list here, as it does for likers and visitors further
            // down. Most other listings use a bare List.
            ADAPTERS[GET_READY_TO_CHAT_USERS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<EntityList<User>>>() {

            })
            ADAPTERS[WAVE_USER] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Message>>() {

            })
            ADAPTERS[CLEAR_CHAT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[DELETE_CHAT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // ActivityItem<*> is star projected in the same way as Card<*>, so its own type
            // argument is left open.
            ADAPTERS[GET_ACTIVITY] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<ActivityItem<*>>>>() {

            })
            ADAPTERS[ACTIVITY_MARK_READ] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[ACTIVITY_HIDE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[ACTIVITY_READ_ALL] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[ACTIVITY_REMOVE_ALL] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // Language and country reference lists decode into lists of Language and Country.
            ADAPTERS[GET_ALL_LANGUAGES] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Language>>>() {

            })
            ADAPTERS[GET_PRIORITY_LANGUAGES] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Language>>>() {

            })
            ADAPTERS[GET_ALL_COUNTRIES] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Country>>>() {

            })
            ADAPTERS[SET_LIKE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[UNSET_LIKE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[SET_DISLIKE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[UNSET_DISLIKE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[GET_LIKERS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<EntityList<User>>>() {

            })
            // Reading and updating the alarm both decode into Alarm.
            ADAPTERS[GET_ALARM] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Alarm>>() {

            })
            ADAPTERS[UPDATE_ALARM] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Alarm>>() {

            })
            ADAPTERS[SEND_RATE_STEP_REACTION] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[TOOLS_LOG] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[SEND_DEVICE_PERMISSIONS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[SYSTEM_QUESTION_SET_ANSWER] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // Moderation reasons arrive as two levels of string-keyed maps that end in lists. The
            // full nested type is spelled out so each innermost element is built as a
            // ModerationReason.
            ADAPTERS[GET_MODERATION_REASONS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Map<String, Map<String, List<ModerationReason>>>>>() {

            })
            ADAPTERS[MODERATION_REACT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[MODERATION_APPEAL] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[SEND_ANALYTICS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[FEATURING_NOMINATE_CONTENT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[FEATURING_UNNOMINATE_CONTENT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[FEATURING_STOP_NOMINATE_CONTENT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // Club actions that create, update, upload an avatar for or fetch a club decode into
            // the whole Club, while the settings actions use ClubSettings.
            ADAPTERS[CREATE_CLUB] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Club>>() {

            })
            ADAPTERS[UPDATE_CLUB] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Club>>() {

            })
            ADAPTERS[UPDATE_CLUB_SETTINGS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ClubSettings>>() {

            })
            ADAPTERS[UPLOAD_CLUB_AVATAR] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Club>>() {

            })
            ADAPTERS[GET_CLUB] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Club>>() {

            })
            ADAPTERS[GET_CLUB_SETTING] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ClubSettings>>() {

            })
            ADAPTERS[GET_CLUB_ITEM] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ClubItem>>() {

            })
            // User clubs and both discovery actions decode into ClubItemExtended lists, while
            // GET_PROFILE_CLUBS uses ProfileClubItem.
            ADAPTERS[GET_USER_CLUBS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<ClubItemExtended>>>() {

            })
            ADAPTERS[GET_PROFILE_CLUBS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<ProfileClubItem>>>() {

            })
            ADAPTERS[GET_CLUB_INVITES] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<ClubUserInvite>>>() {

            })
            // SEND_CLUB_INVITE decodes into a list of ClubUserMember, not into ClubUserInvite as
            // GET_CLUB_INVITES does.
            ADAPTERS[SEND_CLUB_INVITE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<ClubUserMember>>>() {

            })
            ADAPTERS[CLOSE_CLUB] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[GET_CLUB_MEMBERS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<ClubUserMember>>>() {

            })
            ADAPTERS[GET_CLUB_REQUESTS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<ClubUserPotentialMember>>>() {

            })
            ADAPTERS[SEND_CLUB_REQUEST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ClubUserPotentialMember>>() {

            })
            ADAPTERS[ACCEPT_CLUB_REQUEST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[DECLINE_CLUB_REQUEST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[REMOVE_CLUB_MEMBER] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // Blocking a member, granting and revoking rights, and transferring leadership decode
            // into the affected ClubUserMember.
            ADAPTERS[BLOCK_CLUB_MEMBER] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ClubUserMember>>() {

            })
            ADAPTERS[GET_CLUB_FAVERS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<ClubUserFaver>>>() {

            })
            ADAPTERS[FAVE_CLUB] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[UNFAVE_CLUB] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[BLOCK_CLUB_FAVER] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[UPDATE_USER_CLUB] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<UserClub>>() {

            })
            ADAPTERS[GRANT_CLUB_MEMBER_RIGHTS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ClubUserMember>>() {

            })
            ADAPTERS[REVOKE_CLUB_MEMBER_RIGHTS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ClubUserMember>>() {

            })
            ADAPTERS[TRANSFER_CLUB_LEADERSHIP] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ClubUserMember>>() {

            })
            ADAPTERS[GET_CLUBS_DISCOVERY] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<ClubItemExtended>>>() {

            })
            ADAPTERS[GET_CLUB_AIRS_DISCOVERY] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<ClubItemExtended>>>() {

            })
            // The club air fetch decodes into ClubAir, and the air user list decodes into UserAir
            // entries.
            ADAPTERS[GET_CLUB_AIR] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ClubAir>>() {

            })
            ADAPTERS[GET_AIR_CONNECTION] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<StartTalkResponse>>() {

            })
            ADAPTERS[GET_AIR_USERS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<UserAir>>>() {

            })
            ADAPTERS[UPDATE_AIR_MIC] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[DISCONNECT_FROM_AIR] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[REQUEST_AIR_MUTE_MIC] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // Club chat listing decodes into a list of ClubChatMessage, and sending one decodes
            // into a single ClubChatMessage.
            ADAPTERS[GET_CLUB_CHAT_MESSAGES] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<ClubChatMessage>>>() {

            })
            ADAPTERS[MARK_CLUB_CHAT_AS_READ] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[SEND_CLUB_CHAT_MESSAGE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ClubChatMessage>>() {

            })
            ADAPTERS[REMOVE_CLUB_CHAT_MESSAGE] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[GET_CLUB_FEED] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Card<*>>>>() {

            })
            ADAPTERS[MARK_CLUB_FEED_AS_READ] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // Share requests decode into ShareContent, while SHARE_POST has no payload type.
            ADAPTERS[SHARE_REQUEST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ShareContent>>() {

            })
            ADAPTERS[SHARE_POST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            // Processing payments, restoring payments and setting the discount start time all
            // decode into PaidFeatures.
            ADAPTERS[PROCESS_PAYMENT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<PaidFeatures>>() {

            })
            ADAPTERS[RESTORE_PAYMENTS] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<PaidFeatures>>() {

            })
            ADAPTERS[GET_GIFT_LIST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Gift>>>() {

            })
            ADAPTERS[GET_GIFT_LIST_AFTER_TALK] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<List<Gift>>>() {

            })
            // The user gift lookup decodes into UserGiftsInfo, unlike the two gift catalogue lists
            // above, which use List<Gift>.
            ADAPTERS[GET_USER_GIFT_LIST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<UserGiftsInfo>>() {

            })
            // Both gift-sending actions decode into Message, the same type as CHAT_MESSAGE_SEND
            // and WAVE_USER.
            ADAPTERS[SEND_GIFT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Message>>() {

            })
            ADAPTERS[SEND_GIFT_AFTER_TALK] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Message>>() {

            })
            ADAPTERS[GET_NEWBIE_ONBOARDING_DATA] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<NewbieOnboardingData>>() {

            })
            ADAPTERS[SET_PURPOSE_OPTION] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Void?>>() {

            })
            ADAPTERS[SET_DISCOUNT_START_TIME] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<PaidFeatures>>() {

            })
            // Visitor summary and visitor list use different types: VisitorsInfo and
            // EntityList<Visitor>.
            ADAPTERS[GET_VISITORS_INFO] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<VisitorsInfo>>() {

            })
            ADAPTERS[GET_VISITOR_LIST] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<EntityList<Visitor>>>() {

            })
            // Attachment<Poll> keeps the attachment's type argument concrete, so the poll inside
            // is decoded as Poll. Voting decodes into the Poll alone.
            ADAPTERS[CREATE_POLL_ATTACHMENT] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Attachment<Poll>>>() {

            })
            ADAPTERS[VOTE_ATTACHED_POLL] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Poll>>() {

            })
            ADAPTERS[TOPIC_GET] = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<Topic>>() {

            })
            // Used in read for every response with ok set to false, regardless of the action taken
            // from request_id.
            apiErrorTypeAdapter = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<ApiError>>() {

            })
            // The star-projected token gives a WsResponse adapter with no concrete payload type.
            // read falls back to it for unknown actions, and write uses it for all values.
            baseTypeAdapter = gson.getDelegateAdapter(this, object : TypeToken<WsResponse<*>>() {

            })
            // getAdapter is usable here because JsonElement is not a WsResponse, so create returns
            // null for it and Gson supplies its own tree adapter.
            elementAdapter = gson.getAdapter(JsonElement::class.java)
            // Set only after every field above is assigned. If any getDelegateAdapter call throws,
            // the flag stays false, and the next create call runs the whole fill again and
            // overwrites the partial table.
            initialized = true
        }

        // nullSafe wraps the adapter so that a JSON null reads as a null result and a null value
        // writes JSON null, without reaching read or write. The unchecked cast lets one
        // WsResponse<*> adapter be returned for whatever T was asked for.
        return ResponseTypeAdapter().nullSafe() as TypeAdapter<T>
    }

    /**
     * As an inner class, every instance reads the factory's table and shared adapters. Instances
     * are only created after the fill in create, so the lateinit fields are already set when read
     * or write runs.
     */
    private inner class ResponseTypeAdapter : TypeAdapter<WsResponse<*>>() {

        /**
         * No action lookup happens on write; every value is encoded by the generic adapter.
         */
        override fun write(out: JsonWriter, value: WsResponse<*>) {
            baseTypeAdapter.write(out, value)
        }

        /**
         * The whole object is read into a tree first because a JsonReader only moves forward once.
         * The tree lets request_id and ok be inspected and then the same data be decoded through
         * fromJsonTree. Input that is not a JSON object makes asJsonObject throw
         * IllegalStateException.
         */
        override fun read(`in`: JsonReader): WsResponse<*> {
            val jsonObject = elementAdapter.read(`in`).asJsonObject
            // When the request_id key is absent, get returns null, requestId becomes null, and the
            // unknown-action path below is taken. Only an absent key gives null here.
            val requestIdField = jsonObject.get("request_id")
            val requestId = requestIdField?.asString
            // With no ok key, okField is null and the next line throws a NullPointerException, so
            // every response must carry ok.
            val okField = jsonObject.get("ok")
            val ok = okField.asBoolean

            // Worked example: for a request id of 20 characters, 20 - 12 - 1 = 7, so the first 7
            // characters are looked up. An id shorter than 13 characters makes substring throw
            // StringIndexOutOfBoundsException. A null result from fromValue counts as an unknown
            // action.
            val action: ApiAction?= if (requestId != null) {
                // request id is the action name followed by a '.' separator and a 12-character suffix
                val actionString = requestId.substring(0, requestId.length - 12 - 1)
                ApiAction.fromValue(actionString)
            } else null

            // An unknown or absent action is logged as a warning through Timber and passed to
            // CrashlyticsUtils as an exception object that is built but never thrown. Decoding
            // then continues.
            if (action == null ) {
                val message = "Unsupported response type: $requestId, jsonObject: $jsonObject"
                Timber.w(message)
                CrashlyticsUtils.logException(RuntimeException(message))
            }

            // When ok is false, the error adapter is chosen, even for unknown actions. When ok is
            // true, a known action takes its table entry and an unknown one takes the generic
            // adapter. A known action with no table entry yields null here.
            val adapter = if (ok) {
                if (action == null) baseTypeAdapter else ADAPTERS[action]
            } else apiErrorTypeAdapter

            // The !! turns a missing table entry into a NullPointerException at this point.
            // fromJsonTree decodes the already-parsed object, so the stream is not read a second
            // time.
            return adapter!!.fromJsonTree(jsonObject) as WsResponse<*>
        }
    }
}
