/*
 * Lists request kinds, with REQUEST_NOT_SET meaning that no request kind is set.
 */
package unnamed;

public enum RtcRequestType {
    TRICKLE,
    ADD_TRACK,
    MUTE,
    UPDATE_METADATA,
    UPDATE_AUDIO_TRACK,
    UPDATE_VIDEO_TRACK,
    REQUEST_NOT_SET
}
