/*
 * Handles values from an RtcEngine's signaling streams. Type 0 passes (WebSocket, SignalResponse)
 * pairs to the engine, and any other type sends each SignalRequest.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;

import livekit.LivekitRtc$SignalRequest;
import livekit.LivekitRtc$SignalResponse;

import okhttp3.WebSocket;

public final class SignalListener implements k92
{
    public final int type;
    public final RtcEngine owner;

    public SignalListener(final RtcEngine owner, final int type) {
        this.type = type;
        this.owner = owner;
    }
    
    @Override
    public final Object a(final Object o, final q31 continuation) {
        switch (this.type) {
            default: {
                // ensureActive throws CancellationException once the request job is no longer
                // active, so nothing is sent after it ends.
                this.owner.requestJob.ensureActive();
                this.owner.sendRequest((LivekitRtc$SignalRequest)o);
                break;
            }
            case 0: {
                final Pair pair = (Pair)o;
                final WebSocket webSocket = (WebSocket)pair.getFirst();
                final LivekitRtc$SignalResponse livekitRtc$SignalResponse = (LivekitRtc$SignalResponse)pair.getSecond();
                // The response job is checked the same way, so a response is dropped by exception
                // after its job is cancelled.
                this.owner.responseJob.ensureActive();
                this.owner.onSignalResponse(webSocket, livekitRtc$SignalResponse);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
