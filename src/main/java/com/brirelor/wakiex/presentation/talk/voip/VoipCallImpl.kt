/*
 * Places one outbound SIP call over TLS through pjsua2 and publishes its progress as a state
 * stream: Connecting, then Connected, Failed or Disconnected, and finally Destroyed. Construction
 * posts account creation and call start to the provider's worker handler, but starts audio routing
 * on the shared AudioSwitch at once on the constructing thread. Hang-up, mute, sound playback and
 * teardown are all queued on that same worker handler, so they run in order on one thread.
 * Connection callbacks move to the main handler to publish state and run onCallEnd.
 * CallStatCollector samples RTCP statistics on the worker looper every five seconds and turns the
 * per-interval differences into CallStatData.
 */
package com.brirelor.wakiex.presentation.talk.voip

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.talk.CallStatData
import com.brirelor.wakiex.presentation.talk.logging.LostcallLogCollector
import com.brirelor.wakiex.presentation.talk.logging.TailLogCollector
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.pjsip.pjsua2.Account
import org.pjsip.pjsua2.AccountConfig
import org.pjsip.pjsua2.AudioMedia
import org.pjsip.pjsua2.AudioMediaPlayer
import org.pjsip.pjsua2.AuthCredInfo
import org.pjsip.pjsua2.CallOpParam
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject
import rx.subscriptions.Subscriptions
import timber.log.Timber

/**
 * Each instance serves exactly one call. Once state reaches a value other than Connecting or
 * Connected, every public control method returns without doing anything.
 */
