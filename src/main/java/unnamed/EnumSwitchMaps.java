/*
 * Builds lookup tables that map an enum constant's ordinal to a case number starting at 1, for use
 * by switch statements. Each table is sized by the enum's values().length, so every ordinal has a
 * slot. Slots that are never assigned stay 0, which matches no case, so the switch falls to its
 * default. Each assignment sits in its own try so that a NoSuchFieldError only skips that one
 * slot.
 */
package unnamed;

public abstract class EnumSwitchMaps {
    /**
     * For FilterOption, ordinal 1 maps to case 1, ordinal 2 to case 2, ordinal 0 to case 3 and
     * ordinal 3 to case 4. For example, a switch on the constant with ordinal 0 takes case 3.
     */
    public static final int[] $SwitchMap$unnamed$FilterOption;

    static {
        int[] filterOptionMap = new int[FilterOption.values().length];
        try {
            filterOptionMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FilterOption constant = FilterOption.FILTER_GENDER;
            filterOptionMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FilterOption constant = FilterOption.FILTER_GENDER;
            filterOptionMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FilterOption constant = FilterOption.FILTER_GENDER;
            filterOptionMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FilterOption = filterOptionMap;
        // Ordinal 0 maps to case 1, ordinals 3 to 7 map to cases 2 to 6, and ordinals 1 and 2 map
        // to cases 7 and 8.
        int[] premiumStateMap = new int[PremiumState.values().length];
        try {
            premiumStateMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PremiumState constant = PremiumState.NONE;
            premiumStateMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PremiumState constant = PremiumState.NONE;
            premiumStateMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PremiumState constant = PremiumState.NONE;
            premiumStateMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            PremiumState constant = PremiumState.NONE;
            premiumStateMap[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            PremiumState constant = PremiumState.NONE;
            premiumStateMap[7] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            PremiumState constant = PremiumState.NONE;
            premiumStateMap[1] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            PremiumState constant = PremiumState.NONE;
            premiumStateMap[2] = 8;
        } catch (NoSuchFieldError e) {}
        // Ordinal 0 maps to case 1, ordinal 2 to case 2 and ordinal 1 to case 3.
        int[] subscriptionStatusMap = new int[SubscriptionStatus.values().length];
        try {
            subscriptionStatusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SubscriptionStatus constant = SubscriptionStatus.SUBSCRIPTION_ACTIVE;
            subscriptionStatusMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SubscriptionStatus constant = SubscriptionStatus.SUBSCRIPTION_ACTIVE;
            subscriptionStatusMap[1] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
