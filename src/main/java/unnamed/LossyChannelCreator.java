/*
 * Suspend lambda that takes a PeerConnection and creates a data channel labelled "_lossy" with the
 * stored options. invoke makes a copy bound to the connection through create and runs its body at
 * once. The body rethrows a failed result, wraps the channel and a LossyChannelCallback in a
 * DataChannelObserverAdapter, stores the adapter in the engine's y field, registers it as the
 * channel's observer and returns the channel.
 */
package unnamed;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import livekit.org.webrtc.DataChannel;
import livekit.org.webrtc.PeerConnection;

public final class LossyChannelCreator extends SuspendLambdaBase implements Function2 {
    public Object peerConnection;
    public final DataChannel.Init options;
    public final io.livekit.android.room.a engine;

    public LossyChannelCreator(DataChannel.Init options, io.livekit.android.room.a engine, CoroutineContinuation completion) {
        this.options = options;
        this.engine = engine;
        super(2, completion);
    }

    @Override
    public final Object invoke(Object peerConnection, Object continuation) {
        PeerConnection connection = (PeerConnection) peerConnection;
        return ((LossyChannelCreator) this.create((CoroutineContinuation) continuation, connection)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation completion, Object value) {
        LossyChannelCreator continuation = new LossyChannelCreator(this.options, this.engine, completion);
        continuation.peerConnection = value;
        return continuation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        CommonUtils.throwIfFailure(result);
        DataChannel lossyDataChannel = ((PeerConnection) this.peerConnection).createDataChannel("_lossy", this.options);
        io.livekit.android.room.a engine = this.engine;
        // requireNonNull throws if createDataChannel returned null, before the adapter is stored
        // or registered.
        DataChannelObserverAdapter dataChannelConductor = new DataChannelObserverAdapter(Objects.requireNonNull(lossyDataChannel), new LossyChannelCallback(engine, lossyDataChannel), engine.d);
        engine.y = dataChannelConductor;
        lossyDataChannel.registerObserver(dataChannelConductor);
        return lossyDataChannel;
    }
}
