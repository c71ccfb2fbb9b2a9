/*
 * Adds coroutines to RtcEngine. Two collect a listener flow into an RtcEngineCollector tagged 0 or
 * 1. runPingLoop sends pings every pingIntervalMs until cancelled.
 */
package unnamed

import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livekit.LivekitRtc.Ping
import livekit.LivekitRtc.SignalRequest

suspend fun RtcEngine.runSecondaryListener() {
    primaryListener.collect(RtcEngineCollector(this, 0))
}

suspend fun RtcEngine.runPrimaryListener() {
    fallbackListener.collect(RtcEngineCollector(this, 1))
}

suspend fun RtcEngine.runPingLoop() {
    delay(pingIntervalMs)
    while (true) {
        // Both messages carry the same millisecond timestamp. The PingReq also carries the last
        // rtt.
        val pingMs = Date().time
        send(SignalRequest.newBuilder().setPing(pingMs).build())
        val ping = Ping.newBuilder()
            .setRtt(rtt)
            .setTimestamp(pingMs)
            .build()
        send(SignalRequest.newBuilder().setPingReq(ping).build())
        // pingJob stays set after launch, so runPingJob is started once, not on every pass.
        if (pingJob == null) {
            pingJob = coroutineScope.launch { runPingJob(pingMs) }
        }
        delay(pingIntervalMs)
    }
}
