/*
 * Parcelable record of an authentication URI, a redirect URI and a state string, with its Parcel
 * code generated by @Parcelize.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthenticationAttempt(
        val authenticationUri: String,
        val redirectUri: String,
        val state: String
) : Parcelable
