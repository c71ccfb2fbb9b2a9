/*
 * Value object with final fields for an event's timestamp, type, app info and device info, plus
 * optional log and rollouts data. Equality and hashing cover all six fields, matching log and
 * rollouts null-to-null and requiring the other references to be non-null. toBuilder copies the
 * fields into a new EventBuilder.
 */
package unnamed;

public final class Event extends BaseEvent {
    public final long timestamp;
    public final String type;
    public final AppInfo app;
    public final DeviceInfo device;
    public final LogData log;
    public final Rollouts rollouts;

    public Event(long timestamp, String type, AppInfo app, DeviceInfo device, LogData log, Rollouts rollouts) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
        this.rollouts = rollouts;
    }

    /**
     * Copies all six fields and also sets the builder's version to 1.
     */
    public final EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder();
        builder.timestamp = timestamp;
        builder.type = type;
        builder.app = app;
        builder.device = device;
        builder.log = log;
        builder.rollouts = rollouts;
        builder.version = 1;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        // type, app and device are compared with equals directly, so they must be non-null. log
        // and rollouts match when both are null.
        if (o == this) {
            return true;
        } else if (o instanceof BaseEvent) {
            Event other = (Event) (BaseEvent) o;
            if (timestamp == other.timestamp &&
                    type.equals(other.type) &&
                    app.equals(other.app) &&
                    device.equals(other.device)) {
                LogData log = this.log;
                LogData otherLog = other.log;
                if (log == null ? otherLog == null : log.equals(otherLog)) {
                    Rollouts rollouts = this.rollouts;
                    Rollouts otherRollouts = other.rollouts;
                    if (rollouts == null ? otherRollouts == null : rollouts.equals(otherRollouts)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long timestamp = this.timestamp;
        // Example: timestamp 0x100000002 folds through (int)(t ^ (t >>> 32)) to 3, and 1000003 ^ 3
        // gives 1000000 before the type hash is mixed in. A null log or null rollouts contributes
        // 0.
        int result = 1000003;
        result = result ^ (int) (timestamp ^ timestamp >>> 32);
        result = result * 1000003 ^ type.hashCode();
        result = result * 1000003 ^ app.hashCode();
        result = result * 1000003 ^ device.hashCode();
        LogData log = this.log;
        result = result * 1000003 ^ (log == null ? 0 : log.hashCode());
        Rollouts rollouts = this.rollouts;
        result = result * 1000003 ^ (rollouts != null ? rollouts.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "Event{timestamp=" + timestamp + ", type=" + type + ", app=" + app + ", device=" + device + ", log=" + log + ", rollouts=" + rollouts + "}";
    }
}
