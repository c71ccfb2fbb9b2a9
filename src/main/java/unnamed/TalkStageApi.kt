/*
 * Declares a Retrofit form-encoded POST that sends a content type, content id and stage, returning
 * an RxJava Observable of a body-less RestResponse.
 */
package unnamed

import com.brirelor.wakiex.data.model.retrofit.RestResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface TalkStageApi {

    @FormUrlEncoded
    @POST("/api/talk/update_stage")
    fun updateStage(@Field("content_type") contentType: String,
                    @Field("content_id") contentId: String,
                    @Field("stage") stage: String): Observable<RestResponse<Void>>
}
