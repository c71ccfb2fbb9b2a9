/*
 * Adds an RxJava extension that swaps an HTTP failure for an ApiErrorException when the error body
 * parses as a RestResponse wrapping an ApiError; every other failure passes through unchanged.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.data.model.retrofit.RestResponse
import com.brirelor.wakiex.domain.model.errors.ApiError
import com.brirelor.wakiex.domain.model.errors.ApiErrorException
import retrofit2.HttpException
import rx.Observable

fun <T> Observable<T>.onErrorMapToApiError(gson: Gson): Observable<T> {
    // Resumes a failed stream with the API error read from the error response
    val errorMapper: (Throwable) -> Observable<T> = { error ->
        val errorResponse: RestResponse<ApiError>? = try {
            (error as? HttpException)?.response()?.errorBody()?.string()?.let {
                // The anonymous TypeToken subclass keeps the generic type RestResponse<ApiError>
                // at runtime, so Gson can build the nested content.
                gson.fromJson<RestResponse<ApiError>>(it, object : TypeToken<RestResponse<ApiError>>() {}.type)
            }
        } catch (e: Exception) {
            // A malformed or unreadable body gives null here, so the original error is rethrown
            // rather than a parse error.
            null
        }
        Observable.error(errorResponse?.content?.let { ApiErrorException(it) } ?: error)
    }
    return onErrorResumeNext(errorMapper)
}
