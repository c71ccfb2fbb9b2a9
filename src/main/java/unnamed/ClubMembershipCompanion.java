/*
 * Static helpers plus a multi-interface object whose kind field selects what fetch returns. The
 * helpers split permission JSON into granted, declined and expired lists, map and dispatch event
 * names, attach a click tracker to views, build an intent, create permission dialogs and parse
 * settings JSON with defaults. Every guarded step checks FailureGuard.failedObjects first, and a
 * caught Throwable records the class or object there, so one failure turns that step off for later
 * calls. Settings parsing fills every missing numeric field from fixed defaults. Other interface
 * methods either pass values through or return constants.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.Club;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembershipRequestsActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubMembershipCompanion implements Fetcher, kotlin.coroutines.f, ResponseConverter, SettingsTransform, Interceptor2, InstanceSupplier {
    /**
     * Read only by fetch: 18, 19 and 20 select particular flags, and every other kind falls to the
     * max-events-per-bundle flag.
     */
    public final int kind;

    // Static field initializations in evaluation order
    public static final ClubMembershipCompanion ZERO_KIND = new ClubMembershipCompanion(0);
    public static final ClubMembershipCompanion ONE_KIND = new ClubMembershipCompanion(1);
    public static final ClubMembershipCompanion THREE_KIND = new ClubMembershipCompanion(3);
    public static final ClubMembershipCompanion EIGHTEEN_KIND = new ClubMembershipCompanion(18);
    public static final ClubMembershipCompanion NINETEEN_KIND = new ClubMembershipCompanion(19);
    public static final ClubMembershipCompanion TWENTY_KIND = new ClubMembershipCompanion(20);
    public static final ClubMembershipCompanion TWENTY_ONE_KIND = new ClubMembershipCompanion(21);
    public static final ClubMembershipCompanion TWENTY_TWO_KIND = new ClubMembershipCompanion(22);
    public static boolean initialized;

    public ClubMembershipCompanion(int kind) {
        this.kind = kind;
    }

    /**
     * Walks permissions.data and files each name under its status. Entries with an empty name, the
     * name "installed" or any other status are skipped. Example:
     * [{permission:"email",status:"granted"},{permission:"x",status:"pending"}] gives
     * first=[email], second=[], third=[]. A missing permissions object or data array throws
     * JSONException.
     */
    public static final MultiValueHolder parsePermissions(JSONObject json) throws JSONException {
        JSONArray data = json.getJSONObject("permissions").getJSONArray("data");
        ArrayList<String> grantedPermissions = new ArrayList<>();
        ArrayList<String> declinedPermissions = new ArrayList<>();
        ArrayList<String> expiredPermissions = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            String permission = item.optString("permission");
            if (!(permission.length() == 0) && !permission.equals("installed")) {
                String status = item.optString("status");
                // optString returns an empty string for a missing key, so an entry without a
                // status matches no case and is dropped.
                switch (status != null ? status : "") {
                    case "granted":
                        grantedPermissions.add(permission);
                        break;
                    case "expired":
                        expiredPermissions.add(permission);
                        break;
                    case "declined":
                        declinedPermissions.add(permission);
                        break;
                }
            }
        }
        MultiValueHolder permissions = new MultiValueHolder(25);
        // first, second and third carry the granted, declined and expired lists, in that order.
        permissions.first = grantedPermissions;
        permissions.second = declinedPermissions;
        permissions.third = expiredPermissions;
        return permissions;
    }

    /**
     * Returns true whenever name has an entry in EventNameMapper.eventMapping, and false when it
     * has none or the mapper is marked failed. Only mapped names other than "other" queue a
     * DeferredTask on the SDK executor. Executor errors are swallowed, so the result still reports
     * the match.
     */
    public static final boolean logMappedEvent(String name, String metaData) {
        HashSet trackedHosts = ViewClickTracker.trackedHosts;
        EventNameMapper mapper = EventNameMapper.INSTANCE;
        String mappedName = null;
        // Once reading the mapping has thrown, EventNameMapper stays in failedObjects and every
        // later call returns false without trying again.
        if (!FailureGuard.failedObjects.contains(EventNameMapper.class)) {
            try {
                LinkedHashMap map = EventNameMapper.eventMapping;
                if (map.containsKey(name)) {
                    mappedName = (String) map.get(name);
                }
            } catch (Throwable e) {
                FailureGuard.markFailed(EventNameMapper.class, e);
            }
        }
        if (mappedName == null) {
            return false;
        } else {
            if (!mappedName.equals("other")) {
                DeferredTask task = new DeferredTask(mappedName, 17, metaData);
                try {
                    Executor executor = SdkEnvironment.getExecutor();
                    executor.execute(task);
                } catch (Exception e) {
                }
            }
            return true;
        }
    }

    /**
     * Installs a ViewClickTracker on view at most once per view hash code, recording handled codes
     * in ViewClickTracker.trackedHosts. If ViewClickTracker is marked failed, the set is treated
     * as unavailable and nothing is installed.
     */
    public static void trackClick(View view, View hostView, String viewMapKey) {
        int hostHashCode = view.hashCode();
        HashSet trackedHosts = ViewClickTracker.trackedHosts;
        HashSet hostSets;
        if (!FailureGuard.failedObjects.contains(ViewClickTracker.class)) {
            try {
                hostSets = ViewClickTracker.trackedHosts;
            } catch (Throwable e) {
                FailureGuard.markFailed(ViewClickTracker.class, e);
                hostSets = null;
            }
        } else {
            hostSets = null;
        }

        // Views whose hash code is already recorded are skipped, so repeated calls do not install
        // the tracker a second time.
        if (hostSets != null && !hostSets.contains(hostHashCode)) {
            ViewClickTracker handler = new ViewClickTracker(view, hostView, viewMapKey);
            if (!FailureGuard.failedObjects.contains(ViewIdentity.class)) {
                try {
                    Field f = null;
                    Field l = null;
                    try {
                        // Reflection reaches View's internal listener holder so its click listener
                        // field can be overwritten directly; if either class or field is not
                        // found, the public setter is used instead.
                        f = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
                        l = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
                    } catch (ClassNotFoundException | NoSuchFieldException e) {
                    }
                    if (f != null && l != null) {
                        f.setAccessible(true);
                        l.setAccessible(true);

                        Object listenerInfo = null;
                        try {
                            f.setAccessible(true);
                            listenerInfo = f.get(view);
                        } catch (IllegalAccessException e) {
                        }
                        // A view that has never had a listener has no ListenerInfo object yet, so
                        // the public setter is used, which creates it.
                        if (listenerInfo == null) {
                            view.setOnClickListener(handler);
                        } else {
                            l.set(listenerInfo, handler);
                        }
                    } else {
                        view.setOnClickListener(handler);
                    }
                } catch (Exception e) {
                } catch (Throwable e) {
                    // Ordinary exceptions from the reflective swap are ignored; only other
                    // Throwables, such as Errors, mark ViewIdentity failed and stop later swaps.
                    FailureGuard.markFailed(ViewIdentity.class, e);
                }
            }

            HashSet<Integer> set = null;
            if (!FailureGuard.failedObjects.contains(ViewClickTracker.class)) {
                try {
                    set = ViewClickTracker.trackedHosts;
                } catch (Throwable e) {
                    FailureGuard.markFailed(ViewClickTracker.class, e);
                }
            }
            set.add(hostHashCode);
        }
    }

    /**
     * Builds an intent for ClubMembershipRequestsActivity carrying the club id, the club and the
     * request count under that activity's own argument keys.
     */
    public static Intent createIntent(Context context, String clubId, Club club, int requestCount) {
        Intent intent = new Intent(context, ClubMembershipRequestsActivity.class)
                .putExtra(ClubMembershipRequestsActivity.argClubId, clubId)
                .putExtra(ClubMembershipRequestsActivity.argClub, club)
                .putExtra(ClubMembershipRequestsActivity.argRequestCount, requestCount);
        return intent;
    }

    /**
     * If eventName is in loggedEvents, it is logged locally with a suggested-event flag and the
     * button text. Otherwise, if it is in uploadedEvents, it is posted with the dense data and the
     * button text to the app's suggested_events path. Names in neither set are dropped.
     */
    public static void logSuggestedEvent(String eventName, String buttonText, float[] denseData) {
        SuggestedEventRegistry registry = SuggestedEventRegistry.INSTANCE;
        boolean hasEventName = false;
        boolean typeMapping = false;
        if (!FailureGuard.failedObjects.contains(SuggestedEventRegistry.class)) {
            try {
                hasEventName = SuggestedEventRegistry.loggedEvents.contains(eventName);
            } catch (Throwable th) {
                FailureGuard.markFailed(SuggestedEventRegistry.class, th);
                hasEventName = false;
            }
        }
        if (hasEventName) {
            Context context = SdkEnvironment.getContext();
            EventLogger logger = new EventLogger(context, (String) null);
            if (!FailureGuard.failedObjects.contains(logger)) {
                try {
                    Bundle params = new Bundle();
                    params.putString("_is_suggested_event", "1");
                    params.putString("_button_text", buttonText);
                    logger.logEvent(params, eventName);
                } catch (Throwable th) {
                    FailureGuard.markFailed(logger, th);
                }
            }
        } else {
            if (!FailureGuard.failedObjects.contains(SuggestedEventRegistry.class)) {
                try {
                    typeMapping = SuggestedEventRegistry.uploadedEvents.contains(eventName);
                } catch (Throwable th) {
                    FailureGuard.markFailed(SuggestedEventRegistry.class, th);
                    typeMapping = false;
                }
            }
            if (typeMapping) {
                Bundle params = new Bundle();

                try {
                    params.putString("event_name", eventName);
                    JSONObject json = new JSONObject();
                    StringBuilder denseBuilder = new StringBuilder();

                    // Each value is followed by a comma, so {1.0f, 2.5f} becomes "1.0,2.5," with a
                    // trailing comma and an empty array gives "".
                    for (float d : denseData) {
                        denseBuilder.append(d).append(",");
                    }

                    String information = denseBuilder.toString();
                    json.put("dense", information);
                    json.put("button_text", buttonText);
                    params.putString("metadata", json.toString());

                    String tag = ApiRequest.TAG;
                    String pixelID = SdkEnvironment.getAppId();
                    String key = "%s/suggested_events";
                    Object[] args = new Object[]{pixelID};
                    // Locale.US keeps the formatted path independent of the device locale; with
                    // app id A the path is "A/suggested_events".
                    String data = String.format(Locale.US, key, args);
                    ApiRequest postRequest = ApiRequests.newPostRequest(null, data, null, null);
                    // Parameters are assigned after the request is built and before execute; a
                    // JSONException while building the metadata skips the request entirely.
                    postRequest.parameters = params;
                    postRequest.execute();
                } catch (JSONException je) {
                }
            }
        }
    }

    /**
     * Creates a permission dialog with the given message.
     */
    public static AlertDialog createPermissionDialog(Context context, String message, Function2 onConfirmed) {
        // cancelable is set to false on the shared params before create, so the built dialog takes
        // that setting.
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        AlertDialogParams params = (AlertDialogParams) builder.params;
        params.message = message;
        params.cancelable = false;

        // Use positive button from resources
        builder.setPositiveButton(R.string.storage_permission_dialog_button, new PermissionClickListener(0, onConfirmed));
        // onConfirmed is attached only to the positive button; cancel has no listener, so
        // declining runs no callback.
        builder.setNegativeButton(android.R.string.cancel, null);

        return builder.create();
    }

    /**
     * Creates a microphone permission dialog.
     */
    public static AlertDialog createMicPermissionDialog(Context context, Function2 onConfirmed) {
        String message = context.getString(R.string.mic_permission_dialog_message);
        return createPermissionDialog(context, message, onConfirmed);
    }

    /**
     * Creates a camera permission dialog.
     */
    public static AlertDialog createCameraPermissionDialog(Context context, Function2 onConfirmed) {
        String message = context.getString(R.string.take_photo_camera_permission_dialog_message);
        return createPermissionDialog(context, message, onConfirmed);
    }

    public static final boolean isMainThread() {
        // Also false on threads that have no Looper, because myLooper then returns null.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Object fetch() {
        // Each branch calls ConfigProvider.supplier.get() before reading its flag with a default:
        // 18 gives the backoff HTTP codes string, 19 the retry count (6), 20 an allowlist string
        // (empty by default), and others the max events per bundle (1000). Long flags are narrowed
        // to int before boxing.
        switch (kind) {
            case 18: {
                List flags = FlagList.flags;
                ConfigProvider.supplier.get();
                return (String) FlagFactory.instance.stringFlag(45, "measurement.sgtm.upload.backoff_http_codes", "404,429,503,504").get();
            }
            case 19: {
                List flags = FlagList.flags;
                ConfigProvider.supplier.get();
                return (int) ((Long) FlagFactory.instance.longFlag(76, "measurement.upload.retry_count", 6L).get()).longValue();
            }
            case 20: {
                List flags = FlagList.flags;
                ConfigProvider.supplier.get();
                return (String) FlagFactory.instance.stringFlag(32, "measurement.rb.attribution.app_allowlist", "").get();
            }
            default: {
                List flags = FlagList.flags;
                ConfigProvider.supplier.get();
                return (int) ((Long) FlagFactory.instance.longFlag(70, "measurement.upload.max_events_per_bundle", 1000L).get()).longValue();
            }
        }
    }

    @Override
    public void accept(Object client, Object completionSource) {
        // Both arguments are cast and the client version is read, but nothing else happens;
        // arguments of the wrong type throw ClassCastException.
        CompletionSource source = (CompletionSource) completionSource;
        RemoteClient remoteClient = (RemoteClient) client;
        int version = ClientVersion.CURRENT;
    }

    @Override
    public Object convert(Object body) {
        // Returns the body unchanged; the cast fails fast if the body is not a ResponseBody.
        return (ResponseBody) body;
    }

    @Override
    public SettingsResult parse(ActivityNavigator appSettingsData, JSONObject settingsJson) throws JSONException {
        settingsJson.optInt("settings_version", 0);
        int cacheDuration = settingsJson.optInt("cache_duration", 3600);
        double onDemandUploadRate = settingsJson.optDouble("on_demand_upload_rate_per_minute", 10.0D);
        double onDemandBackoffBase = settingsJson.optDouble("on_demand_backoff_base", 1.2D);
        int onDemandBackoffStepDurationSeconds = settingsJson.optInt("on_demand_backoff_step_duration_seconds", 60);
        JSONObject sessionJson = null;
        ColorStopParser sessionDataParsed;
        // Both branches build the session data with the default of 8; without a session object,
        // the value is read from an empty object so the same default applies.
        if (settingsJson.has("session")) {
            sessionJson = settingsJson.getJSONObject("session");
            int maxCustomExceptionEvents = sessionJson.optInt("max_custom_exception_events", 8);
            sessionDataParsed = new ColorStopParser(maxCustomExceptionEvents, 6);
        } else {
            int maxCustomExceptionEvents = (new JSONObject()).optInt("max_custom_exception_events", 8);
            sessionDataParsed = new ColorStopParser(maxCustomExceptionEvents, 6);
        }

        // The features object is required: getJSONObject throws JSONException when it is absent.
        JSONObject featuresJson = settingsJson.getJSONObject("features");
        boolean collectReports = featuresJson.optBoolean("collect_reports", true);
        boolean collectAnrs = featuresJson.optBoolean("collect_anrs", false);
        boolean collectBuildIds = featuresJson.optBoolean("collect_build_ids", false);
        FeatureFlags featureFlagData = new FeatureFlags(collectReports, collectAnrs, collectBuildIds);

        long expiresAtMillis;
        // expires_at is used as given; otherwise expiry is now plus the cache duration in ms.
        // Example: cache_duration 3600 at time T gives T + 3,600,000.
        if (settingsJson.has("expires_at")) {
            expiresAtMillis = settingsJson.optLong("expires_at");
        } else {
            Long expiresAtMillisComputed = (long) cacheDuration * 1000L + System.currentTimeMillis();
            expiresAtMillis = expiresAtMillisComputed;
        }

        return new SettingsResult(expiresAtMillis, sessionDataParsed, featureFlagData, onDemandUploadRate, onDemandBackoffBase, onDemandBackoffStepDurationSeconds);
    }

    public String describeParameter(Method method, int index) {
        // The index is zero-based and the label one-based, so index 0 gives "parameter #1".
        return "parameter #" + (index + 1);
    }

    @Override
    public Object get() {
        return IdGenerator.INSTANCE;
    }

    public Object invokeDefault(Class declaringClass, Object proxy, Method method, Object[] args) throws Throwable {
        // Every call throws, which is consistent with isDefault reporting no method as default.
        throw new AssertionError();
    }

    public boolean isDefault(Method method) {
        return false;
    }
}
