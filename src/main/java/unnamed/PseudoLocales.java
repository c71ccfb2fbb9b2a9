/*
 * Holds the NO_FLAGS constant, which is set to 0 on class load.
 */
package unnamed;

import java.util.Locale;

public abstract class PseudoLocales {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
