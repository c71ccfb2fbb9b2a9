/*
 * Builds, at class load, a lookup table indexed by ThemeAttribute ordinal that holds switch case
 * numbers 1 to 4. Slots whose constant cannot be resolved stay 0.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.users.Gender;

public abstract class ThemeGenderMapping {
    public static final int[] $SwitchMap$unnamed$ThemeAttribute;

    static {
        // Array length follows the current number of ThemeAttribute constants.
        int[] themeOrdinals = new int[ThemeAttribute.values().length];
        try {
            // Slots are filled by position, so ordinal 0 maps to 1 and ordinal 2 maps to 3;
            // catching NoSuchFieldError leaves a slot at 0 instead of failing class loading.
            themeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ThemeAttribute attribute = ThemeAttribute.WINDOW_BACKGROUND;
            themeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ThemeAttribute attribute = ThemeAttribute.WINDOW_BACKGROUND;
            themeOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ThemeAttribute attribute = ThemeAttribute.WINDOW_BACKGROUND;
            themeOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] genderOrdinals = new int[Gender.values().length];
        try {
            genderOrdinals[Gender.MALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            genderOrdinals[Gender.FEMALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ThemeAttribute = themeOrdinals;
    }
}
