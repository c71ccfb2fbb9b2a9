/*
 * Error broadcasts send these by ordinal, so their order is part of the contract.
 */
package com.brirelor.android.legacy.srv;

public enum PlaybackServiceError {
    Connection,
    Playback,
    InvalidPlayable
}
