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
import timber.log.Timber
import java.io.IOException

/**
 * Gson factory that picks the concrete WsResponse type from each incoming message. The body is
 * parsed according to the action named in `request_id` and the `ok` flag, so one declared type can
 * carry many payload shapes.
 */
class ResponseAdapterFactory : TypeAdapterFactory {

    /**
     * Built once, on the first response read, and then shared by every adapter this factory
     * creates.
     */
    private val supportedTypeMap by lazy { initSupportedTypeMap() }
    /**
     * Used for every response whose `ok` is false, whatever action it answers.
     */
    private val apiErrorType = ApiErrorType()
    /**
     * Used for all writes, and for successful responses whose action cannot be resolved to
     * anything other than UNKNOWN.
     */
    private val baseType: TypeToken<WsResponse<out Any>> = BaseType()

    /**
     * Handles WsResponse and every subtype of it. Returning null for other types lets Gson go on
     * to the next factory.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        @Suppress("UNCHECKED_CAST")
        return if (WsResponse::class.java.isAssignableFrom(type.rawType))
            // nullSafe makes a JSON null read as a null response and a null response write as JSON
            // null, so read and write never see null. The cast holds because only WsResponse types
            // reach this branch.
            ResponseTypeAdapter(gson).nullSafe() as TypeAdapter<T>
        else null
    }

    /**
     * Every action that can come back with `ok` true needs an entry here. An action that resolves
     * but has no entry leaves the adapter null, and read then throws NullPointerException instead
     * of falling back to baseType. A new ApiAction therefore has to be added to this map together
     * with its response token.
     */
    @Suppress("ComplexMethod")
    internal fun initSupportedTypeMap(): Map<ApiAction, TypeToken<out Any>> =
            mapOf(
                    ApiAction.REQUEST_PHONE_CODE to SupportedTypeToken1(),
                    ApiAction.REQUEST_PHONE_CALL to SupportedTypeToken2(),
                    ApiAction.REQUEST_EMAIL_CODE to SupportedTypeToken3(),
                    ApiAction.CONFIRM_PHONE to SupportedTypeToken4(),
                    ApiAction.CONFIRM_EMAIL to SupportedTypeToken5(),
                    ApiAction.AUTH_TOKEN_UDID to SupportedTypeToken6(),
                    ApiAction.AUTH_TOKEN_PHONE to SupportedTypeToken7(),
                    ApiAction.AUTH_TOKEN_EMAIL to SupportedTypeToken8(),
                    ApiAction.AUTH_TOKEN_FACEBOOK to SupportedTypeToken9(),
                    ApiAction.AUTH_TOKEN_GOOGLE to SupportedTypeToken10(),
                    ApiAction.AUTH_TOKEN_APPLE to SupportedTypeToken11(),
                    ApiAction.AUTH_TOKEN_WEB2WAVE to SupportedTypeToken12(),
                    ApiAction.AUTH_LOGIN to SupportedTypeToken13(),
                    ApiAction.AUTH_LOGOUT to SupportedTypeToken14(),
                    ApiAction.UNAUTH_ALL to SupportedTypeToken15(),
                    ApiAction.REMOVE_SAVED_TOKEN to SupportedTypeToken16(),
                    ApiAction.GET_AUTH_AGREEMENT to SupportedTypeToken17(),
                    ApiAction.UPDATE_AUTH_AGREEMENT to SupportedTypeToken18(),
                    ApiAction.AUTH_TOKEN_ONETIME to SupportedTypeToken19(),
                    ApiAction.GET_CANNY_SSO_TOKEN to SupportedTypeToken20(),
                    ApiAction.GET_ONBOARDING_FLAGS to SupportedTypeToken21(),
                    ApiAction.GET_CALLS_TUTORIAL to SupportedTypeToken22(),
                    ApiAction.SEND_INTEGRITY_TOKEN to SupportedTypeToken23(),
                    ApiAction.USER_CREATE to SupportedTypeToken24(),
                    ApiAction.USER_REMOVE_AVATAR to SupportedTypeToken25(),
                    ApiAction.USER_GET_OWN_PROFILE to SupportedTypeToken26(),
                    ApiAction.USER_GET_PROFILE to SupportedTypeToken27(),
                    ApiAction.USER_UPDATE to SupportedTypeToken28(),
                    ApiAction.USER_UPDATE_PUSH_TOKEN to SupportedTypeToken29(),
                    ApiAction.USER_BAN to SupportedTypeToken30(),
                    ApiAction.USER_BLOCK to SupportedTypeToken31(),
                    ApiAction.USER_UNBLOCK to SupportedTypeToken32(),
                    ApiAction.USER_GET_BLOCKED_LIST to SupportedTypeToken33(),
                    ApiAction.USER_GET_DIRECT_CALL_STATUS to SupportedTypeToken34(),
                    ApiAction.USER_GET_SIGN_SETTINGS to SupportedTypeToken35(),
                    ApiAction.USER_GET_ONBOARDING_TOPIC to SupportedTypeToken36(),
                    ApiAction.USER_COMPLAINT to SupportedTypeToken37(),
                    ApiAction.USER_COMPLAINT to SupportedTypeToken38(),
                    ApiAction.DELETE_PROFILE to SupportedTypeToken39(),
                    ApiAction.RESTORE_PROFILE to SupportedTypeToken40(),
                    ApiAction.UPDATE_PROFILE_CONTACT to SupportedTypeToken41(),
                    ApiAction.DELETE_PROFILE_CONTACT to SupportedTypeToken42(),
                    ApiAction.GET_USER_MENTIONS to SupportedTypeToken43(),
                    ApiAction.FIND_USER_MENTIONS to SupportedTypeToken44(),
                    ApiAction.REMOVE_USER_MENTION to SupportedTypeToken45(),
                    ApiAction.SAVE_GEOLOCATION to SupportedTypeToken46(),
                    ApiAction.CHANGE_PROFILE_BG_COLOR to SupportedTypeToken47(),
                    ApiAction.RESET_PROFILE_BG to SupportedTypeToken48(),
                    ApiAction.SKIP_UPLOAD_AVATAR to SupportedTypeToken49(),
                    ApiAction.SAVE_PROFILE_DECOR to SupportedTypeToken50(),
                    ApiAction.UPDATE_DARK_MODE_STATE to SupportedTypeToken51(),
                    ApiAction.FAVES_ADD to SupportedTypeToken52(),
                    ApiAction.FAVES_REMOVE to SupportedTypeToken53(),
                    ApiAction.FAVES_CONFIRM to SupportedTypeToken54(),
                    ApiAction.FAVES_DECLINE to SupportedTypeToken55(),
                    ApiAction.GET_FAV_LIST to SupportedTypeToken56(),
                    ApiAction.GET_FAVED_LIST to SupportedTypeToken57(),
                    ApiAction.FIND_OWN_FAVES to SupportedTypeToken58(),
                    ApiAction.FIND_OWN_FAVED to SupportedTypeToken59(),
                    ApiAction.GET_FEED to SupportedTypeToken60(),
                    ApiAction.GET_FEED_CARD to SupportedTypeToken61(),
                    ApiAction.GET_FEED_USER_CARDS to SupportedTypeToken62(),
                    ApiAction.PIN_FEED_CARD to SupportedTypeToken63(),
                    ApiAction.UNPIN_FEED_CARD to SupportedTypeToken64(),
                    ApiAction.FEED_SEEN_TOPICS to SupportedTypeToken65(),
                    ApiAction.START_FEED to SupportedTypeToken66(),
                    ApiAction.STOP_FEED to SupportedTypeToken67(),
                    ApiAction.GET_PERSONAL_FEED to SupportedTypeToken68(),
                    ApiAction.GET_CAROUSEL_CARDS to SupportedTypeToken69(),
                    ApiAction.GET_NEXT_CAROUSEL_CARD to SupportedTypeToken70(),
                    ApiAction.SEND_CAROUSEL_CARD_SEEN to SupportedTypeToken71(),
                    ApiAction.CHOOSE_CAROUSEL_BOOST_TOPIC to SupportedTypeToken72(),
                    ApiAction.GET_CAROUSEL_BOOST_CARD to SupportedTypeToken73(),
                    ApiAction.MUTE_USER to SupportedTypeToken74(),
                    ApiAction.UNMUTE_USER to SupportedTypeToken75(),
                    ApiAction.GET_MUTED_USERS to SupportedTypeToken76(),
                    ApiAction.TOPIC_CREATE to SupportedTypeToken77(),
                    ApiAction.TOPIC_GET to SupportedTypeToken78(),
                    ApiAction.TOPIC_REMOVE to SupportedTypeToken79(),
                    ApiAction.TOPIC_SUBSCRIBE to SupportedTypeToken80(),
                    ApiAction.TOPIC_UNSUBCRIBE to SupportedTypeToken81(),
                    ApiAction.TOPIC_LIST_RECENT to SupportedTypeToken82(),
                    ApiAction.TOPIC_COMPLAINT to SupportedTypeToken83(),
                    ApiAction.TOPIC_SKIP to SupportedTypeToken84(),
                    ApiAction.TOPIC_LIST_PRESET to SupportedTypeToken85(),
                    ApiAction.TOPIC_CREATE_PRESET to SupportedTypeToken86(),
                    ApiAction.TOPIC_GET_RANDOM_DICE to SupportedTypeToken87(),
                    ApiAction.TOPIC_CREATE_DICE to SupportedTypeToken88(),
                    ApiAction.TOPIC_UPDATE to SupportedTypeToken89(),
                    ApiAction.GET_TOPIC_PARTICIPANTS to SupportedTypeToken90(),
                    ApiAction.PIN_PRESET_TOPIC to SupportedTypeToken91(),
                    ApiAction.UNPIN_PRESET_TOPIC to SupportedTypeToken92(),
                    ApiAction.GET_PINNED_PRESET_TOPIC to SupportedTypeToken93(),
                    ApiAction.IGNITE_ROCKET to SupportedTypeToken94(),
                    ApiAction.ABORT_ROCKET to SupportedTypeToken95(),
                    ApiAction.GET_ROCKET_BACKGROUND_LIST to SupportedTypeToken96(),
                    ApiAction.START_BOOST_TOPIC to SupportedTypeToken97(),
                    ApiAction.STOP_BOOST_TOPIC to SupportedTypeToken98(),
                    ApiAction.GET_BOOSTING_TOPIC_FOR_USER to SupportedTypeToken99(),
                    ApiAction.TALK_START_TOPIC to SupportedTypeToken100(),
                    ApiAction.TALK_START_DIRECT_CALL to SupportedTypeToken101(),
                    ApiAction.TALK_ACCEPT_DIRECT_CALL to SupportedTypeToken102(),
                    ApiAction.TALK_RATE to SupportedTypeToken103(),
                    ApiAction.UPDATE_TALK_STAGE to SupportedTypeToken104(),
                    ApiAction.SEND_CALL_STATS to SupportedTypeToken105(),
                    ApiAction.GET_TALK_COMPLAINT_REASONS to SupportedTypeToken106(),
                    ApiAction.ACCEPT_TALK_RULES to SupportedTypeToken107(),
                    ApiAction.SEND_GIVER_REQUEST to SupportedTypeToken108(),
                    ApiAction.CANCEL_GIVER_REQUEST to SupportedTypeToken109(),
                    ApiAction.APPROVE_TALK_REQUEST to SupportedTypeToken110(),
                    ApiAction.DECLINE_TALK_REQUEST to SupportedTypeToken111(),
                    ApiAction.CONFIRM_GIVER_CALL to SupportedTypeToken112(),
                    ApiAction.GET_TALK_REQUEST_LIST to SupportedTypeToken113(),
                    ApiAction.SKIP_TALK_REQUEST_NOTIFICATION to SupportedTypeToken114(),
                    ApiAction.SUBSCRIBE_TO_TALK_REQUEST to SupportedTypeToken115(),
                    ApiAction.UNSUBSCRIBE_FROM_TALK_REQUEST to SupportedTypeToken116(),
                    ApiAction.GET_TALK_REQUEST to SupportedTypeToken117(),
                    ApiAction.GET_TALK_REQUEST_AUTOGIFT to SupportedTypeToken118(),
                    ApiAction.SET_TALK_REQUEST_AUTOGIFT to SupportedTypeToken119(),
                    ApiAction.ATTACH_GIFT_TO_TALK_REQUEST to SupportedTypeToken120(),
                    ApiAction.NEXT_MINI_GAME_LONG_GAME_STEP to SupportedTypeToken121(),
                    ApiAction.SELECT_MINI_GAME_LONG_GAME_QUESTION to SupportedTypeToken122(),
                    ApiAction.FINISH_MINI_GAME_LONG_GAME to SupportedTypeToken123(),
                    ApiAction.SELECT_MINI_GAME_CHOOSE_ANSWER_BUTTON to SupportedTypeToken124(),
                    ApiAction.SELECT_MINI_GAME_CHOOSE_RIGHT_ANSWER_BUTTON to SupportedTypeToken125(),
                    ApiAction.MINI_GAME_POPUP_ANSWER to SupportedTypeToken126(),
                    ApiAction.MINI_GAME_POPUP_IGNORE to SupportedTypeToken127(),
                    ApiAction.MINI_GAME_POPUP_CLOSE to SupportedTypeToken128(),
                    ApiAction.MINI_GAME_REQUEST to SupportedTypeToken129(),
                    ApiAction.MINI_GAME_ACCEPT_REQUEST to SupportedTypeToken130(),
                    ApiAction.MINI_GAME_DECLINE_REQUEST to SupportedTypeToken131(),
                    ApiAction.MINI_GAME_NEXT_ROUND to SupportedTypeToken132(),
                    ApiAction.MINI_GAME_CANCEL_REQUEST to SupportedTypeToken133(),
                    ApiAction.MINI_GAME_FINISH to SupportedTypeToken134(),
                    ApiAction.MINI_GAME_DROP to SupportedTypeToken135(),
                    ApiAction.NAVIGATION_UPDATE to SupportedTypeToken136(),
                    ApiAction.NAVIGATION_TOPICS_WINDOW to SupportedTypeToken137(),
                    ApiAction.NAVIGATION_MINIMIZE to SupportedTypeToken138(),
                    ApiAction.NAVIGATION_UNMINIMIZE to SupportedTypeToken139(),
                    ApiAction.TOPIC_COMMENT_CREATE to SupportedTypeToken140(),
                    ApiAction.TOPIC_COMMENT_REMOVE to SupportedTypeToken141(),
                    ApiAction.TOPIC_COMMENT_LIST to SupportedTypeToken142(),
                    ApiAction.TOPIC_COMMENT_COMPLAINT to SupportedTypeToken143(),
                    ApiAction.TOPIC_COMMENT_UNCOMPLAINT to SupportedTypeToken144(),
                    ApiAction.TOPIC_COMMENT_LIMIT to SupportedTypeToken145(),
                    ApiAction.TOPIC_COMMENT_UNLIMIT to SupportedTypeToken146(),
                    ApiAction.TOPIC_COMMENT_NEED_REACTION_LIST to SupportedTypeToken147(),
                    ApiAction.CHAT_REQUEST to SupportedTypeToken148(),
                    ApiAction.CHAT_WITH_USER to SupportedTypeToken149(),
                    ApiAction.CHAT_GET to SupportedTypeToken150(),
                    ApiAction.CHAT_HIDE to SupportedTypeToken151(),
                    ApiAction.CHAT_ACCEPT to SupportedTypeToken152(),
                    ApiAction.CHAT_LEAVE to SupportedTypeToken153(),
                    ApiAction.CHAT_REPORT to SupportedTypeToken154(),
                    ApiAction.CHAT_MARK_READ to SupportedTypeToken155(),
                    ApiAction.CHAT_MARK_READ_ALL to SupportedTypeToken156(),
                    ApiAction.CHAT_MESSAGE_SEND to SupportedTypeToken157(),
                    ApiAction.CHAT_MESSAGE_WRITING to SupportedTypeToken158(),
                    ApiAction.CHAT_LIST to SupportedTypeToken159(),
                    ApiAction.FIND_OWN_CHATS to SupportedTypeToken160(),
                    ApiAction.CHAT_MESSAGE_LIST to SupportedTypeToken161(),
                    ApiAction.CHAT_SEND_WELCOME_MESSAGE to SupportedTypeToken162(),
                    ApiAction.CHAT_REMOVE_MESSAGE to SupportedTypeToken163(),
                    ApiAction.CLEAR_CHAT to SupportedTypeToken164(),
                    ApiAction.DELETE_CHAT to SupportedTypeToken165(),
                    ApiAction.CLOSE_CHAT_ICEBREAKERS to SupportedTypeToken166(),
                    ApiAction.GET_SUGGESTED_CHATS to SupportedTypeToken167(),
                    ApiAction.GET_ACTIVITY to SupportedTypeToken168(),
                    ApiAction.ACTIVITY_MARK_READ to SupportedTypeToken169(),
                    ApiAction.ACTIVITY_HIDE to SupportedTypeToken170(),
                    ApiAction.ACTIVITY_READ_ALL to SupportedTypeToken171(),
                    ApiAction.ACTIVITY_REMOVE_ALL to SupportedTypeToken172(),
                    ApiAction.GET_ALL_LANGUAGES to SupportedTypeToken173(),
                    ApiAction.GET_PRIORITY_LANGUAGES to SupportedTypeToken174(),
                    ApiAction.GET_ALL_COUNTRIES to SupportedTypeToken175(),
                    ApiAction.SET_LIKE to SupportedTypeToken176(),
                    ApiAction.UNSET_LIKE to SupportedTypeToken177(),
                    ApiAction.GET_LIKERS to SupportedTypeToken178(),
                    ApiAction.GET_REACTIONS to SupportedTypeToken179(),
                    ApiAction.GET_ALARM to SupportedTypeToken180(),
                    ApiAction.UPDATE_ALARM to SupportedTypeToken181(),
                    ApiAction.SEND_RATE_STEP_REACTION to SupportedTypeToken182(),
                    ApiAction.SEND_RATE_REACTION to SupportedTypeToken183(),
                    ApiAction.TOOLS_LOG to SupportedTypeToken184(),
                    ApiAction.SEND_DEVICE_PERMISSIONS to SupportedTypeToken185(),
                    ApiAction.UPDATE_ZENDESK_DATA to SupportedTypeToken186(),
                    ApiAction.SEND_UNSENT_MESSAGE_STAT to SupportedTypeToken187(),
                    ApiAction.SYSTEM_QUESTION_SET_ANSWER to SupportedTypeToken188(),
                    ApiAction.GET_MODERATION_REASONS to SupportedTypeToken189(),
                    ApiAction.MODERATION_REACT to SupportedTypeToken190(),
                    ApiAction.MODERATION_APPEAL to SupportedTypeToken191(),
                    ApiAction.SEND_ANALYTICS to SupportedTypeToken192(),
                    ApiAction.SEND_AD_ID to SupportedTypeToken193(),
                    ApiAction.SEND_APPSFLYER_ID to SupportedTypeToken194(),
                    ApiAction.SEND_APPSFLYER_DATA to SupportedTypeToken195(),
                    ApiAction.FEATURING_NOMINATE_CONTENT to SupportedTypeToken196(),
                    ApiAction.FEATURING_UNNOMINATE_CONTENT to SupportedTypeToken197(),
                    ApiAction.FEATURING_STOP_NOMINATE_CONTENT to SupportedTypeToken198(),
                    ApiAction.CREATE_CLUB to SupportedTypeToken199(),
                    ApiAction.UPDATE_CLUB to SupportedTypeToken200(),
                    ApiAction.UPDATE_CLUB_SETTINGS to SupportedTypeToken201(),
                    ApiAction.UPLOAD_CLUB_AVATAR to SupportedTypeToken202(),
                    ApiAction.GET_CLUB to SupportedTypeToken203(),
                    ApiAction.GET_CLUB_SETTING to SupportedTypeToken204(),
                    ApiAction.GET_CLUB_ITEM to SupportedTypeToken205(),
                    ApiAction.GET_USER_CLUBS to SupportedTypeToken206(),
                    ApiAction.GET_PROFILE_CLUBS to SupportedTypeToken207(),
                    ApiAction.GET_CLUB_INVITES to SupportedTypeToken208(),
                    ApiAction.SEND_CLUB_INVITE to SupportedTypeToken209(),
                    ApiAction.CLOSE_CLUB to SupportedTypeToken210(),
                    ApiAction.GET_CLUB_MEMBERS to SupportedTypeToken211(),
                    ApiAction.FIND_CLUB_MEMBERS to SupportedTypeToken212(),
                    ApiAction.GET_CLUB_REQUESTS to SupportedTypeToken213(),
                    ApiAction.SEND_CLUB_REQUEST to SupportedTypeToken214(),
                    ApiAction.ACCEPT_CLUB_REQUEST to SupportedTypeToken215(),
                    ApiAction.DECLINE_CLUB_REQUEST to SupportedTypeToken216(),
                    ApiAction.REMOVE_CLUB_MEMBER to SupportedTypeToken217(),
                    ApiAction.BLOCK_CLUB_MEMBER to SupportedTypeToken218(),
                    ApiAction.GET_CLUB_FAVERS to SupportedTypeToken219(),
                    ApiAction.FAVE_CLUB to SupportedTypeToken220(),
                    ApiAction.UNFAVE_CLUB to SupportedTypeToken221(),
                    ApiAction.BLOCK_CLUB_FAVER to SupportedTypeToken222(),
                    ApiAction.UPDATE_USER_CLUB to SupportedTypeToken223(),
                    ApiAction.GRANT_CLUB_MEMBER_RIGHTS to SupportedTypeToken224(),
                    ApiAction.REVOKE_CLUB_MEMBER_RIGHTS to SupportedTypeToken225(),
                    ApiAction.TRANSFER_CLUB_LEADERSHIP to SupportedTypeToken226(),
                    ApiAction.GET_CLUBS_DISCOVERY to SupportedTypeToken227(),
                    ApiAction.GET_CLUB_AIRS_DISCOVERY to SupportedTypeToken228(),
                    ApiAction.MAKE_CLUB_PRIVATE_AS_MODER to SupportedTypeToken229(),
                    ApiAction.GET_CLUB_AIR to SupportedTypeToken230(),
                    ApiAction.GET_AIR_CONNECTION to SupportedTypeToken231(),
                    ApiAction.GET_AIR_SPEAKERS to SupportedTypeToken232(),
                    ApiAction.GET_AIR_LISTENERS to SupportedTypeToken233(),
                    ApiAction.GET_SPEAK_REQUESTED_AIR_LISTENERS to SupportedTypeToken234(),
                    ApiAction.UPDATE_AIR_MIC to SupportedTypeToken235(),
                    ApiAction.DISCONNECT_FROM_AIR to SupportedTypeToken236(),
                    ApiAction.REQUEST_AIR_MUTE_MIC to SupportedTypeToken237(),
                    ApiAction.SEND_AIR_SPEAK_REQUEST to SupportedTypeToken238(),
                    ApiAction.CANCEL_AIR_SPEAK_REQUEST to SupportedTypeToken239(),
                    ApiAction.SEND_AIR_SPEAK_INVITE to SupportedTypeToken240(),
                    ApiAction.CANCEL_AIR_SPEAK_INVITE to SupportedTypeToken241(),
                    ApiAction.REMOVE_AIR_SPEAKER to SupportedTypeToken242(),
                    ApiAction.SET_AIR_MODER to SupportedTypeToken243(),
                    ApiAction.UNSET_AIR_MODER to SupportedTypeToken244(),
                    ApiAction.GET_CLUB_CHAT_MESSAGES to SupportedTypeToken245(),
                    ApiAction.MARK_CLUB_CHAT_AS_READ to SupportedTypeToken246(),
                    ApiAction.SEND_CLUB_CHAT_MESSAGE to SupportedTypeToken247(),
                    ApiAction.REMOVE_CLUB_CHAT_MESSAGE to SupportedTypeToken248(),
                    ApiAction.CLUB_CHAT_MESSAGE_COMPLAINT to SupportedTypeToken249(),
                    ApiAction.CLUB_CHAT_MESSAGE_UNCOMPLAINT to SupportedTypeToken250(),
                    ApiAction.GET_CLUB_CHAT_MESSAGE_NEED_REACTION_LIST to SupportedTypeToken251(),
                    ApiAction.GET_CLUB_FEED to SupportedTypeToken252(),
                    ApiAction.MARK_CLUB_FEED_AS_READ to SupportedTypeToken253(),
                    ApiAction.SHARE_REQUEST to SupportedTypeToken254(),
                    ApiAction.SHARE_POST to SupportedTypeToken255(),
                    ApiAction.PROCESS_PAYMENT to SupportedTypeToken256(),
                    ApiAction.RESTORE_PAYMENTS to SupportedTypeToken257(),
                    ApiAction.TRANSFER_SUBSCRIPTION to SupportedTypeToken258(),
                    ApiAction.GET_GIFT_LIST to SupportedTypeToken259(),
                    ApiAction.GET_GIFT_LIST_AFTER_TALK to SupportedTypeToken260(),
                    ApiAction.GET_USER_GIFT_LIST to SupportedTypeToken261(),
                    ApiAction.SEND_GIFT to SupportedTypeToken262(),
                    ApiAction.SEND_GIFT_AFTER_TALK to SupportedTypeToken263(),
                    ApiAction.GET_NEWBIE_ONBOARDING_DATA to SupportedTypeToken264(),
                    ApiAction.SET_PURPOSE_OPTION to SupportedTypeToken265(),
                    ApiAction.SET_DISCOUNT_START_TIME to SupportedTypeToken266(),
                    ApiAction.GET_PROFILE_SHAPE_LIST to SupportedTypeToken267(),
                    ApiAction.GET_PROFILE_BADGE_LIST to SupportedTypeToken268(),
                    ApiAction.GET_CANDIDATES_FOR_GIFT to SupportedTypeToken269(),
                    ApiAction.MULTISEND_GIFT to SupportedTypeToken270(),
                    ApiAction.SUBMIT_PROMOCODE to SupportedTypeToken271(),
                    ApiAction.GET_GIFT to SupportedTypeToken272(),
                    ApiAction.GIFT_WISH to SupportedTypeToken273(),
                    ApiAction.GIFT_UNWISH to SupportedTypeToken274(),
                    ApiAction.GET_GIFT_WISHLIST to SupportedTypeToken275(),
                    ApiAction.GET_GIFT_LIST_FOR_TALK_REQUEST to SupportedTypeToken276(),
                    ApiAction.GET_VISITORS_INFO to SupportedTypeToken277(),
                    ApiAction.GET_VISITOR_LIST to SupportedTypeToken278(),
                    ApiAction.OPEN_VISITOR to SupportedTypeToken279(),
                    ApiAction.CREATE_POLL_ATTACHMENT to SupportedTypeToken280(),
                    ApiAction.VOTE_ATTACHED_POLL to SupportedTypeToken281(),
                    ApiAction.GET_FEATURED_FRIEND_LIST to SupportedTypeToken282(),
                    ApiAction.GET_EXCLUDED_FEATURED_FRIEND_LIST to SupportedTypeToken283(),
                    ApiAction.ADD_EXCLUDED_FEATURED_FRIENDS to SupportedTypeToken284(),
                    ApiAction.REMOVE_EXCLUDED_FEATURED_FRIENDS to SupportedTypeToken285(),
                    ApiAction.SEARCH_FEATURED_FRIENDS_TO_EXCLUDE to SupportedTypeToken286(),
                    ApiAction.GET_BYTESUN_GAME_LIST to SupportedTypeToken287(),
                    ApiAction.SEND_BYTESUN_GAME_INVITATION to SupportedTypeToken288(),
                    ApiAction.ACCEPT_BYTESUN_GAME_INVITATION to SupportedTypeToken289(),
                    ApiAction.DECLINE_BYTESUN_GAME_INVITATION to SupportedTypeToken290(),
                    ApiAction.FINISH_BYTESUN_GAME to SupportedTypeToken291()
            )

