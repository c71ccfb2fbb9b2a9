/*
 * Builds the base URL and the default request headers from device info and server config. getUrl
 * fills the config's API URL template with its domain. getHeaders returns a map with X-UDID,
 * Accept-Language and User-Agent entries, reading the device values on each call.
 */
package unnamed;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class HeaderFactory
{
    public final DeviceInfoImpl deviceInfo;
    public final EnvironmentConfig serverConfig;

    public HeaderFactory(DeviceInfoImpl deviceInfo, EnvironmentConfig serverConfig)
    {
        this.deviceInfo = deviceInfo;
        this.serverConfig = serverConfig;
    }

    public final String getUrl()
    {
        // Locale.US makes the formatted URL independent of the device locale.
        return String.format(Locale.US, this.serverConfig.getApiUrl().template, this.serverConfig.domain);
    }

    public final Map getHeaders()
    {
        DeviceInfoImpl deviceInfo = this.deviceInfo;
        String udid = (String)deviceInfo.udid.getValue();
        Pair udidHeader = new Pair("X-UDID", udid);
        ArrayList languageTags = new ArrayList();
        LocaleList locales = deviceInfo.context.getResources().getConfiguration().getLocales();
        int index = 0;

        // Collects every configured locale in the device's preference order as a language tag, for
        // example en-US then de-DE.
        for(int size = locales.size(); index < size; ++index) {
            Locale locale = locales.get(index);
            String languageTag = locale.toLanguageTag();
            languageTags.add(languageTag);
        }

        // The Accept-Language value is built from the tags by CollectionsKt.D, with
        // deviceInfo.removeUnsupportedChars passed in as a method reference.
        String acceptLanguage = CollectionsKt.D(languageTags, null, null, null, new MethodReferenceWrapper(1, deviceInfo, DeviceInfoImpl.class, "removeUnsupportedChars", "removeUnsupportedChars(Ljava/lang/String;)Ljava/lang/String;", 0, 16), 31);
        Pair languageHeader = new Pair("Accept-Language", acceptLanguage);
        String userAgent = (String)deviceInfo.userAgent.getValue();
        Pair userAgentHeader = new Pair("User-Agent", userAgent);
        return MapBuilders.mapOf(new Pair[]{udidHeader, languageHeader, userAgentHeader});
    }
}
