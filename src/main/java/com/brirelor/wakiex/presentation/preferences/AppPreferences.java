/*
 * Stores app-wide and per-user settings in the private SharedPreferences file app_prefs, with
 * typed getters and setters for flags, counters, timestamps and per-id drafts. Setters change one
 * key each and write with apply(). Quotes go in as Gson JSON, boost-hint topics as one
 * comma-joined string, and icebreaker opt-outs as a string set. The constructor loads the
 * pending-push list from JSON once into memory. clearUserRelated wipes the file but carries a
 * chosen set of keys across, and saving a chat draft also notifies listeners registered on this
 * object.
 */
package com.brirelor.wakiex.presentation.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirelor.wakiex.domain.model.chat.message.ChatMessageQuote;
import com.brirelor.wakiex.domain.model.pay.FeatureName;
import com.brirelor.wakiex.domain.model.topic.MessageQuote;
import com.brirelor.wakiex.presentation.ui.adapter.feed.FeedTabPagerAdapter.Tab;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class AppPreferences {

    /**
     * Prefix keys are joined with an id or a FeatureName's string form, giving one key per item,
     * e.g. chat 42 uses chat_draft_message_42; a null id becomes the text null.
     */
    private static final String PREF_CHAT_DRAFT_MESSAGE_PREFIX = "chat_draft_message_";
    /**
     * These strings are the keys on disk; changing any value leaves data saved under the old key
     * unread.
     */
    private static final String PREF_CURRENT_FEED_TAB = "current_feed_tab";
    private static final String PREF_FEAVE_TAPTARGET_WAS_SHOWN = "fave_taptarget_was_shown";
    private static final String PREF_DEVICE_WITH_PHONE = "device_with_phone";
    private static final String PREF_DEFFERED_DEEP_LINK = "deffered_deep_link";
    private static final String PREF_APP_HAD_BEEN_STARTED = "app_had_been_started";
    private static final String PREF_PINNED_PRESET_ONBOARDING_SHOWN = "pinned_preset_onboarding_shown";
    private static final String PREF_FEATURE_HINT_SHOWN_PREFIX = "feature_hint_shown_prefix_";
    private static final String PREF_GET_LINK_SGO_NUMBER = "get_link_sgo";
    private static final String PREF_AIR_SPEAK_REQUEST_TOAST_SHOWN_TIMES = "air_speak_request_toast_shown_times";
    private static final String PREF_RESTORE_BANNER_CLOSED_PREFIX = "restore_banner_closed_prefix_";
    private static final String PREF_TOPIC_BOOST_HINT_SHOWN_TIMES = "topic_boost_hint_shown_times";
    private static final String PREF_TOPICS_TO_SHOW_BOOST_HINT = "topics_to_show_boost_hint";
    private static final String PREF_USER_BOOST_HINT_WAS_SHOWN = "user_boosting_hint_was_shown";
    private static final String PREF_USER_BOOST_HINT_DISMISSED = "user_boosting_hint_dismissed";
    private static final String PREF_NEWBIE_ONBOARDING_WAS_SHOWN = "newbie_onboarding_was_shown";
    private static final String PREF_SILVER_GIFT_DIALOG_WAS_SHOWN = "silver_gift_dialog_was_shown";
    private static final String PREF_GOLD_GIFT_DIALOG_WAS_SHOWN = "gold_gift_dialog_was_shown";
    private static final String PREF_BRILLIANT_GIFT_DIALOG_WAS_SHOWN = "brilliant_gift_dialog_was_shown";
    private static final String PREF_SHOULD_SEND_REG_ANALYTICS = "should_send_reg_analytics";
    private static final String PREF_GIFT_WISH_DIALOG_WAS_SHOWN = "gift_wish_dialog_shown";
    private static final String PREF_GIFT_WISH_HINT_WAS_SHOWN = "gift_wish_hint_shown";
    private static final String PREF_MINI_GAME_TUTOR_SHOWN = "mini_game_tutor_shown";
    private static final String PREF_CONF_GAME_CHAT_HINT_CLOSED = "conf_game_chat_hint_closed";
    private static final String PREF_DEEP_LINK_ANALYTICS_PARAMS = "deep_link_analytics_params";
    private static final String PREF_LAST_TIME_FILTER_PROMO_SHOWN = "last_time_filter_promo_shown";
    private static final String PREF_LAST_TIME_VISITOR_TAB_PROMO_SHOWN = "last_time_visitor_tab_promo_shown";
    private static final String PREF_LAST_TIME_VISITOR_PROFILE_PROMO_SHOWN = "last_time_visitor_profile_promo_shown";
    private static final String PREF_SHOULD_SAVE_LOGIN = "should_save_login";
    private static final String PREF_CONF_TITLE_HINT_WAS_SHOWN = "conf_title_hint_was_shown";
    private static final String PREF_CAROUSEL_REQUEST_WAS_SENT = "carousel_request_was_sent";
    private static final String PREF_CAROUSEL_TUTOR_WAS_CLOSED = "carousel_tutor_was_closed";
    private static final String PREF_REACTION_TUTOR_WAS_SHOWN = "reaction_tutor_was_shown";
    private static final String PREF_COMM_REACTION_TUTOR_WAS_SHOWN = "comm_reaction_tutor_was_shown";
    private static final String PREF_BOOSTING_HINT_WAS_SHOWN = "boosting_hint_was_shown";
    private static final String PREF_TALK_REQUEST_SUB_DIALOG_SHOWN = "talk_request_sub_dialog_shown";
    private static final String PREF_MODER_OLD_CONTENT_DIALOG_SHOWN = "moder_old_content_dialog_shown";
    private static final String PREF_CAROUSEL_FIRST_OPENED = "carousel_first_opened";
    /**
     * min_age has no accessor here; clearUserRelated reads it with default 0 and writes it back.
     */
    private static final String PREF_MIN_AGE = "min_age";
    private static final String PREF_WEB2WAVE_USER_ID = "web2wave_user_id";
    private static final String PREF_IS_NOTIF_PERM_BEFORE_AUTH_REQUESTED = "is_notif_perm_before_auth_requested";
    private static final String PREF_NOTIF_PERM_BEFORE_AUTH_ACTION = "notif_perm_before_auth_action";
    private static final String PREF_CAROUSEL_TUTOR_WAS_SHOWN = "carousel_tutor_was_shown";
    private static final String PREF_MODER_PROMOTION_DIALOG_WAS_SHOWN = "moder_promotion_dialog_shown";
    private static final String PREF_GCM_TOKEN_SENT_TO_SERVER = "gcm_token_sent_to_server";
    private static final String PREF_CHAT_DRAFT_QUOTE_PREFIX = "chat_draft_quote_";
    private static final String PREF_CLUB_DRAFT_MESSAGE_PREFIX = "club_draft_message_prefix_";
    private static final String PREF_CLUB_DRAFT_QUOTE_PREFIX = "club_draft_message_quote_prefix_";
    private static final String PREF_TOPIC_DRAFT_COMMENT_PREFIX = "topic_draft_comment_";
    private static final String PREF_TOPIC_DRAFT_QUOTE_PREFIX = "topic_draft_quote_";
    private static final String PREF_EXPANDED_TALK_LOBBY_WAS_SHOWN = "expanded_talk_lobby_was_shown";
    private static final String PREF_CLEAR_CHAT_DIALOG_WAS_SHOWN = "clear_chat_dialog_was_shown";
    private static final String PREF_FILTER_ONBOARDING_WAS_SHOWN = "filter_onboarding_was_shown";
    private static final String PREF_FEED_ONBOARDING_WAS_SHOWN = "feed_onboarding_was_shown";
    private static final String PREF_LEAVE_FEEDBACK_RULES_ACCEPTED = "leave_feedback_rules_accepted";
    private static final String PREF_BOOST_NEW_TOPIC_HINT_SHOWN = "boost_new_topic_hint_shown";
    private static final String PREF_PREFER_VOICE_LANGUAGE = "prefer_voice_language";
    private static final String PREF_CAN_SHOW_VISITOR_BADGE = "can_show_vistor_badge";
    private static final String PREF_GIFT_LIST_HINT_WAS_CLOSED = "gift_list_hint_was_closed";
    private static final String PREF_LINK_TO_CAROUSEL = "is_link_to_carousel";
    private static final String PREF_USER_ID_FOR_DEFERRED_CAROUSEL = "deferred_carousel_user_id";
    private static final String PREF_REQUEST_ID_FOR_DEFERRED_CAROUSEL = "deferred_carousel_request_id";
    private static final String PREF_GOTO_SUBTAB = "goto_subtab";
    private static final String PREF_NEED_TO_TRACK_REGISTRATION = "need_to_track_registration";
    private static final String PREF_SHOULD_IGNORE_STARTUP_SCREEN = "should_ignore_start_up_screen";
    private static final String PREF_LAST_TIME_CHAT_NOTIFICATION_PANEL_CLOSED = "last_time_notification_closed";
    private static final String PREF_CREATED_TOPIC_COUNT = "created_topic_count";
    private static final String PREF_FEED_PAUSE_HINT_SHOWN_TIMES = "feed_pause_hint_shown_times";
    private static final String PREF_STOPPING_BOOST_COUNT = "stopping_boost_count";
    private static final String PREF_TOPIC_SHOWN_TIMES = "topic_shown_times";
    private static final String PREF_SPECIAL_OFFER_DISCOUNT_PREFIX = "special_offer_discount_";
    private static final String PREF_USERS_DISABLED_ICEBREAKERS = "users_disabled_icebreakers";
    private static final String PREF_CURRENT_FEED_PERSONAL = "current_feed_personal";
    private static final String PREF_PEBOLESS_FEED = "peboless_feed";
    private static final String PREF_NEED_TO_SHOW_GREEN_TOPIC_HINT = "need_to_show_green_topic_hint";
    private static final String PREF_NEED_TO_SHOW_ONBOARDING = "need_to_show_onboarding";
    private static final String PREF_NEED_TO_SHOW_VOICE_TOPIC_HAND_ONLY = "need_to_show_voice_topic_hand_only";
    private static final String PREF_CAN_SKIP_ONBOARDING_CALL = "can_skip_onboarding_call";
    private static final String PREF_TUTOR_WAS_SHOWN = "tutor_was_shown";

    /**
     * clearUserRelated does not rewrite this key; only the in-memory pushesNotDelivered keeps the list
     * after that call.
     */
    private static final String PREF_PUSHES_NOT_DELIVERED = "pushes_not_delivered";

    /**
     * The instance the accessors read and write; getSharedPreferences hands it out as well.
     */
    public final SharedPreferences prefs;
    /**
     * Serializer for the pending-push list and the draft quotes.
     */
    public final Gson gson;
    /**
     * Filled once in the constructor from stored JSON; with a raw List type, Gson yields generic
     * elements such as maps, strings and doubles rather than a specific class.
     */
    public final List pushesNotDelivered;
    public final ArrayList pushesBuffer = new ArrayList();
    /**
     * A plain list: a listener added twice is notified twice per save and needs two removals,
     * since each removal drops one occurrence.
     */
    private final List<OnChatDraftChangedListener> chatDraftChangedListeners = new ArrayList<>();

    /**
     * Reads the pending-push JSON at construction; the first read from the file can wait for it to
     * load from disk on the calling thread.
     */
    public AppPreferences(Context context, Gson gson) {
        // MODE_PRIVATE limits the file to this app.
        SharedPreferences preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        this.prefs = preferences;
        this.gson = gson;

        List deferredPushes = null;
        String pushesJson = preferences.getString(PREF_PUSHES_NOT_DELIVERED, null);
        if (pushesJson != null) {
            try {
                // A parse error is swallowed and leaves deferredPushes null, which the next check
                // replaces with an empty list.
                deferredPushes = (List) gson.fromJson(pushesJson, new TypeToken<List>() { }.getType());
            } catch (Exception ignored) {
                // ignored
            }
        }

        // Covers no stored value, malformed JSON and JSON that Gson turns into null, so
        // pushesNotDelivered is never null.
        if (deferredPushes == null) {
            deferredPushes = new ArrayList();
        }
        pushesNotDelivered = deferredPushes;
    }

    /**
     * Resets the file while keeping a fixed set of keys. Each kept key is read first, then one
     * edit clears the file and puts those keys back; Editor.clear() takes effect before the puts
     * at commit regardless of call order, so the puts survive. Keys left out, such as drafts,
     * feature hints, the GCM token flag and need-to-track-registration, fall back to their
     * defaults, e.g. needToTrackRegistration returns true again.
     */
    public final void clearUserRelated() {
        SharedPreferences preferences = this.prefs;
        // Values must be read before the edit because the clear discards them.
        boolean wasShown = preferences.getBoolean(PREF_FEAVE_TAPTARGET_WAS_SHOWN, false);
        boolean withPhone = preferences.getBoolean(PREF_DEVICE_WITH_PHONE, false);
        String deferredDeepLink = this.getDefferedDeepLink();
        boolean wasStarted = preferences.getBoolean(PREF_APP_HAD_BEEN_STARTED, false);
        boolean onboardingShown = preferences.getBoolean(PREF_PINNED_PRESET_ONBOARDING_SHOWN, false);
        // A missing key comes back as 1 and is then written as 1, so after this call the key
        // exists even if it never did.
        int getLinkSgo = preferences.getInt(PREF_GET_LINK_SGO_NUMBER, 1);
        int airSpeakShowTimes = preferences.getInt(PREF_AIR_SPEAK_REQUEST_TOAST_SHOWN_TIMES, 0);
        int topicBoostShowTimes = preferences.getInt(PREF_TOPIC_BOOST_HINT_SHOWN_TIMES, 0);
        String topicsToShowBoost = preferences.getString(PREF_TOPICS_TO_SHOW_BOOST_HINT, "");
        boolean isBoostingDismissed = this.isUserBoostingHintDismissed();
        boolean silverGiftShown = preferences.getBoolean(PREF_SILVER_GIFT_DIALOG_WAS_SHOWN, false);
        boolean goldGiftShown = preferences.getBoolean(PREF_GOLD_GIFT_DIALOG_WAS_SHOWN, false);
        boolean brilliantGiftShown = preferences.getBoolean(PREF_BRILLIANT_GIFT_DIALOG_WAS_SHOWN, false);
        boolean sendRegAnalytics = this.shouldSendRegAnalytics();
        boolean giftWishDialogShown = preferences.getBoolean(PREF_GIFT_WISH_DIALOG_WAS_SHOWN, false);
        boolean giftWishHintShown = preferences.getBoolean(PREF_GIFT_WISH_HINT_WAS_SHOWN, false);
        boolean miniGameTutorShown = preferences.getBoolean(PREF_MINI_GAME_TUTOR_SHOWN, false);
        boolean gameChatClosed = preferences.getBoolean(PREF_CONF_GAME_CHAT_HINT_CLOSED, false);
        // Null strings passed to putString remove the key, so an absent deep link, analytics
        // params or web2wave id stays absent rather than becoming empty.
        String deepLinkAnalytics = preferences.getString(PREF_DEEP_LINK_ANALYTICS_PARAMS, null);
        // Unset timestamps read as 0 and are stored as 0, the same value their getters return by
        // default.
        long lastFilterPromo = this.getLastTimeFilterPromoShown();
        long lastVisitorTabPromo = this.getLastTimeVisitorTabPromoShown();
        long lastVisitorProfilePromo = this.getLastTimeVisitorProfilePromoShown();
        boolean shouldSaveLogin = preferences.getBoolean(PREF_SHOULD_SAVE_LOGIN, false);
        boolean confTitleHintWasShown = preferences.getBoolean(PREF_CONF_TITLE_HINT_WAS_SHOWN, false);
        boolean carouselRequestWasSent = preferences.getBoolean(PREF_CAROUSEL_REQUEST_WAS_SENT, false);
        boolean carouselTutorWasClosed = preferences.getBoolean(PREF_CAROUSEL_TUTOR_WAS_CLOSED, false);
        boolean isReactionTutorWasShown = preferences.getBoolean(PREF_REACTION_TUTOR_WAS_SHOWN, false);
        boolean isCommReactionTutorWasShown = preferences.getBoolean(PREF_COMM_REACTION_TUTOR_WAS_SHOWN, false);
        boolean isBoostingHintWasShown = preferences.getBoolean(PREF_BOOSTING_HINT_WAS_SHOWN, false);
        boolean isTalkRequestSubZeroDialogShown = preferences.getBoolean(PREF_TALK_REQUEST_SUB_DIALOG_SHOWN, false);
        boolean isModerOldContentDialogShown = this.isModerOldContentDialogShown();
        // Default -1 is written back when unset, matching getCarouselFirstOpenedTime's default.
        long carouselFirstOpened = preferences.getLong(PREF_CAROUSEL_FIRST_OPENED, -1);
        int minAge = preferences.getInt(PREF_MIN_AGE, 0);
        String web2waveUserId = preferences.getString(PREF_WEB2WAVE_USER_ID, null);
        boolean isNotifPermBeforeAuthRequested = preferences.getBoolean(PREF_IS_NOTIF_PERM_BEFORE_AUTH_REQUESTED, false);
        boolean isNotifPermBeforeAuthAction = preferences.getBoolean(PREF_NOTIF_PERM_BEFORE_AUTH_ACTION, false);
        // One apply makes the clear and the re-puts a single in-memory change; the disk write
        // happens asynchronously.
        preferences.edit().clear()
                .putBoolean(PREF_FEAVE_TAPTARGET_WAS_SHOWN, wasShown)
                .putBoolean(PREF_DEVICE_WITH_PHONE, withPhone)
                .putString(PREF_DEFFERED_DEEP_LINK, deferredDeepLink)
                .putBoolean(PREF_APP_HAD_BEEN_STARTED, wasStarted)
                .putBoolean(PREF_PINNED_PRESET_ONBOARDING_SHOWN, onboardingShown)
                .putInt(PREF_GET_LINK_SGO_NUMBER, getLinkSgo)
                .putInt(PREF_AIR_SPEAK_REQUEST_TOAST_SHOWN_TIMES, airSpeakShowTimes)
                .putInt(PREF_TOPIC_BOOST_HINT_SHOWN_TIMES, topicBoostShowTimes)
                .putString(PREF_TOPICS_TO_SHOW_BOOST_HINT, topicsToShowBoost)
                .putBoolean(PREF_USER_BOOST_HINT_DISMISSED, isBoostingDismissed)
                .putBoolean(PREF_SILVER_GIFT_DIALOG_WAS_SHOWN, silverGiftShown)
                .putBoolean(PREF_GOLD_GIFT_DIALOG_WAS_SHOWN, goldGiftShown)
                .putBoolean(PREF_BRILLIANT_GIFT_DIALOG_WAS_SHOWN, brilliantGiftShown)
                .putBoolean(PREF_SHOULD_SEND_REG_ANALYTICS, sendRegAnalytics)
                .putBoolean(PREF_GIFT_WISH_DIALOG_WAS_SHOWN, giftWishDialogShown)
                .putBoolean(PREF_GIFT_WISH_HINT_WAS_SHOWN, giftWishHintShown)
                .putBoolean(PREF_MINI_GAME_TUTOR_SHOWN, miniGameTutorShown)
                .putBoolean(PREF_CONF_GAME_CHAT_HINT_CLOSED, gameChatClosed)
                .putString(PREF_DEEP_LINK_ANALYTICS_PARAMS, deepLinkAnalytics)
                .putLong(PREF_LAST_TIME_FILTER_PROMO_SHOWN, lastFilterPromo)
                .putLong(PREF_LAST_TIME_VISITOR_TAB_PROMO_SHOWN, lastVisitorTabPromo)
                .putLong(PREF_LAST_TIME_VISITOR_PROFILE_PROMO_SHOWN, lastVisitorProfilePromo)
                .putBoolean(PREF_SHOULD_SAVE_LOGIN, shouldSaveLogin)
                .putBoolean(PREF_CONF_TITLE_HINT_WAS_SHOWN, confTitleHintWasShown)
                .putBoolean(PREF_CAROUSEL_REQUEST_WAS_SENT, carouselRequestWasSent)
                .putBoolean(PREF_CAROUSEL_TUTOR_WAS_CLOSED, carouselTutorWasClosed)
                .putBoolean(PREF_REACTION_TUTOR_WAS_SHOWN, isReactionTutorWasShown)
                .putBoolean(PREF_COMM_REACTION_TUTOR_WAS_SHOWN, isCommReactionTutorWasShown)
                .putBoolean(PREF_BOOSTING_HINT_WAS_SHOWN, isBoostingHintWasShown)
                .putBoolean(PREF_TALK_REQUEST_SUB_DIALOG_SHOWN, isTalkRequestSubZeroDialogShown)
                .putBoolean(PREF_MODER_OLD_CONTENT_DIALOG_SHOWN, isModerOldContentDialogShown)
                .putLong(PREF_CAROUSEL_FIRST_OPENED, carouselFirstOpened)
                .putBoolean(PREF_IS_NOTIF_PERM_BEFORE_AUTH_REQUESTED, isNotifPermBeforeAuthRequested)
                .putBoolean(PREF_NOTIF_PERM_BEFORE_AUTH_ACTION, isNotifPermBeforeAuthAction)
                .putString(PREF_WEB2WAVE_USER_ID, web2waveUserId)
                .putInt(PREF_MIN_AGE, minAge)
                .apply();
    }

    /**
     * Null when no draft is saved for this chat.
     */
    public final String getChatDraftMessage(String chatId) {
        return prefs.getString(PREF_CHAT_DRAFT_MESSAGE_PREFIX + chatId, null);
    }

    public final String getDefferedDeepLink() {
        // getDeffredDeepLink, getDeferredDeepLink, setDeferredDeepLink and saveDeepLink all read
        // or write this same key, which clearUserRelated keeps.
        return prefs.getString(PREF_DEFFERED_DEEP_LINK, null);
    }

    public final boolean isFeatureHintShown(FeatureName featureName) {
        // The key embeds the feature's string form, so each feature has its own flag;
        // getFeatureHintShown returns the same value.
        return prefs.getBoolean(PREF_FEATURE_HINT_SHOWN_PREFIX + featureName, false);
    }

    public final long getLastTimeFilterPromoShown() {
        // 0 when never stored; the filter-promo aliases further down return the same value.
        return prefs.getLong(PREF_LAST_TIME_FILTER_PROMO_SHOWN, 0);
    }

    public final long getLastTimeVisitorProfilePromoShown() {
        return prefs.getLong(PREF_LAST_TIME_VISITOR_PROFILE_PROMO_SHOWN, 0);
    }

    public final long getLastTimeVisitorTabPromoShown() {
        return prefs.getLong(PREF_LAST_TIME_VISITOR_TAB_PROMO_SHOWN, 0);
    }

    public final boolean isRestoreBannerClosed(FeatureName featureName) {
        // Per-feature flag under the restore-banner prefix; clearUserRelated does not keep it, so
        // banners read as open again after that call.
        return prefs.getBoolean(PREF_RESTORE_BANNER_CLOSED_PREFIX + featureName, false);
    }

    public final boolean isUserBoostingHintDismissed() {
        // clearUserRelated keeps this flag, unlike the was-shown flag below.
        return prefs.getBoolean(PREF_USER_BOOST_HINT_DISMISSED, false);
    }

    public final boolean isUserBoostingHintWasShown() {
        return prefs.getBoolean(PREF_USER_BOOST_HINT_WAS_SHOWN, false);
    }

    public final boolean isModerOldContentDialogShown() {
        return prefs.getBoolean(PREF_MODER_OLD_CONTENT_DIALOG_SHOWN, false);
    }

    /**
     * Null when no tab is stored.
     */
    public final Tab getCurrentFeedTab() {
        String page = prefs.getString(PREF_CURRENT_FEED_TAB, null);
        // Parses with Tab.valueOf while setCurrentFeedTab stores toString(), so the two must give
        // the same text for a round trip.
        return page == null ? null : Tab.valueOf(page);
    }

    public final void setCurrentFeedTab(Tab page) {
        // Passing null to putString removes the key, so getCurrentFeedTab returns null afterwards.
        if (page == null) {
            this.prefs.edit().putString(PREF_CURRENT_FEED_TAB, null).apply();
        } else {
            this.prefs.edit().putString(PREF_CURRENT_FEED_TAB, page.toString()).apply();
        }
    }

    public final void setDeepLinkAnalyticsParams(String params) {
        // Null removes the key; clearUserRelated keeps the value.
        this.prefs.edit().putString(PREF_DEEP_LINK_ANALYTICS_PARAMS, params).apply();
    }

    public final void setDefferedDeepLink(String link) {
        this.prefs.edit().putString(PREF_DEFFERED_DEEP_LINK, link).apply();
    }

    /**
     * Writes the same key that isFeatureHintShown reads. clearUserRelated drops it.
     */
    public final void setFeatureHintShown(FeatureName featureName) {
        this.prefs.edit().putBoolean(PREF_FEATURE_HINT_SHOWN_PREFIX + featureName, true).apply();
    }

    public final void setLastTimeFilterPromoShown(long time) {
        prefs.edit().putLong(PREF_LAST_TIME_FILTER_PROMO_SHOWN, time).apply();
    }

    public final void setModerOldContentDialogShown() {
        // The literal equals the value of PREF_MODER_OLD_CONTENT_DIALOG_SHOWN, which
        // isModerOldContentDialogShown reads and clearUserRelated keeps; change both together.
        this.prefs.edit().putBoolean("moder_old_content_dialog_shown", true).apply();
    }

    public final void setRestoreBannerClosed(FeatureName featureName) {
        // Once set, isRestoreBannerClosed and getRestoreBannerClosed return true for this feature
        // until clearUserRelated drops the key.
        this.prefs.edit().putBoolean(PREF_RESTORE_BANNER_CLOSED_PREFIX + featureName, true).apply();
    }

    /**
     * This flag is not kept by clearUserRelated.
     */
    public final void setUserBoostingHintWasShown(boolean wasShown) {
        this.prefs.edit().putBoolean(PREF_USER_BOOST_HINT_WAS_SHOWN, wasShown).apply();
    }

    /**
     * Returns false when never set. clearUserRelated keeps this flag.
     */
    public final boolean shouldSendRegAnalytics() {
        return this.prefs.getBoolean(PREF_SHOULD_SEND_REG_ANALYTICS, false);
    }

    /**
     * Not kept by clearUserRelated, so it reads false again after that call.
     */
    public final boolean isNewbieOnboardingWasShown() {
        return this.prefs.getBoolean(PREF_NEWBIE_ONBOARDING_WAS_SHOWN, false);
    }

    public final boolean carouselTutorWasClosed() {
        return prefs.getBoolean(PREF_CAROUSEL_TUTOR_WAS_CLOSED, false);
    }

    public final void setCarouselTutorWasClosed() {
        // The closed flag is kept by clearUserRelated; the separate shown flag below is not.
        prefs.edit().putBoolean(PREF_CAROUSEL_TUTOR_WAS_CLOSED, true).apply();
    }

    public final boolean carouselTutorWasShown() {
        return prefs.getBoolean(PREF_CAROUSEL_TUTOR_WAS_SHOWN, false);
    }

    public final void setCarouselTutorWasShown() {
        // Not carried over by clearUserRelated, so carouselTutorWasShown returns false after that
        // call.
        prefs.edit().putBoolean(PREF_CAROUSEL_TUTOR_WAS_SHOWN, true).apply();
    }

    public final boolean moderPromotionDialogWasShown() {
        return prefs.getBoolean(PREF_MODER_PROMOTION_DIALOG_WAS_SHOWN, false);
    }

    public final void setModerPromotionDialogWasShown() {
        // Not carried over by clearUserRelated, so the dialog counts as unseen after it.
        prefs.edit().putBoolean(PREF_MODER_PROMOTION_DIALOG_WAS_SHOWN, true).apply();
    }

    /**
     * The tap target on another user's profile points at the fave button.
     */
    public final boolean profileTapTargetWasShown() {
        return prefs.getBoolean(PREF_FEAVE_TAPTARGET_WAS_SHOWN, false);
    }

    public final void setProfileTapTargetWasShown() {
        // Survives clearUserRelated.
        prefs.edit().putBoolean(PREF_FEAVE_TAPTARGET_WAS_SHOWN, true).apply();
    }

    public final boolean isTalkRequestSubDialogShown() {
        return prefs.getBoolean(PREF_TALK_REQUEST_SUB_DIALOG_SHOWN, false);
    }

    public final void setTalkRequestSubDialogShown(boolean shown) {
        // Takes an explicit value so the flag can be reset to false; clearUserRelated keeps it.
        prefs.edit().putBoolean(PREF_TALK_REQUEST_SUB_DIALOG_SHOWN, shown).apply();
    }

    public final boolean getWasGcmTokenSentToServer() {
        return prefs.getBoolean(PREF_GCM_TOKEN_SENT_TO_SERVER, false);
    }

    public final void setWasGcmTokenSentToServer(boolean sent) {
        // Dropped by clearUserRelated, so getWasGcmTokenSentToServer returns false after that
        // call.
        prefs.edit().putBoolean(PREF_GCM_TOKEN_SENT_TO_SERVER, sent).apply();
    }

    public final void setChatDraftMessage(String chatId, String text) {
        // The value is written first and apply() updates memory at once, so listeners that read
        // the draft back see the new text; null text removes the key and listeners get null.
        prefs.edit().putString(PREF_CHAT_DRAFT_MESSAGE_PREFIX + chatId, text).apply();
        // Listeners run synchronously on the caller's thread in the order added; adding or
        // removing a listener from inside the callback can throw ConcurrentModificationException
        // from this loop.
        for (OnChatDraftChangedListener listener : chatDraftChangedListeners) {
            listener.onChatDraftChanged(chatId, text);
        }
    }

    public final void addOnChatDraftChangedListener(OnChatDraftChangedListener listener) {
        chatDraftChangedListeners.add(listener);
    }

    public final void removeOnChatDraftChangedListener(OnChatDraftChangedListener listener) {
        chatDraftChangedListeners.remove(listener);
    }

    /**
     * Quotes are kept as JSON; null removes the key.
     */
    public final ChatMessageQuote getChatDraftMessageQuote(String chatId) {
        String json = prefs.getString(PREF_CHAT_DRAFT_QUOTE_PREFIX + chatId, null);
        // Gson maps the stored JSON back to ChatMessageQuote; malformed JSON makes fromJson throw,
        // and nothing here catches it.
        return json == null ? null : gson.fromJson(json, ChatMessageQuote.class);
    }

    public final void setChatDraftMessageQuote(String chatId, ChatMessageQuote quote) {
        // A null quote becomes a null string, which removes the key.
        prefs.edit().putString(PREF_CHAT_DRAFT_QUOTE_PREFIX + chatId, quote == null ? null : gson.toJson(quote)).apply();
    }

    public final String getClubDraftMessage(String clubId) {
        return prefs.getString(PREF_CLUB_DRAFT_MESSAGE_PREFIX + clubId, null);
    }

    public final void setClubDraftMessage(String clubId, String text) {
        // Unlike setChatDraftMessage, this notifies no draft listeners.
        prefs.edit().putString(PREF_CLUB_DRAFT_MESSAGE_PREFIX + clubId, text).apply();
    }

    public final MessageQuote getClubDraftMessageQuote(String clubId) {
        String json = prefs.getString(PREF_CLUB_DRAFT_QUOTE_PREFIX + clubId, null);
        return json == null ? null : gson.fromJson(json, MessageQuote.class);
    }

    public final void setClubDraftMessageQuote(String clubId, MessageQuote quote) {
        prefs.edit().putString(PREF_CLUB_DRAFT_QUOTE_PREFIX + clubId, quote == null ? null : gson.toJson(quote)).apply();
    }

    public final String getTopicDraftComment(String topicId) {
        return prefs.getString(PREF_TOPIC_DRAFT_COMMENT_PREFIX + topicId, null);
    }

    public final void setTopicDraftComment(String topicId, String text) {
        // Topic drafts notify no listeners either, and like club drafts they are dropped by
        // clearUserRelated.
        prefs.edit().putString(PREF_TOPIC_DRAFT_COMMENT_PREFIX + topicId, text).apply();
    }

    public final MessageQuote getTopicDraftCommentQuote(String topicId) {
        String json = prefs.getString(PREF_TOPIC_DRAFT_QUOTE_PREFIX + topicId, null);
        return json == null ? null : gson.fromJson(json, MessageQuote.class);
    }

    public final void setTopicDraftCommentQuote(String topicId, MessageQuote quote) {
        prefs.edit().putString(PREF_TOPIC_DRAFT_QUOTE_PREFIX + topicId, quote == null ? null : gson.toJson(quote)).apply();
    }

    public final boolean appHadBeenStarted() {
        return prefs.getBoolean(PREF_APP_HAD_BEEN_STARTED, false);
    }

    public final void setAppHadBeenStarted() {
        // Kept by clearUserRelated.
        prefs.edit().putBoolean(PREF_APP_HAD_BEEN_STARTED, true).apply();
    }

    public final boolean getDeviceWithPhone() {
        return prefs.getBoolean(PREF_DEVICE_WITH_PHONE, false);
    }

    public final void setDeviceWithPhone(boolean withPhone) {
        prefs.edit().putBoolean(PREF_DEVICE_WITH_PHONE, withPhone).apply();
    }

    public final void setLinkSgo(int sgo) {
        // No getter is here; clearUserRelated reads this key with default 1.
        prefs.edit().putInt(PREF_GET_LINK_SGO_NUMBER, sgo).apply();
    }

    public final String getDeffredDeepLink() {
        // Alias of getDefferedDeepLink, as is getDeferredDeepLink below; they share one key.
        return getDefferedDeepLink();
    }

    public final String getDeferredDeepLink() {
        return getDefferedDeepLink();
    }

    public final void setDeferredDeepLink(String link) {
        setDefferedDeepLink(link);
    }

    public final void saveDeepLink(String link) {
        // Same write as setDefferedDeepLink and setDeferredDeepLink.
        setDefferedDeepLink(link);
    }

    public final String getDeepLinkAnalyticsParams() {
        return prefs.getString(PREF_DEEP_LINK_ANALYTICS_PARAMS, null);
    }

    public final boolean shouldSendRegistrationAnalytics() {
        return shouldSendRegAnalytics();
    }

    public final void setShouldSendRegistrationAnalytics(boolean send) {
        // Kept across clearUserRelated; shouldSendRegAnalytics and shouldSendRegistrationAnalytics
        // read it.
        prefs.edit().putBoolean(PREF_SHOULD_SEND_REG_ANALYTICS, send).apply();
    }

    public final boolean getFeatureHintShown(FeatureName featureName) {
        return isFeatureHintShown(featureName);
    }

    public final boolean getRestoreBannerClosed(FeatureName featureName) {
        return isRestoreBannerClosed(featureName);
    }

    public final boolean getUserBoostingHintDismissed() {
        return isUserBoostingHintDismissed();
    }

    public final void setUserBoostingHintDismissed(boolean dismissed) {
        // Stored as given, so passing false reopens the hint; clearUserRelated keeps it.
        prefs.edit().putBoolean(PREF_USER_BOOST_HINT_DISMISSED, dismissed).apply();
    }

    public final boolean getWasUserBoostingHintShown() {
        return isUserBoostingHintWasShown();
    }

    public final void setWasUserBoostingHintShown(boolean wasShown) {
        setUserBoostingHintWasShown(wasShown);
    }

    public final boolean boostingHintWasShown() {
        return prefs.getBoolean(PREF_BOOSTING_HINT_WAS_SHOWN, false);
    }

    public final void setBoostingHintWasShown() {
        prefs.edit().putBoolean(PREF_BOOSTING_HINT_WAS_SHOWN, true).apply();
    }

    public final boolean getNeedToShowBoostNewTopicHint() {
        // Inverts the shown flag, so it returns true until setBoostNewTopicHintShown runs; the
        // flag is not kept by clearUserRelated, so the hint is due again after it.
        return !prefs.getBoolean(PREF_BOOST_NEW_TOPIC_HINT_SHOWN, false);
    }

    public final void setBoostNewTopicHintShown() {
        prefs.edit().putBoolean(PREF_BOOST_NEW_TOPIC_HINT_SHOWN, true).apply();
    }

    /**
     * The topics are kept as one comma-separated string of ids.
     */
    public final boolean getNeedToShowBoostTopicHint(String topicId) {
        // Matches whole ids from the parsed list, so 12 does not match a stored 123.
        return topicsToShowBoostHint().contains(topicId);
    }

    public final void addTopicToShowBoostHint(String topicId) {
        List<String> ids = topicsToShowBoostHint();
        // Skips duplicates, so adding 7 to 3,7 leaves 3,7; the joined string is written back on
        // each call.
        if (!ids.contains(topicId)) ids.add(topicId);
        // Ids must not contain commas, since the reader splits on them.
        prefs.edit().putString(PREF_TOPICS_TO_SHOW_BOOST_HINT, String.join(",", ids)).apply();
    }

    public final void removeTopicToShowBoostHint(String topicId) {
        List<String> ids = topicsToShowBoostHint();
        // Removes the first match; a missing id leaves the list unchanged, but the string is still
        // rewritten.
        ids.remove(topicId);
        prefs.edit().putString(PREF_TOPICS_TO_SHOW_BOOST_HINT, String.join(",", ids)).apply();
    }

    private List<String> topicsToShowBoostHint() {
        // The empty default parses to an empty list because the lone empty piece from split is
        // skipped; 5,,9 yields 5 and 9.
        String ids = prefs.getString(PREF_TOPICS_TO_SHOW_BOOST_HINT, "");
        ArrayList<String> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) list.add(id);
        }
        return list;
    }

    public final boolean commentReactionTutorWasShown() {
        return prefs.getBoolean(PREF_COMM_REACTION_TUTOR_WAS_SHOWN, false);
    }

    public final void setCommentReactionTutorWasShown() {
        prefs.edit().putBoolean(PREF_COMM_REACTION_TUTOR_WAS_SHOWN, true).apply();
    }

    public final boolean expandedTalkLobbyWasShown() {
        // Not kept by clearUserRelated.
        return prefs.getBoolean(PREF_EXPANDED_TALK_LOBBY_WAS_SHOWN, false);
    }

    public final void setExpandedTalkLobbyWasShown() {
        prefs.edit().putBoolean(PREF_EXPANDED_TALK_LOBBY_WAS_SHOWN, true).apply();
    }

    public final boolean getGiftWishDialogWasShown() {
        // Kept by clearUserRelated, as are the gift-wish hint and the three gift-tier dialog flags
        // below.
        return prefs.getBoolean(PREF_GIFT_WISH_DIALOG_WAS_SHOWN, false);
    }

    public final void setGiftWishDialogWasShown() {
        prefs.edit().putBoolean(PREF_GIFT_WISH_DIALOG_WAS_SHOWN, true).apply();
    }

    public final boolean getGiftWishHintWasShown() {
        return prefs.getBoolean(PREF_GIFT_WISH_HINT_WAS_SHOWN, false);
    }

    public final void setGiftWishHintWasShown() {
        prefs.edit().putBoolean(PREF_GIFT_WISH_HINT_WAS_SHOWN, true).apply();
    }

    public final boolean wasSilverGiftDialogShown() {
        return prefs.getBoolean(PREF_SILVER_GIFT_DIALOG_WAS_SHOWN, false);
    }

    public final void setWasSilverGiftDialogShown() {
        prefs.edit().putBoolean(PREF_SILVER_GIFT_DIALOG_WAS_SHOWN, true).apply();
    }

    public final boolean wasGoldGiftDialogShown() {
        return prefs.getBoolean(PREF_GOLD_GIFT_DIALOG_WAS_SHOWN, false);
    }

    public final void setWasGoldGiftDialogShown() {
        prefs.edit().putBoolean(PREF_GOLD_GIFT_DIALOG_WAS_SHOWN, true).apply();
    }

    public final boolean wasBrilliantGiftDialogShown() {
        return prefs.getBoolean(PREF_BRILLIANT_GIFT_DIALOG_WAS_SHOWN, false);
    }

    public final void setWasBrilliantGiftDialogShown() {
        prefs.edit().putBoolean(PREF_BRILLIANT_GIFT_DIALOG_WAS_SHOWN, true).apply();
    }

    public final boolean wasClearChatDialogShown() {
        // Not kept by clearUserRelated; the filter and feed onboarding flags below are not kept
        // either.
        return prefs.getBoolean(PREF_CLEAR_CHAT_DIALOG_WAS_SHOWN, false);
    }

    public final void setWasClearChatDialogShown() {
        prefs.edit().putBoolean(PREF_CLEAR_CHAT_DIALOG_WAS_SHOWN, true).apply();
    }

    public final boolean wasFilterOnboardingShown() {
        return prefs.getBoolean(PREF_FILTER_ONBOARDING_WAS_SHOWN, false);
    }

    public final void setWasFilterOnboardingShown() {
        prefs.edit().putBoolean(PREF_FILTER_ONBOARDING_WAS_SHOWN, true).apply();
    }

    public final void setWasFeedOnboardingShown() {
        // No getter for this key is here.
        prefs.edit().putBoolean(PREF_FEED_ONBOARDING_WAS_SHOWN, true).apply();
    }

    public final boolean wasNewbieOnboardingPayPopupShown() {
        // Both newbie aliases read PREF_NEWBIE_ONBOARDING_WAS_SHOWN through
        // isNewbieOnboardingWasShown.
        return isNewbieOnboardingWasShown();
    }

    public final boolean getNewbieOnboardingPayPopupShown() {
        return isNewbieOnboardingWasShown();
    }

    public final void setNewbieOnboardingPayPopupShown(boolean shown) {
        // Writes the key the two aliases above read.
        prefs.edit().putBoolean(PREF_NEWBIE_ONBOARDING_WAS_SHOWN, shown).apply();
    }

    public final boolean leaveFeedbackRulesAccepted() {
        return prefs.getBoolean(PREF_LEAVE_FEEDBACK_RULES_ACCEPTED, false);
    }

    public final void setLeaveFeedbackRulesAccepted() {
        // Not kept by clearUserRelated, so the rules read as unaccepted after it.
        prefs.edit().putBoolean(PREF_LEAVE_FEEDBACK_RULES_ACCEPTED, true).apply();
    }

    public final long getCarouselFirstOpenedTime() {
        // -1 when never stored; clearUserRelated writes that default back when the key is unset.
        return prefs.getLong(PREF_CAROUSEL_FIRST_OPENED, -1);
    }

    public final void setCarouselFirstOpenedTime(long time) {
        prefs.edit().putLong(PREF_CAROUSEL_FIRST_OPENED, time).apply();
    }

    public final void setLastTimeVisitorProfilePromoShown(long time) {
        prefs.edit().putLong(PREF_LAST_TIME_VISITOR_PROFILE_PROMO_SHOWN, time).apply();
    }

    public final void setLastTimeVisitorTabPromoShown(long time) {
        prefs.edit().putLong(PREF_LAST_TIME_VISITOR_TAB_PROMO_SHOWN, time).apply();
    }

    public final String getWeb2WaveUserId() {
        return prefs.getString(PREF_WEB2WAVE_USER_ID, null);
    }

    public final void setWeb2WaveUserId(String userId) {
        // Kept by clearUserRelated; null removes the key.
        prefs.edit().putString(PREF_WEB2WAVE_USER_ID, userId).apply();
    }

    public final String getPreferVoiceLanguage() {
        return prefs.getString(PREF_PREFER_VOICE_LANGUAGE, null);
    }

    public final void setPreferVoiceLanguage(String languageCode) {
        // Not kept by clearUserRelated; null removes the key.
        prefs.edit().putString(PREF_PREFER_VOICE_LANGUAGE, languageCode).apply();
    }

    public final boolean getCanShowVisitorBadge() {
        return prefs.getBoolean(PREF_CAN_SHOW_VISITOR_BADGE, false);
    }

    public final void setCanShowVisitorBadge(boolean canShow) {
        prefs.edit().putBoolean(PREF_CAN_SHOW_VISITOR_BADGE, canShow).apply();
    }

    public final boolean getGiftListHintWasClosed() {
        return prefs.getBoolean(PREF_GIFT_LIST_HINT_WAS_CLOSED, false);
    }

    public final void setGiftListHintWasClosed(boolean closed) {
        prefs.edit().putBoolean(PREF_GIFT_LIST_HINT_WAS_CLOSED, closed).apply();
    }

    public final boolean isLinkToCarousel() {
        return prefs.getBoolean(PREF_LINK_TO_CAROUSEL, false);
    }

    public final void setLinkToCarousel(boolean link) {
        // setIsLinkToCarousel writes the same key.
        prefs.edit().putBoolean(PREF_LINK_TO_CAROUSEL, link).apply();
    }

    public final void setIsLinkToCarousel(boolean link) {
        setLinkToCarousel(link);
    }

    public final String getUserIdForDeferredCarousel() {
        return prefs.getString(PREF_USER_ID_FOR_DEFERRED_CAROUSEL, null);
    }

    public final void setUserIdForDeferredCarousel(String userId) {
        // Not kept by clearUserRelated, nor is the request id stored further down.
        prefs.edit().putString(PREF_USER_ID_FOR_DEFERRED_CAROUSEL, userId).apply();
    }

    public final boolean getShouldIgnoreStartupScreen() {
        return prefs.getBoolean(PREF_SHOULD_IGNORE_STARTUP_SCREEN, false);
    }

    public final void setShouldIgnoreStartupScreen(boolean ignore) {
        prefs.edit().putBoolean(PREF_SHOULD_IGNORE_STARTUP_SCREEN, ignore).apply();
    }

    public final boolean isShouldSaveFastLogin() {
        // The same key that clearUserRelated keeps as should_save_login.
        return prefs.getBoolean(PREF_SHOULD_SAVE_LOGIN, false);
    }

    public final void setShouldSaveFastLogin(boolean save) {
        prefs.edit().putBoolean(PREF_SHOULD_SAVE_LOGIN, save).apply();
    }

    public final long getLastTimeChatNotificationPanelClosed() {
        // 0 when never stored; not kept by clearUserRelated.
        return prefs.getLong(PREF_LAST_TIME_CHAT_NOTIFICATION_PANEL_CLOSED, 0);
    }

    public final void setLastTimeChatNotificationPanelClosed(long time) {
        prefs.edit().putLong(PREF_LAST_TIME_CHAT_NOTIFICATION_PANEL_CLOSED, time).apply();
    }

    public final int getCreatedTopicCount() {
        return prefs.getInt(PREF_CREATED_TOPIC_COUNT, 0);
    }

    public final void incrementCreatedTopicCount() {
        // Reads then writes, so a count of 2 becomes 3; the three increment methods here follow
        // the same pattern, and none of their counters survives clearUserRelated.
        prefs.edit().putInt(PREF_CREATED_TOPIC_COUNT, getCreatedTopicCount() + 1).apply();
    }

    public final int getFeedPauseHintShownTimes() {
        return prefs.getInt(PREF_FEED_PAUSE_HINT_SHOWN_TIMES, 0);
    }

    public final void incrementFeedPauseHintShown() {
        prefs.edit().putInt(PREF_FEED_PAUSE_HINT_SHOWN_TIMES, getFeedPauseHintShownTimes() + 1).apply();
    }

    public final int getStoppingBoostCount() {
        return prefs.getInt(PREF_STOPPING_BOOST_COUNT, 0);
    }

    public final void incrementStoppingBoostCount() {
        prefs.edit().putInt(PREF_STOPPING_BOOST_COUNT, getStoppingBoostCount() + 1).apply();
    }

    public final int getTopicShownTimes() {
        // Read with default 0; this class has no writer for the key.
        return prefs.getInt(PREF_TOPIC_SHOWN_TIMES, 0);
    }

    /**
     * -1 when no discount was stored for the promo.
     */
    public final int getSpecialOfferDiscount(String promoId) {
        return prefs.getInt(PREF_SPECIAL_OFFER_DISCOUNT_PREFIX + promoId, -1);
    }

    public final void setSpecialOfferDiscount(String promoId, int discount) {
        // Each promo id gets its own key; not kept by clearUserRelated.
        prefs.edit().putInt(PREF_SPECIAL_OFFER_DISCOUNT_PREFIX + promoId, discount).apply();
    }

    public final boolean isIcebreakersDisabledForUser(String userId) {
        // A missing set reads as empty, so an unset key returns false for any user.
        return prefs.getStringSet(PREF_USERS_DISABLED_ICEBREAKERS, java.util.Collections.<String>emptySet()).contains(userId);
    }

    public final void addUserDisabledIcebreakers(String userId) {
        // The set returned by getStringSet must not be modified, so it is copied into a new
        // HashSet before adding, and the stored set is replaced whole.
        java.util.Set<String> ids = new java.util.HashSet<>(prefs.getStringSet(PREF_USERS_DISABLED_ICEBREAKERS, java.util.Collections.<String>emptySet()));
        ids.add(userId);
        prefs.edit().putStringSet(PREF_USERS_DISABLED_ICEBREAKERS, ids).apply();
    }

    public final boolean isCurrentFeedPersonal() {
        return prefs.getBoolean(PREF_CURRENT_FEED_PERSONAL, false);
    }

    public final void setCurrentFeedPersonal(boolean personal) {
        prefs.edit().putBoolean(PREF_CURRENT_FEED_PERSONAL, personal).apply();
    }

    public final boolean isPebolessFeed() {
        return prefs.getBoolean(PREF_PEBOLESS_FEED, false);
    }

    public final SharedPreferences getSharedPreferences() {
        // Writes made directly through this instance skip the chat-draft listeners.
        return prefs;
    }

    public final Gson getJsonSerializer() {
        return gson;
    }

    public final boolean getNotificationBeforeAuthAction() {
        // Kept by clearUserRelated.
        return prefs.getBoolean(PREF_NOTIF_PERM_BEFORE_AUTH_ACTION, false);
    }

    public final void setNotificationBeforeAuthAction(boolean granted) {
        prefs.edit().putBoolean(PREF_NOTIF_PERM_BEFORE_AUTH_ACTION, granted).apply();
    }

    public final long getFilterPromoShownAt() {
        // getFilterPromoShownAt and getFilterPromoShownTime both return
        // getLastTimeFilterPromoShown, and their setters write the same key.
        return getLastTimeFilterPromoShown();
    }

    public final void setFilterPromoShownAt(long time) {
        setLastTimeFilterPromoShown(time);
    }

    public final long getFilterPromoShownTime() {
        return getLastTimeFilterPromoShown();
    }

    public final void setFilterPromoShownTime(long time) {
        setLastTimeFilterPromoShown(time);
    }

    public final long getVisitorTabPromoShownTime() {
        // Alias for getLastTimeVisitorTabPromoShown.
        return getLastTimeVisitorTabPromoShown();
    }

    /**
     * One-time hints are shown until their flag is cleared; the hand-only voice hint is off until
     * set.
     */
    public final boolean getNeedToShowGreenTopicHint() {
        // Default true and not kept by clearUserRelated, so the hint reads as due again after that
        // call.
        return prefs.getBoolean(PREF_NEED_TO_SHOW_GREEN_TOPIC_HINT, true);
    }

    public final void setNeedToShowGreenTopicHint(boolean need) {
        prefs.edit().putBoolean(PREF_NEED_TO_SHOW_GREEN_TOPIC_HINT, need).apply();
    }

    public final boolean getNeedToShowOnboarding() {
        // Default true as well and not kept by clearUserRelated, so onboarding reads as due again
        // after it.
        return prefs.getBoolean(PREF_NEED_TO_SHOW_ONBOARDING, true);
    }

    public final void setNeedToShowOnboarding(boolean need) {
        prefs.edit().putBoolean(PREF_NEED_TO_SHOW_ONBOARDING, need).apply();
    }

    public final boolean getNeedToShowVoiceTopicHandOnly() {
        return prefs.getBoolean(PREF_NEED_TO_SHOW_VOICE_TOPIC_HAND_ONLY, false);
    }

    public final void setNeedToShowVoiceTopicHandOnly(boolean need) {
        prefs.edit().putBoolean(PREF_NEED_TO_SHOW_VOICE_TOPIC_HAND_ONLY, need).apply();
    }

    /**
     * The air speak-request toast is shown until it has been shown once.
     */
    public final boolean getNeedToShowAirSpeakRequestedToast() {
        // The counter is kept by clearUserRelated, so once it is above 0 the toast stays
        // suppressed after that call.
        return prefs.getInt(PREF_AIR_SPEAK_REQUEST_TOAST_SHOWN_TIMES, 0) == 0;
    }

    public final void setNeedToShowAirSpeakRequestedToast() {
        // Increments the shown count, e.g. 0 to 1, which turns getNeedToShowAirSpeakRequestedToast
        // false.
        prefs.edit().putInt(PREF_AIR_SPEAK_REQUEST_TOAST_SHOWN_TIMES, prefs.getInt(PREF_AIR_SPEAK_REQUEST_TOAST_SHOWN_TIMES, 0) + 1).apply();
    }

    public final String getRequestIdForDeferredCarousel() {
        return prefs.getString(PREF_REQUEST_ID_FOR_DEFERRED_CAROUSEL, null);
    }

    public final void setRequestIdForDeferredCarousel(String requestId) {
        prefs.edit().putString(PREF_REQUEST_ID_FOR_DEFERRED_CAROUSEL, requestId).apply();
    }

    public final boolean getGotoSubtab() {
        return prefs.getBoolean(PREF_GOTO_SUBTAB, false);
    }

    public final boolean isGotoSubtab() {
        // Alias of getGotoSubtab.
        return getGotoSubtab();
    }

    public final void setGotoSubtab(boolean gotoSubtab) {
        prefs.edit().putBoolean(PREF_GOTO_SUBTAB, gotoSubtab).apply();
    }

    /**
     * True until notNeedToTrackRegistration is called.
     */
    public final boolean needToTrackRegistration() {
        // clearUserRelated does not keep the false value, so tracking is due again after it.
        return prefs.getBoolean(PREF_NEED_TO_TRACK_REGISTRATION, true);
    }

    public final void notNeedToTrackRegistration() {
        // This method only ever writes false; the value returns to true only when clearUserRelated
        // drops the key.
        prefs.edit().putBoolean(PREF_NEED_TO_TRACK_REGISTRATION, false).apply();
    }

    public final boolean getCanSkipOnboardingCall() {
        return prefs.getBoolean(PREF_CAN_SKIP_ONBOARDING_CALL, false);
    }

    public final boolean tutorWasShown() {
        return prefs.getBoolean(PREF_TUTOR_WAS_SHOWN, false);
    }

    public final void setTutorWasShown() {
        // Not kept by clearUserRelated.
        prefs.edit().putBoolean(PREF_TUTOR_WAS_SHOWN, true).apply();
    }

    /**
     * Told of every draft saved through setChatDraftMessage.
     */
    public interface OnChatDraftChangedListener {
        /**
         * chatId and message are the arguments given to setChatDraftMessage; message is null when
         * the draft was removed.
         */
        void onChatDraftChanged(String chatId, String message);
    }
}
