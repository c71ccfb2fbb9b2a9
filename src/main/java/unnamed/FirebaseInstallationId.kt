/*
 * Holds an installation id and its auth token; either may be null.
 */
package unnamed

public data class FirebaseInstallationId(
    @JvmField public val fid: String?,
    @JvmField public val authToken: String?
)
