/*
 * Lookup table from UserLanguageLevel ordinals to labels 1, 2 and 3 for UNKNOWN, RW and SPEAK. Any
 * other constant keeps 0.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.users.UserLanguageLevel;

public abstract class UserLanguageLevelSwitchMap {
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$users$UserLanguageLevel;

    static {
        int[] map = new int[UserLanguageLevel.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves its slot at 0
        // without failing class loading.
        try {
            map[UserLanguageLevel.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserLanguageLevel.RW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[UserLanguageLevel.SPEAK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brirelor$wakiex$domain$model$users$UserLanguageLevel = map;
    }
}
