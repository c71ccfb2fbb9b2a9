/*
 * Wraps a pjsua2 call so that its state and media events reach a VoipApiCallback on the thread of
 * the given Android Handler. Dialing through makeCall starts a one-shot lost-call timer. If the
 * call is confirmed first, the timer is cancelled and onCallStarted fires. If the timer fires
 * first, the call is declined and later reported as failed by timeout. The volatile flags
 * callStarted, disconnected and timeout are shared by the timer, the state handler and hangUp, and
 * they decide which callback a disconnect produces. Audio is routed between the call media and the
 * device's capture and playback media, and muting sets the capture transmit level to zero.
 */
package com.brirelor.wakiex.presentation.voip.pjsip;

import android.os.Handler;

import com.brirelor.wakiex.presentation.voip.VoipApiCallback;

import java.util.concurrent.TimeUnit;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AudDevManager;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.Media;
import org.pjsip.pjsua2.OnCallMediaStateParam;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.OnInstantMessageParam;
import org.pjsip.pjsua2.pjmedia_type;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;
import org.pjsip.pjsua2.pjsua_call_media_status;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Class that manages the call and controls microphone
 */
public class SipCall extends Call {

    /**
     * Counted in seconds, since startLostcall passes it with TimeUnit.SECONDS.
     */
    private final long lostcallTimeout;
    private final Handler handler;
    private final AudDevManager audDevManager;

    /**
     * May be null; every use checks it first.
     */
    private VoipApiCallback callback;
    private volatile boolean localMute = false;
    /**
     * Gates both the forwarding of instant messages and any Opus bitrate change that is not
     * forced.
     */
    private volatile boolean floatingBitrate;
    private volatile boolean callStarted;
    private volatile boolean disconnected;
    /**
     * Set only when the lost-call timer expires before the call is confirmed; it is passed to
     * onCallFailed and makes a later confirmation be ignored.
     */
    private volatile boolean timeout;

    /**
     * Starts empty so that unsubscribe is harmless before any call is made.
     */
    private Subscription lostcallSubscription = Subscriptions.empty();

    public SipCall(Account acc, AudDevManager audDevManager, long lostcallTimeout, Handler handler, VoipApiCallback callback) {
        super(acc);
        this.audDevManager = audDevManager;
        this.lostcallTimeout = lostcallTimeout;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onCallState(OnCallStateParam prm) {
        // The state is read and acted on inside the posted runnable, so callbacks and flag changes
        // run on the handler's thread; prm is deleted only after the runnable has used it.
        handler.post(() -> {
            try {
                CallInfo callInfo = getInfo();
                pjsip_inv_state callState = callInfo.getState();
                callInfo.delete();

                Timber.tag("PJSIP").e("call state changed (new state = %s)", callState.swigValue());

                if (callState == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                    onCallDisconnected(false);
                } else if (callState == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                    onCallStarted();
                }
            } catch (Exception e) {
                Timber.e(e, "onCallState: error while getting call info");
                // If the call info cannot be read, this is treated as a local disconnect.
                onCallDisconnected(false);
            }
            prm.delete();
        });
    }

    @Override
    public void onInstantMessage(OnInstantMessageParam prm) {
        super.onInstantMessage(prm);
        if (floatingBitrate && callback != null) {
            callback.onInstantMessageReceived(prm.getMsgBody());
        }
    }

    @Override
    public boolean setOpusBitrate(int bitrateBps) {
        return setOpusBitrate(bitrateBps, false);
    }

    /**
     * With force set, the floatingBitrate gate is skipped; with neither set, pjsua is not called
     * and false is returned.
     */
    public boolean setOpusBitrate(int bitrateBps, boolean force) {
        if (force || floatingBitrate) {
            return super.setOpusBitrate(bitrateBps);
        }
        return false;
    }

    private void onCallDisconnected(boolean remote) {
        // The timer is cancelled before the duplicate check, so even an ignored event stops it.
        lostcallSubscription.unsubscribe();

        // A repeated local disconnect is dropped, but remote=true, which comes from the
        // session-terminated path in endCall, reports again.
        if (disconnected && !remote) {
            return;
        }

        disconnected = true;

        if (callback != null) {
            // For example, after a timeout callStarted is false and timeout is true, so
            // onCallFailed(true) is called; after hangUp, callStarted is true, so
            // onCallDisconnected is called.
            if (callStarted) {
                callback.onCallDisconnected();
            } else {
                callback.onCallFailed(timeout);
            }
        }
    }

    private void onCallStarted() {
        // A confirmation that arrives after the timer has already ended the call is ignored.
        if (timeout) {
            return;
        }
        lostcallSubscription.unsubscribe();
        callStarted = true;

        if (callback != null) {
            callback.onCallStarted();
        }
    }

    private void startLostcall() {
        // The first tick comes after lostcallTimeout seconds, and unsubscribing on that tick makes
        // the interval fire only once; the tick arrives off the handler thread, so its work is
        // posted.
        lostcallSubscription = Observable.interval(lostcallTimeout, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    lostcallSubscription.unsubscribe();
                    handler.post(() -> {
                        // This is checked again on the handler thread because a confirmation may
                        // have been handled since the tick.
                        if (!callStarted) {
                            timeout = true;
                            endCall();
                        }
                    });
                });
    }

