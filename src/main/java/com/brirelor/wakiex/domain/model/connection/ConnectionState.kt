/*
 * Names the three states a connection can take: connecting, connected or disconnected.
 */
package com.brirelor.wakiex.domain.model.connection

enum class ConnectionState {
    CONNECTING, CONNECTED, DISCONNECTED
}
