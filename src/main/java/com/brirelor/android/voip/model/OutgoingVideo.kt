/*
 * Drives the local camera preview. setSurface moves to the worker handler, which stops any running
 * preview and restarts it rendering into the given surface with the configured device. It then
 * reads the preview window size and posts it, with the front-camera flag, to the main thread.
 * Errors are logged and never rethrown.
 */
package com.brirelor.android.voip.model

import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import com.brirelor.android.voip.pjsip.SipVideoPreview
import org.pjsip.pjsua2.VideoPreviewOpParam
import org.pjsip.pjsua2.VideoWindowHandle
import timber.log.Timber
import unnamed.LogTag

data class OutgoingVideo(
    private val workerHandler: Handler,
    private val videoPreview: SipVideoPreview,
    private val videoDeviceId: Int,
    private val isFrontCamera: Boolean,
) {

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun setSurface(surface: Surface, onVideoSizeAvailable: (Size, Boolean) -> Unit) {
        workerHandler.post {
            setSurfaceOnPreview(surface, onVideoSizeAvailable)
        }
    }

    private fun setSurfaceOnPreview(surface: Surface, onVideoSizeAvailable: (Size, Boolean) -> Unit) {
        try {
            // Stop preview before setting new surface if already running
            try {
                // A running preview is stopped before start takes the new window; if stopping
                // fails, it is logged and the restart still goes ahead.
                if (videoPreview.isStarted) {
                    videoPreview.stop()
                    // Tag the next log line with the calls tag on every planted tree
                    Timber.tag(LogTag.Calls.tag).v("Preview stopped before setting new surface")
                }
            } catch (e: Exception) {
                Timber.tag(LogTag.Calls.tag).wtf(e, "Unable to stop preview before setting new surface")
            }

            val videoWindowHandle = VideoWindowHandle()
            videoWindowHandle.handle.setWindow(surface)

            val videoPreviewOpParam = VideoPreviewOpParam()
            videoPreviewOpParam.show = true
            // rendId takes videoDeviceId, the same value logged as the camera device.
            videoPreviewOpParam.rendId = videoDeviceId
            videoPreviewOpParam.window = videoWindowHandle

            videoPreview.start(videoPreviewOpParam)
            Timber.tag(LogTag.Calls.tag).i("Preview started with camera device $videoDeviceId and new surface")

            // Get video size
            try {
                val videoSize = videoPreview.videoWindow.info.size
                val videoWidth = videoSize.w.toInt()
                val videoHeight = videoSize.h.toInt()
                // The callback is posted only when both dimensions are positive; a 0 by 0 size
                // sends nothing, so the caller gets no callback at all.
                if (videoWidth > 0 && videoHeight > 0) {
                    mainHandler.post {
                        onVideoSizeAvailable.invoke(Size(videoWidth, videoHeight), isFrontCamera)
                    }
                    Timber.tag(LogTag.Calls.tag).i("Outgoing video size: ${videoWidth}x${videoHeight}")
                }
            } catch (e: Exception) {
                Timber.tag(LogTag.Calls.tag).wtf(e, "Unable to get outgoing video size")
            }
        } catch (e: Exception) {
            // This outer catch covers window setup and start; if start throws, no size is read and
            // no callback is posted.
            Timber.tag(LogTag.Calls.tag).e(e, "Unable to start video preview with camera device $videoDeviceId")
        }
    }
}
