/*
 * Keeps the state of a suspending AppendableWriter.write call across suspension, including its
 * locals, label and resumed result. invokeSuspend stores the result and re-enters write with this
 * frame.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
   public TaskResultHolder context;
   public SourceHolder scope;
   public Appendable output;
   public JobHolder2 job;
   public boolean isRunning;
   public boolean isCancelled;
   public long startTime;
   public long endTime;
   public long lastTime;
   public long deadline;
   public long elapsedTime;
   public int label;
   public Object result;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this frame as resumed so that write can recognize it.
      this.label |= Integer.MIN_VALUE;
      return AppendableWriter.write(null, null, 0L, false, false, this);
   }

   public SuspendingContinuation(SuspendFrame continuation) {
      super(continuation);
   }
}
