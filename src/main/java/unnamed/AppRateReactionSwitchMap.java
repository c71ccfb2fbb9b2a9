/*
 * Maps each AppRateReaction ordinal to a switch case number: YES to 1, LATER to 2, any other
 * constant to 0. A constant missing at run time raises NoSuchFieldError, which is caught so its
 * slot stays 0.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.apprate.AppRateReaction;

public abstract class AppRateReactionSwitchMap {
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$apprate$AppRateReaction;

    static {
        int[] ordinals = new int[AppRateReaction.values().length];
        try {
            ordinals[AppRateReaction.YES.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[AppRateReaction.LATER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$brirelor$wakiex$domain$model$apprate$AppRateReaction = ordinals;
    }
}
