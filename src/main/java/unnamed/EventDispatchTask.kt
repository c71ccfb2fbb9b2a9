/*
 * Runs one of several deferred jobs from a single Runnable, casting the four untyped slots
 * (target, argument, callback, extra) to whatever the branch chosen by taskType expects. Branch 0
 * looks up a transport backend by name, stores a decorated event, schedules it, and reports the
 * result through an ErrorHandler. Branches 1 and 2 call a billing client's query method by
 * reflection, passing a dynamic proxy as the listener; CrashShieldHandler guards both. Branch 3
 * writes screen data to an analytics sink, branch 4 classifies a view click, and any other value
 * passes the slots to AFj1sSDK.b.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.content.Context
import com.appsflyer.internal.AFd1zSDK
import com.appsflyer.internal.AFj1sSDK
import java.lang.reflect.Proxy
import java.util.Locale
import org.json.JSONObject

// Runs one of several deferred tasks, selected by taskType
class EventDispatchTask(@JvmField val target: Any, @JvmField val argument: Any, @JvmField val callback: Any, @JvmField val extra: Any, @JvmField val taskType: Int) : Runnable {
    /**
     * Every branch casts its slots with `as` before any try block. A taskType that does not match
     * the slot contents throws ClassCastException straight out of run; it never reaches onFailure
     * or CrashShieldHandler.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val executionContext = target as ExecutionContext
                val transportContext = argument as TransportContext
                val backendName = transportContext.backendName
                val onFailure = callback as ErrorHandler
                val execCallbacks = extra as ViewCallbacks

                // A local function lets an unregistered backend report its failure and return
                // early. The outer catch then does not see that failure and report it a second
                // time.
                fun invoke() {
                    // The `return` inside run exits invoke, not the lambda. So a missing backend
                    // produces exactly one warning and one IllegalArgumentException sent to
                    // onFailure, and nothing is stored.
                    val backend = executionContext.clock.get(backendName) ?: run {
                        val msg = "Transport backend '$backendName' is not registered"
                        ExecutionContext.LOGGER.warning(msg)
                        onFailure.onFailure(IllegalArgumentException(msg))
                        return
                    }

                    val event = (backend as DecoratingBackend).decorate(execCallbacks)
                    // persist and schedule run in one runCriticalSection block, persist first.
                    // Scheduling therefore only happens after the event has been written without
                    // throwing.
                    executionContext.outputStore.runCriticalSection {
                        executionContext.windowManager.persist(transportContext, event)
                        executionContext.requestScheduler.schedule(transportContext, 1)
                    }
                    // A null argument is how this path reports completion. The catch below passes
                    // the actual exception instead.
                    onFailure.onFailure(null)
                }

                try {
                    invoke()
                } catch (e: Exception) {
                    // Any Exception from decorate, persist or schedule is logged with its message
                    // only, then handed to onFailure.
                    ExecutionContext.LOGGER.warning("Error scheduling event ${e.message}")
                    onFailure.onFailure(e)
                }
            }
            1 -> {
                val billingState = target as BillingState
                val transaction = argument as Runnable
                val repository = callback as ProductType
                val skuDetails = extra as ArrayList<*>
                // Classes flagged as crashing are skipped
                if (!CrashShieldHandler.isObjectCrashing(BillingState::class.java)) {
                    // Any Throwable, reflection errors included, goes to
                    // CrashShieldHandler.handleThrowable instead of propagating.
                    try {
                        // The proxy implements billingState.interfaceClass and is loaded by that
                        // interface's class loader. Every call on it goes to BillingProxyHandler,
                        // which receives the transaction Runnable directly and the mode value 0.
                        val proxy = Proxy.newProxyInstance(
                            billingState.interfaceClass.classLoader,
                            arrayOf(billingState.interfaceClass),
                            BillingProxyHandler(billingState, transaction, 0)
                        )
                        // The query receives two arguments as varargs: the params built from
                        // repository and skuDetails, then the proxy.
                        val args = arrayOf<Any?>(billingState.converter.buildParams(repository, skuDetails), proxy)
                        ReflectionUtils.invokeMethod(billingState.billingClientClass, billingState.billingClient(), billingState.queryMethod, *args)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, BillingState::class.java)
                    }
                }
            }
            2 -> {
                val legacyBillingState = target as LegacyBillingState
                val transaction = argument as Runnable
                val repository = callback as ProductType
                val skuDetails = extra as ArrayList<*>
                // This is the same guard as branch 1, but the crash flag and the handler are keyed
                // on LegacyBillingState.
                if (!CrashShieldHandler.isObjectCrashing(LegacyBillingState::class.java)) {
                    try {
                        // Unlike branch 1, the transaction is wrapped in a one-element array, and
                        // the handler gets mode 1.
                        val proxy = Proxy.newProxyInstance(
                            legacyBillingState.proxyClass.classLoader,
                            arrayOf(legacyBillingState.proxyClass),
                            BillingProxyHandler(legacyBillingState, arrayOf<Any?>(transaction), 1)
                        )
                        val skuDetailsParams = legacyBillingState.buildParams(repository, skuDetails)
                        // buildParams can return null. In that case the query is skipped, the
                        // proxy is never passed anywhere, and the transaction cannot be reached
                        // through the handler.
                        if (skuDetailsParams != null) {
                            ReflectionUtils.invokeMethod(legacyBillingState.billingClientClass, legacyBillingState.billingClient(), legacyBillingState.queryMethod, skuDetailsParams, proxy)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, LegacyBillingState::class.java)
                    }
                }
            }
            3 -> {
                val builder = target as RequestBuilder
                val screenClass = argument as String
                val values = callback as Map<*, *>
                val names = extra as List<*>
                val analyticsSink = builder.sink
                val browserType = builder.valueReference
                // The three writes are independent and all keyed by screenClass. The reference is
                // written only when it is non-null, and the map and list only when they are
                // non-empty. An empty map and list with a null reference writes nothing.
                if (browserType.reference != null) {
                    analyticsSink.writeString(screenClass, browserType.reference)
                }
                if (values.isNotEmpty()) {
                    analyticsSink.writeMap(screenClass, values, false)
                }
                if (names.isNotEmpty()) {
                    analyticsSink.writeList(screenClass, names)
                }
            }
            4 -> {
                val params = target as JSONObject
                val accessToken = argument as String
                val state = callback as ViewClickTracker
                val destination = extra as String
                if (!CrashShieldHandler.isObjectCrashing(ViewClickTracker::class.java)) {
                    try {
                        // The inner catch silently drops any Exception, so only Errors reach
                        // CrashShieldHandler.
                        try {
                            // The resolved name is lowercased with the device's default locale, so
                            // the language string fed to feature extraction and text building can
                            // differ between locales.
                            val assets = LogLevelNames.resolveName(AppContexts.get())
                            val language = assets.lowercase(Locale.getDefault())
                            val tokens = LoginValidators.extractFeatures(language, params)
                            val deeplink = LoginValidators.buildText(accessToken, state.label, language)
                            // Classification runs only when feature extraction returned tokens.
                            // predict gets single-element arrays, and only the first prediction is
                            // used.
                            if (tokens != null) {
                                val predictions = FloatArrayClassifier.predict(2, arrayOf(tokens), arrayOf(deeplink))
                                if (predictions != null) {
                                    val prediction = predictions[0]
                                    EventNameMapper.addPrediction(destination, prediction)
                                    // Every prediction is recorded through addPrediction. Only
                                    // predictions other than "other" go on to
                                    // ClubMembershipCompanion.process.
                                    if (prediction != "other") {
                                        val processedIds = ViewClickTracker.processedIds
                                        ClubMembershipCompanion.process(prediction, accessToken, tokens)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ViewClickTracker::class.java)
                    }
                }
            }
            else -> AFj1sSDK.b(target as AFj1sSDK, argument as Context, callback as Runnable, extra as AFd1zSDK)
        }
    }
}
