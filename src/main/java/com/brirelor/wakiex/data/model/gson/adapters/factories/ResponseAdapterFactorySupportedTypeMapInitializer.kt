/*
 * Wraps a ResponseAdapterFactory as a no-argument function that yields its map from ApiAction to
 * TypeToken.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.ApiAction

private class ResponseAdapterFactorySupportedTypeMapInitializer(private val factory: ResponseAdapterFactory) : () -> Map<ApiAction, TypeToken<*>> {
    /**
     * Delegates on every invocation, so nothing is cached here.
     */
    override fun invoke(): Map<ApiAction, TypeToken<*>> = factory.initSupportedTypeMap()
}
