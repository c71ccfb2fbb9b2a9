// Stand-in for the Sign in with Apple web-view library R8 merged into the app under `unnamed`
// (its configuration, result types, authentication attempt and web-view dialog). Sign-in services
// are not rebuilt here: the dialog reports a failure to its callback as soon as it is created and
// closes, so callers take their error path.
package unnamed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** The sign-in request: client id, redirect URI, scope and response mode. */
class AppleSignInParams(val clientId: String, val redirectUri: String, val scope: String, val responseMode: String)

/** What the dialog hands its callback. */
sealed class AuthResult

/** Sign-in closed without a token. */
object AuthResultSuccess : AuthResult()

/** Sign-in finished with Apple's codes. */
class AuthResultApple(val authorizationCode: String, val identityToken: String?) : AuthResult()

class AuthResultError(val error: Throwable) : AuthResult()

/** The authorize URL, its redirect URI and the random state sent with it. */
class AppleAuthAttempt(val authenticationUri: String, val redirectUri: String, val state: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authenticationUri)
        dest.writeString(redirectUri)
        dest.writeString(state)
    }

    companion object CREATOR : Parcelable.Creator<AppleAuthAttempt> {
        override fun createFromParcel(source: Parcel): AppleAuthAttempt =
            AppleAuthAttempt(source.readString()!!, source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<AppleAuthAttempt?> = arrayOfNulls(size)
    }
}

/** The web-view dialog: here it reports that sign-in is unavailable and closes. */
class AppleSignInDialogFragment : DialogFragment() {
    var callback: Function1<Any?, Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callback?.invoke(AuthResultError(UnsupportedOperationException("Sign in with Apple is not available")))
        dismissAllowingStateLoss()
    }
}

/** The library's entry point: shows the sign-in dialog, which hands its result to callback. */
fun showAppleSignIn(fm: FragmentManager, attributes: AppleSignInParams, callback: Function1<Any?, Unit>) {
    val dialog = AppleSignInDialogFragment()
    dialog.callback = callback
    dialog.show(fm, "AppleSignIn-1222-SignInWebViewDialogFragment")
}
