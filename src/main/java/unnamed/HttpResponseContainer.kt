/*
 * Pairs a response object with the TypeInfo it is expected to match.
 */
package unnamed

data class HttpResponseContainer(
    val expectedType: TypeInfo,
    val response: Any
)
