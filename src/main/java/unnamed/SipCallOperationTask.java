/*
 * Runnable that performs one SipCall operation chosen by opCode: 0 answers, 1 hangs up, 2 holds, 3
 * unholds, and any other value releases.
 */
package unnamed;

import com.brirelor.android.voip.pjsip.SipCall;

public final class SipCallOperationTask implements Runnable {
    public final int opCode;
    public final SipCall call;

    public SipCallOperationTask(SipCall call, int opCode) {
        this.opCode = opCode;
        this.call = call;
    }

    @Override
    public final void run() {
        int opCode = this.opCode;
        SipCall call = this.call;
        switch (opCode) {
            case 0:
                SipCall.processAnswer(call);
                return;
            case 1:
                SipCall.processHangup(call);
                return;
            case 2:
                SipCall.processHold(call);
                return;
            case 3:
                SipCall.processUnhold(call);
                return;
            // Any code outside 0 to 3 runs processRelease rather than raising an error.
            default:
                SipCall.processRelease(call);
                return;
        }
    }
}
