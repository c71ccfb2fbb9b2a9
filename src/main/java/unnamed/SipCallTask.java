/*
 * Runs one of three deferred actions on a SIP call, chosen by the callback type given at
 * construction. Call state flags are read and written while holding the call's monitor. The calls
 * into the call itself run after that lock is released. Before each log message, every log tree
 * gets the PjSip tag.
 */
package unnamed;

import com.brirelor.android.voip.pjsip.SipCall;

import java.util.Arrays;

import kotlin.text.StringsKt;

import org.pjsip.pjsua2.CallVidSetStreamParam;

public final class SipCallTask implements Runnable {
    public final int $callbackType;
    public final SipCall call;

    public SipCallTask(SipCall sipCall, int n) {
        this.$callbackType = n;
        this.call = sipCall;
    }

    @Override
    public final void run() {
        switch (this.$callbackType) {
            // Type 0 resends the video mute state to the partner, unless the call is disconnected,
            // hanging up, or has a negative id.
            case 0: {
                synchronized (this.call) {
                    if (this.call.isDisconnected || this.call.isHangingUp || this.call.getId() < 0) {
                        String tag = (String) LogTag.PjSip.tag.getValue();
                        for (LogTree tree : LogFacade.trees) {
                            tree.tag.set(tag);
                        }
                        Object[] objectArray = new Object[0];
                        LogFacade.forest.debug("Call state changed, skipping retry", Arrays.copyOf(objectArray, objectArray.length));
                        return;
                    }
                }
                String tag = (String) LogTag.PjSip.tag.getValue();
                for (LogTree tree : LogFacade.trees) {
                    tree.tag.set(tag);
                }
                Object[] objectArray = new Object[0];
                LogFacade.forest.info("Retrying to send instant message", Arrays.copyOf(objectArray, objectArray.length));
                this.call.notifyPartnerAboutVideoMuteState();
                return;
            }
            case 1: {
                // Type 1 clears the in-progress flag under the lock and only then starts video
                // transmission, outside the lock.
                synchronized (this.call) {
                    this.call.changingTransmitingInProgress = false;
                }
                this.call.startTransmitVideo();
                return;
            }
            // Any other type sets the capture device on the video stream, but only while the call
            // is live and video is not muted.
            default: {
                synchronized (this.call) {
                    if (this.call.isDisconnected || this.call.isHangingUp || this.call.getId() < 0 || this.call.isVideoMuted) {
                        return;
                    }
                }
                CallVidSetStreamParam param = new CallVidSetStreamParam();
                int captureDevice;
                synchronized (this.call) {
                    // The front camera selects device value 1; any other camera selects 2.
                    captureDevice = this.call.isFrontCamera ? 1 : 2;
                }
                param.setCapDev(captureDevice);
                try {
                    this.call.vidSetStream(7, param);
                }
                catch (Exception exception) {
                    String string = exception.getMessage();
                    // A null message is replaced with an empty string so the StringsKt.x checks
                    // always receive a non-null string.
                    if (string == null) {
                        string = "";
                    }
                    // When StringsKt.x returns true for any of the four markers, the failure is
                    // logged at debug. Otherwise it is logged as an error with the exception
                    // attached.
                    if (!(StringsKt.x(string, "PJSIP_ESESSIONTERMINATED", false) || StringsKt.x(string, "PJSIP_ESESSIONTERMINATING", false) || StringsKt.x(string, "assertion", false) || StringsKt.x(string, "inv_session", false))) {
                        String tag = (String) LogTag.PjSip.tag.getValue();
                        for (LogTree tree : LogFacade.trees) {
                            tree.tag.set(tag);
                        }
                        Object[] objectArray = new Object[]{};
                        LogFacade.forest.error(exception, "Failed to send keyframe after camera switch", Arrays.copyOf(objectArray, objectArray.length));
                    } else {
                        String tag = (String) LogTag.PjSip.tag.getValue();
                        for (LogTree tree : LogFacade.trees) {
                            tree.tag.set(tag);
                        }
                        Object[] objectArray = new Object[]{};
                        LogFacade.forest.debug("Session terminating, skipping keyframe after camera switch", Arrays.copyOf(objectArray, objectArray.length));
                    }
                }
                finally {
                    // Runs on both the success and the failure path, so the stream parameter is
                    // always released after use.
                    param.delete();
                }
                return;
            }
        }
    }
}
