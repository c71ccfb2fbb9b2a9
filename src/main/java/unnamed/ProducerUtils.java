/*
 * Helpers linking coroutines to channels. closeChannel starts a detached coroutine running
 * flushAndClose when there is no exception, and closes the channel with the exception otherwise.
 * launch creates a PipeChannel, launches a ChannelWriter that runs the block against it, attaches
 * a completion handler holding the channel, and returns the channel and the job together in a
 * ProducerJob.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class ProducerUtils {
    public static final DetachedCompletion INSTANCE = new DetachedCompletion();

    public static final void closeChannel(FlushableChannel receiver, Throwable exception) {
        if (exception == null) {
            FeedUpdateHandler flushAndClose = new FeedUpdateHandler(1, receiver, FlushableChannel.class, "flushAndClose",
                    "flushAndClose(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 18);
            DetachedCompletion completion = ProducerUtils.INSTANCE;
            try {
                EmptyCoroutineContext context = completion.context;
                // The restricted continuation is used only when the completion's context is the
                // empty context; any other context goes through StartContinuation.
                CoroutineContinuation continuation = IntrinsicsHelper.intercepted(context == EmptyCoroutineContext.INSTANCE
                        ? new RestrictedStartContinuation(completion, flushAndClose)
                        : new StartContinuation(completion, context, flushAndClose));
                ResultCompanion resultCompanion = ResultBox.Companion;
                CountryFlagResolver.resumeCancellable(continuation, Unit.INSTANCE);
                return;
            } catch (Throwable e) {
                CoroutineHelper.handleStartFailure(completion, e);
                throw null;
            }
        }
        receiver.close(exception);
    }

    public static ProducerJob launch(LaunchScope scope, CoroutineContext context, Function2 block, int defaults) {
        // Bit 1 of defaults means no context was given, so the empty context is used.
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        PipeChannel channel = new PipeChannel();
        JobControl job = CoroutineLauncher.launch(scope, context, new ChannelWriter(block, channel, null, 0), 2);
        job.onCompletion(new ActionDispatcher(0, channel));
        return new ProducerJob(channel, 0, job);
    }
}
