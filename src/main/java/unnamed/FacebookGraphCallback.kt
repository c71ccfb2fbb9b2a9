/*
 * Implements three unrelated graph-response handlers in one class, picking one by kind and casting
 * the four untyped constructor args to the types that branch expects. Kind 0 reads a "data" array
 * of permission/status objects into granted, declined and expired sets and raises a flag once data
 * has arrived. Kind 1 hands the response to RequestDispatcher unless DisabledFeatureRegistry
 * already lists that class, and reports any throwable to the registry. Other kinds finish a login
 * on a LoginFragment: they report errors, read the user's id, name and permissions, cancel the
 * fragment's pending request, and then complete at once or ask for confirmation first.
 */
package unnamed

import android.app.AlertDialog
import android.util.Log
import com.brirelor.android.R
import java.util.Arrays
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

class FacebookGraphCallback(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val kind: Int
) : GraphCallback {

    // kind 0 sorts permissions by status, 1 forwards the response, anything else finishes the login
    override fun execute(response: GraphResponse) {
        when (kind) {
            0 -> {
                // The args must arrive in this order and with these types; a mismatch throws
                // ClassCastException at the cast.
                val flag = arg1 as AtomicBoolean
                val granted = arg2 as HashSet<String>
                val declined = arg3 as HashSet<String>
                val expired = arg4 as HashSet<String>
                // A missing body or "data" array returns before the flag is set, so the flag being
                // true means a data array was present, even an empty one.
                val responseObject: JSONObject = response.responseObject ?: return
                val array = responseObject.optJSONArray("data") ?: return
                flag.set(true)
                val length = array.length()
                for (i in 0 until length) {
                    // Entries that are not JSON objects are skipped.
                    val obj: JSONObject = array.optJSONObject(i) ?: continue
                    val permission = obj.optString("permission")
                    val status = obj.optString("status")
                    // Entries whose permission or status is empty are ignored entirely.
                    if (!ViewUtils.isNullOrEmpty(permission) && !ViewUtils.isNullOrEmpty(status)) {
                        // Locale.US keeps the lowercasing independent of the device locale, so
                        // "GRANTED" still matches "granted".
                        val lowerStatus = status.lowercase(Locale.US)
                        when (lowerStatus) {
                            "declined" -> declined.add(permission)
                            "granted" -> granted.add(permission)
                            "expired" -> expired.add(permission)
                            else -> Log.w("AccessTokenManager", "Unexpected status: " + lowerStatus)
                        }
                    }
                }
            }
            1 -> {
                val context = arg1 as LoginTargetApp
                val request = arg2 as GraphRequest
                val callback = arg3 as RequestCallbackHolder
                val reader = arg4 as JsonStreamReader
                // Once a throwable from RequestDispatcher has been recorded, later responses for
                // this kind are dropped silently.
                if (!DisabledFeatureRegistry.crashedClasses.contains(RequestDispatcher::class.java)) {
                    try {
                        RequestDispatcher.process(context, request, response, callback, reader)
                    } catch (e1: Throwable) {
                        DisabledFeatureRegistry.handleThrowable(RequestDispatcher::class.java, e1)
                    }
                }
            }
            else -> {
                val fragment = arg1 as LoginFragment
                val userId = arg2 as String
                val date1 = arg3 as Date?
                val date2 = arg4 as Date?
                if (!fragment.completed.get()) {
                    val error = response.error
                    if (error != null) {
                        val exception = error.exception
                        // An error without an exception is still reported, wrapped in a new
                        // ReportableException.
                        fragment.onError(exception ?: ReportableException())
                    } else {
                        // A missing body becomes an empty object, so the getString calls below
                        // throw JSONException and end up in onError.
                        val body: JSONObject = response.jsonObject ?: JSONObject()
                        val graphId: String
                        val permissions: TransportRequest
                        val userName: String
                        try {
                            graphId = body.getString("id")
                            permissions = ClubMembershipCompanion.fromJson(body)
                            userName = body.getString("name")
                        } catch (e1: JSONException) {
                            fragment.onError(ReportableException(e1))
                            // Returning here keeps a partly parsed user from reaching completion.
                            return
                        }
                        val pending = fragment.pendingRequest
                        if (pending != null) {
                            // The pending request is cancelled before either completion path.
                            FutureHelper.cancel(pending.future)
                        }
                        val appSettings = SessionHelper.getAppSettings(AppContexts.getApplicationId())
                        // Confirmation is asked only when app settings exist, include
                        // RequireConfirm, and no confirmation has been shown yet; in every other
                        // case login completes directly.
                        if (appSettings?.options?.contains(LoginOption.RequireConfirm) == true && !fragment.confirmationShown) {
                            // The flag is set before the dialog opens, so another response cannot
                            // open a second dialog.
                            fragment.confirmationShown = true
                            val confirmTitle = fragment.resources.getString(R.string.com_facebook_smart_login_confirmation_title)
                            val continueAsFormat = fragment.resources.getString(R.string.com_facebook_smart_login_confirmation_continue_as)
                            val cancelText = fragment.resources.getString(R.string.com_facebook_smart_login_confirmation_cancel)
                            // The "continue as" format string receives the user name as its only
                            // argument.
                            val continueAsText = String.format(continueAsFormat, *Arrays.copyOf(arrayOf<Any>(userName), 1))
                            val builder = AlertDialog.Builder(fragment.context)
                            // The negative button carries the "continue as" text and the listener
                            // that completes login, while the positive button carries the cancel
                            // text.
                            builder.setMessage(confirmTitle).setCancelable(true)
                                .setNegativeButton(continueAsText, ScheduleConfirmListener(fragment, graphId, permissions, userId, date1, date2))
                                .setPositiveButton(cancelText, DialogClickListener2(2, fragment))
                            builder.create().show()
                        } else {
                            fragment.completeLogin(graphId, permissions, userId, date1, date2)
                        }
                    }
                }
            }
        }
    }
}
