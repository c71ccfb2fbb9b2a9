/*
 * Builds a lookup from Gender ordinals to switch case numbers: MALE maps to 1 and FEMALE to 2.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.users.Gender;

public abstract class GenderMappings {
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$users$Gender;

    static {
        // Sized from the runtime enum, so any other constant keeps the default 0.
        int[] mapping = new int[Gender.values().length];
        // Catching NoSuchFieldError lets class initialization finish even if a constant is absent
        // at runtime.
        try {
            mapping[Gender.MALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            mapping[Gender.FEMALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        $SwitchMap$com$brirelor$wakiex$domain$model$users$Gender = mapping;
    }
}
