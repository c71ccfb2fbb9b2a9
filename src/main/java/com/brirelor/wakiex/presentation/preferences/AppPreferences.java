package com.brirelor.wakiex.presentation.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirelor.wakiex.domain.model.pay.FeatureName;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedPage;

/**
 * Typed access to the private app_prefs file. The list of undelivered pushes is also restored at
 * construction.
 */
public final class AppPreferences {

    private static final String PREF_CHAT_DRAFT_MESSAGE_PREFIX = "chat_draft_message_";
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
    private static final String PREF_MIN_AGE = "min_age";
    private static final String PREF_WEB2WAVE_USER_ID = "web2wave_user_id";
    private static final String PREF_IS_NOTIF_PERM_BEFORE_AUTH_REQUESTED = "is_notif_perm_before_auth_requested";
    private static final String PREF_NOTIF_PERM_BEFORE_AUTH_ACTION = "notif_perm_before_auth_action";
    private static final String PREF_CAROUSEL_TUTOR_WAS_SHOWN = "carousel_tutor_was_shown";
    private static final String PREF_MODER_PROMOTION_DIALOG_WAS_SHOWN = "moder_promotion_dialog_was_shown";
    private static final String PREF_GCM_TOKEN_SENT_TO_SERVER = "gcm_token_sent_to_server";

    /**
     * saveAll does not rewrite this key; only the in-memory pushesNotDelivered keeps the list
     * after that call.
     */
    private static final String PREF_PUSHES_NOT_DELIVERED = "pushes_not_delivered";

    public final SharedPreferences prefs;
    public final Gson gson;
    /**
     * Never null after construction: an absent key, a parse error or a null parse result all give
     * an empty list.
     */
    public final List pushesNotDelivered;
    public final ArrayList pushesBuffer = new ArrayList();

    public AppPreferences(Context context, Gson gson) {
        SharedPreferences preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        this.prefs = preferences;
        this.gson = gson;

        List deferredPushes = null;
        // Undelivered pushes are stored as JSON and parsed through gson.fromJson.
        String pushesJson = preferences.getString(PREF_PUSHES_NOT_DELIVERED, null);
        if (pushesJson != null) {
            try {
                // A malformed stored value is ignored and left in the file.
                deferredPushes = (List) gson.fromJson(pushesJson, new TypeToken<List>() { }.getType());
            } catch (Exception ignored) {
                // ignored
            }
        }

        if (deferredPushes == null) {
            deferredPushes = new ArrayList();
        }
        pushesNotDelivered = deferredPushes;
    }

