/*
 * Runs a named update through a lazily built queue and an executor inside a trace span, and
 * returns a transformed future. The constructor registers one UpdateCallback on listeners, under
 * lock, before any update can run.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class UpdateCoordinator {
   public final Memoizer lazyCache;
   public final TalkTimerController executor;
   public final Memoizer lazyValue = new Memoizer(new TopicMenuController(this));
   public final Object lock = new Object();
   public final String name;
   public List listeners;
   public final EventBuilder config;
   public final MultiHelper tracer;
   public final UpdateOptions options;

   public UpdateCoordinator(EventBuilder config, UpdateOptions options) {
      this.listeners = new ArrayList();
      this.config = config;
      this.options = options;
      this.name = (String)config.transportName;
      this.lazyCache = new Memoizer(new ConfigSupplier(8, config));
      this.executor = new TalkTimerController(26);
      this.tracer = new MultiHelper(22);
      UpdateCallback registration = new UpdateCallback(4, this);
      synchronized(this.lock) {
         this.listeners.add(registration);
      }
   }

   /**
    * The update is wrapped in a callback and the current trace before it is queued. A span named
    * "Update " plus name stays open while the work is submitted.
    */
   public final ResultFuture runTrackedUpdate(UpdateFunction update, UpdateContext context) {
      UpdateCallback callback = new UpdateCallback(3, update);
      int level = Tracing.level;
      Trace trace = TraceStack.current();
      TracedCallback traced = new TracedCallback(trace, 4, callback);
      Logger4 ticker = Tickers.defaultTicker;
      Await.checkNotNull(ticker, "ticker");
      ticker.read();
      StringBuilder builder = new StringBuilder();
      builder.append("Update ");
      builder.append(this.name);
      String spanName = builder.toString();
      this.tracer.getClass();
      TraceScope scope = MultiHelper.startSpan(spanName);

      ResultFuture result;
      try {
         NodeQueue queue = this.lazyValue.get();
         TalkTimerController executor = this.executor;
         TaskCallback task = new TaskCallback(12, queue);
         DirectExecutor direct = DirectExecutor.INSTANCE;
         // A TaskCallback over the queue is submitted before the update itself, and both use
         // DirectExecutor as their executor argument.
         executor.submit(task, direct);
         ListenableFuture future = executor.submit(Tracing.propagate(new ResolvedPath(this, queue, traced, context, 16)), direct);
         // Cancelling future also cancels the queue.
         Futures.propagateCancellation(future, queue);
         Futures.checkNotNull(this.options);
         result = Futures.transform(future, new ResultFunction(), direct);
         // On success the span is attached to result, then closed below.
         scope.attach(result);
      } catch (Throwable error) {
         // On any failure the span is still closed. An error from closing is added as suppressed,
         // so the original error is the one that propagates.
         try {
            scope.close();
         } catch (Throwable closeError) {
            error.addSuppressed(closeError);
         }

         throw error;
      }

      scope.close();
      return result;
   }
}
