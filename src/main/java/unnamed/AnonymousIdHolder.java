/*
 * Provides a process-wide anonymous identifier: a random UUID string created on the first
 * successful call and reused afterwards, with failures routed through CrashShieldHandler.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.hardware.SensorManager;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AnonymousIdHolder {
    public static final IdStore idStore;
    public static final AtomicBoolean enabledFlag;
    public static SensorManager sensorManager;
    public static final AtomicBoolean pendingFlag;
    public static String anonymousId;
    public static final AnonymousIdHolder INSTANCE;
    public static volatile boolean initialized;
    public static SessionInfo sessionInfo;

    static {
        INSTANCE = new AnonymousIdHolder();
        idStore = new IdStore();
        enabledFlag = new AtomicBoolean(true);
        pendingFlag = new AtomicBoolean(false);
    }

    public static String getAnonymousId() {
        // If CrashShieldHandler has flagged this class, null is returned without touching the id.
        if (CrashShieldHandler.isObjectCrashing(AnonymousIdHolder.class)) {
            return null;
        }
        try {
            // A new id is generated only while the field is still null; later calls return the
            // same string.
            if (anonymousId == null) {
                anonymousId = UUID.randomUUID().toString();
            }
            String anonId = anonymousId;
            return anonId;
        } catch (Throwable throwable) {
            // Any throwable is reported to CrashShieldHandler and the caller gets null.
            CrashShieldHandler.handleThrowable(throwable, AnonymousIdHolder.class);
            return null;
        }
    }

}
