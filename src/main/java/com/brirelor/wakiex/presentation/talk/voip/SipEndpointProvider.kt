/*
 * Creates one SipEndpoint and one started worker handler thread per provider, each only on first
 * access.
 */
package com.brirelor.wakiex.presentation.talk.voip

import android.os.Handler
import android.os.HandlerThread

class SipEndpointProvider(private val clockRate: Int) {

    /**
     * If the constructor throws, lazy caches nothing, so the next access tries again.
     */
    val endpoint: SipEndpoint by lazy { SipEndpoint(clockRate) }

    val workerHandler: Handler by lazy {
        val workerThread = HandlerThread("pjsip_worker").apply { start() }
        Handler(workerThread.looper)
    }
}
