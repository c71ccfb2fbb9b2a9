/*
 * Immutable value holding a start and end time, an active flag and the owning SessionOwner.
 */
package unnamed;

public final class TimedSession {
    public final long startTime;
    public final long endTime;
    public final boolean active;
    public final SessionOwner owner;

    public TimedSession(long startTime, long endTime, boolean active, SessionOwner owner) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.active = active;
        this.owner = owner;
    }
}