    @Override
    public void onCallMediaState(OnCallMediaStateParam prm) {
        // Audio routing is redone on each media state change.
        handler.post(() -> setSoundEnabled(true));
    }

    @Override
    public void makeCall(String callUri, CallOpParam prm) throws Exception {
        // The timer is already running when pjsua places the call.
        startLostcall();
        callStarted = false;
        super.makeCall(callUri, prm);
    }
    
    public void hangUp() {
        // Marking the call as started makes the resulting disconnect report onCallDisconnected
        // rather than onCallFailed, even before it is answered.
        callStarted = true;
        endCall();
    }

    public void endCall() {
        CallOpParam prm = new CallOpParam();
        prm.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
        try {
            hangup(prm);
        } catch (Exception e) {
            Timber.e(e, "Failed to hangUp call");
            // If the session has already terminated, the disconnect is reported as remote so that
            // the callback still runs.
            if (e.getMessage() != null && e.getMessage().contains("PJSIP_ESESSIONTERMINATED")) {
                onCallDisconnected(true);
            }
        }
        prm.delete();
    }

    public boolean isFloatingBitrate() {
        return floatingBitrate;
    }

    public void setFloatingBitrate(boolean floatingBitrate) {
        this.floatingBitrate = floatingBitrate;
    }

    public void setMute(boolean active) {
        // Repeating the current state does nothing.
        if (localMute == active) {
            return;
        }
        localMute = active;

        CallInfo callInfo;
        try {
            callInfo = getInfo();
        } catch (Exception e) {
            Timber.e(e, "setMute: error while getting call info");
            return;
        }
        // Only active audio media with a non-null Media object are handled.
        for (int i = 0; i < callInfo.getMedia().size(); i++) {
            Media media = getMedia(i);
            CallMediaInfo mediaInfo = callInfo.getMedia().get(i);

            if (mediaInfo.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO && media != null) {
                if (mediaInfo.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                    // apply the mute level to the microphone
                    try {
                        // Muting works through the capture device's transmit level, which is 0
                        // when muted and 1 otherwise.
                        audDevManager.getCaptureDevMedia().adjustTxLevel(getActualLevel(true));
                    } catch (Exception e) {
                        Timber.e(e, "setMute: error while connecting audio media to sound device");
                    }
                }
            }
        }
        callInfo.delete();
    }

    public void setSoundEnabled(boolean active) {
        CallInfo callInfo;
        try {
            callInfo = getInfo();
        } catch (Exception e) {
            Timber.e(e, "onCallMediaState: error while getting call info");
            return;
        }
        for (int i = 0; i < callInfo.getMedia().size(); i++) {
            Media media = getMedia(i);
            CallMediaInfo mediaInfo = callInfo.getMedia().get(i);

            if (mediaInfo.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO && media != null) {
                if (mediaInfo.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                    AudioMedia audioMedia = AudioMedia.typecastFromMedia(media);

                    // connect the call to sound device
                    try {
                        // When active, the levels are set first, then the call and the sound
                        // device are connected in both directions.
                        if (active) {
                            try {
                                audioMedia.adjustTxLevel(getActualLevel(false));
                                audioMedia.adjustRxLevel(getActualLevel(false));
                            } catch (Exception e) {
                                Timber.e(e, "Error while adjusting levels");
                            }
                            audioMedia.startTransmit(audDevManager.getPlaybackDevMedia());
                            audDevManager.getCaptureDevMedia().startTransmit(audioMedia);
                            // The capture receive gain is 1.8, and its transmit level follows the
                            // mute state.
                            audDevManager.getCaptureDevMedia().adjustRxLevel(getActualLevel(false));
                            audDevManager.getCaptureDevMedia().adjustTxLevel(getActualLevel(true));
                        } else {
                            audioMedia.stopTransmit(audDevManager.getPlaybackDevMedia());
                            audDevManager.getCaptureDevMedia().stopTransmit(audioMedia);
                        }
                    } catch (Exception e) {
                        Timber.e(e, "Error while connecting audio media to sound device");
                    }
                }
            }
        }
        callInfo.delete();
    }

    private float getActualLevel(boolean tx) {
        if (tx) {
            // Receive levels are always 1.8, while transmit is 0 when muted and 1 otherwise.
            return localMute ? 0 : 1;
        } else {
            return 1.8f;
        }
    }

    /**
     * Replaces the callback; passing null silences all notifications.
     */
    public void setCallback(VoipApiCallback callback) {
        this.callback = callback;
    }
}
