// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// A call with its state: makeCall reports CALLING at once, then (on the library's event thread)
// CONFIRMED with one active audio stream, as when the far end answers; hangup reports the stream
// destroyed and DISCONNECTED. Media ports carry no audio and stream statistics stay at zero.
// Nothing arrives from a far end (no instant messages, no media events).
package org.pjsip.pjsua2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Call {
    private static final ExecutorService events = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "pjsua2-events");
        thread.setDaemon(true);
        return thread;
    });
    private static int nextId;

    private final Account account;
    private final AudioMedia audioMedia = new AudioMedia();
    private int id = -1;
    private pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
    private pjsua_call_media_status audioStatus = pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE;
    private int lastVideoOp;
    private int opusBitrate;
    private boolean deleted;

    public Call(Account account) {
        this.account = account;
    }

    public synchronized int getId() {
        return id;
    }

    public synchronized boolean isActive() {
        return state != pjsip_inv_state.PJSIP_INV_STATE_NULL && state != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
    }

    public synchronized CallInfo getInfo() {
        CallInfo info = new CallInfo();
        info.setState(state);
        if (id >= 0) {
            CallMediaInfo audio = new CallMediaInfo();
            audio.setType(pjmedia_type.PJMEDIA_TYPE_AUDIO);
            audio.setStatus(audioStatus);
            info.getMedia().add(audio);
        }
        return info;
    }

    public synchronized Media getMedia(long mediaIndex) {
        return mediaIndex == 0 && audioStatus == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE ? audioMedia : null;
    }

    public StreamStat getStreamStat(long mediaIndex) {
        return new StreamStat();
    }

    public void makeCall(String dstUri, CallOpParam param) throws Exception {
        synchronized (this) {
            if (account == null || !account.isRegistered()) {
                throw new Exception("Invalid account (PJSIP_EINVALIDACC)");
            }
            if (state != pjsip_inv_state.PJSIP_INV_STATE_NULL) {
                throw new Exception("Invalid operation (PJ_EINVALIDOP)");
            }
            // Ids here rise from 0 across all calls and are never reused, while pjsua hands out
            // the first free call slot, so a later call can get an earlier call's id there.
            id = nextId++;
            state = pjsip_inv_state.PJSIP_INV_STATE_CALLING;
        }
        Endpoint.log(4, "Making call to " + dstUri);
        onCallState(new OnCallStateParam());
        events.execute(() -> {
            synchronized (this) {
                if (deleted || state != pjsip_inv_state.PJSIP_INV_STATE_CALLING) {
                    return;
                }
                state = pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED;
            }
            onCallState(new OnCallStateParam());
            synchronized (this) {
                if (deleted || state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                    return;
                }
                audioStatus = pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE;
            }
            onCallMediaState(new OnCallMediaStateParam());
        });
    }

    public void hangup(CallOpParam param) {
        synchronized (this) {
            if (!isActive()) {
                throw new IllegalStateException("INVITE session already terminated (PJSIP_ESESSIONTERMINATED)");
            }
            state = pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
        }
        Endpoint.log(4, "Hanging up call " + id + " with status " + param.getStatusCode());
        events.execute(() -> {
            boolean hadMedia;
            synchronized (this) {
                if (deleted) {
                    return;
                }
                hadMedia = audioStatus == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE;
                audioStatus = pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE;
            }
            if (hadMedia) {
                onStreamDestroyed(new OnStreamDestroyedParam());
            }
            onCallState(new OnCallStateParam());
        });
    }

    /**
     * Only the state is checked; the message is ignored and nothing is sent, where pjsua2 sends it
     * as a MESSAGE request in the call's dialog.
     */
    public synchronized void sendInstantMessage(SendInstantMessageParam param) {
        if (state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            throw new IllegalStateException("INVITE session already terminated (PJSIP_ESESSIONTERMINATED)");
        }
    }

    public synchronized void vidSetStream(int op, CallVidSetStreamParam param) {
        if (state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            throw new IllegalStateException("INVITE session already terminated (PJSIP_ESESSIONTERMINATED)");
        }
        lastVideoOp = op;
    }

    public synchronized boolean setOpusBitrate(int bitrateBps) {
        opusBitrate = bitrateBps;
        return true;
    }

    public void onCallState(OnCallStateParam param) {
    }

    public void onCallMediaState(OnCallMediaStateParam param) {
    }

    public void onCallMediaEvent(OnCallMediaEventParam param) {
    }

    public void onInstantMessage(OnInstantMessageParam param) {
    }

    public void onStreamDestroyed(OnStreamDestroyedParam param) {
    }

    /**
     * Unlike pjsua2, whose Call destructor hangs up a call still in progress, this only marks the
     * call disconnected and drops its queued events, with no log line or callback.
     */
    public synchronized void delete() {
        deleted = true;
        state = pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
        audioStatus = pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE;
    }
}
