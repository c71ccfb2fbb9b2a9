/*
 * Maps every API action in the enum to the dotted string that identifies it, and turns such a
 * string back into its constant. Each constant carries its string in value. fromValue walks all
 * constants in declaration order and returns the first whose value equals the input exactly, or
 * null when none does. No state is kept between calls. Declaration order still matters: it fixes
 * each constant's ordinal, and it decides which constant a lookup returns when two constants carry
 * the same string.
 */
package com.brirelor.wakiex.data.model

/**
 * Every constant is built from a non-null string literal, so value is never null. Constants are
 * not required to have distinct strings, and lookups go by value alone. The constant's name plays
 * no part in matching, and neither do the grouping comments in the body. Inserting a constant
 * anywhere but the end shifts the ordinals of all constants after it.
 */
enum class ApiAction(val value: String) {

    // Authorization
    REQUEST_PHONE_CODE("confirm.phone.code"),
    REQUEST_PHONE_CALL("confirm.phone.call"),
    REQUEST_EMAIL_CODE("confirm.email.code"),

    CONFIRM_PHONE("confirm.phone"),
    CONFIRM_EMAIL("confirm.email"),

    /**
     * Each token source has its own string under auth.token. A new source needs a distinct string,
     * because a repeated one would always resolve to whichever constant is declared first.
     */
    AUTH_TOKEN_UDID("auth.token.udid"),
    AUTH_TOKEN_EMAIL("auth.token.email"),
    AUTH_TOKEN_PHONE("auth.token.phone"),
    AUTH_TOKEN_FACEBOOK("auth.token.facebook"),
    AUTH_TOKEN_GOOGLE("auth.token.google"),
    AUTH_TOKEN_APPLE("auth.token.apple"),
    AUTH_TOKEN_WEB2WAVE("auth.token.web2wave"),

    AUTH_LOGIN("auth.login"),
    AUTH_LOGOUT("auth.logout"),

    /**
     * The wording of the name and of the value differ here (auth.unauthorize_all). Code that
     * builds or compares strings has to use value, since name would give "UNAUTH_ALL".
     */
    UNAUTH_ALL("auth.unauthorize_all"),

    REMOVE_SAVED_TOKEN("auth.remove_saved_token"),

    GET_AUTH_AGREEMENT("auth.agreement.get"),
    UPDATE_AUTH_AGREEMENT("auth.agreement.update"),

    AUTH_TOKEN_ONETIME("auth.token.onetime"),

    // Canny
    GET_CANNY_SSO_TOKEN("canny.get_sso_token"),

    // Onboarding
    GET_ONBOARDING_FLAGS("user.onboarding.flags"),
    /**
     * Onboarding values share the user.onboarding prefix. USER_GET_SIGN_SETTINGS and
     * USER_GET_ONBOARDING_TOPIC below use that prefix as well, though they sit in the User group.
     */
    VALIDATE_CONFERENCE_CODE("user.onboarding.validate_conference_code"),
    GET_CALLS_TUTORIAL("user.onboarding.get_calls_tutorial"),

    // User
    SEND_INTEGRITY_TOKEN("user.update_integrity"),
    USER_CREATE("user.create"),
    USER_UPLOAD_AVATAR("user.upload_avatar"),
    USER_REMOVE_AVATAR("user.remove_avatar"),
    USER_GET_OWN_PROFILE("user.get_own_profile"),
    USER_GET_PROFILE("user.get_profile"),
    USER_UPDATE("user.update"),
    USER_UPDATE_PUSH_TOKEN("user.update_push_token"),
    USER_BAN("user.ban"),
    USER_BLOCK("user.block"),
    USER_UNBLOCK("user.unblock"),
    USER_GET_BLOCKED_LIST("user.get_blocked_list"),
    USER_GET_SIGN_SETTINGS("user.onboarding.sign_settings"),
    USER_GET_ONBOARDING_TOPIC("user.onboarding.giver_topic"),
    USER_GET_DIRECT_CALL_STATUS("user.directcall.status"),
    USER_COMPLAINT("user.complaint"),
    DELETE_PROFILE("user.delete"),
    RESTORE_PROFILE("user.restore"),
    UPDATE_PROFILE_CONTACT("user.contacts.update"),
    DELETE_PROFILE_CONTACT("user.contacts.delete"),
    GET_USER_MENTIONS("user.mention.get_list"),
    FIND_USER_MENTIONS("user.mention.find"),
    REMOVE_USER_MENTION("user.mention.remove"),
    /**
     * This value starts with geo although the constant sits among the User entries. The grouping
     * comments only arrange the source and put no constraint on the strings.
     */
    SAVE_GEOLOCATION("geo.save_location"),

