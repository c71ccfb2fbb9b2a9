/*
 * A grab-bag of helpers whose instances differ only by a type code. Static methods forward log
 * messages, build and launch the gift sender screen, and log app activate and deactivate events
 * with session statistics. The instance methods serve the implemented interfaces: looking up
 * message schemas, pooling one-column bitmaps, reading flag values chosen by type, waiting on
 * native library sources, and observing changes. The event and flush methods first check the
 * shared DisabledFeatureRegistry.disabled set and pass any Throwable to
 * DisabledFeatureRegistry.handleThrowable, so a failure is reported there and never thrown to the
 * caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.activity.gifts.GiftSenderActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class CompositeHelper implements MessageInfoLookup, ObjectPool, Observer, Extractor, RecoveryStrategy, ValueSupplier, Interceptor2 {

    /**
     * Shared instances, each holding its type code. logDeactivateApp uses TYPE_ZERO to call
     * flushSessionLog. getConfigValue has cases only for 18, 19 and 20, so every other constant
     * gets the boolean flag from its default branch.
     */
    public static final CompositeHelper TYPE_ZERO;
    public static final CompositeHelper TYPE_ONE;
    public static final CompositeHelper TYPE_TWO;
    public static final CompositeHelper TYPE_THREE;
    public static final CompositeHelper TYPE_SEVENTEEN;
    public static final CompositeHelper TYPE_EIGHTEEN;
    public static final CompositeHelper TYPE_NINETEEN;
    public static final CompositeHelper TYPE_TWENTY;
    public static final CompositeHelper TYPE_TWENTY_ONE;

    /**
     * Ascending thresholds with 19 entries. logDeactivateApp uses the index of the first bound
     * that is at least the gap between sessions, so the index runs from 0 to 19.
     */
    public static final long[] SESSION_QUANTA_BOUNDS;

    static {
        TYPE_ZERO = new CompositeHelper(0);
        SESSION_QUANTA_BOUNDS = new long[]{300000L, 900000L, 1800000L, 3600000L, 21600000L, 43200000L, 86400000L, 172800000L, 259200000L, 604800000L, 1209600000L, 1814400000L, 2419200000L, 5184000000L, 7776000000L, 10368000000L, 12960000000L, 15552000000L, 31536000000L};
        TYPE_ONE = new CompositeHelper(1);
        TYPE_TWO = new CompositeHelper(2);
        TYPE_THREE = new CompositeHelper(3);
        TYPE_SEVENTEEN = new CompositeHelper(17);
        TYPE_EIGHTEEN = new CompositeHelper(18);
        TYPE_NINETEEN = new CompositeHelper(19);
        TYPE_TWENTY = new CompositeHelper(20);
        TYPE_TWENTY_ONE = new CompositeHelper(21);
    }

    /**
     * In the shown code only getConfigValue reads this value.
     */
    public final int type;

    public CompositeHelper(int i) {
        type = i;
    }

    /**
     * Does nothing unless LogSettings.enabled is set. Priority 0 maps straight to OFF. Any other
     * priority goes through StringUtils.ordinalOf and ORDINAL_MAP, where 1 to 4 give VERBOSE,
     * INFO, WARN and ERROR and anything else gives OFF. The message is written as "tag: msg".
     */
    public static void logMessage(int priority, String msg, String tag) {
        if (LogSettings.enabled) {
            LogLevel logLevel;
            if (priority == 0) {
                logLevel = LogLevel.OFF;
            } else {
                switch (LogPriorityMapping.ORDINAL_MAP[StringUtils.ordinalOf(priority)]) {
                    case 1:
                        logLevel = LogLevel.VERBOSE;
                        break;
                    case 2:
                        logLevel = LogLevel.INFO;
                        break;
                    case 3:
                        logLevel = LogLevel.WARN;
                        break;
                    case 4:
                        logLevel = LogLevel.ERROR;
                        break;
                    default:
                        logLevel = LogLevel.OFF;
                        break;
                }
            }
            // compareTo follows enum declaration order, so only levels declared at or after
            // minimumLevel are written.
            if (logLevel.compareTo(LogConfig2.minimumLevel) >= 0) {
                LogWriter2.log(logLevel, null, tag + ": " + msg);
            }
        }
    }

    /**
     * Builds an explicit intent for GiftSenderActivity and stores every argument under its ARG_
     * key, null values included.
     */
    public static Intent createGiftSenderIntent(Context context, String giftId, Gift gift, boolean isFromWishlist, String userId, User user, boolean isStartingChat, String icebreakerId, String scenario) {
        Intent putExtra = new Intent(context, GiftSenderActivity.class)
                .putExtra("ARG_GIFT_ID", giftId)
                .putExtra("ARG_GIFT", gift)
                .putExtra("ARG_FROM_WISHLIST", isFromWishlist)
                .putExtra("ARG_USER_ID", userId)
                .putExtra("ARG_USER", user)
                .putExtra("ARG_IS_STARTING_CHAT", isStartingChat)
                .putExtra("ARG_ICEBREAKER_ID", icebreakerId)
                .putExtra("ARG_SCENARIO", scenario);
        return putExtra;
    }

    /**
     * Always sends a null gift id. It takes the user id from user, or uses null when user is null.
     * requireContext throws IllegalStateException when the fragment is not attached to a context.
     * The result comes back to the fragment under requestCode.
     */
    public static void startGiftSenderForResult(Fragment target, int requestCode, Gift gift, boolean isFromWishlist, User user, boolean isStartingChat, String icebreakerId, String scenario) {
        Context requireContext = target.requireContext();
        Intent createGiftSenderIntent = createGiftSenderIntent(
                requireContext, null, gift, isFromWishlist, user != null ? user.getId() : null, user, isStartingChat, icebreakerId, scenario
        );
        target.startActivityForResult(createGiftSenderIntent, requestCode);
    }

    /**
     * Returns early when this instance is in the disabled set. The empty synchronized block
     * returns as soon as no other thread holds AppContexts.LOCK.
     */
    public void flushSessionLog() {
        if (DisabledFeatureRegistry.disabled.contains(this)) {
            return;
        }

        try {
            MultiFunctionHelper helper = RequestLogger.sharedHelper;
            synchronized (AppContexts.LOCK) {}
        } catch (Throwable th) {
            DisabledFeatureRegistry.handleThrowable(this, th);
        }
    }

    /**
     * Does nothing when the class is disabled or sessionInfo is null. A missing gap counts as 0. A
     * negative gap or a negative session length triggers flushSessionLog and is then clamped to 0.
     * Session length is the last event time minus the start time, or 0 when either is missing.
     */
    public static final void logDeactivateApp(String applicationId, NamedTypeBinding sessionInfo, String applicationName) {
        Set disabled = DisabledFeatureRegistry.disabled;
        if (disabled.contains(CompositeHelper.class) || sessionInfo == null) {
            return;
        }
        long timeBetweenSessions;
        try {
            // A failed cast here is reported, and the method returns without logging anything.
            Long gap = (Long) sessionInfo.timeBetweenSessions;
            timeBetweenSessions = gap == null ? 0L : gap;
        } catch (Throwable th) {
            DisabledFeatureRegistry.handleThrowable(CompositeHelper.class, th);
            return;
        }
        CompositeHelper instance = TYPE_ZERO;
        try {
            if (timeBetweenSessions < 0L) {
                instance.flushSessionLog();
                timeBetweenSessions = 0L;
            }
            Long startTime = (Long) sessionInfo.sessionStartTime;
            Number lastEventTime;
            long sessionLength;
            if (startTime != null && (lastEventTime = (Long) sessionInfo.sessionLastEventTime) != null) {
                sessionLength = lastEventTime.longValue() - startTime;
            } else {
                sessionLength = 0L;
            }
            if (sessionLength < 0L) {
                instance.flushSessionLog();
                sessionLength = 0L;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("fb_mobile_app_interruptions", sessionInfo.interruptionCount);

            Locale locale = Locale.ROOT;
            // The disabled set is checked again here. If the class is disabled by now, quanta
            // stays 0.
            boolean featureDisabled = disabled.contains(CompositeHelper.class);
            int quanta = 0;
            if (!featureDisabled) {
                int index = 0;
                try {
                    while (true) {
                        long[] bounds = SESSION_QUANTA_BOUNDS;
                        // Example: a gap of 1000000 passes 300000 and 900000 and stops at 1800000,
                        // so quanta is 2. A gap above every bound ends the loop at 19.
                        if (index >= 19 || bounds[index] >= timeBetweenSessions) {
                            break;
                        }
                        index++;
                    }
                    quanta = index;
                } catch (Throwable th) {
                    DisabledFeatureRegistry.handleThrowable(CompositeHelper.class, th);
                }
            }
            // Produces for example "session_quanta_2". Locale.ROOT keeps the digits the same
            // whatever the device locale.
            bundle.putString("fb_mobile_time_between_sessions", String.format(locale, "session_quanta_%d", Arrays.copyOf(new Object[]{Integer.valueOf(quanta)}, 1)));
            LaunchSourceInfo launchSource = (LaunchSourceInfo) sessionInfo.launchSource;
            bundle.putString("fb_mobile_launch_source", launchSource != null ? launchSource.toString() : "Unclassified");

            Long lastEvent = (Long) sessionInfo.sessionLastEventTime;
            // Integer division drops the remainder, so 1699999 becomes 1699.
            bundle.putLong("_logTime", (lastEvent != null ? lastEvent.longValue() : 0L) / 1000L);
            EventLogger eventLogger = new EventLogger(applicationId, applicationName);
            // Floating-point division keeps the fraction, so 90500 gives 90.5 as the event value.
            double sessionSeconds = sessionLength / 1000.0;
            AppContexts appContexts = AppContexts.INSTANCE;
            // The event is sent only after the SDK is initialized and only while this logger is
            // not disabled.
            if (SdkGate.isInitialized() && !DisabledFeatureRegistry.disabled.contains(eventLogger)) {
                try {
                    EventLogger.logEventImplicitly(eventLogger, "fb_mobile_deactivate_app", sessionSeconds, bundle, false, AppEventsSession.getSessionId());
                } catch (Throwable th) {
                    DisabledFeatureRegistry.handleThrowable(eventLogger, th);
                }
            }
        } catch (Throwable th) {
            DisabledFeatureRegistry.handleThrowable(CompositeHelper.class, th);
        }
    }

    /**
     * Logs the activate event with the launch source "Unclassified", but only once the SDK is
     * initialized. It then calls EventFlusher.flush(1) unless SdkHelper.getMode() returns 2 or the
     * logger is disabled.
     */
    public static final void logActivateApp(final Context context, final String applicationId, final String applicationName) {
        Set disabled = DisabledFeatureRegistry.disabled;
        if (!disabled.contains(CompositeHelper.class)) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("fb_mobile_launch_source", "Unclassified");
                EventLogger apmAppEventLogger = new EventLogger(applicationId, applicationName);
                final AppContexts appContexts = AppContexts.INSTANCE;
                if (SdkGate.isInitialized()) {
                    apmAppEventLogger.logEvent(bundle, "fb_mobile_activate_app");
                }
                String tag = EventLogger.TAG;
                if (SdkHelper.getMode() != 2 && !disabled.contains(apmAppEventLogger)) {
                    try {
                        EventFlusher.flush(1);
                    } catch (Throwable th) {
                        DisabledFeatureRegistry.handleThrowable(apmAppEventLogger, th);
                    }
                }
            } catch (Throwable th2) {
                DisabledFeatureRegistry.handleThrowable(CompositeHelper.class, th2);
            }
        }
    }

    @Override
    public MessageSchemaInfo getMessageInfo(Class cls) {
        if (!ScopeOwner.class.isAssignableFrom(cls)) {
            ErrorThrowingAdapter.throwIllegalArgument("Unsupported message type: ".concat(cls.getName()));
            return null;
        }

        try {
            return (MessageSchemaInfo) ScopeOwner.getDefaultInstance(cls.asSubclass(ScopeOwner.class)).dynamicMethod(3);
        } catch (Exception e) {
            DebugLog.reportError("Unable to get message info for ".concat(cls.getName()), e);
            return null;
        }
    }

    @Override
    public Object get(int i) {
        return Bitmap.createBitmap(1, (int) Math.ceil(i / 2.0d), Bitmap.Config.RGB_565);
    }

    @Override
    public Object getConfigValue() {
        switch (type) {
            case 18: {
                List flags = FlagRegistry.FLAGS;
                MeasurementFlags.SUPPLIER.get();
                return (Long) FlagFactory.INSTANCE.createLong(
                        43,
                        "measurement.sgtm.batch.retry_max_wait",
                        21600000L
                ).get();
            }
            case 19: {
                List flags = FlagRegistry.FLAGS;
                MeasurementFlags.SUPPLIER.get();
                return (Long) FlagFactory.INSTANCE.createLong(
                        36,
                        "measurement.service_client.idle_disconnect_millis",
                        5000L
                ).get();
            }
            case 20: {
                List flags = FlagRegistry.FLAGS;
                MeasurementFlags.SUPPLIER.get();
                return (Long) FlagFactory.INSTANCE.createLong(
                        57,
                        "measurement.rb.attribution.max_queue_time",
                        864000000L
                ).get();
            }
            default: {
                List flags = FlagRegistry.FLAGS;
                AttributionFlags.SUPPLIER.get();
                return (Boolean) BooleanFlagFactory.INSTANCE.createBoolean(
                        "measurement.rb.attribution.enable_trigger_redaction",
                        7,
                        true
                ).get();
            }
        }
    }

    @Override
    public Object extract(Object obj) {
        return obj;
    }

    @Override
    public void recycle(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        bitmap.recycle();
    }

    @Override
    public String resolveLibraryName(String soName, String abi) {
        return null;
    }

    @Override
    public boolean waitForSoSources(UnsatisfiedLinkError error, ThreadPolicyProvider[] soSources) {
        String libraryName;
        if (error instanceof LibraryLinkError) {
            libraryName = ((LibraryLinkError) error).libraryName;
        } else {
            libraryName = null;
        }

        String message = "Waiting on SoSources due to " + error;
        if (libraryName == null) {
            libraryName = "";
        } else {
            libraryName = ", retrying for specific library ".concat(libraryName);
        }

        Log.e("SoLoader", message + libraryName);
        for (ThreadPolicyProvider threadPolicyProvider : soSources) {
            if (threadPolicyProvider instanceof ExtractingSoSource) {
                UnpackingSource source = (ExtractingSoSource) threadPolicyProvider;
                Log.e("SoLoader", "Waiting on SoSource " + threadPolicyProvider.getLabel());

                File file = source.soDirectory;
                File file2 = new File(file, "");
                try {
                    FileLocks.acquire(file, file2).close();
                } catch (Exception e) {
                    Log.e("fb-UnpackingSoSource", "Encountered exception during wait for unpacking trying to acquire file lock for " + source.getClass().getName() + " (" + file + "): ", e);
                }
            }
        }

        return true;
    }

    @Override
    public boolean isMessageType(Class cls) {
        return ScopeOwner.class.isAssignableFrom(cls);
    }

    @Override
    public void onChanged(Object obj) {
        if (obj == null) {
            return;
        }
        DebugLog.notifyChange();
    }
}
