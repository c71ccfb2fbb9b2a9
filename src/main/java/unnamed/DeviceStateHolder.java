/*
 * Groups the system services and mutable state tied to one SipVoipCall host. The services and the
 * enabled flag are fixed at construction. The item list starts empty, and the disposable starts as
 * an IdleTask that callers can replace later.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

public final class DeviceStateHolder
{
    public final SipVoipCall host;
    public final ConnectivityManager connectivityManager;
    public final TelephonyManager telephonyManager;
    public final WifiManager wifiManager;
    public final PowerManager powerManager;
    public final boolean enabled;
    public final ArrayList items;
    public int stateG;
    public int stateH;
    public int stateI;
    public int stateJ;
    public int stateK;
    /**
     * Non-final so another task can be swapped in; it starts as an IdleTask rather than null, so
     * it is set right after construction.
     */
    public DisposableTask disposable;

    public DeviceStateHolder(SipVoipCall host, ConnectivityManager connectivityManager, TelephonyManager telephonyManager, WifiManager wifiManager, PowerManager powerManager, boolean enabled) {
        this.host = host;
        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
        this.wifiManager = wifiManager;
        this.powerManager = powerManager;
        this.enabled = enabled;
        this.items = new ArrayList<>();
        this.disposable = new IdleTask();
    }
}
