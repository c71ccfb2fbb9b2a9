/*
 * API client tied to the static LOCATION_API descriptor. That descriptor is built once at class
 * load from the label "LocationServices.API", ApiScope 7 and default ApiOptions. The constructor
 * only forwards to ApiClient.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class LocationClient extends ApiClient {
    public static final TaggedTriple LOCATION_API;

    static {
        ApiOptions apiOptions = new ApiOptions();
        LOCATION_API = new TaggedTriple("LocationServices.API", new ApiScope(7), apiOptions);
    }

    public LocationClient(Context context, Activity activity, TaggedTriple api, ValueObject options, MainThreadHandler settingsProvider) {
        super(context, activity, api, options, settingsProvider);
    }
}
