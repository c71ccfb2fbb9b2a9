/*
 * Static holder whose initializer sets DEFAULT_FLAGS to 0 and builds two Locale.ROOT month-day
 * time formats, one with milliseconds and one without.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class LogDateFormats {
    public static final int DEFAULT_FLAGS;

    static {
        Locale locale;
        DEFAULT_FLAGS = 0;
        new SimpleDateFormat("MM-dd HH:mm:ss.SSS", locale = Locale.ROOT);
        new SimpleDateFormat("MM-dd HH:mm:ss", locale);
    }
}
