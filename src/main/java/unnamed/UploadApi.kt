/*
 * Declares Retrofit upload endpoints that post a raw octet-stream body, accept JSON and return an
 * RxJava 1 Observable of RestResponse. Background and avatar uploads return the updated Profile,
 * and the club avatar upload returns the Club. The voice and image uploads both post to
 * /attachment/create. The type query value and the Attachment content type they expect tell them
 * apart, and extra metadata travels as query parameters because the body holds only bytes.
 */
package unnamed

import rx.Observable
import com.brirelor.wakiex.data.model.retrofit.RestResponse
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.domain.model.users.profile.Profile

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface UploadApi {

    /**
     * The overlay colour goes as the layer_color query parameter, next to the image bytes.
     */
    @Headers("Accept: application/json", "Content-Type: application/octet-stream")
    @POST("/background/upload")
    fun uploadBackground(
            @Body image: RequestBody,
            @Query("layer_color") overlayColor: Int
    ): Observable<RestResponse<Profile>>

    @Headers("Accept: application/json", "Content-Type: application/octet-stream")
    @POST("/avatar/upload")
    fun uploadAvatar(
            @Body image: RequestBody
    ): Observable<RestResponse<Profile>>

    /**
     * The club is picked by the id query parameter.
     */
    @Headers("Accept: application/json", "Content-Type: application/octet-stream")
    @POST("/club_avatar/upload")
    fun uploadClubAvatar(
            @Query("id") clubId: String,
            @Body image: RequestBody
    ): Observable<RestResponse<Club>>

    /**
     * Duration and waveform go as query parameters because the body carries only the audio bytes.
     */
    @Headers("Accept: application/json", "Content-Type: application/octet-stream")
    @POST("/attachment/create")
    fun uploadVoiceRecord(
            @Body audio: RequestBody,
            @Query("duration") duration: Int,
            @Query("waveform") waveform: String,
            @Query("type") type: String
    ): Observable<RestResponse<Attachment<AttachmentContent.VoiceRecord>>>

    @Headers("Accept: application/json", "Content-Type: application/octet-stream")
    @POST("/attachment/create")
    fun uploadImage(
            @Body image: RequestBody,
            @Query("type") type: String
    ): Observable<RestResponse<Attachment<AttachmentContent.Image>>>

}
