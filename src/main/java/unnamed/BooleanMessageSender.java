/*
 * Forwards each toggle to the host's handler as a message with what 1 and the boxed boolean as
 * obj, so it is handled on the handler's thread.
 */
package unnamed;

import android.os.Message;

public final class BooleanMessageSender implements BooleanCallback {

    public final HandlerHost owner;

    public BooleanMessageSender(HandlerHost host) {
        this.owner = host;
    }

    @Override // unnamed.BooleanCallback
    public final void onToggle(boolean z) {
        Boolean valueOf = Boolean.valueOf(z);
        HandlerHost host = this.owner;
        Message obtainMessage = host.handler.obtainMessage(1, valueOf);
        host.handler.sendMessage(obtainMessage);
    }
}