    /**
     * Wipes the whole file and writes back only the keys read here. Everything else is dropped:
     * chat drafts, feature hint and restore banner flags, the current feed tab, the newbie
     * onboarding and user boost hint shown flags, and the undelivered pushes. A key that must
     * survive needs both a read and a put below.
     */
    public final void saveAll() {
        SharedPreferences preferences = this.prefs;
        // Read defaults become stored values: an absent flag is written back as false.
        boolean wasShown = preferences.getBoolean(PREF_FEAVE_TAPTARGET_WAS_SHOWN, false);
        boolean withPhone = preferences.getBoolean(PREF_DEVICE_WITH_PHONE, false);
        String deferredDeepLink = this.getDefferedDeepLink();
        boolean wasStarted = preferences.getBoolean(PREF_APP_HAD_BEEN_STARTED, false);
        boolean onboardingShown = preferences.getBoolean(PREF_PINNED_PRESET_ONBOARDING_SHOWN, false);
        // The default is 1, not 0, so an absent key is stored as 1 after this call.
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
        // Null strings are written through putString, which removes the key, so absent strings
        // stay absent.
        String deepLinkAnalytics = preferences.getString(PREF_DEEP_LINK_ANALYTICS_PARAMS, null);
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
        // -1 marks the carousel as never opened and is written back as -1.
        long carouselFirstOpened = preferences.getLong(PREF_CAROUSEL_FIRST_OPENED, -1);
        int minAge = preferences.getInt(PREF_MIN_AGE, 0);
        String web2waveUserId = preferences.getString(PREF_WEB2WAVE_USER_ID, null);
        boolean isNotifPermBeforeAuthRequested = preferences.getBoolean(PREF_IS_NOTIF_PERM_BEFORE_AUTH_REQUESTED, false);
        boolean isNotifPermBeforeAuthAction = preferences.getBoolean(PREF_NOTIF_PERM_BEFORE_AUTH_ACTION, false);
        // The editor applies clear() before the puts regardless of call order, so the values read
        // above survive in this single apply.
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
     * The key is the prefix plus chatId. Returns null when no draft is stored.
     */
    public final String getChatDraftMessage(String chatId) {
        return prefs.getString(PREF_CHAT_DRAFT_MESSAGE_PREFIX + chatId, null);
    }

    public final String getDefferedDeepLink() {
        return prefs.getString(PREF_DEFFERED_DEEP_LINK, null);
    }

    public final boolean isFeatureHintShown(FeatureName featureName) {
        // The key is the prefix plus the string form of featureName, so a change to that string
        // orphans stored flags.
        return prefs.getBoolean(PREF_FEATURE_HINT_SHOWN_PREFIX + featureName, false);
    }

    /**
     * 0 means never recorded; the same holds for the two visitor promo getters below.
     */
    public final long getLastTimeFilterPromoShown() {
        return prefs.getLong(PREF_LAST_TIME_FILTER_PROMO_SHOWN, 0);
    }

    public final long getLastTimeVisitorProfilePromoShown() {
        return prefs.getLong(PREF_LAST_TIME_VISITOR_PROFILE_PROMO_SHOWN, 0);
    }

    public final long getLastTimeVisitorTabPromoShown() {
        return prefs.getLong(PREF_LAST_TIME_VISITOR_TAB_PROMO_SHOWN, 0);
    }

    public final boolean isRestoreBannerClosed(FeatureName featureName) {
        return prefs.getBoolean(PREF_RESTORE_BANNER_CLOSED_PREFIX + featureName, false);
    }

    public final boolean isUserBoostingHintDismissed() {
        return prefs.getBoolean(PREF_USER_BOOST_HINT_DISMISSED, false);
    }

    public final boolean isUserBoostingHintWasShown() {
        return prefs.getBoolean(PREF_USER_BOOST_HINT_WAS_SHOWN, false);
    }

    public final boolean isModerOldContentDialogShown() {
        return prefs.getBoolean(PREF_MODER_OLD_CONTENT_DIALOG_SHOWN, false);
    }

    /**
     * A null page stores null, which removes the key.
     */
    public final void setCurrentFeedTab(FeedPage page) {
        if (page == null) {
            this.prefs.edit().putString(PREF_CURRENT_FEED_TAB, null).apply();
        } else {
            this.prefs.edit().putString(PREF_CURRENT_FEED_TAB, page.toString()).apply();
        }
    }

    public final void setDeepLinkAnalyticsParams(String params) {
        this.prefs.edit().putString(PREF_DEEP_LINK_ANALYTICS_PARAMS, params).apply();
    }

    /**
     * Passing null removes the key, and getDefferedDeepLink then returns null.
     */
    public final void setDefferedDeepLink(String link) {
        this.prefs.edit().putString(PREF_DEFFERED_DEEP_LINK, link).apply();
    }

    /**
     * Writes the same key that isFeatureHintShown reads. saveAll drops it.
     */
    public final void setFeatureHintShown(FeatureName featureName) {
        this.prefs.edit().putBoolean(PREF_FEATURE_HINT_SHOWN_PREFIX + featureName, true).apply();
    }

    public final void setLastTimeFilterPromoShown(long time) {
        prefs.edit().putLong(PREF_LAST_TIME_FILTER_PROMO_SHOWN, time).apply();
    }

    public final void setModerOldContentDialogShown() {
        // The literal equals PREF_MODER_OLD_CONTENT_DIALOG_SHOWN and must stay in step with it,
        // because isModerOldContentDialogShown reads the constant.
        this.prefs.edit().putBoolean("moder_old_content_dialog_shown", true).apply();
    }

    public final void setRestoreBannerClosed(FeatureName featureName) {
        this.prefs.edit().putBoolean(PREF_RESTORE_BANNER_CLOSED_PREFIX + featureName, true).apply();
    }

    /**
     * This flag is not kept by saveAll.
     */
    public final void setUserBoostingHintWasShown(boolean wasShown) {
        this.prefs.edit().putBoolean(PREF_USER_BOOST_HINT_WAS_SHOWN, wasShown).apply();
    }

    /**
     * Returns false when never set. saveAll keeps this flag.
     */
    public final boolean shouldSendRegAnalytics() {
        return this.prefs.getBoolean(PREF_SHOULD_SEND_REG_ANALYTICS, false);
    }

    /**
     * Not kept by saveAll, so it reads false again after that call.
     */
    public final boolean isNewbieOnboardingWasShown() {
        return this.prefs.getBoolean(PREF_NEWBIE_ONBOARDING_WAS_SHOWN, false);
    }

    public final boolean carouselTutorWasClosed() {
        return prefs.getBoolean(PREF_CAROUSEL_TUTOR_WAS_CLOSED, false);
    }

    public final void setCarouselTutorWasClosed() {
        prefs.edit().putBoolean(PREF_CAROUSEL_TUTOR_WAS_CLOSED, true).apply();
    }

    public final boolean carouselTutorWasShown() {
        return prefs.getBoolean(PREF_CAROUSEL_TUTOR_WAS_SHOWN, false);
    }

    public final void setCarouselTutorWasShown() {
        prefs.edit().putBoolean(PREF_CAROUSEL_TUTOR_WAS_SHOWN, true).apply();
    }

    public final boolean moderPromotionDialogWasShown() {
        return prefs.getBoolean(PREF_MODER_PROMOTION_DIALOG_WAS_SHOWN, false);
    }

    public final void setModerPromotionDialogWasShown() {
        prefs.edit().putBoolean(PREF_MODER_PROMOTION_DIALOG_WAS_SHOWN, true).apply();
    }

    /**
     * The tap target on another user's profile points at the fave button.
     */
    public final boolean profileTapTargetWasShown() {
        return prefs.getBoolean(PREF_FEAVE_TAPTARGET_WAS_SHOWN, false);
    }

    public final void setProfileTapTargetWasShown() {
        prefs.edit().putBoolean(PREF_FEAVE_TAPTARGET_WAS_SHOWN, true).apply();
    }

    public final boolean isTalkRequestSubDialogShown() {
        return prefs.getBoolean(PREF_TALK_REQUEST_SUB_DIALOG_SHOWN, false);
    }

    public final void setTalkRequestSubDialogShown(boolean shown) {
        prefs.edit().putBoolean(PREF_TALK_REQUEST_SUB_DIALOG_SHOWN, shown).apply();
    }

    public final boolean getWasGcmTokenSentToServer() {
        return prefs.getBoolean(PREF_GCM_TOKEN_SENT_TO_SERVER, false);
    }

    public final void setWasGcmTokenSentToServer(boolean sent) {
        prefs.edit().putBoolean(PREF_GCM_TOKEN_SENT_TO_SERVER, sent).apply();
    }
}
