/*
 * Runs one voice or video call on the PJSIP stack. The native libraries load once, when the class
 * is first used. Construction registers the camera manager, posts setup work to the call handler
 * and sets the order of audio routes. Public controls act only while the state is Initial or
 * Active. Controls that touch the SIP stack (end, mute, video toggle) post runnables to the
 * handlerHolder handler instead of calling the stack directly. onCallEnd stops stats, hands them
 * to the listener when callParams asks, posts teardown, and then either destroys the stack at once
 * or plays the end-call sound with SipCallAction(this, 0) as its completion.
 */
package unnamed

import android.content.Context
import android.hardware.camera2.CameraManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.telephony.TelephonyManager
import com.brirelor.android.voip.model.VideoState
import com.brirelor.android.voip.pjsip.SipCall
import com.brirelor.android.voip.pjsip.SipEndpoint
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.pjsip.PjCameraInfo2
import org.pjsip.pjsua2.Account
import com.brirelor.wakiex.presentation.talk.voip.VoipCall
import timber.log.Timber

/**
 * Voip call backed by the PJSIP stack.
 */
class SipVoipCall(
        val callParams: CallParams,
        val callListener: CallListener?,
        val context: Context,
        val connectivityManager: ConnectivityManager,
        val telephonyManager: TelephonyManager,
        val wifiManager: WifiManager,
        val powerManager: PowerManager,
        val audioRouteManager: AudioRouteManager,
        cameraManager: CameraManager,
        val handlerHolder: HandlerHolder,
        val dispatcher: Dispatcher,
        val isVideo: Boolean
) : VoipCall {
    /**
     * Mutable call state that this class reads but does not assign, apart from ringtonePlayer and
     * statsStarted; for example, setSpeakerOn can find a speaker only after audioRoutes is set.
     */
    var endpoint: SipEndpoint? = null
    var account: Account? = null
    var call: SipCall? = null
    var audioRoutes: List<*>? = null
    var currentAudioRoute: AudioRoute? = null
    /**
     * Set by startStats and checked in onCallEnd, so the lazy statsCollector is not created at
     * call end just to be disposed.
     */
    var statsStarted = false
    /**
     * Holds at most one player, because playRingtoneInternal releases any previous one before
     * making a new one.
     */
    var ringtonePlayer: MediaPlayer? = null

    /**
     * Each of these objects is created on the first read of its value, not when the call is built.
     */
    val mainHandler: Lazy<*> = lazy(InstanceFactory(12))
    val primaryStats: Lazy<*> = lazy(InstanceFactory(13))
    val secondaryStats: Lazy<*> = lazy(InstanceFactory(14))
    val statsCollector: Lazy<*> = lazy(SipCallAction(this, 1))

    @JvmField
    val state: StateHolder = StateHolder.create(InitialCallState, true)

    @JvmField
    val videoState: StateHolder = StateHolder.create(VideoState.Disabled, true)

    val callEventHandler = EventHandlerLambda(26, this)

    init {
        // The camera manager is handed to the PJSIP camera code before any SIP setup is posted.
        PjCameraInfo2.SetCameraManager(cameraManager)
        (handlerHolder.lazyHandler.value as Handler).post(SipCallRunnable(this, 2))

        // Video calls prefer the speaker over the earpiece
        audioRouteManager.setAvailable(
                if (callParams.isVideoCall) {
                    Lists.of(arrayOf<Class<*>>(BluetoothRoute::class.java, HeadphonesRoute::class.java,
                            SpeakerRoute::class.java, EarpieceRoute::class.java))
                } else {
                    Lists.of(arrayOf<Class<*>>(BluetoothRoute::class.java, HeadphonesRoute::class.java,
                            EarpieceRoute::class.java, SpeakerRoute::class.java))
                }
        )
        // The route listener is attached after the available routes are set.
        audioRouteManager.setListener(RouteChangeListener(22, this))
    }

    val stateOutput: StateHolder = state
    val videoStateOutput: StateHolder = videoState

    override fun isActive(): Boolean {
        val current = state
        // The Initial state counts as active, so the controls work while the call is still
        // connecting; Destroyed and any other state turn every control into a no-op.
        return current.current() is ActiveCallState || current.current() is InitialCallState
    }

    override fun playSound(resId: Int) {
        if (!isActive()) {
            return
        }
        // A plain sound has no completion action, unlike the end-call sound.
        playRingtoneInternal(resId, null)
    }

    override fun startStats() {
        if (!isActive()) {
            return
        }
        statsStarted = true
        val collector = statsCollector.value as CallStatsCollector
        // The previous subscription is disposed first, so a second startStats call restarts the
        // interval instead of adding a second one.
        collector.subscription.dispose()
        // The interval ticks every 1000 ms in fast mode and every 5000 ms otherwise, and the first
        // tick comes at 0 ms.
        val period = if (collector.fastMode) 1000L else 5000L
        val looper: Looper? = (collector.owner.handlerHolder.lazyHandler.value as Handler).looper
        val mainThreadHook: AtomicReference<*> = SchedulerHooks.mainThreadHook
        if (looper != null) {
            // Ticks are scheduled on the looper of the call handler, the same thread that runs the
            // posted SIP work.
            val scheduler = LooperScheduler(looper)
            val interval = RxStream.interval(0L, period, TimeUnit.MILLISECONDS, scheduler)
            val tick = StatsTickLambda(11, collector)
            collector.subscription = interval.subscribe(ConsumerAdapter(25, tick))
            return
        }
        Failures.nullPointer("looper == null")
    }

    override fun end() {
        if (!isActive()) {
            return
        }
        (handlerHolder.lazyHandler.value as Handler).post(SipCallRunnable(this, 1))
    }

    /**
     * Returns false when the call is not active, and true once the toggle is posted, before it has
     * run.
     */
    override fun mute(muted: Boolean): Boolean {
        if (!isActive()) {
            return false
        }
        (handlerHolder.lazyHandler.value as Handler).post(SipCallToggleRunnable(this, muted, 1))
        return true
    }

    override fun setSpeakerOn(enabled: Boolean) {
        if (isActive()) {
            val routeManager = audioRouteManager
            var found: Any? = null
            if (!enabled) {
                // Turning the speaker off selects no specific route and passes null to the route
                // manager.
                routeManager.selectRoute(null)
                return
            }
            val routes = audioRoutes
            // The first SpeakerRoute in audioRoutes is selected; if audioRoutes is null or has no
            // speaker, the route stays as it is.
            if (routes != null) {
                for (route in routes) {
                    if ((route as AudioRoute?) is SpeakerRoute) {
                        found = route
                        break
                    }
                }
                val speaker = found as AudioRoute?
                if (speaker != null) {
                    routeManager.selectRoute(speaker)
                }
                return
            }
        }
    }

    override fun switchCamera(): Boolean {
        if (!isActive()) {
            return false
        }
        // Returns true whenever the call is active, even if call is null and no switch happens.
        call?.switchCamera()
        return true
    }

    override fun getState(): StateHolder = stateOutput

    override fun getVideoState(): StateHolder = videoStateOutput

    override fun setVideoEnabled(enabled: Boolean) {
        if (!isActive()) {
            return
        }
        if (enabled) {
            // Without headphones or bluetooth the sound goes to the speaker
            val route = currentAudioRoute
            // For example, with the earpiece or no current route, the speaker is switched on; with
            // headphones or bluetooth, the route is kept.
            if (route !is HeadphonesRoute && route !is BluetoothRoute) {
                setSpeakerOn(true)
            }
        }
        (handlerHolder.lazyHandler.value as Handler).post(SipCallToggleRunnable(this, enabled, 0))
    }

    fun destroySipStack() {
        val tag = LogTag.Calls.tag as String
        Timber.tag(tag).d("SipVoipCall.destroySipStack")
        // Only logs and moves the state to Destroyed, which makes isActive false and turns every
        // public control into a no-op.
        state.set(DestroyedCallState)
    }

    fun playRingtoneInternal(resId: Int, onFinished: SipCallAction?) {
        val tag = LogTag.Calls.tag as String
        Timber.tag(tag).i("SipVoipCall.playRingtoneInternal")
        releaseRingtone()
        val player = MediaPlayer()
        ringtonePlayer = player
        try {
            val ctx = context
            // The sound is loaded from this app's raw resources by package name and resource id.
            val uri = Uri.parse("android.resource://${ctx.packageName}/$resId")
            player.setDataSource(ctx, uri)
            player.setAudioAttributes(
                    AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build()
            )
            player.setOnCompletionListener(CompletionListenerLambda(this, 1, onFinished))
            player.setOnPreparedListener(PreparedListenerLambda(player, 1))
            player.setOnErrorListener(RingtoneErrorListener(this, onFinished))
            player.isLooping = false
            // Preparing is asynchronous; the player is handed to the prepared listener, and its
            // completion and error listeners receive onFinished.
            player.prepareAsync()
        } catch (e: Exception) {
            // On a setup failure the player is released and onFinished still runs, so a caller
            // that waits for the sound to end still goes on.
            releaseRingtone()
            onFinished?.invoke()
            val errorTag = LogTag.Calls.tag as String
            Timber.tag(errorTag).d("SipVoipCall.playRingtoneInternal.onError, Exception: $e")
        }
    }

    fun releaseRingtone() {
        val player = ringtonePlayer
        player?.release()
        ringtonePlayer = null
    }

    companion object {
        init {
            try {
                // If either library fails to load, the error is logged and reported but not
                // rethrown, so the class still loads.
                System.loadLibrary("pjsua2")
                System.loadLibrary("openh264")
                val tag = LogTag.Calls.tag as String
                Timber.tag(tag).i("PJSIP pjsua2 loaded")
            } catch (e: UnsatisfiedLinkError) {
                val tag = LogTag.Calls.tag as String
                Timber.tag(tag).e(e, "Error while loading PJSIP pjsua2 native library")
                CrashReporter.report(e)
            }
        }

        @JvmStatic
        fun onCallEnd(voipCall: SipVoipCall) {
            val logTag = LogTag.Calls
            val tag = logTag.tagName.value as String
            Timber.tag(tag).d("SipVoipCall.onCallEnd")

            // Stop collecting stats and hand over what is still pending
            if (voipCall.statsStarted) {
                // Only runs when startStats was called, so the lazy collector already exists.
                val collector = voipCall.statsCollector.value as CallStatsCollector
                val owner = collector.owner
                collector.subscription.dispose()
                val pending = collector.pendingStats
                // Pending stats are copied before the clear, so the posted runnable gets its own
                // list while the collector's list is emptied.
                val stats = ArrayList(pending)
                pending.clear()
                if (stats.isNotEmpty()) {
                    (owner.mainHandler.value as Handler).post(StatsFlushRunnable(owner, 9, stats))
                }
            }
            voipCall.releaseRingtone()
            // Each stats source is lazy, so it is created only when its flag asks for it.
            if (voipCall.callParams.sendPrimaryStats) {
                voipCall.callListener?.onPrimaryStats((voipCall.primaryStats.value as StatsSource).collect())
            }
            if (voipCall.callParams.sendSecondaryStats) {
                voipCall.callListener?.onSecondaryStats((voipCall.secondaryStats.value as StatsSource).collect())
            }
            (voipCall.handlerHolder.lazyHandler.value as Handler).post(SipCallRunnable(voipCall, 0))

            val endCallSound = voipCall.callParams.endCallSound
            // With no end-call sound, an audio route reset is scheduled for 2000 ms later and the
            // stack is destroyed at once.
            if (endCallSound == null) {
                val routeManager = voipCall.audioRouteManager
                routeManager.handler.postDelayed(routeManager.resetRunnable, 2000L)
                voipCall.destroySipStack()
                return
            }
            val soundRes: Int = endCallSound
            val soundTag = logTag.tagName.value as String
            Timber.tag(soundTag).i("SipVoipCall.playEndCallSound")
            // For example, with a non-null endCallSound, the stack is not destroyed here;
            // SipCallAction(voipCall, 0) is handed on as the completion.
            voipCall.playRingtoneInternal(soundRes, SipCallAction(voipCall, 0))
        }
    }
}
