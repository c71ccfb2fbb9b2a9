/*
 * Builds a table once, at class load, that turns each PopupType constant's ordinal into a case
 * number from 1 to 13 for switch statements over PopupType.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.pay.PopupType;

public abstract class PopupTypeSwitchMap {
    /**
     * The table is indexed by ordinal. A constant that is not listed below keeps 0, which matches
     * no case label.
     */
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$pay$PopupType;

    static {
        // The size comes from values() at run time, so the table fits the enum as it is actually
        // loaded, even if constants were added or reordered.
        int[] mapping = new int[PopupType.values().length];
        // Each entry has its own try block. A constant missing from the loaded enum throws
        // NoSuchFieldError and skips only its own entry; the other entries are still filled.
        try {
            mapping[PopupType.CAROUSEL_REVERT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupType.CAROUSEL_SWIPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupType.TALK_REQUEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupType.VISITORS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupType.EXTENDED_FEED_FILTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupType.NEWBIE_ONBOARDING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupType.POLLS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupType.LIMITED_OFFER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupType.DEEPLINK_OFFERS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupType.SPECIAL_OFFER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupType.PROFILE_DECOR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupType.AI_BOT_CHAT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PopupType.AI_BOT_PHOTO.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brirelor$wakiex$domain$model$pay$PopupType = mapping;
    }
}
