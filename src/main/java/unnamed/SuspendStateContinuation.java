/*
 * Continuation state for FileProviderHelper.runSuspend. Resuming records the result, sets the top
 * bit of resumeFlags and calls runSuspend again with this object.
 */
package unnamed;

public final class SuspendStateContinuation extends ContinuationBase {
   public int resumeLabel;
   public Object resultValue;
   public SampleCounter job;
   public TaskResultHolder coroutineContext;
   public int resumeFlags;


   public SuspendStateContinuation(ContinuationHandle continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.resultValue = result;
      this.resumeFlags |= Integer.MIN_VALUE;
      return FileProviderHelper.runSuspend(null, 0, this);
   }
}
