/*
 * Wraps a native VideoWindow so its render target changes only through Surface-based methods. One
 * SipVideoWindowHandle is kept at a time under a lock. setSurface replaces it, unsetSurface
 * detaches it, and old handles are deleted only after the replacement is installed. A saved video
 * size serves as the fallback for getVideoSize.
 */
package com.brirelor.android.voip.pjsip

import android.util.Size
import android.view.Surface
import org.pjsip.pjsua2.VideoWindow
import org.pjsip.pjsua2.VideoWindowHandle
import org.pjsip.pjsua2.pjsua2JNI
import timber.log.Timber
import unnamed.LogTag

class SipVideoWindow(cPtr: Long, cMemoryOwn: Boolean) : VideoWindow(cPtr, cMemoryOwn) {

    constructor(winId: Int) : this(pjsua2JNI.new_VideoWindow(winId), true)

    private val lock = Any()

    private var videoSize = Size(480, 640)
    private var currentVideoWindowHandle: SipVideoWindowHandle? = null

    /**
     * Deletes the owned handle under the same lock as surface changes, so a concurrent setSurface
     * cannot install a handle into a deleted window.
     */
    override fun delete() {
        synchronized(lock) {
            currentVideoWindowHandle?.delete()
            currentVideoWindowHandle = null
            super.delete()
        }
    }

    fun getSavedVideoSize(): Size = videoSize

    /**
     * Uses the window's reported size only when both sides are positive and unequal. For example,
     * 0x0 or 640x640 returns the saved size, while 720x1280 returns 720x1280. A failing info read
     * also falls back to the saved size.
     */
    fun getVideoSize(): Size {
        var size = videoSize

        try {
            val width = info.size.w
            val height = info.size.h

            Timber.tag(LogTag.PjSip.tag).v("Getting video size, window size: $width x $height; video size: ${size.width} x ${size.height}")

            if (width > 0 && height > 0 && width != height) {
                size = Size(width.toInt(), height.toInt())
            }
        } catch (e: Exception) {
            // fall back to the saved video size
        }

        return size
    }

    fun setSurface(surface: Surface): Unit = synchronized(lock) {
        // Setting the surface already in use is a no-op, avoiding a needless handle swap.
        if (currentVideoWindowHandle?.currentSurface == surface) return@synchronized

        val newWindowHandle = SipVideoWindowHandle().apply {
            setSurface(surface)
        }
        val prevWindowHandle = currentVideoWindowHandle
        currentVideoWindowHandle = newWindowHandle

        // The new handle is installed before the previous one is deleted, so the native window
        // never points at a freed handle.
        super.setWindow(newWindowHandle)
        prevWindowHandle?.delete()
    }

    fun unsetSurface(surface: Surface) = synchronized(lock) {
        // Only the surface currently attached can be unset, so a late unset for an old surface
        // leaves a newer one in place.
        if (currentVideoWindowHandle?.currentSurface != surface) return@synchronized

        val prevWindowHandle = currentVideoWindowHandle
        val newWindowHandle = SipVideoWindowHandle()
        currentVideoWindowHandle = null

        // An empty handle detaches the surface, and it is deleted right after use.
        super.setWindow(newWindowHandle)
        prevWindowHandle?.delete()
        newWindowHandle.delete()
    }

    fun updateVideoSize(videoSize: Size) {
        this.videoSize = videoSize
    }

    /**
     * Blocked so every handle change goes through setSurface or unsetSurface and their locking.
     */
    override fun setWindow(win: VideoWindowHandle) {
        throw RuntimeException("Use setSurface() instead")
    }
}
