/*
 * Groups unrelated services behind one class. These are static builders that create and start club
 * and incoming-call activities, flag reads selected by the instance's type, executor and module
 * factories, and a parser for a scaled point. Only getFlagValue depends on type; the other
 * instance methods behave the same for every instance. Preset instances cover types 1, 2 and 17 to
 * 20, and getInstance lazily creates a shared type-0 instance.
 */
package unnamed;

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity;
import com.brirelor.wakiex.presentation.ui.activity.talk.IncomingCallActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.Pair;

/**
 * Multi-purpose helper whose behaviour depends on {@code type}.
 *
 * <ul>
 *   <li>Static builders for the incoming-call and club intents.</li>
 *   <li>{@link #getFlagValue()}: types 17-19 read numeric measurement flags,
 *       any other type reads a boolean flag.</li>
 *   <li>Executor list helpers and a point parser.</li>
 * </ul>
 */
public class NavigationHelper implements FlagSupplier, ExecutorFactory, ConfigMarker, Interceptor2 {

    public static final NavigationHelper TYPE_ONE = new NavigationHelper(1);
    public static final NavigationHelper TYPE_TWO = new NavigationHelper(2);

    /** Instances reading measurement flags. */
    public static final NavigationHelper FLAGS_ERROR_EVENTS = new NavigationHelper(17);
    public static final NavigationHelper FLAGS_REALTIME_UPLOAD = new NavigationHelper(18);
    public static final NavigationHelper FLAGS_ATTRIBUTION_TTL = new NavigationHelper(19);
    public static final NavigationHelper FLAGS_DEFAULT_CONFIG = new NavigationHelper(20);

    public static NavigationHelper cachedInstance;
    public static NavigationHelper alternateInstance;

    /** Returns the lazily created shared instance of type 0. */
    public static synchronized NavigationHelper getInstance() {
        // Because the method is synchronized, concurrent first calls still create only one
        // instance.
        if (cachedInstance == null) {
            cachedInstance = new NavigationHelper(0);
        }
        return cachedInstance;
    }

    public final int type;

    public NavigationHelper(int type) {
        this.type = type;
    }

    @Override
    public Object getFlagValue() {
        // Type 17 returns the error-event limit as an Integer, and types 18 and 19 return Long
        // values. Every other type, including 0 and 20, returns the boolean default-config flag.
        switch (this.type) {
            case 17:
                return (Integer) getError();
            case 18:
                return (Long) getRealtimeUpload();
            case 19:
                return (Long) getAttributionTtl();
            default:
                return getDefaultConfig();
        }
    }

    public static Intent createIncomingCallIntent(Context context, PrivateTalkData talkData, long maxRingTime, boolean requireRinging) {
        ((Context) context).getClass();
        // The talk data is wrapped in a Bundle under ARG_TALK_DATA, and that bundle is then put as
        // an extra under the same key, so readers must unwrap twice.
        Bundle bundle = UserNameFormatter.bundleOf(new Pair("ARG_TALK_DATA", talkData));
        Intent intent = new Intent(context, IncomingCallActivity.class)
                .putExtra("ARG_TALK_DATA", bundle)
                .putExtra("ARG_MAX_RING_TIME", maxRingTime)
                .putExtra("ARG_REQUIRE_RINGING", requireRinging)
                .addFlags(268435456);
        intent.getClass();
        return intent;
    }

    public static Intent createClubIntent(Context context, String clubId, ClubItem clubItem, ClubDestination clubDestination, String messageId, boolean listenIn) {
        ((Context) context).getClass();
        ((String) clubId).getClass();
        ((ClubDestination) clubDestination).getClass();
        // clubId and clubDestination must be non-null, because the destination's enum name is
        // stored as ARG_TAB. clubItem and messageId may be null.
        Intent extras = new Intent(context, ClubActivity.class)
                .putExtra("ARG_CLUB_ID", (String) clubId)
                .putExtra("ARG_CLUB_ITEM", clubItem)
                .putExtra("ARG_TAB", clubDestination.name())
                .putExtra("ARG_LISTEN_IN", listenIn)
                .putExtra("ARG_MESSAGE_ID", messageId);
        Intent intent = extras;
        intent.getClass();
        return intent;
    }

