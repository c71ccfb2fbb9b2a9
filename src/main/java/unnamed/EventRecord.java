package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventRecord {
    /**
     * One set per process. Iteration is safe while other threads add to it.
     */
    public static final CopyOnWriteArraySet REGISTERED_EVENTS = new CopyOnWriteArraySet();
    public final String eventName;
    public final String eventSource;
    public final List parameters;

    public EventRecord(String str, String str2, List list) {
        this.eventName = str;
        this.eventSource = str2;
        this.parameters = list;
    }

    public static final CopyOnWriteArraySet getRegisteredEvents() {
        // Once CrashShieldHandler lists this class as disabled, callers get null instead of the set.
        if (CrashShieldHandler.isObjectCrashing(EventRecord.class)) {
            return null;
        }
        // Any failure is recorded with CrashShieldHandler instead of thrown, and null is returned, so
        // callers must handle null.
        try {
            return REGISTERED_EVENTS;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, EventRecord.class);
            return null;
        }
    }

    public final String getEventName() {
        // The check is per instance, so one disabled record still leaves the others readable.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null;
        }
        try {
            return this.eventName;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return null;
        }
    }
}
