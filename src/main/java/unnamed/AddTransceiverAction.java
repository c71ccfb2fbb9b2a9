/*
 * Two-argument suspending lambda that adds a transceiver for one fixed track and init to whichever
 * PeerConnection it is invoked with. invoke copies the lambda through create, which stores that
 * connection in receiver. It then runs invokeSuspend on the copy, which returns addTransceiver's
 * result directly.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import livekit.org.webrtc.MediaStreamTrack;
import livekit.org.webrtc.PeerConnection;
import livekit.org.webrtc.RtpTransceiver;

public final class AddTransceiverAction extends AbstractArityLambda implements Function2 {

    /**
     * Set only by create; invokeSuspend casts it to PeerConnection, so it must hold one before
     * that runs.
     */
    public Object receiver;

    public final MediaStreamTrack track;

    public final RtpTransceiver.RtpTransceiverInit init;

    public AddTransceiverAction(MediaStreamTrack track,
                                RtpTransceiver.RtpTransceiverInit rtpTransceiverInit,
                                Continuation continuation) {
        super(2, continuation);
        this.track = track;
        this.init = rtpTransceiverInit;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        PeerConnection peerConnection = (PeerConnection) obj;
        return ((AddTransceiverAction) create((Continuation) continuation, peerConnection)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        AddTransceiverAction addTransceiverAction = new AddTransceiverAction(this.track, this.init, continuation);
        addTransceiverAction.receiver = obj;
        return addTransceiverAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes to throwIfFailure before the receiver is used; invoke always
        // passes Unit here.
        CommonUtils.throwIfFailure(obj);
        return ((PeerConnection) this.receiver).addTransceiver(this.track, this.init);
    }
}
