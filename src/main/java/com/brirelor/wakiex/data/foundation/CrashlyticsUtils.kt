/*
 * Wraps the Firebase Crashlytics singleton so crash reports carry the current user id, custom keys
 * for the latest screen and websocket actions, log lines and non-fatal exceptions. Each call
 * writes straight to the instance, and a later value for the same key replaces the earlier one.
 */
package com.brirelor.wakiex.data.foundation

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.domain.model.users.profile.Profile

object CrashlyticsUtils {

    fun updateUser(profile: Profile?) {
        // A null profile sets a fixed placeholder id, so the previous user's id is not left
        // attached to later reports.
        if (profile == null) {
            FirebaseCrashlytics.getInstance().setUserId("UNDEFINED")
        } else {
            FirebaseCrashlytics.getInstance().setUserId(profile.id)
        }
    }

    fun trackCurrentScreen(screenName: String) {
        trackParam("current_screen", screenName)
    }

    fun trackLastResponseAction(actionName: String) {
        trackParam("last_response_action", actionName)
    }

    fun trackLastReceivedEventAction(actionName: String) {
        trackParam("last_event_action", actionName)
    }

    fun trackLastTimedOutAction(actionName: String) {
        trackParam("last_timed_out_action", actionName)
    }

    private fun trackParam(paramName: String, paramValue: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(paramName, paramValue)
    }

    fun logTakeoffProfileValid(valid: Boolean) {
        FirebaseCrashlytics.getInstance().log("takeoff profile valid: $valid")
    }

    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    fun logException(ex: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(ex)
    }
}
