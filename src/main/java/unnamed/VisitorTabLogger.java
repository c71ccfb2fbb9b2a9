/*
 * Packs many small callbacks into one class that implements several single-method interfaces, and
 * uses the type set at construction to pick which config value resolveConfig returns. The shared
 * static instances give each callback a ready-made object, and every other instance method ignores
 * type. Static helpers build app-event Bundles under the crash-shield guard, filter custom events
 * by the app's implicit-logging setting, and build Intents that open the dialer and topic screens.
 * The topic helpers turn bits of an int mask into forced-false flags.
 */
package unnamed;

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VisitorTabLogger implements BodyConverter, ValueSupplier, Resolver, FunctionCallback, ErrorListener, PointReader, Interceptor2, ServiceProvider2 {
    /**
     * Shared instances for each role, and only resolveConfig looks at the number passed in.
     */
    public static final VisitorTabLogger customEventsHelper = new VisitorTabLogger(0);
    public static final VisitorTabLogger installHelper = new VisitorTabLogger(1);
    public static final VisitorTabLogger argsHelperInstance = new VisitorTabLogger(2);
    public static final VisitorTabLogger instance = new VisitorTabLogger(3);
    public static final VisitorTabLogger samplePeriodSupplier = new VisitorTabLogger(18);
    public static final VisitorTabLogger signalQueueTimeSupplier = new VisitorTabLogger(19);
    public static final VisitorTabLogger attributionParamsSupplier = new VisitorTabLogger(20);
    public static final VisitorTabLogger attributionServiceSupplier = new VisitorTabLogger(21);
    public static final VisitorTabLogger attributionServiceFallbackSupplier = new VisitorTabLogger(22);
    // Selects which behaviour this instance provides
    public final int type;

    public VisitorTabLogger(int type) {
        this.type = type;
    }

    /**
     * Types 18, 19 and 20 each read one flag with its own default (a long of 86400000, a long of
     * 605000, and the string "value|currency"). Every other type falls to the boolean
     * attribution-service flag with default true, so types 21 and 22 return the same value.
     */
    @Override
    public Object resolveConfig() {
        List flags;
        switch (this.type) {
            case 18:
                flags = FlagList.flags;
                StorageHelper.instance.get();
                return (Long) FlagFactory.factory.getLongFlag(29, "measurement.monitoring.sample_period_millis", 86400000L).get();
            case 19:
                flags = FlagList.flags;
                StorageHelper.instance.get();
                return (Long) FlagFactory.factory.getLongFlag(15, "measurement.upload.google_signal_max_queue_time", 605000L).get();
            case 20:
                flags = FlagList.flags;
                StorageHelper.instance.get();
                return (String) FlagFactory.factory.getStringFlag(13, "measurement.rb.attribution.event_params", "value|currency").get();
            default:
                flags = FlagList.flags;
                ServiceFlagsHolder.instance.get();
                return (Boolean) ServiceFlagFactory.factory.getBooleanFlag("measurement.rb.attribution.service", 6, true).get();
        }
    }

    /**
     * Closes the response body without reading it, so the converted result is always null.
     */
    @Override
    public Object consume(Object value) {
        ((ResponseBody) value).close();
        return null;
    }

    @Override
    public void logError(ReportableException message) {
        Log.e("b25", "Got unexpected exception: " + message);
    }

    /**
     * Declares support for no class at all.
     */
    @Override
    public boolean supports(Class t) {
        return false;
    }

    /**
     * A null throwable still produces an exception, with a null message and a NullPointerException
     * as the cause.
     */
    @Override
    public void rethrowFailure(Object value) {
        Throwable error = (Throwable) value;
        throw new RethrownException(error != null ? error.getMessage() : null, error == null ? new NullPointerException() : error);
    }

    @Override
    public RawMessageInfo unsupported(Class klass) {
        throw new IllegalStateException("This should never be called.");
    }

    /**
     * org.json's optString returns an empty string for a missing key, so id is null only when the
     * whole response is null. The profile picture uses an explicit null fallback, so a missing
     * picture gives a null Uri. The profile is stored with true passed as the second argument.
     */
    @Override
    public void onMeResponse(JSONObject response) {
        Uri uri = null;
        String id = response != null ? response.optString("id") : null;
        if (id == null) {
            Log.w("b25", "No user ID returned on Me request");
            return;
        }
        String link = response.optString("link");
        String picture = response.optString("profile_picture", null);
        MeProfile profile = new MeProfile(id, response.optString("first_name"), response.optString("middle_name"), response.optString("last_name"), response.optString("name"), link != null ? Uri.parse(link) : null, picture != null ? Uri.parse(picture) : uri);
        SharedPrefsHelper.instance.getStore().save(profile, true);
    }

    /**
     * Each call creates a new single-thread scheduled executor, and wraps it unless it is already
     * a ScheduledExecutorWrapper.
     */
    @Override
    public Object get() {
        Object defaults = ExecutorRegistry.defaults;
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(MultiThreadFactory.DEFAULT_FACTORY);
        return (scheduledExecutorService instanceof ScheduledExecutorWrapper) ? (ScheduledExecutorWrapper) scheduledExecutorService : new ScheduledExecutorWrapper(scheduledExecutorService);
    }

    /**
     * Task.getResult throws if the task failed or has not finished. A missing "notification_data"
     * entry gives null instead of NotificationData.
     */
    @Override
    public Object notificationFromTask(Task value) {
        Intent itemData = ((Intent) ((Bundle) value.getResult()).getParcelable("notification_data"));
        return itemData != null ? new NotificationData(itemData) : null;
    }

    /**
     * Returns a Bundle only for type 1 (install) or type 2 (custom events with at least one
     * entry). Type 0 or any unknown type throws inside the try and ends in the catch as null. Type
     * 2 with an empty filtered array, or with the class marked as crashing, also returns null.
     */
    public static final Bundle buildEventBundle(String applicationId, int eventType, List eventCollection) {
        if (!CrashShieldHandler.isObjectCrashing(VisitorTabLogger.class)) {
            try {
                if (eventType == 0) {
                    throw null;
                }
                Bundle bundle = new Bundle();
                String eventName;
                if (eventType != 1) {
                    switch (eventType) {
                        case 2:
                            eventName = "CUSTOM_APP_EVENTS";
                            break;
                        default:
                            throw null;
                    }
                } else {
                    eventName = "MOBILE_APP_INSTALL";
                }
                bundle.putString("event", eventName);
                bundle.putString("app_id", applicationId);
                if (2 != eventType) {
                    return bundle;
                }
                // If the helper returns null because it is marked as crashing, length() throws,
                // and the outer catch turns that into null.
                JSONArray customEventsStringRepresentation = customEventsHelper.buildCustomEventsArray(applicationId, eventCollection);
                if (customEventsStringRepresentation.length() != 0) {
                    bundle.putString("custom_events", customEventsStringRepresentation.toString());
                    return bundle;
                }
            } catch (Throwable error) {
                CrashShieldHandler.handleThrowable(error, VisitorTabLogger.class);
                return null;
            }
        }
        return null;
    }

    /**
     * Tokens 1 and 3 are handed to the shared value parser. Token 7 reads two numbers as x and y,
     * each multiplied by scale, so [10, 20] with scale 2 gives (20, 40). Any remaining elements
     * are then skipped so the reader ends at the close of that value.
     */
    @Override
    public Object readPoint(JsonReader reader, float scale) {
        int token = reader.getToken();
        if (token == 1) {
            return JsonParsers.parseValue(reader, scale);
        }
        if (token == 3) {
            return JsonParsers.parseValue(reader, scale);
        }
        if (token == 7) {
            PointF point = new PointF(((float) reader.readDouble()) * scale, ((float) reader.readDouble()) * scale);
            while (reader.hasNext()) {
                reader.skip();
            }
            return point;
        }
        // Other tokens are reported with the token's name, and the null return is reached only if
        // the reporter returns normally.
        ErrorReporter.throwIllegalArgument("Cannot convert json to point. Next token is ".concat(LogFormatter.tokenName(token)));
        return null;
    }

    /**
     * Keeps each explicit event and adds implicit ones only when the app's config enables them. If
     * the config is missing or its lookup throws, implicit events are dropped. For example, with
     * explicit A and implicit B and the setting off, the result is [A]. Any other failure returns
     * null.
     */
    public JSONArray buildCustomEventsArray(String applicationId, List events) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null;
        }
        try {
            JSONArray eventArray = new JSONArray();
            List<EventItem> filteredEvents = CollectionsKt.S(events);
            Checks.checkNotNull(filteredEvents);
            boolean supportImplicitLogging = false;
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    ConfigResult fetchAppSettings = ConfigLoader.getConfig(applicationId, false);
                    if (fetchAppSettings != null) {
                        supportImplicitLogging = fetchAppSettings.enabled;
                    }
                } catch (Throwable error) {
                    CrashShieldHandler.handleThrowable(error, this);
                    supportImplicitLogging = false;
                }
            }
            for (EventItem event : filteredEvents) {
                // Simplifies to "not implicit, or implicit logging allowed"; only the event's
                // payload object is added, not the event itself.
                if (!event.implicit || (event.implicit && supportImplicitLogging)) {
                    eventArray.put(event.payload);
                }
            }
            return eventArray;
        } catch (Throwable outerError) {
            CrashShieldHandler.handleThrowable(outerError, this);
            return null;
        }
    }

    public static Intent createDialerIntent(Context context, PrivateTalkData talkData, boolean startCall) {
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("ARG_TALK_DATA", talkData);
        pairs[1] = new Pair("ARG_NEED_START_CALL", Boolean.valueOf(startCall));
        // Both arguments travel inside one nested Bundle under ARG_BUNDLE, so the receiving screen
        // must unpack that key first.
        Bundle bundle = UserNameFormatter.toBundle(pairs);
        Intent intent = new Intent(context, DialerActivity.class);
        intent.addFlags(268435456);
        intent.putExtra("ARG_BUNDLE", bundle);
        return intent;
    }

    public static void startDialer(Context context, PrivateTalkData talkData, boolean startCall) {
        context.startActivity(createDialerIntent(context, talkData, startCall));
    }

    // Bit 0x80 of mask resets justCreated to false
    public static Intent createTopicIntent(VisitorTabLogger receiver, Context context, String topicId, String targetCommentId, boolean scrollToBottom, boolean isFromClubFeed, boolean justCreated, int mask) {
        // Only bit 0x80 matters here. openTopic always passes 18, and 18 & 0x80 is 0, so its
        // justCreated value passes through unchanged.
        boolean justCreatedFlag = (mask & 0x80) != 0 ? false : justCreated;
        Intent intent = new Intent(context, TopicActivity.class);
        // The topic object itself is never sent, only its id, and starting a call is always false.
        intent.putExtra("ARG_TOPIC", (Parcelable) null);
        intent.putExtra("ARG_TOPIC_ID", topicId);
        intent.putExtra("ARG_TARGET_COMMENT_ID", targetCommentId);
        intent.putExtra("ARG_START_CALL", false);
        intent.putExtra("ARG_SCROLL_TO_BOTTOM", scrollToBottom);
        intent.putExtra("ARG_IS_FROM_CLUB_FEED", isFromClubFeed);
        intent.putExtra("ARG_JUST_CREATED", justCreatedFlag);
        return intent;
    }

    // Bits 0x08, 0x10 and 0x20 of mask reset the corresponding flags to false
    public static void openTopic(VisitorTabLogger receiver, Context context, Topic topic, boolean scrollToBottom, boolean isFromClubFeed, boolean justCreated, int mask) {
        boolean scrollFlag = (mask & 8) != 0 ? false : scrollToBottom;
        boolean clubFeedFlag = (mask & 0x10) != 0 ? false : isFromClubFeed;
        boolean justCreatedFlag = (mask & 0x20) != 0 ? false : justCreated;
        String topicId = topic.getId();
        context.startActivity(createTopicIntent(receiver, context, topicId, null, scrollFlag, clubFeedFlag, justCreatedFlag, 18));
    }
}
