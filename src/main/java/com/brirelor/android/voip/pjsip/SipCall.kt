/*
 * Wraps a pjsua2 call with audio and optional two-way video, and turns pjsua callbacks into
 * SessionConnectionListener events and VideoState updates. makeCall arms a one-shot connect
 * timeout. onCallState sends CONFIRMED to onCallConnected and DISCONNECTED to onCallDisconnected,
 * which report the outcome once. Media changes are posted to workerHandler, where call audio is
 * wired to the sound device and the incoming video window is created. User actions (mute, video
 * mute, camera switch, hangup) and pjsua callbacks share the monitor on this and a set of volatile
 * flags, and most stop once isDisconnected, isHangingUp or a negative id is seen. Video state
 * changes go to CallSessionManager's main handler, and the video mute flag is sent to the partner
 * as a JSON SipMessage instant message.
 */
package com.brirelor.android.voip.pjsip

import android.os.Handler
import android.os.SystemClock
import android.util.Size
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.brirelor.android.voip.model.IncomingVideo
import com.brirelor.android.voip.model.OutgoingVideo
import com.brirelor.android.voip.model.VideoState
import java.util.concurrent.TimeUnit
import org.pjsip.pjsua2.Account
import org.pjsip.pjsua2.AudDevManager
import org.pjsip.pjsua2.AudioMedia
import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.CallMediaInfo
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.CallVidSetStreamParam
import org.pjsip.pjsua2.OnCallMediaEventParam
import org.pjsip.pjsua2.OnCallMediaStateParam
import org.pjsip.pjsua2.OnCallStateParam
import org.pjsip.pjsua2.OnInstantMessageParam
import org.pjsip.pjsua2.OnStreamDestroyedParam
import org.pjsip.pjsua2.SendInstantMessageParam
import org.pjsip.pjsua2.StreamStat
import org.pjsip.pjsua2.VidDevManager
import org.pjsip.pjsua2.pjmedia_event_type
import org.pjsip.pjsua2.pjmedia_type
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code
import org.pjsip.pjsua2.pjsua_call_media_status
import org.pjsip.pjsua2.pjsua_call_vid_strm_op
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import unnamed.CallSessionManager
import unnamed.ConnectionListener
import unnamed.Failures
import unnamed.HandlerTask
import unnamed.LogTag
import unnamed.SessionConnectionListener
import unnamed.SipCallDelayedAction
import unnamed.SipCallTimeout
import unnamed.SipMessage

/**
 * timeout is in seconds because the connect timer uses TimeUnit.SECONDS. workerHandler runs media,
 * video and messaging work, and its looper also receives the timeout. connectionListener is cast
 * to SessionConnectionListener wherever an event is reported.
 */
