package com.brirelor.wakiex.data.model

import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.retrofit.RestResponse
import unnamed.ApiError
import unnamed.ChatSession
import unnamed.Observable2

/**
 * If no RestResponse carrying an error is recovered, the original throwable is re-emitted, so the
 * stream still ends with an error.
 */
fun <T> Observable2<T>.onErrorMapToApiError(chatSession: ChatSession): Observable2<T> {
    // Resumes a failed stream with the API error read from the error response
    val errorMapper: (Throwable) -> Observable2<T> = { error ->
        val errorResponse: RestResponse<ApiError>? =
                chatSession.requestData(error, object : TypeToken<RestResponse<ApiError>>() {}.type)
        Observable2.error(errorResponse?.error ?: error)
    }
    return onErrorResumeNext(errorMapper)
}
