/*
 * Builds VoipCallImpl instances for the VoipCall.Factory contract. It holds the Android system
 * services, the audio switch and the SIP endpoint provider once, and passes the same instances
 * into every call it creates.
 */
package com.brirelor.wakiex.presentation.talk.voip

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.telephony.TelephonyManager
import com.twilio.audioswitch.AudioSwitch

class VoipCallFactory(
        private val connectivityManager: ConnectivityManager,
        private val telephonyManager: TelephonyManager,
        private val wifiManager: WifiManager,
        private val powerManager: PowerManager,
        private val audioSwitch: AudioSwitch,
        private val sipEndpointProvider: SipEndpointProvider
) : VoipCall.Factory {

    /**
     * Each call returns a new VoipCallImpl, and the listener may be null.
     */
    override fun create(params: VoipCall.Params, listener: VoipCall.Listener?): VoipCall = VoipCallImpl(
            params,
            listener,
            connectivityManager,
            telephonyManager,
            wifiManager,
            powerManager,
            audioSwitch,
            sipEndpointProvider
    )
}
