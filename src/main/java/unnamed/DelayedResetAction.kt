/*
 * Runs one of two deferred call actions, chosen by kind. Kind 0 schedules the route manager's
 * runnable two seconds later and tears down the SIP stack, returning Unit. Any other kind builds a
 * DeviceStateHolder from the call's system services and its video flag.
 */
package unnamed

class DelayedResetAction(private val call: SipVoipCall, private val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
        val routeManager = (call).routeManager
        val handler = routeManager.handler
        handler.postDelayed(routeManager.runnable, 2000)

        (call).destroySipStack()
        return Unit
            }
            else -> {
        return DeviceStateHolder(
                (call),
                (call).connectivityManager,
                (call).telephonyManager,
                (call).wifiManager,
                (call).powerManager,
                (call).videoEnabled
        )
            }
        }
    }
}
