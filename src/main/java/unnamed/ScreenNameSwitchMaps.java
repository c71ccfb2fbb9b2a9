/*
 * Builds two lookup tables that turn enum ordinals into small case numbers, one for ScreenName and
 * one for SettingsCategory, so switch statements can branch on table[value.ordinal()]. Both tables
 * are filled once in the static initializer and then shared through the public fields. A slot left
 * at 0 means that constant has no case; listed constants get 1 upwards in the order they are
 * listed.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.activity.SettingsCategory;
import com.brirelor.wakiex.presentation.model.ScreenName;

public abstract class ScreenNameSwitchMaps {
    /**
     * Indexed by ScreenName ordinal; holds 1 to 31 for listed screens, 0 otherwise.
     */
    public static final int[] $SwitchMap$com$brirelor$wakiex$presentation$model$ScreenName;
    /**
     * Indexed by SettingsCategory ordinal; holds 1 to 9 for listed categories, 0 otherwise.
     */
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$activity$SettingsCategory;

    static {
        // Sized from values(), so any ordinal of the loaded enum is a valid index.
        int[] screenNameMap = new int[ScreenName.values().length];
        // Each assignment sits in its own try: if a named constant is absent from the enum at run
        // time, reading it throws NoSuchFieldError, that one slot stays 0, and the remaining
        // entries are still filled.
        try {
            // For example, whatever ordinal CHAT has, its slot gets 1, so a switch on
            // screenNameMap[ScreenName.CHAT.ordinal()] takes case 1.
            screenNameMap[ScreenName.CHAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.CLUB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.CLUB_REQUESTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.CLUB_CREATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.OWN_TOPICS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.OWN_FAVES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.OWN_FAVED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.SETTINGS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.TOPIC.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.USER_PROFILE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.FEED_SETTINGS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.NEW_TOPIC.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.VISITORS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.MY_FEED.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.USERACTIONS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // The numbers follow listing order, not ordinal order; MAIN gets 16 regardless of where it
        // sits in ScreenName.
        try {
            screenNameMap[ScreenName.MAIN.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.SUPPORT_TICKET.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.CURRENT_SCREEN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.GIFTS_PAY_POPUP.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.SUBS_POPUP.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.TOPUPS.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.GIFT_PROMO_POPUP.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.PROFILE_DECOR.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.ENTER_PROMOCODE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.SEND_COMPLIMENT.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.COMPLIMENTS.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.LEAVE_FEEDBACK.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.CAROUSEL.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.DIRECT_PURCHASE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            screenNameMap[ScreenName.MY_CARD.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            // EDIT_PROFILE is the last listed screen, so 31 is the highest value in this table.
            screenNameMap[ScreenName.EDIT_PROFILE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        // Published only after all screen slots are written.
        $SwitchMap$com$brirelor$wakiex$presentation$model$ScreenName = screenNameMap;
        // Same scheme for SettingsCategory, sized from its own values().
        int[] settingsCategoryMap = new int[SettingsCategory.values().length];
        try {
            // BLOCKED_USERS maps to 1; an unlisted category reads 0 and matches no case.
            settingsCategoryMap[SettingsCategory.BLOCKED_USERS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            settingsCategoryMap[SettingsCategory.LANGUAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            settingsCategoryMap[SettingsCategory.PRIVACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            settingsCategoryMap[SettingsCategory.PROFILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            settingsCategoryMap[SettingsCategory.CONTACTS_EMAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            settingsCategoryMap[SettingsCategory.CONTACT_SUPPORTS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            settingsCategoryMap[SettingsCategory.DARK_MODE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            settingsCategoryMap[SettingsCategory.ONLINE_STATUS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // AUTHORIZATION is the last listed category, so 9 is the highest value here.
            settingsCategoryMap[SettingsCategory.AUTHORIZATION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Assigned last, when both tables are complete.
        $SwitchMap$com$brirelor$wakiex$domain$model$activity$SettingsCategory = settingsCategoryMap;
    }
}
