/*
 * Declares Retrofit endpoints that upload raw bytes as octet-stream bodies. They return the
 * created attachment or the updated profile, wrapped in RestResponse, and send extra metadata as
 * query parameters, not in the body.
 */
package com.brirelor.wakiex.data.service

import com.brirelor.wakiex.data.model.retrofit.RestResponse
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.domain.model.attachment.ImageContent
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageContent
import com.brirelor.wakiex.domain.model.users.profile.Profile
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface AttachmentService {

    /**
     * Both attachment uploads post to /attachment/create, and the defaulted type query tells the
     * server which content kind to build.
     */
    @Headers("Accept: application/json", "Content-Type: application/octet-stream")
    @POST("/attachment/create")
    fun uploadImage(@Body body: RequestBody, @Query("type") type: String = "image"): Observable<RestResponse<Attachment<ImageContent>>>

    /**
     * Duration and waveform travel as query values next to the voice_message type.
     */
    @Headers("Accept: application/json", "Content-Type: application/octet-stream")
    @POST("/attachment/create")
    fun uploadVoice(@Body body: RequestBody, @Query("duration") duration: Int, @Query("waveform") waveform: String, @Query("type") type: String = "voice_message"): Observable<RestResponse<Attachment<VoiceMessageContent>>>

    @Headers("Accept: application/json", "Content-Type: application/octet-stream")
    @POST("/avatar/upload")
    fun uploadProfileAvatar(@Body body: RequestBody): Observable<RestResponse<Profile>>
    /**
     * layerColor goes as a plain Int query value alongside the image bytes.
     */
    @Headers("Accept: application/json", "Content-Type: application/octet-stream")
    @POST("/background/upload")
    fun uploadProfileBackgroundImage(@Body body: RequestBody, @Query("layer_color") layerColor: Int): Observable<RestResponse<Profile>>
}
