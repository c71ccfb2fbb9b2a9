/*
 * Connects work to emitter-based observables, with kind choosing the job. Kind 0 decodes an audio
 * file synchronously and emits the built result. The other kinds launch a coroutine in a scope and
 * tie it to the emitter. Each branch adds a resource to the emitter, so disposing the emitter also
 * disposes what is tied to the decoder or the launched job.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import rx.Observable;

public final class TaskRunner implements Acceptor {
   public final int kind;
   public final Object source;
   public final Object extra;

   public TaskRunner(Object source, int kind, Object extra) {
      this.kind = kind;
      this.source = source;
      this.extra = extra;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      Object extra = this.extra;
      Object source = this.source;
      switch (kind) {
         case 0: {
            AacDecoder decoder = (AacDecoder)source;
            MediaExtractor extractor = decoder.extractor;
            MediaCodec codec = decoder.decoder;
            String path = (String)extra;
            DeferredSubscription emitter = (DeferredSubscription)value;
            DecoderAction action = new DecoderAction(0, decoder);
            // Registered before decoding starts, so the resource is attached even if decoding
            // throws.
            emitter.addResource(new ActionSubscription(action));
            try {
               decoder.startDecoding(path);
               decoder.decodeLoop();
               emitter.onNext(((AudioSink)decoder.sink.getValue()).build());
               emitter.onComplete();
            } catch (Throwable error) {
               try {
                  error.printStackTrace();
                  emitter.onError(error);
               } catch (Throwable failure) {
                  codec.stop();
                  codec.release();
                  extractor.release();
                  throw failure;
               }
            }
            // Reached after success or after a reported error. The codec is stopped and released
            // first, then the extractor is released.
            codec.stop();
            codec.release();
            extractor.release();
            return;
         }
         case 1: {
            CoroutineScope scope = (CoroutineScope)source;
            a36 flow = (a36)extra;
            DeferredSubscription emitter = (DeferredSubscription)value;
            // The state starts with a null value. The coroutine receives the flow, the emitter and
            // the observable, and the emitter subscribes to that observable.
            StateHolder4 state = StateHolder4.create(null, false);
            Observable observable = new StateObservable(state);
            CoroutineStartMode startMode = CoroutineStartMode.DEFAULT;
            DeferredJob job = CoroutineLauncher.launch$default(scope, null, new ContinuationCallback(flow, emitter, observable, null, 14), 1);
            Subscription2 subscription = observable.subscribe(emitter);
            emitter.addResource(subscription);
            // The cleanup action holds both the observable subscription and the job, so disposing
            // the emitter reaches both.
            CleanupAction runnable = new CleanupAction(subscription, 8, job);
            emitter.addResource(new ActionSubscription(runnable));
            return;
         }
         case 2: {
            CoroutineScope scope = (CoroutineScope)source;
            ChainedFlowBody body = (ChainedFlowBody)extra;
            DeferredSubscription emitter = (DeferredSubscription)value;
            DeferredJob job = CoroutineLauncher.launch$default(scope, null, new TrackSyncTask(body, emitter, null, 18), 3);
            // Kinds 2 and 3 differ only in the body type, the TrackSyncTask kind (18 or 19) and
            // the DeferredJobAction kind (0 or 1).
            DeferredJobAction action = new DeferredJobAction(job, 0);
            emitter.addResource(new ActionSubscription(action));
            return;
         }
         default: {
            CoroutineScope scope = (CoroutineScope)source;
            FlowSegment segment = (FlowSegment)extra;
            DeferredSubscription emitter = (DeferredSubscription)value;
            DeferredJob job = CoroutineLauncher.launch$default(scope, null, new TrackSyncTask(segment, emitter, null, 19), 3);
            DeferredJobAction action = new DeferredJobAction(job, 1);
            emitter.addResource(new ActionSubscription(action));
            return;
         }
      }
   }
}
