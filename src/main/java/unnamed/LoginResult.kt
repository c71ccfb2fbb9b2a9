/*
 * Bundles a login's session config, an optional auth token, and the sets of recently granted and
 * recently denied permissions.
 */
package unnamed

import java.util.LinkedHashSet

data class LoginResult(
    val accessToken: AppSessionConfig,
    val authenticationToken: AuthToken?,
    val recentlyGrantedPermissions: LinkedHashSet<String>,
    val recentlyDeniedPermissions: LinkedHashSet<String>
)
