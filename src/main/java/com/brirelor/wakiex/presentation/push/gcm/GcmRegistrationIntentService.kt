/*
 * Obtains a GCM registration token for the sender id stored in resources and hands it to
 * UpdatePushTokenUseCase. The outcome is recorded in AppPreferences.wasGcmTokenSentToServer, and a
 * local "GcmRegistrationComplete" broadcast is sent. Work runs in onHandleIntent on the
 * IntentService worker thread, so the blocking token request does not touch the main thread.
 */
package com.brirelor.wakiex.presentation.push.gcm

import android.app.IntentService
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.util.Log

import com.google.android.gms.iid.InstanceID
import com.brirelor.android.R
import com.brirelor.wakiex.domain.interactor.users.UpdatePushTokenUseCase
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import javax.inject.Inject

import timber.log.Timber

class GcmRegistrationIntentService : IntentService(TAG) {

    @Inject internal lateinit var appPreferences: AppPreferences
    @Inject lateinit var updatePushTokenUseCase: UpdatePushTokenUseCase

    override fun onCreate() {
        super.onCreate()
        (applicationContext as App).component.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        try {
            val instanceID = InstanceID.getInstance(this)
            // getToken blocks on the network; any exception it throws takes the failure path with
            // a false flag.
            val token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null)
            Timber.tag(TAG).i("GCM Registration Token: " + token)

            sendRegistrationToServer(token)
        } catch (e: Exception) {
            Log.d(TAG, "Failed to complete token refresh", e)
            onGcmRegistrationComplete(false)
        }

    }

    /**
     * Sends the GCM registration token to the server.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String) {
        updatePushTokenUseCase.init(token)
        // On success the flag is written and then written again by
        // onGcmRegistrationComplete(true); on error, the false path runs.
        updatePushTokenUseCase.executeBy(
                onNext = {
                    appPreferences.wasGcmTokenSentToServer = true
                    onGcmRegistrationComplete(true)
                },
                onError = {
                    onGcmRegistrationComplete(false)
                })
    }

    /**
     * Both success and failure end here. The broadcast has no extras, so receivers learn the
     * outcome only by reading wasGcmTokenSentToServer, which is written before the broadcast.
     */
    private fun onGcmRegistrationComplete(success: Boolean) {
        appPreferences.wasGcmTokenSentToServer = success

        Intent("GcmRegistrationComplete").let {
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(it)
        }
    }

    companion object {
        private val TAG = "GcmRegIntentService"
    }
}