class SipCall(
    account: Account,
    private val isVideoEnabled: Boolean,
    private val gson: Gson,
    private val audDevManager: AudDevManager,
    private val vidDevManager: VidDevManager,
    private val timeout: Long,
    val workerHandler: Handler,
    private var connectionListener: ConnectionListener
) : Call(account) {

    /**
     * The cooldowns are milliseconds compared against SystemClock.elapsedRealtime differences. The
     * camera ids are passed as capDev to vidSetStream and SipVideoPreview. The levels are fed to
     * adjustTxLevel and adjustRxLevel, and a transmit level of 0 silences the microphone.
     */
    companion object {
        private const val HANGUP_COOLDOWN = 2000L
        private const val SWITCH_CAMERA_COOLDOWN = 1000L
        private const val LEVEL_RX_MAX = 1.5f
        private const val LEVEL_TX_MAX = 1.5f
        private const val LEVEL_MUTED = 0.0f
        private const val FRONT_CAMERA_ID = 1
        private const val BACK_CAMERA_ID = 2
    }

    /**
     * Both feeds are released through stopIncomingVideoFeed and stopPreviewVideoFeed, which delete
     * the object and null the field, so a second release does nothing.
     */
    private var videoWindow: SipVideoWindow? = null
    private var videoPreview: SipVideoPreview? = null
    private var incomingWindowId = -1
    /**
     * Kept so that onCallConnected and onCallDisconnected can cancel the pending timeout.
     */
    private var timeoutSubscription: Subscription? = null
    /**
     * Created on first use. Hangup, disconnect and video stop call cancelPendingWork, and
     * startTransmitVideo restarts its sendTask.
     */
    private val keyframeSender: SipCallTimeout by lazy { SipCallTimeout(this) }

    /**
     * The flags are volatile so the cooldown checks can read them without locking, while
     * check-then-act sequences take the monitor on this. isConnected is set on CONFIRMED. timedOut
     * is set by the timer, then blocks onCallConnected and is passed to onCallFailed.
     */
    @Volatile private var isConnected: Boolean = false
    @Volatile var isDisconnected: Boolean = false
    @Volatile private var timedOut: Boolean = false
    /**
     * Raised by endCall and reset only there, once HANGUP_COOLDOWN has passed. Together with
     * isDisconnected it gates almost every operation in the class.
     */
    @Volatile var isHangingUp: Boolean = false
    @Volatile var isFrontCamera: Boolean = true
    /**
     * Starts true, so nothing is sent until startTransmitVideo succeeds.
     */
    @Volatile var isVideoMuted: Boolean = true
    @Volatile private var videoState: VideoState = VideoState.Disabled
    @Volatile private var isAudioMuted: Boolean = false
    @Volatile private var lastHangupClickedTime: Long = 0L
    @Volatile private var lastCameraSwitchedTime: Long = 0L
    /**
     * Claimed under the lock by start, stop and camera switch, and cleared in their finally
     * blocks, so only one of these video changes runs at a time.
     */
    @Volatile var changingTransmitingInProgress: Boolean = false

    /** Tags the next log line with the PJSIP tag on every tree and returns the logger. */
    private fun pjSipLog(): Timber.Tree {
        return Timber.tag(LogTag.PjSip.tag)
    }

    /**
     * Emits once, on interval's first tick after timeout seconds, cut short by take(1). For
     * timeout 30 it fires at 30 s on the worker looper. If CONFIRMED has not arrived by then, it
     * marks the call timedOut and ends it, so the resulting disconnect is reported as
     * onCallFailed(true).
     */
    private fun startTimeoutTimer() {
        val stream =
            Observable.interval(timeout, timeout, TimeUnit.SECONDS, Schedulers.computation())
                .take(1)
        val looper = workerHandler.looper
        if (looper != null) {
            timeoutSubscription = stream.observeOn(AndroidSchedulers.from(looper)).subscribe { _ ->
                synchronized(this) {
                    if (!isConnected) {
                        timedOut = true
                        FirebaseCrashlytics
                            .getInstance()
                            .log("lostcall, call id = $id")
                        endCall()
                    }
                }
            }
            return
        }
        // A handler without a looper is reported through Failures.fail, and no timer is started.
        Failures.fail("looper == null")
    }

    override fun makeCall(dstUri: String, prm: CallOpParam) {
        // The timer is armed before the request goes out, so the countdown covers the whole call
        // setup.
        startTimeoutTimer()
        super.makeCall(dstUri, prm)
    }

    /**
     * The state is copied and the native CallInfo is freed at once, and only CONFIRMED and
     * DISCONNECTED trigger work. A null info returns early because getInfo yields null after a
     * disconnect. Any exception while reading the info is treated as a disconnect.
     */
    override fun onCallState(prm: OnCallStateParam) {
        try {
            val ci = getInfo() ?: return
            val cs = ci.state
            ci.delete()

            pjSipLog().d("call state changed (new state = %s)", cs)

            when (cs) {
                pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED -> onCallConnected()
                pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED -> onCallDisconnected(false)
                else -> {}
            }
        } catch (exPj: Exception) {
            pjSipLog().e(exPj, "onCallState: error while getting call info")
            onCallDisconnected(false)
        }

        prm.delete()
    }

    /**
     * Only schedules work. The guard is evaluated when the task runs on workerHandler, not when
     * pjsua calls back, because the call may have ended in between.
     */
    override fun onCallMediaState(prm: OnCallMediaStateParam) {
        workerHandler.post {
            synchronized(this) {
                if (isDisconnected || isHangingUp || id < 0) return@post
            }
            handleMedia()
        }
    }

    override fun onCallMediaEvent(prm: OnCallMediaEventParam) {
        synchronized(this) {
            if (isDisconnected || isHangingUp || id < 0) {
                super.onCallMediaEvent(prm)
                return
            }
        }

        // FMT_CHANGED replaces the incoming video's size only when the state is Transmiting with a
        // non-null incomingVideo. For example, 640x480 becomes Size(640, 480). Any other state
        // ignores the event.
        when (prm.ev.type) {
            pjmedia_event_type.PJMEDIA_EVENT_FMT_CHANGED -> {
                pjSipLog().i("Video format changed event received, new size = ${prm.ev.data.fmtChanged.newWidth}x${prm.ev.data.fmtChanged.newHeight}")
                val webRtcCall = videoState as? VideoState.Transmiting
                webRtcCall?.incomingVideo?.let {
                    changeVideoState(
                        webRtcCall.copy(
                            incomingVideo = it.updated(
                                Size(
                                    prm.ev.data.fmtChanged.newWidth.toInt(),
                                    prm.ev.data.fmtChanged.newHeight.toInt()
                                )
                            )
                        )
                    )
                }
            }
            // RTCP feedback from the remote side asks for a keyframe. One is sent from the
            // currently selected camera unless outgoing video is muted.
            pjmedia_event_type.PJMEDIA_EVENT_RX_RTCP_FB -> {
                try {
                    synchronized(this) {
                        if (isDisconnected || isHangingUp || id < 0 || isVideoMuted) return
                    }

                    val vidParam = CallVidSetStreamParam()
                    val captureDevice = if (!isFrontCamera) BACK_CAMERA_ID else FRONT_CAMERA_ID
                    vidParam.capDev = captureDevice
                    vidSetStream(pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_SEND_KEYFRAME, vidParam)
                } catch (e: Exception) {
                    // Messages that mention session termination, an assertion or inv_session are
                    // expected while the call is being torn down, so they are logged at debug and
                    // not as errors.
                    if (e.message?.contains("PJSIP_ESESSIONTERMINATED") == true ||
                        e.message?.contains("PJSIP_ESESSIONTERMINATING") == true ||
                        e.message?.contains("assertion") == true ||
                        e.message?.contains("inv_session") == true) {
                        pjSipLog().d("Session terminating, skipping keyframe")
                    } else {
                        pjSipLog().e(e, "Error sending keyframe")
                    }
                }
            }
        }

        super.onCallMediaEvent(prm)
    }

    /**
     * The body is parsed as SipMessage JSON, and a body that fails to parse is logged and ignored.
     * The guard is repeated under the lock after parsing, because parsing runs without it.
     */
    override fun onInstantMessage(prm: OnInstantMessageParam) {
        super.onInstantMessage(prm)
        synchronized(this) {
            if (isDisconnected || isHangingUp || id < 0) {
                return
            }
        }
        var sipMessage: SipMessage? = null
        try {
            sipMessage = gson.fromJson(prm.msgBody, SipMessage::class.java)
        } catch (t: Throwable) {
            pjSipLog().w(t, "Failed to parse instant message")
        }

        if (sipMessage != null) {
            synchronized(this) {
                if (isDisconnected || isHangingUp || id < 0) {
                    return
                }

                // A hold flag clears incoming video. Otherwise the current videoWindow, if any, is
                // wrapped, and any outgoing video in an existing Transmiting state is kept.
                val incomingVideo = if (sipMessage.isVideoOnHold) {
                    null
                } else {
                    videoWindow?.let { IncomingVideo(workerHandler, it) }
                }
                
                // With no existing Transmiting state, the new state carries no outgoing video.
                val transmiting = videoState as? VideoState.Transmiting
                val newState = transmiting?.copy(incomingVideo = incomingVideo)
                    ?: VideoState.Transmiting(null, incomingVideo)
                changeVideoState(newState)
            }
        }
    }

    override fun onStreamDestroyed(prm: OnStreamDestroyedParam) {
        super.onStreamDestroyed(prm)
        pjSipLog().v("onStreamDestroyed")
    }

    /**
     * Ignored once the timer has fired, so a late CONFIRMED does not report a call that is already
     * being ended. Otherwise the timeout is cancelled and the call counts as connected.
     */
    private fun onCallConnected() {
        synchronized(this) {
            if (!timedOut) {
                timeoutSubscription?.unsubscribe()
                isConnected = true
                (connectionListener as SessionConnectionListener).onCallStarted()
            }
        }
    }

    /**
     * The timer and keyframe cancellations run on every call, including repeated ones. The rest
     * runs once, unless forceFinish is set, which endCall uses when there is no pjsua id or the
     * session has already terminated. Both video feeds are released before the listener hears
     * onCallDisconnected (if CONFIRMED was seen) or onCallFailed(timedOut).
     */
    private fun onCallDisconnected(forceFinish: Boolean) {
        synchronized(this) {
            timeoutSubscription?.unsubscribe()
            keyframeSender.cancelPendingWork()

            if (isDisconnected && !forceFinish) {
                return
            }
            isDisconnected = true

            stopIncomingVideoFeed()
            stopPreviewVideoFeed()

            if (isConnected) {
                (connectionListener as SessionConnectionListener).onCallDisconnected()
            } else {
                (connectionListener as SessionConnectionListener).onCallFailed(timedOut)
            }
        }
    }

    /**
     * Ends the call through the same path the connect timeout uses.
     */
    fun hangUp() {
        endCall()
    }

    /**
     * Hang-ups are debounced by HANGUP_COOLDOWN. For example, a hang-up at 10000 ms and another at
     * 11000 ms give a difference of 1000, which is not above 2000, so isHangingUp stays true and
     * the second call returns. At 12500 ms the difference is 2500, which clears the flag, and
     * hangup is retried if the call is still not disconnected.
     */
    private fun endCall() {
        keyframeSender.cancelPendingWork()

        synchronized(this) {
            if (SystemClock.elapsedRealtime() - lastHangupClickedTime > HANGUP_COOLDOWN) {
                isHangingUp = false
            }
            if (isHangingUp || isDisconnected) {
                return
            }
            // A negative id means there is no pjsua call to hang up, so the disconnect is finished
            // locally.
            if (id < 0) {
                onCallDisconnected(true)
                return
            }
            lastHangupClickedTime = SystemClock.elapsedRealtime()
            isHangingUp = true

            // Outgoing video is stopped under the lock before hanging up. A failure only logs, and
            // the hangup still proceeds.
            if (!isVideoMuted) {
                try {
                    vidSetStream(pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_STOP_TRANSMIT, CallVidSetStreamParam())
                    isVideoMuted = true
                } catch (e: Exception) {
                    pjSipLog().w(e, "Failed to stop video during hangup")
                }
            }
        }

        // Feeds are released outside the lock and before the native hangup.
        stopIncomingVideoFeed()
        stopPreviewVideoFeed()

        // Hangs up with status DECLINE. ESESSIONTERMINATED means the session is already gone, so
        // the disconnect is forced locally. Other errors are only logged.
        val callOpParam = CallOpParam()
        callOpParam.statusCode = pjsip_status_code.PJSIP_SC_DECLINE
        try {
            hangup(callOpParam)
        } catch (ex: Exception) {
            pjSipLog().e(ex, "Failed to hangUp call")
            if (ex.message?.contains("PJSIP_ESESSIONTERMINATED") == true) {
                onCallDisconnected(true)
            }
        }
        callOpParam.delete()
    }

    /**
     * Only the transmit level follows the mute flag: (true, muted) gives 0.0, (true, unmuted)
     * gives 1.5, and false gives 1.5 whatever the flag.
     */
    private fun getActualLevel(isTransmitLevel: Boolean): Float {
        return if (isTransmitLevel && isAudioMuted) LEVEL_MUTED else if (isTransmitLevel) LEVEL_TX_MAX else LEVEL_RX_MAX
    }

    /**
     * Runs on the worker thread from onCallMediaState. It walks every media slot in the call info
     * and frees the info at the end.
     */
    private fun handleMedia() {
        synchronized(this) {
            if (isDisconnected || isHangingUp || id < 0) return
        }

        val ci: CallInfo? = try {
            getInfo()
        } catch (exPj: Exception) {
            pjSipLog().e(exPj, "onCallMediaState: error while getting call info")
            return
        }
        if (ci == null) return

        for (ii in 0 until ci.media.size) {
            val m = getMedia(ii.toLong())
            val mi = ci.media[ii]

            // Active audio is connected both ways: call to playback device, and capture device to
            // call. Mute is applied through the capture device's transmit level, so a muted user
            // stays muted after the media is renegotiated.
            if (mi.type == pjmedia_type.PJMEDIA_TYPE_AUDIO &&
                m != null &&
                mi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                val am = AudioMedia.typecastFromMedia(m)
                try {
                    // Level errors are caught separately, so connecting the audio is still
                    // attempted.
                    try {
                        am.adjustTxLevel(getActualLevel(false))
                        am.adjustRxLevel(getActualLevel(false))
                    } catch (exPj: Exception) {
                        pjSipLog().e(exPj, "Error while adjusting levels")
                    }
                    am.startTransmit(audDevManager.playbackDevMedia)
                    audDevManager.captureDevMedia.startTransmit(am)
                    audDevManager.captureDevMedia.adjustRxLevel(getActualLevel(false))
                    audDevManager.captureDevMedia.adjustTxLevel(getActualLevel(true))
                } catch (exPj: Exception) {
                    pjSipLog().e(exPj, "Error while connecting audio media to sound device")
                }
            } else if (mi.type == pjmedia_type.PJMEDIA_TYPE_VIDEO &&
                mi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE &&
                mi.videoIncomingWindowId != -1) {
                // Only active video that has an incoming window is handled. A window id of -1
                // means there is nothing to display.
                handleVideoMedia(mi)
            }
        }

        ci.delete()
    }

    /**
     * Releases both feeds and wraps the new incoming window id. The state is then set to
     * VideoState.Enabled, which replaces any Transmiting state, including its outgoing video.
     */
    private fun handleVideoMedia(mediaInfo: CallMediaInfo) {
        synchronized(this) {
            if (isDisconnected || isHangingUp || id < 0) return
        }

        pjSipLog().i("Video media state changed, window id = ${mediaInfo.videoIncomingWindowId}")
        stopIncomingVideoFeed()
        stopPreviewVideoFeed()
        synchronized(this) {
            videoWindow?.let { stopIncomingVideoFeed() }
            videoWindow = SipVideoWindow(mediaInfo.videoIncomingWindowId)
            changeVideoState(VideoState.Enabled)
        }
    }

    /**
     * A failed delete is logged, and the field is still nulled so later calls do nothing.
     */
    private fun stopIncomingVideoFeed() {
        synchronized(this) {
            try {
                videoWindow?.let {
                    try {
                        it.delete()
                    } catch (e: Exception) {
                        pjSipLog().w(e, "Failed to delete video window (may already be deleted)")
                    }
                    videoWindow = null
                }
            } catch (exPj: Exception) {
                pjSipLog().w(exPj, "Unable to stop remote video feed")
            }
        }
    }

    /**
     * Stops the preview only if it was started, then deletes it. The field is nulled even if
     * either step fails.
     */
    private fun stopPreviewVideoFeed() {
        synchronized(this) {
            try {
                videoPreview?.let {
                    try {
                        if (it.isStarted) {
                            it.stop()
                        }
                    } catch (e: Exception) {
                        pjSipLog().w(e, "Failed to stop preview (may already be stopped)")
                    }
                    
                    try {
                        it.delete()
                    } catch (e: Exception) {
                        pjSipLog().w(e, "Failed to delete preview (may already be deleted)")
                    }
                    videoPreview = null
                }
            } catch (exPj: Exception) {
                pjSipLog().w(exPj, "Unable to stop preview video feed")
            }
        }
    }

    /**
     * Returns null after a disconnect instead of touching the native call, and every caller in
     * this class checks for null. The lock keeps the check and the native read together relative
     * to onCallDisconnected.
     */
    override fun getInfo(): CallInfo? {
        return synchronized(this) {
            if (!isDisconnected) {
                super.getInfo()
            } else null
        }
    }

    /**
     * Same rule as getInfo: a disconnected call yields null statistics.
     */
    override fun getStreamStat(mediaIndex: Long): StreamStat? {
        return synchronized(this) {
            if (!isDisconnected) {
                super.getStreamStat(mediaIndex)
            } else null
        }
    }

    /**
     * Returns false when the flag already matches, when the info is unavailable, or when adjusting
     * a level fails. The flag is set first so getActualLevel(true) sees the new value, and in
     * those false cases it keeps that value, which handleMedia applies on the next media update.
     */
    fun setMute(mute: Boolean): Boolean {
        synchronized(this) {
            if (isAudioMuted == mute) return false
            isAudioMuted = mute
        }
        val ci: CallInfo? = try {
            getInfo()
        } catch (exPj: Exception) {
            pjSipLog().e(exPj, "setMute: error while getting call info")
            return false
        }
        if (ci == null) return false

        for (ii in 0 until ci.media.size) {
            val m = getMedia(ii.toLong())
            val mi = ci.media[ii]
            if (mi.type == pjmedia_type.PJMEDIA_TYPE_AUDIO &&
                m != null &&
                mi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                try {
                    // The capture device is shared, so each active audio medium applies the same
                    // transmit level.
                    audDevManager.captureDevMedia.adjustTxLevel(getActualLevel(true))
                } catch (exPj: Exception) {
                    pjSipLog().e(exPj, "setMute: error while connecting audio media to sound device")
                    ci.delete()
                    return false
                }
            }
        }
        ci.delete()
        return true
    }

    /**
     * If the video is already in the requested state, the current state is republished so the
     * caller's view can resync without any stream change.
     */
    fun setVideoMute(mute: Boolean) {
        synchronized(this) {
            if (isDisconnected || isHangingUp || id < 0) {
                pjSipLog().i("Cannot mute/unmute video: call is disconnected")
                return
            }
            if (isVideoMuted == mute) {
                changeVideoState(videoState)
                return
            }
        }
        if (mute) {
            stopTransmitVideo()
        } else {
            startTransmitVideo()
        }
    }

    /**
     * Updates are dropped once the call is ending. Otherwise the state is stored and a HandlerTask
     * carrying it is posted to CallSessionManager's main handler. This requires the listener to be
     * a SessionConnectionListener owned by a CallSessionManager, or the casts throw.
     */
    private fun changeVideoState(videoState: VideoState) {
        synchronized(this) {
            if (isDisconnected || isHangingUp || id < 0) {
                return
            }

            this.videoState = videoState
            val manager = (connectionListener as SessionConnectionListener).owner as CallSessionManager
            (manager.mainHandler.value as Handler).post(HandlerTask(manager, 10, videoState))
        }
    }

    /**
     * Cooldown example: the last switch was at 5000 ms and a request comes at 5600 ms. 600 is
     * below 1000, so only the current state is republished and nothing is posted.
     */
    fun startTransmitVideo() {
        if (SystemClock.elapsedRealtime() - lastCameraSwitchedTime < SWITCH_CAMERA_COOLDOWN) {
            changeVideoState(videoState)
            return
        }
        workerHandler.post {
            synchronized(this) {
                // Rejects the request when video is already being sent or another change is
                // running. The in-progress flag is claimed under the same lock that did the check.
                if (isDisconnected || isHangingUp || id < 0 || !isVideoMuted || changingTransmitingInProgress) {
                    pjSipLog().i("Cannot start transmit video")
                    return@post
                }
                changingTransmitingInProgress = true
            }

            try {
                // The camera flag is read once, so the stream, preview and OutgoingVideo all use
                // the same device.
                val captureDevice = if (isFrontCamera) FRONT_CAMERA_ID else BACK_CAMERA_ID
                synchronized(this) {
                    // Rechecked just before vidSetStream. Returning here still runs the finally
                    // block, which clears the in-progress flag.
                    if (isDisconnected || isHangingUp || id < 0 || !isVideoMuted) {
                        return@post
                    }
                    val param = CallVidSetStreamParam()
                    param.capDev = captureDevice
                    vidSetStream(pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_START_TRANSMIT, param)
                }

                // Restart periodic keyframe sending for the new outgoing stream
                val sender = keyframeSender
                if (sender.isRunning) {
                    sender.cancelPendingWork()
                }
                sender.isRunning = true
                // The sender's sendTask is posted on this call's worker handler, and the isRunning
                // flag is set first.
                sender.call.workerHandler.post(sender.sendTask)

                // The preview is replaced only after the stream has started.
                stopPreviewVideoFeed()
                val preview = SipVideoPreview(captureDevice)
                videoPreview = preview
                val outgoingVideo = OutgoingVideo(workerHandler, preview, captureDevice, isFrontCamera)
                synchronized(this) {
                    // isVideoMuted is cleared only once the stream and preview exist. The
                    // timestamp starts the cooldown for the next toggle or switch.
                    isVideoMuted = false
                    lastCameraSwitchedTime = SystemClock.elapsedRealtime()
                }

                // Merges into an existing Transmiting state so the incoming video is kept.
                val transmiting = videoState as? VideoState.Transmiting
                val newState = transmiting?.copy(outgoingVideo = outgoingVideo)
                    ?: VideoState.Transmiting(outgoingVideo, null)
                changeVideoState(newState)
                notifyPartnerAboutVideoMuteState()
            } catch (e: Exception) {
                // Messages about termination are logged at info. Any other error is logged as a
                // failure, and PJ_ETIMEDOUT also schedules a SipCallDelayedAction one second
                // later.
                val message = e.message ?: ""
                if (!message.contains("PJSIP_ESESSIONTERMINATED") &&
                    !message.contains("PJSIP_ESESSIONTERMINATING") &&
                    !message.contains("assertion") &&
                    !message.contains("inv_session")) {
                    pjSipLog().e(e, "Failed to start transmit video")
                    if (message.contains("PJ_ETIMEDOUT")) {
                        workerHandler.postDelayed(SipCallDelayedAction(this, 1), 1000L)
                    }
                } else {
                    pjSipLog().i("Session terminating, cannot start video transmission")
                }
            } finally {
                synchronized(this) {
                    changingTransmitingInProgress = false
                }
            }
        }
    }

    /**
     * Uses the same cooldown as start. The guard is checked on the caller's thread to avoid
     * posting needless work, and again on the worker because the state may change before the task
     * runs.
     */
    private fun stopTransmitVideo() {
        if (SystemClock.elapsedRealtime() - lastCameraSwitchedTime < SWITCH_CAMERA_COOLDOWN) {
            changeVideoState(videoState)
            return
        }
        synchronized(this) {
            if (isDisconnected || isHangingUp || id < 0 || isVideoMuted || changingTransmitingInProgress) {
                return
            }
        }
        workerHandler.post {
            synchronized(this) {
                if (isDisconnected || isHangingUp || id < 0 || isVideoMuted || changingTransmitingInProgress) {
                    return@post
                }
                changingTransmitingInProgress = true
            }

            try {
                val param = CallVidSetStreamParam()
                // Sending stops first, then keyframes are cancelled and the preview is released.
                vidSetStream(pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_STOP_TRANSMIT, param)
                param.delete()
                keyframeSender.cancelPendingWork()
                stopPreviewVideoFeed()
                synchronized(this) {
                    // Only a Transmiting state loses its outgoing video, and any other state is
                    // left as it is. The flag and timestamp are updated under the same lock.
                    val transmiting = videoState as? VideoState.Transmiting
                    if (transmiting != null) {
                        changeVideoState(transmiting.copy(outgoingVideo = null))
                    }
                    isVideoMuted = true
                    lastCameraSwitchedTime = SystemClock.elapsedRealtime()
                }
                notifyPartnerAboutVideoMuteState()
            } catch (e: Exception) {
                val message = e.message ?: ""
                // Termination messages are expected during hangup and logged at debug, and any
                // other error is logged as a failure. No retry is scheduled here.
                if (!message.contains("PJSIP_ESESSIONTERMINATED") &&
                    !message.contains("PJSIP_ESESSIONTERMINATING") &&
                    !message.contains("assertion") &&
                    !message.contains("inv_session")) {
                    pjSipLog().e(e, "Failed to stop transmit video")
                } else {
                    pjSipLog().d("Session terminating during video stop (expected during hangup)")
                }
            } finally {
                synchronized(this) {
                    changingTransmitingInProgress = false
                }
            }
        }
    }

    /**
     * Applies the same cooldown and guard as the video toggles, then does the switch on the worker
     * thread.
     */
    fun switchCamera() {
        if (SystemClock.elapsedRealtime() - lastCameraSwitchedTime < SWITCH_CAMERA_COOLDOWN) {
            changeVideoState(videoState)
            return
        }
        synchronized(this) {
            if (isDisconnected || isHangingUp || id < 0 || isVideoMuted || changingTransmitingInProgress) {
                return
            }
        }
        workerHandler.post { switchCameraInternal() }
    }

    private fun switchCameraInternal() {
        synchronized(this) {
            if (isDisconnected || isHangingUp || id < 0 || isVideoMuted || changingTransmitingInProgress) {
                return
            }
            // The camera flag is flipped under the lock before the native call, so newCameraValue
            // is the target device. On a general failure it is flipped back, and on termination
            // errors it is left flipped.
            isFrontCamera = !isFrontCamera
            changingTransmitingInProgress = true
        }
        
        try {
            val newCameraValue = synchronized(this) {
                if (isFrontCamera) FRONT_CAMERA_ID else BACK_CAMERA_ID
            }
            
            val param = CallVidSetStreamParam()
            param.capDev = newCameraValue
            vidSetStream(pjsua_call_vid_strm_op.PJSUA_CALL_VID_STRM_CHANGE_CAP_DEV, param)
            param.delete()
            
            // A SipCallDelayedAction is scheduled 100 ms after the capture device changes.
            workerHandler.postDelayed(SipCallDelayedAction(this, 2), 100L)
            
            stopPreviewVideoFeed()
            
            // A preview on the new camera replaces the old one in the state while the incoming
            // video is kept, and the cooldown restarts.
            synchronized(this) {
                videoPreview = SipVideoPreview(newCameraValue)
                val outgoingVideo = OutgoingVideo(workerHandler, videoPreview!!, newCameraValue, isFrontCamera)
                
                val transmiting = videoState as? VideoState.Transmiting
                val newState = transmiting?.copy(outgoingVideo = outgoingVideo)
                    ?: VideoState.Transmiting(outgoingVideo, null)
                changeVideoState(newState)
                lastCameraSwitchedTime = SystemClock.elapsedRealtime()
            }
            
            pjSipLog().d("Camera switched to ${if (isFrontCamera) "front" else "back"}")
        } catch (e: Exception) {
            if (e.message?.contains("PJSIP_ESESSIONTERMINATED") == true ||
                e.message?.contains("PJSIP_ESESSIONTERMINATING") == true) {
                pjSipLog().i("Session terminating, cannot switch camera")
                return
            }
            
            if (e.message?.contains("assertion") == true || e.message?.contains("inv_session") == true) {
                pjSipLog().i("Session terminating, cannot switch camera")
                return
            }
            
            pjSipLog().e(e, "Failed to switch camera")
            isFrontCamera = !isFrontCamera // Rollback state
        } finally {
            synchronized(this) {
                changingTransmitingInProgress = false
            }
        }
    }

    /**
     * The guard is checked before posting and again on the worker. isVideoMuted is read on the
     * worker under the lock, so the message carries the value at send time as JSON of the same
     * SipMessage type that onInstantMessage parses.
     */
    fun notifyPartnerAboutVideoMuteState() {
        synchronized(this) {
            if (isDisconnected || isHangingUp || id < 0) {
                pjSipLog().d("Skip notifying partner: call is disconnected/hanging up")
                return
            }
        }
        workerHandler.post {
            val param = SendInstantMessageParam()
            try {
                synchronized(this) {
                    if (isDisconnected || isHangingUp || id < 0) {
                        pjSipLog().d("Skip notifying partner: call is disconnected/hanging up")
                        return@post
                    }
                    param.content = gson.toJson(SipMessage(isVideoMuted))
                }
                pjSipLog().i("Sending instant message: " + param.content)
                sendInstantMessage(param)
            } catch (e: Exception) {
                Timber.tag(LogTag.PjSip.tag).w(e, "Failed to send instant message")
                val message = e.message ?: ""
                // Once the session is ending there is no retry.
                if (message.contains("PJSIP_ESESSIONTERMINATED") ||
                    message.contains("PJSIP_ESESSIONTERMINATING") ||
                    message.contains("assertion") ||
                    message.contains("inv_session")) {
                    Timber.tag(LogTag.PjSip.tag).i("Session is terminating, skipping retry")
                    return@post
                }
                // A PJ_ETIMEDOUT message, or one containing the other code checked, schedules a
                // SipCallDelayedAction one second later. Other errors are only logged.
                if (message.contains("PJ_ETIMEDOUT") || message.contains("120101")) {
                    workerHandler.postDelayed(SipCallDelayedAction(this, 0), 1000L)
                }
            } finally {
                // The native param is freed on every path, including the early return.
                param.delete()
            }
        }
    }
}
