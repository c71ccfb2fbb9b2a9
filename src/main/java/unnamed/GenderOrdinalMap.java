/*
 * Builds a lookup from Gender ordinal to 1 for MALE and 2 for FEMALE. Any other constant maps to
 * 0, and so does one whose field lookup raises NoSuchFieldError.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.users.Gender;

public abstract class GenderOrdinalMap {

    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$users$Gender;

    static {
        int[] ordinals = new int[Gender.values().length];
        try {
            ordinals[Gender.MALE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[Gender.FEMALE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$brirelor$wakiex$domain$model$users$Gender = ordinals;
    }
}
