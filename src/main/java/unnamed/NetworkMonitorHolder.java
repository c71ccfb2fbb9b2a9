/*
 * Keeps one shared WebRTC NetworkMonitor, created when this class is first loaded.
 */
package unnamed;

import livekit.org.webrtc.NetworkMonitor;

public abstract class NetworkMonitorHolder {
    public static final NetworkMonitor networkMonitor = new NetworkMonitor();
}
