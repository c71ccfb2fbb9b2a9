/*
 * Wraps a pjsua2 call so that native call-state callbacks reach a listener as connected,
 * disconnected or failed, with a connect timeout and the audio routing the call needs. makeCall
 * starts a one-shot timer and then dials; a confirmed state cancels the timer and reports
 * onConnected, and a disconnected state reports onDisconnected after a connection or onFailed
 * before one. If the timer fires before connection, it marks the call timed out and hangs up, so
 * the later disconnect reports onFailed(true). The flags are volatile and are changed under this
 * object's lock, which the callbacks, the timer and the delayed media task all share. Once the
 * call is disconnected, getInfo and getStreamStat return null, so media work stops.
 */
package com.brirelor.wakiex.presentation.talk.voip

import android.os.Handler
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils
import java.util.concurrent.TimeUnit
import org.pjsip.pjsua2.Account
import org.pjsip.pjsua2.AudDevManager
import org.pjsip.pjsua2.AudioMedia
import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.OnCallMediaStateParam
import org.pjsip.pjsua2.OnCallStateParam
import org.pjsip.pjsua2.OnStreamDestroyedParam
import org.pjsip.pjsua2.StreamStat
import org.pjsip.pjsua2.pjmedia_type
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsua_call_media_status
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class SipCall(
        account: Account?,
        private val audDevManager: AudDevManager,
        private val timeout: Long,
        private val workerHandler: Handler,
        private var connectionListener: CallConnectionListener
): Call(account) {

    /**
     * Kept so that connecting or disconnecting can cancel a pending timeout.
     */
    private var timeoutSubscription: Subscription? = null
    /**
     * Set only when the timer fires before connection; after that a late confirmed state is
     * ignored and the failure is reported with timedOut true.
     */
    @Volatile private var timedOut: Boolean = false
    /**
     * Never cleared, so each SipCall sends at most one hangup.
     */
    @Volatile private var isHangingUp: Boolean = false
    @Volatile private var isDisconnected: Boolean = false
    @Volatile private var isConnected: Boolean = false
    @Volatile private var isMute: Boolean = false

    override fun onCallState(prm: OnCallStateParam) {
        try {
            // info goes through the getInfo override below, so once the call is disconnected this
            // callback returns here.
            val callInfo = info ?: return
            val state = callInfo.state
            // The state is read out before the native CallInfo is freed.
            callInfo.delete()
            Timber.tag("PJSIP").e("call state changed (new state = %s)", state)
            // Other states, such as calling or early, need no action.
            when (state) {
                pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED -> { // invite answered
                    onCallConnected()
                }

                pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED -> { // call ended
                    onCallDisconnected(false)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "onCallState: error while getting call info")
            // A failure to read the state counts as the end of the call, so the listener is still
            // told.
            onCallDisconnected(false)
        }

        prm.delete()
    }

    /**
     * A repeated disconnect is reported only once; force skips that check for the
     * session-terminated path in hangUp.
     */
    private fun onCallDisconnected(force: Boolean) {
        synchronized(this) {
            // Cancelled first so the timer cannot hang up a call that has already ended.
            timeoutSubscription?.unsubscribe()

            if (isDisconnected && !force) {
                return
            } else {
                isDisconnected = true
            }

            // For example, if the timer fired before an answer, isConnected is false and timedOut
            // is true, so the listener gets onFailed(true); an answered call that ends gets
            // onDisconnected.
            if (isConnected) {
                connectionListener.onDisconnected()
            } else {
                connectionListener.onFailed(timedOut)
            }
        }
    }

    private fun onCallConnected() {
        synchronized(this) {
            // A confirmed state that arrives after the timeout is dropped, because the hangup is
            // already under way.
            if (!timedOut) {
                timeoutSubscription?.unsubscribe()
                isConnected = true
                connectionListener.onConnected()
            }
        }
    }

    private fun startTimeoutTimer() {
        // interval with take(1) emits once, timeout seconds after subscription, so it works as a
        // one-shot delay delivered on the worker handler's looper.
        timeoutSubscription = Observable.interval(timeout, TimeUnit.SECONDS)
                .take(1)
                .observeOn(AndroidSchedulers.from(workerHandler.looper))
                .subscribe {
                    // Inside the lambda, this is the SipCall, so the timer shares one lock with
                    // the state callbacks. hangUp runs after that lock is released.
                    var shouldHangUp = false
                    synchronized(this) {
                        if (!isConnected) {
                            timedOut = true
                            CrashlyticsUtils.log("lostcall, call id = $id")
                            shouldHangUp = true
                        }
                    }
                    if (shouldHangUp) {
                        hangUp()
                    }
                }
    }

    override fun onCallMediaState(prm: OnCallMediaStateParam?) {
        // enable sound a second after the media state change, unless the call is already over
        workerHandler.postDelayed({
            // The check runs under the lock so it cannot interleave with onCallDisconnected
            // setting the flag.
            synchronized(this) {
                if (!isDisconnected) {
                    setSoundEnabled(true)
                }
            }
        }, 1000)
    }

    override fun makeCall(dstUri: String, prm: CallOpParam) {
        // The timer starts before dialing, so the time spent inside makeCall counts toward the
        // timeout.
        startTimeoutTimer()
        super.makeCall(dstUri, prm)
    }

    override fun getInfo(): CallInfo? {
        // Callers such as onCallState, setMute and setSoundEnabled treat null as nothing to do.
        return if (isDisconnected) null else super.getInfo()
    }

    override fun getStreamStat(streamId: Long): StreamStat? {
        return if (isDisconnected) null else super.getStreamStat(streamId)
    }

    fun hangUp() {
        // A negative id means there is no call to hang up.
        if (isHangingUp || isDisconnected || id < 0) {
            return
        }

        isHangingUp = true

        val prm = CallOpParam()
        // 603 is the SIP Decline status.
        prm.statusCode = 603

        try {
            super.hangup(prm)
        } catch (e: Exception) {
            Timber.e(e, "Failed to hangUp call")
            // The session is already over, so the end is reported now; force skips the duplicate
            // check.
            if (e.message != null && e.message!!.contains("PJSIP_ESESSIONTERMINATED")) {
                onCallDisconnected(true)
            }
        }

        prm.delete()
    }

    /**
     * Returns true only when the state changed and the capture level was set; the new state is
     * stored before info is read, so it stays even when this returns false later.
     */
    fun setMute(isMute: Boolean): Boolean {
        if (this.isMute == isMute) {
            return false
        }

        this.isMute = isMute

        val ci = try {
            info
        } catch (e: Exception) {
            Timber.e(e, "setMute: error while getting call info")
            return false
        } ?: return false

        val count = ci.media.size

        for (mi in 0 until count) {
            val m = getMedia(mi.toLong())
            val cmi = ci.media[mi]

            // Only active audio streams that have a media object are touched.
            if (cmi.type == pjmedia_type.PJMEDIA_TYPE_AUDIO && m != null && cmi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                try {
                    // The capture device's transmit level becomes 0 when muted and 1.5 otherwise.
                    audDevManager.captureDevMedia.adjustTxLevel(getActualLevel(true))
                } catch (e: Exception) {
                    Timber.e(e, "setMute: error while connecting audio media to sound device")
                    ci.delete()
                    return false
                }
            }
        }

        ci.delete()
        return true
    }

    private fun setSoundEnabled(enabled: Boolean) {
        val ci = try {
            info
        } catch (e: Exception) {
            Timber.e(e, "onCallMediaState: error while getting call info")
            return
        } ?: return

        val count = ci.media.size

        for (mi in 0 until count) {
            val m = getMedia(mi.toLong())
            val cmi = ci.media[mi]

            if (cmi.type == pjmedia_type.PJMEDIA_TYPE_AUDIO && m != null && cmi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                // The cast gives access to the transmit and level methods.
                val am = AudioMedia.typecastFromMedia(m)

                try {
                    // connect the call to sound device
                    if (enabled) {
                        // A failure here is only logged, so the streams are still connected.
                        try {
                            am.adjustTxLevel(getActualLevel(false))
                            am.adjustRxLevel(getActualLevel(false))
                        } catch (e: Exception) { Timber.e(e, "Error while adjusting levels") }

                        // The call's audio goes to the speaker, and the microphone goes to the
                        // call.
                        am.startTransmit(audDevManager.playbackDevMedia)
                        audDevManager.captureDevMedia.startTransmit(am)

                        audDevManager.captureDevMedia.adjustRxLevel(getActualLevel(false))
                        audDevManager.captureDevMedia.adjustTxLevel(getActualLevel(true))
                    } else {
                        am.stopTransmit(audDevManager.playbackDevMedia)
                        audDevManager.captureDevMedia.stopTransmit(am)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Error while connecting audio media to sound device")
                }
            }
        }

        ci.delete()
    }

    override fun onStreamDestroyed(prm: OnStreamDestroyedParam) {
        super.onStreamDestroyed(prm)

        Timber.tag("PJSIP").e("onStreamDestroyed")
    }

    private fun getActualLevel(forTx: Boolean): Float {
        // For example, when muted, transmit gets 0 while receive stays at 1.5.
        return if (forTx && isMute) {
            0F
        } else {
            1.5F
        }
    }

    /**
     * Called from onCallDisconnected or onCallConnected while the SipCall's lock is held.
     */
    interface CallConnectionListener {
        fun onConnected()
        fun onDisconnected()
        fun onFailed(timedOut: Boolean)
    }

    companion object {

    }
}
