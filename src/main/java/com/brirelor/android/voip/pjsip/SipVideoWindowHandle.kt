/*
 * Pairs a native VideoWindowHandle with the Surface given to it, so SipVideoWindow can tell which
 * surface is attached; delete drops that reference before freeing the native handle.
 */
package com.brirelor.android.voip.pjsip

import android.view.Surface
import org.pjsip.pjsua2.VideoWindowHandle
import org.pjsip.pjsua2.pjsua2JNI

internal class SipVideoWindowHandle(cPtr: Long, cMemoryOwn: Boolean) : VideoWindowHandle(cPtr, cMemoryOwn) {

    constructor() : this(pjsua2JNI.new_VideoWindowHandle(), true)

    var currentSurface: Surface? = null
        private set

    override fun delete() {
        currentSurface = null
        super.delete()
    }

    /**
     * Records the surface and also passes it to the native handle as the window to render into.
     */
    fun setSurface(surface: Surface) {
        currentSurface = surface
        handle.setWindow(surface)
    }
}
