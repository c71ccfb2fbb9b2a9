/*
 * Options for a local video track, defaulting to front camera, no screencast, and H720 capture
 * parameters.
 */
package unnamed

data class LocalVideoTrackOptions(
    val isScreencast: Boolean = false,
    val deviceId: String? = null,
    val position: CameraFacing? = CameraFacing.FRONT,
    val captureParams: VideoCaptureParams = VideoQuality.H720.captureParams
)
