/*
 * Builds and starts a pjsua2 endpoint entirely in the constructor. The steps are: create the
 * library, configure media, user agent and logging, run libInit, open a TLS transport, rank and
 * tune the Opus and H264 codecs, fix one capture format shared by both cameras, and finally call
 * libStart. Native log entries pass through a LogWriter to Timber and to an optional listener, and
 * a shared lock guards that listener. If any setup step throws, the partly built stack is deleted
 * and the error is rethrown, so callers get either a started endpoint or an exception.
 */
package com.brirelor.android.voip.pjsip

import android.util.Size
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.pjsip.pjsua2.CodecFmtp
import org.pjsip.pjsua2.Endpoint
import org.pjsip.pjsua2.EpConfig
import org.pjsip.pjsua2.LogEntry
import org.pjsip.pjsua2.LogWriter
import org.pjsip.pjsua2.TransportConfig
import org.pjsip.pjsua2.pj_log_decoration
import org.pjsip.pjsua2.pj_qos_type
import org.pjsip.pjsua2.pjmedia_orient
import org.pjsip.pjsua2.pjsip_transport_type_e
import timber.log.Timber
import unnamed.LogTag

internal class SipEndpoint(clockRate: Int) : Endpoint() {

    companion object {
        private const val PORT = 0L

        private const val FRONT_CAMERA_ID = 1
        private const val BACK_CAMERA_ID = 2
        private const val MIN_VIDEO_WIDTH = 360L
        private const val MAX_VIDEO_WIDTH = 480L
        private const val VIDEO_HEIGHT = 640L

        /**
         * Each entry goes to Timber at verbose level, then to the current listener under the
         * endpoint lock, and is then deleted to free its native object.
         */
        private fun createLogWriter(endpoint: SipEndpoint): LogWriter {
            return object : LogWriter() {
                override fun write(entry: LogEntry) {
                    val msg = entry.msg
                    Timber.tag(LogTag.PjSip.tag).v(msg)

                    synchronized(endpoint.lock) {
                        endpoint.logListener?.invoke(msg)
                    }

                    entry.delete()
                }
            }
        }
    }

    /**
     * Guards logListener so that swapping the listener from one thread cannot interleave with a
     * log write running on another.
     */
    private val lock = Any()

    var logListener: ((text: String) -> Unit)? = null
        get() = synchronized(lock) { field }
        set(value) {
            synchronized(lock) { field = value }
        }

    /**
     * Kept as a field so the writer handed to the native log config stays reachable from Java for
     * the endpoint's lifetime.
     */
    private val logWriter by lazy { createLogWriter(this) }

