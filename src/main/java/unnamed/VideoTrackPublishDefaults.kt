/*
 * Default video publishing options: simulcast on and the vp8 codec, with encoding, scalability
 * mode, backup codec, degradation preference and layers null unless given.
 */
package unnamed

import livekit.org.webrtc.RtpParameters

data class VideoTrackPublishDefaults(
    override val videoEncoding: VideoEncoding? = null,
    override val simulcast: Boolean = true,
    override val videoCodec: String = "vp8",
    override val scalabilityMode: String? = null,
    override val backupCodec: BackupVideoCodec? = null,
    override val degradationPreference: RtpParameters.DegradationPreference? = null,
    override val simulcastLayers: List<VideoParameters>? = null,
) : VideoPublishOptions()