    CHANGE_PROFILE_BG_COLOR("user.change_background_color"),
    RESET_PROFILE_BG("user.reset_background_image"),
    SKIP_UPLOAD_AVATAR("user.skip_upload_avatar"),
    /**
     * The value uses the paidfeatures.profile prefix, the same one as GET_PROFILE_SHAPE_LIST and
     * GET_PROFILE_BADGE_LIST further down, not the user prefix of its neighbours.
     */
    SAVE_PROFILE_DECOR("paidfeatures.profile.set_decor"),
    UPDATE_DARK_MODE_STATE("user.update_dark_mode_state"),

    // User faves
    FAVES_ADD("faves.add"),
    FAVES_REMOVE("faves.remove"),
    FAVES_CONFIRM("faves.confirm"),
    FAVES_DECLINE("faves.decline"),
    GET_FAV_LIST("faves.get_faves_list"),
    GET_FAVED_LIST("faves.get_faved_list"),
    FIND_OWN_FAVES("faves.find_faves"),
    FIND_OWN_FAVED("faves.find_faved"),

    // Feed
    GET_FEED("feed.get"),
    GET_FEED_CARD("feed.get_card"),
    GET_FEED_USER_CARDS("feed.get_user_cards"),
    PIN_FEED_CARD("feed.pin_card"),
    UNPIN_FEED_CARD("feed.unpin_card"),
    /**
     * Declared with the feed entries but keyed by topic.seen, so a lookup of that string returns
     * this constant, not a topic-group one.
     */
    FEED_SEEN_TOPICS("topic.seen"),
    START_FEED("feed.play"),
    STOP_FEED("feed.stop"),
    GET_PERSONAL_FEED("feed.personal.get"),
    GET_CAROUSEL_CARDS("feed.carousel.load"),
    GET_NEXT_CAROUSEL_CARD("feed.carousel.next"),
    SEND_CAROUSEL_CARD_SEEN("feed.carousel.card_seen"),

    /**
     * Both carousel-boost constants map to user.question_popup strings. Only those strings are
     * matched, so nothing in the feed.carousel family resolves to them.
     */
    CHOOSE_CAROUSEL_BOOST_TOPIC("user.question_popup.send"),
    GET_CAROUSEL_BOOST_CARD("user.question_popup.get_questions_card"),


    MUTE_USER("feed.mute"),
    UNMUTE_USER("feed.unmute"),
    GET_MUTED_USERS("feed.get_muted_list"),

    // Topic
    TOPIC_CREATE("topic.create"),
    TOPIC_GET("topic.get"),
    TOPIC_REMOVE("topic.remove"),
    TOPIC_SUBSCRIBE("topic.subscribe"),
    /**
     * Lookups use the value topic.unsubscribe as written. The spelling of the constant name has no
     * effect on fromValue.
     */
    TOPIC_UNSUBCRIBE("topic.unsubscribe"),

    TOPIC_LIST_RECENT("topic.get_recent_list"),
    TOPIC_COMPLAINT("topic.complaint"),
    TOPIC_SKIP("topic.skip"),

    // Topic Preset
    TOPIC_LIST_PRESET("topic.preset.get_list"),
    TOPIC_CREATE_PRESET("topic.preset.create_topic"),
    TOPIC_GET_RANDOM_DICE("topic.dice.get_random"),
    TOPIC_CREATE_DICE("topic.dice.create_topic"),
    TOPIC_UPDATE("topic.update"),
    GET_TOPIC_PARTICIPANTS("topic.get_participants"),
    PIN_PRESET_TOPIC("topic.preset.pin"),
    UNPIN_PRESET_TOPIC("topic.preset.unpin"),
    GET_PINNED_PRESET_TOPIC("topic.preset.get_pinned"),

    // Rocket
    IGNITE_ROCKET("rocket.ignition"),
    ABORT_ROCKET("rocket.abort"),
    GET_ROCKET_BACKGROUND_LIST("rocket.get_background_list"),

    // Boost topic
    START_BOOST_TOPIC("topic.boost.start"),
    STOP_BOOST_TOPIC("topic.boost.stop"),
    GET_BOOSTING_TOPIC_FOR_USER("topic.boost.get_topic"),


