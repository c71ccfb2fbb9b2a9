/*
 * An AsyncFunction whose kind picks how to produce the next future from the value received. Kind 0
 * passes the value through when two pending futures unwrap to equal objects, and otherwise
 * schedules a traced follow-up on the target future; any other kind defers to the coordinator
 * config's lookup.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class ChainedAsyncFunction implements AsyncFunction {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  public ChainedAsyncFunction(Object obj, Object obj2, Object obj3, int i) {
    this.kind = i;
    this.first = obj;
    this.second = obj2;
    this.third = obj3;
  }

  @Override
  public final ListenableFuture apply(Object obj) {
    switch (this.kind) {
      case 0:
        EventBuilder eventBuilder = (EventBuilder) this.first;
        PendingFuture sourceFuture = (PendingFuture) this.second;
        PendingFuture targetFuture = (PendingFuture) this.third;
        ListenableFuture future;
        if (Futures.unwrap(sourceFuture).equals(Futures.unwrap(targetFuture))) {
          future = Futures.immediateFuture(obj);
        } else {
          ChainStep step = new ChainStep(eventBuilder, 2, targetFuture);
          int traceMode = TraceConfig.mode;
          TraceContext traceContext = TraceContexts.current();
          // The step is wrapped with the trace context captured here, so the follow-up runs under
          // the caller's trace on the builder's executor.
          future = Futures.transformAsync(targetFuture, new ChainStep(traceContext, 4, step), (TaskExecutor) eventBuilder.sdkVersion);
          synchronized (eventBuilder.autoMetadata) {
          }
        }
        return future;
      default:
        return ((UpdateCoordinator) this.first).config.getOrFetch((ChainStep) this.second, (Executor) this.third);
    }
  }
}
