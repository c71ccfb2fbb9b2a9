/*
 * Captures the device's current UTC offset in minutes and a lowercase "language-country" locale
 * tag, both inside isReady, which returns false. The getters call checkInitialized before
 * returning either value.
 */
package unnamed;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Locale;

public final class LazyLocaleInfo extends InitializableComponent {

    public long timezoneOffsetMinutes;
    public String localeTag;

    public LazyLocaleInfo(MeasurementService service) {
        super(service);
    }

    public final long getTimezoneOffsetMinutes() {
        checkInitialized();
        return timezoneOffsetMinutes;
    }

    public final String getLocaleTag() {
        checkInitialized();
        return localeTag;
    }

    @Override
    public final boolean isReady() {
        Calendar cal = Calendar.getInstance();
        // Zone and daylight-saving offsets in milliseconds are summed and divided by 60000;
        // UTC+5:30 with no DST gives 19800000 / 60000 = 330.
        timezoneOffsetMinutes = (long) (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / DateUtils.MINUTE_IN_MILLIS;
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        String countryCode = locale.getCountry().toLowerCase(Locale.ENGLISH);
        // A default locale of en_US gives "en-us"; a locale with no country gives a tag that ends
        // in "-".
        localeTag = language + "-" + countryCode;
        return false;
    }
}