    // Talk
    TALK_START_TOPIC("talk.start_topic"),
    TALK_RATE("talk.rate"),
    UPDATE_TALK_STAGE("talk.update_stage"),
    TALK_START_DIRECT_CALL("talk.start_directcall"),
    /**
     * Keyed by call.callstats, a prefix used by no other constant, even though it is declared
     * among the talk entries.
     */
    SEND_CALL_STATS("call.callstats"),
    TALK_ACCEPT_DIRECT_CALL("talk.accept_directcall"),
    GET_TALK_COMPLAINT_REASONS("talk.get_complaint_reasons_list"),
    ACCEPT_TALK_RULES("talk.accept_rules"),
    SEND_GIVER_REQUEST("talk.giver.request"),
    CANCEL_GIVER_REQUEST("talk.giver.cancel_request"),
    APPROVE_TALK_REQUEST("talk.asker.accept_giver"),
    DECLINE_TALK_REQUEST("talk.asker.decline_giver"),
    CONFIRM_GIVER_CALL("talk.giver.confirm_call"),

    // Talk request
    GET_TALK_REQUEST_LIST("talk.request.get_list"),
    SKIP_TALK_REQUEST_NOTIFICATION("talk.request.skip_notify"),
    SUBSCRIBE_TO_TALK_REQUEST("talk.asker.subscribe_request"),
    UNSUBSCRIBE_FROM_TALK_REQUEST("talk.asker.unsubscribe_request"),
    GET_TALK_REQUEST("talk.request.get"),
    GET_TALK_REQUEST_AUTOGIFT("talk.request.get_attached_gift"),
    SET_TALK_REQUEST_AUTOGIFT("talk.request.set_attached_gift"),
    ATTACH_GIFT_TO_TALK_REQUEST("talk.request.attach_gift"),

    // AI bot
    START_AI_TALK("ai_bot.start_talk"),
    GET_AI_BOT_LIST("ai_bot.get_list"),

    // Mini games
    NEXT_MINI_GAME_LONG_GAME_STEP("game.minigame.long_game.next_question"),
    SELECT_MINI_GAME_LONG_GAME_QUESTION("game.minigame.long_game.select_question"),
    FINISH_MINI_GAME_LONG_GAME("game.minigame.long_game.finish"),

    SELECT_MINI_GAME_CHOOSE_ANSWER_BUTTON("game.minigame.choose_answer.select"),
    SELECT_MINI_GAME_CHOOSE_RIGHT_ANSWER_BUTTON("game.minigame.choose_right_answer.select"),

    /**
     * These three share the survey.popup prefix with SHOW_MINI_GAME_POPUP (survey.popup.show)
     * below the notifications divider. Each full string is distinct, so each resolves to exactly
     * one constant.
     */
    MINI_GAME_POPUP_ANSWER("survey.popup.answer"),
    MINI_GAME_POPUP_IGNORE("survey.popup.ignore"),
    MINI_GAME_POPUP_CLOSE("survey.popup.close"),

    /**
     * Several of these strings differ from later event strings only by a suffix, for example
     * game.minigame.request here and game.minigame.requested for MINI_GAME_REQUESTED. Because
     * fromValue tests equality, not startsWith, each maps back to its own constant.
     */
    MINI_GAME_REQUEST("game.minigame.request"),
    MINI_GAME_ACCEPT_REQUEST("game.minigame.accept_request"),
    MINI_GAME_DECLINE_REQUEST("game.minigame.decline_request"),
    MINI_GAME_NEXT_ROUND("game.minigame.next_round"),
    MINI_GAME_CANCEL_REQUEST("game.minigame.cancel_request"),
    MINI_GAME_FINISH("game.minigame.finish"),
    MINI_GAME_DROP("game.minigame.drop"),

    // Navigation
    NAVIGATION_UPDATE("navigation.update"),
    NAVIGATION_TOPICS_WINDOW("navigation.topics_window"),
    NAVIGATION_MINIMIZE("navigation.minimize"),
    NAVIGATION_UNMINIMIZE("navigation.unminimize"),

    // Topic comments
    TOPIC_COMMENT_CREATE("topic.comment.create"),
    TOPIC_COMMENT_REMOVE("topic.comment.remove"),
    /**
     * The value ends in _v2. Editing the string changes which input fromValue recognises, whatever
     * the constant is called. The same holds for GET_VISITOR_LIST and SEND_RATE_REACTION.
     */
    TOPIC_COMMENT_LIST("topic.comment.get_list_v2"),
    TOPIC_COMMENT_COMPLAINT("topic.comment.complaint"),
    TOPIC_COMMENT_UNCOMPLAINT("topic.comment.uncomplaint"),
    TOPIC_COMMENT_LIMIT("topic.comment.limit"),
    TOPIC_COMMENT_UNLIMIT("topic.comment.unlimit"),
    TOPIC_COMMENT_NEED_REACTION_LIST("topic.comment.get_need_mod_reaction_list"),

