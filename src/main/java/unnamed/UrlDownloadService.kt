/*
 * Declares one streaming GET request that fetches the response body at any given URL.
 */
package unnamed

import okhttp3.ResponseBody

interface UrlDownloadService {
   @HttpGet
   @StreamingBody
   fun fetchBody(@RequestUrl url: String): ResponseSource<ResponseBody>
}
