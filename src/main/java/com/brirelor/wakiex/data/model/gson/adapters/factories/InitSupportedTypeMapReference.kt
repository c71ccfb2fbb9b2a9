/*
 * Exposes a RequestAdapterFactory's initSupportedTypeMap as a zero-argument function that returns
 * the map from ApiAction to TypeToken. The method name and JVM signature go to
 * FunctionReferenceImpl for reflective lookup.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.ApiAction
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 *  Bound reference to [RequestAdapterFactory.initSupportedTypeMap], which maps API actions to their type tokens.
 */
internal class InitSupportedTypeMapReference(
    receiver: Any?
) : FunctionReferenceImpl(
    0,
    receiver,
    RequestAdapterFactory::class.java,
    "initSupportedTypeMap",
    "initSupportedTypeMap()Ljava/util/Map;",
    0
), Function0<Map<ApiAction, TypeToken<*>>> {

    override fun invoke(): Map<ApiAction, TypeToken<*>> {
        // The bound receiver is cast on each call, so a receiver that is not a
        // RequestAdapterFactory fails here rather than at construction.
        return (receiver as RequestAdapterFactory).initSupportedTypeMap()
    }
}