    // Chat
    CHAT_REQUEST("chat.request"),
    CHAT_WITH_USER("chat.with_user"),
    CHAT_GET("chat.get"),
    CHAT_HIDE("chat.hide"),
    CHAT_ACCEPT("chat.accept"),
    CHAT_LEAVE("chat.leave"),
    CHAT_REPORT("chat.report"),
    /**
     * chat.mark_read here and chat.markread for CHAT_MARKED_AS_READ differ only by an underscore.
     * They are separate keys, and fromValue returns a different constant for each.
     */
    CHAT_MARK_READ("chat.mark_read"),
    CHAT_MARK_READ_ALL("chat.mark_read_all"),
    CHAT_MESSAGE_SEND("chat.message.send"),
    CHAT_MESSAGE_WRITING("chat.message.writing"),
    CHAT_LIST("chat.get_list"),
    CHAT_MESSAGE_LIST("chat.message.get_list"),
    CHAT_SEND_WELCOME_MESSAGE("chat.welcome_message"),
    CHAT_REMOVE_MESSAGE("chat.message.remove"),
    FIND_OWN_CHATS("chat.find"),
    CLEAR_CHAT("chat.clear"),
    DELETE_CHAT("chat.delete"),
    CLOSE_CHAT_ICEBREAKERS("chat.close_icebreakers"),
    GET_SUGGESTED_CHATS("chat.get_suggestions"),

    // Activity
    GET_ACTIVITY("activity.get"),
    ACTIVITY_READ_ALL("activity.read_all"),
    ACTIVITY_REMOVE_ALL("activity.remove_all"),
    ACTIVITY_MARK_READ("activity.mark_read"),
    ACTIVITY_HIDE("activity.hide"),

    // Language
    GET_ALL_LANGUAGES("language.get_list"),
    GET_PRIORITY_LANGUAGES("language.get_priority_list"),

    // Countries
    GET_ALL_COUNTRIES("geography.get_countries"),

    // Like
    SET_LIKE("like.set"),
    UNSET_LIKE("like.unset"),
    GET_LIKERS("like.get_likers"),
    GET_REACTIONS("like.get_reactions"),


    // User Alarms
    GET_ALARM("alarm.get_last"),
    UPDATE_ALARM("alarm.update_last"),

    // App Rate
    SEND_RATE_STEP_REACTION("app_rate.set_step_reaction"),
    /**
     * app_rate.show_v2_response here and app_rate.show_v2 for SHOW_APP_RATE do not match each
     * other under exact comparison. Each string returns its own constant.
     */
    SEND_RATE_REACTION("app_rate.show_v2_response"),

    // System Questions
    SYSTEM_QUESTION_SET_ANSWER("system_question.set_answer"),

    // Tools
    TOOLS_LOG("tools.log"),
    SEND_DEVICE_PERMISSIONS("user.update_permissions"),
    UPDATE_ZENDESK_DATA("user.update_zendesk_data"),
    SEND_UNSENT_MESSAGE_STAT("tools.report_failed_queries"),

    /**
     * Moderation strings use their own moderation prefix, although they are declared under the
     * Tools comment, like SEND_DEVICE_PERMISSIONS whose value is keyed under user.
     */
    GET_MODERATION_REASONS("moderation.get_reasons_list"),
    MODERATION_REACT("moderation.react"),
    MODERATION_APPEAL("moderation.appeal"),

    SEND_ANALYTICS("analytics.event"),
    SEND_AD_ID("ads.update_identifier"),

    // Apps Flyer
    SEND_APPSFLYER_ID("appsflyer.update_id"),
    SEND_APPSFLYER_DATA("appsflyer.update_data"),

    // Featuring
    FEATURING_NOMINATE_CONTENT("featuring.nominate"),
    FEATURING_UNNOMINATE_CONTENT("featuring.unnominate"),
    FEATURING_STOP_NOMINATE_CONTENT("featuring.nominate_stop"),

    // Clubs
    CREATE_CLUB("club.create"),
    UPDATE_CLUB("club.update"),
    UPDATE_CLUB_SETTINGS("club.update_settings"),
    UPLOAD_CLUB_AVATAR("club.upload_avatar"),
    GET_CLUB("club.get"),
    GET_CLUB_SETTING("club.get_settings"),
    GET_CLUB_ITEM("club.get_item"),
    GET_USER_CLUBS("club.get_user_clubs_list"),
    GET_PROFILE_CLUBS("club.get_user_profile_clubs_list"),
    GET_CLUB_INVITES("club.get_invite_list"),
    SEND_CLUB_INVITE("club.invite"),
    CLOSE_CLUB("club.close"),
    GET_CLUB_MEMBERS("club.member.get_list"),
    FIND_CLUB_MEMBERS("club.member.find"),

