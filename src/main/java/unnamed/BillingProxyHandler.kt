/*
 * Acts as the InvocationHandler of a reflection proxy, reacting to calls by their method names. A
 * successful onBillingSetupFinished sets the shared BillingState.connected flag and then runs
 * onSetupFinished. onBillingServiceDisconnected clears the flag. All work runs under
 * CrashShieldHandler: a handler or BillingState it has marked as crashing is skipped, and
 * throwables are handed to it instead of reaching the proxy's caller.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean

class BillingProxyHandler(
    private val onSetupFinished: Runnable
) : InvocationHandler {

    /**
     * Returns null on every path. Method names other than the two callbacks do nothing.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<Any>?): Any? {
        // Calls are ignored while this handler is among CrashShieldHandler's crashing objects.
        if (!CrashShieldHandler.isObjectCrashing(this)) {
            try {
                if (method.name == "onBillingSetupFinished") {
                    val resultObj = args?.getOrNull(0)
                    // BillingResult and its getResponseCode are looked up by name. If either is
                    // not found, nothing happens, so the flag is set and the callback run only
                    // when the response code is 0.
                    val resultClass = findClass("com.android.billingclient.api.BillingResult")
                    if (resultClass != null) {
                        val getCode = findMethod(resultClass, "getResponseCode")
                        if (getCode != null && invokeMethod(resultClass, resultObj, getCode) == 0) {
                            // a missing flag throws here and is reported by the catch below
                            val connected: AtomicBoolean? =
                                if (!CrashShieldHandler.isObjectCrashing(BillingState::class.java)) {
                                    try {
                                        // Read under its own crash guard, so a failure is recorded
                                        // against BillingState rather than this handler.
                                        BillingState.connected
                                    } catch (t: Throwable) {
                                        CrashShieldHandler.handleThrowable(t, BillingState::class.java)
                                        null
                                    }
                                } else {
                                    null
                                }
                            connected!!.set(true)
                            onSetupFinished.run()
                        }
                    }
                } else if (method.name.startsWith("onBillingServiceDisconnected")) {
                    val connected: AtomicBoolean? =
                        if (!CrashShieldHandler.isObjectCrashing(BillingState::class.java)) {
                            try {
                                BillingState.connected
                            } catch (t: Throwable) {
                                CrashShieldHandler.handleThrowable(t, BillingState::class.java)
                                null
                            }
                        } else {
                            null
                        }
                    connected!!.set(false)
                }
            } catch (t: Throwable) {
                // Reports the failure against this handler; later calls check
                // isObjectCrashing(this) first.
                CrashShieldHandler.handleThrowable(t, this)
                return null
            }
        }
        return null
    }
}
