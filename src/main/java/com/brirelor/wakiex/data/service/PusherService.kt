/*
 * Reports push delivery to the server as a form post. clientReceived may be null, and Retrofit
 * then leaves that field out of the form.
 */
package com.brirelor.wakiex.data.service

import com.brirelor.wakiex.data.model.retrofit.RestResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface PusherService {

    @POST("/push/delivered")
    @FormUrlEncoded
    fun pushDelivered(@Field("push_id") pushId: String, @Field("status") status: String, @Field("client_received") clientReceived: String?): Observable<RestResponse<Void>>
}
