/*
 * On each instance ID token refresh callback, starts GcmRegistrationIntentService through an
 * explicit intent and does nothing else.
 */
package com.brirelor.wakiex.presentation.push.gcm

import android.content.Intent

import com.google.android.gms.iid.InstanceIDListenerService

class GcmInstanceIDListenerService : InstanceIDListenerService() {

    companion object {
        private const val TAG = "MyInstanceIDLS"
    }

    override fun onTokenRefresh() {
        startService(Intent(this, GcmRegistrationIntentService::class.java))
    }

}
