/*
 * Builds and starts the native pjsua2 SIP stack in its constructor: it creates the library, sets
 * media, call-limit and logging options, initialises it, creates a transport, sets the Opus
 * priority and sample rate, logs the codecs, and then starts the library. If any step throws, the
 * native stack is deleted and the error is rethrown as a RuntimeException, so a constructed
 * SipEndpoint has passed libStart. Each native log line goes to Timber and to an optional
 * listener, and the listener is read and replaced under one lock.
 */
package com.brirelor.wakiex.presentation.talk.voip

import org.pjsip.pjsua2.Endpoint
import org.pjsip.pjsua2.EpConfig
import org.pjsip.pjsua2.LogEntry
import org.pjsip.pjsua2.LogWriter
import org.pjsip.pjsua2.TransportConfig
import org.pjsip.pjsua2.pj_qos_type
import timber.log.Timber

class SipEndpoint(clockRate: Int): Endpoint() {

    /**
     * Created on its first use in the log config; the listener runs under lock so that swapping it
     * cannot race a write.
     */
    private val logWriter: LogWriter by lazy {
        object: LogWriter() {
            override fun write(e: LogEntry) {
                val message = e.msg
                Timber.tag("PJSIP").d(message)
                synchronized(lock) {
                    logListener?.invoke(message)
                }
                // The native entry is freed once its message has been copied out.
                e.delete()
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so the lock exists before
     * libInit can send log lines.
     */
    internal val lock = Any()
    var logListener: ((String) -> Unit)? = null
        get() = synchronized(lock) { field }
        set(value) = synchronized(lock) { field = value }

    init {
        try {
            libCreate()
            val ep_cfg = EpConfig()
            val medConfig = ep_cfg.medConfig.apply {
                hasIoqueue = true
                quality = 10
                ecOptions = 4228
                ecTailLen = 150
                threadCnt = 2
                noVad = false
                // The same rate is given to Opus below, so both use one value, for example 16000.
                this.clockRate = clockRate.toLong()
            }
            val uaConfig = ep_cfg.uaConfig.apply {
                maxCalls = 2
            }
            ep_cfg.logConfig.apply {
                consoleLevel = 5
                level = 5
                writer = logWriter
                decor = decor and 0x180L.inv()
            }
            libInit(ep_cfg)
            uaConfig.delete()
            medConfig.delete()
            ep_cfg.delete()

            // Transport
            val tcfg = TransportConfig()
            tcfg.qosType = pj_qos_type.PJ_QOS_TYPE_VOICE
            // Port 0 lets the system choose a free port.
            tcfg.port = 0 //random port
            transportCreate(3, tcfg)
            tcfg.delete()

            // set codec priority
            codecSetPriority("opus/48000/2", 131)

            // opus sample rate follows the clock rate
            val opusConfig = codecOpusConfig
            // Read, changed and written back through the setter so that the endpoint applies it.
            opusConfig.sample_rate = clockRate.toLong()
            this.setCodecOpusConfig(opusConfig)

            // log available codecs with their priorities
            val codecs = codecEnum2()
            for (i in 0 until codecs.size) {
                val codec = codecs[i]
                Timber.i("codec ${codec.codecId} ${codec.priority}")
                // Each native codec entry, and then the vector, is freed after logging.
                codec.delete()
            }
            codecs.delete()

            // Start library
            libStart()

        } catch (e: Exception) {
            Timber.e(e, "Error while starting SIP stack")
            // Frees the native stack so that a later attempt can create a new endpoint.
            try {
                delete()
            } catch (d: Exception) {
                Timber.e(d, "Error while destroying SIP stack")
            }
            // Wrapped so that callers get an unchecked exception from the constructor.
            throw RuntimeException(e)
        }
    }

    companion object {

    }
}
