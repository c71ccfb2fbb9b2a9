/*
 * Runs one PJSIP (pjsua2) voice call at a time over TLS. The constructor loads the native library,
 * starts a dedicated worker thread and initializes the SIP endpoint on it; each startCall then
 * builds an account and a SipCall on that same thread. All pjsua2 work is posted to the worker
 * handler, while the callback list and listener notifications go through the main-thread handler,
 * and each queue runs its jobs in order. The internal callback takes call events from SipCall,
 * stops stats and log collection, passes events to registered callbacks and releases call objects.
 * Two inner collectors poll RTCP stats on the worker looper: one builds quality reports with a MOS
 * estimate, the other swaps packet counts with the peer to move the Opus bitrate up or down.
 */
package com.brirelor.wakiex.presentation.voip;

import android.media.AudioManager;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.model.talk.CallStatData;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.model.GameQuizState;
import com.brirelor.wakiex.presentation.model.Talk;
import com.brirelor.wakiex.presentation.voip.pjsip.SipCall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.AudioMediaPlayer;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.CodecInfo;
import org.pjsip.pjsua2.CodecInfoVector;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.LogConfig;
import org.pjsip.pjsua2.LogEntry;
import org.pjsip.pjsua2.LogWriter;
import org.pjsip.pjsua2.MediaConfig;
import org.pjsip.pjsua2.SendInstantMessageParam;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.pj_log_decoration;
import org.pjsip.pjsua2.pj_qos_type;
import org.pjsip.pjsua2.pjmedia_file_player_option;
import org.pjsip.pjsua2.pjsip_cred_data_type;
import org.pjsip.pjsua2.pjsip_transport_type_e;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class PjsipVoipApi implements VoipApi {

    /**
     * TLS listen ports tried in this order by startSipStack until transport creation succeeds; 0
     * is the last attempt.
     */
    private static final int[] PORTS = new int[]{5061, 5062, 5080, 5081, 5060, 0};
    /**
     * Default Opus bitrate in bits per second (20 * 1024 = 20480), used when startCall gets no
     * bitrate and whenever floating bitrate is switched on.
     */
    private static final int INITIAL_BITRATE = 20 * 1024;

    /**
     * One identity serves as both the user part of the account URI and the digest-auth user name.
     */
    private static final String SIP_USERNAME = "YOUR_SIP_USERNAME";
    private static final String SIP_REALM = "asterisk";
    private static final String SIP_PASSWORD = "YOUR_SIP_PASSWORD";

    private final Gson gson;
    private final AudioManager audioManager;
    /**
     * Posts to the dedicated worker thread; every pjsua2 object is created, used and deleted
     * through this handler.
     */
    private final Handler workerHandler;
    /**
     * Posts to the main thread; the callbacks list is only read or changed from jobs posted here
     * or from the main-thread log timer.
     */
    private final Handler mainHandler;

    private LogWriter logWriter;
    private Account account;
    /**
     * Current call, or null between calls; set and cleared only on the worker thread, and read
     * elsewhere through a local copy or on the worker looper.
     */
    private SipCall call;
    private Endpoint endpoint;
    private Subscription logSubscription = Subscriptions.empty();
    /**
     * Single listener handed to every SipCall; routes call events into the collectors and out to
     * the registered callbacks.
     */
    private VoipApiCallback internalCallback;

    private CallAudioManager callAudioManager;
    private CallProximitySensor callProximitySensor;
    private CallAudioManager.AudioDevice currentAudioDevice;
    private CallAudioManager.AudioManagerEvents audioDeviceChangeListener;
    /**
     * Updated by the proximity sensor listener and read by playRingtoneInSpeakerphoneIfPossible.
     */
    private boolean isProximityNear;

    private boolean logRequired;
    /**
     * Mute state chosen by the user, kept apart from the temporary mute applied while a ringtone
     * plays.
     */
    private volatile boolean isMicrophoneMuted;
    /**
     * True while a ringtone has muted the mic; the unmute after the ringtone runs only if this is
     * still true.
     */
    private volatile boolean isMicrophoneMutedWhileRingtone;
    /**
     * Lets requestAudioFocus cancel a pending delayed abandon started by releaseAudioFocus.
     */
    private volatile boolean needToReleaseAudioFocus;

    private final List<VoipApiCallback> callbacks = new ArrayList<>();
    private LogCollector logCollector = new LogCollector();
    private final CallStatCollector callStatCollector = new CallStatCollector();
    private final BitrateManager bitrateManager = new BitrateManager();
    /**
     * No-op listener; the same instance must be passed to request and abandon so the focus request
     * can be matched.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = focusChange -> { };
    /**
     * Bitrate last applied with success through setOpusBitrate; 0 means none has been applied yet
     * for this call.
     */
    private int instantBitrate = 0;
    /**
     * Latest received-packet count reported by the peer by instant message, copied into each stats
     * record.
     */
    private int callMateRxPackets = 0;
    private int initialBitrate = INITIAL_BITRATE;

    static {
        // Loads pjsua2 once per class; a failed load throws here, so no instance can be made
        // without the native library.
        loadNativeLibrary();
    }

    public PjsipVoipApi(AudioManager audioManager, Gson gson) {
        this.audioManager = audioManager;
        this.gson = gson;

        // Worker thread gets foreground process priority and also the highest Java thread
        // priority, since audio and SIP work run on it.
        final HandlerThread handlerThread = new HandlerThread(PjsipVoipApi.class.getSimpleName(), Process.THREAD_PRIORITY_FOREGROUND);
        handlerThread.setPriority(Thread.MAX_PRIORITY);
        handlerThread.start();

        this.workerHandler = new Handler(handlerThread.getLooper());
        this.mainHandler = new Handler(Looper.getMainLooper());

        initInternalCallback();
        // Posts endpoint setup as the first worker job, so any startCall job queued later finds
        // the endpoint already initialized.
        startSipStack();
    }

    @Override
    public void addCallback(VoipApiCallback callback) {
        // Changes to the callback list are posted to the main thread; the add takes effect only
        // once that job runs, and duplicates are ignored.
        enqueueCallback(() -> {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        });
    }

    @Override
    public void removeCallback(VoipApiCallback callback) {
        enqueueCallback(() -> callbacks.remove(callback));
    }

    @Override
    public void removeAllCallbacks() {
        enqueueCallback(callbacks::clear);
    }

    @Override
    public void startCall(String server, String id, long callId, boolean startSpeakerphoneOn, Integer bitrate) {
        // Acts on the audio manager left from an earlier call, if one is still held; on the first
        // call callAudioManager is null and this does nothing.
        setSpeakerphoneState(false);
        instantBitrate = 0;
        callMateRxPackets = 0;

        // A null bitrate falls back to INITIAL_BITRATE; this value is applied by onCallStarted
        // once the call connects.
        initialBitrate = (bitrate == null) ? INITIAL_BITRATE : bitrate;

        startCallAudioManager(startSpeakerphoneOn);
        startListenProximityUpdates();
        enqueueJob(() -> {
            try {
                // Starts a fresh log capture for this call attempt; it ends when a call event
                // delivers it or after the 12-second timer.
                startCollectingLog();
                // Deletes any account and call left from an earlier attempt before creating new
                // ones, and resets both mute flags.
                releaseCallObjects();

                final AccountConfig accountConfig = new AccountConfig();
                // Both the identity and the dialled URI ask for TLS transport, matching the TLS
                // transport created in startSipStack.
                accountConfig.setIdUri(String.format("sip:%1$s@%2$s;transport=tls", SIP_USERNAME, server));

                accountConfig.getRegConfig().setRegistrarUri(String.format("sip:%1$s", server));

                final AuthCredInfo authCredInfo = new AuthCredInfo("digest", SIP_REALM, SIP_USERNAME, pjsip_cred_data_type.PJSIP_CRED_DATA_PLAIN_PASSWD.swigValue(), SIP_PASSWORD);
                accountConfig.getSipConfig().getAuthCreds().add(authCredInfo);

                this.account = new Account();
                this.account.create(accountConfig);

                // Frees the native memory behind the SWIG config wrappers once the account exists;
                // nothing below reads them again.
                authCredInfo.delete();
                accountConfig.delete();

                // The SipCall reports back through internalCallback and is given workerHandler, so
                // its events can reach the collectors below.
                this.call = new SipCall(account, endpoint.audDevManager(), callId, workerHandler, internalCallback);

                final CallOpParam param = new CallOpParam(true);
                this.call.makeCall(String.format("sip:%1$s@%2$s;transport=tls", id, server), param);

                param.delete();
            } catch (Exception e) {
                // Any failure while building the account or dialling is reported as a failure
                // before the call started, which also tears down audio routing and releases call
                // objects.
                internalCallback.onCallFailed(false);
                e.printStackTrace();
            }
        });
    }

    @Override
    public void hangUp() {
        enqueueJob(() -> {
            if (call != null) {
                call.hangUp();
            }
        });
    }

    @Override
    public boolean isInCall() {
        // Copies the field once so a worker job that nulls call cannot do so between the null
        // check and isActive.
        final SipCall currentCall = call;
        return (currentCall != null) && currentCall.isActive();
    }

    @Override
    public void setFloatingBitrate(boolean enabled) {
        // Floating bitrate can only be changed while a call object exists; otherwise the request
        // is dropped.
        enqueueJob(() -> {
            if (call != null) {
                call.setFloatingBitrate(enabled);
                if (enabled) {
                    // Switching floating mode on resets the start value to the default, so
                    // tryToChangeBitrate works from 20480 if no bitrate has been applied yet.
                    initialBitrate = INITIAL_BITRATE;
                    bitrateManager.startCollectingStats();
                } else {
                    bitrateManager.stopCollectingStats();
                }
            }
        });
    }

    @Override
    public void setSpeakerphoneState(boolean isOn) {
        if (callAudioManager != null) {
            // Turning the speaker off selects NONE rather than a named device, leaving the choice
            // to CallAudioManager.
            callAudioManager.selectAudioDevice(isOn
                    ? CallAudioManager.AudioDevice.SPEAKER_PHONE
                    : CallAudioManager.AudioDevice.NONE);
        }
    }

    @Override
    public void setMicrophoneMute(boolean isOn) {
        // Setting the mute explicitly clears the ringtone flag, so a ringtone that finishes later
        // will not unmute the mic.
        isMicrophoneMuted = isOn;
        isMicrophoneMutedWhileRingtone = false;

        muteMic(isOn);
    }

    private void muteMic(boolean isOn) {
        enqueueJob(() -> {
            if (call != null) {
                call.setMute(isOn);
            }
        });
    }

    private void startCallAudioManager(boolean startSpeakerphoneOn) {
        callAudioManager = CallAudioManager.create(App.get().getApplicationContext(), startSpeakerphoneOn);
        // Keeps the chosen device for ringtone routing and forwards each change to the UI
        // listener, if one is set.
        callAudioManager.start((audioDevice, availableAudioDevices) -> {
            currentAudioDevice = audioDevice;
            if (audioDeviceChangeListener != null) {
                audioDeviceChangeListener.onAudioDeviceChanged(audioDevice, availableAudioDevices);
            }
        });
    }

    private void stopCallAudioManager() {
        if (callAudioManager != null) {
            callAudioManager.stop();
            callAudioManager = null;
            // The UI listener is dropped with the manager, so it must be set again for the next
            // call.
            audioDeviceChangeListener = null;
        }
    }

    @Override
    public void playRingtone(String ringtonePath) {
        playRingtone(ringtonePath, false);
    }

    @Override
    public void playRingtoneInSpeakerphoneIfPossible(String ringtonePath) {
        // Routes the ringtone to the speaker only when audio would go to the earpiece and the
        // phone is not held near the face.
        boolean isInSpeaker = !isProximityNear && currentAudioDevice == CallAudioManager.AudioDevice.EARPIECE;
        Timber.tag("ringtone").e("is in speaker = " + isInSpeaker);
        playRingtone(ringtonePath, isInSpeaker);
    }

    @Override
    public void setNeedLog(boolean required) {
        logRequired = required;
    }

    @Override
    public void startService(Talk talk) {
        App.get().startTalkService(talk);
    }

    @Override
    public void updateServiceGameQuizState(GameQuizState gameQuizState) {
        App.get().updateTalkServiceGameQuizState(gameQuizState);
    }

    @Override
    public void startCollectingStats() {
        callStatCollector.startCollectingStats();
    }

    @Override
    public void requestAudioFocus() {
        // Transient gain for the voice-call stream; clearing the flag cancels an abandon still
        // waiting in releaseAudioFocus.
        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        needToReleaseAudioFocus = false;
    }

    @Override
    public void releaseAudioFocus() {
        needToReleaseAudioFocus = true;
        // Abandons focus 4 seconds later unless requestAudioFocus runs in between; a quick release
        // and request pair keeps focus held.
        enqueueJobDelayed(() -> {
            if (needToReleaseAudioFocus) {
                audioManager.abandonAudioFocus(audioFocusChangeListener);
            }
        }, 4000L);
    }

    @Override
    public void setAudioDeviceChangeListener(CallAudioManager.AudioManagerEvents listener) {
        this.audioDeviceChangeListener = listener;
        if (callAudioManager != null && listener != null) {
            // Gives a newly set listener the current device state at once instead of waiting for
            // the next change.
            listener.onAudioDeviceChanged(callAudioManager.getSelectedAudioDevice(), callAudioManager.getAudioDevices());
        }
    }

    private void playRingtone(String ringtonePath, boolean isInSpeaker) {
        if (isInSpeaker) {
            audioManager.setSpeakerphoneOn(true);
        }
        // Mic is muted at once so the ringtone is not sent to the peer; the flag marks this mute
        // as temporary.
        muteMic(true);
        isMicrophoneMutedWhileRingtone = true;

        // Playback starts 400 ms later on the worker thread, after the queued mute job has run.
        enqueueJobDelayed(() -> {
            final AudioMediaPlayer player = new AudioMediaPlayer();
            AudioMedia playbackDevMedia = null;
            try {
                playbackDevMedia = endpoint.audDevManager().getPlaybackDevMedia();

                // NO_LOOP plays the file once; if creation or transmit fails the error is only
                // logged and cleanup still runs.
                player.createPlayer(ringtonePath, pjmedia_file_player_option.PJMEDIA_FILE_NO_LOOP.swigValue());
                player.startTransmit(playbackDevMedia);
            } catch (Exception e) {
                Timber.e(e, "Error while playing sound: %s", ringtonePath);
            }
            // Copied to a final local so the nested cleanup job can delete the native media
            // wrapper.
            final AudioMedia devMedia = playbackDevMedia;
            // Cleanup runs 1600 ms after playback starts, so the file is expected to last no
            // longer than that.
            enqueueJobDelayed(() -> {
                enqueueCallback(() -> {
                    // Speaker is switched back off only if this ringtone turned it on and the
                    // route is still the earpiece.
                    if (isInSpeaker && currentAudioDevice == CallAudioManager.AudioDevice.EARPIECE) {
                        audioManager.setSpeakerphoneOn(false);
                    }
                    // Unmutes only when no explicit setMicrophoneMute or call release cleared the
                    // flag and the user has not muted the mic.
                    if (isMicrophoneMutedWhileRingtone && !isMicrophoneMuted) {
                        muteMic(false);
                    }
                    isMicrophoneMutedWhileRingtone = false;
                });
                if (devMedia != null) {
                    devMedia.delete();
                }
                player.delete();
            }, 1600);
        }, 400);
    }

    private static void loadNativeLibrary() {
        try {
            System.loadLibrary("pjsua2");
            Timber.d("PJSIP pjsua2 loaded");
        } catch (UnsatisfiedLinkError e) {
            Timber.e(e, "Error while loading PJSIP pjsua2 native library");
            throw new RuntimeException(e);
        }
    }

    private void startSipStack() {
        enqueueJob(() -> {
            try {
                // Endpoint is created and initialized on the worker thread; every later pjsua2
                // call goes through the same thread.
                endpoint = new Endpoint();
                endpoint.libCreate();

                final EpConfig epConfig = new EpConfig();

                final MediaConfig mediaConfig = epConfig.getMedConfig();
                mediaConfig.setHasIoqueue(true);
                mediaConfig.setQuality(10);
                // Echo-canceller options depend on whether the platform AcousticEchoCanceler is
                // available.
                mediaConfig.setEcOptions(AcousticEchoCanceler.isAvailable() ? 0 : 899);
                mediaConfig.setEcTailLen(100);
                mediaConfig.setThreadCnt(2);
                mediaConfig.setNoVad(false);
                // Fixed at 16000 Hz by getMaxValidClockRate.
                mediaConfig.setClockRate(getMaxValidClockRate());

                final LogConfig logConfig = epConfig.getLogConfig();
                logConfig.setConsoleLevel(5);
                logConfig.setLevel(5);
                // Each PJSIP log line goes both to Timber and to the per-call LogCollector that is
                // passed to callbacks.
                logWriter = new LogWriter() {
                    @Override
                    public void write(LogEntry entry) {
                        Timber.tag("PJSIP").d(entry.getMsg());
                        logCollector.append(entry.getMsg());
                    }
                };
                logConfig.setWriter(logWriter);

                // Clears the carriage-return and newline decoration bits so entries reach Timber
                // and the collector without trailing line breaks.
                long decorFlags = logConfig.getDecor();
                decorFlags &= ~(pj_log_decoration.PJ_LOG_HAS_CR.swigValue());
                decorFlags &= ~(pj_log_decoration.PJ_LOG_HAS_NEWLINE.swigValue());
                logConfig.setDecor(decorFlags);

                endpoint.libInit(epConfig);
                mediaConfig.delete();
                epConfig.delete();

                final TransportConfig transportConfig = new TransportConfig();
                transportConfig.setQosType(pj_qos_type.PJ_QOS_TYPE_VOICE);

                boolean transportCreated = false;
                Exception lastException = null;
                // Stops at the first port that accepts a TLS transport; the exception is kept so a
                // total failure can report the last cause.
                for (int i = 0; i < PORTS.length && !transportCreated; i++) {
                    transportConfig.setPort(PORTS[i]);
                    try {
                        endpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TLS, transportConfig);
                        transportCreated = true;
                    } catch (Exception e) {
                        lastException = e;
                    }
                }
                if (!transportCreated) {
                    // With no transport on any port, setup aborts; this and the outer rethrow
                    // leave the worker job with an uncaught exception.
                    throw new RuntimeException(lastException);
                }

                transportConfig.delete();

                // Codec priorities
                endpoint.codecSetPriority("opus/48000/2", (short) 131);

                // Codec logging
                CodecInfoVector codecInfoVector = endpoint.codecEnum();
                // Only logs each codec's id and priority after the Opus change; every CodecInfo
                // and the vector are deleted to free native memory.
                for (int i = 0; i < codecInfoVector.size(); i++) {
                    CodecInfo codecInfo = codecInfoVector.get(i);
                    Timber.i("codec " + codecInfo.getCodecId() + " " + codecInfo.getPriority());
                    codecInfo.delete();
                }
                codecInfoVector.delete();

                endpoint.libStart();
            } catch (Exception e) {
                Timber.e(e, "Error while starting SIP stack");
                throw new RuntimeException(e);
            }
        });
    }

    private void releaseCallObjects() {
        if (account != null) {
            // Account is deleted before the call object, and both fields are nulled after, so
            // stats tickers that check call see null.
            account.delete();
        }

        if (call != null) {
            // Detaches the callback before deleting, so the deleted call reports no further
            // events.
            call.setCallback(null);
            call.delete();
        }

        account = null;
        call = null;
        isMicrophoneMutedWhileRingtone = false;
        // Both mute flags reset, so a new call starts unmuted and a pending ringtone cleanup will
        // not unmute.
        isMicrophoneMuted = false;
    }

    private void initInternalCallback() {
        internalCallback = new VoipApiCallback() {
            @Override
            public void onCallStarted() {
                // Stopping the stats collector here sends any stats gathered before connection to
                // callbacks as one list.
                callStatCollector.stopCollectingStats();
                bitrateManager.stopCollectingStats();
                // Applies the start bitrate chosen in startCall or setFloatingBitrate;
                // instantBitrate is updated only if SipCall accepts it.
                setOpusBitrate(initialBitrate, true);
                enqueueCallback(() -> {
                    for (VoipApiCallback callback : callbacks) {
                        callback.onCallStarted();
                        // The log goes to callbacks at call start only when setNeedLog asked for
                        // it; failure and disconnect always deliver it.
                        if (logRequired) {
                            callback.onLogReady(logCollector.getLog());
                        }
                    }
                    stopCollectingLog();
                });
            }

            @Override
            public void onCallFailed(boolean isCallStarted) {
                App.get().stopTalkService();
                callStatCollector.stopCollectingStats();
                bitrateManager.stopCollectingStats();
                enqueueCallback(() -> {
                    // Audio routing and the proximity sensor are stopped on the main thread before
                    // listeners hear of the failure.
                    stopCallAudioManager();
                    stopListenProximityUpdates();
                    for (VoipApiCallback callback : callbacks) {
                        callback.onCallFailed(isCallStarted);
                        callback.onLogReady(logCollector.getLog());
                    }
                    stopCollectingLog();
                });
                // Posted after the main-thread job, so call objects are freed on the worker thread
                // and not while the event is still in progress.
                enqueueJob(() -> releaseCallObjects());
            }

            @Override
            public void onCallDisconnected() {
                App.get().stopTalkService();
                callStatCollector.stopCollectingStats();
                bitrateManager.stopCollectingStats();
                enqueueCallback(() -> {
                    stopCallAudioManager();
                    stopListenProximityUpdates();
                    for (VoipApiCallback callback : callbacks) {
                        callback.onCallDisconnected();
                        callback.onLogReady(logCollector.getLog());
                    }
                    stopCollectingLog();
                });
                enqueueJob(() -> releaseCallObjects());
            }

            @Override
            public void onInstantMessageReceived(String message) {
                // Peer messages feed only the bitrate logic.
                bitrateManager.onInstantMessageReceived(message);
            }

            @Override
            public void onStatsReady(List<CallStatData> callStats) {
                throw new RuntimeException();
            }

            @Override
            public void onNewCallStats(CallStatData callStats) {
                throw new RuntimeException();
            }

            @Override
            public void onLogReady(String log) {
                throw new RuntimeException();
            }
        };
    }

    private void enqueueJob(Runnable job) {
        // All worker jobs share one FIFO queue, so pjsua2 operations run one at a time in the
        // order they were posted.
        workerHandler.post(job);
    }

    private void enqueueJobDelayed(Runnable job, long delay) {
        workerHandler.postDelayed(job, delay);
    }

    private void enqueueCallback(Runnable callback) {
        mainHandler.post(callback);
    }

    private void startCollectingLog() {
        logCollector.clear();
        logCollector.start();
        // take(1) makes this a single 12-second timeout; if no call event delivered the log
        // earlier, it is sent to callbacks on the main thread then.
        logSubscription = Observable.interval(12000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    for (VoipApiCallback callback : callbacks) {
                        callback.onLogReady(logCollector.getLog());
                    }
                    stopCollectingLog();
                });
    }

    private void stopCollectingLog() {
        // Unsubscribing cancels the pending 12-second timer, so each capture is delivered by only
        // one path.
        logSubscription.unsubscribe();

        logCollector.stop();
        logCollector.clear();
    }

    private void setOpusBitrate(int bitrate) {
        setOpusBitrate(bitrate, false);
    }

    private void setOpusBitrate(int bitrate, boolean asMain) {
        enqueueJob(() -> {
            // instantBitrate changes only when SipCall reports the new bitrate was applied; with
            // no call the request is dropped.
            if (call != null && call.setOpusBitrate(bitrate, asMain)) {
                instantBitrate = bitrate;
            }
        });
    }

    private void startListenProximityUpdates() {
        // Any earlier sensor is stopped first, so repeated startCall calls keep a single listener.
        stopListenProximityUpdates();

        callProximitySensor = CallProximitySensor.create(App.get(), () -> {
            if (callProximitySensor != null) {
                // Null check guards a sensor event that arrives after stopListenProximityUpdates
                // cleared the field.
                isProximityNear = callProximitySensor.sensorReportsNearState();
            }
        });
        callProximitySensor.start();
    }

    private void stopListenProximityUpdates() {
        if (callProximitySensor != null) {
            callProximitySensor.stop();
            callProximitySensor = null;
        }
    }

    private int getMaxValidClockRate() {
        // Fixed media clock rate in Hz used for endpoint setup.
        return 16000;
    }

    //***** VOIP stats *****

    private class CallStatCollector {

        /**
         * Records collected since the last stop; handed over as a copy and cleared in
         * stopCollectingStats.
         */
        private final List<CallStatData> callStats = new ArrayList<>();
        private Subscription statSubscription = Subscriptions.empty();

        /**
         * Cumulative RTCP counters from the previous tick, so each record holds only the change
         * over the last 5 seconds.
         */
        private int lastBytesTx;
        private int lastPacketsTx;
        private int lastPacketsTxLoss;
        private int lastPacketsRx;
        private int lastPacketsRxLoss;

        private void stopCollectingStats() {
            statSubscription.unsubscribe();

            // Copies then clears, so the list given to callbacks is not changed by later ticks; an
            // empty run sends nothing.
            final List<CallStatData> callStatsCopy = new ArrayList<>(callStats);
            callStats.clear();

            if (!callStatsCopy.isEmpty()) {
                enqueueCallback(() -> {
                    for (VoipApiCallback callback : callbacks) {
                        callback.onStatsReady(callStatsCopy);
                    }
                });
            }
        }

        private void startCollectingStats() {
            final long STEP = 5000;
            statSubscription.unsubscribe();
            // Ticks every 5 s on the worker looper, so it reads call in order with other worker
            // jobs; tick 0 only sets the baseline and emits nothing.
            statSubscription = Observable.interval(0, STEP, TimeUnit.MILLISECONDS, AndroidSchedulers.from(workerHandler.getLooper()))
                    .subscribe(cnt -> {
                        if (cnt == 0L) {
                            if (!setInitialValues()) {
                                // Stops the ticker when there is no call or stats cannot be read;
                                // a later startCollectingStats is needed to resume.
                                statSubscription.unsubscribe();
                            }
                        } else {
                            final CallStatData callStatData = getCallStats();
                            if (callStatData == null) {
                                statSubscription.unsubscribe();
                            } else {
                                enqueueCallback(() -> {
                                    for (VoipApiCallback callback: callbacks) {
                                        callback.onNewCallStats(callStatData);
                                    }
                                });
                                callStats.add(callStatData);
                            }
                        }
                    });
        }

        private CallStatData getCallStats() {
            if (call == null) {
                return null;
            }

            try {
                // Jitter and round-trip time come from RTCP in microseconds and are turned into
                // milliseconds for the first media stream.
                float jitter =  (float) call.getStreamStat(0).getRtcp().getRxStat().getJitterUsec().getLast() / 1000;
                float roundtrip = (float) call.getStreamStat(0).getRtcp().getRttUsec().getLast() / 1000;

                if (roundtrip == 0) {
                    // A zero round trip, as before any RTCP report, is treated as 20 ms.
                    roundtrip = 20.0f;
                }
                // Adds twice the jitter plus 10 ms; for example 40 ms RTT and 5 ms jitter give 40
                // + 10 + 10 = 60 ms.
                float effectiveRoundtrip = roundtrip + (jitter * 2) + 10.0f;

                // Under 160 ms the delay penalty is delay / 40, so 60 ms gives 93.2 - 1.5 = 91.7;
                // at 200 ms it is (200 - 120) / 10 = 8, giving 85.2.
                float rFactor = 93.2f - (effectiveRoundtrip < 160 ? effectiveRoundtrip / 40 : (effectiveRoundtrip - 120) / 10);

                float packetsLossRate;

                final int _txBytes = (int) call.getStreamStat(0).getRtcp().getTxStat().getBytes();
                final int _txPackets = (int) call.getStreamStat(0).getRtcp().getTxStat().getPkt();
                final int _txPacketsLost = (int) call.getStreamStat(0).getRtcp().getTxStat().getLoss();
                final int _rxPackets = (int) call.getStreamStat(0).getRtcp().getRxStat().getPkt();
                final int _rxPacketsLost = (int) call.getStreamStat(0).getRtcp().getRxStat().getLoss();

                // Zero cumulative received packets counts as 100 % loss; 100 * 2.5 = 250 drives
                // rFactor below 0, so MOS ends up 0.
                if (_rxPackets == 0) {
                    packetsLossRate = 100;
                } else {
                    // Loss over the last interval as a share of all packets due; 230 received and
                    // 10 lost give 10 / 240 * 100, about 4.2 %.
                    packetsLossRate = (float) (_rxPacketsLost - lastPacketsRxLoss) / ((_rxPackets - lastPacketsRx) + (_rxPacketsLost - lastPacketsRxLoss)) * 100;
                }

                // Each percent of loss costs 2.5 points; with 4 % loss, 91.7 becomes 81.7.
                rFactor = rFactor - packetsLossRate * 2.5f;

                float mos = 0;
                if (rFactor > 0) {
                    // Maps rFactor to MOS; 81.7 gives 1 + 2.86 + about 0.23, about 4.09, stored
                    // below as (int)(40.9) = 40.
                    mos = 1 + 0.035f * rFactor + 0.000007f * rFactor * (rFactor - 60) * (100 - rFactor);
                }
                final CallStatData callStatData = new CallStatData(
                        _rxPackets - lastPacketsRx,
                        _rxPacketsLost - lastPacketsRxLoss,
                        _txPackets - lastPacketsTx,
                        _txPacketsLost - lastPacketsTxLoss,
                        (int) roundtrip,
                        (int) (mos * 10),
                        ((_txBytes - lastBytesTx) * 8) / 5,  // bits/sec over 5 seconds
                        instantBitrate,
                        callMateRxPackets,
                        // Network and battery-saver state are not read here.
                        null, null, null, false);

                // Baselines move only after a successful read, so a failed tick does not skew the
                // next interval.
                lastPacketsRxLoss = _rxPacketsLost;
                lastPacketsRx = _rxPackets;
                lastPacketsTxLoss = _txPacketsLost;
                lastPacketsTx = _txPackets;
                lastBytesTx = _txBytes;

                Timber.tag("PJSIP").e(callStatData.toString());
                return callStatData;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Captures the starting counters and drops records left from an earlier run, so the first
         * record covers only the first 5 seconds.
         */
        private boolean setInitialValues() {
            if (call == null) {
                return false;
            }

            try {
                lastBytesTx = (int) call.getStreamStat(0).getRtcp().getTxStat().getBytes();
                lastPacketsTx = (int) call.getStreamStat(0).getRtcp().getTxStat().getPkt();
                lastPacketsTxLoss = (int) call.getStreamStat(0).getRtcp().getTxStat().getLoss();
                lastPacketsRx = (int) call.getStreamStat(0).getRtcp().getRxStat().getPkt();
                lastPacketsRxLoss = (int) call.getStreamStat(0).getRtcp().getRxStat().getLoss();

                callStats.clear();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    //***** Dynamic bitrate logic *****

    private class BitrateManager {

        /**
         * Cumulative received-packet count at the last 1-second tick.
         */
        private int lastPacketsRx;
        /**
         * Packets received in the last second, sent to the peer on each tick while floating
         * bitrate is on.
         */
        private int currentPacketsRx;

        /**
         * Ring of the last three peer reports, filled by onInstantMessageReceived and read by
         * tryToChangeBitrate.
         */
        private List<TimedStatMessage> lastReceivedPacketsRxValues = new ArrayList<>(3);
        private int currentLastReceivedPacketsRxValuesPosition = 0;

        private Subscription statSubscription = Subscriptions.empty();

        private void stopCollectingStats() {
            statSubscription.unsubscribe();
        }

        private void startCollectingStats() {
            final long STEP = 1000;
            statSubscription.unsubscribe();
            // Ticks every second on the worker looper; tick 0 sets the baseline, and every later
            // tick measures, reports and may adjust.
            statSubscription = Observable.interval(0, STEP, TimeUnit.MILLISECONDS, AndroidSchedulers.from(workerHandler.getLooper()))
                    .subscribe(cnt -> {
                        if (cnt == 0L) {
                            if (!setInitialValues()) {
                                statSubscription.unsubscribe();
                            }
                        } else {
                            if (!calculateNewStatValues()) {
                                statSubscription.unsubscribe();
                            } else {
                                // The packet count is sent to the peer only in floating mode; each
                                // send is a separate worker job and failures are only logged.
                                if (call != null && call.isFloatingBitrate()) {
                                    enqueueJob(() -> {
                                        SendInstantMessageParam pram = new SendInstantMessageParam();
                                        // Sent as JSON of StatMessage; the peer's messages are
                                        // parsed back into the same class in
                                        // onInstantMessageReceived.
                                        pram.setContent(gson.toJson(new StatMessage(currentPacketsRx)));
                                        try {
                                            call.sendInstantMessage(pram);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });
                                }

                                // Adjustment starts on the third tick, about 3 s after start, so
                                // the peer has had time to report.
                                if (cnt >= 3) {
                                    tryToChangeBitrate();
                                }
                            }
                        }
                    });
        }

        /**
         * Synchronized with onInstantMessageReceived because both use the ring of peer reports.
         */
        private synchronized void tryToChangeBitrate() {
            // If no bitrate has been applied yet, the start bitrate is retried instead of stepping
            // from 0.
            if (instantBitrate == 0) {
                setOpusBitrate(initialBitrate);
            } else {
                for (TimedStatMessage message : lastReceivedPacketsRxValues) {
                    // Есть переданный за последние три секунды package
                    if (message.getTimestamp() > SystemClock.elapsedRealtime() - 3_000 &&
                            message.getPacketsReceived() > 48) {
                        // Any fresh peer report over 48 packets per second steps the bitrate up;
                        // otherwise it steps down once.
                        setOpusBitrate(getUpperBitrateValue());
                        return;
                    }
                }
                setOpusBitrate(getLowerBitrateValue());
            }
        }

        private synchronized void onInstantMessageReceived(String content) {
            final TimedStatMessage timedStatMessage = TimedStatMessage.fromStatMessage(gson.fromJson(content, StatMessage.class));
            // The latest peer count is also kept for the next CallStatCollector record.
            callMateRxPackets = timedStatMessage.getPacketsReceived();

            // Grows the list until it holds three entries, then overwrites in place; the index
            // cycles 0, 1, 2, 0, so the oldest entry is replaced.
            if (lastReceivedPacketsRxValues.size() < currentLastReceivedPacketsRxValuesPosition + 1) {
                lastReceivedPacketsRxValues.add(timedStatMessage);
            } else {
                lastReceivedPacketsRxValues.set(currentLastReceivedPacketsRxValuesPosition, timedStatMessage);
            }

            currentLastReceivedPacketsRxValuesPosition = (currentLastReceivedPacketsRxValuesPosition + 1) % 3;
        }

        private int getUpperBitrateValue() {
            // Steps up by 2048, capped at 65536; 20480 becomes 22528, and 64000 becomes 65536.
            return Math.min(65536, instantBitrate + 2048);
        }

        private int getLowerBitrateValue() {
            // Moves a quarter of the way toward 6144 using integer division; 20480 becomes 20480 -
            // 14336 / 4 = 16896, and 6144 stays 6144.
            return instantBitrate - ((instantBitrate - 6144) / 4);
        }

        private boolean calculateNewStatValues() {
            if (call == null) {
                return false;
            }

            try {
                final int _rxPackets = (int) call.getStreamStat(0).getRtcp().getRxStat().getPkt();
                // Delta since the previous tick, so the peer receives packets per second, not a
                // running total.
                currentPacketsRx = _rxPackets - lastPacketsRx;
                lastPacketsRx = _rxPackets;
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        private boolean setInitialValues() {
            if (call == null) {
                return false;
            }

            try {
                lastPacketsRx = (int) call.getStreamStat(0).getRtcp().getRxStat().getPkt();
                currentPacketsRx = 0;
                // Starting a run drops old peer reports and resets the ring index, so stale
                // reports cannot trigger a step up.
                lastReceivedPacketsRxValues.clear();
                currentLastReceivedPacketsRxValuesPosition = 0;
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * JSON body of the peer-to-peer instant message; the field name is part of the format both
     * sides read.
     */
    private static class StatMessage {

        int packetsReceived;

        public StatMessage(int packetsReceived) {
            this.packetsReceived = packetsReceived;
        }
    }

    /**
     * Peer report stamped with local elapsed realtime on arrival, so the freshness check works
     * without the peer's clock.
     */
    private static class TimedStatMessage {

        private int packetsReceived;
        private long timestamp;

        public TimedStatMessage(int packetsReceived, long timestamp) {
            this.packetsReceived = packetsReceived;
            this.timestamp = timestamp;
        }

        static TimedStatMessage fromStatMessage(StatMessage statMessage) {
            // Uses elapsedRealtime, which keeps counting through deep sleep and is not changed by
            // wall-clock changes, matching the check in tryToChangeBitrate.
            return new TimedStatMessage(statMessage.packetsReceived, SystemClock.elapsedRealtime());
        }

        public int getPacketsReceived() {
            return packetsReceived;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
