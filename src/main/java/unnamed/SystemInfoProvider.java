/*
 * Reads one system value on each invoke, chosen by kind, from fields of the held request: kind 0
 * returns the asset manager's locale strings as a String array, kind 1 returns the country of the
 * configuration's locale, and any other kind returns the string form of the ringtone URI at
 * position 0.
 */
package unnamed;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

public final class SystemInfoProvider extends LambdaBase implements Function0 {
    public final int kind;
    public final TransportRequest request;

    public SystemInfoProvider(TransportRequest transportRequest, int kind) {
        super(0);
        this.kind = kind;
        this.request = transportRequest;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AssetManager assetManager = (AssetManager) this.request.assetManager;
                String[] locales = assetManager.getLocales();
                ArrayList arrayList = new ArrayList(locales.length);
                for (String str : locales) {
                    // String.valueOf turns a null entry into the text null instead of failing.
                    arrayList.add(String.valueOf(str));
                }
                return (String[]) arrayList.toArray(new String[0]);

            case 1:
                Configuration configuration = (Configuration) this.request.configuration;
                Locale locale = configuration.locale;
                // getCountry returns an empty string when the locale has no region.
                String country = locale.getCountry();
                return country;

            default:
                RingtoneManager ringtoneManager = (RingtoneManager) this.request.ringtoneManager;
                Uri ringtoneUri = ringtoneManager.getRingtoneUri(0);
                String uri = ringtoneUri.toString();
                return uri;
        }
    }
}
