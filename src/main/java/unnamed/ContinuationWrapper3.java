/*
 * Resumes a suspended emit: invokeSuspend stores the result, sets the sign bit of label to mark a
 * resumption, and calls the delegate's emit again with itself.
 */
package unnamed;

public final class ContinuationWrapper3 extends ContinuationBase {
   public Object result;
   public int label;
   public final FlowCollectorAdapter delegate;

   public ContinuationWrapper3(FlowCollectorAdapter delegate, CoroutineContinuation completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.delegate.emit(null, this);
   }
}
