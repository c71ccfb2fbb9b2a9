/*
 * Retrofit form-encoded POST to /push/delivered that sends push_id, status and client_received,
 * and returns an Rx Observable of RestResponse typed with Void.
 */
package unnamed

import rx.Observable
import com.brirelor.wakiex.data.model.retrofit.RestResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PushDeliveryApi {

    @FormUrlEncoded
    @POST("/push/delivered")
    fun markPushDelivered(
            @Field("push_id") pushId: String,
            @Field("status") status: String,
            @Field("client_received") clientReceivedMillis: String
    ): Observable<RestResponse<Void>>
}