    init {
        try {
            libCreate()

            val epConfig = EpConfig()
            val mediaConfig = epConfig.medConfig.apply {
                hasIoqueue = true
                quality = 10
                ecOptions = 0x1084

                ecTailLen = 150
                threadCnt = 2
                noVad = false

                // The same clockRate is later used as the Opus sample_rate, so the media clock and
                // the codec agree.
                this.clockRate = clockRate.toLong()
            }

            val uaCfg = epConfig.uaConfig.apply {
                maxCalls = 2L
            }

            epConfig.logConfig.apply {
                consoleLevel = 5L
                level = 5L

                writer = logWriter

                // Clears the newline and CR bits of the default decor flags and keeps every other bit.
                val decor = decor and pj_log_decoration.PJ_LOG_HAS_NEWLINE.swigValue().toLong().inv() and
                    pj_log_decoration.PJ_LOG_HAS_CR.swigValue().toLong().inv()
                this.decor = decor
            }

            // Transports, codecs and video devices are set up only after this call, because they
            // need an initialized library.
            libInit(epConfig)

            // Frees the Java-side config wrappers once libInit has consumed them.
            uaCfg.delete()
            mediaConfig.delete()
            epConfig.delete()

            val tcfg = TransportConfig().apply {
                qosType = pj_qos_type.PJ_QOS_TYPE_VOICE
                // Port 0 lets the stack pick any free local port for the TLS transport.
                port = PORT
            }

            // Create SIP transport.
            transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TLS, tcfg)
            tcfg.delete()

            // set codec priority
            val opusId = "opus/48000/2"
            // Opus and H264 both get priority 131, which ranks them ahead of codecs left at a
            // lower priority.
            codecSetPriority(opusId, 131.toShort())

            val codecCfg = codecOpusConfig.apply {
                sample_rate = clockRate.toLong()
            }

            setCodecOpusConfig(codecCfg)

            // Must run before the encoder format is filled in, because the width and height come
            // from the chosen camera format.
            val bestSize: Size = selectVideoFormat()

            val h264vParam = getVideoCodecParam("H264/97").apply {
                encFmt = encFmt.apply {
                    width = bestSize.width.toLong()
                    height = bestSize.height.toLong()

                    avgBps = 1500000
                    maxBps = 2000000

                    fpsNum = 15
                    fpsDenum = 1
                }

                decFmtp = decFmtp.apply {
                    // The profile-level-id entry is overwritten only if the decoder fmtp list
                    // already contains it; otherwise none is added.
                    find { it.name == "profile-level-id" }?.apply {
                        // Set to "42e01f" which is the baseline profile, 3.1 level.
                        // Value 42e01f consists of:
                        // 0x42 baseline profile
                        // 0xE0 constrained set 0, constrained set 1 and constrained set 2.
                        // 0x1f level = 3.1
                        val profileLevelId = "42e01f"

                        setVal(profileLevelId)
                    }

                    val encodingSettingOne = CodecFmtp().apply {
                        name = "redundant-pic-cap"
                        setVal("1")
                    }
                    add(encodingSettingOne)

                    val encodingSettingTwo = CodecFmtp().apply {
                        name = "level-asymmetry-allowed"
                        setVal("1")
                    }
                    add(encodingSettingTwo)
                }
            }

            setVideoCodecParam("H264/97", h264vParam)

            val h264Id = "H264/97"
            videoCodecSetPriority(h264Id, 131.toShort())

            vidDevManager().run {
                // Both cameras are rotated by 270 degrees so that captured frames match the
                // portrait 640-high format chosen below.
                setCaptureOrient(FRONT_CAMERA_ID, pjmedia_orient.PJMEDIA_ORIENT_ROTATE_270DEG, true)
                setCaptureOrient(BACK_CAMERA_ID, pjmedia_orient.PJMEDIA_ORIENT_ROTATE_270DEG, true)
            }

            // Start library
            libStart()
        } catch (e: Exception) {
            Timber.tag(LogTag.PjSip.tag).e(e, "Error while starting SIP stack")
            // Frees the native stack so that a later attempt can create a new endpoint.
            try {
                delete()
            } catch (d: Exception) {
                Timber.tag(LogTag.PjSip.tag).e(d, "Error while destroying SIP stack")
            }

            // Wrapping in a RuntimeException means the constructor never returns a
            // half-initialized endpoint.
            throw RuntimeException(e)
        }
    }

    /**
     * Keeps only formats 640 high and 360–480 wide, sorts each camera's list by fps descending,
     * then walks the front list for the first back format of equal width. For example, front
     * [480x640@30, 360x640@15] and back [360x640@30] skip 480 and pick 360x640, and both formats
     * are applied before returning.
     */
    private fun selectVideoFormat(): Size {
        val frontCameraFormats = vidDevManager().getDevInfo(FRONT_CAMERA_ID).fmt
            .filter { formatInfo ->
                formatInfo.height == VIDEO_HEIGHT &&
                        formatInfo.width in MIN_VIDEO_WIDTH..MAX_VIDEO_WIDTH
            }
            .sortedByDescending { it.fpsNum }

        val backCameraFormats = vidDevManager().getDevInfo(BACK_CAMERA_ID).fmt
            .filter { formatInfo ->
                formatInfo.height == VIDEO_HEIGHT &&
                        formatInfo.width in MIN_VIDEO_WIDTH..MAX_VIDEO_WIDTH
            }
            .sortedByDescending { it.fpsNum }

        for (frontFormat in frontCameraFormats) {
            backCameraFormats.firstOrNull { frontFormat.width == it.width }
                ?.let { backFormat ->
                    vidDevManager().apply {
                        setFormat(FRONT_CAMERA_ID, frontFormat, true)
                        setFormat(BACK_CAMERA_ID, backFormat, true)
                    }

                    return frontFormat.run { Size(width.toInt(), height.toInt()) }
                }
        }

        val exception = RuntimeException(
            "No suitable video format found for both front and back cameras"
        )
        // With no common format, neither camera's format is set, a non-fatal report goes to
        // Crashlytics and the encoder uses 480x640.
        FirebaseCrashlytics.getInstance().recordException(exception)

        return Size(480, 640)
    }
}
