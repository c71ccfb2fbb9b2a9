package com.brirelor.android.legacy.srv;

/**
 * Receivers get ordinal values, so reordering these constants changes the error codes they see.
 */
public enum PlaybackService$PLAYBACK_SERVICE_ERROR {
    Connection,
    Playback,
    InvalidPlayable
}
