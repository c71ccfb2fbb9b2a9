package unnamed;

import java.util.Objects;

public abstract class AppConfigHolder {
    public static final int DEFAULT_MODE;

    static {
        // Loading this class builds the defaults wrapper; a null DEFAULT_VALUES fails class
        // initialization.
        DEFAULT_MODE = 0;
        // The created instance is not kept
        new StringValuesImpl(Objects.requireNonNull(ConfigDefaults.DEFAULT_VALUES), false);
    }
}
