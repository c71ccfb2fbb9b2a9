/*
 * Status values that ConnectivityStateObservable publishes as the connection changes.
 */
package com.brirelor.wakiex.presentation.foundation;

public enum ConnectivityState {
    CONNECTION_TIMEOUT,
    CONNECTING,
    JUST_CONNECTED,
    NORMAL
}
