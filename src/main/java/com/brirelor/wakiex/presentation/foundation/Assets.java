/*
 * Resolves app resources: a country code becomes a lowercase drawable name looked up under a fixed
 * package, and a raw resource id becomes an android.resource URI.
 */
package com.brirelor.wakiex.presentation.foundation;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Locale;

public final class Assets {

    public static int getFlagResId(@NonNull Context context, @NonNull String countryCode) {
        // Locale.US keeps the lowercasing the same whatever the device's default locale is.
        final String flagName = "flag_" + countryCode.toLowerCase(Locale.US);
        // getIdentifier returns 0 when no drawable has that name, e.g. for an unknown country
        // code.
        return context.getResources().getIdentifier(flagName, "drawable",
                "com.brirelor.android");
    }

    @NonNull
    public static Uri getUriFromRawResId(int resId) {
        return Uri.parse("android.resource://com.brirelor.android/" + resId);
    }
}
