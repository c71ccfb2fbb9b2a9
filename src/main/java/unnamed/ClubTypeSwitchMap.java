/*
 * Maps each ClubType ordinal to a fixed case number, PUBLIC to 1 and PRIVATE to 2, so a switch can
 * branch on ordinals; a constant missing at runtime is caught and its slot stays 0.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.club.ClubType;

public abstract class ClubTypeSwitchMap {
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$club$ClubType;

    static {
        int[] map = new int[ClubType.values().length];
        try {
            map[ClubType.PUBLIC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[ClubType.PRIVATE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$brirelor$wakiex$domain$model$club$ClubType = map;
    }
}
