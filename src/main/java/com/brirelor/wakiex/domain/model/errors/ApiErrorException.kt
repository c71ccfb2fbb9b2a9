/*
 * Wraps an ApiError in an unchecked exception whose message is the error's message; the companion
 * mirrors ApiError's network and timeout factories.
 */
package com.brirelor.wakiex.domain.model.errors

import com.google.gson.annotations.SerializedName

class ApiErrorException(@field:SerializedName("error") val apiError: ApiError) :
    RuntimeException(apiError.message) {

    companion object {

        @JvmStatic
        fun networkError(): ApiErrorException {
            return ApiErrorException(ApiError.networkError())
        }

        @JvmStatic
        fun timeoutError(): ApiErrorException {
            return ApiErrorException(ApiError.timeoutError())
        }
    }
}