    GET_CLUB_REQUESTS("club.member.get_requests_list"),
    GET_REQUESTS_COUNTER("club.member.get_requests_counter"),
    SEND_CLUB_REQUEST("club.member.request"),
    ACCEPT_CLUB_REQUEST("club.member.accept"),
    DECLINE_CLUB_REQUEST("club.member.decline"),
    REMOVE_CLUB_MEMBER("club.member.remove"),
    BLOCK_CLUB_MEMBER("club.member.block"),

    GET_CLUB_FAVERS("club.faver.get_list"),
    FAVE_CLUB("club.faver.add"),
    UNFAVE_CLUB("club.faver.remove"),
    /**
     * Carries the same string as UNFAVE_CLUB (club.faver.remove). fromValue("club.faver.remove")
     * returns UNFAVE_CLUB because that constant is declared first, so this constant is never
     * returned by a lookup. Swapping the two declarations would swap the result.
     */
    BLOCK_CLUB_FAVER("club.faver.remove"),

    UPDATE_USER_CLUB("club.user_club.update"),

    GRANT_CLUB_MEMBER_RIGHTS("club.member.grant"),
    REVOKE_CLUB_MEMBER_RIGHTS("club.member.revoke"),
    TRANSFER_CLUB_LEADERSHIP("club.member.transfer_leadership"),

    GET_CLUBS_DISCOVERY("club.get_discovery_clubs_list"),
    GET_CLUB_AIRS_DISCOVERY("club.get_discovery_airs_list"),

    MAKE_CLUB_PRIVATE_AS_MODER("club.set_private"),

    /**
     * In this block only this constant uses the club.air prefix; the rest use air. The strings are
     * all distinct, so each lookup still lands on one constant.
     */
    GET_CLUB_AIR("club.air.get"),
    GET_AIR_CONNECTION("air.get_connection"),
    GET_AIR_SPEAKERS("air.speaker.get_list"),
    GET_AIR_LISTENERS("air.listener.get_list"),
    GET_SPEAK_REQUESTED_AIR_LISTENERS("air.listener.get_speak_requested_list"),

    UPDATE_AIR_MIC("air.speaker.update_mic"),
    DISCONNECT_FROM_AIR("air.user.disconnect"),
    REQUEST_AIR_MUTE_MIC("air.speaker.ask_mute_mic"),
    SEND_AIR_SPEAK_REQUEST("air.listener.speak_request"),
    CANCEL_AIR_SPEAK_REQUEST("air.listener.revoke_speak_request"),
    SEND_AIR_SPEAK_INVITE("air.listener.speak_invite"),
    CANCEL_AIR_SPEAK_INVITE("air.listener.revoke_speak_invite"),
    REMOVE_AIR_SPEAKER("air.speaker.remove"),
    SET_AIR_MODER("air.user.set_moder"),
    UNSET_AIR_MODER("air.user.unset_moder"),

    GET_CLUB_CHAT_MESSAGES("club.chat.get_list"),
    MARK_CLUB_CHAT_AS_READ("club.chat.mark_read"),
    SEND_CLUB_CHAT_MESSAGE("club.chat.message_send"),
    REMOVE_CLUB_CHAT_MESSAGE("club.chat.message_delete"),
    CLUB_CHAT_MESSAGE_COMPLAINT("club.chat.complaint"),
    CLUB_CHAT_MESSAGE_UNCOMPLAINT("club.chat.uncomplaint"),
    GET_CLUB_CHAT_MESSAGE_NEED_REACTION_LIST("club.chat.get_need_mod_reaction_list"),

    GET_CLUB_FEED("club.feed.get_list"),
    MARK_CLUB_FEED_AS_READ("club.feed.mark_read"),

    // Share
    SHARE_REQUEST("share.request"),
    SHARE_POST("share.post"),

    /**
     * Payment strings sit under paidfeatures.google, the same top segment as the gift and profile
     * entries that follow.
     */
    PROCESS_PAYMENT("paidfeatures.google.process_payment"),
    RESTORE_PAYMENTS("paidfeatures.google.restore_payments"),
    TRANSFER_SUBSCRIPTION("paidfeatures.google.transfer_subscription"),

    // Gifts
    GET_GIFT_LIST("paidfeatures.gifts.get_list"),
    GET_GIFT_LIST_AFTER_TALK("paidfeatures.gifts.get_list_after_talk"),
    GET_USER_GIFT_LIST("paidfeatures.gifts.get_user_list"),
    SEND_GIFT("paidfeatures.gifts.send"),
    SEND_GIFT_AFTER_TALK("paidfeatures.gifts.send_after_talk"),

    // Onboarding
    GET_NEWBIE_ONBOARDING_DATA("paidfeatures.pre_popup.get"),
    SET_PURPOSE_OPTION("paidfeatures.pre_popup.set"),
    SET_DISCOUNT_START_TIME("paidfeatures.set_discount_start_time"),

