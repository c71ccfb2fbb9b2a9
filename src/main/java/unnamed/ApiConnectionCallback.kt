/*
 * Reconnects the Google API client of whichever activity `target` is, once a result arrives.
 * `kind` picks the activity type: 0 means `AuthActivity`, 1 means `NoAuthSignUpActivity`, and any
 * other value means `ProfileContactsActivity`. The result is cast to `Status` but not read
 * further.
 */
package unnamed

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.brirelor.wakiex.presentation.ui.activity.auth.AuthActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.NoAuthSignUpActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity

class ApiConnectionCallback(
    val target: BaseToolbarActivity,
    val kind: Int,
) : ResultCallback<Result> {

    override fun onResult(result: Result) {
        // A `kind` that does not match the real class of `target` makes the cast throw
        // `ClassCastException`, and so does a result that is not a `Status`.
        when (kind) {
            0 -> {
                result as Status
                val activity = target as AuthActivity<*, *>
                // The client is disconnected before it is connected, so each result leads to a
                // fresh connection attempt.
                activity.googleApiClient.disconnect()
                activity.googleApiClient.connect()
            }
            1 -> {
                result as Status
                val activity = target as NoAuthSignUpActivity
                activity.googleApiClient.disconnect()
                activity.googleApiClient.connect()
            }
            else -> {
                result as Status
                val activity = target as ProfileContactsActivity
                activity.googleApiClient.disconnect()
                activity.googleApiClient.connect()
            }
        }
    }
}
