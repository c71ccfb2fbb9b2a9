/*
 * Builds lookup tables that turn enum ordinals into small case numbers for switch statements,
 * filled once in the static initializer. A new int array starts all zero, so any constant left
 * unset maps to 0, which no case uses.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.activity.ActivityContentType;
import com.brirelor.wakiex.domain.model.push.PushType;

// Switch maps for enum-based switch statements.
public abstract class ActivitySwitchMaps {
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$activity$ActivityContentType;
    public static final int[] $SwitchMap$unnamed$ActivityMode;

    static {
        // The table is sized by the enum's constant count at runtime. If ON_AIR is missing, the
        // NoSuchFieldError is swallowed and its slot stays 0.
        int[] array = new int[ActivityContentType.values().length];
        try {
            array[ActivityContentType.ON_AIR.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {

        }
        $SwitchMap$com$brirelor$wakiex$domain$model$activity$ActivityContentType = array;

        int[] modeArray = new int[ActivityMode.values().length];
        try {
            // These entries go at fixed indexes 1 and 0, not at looked-up ordinals, and get case
            // numbers 1 and 2.
            modeArray[1] = 1;
        } catch (NoSuchFieldError ex) {

        }
        try {
            ActivityModeCompanion companion = ActivityMode.companion;
            modeArray[0] = 2;
        } catch (NoSuchFieldError ex) {

        }

        int[] pushArray = new int[PushType.values().length];
        try {
            pushArray[PushType.ACTIVITY_ON_AIR.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {

        }
        try {
            pushArray[PushType.GOT_5_STAR_RATE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {

        }
        $SwitchMap$unnamed$ActivityMode = modeArray;
    }
}
