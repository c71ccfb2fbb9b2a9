/*
 * Maps each UserLanguageLevel ordinal to a case number from 1 to 4 for switch statements. Any
 * constant not listed keeps 0.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.users.UserLanguageLevel;

public abstract class LanguageLevelOrdinalMap
{
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$users$UserLanguageLevel;

    static {
        int[] is = new int[UserLanguageLevel.values().length];
        // Each entry sits in its own try, so a constant missing at run time leaves only its own
        // slot at 0 rather than failing the whole initializer.
        try {
            is[UserLanguageLevel.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserLanguageLevel.RW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserLanguageLevel.SPEAK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserLanguageLevel.NATIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brirelor$wakiex$domain$model$users$UserLanguageLevel = is;
    }
}
