package com.brirelor.android.util;

import android.content.Context;
import android.net.Uri;

import java.util.Locale;

/** Resources looked up by name at run time (country flags) and raw-resource URIs. */
public final class Assets {
    private Assets() {}

    /** The drawable "flag_<code>" ("US" looks up "flag_us"); 0 when there is none. */
    public static int getFlagResId(Context context, String countryCode) {
        final String flagName = "flag_" + countryCode.toLowerCase(Locale.US);
        return context.getResources().getIdentifier(flagName, "drawable", context.getPackageName());
    }

    /** The flag shown beside a country's name. */
    public static int getCountryFlagResId(Context context, String countryCode) {
        return getFlagResId(context, countryCode);
    }

    /** The flag shown as a country's icon in the phone-code list. */
    public static int getCountryIconResId(Context context, String countryCode) {
        return getFlagResId(context, countryCode);
    }

    public static Uri getRawUri(int resId) {
        return Uri.parse("android.resource://com.brirelor.android/" + resId);
    }

    public static Uri fromRaw(int resId) {
        return getRawUri(resId);
    }
}