    GET_PROFILE_SHAPE_LIST("paidfeatures.profile.get_shape_list"),
    GET_PROFILE_BADGE_LIST("paidfeatures.profile.get_badge_list"),

    GET_CANDIDATES_FOR_GIFT("paidfeatures.gifts.get_users"),
    MULTISEND_GIFT("paidfeatures.gifts.send_many"),

    SUBMIT_PROMOCODE("paidfeatures.voucher.activate"),

    GET_GIFT("paidfeatures.gifts.get"),
    GIFT_WISH("paidfeatures.gifts.wish"),
    GIFT_UNWISH("paidfeatures.gifts.unwish"),
    GET_GIFT_WISHLIST("paidfeatures.gifts.get_wishlist"),
    GET_GIFT_LIST_FOR_TALK_REQUEST("paidfeatures.gifts.get_list_for_request"),

    // Visitors
    GET_VISITORS_INFO("visitor.preview"),
    GET_VISITOR_LIST("visitor.get_list_v2"),
    OPEN_VISITOR("visitor.open"),

    // Attachments
    CREATE_POLL_ATTACHMENT("attachment.poll.create"),
    VOTE_ATTACHED_POLL("attachment.poll.vote"),

    // Featured friends
    GET_FEATURED_FRIEND_LIST("featured_friend.get_list"),
    GET_EXCLUDED_FEATURED_FRIEND_LIST("user.featured_friend.get_excluded_list"),
    ADD_EXCLUDED_FEATURED_FRIENDS("user.featured_friend.add_excluded"),
    REMOVE_EXCLUDED_FEATURED_FRIENDS("user.featured_friend.remove_excluded"),
    SEARCH_FEATURED_FRIENDS_TO_EXCLUDE("user.featured_friend.find_for_exclude"),

    // Bytesun game
    GET_BYTESUN_GAME_LIST("chat.game.get_list"),
    SEND_BYTESUN_GAME_INVITATION("chat.game.invite"),
    ACCEPT_BYTESUN_GAME_INVITATION("chat.game.accept"),
    DECLINE_BYTESUN_GAME_INVITATION("chat.game.decline"),
    FINISH_BYTESUN_GAME("chat.game.finish"),


    // ----------------------------------- Notifications -----------------------------------------


    CONNECTION_RESET("connection.reset"),
    /**
     * The constants from here on sit after the notifications divider and mostly end in created,
     * updated or removed. They live in the same enum as the constants above, so fromValue tells
     * the two kinds apart only by the exact string.
     */
    ACTIVITY_COUNTER_UPDATED("activity.counter.updated"),
    CLUB_COUNTER_UPDATED("club.counter.updated"),
    /**
     * Keyed by navigation.popup, which shares the navigation prefix with the NAVIGATION_ constants
     * yet equals none of them.
     */
    SHOW_OS_NOTIFICATION("navigation.popup"),
    /**
     * user.check_integrity here and user.update_integrity for SEND_INTEGRITY_TOKEN are separate
     * keys. A lookup of one never returns the other's constant.
     */
    CHECK_INTEGRITY("user.check_integrity"),
    PROFILE_UPDATED("own_profile.updated"),
    USER_MENTIONS_OUTDATED("user.mention.list_outdated"),

    FEED_CARD_CREATED("feed.card.created"),
    FEED_CARD_UPDATED("feed.card.updated"),
    FEED_CARD_REMOVED("feed.card.removed"),
    AUTHOR_UPDATED("author.updated"),
    FEED_READY("feed.ready"),
    FEED_RESET("feed.reset"),
    PERSONAL_FEED_CARD_CREATED("feed.personal.card.created"),
    PERSONAL_FEED_COUNTER_UPDATED("feed.personal.counter.updated"),
    CAROUSEL_CARDS_CREATED("feed.carousel.cards.created"),
    CAROUSEL_CARD_REMOVED("feed.carousel.cards.removed"),
    CAROUSEL_USER_COUNTER_UPDATED("feed.carousel.counter.updated"),

    TOPIC_UPDATED("topic.updated"),
    TOPIC_REMOVED("topic.removed"),
    TOPICS_OF_USERS_REMOVED("topic.removed_by_user"),
    USER_TOPIC_UPDATED("topic.user_topic.updated"),
    USER_DIRECT_CALL_STATUS_UPDATED("user.directcall.updated"),
    TOPIC_PARTICIPANTS_UPDATED("topic.participants.updated"),

    NOTIFICATION_CREATED("notification.created"),

    TALK_STARTED("talk.started"),
    TALK_REQUEST_CANCELLED("talk.giver.request_canceled"),
    GIVER_REQUEST_APPROVED("talk.asker.accepted"),

