/*
 * downloadFile returns a streaming Call, so the body is not buffered in memory; the caller
 * executes it and must close the body. Templates arrive as parsed JSON.
 */
package com.brirelor.wakiex.data.service

import com.brirelor.wakiex.data.model.retrofit.RestResponse
import com.brirelor.wakiex.domain.model.pay.HtmlTemplatesData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import rx.Observable

interface RemoteFilesService {

    @GET
    @Streaming
    fun downloadFile(@Url url: String): Call<ResponseBody>

    @GET
    fun getHtmlTemplateSet(@Url url: String): Observable<RestResponse<HtmlTemplatesData>>

}
