/*
 * Wraps a native VideoPreview and tracks whether it is running; isStarted changes only after the
 * native call returns, so a start that throws leaves it false.
 */
package com.brirelor.android.voip.pjsip

import org.pjsip.pjsua2.VideoPreview
import org.pjsip.pjsua2.VideoPreviewOpParam
import org.pjsip.pjsua2.pjsua2JNI

class SipVideoPreview(cPtr: Long, cMemoryOwn: Boolean) : VideoPreview(cPtr, cMemoryOwn) {

    constructor(devId: Int) : this(pjsua2JNI.new_VideoPreview(devId), true)

    var isStarted = false
        private set

    override fun start(param: VideoPreviewOpParam) {
        super.start(param)
        isStarted = true
    }

    override fun stop() {
        super.stop()
        isStarted = false
    }
}
