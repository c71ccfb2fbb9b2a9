/*
 * Declares one call that takes a URL and yields its String result through an AsyncResult.
 */
package unnamed

interface RemoteTextApi {

    @ApiCall
    fun getText(@Url url: String): AsyncResult<String>

}
