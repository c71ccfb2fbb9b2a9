/*
 * Connectivity callback that marks the Connection for reconnect when a network is lost. When a
 * network is next available it logs and resets the session, unless a reconnect is already under
 * way, and then clears the mark.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkReconnectCallback extends ConnectivityManager.NetworkCallback {
    public final Connection connection;

    public NetworkReconnectCallback(Connection connection) {
        this.connection = connection;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        network.getClass();
        // A network that becomes available while no loss was recorded changes nothing.
        if (!this.connection.reconnectPending) {
            return;
        }
        LogLevel logLevel = LogConfig2.minLevel;
        LogLevel logLevel2 = LogLevel.INFO;
        // Logs only when INFO is at or above the configured minimum level.
        if (logLevel2.compareTo(LogConfig2.minLevel) >= 0) {
            LogWriter2.write(logLevel2, null, "network connection available, reconnecting");
        }
        Connection connection = this.connection;
        // While the status is RECONNECTING the session is not reset, so a reconnect in progress is
        // not restarted. reconnectPending is cleared in both cases.
        if (connection.getStatus() != ConnectionState.RECONNECTING) {
            connection.session.reset();
        }
        this.connection.reconnectPending = false;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        network.getClass();
        this.connection.reconnectPending = true;
    }
}
