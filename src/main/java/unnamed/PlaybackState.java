/*
 * Three playback states, with one shared ConverterDispatcher held as DEFAULT_MAPPER.
 */
package unnamed;

public enum PlaybackState {
    ACTIVE,
    PAUSED,
    UNKNOWN;

    public static final ConverterDispatcher DEFAULT_MAPPER = new ConverterDispatcher(15);
}
