/*
 * Acts as a java.lang.reflect.InvocationHandler in one of two modes, fixed by the constructor
 * used. In kind 0 it handles onPurchaseHistoryResponse calls arriving through a dynamic proxy: it
 * reads each purchase record's JSON by reflection, stores it per productId in the purchase or
 * subscription details map, then runs the callback at once or passes it with the collected ids
 * into a BillingRunnable. In kind 1 it turns calls on a service interface into HTTP calls, parsing
 * each Method once into a cached ServiceMethod. The billing path checks
 * CrashShield.crashingObjects before work and reports caught Throwables to
 * CrashShield.handleThrowable.
 */
package unnamed

import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import org.json.JSONObject

class PurchaseHistoryHandler : InvocationHandler {

    /**
     * These fields change meaning with kind: in kind 1, callback holds the service interface Class
     * and productType holds an empty array that stands in for a null argument list.
     */
    val target: Any
    val productType: Serializable
    val callback: Any
    val kind: Int

    constructor(target: BillingClientWrapper, productType: ProductType, callback: Runnable) {
        kind = 0
        this.target = target
        this.productType = productType
        this.callback = callback
    }

    constructor(target: RetrofitClient, callback: Class<*>) {
        kind = 1
        this.target = target
        this.callback = callback
        productType = arrayOfNulls<Any>(0) as Serializable
    }

    fun handlePurchaseHistoryResponse(proxy: Any, method: Method, args: Array<out Any?>?) {
        val callback = callback as Runnable
        val productType = productType as ProductType
        val target = target as BillingClientWrapper
        if (CrashShield.crashingObjects.contains(this)) {
            return
        }
        try {
            if (method.name != "onPurchaseHistoryResponse") {
                return
            }

            // When args is null or its second element is not a List, the method returns without
            // running the callback.
            val purchases = if (args != null) ArrayHelpers.getOrNull(1, args) else null
            if (purchases !is List<*>) {
                return
            }
            val canonicalName = ArrayList<String>()

            for (purchase in purchases) {
                try {
                    // Reads of the wrapper's reflection members are guarded by the crash shield.
                    val recordClass: Class<*>? =
                        if (!CrashShield.crashingObjects.contains(BillingClientWrapper::class.java)) {
                            try {
                                target.purchaseHistoryRecordClass
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(BillingClientWrapper::class.java, e)
                                null
                            }
                        } else {
                            null
                        }
                    val jsonMethod: Method? =
                        if (!CrashShield.crashingObjects.contains(BillingClientWrapper::class.java)) {
                            try {
                                target.originalJsonMethod
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(BillingClientWrapper::class.java, e)
                                null
                            }
                        } else {
                            null
                        }
                    val jSONString = ReflectionHelpers.invokeMethod(recordClass, purchase, jsonMethod)
                    val string2 = jSONString as? String ?: continue

                    // Example: two records with JSON {"productId":"a"} and {} yield the id list
                    // [a], because the second has no productId; a parse error on any record is
                    // dropped by the per-record catch.
                    val obj2 = JSONObject(string2)
                    if (!obj2.has("productId")) continue
                    val string3: String = obj2.getString("productId")
                    canonicalName.add(string3)
                    // Any product type other than INAPP goes to the subscription map.
                    if (productType !== ProductType.INAPP) {
                        BillingClientCompanion.getSubscriptionDetailsMap().put(string3, obj2)
                    } else {
                        BillingClientCompanion.getPurchaseDetailsMap().put(string3, obj2)
                    }
                } catch (ignored: Exception) {
                }
            }

            // With no ids collected, the callback runs right away and no request is made.
            // Otherwise the callback goes to the BillingRunnable with the ids. If the wrapper
            // class or target is shielded, neither happens.
            if (canonicalName.isEmpty()) {
                callback.run()
                return
            }
            if (CrashShield.crashingObjects.contains(BillingClientWrapper::class.java)) {
                return
            }
            try {
                if (CrashShield.crashingObjects.contains(target)) {
                    return
                }
                try {
                    target.executeServiceRequest(BillingRunnable(target, callback, productType, canonicalName, 1))
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(target, e)
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(BillingClientWrapper::class.java, e)
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
        }
    }

    override operator fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        return when (this.kind) {
            0 -> {
                val contains = CrashShield.crashingObjects.contains(this)
                var unit: Unit? = null
                if (!contains) {
                    try {
                        handlePurchaseHistoryResponse(proxy, method, args)
                        unit = Unit
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(this, e)
                    }
                }
                unit
            }
            else -> {
                val serviceClass = this.callback as Class<*>
                // equals, hashCode and toString declared by Object are answered by the handler
                // itself rather than sent as requests.
                if (method.declaringClass == Any::class.java) {
                    return method.invoke(this, *(args ?: emptyArray()))
                }

                val callArgs = args ?: (productType as Array<out Any?>)
                val platform = PlatformProvider.platform
                // Default interface methods run their own body through the platform instead of
                // becoming HTTP calls.
                if (!platform.isDefaultMethod(method)) {
                    val registry = target as RetrofitClient
                    var serviceMethod: ServiceMethod? = null
                    // Service methods are parsed once; concurrent callers wait on the placeholder lock.
                    while (serviceMethod == null) {
                        var cached = registry.serviceMethodCache.get(method)
                        if (cached is ServiceMethod) {
                            serviceMethod = cached
                        } else {
                            if (cached == null) {
                                val lock = Any()
                                synchronized(lock) {
                                    // The cache maps a Method either to a parsed ServiceMethod or
                                    // to the bare lock of a thread still parsing it. putIfAbsent
                                    // returning null means this thread installed its lock and must
                                    // do the parse.
                                    cached = registry.serviceMethodCache.putIfAbsent(method, lock)
                                    if (cached == null) {
                                        val created = try {
                                            ServiceMethod.parseAnnotations(registry, serviceClass, method)
                                        } catch (e: Throwable) {
                                            // The placeholder is removed on failure, so later
                                            // calls retry the parse instead of waiting on a lock
                                            // that is never replaced.
                                            registry.serviceMethodCache.remove(method)
                                            throw e
                                        }
                                        registry.serviceMethodCache.put(method, created)
                                        serviceMethod = created
                                    }
                                }
                            }
                            if (serviceMethod == null) {
                                val monitor = cached!!
                                // Entering the other thread's lock blocks until that parse
                                // finishes. If that parse failed, the read yields null and the
                                // loop starts over.
                                synchronized(monitor) {
                                    serviceMethod = registry.serviceMethodCache.get(method) as ServiceMethod?
                                }
                            }
                        }
                    }
                    val httpMethod = serviceMethod as HttpServiceMethod
                    // Each call gets a fresh HttpCall built from the method's request factory,
                    // call factory and response converter; the adapter decides what the proxy call
                    // returns.
                    return httpMethod.adapt(
                        HttpCall(httpMethod.requestFactory, proxy, callArgs, httpMethod.callFactory, httpMethod.responseConverter),
                        callArgs
                    )
                }

                platform.invokeDefaultMethod(serviceClass, proxy, method, callArgs)
            }
        }
    }
}
