/*
 * Posts a talk's new stage as the form fields content_type, content_id and stage. The Void
 * response carries no payload, so only success or failure matters.
 */
package com.brirelor.wakiex.data.service

import com.brirelor.wakiex.data.model.retrofit.RestResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface RestApiService {

    @POST("/api/talk/update_stage")
    @FormUrlEncoded
    fun updateTalkStage(@Field("content_type") talkType: String,
                        @Field("content_id") talkId: String,
                        @Field("stage") stage: String): Observable<RestResponse<Void>>

}
