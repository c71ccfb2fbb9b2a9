/*
 * Receives AppsFlyer attribution callbacks and logs each attribute under the AppsFlyer tag. It
 * stores the af_dp deep link in app preferences for later use. Conversion data is kept and sent on
 * only for a first launch.
 */
package unnamed

import com.appsflyer.AppsFlyerConversionListener
import com.brirelor.wakiex.presentation.App
import timber.log.Timber

class AttributionListener(val app: App) : AppsFlyerConversionListener {
    override fun onAppOpenAttribution(map: Map<String, String>) {
        for (attribute in map.keys) {
            // Sets the AppsFlyer tag on every tree for the next log call
            val tag = LogTag.AppsFlyer.tag
            Timber.tag(tag).d("onAppOpenAttribution attribute: $attribute = ${map.get(attribute)}")
        }
        // On app-open attribution, the deep link is saved only when the user is not logged in, and
        // a missing af_dp saves nothing.
        val deeplink = map.get("af_dp")
        if (deeplink != null && !app.authTokenProvider.isLoggedIn()) {
            app.appPreferences.saveDeepLink(deeplink)
        }
    }

    override fun onAttributionFailure(error: String?) {
        val tag = LogTag.AppsFlyer.tag
        Timber.tag(tag).d("error onAttributionFailure : %s", error)
    }

    override fun onConversionDataFail(error: String?) {
        val tag = LogTag.AppsFlyer.tag
        Timber.tag(tag).d("error getting conversion data: %s", error)
    }

    override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
        for (attrName in conversionData.keys) {
            val tag = LogTag.AppsFlyer.tag
            Timber.tag(tag).d("onConversionDataSuccess attribute: $attrName = ${conversionData.get(attrName)}")
        }
        // Returns early when is_first_launch is absent or false, so later launches change no
        // stored data.
        if (!conversionData.containsKey("is_first_launch") || !(conversionData.get("is_first_launch") as Boolean)) return
        var deeplink: String? = null
        if (conversionData.containsKey("af_dp"))    deeplink = conversionData.get("af_dp").toString()
        // On a first launch this call runs even when af_dp is missing, passing null.
        app.appPreferences.saveDeepLink(deeplink)

        // The received map is stored on the app before sendAppsflyerData runs.
        app.appsflyerData = conversionData as MutableMap<String, Any>
        app.sendAppsflyerData()
    }
}
