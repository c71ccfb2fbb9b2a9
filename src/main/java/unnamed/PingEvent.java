/*
 * Adapter type that only hands its TrackListener to the TypeAdapterBase constructor.
 */
package unnamed;

public final class PingEvent extends TypeAdapterBase {

    public PingEvent(TrackListener adapter) {
        super(adapter);
    }
}