    TALK_REQUEST_CREATED("talk.request.created"),
    TALK_REQUEST_UPDATED("talk.request.updated"),
    TALK_REQUEST_REMOVED("talk.request.removed"),
    TALK_REQUEST_GIVER_UPDATED("talk.request.giver_updated"),
    TALK_REQUEST_COUNTER_UPDATED("talk.request.counter_updated"),
    TOPIC_TALK_REQUEST_COUNTER_UPDATED("talk.request.topic_available_counter_updated"),
    TALK_REQUEST_NOTIFICATION("talk.request.notify"),
    SHOW_TALK_REQUEST_PROMO("talk.request.show_promo"),

    MINI_GAME_LONG_GAME_NEXT_STEP("game.minigame.long_game.question.next"),
    MINI_GAME_LONG_GAME_QUESTION_SELECTED("game.minigame.long_game.question.selected"),
    MINI_GAME_LONG_GAME_FINISHED("game.minigame.long_game.finished"),

    MINI_GAME_CHOOSE_ANSWER_BUTTON_SELECTED("game.minigame.choose_answer.selected"),
    MINI_GAME_CHOOSE_RIGHT_ANSWER_BUTTON_SELECTED("game.minigame.choose_right_answer.selected"),

    SHOW_MINI_GAME_POPUP("survey.popup.show"),
    MINI_GAME_REQUESTED("game.minigame.requested"),
    MINI_GAME_REQUEST_CANCELLED("game.minigame.request_canceled"),
    MINI_GAME_STARTED("game.minigame.started"),
    MINI_GAME_DROPPED("game.minigame.dropped"),

    TOPIC_COMMENT_CREATED("topic.comment.created"),
    TOPIC_COMMENT_REMOVED("topic.comment.removed"),
    TOPIC_COMMENT_UPDATED("topic.comment.updated"),
    TOPIC_COMMENT_LIMITED("topic.comment.limited"),
    TOPIC_COMMENT_UNLIMITED("topic.comment.unlimited"),
    TOPIC_COMMENT_NEED_REACTION_CREATED("topic.comment.need_mod_reaction.created"),
    TOPIC_COMMENT_NEED_REACTION_REMOVED("topic.comment.need_mod_reaction.removed"),

    CHAT_INVITE_CREATED("chat.invite.created"),
    CHAT_UPDATED("chat.updated"),
    CHAT_REMOVED("chat.removed"),
    CHAT_CREATED("chat.created"),
    CHAT_INVITE_ACCEPTED("chat.invite.accepted"),
    CHAT_MESSAGE_CREATED("chat.message.created"),
    CHAT_MARKED_AS_READ("chat.markread"),
    CHAT_COUNTER_UPDATED("chat.counter.updated"),
    CHAT_MESSAGE_UPDATED("chat.message.updated"),
    CHAT_MESSAGE_REMOVED("chat.message.removed"),
    CLEAN_CHAT("chat.clean"),
    SUGGESTED_CHAT_CREATED("chat.suggested_chat.created"),
    /**
     * Carries the same string as SUGGESTED_CHAT_CREATED, which is declared first.
     * fromValue("chat.suggested_chat.created") always yields SUGGESTED_CHAT_CREATED and never this
     * constant, and reordering the pair would reverse that.
     */
    SUGGESTED_CHAT_UPDATED("chat.suggested_chat.created"),
    SUGGESTED_CHAT_REMOVED("chat.suggested_chat.removed"),

    LIKE_UPDATED("like.updated"),

    ACTIVITY_ITEM_CREATED("activity.item.created"),
    ACTIVITY_ITEM_UPDATED("activity.item.updated"),
    ACTIVITY_ITEM_REMOVED("activity.item.removed"),
    ACTIVITY_CLEAN("activity.clean"),

    /**
     * app_rate.show and app_rate.show_v2 (SHOW_APP_RATE) are distinct strings. Neither matches the
     * other even though one is a prefix of it.
     */
    SHOW_RATE("app_rate.show"),
    SHOW_APP_RATE("app_rate.show_v2"),

    CLUB_ITEM_CREATED("club.item.created"),
    CLUB_ITEM_UPDATED("club.item.updated"),
    CLUB_ITEM_REMOVED("club.item.removed"),

    USER_CLUB_CREATED("club.user_club.created"),
    /**
     * club.user_club.updated here differs from club.user_club.update for UPDATE_USER_CLUB only by
     * the final letter. Exact comparison keeps them apart.
     */
    USER_CLUB_UPDATED("club.user_club.updated"),
    USER_CLUB_REMOVED("club.user_club.removed"),

