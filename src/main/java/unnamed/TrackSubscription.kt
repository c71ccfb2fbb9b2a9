/*
 * Keeps subscriber-side settings for one remote track publication, namely a disabled flag, video
 * dimensions and a quality that stays HIGH, and sends them to the server. setEnabled stores the
 * flag and adds this publication to, or removes it from, the owning participant. setTrack replaces
 * the track, cancels the previous job when the track changes and launches a new coroutine for any
 * non-null track. For adaptive remote tracks it also records their dimensions and calls the
 * throttler, which was built with a 100 value and a TrackUpdateAction on this subscription.
 * sendTrackSettings packs the settings into an UpdateTrackSettings inside a SignalRequest and
 * sends it through the participant's rtcEngine.
 */
package unnamed

import livekit.LivekitModels.TrackInfo
import livekit.LivekitRtc.SignalRequest
import livekit.LivekitRtc.UpdateTrackSettings
import livekit.org.webrtc.VideoTrack

class TrackSubscription(
    info: TrackInfo,
    wd: ChatPayload,
    private val scope: ContextElement,
    private val adaptive: Boolean
) : TrackPublication(info, null, wd) {

    private var disabled = false
    /**
     * When set, width and height are sent in place of a quality level.
     */
    private var dimensions: Dimensions? = null
    /**
     * Never reassigned, so HIGH is the quality used whenever no dimensions are set.
     */
    private val quality = VideoQuality.HIGH
    private val throttler = ReplaceJobLambda(
        MutableTextState(0),
        CoroutineHelper.scopeFor(scope),
        100L,
        TrackUpdateAction(this, null, 0)
    )
    private var job: DeferredJob? = null
    private var visible = true

    override fun setEnabled(z: Boolean) {
        // Setting the same value again changes nothing and leaves the participant untouched.
        if (super.isEnabled() != z) {
            participantFlag.setValue(TrackPublication.delegatedProperties[1], z)
            // The flag is already stored when a participant that is missing or not a ChatPayload
            // causes an early return.
            val participant = participant.get() as? ChatPayload ?: return
            if (z) {
                participant.addTrack(this)
                return
            }
            participant.removeTrack(this)
        }
    }

    fun setTrack(ek: TrackBase?) {
        // The old job is cancelled only when a different track (or null) arrives.
        if (ek != super.getTrack()) {
            job?.cancel(null)
            job = null
        }
        trackState.setValue(TrackPublication.delegatedProperties[0], ek)
        if (ek != null) {
            job = CoroutineLauncher.launch(
                CoroutineHelper.scopeFor(scope),
                null,
                SuspendBlock(ek, this, null, 28),
                3
            )
            // Only adaptive remote tracks copy their dimensions and set disabled to true, calling
            // the throttler once before and once after that change.
            if (ek is RemoteTrack) {
                val remoteTrack = ek as RemoteTrack
                if (remoteTrack.isAdaptive) {
                    dimensions = remoteTrack.dimensions
                    throttler.invoke(Unit)
                    disabled = true
                    throttler.invoke(Unit)
                }
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        // Sends the current track settings of the subscription to the server.
        fun sendTrackSettings(fe: TrackSubscription) {
            // Nothing is sent unless the participant is a ChatPayload.
            val wd = fe.participant.get() as? ChatPayload ?: return
            val ek = fe.getTrack()
            val wVar = ek?.getMediaStreamTrack()
            if (wVar is VideoTrack) {
                wVar.i(!fe.disabled)
            }
            val x = wd.rtcEngine
            val c = fe.sid
            val n = fe.disabled
            val p = fe.dimensions
            val o = fe.quality
            // Converts the local quality to the protocol's level. With the fixed HIGH this is
            // always VideoQualityLevel.HIGH.
            val v8 = when (o) {
                VideoQuality.LOW -> VideoQualityLevel.LOW
                VideoQuality.MEDIUM -> VideoQualityLevel.MEDIUM
                VideoQuality.HIGH -> VideoQualityLevel.HIGH
            }
            val builder = UpdateTrackSettings.newBuilder()
            builder.d()
            (builder.e as UpdateTrackSettings).addTrackSids(c)
            builder.d()
            (builder.e as UpdateTrackSettings).setDisabled(n)
            // Dimensions take precedence. For example, 640×360 sends width 640 and height 360 and
            // no quality.
            if (p != null) {
                val width = p.width
                builder.d()
                (builder.e as UpdateTrackSettings).setWidth(width)
                val height = p.height
                builder.d()
                (builder.e as UpdateTrackSettings).setHeight(height)
            } else if (v8 != null) {
                builder.d()
                (builder.e as UpdateTrackSettings).setQuality(v8)
            } else {
                builder.d()
                (builder.e as UpdateTrackSettings).setQuality(VideoQualityLevel.HIGH)
            }
            val builder2 = SignalRequest.newBuilder()
            builder2.d()
            (builder2.e as SignalRequest).setTrackSetting(builder.b() as UpdateTrackSettings)
            // The settings travel wrapped in a SignalRequest as its track-setting field.
            x.sendSignalRequest(builder2.b() as SignalRequest)
        }
    }
}