    /**
     * Inner so it can reach the map and the tokens of the enclosing factory. Every lookup goes
     * through getDelegateAdapter with this factory, which makes Gson skip this factory. A plain
     * getAdapter for a WsResponse type would return this adapter again and recurse without end.
     */
    private inner class ResponseTypeAdapter(private val gson: Gson) : TypeAdapter<WsResponse<*>>() {

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: WsResponse<*>) {
            // Writing needs no per-action dispatch, so every response is written through the
            // single base type.
            gson.getDelegateAdapter(this@ResponseAdapterFactory, baseType).write(out, value)
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): WsResponse<*> {
            // The whole object is read into a tree first because the target type depends on
            // `request_id` and `ok`, which can appear anywhere in the object. The tree is parsed a
            // second time at the end. asJsonObject throws IllegalStateException when the top-level
            // value is not an object.
            val jsonObject = gson.getAdapter(JsonElement::class.java)
                    .read(`in`).asJsonObject

            // A missing key gives null here. An explicit JSON null is stored as JsonNull, and
            // asString on it throws UnsupportedOperationException instead of yielding null.
            val requestId = jsonObject["request_id"]?.asString
            // `ok` is required. When the key is missing, the lookup yields null and this line
            // throws NullPointerException.
            val ok = jsonObject["ok"].asBoolean
            // the action name is the request id without its last 13 characters
            val requestAction = if (requestId != null)
                // The action name is everything before the last 13 characters. For example, a
                // 20-character id keeps its first 7 characters. An id shorter than 13 characters
                // makes substring throw StringIndexOutOfBoundsException.
                ApiAction.fromValue(requestId.substring(0, requestId.length - 13))
            else
                null
            // An unresolved action is only reported here; parsing still continues. With `ok` true
            // it falls through to baseType, and with `ok` false to the error type.
            if (requestAction == null) {
                // The message embeds the full JSON object, so the logged text grows with the size
                // of the response.
                val errorMessage = "Unsupported response type: `$requestId`, jsonObject: `$jsonObject`"
                Timber.w(errorMessage)
                CrashlyticsUtils.logException(RuntimeException(errorMessage))
            }
            val typeAdapter: TypeAdapter<out Any>?
            typeAdapter = when {
                // `ok` is checked before the action. A failed response is always parsed as an API
                // error, even when its action has a mapped type.
                ok -> when {
                    // UNKNOWN is treated like a missing action, so it never reaches the map lookup
                    // and always uses baseType.
                    requestAction != null && requestAction != ApiAction.UNKNOWN -> {
                        // Keys hold one token each. A repeated key in mapOf keeps the pair listed
                        // last.
                        val supportedClassType = supportedTypeMap[requestAction]
                        if (supportedClassType != null)
                            // The mapped token fixes the payload type that the response body is
                            // parsed into for this action.
                            gson.getDelegateAdapter(this@ResponseAdapterFactory, supportedClassType)
                        else
                            null
                    }
                    else -> gson.getDelegateAdapter(this@ResponseAdapterFactory, baseType)
                }
                else -> gson.getDelegateAdapter(this@ResponseAdapterFactory, apiErrorType)
            }

            // The tree read above is parsed again with the chosen adapter. `!!` fails only when a
            // resolved action is absent from supportedTypeMap.
            return typeAdapter!!.fromJsonTree(jsonObject) as WsResponse<*>
        }
    }
}