    CLUB_REQUEST_COUNTER_UPDATED("club.member.request.counter_updated"),
    CLUB_REQUEST_CREATED("club.member.request.created"),
    CLUB_REQUEST_REMOVED("club.member.request.removed"),

    CLUB_WAVE_UPDATED("club.wave.updated"),

    AIR_CREATED("air.created"),
    AIR_UPDATED("air.updated"),
    AIR_REMOVED("air.removed"),

    USER_AIR_CREATED("air.user_air.created"),
    USER_AIR_UPDATED("air.user_air.updated"),
    USER_AIR_REMOVED("air.user_air.removed"),

    AIR_SPEAKER_CREATED("air.speaker.created"),
    AIR_SPEAKER_UPDATED("air.speaker.updated"),
    AIR_SPEAKER_REMOVED("air.speaker.removed"),

    AIR_LISTENER_CREATED("air.listener.created"),
    AIR_LISTENER_UPDATED("air.listener.updated"),
    AIR_LISTENER_REMOVED("air.listener.removed"),

    CLUB_AIR_UPDATED("club.air.updated"),

    USER_AIR_CONNECTED("air.user.connected"),
    USER_AIR_DISCONNECTED("air.user.disconnected"),
    AIR_MUTE_MIC_REQUESTED("air.speaker.mute_mic_requested"),
    AIR_NOTIFICATION_CREATED("air.notification.created"),

    CLUB_CHAT_COUNTER_UPDATED("club.chat.counter.updated"),
    CLUB_CHAT_MESSAGE_CREATED("club.chat.message.created"),
    CLUB_CHAT_MESSAGE_UPDATED("club.chat.message.updated"),
    CLUB_CHAT_MESSAGE_REMOVED("club.chat.message.removed"),
    CLUB_CHAT_MESSAGE_NEED_REACTION_CREATED("club.chat.need_mod_reaction.created"),
    CLUB_CHAT_MESSAGE_NEED_REACTION_REMOVED("club.chat.need_mod_reaction.removed"),

    CLUB_FEED_COUNTER_UPDATED("club.feed.counter.updated"),
    CLUB_FEED_CARD_CREATED("club.feed.card.created"),

    FAVE_SUGGESTED("faves.suggested"),

    SHOW_SHARE("share.show"),
    /**
     * tools.popup and popup.created (SHOW_GENERAL_ALERT) are unrelated keys. A lookup of either
     * returns only its own constant.
     */
    SHOW_ALERT("tools.popup"),
    SHOW_GENERAL_ALERT("popup.created"),
    SHOW_TOAST("tools.toast"),
    PAID_FEATURES_UPDATED("paidfeatures.updated"),
    /**
     * gifts.updated here and gift.updated for GIFT_UPDATED differ only in singular versus plural.
     * fromValue treats them as different strings and returns a different constant for each.
     */
    USER_GIFTS_UPDATED("gifts.updated"),
    GIFTS_POPUP("gifts.popup"),
    GIFT_UPDATED("gift.updated"),
    NEW_GIFT_COUNTER_UPDATED("gift.new_counter.updated"),
    VISITOR_COUNTER_UPDATED("visitor.counter.updated"),

    ATTACHED_POLL_UPDATED("attachment.poll.content_updated"),

    FEATURED_FRIEND_CREATED("featured_friend.created"),
    FEATURED_FRIEND_UPDATED("featured_friend.updated"),
    FEATURED_FRIEND_REMOVED("featured_friend.removed"),

    BYTESUN_GAME_INVITATION_CREATED("chat.game.invited"),
    BYTESUN_GAME_INVITATION_ACCEPTED("chat.game.accepted"),
    BYTESUN_GAME_INVITATION_DECLINED("chat.game.declined"),
    BYTESUN_GAME_CREATED("chat.game.created"),
    BYTESUN_GAME_FINISHED("chat.game.finished"),

    /**
     * fromValue returns this constant only for the exact input "UNKNOWN_ACTION". Any other
     * unmatched string, and null, produce null rather than UNKNOWN.
     */
    UNKNOWN("UNKNOWN_ACTION");

    /**
     * Placing the lookup in the companion lets callers resolve a string without an instance, as
     * ApiAction.fromValue(text).
     */
    companion object {
        /**
         * Comparison is exact and case-sensitive. "Chat.Get" finds nothing, while "chat.get"
         * returns CHAT_GET. A null argument equals no value, since every value is non-null, so the
         * result is null. When two constants share a string, the one declared first is returned.
         */
        fun fromValue(value: String?): ApiAction? {
            // values() builds a fresh array on every call, and find scans it front to back,
            // stopping at the first match. A miss therefore compares against every one of the
            // several hundred constants, and no result is cached between calls.
            return values().find { it.value == value }
        }
    }
}
