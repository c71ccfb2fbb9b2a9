/*
 * Wraps a SIP video window for the remote feed. Attaching and detaching a surface run on the
 * worker handler. The size read after attaching is handed back on the main looper. A size update
 * returns a new instance with a higher counter, so the state compares unequal to the old one.
 */
package com.brirelor.android.voip.model

import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import com.brirelor.android.voip.pjsip.SipVideoWindow
import timber.log.Timber
import unnamed.LogTag

data class IncomingVideo(
    private val workerHandler: Handler,
    private val videoWindow: SipVideoWindow,
    private val sizeChangeCount: Int = 1,
) {

    /**
     * This is declared in the body, so it is left out of equals, and each copy creates its own
     * handler.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun setSurface(surface: Surface, onVideoSizeAvailable: (Size, Boolean) -> Unit) {
        workerHandler.post {
            setSurfaceOnWindow(surface, onVideoSizeAvailable)
        }
    }

    fun unsetSurface(surface: Surface) {
        workerHandler.post {
            unsetSurfaceOnWindow(surface)
        }
    }

    fun updated(newVideoSize: Size): IncomingVideo {
        // Tag the next log line with the calls tag on every planted tree
        Timber.tag(LogTag.Calls.tag).v("Updating video size to $newVideoSize, old video size = ${videoWindow.getVideoSize()}")

        // The check uses the saved size, not getVideoSize. For example, a saved 640x480 and a new
        // 1280x720 update the window and return count plus one, while equal sizes return the same
        // instance.
        if (videoWindow.getSavedVideoSize() != newVideoSize) {
            videoWindow.updateVideoSize(newVideoSize)
            return copy(sizeChangeCount = sizeChangeCount + 1)
        } else {
            return this
        }
    }

    private fun setSurfaceOnWindow(surface: Surface, onVideoSizeAvailable: (Size, Boolean) -> Unit) {
        try {
            videoWindow.setSurface(surface)
            val videoSize = videoWindow.getVideoSize()
            // The size is read on the worker thread and the callback runs on the main thread; the
            // flag is always false here.
            mainHandler.post {
                onVideoSizeAvailable.invoke(videoSize, false)
            }
        } catch (e: Exception) {
            Timber.tag(LogTag.Calls.tag).e(e, "Unable to setup Incoming Video Feed")
        }
    }

    private fun unsetSurfaceOnWindow(surface: Surface) {
        try {
            videoWindow.unsetSurface(surface)
            Timber.tag(LogTag.Calls.tag).v("Incoming video surface detached successfully")
        } catch (e: Exception) {
            Timber.tag(LogTag.Calls.tag).wtf(e, "Unable to unset Incoming Video surface - call may be finishing")
        }
    }
}
