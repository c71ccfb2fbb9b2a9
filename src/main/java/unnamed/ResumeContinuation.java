/*
 * Holds the state of a suspended SuspendFunctionOwner.resume call: source, iterator, stage and
 * input survive across suspensions. On resumption it stores the input, flags state and calls
 * resume with itself.
 */
package unnamed;

import java.util.Iterator;

public final class ResumeContinuation extends ContinuationBase {
  public SuspendFunctionOwner source;
  
  public Iterator iterator;
  
  public TrackBase stage;
  
  public Object input;
  
  public int state;
  
  public final SuspendFunctionOwner owner;
  
  public ResumeContinuation(SuspendFunctionOwner paramSuspendFunctionOwner, ContinuationBase paramContinuationBase) {
    super(paramContinuationBase);
    this.owner = paramSuspendFunctionOwner;
  }
  
  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.input = paramObject;
    // OR-ing Integer.MIN_VALUE sets only the sign bit, so the lower bits of state survive.
    this.state |= Integer.MIN_VALUE;
    return this.owner.resume(this);
  }
}