class VoipCallImpl(
        private val params: VoipCall.Params,
        private val listener: VoipCall.Listener?,
        private val connectivityManager: ConnectivityManager,
        private val telephonyManager: TelephonyManager,
        private val wifiManager: WifiManager,
        private val powerManager: PowerManager,
        private val audioSwitch: AudioSwitch,
        private val sipEndpointProvider: SipEndpointProvider
) : VoipCall {

    /**
     * Main-thread handler used for state emissions and end-of-call work, so subject updates and
     * onCallEnd never run on the SIP worker thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Assigned in the worker job posted from init, so it may only be read from jobs queued after
     * that one on the same handler.
     */
    private lateinit var endpoint: SipEndpoint
    private lateinit var account: Account
    /**
     * Set only after makeCall succeeds and cleared in destroyCall. It stays null when account
     * creation or call start fails, and every use of it is null-safe.
     */
    private var call: SipCall? = null
    /**
     * Lets onCallEnd stop the stat collector only if startCollectingStats actually ran.
     */
    private var isCollectingStats: Boolean = false

    private var instantBitrate: Int = 0
    private var callMateRxPackets: Int = 0

    /**
     * Last device list reported by the AudioSwitch callback. It is null until the first callback,
     * and setSpeakerphoneOn does nothing while it is null.
     */
    private var availableAudioDevices: List<AudioDevice>? = null
    private var selectedAudioDevice: AudioDevice? = null

    private val lostcallLogCollector by fastLazy { LostcallLogCollector() }
    private val tailLogCollector by fastLazy { TailLogCollector(TAIL_LOG_COLLECTION_TIME_MS) }
    private val callStatCollector by lazy { CallStatCollector(connectivityManager, telephonyManager, wifiManager, powerManager) }
    /**
     * These callbacks arrive from SipCall. Failure and disconnection are moved to the main handler
     * because onCallEnd reads and updates the state subject there.
     */
    private val callConnectionListener = object : SipCall.CallConnectionListener {
        override fun onConnected() {
            Timber.tag("PJSIP").e("onCallStarted")
            mainHandler.post { _state.onNext(VoipCall.State.Connected) }
            // This log snapshot is taken at connect time on the callback's own thread. onCallEnd
            // delivers a second one when the call ends.
            if (params.needLostcallLog) listener?.onLostcallLogReady(lostcallLogCollector.getLog())
        }

        // The failure state is emitted before onCallEnd, so Failed always comes before Destroyed
        // on the stream.
        override fun onFailed(canRetry: Boolean) {
            Timber.tag("PJSIP").e("onCallFailed")
            mainHandler.post {
                _state.onNext(VoipCall.State.Failed(canRetry))
                onCallEnd()
            }
        }

        override fun onDisconnected() {
            Timber.tag("PJSIP").e("onCallFailed")
            mainHandler.post {
                _state.onNext(VoipCall.State.Disconnected)
                onCallEnd()
            }
        }
    }

    /**
     * The subject starts as Connecting, so subscribers and isActive see a live call before the
     * worker job has even created the account.
     */
    private val _state = BehaviorSubject.create<VoipCall.State>(VoipCall.State.Connecting)
    /**
     * Read-only view of the subject, so callers can observe state but cannot emit it.
     */
    override val state = _state as Observable<VoipCall.State>

    init {
        // Endpoint setup, logger hookup, account and call run as one job on the worker thread.
        // pjsua2 objects are created and later deleted only through this handler.
        sipEndpointProvider.workerHandler.post {
            endpoint = sipEndpointProvider.endpoint
            initLogger()
            try {
                initAccount()
            } catch (t: Throwable) {
                // Account failure goes down the same path as a failed call. onFailed posts Failed
                // and then onCallEnd, and destroyCall checks isInitialized because the account was
                // never assigned.
                callConnectionListener.onFailed(false)
                return@post
            }
            startCall()
        }

        // Runs right away on the constructing thread, possibly before the worker job above.
        startAudioSwitch()
    }

    /**
     * Compares the current subject value with equals against the two live states. Failed,
     * Disconnected and Destroyed all count as inactive.
     */
    override fun isActive() = _state.value in arrayOf(VoipCall.State.Connecting, VoipCall.State.Connected)

    override fun hangUp() {
        if (!isActive()) return

        // The hang-up runs later on the worker. The resulting disconnect arrives through
        // callConnectionListener, not through any return value here.
        enqueueJob { call?.hangUp() }
    }

    override fun setSpeakerphoneOn(enabled: Boolean) {
        if (!isActive()) return

        if (enabled) {
            // If the switch has not reported any devices yet, or none of them is a Speakerphone,
            // the request is ignored.
            val devices = availableAudioDevices ?: return
            val speakersIndex = devices.indexOfFirst { it is AudioDevice.Speakerphone }
            if (speakersIndex != -1) {
                val speakerDevice = devices[speakersIndex]
                audioSwitch.selectDevice(speakerDevice)
            }
        } else {
            // Passing null clears the explicit speaker choice on the switch.
            audioSwitch.selectDevice(null)
        }
    }

    override fun setMicrophoneMute(muted: Boolean): Boolean {
        if (!isActive()) return false

        // Returns true once the mute is queued, not once it is applied. The job is skipped if call
        // is still null when it runs.
        enqueueJob { call?.setMute(muted) }
        return true
    }

    override fun playRingtone(filePath: String) {
        if (!isActive()) return

        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(filePath)
        val durationString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        mediaMetadataRetriever.release()
        // The player is kept for the file's length plus 500 ms. For example, a 3200 ms file is
        // freed after 3700 ms, and a file without duration metadata after 1500 ms.
        playRingtoneInternal(filePath, (durationString?.toLong() ?: 1000) + 500)
    }

    override fun startCollectingStats() {
        if (!isActive()) return

        // Recorded so that onCallEnd knows whether to stop the collector and deliver its stats.
        isCollectingStats = true
        callStatCollector.startCollectingStats()
    }

    private fun initLogger() {
        // The listener may run for every native log line. Each collector gets data only when its
        // matching params flag is set.
        endpoint.logListener = { log ->
            if (params.needLostcallLog) lostcallLogCollector.append(log)
            if (params.needTailLog) tailLogCollector.append(log)
        }
    }

    /**
     * Any failure is logged and rethrown as RuntimeException, which the init job catches and turns
     * into onFailed(false).
     */
    private fun initAccount() {
        try {
            val authCredInfo = AuthCredInfo("digest", "asterisk", "voipuser", 0, "SIP_PASSWORD_PLACEHOLDER")
            val accountConfig = AccountConfig().apply {
                idUri = "sip:voipuser@${params.voipHost};transport=tls"
                regConfig.registrarUri = "sip:${params.voipHost}"
                sipConfig.authCreds.apply {
                    add(authCredInfo)
                }
            }

            // Both config objects are freed natively right after create, because the account no
            // longer needs them.
            account = Account().apply { create(accountConfig) }
            authCredInfo.delete()
            accountConfig.delete()
        } catch (t: Throwable) {
            Timber.e(t, "Error while initializing Account")
            throw RuntimeException(t)
        }
    }

    private fun startAudioSwitch() {
        // A delayed stop still pending from the call before must not stop this call's routing.
        audioSwitchHandler.removeCallbacksAndMessages(audioSwitch)
        with (audioSwitch) {
            // Both orders list all four device classes. The only difference is whether
            // Speakerphone or Earpiece wins when no headset is connected.
            setPreferredDeviceList(if (params.isDefaultAudioDeviceSpeaker) {
                listOf(
                        AudioDevice.BluetoothHeadset::class.java,
                        AudioDevice.WiredHeadset::class.java,
                        AudioDevice.Speakerphone::class.java,
                        AudioDevice.Earpiece::class.java
                )
            } else {
                listOf(
                        AudioDevice.BluetoothHeadset::class.java,
                        AudioDevice.WiredHeadset::class.java,
                        AudioDevice.Earpiece::class.java,
                        AudioDevice.Speakerphone::class.java
                )
            })

            // The callback stores the latest device list and selection, then forwards both to the
            // listener unchanged.
            start { audioDevices, selectedAudioDevice ->
                audioSwitch.selectedAudioDevice
                this@VoipCallImpl.availableAudioDevices = audioDevices
                this@VoipCallImpl.selectedAudioDevice = selectedAudioDevice

                Timber.tag("AudioSwitch").i("Audio device changed: current device = $selectedAudioDevice, available devices = ${this@VoipCallImpl.availableAudioDevices}")

                listener?.onAudioDeviceChanged(selectedAudioDevice, audioDevices)
            }
        }
    }

    /**
     * Runs on the worker thread right after initAccount. Any exception here reports a
     * non-retryable failure, just like an account error.
     */
    private fun startCall() {
        try {
            val prm = CallOpParam(true)
            // SipCall receives the worker handler, lostcallTimeout and the connection listener.
            // Every state change for this call comes back through callConnectionListener.
            val sipCall = SipCall(account, endpoint.audDevManager(), params.lostcallTimeout, sipEndpointProvider.workerHandler, callConnectionListener)
            val destUri = "sip:${params.callstring}@${params.voipHost};transport=tls"
            sipCall.makeCall(destUri, prm)
            // Assigned only after makeCall returns, so hangUp, mute and stats never see a call
            // whose dial attempt threw.
            call = sipCall
            prm.delete()
        } catch (e: Exception) {
            callConnectionListener.onFailed(false)
            e.printStackTrace()
        }
    }

    /**
     * Runs on the main thread exactly as posted from onFailed or onDisconnected. The ordering
     * matters: stats and logs are delivered first, then teardown is queued, and any end sound is
     * queued after that teardown on the worker.
     */
    private fun onCallEnd() {
        if (isCollectingStats) callStatCollector.stopCollectingStats()
        if (params.needLostcallLog) listener?.onLostcallLogReady(lostcallLogCollector.getLog())
        if (params.needTailLog) listener?.onTailLogReady(tailLogCollector.getLog())

        // Only queues the deletion on the worker. A later playRingtoneInternal job therefore runs
        // after the account and call are gone, while the endpoint is still in use.
        destroyCall()

        val endCallAudioPath = params.endCallAudioPath
        if (endCallAudioPath == null) {
            // With no end sound, routing is released 2000 ms from now, and Destroyed is emitted at
            // once on the main thread.
            audioSwitch.stopDelayed(2000)
            destroySipStack()
        } else {
            playEndCallSound(endCallAudioPath)
        }
    }

    private fun playEndCallSound(endCallAudioPath: String) {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(endCallAudioPath)
        val durationString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        mediaMetadataRetriever.release()
        // Uses the same duration rule as playRingtone. Audio release and the Destroyed emission
        // wait until the player has been freed.
        playRingtoneInternal(endCallAudioPath, (durationString?.toLong() ?: 1000) + 500) {
            audioSwitch.stopDelayed(2000)
            // The callback runs on the worker thread, so the state emission is posted back to the
            // main thread.
            mainHandler.post { destroySipStack() }
        }
    }

    /**
     * Both the player and the playback media are created on the worker. The delayed cleanup job
     * runs on that same thread.
     */
    private fun playRingtoneInternal(filePath: String, durationMs: Long, onPlayed: (() -> Unit)? = null) {
        enqueueJob {
            val player = AudioMediaPlayer()
            var playbackDevMedia: AudioMedia? = null
            try {
                playbackDevMedia = endpoint.audDevManager().playbackDevMedia
                player.createPlayer(filePath, 1)
                player.startTransmit(playbackDevMedia)
            } catch (e: Exception) {
                Timber.e(e, "Error while playing sound: %s", filePath)
            }

            // The playback media and player stay alive for durationMs and are then freed on
            // the worker thread before onPlayed runs, also when playing failed.
            val devMedia = playbackDevMedia
            enqueueJobDelayed(durationMs) {
                devMedia?.delete()
                player.delete()
                onPlayed?.invoke()
            }
        }
    }

    private fun destroyCall() {
        enqueueJob {
            // The isInitialized check covers a failure in initAccount, where onCallEnd still runs
            // but account was never assigned.
            if (::account.isInitialized) account.delete()
            // Clearing the listener stops native logs from being appended to the collectors after
            // the logs were already handed out in onCallEnd.
            endpoint.logListener = null
            call?.delete()
            call = null
        }
    }

    /**
     * Only emits Destroyed, which makes isActive return false from then on. Every caller runs this
     * on the main thread.
     */
    private fun destroySipStack() {
        _state.onNext(VoipCall.State.Destroyed)
    }

    /**
     * Every pjsua2 call made after construction goes through this handler. Its looper runs the
     * jobs one at a time, in the order they were posted.
     */
    private inline fun enqueueJob(crossinline job: () -> Unit) {
        sipEndpointProvider.workerHandler.post { job.invoke() }
    }

    private inline fun enqueueJobDelayed(delayMs: Long, crossinline job: () -> Unit) {
        sipEndpointProvider.workerHandler.postDelayed({ job.invoke() }, delayMs)
    }

    /**
     * Inner class so it can read call, isActive, mainHandler, listener and the bitrate fields of
     * the owning VoipCallImpl.
     */
    inner class CallStatCollector(
            private val connectivityManager: ConnectivityManager,
            private val telephonyManager: TelephonyManager,
            private val wifiManager: WifiManager,
            private val powerManager: PowerManager
    ) {

        /**
         * Filled on the worker looper and drained from the main thread in stopCollectingStats, so
         * every access is synchronized on the list itself.
         */
        private val callStats = ArrayList<CallStatData>()
        private var statSubscription = Subscriptions.empty()

        /**
         * Cumulative RTCP counters from the previous sample. Each stat reports the difference
         * between the current counters and these.
         */
        private var lastBytesTx: Int = 0
        private var lastPacketsRx: Int = 0
        private var lastPacketsRxLoss: Int = 0
        private var lastPacketsTx: Int = 0
        private var lastPacketsTxLoss: Int = 0

        /**
         * Cancels any earlier subscription first, so calling this again resets the baseline
         * instead of running two timers.
         */
        fun startCollectingStats() {
            statSubscription.unsubscribe()
            // Ticks are delivered on the worker handler's looper. Tick 0 fires immediately and
            // then one tick comes every 5000 ms.
            statSubscription = Observable.interval(0L, STAT_COLLECTION_INTERVAL_MS.toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.from(sipEndpointProvider.workerHandler.looper))
                    .subscribe {
                        when (it) {
                            // The first tick only records baseline counters, so the first stored
                            // stat covers the interval from the start call to the first 5000 ms
                            // tick. If the baseline cannot be read, the timer stops.
                            0L -> {
                                if (!setInitialValues()) statSubscription.unsubscribe()
                            }

                            else -> {
                                // A null result, because the call ended, there is no stream, or an
                                // exception occurred, ends collection for good.
                                val stat = getCallStats() ?: run {
                                    statSubscription.unsubscribe()
                                    return@subscribe
                                }
                                synchronized(callStats) { callStats.add(stat) }
                            }
                        }
                    }
        }

        fun stopCollectingStats() {
            statSubscription.unsubscribe()
            // The copy is taken and the list cleared under a single lock, so a concurrent add on
            // the worker goes either into this batch or into a later one.
            val statsCopy = synchronized(callStats) { ArrayList(callStats).also { callStats.clear() } }

            if (statsCopy.isNotEmpty()) {
                mainHandler.post {
                    listener?.onStatsReady(statsCopy)
                }
            }
        }

        private fun setInitialValues(): Boolean {
            if (!isActive()) return false

            try {
                val streamStat = call?.getStreamStat(0)
                if (streamStat != null) {
                    lastBytesTx = streamStat.rtcp.txStat.bytes.toInt()
                    lastPacketsTx = streamStat.rtcp.txStat.pkt.toInt()
                    lastPacketsTxLoss = streamStat.rtcp.txStat.loss.toInt()
                    lastPacketsRx = streamStat.rtcp.rxStat.pkt.toInt()
                    lastPacketsRxLoss = streamStat.rtcp.rxStat.loss.toInt()
                    streamStat.delete()
                    // Drops any samples left over from an earlier run, so the next stop delivers
                    // only stats measured from this baseline.
                    synchronized(callStats) { callStats.clear() }
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        private fun getCallStats(): CallStatData? {
            if (!isActive()) return null

            try {
                val streamStat = call?.getStreamStat(0) ?: return null
                // RTCP times are in microseconds and are divided by 1000 to get milliseconds. A
                // round-trip of 0 ms is replaced with 20 ms.
                val jitter = streamStat.rtcp.rxStat.jitterUsec.last / 1000f
                var rtt = streamStat.rtcp.rttUsec.last / 1000f
                if (rtt == 0f) rtt = 20f
                // E-model R-factor from delay, later reduced by packet loss and mapped to MOS
                val avgDelay = jitter * 2 + rtt + 10
                val effectiveLatency = if (avgDelay < 160) avgDelay / 40 else (avgDelay - 120) / 10
                val r = 93.2f - effectiveLatency

                val txBytes = streamStat.rtcp.txStat.bytes.toInt()
                val txPackets = streamStat.rtcp.txStat.pkt.toInt()
                val txLost = streamStat.rtcp.txStat.loss.toInt()
                val rxPackets = streamStat.rtcp.rxStat.pkt.toInt()
                val rxLost = streamStat.rtcp.rxStat.loss.toInt()

                streamStat.delete()

                // Packets expected this interval are those received plus those lost. For example,
                // 245 received and 5 lost gives 250 expected and a loss of 2%.
                val totalRxPackets = rxPackets - lastPacketsRx + (rxLost - lastPacketsRxLoss)
                // If nothing has been received in total, loss counts as 100%, which pushes
                // mosValue below zero and makes MOS 0.
                val totalPacketLoss = if (rxPackets != 0) 100f * ((rxLost - lastPacketsRxLoss).toFloat() / totalRxPackets) else 100f
                val mosValue = r - totalPacketLoss * 2.5f
                // Worked example: jitter 5 ms and RTT 40 ms give avgDelay 60 and latency 1.5, so r
                // is 91.7. With 2% loss, mosValue is 86.7 and mos is about 4.25, which is stored
                // as 42.
                val mos = if (mosValue > 0) 0.000007f * mosValue * (mosValue - 60) * (100 - mosValue) + (1 + 0.035f * mosValue) else 0f

                // With no active network or no capabilities, hasInternet, networkType and
                // signalStrength all stay null in the stat.
                val activeNetwork = connectivityManager.activeNetwork
                val activeNetworkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                var hasAccessToInternet: Boolean? = null
                var networkType: CallStatData.NetworkType? = null
                var networkSignalLevel: Int? = null

                if (activeNetwork != null && activeNetworkCapabilities != null) {
                    // Internet access is reported only if the network both offers INTERNET and has
                    // been VALIDATED.
                    hasAccessToInternet = activeNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            && activeNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

                    when {
                        activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> {
                            networkType = CallStatData.NetworkType.WIFI
                            val wifiInfo = wifiManager.connectionInfo
                            // Splits RSSI into 5 levels, from 0 to 4.
                            networkSignalLevel = WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)
                        }

                        activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            networkType = CallStatData.NetworkType.CELLULAR
                            // From API 28 the level comes from TelephonyManager's signal strength.
                            // Older releases fall back to the cell picked by getActiveCellInfo.
                            val signalStrength = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                telephonyManager.signalStrength?.level
                            } else {
                                when (val activeCell = getActiveCellInfo()) {
                                    is CellInfoLte -> activeCell.cellSignalStrength.level
                                    is CellInfoGsm -> activeCell.cellSignalStrength.level
                                    is CellInfoCdma -> activeCell.cellSignalStrength.level
                                    is CellInfoWcdma -> activeCell.cellSignalStrength.level
                                    else -> null
                                }
                            }
                            networkSignalLevel = signalStrength
                        }

                        activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            networkType = CallStatData.NetworkType.ETHERNET
                        }

                        else -> {
                            networkType = CallStatData.NetworkType.UNKNOWN
                        }
                    }
                }

                val isPowerSaveMode = powerManager.isPowerSaveMode

                val stat = CallStatData(
                        packetsRx = rxPackets - lastPacketsRx,
                        packetsRxLost = rxLost - lastPacketsRxLoss,
                        packetsTx = txPackets - lastPacketsTx,
                        packetsTxLost = txLost - lastPacketsTxLoss,
                        roundTrip = rtt.toInt(),
                        mos = (mos * 10).toInt(),
                        avgBitrate = (txBytes - lastBytesTx) * 8 / 5,
                        instantBitrate = instantBitrate,
                        callMateRxPackets = callMateRxPackets,
                        hasInternet = hasAccessToInternet,
                        networkType = networkType,
                        signalStrength = networkSignalLevel,
                        isBatterySaverOn = isPowerSaveMode
                )

                // The baselines are moved forward only after the stat has been built, so the next
                // tick measures the following interval.
                lastPacketsRxLoss = rxLost
                lastPacketsRx = rxPackets
                lastPacketsTxLoss = txLost
                lastPacketsTx = txPackets
                lastBytesTx = txBytes

                return stat
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @SuppressLint("MissingPermission")
        private fun getActiveCellInfo(): CellInfo? {
            // Returns null when the cell list is null or empty. Otherwise it returns the first
            // registered cell, or the first cell if none is registered.
            val cells = telephonyManager.allCellInfo
            return when {
                !cells.isNullOrEmpty() -> {
                    cells.firstOrNull { cell -> cell.isRegistered } ?: cells[0]
                }

                else -> null
            }
        }
    }

    companion object {

        /**
         * Tick period for stat sampling. avgBitrate divides bits by 5, which matches these 5
         * seconds: 25000 bytes gives 40000 bits per second.
         */
        private const val STAT_COLLECTION_INTERVAL_MS = 5000
        private const val TAIL_LOG_COLLECTION_TIME_MS: Long = 60000

        /**
         * The library is loaded when VoipCallImpl is first initialized, before any instance can
         * create pjsua2 objects.
         */
        init {
            loadNativeLibrary()
        }

        private fun loadNativeLibrary() {
            try {
                System.loadLibrary("pjsua2")
                Timber.d("PJSIP pjsua2 loaded")
            } catch (e: UnsatisfiedLinkError) {
                Timber.e(e, "Error while loading PJSIP pjsua2 native library")
                // Rethrowing makes class initialization fail, so no call can start without the
                // native library.
                throw RuntimeException(e)
            }
        }
    }
}

/**
 * Stops started audio switches after a delay, on the main thread; each switch is the token of its
 * pending stop.
 */
private val audioSwitchHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Twilio audioswitch 1.2.0 takes the preferred device order only in its constructor, while the
 * AudioSwitch here is the graph's singleton shared by all calls, so each call writes its order
 * into the switch's field. The lists hold all four device classes, as the constructor's would.
 */
private fun AudioSwitch.setPreferredDeviceList(preferredDeviceList: List<Class<out AudioDevice>>) {
    // getDeclaredField throws NoSuchFieldException when the class has no field of that name. The
    // exception propagates out of startAudioSwitch and the constructor.
    AudioSwitch::class.java.getDeclaredField("preferredDeviceList").apply { isAccessible = true }.set(this, preferredDeviceList)
}

/**
 * Stops the switch delayMs from now on the main thread; callable from any thread.
 */
private fun AudioSwitch.stopDelayed(delayMs: Long) {
    // Using the switch as the token lets startAudioSwitch cancel this pending stop with
    // removeCallbacksAndMessages.
    audioSwitchHandler.postAtTime({ stop() }, this, SystemClock.uptimeMillis() + delayMs)
}