    // Bits of mask select default values: 4 clubItem, 8 destination, 16 messageId, 32 listenIn.
    public static void startClubActivity(NavigationHelper type, Context context, String clubId, ClubItem clubItem, ClubDestination destination, String messageId, boolean listenIn, int mask) {
        // Each set bit replaces its argument with a default whatever the caller passed. For
        // example, mask 40 (8 + 32) opens the CHAT tab with listenIn false while keeping the given
        // clubItem and messageId.
        int flags = mask;
        if ((mask & 4) != 0) {
            clubItem = null;
        }
        if ((flags & 8) != 0) {
            destination = ClubDestination.CHAT;
        }
        if ((flags & 16) != 0) {
            messageId = null;
        }
        if ((flags & 32) != 0) {
            listenIn = false;
        }

        // Null checks run after defaults are applied, so only the helper, the context and clubId
        // must be non-null here.
        type.getClass();
        context.getClass();
        clubId.getClass();
        context.startActivity(createClubIntent(context, clubId, clubItem, destination, messageId, listenIn));
    }

    private Boolean getDefaultConfig() {
        List flags = FlagList.entries;
        AudienceFlags current = (AudienceFlags) AudienceFlagsProvider.instance.holder.value;
        return (Boolean) AudienceFlags.enabledFlag.get();
    }

    private int getError() {
        List flags = FlagList.entries;
        FlagSource.instance.get();
        // The flag is defined with a Long default of 1000 and narrowed to int, which keeps only
        // the low 32 bits of larger values.
        return (int) ((Long) FlagProvider.instance.define(69, "measurement.upload.max_error_events_per_day", 1000L).get())
                .longValue();
    }

    private Long getAttributionTtl() {
        List flags = FlagList.entries;
        FlagSource.instance.get();
        return (Long) FlagProvider.instance.define(61, "measurement.sdk.attribution.cache.ttl", 604800000L).get();
    }

    private Long getRealtimeUpload() {
        List flags = FlagList.entries;
        FlagSource.instance.get();
        return (Long) FlagProvider.instance.define(33, "measurement.upload.realtime_upload_interval", 10000L).get();
    }

    /**
     * Returns a one-element immutable list holding a SchedulerModule bound to the given executor.
     */
    public List getModules(Executor executor) {
        SchedulerModule schedulerModule = new SchedulerModule(0, executor);
        List modules = Collections.singletonList(schedulerModule);
        return modules;
    }

    /**
     * Returns the shared immutable empty list.
     */
    public List getEmptyModules() {
        List empty = Collections.EMPTY_LIST;
        return empty;
    }

    @Override
    public Object get() {
        // Each call creates a new single-thread executor wrapped in a mode-2 ExecutorWrapper.
        ExecutorWrapper wrapper = new ExecutorWrapper(2, Executors.newSingleThreadExecutor());
        return wrapper;
    }

    // Reads two percentage values, optionally wrapped in an array, scaled by the given factor.
    @Override
    public Object buildColorStops(StopReader reader, float scale) {
        // A peek value of 1 is treated as an opening array token. In that case the two numbers are
        // read from inside the array, and the array is closed afterwards.
        boolean isMarker = reader.peek() == 1;
        if (isMarker) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        // Values after the first two are skipped so the reader reaches the array's end before
        // endArray.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isMarker) {
            reader.endArray();
        }
        // Inputs are percentages: x 50 and y 25 with scale 2 give the point (1.0, 0.5).
        return new MutablePoint((x / 100.0F) * scale, (y / 100.0F) * scale);
    }
}
